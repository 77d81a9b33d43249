package com.calnotor.congou.busdata;

import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.jsonStructure.StructMsg;
import com.calnotor.congou.core.jsonStructure.StructRowItem;
import com.calnotor.congou.rest.transformer.ClientDataToJson;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * The reply of a service call: return code and messages, and the result tables.
 */
public class ReturnData {
	private StructMsg rtnMsg = new StructMsg();

	public StructMsg getRtnMsg() {
		return rtnMsg;
	}

	/** The reply table of that name, created empty when absent. */
	private StructDataSet table(String table) {
		// Tables are found by name, so repeated addDataTable or setDataValue calls with one name
		// fill a single table.
		StructDataSet ds = rtnMsg.getDataSet(table);
		if (ds == null) {
			ds = new StructDataSet(table);
			rtnMsg.getDataset().add(ds);
		}
		return ds;
	}

	private void addRow(StructDataSet ds, Map<String, Object> values) {
		// The row starts with one null per field the table has now, so fields not in values stay
		// null.
		List<Object> data = new ArrayList<Object>(Collections.nCopies(ds.getFields().size(), null));
		StructRowItem row = new StructRowItem(data);
		ds.getRows().add(row);
		for (Map.Entry<String, Object> e : values.entrySet()) {
			int col = ds.addField(e.getKey());
			row.getData().set(col, e.getValue());
		}
	}

	/** Appends rows (field maps) to the named table. */
	@SuppressWarnings("unchecked")
	public void addDataTable(String table, List rows) {
		StructDataSet ds = table(table);
		if (rows != null) {
			for (Object row : rows) {
				addRow(ds, (Map<String, Object>) row);
			}
		}
	}

	public void addDataTable(String table, Map<String, Object> row) {
		addRow(table(table), row);
	}

	/** Appends the rows of a result set (fields = its column labels) to the named table. */
	public void addDataTable(String table, CachedRowSet rs, String options) throws SQLException {
		StructDataSet ds = table(table);
		if (rs == null) {
			return;
		}
		ResultSetMetaData meta = rs.getMetaData();
		int[] cols = new int[meta.getColumnCount()];
		for (int i = 0; i < cols.length; i++) {
			// cols[i] is the table column for result column i+1, since JDBC columns count from 1.
			// A label the table already has gets the column addField returns for it.
			cols[i] = ds.addField(meta.getColumnLabel(i + 1));
		}
		// Rewinds first, so a rowset that was already read is still copied from its first row.
		rs.beforeFirst();
		while (rs.next()) {
			// The row is sized after all labels are added, so every cols[i] has a slot.
			List<Object> data = new ArrayList<Object>(Collections.nCopies(ds.getFields().size(), null));
			for (int i = 0; i < cols.length; i++) {
				data.set(cols[i], rs.getObject(i + 1));
			}
			ds.getRows().add(new StructRowItem(data));
		}
	}

	/** Sets one field of the named one-row table. */
	public void setDataValue(String table, String field, String value) {
		StructDataSet ds = table(table);
		int col = ds.addField(field);
		// The first call creates row 0. Later calls fill other fields of that same row.
		if (ds.getRows().isEmpty()) {
			ds.getRows().add(new StructRowItem(new ArrayList<Object>(Collections.nCopies(ds.getFields().size(), null))));
		}
		ds.getRows().get(0).getData().set(col, value);
	}

	/** Sets the outcome of the call and gives the reply as JSON. */
	public String getRtnJson(String message, boolean success) {
		// 0 means success and -1 failure, the same codes checkClientDataError uses.
		rtnMsg.setReturncode(success ? 0 : -1);
		rtnMsg.setReturnmsg(message);
		return ClientDataToJson.doJson(rtnMsg);
	}
}
