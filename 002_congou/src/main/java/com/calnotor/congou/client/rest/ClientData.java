package com.calnotor.congou.client.rest;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.utils.Convert;
import com.calnotor.congou.client.utils.PublicDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON body of a portal service call (README "ESB request and reply format"):
 * {"token":"...","pagesize":0,"dataset":[{"datatable":"NAME","fields":[...],"rows":[{"data":[...]}],"rowcount":n}]}.
 * Tables are sent in the order they were added; adding a table under a name already present
 * replaces it.
 */
public class ClientData {
	private final String token;
	private int pageSize;
	/**
	 * Holds only ClientCondition, MapTable or DataTableClient; the order of this list is the order
	 * of the JSON dataset.
	 */
	private final List<Object> tables = new ArrayList<Object>();

	/**
	 * A request carrying the logged-in user's token.
	 */
	public ClientData() {
		// A page size of "0" means the server returns all rows.
		this(PublicDefine.GetLoginToken(), "0", "0", "0");
	}

	/**
	 * A request with the given token and page size; the request format has no place for the
	 * module id and page index, so they are not sent.
	 */
	public ClientData(String token, String moduleId, String pageIndex, String pageSize) {
		this.token = token;
		this.pageSize = Convert.ToInt32(pageSize);
	}

	/**
	 * Rows per page the server returns; 0 for all rows.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * The condition table of that name, made on first use.
	 */
	public ClientCondition getConditionTable(String tableName) {
		for (Object table : tables) {
			if (table instanceof ClientCondition && ((ClientCondition) table).getName().equals(tableName))
				return (ClientCondition) table;
		}
		ClientCondition condition = new ClientCondition(tableName);
		// Going through put means a MapTable or client table that has the same name is replaced by
		// this condition.
		put(tableName, condition);
		return condition;
	}

