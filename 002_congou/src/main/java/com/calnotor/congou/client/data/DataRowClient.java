package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.data.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a DataTableClient. Values are kept under lower-case field names, so every lookup
 * (get, set, getValue, setValue) ignores case: the schemas declare "POSTCODE", the pages read
 * "postcode".
 *
 * The change state lives in the hidden field DataTableClient.StatusFlag: "i" inserted, "m"
 * modified, "d" deleted, "n" new and untouched (not saved), "" or null unchanged. setValue
 * tracks changes, the inherited set does not.
 */
public class DataRowClient extends BaseModel {
	/**
	 * key() lower-cases every name, so the state is stored as "statusflag"; raw super calls must
	 * use this constant, not StatusFlag.
	 */
	static final String STATUS = DataTableClient.StatusFlag.toLowerCase();

	private DataTableClient dataTable;

	// Values the row had when it was loaded or last committed; null for a row made on the client.
	private Map<String, Object> originals;

	public DataRowClient() {
		// With nested values off, a field name containing a dot is kept as a plain key.
		setAllowNestedValues(false);
	}

	@Override
	public <X> X get(String property) {
		return super.get(key(property));
	}

	@Override
	public <X> X set(String name, X value) {
		return super.set(key(name), value);
	}

	/**
	 * The table the row belongs to, or null for a detached row.
	 */
	public DataTableClient getDataTable() {
		return dataTable;
	}

	public String getValue(String fieldName) {
		Object value = get(fieldName);
		return value == null ? null : value.toString();
	}

	/**
	 * Value of the table column at the given index; null when the row has no table or no such
	 * column.
	 */
	public String getValue(int columnIndex) {
		if (dataTable == null || columnIndex < 0 || columnIndex >= dataTable.getColumnCount())
			return null;
		return getValue(dataTable.getColumn(columnIndex).getColumnName());
	}

	/**
	 * Sets a value and records the change: an unchanged row becomes "m", an untouched new row
	 * ("n") becomes "i"; "i", "m" and "d" stay. Setting the StatusFlag field sets the state
	 * itself. A value equal to the current one (null and "" count as equal) changes nothing.
	 */
	public void setValue(String fieldName, Object value) {
		String field = key(fieldName);
		// Setting the state skips the compare and the transition rules below; the table is only
		// told so it can track the row and fire Update.
		if (STATUS.equals(field)) {
			super.set(STATUS, value);
			if (dataTable != null)
				dataTable.onRowStateChanged(this);
			return;
		}
		Object old = get(field);
		// Compared as text, so null versus "" or 1 versus "1" leaves the row's state untouched.
		if (sameValue(old, value))
			return;
		super.set(field, value);
		// Only "" or null turns into "m" and "n" into "i"; editing a deleted row keeps it "d".
		String state = getState();
		if (state == null || state.length() == 0)
			super.set(STATUS, "m");
		else if ("n".equals(state))
			super.set(STATUS, "i");
		if (dataTable != null)
			dataTable.onRowValueChanged(this, fieldName, old, value);
	}

	/**
	 * Marks the row deleted; a row never saved ("i" or "n") is taken out of its table instead.
	 */
	public void delete() {
		if (dataTable != null) {
			dataTable.deleteRow(this);
		} else {
			// A detached row has no table to leave, so even an "i" or "n" row is only marked "d"
			// here.
			super.set(STATUS, "d");
		}
	}

	/**
	 * True for a row that does not exist on the server yet ("i", or "n" when untouched).
	 */
	public boolean isAdded() {
		String state = getState();
		return "i".equals(state) || "n".equals(state);
	}

	public boolean isDeleted() {
		return "d".equals(getState());
	}

	public boolean isModified() {
		return "m".equals(getState());
	}

	/**
	 * The value the field had when the row was loaded or last committed; for a row made on the
	 * client, the current value.
	 */
	public Object getOriginalValue(String fieldName) {
		if (originals == null)
			return get(fieldName);
		// A field added after the originals were taken has no entry, so this gives null.
		return originals.get(key(fieldName));
	}

	String getState() {
		Object state = super.get(STATUS);
		return state == null ? null : state.toString();
	}

	void setState(String state) {
		super.set(STATUS, state);
	}

	void setDataTable(DataTableClient table) {
		this.dataTable = table;
	}

	/**
	 * Takes the current values as the original ones (after a load or a commit).
	 */
	void acceptValues() {
		originals = new HashMap<String, Object>();
		for (String name : getPropertyNames()) {
			// The state is left out so restoreValues never brings back an old state; callers set
			// it themselves.
			if (!STATUS.equals(name))
				originals.put(name, super.get(name));
		}
	}

	/**
	 * Puts the original values back (undo); a row made on the client keeps its values.
	 */
	void restoreValues() {
		if (originals == null)
			return;
		for (String name : getPropertyNames()) {
			// Fields added since the originals were taken are dropped before the old values go
			// back; the state field is kept.
			if (!STATUS.equals(name) && !originals.containsKey(name))
				super.remove(name);
		}
		for (Map.Entry<String, Object> entry : originals.entrySet()) {
			super.set(entry.getKey(), entry.getValue());
		}
	}

	private static boolean sameValue(Object a, Object b) {
		String sa = a == null ? "" : a.toString();
		String sb = b == null ? "" : b.toString();
		return sa.equals(sb);
	}

	private static String key(String name) {
		return name == null ? null : name.toLowerCase();
	}
}
