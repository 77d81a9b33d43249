/*
 * Declares the localized message-box title texts; LANG holds the single GWT-generated Messages
 * instance that callers share.
 */
package com.calnotor.congou.gwt.client.language;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.Messages;

public interface LanguageResource extends Messages {

    public LanguageResource LANG = (LanguageResource) GWT.create(LanguageResource.class);


    public String MsgBox_info();
    public String MsgBox_confirm();

}
