package com.calnotor.congou.core.jsonStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a data set: the values in the order of the data set's fields.
 */
public class StructRowItem {
	/**
	 * Positions follow the owning data set's fields. StructDataSet.addField appends a null here to
	 * keep them aligned.
	 */
	private List<Object> data = new ArrayList<Object>();

	public StructRowItem() {
	}

	public StructRowItem(List<Object> data) {
		this.data = data;
	}

	public List<Object> getData() {
		return data;
	}

	public void setData(List<Object> data) {
		this.data = data;
	}
}
