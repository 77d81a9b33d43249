/*
 * Builds the client page for module 99010403: a department tree with its own query box on the
 * left, a user query form above a paged user grid, and below them a tabbed area with an account
 * form and a post grid. initComponent creates and nests every widget, registers them with
 * ModulePageBase, then calls InitTable0, InitTable1 and InitTable2 to build the Detail1, Detail2
 * and Detail3 tables from JSON column metadata. InitDelegate then attaches listeners that forward
 * clicks to hook methods, most of which have empty bodies. The jsonTable field and the page-size
 * setting are shared between initComponent and the three InitTable methods.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxCheckBox;
import com.calnotor.congou.client.widget.UxComboBox;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxDateField;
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
import com.extjs.gxt.ui.client.event.TabPanelEvent;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.TabPanel;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * Page class for module 99010403; every widget is a protected field, so a subclass can reach the
 * widgets and override the empty hook methods to add behaviour.
 */
public class DC99010403View extends ModulePageBase
{
	/**
	 * Outermost container, added to getRootPanel(); its BorderLayout holds UxPanel1 in the centre,
	 * and every other widget on the page sits somewhere inside UxPanel1.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel3;
	protected UxContentPanel UxContentPanel2;
	protected UxContentPanel UxContentPanel3;
	/**
	 * Paged user grid inside the "User list" panel; its columns come from DetailGrid1InitColumns
	 * and its rows from data source detail1.
	 */
	protected UxGrid GRID_USERACCOUNT;
	protected UxPanel UxPanel5;
	protected UxTextField textUserPhone;
	protected UxTextField textUserEmail;
	protected UxButton btnReset;
	protected UxButton btnSubmit;
	protected UxTextField textUserName;
	protected UxTextField textUserAccount;
	protected UxPanel UxPanel4;
	/**
	 * Tab strip in the southern region of UxPanel3 with two pages: XtraTabPage1 holds the account
	 * form and XtraTabPage3 holds the post toolbar and GRID_POST.
	 */
	protected TabPanel UxTabControl1;
	protected TabItem XtraTabPage1;
	protected UxPanel UxPanel6;
	protected UxPanel UxPanel9;
	protected UxTextField txtDEPTNAME;
	protected UxDateField dtPWDMODIFYDATE;
	protected UxComboBox cmbSEXID;
	protected UxTextField UxPWDEXPDAYS;
	protected UxDateField dtEXPDATE;
	protected UxLabel UxLabel13;
	protected UxTextField txtPASSWD4;
	protected UxLabel UxLabel16;
	protected UxLabel UxLabel10;
	protected UxCheckBox chbSTATUS;
	protected UxDBComboBox dcmbUSERTYPEID;
	protected UxLabel UxLabel17;
	protected UxLabel UxLabel18;
	protected UxTextField txtEMAIL;
	protected UxTextField txtCELL;
	protected UxTextField txtIDNO;
	protected UxDBComboBox dcmbIDTYPEID;
	protected UxTextField txtUSERNAME;
	protected UxTextField txtUSERCODE;
	protected TabItem XtraTabPage3;
	protected UxPanel UxPanel10;
	protected UxPanel UxPanel11;
	protected UxPanel UxPanel12;
	/**
	 * Grid on the post tab, built from DetailGrid3InitColumns and reading data source detail3.
	 */
	protected UxGrid GRID_POST;
	/**
	 * Toolbar above GRID_POST whose four buttons hold the functype values add, del, edit and
	 * repeal.
	 */
	protected ToolBar userPost;
	protected Button tbRelation_1;
	protected Button tbRelation_2;
	protected Button userPost_1;
	protected Button tbRelation_3;
	protected UxContentPanel UxContentPanel1;
	protected UxTreeView UxTreeView1;
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	/**
	 * Main page toolbar across the top of UxPanel1; each of its buttons stores a functype string
	 * that matches the argument its listener passes.
	 */
	protected ToolBar TB1;
	protected Button TB1_1;
	protected Button TB1_2;
	protected Button TB1_5;
	protected Button TB1_15;
	protected Button TB1_3;
	protected Button TB1_13;
	protected Button TB1_16;
	protected Button TB1_6;
	protected Button TB1_12;
	/**
	 * Scratch holder for table metadata: each InitTable method overwrites it and parses it
	 * straight away, so after initComponent it still holds the Detail3 JSON from InitTable2.
	 */
	String jsonTable;
	
