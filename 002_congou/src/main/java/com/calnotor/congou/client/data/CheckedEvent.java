package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Grid event for a checked or unchecked row (the pages' gridOnRowCheckSelected hooks).
 */
public class CheckedEvent extends BaseEvent {
	private DataRowClient dataRow;
	private boolean checked;

	/**
	 * No setters exist, so an event made this way always has a null row and isChecked() false.
	 */
	public CheckedEvent(Object source) {
		super(source);
	}

	public CheckedEvent(Object source, DataRowClient dataRow, boolean checked) {
		super(source);
		this.dataRow = dataRow;
		this.checked = checked;
	}

	public DataRowClient getDataRow() {
		return dataRow;
	}

	public boolean isChecked() {
		return checked;
	}
}
