/*
 * Builds a client page for maintaining application-node records, where each record holds
 * connection-pool and data-source settings, together with the organizations and systems linked to
 * a node. initComponent first sets the page options and the grid column strings. It then builds a
 * nested border-layout tree of tabs, grids and absolutely placed fields, and registers every
 * widget with the ModulePageBase helpers. After that it loads six table definitions, wires
 * listeners and sets initial values, in that order. Grids and fields name a data source such as
 * detail1 or detail6, and each InitTable method registers a DataTableClient under the matching
 * Detail name, which ties widgets and tables together. Toolbar clicks reach TB1OnToolButtonClick
 * as a single action word, and the event handlers in this class are empty hooks.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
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
import com.extjs.gxt.ui.client.widget.TabPanel.TabPosition;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * The page's widgets are protected fields, so subclasses can reach them. They stay null until
 * initComponent creates them, so no method that touches a widget may run before it.
 */
public class DC99010202View extends ModulePageBase {
	// <UxPanel>
	protected LayoutContainer contentPanel;
	/**
	 * Outer panel of the page. The toolbar sits in its 25-pixel NORTH region and UxTabControl1 in
	 * its CENTER, and every other widget hangs below one of these two.
	 */
	protected UxPanel UxPanel1;

	// <XtraTabControl>
	protected TabPanel UxTabControl1;

	/**
	 * First tab of UxTabControl1, captioned as the node list. Its BorderLayout gives GRID_DBNODE
	 * the whole tab area.
	 */
	protected TabItem XtraTabPage1;

	// <UxGrid>
	protected UxGrid GRID_DBNODE;

	/**
	 * Second tab of UxTabControl1, the node detail page. It holds a 113-pixel north form of
	 * detail1 fields above a second tab control for organizations and systems.
	 */
	protected TabItem XtraTabPage2;

	// <UxPanel>
	protected UxPanel UxPanel2;

	// <XtraTabControl>
	protected TabPanel UxTabControl2;

	/**
	 * Organization tab of UxTabControl2. The routed-organization grid sits on the west, the two
	 * move buttons in the middle and the searchable candidate list on the east.
	 */
	protected TabItem XtraTabPage3;

	// <UxPanel>
	protected UxPanel UxPanel4;

	// <UxPanel>
	protected UxPanel UxPanel5;

	// <UxContentPanel>
	protected UxContentPanel UxContentPanel2;

	// <UxGrid>
	protected UxGrid GRID_ORG_LIST;

	// <UxPanel>
	protected UxPanel UxPanel11;

	// <UxTextField>
	protected UxTextField txtORGNAME;

	// <UxButton>
	protected UxButton btnReset;

	// <UxButton>
	protected UxButton btnSubmit;

	// <UxDBComboBox>
	protected UxDBComboBox dcmbORGTYPEID;

	// <UxTextField>
	protected UxTextField txtORGCODE;

	// <UxPanel>
	protected UxPanel UxPanel6;

	// <UxButton>
	protected UxButton btnOrgDel;

	// <UxButton>
	protected UxButton btnOrgAdd;

	// <UxContentPanel>
	protected UxContentPanel UxContentPanel1;

	// <UxGrid>
	protected UxGrid GRID_ORG;

	/**
	 * System tab of UxTabControl2. It is built like XtraTabPage3 but has no query strip above its
	 * candidate grid.
	 */
	protected TabItem XtraTabPage4;

	// <UxPanel>
	protected UxPanel UxPanel10;

	// <UxPanel>
	protected UxPanel UxPanel12;

	// <UxContentPanel>
	protected UxContentPanel UxContentPanel4;

	// <UxGrid>
	protected UxGrid GRID_MOD_LIST;

	// <UxPanel>
	protected UxPanel UxPanel13;

	// <UxButton>
	protected UxButton btnModDel;

	// <UxButton>
	protected UxButton btnModAdd;

	// <UxContentPanel>
	protected UxContentPanel UxContentPanel3;

	// <UxGrid>
	protected UxGrid GRID_MOD;

	// <UxPanel>
	protected UxPanel UxPanel3;

	// <UxTextField>
	protected UxTextField txtNOTE;

	// <UxLabel>
	protected UxLabel UxLabel12;

	// <UxLabel>
	protected UxLabel UxLabel13;

	// <UxLabel>
	protected UxLabel UxLabel14;

	// <UxLabel>
	protected UxLabel UxLabel15;

	// <UxLabel>
	protected UxLabel UxLabel16;

	// <UxLabel>
	protected UxLabel UxLabel17;

	// <UxLabel>
	protected UxLabel UxLabel18;

	// <UxLabel>
	protected UxLabel UxLabel19;

	// <UxTextField>
	protected UxTextField txtDBPWD;

	// <UxTextField>
	protected UxTextField txtDBUSER;

	// <UxTextField>
	protected UxTextField txtDRIVECLASS;

	// <UxTextField>
	protected UxTextField txtCONNURL;

	// <UxDBComboBox>
	protected UxDBComboBox dcmbCONNTYPEID;

	// <UxTextField>
	protected UxTextField txtCONNNAME;

	// <UxTextField>
	protected UxTextField txtPOOLCLASS;

	// <UxDBComboBox>
	protected UxDBComboBox dcmbPOOLTYPEID;

	// <UxTextField>
	protected UxTextField txtDBNODEDESC;

	// <UxTextField>
	protected UxTextField txtDBNODENAME;

	// <UxTextField>
	protected UxTextField txtDBNODECODE;

	// <ToolBar>
	protected ToolBar TB1;

	// <Button>
	protected Button TB1_1;
	// <Button>
	protected Button TB1_2;
	// <Button>
	protected Button TB1_12;
	// <Button>
	protected Button TB1_3;
	// <Button>
	protected Button TB1_4;
	// <Button>
	protected Button TB1_13;
	// <Button>
	protected Button TB1_6;
	// <Button>
	protected Button TB1_5;
	// <Button>
	protected Button TB1_11;

	/*
	 * 获取当前单据JSon,便于在初始化时赋值
	 */
	String jsonTable;

	/**
	 * Builds the whole page in one pass, so the order of steps matters. Page options and the
	 * DetailGridN column strings come first because the UxGrid constructors read those strings.
	 * Every widget must exist before the add* registrations and InitDelegate refer to it, or those
	 * calls hit null fields. setPageSize must run before the InitTable methods call getPageSize.
	 * The method ends by optionally replacing the data set for REST and optionally fetching data.
	 */
	public void initComponent() {
		// getModuleID later returns this ID as the caption of the right-aligned toolbar button
		// TB1_11, so changing it also changes what that button shows.
		setModuleID("99010202");

		// The key field name and MasterInitColumns are both empty. Every grid on this page is
		// bound to a detail source rather than to a master.
		KeyFieldName = "";
		// Sets fifty rows per page. InitTable0 to InitTable5 each pass getPageSize to
		// DataTableClient.createNormal, so this call has to come before them.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("MDM");
		// Turns REST mode on. The isOpenRest check at the end of this method reads this setting
		// before it replaces the data set.
		setOpenRest(true);
		// Set to true here, but setStartupOpenData(false) is called again after the widget
		// registrations. That later value is the one in force when the closing isStartupOpenData
		// check runs.
		setStartupOpenData(true);
		MasterInitColumns = "";
		// Column layout for GRID_DBNODE, in which each entry gives a column name cn, a caption cp
		// and a width wd. The widths match those in the body rows of the Detail1 table in
		// InitTable0. For example, dbnodeid is 152, dbnodecode is 120 and dbnodedesc is 2032 in
		// both places, so a width change belongs in both.
		DetailGrid1InitColumns = "{columns:[{cn:'dbnodeid',cp:'应用节点代码',wd:152,nu:'0'},{cn:'dbnodecode',cp:'应用节点编码',wd:120,nu:'0'},{cn:'dbnodename',cp:'应用节点名称',wd:160,nu:'0'},{cn:'dbnodedesc',cp:'应用节点描述',wd:2032,nu:'0'},{cn:'pooltypeid',cp:'连接池类型',wd:152,nu:'0'},{cn:'poolclass',cp:'连接池驱动类',wd:800,nu:'0'},{cn:'connname',cp:'数据源连接名称',wd:240,nu:'0'},{cn:'conntypeid',cp:'数据源库类型',wd:152,nu:'0'},{cn:'connurl',cp:'数据源连接URL',wd:240,nu:'0'},{cn:'driveclass',cp:'数据源连接驱动类名',wd:800,nu:'0'},{cn:'dbuser',cp:'数据源连接用户名',wd:800,nu:'0'},{cn:'dbpwd',cp:'数据源连接密码',wd:800,nu:'0'},{cn:'note',cp:'NOTE',wd:240,nu:'0'},{cn:'entid',cp:'企业代码',wd:152,nu:'0'}]}";
		// These are the layouts for GRID_ORG (Detail2), GRID_MOD (Detail3), GRID_ORG_LIST
		// (Detail4) and GRID_MOD_LIST (Detail5). The two organization grids show the same orgcode
		// and orgname columns and differ only in the orgcode width, 120 against 160. The two
		// system grids differ the same way in groupcode.
		DetailGrid2InitColumns = "{columns:[{cn:'orgcode',cp:'组织机构',wd:120,nu:'0'},{cn:'orgname',cp:'组织名称',wd:240,nu:'0'}]}";
		DetailGrid3InitColumns = "{columns:[{cn:'groupcode',cp:'系统编码',wd:120,nu:'0'},{cn:'groupname',cp:'系统名称',wd:240,nu:'0'}]}";
		DetailGrid4InitColumns = "{columns:[{cn:'orgcode',cp:'组织机构',wd:160,nu:'0'},{cn:'orgname',cp:'组织名称',wd:240,nu:'0'}]}";
		DetailGrid5InitColumns = "{columns:[{cn:'groupcode',cp:'系统编码',wd:160,nu:'0'},{cn:'groupname',cp:'系统名称',wd:240,nu:'0'}]}";
		// Columns for the Detail6 condition table, the only layout here whose nu values are 2
		// rather than 0. Its three columns match the three query fields txtORGCODE, txtORGNAME and
		// dcmbORGTYPEID, all bound to detail6.
		DetailGrid6InitColumns = "{columns:[{cn:'orgcode',cp:'组织机构',wd:80,nu:'2'},{cn:'orgname',cp:'组织名称',wd:320,nu:'2'},{cn:'orgtypeid',cp:'组织类型',wd:160,nu:'2'}]}";
		// No grid on this page is built from layouts 7 to 10, and they are left empty.
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";

		// <UxPanel>
		contentPanel = new LayoutContainer();
		// Root of the page's layout tree, added to getRootPanel. Its BorderLayout lets UxPanel1,
		// placed in the CENTER region, take all the space the root panel provides.
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);

