package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Event of a DataTableClient (source): the row concerned and, for a value change, the field with
 * its old and new value. Fired as DataTableClient.CurrentRowChanged, FieldChanged and
 * ReadOnlyChanged.
 */
public class DataEvent extends BaseEvent {
	private final DataRowClient dataRow;
	private final String fieldName;
	private final String oldValue;
	private final String newValue;

	/**
	 * fieldName and the two values are set only for FieldChanged. ReadOnlyChanged carries the
	 * current row and the column name, null meaning the whole table.
	 */
	public DataEvent(DataTableClient table, DataRowClient dataRow, String fieldName, String oldValue, String newValue) {
		super(table);
		this.dataRow = dataRow;
		this.fieldName = fieldName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public DataRowClient getDataRow() {
		return dataRow;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}
}
