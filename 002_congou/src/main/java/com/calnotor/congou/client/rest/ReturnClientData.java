package com.calnotor.congou.client.rest;

import com.calnotor.congou.client.utils.JsonConvert;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed service reply (README "ESB request and reply format"):
 * {"returncode":0,"returnmsg":"","othermsg":"","dataset":[{"tablename":"T","datatable":"T",
 * "fields":[...],"rows":[{"data":[...]}],"rowcount":n}]}. Tables are found by "tablename" (or
 * "datatable" when that is empty) and fields by name, both ignoring case. Values are returned as
 * text: numbers in their JSON form ("1", "2.5"), JSON null as null.
 */
public class ReturnClientData {
	/**
	 * The reply is parsed once, and every getter reads this same tree.
	 */
	private final JSONObject root;

	/**
	 * Parses the reply; text that is not a JSON object throws.
	 */
	public ReturnClientData(String json) {
		// Invalid JSON throws from the parser; valid JSON that is not an object throws "Json
		// Format error".
		root = JsonConvert.parse(json);
	}

	/**
	 * The return code as text ("0" is success, whether the server sent 0 or "0"); null if absent.
	 */
	public String getReturncode() {
		return JsonConvert.valueToString(root.get("returncode"));
	}

	/**
	 * The error text; null if absent.
	 */
	public String getReturnmsg() {
		return JsonConvert.valueToString(root.get("returnmsg"));
	}

	public String getOthermsg() {
		return JsonConvert.valueToString(root.get("othermsg"));
	}

	/**
	 * The dataset entry of that table, or null.
	 */
	public JSONObject getDataTable(String tableName) {
		return JsonConvert.findDataTable(root, tableName);
	}

	/**
	 * The field's value in the first row of the table; null if the table, field or row is missing.
	 */
	public String getDataValue(String tableName, String fieldName) {
		JSONObject table = getDataTable(tableName);
		// A null or unmatched table name ends here, before any field lookup.
		if (table == null)
			return null;
		int index = fieldIndex(table, fieldName);
		JSONArray rows = JsonConvert.array(table, "rows");
		// A negative index means the field is not in "fields", or the name is null
		// (equalsIgnoreCase(null) is false).
		if (index < 0 || rows.size() == 0)
			return null;
		JSONArray data = rowData(rows, 0);
		// A data row shorter than "fields" gives null for the missing trailing values.
		return index < data.size() ? JsonConvert.valueToString(data.get(index)) : null;
	}

	/**
	 * The table's rows as maps from lower-case field name to value text; an empty list if the table
	 * is missing.
	 */
	public List<Map<String, Object>> getRowDataToMapList(String tableName) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		JSONObject table = getDataTable(tableName);
		if (table == null)
			return list;
		JSONArray fields = JsonConvert.array(table, "fields");
		JSONArray rows = JsonConvert.array(table, "rows");
		for (int r = 0; r < rows.size(); r++) {
			JSONArray data = rowData(rows, r);
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < fields.size(); i++) {
				String field = JsonConvert.valueToString(fields.get(i));
				// Null field names are skipped. Two names that differ only in case share one key,
				// and the later column wins.
				if (field != null)
					map.put(field.toLowerCase(), i < data.size() ? JsonConvert.valueToString(data.get(i)) : null);
			}
			list.add(map);
		}
		return list;
	}

	private static int fieldIndex(JSONObject table, String fieldName) {
		JSONArray fields = JsonConvert.array(table, "fields");
		for (int i = 0; i < fields.size(); i++) {
			String field = JsonConvert.valueToString(fields.get(i));
			if (field != null && field.equalsIgnoreCase(fieldName))
				return i;
		}
		return -1;
	}

	private static JSONArray rowData(JSONArray rows, int index) {
		// A row that is not an object (for example JSON null) reads as an empty data array, so all
		// its values come back null.
		JSONObject row = rows.get(index).isObject();
		return row == null ? new JSONArray() : JsonConvert.array(row, "data");
	}
}
