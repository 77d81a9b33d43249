package com.calnotor.congou.client.data;

import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.store.ListStore;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Client table: column schema, rows (a GXT ListStore, so a grid can show it directly), a current
 * row, and change tracking through each row's hidden StatusFlag field.
 *
 * Bound widgets learn about changes through the table's events (addListener): the ListStore
 * events (Add, Remove, Update, Clear, DataChanged) for rows, CurrentRowChanged when the current
 * row changes or refreshCurrentRow() is called, FieldChanged when setValue changes a value, and
 * ReadOnlyChanged from setReadOnly and DataColumnClient.refreshMutipleOption(); each carries a
 * DataEvent. setFiresEvents(false) silences all of them.
 */
public class DataTableClient extends ListStore<DataRowClient> {
	/** Name of the hidden field holding a row's change state (also the name sent to the server). */
	public static final String StatusFlag = "STATUSFLAG";

	public static final EventType CurrentRowChanged = new EventType();
	public static final EventType FieldChanged = new EventType();
	public static final EventType ReadOnlyChanged = new EventType();

	/** Client table name (schema head[7], e.g. "Detail1"); the bound controls' data source. */
	public String TableName = "";
	/** Logical table name (schema head[8], reply "tablename", e.g. "POSTS"). */
	public String KeyName = "";
	/** Whether the bound controls may edit; set directly or through setReadOnly. */
	public boolean ReadOnly;
	/** Extra "changed" mark a page can set; isDirty() reports it until the next commit, undo or clear. */
	public boolean Changed;

	private final List<DataColumnClient> columns = new ArrayList<DataColumnClient>();
	/**
	 * Rows in the order of their first change; track() adds a row only once and never removes one.
	 */
	private final List<DataRowClient> modifiedRows = new ArrayList<DataRowClient>();
	private DataRowClient currentRow;
	private boolean clientCaching;

	/**
	 * An empty table from a View's schema: {"head":[17 strings],"body":[[28 strings] per column]}.
	 * head[7] is the TableName, head[8] the KeyName, head[9] the client caching flag; a column
	 * entry gives name (0), caption (2), allow null (3), width (4), max length (5), read-only (7),
	 * key (11), default value (12) and the form and grid editors with their options (13-15).
	 * Paging is left to the grid, so pageSize is not kept.
	 */
	public static DataTableClient createNormal(String json, int pageSize) {
		// parseStrict accepts only strict JSON; anything that is not an object is rejected below
		// with IllegalArgumentException.
		JSONObject schema = JSONParser.parseStrict(json).isObject();
		if (schema == null)
			throw new IllegalArgumentException("table schema is not a JSON object");
		JSONArray head = JsonConvert.array(schema, "head");
		DataTableClient table = new DataTableClient();
		table.TableName = text(head, 7);
		table.KeyName = text(head, 8);
		table.clientCaching = bool(head, 9);
		JSONArray body = JsonConvert.array(schema, "body");
		for (int i = 0; i < body.size(); i++) {
			JSONArray def = body.get(i).isArray();
			// Entries that are not arrays or have no name are skipped, so column indexes need not
			// match body indexes.
			if (def == null || text(def, 0).length() == 0)
				continue;
			// addColumn reuses a column of the same name (ignoring case), so a repeated entry
			// overwrites the earlier schema.
			DataColumnClient column = table.addColumn(text(def, 0));
			column.setSchema(text(def, 2), bool(def, 3), number(def, 4), number(def, 5), bool(def, 7), bool(def, 11),
					text(def, 12));
			column.setEditor(text(def, 13), text(def, 14), text(def, 15));
		}
		return table;
	}

	/**
	 * Replaces the rows with those of one reply table ({"fields":[...],"rows":[{"data":[...]}]}):
	 * fields missing from the schema are added as columns, a StatusFlag field sets the row state,
	 * the loaded values become the rows' original values and the first row becomes current. With
	 * refresh false the load fires no events (the caller refreshes its widgets). Used by
	 * JsonConvert.
	 */
	public void loadDataTable(JSONObject dataTable, boolean refresh) {
		JSONArray fields = JsonConvert.array(dataTable, "fields");
		JSONArray rows = JsonConvert.array(dataTable, "rows");
		String[] names = new String[fields.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = JsonConvert.valueToString(fields.get(i));
			// StatusFlag never becomes a column, but its value is still set on each row below and
			// becomes the row state. A null name is skipped here and in the rows.
			if (names[i] != null && !StatusFlag.equalsIgnoreCase(names[i]))
				addColumn(names[i]);
		}
		// The old firing state is put back in finally, so a failing load cannot leave the table
		// silent.
		boolean fires = getFiresEvents();
		if (!refresh)
			setFiresEvents(false);
		try {
			removeAll();
			modifiedRows.clear();
			Changed = false;
			List<DataRowClient> loaded = new ArrayList<DataRowClient>();
			for (int r = 0; r < rows.size(); r++) {
				JSONObject row = rows.get(r).isObject();
				JSONArray data = row == null ? new JSONArray() : JsonConvert.array(row, "data");
				DataRowClient dataRow = new DataRowClient();
				for (int j = 0; j < names.length; j++) {
					if (names[j] != null)
						dataRow.set(names[j], j < data.size() ? JsonConvert.valueToString(data.get(j)) : null);
				}
				// Originals are taken before add. registerModel then tracks rows loaded with an
				// "i", "m" or "d" state, listing them in modifiedRows.
				dataRow.acceptValues();
				loaded.add(dataRow);
			}
			add(loaded);
			currentRow = loaded.isEmpty() ? null : loaded.get(0);
			// Fired even for an empty reply, with a null row, so bound controls clear.
			fireCurrentRowChanged();
		} finally {
			setFiresEvents(fires);
		}
	}

