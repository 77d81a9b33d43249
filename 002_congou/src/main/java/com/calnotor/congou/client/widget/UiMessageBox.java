package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.MessageBoxEvent;
import com.extjs.gxt.ui.client.widget.MessageBox;

/**
 * The framework's message boxes (GXT MessageBox); the listener, if any, is called when the box
 * is closed.
 */
public class UiMessageBox {

	private UiMessageBox() {
	}

	/**
	 * An information box with an OK button.
	 */
	public static UiMessageBox info(String title, String message, Listener<UiMessageBoxEvent> listener) {
		Relay relay = new Relay(listener);
		// owner is set before the box opens, so every close event can hand it on. The relay has to
		// exist first because the box needs it as its listener.
		relay.owner = new UiMessageBox();
		MessageBox.info(title, message, relay);
		return relay.owner;
	}

	/**
	 * A warning box with an OK button.
	 */
	public static UiMessageBox alert(String title, String message, Listener<UiMessageBoxEvent> listener) {
		Relay relay = new Relay(listener);
		relay.owner = new UiMessageBox();
		MessageBox.alert(title, message, relay);
		return relay.owner;
	}

	private static class Relay implements Listener<MessageBoxEvent> {
		private final Listener<UiMessageBoxEvent> listener;
		UiMessageBox owner;

		Relay(Listener<UiMessageBoxEvent> listener) {
			this.listener = listener;
		}

		public void handleEvent(MessageBoxEvent be) {
			// With no listener, closing the box does nothing more. Otherwise the GXT event is
			// replaced by one carrying this UiMessageBox.
			if (listener != null)
				listener.handleEvent(new UiMessageBoxEvent(owner));
		}
	}
}
