package com.calnotor.congou.client.data;

/**
 * Schema of one column of a DataTableClient: one "body" entry of the table schema
 * (DataTableClient.createNormal), or a bare field of a reply table.
 */
public class DataColumnClient {
	private final DataTableClient table;
	private final String columnName;
	private String caption;
	/**
	 * These defaults stay for a column added from a reply field with no schema entry: nullable,
	 * width and maxLength 0, caption equal to the name.
	 */
	private boolean allowDBNull = true;
	private int width;
	private int maxLength;
	private boolean readOnly;
	private boolean isKey;
	/**
	 * Both setSchema and setEditor turn null into "", so these getters never return null.
	 */
	private String defaultValue = "";
	private String editType = "";
	private String editOptions = "";
	private String gridEditType = "";

	DataColumnClient(DataTableClient table, String columnName) {
		this.table = table;
		this.columnName = columnName;
		this.caption = columnName;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getCaption() {
		return caption;
	}

	public boolean getAllowDBNull() {
		return allowDBNull;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Maximum text length; 255 means "derive it from the width" (width / 8) for the callers.
	 */
	public int getMaxLength() {
		return maxLength;
	}

	public boolean getIsKey() {
		return isKey;
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	/**
	 * Changes the column's read-only flag; bound controls take it over on the next
	 * refreshMutipleOption() or DataTableClient.refreshCurrentRow().
	 */
	public void setReadOnly(boolean readOnly) {
		// Fires nothing; controls see the change only after one of the refresh calls.
		this.readOnly = readOnly;
	}

	/**
	 * Tells the controls bound to this column to apply its settings again (fires
	 * DataTableClient.ReadOnlyChanged with this column's name).
	 */
	public void refreshMutipleOption() {
		// The column name lets listeners tell a one-column change from the table-wide one, which
		// DataTableClient.setReadOnly sends with a null name.
		table.fireReadOnlyChanged(columnName);
	}

	/**
	 * Editor of the column in a form (schema body[13]): "Text", "DBComboBox", "ComboBox",
	 * "CheckBox", "Button", "Date", "None" or "".
	 */
	public String getEditType() {
		return editType;
	}

	/**
	 * The editor's options (schema body[14]): for DBComboBox a JSON object with RestURL, RestPara
	 * and KeyName; for ComboBox a JSON array of "key=caption"; for CheckBox ["true value","false
	 * value"]; for Button [button id, caption, spare]; "" for none.
	 */
	public String getEditOptions() {
		return editOptions;
	}

	/**
	 * Cell editor of the column in a grid (schema body[15]): "text", "combo", "checkbox",
	 * "button", "date" or "".
	 */
	public String getGridEditType() {
		return gridEditType;
	}

	void setEditor(String editType, String editOptions, String gridEditType) {
		this.editType = editType == null ? "" : editType;
		this.editOptions = editOptions == null ? "" : editOptions;
		this.gridEditType = gridEditType == null ? "" : gridEditType;
	}

	String getDefaultValue() {
		return defaultValue;
	}

	void setSchema(String caption, boolean allowDBNull, int width, int maxLength, boolean readOnly, boolean isKey,
			String defaultValue) {
		this.caption = caption;
		this.allowDBNull = allowDBNull;
		this.width = width;
		this.maxLength = maxLength;
		this.readOnly = readOnly;
		this.isKey = isKey;
		// Kept non-null because DataTableClient.applyDefaults calls startsWith on it.
		this.defaultValue = defaultValue == null ? "" : defaultValue;
	}
}
