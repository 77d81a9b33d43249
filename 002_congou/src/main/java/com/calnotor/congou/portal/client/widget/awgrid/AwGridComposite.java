/*
 * Hosts a Slick.Grid object, taken from the page window through JSNI, inside a FlexTable. The
 * constructor creates the grid and passes it the column definition JSON. init and toHTML place the
 * grid's HTML in a div carrying this composite's id. setBodyData parses the row JSON, translates
 * each cell through the convert mapping and hands the rows to the grid. When the widget loads, it
 * asks its AwGrid to push the mapping, then measures its height once and redraws. Selection and
 * double-click entry points forward results to the AwGrid or notify AwEventListener instances in
 * the listeners list.
 */
package com.calnotor.congou.portal.client.widget.awgrid;

import com.calnotor.congou.client.pages.BaseForm;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayInteger;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

public class AwGridComposite extends Composite {

	protected String id;

	private String initColumn;

	public JavaScriptObject grid = null;

	private AwGrid awGrid;

	private String bodyData;

	protected String convertMappingJson = null;
	
	@SuppressWarnings("unused")
	private BaseForm baseForm;
	
	private String dataSource;
	
	private FlexTable flexTable;
	
	private HTMLPanel gridPanel;
	
	/**
	 * Default height. The first refresh replaces it with the measured height.
	 */
	private String height = "500px";
	
	/**
	 * -1 means the height has not been measured yet. After the first refresh it keeps the measured
	 * value.
	 */
	private int offsetHeight = -1;
	
	/**
	 * Pixels subtracted from an ancestor's height when the table itself measures 0.
	 */
	private int offsetHeightFix = 104;
	
	private boolean autoSelectFirstRow = false;
	
	private boolean showRowNumber = true;
	
	private boolean showSelector = true;
	
	private boolean doubleClickShowEditForm = true;
	
	private boolean canShowEditForm = false;
	
	private int awGridHeight;
	
	private int awGridWidth;
	
	private List<AwEventListener> listeners = new ArrayList<AwEventListener>();
	
	private boolean isFireListeners = true;

	public AwGridComposite(String id, String initColumn) {
		grid = newGrid();
		flexTable = new FlexTable();
		flexTable.setSize("100%", "100%");
		initWidget(flexTable);
		setId(id);
		setInitColumn(initColumn);

		// initColumn is evaluated as JavaScript, so it must be a valid object literal. It is
		// stored first because refresh and setBodyData read the field again.
		grid = initGridHead(grid, this.initColumn);
	}
	
	/**
	 * Throws in JavaScript if the page has not loaded Slick.Grid on the window.
	 */
	private native JavaScriptObject newGrid() /*-{
		return new $wnd.Slick.Grid;
	}-*/;
	
	public void init() {
		toHTML();
	}
	
	@Override
	public void setHeight(String height) {
		super.setHeight(height);
		// Accepts only pixel strings. "396px" parses to 396, while a value like "100%" throws
		// NumberFormatException.
		awGridHeight = Integer.parseInt(height.replace("px", ""));
		System.out.println("UxAwGridHeight~~~~~: " + height);
	}

	public int getAwGridHeight() {
		return awGridHeight;
	}
	
	@Override
	public void setWidth(String width) {
		super.setWidth(width);
		awGridWidth = Integer.parseInt(width.replace("px", ""));
		System.out.println("UxAwGridWidth~~~~~: " + width);
	}
	
	public int getAwGridWidth(){
		return awGridWidth;
	}
	
	@Override
	public void onLoad() {
		// The mapping is pushed before redrawing, so the next setBodyData translates cells with
		// it.
		awGrid.setCovertMapping();
		refresh();
	}
	
	/**
	 * Cancels any edit in progress before resizing, invalidating and rendering, so the redraw does
	 * not run during an open editor.
	 */
	public native void refresh(JavaScriptObject grid) /*-{
		if(grid != null) {
			grid.getEditController().cancelCurrentEdit();
			grid.resizeCanvas();
			grid.invalidateRows([]);
			grid.render();
		}
	}-*/;
	
