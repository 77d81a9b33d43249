package com.calnotor.congou.client.model;

/**
 * Old and new value of an edit control (ValueChangedEvent.getInfo()).
 */
public class ValueInfo {
	/**
	 * Both values are fixed at construction, so a listener cannot change them.
	 */
	private final String oldValue;
	private final String newValue;

	public ValueInfo(String oldValue, String newValue) {
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}
}