	/**
	 * Sends the map as a one-row table (fields in the map's order).
	 */
	public void addMapToJson(String tableName, Map<String, Object> row) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		rows.add(row);
		put(tableName, new MapTable(tableName, rows));
	}

	/**
	 * Sends the maps as one table (the fields are all keys met, in order) and returns the whole
	 * request JSON.
	 */
	public String getMapToJson(String tableName, List<Map<String, Object>> rows) {
		put(tableName, new MapTable(tableName, rows));
		// The result holds every table added so far, not just this one.
		return toJSONString();
	}

	/**
	 * Sends all rows of the table under its KeyName (TableName when empty), each with its
	 * STATUSFLAG and an Original_&lt;field&gt; value per column; the rows are read when the JSON is
	 * built.
	 */
	public void setTableClient(DataTableClient table) {
		put(nameOf(table), table);
	}

	public String toJSONString() {
		StringBuilder out = new StringBuilder();
		out.append("{\"token\":");
		// A null token is sent as "" and never as null.
		writeValue(out, token == null ? "" : token);
		out.append(",\"pagesize\":").append(pageSize);
		out.append(",\"dataset\":[");
		for (int i = 0; i < tables.size(); i++) {
			if (i > 0)
				out.append(',');
			Object table = tables.get(i);
			if (table instanceof ClientCondition) {
				ClientCondition condition = (ClientCondition) table;
				List<List<Object>> rows = new ArrayList<List<Object>>();
				// The condition's own value list is used directly as the one row.
				rows.add(condition.values);
				writeTable(out, condition.getName(), condition.fields, rows);
			} else if (table instanceof MapTable) {
				((MapTable) table).write(out);
			} else {
				// put only ever stores the three types, so anything else here is a
				// DataTableClient.
				writeClientTable(out, (DataTableClient) table);
			}
		}
		out.append("]}");
		return out.toString();
	}

	private void put(String name, Object table) {
		for (int i = 0; i < tables.size(); i++) {
			// A replaced table keeps its original place in the list; a null name never matches, so
			// that table is always appended.
			if (name != null && name.equals(nameOf(tables.get(i)))) {
				tables.set(i, table);
				return;
			}
		}
		tables.add(table);
	}

	private static String nameOf(Object table) {
		if (table instanceof ClientCondition)
			return ((ClientCondition) table).getName();
		if (table instanceof MapTable)
			return ((MapTable) table).name;
		DataTableClient client = (DataTableClient) table;
		// A null or empty KeyName falls back to TableName: KeyName "" with TableName "T1" gives
		// "T1".
		return client.KeyName == null || client.KeyName.length() == 0 ? client.TableName : client.KeyName;
	}

	private static void writeClientTable(StringBuilder out, DataTableClient table) {
		int columnCount = table.getColumnCount();
		List<String> fields = new ArrayList<String>();
		for (int c = 0; c < columnCount; c++)
			fields.add(table.getColumn(c).getColumnName());
		// Layout is n columns, then STATUSFLAG, then n Original_ columns, so each row has 2n+1
		// values. Columns A,B give A,B,STATUSFLAG,Original_A,Original_B.
		fields.add(DataTableClient.StatusFlag);
		for (int c = 0; c < columnCount; c++)
			fields.add("Original_" + table.getColumn(c).getColumnName());

		List<List<Object>> rows = new ArrayList<List<Object>>();
		for (int r = 0; r < table.getRowCount(); r++) {
			DataRowClient row = table.getRow(r);
			List<Object> data = new ArrayList<Object>();
			for (int c = 0; c < columnCount; c++)
				data.add(row.<Object>get(fields.get(c)));
			String state = row.getValue(DataTableClient.StatusFlag);
			// A missing status flag is sent as empty text, not null.
			data.add(state == null ? "" : state);
			for (int c = 0; c < columnCount; c++)
				data.add(row.getOriginalValue(fields.get(c)));
			rows.add(data);
		}
		writeTable(out, nameOf(table), fields, rows);
	}

	private static void writeTable(StringBuilder out, String name, List<String> fields, List<List<Object>> rows) {
		out.append("{\"datatable\":");
		writeValue(out, name);
		out.append(",\"fields\":[");
		for (int i = 0; i < fields.size(); i++) {
			if (i > 0)
				out.append(',');
			writeValue(out, fields.get(i));
		}
		out.append("],\"rows\":[");
		for (int r = 0; r < rows.size(); r++) {
			if (r > 0)
				out.append(',');
			out.append("{\"data\":[");
			List<Object> data = rows.get(r);
			for (int i = 0; i < data.size(); i++) {
				if (i > 0)
					out.append(',');
				writeValue(out, data.get(i));
			}
			out.append("]}");
		}
		// rowcount is the number of rows written here.
		out.append("],\"rowcount\":").append(rows.size()).append('}');
	}

	private static void writeValue(StringBuilder out, Object value) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Boolean) {
			out.append(value.toString());
		} else if (value instanceof Double || value instanceof Float) {
			// NaN and the infinities have no JSON form, so they become null. Whole values under
			// 1e15 drop the fraction, so 3.0 gives 3 while 2.5 stays 2.5.
			double d = ((Number) value).doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d))
				out.append("null");
			else if (d == Math.rint(d) && Math.abs(d) < 1e15)
				out.append((long) d);
			else
				out.append(String.valueOf(d));
		} else if (value instanceof Number) {
			out.append(value.toString());
		} else {
			String text = value.toString();
			out.append('"');
			for (int i = 0; i < text.length(); i++) {
				char ch = text.charAt(i);
				switch (ch) {
				case '"':
					out.append("\\\"");
					break;
				case '\\':
					out.append("\\\\");
					break;
				case '\n':
					out.append("\\n");
					break;
				case '\r':
					out.append("\\r");
					break;
				case '\t':
					out.append("\\t");
					break;
				default:
					// Other control characters and U+2028/U+2029 are written as a backslash, a u
					// and four hex digits, zero-padded; 0x1 gives 0001.
					if (ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
						String hex = Integer.toHexString(ch);
						out.append("\\u");
						for (int p = hex.length(); p < 4; p++)
							out.append('0');
						out.append(hex);
					} else {
						out.append(ch);
					}
				}
			}
			out.append('"');
		}
	}

	/**
	 * A table built from maps; a key without a value is sent as empty text (the server reads every given
	 * value as text).
	 */
	private static class MapTable {
		final String name;
		final List<Map<String, Object>> rows;

		MapTable(String name, List<Map<String, Object>> rows) {
			this.name = name;
			// A null list writes a table with no fields and no rows.
			this.rows = rows == null ? new ArrayList<Map<String, Object>>() : rows;
		}

		void write(StringBuilder out) {
			// The fields are the union of all keys in first-seen order, and a row that lacks a key
			// gets empty text for it.
			List<String> fields = new ArrayList<String>();
			for (Map<String, Object> row : rows) {
				if (row == null)
					continue;
				for (String key : row.keySet()) {
					if (!fields.contains(key))
						fields.add(key);
				}
			}
			List<List<Object>> data = new ArrayList<List<Object>>();
			for (Map<String, Object> row : rows) {
				List<Object> values = new ArrayList<Object>();
				for (String field : fields)
					values.add(row == null || row.get(field) == null ? "" : row.get(field));
				data.add(values);
			}
			writeTable(out, name, fields, data);
		}
	}
}