	public void refresh() {
		// Runs only on the first call. If the table is not laid out yet (height 0), the nearest
		// ancestor with a positive height minus offsetHeightFix is used. For example, an ancestor
		// of 600 gives 496px, which is then reused on every later refresh.
		if(offsetHeight == -1) {
			offsetHeight = flexTable.getOffsetHeight();
			if(offsetHeight == 0) offsetHeight = this.getOffsetHeight(flexTable) - offsetHeightFix;
			height = offsetHeight + "px";
			setHeight(offsetHeight + "px");
		}
		// The full style string is written each time, for example "width:100%;height:496px;".
		setStyle(grid, "width:100%;height:" + height + ";");
		refresh(grid);
	}
	
	// Walks up the widget tree until a widget with a measurable height is found
	private int getOffsetHeight(Widget wid){
		if(wid.getOffsetHeight() > 0) return wid.getOffsetHeight();
		return getOffsetHeight(wid.getParent());
	}
	
	private void createGridPanel() {
		// The panel is created once. Its div carries the composite's id, which toHTML uses as the
		// slot to add into.
		if(gridPanel == null) {
			gridPanel = new HTMLPanel("<div id=\"" + id + "\" style=\"width:100%;height:100%;\">");
			flexTable.setWidget(0, 0, gridPanel);
		}
	}
	
	private native void setStyle(JavaScriptObject element, String style) /*-{
		element.setAttribute("style", style);
	}-*/;
	
	public void toHTML() {
		createGridPanel();
		if(gridPanel != null){
			String htmlText = gridToHTML(grid);
			HTML html = new HTML(htmlText);
			// The panel is cleared first, so repeated calls replace the grid HTML instead of
			// stacking copies.
			gridPanel.clear();
			gridPanel.add(html, id);
		}
	}

	private native String gridToHTML(JavaScriptObject grid) /*-{
		if(grid != null) {
			return grid.toHTML();
		}
		return "";
	}-*/;
	
	/**
	 * Only stores the JSON; it takes effect at the next setBodyData.
	 */
	public void setCovertMappingJson(String convertMapping) {
		this.convertMappingJson = convertMapping;
	}

	protected native JavaScriptObject initGridHead(JavaScriptObject grid, String initColumn) /*-{
		if(grid != null) {
			grid.initGridHead(eval("(" + initColumn + ")"));
		}
		return grid;
	}-*/;

	public void setBodyData(String dataTableName, String bodyData) {
		this.bodyData = bodyData;
		// The data is stored even when blank, but blank data skips rendering, so the previous rows
		// stay displayed.
		if (bodyData == null || bodyData.trim().equals(""))
			return;
		initGridBody(grid, id, initColumn, convertMappingJson,
				dataTableName, this.bodyData);
		toHTML();
		setScrollTop(grid);
	}

	/**
	 * Calls the grid's onScroll with the viewport's current scrollTop and a left of -1.
	 */
	protected native JavaScriptObject setScrollTop(JavaScriptObject grid) /*-{
		var scrollTo = function(top){
			grid.onScroll(null, {top:top, left:-1});
		};
		
		if(grid) {
			scrollTo(grid.getViewport().scrollTop);
		}
		return grid;
	}-*/;
	
	

