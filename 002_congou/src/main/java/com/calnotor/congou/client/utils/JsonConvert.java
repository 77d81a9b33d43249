package com.calnotor.congou.client.utils;

import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;

/**
 * Turns service replies (README "ESB request and reply format") into DataSetClient and
 * DataTableClient. A reply table is named by its "tablename" ("datatable" when that is empty);
 * names are compared ignoring case.
 */
public class JsonConvert {

	/**
	 * One DataTableClient per reply table (KeyName = tablename, TableName = datatable), each with
	 * its first row current.
	 */
	public static DataSetClient Json2DataSet(String json) {
		return Json2DataSet(null, json);
	}

	/**
	 * Loads the reply tables into the tables of the data set with the same KeyName (rows replaced,
	 * bound widgets told) and returns the data set; reply tables it lacks are skipped. With a null
	 * data set, as Json2DataSet(json).
	 */
	public static DataSetClient Json2DataSet(DataSetClient dataSet, String json) {
		JSONArray tables = array(parse(json), "dataset");
		// The loop below branches on dataSet, not on result. A caller's set only updates existing
		// tables; a null set gets new ones.
		DataSetClient result = dataSet == null ? new DataSetClient() : dataSet;
		for (int i = 0; i < tables.size(); i++) {
			JSONObject entry = tables.get(i).isObject();
			if (entry == null)
				continue;
			if (dataSet == null) {
				result.addTable(newTable(entry, tableName(entry)));
			} else {
				// The lookup uses tablename, or datatable when that is empty. Reply tables with no
				// matching KeyName are skipped without notice.
				DataTableClient table = dataSet.getTableByKeyName(tableName(entry));
				if (table != null)
					table.loadDataTable(entry, true);
			}
		}
		return result;
	}

	/**
	 * The reply table of that name as a new table, or null if the reply has none.
	 */
	public static DataTableClient Json2DataTable(String keyName, String json) {
		return Json2DataTable(null, keyName, keyName, json, true);
	}

	/**
	 * As Json2DataTable(dataSet, keyName, keyName, json, true).
	 */
	public static DataTableClient Json2DataTable(DataSetClient dataSet, String keyName, String json) {
		return Json2DataTable(dataSet, keyName, keyName, json, true);
	}

	/**
	 * Loads the reply table serverKeyName (keyName when null) into the data set's table keyName,
	 * replacing its rows and keeping its schema, and returns that table; without such a table (or
	 * data set) it returns a new table with KeyName keyName. Returns null, leaving the data set as
	 * it is, when the reply has no such table. With refresh false the load fires no events, so
	 * the caller refreshes its widgets. The first loaded row becomes current.
	 */
	public static DataTableClient Json2DataTable(DataSetClient dataSet, String keyName, String serverKeyName,
			String json, boolean refresh) {
		// serverKeyName lets the reply's table name differ from the local KeyName.
		JSONObject entry = findDataTable(parse(json), serverKeyName == null ? keyName : serverKeyName);
		if (entry == null)
			return null;
		DataTableClient table = dataSet == null ? null : dataSet.getTableByKeyName(keyName);
		if (table == null)
			return newTable(entry, keyName);
		table.loadDataTable(entry, refresh);
		return table;
	}

	/**
	 * The dataset entry of the parsed reply named tableName, or null.
	 */
	public static JSONObject findDataTable(JSONObject reply, String tableName) {
		// A null name matches nothing; tableName never returns null, so the comparison below
		// cannot fail on null.
		if (tableName == null)
			return null;
		JSONArray tables = array(reply, "dataset");
		for (int i = 0; i < tables.size(); i++) {
			JSONObject entry = tables.get(i).isObject();
			if (entry != null && tableName.equalsIgnoreCase(tableName(entry)))
				return entry;
		}
		return null;
	}

	/**
	 * A JSON value as text: strings as they are, numbers in their JSON form ("1", "2.5"), true and
	 * false, objects and arrays as JSON; null for JSON null or a missing value.
	 */
	public static String valueToString(JSONValue value) {
		// JSON null is a JSONNull object, not Java null, so both cases are checked.
		if (value == null || value.isNull() != null)
			return null;
		if (value.isString() != null)
			return value.isString().stringValue();
		return value.toString();
	}

	private static DataTableClient newTable(JSONObject entry, String keyName) {
		DataTableClient table = new DataTableClient();
		table.KeyName = keyName;
		String datatable = valueToString(entry.get("datatable"));
		// TableName falls back to keyName when the reply has no "datatable" or an empty one.
		table.TableName = datatable == null || datatable.length() == 0 ? keyName : datatable;
		table.loadDataTable(entry, true);
		return table;
	}

	private static String tableName(JSONObject entry) {
		String name = valueToString(entry.get("tablename"));
		if (name == null || name.length() == 0)
			name = valueToString(entry.get("datatable"));
		return name == null ? "" : name;
	}

	/**
	 * The reply parsed; text that is not a JSON object throws.
	 */
	public static JSONObject parse(String json) {
		// Invalid text throws here. The null check covers a parser result that is not a value.
		JSONValue value = JSONParser.parseStrict(json);
		JSONObject reply = value == null ? null : value.isObject();
		if (reply == null)
			throw new IllegalArgumentException("Json Format error");
		return reply;
	}

	/**
	 * The array under the key; an empty one when the key is missing or holds no array.
	 */
	public static JSONArray array(JSONObject object, String key) {
		JSONValue value = object.get(key);
		JSONArray array = value == null ? null : value.isArray();
		// The empty array is new and not stored in the object, so anything added to it is not
		// kept.
		return array == null ? new JSONArray() : array;
	}
}
