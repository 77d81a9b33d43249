package com.calnotor.congou.portal.client.util;

import com.calnotor.congou.client.utils.JsonConvert;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

/**
 * Null-safe navigation over a GWT JSONValue: get(...) never returns null, a missing key or index
 * gives a wrapper of nothing (isNull() true, size() 0, stringValue() null).
 */
public class JSONWrapper {
	private final JSONValue value;

	public JSONWrapper(JSONValue value) {
		this.value = value;
	}

	public JSONValue getValue() {
		return value;
	}

	/**
	 * The member of an object.
	 */
	public JSONWrapper get(String key) {
		JSONObject object = value == null ? null : value.isObject();
		// A non-object or a null key gives a wrapper of nothing rather than failing.
		return new JSONWrapper(object == null || key == null ? null : object.get(key));
	}

	/**
	 * The element of an array.
	 */
	public JSONWrapper get(int index) {
		JSONArray array = value == null ? null : value.isArray();
		// An index outside 0..size-1 gives a wrapper of nothing instead of an exception.
		return new JSONWrapper(array == null || index < 0 || index >= array.size() ? null : array.get(index));
	}

	public Set<String> keySet() {
		JSONObject object = value == null ? null : value.isObject();
		// A non-object gives a new empty set.
		return object == null ? new HashSet<String>() : object.keySet();
	}

	/**
	 * Array length or number of object keys; 0 otherwise.
	 */
	public int size() {
		if (value == null)
			return 0;
		if (value.isArray() != null)
			return value.isArray().size();
		if (value.isObject() != null)
			return value.isObject().size();
		return 0;
	}

	public boolean isNull() {
		// A missing key and an explicit JSON null both count as null; this call cannot tell them
		// apart.
		return value == null || value.isNull() != null;
	}

	public boolean isString() {
		return value != null && value.isString() != null;
	}

	public boolean isNumber() {
		return value != null && value.isNumber() != null;
	}

	public boolean isObject() {
		return value != null && value.isObject() != null;
	}

	public boolean isArray() {
		return value != null && value.isArray() != null;
	}

	/**
	 * Text of the value: strings as they are, numbers as "1" or "2.5", objects and arrays as JSON;
	 * null for nothing or JSON null.
	 */
	public String stringValue() {
		return JsonConvert.valueToString(value);
	}

	/**
	 * Number of a number or of numeric text; 0 otherwise.
	 */
	public double numberValue() {
		if (isNumber())
			return value.isNumber().doubleValue();
		if (isString()) {
			try {
				// The text is trimmed first: " 2.5 " gives 2.5, and "abc" gives 0. A real 0 and
				// unreadable text therefore look the same.
				return Double.parseDouble(value.isString().stringValue().trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	public int intValue() {
		// Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (int) numberValue();
	}
}
