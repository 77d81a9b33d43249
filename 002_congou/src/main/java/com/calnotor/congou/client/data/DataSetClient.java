package com.calnotor.congou.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered set of DataTableClient, addressed by index, by TableName ("Detail1") or by KeyName
 * ("POSTS"); names are compared ignoring case.
 */
public class DataSetClient {
	private final List<DataTableClient> tables = new ArrayList<DataTableClient>();

	/**
	 * Adds the table, replacing a table of the same KeyName. Used by JsonConvert and the pages'
	 * data set builder.
	 */
	public void addTable(DataTableClient table) {
		for (int i = 0; i < tables.size(); i++) {
			// sameName never matches empty names, so tables without a KeyName are all appended
			// instead of replacing each other.
			if (sameName(tables.get(i).KeyName, table.KeyName)) {
				tables.set(i, table);
				return;
			}
		}
		tables.add(table);
	}

	public int getTableCount() {
		return tables.size();
	}

	public DataTableClient getTable(int index) {
		// An index out of range gives null instead of an exception.
		return index >= 0 && index < tables.size() ? tables.get(index) : null;
	}

	/**
	 * The table with that TableName, or null.
	 */
	public DataTableClient getTable(String tableName) {
		for (DataTableClient table : tables) {
			if (sameName(table.TableName, tableName))
				return table;
		}
		return null;
	}

	/**
	 * The table with that KeyName, or null.
	 */
	public DataTableClient getTableByKeyName(String keyName) {
		for (DataTableClient table : tables) {
			if (sameName(table.KeyName, keyName))
				return table;
		}
		return null;
	}

	/**
	 * True while a table has unsaved changes (DataTableClient.isDirty).
	 */
	public boolean isDirty() {
		for (DataTableClient table : tables) {
			if (table.isDirty())
				return true;
		}
		return false;
	}

	public void commitChanges() {
		for (DataTableClient table : tables)
			table.commitChanges();
	}

	public void rejectChanges() {
		for (DataTableClient table : tables)
			table.rejectChanges();
	}

	private static boolean sameName(String a, String b) {
		// Null or empty names never match, so a lookup by "" always returns null.
		return a != null && b != null && a.length() > 0 && a.equalsIgnoreCase(b);
	}
}
