package com.calnotor.congou.portal.client.portal.popup;

import com.google.gwt.user.client.ui.Label;

/**
 * A label that carries two strings besides its text: a value (e.g. the module entry it stands
 * for) and data (e.g. the page index its click handlers act on).
 */
public class NovaLabel extends Label {
	/**
	 * Both strings start null and are never shown; only setValue and setData change them.
	 */
	private String value;
	private String data;

	public NovaLabel(String text) {
		super(text);
	}

	/**
	 * Keeps the value; the text shown stays as it is.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
