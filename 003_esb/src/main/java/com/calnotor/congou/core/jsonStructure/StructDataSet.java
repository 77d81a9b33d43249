package com.calnotor.congou.core.jsonStructure;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A named table of a message: field names and rows of values in field order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StructDataSet {
	/**
	 * getDatatable falls back to tablename when datatable is null or empty, so a table can arrive
	 * under either key.
	 */
	private String datatable;
	private String tablename;
	private List<String> fields = new ArrayList<String>();
	private List<StructRowItem> rows = new ArrayList<StructRowItem>();

	public StructDataSet() {
	}

	public StructDataSet(String datatable) {
		this.datatable = datatable;
	}

	/** The table's name; a reply table written by another side may carry it as tablename only. */
	public String getDatatable() {
		return datatable != null && !datatable.isEmpty() ? datatable : tablename;
	}

	public void setDatatable(String datatable) {
		this.datatable = datatable;
	}

	/**
	 * Both getters return one name, so a table written back out carries datatable and tablename
	 * with the same value.
	 */
	public String getTablename() {
		return getDatatable();
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public List<String> getFields() {
		return fields;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}

	public List<StructRowItem> getRows() {
		return rows;
	}

	public void setRows(List<StructRowItem> rows) {
		this.rows = rows;
	}

	public int getRowcount() {
		// A null rows list counts as zero rows.
		return rows == null ? 0 : rows.size();
	}

	/** Position of a field, compared case-insensitively; -1 when absent. */
	public int indexOfField(String field) {
		// A null fields list counts as no fields, giving -1.
		for (int i = 0; fields != null && i < fields.size(); i++) {
			if (fields.get(i).equalsIgnoreCase(field)) {
				return i;
			}
		}
		return -1;
	}

	/** Position of a field, added at the end (null in every row) when absent. */
	public int addField(String field) {
		int col = indexOfField(field);
		if (col < 0) {
			fields.add(field);
			// Each row gets a null in the new column so its values stay aligned with fields; rows
			// must not be null here.
			for (StructRowItem row : rows) {
				row.getData().add(null);
			}
			col = fields.size() - 1;
		}
		return col;
	}
}