	/**
	 * For cell j, every mapping whose fieldName equals column j's id is scanned. The first kv
	 * whose k loosely equals (==) the raw value sets the label, and a later matching mapping for
	 * the same field overrides it. With the sample mapping in AwGrid, column "#field01" holding
	 * "22.2" yields {"#field01":"22.2","#field01_view":"haha"}. A null mapping evaluates "(null)"
	 * to null and leaves labels equal to the raw values.
	 */
	protected native JavaScriptObject initGridBody(JavaScriptObject grid,
			String gridId, String initColumn, String convertMapping,
			String dataTableName, String bodyData) /*-{
		var convertMappingObj = eval('(' + convertMapping + ')');
		initColumn = eval('(' + initColumn + ')');
		bodyData = eval('(' + bodyData + ')');

		if (grid) {
			grid.setOptions({
				showHeaderRow : false
			});
		}

		var mydata = [];

		// Each cell keeps its raw value and a "_view" value translated through the convert mapping
		for (var i = 0; i < bodyData.length; i++) {
			mydata[i] = {};
			var cols = new Array(initColumn.rowCells);
			for (var j = 0; j < bodyData[i].length; j++) {
				cols[j] = bodyData[i][j];
				if (convertMappingObj && convertMappingObj.convertMapping) {
					for (var k = 0; k < convertMappingObj.convertMapping.length; k++) {
						if (convertMappingObj.convertMapping[k].fieldName == initColumn.columns[j].id) {
							for (var m = 0; m < convertMappingObj.convertMapping[k].fieldKv.length; m++) {
								if (convertMappingObj.convertMapping[k].fieldKv[m].k == bodyData[i][j]) {
									cols[j] = convertMappingObj.convertMapping[k].fieldKv[m].v;
									break;
								}
							}
						}
					}
				}
			}
			for (var j = 0; j < bodyData[i].length; j++) {
				mydata[i][initColumn.columns[j].id] = bodyData[i][j];
				mydata[i][initColumn.columns[j].id + "_view"] = cols[j];
			}
		}

		if (grid != null) {
			grid.initGridBody(initColumn, mydata, gridId,
					dataTableName);
		}
		return grid;
	}-*/;

	public void setAwGrid(AwGrid awGrid) {
		this.awGrid = awGrid;
	}

	public JavaScriptObject getGrid() {
		return grid;
	}

	public void setId(String Id) {
		this.id = Id;
	}

	public String getId() {
		return id;
	}

	public String getInitColumn() {
		return initColumn;
	}

	public void setInitColumn(String initColumn) {
		this.initColumn = initColumn;
	}

	public String getBodyData() {
		return bodyData;
	}

	public boolean isAutoSelectFirstRow() {
		return autoSelectFirstRow;
	}

	public void setAutoSelectFirstRow(boolean b) {
		this.autoSelectFirstRow = b;
	}

	public boolean isShowRowNumber() {
		return showRowNumber;
	}

	public void setShowRowNumber(boolean showRowNumber) {
		this.showRowNumber = showRowNumber;
	}

	public boolean isShowSelector() {
		return showSelector;
	}

	public void setShowSelector(boolean showSelector) {
		this.showSelector = showSelector;
	}

	public boolean isDoubleClickShowEditForm() {
		return doubleClickShowEditForm;
	}

	public void setDoubleClickShowEditForm(boolean doubleClickShowEditForm) {
		this.doubleClickShowEditForm = doubleClickShowEditForm;
	}

	public boolean isCanShowEditForm() {
		return canShowEditForm;
	}
	
	public void setCanShowEditForm(boolean canShowEditForm) {
		this.canShowEditForm = canShowEditForm;
	}
	
	/**
	 * Notifies listeners in the order they were added; an exception from one stops the remaining
	 * ones.
	 */
	public void fireListener(AwEventType eventType, AwEvent event){
		if(isFireListeners){
			for(AwEventListener listener : listeners){
				listener.onChange(eventType, event);
			}
		}
	}

	/**
	 * Values are paired with fields by position. The loop length comes from dt, so fd must be at
	 * least as long.
	 */
	public void onRowDoubleClick(String index,JsArrayString dt, JsArrayString fd) {
		List<String> datas = new ArrayList<String>(0);
		List<String> fields = new ArrayList<String>(0);
		for(int i = 0; i < dt.length(); i++){
			datas.add(dt.get(i));
			fields.add(fd.get(i));
		}
		awGrid.onRowDoubleClick(index, datas, fields);
	}

