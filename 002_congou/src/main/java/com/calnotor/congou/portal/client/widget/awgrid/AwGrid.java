/*
 * Wraps an AwGridComposite, which drives a JavaScript grid, in a GXT container that fills the
 * centre region, and forwards settings and row data to it. Before rows arrive, callers register
 * value-to-label mappings per field, taken from combo box stores or maps. These build one JSON
 * string in convertMappingStr, and setCovertMapping closes that string and hands it to the
 * composite. The composite calls back here on double-click and on selection changes. A
 * double-click stores the clicked row's fields and values and fires a GXT DoubleClickGrid event;
 * getSelectedRow rebuilds a row from those stored lists.
 */
package com.calnotor.congou.portal.client.widget.awgrid;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.KeyValue;
import com.calnotor.congou.client.widget.UxComboBox;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.google.gwt.core.client.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AwGrid extends LayoutContainer {

	public AwGrid myAwGrid;

	public AwGridComposite UxAwGrid_alpha = null;

	/**
	 * Null until the first mapping is added. While mappings are added it holds the opened,
	 * unclosed JSON; setCovertMapping later closes it with the "endding" terminator.
	 */
	private String convertMappingStr = null;

	private DataTableClient dataTable;

	private int[] selectedRowIds = null;

	public AwGrid(String initColumn) {
		UxAwGrid_alpha = new AwGridComposite("UxAwGrid" + this.hashCode(),
				initColumn);
		// The back-reference must be set before the composite is attached, because the composite's
		// onLoad calls setCovertMapping on this object.
		UxAwGrid_alpha.setAwGrid(this);

		BorderLayoutData UxAwGridLayout = new BorderLayoutData(
				Style.LayoutRegion.CENTER);
		UxAwGridLayout.setMargins(new Margins(0, 0, 0, 0));
		add(UxAwGrid_alpha, UxAwGridLayout);

		UxAwGrid_alpha.init();
	}

	@Override
	public void setHeight(int height) {
		super.setHeight(height);
		System.out.println(height);
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		System.out.println(height);
	}

	/**
	 * The composite translates cells with the mapping JSON it holds at this moment. Mappings must
	 * therefore reach it through setCovertMapping first, or the label columns stay untranslated.
	 */
	public void setBodyData(String dataTableName, String result) {
		UxAwGrid_alpha.setBodyData(dataTableName, result);
	}

	public void setComboxCovertor(UxComboBox comboBox) {
		setComboxCovertor(comboBox.getFieldName(), comboBox.getComboBox()
				.getStore());
	}

	public void setComboxCovertor(UxDBComboBox comboBox) {
		setComboxCovertor(comboBox.getFieldName(), comboBox.getStore());
	}

	// {"fieldName":"#field01","fieldKv":[{"k":"22.2","v":"haha"},{"k":"33.3","v":"hehe"}]}
	private void setComboxCovertor(String fieldName,
			ListStore<KeyValue> store) {
		// The first mapping opens the wrapper array, and each later one is preceded by a comma.
		if (convertMappingStr == null) {
			convertMappingStr = "{\"convertMapping\":[";
		} else {
			convertMappingStr += ",";
		}

		StringBuffer fieldMappingStr = new StringBuffer("");
		fieldMappingStr.append("{\"fieldName\":\"").append(fieldName).append(
				"\",\"fieldKv\":[");

		int mappedCount = 0;
		for (int i = 0; i < store.getCount(); i++) {
			// An entry is skipped only when both its key and value are empty. For example, ("",
			// "") is dropped, but ("", "none") is kept as {"k":"","v":"none"}. mappedCount decides
			// where commas go.
			if (!store.getAt(i).getKey().equals("")
					|| !store.getAt(i).getValue().equals("")) {
				if (mappedCount > 0)
					fieldMappingStr.append(",");

				fieldMappingStr.append("{\"k\":\"").append(
						escapeJson(store.getAt(i).getKey())).append("\",\"v\":\"").append(
						escapeJson(store.getAt(i).getValue())).append("\"}");
				mappedCount++;
			}
		}
		fieldMappingStr.append("]}");
		convertMappingStr += fieldMappingStr.toString();

	}

	// GWT's JSON escaping, without the quotes it puts around the value.
	private static String escapeJson(Object value) {
		// escapeValue returns a quoted JSON literal, and the substring drops its first and last
		// characters. For example, a"b becomes "a\"b" and then a\"b. A null value becomes the text
		// null.
		String quoted = JsonUtils.escapeValue(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}

	public void setCovertor(String fieldName, Map<String, String> coverMapping) {
		// A null or empty map adds nothing and leaves the accumulated string unchanged.
		if (coverMapping != null && coverMapping.size() > 0) {

			// If the string is already closed, all earlier mappings are discarded and a new
			// wrapper is started.
			if (convertMappingStr != null
					&& convertMappingStr.startsWith("{\"convertMapping\":[")
					&& convertMappingStr
							.endsWith("],\"endding\":\"1\"}")) {
				// 说明在 exec 后调用了
				convertMappingStr = null;
			}
			if (convertMappingStr == null) {
				convertMappingStr = "{\"convertMapping\":[";
			} else {
				convertMappingStr += ",";
			}

			StringBuffer fieldMappingStr = new StringBuffer("");
			fieldMappingStr.append("{\"fieldName\":\"").append(fieldName)
					.append("\",\"fieldKv\":[");

			int mappedCount = 0;

			for (Iterator iter = coverMapping.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();

				// Entries are skipped only when both key and value are empty strings, as in the
				// store-based overload.
				if (entry.getKey().equals("") && entry.getValue().equals("")) {
					continue;
				}

				if (mappedCount > 0)
					fieldMappingStr.append(",");

				fieldMappingStr.append("{\"k\":\"").append(escapeJson(entry.getKey()))
						.append("\",\"v\":\"").append(escapeJson(entry.getValue())).append(
								"\"}");
				mappedCount++;

			}
			fieldMappingStr.append("]}");
			convertMappingStr += fieldMappingStr.toString();
		}
	}

	/**
	 * The terminator is added at most once, so repeated calls (onLoad calls this on each attach)
	 * send the same JSON. With no mapping registered, nothing is sent.
	 */
	public void setCovertMapping() {
		if (convertMappingStr != null) {
			if (!convertMappingStr.endsWith("],\"endding\":\"1\"}")) {
				convertMappingStr += "],\"endding\":\"1\"}";
			}
			UxAwGrid_alpha.setCovertMappingJson(convertMappingStr);
		}
	}

	public void refresh() {
		UxAwGrid_alpha.refresh();
	}

	public void setDataTable(DataTableClient dtc) {
		dataTable = dtc;
	}

	public DataTableClient getDataTable() {
		return dataTable;
	}

	public boolean isAutoSelectFirstRow() {
		return UxAwGrid_alpha.isAutoSelectFirstRow();
	}

	public void setAutoSelectFirstRow(boolean b) {
		UxAwGrid_alpha.setAutoSelectFirstRow(b);
	}

	public void setShowRowNumber(boolean showRowNumber) {
		UxAwGrid_alpha.setShowRowNumber(showRowNumber);
	}

	public void setShowSelector(boolean showSelector) {
		UxAwGrid_alpha.setShowSelector(showSelector);
	}

	public void setDoubleClickShowEditForm(boolean doubleClickShowEditForm) {
		UxAwGrid_alpha.setDoubleClickShowEditForm(doubleClickShowEditForm);
	}

	public void setCanShowEditForm(boolean canShowEditForm) {
		UxAwGrid_alpha.setCanShowEditForm(canShowEditForm);
	}

	/**
	 * -1 means no double-click has been received yet. getSelectedRow returns null in that state.
	 */
	private int rowIndexDbClicked = -1;
	private List<String> rowDataDbClicked = null;
	private List<String> rowFieldDbClicked = null;

	/**
	 * A null index ignores the click. A non-numeric index makes parseInt throw before any state
	 * changes.
	 */
	public void onRowDoubleClick(String index, List<String> dt, List<String> fd) {

		if (index != null) {
			rowIndexDbClicked = Integer.parseInt(index);
			rowDataDbClicked = dt;
			rowFieldDbClicked = fd;
			// Listeners for UxGrid.DoubleClickGrid can call getSelectedRow during this event to
			// read the row stored just above.
			fireEvent(UxGrid.DoubleClickGrid, new BaseEvent(
					UxGrid.DoubleClickGrid));
		}
	}

	/**
	 * ids are row positions that the composite read back from the JavaScript grid.
	 */
	protected void onSelectedRowsChanged(int[] ids) {
		selectedRowIds = ids;
	}

	public void onRowSelect(String index) {
	}

	public int[] getSelectedRowIds() {
		return selectedRowIds;
	}

	/**
	 * Returns the last double-clicked row, not the current selection: a list of one row built by
	 * pairing field i with value i. If building the row throws, the trace is printed and the list
	 * comes back empty.
	 */
	public List<DataRowClient> getSelectedRow() {

		List<DataRowClient> res = null;
		if (rowIndexDbClicked != -1) {
			res = new ArrayList<DataRowClient>(0);
			try {
				DataRowClient row = new DataRowClient();
				for (int i = 0; i < rowFieldDbClicked.size(); i++) {
					row.set(rowFieldDbClicked.get(i), rowDataDbClicked.get(i));
				}
				res.add(row);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return res;
	}

	public void select(DataRowClient row, boolean b) {

	}

	/**
	 * The composite clears the selection only when its selector column is enabled.
	 */
	public void clearAllSelected() {
		UxAwGrid_alpha.clearAllSelected();
	}

}
