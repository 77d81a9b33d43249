package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Grid event asking a page for a cell colour (the pages' gridOnGetCellColor hooks): the row and
 * field of the cell; a listener sets the text and/or background colour (CSS colours).
 */
public class SetColorEvent extends BaseEvent {
	private DataRowClient dataRow;
	private String fieldName;
	/**
	 * Both colours stay null until a listener sets them, so null here means no listener chose one.
	 */
	private String color;
	private String backColor;

	/**
	 * With this constructor the row and field stay null.
	 */
	public SetColorEvent(Object source) {
		super(source);
	}

	public SetColorEvent(Object source, DataRowClient dataRow, String fieldName) {
		super(source);
		this.dataRow = dataRow;
		this.fieldName = fieldName;
	}

	public DataRowClient getDataRow() {
		return dataRow;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}
}