	public int getColumnCount() {
		return columns.size();
	}

	public DataColumnClient getColumn(int index) {
		return index >= 0 && index < columns.size() ? columns.get(index) : null;
	}

	/**
	 * The column of that name, ignoring case; null if there is none.
	 */
	public DataColumnClient getColumn(String columnName) {
		if (columnName == null)
			return null;
		for (DataColumnClient column : columns) {
			if (column.getColumnName().equalsIgnoreCase(columnName))
				return column;
		}
		return null;
	}

	public int getRowCount() {
		return getCount();
	}

	/**
	 * The row at that index (deleted rows included), or null.
	 */
	public DataRowClient getRow(int index) {
		return getAt(index);
	}

	public ArrayList<DataRowClient> getRows() {
		// A copy, so callers may add or remove rows while iterating over it.
		return new ArrayList<DataRowClient>(all);
	}

	public DataRowClient getCurrentRow() {
		return currentRow;
	}

	/**
	 * Makes the row current (null for none); a row of another table is ignored.
	 */
	public void setCurrentRowID(DataRowClient row) {
		// A row not in this table leaves the current row as it is and fires nothing.
		if (row != null && indexOf(row) < 0)
			return;
		currentRow = row;
		fireCurrentRowChanged();
	}

	/**
	 * Tells the bound controls to show the current row again (after programmatic changes).
	 */
	public void refreshCurrentRow() {
		fireCurrentRowChanged();
	}

	public void setReadOnly(boolean readOnly) {
		ReadOnly = readOnly;
		fireReadOnlyChanged(null);
	}

	public boolean isClientCaching() {
		return clientCaching;
	}

	/**
	 * Appends an inserted row ("i") with the columns' default values and makes it current.
	 */
	public DataRowClient newRow() {
		return newRow(true);
	}

	/**
	 * Appends a row and makes it current: with true an inserted row ("i") with the default values,
	 * with false a blank untouched row ("n") that is not saved until a value is set.
	 */
	public DataRowClient newRow(boolean added) {
		DataRowClient row = new DataRowClient();
		// Defaults go in through set, not setValue, so they fire no FieldChanged and leave the
		// state to the next line.
		if (added)
			applyDefaults(row);
		row.setState(added ? "i" : "n");
		add(row);
		currentRow = row;
		fireCurrentRowChanged();
		return row;
	}

	/**
	 * Puts a row (e.g. one taken out with removeRow) back at the index, keeping its values and state.
	 */
	public void insertRow(DataRowClient row, int index) {
		// insert registers the row, which reattaches it and lists it in modifiedRows again if it
		// has a change state.
		insert(row, index);
	}

	/**
	 * Takes the row out of the table without recording a delete.
	 */
	public void removeRow(DataRowClient row) {
		// Checked before remove, because unregisterModel clears currentRow.
		boolean wasCurrent = row != null && row == currentRow;
		remove(row);
		if (wasCurrent && currentRow == null)
			fireCurrentRowChanged();
	}

	/**
	 * Marks the row deleted ("d"); it stays in the table (and is sent with its state) until the
	 * changes are committed. A row never saved ("i" or "n") is simply taken out.
	 */
	public void deleteRow(DataRowClient row) {
		if (row == null || indexOf(row) < 0)
			return;
		// A row the server never had would otherwise be sent as a delete.
		if (row.isAdded()) {
			removeRow(row);
			return;
		}
		// setState does not notify, so tracking and the Update event are triggered by hand.
		row.setState("d");
		onRowStateChanged(row);
	}

	public void clearAll() {
		removeAll();
		modifiedRows.clear();
		Changed = false;
		currentRow = null;
		fireCurrentRowChanged();
	}

	/**
	 * Same as clearAll.
	 */
	public void clear() {
		clearAll();
	}

	/**
	 * Rows that became inserted, modified or deleted since the last commit or undo, in that order;
	 * clearing a row's state does not take it off the list.
	 */
	public List<DataRowClient> getModifiedRows() {
		return new ArrayList<DataRowClient>(modifiedRows);
	}

	/**
	 * True while a row is inserted, modified or deleted.
	 */
	public boolean hasChanges() {
		for (DataRowClient row : all) {
			if (isChangeState(row.getState()))
				return true;
		}
		return false;
	}