		// <UxPanel>
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		UxPanel1.setOrgWidth(1024);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new BorderLayout());
		// A BorderLayout region holds one widget, and a CENTER child with zero margins fills
		// whatever the other regions leave. The same CENTER-with-zero-margins pattern recurs for
		// nearly every container below.
		BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(UxPanel1, UxPanel1data);

		// <UxTabControl>
		UxTabControl1 = new TabPanel();
		// Outer tab control in UxPanel1's center. Its two tabs switch between the node grid and
		// the node detail form, and InitDelegate routes its Select events to
		// UxTabControl1OnTabPageChanged.
		UxTabControl1.setId("UxTabControl1");
		UxTabControl1.setTabIndex(1);
		UxTabControl1.setPlain(true);
		UxTabControl1.setBorders(true);
		UxTabControl1.setTabPosition(TabPosition.TOP);
		UxTabControl1.setBodyBorder(false);
		BorderLayoutData UxTabControl1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1.add(UxTabControl1, UxTabControl1data);

		XtraTabPage1 = new TabItem();
		XtraTabPage1.setId("XtraTabPage1");
		XtraTabPage1.setText("节点列表");
		XtraTabPage1.setTabIndex(0);
		XtraTabPage1.addStyleName("pad-text");
		XtraTabPage1.setIconStyle("page");
		XtraTabPage1.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage1);
		// <UxGrid>
		GRID_DBNODE = new UxGrid(DetailGrid1InitColumns);
		GRID_DBNODE.setId("GRID_DBNODE");
		GRID_DBNODE.setDataSource("detail1");
		GRID_DBNODE.setShowRowNumber(true);
		GRID_DBNODE.setShowSelector(true);
		// InitDelegate also attaches GRID_DBNODEOnDoubleClickGrid to this grid's double-click.
		// GRID_DBNODE is the only grid on the page that gets a listener there.
		GRID_DBNODE.setDoubleClickShowEditForm(true);
		GRID_DBNODE.setAutoSelectFirstRow(true);
		GRID_DBNODE.setCanShowEditForm(false);
		GRID_DBNODE.setTabIndex(0);
		GRID_DBNODE.setDisableEditStatusColor(false);
		GRID_DBNODE.setEventSelector(false);
		GRID_DBNODE.setAggregationRow(false);
		BorderLayoutData GRID_DBNODEdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_DBNODEdata.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage1.add(GRID_DBNODE, GRID_DBNODEdata);

		XtraTabPage2 = new TabItem();
		XtraTabPage2.setId("XtraTabPage2");
		XtraTabPage2.setText("节点详情");
		XtraTabPage2.setTabIndex(1);
		XtraTabPage2.addStyleName("pad-text");
		XtraTabPage2.setIconStyle("page");
		XtraTabPage2.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage2);
		// <UxPanel>
		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(0);
		UxPanel2.setOrgWidth(1015);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new BorderLayout());
		BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage2.add(UxPanel2, UxPanel2data);

		// <UxTabControl>
		UxTabControl2 = new TabPanel();
		UxTabControl2.setId("UxTabControl2");
		UxTabControl2.setTabIndex(1);
		UxTabControl2.setPlain(true);
		UxTabControl2.setBorders(true);
		UxTabControl2.setTabPosition(TabPosition.TOP);
		UxTabControl2.setBodyBorder(false);
		BorderLayoutData UxTabControl2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTabControl2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel2.add(UxTabControl2, UxTabControl2data);

		XtraTabPage3 = new TabItem();
		XtraTabPage3.setId("XtraTabPage3");
		XtraTabPage3.setText("机构");
		XtraTabPage3.setTabIndex(0);
		XtraTabPage3.addStyleName("pad-text");
		XtraTabPage3.setIconStyle("page");
		XtraTabPage3.setLayout(new BorderLayout());
		UxTabControl2.add(XtraTabPage3);
		// <UxPanel>
		UxPanel4 = new UxPanel();
		UxPanel4.setId("UxPanel4");
		UxPanel4.setIsQueryPanel(false);
		UxPanel4.setTabIndex(0);
		UxPanel4.setOrgWidth(1006);
		UxPanel4.setSubWidgetAutoResize(false);
		UxPanel4.setScrollMode(Scroll.NONE);
		UxPanel4.setBorders(false);
		UxPanel4.setLayout(new BorderLayout());
		BorderLayoutData UxPanel4data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage3.add(UxPanel4, UxPanel4data);

		// <UxPanel>
		UxPanel5 = new UxPanel();
		UxPanel5.setId("UxPanel5");
		UxPanel5.setIsQueryPanel(false);
		UxPanel5.setTabIndex(1);
		UxPanel5.setOrgWidth(-413);
		UxPanel5.setSubWidgetAutoResize(false);
		UxPanel5.setScrollMode(Scroll.NONE);
		UxPanel5.setBorders(false);
		UxPanel5.setLayout(new BorderLayout());
		BorderLayoutData UxPanel5data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel4.add(UxPanel5, UxPanel5data);

		// <UxContentPanel>
		UxContentPanel2 = new UxContentPanel();
		UxContentPanel2.setId("UxContentPanel2");
		UxContentPanel2.setHeading("待选机构");
		UxContentPanel2.setIsQueryPanel(false);
		UxContentPanel2.setTabIndex(1);
		UxContentPanel2.setOrgWidth(-513);
		UxContentPanel2.setHeaderVisible(true);
		UxContentPanel2.setScrollMode(Scroll.NONE);
		UxContentPanel2.setBorders(false);
		UxContentPanel2.setCollapsible(false);
		UxContentPanel2.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel5.add(UxContentPanel2, UxContentPanel2data);

		// <UxGrid>
		GRID_ORG_LIST = new UxGrid(DetailGrid4InitColumns);
		GRID_ORG_LIST.setId("GRID_ORG_LIST");
		GRID_ORG_LIST.setDataSource("detail4");
		GRID_ORG_LIST.setShowRowNumber(true);
		GRID_ORG_LIST.setShowSelector(true);
		GRID_ORG_LIST.setDoubleClickShowEditForm(true);
		GRID_ORG_LIST.setAutoSelectFirstRow(true);
		GRID_ORG_LIST.setCanShowEditForm(false);
		GRID_ORG_LIST.setTabIndex(2);
		GRID_ORG_LIST.setDisableEditStatusColor(false);
		GRID_ORG_LIST.setEventSelector(false);
		GRID_ORG_LIST.setAggregationRow(false);
		BorderLayoutData GRID_ORG_LISTdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_ORG_LISTdata.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel2.add(GRID_ORG_LIST, GRID_ORG_LISTdata);

		// <UxPanel>
		UxPanel11 = new UxPanel();
		UxPanel11.setId("UxPanel11");
		UxPanel11.setIsQueryPanel(false);
		UxPanel11.setTabIndex(1);
		UxPanel11.setOrgWidth(-513);
		UxPanel11.setSubWidgetAutoResize(false);
		UxPanel11.setScrollMode(Scroll.NONE);
		UxPanel11.setBorders(false);
		UxPanel11.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel11data = new BorderLayoutData(LayoutRegion.NORTH, 60F);
		UxPanel11data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel11data.setSplit(true);
		UxContentPanel2.add(UxPanel11, UxPanel11data);

		// <UxTextField>
		txtORGNAME = new UxTextField();
		txtORGNAME.setId("txtORGNAME");
		txtORGNAME.setWidth(240);
		txtORGNAME.setHeight(24);
		txtORGNAME.setFieldName("orgname");
		txtORGNAME.setDataSource("detail6");
		txtORGNAME.setCaption("机构名称：");
		txtORGNAME.setLabelWidth(80);
		txtORGNAME.setValue("");
		txtORGNAME.setIsRequire(false);
		txtORGNAME.setReadOnly(false);
		txtORGNAME.setIsNumber(false);
		txtORGNAME.setLabelIsVisible(true);
		txtORGNAME.setLabelAlign("left");
		txtORGNAME.setLabelFontSize(13);
		txtORGNAME.setLabelColor("#000000");
		txtORGNAME.setLabelFontBold(false);
		txtORGNAME.setEditAlign("left");
		txtORGNAME.setEditFontSize(13);
		txtORGNAME.setEditColor("#000000");
		txtORGNAME.setEditFontBold(false);
		txtORGNAME.setInclude(false);
		txtORGNAME.setTabIndex(7);
		txtORGNAME.setIsPassword(false);
		// Placed at (3, 31), directly under txtORGCODE at (3, 5). Rows in this strip are 26 pixels
		// apart, which matches the 24-pixel field height plus a 2-pixel gap.
		UxPanel11.add(txtORGNAME, new AbsoluteData(3, 31));

		// <UxButton>
		btnReset = new UxButton();
		btnReset.setId("btnReset");
		// btnReset sits to the right of btnSubmit. btnSubmit starts at 247 and is 113 wide, so it
		// ends at 360, leaving a 6-pixel gap before x = 366. btnReset is 121 wide, so it ends at
		// 487, which is exactly where the 240-pixel combo above them, also starting at 247, ends.
		btnReset.setWidth(121);
		btnReset.setHeight(26);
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
		UxPanel11.add(btnReset, new AbsoluteData(366, 30));

		// <UxButton>
		btnSubmit = new UxButton();
		// InitDelegate wires this button's selection to btnSubmitOnButtonClick and btnReset's to
		// btnResetOnButtonClick. Both handlers are empty in this class.
		btnSubmit.setId("btnSubmit");
		btnSubmit.setWidth(113);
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
		UxPanel11.add(btnSubmit, new AbsoluteData(247, 30));

		// <UxDBComboBox>
		dcmbORGTYPEID = new UxDBComboBox();
		// Organization type picker bound to orgtypeid in detail6. It is not editable and forces a
		// selection, and its choices are requested from runtime.generic.getDictInfo. KeyName is
		// empty on the widget, while the Detail6 column definition for ORGTYPEID names the ORGTYPE
		// key.
		dcmbORGTYPEID.setId("dcmbORGTYPEID");
		dcmbORGTYPEID.setWidth(240);
		dcmbORGTYPEID.setHeight(24);
		dcmbORGTYPEID.setFieldName("orgtypeid");
		dcmbORGTYPEID.setDataSource("detail6");
		dcmbORGTYPEID.setCaption("机构类型：");
		dcmbORGTYPEID.setLabelWidth(80);
		dcmbORGTYPEID.setValue("");
		dcmbORGTYPEID.setIsRequire(false);
		dcmbORGTYPEID.setReadOnly(false);
		dcmbORGTYPEID.setLabelIsVisible(true);
		dcmbORGTYPEID.setLabelAlign("left");
		dcmbORGTYPEID.setLabelFontSize(12);
		dcmbORGTYPEID.setLabelColor("#000000");
		dcmbORGTYPEID.setLabelFontBold(false);
		dcmbORGTYPEID.setEditAlign("left");
		dcmbORGTYPEID.setEditFontSize(12);
		dcmbORGTYPEID.setEditColor("#000000");
		dcmbORGTYPEID.setEditFontBold(false);
		dcmbORGTYPEID.setAfterLoadSetFirstValue(false);
		dcmbORGTYPEID.setInclude(false);
		dcmbORGTYPEID.setEditable(false);
		dcmbORGTYPEID.setForceSelection(true);
		dcmbORGTYPEID.setBindingStore(false);
		dcmbORGTYPEID.setTabIndex(2);
		dcmbORGTYPEID.setKeyName("");
		dcmbORGTYPEID.setInitValueUrl("runtime.generic.getDictInfo");
		dcmbORGTYPEID.setInitPostData("");
		dcmbORGTYPEID.setInitRest(false);
		UxPanel11.add(dcmbORGTYPEID, new AbsoluteData(247, 5));

		// <UxTextField>
		txtORGCODE = new UxTextField();
		// Organization code query field. With tab index 0 it is the first stop in this strip,
		// followed by dcmbORGTYPEID at 2, btnSubmit at 3, btnReset at 4 and txtORGNAME at 7.
		txtORGCODE.setId("txtORGCODE");
		txtORGCODE.setWidth(240);
		txtORGCODE.setHeight(24);
		txtORGCODE.setFieldName("orgcode");
		txtORGCODE.setDataSource("detail6");
		txtORGCODE.setCaption("机构编码：");
		txtORGCODE.setLabelWidth(80);
		txtORGCODE.setValue("");
		txtORGCODE.setIsRequire(false);
		txtORGCODE.setReadOnly(false);
		txtORGCODE.setIsNumber(false);
		txtORGCODE.setLabelIsVisible(true);
		txtORGCODE.setLabelAlign("left");
		txtORGCODE.setLabelFontSize(12);
		txtORGCODE.setLabelColor("#000000");
		txtORGCODE.setLabelFontBold(false);
		txtORGCODE.setEditAlign("left");
		txtORGCODE.setEditFontSize(13);
		txtORGCODE.setEditColor("#000000");
		txtORGCODE.setEditFontBold(false);
		txtORGCODE.setInclude(false);
		txtORGCODE.setTabIndex(0);
		txtORGCODE.setIsPassword(false);
		UxPanel11.add(txtORGCODE, new AbsoluteData(3, 5));

		// <UxPanel>
		UxPanel6 = new UxPanel();
		// UxPanel6 is the 100-pixel WEST column between the routed and candidate organization
		// grids. Its buttons are 80 pixels wide at x = 10, leaving 10 pixels of margin on each
		// side.
		UxPanel6.setId("UxPanel6");
		UxPanel6.setIsQueryPanel(false);
		UxPanel6.setTabIndex(0);
		UxPanel6.setOrgWidth(100);
		UxPanel6.setSubWidgetAutoResize(false);
		UxPanel6.setScrollMode(Scroll.NONE);
		UxPanel6.setBorders(false);
		UxPanel6.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel6data = new BorderLayoutData(LayoutRegion.WEST, 100F);
		UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel6data.setSplit(true);
		UxPanel5.add(UxPanel6, UxPanel6data);

		// <UxButton>
		btnOrgDel = new UxButton();
		// btnOrgDel, captioned >, sits at y = 200, below btnOrgAdd, captioned <, at y = 120. The <
		// arrow faces the WEST panel that holds GRID_ORG, and the > arrow faces the candidate
		// list.
		btnOrgDel.setId("btnOrgDel");
		btnOrgDel.setWidth(80);
		btnOrgDel.setHeight(30);
		btnOrgDel.setCaption(">");
		btnOrgDel.setToolTip("");
		btnOrgDel.setIconCls("");
		btnOrgDel.setButtonType("none");
		btnOrgDel.setLabelAlign("left");
		btnOrgDel.setLabelFontSize(13);
		btnOrgDel.setLabelColor("#000000");
		btnOrgDel.setLabelFontBold(false);
		btnOrgDel.setTabIndex(1);
		btnOrgDel.setBindRight(0);
		UxPanel6.add(btnOrgDel, new AbsoluteData(10, 200));

		// <UxButton>
		btnOrgAdd = new UxButton();
		btnOrgAdd.setId("btnOrgAdd");
		btnOrgAdd.setWidth(80);
		btnOrgAdd.setHeight(30);
		btnOrgAdd.setCaption("<");
		btnOrgAdd.setToolTip("");
		btnOrgAdd.setIconCls("");
		btnOrgAdd.setButtonType("none");
		btnOrgAdd.setLabelAlign("left");
		btnOrgAdd.setLabelFontSize(13);
		btnOrgAdd.setLabelColor("#000000");
		btnOrgAdd.setLabelFontBold(false);
		btnOrgAdd.setTabIndex(0);
		btnOrgAdd.setBindRight(0);
		UxPanel6.add(btnOrgAdd, new AbsoluteData(10, 120));

		// <UxContentPanel>
		UxContentPanel1 = new UxContentPanel();
		// UxContentPanel1 holds the organizations routed to this node. It sits in a 413-pixel WEST
		// region that the user can resize because setSplit is true.
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("路由到本节点的机构");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(0);
		UxContentPanel1.setOrgWidth(413);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		UxContentPanel1.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 413F);
		UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1data.setSplit(true);
		UxPanel4.add(UxContentPanel1, UxContentPanel1data);

		// <UxGrid>
		GRID_ORG = new UxGrid(DetailGrid2InitColumns);
		GRID_ORG.setId("GRID_ORG");
		GRID_ORG.setDataSource("detail2");
		GRID_ORG.setShowRowNumber(true);
		GRID_ORG.setShowSelector(true);
		GRID_ORG.setDoubleClickShowEditForm(true);
		GRID_ORG.setAutoSelectFirstRow(true);
		GRID_ORG.setCanShowEditForm(false);
		GRID_ORG.setTabIndex(1);
		GRID_ORG.setDisableEditStatusColor(false);
		GRID_ORG.setEventSelector(false);
		GRID_ORG.setAggregationRow(false);
		BorderLayoutData GRID_ORGdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_ORGdata.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1.add(GRID_ORG, GRID_ORGdata);

		XtraTabPage4 = new TabItem();
		XtraTabPage4.setId("XtraTabPage4");
		XtraTabPage4.setText("系统");
		XtraTabPage4.setTabIndex(1);
		XtraTabPage4.addStyleName("pad-text");
		XtraTabPage4.setIconStyle("page");
		XtraTabPage4.setLayout(new BorderLayout());
		UxTabControl2.add(XtraTabPage4);
		// <UxPanel>
		UxPanel10 = new UxPanel();
		UxPanel10.setId("UxPanel10");
		UxPanel10.setIsQueryPanel(false);
		UxPanel10.setTabIndex(0);
		UxPanel10.setOrgWidth(1006);
		UxPanel10.setSubWidgetAutoResize(false);
		UxPanel10.setScrollMode(Scroll.NONE);
		UxPanel10.setBorders(false);
		UxPanel10.setLayout(new BorderLayout());
		BorderLayoutData UxPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel10data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage4.add(UxPanel10, UxPanel10data);

		// <UxPanel>
		UxPanel12 = new UxPanel();
		UxPanel12.setId("UxPanel12");
		UxPanel12.setIsQueryPanel(false);
		UxPanel12.setTabIndex(1);
		UxPanel12.setOrgWidth(-413);
		UxPanel12.setSubWidgetAutoResize(false);
		UxPanel12.setScrollMode(Scroll.NONE);
		UxPanel12.setBorders(false);
		UxPanel12.setLayout(new BorderLayout());
		BorderLayoutData UxPanel12data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel12data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel10.add(UxPanel12, UxPanel12data);

		// <UxContentPanel>
		UxContentPanel4 = new UxContentPanel();
		UxContentPanel4.setId("UxContentPanel4");
		UxContentPanel4.setHeading("待选系统");
		UxContentPanel4.setIsQueryPanel(false);
		UxContentPanel4.setTabIndex(1);
		UxContentPanel4.setOrgWidth(-513);
		UxContentPanel4.setHeaderVisible(true);
		UxContentPanel4.setScrollMode(Scroll.NONE);
		UxContentPanel4.setBorders(false);
		UxContentPanel4.setCollapsible(false);
		UxContentPanel4.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel4data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel4data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel12.add(UxContentPanel4, UxContentPanel4data);

		// <UxGrid>
		GRID_MOD_LIST = new UxGrid(DetailGrid5InitColumns);
		GRID_MOD_LIST.setId("GRID_MOD_LIST");
		GRID_MOD_LIST.setDataSource("detail5");
		GRID_MOD_LIST.setShowRowNumber(true);
		GRID_MOD_LIST.setShowSelector(true);
		GRID_MOD_LIST.setDoubleClickShowEditForm(true);
		GRID_MOD_LIST.setAutoSelectFirstRow(true);
		GRID_MOD_LIST.setCanShowEditForm(false);
		GRID_MOD_LIST.setTabIndex(1);
		GRID_MOD_LIST.setDisableEditStatusColor(false);
		GRID_MOD_LIST.setEventSelector(false);
		GRID_MOD_LIST.setAggregationRow(false);
		BorderLayoutData GRID_MOD_LISTdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_MOD_LISTdata.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel4.add(GRID_MOD_LIST, GRID_MOD_LISTdata);

		// <UxPanel>
		UxPanel13 = new UxPanel();
		UxPanel13.setId("UxPanel13");
		UxPanel13.setIsQueryPanel(false);
		UxPanel13.setTabIndex(0);
		UxPanel13.setOrgWidth(100);
		UxPanel13.setSubWidgetAutoResize(false);
		UxPanel13.setScrollMode(Scroll.NONE);
		UxPanel13.setBorders(false);
		UxPanel13.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel13data = new BorderLayoutData(LayoutRegion.WEST, 100F);
		UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel13data.setSplit(true);
		UxPanel12.add(UxPanel13, UxPanel13data);

		// <UxButton>
		btnModDel = new UxButton();
		// btnModDel (>) at y = 160 and btnModAdd (<) at y = 80 have the same 80-by-30 size as the
		// organization buttons but sit 40 pixels higher, since 200 - 160 and 120 - 80 are both 40.
		// InitDelegate wires both clicks.
		btnModDel.setId("btnModDel");
		btnModDel.setWidth(80);
		btnModDel.setHeight(30);
		btnModDel.setCaption(">");
		btnModDel.setToolTip("");
		btnModDel.setIconCls("");
		btnModDel.setButtonType("none");
		btnModDel.setLabelAlign("left");
		btnModDel.setLabelFontSize(13);
		btnModDel.setLabelColor("#000000");
		btnModDel.setLabelFontBold(false);
		btnModDel.setTabIndex(1);
		btnModDel.setBindRight(0);
		UxPanel13.add(btnModDel, new AbsoluteData(10, 160));

		// <UxButton>
		btnModAdd = new UxButton();
		btnModAdd.setId("btnModAdd");
		btnModAdd.setWidth(80);
		btnModAdd.setHeight(30);
		btnModAdd.setCaption("<");
		btnModAdd.setToolTip("");
		btnModAdd.setIconCls("");
		btnModAdd.setButtonType("none");
		btnModAdd.setLabelAlign("left");
		btnModAdd.setLabelFontSize(13);
		btnModAdd.setLabelColor("#000000");
		btnModAdd.setLabelFontBold(false);
		btnModAdd.setTabIndex(0);
		btnModAdd.setBindRight(0);
		UxPanel13.add(btnModAdd, new AbsoluteData(10, 80));

		// <UxContentPanel>
		UxContentPanel3 = new UxContentPanel();
		UxContentPanel3.setId("UxContentPanel3");
		UxContentPanel3.setHeading("路由到本节点的系统");
		UxContentPanel3.setIsQueryPanel(false);
		UxContentPanel3.setTabIndex(0);
		UxContentPanel3.setOrgWidth(413);
		UxContentPanel3.setHeaderVisible(true);
		UxContentPanel3.setScrollMode(Scroll.NONE);
		UxContentPanel3.setBorders(false);
		UxContentPanel3.setCollapsible(false);
		UxContentPanel3.setLayout(new BorderLayout());
		BorderLayoutData UxContentPanel3data = new BorderLayoutData(LayoutRegion.WEST, 413F);
		UxContentPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel3data.setSplit(true);
		UxPanel10.add(UxContentPanel3, UxContentPanel3data);

		// <UxGrid>
		GRID_MOD = new UxGrid(DetailGrid3InitColumns);
		GRID_MOD.setId("GRID_MOD");
		GRID_MOD.setDataSource("detail3");
		GRID_MOD.setShowRowNumber(true);
		GRID_MOD.setShowSelector(true);
		GRID_MOD.setDoubleClickShowEditForm(true);
		GRID_MOD.setAutoSelectFirstRow(true);
		GRID_MOD.setCanShowEditForm(false);
		GRID_MOD.setTabIndex(1);
		GRID_MOD.setDisableEditStatusColor(false);
		GRID_MOD.setEventSelector(false);
		GRID_MOD.setAggregationRow(false);
		BorderLayoutData GRID_MODdata = new BorderLayoutData(LayoutRegion.CENTER);
		GRID_MODdata.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel3.add(GRID_MOD, GRID_MODdata);

		// <UxPanel>
		UxPanel3 = new UxPanel();
		// UxPanel3 is the node form, placed in a 113-pixel NORTH strip of UxPanel2 with
		// AbsoluteLayout. Its fields sit in four rows at y = 5, 31, 57 and 83 and three columns at
		// x = 13, 266 and 519.
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(0);
		UxPanel3.setOrgWidth(1015);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.NORTH, 113F);
		UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel3data.setSplit(true);
		UxPanel2.add(UxPanel3, UxPanel3data);

		// <UxTextField>
		txtNOTE = new UxTextField();
		txtNOTE.setId("txtNOTE");
		// txtNOTE is one of four 493-pixel fields, all starting at x = 519. Since 519 + 493 =
		// 1012, each stays inside the 1015 design width set on UxPanel3. The width 493 equals two
		// 240-pixel fields plus the 13-pixel gap between them.
		txtNOTE.setWidth(493);
		txtNOTE.setHeight(24);
		txtNOTE.setFieldName("note");
		txtNOTE.setDataSource("detail1");
		txtNOTE.setCaption("其他属性值：");
		txtNOTE.setLabelWidth(80);
		txtNOTE.setValue("");
		txtNOTE.setIsRequire(false);
		txtNOTE.setReadOnly(false);
		txtNOTE.setIsNumber(false);
		txtNOTE.setLabelIsVisible(true);
		txtNOTE.setLabelAlign("left");
		txtNOTE.setLabelFontSize(13);
		txtNOTE.setLabelColor("#000000");
		txtNOTE.setLabelFontBold(false);
		txtNOTE.setEditAlign("left");
		txtNOTE.setEditFontSize(13);
		txtNOTE.setEditColor("#000000");
		txtNOTE.setEditFontBold(false);
		txtNOTE.setInclude(false);
		txtNOTE.setTabIndex(2);
		txtNOTE.setIsPassword(false);
		UxPanel3.add(txtNOTE, new AbsoluteData(519, 83));

		// <UxLabel>
		UxLabel12 = new UxLabel();
		// Each UxLabel here is a red asterisk, 12 pixels wide, placed directly left of a field.
		// For example, UxLabel12 at x = 254 ends at 266, where txtDBPWD begins. The mark is only
		// drawn: it is separate from each field's IsRequire flag, which stays false on every field
		// of the page.
		UxLabel12.setId("UxLabel12");
		UxLabel12.setWidth(12);
		UxLabel12.setHeight(24);
		UxLabel12.setFieldName("");
		UxLabel12.setDataSource("none");
		UxLabel12.setCaption("*");
		UxLabel12.setLabelAlign("right");
		UxLabel12.setLabelFontSize(12);
		UxLabel12.setLabelColor("#FF0000");
		UxLabel12.setLabelFontBold(false);
		// Tab indexes 87 to 94 put the asterisk labels after all the form fields, whose own tab
		// indexes are 11 or less.
		UxLabel12.setTabIndex(94);
		UxLabel12.setBorders(false);
		UxPanel3.add(UxLabel12, new AbsoluteData(254, 83));

		// <UxLabel>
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
		UxLabel13.setTabIndex(93);
		UxLabel13.setBorders(false);
		UxPanel3.add(UxLabel13, new AbsoluteData(1, 83));

		// <UxLabel>
		UxLabel14 = new UxLabel();
		UxLabel14.setId("UxLabel14");
		UxLabel14.setWidth(12);
		UxLabel14.setHeight(24);
		UxLabel14.setFieldName("");
		UxLabel14.setDataSource("none");
		UxLabel14.setCaption("*");
		UxLabel14.setLabelAlign("right");
		UxLabel14.setLabelFontSize(12);
		UxLabel14.setLabelColor("#FF0000");
		UxLabel14.setLabelFontBold(false);
		UxLabel14.setTabIndex(92);
		UxLabel14.setBorders(false);
		UxPanel3.add(UxLabel14, new AbsoluteData(507, 57));

		// <UxLabel>
		UxLabel15 = new UxLabel();
		UxLabel15.setId("UxLabel15");
		UxLabel15.setWidth(12);
		UxLabel15.setHeight(24);
		UxLabel15.setFieldName("");
		UxLabel15.setDataSource("none");
		UxLabel15.setCaption("*");
		UxLabel15.setLabelAlign("right");
		UxLabel15.setLabelFontSize(12);
		UxLabel15.setLabelColor("#FF0000");
		UxLabel15.setLabelFontBold(false);
		UxLabel15.setTabIndex(91);
		UxLabel15.setBorders(false);
		UxPanel3.add(UxLabel15, new AbsoluteData(1, 31));

		// <UxLabel>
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
		UxPanel3.add(UxLabel16, new AbsoluteData(507, 31));

		// <UxLabel>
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
		UxPanel3.add(UxLabel17, new AbsoluteData(254, 57));

		// <UxLabel>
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
		UxPanel3.add(UxLabel18, new AbsoluteData(254, 5));

		// <UxLabel>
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
		UxPanel3.add(UxLabel19, new AbsoluteData(1, 5));

		// <UxTextField>
		txtDBPWD = new UxTextField();
		// Password field for the data-source connection. Of all the text fields on the page, only
		// txtDBPWD sets IsPassword to true.
		txtDBPWD.setId("txtDBPWD");
		txtDBPWD.setWidth(240);
		txtDBPWD.setHeight(24);
		txtDBPWD.setFieldName("dbpwd");
		txtDBPWD.setDataSource("detail1");
		txtDBPWD.setCaption("连接密码：");
		txtDBPWD.setLabelWidth(80);
		txtDBPWD.setValue("");
		txtDBPWD.setIsRequire(false);
		txtDBPWD.setReadOnly(false);
		txtDBPWD.setIsNumber(false);
		txtDBPWD.setLabelIsVisible(true);
		txtDBPWD.setLabelAlign("left");
		txtDBPWD.setLabelFontSize(12);
		txtDBPWD.setLabelColor("#000000");
		txtDBPWD.setLabelFontBold(false);
		txtDBPWD.setEditAlign("left");
		txtDBPWD.setEditFontSize(12);
		txtDBPWD.setEditColor("#000000");
		txtDBPWD.setEditFontBold(false);
		txtDBPWD.setInclude(false);
		txtDBPWD.setTabIndex(11);
		txtDBPWD.setIsPassword(true);
		UxPanel3.add(txtDBPWD, new AbsoluteData(266, 83));

		// <UxTextField>
		txtDBUSER = new UxTextField();
		txtDBUSER.setId("txtDBUSER");
		txtDBUSER.setWidth(240);
		txtDBUSER.setHeight(24);
		txtDBUSER.setFieldName("dbuser");
		txtDBUSER.setDataSource("detail1");
		txtDBUSER.setCaption("连接用户名：");
		txtDBUSER.setLabelWidth(80);
		txtDBUSER.setValue("");
		txtDBUSER.setIsRequire(false);
		txtDBUSER.setReadOnly(false);
		txtDBUSER.setIsNumber(false);
		txtDBUSER.setLabelIsVisible(true);
		txtDBUSER.setLabelAlign("left");
		txtDBUSER.setLabelFontSize(12);
		txtDBUSER.setLabelColor("#000000");
		txtDBUSER.setLabelFontBold(false);
		txtDBUSER.setEditAlign("left");
		txtDBUSER.setEditFontSize(12);
		txtDBUSER.setEditColor("#000000");
		txtDBUSER.setEditFontBold(false);
		txtDBUSER.setInclude(false);
		txtDBUSER.setTabIndex(10);
		txtDBUSER.setIsPassword(false);
		UxPanel3.add(txtDBUSER, new AbsoluteData(13, 83));

		// <UxTextField>
		txtDRIVECLASS = new UxTextField();
		txtDRIVECLASS.setId("txtDRIVECLASS");
		txtDRIVECLASS.setWidth(240);
		txtDRIVECLASS.setHeight(24);
		txtDRIVECLASS.setFieldName("driveclass");
		txtDRIVECLASS.setDataSource("detail1");
		txtDRIVECLASS.setCaption("数据库驱动：");
		txtDRIVECLASS.setLabelWidth(80);
		txtDRIVECLASS.setValue("");
		txtDRIVECLASS.setIsRequire(false);
		txtDRIVECLASS.setReadOnly(false);
		txtDRIVECLASS.setIsNumber(false);
		txtDRIVECLASS.setLabelIsVisible(true);
		txtDRIVECLASS.setLabelAlign("left");
		txtDRIVECLASS.setLabelFontSize(12);
		txtDRIVECLASS.setLabelColor("#000000");
		txtDRIVECLASS.setLabelFontBold(false);
		txtDRIVECLASS.setEditAlign("left");
		txtDRIVECLASS.setEditFontSize(12);
		txtDRIVECLASS.setEditColor("#000000");
		txtDRIVECLASS.setEditFontBold(false);
		txtDRIVECLASS.setInclude(false);
		txtDRIVECLASS.setTabIndex(9);
		txtDRIVECLASS.setIsPassword(false);
		UxPanel3.add(txtDRIVECLASS, new AbsoluteData(266, 57));

		// <UxTextField>
		txtCONNURL = new UxTextField();
		txtCONNURL.setId("txtCONNURL");
		txtCONNURL.setWidth(493);
		txtCONNURL.setHeight(24);
		txtCONNURL.setFieldName("connurl");
		txtCONNURL.setDataSource("detail1");
		txtCONNURL.setCaption("数据库URL：");
		txtCONNURL.setLabelWidth(80);
		txtCONNURL.setValue("");
		txtCONNURL.setIsRequire(false);
		txtCONNURL.setReadOnly(false);
		txtCONNURL.setIsNumber(false);
		txtCONNURL.setLabelIsVisible(true);
		txtCONNURL.setLabelAlign("left");
		txtCONNURL.setLabelFontSize(12);
		txtCONNURL.setLabelColor("#000000");
		txtCONNURL.setLabelFontBold(false);
		txtCONNURL.setEditAlign("left");
		txtCONNURL.setEditFontSize(12);
		txtCONNURL.setEditColor("#000000");
		txtCONNURL.setEditFontBold(false);
		txtCONNURL.setInclude(false);
		txtCONNURL.setTabIndex(8);
		txtCONNURL.setIsPassword(false);
		UxPanel3.add(txtCONNURL, new AbsoluteData(519, 57));

		// <UxDBComboBox>
		dcmbCONNTYPEID = new UxDBComboBox();
		// Data-source type picker bound to conntypeid. Like the other two combos on the page, it
		// loads its choices from runtime.generic.getDictInfo. The Detail1 column definition names
		// CONNTYPE as its key, while KeyName on the widget is empty.
		dcmbCONNTYPEID.setId("dcmbCONNTYPEID");
		dcmbCONNTYPEID.setWidth(240);
		dcmbCONNTYPEID.setHeight(24);
		dcmbCONNTYPEID.setFieldName("conntypeid");
		dcmbCONNTYPEID.setDataSource("detail1");
		dcmbCONNTYPEID.setCaption("数据库类型：");
		dcmbCONNTYPEID.setLabelWidth(80);
		dcmbCONNTYPEID.setValue("");
		dcmbCONNTYPEID.setIsRequire(false);
		dcmbCONNTYPEID.setReadOnly(false);
		dcmbCONNTYPEID.setLabelIsVisible(true);
		dcmbCONNTYPEID.setLabelAlign("left");
		dcmbCONNTYPEID.setLabelFontSize(12);
		dcmbCONNTYPEID.setLabelColor("#000000");
		dcmbCONNTYPEID.setLabelFontBold(false);
		dcmbCONNTYPEID.setEditAlign("left");
		dcmbCONNTYPEID.setEditFontSize(12);
		dcmbCONNTYPEID.setEditColor("#000000");
		dcmbCONNTYPEID.setEditFontBold(false);
		dcmbCONNTYPEID.setAfterLoadSetFirstValue(false);
		dcmbCONNTYPEID.setInclude(false);
		dcmbCONNTYPEID.setEditable(false);
		dcmbCONNTYPEID.setForceSelection(true);
		dcmbCONNTYPEID.setBindingStore(false);
		dcmbCONNTYPEID.setTabIndex(7);
		dcmbCONNTYPEID.setKeyName("");
		dcmbCONNTYPEID.setInitValueUrl("runtime.generic.getDictInfo");
		dcmbCONNTYPEID.setInitPostData("");
		dcmbCONNTYPEID.setInitRest(false);
		UxPanel3.add(dcmbCONNTYPEID, new AbsoluteData(13, 57));

		// <UxTextField>
		txtCONNNAME = new UxTextField();
		txtCONNNAME.setId("txtCONNNAME");
		txtCONNNAME.setWidth(240);
		txtCONNNAME.setHeight(24);
		txtCONNNAME.setFieldName("connname");
		txtCONNNAME.setDataSource("detail1");
		txtCONNNAME.setCaption("数据源名称：");
		txtCONNNAME.setLabelWidth(80);
		txtCONNNAME.setValue("");
		txtCONNNAME.setIsRequire(false);
		txtCONNNAME.setReadOnly(false);
		txtCONNNAME.setIsNumber(false);
		txtCONNNAME.setLabelIsVisible(true);
		txtCONNNAME.setLabelAlign("left");
		txtCONNNAME.setLabelFontSize(12);
		txtCONNNAME.setLabelColor("#000000");
		txtCONNNAME.setLabelFontBold(false);
		txtCONNNAME.setEditAlign("left");
		txtCONNNAME.setEditFontSize(12);
		txtCONNNAME.setEditColor("#000000");
		txtCONNNAME.setEditFontBold(false);
		txtCONNNAME.setInclude(false);
		txtCONNNAME.setTabIndex(6);
		txtCONNNAME.setIsPassword(false);
		UxPanel3.add(txtCONNNAME, new AbsoluteData(13, 31));

		// <UxTextField>
		txtPOOLCLASS = new UxTextField();
		txtPOOLCLASS.setId("txtPOOLCLASS");
		txtPOOLCLASS.setWidth(493);
		txtPOOLCLASS.setHeight(24);
		txtPOOLCLASS.setFieldName("poolclass");
		txtPOOLCLASS.setDataSource("detail1");
		txtPOOLCLASS.setCaption("连接池驱动：");
		txtPOOLCLASS.setLabelWidth(80);
		txtPOOLCLASS.setValue("");
		txtPOOLCLASS.setIsRequire(false);
		txtPOOLCLASS.setReadOnly(false);
		txtPOOLCLASS.setIsNumber(false);
		txtPOOLCLASS.setLabelIsVisible(true);
		txtPOOLCLASS.setLabelAlign("left");
		txtPOOLCLASS.setLabelFontSize(13);
		txtPOOLCLASS.setLabelColor("#000000");
		txtPOOLCLASS.setLabelFontBold(false);
		txtPOOLCLASS.setEditAlign("left");
		txtPOOLCLASS.setEditFontSize(13);
		txtPOOLCLASS.setEditColor("#000000");
		txtPOOLCLASS.setEditFontBold(false);
		txtPOOLCLASS.setInclude(false);
		txtPOOLCLASS.setTabIndex(5);
		txtPOOLCLASS.setIsPassword(false);
		UxPanel3.add(txtPOOLCLASS, new AbsoluteData(519, 31));

		// <UxDBComboBox>
		dcmbPOOLTYPEID = new UxDBComboBox();
		// Pool type picker bound to pooltypeid. Its value changes and those of dcmbCONNTYPEID are
		// the only form edits that InitDelegate forwards to a handler. The Detail1 definition
		// names POOLTYPE as its key.
		dcmbPOOLTYPEID.setId("dcmbPOOLTYPEID");
		dcmbPOOLTYPEID.setWidth(240);
		dcmbPOOLTYPEID.setHeight(24);
		dcmbPOOLTYPEID.setFieldName("pooltypeid");
		dcmbPOOLTYPEID.setDataSource("detail1");
		dcmbPOOLTYPEID.setCaption("连接池类型：");
		dcmbPOOLTYPEID.setLabelWidth(80);
		dcmbPOOLTYPEID.setValue("");
		dcmbPOOLTYPEID.setIsRequire(false);
		dcmbPOOLTYPEID.setReadOnly(false);
		dcmbPOOLTYPEID.setLabelIsVisible(true);
		dcmbPOOLTYPEID.setLabelAlign("left");
		dcmbPOOLTYPEID.setLabelFontSize(12);
		dcmbPOOLTYPEID.setLabelColor("#000000");
		dcmbPOOLTYPEID.setLabelFontBold(false);
		dcmbPOOLTYPEID.setEditAlign("left");
		dcmbPOOLTYPEID.setEditFontSize(12);
		dcmbPOOLTYPEID.setEditColor("#000000");
		dcmbPOOLTYPEID.setEditFontBold(false);
		dcmbPOOLTYPEID.setAfterLoadSetFirstValue(false);
		dcmbPOOLTYPEID.setInclude(false);
		dcmbPOOLTYPEID.setEditable(false);
		dcmbPOOLTYPEID.setForceSelection(true);
		dcmbPOOLTYPEID.setBindingStore(false);
		dcmbPOOLTYPEID.setTabIndex(4);
		dcmbPOOLTYPEID.setKeyName("");
		dcmbPOOLTYPEID.setInitValueUrl("runtime.generic.getDictInfo");
		dcmbPOOLTYPEID.setInitPostData("");
		dcmbPOOLTYPEID.setInitRest(false);
		UxPanel3.add(dcmbPOOLTYPEID, new AbsoluteData(266, 31));

		// <UxTextField>
		txtDBNODEDESC = new UxTextField();
		txtDBNODEDESC.setId("txtDBNODEDESC");
		txtDBNODEDESC.setWidth(493);
		txtDBNODEDESC.setHeight(24);
		txtDBNODEDESC.setFieldName("dbnodedesc");
		txtDBNODEDESC.setDataSource("detail1");
		txtDBNODEDESC.setCaption("节点描述：");
		txtDBNODEDESC.setLabelWidth(80);
		txtDBNODEDESC.setValue("");
		txtDBNODEDESC.setIsRequire(false);
		txtDBNODEDESC.setReadOnly(false);
		txtDBNODEDESC.setIsNumber(false);
		txtDBNODEDESC.setLabelIsVisible(true);
		txtDBNODEDESC.setLabelAlign("left");
		txtDBNODEDESC.setLabelFontSize(12);
		txtDBNODEDESC.setLabelColor("#000000");
		txtDBNODEDESC.setLabelFontBold(false);
		txtDBNODEDESC.setEditAlign("left");
		txtDBNODEDESC.setEditFontSize(12);
		txtDBNODEDESC.setEditColor("#000000");
		txtDBNODEDESC.setEditFontBold(false);
		txtDBNODEDESC.setInclude(false);
		txtDBNODEDESC.setTabIndex(3);
		txtDBNODEDESC.setIsPassword(false);
		UxPanel3.add(txtDBNODEDESC, new AbsoluteData(519, 5));

		// <UxTextField>
		txtDBNODENAME = new UxTextField();
		txtDBNODENAME.setId("txtDBNODENAME");
		txtDBNODENAME.setWidth(240);
		txtDBNODENAME.setHeight(24);
		txtDBNODENAME.setFieldName("dbnodename");
		txtDBNODENAME.setDataSource("detail1");
		txtDBNODENAME.setCaption("节点名称：");
		txtDBNODENAME.setLabelWidth(80);
		txtDBNODENAME.setValue("");
		txtDBNODENAME.setIsRequire(false);
		txtDBNODENAME.setReadOnly(false);
		txtDBNODENAME.setIsNumber(false);
		txtDBNODENAME.setLabelIsVisible(true);
		txtDBNODENAME.setLabelAlign("left");
		txtDBNODENAME.setLabelFontSize(12);
		txtDBNODENAME.setLabelColor("#000000");
		txtDBNODENAME.setLabelFontBold(false);
		txtDBNODENAME.setEditAlign("left");
		txtDBNODENAME.setEditFontSize(12);
		txtDBNODENAME.setEditColor("#000000");
		txtDBNODENAME.setEditFontBold(false);
		txtDBNODENAME.setInclude(false);
		txtDBNODENAME.setTabIndex(2);
		txtDBNODENAME.setIsPassword(false);
		UxPanel3.add(txtDBNODENAME, new AbsoluteData(266, 5));

		// <UxTextField>
		txtDBNODECODE = new UxTextField();
		// Node code field at the form's top-left. With tab index 1 it is the first stop in the
		// form.
		txtDBNODECODE.setId("txtDBNODECODE");
		txtDBNODECODE.setWidth(240);
		txtDBNODECODE.setHeight(24);
		txtDBNODECODE.setFieldName("dbnodecode");
		txtDBNODECODE.setDataSource("detail1");
		txtDBNODECODE.setCaption("节点编码：");
		txtDBNODECODE.setLabelWidth(80);
		txtDBNODECODE.setValue("");
		txtDBNODECODE.setIsRequire(false);
		txtDBNODECODE.setReadOnly(false);
		txtDBNODECODE.setIsNumber(false);
		txtDBNODECODE.setLabelIsVisible(true);
		txtDBNODECODE.setLabelAlign("left");
		txtDBNODECODE.setLabelFontSize(12);
		txtDBNODECODE.setLabelColor("#000000");
		txtDBNODECODE.setLabelFontBold(false);
		txtDBNODECODE.setEditAlign("left");
		txtDBNODECODE.setEditFontSize(12);
		txtDBNODECODE.setEditColor("#000000");
		txtDBNODECODE.setEditFontBold(false);
		txtDBNODECODE.setInclude(false);
		txtDBNODECODE.setTabIndex(1);
		txtDBNODECODE.setIsPassword(false);
		UxPanel3.add(txtDBNODECODE, new AbsoluteData(13, 5));

		// <ToolBar>
		TB1 = new ToolBar();
		// <Button>
		TB1_1 = new ToolBarButton("新增", 0);
		// Each toolbar button stores its action word under the functype key. InitDelegate passes
		// the same word to TB1OnToolButtonClick, so the stored word and the listener's word must
		// stay in step whenever a button is added or renamed.
		TB1_1.setIconStyle("portal_add");
		TB1_1.setToolTip("新增");
		TB1_1.setData("functype", "add");
		TB1.add(TB1_1);

		// <Button>
		TB1_2 = new ToolBarButton("修改", 0);
		TB1_2.setIconStyle("portal_edit");
		TB1_2.setToolTip("修改");
		TB1_2.setData("functype", "edit");
		TB1.add(TB1_2);

		// <Button>
		TB1_12 = new ToolBarButton("撤销", 0);
		TB1_12.setIconStyle("portal_repeal");
		TB1_12.setToolTip("撤销");
		TB1_12.setData("functype", "repeal");
		TB1.add(TB1_12);

		// <Button>
		TB1_3 = new ToolBarButton("保存", 0);
		TB1_3.setIconStyle("portal_save");
		TB1_3.setToolTip("保存");
		TB1_3.setData("functype", "save");
		TB1.add(TB1_3);

		// Separators split the toolbar into four groups: add, edit, repeal and save; delete and
		// copy; issue; and exit.
		TB1.add(new SeparatorToolItem());
		// <Button>
		TB1_4 = new ToolBarButton("删除", 0);
		TB1_4.setIconStyle("portal_delete");
		TB1_4.setToolTip("删除");
		TB1_4.setData("functype", "delete");
		TB1.add(TB1_4);

		// <Button>
		TB1_13 = new ToolBarButton("复制", 0);
		TB1_13.setIconStyle("portal_page_copy");
		TB1_13.setToolTip("复制");
		TB1_13.setData("functype", "copy");
		TB1.add(TB1_13);

		TB1.add(new SeparatorToolItem());
		// <Button>
		TB1_6 = new ToolBarButton("发布", 0);
		TB1_6.setIconStyle("arrow_switch");
		TB1_6.setToolTip("发布");
		TB1_6.setData("functype", "issue");
		TB1.add(TB1_6);

		TB1.add(new SeparatorToolItem());
		// <Button>
		TB1_5 = new ToolBarButton("退出", 0);
		TB1_5.setIconStyle("portal_exit");
		TB1_5.setToolTip("退出");
		TB1_5.setData("functype", "exit");
		TB1.add(TB1_5);

		// FillToolItem takes up the free width, which pushes the module-number button TB1_11 to
		// the right end of the toolbar.
		TB1.add(new FillToolItem());
		// <Button>
		TB1_11 = new ToolBarButton(getModuleID(), 0);
		TB1_11.setIconStyle("");
		TB1_11.setToolTip("模块编号");
		TB1_11.setData("functype", "moduleid");
		TB1_11.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				buttonClick("moduleid");
			}
		});
		TB1.add(TB1_11);
		// </ToolBar>

		BorderLayoutData TB1data = new BorderLayoutData(LayoutRegion.NORTH, 25F);
		TB1data.setMargins(new Margins(0, 0, 0, 0));
		// The toolbar takes a 25-pixel NORTH strip of UxPanel1, above the outer tab control in the
		// CENTER.
		UxPanel1.add(TB1, TB1data);
		// Registers the nine toolbar buttons with the page base, followed by the form controls,
		// grids and UxButtons. These registrations come after every widget exists and before
		// InitDelegate and the table setup.
		addButton(TB1_1);
		addButton(TB1_2);
		addButton(TB1_12);
		addButton(TB1_3);
		addButton(TB1_4);
		addButton(TB1_13);
		addButton(TB1_6);
		addButton(TB1_5);
		addButton(TB1_11);
		// The detail1 form fields and the asterisk labels are registered with addControl. The
		// three query fields are registered the same way further down.
		addControl(txtDBNODECODE);
		addControl(txtDBNODENAME);
		addControl(txtDBNODEDESC);
		addControl(dcmbPOOLTYPEID);
		addControl(txtPOOLCLASS);
		addControl(txtCONNNAME);
		addControl(dcmbCONNTYPEID);
		addControl(txtCONNURL);
		addControl(txtDRIVECLASS);
		addControl(txtDBUSER);
		addControl(txtDBPWD);
		addControl(UxLabel19);
		addControl(UxLabel18);
		addControl(UxLabel17);
		addControl(UxLabel16);
		addControl(UxLabel15);
		addControl(UxLabel14);
		addControl(UxLabel13);
		addControl(UxLabel12);
		addControl(txtNOTE);
		// Grids and UxButtons are registered through their own calls, addGrid and addUxButton,
		// rather than through addControl.
		addGrid(GRID_MOD);
		addUxButton(btnModAdd);
		addUxButton(btnModDel);
		addGrid(GRID_MOD_LIST);
		addGrid(GRID_ORG);
		addUxButton(btnOrgAdd);
		addUxButton(btnOrgDel);
		addControl(txtORGCODE);
		addControl(dcmbORGTYPEID);
		addUxButton(btnSubmit);
		addUxButton(btnReset);
		addControl(txtORGNAME);
		addGrid(GRID_ORG_LIST);
		addGrid(GRID_DBNODE);
		// This later call replaces the true value set with the other page options, so it decides
		// the startup fetch check at the end of this method.
		setStartupOpenData(false);// 进入后不去新取数
		setServerImport(false);
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);
		setAfterCheckClearCurrentSheet(true);
		// initNormal is empty in this class, so this call does nothing unless a subclass overrides
		// it. It runs after every widget is registered and before any table exists.
		initNormal();

		// 将单据信息加载进来
		InitTable0();
		// Each InitTable call builds one DataTableClient and registers it under Detail1 to
		// Detail6, matching the detail1 to detail6 sources named by the grids and fields. Every
		// call overwrites the shared jsonTable field.
		InitTable1();
		InitTable2();
		InitTable3();
		InitTable4();
		InitTable5();

		// InitDelegate must follow widget construction, because every listener it adds is attached
		// to a widget created above. Called earlier, it would throw a NullPointerException on the
		// first null field.
		InitDelegate();
		// Runs once the tables and listeners are in place, so the initial values meet a fully
		// registered page.
		InitValues();

		// 开启 REST 时，用表列表替换数据集
		if (isOpenRest()) {
			// Runs only after all six tables are registered, so TableList2DataSet is called once
			// Detail1 to Detail6 exist.
			ReplaceDataSet(TableList2DataSet());
		}
		// 是否在进入后获取数据
		if (isStartupOpenData()) {
			// Reached only when startup fetching is still on. After the setStartupOpenData(false)
			// call above, this branch is skipped unless that setting is changed in between.
			GetDataSource("all", "");
		}
	}

	/**
	 * Empty hook called from initComponent after the widget registrations. It is public and
	 * non-final, so a subclass can override it to adjust widgets before the tables are loaded.
	 */
	public void initNormal() {
	}

	/* 以下为事件 */
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
	}

	/**
	 * Event hooks for GRID_DBNODE, all empty in this class. Of these, only
	 * GRID_DBNODEOnDoubleClickGrid is attached, in InitDelegate.
	 */
	public void GRID_DBNODEOnClickGrid(BaseEvent be) {
	}

	public void GRID_DBNODEOnChangeGridPage(BaseEvent be) {
	}

	public void GRID_DBNODEOnAfterBindGridPage(BaseEvent be) {
	}

	public void GRID_DBNODEOnDoubleClickGrid(BaseEvent be) {
	}

	public void GRID_DBNODEOnGetCellColor(SetColorEvent be) {
	}

	public void GRID_DBNODEOnRowCheckSelected(CheckedEvent be) {
	}

	/**
	 * Empty in this class. InitDelegate routes UxTabControl2's Select event to the inherited
	 * OnTabPageChanged, not to this method.
	 */
	public void UxTabControl2OnTabPageChanged(TabPanelEvent be) {
	}

	/**
	 * Empty hooks for the candidate organization grid. InitDelegate attaches no listener that
	 * calls them.
	 */
	public void GRID_ORG_LISTOnClickGrid(BaseEvent be) {
	}

	public void GRID_ORG_LISTOnChangeGridPage(BaseEvent be) {
	}

	public void GRID_ORG_LISTOnAfterBindGridPage(BaseEvent be) {
	}

	public void GRID_ORG_LISTOnDoubleClickGrid(BaseEvent be) {
	}

	public void GRID_ORG_LISTOnGetCellColor(SetColorEvent be) {
	}

	public void GRID_ORG_LISTOnRowCheckSelected(CheckedEvent be) {
	}

	/**
	 * Value-change hooks for the three query fields, all empty. InitDelegate attaches none of
	 * them.
	 */
	public void txtORGNAMEOnValueChanged(ValueChangedEvent be) {
	}

	/**
	 * Called through InitDelegate when btnReset is selected. The body is empty in this class.
	 */
	public void btnResetOnButtonClick() {
	}

	/**
	 * Called through InitDelegate when btnSubmit is selected. The body is empty in this class.
	 */
	public void btnSubmitOnButtonClick() {
	}

	public void dcmbORGTYPEIDOnValueChanged(ValueChangedEvent be) {
	}

	public void txtORGCODEOnValueChanged(ValueChangedEvent be) {
	}

	/**
	 * Called through InitDelegate when btnOrgDel, the > button, is selected. The body is empty
	 * here.
	 */
	public void btnOrgDelOnButtonClick() {
	}

	/**
	 * Called through InitDelegate when btnOrgAdd, the < button, is selected. The body is empty
	 * here.
	 */
	public void btnOrgAddOnButtonClick() {
	}

	/**
	 * Empty hooks for GRID_ORG, the routed-organization grid. InitDelegate attaches none of them.
	 */
	public void GRID_ORGOnClickGrid(BaseEvent be) {
	}

	public void GRID_ORGOnChangeGridPage(BaseEvent be) {
	}

	public void GRID_ORGOnAfterBindGridPage(BaseEvent be) {
	}

	public void GRID_ORGOnDoubleClickGrid(BaseEvent be) {
	}

	public void GRID_ORGOnGetCellColor(SetColorEvent be) {
	}

	public void GRID_ORGOnRowCheckSelected(CheckedEvent be) {
	}

	/**
	 * Empty hooks for the candidate system grid GRID_MOD_LIST. InitDelegate attaches none of them.
	 */
	public void GRID_MOD_LISTOnClickGrid(BaseEvent be) {
	}

	public void GRID_MOD_LISTOnChangeGridPage(BaseEvent be) {
	}

	public void GRID_MOD_LISTOnAfterBindGridPage(BaseEvent be) {
	}

	public void GRID_MOD_LISTOnDoubleClickGrid(BaseEvent be) {
	}

	public void GRID_MOD_LISTOnGetCellColor(SetColorEvent be) {
	}

	public void GRID_MOD_LISTOnRowCheckSelected(CheckedEvent be) {
	}

	/**
	 * Called through InitDelegate when btnModDel, the > button on the system tab, is selected. The
	 * body is empty here.
	 */
	public void btnModDelOnButtonClick() {
	}

	/**
	 * Called through InitDelegate when btnModAdd, the < button on the system tab, is selected. The
	 * body is empty here.
	 */
	public void btnModAddOnButtonClick() {
	}

	/**
	 * Empty hooks for GRID_MOD, the routed-system grid. InitDelegate attaches none of them.
	 */
	public void GRID_MODOnClickGrid(BaseEvent be) {
	}

	public void GRID_MODOnChangeGridPage(BaseEvent be) {
	}

	public void GRID_MODOnAfterBindGridPage(BaseEvent be) {
	}

	public void GRID_MODOnDoubleClickGrid(BaseEvent be) {
	}

	public void GRID_MODOnGetCellColor(SetColorEvent be) {
	}

	public void GRID_MODOnRowCheckSelected(CheckedEvent be) {
	}

	/**
	 * Value-change hooks for the node form fields and asterisk labels. Of all of these, only
	 * dcmbCONNTYPEIDOnValueChanged and dcmbPOOLTYPEIDOnValueChanged are attached, both in
	 * InitDelegate.
	 */
	public void txtNOTEOnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel12OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel13OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel14OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel15OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel16OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel17OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel18OnValueChanged(ValueChangedEvent be) {
	}

	public void UxLabel19OnValueChanged(ValueChangedEvent be) {
	}

	public void txtDBPWDOnValueChanged(ValueChangedEvent be) {
	}

	public void txtDBUSEROnValueChanged(ValueChangedEvent be) {
	}

	public void txtDRIVECLASSOnValueChanged(ValueChangedEvent be) {
	}

	public void txtCONNURLOnValueChanged(ValueChangedEvent be) {
	}

	/**
	 * Attached to dcmbCONNTYPEID's ValueChanged event by InitDelegate. The body is empty here.
	 */
	public void dcmbCONNTYPEIDOnValueChanged(ValueChangedEvent be) {
	}

	public void txtCONNNAMEOnValueChanged(ValueChangedEvent be) {
	}

	public void txtPOOLCLASSOnValueChanged(ValueChangedEvent be) {
	}

	/**
	 * Attached to dcmbPOOLTYPEID's ValueChanged event by InitDelegate. The body is empty here.
	 */
	public void dcmbPOOLTYPEIDOnValueChanged(ValueChangedEvent be) {
	}

	public void txtDBNODEDESCOnValueChanged(ValueChangedEvent be) {
	}

	public void txtDBNODENAMEOnValueChanged(ValueChangedEvent be) {
	}

	public void txtDBNODECODEOnValueChanged(ValueChangedEvent be) {
	}

	/**
	 * Overload that takes the raw ButtonEvent and is empty here. The toolbar listeners in
	 * InitDelegate call the String overload instead.
	 */
	public void TB1OnToolButtonClick(ButtonEvent be) {
	}

	/* 以下为表格初始化数据 */
	public void InitTable0() {
		// table 0
		jsonTable = "{\"head\":[\"dbnode\",\"dbnode\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"DBNODE\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"DBNODEID\",\"float\",\"应用节点代码\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBNODECODE\",\"string\",\"应用节点编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBNODENAME\",\"string\",\"应用节点名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBNODEDESC\",\"string\",\"应用节点描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POOLTYPEID\",\"float\",\"连接池类型\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"POOLTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POOLCLASS\",\"string\",\"连接池驱动类\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"CONNNAME\",\"string\",\"数据源连接名称\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"CONNTYPEID\",\"float\",\"数据源库类型\",\"false\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"CONNTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"CONNURL\",\"string\",\"数据源连接URL\",\"true\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DRIVECLASS\",\"string\",\"数据源连接驱动类名\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBUSER\",\"string\",\"数据源连接用户名\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBPWD\",\"string\",\"数据源连接密码\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NOTE\",\"string\",\"NOTE\",\"true\",\"240\",\"500\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"float\",\"企业代码\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// The head of jsonTable names the table and its Detail1 slot. Each body row begins with a
		// column name, a type word and a caption, and DataTableClient reads the remaining
		// positions. createNormal builds the table from this definition and the 50-row page size.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		// Registered under Detail1, the name that GRID_DBNODE and the node form fields reach
		// through their detail1 data source.
		setTableNormal("Detail1", table0);
	}

	public void InitTable1() {
		// table 1
		jsonTable = "{\"head\":[\"portal.dbnoderes\",\"portal.dbnoderes\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"ORGRES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBNODEID\",\"string\",\"应用节点代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"ORG\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"组织代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGCODE\",\"string\",\"组织机构\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"mdm.supplier.supplierbill.getOrgBindByType\\\",\\\"\\\",\\\"CORPINFO\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGNAME\",\"string\",\"组织名称\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Detail2 is built on portal.dbnoderes. Its RESKEYWORD row carries ORG in the same
		// position where the ENTID rows carry $entid(), which sets it apart from Detail3, defined
		// on the same base name.
		DataTableClient table1 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail2", table1);
	}

	public void InitTable2() {
		// table 2
		jsonTable = "{\"head\":[\"portal.dbnoderes\",\"portal.dbnoderes\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"MODULERES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DBNODEID\",\"string\",\"应用节点代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"SYS\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPID\",\"string\",\"系统代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPCODE\",\"string\",\"系统编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPNAME\",\"string\",\"系统名称\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Detail3 reuses portal.dbnoderes. It differs from Detail2 by SYS in the RESKEYWORD row
		// and by GROUPID, GROUPCODE and GROUPNAME in place of the organization columns.
		DataTableClient table2 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail3", table2);
	}

	public void InitTable3() {
		// table 3
		jsonTable = "{\"head\":[\"portal.organization\",\"portal.organization\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"ORGRES_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"ORGID\",\"string\",\"组织代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGCODE\",\"string\",\"组织机构\",\"true\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"mdm.supplier.supplierbill.getOrgBindByType\\\",\\\"\\\",\\\"CORPINFO\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGNAME\",\"string\",\"组织名称\",\"true\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Detail4 lists organizations from portal.organization with three columns. Its ORGCODE row
		// carries the same lookup array as the ORGCODE rows of Detail2 and Detail6.
		DataTableClient table3 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail4", table3);
	}

	public void InitTable4() {
		// table 4
		jsonTable = "{\"head\":[\"portal.modulegroup\",\"portal.modulegroup\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail5\",\"MODULERES_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"GROUPID\",\"string\",\"场景代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPCODE\",\"string\",\"系统编码\",\"false\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPNAME\",\"string\",\"系统名称\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Detail5 lists systems from portal.modulegroup. GRID_MOD_LIST reads it through detail5.
		DataTableClient table4 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail5", table4);
	}

	public void InitTable5() {
		// table 5
		jsonTable = "{\"head\":[\"portal.organization\",\"portal.organization\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail6\",\"ORG_CONDITIONS\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ORGCODE\",\"string\",\"组织机构\",\"true\",\"80\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"mdm.supplier.supplierbill.getOrgBindByType\\\",\\\"\\\",\\\"CORPINFO\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGNAME\",\"string\",\"组织名称\",\"true\",\"320\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGTYPEID\",\"string\",\"组织类型\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"ORGTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Detail6 is the condition table, named ORG_CONDITIONS in its head. Its head has false in
		// two positions where Detail1 to Detail5 have true. This is the last write to jsonTable,
		// so the field keeps the Detail6 definition after initComponent returns.
		DataTableClient table5 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail6", table5);
	}

	/* 以下为数据相关的Aciton和保存 */
	public void TB1OnToolButtonClick(String funcType) {
	}

	/* 以下为公共代码 */
	public void InitDelegate() {
		// Each of the eight toolbar listeners passes the same word that its button stores under
		// functype, so TB1OnToolButtonClick can dispatch on one string.
		TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("add");
			}
		});
		TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("edit");
			}
		});
		TB1_12.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("repeal");
			}
		});
		TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("save");
			}
		});
		TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("delete");
			}
		});
		TB1_13.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("copy");
			}
		});
		TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("issue");
			}
		});
		TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				TB1OnToolButtonClick("exit");
			}
		});
		// Only the two combos bound to detail1 get value-change listeners. The ValueChanged event
		// constant comes from UxBaseEdit.
		dcmbPOOLTYPEID.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
			public void handleEvent(ValueChangedEvent be) {
				dcmbPOOLTYPEIDOnValueChanged(be);
			}
		});
		dcmbCONNTYPEID.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
			public void handleEvent(ValueChangedEvent be) {
				dcmbCONNTYPEIDOnValueChanged(be);
			}
		});
		// All six UxButtons are wired through Events.Select with a SelectionListener, the same
		// listener shape the toolbar buttons use.
		btnModAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnModAddOnButtonClick();
			}
		});
		btnModDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnModDelOnButtonClick();
			}
		});
		btnOrgAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnOrgAddOnButtonClick();
			}
		});
		btnOrgDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnOrgDelOnButtonClick();
			}
		});
		btnSubmit.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnSubmitOnButtonClick();
			}
		});
		btnReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				btnResetOnButtonClick();
			}
		});
		// Selecting a tab in the inner control calls OnTabPageChanged, a method this class
		// inherits, and passes it the TabPanelEvent.
		UxTabControl2.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {

			@Override
			public void componentSelected(TabPanelEvent be) {
				OnTabPageChanged(be);
			}

		});
		// DoubleClickGrid is an event type defined by UxGrid, so it is handled with a plain
		// Listener rather than a SelectionListener.
		GRID_DBNODE.addListener(UxGrid.DoubleClickGrid, new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				GRID_DBNODEOnDoubleClickGrid(be);
			}
		});
		// The outer tab control's Select events go to UxTabControl1OnTabPageChanged, which is
		// empty in this class.
		UxTabControl1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {

			@Override
			public void componentSelected(TabPanelEvent be) {
				UxTabControl1OnTabPageChanged(be);
			}

		});
	}

}
