package com.calnotor.congou.base.datacore;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.jsonStructure.StructMsg;
import com.calnotor.congou.core.jsonStructure.StructRowItem;
import com.calnotor.congou.dal.service.DataBaseOperService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the edited rows of a request table. Each row's STATUSFLAG field says what happened to it
 * on the client: i inserted, m modified, d deleted (other rows are not saved); Original_<field>
 * holds the value the row was loaded with.
 */
public class DataSave {
	public static final String STATUSFLAG = "STATUSFLAG";
	private static final String ORIGINAL = "Original_";

	private static String status(StructDataSet ds, StructRowItem row) {
		int col = ds.indexOfField(STATUSFLAG);
		// A table without STATUSFLAG, or a row too short to hold it, gives "", so the row is not
		// saved.
		Object value = col < 0 || col >= row.getData().size() ? null : row.getData().get(col);
		return value == null ? "" : value.toString();
	}

	/**
	 * { table : { insertList, updateList, deleteList } } with one field map per edited row (empty
	 * text is saved as NULL; Original_<field> defaults to the field's value); an empty map when the
	 * request has no such table.
	 */
	public Map<String, Object> structMsgToDBMap(StructMsg msg, String table) {
		Map<String, Object> dbMap = new HashMap<String, Object>();
		StructDataSet ds = msg.getDataSet(table);
		if (ds == null) {
			return dbMap;
		}
		Map<String, List<Map<String, Object>>> lists = new HashMap<String, List<Map<String, Object>>>();
		lists.put("i", new ArrayList<Map<String, Object>>());
		lists.put("m", new ArrayList<Map<String, Object>>());
		lists.put("d", new ArrayList<Map<String, Object>>());
		for (StructRowItem row : ds.getRows()) {
			// Only i, m and d have lists; unchanged rows, flagged "", and any other flag are
			// skipped.
			List<Map<String, Object>> list = lists.get(status(ds, row));
			if (list == null) {
				continue;
			}
			Map<String, Object> map = ComponentUtils.convertStructRowItemToMap(ds.getFields(), row);
			for (String field : ds.getFields()) {
				// Empty text becomes null before the Original_ defaults are taken, so Original_X
				// of an empty X is null too.
				if ("".equals(map.get(field))) {
					map.put(field, null);
				}
			}
			for (String field : ds.getFields()) {
				// The prefix is compared regardless of case. An Original_ value the client sent is
				// kept, so for a modified row the WHERE values stay the loaded ones.
				if (!field.regionMatches(true, 0, ORIGINAL, 0, ORIGINAL.length()) && !map.containsKey(ORIGINAL + field)) {
					map.put(ORIGINAL + field, map.get(field));
				}
			}
			list.add(map);
		}
		Map<String, Object> tableMap = new HashMap<String, Object>();
		tableMap.put("insertList", lists.get("i"));
		tableMap.put("updateList", lists.get("m"));
		tableMap.put("deleteList", lists.get("d"));
		dbMap.put(table, tableMap);
		return dbMap;
	}

	/** Runs deleteId for each deleted row, insertId for each inserted one, updateId for each modified one. */
	@SuppressWarnings("unchecked")
	public void saveDb(Map dbMap, String namespace, String deleteId, String insertId, String updateId, DataBaseOperService db) throws Exception {
		// Within each table, rows are deleted first, then inserted, then updated. A map from
		// structMsgToDBMap holds a single table.
		for (Object value : dbMap.values()) {
			Map<String, Object> tableMap = (Map<String, Object>) value;
			for (Map<String, Object> row : (List<Map<String, Object>>) tableMap.get("deleteList")) {
				db.delete(namespace, deleteId, row, false);
			}
			for (Map<String, Object> row : (List<Map<String, Object>>) tableMap.get("insertList")) {
				db.insert(namespace, insertId, row, false);
			}
			for (Map<String, Object> row : (List<Map<String, Object>>) tableMap.get("updateList")) {
				db.update(namespace, updateId, row, false);
			}
		}
	}

	/** The number of inserted rows of the request table (the rows that need new keys). */
	public int getSaveDetailRowCount(ClientData uidata, String table) {
		StructDataSet ds = uidata.getDataTableData(table);
		int n = 0;
		// A request without the table counts 0.
		for (int i = 0; ds != null && i < ds.getRowcount(); i++) {
			if ("i".equals(status(ds, ds.getRows().get(i)))) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Writes values into the inserted rows of the request table: a List gives one element to each
	 * inserted row in turn, any other value goes to all of them. A field the table lacks is added.
	 */
	public void SaveDetail(ClientData uidata, String table, Map values) {
		StructDataSet ds = uidata.getDataTableData(table);
		if (ds == null) {
			return;
		}
		for (Object key : values.keySet()) {
			String field = key.toString();
			int col = ds.addField(field);
			Object value = values.get(key);
			int n = 0;
			for (StructRowItem row : ds.getRows()) {
				if ("i".equals(status(ds, row))) {
					// List elements go to the inserted rows in row order. With {POSTID:[7,8],
					// STATUS:"1"} and two inserted rows, they get 7 and 8 and both get "1". A list
					// shorter than the inserted rows throws IndexOutOfBoundsException.
					row.getData().set(col, value instanceof List ? ((List) value).get(n++) : value);
				}
			}
		}
	}
}
