package com.calnotor.congou.client.widget;

import com.google.gwt.user.client.ui.Image;

/**
 * Image of the login page's verify code: a GWT Image whose pointer shows it can be clicked (a
 * click loads a new code).
 */
public class NovaImage extends Image {
	public NovaImage() {
		// Only the pointer is set here. The click handler that loads a new code is added by the
		// caller.
		getElement().getStyle().setCursor(com.google.gwt.dom.client.Style.Cursor.POINTER);
	}
}