	/**
	 * Builds the whole page in one pass; the order of the steps matters. First come the page
	 * settings, then the widget tree from the outside in, then widget registration, then the three
	 * tables, then the listeners, and last the optional layout and data-loading calls.
	 */
	public void initComponent()
	{
		// Set first because TB1_12 is later built from getModuleID(), so it has to read this
		// value.
		setModuleID("99010403");
		KeyFieldName = "";
		// Read back through getPageSize() by InitTable0, InitTable1 and InitTable2, so each of the
		// three tables is created with 50 rows per page; this call must stay before those methods.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("BUSINESS");
		// Makes isOpenRest() true, which lets the two isOpenRest() checks at the end of
		// initComponent run, unless something in between resets the flag.
		setOpenRest(true);
		// setStartupOpenData(false) is called again after the widgets are registered, so the
		// isStartupOpenData() test at the end of this method reads the later value, not this one.
		setStartupOpenData(true);
  		MasterInitColumns = "";
  		
  		// Column list for GRID_USERACCOUNT: seven entries whose cn values are lowercase forms of
  		// Detail1 column names. USERID and DEPTID exist in the Detail1 metadata but get no entry
  		// here.
  		DetailGrid1InitColumns = "{columns:[{cn:'usercode',cp:'用户编码',wd:120,nu:'0'},{cn:'username',cp:'用户名称',wd:120,nu:'0'},{cn:'email',cp:'邮箱',wd:120,nu:'0'},{cn:'idtypeid',cp:'证件类型',wd:80,nu:'0'},{cn:'idno',cp:'证件号',wd:120,nu:'0'},{cn:'cell',cp:'手机',wd:96,nu:'0'},{cn:'deptname',cp:'所属部门',wd:160,nu:'0'}]}";
  	
		// Column list naming usertypeid and pwdmodifydate among its entries; of the grids built
		// below, only GRID_USERACCOUNT and GRID_POST take a column string, and they take Grid1 and
		// Grid3.
		DetailGrid2InitColumns = "{columns:[{cn:'usercode',cp:'用户账号',wd:120,nu:'0'},{cn:'username',cp:'用户名称',wd:120,nu:'0'},{cn:'usertypeid',cp:'用户类型',wd:120,nu:'0'},{cn:'idtypeid',cp:'证件类型',wd:160,nu:'0'},{cn:'idno',cp:'证件号',wd:160,nu:'0'},{cn:'deptname',cp:'所属部门',wd:240,nu:'0'},{cn:'pwdmodifydate',cp:'密码修改时间',wd:128,nu:'0'}]}";
		// Column list for GRID_POST: six of the twelve Detail3 columns. POSTID, SEQNO, ROLEID,
		// USERID, DEPTID and ENTID are left out of the grid.
		DetailGrid3InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:80,nu:'0'},{cn:'postname',cp:'岗位名称',wd:160,nu:'0'},{cn:'deptname',cp:'岗位部门',wd:120,nu:'0'},{cn:'rolename',cp:'岗位角色',wd:120,nu:'0'},{cn:'startdate',cp:'岗位起始日期',wd:128,nu:'0'},{cn:'enddate',cp:'岗位截至日期',wd:128,nu:'0'}]}";
		// Grids 4 to 10 get empty column strings; this page builds only two grids.
		DetailGrid4InitColumns = "";
		DetailGrid5InitColumns = "";
		DetailGrid6InitColumns = "";
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";
		// 主面板
		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		// BorderLayout lets each child claim a region (NORTH, SOUTH, WEST or CENTER); the pattern
		// repeats through the nested panels below, each centre child filling what its siblings
		// leave.
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		// UxPanel1 holds TB1 in its 25 px northern strip and UxPanel2 in the rest; all margins are
		// zero, so panels sit flush against each other.
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		UxPanel1.setOrgWidth(1024);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(UxPanel1, UxPanel1data);
		
		// UxPanel2 divides into the department column (UxContentPanel1, 256 px wide on the west
		// side) and UxPanel3 in the centre.
		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(1);
		UxPanel2.setOrgWidth(1024);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1.add(UxPanel2, UxPanel2data);
		
		// UxPanel3 stacks the user search and list (centre) above UxPanel4, which holds the detail
		// tabs in a 180 px southern region.
		UxPanel3 = new UxPanel();
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(1);
		UxPanel3.setOrgWidth(768);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel2.add(UxPanel3, UxPanel3data);
		
		// Titled "Query users"; its north region holds the query fields in UxPanel5 and its centre
		// holds the "User list" panel with the grid.
		UxContentPanel2 = new UxContentPanel();
		UxContentPanel2.setId("UxContentPanel2");
		UxContentPanel2.setHeading("查询用户");
		UxContentPanel2.setIsQueryPanel(false);
		UxContentPanel2.setTabIndex(0);
		UxContentPanel2.setOrgWidth(768);
		UxContentPanel2.setHeaderVisible(true);
		UxContentPanel2.setScrollMode(Scroll.NONE);
		UxContentPanel2.setBorders(false);
		UxContentPanel2.setCollapsible(false);
		UxContentPanel2.setLayout(new BorderLayout());
		BorderLayoutData  UxContentPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel3.add(UxContentPanel2, UxContentPanel2data);
		
		// Titled "User list" and nested inside UxContentPanel2's centre, so the grid area shrinks
		// or grows when the query strip's splitter moves.
		UxContentPanel3 = new UxContentPanel();
		UxContentPanel3.setId("UxContentPanel3");
		UxContentPanel3.setHeading("用户列表");
		UxContentPanel3.setIsQueryPanel(false);
		UxContentPanel3.setTabIndex(2);
		UxContentPanel3.setOrgWidth(768);
		UxContentPanel3.setHeaderVisible(true);
		UxContentPanel3.setScrollMode(Scroll.NONE);
		UxContentPanel3.setBorders(false);
		UxContentPanel3.setCollapsible(false);
		UxContentPanel3.setLayout(new BorderLayout());
		BorderLayoutData  UxContentPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel2.add(UxContentPanel3, UxContentPanel3data);
		
		// The column string is passed to the constructor, so DetailGrid1InitColumns must already
		// be assigned when this line runs.
		GRID_USERACCOUNT = new UxGrid(DetailGrid1InitColumns);
		GRID_USERACCOUNT.setId("GRID_USERACCOUNT");
		// The name detail1 matches, apart from case, the Detail1 table that InitTable0 registers,
		// and the grid's rows belong to that table.
		GRID_USERACCOUNT.setDataSource("detail1");
		GRID_USERACCOUNT.setShowRowNumber(true);
		GRID_USERACCOUNT.setShowSelector(true);
		// Double-click editing is switched on while setCanShowEditForm(false) follows; both values
		// go into UxGrid, which decides how they combine.
		GRID_USERACCOUNT.setDoubleClickShowEditForm(true);
		GRID_USERACCOUNT.setAutoSelectFirstRow(true);
		GRID_USERACCOUNT.setCanShowEditForm(false);
		GRID_USERACCOUNT.setTabIndex(1);
		GRID_USERACCOUNT.setDisableEditStatusColor(false);
		GRID_USERACCOUNT.setEventSelector(false);
		GRID_USERACCOUNT.setAggregationRow(false);
		BorderLayoutData  GRID_USERACCOUNTdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_USERACCOUNTdata.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel3.add(GRID_USERACCOUNT, GRID_USERACCOUNTdata);
		
		// Query strip with absolute positioning: two columns of 240 px fields at x=10 and x=270,
		// and the two buttons at x=530, just right of the second column's end at 510.
		UxPanel5 = new UxPanel();
		UxPanel5.setId("UxPanel5");
		UxPanel5.setIsQueryPanel(false);
		UxPanel5.setTabIndex(1);
		UxPanel5.setOrgWidth(768);
		UxPanel5.setSubWidgetAutoResize(false);
		UxPanel5.setScrollMode(Scroll.NONE);
		UxPanel5.setBorders(false);
		UxPanel5.setLayout(new AbsoluteLayout());
		// 73 px holds two 24 px rows at y≈10 and y≈38; setSplit(true) gives the border a splitter
		// the user can drag to resize the strip against the grid below.
		BorderLayoutData  UxPanel5data = new BorderLayoutData(LayoutRegion.NORTH, 73F);
		UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel5data.setSplit(true);
		UxContentPanel2.add(UxPanel5, UxPanel5data);
		
		// The query inputs use data source none and an empty field name, so they are not bound to
		// any table column; their text stays in the widgets for the query handlers to read.
		textUserPhone = new UxTextField();
		textUserPhone.setId("textUserPhone");
		textUserPhone.setWidth(240);
		textUserPhone.setHeight(24);
		textUserPhone.setFieldName("");
		textUserPhone.setDataSource("none");
		textUserPhone.setCaption("用户手机：");
		textUserPhone.setLabelWidth(80);
		textUserPhone.setValue("");
		textUserPhone.setIsRequire(false);
		textUserPhone.setReadOnly(false);
		textUserPhone.setIsNumber(false);
		textUserPhone.setLabelIsVisible(true);
		textUserPhone.setLabelAlign("left");
		textUserPhone.setLabelFontSize(13);
		textUserPhone.setLabelColor("#000000");
		textUserPhone.setLabelFontBold(false);
		textUserPhone.setEditAlign("left");
		textUserPhone.setEditFontSize(13);
		textUserPhone.setEditColor("#000000");
		textUserPhone.setEditFontBold(false);
		textUserPhone.setInclude(false);
		textUserPhone.setTabIndex(6);
		textUserPhone.setIsPassword(false);
		// Second column, second row; textUserEmail sits at (10,39), so phone and email share a row
		// one pixel apart vertically.
		UxPanel5.add(textUserPhone, new AbsoluteData(270, 38));
		
		textUserEmail = new UxTextField();
		textUserEmail.setId("textUserEmail");
		textUserEmail.setWidth(240);
		textUserEmail.setHeight(24);
		textUserEmail.setFieldName("");
		textUserEmail.setDataSource("none");
		textUserEmail.setCaption("用户邮箱：");
		textUserEmail.setLabelWidth(80);
		textUserEmail.setValue("");
		textUserEmail.setIsRequire(false);
		textUserEmail.setReadOnly(false);
		textUserEmail.setIsNumber(false);
		textUserEmail.setLabelIsVisible(true);
		textUserEmail.setLabelAlign("left");
		textUserEmail.setLabelFontSize(13);
		textUserEmail.setLabelColor("#000000");
		textUserEmail.setLabelFontBold(false);
		textUserEmail.setEditAlign("left");
		textUserEmail.setEditFontSize(13);
		textUserEmail.setEditColor("#000000");
		textUserEmail.setEditFontBold(false);
		textUserEmail.setInclude(false);
		textUserEmail.setTabIndex(5);
		textUserEmail.setIsPassword(false);
		UxPanel5.add(textUserEmail, new AbsoluteData(10, 39));
		
		// Caption "Reset conditions"; clicks reach btnResetOnButtonClick through the listener
		// added in InitDelegate.
		btnReset = new UxButton();
		btnReset.setId("btnReset");
		btnReset.setWidth(80);
		btnReset.setHeight(24);
		btnReset.setCaption("重置条件");
		btnReset.setToolTip("");
		btnReset.setIconCls("");
		btnReset.setButtonType("none");
		btnReset.setLabelAlign("left");
		btnReset.setLabelFontSize(13);
		btnReset.setLabelColor("#000000");
		btnReset.setLabelFontBold(false);
		btnReset.setTabIndex(4);
		btnReset.setBindRight(0);
		// Lower button slot, under btnSubmit at (530,8); both are 80 px wide, which places their
		// right edge at x=610.
		UxPanel5.add(btnReset, new AbsoluteData(530, 37));
		
		btnSubmit = new UxButton();
		btnSubmit.setId("btnSubmit");
		btnSubmit.setWidth(80);
		btnSubmit.setHeight(24);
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
		UxPanel5.add(btnSubmit, new AbsoluteData(530, 8));
		
		// First row, second column, beside textUserAccount; tab index 1 puts it right after the
		// account field.
		textUserName = new UxTextField();
		textUserName.setId("textUserName");
		textUserName.setWidth(240);
		textUserName.setHeight(24);
		textUserName.setFieldName("");
		textUserName.setDataSource("none");
		textUserName.setCaption("用户名称：");
		textUserName.setLabelWidth(80);
		textUserName.setValue("");
		textUserName.setIsRequire(false);
		textUserName.setReadOnly(false);
		textUserName.setIsNumber(false);
		textUserName.setLabelIsVisible(true);
		textUserName.setLabelAlign("left");
		textUserName.setLabelFontSize(13);
		textUserName.setLabelColor("#000000");
		textUserName.setLabelFontBold(false);
		textUserName.setEditAlign("left");
		textUserName.setEditFontSize(13);
		textUserName.setEditColor("#000000");
		textUserName.setEditFontBold(false);
		textUserName.setInclude(false);
		textUserName.setTabIndex(1);
		textUserName.setIsPassword(false);
		UxPanel5.add(textUserName, new AbsoluteData(270, 10));
		
		// Tab index 0, so keyboard focus starts here, then moves to textUserName, then to the
		// buttons (3 and 4), then to the email (5) and phone (6) fields.
		textUserAccount = new UxTextField();
		textUserAccount.setId("textUserAccount");
		textUserAccount.setWidth(240);
		textUserAccount.setHeight(24);
		textUserAccount.setFieldName("");
		textUserAccount.setDataSource("none");
		textUserAccount.setCaption("用户账号：");
		textUserAccount.setLabelWidth(80);
		textUserAccount.setValue("");
		textUserAccount.setIsRequire(false);
		textUserAccount.setReadOnly(false);
		textUserAccount.setIsNumber(false);
		textUserAccount.setLabelIsVisible(true);
		textUserAccount.setLabelAlign("left");
		textUserAccount.setLabelFontSize(13);
		textUserAccount.setLabelColor("#000000");
		textUserAccount.setLabelFontBold(false);
		textUserAccount.setEditAlign("left");
		textUserAccount.setEditFontSize(13);
		textUserAccount.setEditColor("#000000");
		textUserAccount.setEditFontBold(false);
		textUserAccount.setInclude(false);
		textUserAccount.setTabIndex(0);
		textUserAccount.setIsPassword(false);
		UxPanel5.add(textUserAccount, new AbsoluteData(10, 10));
		
		// Fixed at 180 px in the south of UxPanel3, with a splitter; everything on the detail tabs
		// has to fit that height unless the user drags the splitter.
		UxPanel4 = new UxPanel();
		UxPanel4.setId("UxPanel4");
		UxPanel4.setIsQueryPanel(false);
		UxPanel4.setTabIndex(1);
		UxPanel4.setOrgWidth(768);
		UxPanel4.setSubWidgetAutoResize(false);
		UxPanel4.setScrollMode(Scroll.NONE);
		UxPanel4.setBorders(false);
		UxPanel4.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel4data = new BorderLayoutData(LayoutRegion.SOUTH, 180F);
		UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel4data.setSplit(true);
		UxPanel3.add(UxPanel4, UxPanel4data);
		
		// Plain tab strip with tabs on top; its Select event goes to OnTabPageChanged through the
		// listener in InitDelegate.
		UxTabControl1 = new TabPanel();
		UxTabControl1.setId("UxTabControl1");
		UxTabControl1.setTabIndex(0);
		UxTabControl1.setPlain(true);
		UxTabControl1.setBorders(true);
		UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
		UxTabControl1.setBodyBorder(false);
		BorderLayoutData  UxTabControl1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel4.add(UxTabControl1, UxTabControl1data);
		
		// Tab captioned "Basic info"; it holds UxPanel6, which in turn fills with the
		// absolute-layout form UxPanel9.
		XtraTabPage1 = new TabItem();
		XtraTabPage1.setId("XtraTabPage1");
		XtraTabPage1.setText("基本信息");
		XtraTabPage1.setTabIndex(0);
		XtraTabPage1.addStyleName("pad-text");
		XtraTabPage1.setIconStyle("page");
		XtraTabPage1.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage1);
		
		UxPanel6 = new UxPanel();
		UxPanel6.setId("UxPanel6");
		UxPanel6.setIsQueryPanel(false);
		UxPanel6.setTabIndex(0);
		UxPanel6.setOrgWidth(759);
		UxPanel6.setSubWidgetAutoResize(false);
		UxPanel6.setScrollMode(Scroll.NONE);
		UxPanel6.setBorders(false);
		UxPanel6.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel6data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage1.add(UxPanel6, UxPanel6data);
		
		// Absolute-layout form for one account: three columns at x=10, 269 and 519, with rows at
		// y=10, 36, 62, 89 and about 116–119, and every field 230 px wide.
		UxPanel9 = new UxPanel();
		UxPanel9.setId("UxPanel9");
		UxPanel9.setIsQueryPanel(false);
		UxPanel9.setTabIndex(4);
		UxPanel9.setOrgWidth(759);
		UxPanel9.setSubWidgetAutoResize(false);
		UxPanel9.setScrollMode(Scroll.NONE);
		UxPanel9.setBorders(false);
		UxPanel9.setLayout(new AbsoluteLayout());
		BorderLayoutData  UxPanel9data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel9data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel6.add(UxPanel9, UxPanel9data);
		
		// Bound to column deptname of data source detail2; fields bound this way show the current
		// row of that table, unlike the query inputs, which have data source none.
		txtDEPTNAME = new UxTextField();
		txtDEPTNAME.setId("txtDEPTNAME");
		txtDEPTNAME.setWidth(230);
		txtDEPTNAME.setHeight(24);
		txtDEPTNAME.setFieldName("deptname");
		txtDEPTNAME.setDataSource("detail2");
		txtDEPTNAME.setCaption("所属部门：");
		txtDEPTNAME.setLabelWidth(80);
		txtDEPTNAME.setValue("");
		txtDEPTNAME.setIsRequire(false);
		txtDEPTNAME.setReadOnly(false);
		txtDEPTNAME.setIsNumber(false);
		txtDEPTNAME.setLabelIsVisible(true);
		txtDEPTNAME.setLabelAlign("left");
		txtDEPTNAME.setLabelFontSize(12);
		txtDEPTNAME.setLabelColor("#000000");
		txtDEPTNAME.setLabelFontBold(false);
		txtDEPTNAME.setEditAlign("left");
		txtDEPTNAME.setEditFontSize(12);
		txtDEPTNAME.setEditColor("#000000");
		txtDEPTNAME.setEditFontBold(false);
		txtDEPTNAME.setInclude(false);
		txtDEPTNAME.setTabIndex(103);
		txtDEPTNAME.setIsPassword(false);
		UxPanel9.add(txtDEPTNAME, new AbsoluteData(519, 10));
		
		// Read-only date field for column pwdmodifydate; that column is also listed in
		// DetailGrid2InitColumns.
		dtPWDMODIFYDATE = new UxDateField();
		dtPWDMODIFYDATE.setId("dtPWDMODIFYDATE");
		dtPWDMODIFYDATE.setWidth(230);
		dtPWDMODIFYDATE.setHeight(24);
		dtPWDMODIFYDATE.setFieldName("pwdmodifydate");
		dtPWDMODIFYDATE.setDataSource("detail2");
		dtPWDMODIFYDATE.setCaption("最近修改时间");
		dtPWDMODIFYDATE.setLabelWidth(80);
		dtPWDMODIFYDATE.setIsRequire(false);
		dtPWDMODIFYDATE.setReadOnly(true);
		dtPWDMODIFYDATE.setLabelIsVisible(true);
		dtPWDMODIFYDATE.setLabelAlign("left");
		dtPWDMODIFYDATE.setLabelFontSize(13);
		dtPWDMODIFYDATE.setLabelColor("#000000");
		dtPWDMODIFYDATE.setLabelFontBold(false);
		dtPWDMODIFYDATE.setEditAlign("left");
		dtPWDMODIFYDATE.setEditFontSize(13);
		dtPWDMODIFYDATE.setEditColor("#000000");
		dtPWDMODIFYDATE.setEditFontBold(false);
		dtPWDMODIFYDATE.setTabIndex(102);
		UxPanel9.add(dtPWDMODIFYDATE, new AbsoluteData(519, 89));
		
		// Fixed-option combo for column sexid; it needs no server lookup, unlike the two
		// UxDBComboBox fields.
		cmbSEXID = new UxComboBox();
		cmbSEXID.setId("cmbSEXID");
		cmbSEXID.setWidth(230);
		cmbSEXID.setHeight(24);
		cmbSEXID.setFieldName("sexid");
		cmbSEXID.setDataSource("detail2");
		cmbSEXID.setCaption("性别：");
		cmbSEXID.setLabelWidth(80);
		cmbSEXID.setValue("");
		cmbSEXID.setIsRequire(false);
		cmbSEXID.setReadOnly(false);
		cmbSEXID.setLabelIsVisible(true);
		// Stored codes '0' and '1' are shown as male and female; the SEXID column in the Detail2
		// metadata lists the same pairs as "0=男" and "1=女", so the two lists must be changed
		// together.
		cmbSEXID.setOptionValues("['0','男'],['1','女']");
		cmbSEXID.setIsSheetList(false);
		cmbSEXID.setLabelAlign("left");
		cmbSEXID.setLabelFontSize(13);
		cmbSEXID.setLabelColor("#000000");
		cmbSEXID.setLabelFontBold(false);
		cmbSEXID.setEditAlign("left");
		cmbSEXID.setEditFontSize(13);
		cmbSEXID.setEditColor("#000000");
		cmbSEXID.setEditFontBold(false);
		cmbSEXID.setAfterLoadSetFirstValue(false);
		cmbSEXID.setInclude(false);
		// Not editable and forced to a listed option, so the field can only hold '0', '1' or its
		// initial empty value.
		cmbSEXID.setEditable(false);
		cmbSEXID.setForceSelection(true);
		cmbSEXID.setTabIndex(2);
		UxPanel9.add(cmbSEXID, new AbsoluteData(269, 36));
		
		// Numeric text field for column pwdexpdays; the Detail2 metadata attaches a regex check of
		// one to ten digits to the same column.
		UxPWDEXPDAYS = new UxTextField();
		UxPWDEXPDAYS.setId("UxPWDEXPDAYS");
		UxPWDEXPDAYS.setWidth(230);
		UxPWDEXPDAYS.setHeight(24);
		UxPWDEXPDAYS.setFieldName("pwdexpdays");
		UxPWDEXPDAYS.setDataSource("detail2");
		UxPWDEXPDAYS.setCaption("密码过期天数");
		UxPWDEXPDAYS.setLabelWidth(80);
		UxPWDEXPDAYS.setValue("");
		UxPWDEXPDAYS.setIsRequire(false);
		UxPWDEXPDAYS.setReadOnly(false);
		UxPWDEXPDAYS.setIsNumber(true);
		UxPWDEXPDAYS.setLabelIsVisible(true);
		UxPWDEXPDAYS.setLabelAlign("left");
		UxPWDEXPDAYS.setLabelFontSize(12);
		UxPWDEXPDAYS.setLabelColor("#000000");
		UxPWDEXPDAYS.setLabelFontBold(false);
		UxPWDEXPDAYS.setEditAlign("left");
		UxPWDEXPDAYS.setEditFontSize(12);
		UxPWDEXPDAYS.setEditColor("#000000");
		UxPWDEXPDAYS.setEditFontBold(false);
		UxPWDEXPDAYS.setInclude(false);
		UxPWDEXPDAYS.setTabIndex(101);
		UxPWDEXPDAYS.setIsPassword(false);
		UxPanel9.add(UxPWDEXPDAYS, new AbsoluteData(269, 89));
		
		// The only field in the fifth row, at y=116, below the password field.
		dtEXPDATE = new UxDateField();
		dtEXPDATE.setId("dtEXPDATE");
		dtEXPDATE.setWidth(230);
		dtEXPDATE.setHeight(24);
		dtEXPDATE.setFieldName("expdate");
		dtEXPDATE.setDataSource("detail2");
		dtEXPDATE.setCaption("用户有效期：");
		dtEXPDATE.setLabelWidth(80);
		dtEXPDATE.setIsRequire(false);
		dtEXPDATE.setReadOnly(false);
		dtEXPDATE.setLabelIsVisible(true);
		dtEXPDATE.setLabelAlign("left");
		dtEXPDATE.setLabelFontSize(12);
		dtEXPDATE.setLabelColor("#000000");
		dtEXPDATE.setLabelFontBold(false);
		dtEXPDATE.setEditAlign("left");
		dtEXPDATE.setEditFontSize(12);
		dtEXPDATE.setEditColor("#000000");
		dtEXPDATE.setEditFontBold(false);
		dtEXPDATE.setTabIndex(4);
		UxPanel9.add(dtEXPDATE, new AbsoluteData(10, 116));
		
		// Red star placed 10 px left of txtPASSWD4 at (10,89). UxLabel18, UxLabel16 and UxLabel17
		// mark txtUSERCODE, dcmbUSERTYPEID and txtUSERNAME the same way. These labels have data
		// source none, and every field they mark is built with setIsRequire(false).
		UxLabel13 = new UxLabel();
		UxLabel13.setId("UxLabel13");
		UxLabel13.setWidth(12);
		UxLabel13.setHeight(24);
		UxLabel13.setFieldName("");
		UxLabel13.setDataSource("none");
		UxLabel13.setCaption("*");
		UxLabel13.setLabelAlign("right");
		UxLabel13.setLabelFontSize(12);
		UxLabel13.setLabelColor("#FF0000");
		UxLabel13.setLabelFontBold(false);
		UxLabel13.setTabIndex(100);
		UxLabel13.setBorders(false);
		UxPanel9.add(UxLabel13, new AbsoluteData(0, 89));
		
		// Bound to column passwd of detail2; in the Detail2 metadata PASSWD is the only column
		// with a caption for a user password.
		txtPASSWD4 = new UxTextField();
		txtPASSWD4.setId("txtPASSWD4");
		txtPASSWD4.setWidth(230);
		txtPASSWD4.setHeight(24);
		txtPASSWD4.setFieldName("passwd");
		txtPASSWD4.setDataSource("detail2");
		txtPASSWD4.setCaption("用户密码：");
		txtPASSWD4.setLabelWidth(80);
		txtPASSWD4.setValue("");
		txtPASSWD4.setIsRequire(false);
		txtPASSWD4.setReadOnly(false);
		txtPASSWD4.setIsNumber(false);
		txtPASSWD4.setLabelIsVisible(true);
		txtPASSWD4.setLabelAlign("left");
		txtPASSWD4.setLabelFontSize(12);
		txtPASSWD4.setLabelColor("#000000");
		txtPASSWD4.setLabelFontBold(false);
		txtPASSWD4.setEditAlign("left");
		txtPASSWD4.setEditFontSize(12);
		txtPASSWD4.setEditColor("#000000");
		txtPASSWD4.setEditFontBold(false);
		txtPASSWD4.setInclude(false);
		txtPASSWD4.setTabIndex(3);
		// Masks the typed characters in the browser; the value bound to the column is whatever
		// text is entered.
		txtPASSWD4.setIsPassword(true);
		UxPanel9.add(txtPASSWD4, new AbsoluteData(10, 89));
		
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
		UxLabel16.setTabIndex(90);
		UxLabel16.setBorders(false);
		UxPanel9.add(UxLabel16, new AbsoluteData(0, 36));
		
		// Plain caption for chbSTATUS, placed 80 px to its left on the same row (269 against 349).
		UxLabel10 = new UxLabel();
		UxLabel10.setId("UxLabel10");
		UxLabel10.setWidth(74);
		UxLabel10.setHeight(16);
		UxLabel10.setFieldName("");
		UxLabel10.setDataSource("none");
		UxLabel10.setCaption("用户状态：");
		UxLabel10.setLabelAlign("left");
		UxLabel10.setLabelFontSize(13);
		UxLabel10.setLabelColor("#000000");
		UxLabel10.setLabelFontBold(false);
		UxLabel10.setTabIndex(96);
		UxLabel10.setBorders(false);
		UxPanel9.add(UxLabel10, new AbsoluteData(269, 119));
		
		// Bound to column status; captioned "Lock".
		chbSTATUS = new UxCheckBox();
		chbSTATUS.setId("chbSTATUS");
		chbSTATUS.setWidth(100);
		chbSTATUS.setHeight(16);
		chbSTATUS.setFieldName("status");
		chbSTATUS.setDataSource("detail2");
		chbSTATUS.setCaption("锁定");
		chbSTATUS.setIsRequire(false);
		chbSTATUS.setReadOnly(false);
		// Maps the ticked state to "1" and the unticked state to "0"; the initial value "0" set
		// below starts the box unticked.
		chbSTATUS.setTrueValue("1");
		chbSTATUS.setFalseValue("0");
		chbSTATUS.setLabelAlign("left");
		chbSTATUS.setLabelFontSize(13);
		chbSTATUS.setLabelColor("#000000");
		chbSTATUS.setLabelFontBold(false);
		chbSTATUS.setInclude(false);
		chbSTATUS.setTabIndex(7);
		chbSTATUS.setValue("0");
		UxPanel9.add(chbSTATUS, new AbsoluteData(349, 119));
		
		// Dictionary combo for column usertypeid, loaded from runtime.generic.getDictInfo; the
		// USERTYPEID column metadata in InitTable1 names the same URL with KeyName USERTYPE, while
		// this widget's own key name is left empty.
		dcmbUSERTYPEID = new UxDBComboBox();
		dcmbUSERTYPEID.setId("dcmbUSERTYPEID");
		dcmbUSERTYPEID.setWidth(230);
		dcmbUSERTYPEID.setHeight(24);
		dcmbUSERTYPEID.setFieldName("usertypeid");
		dcmbUSERTYPEID.setDataSource("detail2");
		dcmbUSERTYPEID.setCaption("用户类型：");
		dcmbUSERTYPEID.setLabelWidth(80);
		dcmbUSERTYPEID.setValue("");
		dcmbUSERTYPEID.setIsRequire(false);
		dcmbUSERTYPEID.setReadOnly(false);
		dcmbUSERTYPEID.setLabelIsVisible(true);
		dcmbUSERTYPEID.setLabelAlign("left");
		dcmbUSERTYPEID.setLabelFontSize(12);
		dcmbUSERTYPEID.setLabelColor("#000000");
		dcmbUSERTYPEID.setLabelFontBold(false);
		dcmbUSERTYPEID.setEditAlign("left");
		dcmbUSERTYPEID.setEditFontSize(12);
		dcmbUSERTYPEID.setEditColor("#000000");
		dcmbUSERTYPEID.setEditFontBold(false);
		dcmbUSERTYPEID.setAfterLoadSetFirstValue(false);
		dcmbUSERTYPEID.setInclude(false);
		dcmbUSERTYPEID.setEditable(false);
		dcmbUSERTYPEID.setForceSelection(true);
		dcmbUSERTYPEID.setBindingStore(false);
		dcmbUSERTYPEID.setTabIndex(6);
		dcmbUSERTYPEID.setKeyName("");
		// setInitRest(false) below controls how this URL is called; both dictionary combos turn it
		// off.
		dcmbUSERTYPEID.setInitValueUrl("runtime.generic.getDictInfo");
		dcmbUSERTYPEID.setInitPostData("");
		dcmbUSERTYPEID.setInitRest(false);
		UxPanel9.add(dcmbUSERTYPEID, new AbsoluteData(10, 36));
		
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
		UxLabel17.setTabIndex(89);
		UxLabel17.setBorders(false);
		UxPanel9.add(UxLabel17, new AbsoluteData(259, 10));
		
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
		UxLabel18.setTabIndex(88);
		UxLabel18.setBorders(false);
		UxPanel9.add(UxLabel18, new AbsoluteData(0, 10));
		
		// Email, cell and ID-number fields follow the same bound-text pattern; only their field
		// names, positions and tab indexes differ.
		txtEMAIL = new UxTextField();
		txtEMAIL.setId("txtEMAIL");
		txtEMAIL.setWidth(230);
		txtEMAIL.setHeight(24);
		txtEMAIL.setFieldName("email");
		txtEMAIL.setDataSource("detail2");
		txtEMAIL.setCaption("邮箱：");
		txtEMAIL.setLabelWidth(80);
		txtEMAIL.setValue("");
		txtEMAIL.setIsRequire(false);
		txtEMAIL.setReadOnly(false);
		txtEMAIL.setIsNumber(false);
		txtEMAIL.setLabelIsVisible(true);
		txtEMAIL.setLabelAlign("left");
		txtEMAIL.setLabelFontSize(12);
		txtEMAIL.setLabelColor("#000000");
		txtEMAIL.setLabelFontBold(false);
		txtEMAIL.setEditAlign("left");
		txtEMAIL.setEditFontSize(12);
		txtEMAIL.setEditColor("#000000");
		txtEMAIL.setEditFontBold(false);
		txtEMAIL.setInclude(false);
		txtEMAIL.setTabIndex(11);
		txtEMAIL.setIsPassword(false);
		UxPanel9.add(txtEMAIL, new AbsoluteData(519, 36));
		
		txtCELL = new UxTextField();
		txtCELL.setId("txtCELL");
		txtCELL.setWidth(230);
		txtCELL.setHeight(24);
		txtCELL.setFieldName("cell");
		txtCELL.setDataSource("detail2");
		txtCELL.setCaption("手机号：");
		txtCELL.setLabelWidth(80);
		txtCELL.setValue("");
		txtCELL.setIsRequire(false);
		txtCELL.setReadOnly(false);
		txtCELL.setIsNumber(false);
		txtCELL.setLabelIsVisible(true);
		txtCELL.setLabelAlign("left");
		txtCELL.setLabelFontSize(12);
		txtCELL.setLabelColor("#000000");
		txtCELL.setLabelFontBold(false);
		txtCELL.setEditAlign("left");
		txtCELL.setEditFontSize(12);
		txtCELL.setEditColor("#000000");
		txtCELL.setEditFontBold(false);
		txtCELL.setInclude(false);
		txtCELL.setTabIndex(10);
		txtCELL.setIsPassword(false);
		UxPanel9.add(txtCELL, new AbsoluteData(519, 62));
		
		txtIDNO = new UxTextField();
		txtIDNO.setId("txtIDNO");
		txtIDNO.setWidth(230);
		txtIDNO.setHeight(24);
		txtIDNO.setFieldName("idno");
		txtIDNO.setDataSource("detail2");
		txtIDNO.setCaption("证件号：");
		txtIDNO.setLabelWidth(80);
		txtIDNO.setValue("");
		txtIDNO.setIsRequire(false);
		txtIDNO.setReadOnly(false);
		txtIDNO.setIsNumber(false);
		txtIDNO.setLabelIsVisible(true);
		txtIDNO.setLabelAlign("left");
		txtIDNO.setLabelFontSize(12);
		txtIDNO.setLabelColor("#000000");
		txtIDNO.setLabelFontBold(false);
		txtIDNO.setEditAlign("left");
		txtIDNO.setEditFontSize(12);
		txtIDNO.setEditColor("#000000");
		txtIDNO.setEditFontBold(false);
		txtIDNO.setInclude(false);
		txtIDNO.setTabIndex(8);
		txtIDNO.setIsPassword(false);
		UxPanel9.add(txtIDNO, new AbsoluteData(269, 62));
		
		// Dictionary combo for column idtypeid; its init URL is mdm.dict.basic.getDictList, while
		// the IDTYPEID column metadata in both Detail tables names runtime.generic.getDictInfo
		// with KeyName IDTYPE.
		dcmbIDTYPEID = new UxDBComboBox();
		dcmbIDTYPEID.setId("dcmbIDTYPEID");
		dcmbIDTYPEID.setWidth(230);
		dcmbIDTYPEID.setHeight(24);
		dcmbIDTYPEID.setFieldName("idtypeid");
		dcmbIDTYPEID.setDataSource("detail2");
		dcmbIDTYPEID.setCaption("证件类型：");
		dcmbIDTYPEID.setLabelWidth(80);
		dcmbIDTYPEID.setValue("");
		dcmbIDTYPEID.setIsRequire(false);
		dcmbIDTYPEID.setReadOnly(false);
		dcmbIDTYPEID.setLabelIsVisible(true);
		dcmbIDTYPEID.setLabelAlign("left");
		dcmbIDTYPEID.setLabelFontSize(12);
		dcmbIDTYPEID.setLabelColor("#000000");
		dcmbIDTYPEID.setLabelFontBold(false);
		dcmbIDTYPEID.setEditAlign("left");
		dcmbIDTYPEID.setEditFontSize(12);
		dcmbIDTYPEID.setEditColor("#000000");
		dcmbIDTYPEID.setEditFontBold(false);
		dcmbIDTYPEID.setAfterLoadSetFirstValue(false);
		dcmbIDTYPEID.setInclude(false);
		dcmbIDTYPEID.setEditable(false);
		dcmbIDTYPEID.setForceSelection(true);
		dcmbIDTYPEID.setBindingStore(false);
		dcmbIDTYPEID.setTabIndex(9);
		dcmbIDTYPEID.setKeyName("");
		dcmbIDTYPEID.setInitValueUrl("mdm.dict.basic.getDictList");
		dcmbIDTYPEID.setInitPostData("");
		dcmbIDTYPEID.setInitRest(false);
		UxPanel9.add(dcmbIDTYPEID, new AbsoluteData(10, 62));
		
		txtUSERNAME = new UxTextField();
		txtUSERNAME.setId("txtUSERNAME");
		txtUSERNAME.setWidth(230);
		txtUSERNAME.setHeight(24);
		txtUSERNAME.setFieldName("username");
		txtUSERNAME.setDataSource("detail2");
		txtUSERNAME.setCaption("用户名称：");
		txtUSERNAME.setLabelWidth(80);
		txtUSERNAME.setValue("");
		txtUSERNAME.setIsRequire(false);
		txtUSERNAME.setReadOnly(false);
		txtUSERNAME.setIsNumber(false);
		txtUSERNAME.setLabelIsVisible(true);
		txtUSERNAME.setLabelAlign("left");
		txtUSERNAME.setLabelFontSize(12);
		txtUSERNAME.setLabelColor("#000000");
		txtUSERNAME.setLabelFontBold(false);
		txtUSERNAME.setEditAlign("left");
		txtUSERNAME.setEditFontSize(12);
		txtUSERNAME.setEditColor("#000000");
		txtUSERNAME.setEditFontBold(false);
		txtUSERNAME.setInclude(false);
		txtUSERNAME.setTabIndex(5);
		txtUSERNAME.setIsPassword(false);
		UxPanel9.add(txtUSERNAME, new AbsoluteData(269, 10));
		
		// Top-left field of the form, for column usercode; in the Detail2 metadata USERCODE is
		// captioned as the user account.
		txtUSERCODE = new UxTextField();
		txtUSERCODE.setId("txtUSERCODE");
		txtUSERCODE.setWidth(230);
		txtUSERCODE.setHeight(24);
		txtUSERCODE.setFieldName("usercode");
		txtUSERCODE.setDataSource("detail2");
		txtUSERCODE.setCaption("用户账号：");
		txtUSERCODE.setLabelWidth(80);
		txtUSERCODE.setValue("");
		txtUSERCODE.setIsRequire(false);
		txtUSERCODE.setReadOnly(false);
		txtUSERCODE.setIsNumber(false);
		txtUSERCODE.setLabelIsVisible(true);
		txtUSERCODE.setLabelAlign("left");
		txtUSERCODE.setLabelFontSize(12);
		txtUSERCODE.setLabelColor("#000000");
		txtUSERCODE.setLabelFontBold(false);
		txtUSERCODE.setEditAlign("left");
		txtUSERCODE.setEditFontSize(12);
		txtUSERCODE.setEditColor("#000000");
		txtUSERCODE.setEditFontBold(false);
		txtUSERCODE.setInclude(false);
		txtUSERCODE.setTabIndex(2);
		txtUSERCODE.setIsPassword(false);
		UxPanel9.add(txtUSERCODE, new AbsoluteData(10, 10));
		
		// Tab captioned "Post info", holding the post toolbar and GRID_POST.
		XtraTabPage3 = new TabItem();
		XtraTabPage3.setId("XtraTabPage3");
		XtraTabPage3.setText("岗位信息");
		XtraTabPage3.setTabIndex(1);
		XtraTabPage3.addStyleName("pad-text");
		XtraTabPage3.setIconStyle("page");
		XtraTabPage3.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage3);
		
		// UxPanel10 puts the userPost toolbar in a 25 px northern strip and the two nested centre
		// panels, UxPanel11 and UxPanel12, in the rest; the orgWidth of 10 on those two inner
		// panels has no effect on their size because each fills its centre region.
		UxPanel10 = new UxPanel();
		UxPanel10.setId("UxPanel10");
		UxPanel10.setIsQueryPanel(false);
		UxPanel10.setTabIndex(0);
		UxPanel10.setOrgWidth(759);
		UxPanel10.setSubWidgetAutoResize(false);
		UxPanel10.setScrollMode(Scroll.NONE);
		UxPanel10.setBorders(false);
		UxPanel10.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel10data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage3.add(UxPanel10, UxPanel10data);
		
		UxPanel11 = new UxPanel();
		UxPanel11.setId("UxPanel11");
		UxPanel11.setIsQueryPanel(false);
		UxPanel11.setTabIndex(2);
		UxPanel11.setOrgWidth(10);
		UxPanel11.setSubWidgetAutoResize(false);
		UxPanel11.setScrollMode(Scroll.NONE);
		UxPanel11.setBorders(false);
		UxPanel11.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel11data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel11data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel10.add(UxPanel11, UxPanel11data);
		
		UxPanel12 = new UxPanel();
		UxPanel12.setId("UxPanel12");
		UxPanel12.setIsQueryPanel(false);
		UxPanel12.setTabIndex(1);
		UxPanel12.setOrgWidth(10);
		UxPanel12.setSubWidgetAutoResize(false);
		UxPanel12.setScrollMode(Scroll.NONE);
		UxPanel12.setBorders(false);
		UxPanel12.setLayout(new BorderLayout());
		BorderLayoutData  UxPanel12data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel12data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel11.add(UxPanel12, UxPanel12data);
		
		// As with GRID_USERACCOUNT, the column string goes into the constructor; data source
		// detail3 pairs, apart from case, with the Detail3 table built in InitTable2.
		GRID_POST = new UxGrid(DetailGrid3InitColumns);
		GRID_POST.setId("GRID_POST");
		GRID_POST.setDataSource("detail3");
		GRID_POST.setShowRowNumber(true);
		GRID_POST.setShowSelector(true);
		GRID_POST.setDoubleClickShowEditForm(true);
		GRID_POST.setAutoSelectFirstRow(true);
		GRID_POST.setCanShowEditForm(false);
		GRID_POST.setTabIndex(1);
		GRID_POST.setDisableEditStatusColor(false);
		GRID_POST.setEventSelector(false);
		GRID_POST.setAggregationRow(false);
		BorderLayoutData  GRID_POSTdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_POSTdata.setMargins(new Margins(0, 0, 0, 0));
		UxPanel12.add(GRID_POST, GRID_POSTdata);
		
		// The buttons are built with empty text and show only an icon and a tooltip; the functype
		// stored on each is the same string its listener passes to userPostOnToolButtonClick.
		userPost = new ToolBar();
		tbRelation_1 = new Button("");
		tbRelation_1.setIconStyle("portal_rowadd");
		tbRelation_1.setToolTip("增加岗位");
		tbRelation_1.setData("functype", "add");
		userPost.add(tbRelation_1);
		tbRelation_2 = new Button("");
		tbRelation_2.setIconStyle("portal_rowdel");
		tbRelation_2.setToolTip("删除岗位");
		// This toolbar uses "del" while TB1's delete button uses "delete", so a handler comparing
		// these strings must use the right one for each toolbar.
		tbRelation_2.setData("functype", "del");
		userPost.add(tbRelation_2);
		userPost_1 = new Button("");
		userPost_1.setIconStyle("portal_rowedit");
		userPost_1.setToolTip("改变岗位");
		userPost_1.setData("functype", "edit");
		userPost.add(userPost_1);
		tbRelation_3 = new Button("");
		tbRelation_3.setIconStyle("portal_rowrepeal");
		tbRelation_3.setToolTip("撤销");
		tbRelation_3.setData("functype", "repeal");
		userPost.add(tbRelation_3);
		BorderLayoutData  userPostdata = new BorderLayoutData(LayoutRegion.NORTH, 25F);
		userPostdata.setMargins(new Margins(0, 0, 0, 0));
		UxPanel10.add(userPost, userPostdata);
		
		// Titled "Organization departments", 256 px wide on the west side with a splitter; the
		// query strip UxPanel13 is in its north and the tree in its centre.
		UxContentPanel1 = new UxContentPanel();
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("机构部门");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(0);
		UxContentPanel1.setOrgWidth(256);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		UxContentPanel1.setLayout(new BorderLayout());
		BorderLayoutData  UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 256F);
		UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1data.setSplit(true);
		UxPanel2.add(UxContentPanel1, UxContentPanel1data);
		
		// Tree without checkboxes that expands on double-click; its init URL, post data and key
		// name are all empty here, and node clicks reach UxTreeView1OnClickNode.
		UxTreeView1 = new UxTreeView(false);
		UxTreeView1.setId("UxTreeView1");
		UxTreeView1.setShowCheckBox(false);
		UxTreeView1.setRootName("");
		UxTreeView1.setFullExpand(false);
		UxTreeView1.setOnlyLeafShowCheckBox(false);
		UxTreeView1.setTabIndex(1);
		UxTreeView1.setInitValueUrl("");
		UxTreeView1.setInitPostData("");
		UxTreeView1.setKeyName("");
		UxTreeView1.setDblClkExpand(true);
		UxTreeView1.setInitRest(false);
		BorderLayoutData  UxTreeView1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTreeView1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1.add(UxTreeView1, UxTreeView1data);
		
		// 73 px department query strip: fields 194 px wide at x=3, buttons 47 px wide at x=203.
		// That ends at 250, inside the 256 px column.
		UxPanel13 = new UxPanel();
		UxPanel13.setId("UxPanel13");
		UxPanel13.setIsQueryPanel(false);
		UxPanel13.setTabIndex(2);
		UxPanel13.setOrgWidth(256);
		UxPanel13.setSubWidgetAutoResize(false);
		UxPanel13.setScrollMode(Scroll.NONE);
		UxPanel13.setBorders(true);
		UxPanel13.setLayout(new AbsoluteLayout());
		BorderLayoutData  UxPanel13data = new BorderLayoutData(LayoutRegion.NORTH, 73F);
		UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel13data.setSplit(true);
		UxContentPanel1.add(UxPanel13, UxPanel13data);
		
		// Lower slot at y=38, under btnDeptQuery at y=8; clicks go to btnDeptResetOnButtonClick.
		btnDeptReset = new UxButton();
		btnDeptReset.setId("btnDeptReset");
		btnDeptReset.setWidth(47);
		btnDeptReset.setHeight(24);
		btnDeptReset.setCaption("重置");
		btnDeptReset.setToolTip("");
		btnDeptReset.setIconCls("");
		btnDeptReset.setButtonType("none");
		btnDeptReset.setLabelAlign("left");
		btnDeptReset.setLabelFontSize(13);
		btnDeptReset.setLabelColor("#000000");
		btnDeptReset.setLabelFontBold(false);
		btnDeptReset.setTabIndex(3);
		btnDeptReset.setBindRight(0);
		UxPanel13.add(btnDeptReset, new AbsoluteData(203, 38));
		
		btnDeptQuery = new UxButton();
		btnDeptQuery.setId("btnDeptQuery");
		btnDeptQuery.setWidth(47);
		btnDeptQuery.setHeight(24);
		btnDeptQuery.setCaption("查询");
		btnDeptQuery.setToolTip("");
		btnDeptQuery.setIconCls("");
		btnDeptQuery.setButtonType("none");
		btnDeptQuery.setLabelAlign("left");
		btnDeptQuery.setLabelFontSize(13);
		btnDeptQuery.setLabelColor("#000000");
		btnDeptQuery.setLabelFontBold(false);
		btnDeptQuery.setTabIndex(2);
		btnDeptQuery.setBindRight(0);
		UxPanel13.add(btnDeptQuery, new AbsoluteData(203, 8));
		
		// Second row; txtQueryDeptCode above it has tab index 0, so focus moves code, name, query,
		// reset.
		txtQueryDeptName = new UxTextField();
		txtQueryDeptName.setId("txtQueryDeptName");
		txtQueryDeptName.setWidth(194);
		txtQueryDeptName.setHeight(24);
		txtQueryDeptName.setFieldName("");
		txtQueryDeptName.setDataSource("none");
		txtQueryDeptName.setCaption("部门名称：");
		txtQueryDeptName.setLabelWidth(70);
		txtQueryDeptName.setValue("");
		txtQueryDeptName.setIsRequire(false);
		txtQueryDeptName.setReadOnly(false);
		txtQueryDeptName.setIsNumber(false);
		txtQueryDeptName.setLabelIsVisible(true);
		txtQueryDeptName.setLabelAlign("left");
		txtQueryDeptName.setLabelFontSize(13);
		txtQueryDeptName.setLabelColor("#000000");
		txtQueryDeptName.setLabelFontBold(false);
		txtQueryDeptName.setEditAlign("left");
		txtQueryDeptName.setEditFontSize(13);
		txtQueryDeptName.setEditColor("#000000");
		txtQueryDeptName.setEditFontBold(false);
		txtQueryDeptName.setInclude(false);
		txtQueryDeptName.setTabIndex(1);
		txtQueryDeptName.setIsPassword(false);
		UxPanel13.add(txtQueryDeptName, new AbsoluteData(3, 40));
		
		txtQueryDeptCode = new UxTextField();
		txtQueryDeptCode.setId("txtQueryDeptCode");
		txtQueryDeptCode.setWidth(194);
		txtQueryDeptCode.setHeight(24);
		txtQueryDeptCode.setFieldName("");
		txtQueryDeptCode.setDataSource("none");
		txtQueryDeptCode.setCaption("部门编码：");
		txtQueryDeptCode.setLabelWidth(70);
		txtQueryDeptCode.setValue("");
		txtQueryDeptCode.setIsRequire(false);
		txtQueryDeptCode.setReadOnly(false);
		txtQueryDeptCode.setIsNumber(false);
		txtQueryDeptCode.setLabelIsVisible(true);
		txtQueryDeptCode.setLabelAlign("left");
		txtQueryDeptCode.setLabelFontSize(13);
		txtQueryDeptCode.setLabelColor("#000000");
		txtQueryDeptCode.setLabelFontBold(false);
		txtQueryDeptCode.setEditAlign("left");
		txtQueryDeptCode.setEditFontSize(13);
		txtQueryDeptCode.setEditColor("#000000");
		txtQueryDeptCode.setEditFontBold(false);
		txtQueryDeptCode.setInclude(false);
		txtQueryDeptCode.setTabIndex(0);
		txtQueryDeptCode.setIsPassword(false);
		UxPanel13.add(txtQueryDeptCode, new AbsoluteData(3, 10));
		
		// Buttons are added in display order; SeparatorToolItem entries split them into groups:
		// edit actions, delete, password reset, department change, then close.
		TB1 = new ToolBar();
		// Every TB1 button stores its action name under the key functype; the listener for each
		// button in InitDelegate passes that same literal to TB1OnToolButtonClick.
		TB1_1 = new Button("新增");
		TB1_1.setIconStyle("portal_add");
		TB1_1.setToolTip("新增用户");
		TB1_1.setData("functype", "add");
		TB1.add(TB1_1);
		TB1_2 = new Button("修改");
		TB1_2.setIconStyle("portal_edit");
		TB1_2.setToolTip("修改用户");
		TB1_2.setData("functype", "edit");
		TB1.add(TB1_2);
		TB1_5 = new Button("保存");
		TB1_5.setIconStyle("portal_save");
		TB1_5.setToolTip("保存变更");
		TB1_5.setData("functype", "save");
		TB1.add(TB1_5);
		TB1_15 = new Button("撤销");
		TB1_15.setIconStyle("portal_repeal");
		TB1_15.setToolTip("撤销");
		TB1_15.setData("functype", "cancel");
		TB1.add(TB1_15);
		
		TB1.add(new SeparatorToolItem());
		
		TB1_3 = new Button("删除");
		TB1_3.setIconStyle("portal_delete");
		TB1_3.setToolTip("删除用户");
		TB1_3.setData("functype", "delete");
		TB1.add(TB1_3);
		
		TB1.add(new SeparatorToolItem());
		
		TB1_13 = new Button("重置密码");
		TB1_13.setIconStyle("pencil");
		TB1_13.setToolTip("重置密码");
		TB1_13.setData("functype", "reset");
		TB1.add(TB1_13);
		
		TB1.add(new SeparatorToolItem());
		
  		TB1_16 = new Button("部门调整");
		TB1_16.setIconStyle("book_edit");
		TB1_16.setToolTip("批量调整部门");
		TB1_16.setData("functype", "chgdept");
		TB1.add(TB1_16);
		
		TB1.add(new SeparatorToolItem());
		
		TB1_6 = new Button("关闭");
		TB1_6.setIconStyle("portal_exit");
		TB1_6.setToolTip("关闭");
		TB1_6.setData("functype", "exit");
		TB1.add(TB1_6);
		
		// Takes up the remaining toolbar width, so TB1_12, added after it, sits at the right edge.
		TB1.add(new FillToolItem());
 		
 		// The assignment to a Button field compiles only because ToolBarButton is a subtype of
 		// Button; the button is built from the module ID set at the top of the method.
 		TB1_12 = new ToolBarButton(getModuleID(), 0);
 		TB1_12.setIconStyle("");
 		TB1_12.setToolTip("模块编号");
 		TB1_12.setData("functype", "moduleid");
		// Unlike the other TB1 buttons, this listener is attached here, not in InitDelegate, and
		// calls buttonClick("moduleid") directly instead of TB1OnToolButtonClick.
		TB1_12.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce) {
			buttonClick("moduleid");
			}
		});
		TB1.add(TB1_12);
		
		// Adding TB1 under NORTH puts it above UxPanel2 in UxPanel1, so it spans the full page
		// width over the tree and the user area.
		BorderLayoutData  TB1data = new BorderLayoutData(LayoutRegion.NORTH, 25F);
		TB1data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1.add(TB1, TB1data);
		
		// Registers every interactive widget with the page base through the addButton, addControl,
		// addUxButton and addGrid calls, the four star labels and the status caption included;
		// this runs after every widget exists and before the tables and listeners are set up.
		addButton(TB1_1);
		addButton(TB1_2);
		addButton(TB1_5);
		addButton(TB1_15);
		addButton(TB1_3);
		addButton(TB1_13);
		addButton(TB1_16);
		addButton(TB1_6);
		addButton(TB1_12);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		addControl(UxTreeView1);
		addButton(tbRelation_1);
		addButton(tbRelation_2);
		addButton(userPost_1);
		addButton(tbRelation_3);
		addGrid(GRID_POST);
		addControl(txtUSERCODE);
		addControl(txtUSERNAME);
		addControl(dcmbIDTYPEID);
		addControl(txtIDNO);
		addControl(txtCELL);
		addControl(txtEMAIL);
		addControl(UxLabel18);
		addControl(UxLabel17);
		addControl(dcmbUSERTYPEID);
		addControl(chbSTATUS);
		addControl(UxLabel10);
		addControl(UxLabel16);
		addControl(txtPASSWD4);
		addControl(UxLabel13);
		addControl(dtEXPDATE);
		addControl(UxPWDEXPDAYS);
		addControl(cmbSEXID);
		addControl(dtPWDMODIFYDATE);
		addControl(txtDEPTNAME);
		addControl(textUserAccount);
		addControl(textUserName);
		addUxButton(btnSubmit);
		addUxButton(btnReset);
		addControl(textUserEmail);
		addControl(textUserPhone);
		addGrid(GRID_USERACCOUNT);
		// This replaces the true set at the top of the method, so the GetDataSource guard at the
		// end of initComponent reads false unless a call in between changes it again.
		setStartupOpenData(false);
		setServerImport(false);
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);
		setAfterCheckClearCurrentSheet(true);
		// Runs the page-specific hook before any table exists; its body below is empty.
		initNormal();
		// Builds and registers Detail1, Detail2 and Detail3 in that order; each call overwrites
		// jsonTable before using it.
		InitTable0();
		InitTable1();
		InitTable2();
		// Listeners are attached only after all widgets are assigned, since InitDelegate
		// dereferences the widget fields directly and would fail on any that were still null.
		InitDelegate();	
		InitValues();
		// initGridLayout runs only when this page uses the remote mode and
		// PublicDefine.getOpenGridLayout() is also true.
		if (isOpenRest())
		{
			if (PublicDefine.getOpenGridLayout()) initGridLayout();
		}	
		//只要远程调用时才需要转
		if (isOpenRest()) ReplaceDataSet(TableList2DataSet());
		// When the flag is true, this requests every data source at once with the scope "all" and
		// an empty second argument.
		if (isStartupOpenData()) GetDataSource("all", "");
	}
  	/**
  	 * Empty hook called from initComponent before the tables are built; code placed here cannot
  	 * rely on Detail1 to Detail3 existing yet.
  	 */
  	public void initNormal()
  	{
 	}
  	 /**
  	  * Empty event hooks, one per widget event. InitDelegate's listeners call only
  	  * GRID_USERACCOUNTOnClickGrid, GRID_POSTOnDoubleClickGrid, UxTreeView1OnClickNode and the
  	  * four UxButton click hooks; the others run only if something else calls them.
  	  */
  	 public void GRID_USERACCOUNTOnClickGrid(BaseEvent be){  	} 
  	 public void GRID_USERACCOUNTOnChangeGridPage(BaseEvent be){  	} 
  	 public void GRID_USERACCOUNTOnAfterBindGridPage(BaseEvent be){  	} 
  	 public void GRID_USERACCOUNTOnDoubleClickGrid(BaseEvent be){  	} 
  	 public void GRID_USERACCOUNTOnGetCellColor(SetColorEvent be){  	} 
  	 public void GRID_USERACCOUNTOnRowCheckSelected(CheckedEvent be){  	} 
  	 public void textUserPhoneOnValueChanged(ValueChangedEvent be){  	} 
  	 public void textUserEmailOnValueChanged(ValueChangedEvent be){  	} 
  	 /**
  	  * Reached from btnReset's Select listener; the matching OnValueChanged hook below has no
  	  * listener in InitDelegate.
  	  */
  	 public void btnResetOnButtonClick(){  	}
  	 public void btnResetOnValueChanged(ValueChangedEvent e){  	} 
  	 public void btnSubmitOnButtonClick(){  	}
  	 public void btnSubmitOnValueChanged(ValueChangedEvent e){  	} 
  	 public void textUserNameOnValueChanged(ValueChangedEvent be){  	} 
  	 public void textUserAccountOnValueChanged(ValueChangedEvent be){  	} 
  	 /**
  	  * The tab listener in InitDelegate calls OnTabPageChanged, not this method, so code written
  	  * here runs only if another caller invokes it.
  	  */
  	 public void UxTabControl1OnTabPageChanged(TabPanelEvent be){  	} 
  	 public void txtDEPTNAMEOnValueChanged(ValueChangedEvent be){  	} 
  	 public void dtPWDMODIFYDATEOnValueChanged(ValueChangedEvent be){  	} 
  	 public void cmbSEXIDOnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxPWDEXPDAYSOnValueChanged(ValueChangedEvent be){  	} 
  	 public void dtEXPDATEOnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxLabel13OnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtPASSWD4OnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxLabel16OnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxLabel10OnValueChanged(ValueChangedEvent be){  	} 
  	 public void chbSTATUSOnValueChanged(ValueChangedEvent be){  	} 
  	 public void dcmbUSERTYPEIDOnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxLabel17OnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxLabel18OnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtEMAILOnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtCELLOnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtIDNOOnValueChanged(ValueChangedEvent be){  	} 
  	 public void dcmbIDTYPEIDOnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtUSERNAMEOnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtUSERCODEOnValueChanged(ValueChangedEvent be){  	} 
  	 public void GRID_POSTOnClickGrid(BaseEvent be){  	} 
  	 public void GRID_POSTOnChangeGridPage(BaseEvent be){  	} 
  	 public void GRID_POSTOnAfterBindGridPage(BaseEvent be){  	} 
  	 public void GRID_POSTOnDoubleClickGrid(BaseEvent be){  	} 
  	 public void GRID_POSTOnGetCellColor(SetColorEvent be){  	} 
  	 public void GRID_POSTOnRowCheckSelected(CheckedEvent be){  	} 
  	 /**
  	  * Takes a ButtonEvent, while the userPost listeners call the String overload further down
  	  * with add, del, edit or repeal.
  	  */
  	 public void userPostOnToolButtonClick(ButtonEvent be){  	} 
  	 /**
  	  * Receives the TreeInfoEvent from the ClickNode listener attached in InitDelegate; currently
  	  * does nothing.
  	  */
  	 public void UxTreeView1OnClickNode(TreeInfoEvent be){  	} 
  	 public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be){  	} 
  	 public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be){  	} 
  	 public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be){  	} 
  	 public void UxTreeView1OnValueChanged(ValueChangedEvent be){  	} 
  	 public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be){  	} 
  	 public void btnDeptResetOnButtonClick(){  	}
  	 public void btnDeptResetOnValueChanged(ValueChangedEvent e){  	} 
  	 public void btnDeptQueryOnButtonClick(){  	}
  	 public void btnDeptQueryOnValueChanged(ValueChangedEvent e){  	} 
  	 public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be){  	} 
  	 public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be){  	} 
  	 /**
  	  * Overload taking a ButtonEvent; the TB1 listeners call the String version defined after
  	  * InitTable2.
  	  */
  	 public void TB1OnToolButtonClick(ButtonEvent be){  	} 
  	
	/**
	 * Builds the Detail1 table behind the user list grid from metadata for table
	 * portal.useraccount under the name USERACCOUNT_LIST.
	 */
	public void InitTable0()
	{
    	// The body lists nine columns, USERID, USERCODE, USERNAME, EMAIL, IDTYPEID, IDNO, CELL,
    	// DEPTID and DEPTNAME, each as a fixed-position array of type, caption, sizes and flags;
    	// IDTYPEID carries its dictionary lookup as nested JSON.
    	jsonTable = "{\"head\":[\"portal.useraccount\",\"portal.useraccount\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"USERACCOUNT_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"USERID\",\"string\",\"用户代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERCODE\",\"string\",\"用户编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERNAME\",\"string\",\"用户名称\",\"false\",\"120\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EMAIL\",\"string\",\"邮箱\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"IDTYPEID\",\"string\",\"证件类型\",\"true\",\"80\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"IDTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"IDNO\",\"string\",\"证件号\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"CELL\",\"string\",\"手机\",\"true\",\"96\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"所属部门\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
  		// Built with the page size of 50 set in initComponent, then stored under the key that
  		// pairs with the grid's detail1 data source.
  		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
  		setTableNormal("Detail1", table0);
    	}
	/**
	 * Builds the Detail2 table for the account form, again over portal.useraccount but under the
	 * name USERACCOUNT, with many more columns than Detail1.
	 */
	public void InitTable1()
	{
    	// Adds password, security question and answer, expiry, lock, status, sex and ENTID columns
    	// to the list columns. In the PWDEXPDAYS row, regex /^[0-9]{1,10}$/ accepts one to ten
    	// digits: "90" passes, while "12345678901" (eleven digits) or "9a" fails. The text after
    	// the comma asks for a number of at most ten digits.
    	jsonTable = "{\"head\":[\"portal.useraccount\",\"portal.useraccount\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"USERACCOUNT\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"USERID\",\"string\",\"用户代码\",\"false\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"1\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERCODE\",\"string\",\"用户账号\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERNAME\",\"string\",\"用户名称\",\"false\",\"120\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERTYPEID\",\"string\",\"用户类型\",\"false\",\"120\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"USERTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"IDTYPEID\",\"string\",\"证件类型\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"IDTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"IDNO\",\"string\",\"证件号\",\"false\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"CELL\",\"string\",\"手机\",\"true\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EMAIL\",\"string\",\"邮箱\",\"true\",\"160\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"部门代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"mdm.info.organ.getDeptInfo\\\",\\\"\\\",\\\"DEPTID\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"所属部门\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXPDATE\",\"datetime\",\"有效期\",\"true\",\"128\",\"16\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"LOCKDATE\",\"datetime\",\"锁定期\",\"true\",\"128\",\"16\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PASSWD\",\"string\",\"用户密码\",\"false\",\"256\",\"100\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDQUESTION1\",\"string\",\"密码问题1\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDANSWER1\",\"string\",\"密码答案1\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDQUESTION2\",\"string\",\"密码问题2\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDANSWER2\",\"string\",\"密码答案2\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDQUESTION3\",\"string\",\"密码问题3\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDANSWER3\",\"string\",\"密码答案3\",\"true\",\"480\",\"60\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDEXPDAYS\",\"string\",\"密码过期天数\",\"true\",\"80\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"90\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"var data=\\\"[value]\\\";var regex =/^[0-9]{1,10}$/;regex.test(data),请输入10位以内的数字！\",\"false\"],[\"PWDEXPDATE\",\"date\",\"密码过期时间\",\"true\",\"128\",\"16\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PWDMODIFYDATE\",\"datetime\",\"密码修改时间\",\"true\",\"128\",\"16\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"8\",\"1\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SEXID\",\"string\",\"性别\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"ComboBox\",\"[\\\"0=男\\\",\\\"1=女\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业ID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
  		// Same construction as Detail1; the form fields with data source detail2 bind to the
  		// columns named here by their lowercase field names.
  		DataTableClient table1 = DataTableClient.createNormal(jsonTable, getPageSize());
  		setTableNormal("Detail2", table1);
    	}
	/**
	 * Builds the Detail3 table behind GRID_POST from metadata for portal.posts under the name
	 * USERPOST.
	 */
	public void InitTable2()
	{
    	// Twelve columns; STARTDATE and ENDDATE are of type date and carry the token $now(), while
    	// DEPTNAME and ROLENAME use the editor type None instead of Text.
    	jsonTable = "{\"head\":[\"portal.posts\",\"portal.posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"USERPOST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"POSTID\",\"string\",\"岗位代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"true\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"ROLEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERID\",\"string\",\"USERID\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"float\",\"企业代码\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"岗位部门\",\"true\",\"120\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"None\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"false\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"岗位角色\",\"true\",\"120\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"None\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"false\",\"\",\"false\",\"\",\"false\"],[\"STARTDATE\",\"date\",\"岗位起始日期\",\"true\",\"128\",\"16\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"$now()\",\"Date\",\"\",\"date\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENDDATE\",\"date\",\"岗位截至日期\",\"true\",\"128\",\"16\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"$now()\",\"Date\",\"\",\"date\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
  		DataTableClient table2 = DataTableClient.createNormal(jsonTable, getPageSize());
  		setTableNormal("Detail3", table2);
    	}
  	 /**
  	  * String-keyed hook that every TB1 listener in InitDelegate calls, passing add, edit, save,
  	  * cancel, delete, reset, chgdept or exit; the empty body means clicks on those buttons have
  	  * no effect yet.
  	  */
  	 public void TB1OnToolButtonClick(String func){  	} 
  	 /**
  	  * String-keyed hook called by the four userPost buttons with add, del, edit or repeal; it has
  	  * an empty body.
  	  */
  	 public void userPostOnToolButtonClick(String func){  	} 
	/**
	 * Attaches every listener except TB1_12's: each forwards a widget event to a named hook, so
	 * the behaviour can be changed by overriding the hook and leaving the wiring alone.
	 */
	public void InitDelegate()
	{
		// The literal passed here must stay equal to the functype data stored on TB1_1, so that
		// both ways of naming the action agree.
		TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("add");
}
		});
		TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("edit");
}
		});
		TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("save");
}
		});
		TB1_15.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("cancel");
}
		});
		TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("delete");
}
		});
		TB1_13.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("reset");
}
		});
  		TB1_16.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("chgdept");
}
		});
		TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			TB1OnToolButtonClick("exit");
}
		});
		// UxButtons get addListener with Events.Select, while the plain toolbar Buttons above use
		// addSelectionListener; both forms end in componentSelected.
		btnDeptQuery.addListener(Events.Select,new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce){
			btnDeptQueryOnButtonClick();
			}
			});
		btnDeptReset.addListener(Events.Select,new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
			btnDeptResetOnButtonClick();
			}
		});
		// Only ClickNode is forwarded; double-click, check, uncheck, value-change and after-load
		// hooks for the tree get no listener here.
		UxTreeView1.addListener(UxTreeView.ClickNode,new Listener<TreeInfoEvent>()
		{
			public void handleEvent(TreeInfoEvent be)
			{
			UxTreeView1OnClickNode(be);
			}
		});
		// The four userPost listeners pass the same literals as the functype data on their
		// buttons: add, del, edit and repeal.
		tbRelation_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			userPostOnToolButtonClick("add");
}
		});
		tbRelation_2.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			userPostOnToolButtonClick("del");
}
		});
		userPost_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			userPostOnToolButtonClick("edit");
}
		});
		tbRelation_3.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
			userPostOnToolButtonClick("repeal");
}
		});
		// GRID_POST forwards only double-clicks, while GRID_USERACCOUNT below forwards only single
		// clicks.
		GRID_POST.addListener(UxGrid.DoubleClickGrid,new Listener<BaseEvent>()
		{
			public void handleEvent(BaseEvent be)
			{
			GRID_POSTOnDoubleClickGrid(be);
			}
		});
		// Tab selection goes to OnTabPageChanged, whose code is not in this class, with the
		// TabPanelEvent passed straight through.
		UxTabControl1.addListener(Events.Select,new SelectionListener<TabPanelEvent>()
		{
			public void componentSelected(TabPanelEvent be)
			{
			OnTabPageChanged(be);
			}
		});
		// Query and reset clicks for the user search strip reach btnSubmitOnButtonClick and
		// btnResetOnButtonClick, which are still empty.
		btnSubmit.addListener(Events.Select,new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
			btnSubmitOnButtonClick();
			}
		});
		btnReset.addListener(Events.Select,new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
			btnResetOnButtonClick();
			}
		});
		// Registered last; single clicks on the user grid reach GRID_USERACCOUNTOnClickGrid, which
		// is empty.
		GRID_USERACCOUNT.addListener(UxGrid.ClickGrid,new Listener<BaseEvent>()
		{
			public void handleEvent(BaseEvent be)
			{
			GRID_USERACCOUNTOnClickGrid(be);
			}
		});
	}
}
