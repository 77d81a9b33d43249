/*
 * Static helpers that show alerts and confirmations through browser dialogs or GXT message boxes.
 * The style stored by setMessageBoxStyle picks the dialog kind for the overloads that take no
 * style. Confirm results reach the caller through ConfirmCallback, except for the single-argument
 * confirm, which blocks and returns the result.
 */
package com.calnotor.congou.gwt.client.window;

import com.calnotor.congou.client.widget.UiMessageBox;
import com.calnotor.congou.client.widget.UiMessageBoxEvent;
import com.calnotor.congou.gwt.client.language.LanguageResource;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.MessageBoxEvent;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.google.gwt.user.client.Window;

public class MsgBox
{

public interface AlertCallback 
{
  public void execute(); 
}//AlertCallback

public interface ConfirmCallback 
{
  public void execute(boolean result); 
}//ConfirmCallback

public enum MsgBoxStyle {GWT, GXT, GXTALERT, GWTEXT, SMARTGWT};

/**
 * Shared by every overload that takes no style, so changing it affects all later calls; GXT is
 * used until it is set.
 */
private static MsgBoxStyle msgstyle = MsgBoxStyle.GXT;

public static void setMessageBoxStyle(MsgBoxStyle style)
{
  msgstyle = style;
}//setMessageBoxStyle

public static void alert(String msg)
{
  alert(msg, "", msgstyle);
}//alert

public static void alert(String msg, String title)
{
  alert(msg, title, msgstyle);
}//alert

public static void alert(String msg, final AlertCallback ab)
{
  alert(msg, null, ab);
}//alert

public static void alert(String msg, String title, final AlertCallback ab)
{
  // A null or empty title falls back to the localized info caption, so alert(msg, ab), which
  // passes null, gets that caption.
  UiMessageBox.info((title != null && title.length() > 0) ? title : LanguageResource.LANG.MsgBox_info(), 
     msg, 
     new Listener<UiMessageBoxEvent>(){
       @Override
       public void handleEvent(UiMessageBoxEvent ce)
       {
         ab.execute();
       }
     });
}//alert

public static void alert(String msg, String title, MsgBoxStyle style)
{
  if(style == MsgBoxStyle.GWT)
  {
    String message = "";
    // The title is put above the text with a blank line between, e.g. title "T" and msg "m" give
    // "T\n\nm".
    if(title != null && title.length() > 0) message += title + "\n\n";
    message += msg;
    Window.alert(message);
  }//end if
  else if(style == MsgBoxStyle.GXT)
  {
    // Newlines become <br> and spaces become &nbsp; so the HTML box keeps line breaks and spacing,
    // e.g. "a b\nc" becomes "a&nbsp;b<br>c".
    MessageBox.info((title != null && title.length() > 0) ? title : LanguageResource.LANG.MsgBox_info(), 
    msg.replace("\n", "<br>").replace(" ", "&nbsp;"), null);
  }//end if
  else if(style == MsgBoxStyle.GXTALERT)
  {
    MessageBox.alert((title != null && title.length() > 0) ? title : LanguageResource.LANG.MsgBox_info(), 
    msg.replace("\n", "<br>").replace(" ", "&nbsp;"), null);
  }
}//alert

public static boolean confirm(String msg)
{
  return Window.confirm(msg);
}//confirm

public static void confirm(String msg, final ConfirmCallback cb)
{
  confirm(msg, cb, msgstyle);
}//confirm

public static void confirm(String msg, final ConfirmCallback cb, MsgBoxStyle style)
{
  if(style == MsgBoxStyle.GWT)
  {
    // Window.confirm blocks until the user answers, so the callback runs before this method
    // returns.
    boolean ret = Window.confirm(msg);
    cb.execute(ret);
  }//end if
  else
  {
    MessageBox.confirm(LanguageResource.LANG.MsgBox_confirm(), 
        msg.replace("\n", "<br>").replace(" ", "&nbsp;"), 
        new Listener<MessageBoxEvent>(){
          @Override
          public void handleEvent(MessageBoxEvent ce)
          {
            // Only a button whose item id matches "Yes", ignoring case, counts as true; any other
            // button gives false.
            if(ce.getButtonClicked().getItemId().equalsIgnoreCase("Yes"))
              cb.execute(true);
            else
              cb.execute(false);
          }
        });
  }//end if
}//confirm

}//MsgBox
