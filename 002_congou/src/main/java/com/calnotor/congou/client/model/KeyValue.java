package com.calnotor.congou.client.model;

import com.extjs.gxt.ui.client.data.BaseModel;

/**
 * Option of a combo box: "key" is the stored value, "value" the text shown.
 */
public class KeyValue extends BaseModel {
	public String getKey() {
		// Both getters return null when the model has no such property.
		return get("key");
	}

	public String getValue() {
		return get("value");
	}
}
