package com.calnotor.congou.client.rest;

import java.util.ArrayList;
import java.util.List;

/**
 * A query condition of a request: a one-row table named after the table or SQL id asked for, one
 * field per condition.
 */
public class ClientCondition {
	private final String name;
	/**
	 * fields and values are parallel lists: values.get(i) belongs to fields.get(i), and together
	 * they form the single row that is sent.
	 */
	final List<String> fields = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	ClientCondition(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	/**
	 * Adds a condition; a field given twice keeps the last value.
	 */
	public void addCondition(String fieldName, String value) {
		int index = fields.indexOf(fieldName);
		if (index >= 0) {
			values.set(index, value);
		} else {
			fields.add(fieldName);
			values.add(value);
		}
	}
}