	public void onMultipleSelectedRowsChanged(JsArrayString ids) {
		// The ids argument is not read; the selection is taken from the grid itself.
		int[] selectedIds = getSelectedRows();
		awGrid.onSelectedRowsChanged(selectedIds);
	}
	
	public void onSingleSelectedRowsChanged(String index){
		// Forces the grid's selection to just this row, then reads it back as numeric ids.
		setSelectedRows(new String[]{index});
		int[] selectedIds = getSelectedRows();
		awGrid.onSelectedRowsChanged(selectedIds);
	}
	
	public void onRowSelectedChanged(String selected, String index){
		// Listeners receive a String array message: element 0 is the selected flag and element 1
		// is the row index.
		String[] values = new String[]{selected, index};
		fireListener(AwEventType.RowSelectedChanged, new AwEvent(this, values));
	}
	
	public void setSelectedRows(String[] rowList){
		setSelectedRows(grid, arrayConvert(rowList));
	}
	
	private native void setSelectedRows(JavaScriptObject grid, JavaScriptObject rows) /*-{
		if($wnd.console) $wnd.console.log("setSelectedRows: ", rows);
		if(grid) grid.setSelectedRows(rows);
	}-*/; 
	
	public int[] getSelectedRows(){
		// Copies the grid's JavaScript integer array into a Java int array element by element.
		JsArrayInteger ids = getSelectedRows(grid).cast();
		int[] res = new int[ids.length()];
		for(int i = 0; i < res.length; i ++){
			int rowId = ids.get(i);
			res[i] = rowId;
		}
		return res;
	}
	
	private native JavaScriptObject getSelectedRows(JavaScriptObject grid) /*-{
		if(grid) return grid.getSelectedRows();
		return null;
	}-*/;

	public void clearAllSelected() {
		// When the selector column is hidden, this does nothing.
		if (showSelector)
			clearAllSelected(grid);
	}

	private native JavaScriptObject clearAllSelected(JavaScriptObject grid) /*-{
		if (grid)
			grid.setSelectedRows([]);
		return grid;
	}-*/;

	public static JavaScriptObject arrayConvert(String[] array) {
		JavaScriptObject result = newJSArray(array.length);
		for (int i = 0; i < array.length; i++) {
			arraySet(result, i, array[i]);
		}
		return result;
	}

	private static native JavaScriptObject newJSArray(int length) /*-{
		return new Array(length);
	}-*/;

	public static native int arrayLength(JavaScriptObject array) /*-{
		return array.length;
	}-*/;

	public static native String arrayGetObject(JavaScriptObject array,
			int index) /*-{
		return array[index];
	}-*/;

	public static native void arraySet(JavaScriptObject array, int index,
			String value) /*-{
		array[index] = value;
	}-*/;

	public static JavaScriptObject array2Convert(String[][] array) {
		// Each inner array is sized from the first row's length. JavaScript arrays grow on
		// assignment, so longer later rows are still stored in full.
		JavaScriptObject result = newJS2Array(array.length, array[0] == null ? 0
				: array[0].length);
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].length; j++)
				array2Set(result, i, j, array[i][j]);
		}
		return result;
	}

	private static native JavaScriptObject newJS2Array(int rows, int columns) /*-{
		var result = new Array(rows);
		for (var i = 0; i < rows; i++) {
			result[i] = new Array(columns);
		}
		return result;
	}-*/;

	public static native int array2Length(JavaScriptObject array) /*-{
		return array.length;
	}-*/;

	public static native String array2Get(JavaScriptObject array, int row,
			int column) /*-{
		return array[row][column];
	}-*/;

	public static native void array2Set(JavaScriptObject array, int row,
			int column, String value) /*-{
		array[row][column] = value;
	}-*/;

}
