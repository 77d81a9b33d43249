package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Fired to a UiMessageBox's listener when the box is closed; the source is the UiMessageBox.
 */
public class UiMessageBoxEvent extends BaseEvent {
	/**
	 * The source is the box that was closed; a listener gets it back from getSource().
	 */
	public UiMessageBoxEvent(UiMessageBox source) {
		super(source);
	}
}
