package com.calnotor.congou.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataColumnClient;
import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.HttpBase;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxGrid;
import com.extjs.gxt.ui.client.Style.LayoutRegion;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.EventType;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.MessageBoxEvent;
import com.extjs.gxt.ui.client.event.TabPanelEvent;
import com.extjs.gxt.ui.client.state.CookieProvider;
import com.extjs.gxt.ui.client.state.StateManager;
import com.extjs.gxt.ui.client.store.Store;
import com.extjs.gxt.ui.client.widget.Component;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.Info;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.menu.MenuItem;
import com.extjs.gxt.ui.client.widget.toolbar.LabelToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.http.client.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The page ("form") every module page is built on: it owns the page's data set and the tables
 * registered by name ("Master", "Detail1".."Detail10"), binds the registered controls and grids to
 * them by their data source name, keeps the command key to service map (setUrlNormal), runs the
 * built-in toolbar commands (buttonClick) and enables, disables or hides toolbar buttons and menu
 * items by their "functype" data.
 *
 * Life cycle: the constructor runs initComponent() (the View builds its widgets, registers them
 * and its tables and calls initNormal/InitValues/ReplaceDataSet itself), InitRight() and
 * afterInitComponent(); whoever opens the page then hands it its parameters with OnGetParams
 * (ModuleChoiceEntry: null, ModuleDialog: the dialog's map); OnAfterFormLoad() follows once the
 * page is built (deferred, so the subclass's own fields are set) and, when the page loads its data
 * at start-up, once that data has arrived.
 */
public class BaseForm extends LayoutContainer {
	private static final String JSON_TYPE = "application/json; charset=utf-8";
	private static final String FUNCTYPE = "functype";
	/** The generic data service the standard command keys go to unless the page maps them. */
	private static final String DEFAULT_SERVICE = "com.calnotor.congou.component.congousys.DataServiceRestImpl.";
	private static final Map<String, String> DEFAULT_METHODS = new HashMap<String, String>();
	static {
		// These are key and method pairs, so the array must have an even length. The keys are
		// lower-case because getUrlNormal looks them up lower-cased, and several keys share one
		// method (locate, filter and query all go to getDataSource).
		String[] keys = { "locate", "getDataSource", "filter", "getDataSource", "query", "getDataSource", "undoall",
				"undoAll", "saveall", "saveData", "export", "exportReport", "print", "printDataResouce", "newsheet",
				"showSheet", "prevsheet", "showSheet", "nextsheet", "showSheet", "delsheet", "delSheet", "checksheet",
				"checkSheet", "lookup", "getLookupData", "sheetlist", "getSheetList", "sheetviewlist",
				"getSheetViewList", "pageing", "getPagingDataTable", "newsheetid", "getNewSheetID", "newserialid",
				"getNewSerialID", "report", "getReportDataResource", "addreport", "addReportDataResouce", "execproc",
				"execProc", "querytreedata", "getTreeViewData", "sysdataset", "execSysDataSet", "execdataset",
				"execDataSet" };
		for (int i = 0; i < keys.length; i += 2)
			DEFAULT_METHODS.put(keys[i], keys[i + 1]);
	}

	/** The table names pages bind to; DetailTableN and MasterTable follow them. */
	public DataTableClient MasterTable;
	public DataTableClient DetailTable1;
	public DataTableClient DetailTable2;
	public DataTableClient DetailTable3;
	public DataTableClient DetailTable4;
	public DataTableClient DetailTable5;
	public DataTableClient DetailTable6;
	public DataTableClient DetailTable7;
	public DataTableClient DetailTable8;
	public DataTableClient DetailTable9;
	public DataTableClient DetailTable10;

	/** Column layouts of the View's grids (handed to new UxGrid(...)). */
	public String MasterInitColumns = "";
	public String DetailGrid1InitColumns = "";
	public String DetailGrid2InitColumns = "";
	public String DetailGrid3InitColumns = "";
	public String DetailGrid4InitColumns = "";
	public String DetailGrid5InitColumns = "";
	public String DetailGrid6InitColumns = "";
	public String DetailGrid7InitColumns = "";
	public String DetailGrid8InitColumns = "";
	public String DetailGrid9InitColumns = "";
	public String DetailGrid10InitColumns = "";

	/** Key field of the page's master table ("" for none). */
	public String KeyFieldName = "";
	/** Whether the page runs as a wizard (step pages). */
	public boolean IsWizard;
	/** A normal (posted) sheet: its bound controls are read-only. */
	public boolean IsNormalSheet;

	/** Sub-module pages hosted by this page (UxModule). */
	@SuppressWarnings("rawtypes")
	public List submoduleList = new ArrayList();

	protected String moduleID = "";
	protected DataSetClient myDataSet = new DataSetClient();
	protected List<Component> controlList = new ArrayList<Component>();
	protected List<Button> buttonList = new ArrayList<Button>();
	protected List<MenuItem> menuItemList = new ArrayList<MenuItem>();
	protected List<UxButton> uxButtonList = new ArrayList<UxButton>();
	protected List<UxGrid> gridList = new ArrayList<UxGrid>();
	/** The parameters the opener handed over (OnGetParams). */
	protected Object formParams;

	// rows copied by copyall/copyselect, pasted by pastedata (shared by all pages)
	private static List<Map<String, Object>> clipboard = new ArrayList<Map<String, Object>>();

	private final Map<String, DataTableClient> tableList = new LinkedHashMap<String, DataTableClient>();
	private final Map<String, String> urlList = new HashMap<String, String>();
	private final LayoutContainer rootPanel;
	private LabelToolItem statusText;
	private ModuleDialog moduleDialog;
	private DataTableClient currentDataTable;
	private UxGrid currentDataGrid;

	private int pageSize = 50;
	/**
	 * getSyncRight returns this value unless a page overrides it. InitRight reads it only in the
	 * constructor, so calling setTabRight later does not apply the rights again.
	 */
	private int tabRight = 7;
	private boolean handleTab;
	private boolean liveGridData;
	private String currentSystemId = "";
	private boolean openRest = true;
	private boolean startupOpenData;
	private boolean serverImport;
	private boolean afterCheckSheetShowNextSheet;
	private boolean afterDeleteSheetShowNextSheet;
	private boolean afterCheckClearCurrentSheet;

	private boolean dataModified;
	private boolean constructing;
	private boolean startupLoading;
	private boolean formLoaded;
	private boolean statusRefreshPending;
	private final List<DataTableClient> watchedTables = new ArrayList<DataTableClient>();
	/**
	 * A single listener instance lets listen(table, false) remove exactly what listen(table, true)
	 * added.
	 */
	private final Listener<BaseEvent> tableListener = new Listener<BaseEvent>() {
		public void handleEvent(BaseEvent be) {
			onTableEvent(be);
		}
	};

	public BaseForm() {
		rootPanel = new LayoutContainer();
		rootPanel.setLayout(new FitLayout());
		// This runs inside the base constructor, before a subclass's fields are set, so an
		// override must not depend on them.
		if (hasStatusBar()) {
			setLayout(new BorderLayout());
			add(rootPanel, new BorderLayoutData(LayoutRegion.CENTER));
			ToolBar statusBar = new ToolBar();
			statusText = new LabelToolItem();
			statusBar.add(statusText);
			add(statusBar, new BorderLayoutData(LayoutRegion.SOUTH, 24));
		} else {
			setLayout(new FitLayout());
			add(rootPanel);
		}
		// While this is set, a GetDataSource started from initComponent counts as a start-up load,
		// and OnAfterFormLoad waits for its reply.
		constructing = true;
		try {
			initComponent();
			InitRight();
			afterInitComponent();
		} finally {
			constructing = false;
		}
		// Deferred so that OnAfterFormLoad runs after the subclass constructor has finished. It is
		// skipped while a start-up load is pending, because that load's callback calls formLoaded
		// instead.
		Scheduler.get().scheduleDeferred(new ScheduledCommand() {
			public void execute() {
				if (!startupLoading)
					formLoaded();
			}
		});
	}

	// ------------------------------------------------------------------ hooks

	/**
	 * Builds the page (Views override it): widgets, their registration, tables and data set.
	 */
	public void initComponent() {
	}

	/**
	 * Called by initComponent before the tables are made; pages map their command keys here
	 * (setUrlNormal).
	 */
	public void initNormal() {
	}

	/**
	 * Runs after initComponent; the base sets the button state from the data state.
	 */
	public void afterInitComponent() {
		CheckSheetButtonStatus();
		refreshStatusBar();
	}

	/**
	 * The framework step after the View wired its listeners: the first registered table and grid
	 * become the current ones of the row commands and the page starts unmodified.
	 */
	public void InitValues() {
		// tableList keeps registration order, so this picks the first table registered.
		if (currentDataTable == null && !tableList.isEmpty())
			currentDataTable = tableList.values().iterator().next();
		if (currentDataGrid == null && !gridList.isEmpty())
			currentDataGrid = gridList.get(0);
		dataModified = false;
	}

	/**
	 * Applies the module's rights (getSyncRight) to the form buttons bound to a right bit: a
	 * button whose bit the module lacks is disabled.
	 */
	public void InitRight() {
		int right = getSyncRight();
		for (UxButton button : uxButtonList) {
			int bit = button.getBindRight();
			// A bit of 0 ties the button to no right. Example: with right 7, a button bound to bit
			// 8 is disabled, while one bound to bit 2 stays as it is. Buttons are only ever
			// disabled here, never enabled.
			if (bit != 0 && (right & bit) == 0)
				button.disable();
		}
	}

	/**
	 * The module's right bits; pages override it.
	 */
	public int getSyncRight() {
		return tabRight;
	}

	/**
	 * The opener's parameters: null when the page is opened as a module, the dialog's map in a
	 * ModuleDialog.
	 */
	public void OnGetParams(Object params) {
		formParams = params;
	}

	/**
	 * The page is built (and its start-up data loaded); pages start their own loading here.
	 */
	public void OnAfterFormLoad() {
	}

	/**
	 * The data of the page changed (isModified: some table has unsaved changes).
	 */
	public void OnEditStatusChanged(boolean isModified) {
	}

	/**
	 * Before the built-in save; false cancels it.
	 */
	public boolean OnBeforeSave() {
		return true;
	}

	/**
	 * After a successful built-in save.
	 */
	public void OnAfterSave() {
	}

	/** A value of table Master was set (DataRowClient.setValue). */
	public void MasterOnSetText(DataEvent e) {
	}

	/** A value of table Detail1 was set. */
	public void Detail1OnSetText(DataEvent e) {
	}

	public void Detail2OnSetText(DataEvent e) {
	}

	public void Detail3OnSetText(DataEvent e) {
	}

	public void Detail4OnSetText(DataEvent e) {
	}

	public void Detail5OnSetText(DataEvent e) {
	}

	public void Detail6OnSetText(DataEvent e) {
	}

	public void Detail7OnSetText(DataEvent e) {
	}

	public void Detail8OnSetText(DataEvent e) {
	}

	public void Detail9OnSetText(DataEvent e) {
	}

	public void Detail10OnSetText(DataEvent e) {
	}

	/**
	 * A button cell of a grid was clicked; btnId is the button id of its column (schema option
	 * 0, e.g. "grid1Btn").
	 */
	public void onGridButtonClicked(String btnId) {
	}

	/**
	 * A tab page of the View's tab panel was selected: the page is laid out again, so the grids
	 * and trees on it take their size.
	 */
	public void OnTabPageChanged(TabPanelEvent be) {
		// A null event or an event without a tab item is ignored.
		TabItem item = be == null ? null : be.getItem();
		if (item != null)
			item.layout(true);
	}

	// ------------------------------------------------------------------ page settings

	public void setModuleID(String moduleID) {
		this.moduleID = moduleID == null ? "" : moduleID;
		refreshStatusBar();
	}

	public String getModuleID() {
		return moduleID;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setTabRight(int tabRight) {
		this.tabRight = tabRight;
	}

	public void setHandleTab(boolean handleTab) {
		this.handleTab = handleTab;
	}

	public void setLiveGridData(boolean liveGridData) {
		this.liveGridData = liveGridData;
	}

	public void setCurrentSystemId(String systemId) {
		currentSystemId = systemId == null ? "" : systemId;
	}

	public String getCurrentSystemId() {
		return currentSystemId;
	}

	public void setOpenRest(boolean openRest) {
		this.openRest = openRest;
	}

	public boolean isOpenRest() {
		return openRest;
	}

	public void setStartupOpenData(boolean startupOpenData) {
		this.startupOpenData = startupOpenData;
	}

	public boolean isStartupOpenData() {
		return startupOpenData;
	}

	public void setServerImport(boolean serverImport) {
		this.serverImport = serverImport;
	}

	public void setAfterCheckSheetShowNextSheet(boolean value) {
		afterCheckSheetShowNextSheet = value;
	}

	public void setAfterDeleteSheetShowNextSheet(boolean value) {
		afterDeleteSheetShowNextSheet = value;
	}

	public void setAfterCheckClearCurrentSheet(boolean value) {
		afterCheckClearCurrentSheet = value;
	}

	/**
	 * The container the View puts its content into.
	 */
	public LayoutContainer getRootPanel() {
		return rootPanel;
	}

	// ------------------------------------------------------------------ tables and data set

	/**
	 * Registers a table under its name ("Detail1"); the name becomes the table's TableName, which
	 * the controls' data source names refer to.
	 */
	public void setTableNormal(String tableName, DataTableClient table) {
		if (tableName == null || table == null)
			return;
		table.TableName = tableName;
		// Names are stored lower-cased, so "Detail1" and "detail1" are the same table. The old
		// entry is removed first because a LinkedHashMap keeps the first position of a reused key;
		// re-registering therefore moves the table to the end of the order.
		String key = tableName.toLowerCase();
		tableList.remove(key);
		tableList.put(key, table);
	}

	/**
	 * A data set of the registered tables, in the order they were registered.
	 */
	public DataSetClient TableList2DataSet() {
		DataSetClient dataSet = new DataSetClient();
		for (DataTableClient table : tableList.values())
			dataSet.addTable(table);
		return dataSet;
	}

	/**
	 * Makes the data set the page's data: MasterTable and DetailTable1..10 point at its tables of
	 * those names, the registered controls and grids are bound to the tables their data source
	 * names, and the page starts unmodified.
	 */
	public void ReplaceDataSet(DataSetClient dataSet) {
		// A null data set becomes an empty one, so myDataSet is never null.
		myDataSet = dataSet == null ? new DataSetClient() : dataSet;
		MasterTable = myDataSet.getTable("Master");
		DetailTable1 = myDataSet.getTable("Detail1");
		DetailTable2 = myDataSet.getTable("Detail2");
		DetailTable3 = myDataSet.getTable("Detail3");
		DetailTable4 = myDataSet.getTable("Detail4");
		DetailTable5 = myDataSet.getTable("Detail5");
		DetailTable6 = myDataSet.getTable("Detail6");
		DetailTable7 = myDataSet.getTable("Detail7");
		DetailTable8 = myDataSet.getTable("Detail8");
		DetailTable9 = myDataSet.getTable("Detail9");
		DetailTable10 = myDataSet.getTable("Detail10");
		// The current table is kept only if the same object is still in the new set; otherwise the
		// first table of the set takes its place.
		if (currentDataTable != null && !contains(myDataSet, currentDataTable))
			currentDataTable = null;
		if (currentDataTable == null)
			currentDataTable = myDataSet.getTable(0);
		// Listeners go onto the new tables before the controls are bound, so changes made while
		// binding already update the status.
		watchTables();
		for (Component control : controlList)
			bindControl(control);
		for (UxGrid grid : gridList)
			bindGrid(grid);
		UpdateDataStatus(myDataSet.isDirty());
	}

	/**
	 * Puts the table into the data set in place of the table of the same TableName or KeyName
	 * (it takes over that TableName, so the same controls show it) and binds it again; a table of
	 * neither name is added.
	 */
	public void ReplaceDataTable(DataTableClient table) {
		if (table == null)
			return;
		DataSetClient dataSet = new DataSetClient();
		boolean replaced = false;
		for (int i = 0; i < myDataSet.getTableCount(); i++) {
			DataTableClient old = myDataSet.getTable(i);
			// Only the first table that matches is replaced, by identity, TableName or KeyName. An
			// empty name matches nothing, so tables without a KeyName are told apart by TableName
			// alone.
			if (!replaced && (old == table || sameName(old.TableName, table.TableName)
					|| sameName(old.KeyName, table.KeyName))) {
				if (old != table) {
					// The new table takes the old TableName so that controls bound by that name
					// show it. It also stays the current table when the old one was current.
					table.TableName = old.TableName;
					if (old == currentDataTable)
						currentDataTable = table;
				}
				dataSet.addTable(table);
				replaced = true;
			} else {
				dataSet.addTable(old);
			}
		}
		if (!replaced)
			dataSet.addTable(table);
		ReplaceDataSet(dataSet);
	}

	public DataSetClient getMyDataSet() {
		return myDataSet;
	}

	/**
	 * The page's data set (the same as getMyDataSet()).
	 */
	public DataSetClient getMainDataSet() {
		return getMyDataSet();
	}

	// ------------------------------------------------------------------ registration

	/**
	 * Registers an edit control or tree; an edit control with a data source shows and edits the
	 * current row of that table.
	 */
	public void addControl(Component control) {
		if (control == null || controlList.contains(control))
			return;
		controlList.add(control);
		bindControl(control);
	}

	/**
	 * Registers a grid; it shows the table its data source names.
	 */
	public void addGrid(UxGrid grid) {
		if (grid == null || gridList.contains(grid))
			return;
		gridList.add(grid);
		grid.addListener(UxGrid.ButtonClickGrid, new Listener<UxGrid.GridButtonEvent>() {
			public void handleEvent(UxGrid.GridButtonEvent be) {
				onGridButtonClicked(be.getButtonId());
			}
		});
		bindGrid(grid);
	}

	/**
	 * Registers a toolbar button; its "functype" data is the command it stands for.
	 */
	public void addButton(Button button) {
		if (button != null && !buttonList.contains(button))
			buttonList.add(button);
	}

	/**
	 * Registers a form button.
	 */
	public void addUxButton(UxButton button) {
		if (button != null && !uxButtonList.contains(button))
			uxButtonList.add(button);
	}

	/**
	 * Registers a menu item; like a toolbar button, its "functype" data is its command.
	 */
	public void addMenuItem(MenuItem item) {
		if (item != null && !menuItemList.contains(item))
			menuItemList.add(item);
	}

	// ------------------------------------------------------------------ buttons by functype

	/**
	 * Enables the registered buttons and menu items of the functype (compared ignoring case).
	 */
	public void enableButton(String funcType) {
		for (Component item : itemsOf(funcType))
			item.enable();
	}

	/**
	 * Disables the registered buttons and menu items of the functype.
	 */
	public void disableButton(String funcType) {
		for (Component item : itemsOf(funcType))
			item.disable();
	}

	/**
	 * Hides the registered buttons and menu items of the functype.
	 */
	public void hideButton(String funcType) {
		for (Component item : itemsOf(funcType))
			item.hide();
	}

	private List<Component> itemsOf(String funcType) {
		List<Component> items = new ArrayList<Component>();
		if (funcType == null)
			return items;
		for (Button button : buttonList) {
			if (funcType.equalsIgnoreCase(functypeOf(button)))
				items.add(button);
		}
		for (MenuItem item : menuItemList) {
			if (funcType.equalsIgnoreCase(functypeOf(item)))
				items.add(item);
		}
		return items;
	}

	private static String functypeOf(Component component) {
		Object value = component.getData(FUNCTYPE);
		return value == null ? null : value.toString();
	}

	/**
	 * The state of the built-in data buttons: save and cancel-all are enabled while there are
	 * unsaved changes, add-row and delete-row while the current table may be edited.
	 */
	public void CheckSheetButtonStatus() {
		boolean dirty = myDataSet.isDirty();
		setButtonEnabled("saveall", dirty);
		setButtonEnabled("undoall", dirty);
		boolean editable = currentDataTable != null && !currentDataTable.ReadOnly;
		setButtonEnabled("addrow", editable);
		setButtonEnabled("delrow", editable);
	}

	private void setButtonEnabled(String funcType, boolean enabled) {
		if (enabled)
			enableButton(funcType);
		else
			disableButton(funcType);
	}

	// ------------------------------------------------------------------ commands

	/**
	 * Maps a command key (query, saveall, sysdataset, ...) to the service it calls.
	 */
	public void setUrlNormal(String key, String serviceName) {
		if (key != null)
			urlList.put(key.toLowerCase(), serviceName);
	}

	/**
	 * The service of a command key: the one the page mapped, else the generic data service's
	 * method for the standard keys (DataServiceRestImpl, e.g. sysdataset -> execSysDataSet), else
	 * null.
	 */
	public String getUrlNormal(String key) {
		if (key == null)
			return null;
		String service = urlList.get(key.toLowerCase());
		// A mapping made by the page takes precedence over the generic service for the same key.
		if (service == null && DEFAULT_METHODS.containsKey(key.toLowerCase()))
			service = DEFAULT_SERVICE + DEFAULT_METHODS.get(key.toLowerCase());
		return service;
	}

	/**
	 * A request carrying the user's token and the page's page size.
	 */
	public ClientData createClientData() {
		return new ClientData(PublicDefine.GetLoginToken(), getModuleID(), "0", String.valueOf(getPageSize()));
	}

	/**
	 * Posts the request JSON to the service (with the wait dialog). The callback gets the reply
	 * text and true when the service answered with return code "0"; otherwise null, false and the
	 * error (the service's message, or the transport error as a text for the user).
	 */
	public void httpExecuteCommand(String serviceName, String json, final DataCallback<String> callback) {
		// The wait dialog is hidden in the callback on every path, including a send that fails at
		// once and a null callback.
		PublicDefine.ShowWait(true);
		HttpBase.httpRequest(RequestBuilder.POST, HttpBase.queryServiceURI(getModuleID(), serviceName), JSON_TYPE, json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success, String message) {
						PublicDefine.ShowWait(false);
						if (callback == null)
							return;
						if (!success) {
							callback.onCallback(null, false, HttpBase.toFriendlyMessage(message));
							return;
						}
						String error;
						try {
							ReturnClientData reply = new ReturnClientData(result);
							// Only return code "0" counts as success; the raw reply text is handed
							// on for the caller to parse.
							if ("0".equals(reply.getReturncode())) {
								callback.onCallback(result, true, "");
								return;
							}
							error = reply.getReturnmsg() == null ? "Json Format error" : reply.getReturnmsg();
						} catch (Exception e) {
							error = e.getMessage() == null ? "Json Format error" : e.getMessage();
						}
						callback.onCallback(null, false, error);
					}
				});
	}

	/**
	 * Runs the system data set sqlId through the "sysdataset" service: the request holds the
	 * condition table named by the id with the parameters as param1..paramN; the callback gets
	 * the reply tables.
	 */
	public void ExecSysDataSet(int sqlId, ArrayList<String> params, final DataCallback<DataSetClient> callback) {
		ClientData request = createClientData();
		request.setPageSize(0);
		ClientCondition condition = request.getConditionTable(String.valueOf(sqlId));
		// Parameters are numbered from 1: ["A", "B"] gives param1=A and param2=B. A null list adds
		// no conditions.
		for (int i = 0; params != null && i < params.size(); i++)
			condition.addCondition("param" + (i + 1), params.get(i));
		httpExecuteCommand(getUrlNormal("sysdataset"), request.toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					callback.onCallback(null, false, message);
					return;
				}
				DataSetClient dataSet;
				try {
					dataSet = JsonConvert.Json2DataSet(result);
				} catch (Exception e) {
					callback.onCallback(null, false, e.getMessage());
					return;
				}
				callback.onCallback(dataSet, true, "");
			}
		});
	}

	/**
	 * Loads the page's tables through the "query" service: tableName "all" (or empty) asks for
	 * every table with a KeyName, otherwise for the table of that TableName or KeyName. The
	 * request has one condition table per table, named by its KeyName, with the fields moduleid,
	 * tablename (the client table name) and, when given, filter. The reply tables are loaded into
	 * the tables of the same KeyName.
	 */
	public void GetDataSource(String tableName, String filter) {
		final List<DataTableClient> tables = new ArrayList<DataTableClient>();
		for (int i = 0; i < myDataSet.getTableCount(); i++) {
			DataTableClient table = myDataSet.getTable(i);
			// Tables without a KeyName are never queried, even when "all" is asked for.
			if (table.KeyName == null || table.KeyName.length() == 0)
				continue;
			if (tableName == null || tableName.length() == 0 || "all".equalsIgnoreCase(tableName)
					|| sameName(table.TableName, tableName) || sameName(table.KeyName, tableName))
				tables.add(table);
		}
		// If nothing matches, no request is sent and startupLoading stays unset, so the deferred
		// OnAfterFormLoad from the constructor still runs.
		if (tables.isEmpty())
			return;
		ClientData request = createClientData();
		for (DataTableClient table : tables) {
			ClientCondition condition = request.getConditionTable(table.KeyName);
			condition.addCondition("moduleid", getModuleID());
			condition.addCondition("tablename", table.TableName);
			if (filter != null && filter.length() > 0)
				condition.addCondition("filter", filter);
		}
		// This is a start-up load if it began in the constructor or before OnAfterFormLoad ran.
		// The finally block below runs OnAfterFormLoad even when the load fails. When several
		// start-up loads are pending, the first reply to arrive runs it.
		final boolean atStartup = constructing || !formLoaded;
		if (atStartup)
			startupLoading = true;
		httpExecuteCommand(getUrlNormal("query"), request.toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				try {
					if (!success) {
						showMessage(message);
						return;
					}
					try {
						// The reply is loaded into the existing tables, so controls and grids stay
						// bound to the same objects.
						JsonConvert.Json2DataSet(myDataSet, result);
					} catch (Exception e) {
						showMessage(e.getMessage());
						return;
					}
					UpdateDataStatus(myDataSet.isDirty());
				} finally {
					if (atStartup) {
						startupLoading = false;
						formLoaded();
					}
				}
			}
		});
	}

	/**
	 * Runs a built-in toolbar command: moduleid (module information), saveall, undoall, undo,
	 * addrow, delrow, filter, export, print, copyall, copyselect, pastedata, exit.
	 */
	public void buttonClick(String funcType) {
		// Commands are compared in lower case; an unknown command only shows the not-available
		// message.
		String command = funcType == null ? "" : funcType.toLowerCase();
		if ("moduleid".equals(command)) {
			showModuleInfo();
		} else if ("saveall".equals(command)) {
			saveAll();
		} else if ("undoall".equals(command)) {
			undoAll();
		} else if ("undo".equals(command)) {
			undo();
		} else if ("addrow".equals(command)) {
			addRow();
		} else if ("delrow".equals(command)) {
			delRow();
		} else if ("filter".equals(command)) {
			filter();
		} else if ("export".equals(command) || "print".equals(command)) {
			exportOrPrint(command);
		} else if ("copyall".equals(command) || "copyselect".equals(command)) {
			copyRows("copyall".equals(command));
		} else if ("pastedata".equals(command)) {
			pasteRows();
		} else if ("exit".equals(command)) {
			closeForm(false);
		} else {
			showMessage(PublicDefine.text("此功能暂未提供", "This function is not available"));
		}
	}

	private void showModuleInfo() {
		String name = getClass().getName();
		// This gives the class name without its package; a name without a dot is shown whole,
		// because lastIndexOf returns -1.
		showMessage(PublicDefine.text("模块编号", "Module") + ": " + getModuleID() + "<br>"
				+ PublicDefine.text("系统", "System") + ": " + getCurrentSystemId() + "<br>"
				+ PublicDefine.text("页面", "Page") + ": " + name.substring(name.lastIndexOf('.') + 1));
	}

	private void saveAll() {
		// No request is sent when nothing has changed, and a false from OnBeforeSave cancels the
		// save without a message.
		if (!myDataSet.isDirty()) {
			showMessage(PublicDefine.text("没有需要保存的修改", "There are no changes to save"));
			return;
		}
		if (!OnBeforeSave())
			return;
		httpSaveData(getUrlNormal("saveall"));
	}

	/**
	 * Saves the changed tables (getSaveData) through the service; after success the reply's tables
	 * are loaded into the tables of the same KeyName (e.g. the saved rows with their new keys), the
	 * changes are committed and OnAfterSave runs.
	 */
	public void httpSaveData(String url) {
		ClientData request = getSaveData();
		DataRestService.saveData(myDataSet, getModuleID(), url, request.toJSONString(), new DataCallback<DataSetClient>() {
			public void onCallback(DataSetClient result, boolean success, String message) {
				if (!success) {
					showMessage(PublicDefine.text("保存失败", "Saving failed")
							+ (message == null || message.length() == 0 ? "!" : ": " + message));
					return;
				}
				// Changes are committed before UpdateDataStatus(false) so that the data set's
				// dirty state agrees with the status. The buttons are checked again after
				// OnAfterSave because that hook may change data.
				myDataSet.commitChanges();
				UpdateDataStatus(false);
				OnAfterSave();
				CheckSheetButtonStatus();
				refreshStatusBar();
				showMsnMessage(PublicDefine.text("提示", "Info"), PublicDefine.text("保存成功!", "Saved."));
			}
		});
	}

	/**
	 * A request with every table of the data set that has unsaved changes (all its rows, with
	 * their STATUSFLAG and original values).
	 */
	public ClientData getSaveData() {
		ClientData request = createClientData();
		request.setPageSize(0);
		for (int i = 0; i < myDataSet.getTableCount(); i++) {
			DataTableClient table = myDataSet.getTable(i);
			// Only tables with unsaved changes are sent.
			if (table.isDirty())
				request.setTableClient(table);
		}
		return request;
	}

	private void undoAll() {
		if (!myDataSet.isDirty())
			return;
		MessageBox.confirm(PublicDefine.text("提示", "Info"),
				PublicDefine.text("确定取消全部修改吗？", "Discard all changes?"), new Listener<MessageBoxEvent>() {
					public void handleEvent(MessageBoxEvent be) {
						// Only the Yes button discards the changes; closing the box keeps them.
						if (be.getButtonClicked() != null && Dialog.YES.equals(be.getButtonClicked().getItemId())) {
							myDataSet.rejectChanges();
							UpdateDataStatus(false);
						}
					}
				});
	}

	private void filter() {
		MessageBox.prompt(PublicDefine.text("查找", "Find"), PublicDefine.text("查找条件", "Filter"),
				new Listener<MessageBoxEvent>() {
					public void handleEvent(MessageBoxEvent be) {
						// The filter is trimmed. Without a current table, every queried table gets
						// the filter.
						if (be.getButtonClicked() != null && Dialog.OK.equals(be.getButtonClicked().getItemId()))
							GetDataSource(currentDataTable == null ? "all" : currentDataTable.TableName,
									be.getValue() == null ? "" : be.getValue().trim());
					}
				});
	}

	// export / print: the service gets the current table's query condition and answers with the
	// address of the file (othermsg), which is offered for download (export) or opened (print).
	private void exportOrPrint(final String command) {
		ClientData request = createClientData();
		request.setPageSize(0);
		DataTableClient table = currentDataTable;
		if (table != null) {
			// The condition is named by the KeyName, or by the TableName when there is none.
			// Without a current table, the request carries no condition at all.
			ClientCondition condition = request.getConditionTable(nameOf(table));
			condition.addCondition("moduleid", getModuleID());
			condition.addCondition("tablename", table.TableName);
		}
		httpExecuteCommand(getUrlNormal(command), request.toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage(message);
					return;
				}
				String url = new ReturnClientData(result).getOthermsg();
				if (url == null || url.length() == 0) {
					showMessage(PublicDefine.text("服务没有返回文件", "The service returned no file"));
				} else if ("print".equals(command)) {
					com.google.gwt.user.client.Window.open(url, "_blank", "");
				} else {
					// The download is offered as "<module id>.xls", e.g. "1001.xls".
					new UxDownLoadDialog(PublicDefine.text("导出", "Export"), getModuleID() + ".xls", 350, 80, url, null);
				}
			}
		});
	}

	private void copyRows(boolean all) {
		// copyall takes every row of the current table; copyselect takes the selected rows, or the
		// current row when none is selected.
		List<DataRowClient> rows = all ? (currentDataTable == null ? new ArrayList<DataRowClient>()
				: currentDataTable.getRows()) : selectedRows();
		List<Map<String, Object>> copied = new ArrayList<Map<String, Object>>();
		for (DataRowClient row : rows) {
			// Deleted rows are not copied.
			if (row == null || row.isDeleted())
				continue;
			Map<String, Object> values = new HashMap<String, Object>();
			DataTableClient table = row.getDataTable();
			for (int c = 0; table != null && c < table.getColumnCount(); c++) {
				String column = table.getColumn(c).getColumnName();
				// Column names are stored lower-case so that pasting matches columns ignoring
				// case.
				values.put(column.toLowerCase(), row.getValue(column));
			}
			copied.add(values);
		}
		// The clipboard is static and replaced as a whole, so rows copied on one page can be
		// pasted on another, matched by column name.
		clipboard = copied;
		showMsnMessage(PublicDefine.text("提示", "Info"),
				PublicDefine.text("已复制 " + copied.size() + " 行", copied.size() + " rows copied"));
	}

	private void pasteRows() {
		DataTableClient table = currentDataTable;
		if (table == null || table.ReadOnly || clipboard.isEmpty())
			return;
		for (Map<String, Object> values : clipboard) {
			DataRowClient row = table.newRow();
			for (int c = 0; c < table.getColumnCount(); c++) {
				DataColumnClient column = table.getColumn(c);
				String name = column.getColumnName().toLowerCase();
				// Key columns are not pasted, so each new row keeps the key that newRow gave it.
				// Columns missing from the copied rows keep their defaults.
				if (values.containsKey(name) && !column.getIsKey())
					row.setValue(column.getColumnName(), values.get(name));
			}
		}
	}

	// ------------------------------------------------------------------ row commands

	/**
	 * The table addRow, delRow and undo work on.
	 */
	public void setCurrentDataTable(DataTableClient table) {
		currentDataTable = table;
	}

	/**
	 * The grid whose selected rows delRow and undo work on.
	 */
	public void setCurrentDataGrid(UxGrid grid) {
		currentDataGrid = grid;
	}

	/**
	 * Appends a new row (with the columns' default values) to the current table and makes it the
	 * current row; nothing while the table is read-only.
	 */
	public void addRow() {
		DataTableClient table = currentDataTable;
		if (table == null || table.ReadOnly)
			return;
		table.newRow();
	}

	/**
	 * Marks the selected rows of the current grid (the current row when none is selected) of the
	 * current table deleted; rows never saved leave the table. Nothing while the table is
	 * read-only.
	 */
	public void delRow() {
		DataTableClient table = currentDataTable;
		if (table == null || table.ReadOnly)
			return;
		for (DataRowClient row : selectedRows())
			table.deleteRow(row);
	}

	/**
	 * Undoes the changes of the selected rows of the current grid (the current row when none is
	 * selected) of the current table: inserted rows leave the table, modified and deleted rows get
	 * their loaded values back.
	 */
	public void undo() {
		DataTableClient table = currentDataTable;
		if (table == null)
			return;
		for (DataRowClient row : selectedRows())
			table.rejectRow(row);
	}

	// selected rows of the current grid when it shows the current table, else the current row
	private List<DataRowClient> selectedRows() {
		List<DataRowClient> rows = new ArrayList<DataRowClient>();
		DataTableClient table = currentDataTable;
		if (table == null)
			return rows;
		// The grid's selection is used only when that grid shows the current table; otherwise the
		// rows would belong to another table.
		if (currentDataGrid != null && currentDataGrid.getDataTable() == table) {
			List<DataRowClient> selected = currentDataGrid.getSelectedRow();
			if (selected != null)
				rows.addAll(selected);
		}
		// When nothing is selected, the current row is used; the result is empty when there is no
		// current row either.
		if (rows.isEmpty() && table.getCurrentRow() != null)
			rows.add(table.getCurrentRow());
		return rows;
	}

	// ------------------------------------------------------------------ data status

	/**
	 * Sets whether the page has unsaved changes and tells the page (OnEditStatusChanged), the
	 * built-in buttons and the status bar.
	 */
	public void UpdateDataStatus(boolean modified) {
		dataModified = modified;
		OnEditStatusChanged(modified);
		CheckSheetButtonStatus();
		refreshStatusBar();
	}

	/**
	 * Shows the module id, the data state and the current table's row count in the status bar
	 * (DetailForm and SheetForm pages have one).
	 */
	public void refreshStatusBar() {
		// Pages without a status bar skip this.
		if (statusText == null)
			return;
		StringBuilder text = new StringBuilder();
		text.append(PublicDefine.text("模块", "Module")).append(": ").append(getModuleID());
		if (currentDataTable != null)
			text.append("&nbsp;&nbsp;").append(PublicDefine.text("记录数", "Rows")).append(": ")
					.append(currentDataTable.getRowCount());
		if (dataModified)
			text.append("&nbsp;&nbsp;").append(PublicDefine.text("已修改", "Modified"));
		statusText.setLabel(text.toString());
	}

	/**
	 * Whether the form shows a status bar under its content.
	 */
	protected boolean hasStatusBar() {
		return false;
	}

	private void watchTables() {
		// The old tables are unhooked first, so a table kept across ReplaceDataSet does not get a
		// second listener and every event is not handled twice.
		for (DataTableClient table : watchedTables)
			listen(table, false);
		watchedTables.clear();
		for (int i = 0; i < myDataSet.getTableCount(); i++) {
			DataTableClient table = myDataSet.getTable(i);
			listen(table, true);
			watchedTables.add(table);
		}
	}

	private void listen(DataTableClient table, boolean on) {
		EventType[] types = { DataTableClient.FieldChanged, Store.Add, Store.Remove, Store.Update, Store.Clear,
				Store.DataChanged };
		for (EventType type : types) {
			if (on)
				table.addListener(type, tableListener);
			else
				table.removeListener(type, tableListener);
		}
	}

	private void onTableEvent(BaseEvent be) {
		// Only FieldChanged events carry a value change that is passed on to the page's OnSetText
		// hooks; every event type refreshes the status.
		if (be.getType() == DataTableClient.FieldChanged && be instanceof DataEvent) {
			DataEvent event = (DataEvent) be;
			Object source = event.getSource();
			if (source instanceof DataTableClient)
				fireSetText(((DataTableClient) source).TableName, event);
		}
		// the status follows after the whole change (a load adds many rows)
		if (!statusRefreshPending) {
			// Many events in one change, such as a load, lead to a single deferred status update.
			// The flag is cleared before the update so later changes schedule a new one.
			statusRefreshPending = true;
			Scheduler.get().scheduleDeferred(new ScheduledCommand() {
				public void execute() {
					statusRefreshPending = false;
					UpdateDataStatus(myDataSet.isDirty());
				}
			});
		}
	}

	private void fireSetText(String tableName, DataEvent event) {
		// Table names are matched ignoring case; tables with other names have no OnSetText hook.
		String name = tableName == null ? "" : tableName.toLowerCase();
		if ("master".equals(name))
			MasterOnSetText(event);
		else if ("detail1".equals(name))
			Detail1OnSetText(event);
		else if ("detail2".equals(name))
			Detail2OnSetText(event);
		else if ("detail3".equals(name))
			Detail3OnSetText(event);
		else if ("detail4".equals(name))
			Detail4OnSetText(event);
		else if ("detail5".equals(name))
			Detail5OnSetText(event);
		else if ("detail6".equals(name))
			Detail6OnSetText(event);
		else if ("detail7".equals(name))
			Detail7OnSetText(event);
		else if ("detail8".equals(name))
			Detail8OnSetText(event);
		else if ("detail9".equals(name))
			Detail9OnSetText(event);
		else if ("detail10".equals(name))
			Detail10OnSetText(event);
	}

	// ------------------------------------------------------------------ binding

	/**
	 * The table of the data source name (a TableName of the data set, ignoring case), or null
	 * ("none", "", unknown names).
	 */
	private DataTableClient getTableByDataSource(String dataSource) {
		// "none" is recognised in any letter case.
		if (dataSource == null || dataSource.length() == 0 || "none".equalsIgnoreCase(dataSource))
			return null;
		return myDataSet.getTable(dataSource);
	}

	// an edit control shows the table its data source names (none: unbound)
	private void bindControl(Component control) {
		if (control instanceof UxBaseEdit) {
			UxBaseEdit edit = (UxBaseEdit) control;
			edit.setDataTable(getTableByDataSource(edit.getDataSource()));
		}
	}

	private void bindGrid(UxGrid grid) {
		DataTableClient table = getTableByDataSource(grid.getDataSource());
		// The table is set only when it changes, but a null table is always set again so the grid
		// is left unbound.
		if (grid.getDataTable() != table || table == null)
			grid.setDataTable(table);
	}

	/**
	 * Makes the grids save and restore their column layout (widths, hidden columns, sorting) in
	 * the browser's cookies, per module and grid.
	 */
	public void initGridLayout() {
		// A cookie provider is installed only when none is set, and it is shared by every page.
		if (StateManager.get().getProvider() == null)
			StateManager.get().setProvider(new CookieProvider(null, null, null, false));
		for (UxGrid grid : gridList) {
			// Example: module "1001" and grid id "grid1" give the state id
			// "gridlayout_1001_grid1", so each module keeps its own layout per grid.
			grid.grid.setStateId("gridlayout_" + getModuleID() + "_" + grid.getId());
			grid.grid.setStateful(true);
		}
	}

	// ------------------------------------------------------------------ messages and closing

	/**
	 * Shows a message the user confirms.
	 */
	public void showMessage(String message) {
		MessageBox.alert(PublicDefine.text("提示", "Info"), message == null ? "" : message, null);
	}

	/**
	 * Shows a short notice that goes away by itself.
	 */
	public void showMsnMessage(String title, String message) {
		Info.display(title == null ? "" : title, message == null ? "" : message);
	}

	/**
	 * Closes the page: PublicDefine.IsCloseOK tells the opener whether it closed with OK. In a
	 * ModuleDialog the dialog closes (and tells its listener); otherwise the portal closes the
	 * page's tab.
	 */
	public void closeForm(boolean ok) {
		// This is set before the dialog hides, so a listener of the dialog already sees the
		// result.
		PublicDefine.IsCloseOK = ok;
		if (moduleDialog != null)
			moduleDialog.hide();
		else
			closeCurrentPage();
	}

	/**
	 * The dialog the page is shown in (set by ModuleDialog).
	 */
	void setModuleDialog(ModuleDialog dialog) {
		moduleDialog = dialog;
	}

	/**
	 * This does nothing unless the host page defines a closeCurrentPage function.
	 */
	private static native void closeCurrentPage() /*-{
		if (typeof $wnd.closeCurrentPage == "function")
			$wnd.closeCurrentPage();
	}-*/;

	// ------------------------------------------------------------------ helpers

	private void formLoaded() {
		// OnAfterFormLoad runs at most once per page.
		if (formLoaded)
			return;
		formLoaded = true;
		OnAfterFormLoad();
	}

	private static boolean contains(DataSetClient dataSet, DataTableClient table) {
		for (int i = 0; i < dataSet.getTableCount(); i++) {
			if (dataSet.getTable(i) == table)
				return true;
		}
		return false;
	}

	private static boolean sameName(String a, String b) {
		// An empty or null name never equals anything, not even another empty name.
		return a != null && b != null && a.length() > 0 && a.equalsIgnoreCase(b);
	}

	private static String nameOf(DataTableClient table) {
		return table.KeyName == null || table.KeyName.length() == 0 ? table.TableName : table.KeyName;
	}
}
