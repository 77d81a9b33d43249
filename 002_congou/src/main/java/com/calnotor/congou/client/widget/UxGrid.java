package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.EditorGrid;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridView;
import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;

import java.util.ArrayList;

/**
 * Data grid of the generated pages (API; behaviour follows).
 */
public class UxGrid extends LayoutContainer {
	public static final EventType ClickGrid = new EventType();
	public static final EventType DoubleClickGrid = new EventType();
	public static final EventType GetCellColor = new EventType();
	public static final EventType RowCheckSelected = new EventType();
	public static final EventType ButtonClickGrid = new EventType();

	public DataTableClient dataTable;
	public UxGridControl grid;

	private String dataSource = "";

	public UxGrid(String initColumns) {
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource == null ? "" : dataSource;
	}

	public DataTableClient getDataTable() {
		return dataTable;
	}

	public void setDataTable(DataTableClient table) {
		dataTable = table;
	}

	public Grid<ModelData> getGrid(Object unused1, Object unused2) {
		return grid;
	}

	public PagingToolBar getPageToolBar() {
		return null;
	}

	public DataRowClient getCurrentDataRow() {
		return null;
	}

	public int getRowIndex() {
		return -1;
	}

	public ArrayList<DataRowClient> getSelectedRow() {
		return new ArrayList<DataRowClient>();
	}

	public void refresh() {
	}

	public void select(DataRowClient row, boolean keepExisting) {
	}

	public void selectAll() {
	}

	public void clearAllSelected() {
	}

	public void setAggregationRow(boolean aggregationRow) {
	}

	public void setAutoSelectFirstRow(boolean autoSelectFirstRow) {
	}

	public void setCanShowEditForm(boolean canShowEditForm) {
	}

	public void setDisableEditStatusColor(boolean disable) {
	}

	public void setDoubleClickShowEditForm(boolean show) {
	}

	public void setEventSelector(boolean eventSelector) {
	}

	public void setPageToolBarVisiable(boolean visible) {
	}

	public void setShowRowNumber(boolean showRowNumber) {
	}

	public void setShowSelector(boolean showSelector) {
	}

	/**
	 * The inner GXT grid.
	 */
	public static class UxGridControl extends EditorGrid<ModelData> {
		UxGridControl(ListStore<ModelData> store, ColumnModel columns) {
			super(store, columns);
		}

		public GridView getGridView() {
			return getView();
		}
	}

	static ColumnModel emptyColumns() {
		return new ColumnModel(new ArrayList<ColumnConfig>());
	}
}