	/**
	 * True while there are row changes or the page set Changed.
	 */
	public boolean isDirty() {
		return Changed || hasChanges();
	}

	/**
	 * Accepts the changes (after a save): deleted rows leave the table, inserted and modified
	 * rows become unchanged with their current values as the originals.
	 */
	@Override
	public void commitChanges() {
		// Iterates a copy because removeRow changes the store.
		for (DataRowClient row : getRows()) {
			String state = row.getState();
			if ("d".equals(state)) {
				removeRow(row);
				continue;
			}
			// Untouched new rows keep their "n" state and get no originals.
			if ("n".equals(state))
				continue;
			row.setState("");
			row.acceptValues();
		}
		modifiedRows.clear();
		Changed = false;
		super.commitChanges();
		// Fired after the store's own commit so grids redraw with the new states.
		fireEvent(DataChanged, createStoreEvent());
	}

	/**
	 * Undoes the changes: inserted rows leave the table, modified and deleted rows get their
	 * original values back and become unchanged.
	 */
	@Override
	public void rejectChanges() {
		for (DataRowClient row : getRows()) {
			String state = row.getState();
			if ("i".equals(state)) {
				// Only inserted rows leave; untouched "n" rows stay in the table.
				removeRow(row);
			} else if ("m".equals(state) || "d".equals(state)) {
				row.restoreValues();
				row.setState("");
			}
		}
		modifiedRows.clear();
		Changed = false;
		super.rejectChanges();
		fireEvent(DataChanged, createStoreEvent());
		// Fired because removing an inserted current row can have left no current row.
		fireCurrentRowChanged();
	}

	/**
	 * Undoes the changes of one row: an inserted row leaves the table, a modified or deleted row
	 * gets its original values back and becomes unchanged.
	 */
	public void rejectRow(DataRowClient row) {
		if (row == null || indexOf(row) < 0)
			return;
		String state = row.getState();
		if ("i".equals(state)) {
			removeRow(row);
		} else if ("m".equals(state) || "d".equals(state)) {
			row.restoreValues();
			row.setState("");
			// track() only ever adds, so the row must be taken off the list here.
			modifiedRows.remove(row);
			update(row);
			if (row == currentRow)
				fireCurrentRowChanged();
		}
	}

	@Override
	protected void registerModel(DataRowClient row) {
		super.registerModel(row);
		row.setDataTable(this);
		track(row);
	}

	@Override
	protected void unregisterModel(DataRowClient row) {
		super.unregisterModel(row);
		// A row already linked to another table keeps that link.
		if (row.getDataTable() == this)
			row.setDataTable(null);
		modifiedRows.remove(row);
		if (row == currentRow)
			currentRow = null;
	}

	void onRowStateChanged(DataRowClient row) {
		track(row);
		update(row);
	}

	void onRowValueChanged(DataRowClient row, String fieldName, Object oldValue, Object newValue) {
		track(row);
		update(row);
		fireEvent(FieldChanged, new DataEvent(this, row, fieldName, oldValue == null ? null : oldValue.toString(),
				newValue == null ? null : newValue.toString()));
	}

	void fireReadOnlyChanged(String columnName) {
		fireEvent(ReadOnlyChanged, new DataEvent(this, currentRow, columnName, null, null));
	}

	private void fireCurrentRowChanged() {
		fireEvent(CurrentRowChanged, new DataEvent(this, currentRow, null, null, null));
	}

	private void track(DataRowClient row) {
		if (isChangeState(row.getState()) && !modifiedRows.contains(row))
			modifiedRows.add(row);
	}

	private DataColumnClient addColumn(String columnName) {
		DataColumnClient column = getColumn(columnName);
		if (column == null) {
			column = new DataColumnClient(this, columnName);
			columns.add(column);
		}
		return column;
	}

	private void applyDefaults(DataRowClient row) {
		for (DataColumnClient column : columns) {
			String value = column.getDefaultValue();
			// Only $entid() and $now() are filled in; any other "$" value becomes "" and is not
			// set.
			if ("$entid()".equalsIgnoreCase(value))
				value = PublicDefine.GetEntID();
			else if ("$now()".equalsIgnoreCase(value))
				value = DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			else if (value.startsWith("$"))
				value = "";
			if (value != null && value.length() > 0)
				row.set(column.getColumnName(), value);
		}
	}

	private static boolean isChangeState(String state) {
		// "n" and "" are not changes, so untouched new rows never make the table dirty.
		return "i".equals(state) || "m".equals(state) || "d".equals(state);
	}

	private static String text(JSONArray array, int index) {
		// An index past the end, or a value that converts to null, gives "".
		String value = index < array.size() ? JsonConvert.valueToString(array.get(index)) : null;
		return value == null ? "" : value;
	}

	private static boolean bool(JSONArray array, int index) {
		// Only the text "true", in any case, counts; "1" or "Y" read as false.
		return "true".equalsIgnoreCase(text(array, index));
	}

	private static int number(JSONArray array, int index) {
		try {
			// Blank or non-numeric text gives 0 rather than failing the whole schema.
			return Integer.parseInt(text(array, index).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
