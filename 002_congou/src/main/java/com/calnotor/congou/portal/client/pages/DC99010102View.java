/*
 * Builds a GXT page, module 99010102, for maintaining a tree of scene groups and the functions
 * assigned to each. The page has a tree on the left and an edit form for the current node. Below
 * the form sit a "selected functions" grid, a column of arrow buttons, and an "available
 * functions" grid with its own query bar. initComponent runs in a fixed order: it sets page
 * options, builds and nests every widget, registers the widgets with ModulePageBase through the
 * add* calls, registers five client table schemas (Detail1 to Detail5) through InitTable0 to
 * InitTable4, wires listeners in InitDelegate and finally loads data. Toolbar clicks are turned
 * into fixed function-type strings and sent to TB1OnToolButtonClick(String) or
 * TB2OnToolButtonClick(String). Every named handler declared here has an empty body.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxComboBox;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.portal.client.scene.ModulePageBase;
import com.extjs.gxt.ui.client.Style.LayoutRegion;
import com.extjs.gxt.ui.client.Style.Scroll;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * Every widget is a protected field assigned only inside initComponent, so each is null until that
 * method runs. The add* registrations and InitDelegate dereference these fields, so they must stay
 * after the construction code.
 */
public class DC99010102View extends ModulePageBase{
	/**
	 * Top-level BorderLayout container, attached to getRootPanel(). All other widgets nest under
	 * it through UxPanel1 in its CENTER region.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel3;
	protected UxPanel UxPanel5;
	protected UxPanel UxPanel6;
	protected UxContentPanel UxContentPanel4;
	/**
	 * Grid of functions available for assignment, in the right-most panel below the query bar. It
	 * is built from DetailGrid3InitColumns and bound to data source detail3.
	 */
	protected UxGrid UxGrid1;
	protected UxPanel UxPanel8;
	protected UxButton btnClear;
	protected UxButton btnSubmit;
	/**
	 * The three query inputs in UxPanel8 (this combo and the name and code fields) all bind to
	 * data source detail5. InitTable4 registers a Detail5 schema whose columns MODULECODE,
	 * MODULENAME and MODULETYPEID match their field names.
	 */
	protected UxDBComboBox dcmbMODULETYPEID;
	protected UxTextField txtMODULENAME;
	protected UxTextField txtMODULECODE;
	protected UxPanel UxPanel7;
	protected UxButton btnDel;
	protected UxButton btnAdd;
	protected UxContentPanel UxContentPanel3;
	protected UxPanel UxPanel9;
	/**
	 * Grid of functions already assigned to the current scene group, built from
	 * DetailGrid2InitColumns and bound to detail2. TB2, declared next, sits above it with up, down
	 * and undo buttons.
	 */
	protected UxGrid UxGrid2;
	protected ToolBar TB2;
	protected Button TB2_1;
	protected Button TB2_2;
	protected Button TB2_3;
	protected UxContentPanel UxContentPanel2;
	protected UxPanel UxPanel4;
	/**
	 * UxLabel16 through UxLabel22 are red "*" captions, each 12 px wide, placed immediately left
	 * of six form fields. None of them has a field name, and all use data source "none".
	 */
	protected UxLabel UxLabel16;
	/**
	 * The form inputs from here to txtGROUPCODE bind to data source detail1. Their field names are
	 * lower-case forms of columns in the portal.modulegroup schema that InitTable0 registers as
	 * Detail1.
	 */
	protected UxComboBox cmbSTATUS;
	protected UxLabel UxLabel17;
	protected UxLabel UxLabel18;
	protected UxTextField txtSELFCODE;
	protected UxComboBox cmbTREELEVEL1;
	protected UxLabel UxLabel19;
	protected UxLabel UxLabel20;
	protected UxTextField txtGROUPSCODE;
	protected UxLabel UxLabel22;
	protected UxTextField txtSPATH;
	protected UxTextField txtGROUPDESC;
	protected UxTextField txtGROUPSNAME;
	protected UxTextField txtGROUPNAME;
	protected UxTextField txtGROUPCODE;
	protected UxContentPanel UxContentPanel1;
	/**
	 * Tree in the left panel. InitDelegate subscribes only its ClickNode event.
	 */
	protected UxTreeView UxTreeView1;
	/**
	 * Main toolbar across the top of the page. InitDelegate routes TB1_1 to TB1_8 to
	 * TB1OnToolButtonClick(String). TB1_13 instead gets its own listener inside initComponent.
	 */
	protected ToolBar TB1;
	protected Button TB1_1;
	protected Button TB1_2;
	protected Button TB1_3;
	protected Button TB1_4;
	protected Button TB1_5;
	protected Button TB1_6;
	protected Button TB1_7;
	protected Button TB1_8;
	protected Button TB1_13;
	/**
	 * Scratch holder for schema JSON, shared by the InitTable methods. Each one overwrites it and
	 * passes it straight to DataTableClient.createNormal, so after initComponent it holds the
	 * Detail5 text, and nothing else in this class reads it.
	 */
	String jsonTable;

	@Override
	public void initComponent() {
		// Must come first because getModuleID() later becomes the caption of TB1_13. If this line
		// moved below that construction, the button would show whatever getModuleID() returned
		// before.
		setModuleID("99010102");

		KeyFieldName = "";

		// Each InitTable method calls getPageSize() when it creates its DataTableClient. All five
		// tables get 50 rows per page only because this line runs before InitTable0.
		setPageSize(50);

		setTabRight(7);
		
		setHandleTab(false);

		IsWizard = false;

		setLiveGridData(false);

		
		setCurrentSystemId("MDM");

		// isOpenRest() is checked near the end of initComponent. With true,
		// ReplaceDataSet(TableList2DataSet()) runs once all five tables are registered.
		setOpenRest(true);


		// setStartupOpenData(false) is called again further down, before isStartupOpenData() is
		// checked. The final GetDataSource("all", "") call is therefore decided by that later
		// call, not by this one.
		setStartupOpenData(true);
		
		
		MasterInitColumns = "";
		
		// Column list as JSON, with keys cn, cp, wd and nu on each entry. The cn values are the
		// fifteen Detail1 columns from InitTable0, lower-cased and in the same order, from groupid
		// to entid; the cp captions repeat the schema's captions.
		DetailGrid1InitColumns = "{columns:[{cn:'groupid',cp:'场景代码',wd:160,nu:'1'},{cn:'groupcode',cp:'场景编码',wd:240,nu:'0'},{cn:'groupname',cp:'场景名称',wd:800,nu:'2'},{cn:'groupscode',cp:'场景简码',wd:240,nu:'2'},{cn:'groupsname',cp:'场景简称',wd:800,nu:'2'},{cn:'groupdesc',cp:'场景描述',wd:2032,nu:'2'},{cn:'modulelevelid',cp:'模块层级',wd:160,nu:'1'},{cn:'parentid',cp:'上级代码',wd:160,nu:'0'},{cn:'treelevel',cp:'层级',wd:80,nu:'0'},{cn:'lastflag',cp:'是否末级',wd:64,nu:'1'},{cn:'spath',cp:'查询路经',wd:800,nu:'0'},{cn:'selfcode',cp:'上级编码',wd:64,nu:'0'},{cn:'status',cp:'状态',wd:40,nu:'2'},{cn:'sortno',cp:'序号',wd:160,nu:'2'},{cn:'entid',cp:'企业代码',wd:160,nu:'2'}]}";
		
		// Two columns, modulecode and modulename. UxGrid2 is constructed from this string, so it
		// must be assigned before that construction below.
		DetailGrid2InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
		
		// Same text as DetailGrid2InitColumns. UxGrid1 is built from this one, so both function
		// grids show the same two columns; editing one string changes only its own grid.
		DetailGrid3InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
		
		// Six columns matching, in order, the Detail4 schema from InitTable3: groupcode,
		// groupname, selfcode, groupid, treelevel and sortno.
		DetailGrid4InitColumns = "{columns:[{cn:'groupcode',cp:'场景编码',wd:240,nu:'1'},{cn:'groupname',cp:'场景名称',wd:800,nu:'1'},{cn:'selfcode',cp:'上级编码',wd:160,nu:'0'},{cn:'groupid',cp:'场景代码',wd:160,nu:'1'},{cn:'treelevel',cp:'层级',wd:80,nu:'0'},{cn:'sortno',cp:'序号',wd:160,nu:'2'}]}";
		
		// Three columns matching the Detail5 query schema from InitTable4, including moduletypeid,
		// which that schema defines as a DBComboBox.
		DetailGrid5InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'2'},{cn:'modulename',cp:'功能名称',wd:160,nu:'2'},{cn:'moduletypeid',cp:'功能分类',wd:160,nu:'2'}]}";
		
		DetailGrid6InitColumns = "";
		
		DetailGrid7InitColumns = "";
		
		DetailGrid8InitColumns = "";
		
		DetailGrid9InitColumns = "";
		
		DetailGrid10InitColumns = "";
		// Construction goes outside-in: each container is created and attached to its parent
		// before its children. Resulting nesting: TB1 runs across the top. Under it, the tree
		// panel is WEST 260. To the right, the basic-info form is NORTH 110 above three columns:
		// selected functions (WEST 333), the arrow buttons (WEST 86) and available functions
		// filling the remaining CENTER.
		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		UxPanel1.setOrgWidth(1024);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new BorderLayout());
		// CENTER with zero margins, so UxPanel1 fills contentPanel. TB1 is later added to UxPanel1
		// itself as its NORTH region, not to contentPanel.
		BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0,0,0,0));
		contentPanel.add(UxPanel1, UxPanel1data);
		// UxPanel2 fills UxPanel1 below TB1 and holds the tree panel at WEST with UxPanel3 in
		// CENTER.
		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(1);
		UxPanel2.setOrgWidth(1024);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new BorderLayout());
		BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0,0,0,0));
		UxPanel1.add(UxPanel2, UxPanel2data);
		// UxPanel3 takes the area right of the tree. The form panel UxContentPanel2 goes in its
		// NORTH and UxPanel5 in its CENTER.
		UxPanel3 = new UxPanel();
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(1);
		UxPanel3.setOrgWidth(764);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new BorderLayout());
		BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0,0,0,0));
		UxPanel2.add(UxPanel3, UxPanel3data);
		// UxPanel5 splits the area under the form: selected functions (UxContentPanel3) at WEST
		// and UxPanel6 in CENTER.
		UxPanel5 = new UxPanel();
		UxPanel5.setId("UxPanel5");
		UxPanel5.setIsQueryPanel(false);
		UxPanel5.setTabIndex(1);
		UxPanel5.setOrgWidth(764);
		UxPanel5.setSubWidgetAutoResize(false);
		UxPanel5.setScrollMode(Scroll.NONE);
		UxPanel5.setBorders(false);
		UxPanel5.setLayout(new BorderLayout());
		BorderLayoutData UxPanel5data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel5data.setMargins(new Margins(0,0,0,0));
		UxPanel3.add(UxPanel5, UxPanel5data);
		// UxPanel6 holds the arrow-button column UxPanel7 at WEST and the available-functions
		// panel UxContentPanel4 in CENTER.
		UxPanel6 = new UxPanel();
		UxPanel6.setId("UxPanel6");
		UxPanel6.setIsQueryPanel(false);
		UxPanel6.setTabIndex(1);
		UxPanel6.setOrgWidth(431);
		UxPanel6.setSubWidgetAutoResize(false);
		UxPanel6.setScrollMode(Scroll.NONE);
		UxPanel6.setBorders(false);
		UxPanel6.setLayout(new BorderLayout());
		BorderLayoutData UxPanel6data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel6data.setMargins(new Margins(0,0,0,0));
		UxPanel5.add(UxPanel6, UxPanel6data);
		// Headed "可选功能" (available functions). It contains the query bar UxPanel8 at NORTH 60 and
		// UxGrid1 in CENTER.
		UxContentPanel4 = new UxContentPanel();
		UxContentPanel4.setId("UxContentPanel4");
		UxContentPanel4.setHeading("可选功能");
		UxContentPanel4.setIsQueryPanel(false);
		UxContentPanel4.setTabIndex(1);
		UxContentPanel4.setOrgWidth(345);
		UxContentPanel4.setHeaderVisible(true);
		UxContentPanel4.setScrollMode(Scroll.NONE);
		UxContentPanel4.setBorders(false);
		UxContentPanel4.setCollapsible(false);
		UxContentPanel4.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel4data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel4data.setMargins(new Margins(0,0,0,0));
		UxPanel6.add(UxContentPanel4, UxContentPanel4data);
		// The column JSON goes to the constructor, so DetailGrid3InitColumns has to be set before
		// this line, as it is near the top of initComponent.
		UxGrid1 = new UxGrid(DetailGrid3InitColumns);
		UxGrid1.setId("UxGrid1");
		UxGrid1.setDataSource("detail3");
		UxGrid1.setShowRowNumber(true);
		UxGrid1.setShowSelector(true);
		UxGrid1.setDoubleClickShowEditForm(true);
		// The grid shows row numbers and a selector column and selects its first row after data
		// arrives. UxGrid2 below uses the same settings.
		UxGrid1.setAutoSelectFirstRow(true);
		UxGrid1.setCanShowEditForm(false);
		UxGrid1.setTabIndex(2);
		UxGrid1.setDisableEditStatusColor(false);
		UxGrid1.setEventSelector(false);
		UxGrid1.setAggregationRow(false);
		BorderLayoutData UxGrid1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel4.add(UxGrid1, UxGrid1data);
		UxPanel8 = new UxPanel();
		UxPanel8.setId("UxPanel8");
		UxPanel8.setIsQueryPanel(false);
		UxPanel8.setTabIndex(1);
		UxPanel8.setOrgWidth(345);
		UxPanel8.setSubWidgetAutoResize(false);
		UxPanel8.setScrollMode(Scroll.NONE);
		UxPanel8.setBorders(false);
		// AbsoluteLayout places each child at a fixed pixel offset given by AbsoluteData(x, y).
		// The two rows sit at y=5 and y=31: 24 px fields plus a 2 px gap. They fit the 60 px NORTH
		// region because 31 + 26 = 57.
		UxPanel8.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel8data = new BorderLayoutData(LayoutRegion.NORTH,60);
		UxPanel8data.setMargins(new Margins(0,0,0,0));
		// Split on a BorderLayout region adds a draggable divider, so the user can resize the
		// query bar against the grid.
		UxPanel8data.setSplit(true);
		UxContentPanel4.add(UxPanel8, UxPanel8data);
		// Reset button at x=265, just right of btnSubmit (179 + 80 px width + 6 px gap). Tab index
		// 4 makes it the last stop after code, name, type and search (0 to 3).
		btnClear = new UxButton();
		btnClear.setId("btnClear");
		btnClear.setWidth(74);
		btnClear.setHeight(26);
		btnClear.setCaption("重置条件");
		btnClear.setToolTip("");
		btnClear.setIconCls("");
		btnClear.setButtonType("none");
		btnClear.setLabelAlign("left");
		btnClear.setLabelFontSize(13);
		btnClear.setLabelColor("#000000");
		btnClear.setLabelFontBold(false);
		btnClear.setTabIndex(4);
		btnClear.setBindRight(0);
		UxPanel8.add(btnClear, new AbsoluteData(265,31));
		// Search button at x=179, directly under the type combo, so the two share a column.
		btnSubmit = new UxButton();
		btnSubmit.setId("btnSubmit");
		btnSubmit.setWidth(80);
		btnSubmit.setHeight(26);
		btnSubmit.setCaption("开始查询");
		btnSubmit.setToolTip("");
		btnSubmit.setIconCls("");
		btnSubmit.setButtonType("none");
		btnSubmit.setLabelAlign("left");
		btnSubmit.setLabelFontSize(13);
		btnSubmit.setLabelColor("#000000");
		btnSubmit.setLabelFontBold(false);
		btnSubmit.setTabIndex(3);
		btnSubmit.setBindRight(0);
		UxPanel8.add(btnSubmit, new AbsoluteData(179,31));
		// Type filter combo. It loads its choices from runtime.generic.getDictInfo, the same
		// RestURL that the Detail5 schema in InitTable4 gives for MODULETYPEID, alongside KeyName
		// MODULETYPE.
		dcmbMODULETYPEID = new UxDBComboBox();
		dcmbMODULETYPEID.setId("dcmbMODULETYPEID");
		dcmbMODULETYPEID.setWidth(160);
		dcmbMODULETYPEID.setHeight(24);
		dcmbMODULETYPEID.setFieldName("moduletypeid");
		dcmbMODULETYPEID.setDataSource("detail5");
		dcmbMODULETYPEID.setCaption("分类：");
		dcmbMODULETYPEID.setLabelWidth(45);
		dcmbMODULETYPEID.setValue("");
		dcmbMODULETYPEID.setIsRequire(false);
		dcmbMODULETYPEID.setReadOnly(false);
		dcmbMODULETYPEID.setLabelIsVisible(true);
		dcmbMODULETYPEID.setLabelAlign("left");
		dcmbMODULETYPEID.setLabelFontSize(12);
		dcmbMODULETYPEID.setLabelColor("#000000");
		dcmbMODULETYPEID.setLabelFontBold(false);
		dcmbMODULETYPEID.setEditAlign("left");
		dcmbMODULETYPEID.setEditFontSize(12);
		dcmbMODULETYPEID.setEditColor("#000000");
		dcmbMODULETYPEID.setEditFontBold(false);
		dcmbMODULETYPEID.setAfterLoadSetFirstValue(false);
		dcmbMODULETYPEID.setInclude(false);
		// Not editable and forceSelection true, so the combo accepts only a value picked from its
		// loaded list, never free text.
		dcmbMODULETYPEID.setEditable(false);
		dcmbMODULETYPEID.setForceSelection(true);
		dcmbMODULETYPEID.setBindingStore(false);
		dcmbMODULETYPEID.setTabIndex(2);
		dcmbMODULETYPEID.setKeyName("");
		dcmbMODULETYPEID.setInitValueUrl("runtime.generic.getDictInfo");
		dcmbMODULETYPEID.setInitPostData("");
		dcmbMODULETYPEID.setInitRest(false);
		UxPanel8.add(dcmbMODULETYPEID, new AbsoluteData(179,5));
		// Name filter at (3,31), directly under the code filter at (3,5). Both are 172 px wide
		// with 45 px labels, which leaves the second column free at x=179.
		txtMODULENAME = new UxTextField();
		txtMODULENAME.setId("txtMODULENAME");
		txtMODULENAME.setWidth(172);
		txtMODULENAME.setHeight(24);
		txtMODULENAME.setFieldName("modulename");
		txtMODULENAME.setDataSource("detail5");
		txtMODULENAME.setCaption("名称：");
		txtMODULENAME.setLabelWidth(45);
		txtMODULENAME.setValue("");
		txtMODULENAME.setIsRequire(false);
		txtMODULENAME.setReadOnly(false);
		txtMODULENAME.setIsNumber(false);
		txtMODULENAME.setLabelIsVisible(true);
		txtMODULENAME.setLabelAlign("left");
		txtMODULENAME.setLabelFontSize(12);
		txtMODULENAME.setLabelColor("#000000");
		txtMODULENAME.setLabelFontBold(false);
		txtMODULENAME.setEditAlign("left");
		txtMODULENAME.setEditFontSize(12);
		txtMODULENAME.setEditColor("#000000");
		txtMODULENAME.setEditFontBold(false);
		txtMODULENAME.setInclude(false);
		txtMODULENAME.setTabIndex(1);
		txtMODULENAME.setIsPassword(false);
		UxPanel8.add(txtMODULENAME, new AbsoluteData(3,31));
		// Code filter in the top-left slot. Tab index 0 makes it the first stop in the query bar.
		txtMODULECODE = new UxTextField();
		txtMODULECODE.setId("txtMODULECODE");
		txtMODULECODE.setWidth(172);
		txtMODULECODE.setHeight(24);
		txtMODULECODE.setFieldName("modulecode");
		txtMODULECODE.setDataSource("detail5");
		txtMODULECODE.setCaption("编码：");
		txtMODULECODE.setLabelWidth(45);
		txtMODULECODE.setValue("");
		txtMODULECODE.setIsRequire(false);
		txtMODULECODE.setReadOnly(false);
		txtMODULECODE.setIsNumber(false);
		txtMODULECODE.setLabelIsVisible(true);
		txtMODULECODE.setLabelAlign("left");
		txtMODULECODE.setLabelFontSize(12);
		txtMODULECODE.setLabelColor("#000000");
		txtMODULECODE.setLabelFontBold(false);
		txtMODULECODE.setEditAlign("left");
		txtMODULECODE.setEditFontSize(12);
		txtMODULECODE.setEditColor("#000000");
		txtMODULECODE.setEditFontBold(false);
		txtMODULECODE.setInclude(false);
		txtMODULECODE.setTabIndex(0);
		txtMODULECODE.setIsPassword(false);
		UxPanel8.add(txtMODULECODE, new AbsoluteData(3,5));
		// 86 px column between the two grids that holds only the arrow buttons. A 60 px button at
		// x=12 leaves 14 px on the right.
		UxPanel7 = new UxPanel();
		UxPanel7.setId("UxPanel7");
		UxPanel7.setIsQueryPanel(false);
		UxPanel7.setTabIndex(0);
		UxPanel7.setOrgWidth(86);
		UxPanel7.setSubWidgetAutoResize(false);
		UxPanel7.setScrollMode(Scroll.NONE);
		UxPanel7.setBorders(false);
		UxPanel7.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel7data = new BorderLayoutData(LayoutRegion.WEST,86);
		UxPanel7data.setMargins(new Margins(0,0,0,0));
		UxPanel7data.setSplit(true);
		UxPanel6.add(UxPanel7, UxPanel7data);
		// Captioned ">" and placed lower, at y=200. In this layout it points from the selected
		// grid on the left toward the available grid on the right. InitDelegate wires its click to
		// btnDelOnButtonClick.
		btnDel = new UxButton();
		btnDel.setId("btnDel");
		btnDel.setWidth(60);
		btnDel.setHeight(24);
		btnDel.setCaption(">");
		btnDel.setToolTip("");
		btnDel.setIconCls("");
		btnDel.setButtonType("none");
		btnDel.setLabelAlign("left");
		btnDel.setLabelFontSize(13);
		btnDel.setLabelColor("#000000");
		btnDel.setLabelFontBold(false);
		btnDel.setTabIndex(1);
		btnDel.setBindRight(0);
		UxPanel7.add(btnDel, new AbsoluteData(12,200));
		// Captioned "<" at y=120, pointing toward the selected grid. InitDelegate wires its click
		// to btnAddOnButtonClick.
		btnAdd = new UxButton();
		btnAdd.setId("btnAdd");
		btnAdd.setWidth(60);
		btnAdd.setHeight(24);
		btnAdd.setCaption("<");
		btnAdd.setToolTip("");
		btnAdd.setIconCls("");
		btnAdd.setButtonType("none");
		btnAdd.setLabelAlign("left");
		btnAdd.setLabelFontSize(13);
		btnAdd.setLabelColor("#000000");
		btnAdd.setLabelFontBold(false);
		btnAdd.setTabIndex(0);
		btnAdd.setBindRight(0);
		UxPanel7.add(btnAdd, new AbsoluteData(12,120));
		// Headed "已选功能" (selected functions). It sits at WEST 333 in UxPanel5, with TB2 at NORTH
		// 25 and UxPanel9, holding UxGrid2, in CENTER.
		UxContentPanel3 = new UxContentPanel();
		UxContentPanel3.setId("UxContentPanel3");
		UxContentPanel3.setHeading("已选功能");
		UxContentPanel3.setIsQueryPanel(false);
		UxContentPanel3.setTabIndex(0);
		UxContentPanel3.setOrgWidth(333);
		UxContentPanel3.setHeaderVisible(true);
		UxContentPanel3.setScrollMode(Scroll.NONE);
		UxContentPanel3.setBorders(false);
		UxContentPanel3.setCollapsible(false);
		UxContentPanel3.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel3data = new BorderLayoutData(LayoutRegion.WEST,333);
		UxContentPanel3data.setMargins(new Margins(0,0,0,0));
		UxContentPanel3data.setSplit(true);
		UxPanel5.add(UxContentPanel3, UxContentPanel3data);
		UxPanel9 = new UxPanel();
		UxPanel9.setId("UxPanel9");
		UxPanel9.setIsQueryPanel(false);
		UxPanel9.setTabIndex(3);
		UxPanel9.setOrgWidth(333);
		UxPanel9.setSubWidgetAutoResize(false);
		UxPanel9.setScrollMode(Scroll.NONE);
		UxPanel9.setBorders(false);
		UxPanel9.setLayout(new BorderLayout());
		BorderLayoutData UxPanel9data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel9data.setMargins(new Margins(0,0,0,0));
		UxContentPanel3.add(UxPanel9, UxPanel9data);
		// Built from DetailGrid2InitColumns and bound to detail2. Its columns are two of the ten
		// fields InitTable1 declares for Detail2.
		UxGrid2 = new UxGrid(DetailGrid2InitColumns);
		UxGrid2.setId("UxGrid2");
		UxGrid2.setDataSource("detail2");
		UxGrid2.setShowRowNumber(true);
		UxGrid2.setShowSelector(true);
		UxGrid2.setDoubleClickShowEditForm(true);
		UxGrid2.setAutoSelectFirstRow(true);
		UxGrid2.setCanShowEditForm(false);
		UxGrid2.setTabIndex(2);
		UxGrid2.setDisableEditStatusColor(false);
		UxGrid2.setEventSelector(false);
		UxGrid2.setAggregationRow(false);
		BorderLayoutData UxGrid2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid2data.setMargins(new Margins(0,0,0,0));
		UxPanel9.add(UxGrid2, UxGrid2data);
		// Each TB2 button stores a functype value (up, down, repeal) equal to the string
		// InitDelegate passes to TB2OnToolButtonClick for that button. If either side is renamed,
		// change the other too.
		TB2 = new ToolBar();
		TB2_1 = new ToolBarButton("", 0);
		TB2_1.setIconStyle("arrow_up");
		TB2_1.setToolTip("上移");
		TB2_1.setData("functype","up");
		TB2.add(TB2_1);
		TB2_2 = new ToolBarButton("", 0);
		TB2_2.setIconStyle("arrow_down");
		TB2_2.setToolTip("下移");
		TB2_2.setData("functype","down");
		TB2.add(TB2_2);
		TB2_3 = new ToolBarButton("", 0);
		TB2_3.setIconStyle("arrow_undo");
		TB2_3.setToolTip("撤销");
		TB2_3.setData("functype","repeal");
		TB2.add(TB2_3);
		BorderLayoutData TB2data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB2data.setMargins(new Margins(0,0,0,0));
		UxContentPanel3.add(TB2, TB2data);
		// Headed "基本信息" (basic information). It sits at NORTH 110 over the function area and holds
		// the absolute-positioned form UxPanel4.
		UxContentPanel2 = new UxContentPanel();
		UxContentPanel2.setId("UxContentPanel2");
		UxContentPanel2.setHeading("基本信息");
		UxContentPanel2.setIsQueryPanel(false);
		UxContentPanel2.setTabIndex(0);
		UxContentPanel2.setOrgWidth(764);
		UxContentPanel2.setHeaderVisible(true);
		UxContentPanel2.setScrollMode(Scroll.NONE);
		UxContentPanel2.setBorders(false);
		UxContentPanel2.setCollapsible(false);
		UxContentPanel2.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel2data = new BorderLayoutData(LayoutRegion.NORTH,110);
		UxContentPanel2data.setMargins(new Margins(0,0,0,0));
		UxContentPanel2data.setSplit(true);
		UxPanel3.add(UxContentPanel2, UxContentPanel2data);
		UxPanel4 = new UxPanel();
		UxPanel4.setId("UxPanel4");
		UxPanel4.setIsQueryPanel(false);
		UxPanel4.setTabIndex(1);
		UxPanel4.setOrgWidth(764);
		UxPanel4.setSubWidgetAutoResize(false);
		UxPanel4.setScrollMode(Scroll.NONE);
		UxPanel4.setBorders(false);
		// Form grid: columns at x=13, 266 and 519 (240 px field plus 13 px gap), rows at y=5, 31
		// and 57 (24 px plus 2 px). Row 1 has group code, group name and status; row 2 tree level,
		// selfcode and path; row 3 short code, short name and description. Each asterisk sits 12
		// px left of its field, e.g. UxLabel22 at x=1 beside txtGROUPCODE at x=13. Row 3 has no
		// asterisks.
		UxPanel4.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel4data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel4data.setMargins(new Margins(0,0,0,0));
		UxContentPanel2.add(UxPanel4, UxPanel4data);
		// Asterisk at (507,31), beside txtSPATH at (519,31). The asterisk labels use tab indexes
		// 84 to 92, so keyboard focus reaches them after the editable fields.
		UxLabel16 = new UxLabel();
		UxLabel16.setId("UxLabel16");
		UxLabel16.setWidth(12);
		UxLabel16.setHeight(24);
		UxLabel16.setFieldName("");
		UxLabel16.setDataSource("none");
		UxLabel16.setCaption("*");
		UxLabel16.setLabelAlign("right");
		UxLabel16.setLabelFontSize(12);
		UxLabel16.setLabelColor("#FF0000");
		UxLabel16.setLabelFontBold(false);
		UxLabel16.setTabIndex(92);
		UxLabel16.setBorders(false);
		UxPanel4.add(UxLabel16, new AbsoluteData(507,31));
		// Status combo. Its two option codes, '0' and 'S', are the same codes the Detail1 schema
		// lists for STATUS, shown here as 有效 and 停用.
		cmbSTATUS = new UxComboBox();
		cmbSTATUS.setId("cmbSTATUS");
		cmbSTATUS.setWidth(240);
		cmbSTATUS.setHeight(24);
		cmbSTATUS.setFieldName("status");
		cmbSTATUS.setDataSource("detail1");
		cmbSTATUS.setCaption("场景状态：");
		cmbSTATUS.setLabelWidth(80);
		cmbSTATUS.setValue("");
		cmbSTATUS.setIsRequire(false);
		cmbSTATUS.setReadOnly(false);
		cmbSTATUS.setLabelIsVisible(true);
		cmbSTATUS.setOptionValues("['0','有效'],['S','停用']");
		cmbSTATUS.setIsSheetList(false);
		cmbSTATUS.setLabelAlign("left");
		cmbSTATUS.setLabelFontSize(13);
		cmbSTATUS.setLabelColor("#000000");
		cmbSTATUS.setLabelFontBold(false);
		cmbSTATUS.setEditAlign("left");
		cmbSTATUS.setEditFontSize(13);
		cmbSTATUS.setEditColor("#000000");
		cmbSTATUS.setEditFontBold(false);
		cmbSTATUS.setAfterLoadSetFirstValue(false);
		cmbSTATUS.setInclude(false);
		cmbSTATUS.setEditable(false);
		cmbSTATUS.setForceSelection(true);
		cmbSTATUS.setTabIndex(1);
		UxPanel4.add(cmbSTATUS, new AbsoluteData(519,5));
		// Asterisk at (1,31), beside cmbTREELEVEL1 at (13,31).
		UxLabel17 = new UxLabel();
		UxLabel17.setId("UxLabel17");
		UxLabel17.setWidth(12);
		UxLabel17.setHeight(24);
		UxLabel17.setFieldName("");
		UxLabel17.setDataSource("none");
		UxLabel17.setCaption("*");
		UxLabel17.setLabelAlign("right");
		UxLabel17.setLabelFontSize(12);
		UxLabel17.setLabelColor("#FF0000");
		UxLabel17.setLabelFontBold(false);
		UxLabel17.setTabIndex(91);
		UxLabel17.setBorders(false);
		UxPanel4.add(UxLabel17, new AbsoluteData(1,31));
		// Asterisk at (507,5), beside cmbSTATUS at (519,5).
		UxLabel18 = new UxLabel();
		UxLabel18.setId("UxLabel18");
		UxLabel18.setWidth(12);
		UxLabel18.setHeight(24);
		UxLabel18.setFieldName("");
		UxLabel18.setDataSource("none");
		UxLabel18.setCaption("*");
		UxLabel18.setLabelAlign("right");
		UxLabel18.setLabelFontSize(12);
		UxLabel18.setLabelColor("#FF0000");
		UxLabel18.setLabelFontBold(false);
		UxLabel18.setTabIndex(90);
		UxLabel18.setBorders(false);
		UxPanel4.add(UxLabel18, new AbsoluteData(507,5));
		// Holds selfcode, which the schemas caption 上级编码. It sits in the middle of row 2 with
		// UxLabel19 to its left.
		txtSELFCODE = new UxTextField();
		txtSELFCODE.setId("txtSELFCODE");
		txtSELFCODE.setWidth(240);
		txtSELFCODE.setHeight(24);
		txtSELFCODE.setFieldName("selfcode");
		txtSELFCODE.setDataSource("detail1");
		txtSELFCODE.setCaption("上级编码：");
		txtSELFCODE.setLabelWidth(80);
		txtSELFCODE.setValue("");
		txtSELFCODE.setIsRequire(false);
		txtSELFCODE.setReadOnly(false);
		txtSELFCODE.setIsNumber(false);
		txtSELFCODE.setLabelIsVisible(true);
		txtSELFCODE.setLabelAlign("left");
		txtSELFCODE.setLabelFontSize(13);
		txtSELFCODE.setLabelColor("#000000");
		txtSELFCODE.setLabelFontBold(false);
		txtSELFCODE.setEditAlign("left");
		txtSELFCODE.setEditFontSize(13);
		txtSELFCODE.setEditColor("#000000");
		txtSELFCODE.setEditFontBold(false);
		txtSELFCODE.setInclude(false);
		txtSELFCODE.setTabIndex(2);
		txtSELFCODE.setIsPassword(false);
		UxPanel4.add(txtSELFCODE, new AbsoluteData(266,31));
		// Options 1 to 4 use the same codes as the TREELEVEL combo list in the Detail1 schema. Tab
		// index 88 puts it after every other form field (0 to 4), even though it starts row 2.
		cmbTREELEVEL1 = new UxComboBox();
		cmbTREELEVEL1.setId("cmbTREELEVEL1");
		cmbTREELEVEL1.setWidth(240);
		cmbTREELEVEL1.setHeight(24);
		cmbTREELEVEL1.setFieldName("treelevel");
		cmbTREELEVEL1.setDataSource("detail1");
		cmbTREELEVEL1.setCaption("场景层级：");
		cmbTREELEVEL1.setLabelWidth(80);
		cmbTREELEVEL1.setValue("");
		cmbTREELEVEL1.setIsRequire(false);
		cmbTREELEVEL1.setReadOnly(false);
		cmbTREELEVEL1.setLabelIsVisible(true);
		// Each option pair is code first, caption second: 频道, 模块, 场景组 and 场景 for codes 1 to 4.
		cmbTREELEVEL1.setOptionValues("['1','频道'],['2','模块'],['3','场景组'],['4','场景']");
		cmbTREELEVEL1.setIsSheetList(false);
		cmbTREELEVEL1.setLabelAlign("left");
		cmbTREELEVEL1.setLabelFontSize(13);
		cmbTREELEVEL1.setLabelColor("#000000");
		cmbTREELEVEL1.setLabelFontBold(false);
		cmbTREELEVEL1.setEditAlign("left");
		cmbTREELEVEL1.setEditFontSize(13);
		cmbTREELEVEL1.setEditColor("#000000");
		cmbTREELEVEL1.setEditFontBold(false);
		cmbTREELEVEL1.setAfterLoadSetFirstValue(false);
		cmbTREELEVEL1.setInclude(false);
		cmbTREELEVEL1.setEditable(false);
		cmbTREELEVEL1.setForceSelection(true);
		cmbTREELEVEL1.setTabIndex(88);
		UxPanel4.add(cmbTREELEVEL1, new AbsoluteData(13,31));
		// Asterisk at (254,31), beside txtSELFCODE at (266,31).
		UxLabel19 = new UxLabel();
		UxLabel19.setId("UxLabel19");
		UxLabel19.setWidth(12);
		UxLabel19.setHeight(24);
		UxLabel19.setFieldName("");
		UxLabel19.setDataSource("none");
		UxLabel19.setCaption("*");
		UxLabel19.setLabelAlign("right");
		UxLabel19.setLabelFontSize(12);
		UxLabel19.setLabelColor("#FF0000");
		UxLabel19.setLabelFontBold(false);
		UxLabel19.setTabIndex(87);
		UxLabel19.setBorders(false);
		UxPanel4.add(UxLabel19, new AbsoluteData(254,31));
		// Asterisk at (254,5), beside txtGROUPNAME at (266,5).
		UxLabel20 = new UxLabel();
		UxLabel20.setId("UxLabel20");
		UxLabel20.setWidth(12);
		UxLabel20.setHeight(24);
		UxLabel20.setFieldName("");
		UxLabel20.setDataSource("none");
		UxLabel20.setCaption("*");
		UxLabel20.setLabelAlign("right");
		UxLabel20.setLabelFontSize(12);
		UxLabel20.setLabelColor("#FF0000");
		UxLabel20.setLabelFontBold(false);
		UxLabel20.setTabIndex(86);
		UxLabel20.setBorders(false);
		UxPanel4.add(UxLabel20, new AbsoluteData(254,5));
		txtGROUPSCODE = new UxTextField();
		txtGROUPSCODE.setId("txtGROUPSCODE");
		txtGROUPSCODE.setWidth(240);
		txtGROUPSCODE.setHeight(24);
		txtGROUPSCODE.setFieldName("groupscode");
		txtGROUPSCODE.setDataSource("detail1");
		txtGROUPSCODE.setCaption("场景简码：");
		txtGROUPSCODE.setLabelWidth(80);
		txtGROUPSCODE.setValue("");
		txtGROUPSCODE.setIsRequire(false);
		txtGROUPSCODE.setReadOnly(false);
		txtGROUPSCODE.setIsNumber(false);
		txtGROUPSCODE.setLabelIsVisible(true);
		txtGROUPSCODE.setLabelAlign("left");
		txtGROUPSCODE.setLabelFontSize(13);
		txtGROUPSCODE.setLabelColor("#000000");
		txtGROUPSCODE.setLabelFontBold(false);
		txtGROUPSCODE.setEditAlign("left");
		txtGROUPSCODE.setEditFontSize(13);
		txtGROUPSCODE.setEditColor("#000000");
		txtGROUPSCODE.setEditFontBold(false);
		txtGROUPSCODE.setInclude(false);
		txtGROUPSCODE.setTabIndex(2);
		txtGROUPSCODE.setIsPassword(false);
		UxPanel4.add(txtGROUPSCODE, new AbsoluteData(13,57));
		// Asterisk at (1,5), beside txtGROUPCODE at (13,5), the first field of the form.
		UxLabel22 = new UxLabel();
		UxLabel22.setId("UxLabel22");
		UxLabel22.setWidth(12);
		UxLabel22.setHeight(24);
		UxLabel22.setFieldName("");
		UxLabel22.setDataSource("none");
		UxLabel22.setCaption("*");
		UxLabel22.setLabelAlign("right");
		UxLabel22.setLabelFontSize(12);
		UxLabel22.setLabelColor("#FF0000");
		UxLabel22.setLabelFontBold(false);
		UxLabel22.setTabIndex(84);
		UxLabel22.setBorders(false);
		UxPanel4.add(UxLabel22, new AbsoluteData(1,5));
		// Path field in row 2, column 3. Its caption reads 层级路经, while the Detail1 schema captions
		// the same column 查询路经.
		txtSPATH = new UxTextField();
		txtSPATH.setId("txtSPATH");
		txtSPATH.setWidth(240);
		txtSPATH.setHeight(24);
		txtSPATH.setFieldName("spath");
		txtSPATH.setDataSource("detail1");
		txtSPATH.setCaption("层级路经：");
		txtSPATH.setLabelWidth(80);
		txtSPATH.setValue("");
		txtSPATH.setIsRequire(false);
		txtSPATH.setReadOnly(false);
		txtSPATH.setIsNumber(false);
		txtSPATH.setLabelIsVisible(true);
		txtSPATH.setLabelAlign("left");
		txtSPATH.setLabelFontSize(13);
		txtSPATH.setLabelColor("#000000");
		txtSPATH.setLabelFontBold(false);
		txtSPATH.setEditAlign("left");
		txtSPATH.setEditFontSize(13);
		txtSPATH.setEditColor("#000000");
		txtSPATH.setEditFontBold(false);
		txtSPATH.setInclude(false);
		txtSPATH.setTabIndex(2);
		txtSPATH.setIsPassword(false);
		UxPanel4.add(txtSPATH, new AbsoluteData(519,31));
		txtGROUPDESC = new UxTextField();
		txtGROUPDESC.setId("txtGROUPDESC");
		txtGROUPDESC.setWidth(240);
		txtGROUPDESC.setHeight(24);
		txtGROUPDESC.setFieldName("groupdesc");
		txtGROUPDESC.setDataSource("detail1");
		txtGROUPDESC.setCaption("场景描述：");
		txtGROUPDESC.setLabelWidth(80);
		txtGROUPDESC.setValue("");
		txtGROUPDESC.setIsRequire(false);
		txtGROUPDESC.setReadOnly(false);
		txtGROUPDESC.setIsNumber(false);
		txtGROUPDESC.setLabelIsVisible(true);
		txtGROUPDESC.setLabelAlign("left");
		txtGROUPDESC.setLabelFontSize(13);
		txtGROUPDESC.setLabelColor("#000000");
		txtGROUPDESC.setLabelFontBold(false);
		txtGROUPDESC.setEditAlign("left");
		txtGROUPDESC.setEditFontSize(13);
		txtGROUPDESC.setEditColor("#000000");
		txtGROUPDESC.setEditFontBold(false);
		txtGROUPDESC.setInclude(false);
		txtGROUPDESC.setTabIndex(4);
		txtGROUPDESC.setIsPassword(false);
		UxPanel4.add(txtGROUPDESC, new AbsoluteData(519,57));
		txtGROUPSNAME = new UxTextField();
		txtGROUPSNAME.setId("txtGROUPSNAME");
		txtGROUPSNAME.setWidth(240);
		txtGROUPSNAME.setHeight(24);
		txtGROUPSNAME.setFieldName("groupsname");
		txtGROUPSNAME.setDataSource("detail1");
		txtGROUPSNAME.setCaption("场景简称：");
		txtGROUPSNAME.setLabelWidth(80);
		txtGROUPSNAME.setValue("");
		txtGROUPSNAME.setIsRequire(false);
		txtGROUPSNAME.setReadOnly(false);
		txtGROUPSNAME.setIsNumber(false);
		txtGROUPSNAME.setLabelIsVisible(true);
		txtGROUPSNAME.setLabelAlign("left");
		txtGROUPSNAME.setLabelFontSize(13);
		txtGROUPSNAME.setLabelColor("#000000");
		txtGROUPSNAME.setLabelFontBold(false);
		txtGROUPSNAME.setEditAlign("left");
		txtGROUPSNAME.setEditFontSize(13);
		txtGROUPSNAME.setEditColor("#000000");
		txtGROUPSNAME.setEditFontBold(false);
		txtGROUPSNAME.setInclude(false);
		txtGROUPSNAME.setTabIndex(3);
		txtGROUPSNAME.setIsPassword(false);
		UxPanel4.add(txtGROUPSNAME, new AbsoluteData(266,57));
		txtGROUPNAME = new UxTextField();
		txtGROUPNAME.setId("txtGROUPNAME");
		txtGROUPNAME.setWidth(240);
		txtGROUPNAME.setHeight(24);
		txtGROUPNAME.setFieldName("groupname");
		txtGROUPNAME.setDataSource("detail1");
		txtGROUPNAME.setCaption("场景名称：");
		txtGROUPNAME.setLabelWidth(80);
		txtGROUPNAME.setValue("");
		txtGROUPNAME.setIsRequire(false);
		txtGROUPNAME.setReadOnly(false);
		txtGROUPNAME.setIsNumber(false);
		txtGROUPNAME.setLabelIsVisible(true);
		txtGROUPNAME.setLabelAlign("left");
		txtGROUPNAME.setLabelFontSize(13);
		txtGROUPNAME.setLabelColor("#000000");
		txtGROUPNAME.setLabelFontBold(false);
		txtGROUPNAME.setEditAlign("left");
		txtGROUPNAME.setEditFontSize(13);
		txtGROUPNAME.setEditColor("#000000");
		txtGROUPNAME.setEditFontBold(false);
		txtGROUPNAME.setInclude(false);
		txtGROUPNAME.setTabIndex(1);
		txtGROUPNAME.setIsPassword(false);
		UxPanel4.add(txtGROUPNAME, new AbsoluteData(266,5));
		// Group code in the top-left slot. Tab index 0 makes it the first form stop.
		txtGROUPCODE = new UxTextField();
		txtGROUPCODE.setId("txtGROUPCODE");
		txtGROUPCODE.setWidth(240);
		txtGROUPCODE.setHeight(24);
		txtGROUPCODE.setFieldName("groupcode");
		txtGROUPCODE.setDataSource("detail1");
		txtGROUPCODE.setCaption("场景编码：");
		txtGROUPCODE.setLabelWidth(80);
		txtGROUPCODE.setValue("");
		txtGROUPCODE.setIsRequire(false);
		txtGROUPCODE.setReadOnly(false);
		txtGROUPCODE.setIsNumber(false);
		txtGROUPCODE.setLabelIsVisible(true);
		txtGROUPCODE.setLabelAlign("left");
		txtGROUPCODE.setLabelFontSize(13);
		txtGROUPCODE.setLabelColor("#000000");
		txtGROUPCODE.setLabelFontBold(false);
		txtGROUPCODE.setEditAlign("left");
		txtGROUPCODE.setEditFontSize(13);
		txtGROUPCODE.setEditColor("#000000");
		txtGROUPCODE.setEditFontBold(false);
		txtGROUPCODE.setInclude(false);
		txtGROUPCODE.setTabIndex(0);
		txtGROUPCODE.setIsPassword(false);
		UxPanel4.add(txtGROUPCODE, new AbsoluteData(13,5));
		// Headed "频道场景" (channel scenes). At WEST 260 of UxPanel2 it spans the full height below
		// TB1, beside the form and both grids.
		UxContentPanel1 = new UxContentPanel();
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("频道场景");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(0);
		UxContentPanel1.setOrgWidth(260);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		UxContentPanel1.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST,260);
		UxContentPanel1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel1data.setSplit(true);
		UxPanel2.add(UxContentPanel1, UxContentPanel1data);
		// Tree without checkboxes, fully expanded, and expanding a node on double-click.
		UxTreeView1 = new UxTreeView(false);
		UxTreeView1.setId("UxTreeView1");
		UxTreeView1.setShowCheckBox(false);
		UxTreeView1.setRootName("");
		UxTreeView1.setFullExpand(true);
		UxTreeView1.setOnlyLeafShowCheckBox(false);
		UxTreeView1.setTabIndex(1);
		UxTreeView1.setInitValueUrl("");
		UxTreeView1.setInitPostData("");
		UxTreeView1.setKeyName("");
		UxTreeView1.setDblClkExpand(true);
		UxTreeView1.setInitRest(false);
		BorderLayoutData UxTreeView1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTreeView1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel1.add(UxTreeView1, UxTreeView1data);
		// SeparatorToolItem splits the buttons into groups: add, add child, edit and save; delete;
		// up and down; close. FillToolItem then pushes TB1_13 to the far right.
		TB1 = new ToolBar();
		// Each of TB1_1 to TB1_8 stores a functype equal to the string InitDelegate later passes
		// to TB1OnToolButtonClick for it: tree_add, tree_addsub, edit, save, delete, up, down and
		// exit.
		TB1_1 = new ToolBarButton("新增本级", 0);
		TB1_1.setIconStyle("portal_tree_add");
		TB1_1.setToolTip("新增本级");
		TB1_1.setData("functype","tree_add");
		TB1.add(TB1_1);
		TB1_2 = new ToolBarButton("新增下级", 0);
		TB1_2.setIconStyle("portal_tree_addsub");
		TB1_2.setToolTip("新增下级");
		TB1_2.setData("functype","tree_addsub");
		TB1.add(TB1_2);
		TB1_3 = new ToolBarButton("修改", 0);
		TB1_3.setIconStyle("portal_edit");
		TB1_3.setToolTip("修改");
		TB1_3.setData("functype","edit");
		TB1.add(TB1_3);
		TB1_4 = new ToolBarButton("保存", 0);
		TB1_4.setIconStyle("portal_save");
		TB1_4.setToolTip("保存");
		TB1_4.setData("functype","save");
		TB1.add(TB1_4);
		TB1.add(new SeparatorToolItem());
		TB1_5 = new ToolBarButton("删除", 0);
		TB1_5.setIconStyle("portal_delete");
		TB1_5.setToolTip("删除");
		TB1_5.setData("functype","delete");
		TB1.add(TB1_5);
		TB1.add(new SeparatorToolItem());
		TB1_6 = new ToolBarButton("上移", 0);
		TB1_6.setIconStyle("portal_tree_up");
		TB1_6.setToolTip("上移");
		TB1_6.setData("functype","up");
		TB1.add(TB1_6);
		TB1_7 = new ToolBarButton("下移", 0);
		TB1_7.setIconStyle("portal_tree_down");
		TB1_7.setToolTip("下移");
		TB1_7.setData("functype","down");
		TB1.add(TB1_7);
		TB1.add(new SeparatorToolItem());
		TB1_8 = new ToolBarButton("关闭", 0);
		TB1_8.setIconStyle("portal_exit");
		TB1_8.setToolTip("关闭");
		TB1_8.setData("functype","exit");
		TB1.add(TB1_8);
		TB1.add(new FillToolItem());
		// Captioned with the module id set at the top, 99010102. Unlike the other toolbar buttons,
		// its listener is attached right here and calls the inherited buttonClick("moduleid"), not
		// TB1OnToolButtonClick.
		TB1_13 = new ToolBarButton(getModuleID(), 0);
		TB1_13.setIconStyle("");
		TB1_13.setToolTip("模块编号");
		TB1_13.setData("functype","moduleid");
		TB1_13.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					buttonClick("moduleid");
				}
			}
		);
		TB1.add(TB1_13);
		// NORTH region 25 px tall in UxPanel1, so the toolbar spans both the tree and the form.
		BorderLayoutData TB1data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB1data.setMargins(new Margins(0,0,0,0));
		UxPanel1.add(TB1, TB1data);
		// Registers the widgets with the base page: toolbar buttons through addButton, inputs and
		// labels through addControl, grids through addGrid, and UxButtons through addUxButton.
		// Every call passes a field value, so this block must stay after the construction code or
		// it would pass nulls.
		addButton(TB1_1);
		addButton(TB1_2);
		addButton(TB1_3);
		addButton(TB1_4);
		addButton(TB1_5);
		addButton(TB1_6);
		addButton(TB1_7);
		addButton(TB1_8);
		addButton(TB1_13);
		addControl(UxTreeView1);
		addControl(txtGROUPCODE);
		addControl(txtGROUPNAME);
		addControl(txtGROUPSNAME);
		addControl(txtGROUPDESC);
		addControl(txtSPATH);
		addControl(UxLabel22);
		addControl(txtGROUPSCODE);
		addControl(UxLabel20);
		addControl(UxLabel19);
		addControl(cmbTREELEVEL1);
		addControl(txtSELFCODE);
		addControl(UxLabel18);
		addControl(UxLabel17);
		addControl(cmbSTATUS);
		addControl(UxLabel16);
		addButton(TB2_1);
		addButton(TB2_2);
		addButton(TB2_3);
		addGrid(UxGrid2);
		addUxButton(btnAdd);
		addUxButton(btnDel);
		addControl(txtMODULECODE);
		addControl(txtMODULENAME);
		addControl(dcmbMODULETYPEID);
		addUxButton(btnSubmit);
		addUxButton(btnClear);
		addGrid(UxGrid1);
		// Replaces the true set near the top. The isStartupOpenData() check at the end of this
		// method follows the value from here on.
		setStartupOpenData(false);
		
		
        setServerImport(false);
        
		setAfterCheckSheetShowNextSheet(true);
		
		setAfterDeleteSheetShowNextSheet(true);
		
		setAfterCheckClearCurrentSheet(true);
		
		// initNormal is empty here but runs after all widgets are built and registered and before
		// InitTable0 registers the first table. A subclass override therefore sees the finished
		// widget tree.
		this.initNormal();

        // The five InitTable calls each build a DataTableClient from a JSON schema and register it
        // under Detail1 to Detail5. They share the jsonTable field, so they run one after another,
        // as here.
        InitTable0();
		
        InitTable1();

        InitTable2();

        InitTable3();

        InitTable4();
		
		// Listeners are attached only after construction, because InitDelegate dereferences the
		// button and tree fields.
		this.InitDelegate();
		this.InitValues();
		// True because setOpenRest(true) ran at the top. The data set passed to ReplaceDataSet is
		// built only after the five tables above are registered.
		if (this.isOpenRest()) {
			this.ReplaceDataSet(this.TableList2DataSet());
		}	

		// Requests data source "all" with an empty second argument, and only if the startup flag
		// is still set at this point.
		if (this.isStartupOpenData()) {
			this.GetDataSource("all", "");
		}
	}
	
	/**
	 * Overrides the base method with an empty body. initComponent calls it between widget
	 * registration and table setup.
	 */
	@Override
	public void initNormal(){
	}
	
	/**
	 * Handlers from here to TB1OnToolButtonClick(ButtonEvent) all have empty bodies and are
	 * public, so subclasses can override them. Within this range, InitDelegate subscribes only
	 * btnClear, btnSubmit, btnDel, btnAdd and UxTreeView1OnClickNode.
	 */
	public void UxGrid1OnClickGrid(BaseEvent be) {
	}
	
	public void UxGrid1OnChangeGridPage(BaseEvent be) {
	}
	
	public void UxGrid1OnAfterBindGridPage(BaseEvent be) {
	}
	
	public void UxGrid1OnDoubleClickGrid(BaseEvent be) {
	}
	
	public void UxGrid1OnGetCellColor(SetColorEvent be) {
	}
	
	public void UxGrid1OnRowCheckSelected(CheckedEvent be) {
	}
	
	/**
	 * Called from the Events.Select listener that InitDelegate puts on btnClear, the button
	 * captioned 重置条件.
	 */
	public void btnClearOnButtonClick() {
	}
	
	/**
	 * Called from the Events.Select listener that InitDelegate puts on btnSubmit, the button
	 * captioned 开始查询.
	 */
	public void btnSubmitOnButtonClick() {	
	}
	
	/**
	 * Receives a ValueChangedEvent for the type combo. Nothing in this class subscribes it to that
	 * combo.
	 */
	public void dcmbMODULETYPEIDOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtMODULENAMEOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtMODULECODEOnValueChanged(ValueChangedEvent be) {
	}
	
	/**
	 * Called when ">" (btnDel) is selected, through its listener in InitDelegate.
	 */
	public void btnDelOnButtonClick() {	
	}
	
	/**
	 * Called when "<" (btnAdd) is selected, through its listener in InitDelegate.
	 */
	public void btnAddOnButtonClick() {	
	}
	
	/**
	 * Grid handlers for UxGrid2 take BaseEvent, SetColorEvent or CheckedEvent. Nothing in this
	 * class subscribes them to the grid.
	 */
	public void UxGrid2OnClickGrid(BaseEvent be) {
	}
	
	public void UxGrid2OnChangeGridPage(BaseEvent be) {
	}
	
	public void UxGrid2OnAfterBindGridPage(BaseEvent be) {
	}
	
	public void UxGrid2OnDoubleClickGrid(BaseEvent be) {
	}
	
	public void UxGrid2OnGetCellColor(SetColorEvent be) {
	}
	
	public void UxGrid2OnRowCheckSelected(CheckedEvent be) {
	}
	
	/**
	 * Overload that takes a ButtonEvent. The TB2 buttons go to the String overload further down
	 * instead, called with up, down or repeal.
	 */
	public void TB2OnToolButtonClick(ButtonEvent be) {
	}
	
	/**
	 * Value-change handlers exist for each form control, including the asterisk labels. None is
	 * subscribed in this class.
	 */
	public void UxLabel16OnValueChanged(ValueChangedEvent be) {
	}
	
	public void cmbSTATUSOnValueChanged(ValueChangedEvent be) {
	}
	
	public void UxLabel17OnValueChanged(ValueChangedEvent be) {
	}
	
	public void UxLabel18OnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtSELFCODEOnValueChanged(ValueChangedEvent be) {
	}
	
	public void cmbTREELEVEL1OnValueChanged(ValueChangedEvent be) {
	}
	
	public void UxLabel19OnValueChanged(ValueChangedEvent be) {
	}
	
	public void UxLabel20OnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtGROUPSCODEOnValueChanged(ValueChangedEvent be) {
	}
	
	public void UxLabel22OnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtSPATHOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtGROUPDESCOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtGROUPSNAMEOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtGROUPNAMEOnValueChanged(ValueChangedEvent be) {
	}
	
	public void txtGROUPCODEOnValueChanged(ValueChangedEvent be) {
	}
	
	/**
	 * Invoked by the ClickNode listener from InitDelegate. The cast there is a no-op because the
	 * listener is already typed Listener<TreeInfoEvent>.
	 */
	public void UxTreeView1OnClickNode(TreeInfoEvent be) {
	}
	
	public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be) {
	}
	
	public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be) {
	}
	
	public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be) {
	}
	
	public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be) {
	}
	
	/**
	 * Overload that takes a ButtonEvent. InitDelegate calls the String overload at the end of the
	 * class instead.
	 */
	public void TB1OnToolButtonClick(ButtonEvent be) {
	}
	
	/**
	 * Registers the Detail1 schema. The head names the table portal.modulegroup and repeats the
	 * Detail1 key later passed to setTableNormal. Each body row starts with a column name, the
	 * type "string" and a caption. Row order matches DetailGrid1InitColumns, and the TREELEVEL and
	 * STATUS rows list the same codes as cmbTREELEVEL1 and cmbSTATUS.
	 */
	public void InitTable0() {
		jsonTable = "{\"head\":[\"portal.modulegroup\",\"portal.modulegroup\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"MODULEGROUP\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"GROUPID\",\"string\",\"场景代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPCODE\",\"string\",\"场景编码\",\"false\",\"240\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPNAME\",\"string\",\"场景名称\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPSCODE\",\"string\",\"场景简码\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPSNAME\",\"string\",\"场景简称\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPDESC\",\"string\",\"场景描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULELEVELID\",\"string\",\"模块层级\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"string\",\"层级\",\"true\",\"80\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"ComboBox\",\"[\\\"1=频道级,\\\",\\\"2=模块级,\\\",\\\"3=场景组,\\\",\\\"4=场景级,\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"LASTFLAG\",\"string\",\"是否末级\",\"false\",\"64\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"ComboBox\",\"[\\\"1=是\\\",\\\"0=否\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"上级编码\",\"true\",\"64\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"40\",\"5\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"ComboBox\",\"[\\\"0=有效\\\",\\\"S=停用\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		// createNormal receives getPageSize(), which is 50 as set in initComponent unless it is
		// changed before this call.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize()); 
		setTableNormal("Detail1", table0);
	}
	
	/**
	 * Detail2 schema on portal.modulegroupitems. Its rows hold SEQNO, SORTNO, MODULEID and GROUPID
	 * next to MODULECODE, MODULENAME, three EXECPARA columns and ENTID. UxGrid2, on detail2, shows
	 * only modulecode and modulename.
	 */
	public void InitTable1() {
		jsonTable = "{\"head\":[\"portal.modulegroupitems\",\"portal.modulegroupitems\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"MODULEGROUPITEMS\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"string\",\"排序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"模块代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPID\",\"string\",\"场景代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA1\",\"string\",\"参数1\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA2\",\"string\",\"参数2\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA3\",\"string\",\"参数3\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table1 = DataTableClient.createNormal(jsonTable, getPageSize()); 
		setTableNormal("Detail2", table1);
	}
	
	/**
	 * Detail3 schema on portal.module, with MODULEID, MODULECODE, MODULENAME, three EXECPARA
	 * columns and ENTID. Every Detail3 column also appears in Detail2, which adds SEQNO, SORTNO
	 * and GROUPID.
	 */
	public void InitTable2() {
		jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"MODULE\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"模块代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA1\",\"string\",\"参数1\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA2\",\"string\",\"参数2\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA3\",\"string\",\"参数3\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table2 = DataTableClient.createNormal(jsonTable, getPageSize()); 
		setTableNormal("Detail3", table2);
	}
	
	/**
	 * Detail4 schema, again on portal.modulegroup but with only six columns and MODULE_TREE in the
	 * head. Its TREELEVEL row is a DBComboBox with no option list, unlike the fixed list in
	 * Detail1.
	 */
	public void InitTable3() {
		jsonTable = "{\"head\":[\"portal.modulegroup\",\"portal.modulegroup\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"MODULE_TREE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"GROUPCODE\",\"string\",\"场景编码\",\"false\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPNAME\",\"string\",\"场景名称\",\"false\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"上级编码\",\"true\",\"160\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPID\",\"string\",\"场景代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"string\",\"层级\",\"true\",\"80\",\"19\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table3 = DataTableClient.createNormal(jsonTable, getPageSize()); 
		setTableNormal("Detail4", table3);
	}
	
	/**
	 * Detail5 schema on portal.module, with CONDTIONS in the head, holding the three query columns
	 * that the UxPanel8 inputs bind to. The MODULETYPEID row embeds a JSON object whose RestURL
	 * matches dcmbMODULETYPEID's initValueUrl.
	 */
	public void InitTable4() {
		jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail5\",\"CONDTIONS\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULETYPEID\",\"string\",\"功能分类\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"MODULETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table4 = DataTableClient.createNormal(jsonTable, getPageSize()); 
		setTableNormal("Detail5", table4);
	}
	
	/**
	 * Receives the functype string for TB1_1 to TB1_8 from the listeners in InitDelegate.
	 * Overriding this one method, and branching on the string, handles all eight buttons.
	 */
	public void TB1OnToolButtonClick(String CustomFuncType) {
	}

	/**
	 * Receives up, down or repeal from the three TB2 listeners. Overriding it handles the
	 * selected-grid toolbar in one place.
	 */
	public void TB2OnToolButtonClick(String CustomFuncType) {
	}

	/**
	 * Attaches every listener this class defines except TB1_13's. Toolbar buttons get
	 * SelectionListeners that forward a fixed string, the tree gets a ClickNode listener, and the
	 * four UxButtons get Events.Select listeners that call their OnButtonClick methods. Each call
	 * adds new listener instances, so calling this method twice would make every click reach its
	 * handler twice.
	 */
	public void InitDelegate() {
		TB1_1.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("tree_add");
				}
			}
		);
		TB1_2.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("tree_addsub");
				}
			}
		);
		TB1_3.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("edit");
				}
			}
		);
		TB1_4.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("save");
				}
			}
		);
		TB1_5.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("delete");
				}
			}
		);
		TB1_6.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("up");
				}
			}
		);
		TB1_7.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("down");
				}
			}
		);
		TB1_8.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB1OnToolButtonClick("exit");
				}
			}
		);
		// Subscribes only UxTreeView.ClickNode. Double-click, check, uncheck and load-tree events
		// get no listener here.
		UxTreeView1.addListener(
			UxTreeView.ClickNode,
			new Listener<TreeInfoEvent>() {
			  public void handleEvent(TreeInfoEvent be) {
				UxTreeView1OnClickNode((TreeInfoEvent)be);
			  }
		    }
		);
		// The three TB2 forwards mirror the functype data set on TB2_1 to TB2_3 during
		// construction.
		TB2_1.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB2OnToolButtonClick("up");
				}
			}
		);
		TB2_2.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB2OnToolButtonClick("down");
				}
			}
		);
		TB2_3.addSelectionListener(
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					TB2OnToolButtonClick("repeal");
				}
			}
		);
		// The UxButton listeners are attached for Events.Select through addListener, with
		// SelectionListener instances that forward to the matching OnButtonClick method.
		btnAdd.addListener(Events.Select,
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					btnAddOnButtonClick();
				}
			}
		);
		btnDel.addListener(Events.Select,
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					btnDelOnButtonClick();
				}
			}
		);
		btnSubmit.addListener(Events.Select,
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					btnSubmitOnButtonClick();
				}
			}
		);
		// Last listener: the reset button forwards to btnClearOnButtonClick.
		btnClear.addListener(Events.Select,
			new SelectionListener<ButtonEvent>() {
				@Override
				public void componentSelected(ButtonEvent ce) {
					btnClearOnButtonClick();
				}
			}
		);
	}
}
