/*
 * Builds a two-tab client page for keeping module records and the methods under each module: a
 * list tab with a query strip above a module grid, and a detail tab with a field form above a
 * method grid. initComponent does all the work in a fixed order. It sets page options, then builds
 * the widget tree from the root panel downward, and registers buttons, controls and grids with the
 * inherited page. It then defines four client tables from JSON column specs under the keys Detail1
 * to Detail4, and attaches listeners. Widgets reach those tables only through lower-case data
 * source names (detail1 to detail4) and field names that repeat the table column names. Every
 * event hook here has an empty body, so behaviour comes from overriding the hooks that
 * InitDelegate routes clicks, tab changes and double-clicks to.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextArea;
import com.calnotor.congou.client.widget.UxTextField;
import com.calnotor.congou.portal.client.scene.ModulePageBase;
import com.extjs.gxt.ui.client.Style;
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
 * Every widget field below is null until initComponent has run. The public, non-final hook methods
 * are the intended points of change, because the constructed layout never calls anything except
 * them and the inherited page methods.
 */
public class DC99010101View extends ModulePageBase
{

    /**
     * Root of this page's widget tree, added to the inherited root panel with a BorderLayout so
     * its single child fills it.
     */
    protected LayoutContainer contentPanel;
    /**
     * Outer panel: TB1 sits in its north region and UxPanel2 in its centre, so the main toolbar
     * stays visible whichever tab is showing.
     */
    protected UxPanel         UxPanel1;
    /**
     * Sole child of UxPanel1's centre region. It exists only to host the tab panel.
     */
    protected UxPanel         UxPanel2;
    /**
     * Tab panel with two pages: tabItemList, added first, and tabItemDetail. Its Select event is
     * forwarded to UxTabControl1OnTabPageChanged by InitDelegate.
     */
    protected TabPanel        UxTabControl1;
    protected TabItem         tabItemList;
    protected UxPanel         UxPanel3;
    /**
     * List grid on the first tab, built from DetailGrid2InitColumns and bound through the data
     * source name detail2.
     */
    protected UxGrid          gridModule;
    /**
     * Query strip above gridModule: 35 pixels high, with absolute positioning for its three inputs
     * and two buttons.
     */
    protected UxPanel         UxPanel5;
    /**
     * Query combo for module type, bound to field moduletypeid of detail1. It is one of the three
     * inputs whose field names match the three columns of the Detail1 table.
     */
    protected UxDBComboBox    dcmbMODULETYPEID1;
    /**
     * Query strip buttons. InitDelegate sends their Select events to btnResetOnButtonClick and
     * btnSubmitOnButtonClick.
     */
    protected UxButton        btnReset;
    protected UxButton        btnSubmit;
    /**
     * Query text inputs for modulename and modulecode on detail1. They are separate widgets from
     * txtMODULENAME1 and txtMODULECODE1, which edit the same field names on detail3.
     */
    protected UxTextField     txtMODULENAME;
    protected UxTextField     txtMODULECODE;
    protected TabItem         tabItemDetail;
    protected UxPanel         UxPanel4;
    protected UxContentPanel  UxContentPanel2;
    protected UxPanel         UxPanel6;
    /**
     * Method grid on the detail tab, built from DetailGrid4InitColumns and bound through detail4.
     */
    protected UxGrid          gridMethod;
    /**
     * Icon-only row toolbar above gridMethod. Its five buttons carry functype values that
     * InitDelegate passes to TB2OnToolButtonClick(String).
     */
    protected ToolBar         TB2;
    protected Button          TB2_1;
    protected Button          TB2_3;
    protected Button          TB2_4;
    protected Button          TB2_6;
    protected Button          TB2_7;
    /**
     * Upper half of the detail tab, 245 pixels tall, holding UxPanel7 with the module form fields.
     */
    protected UxContentPanel  UxContentPanel1;
    protected UxPanel         UxPanel7;
    /**
     * The six UxLabel fields, numbered 18 to 23, are red star labels with no data source ("none").
     * Each sits in the 12 pixels just left of an input.
     */
    protected UxLabel         UxLabel20;
    protected UxLabel         UxLabel21;
    protected UxDBComboBox    dcmbMODULEORGLEVELID;
    protected UxDBComboBox    dcmbMODULETYPEID;
    /**
     * Multi-line input for the tips column of detail3. It is the only field on the form taller
     * than one 24-pixel row.
     */
    protected UxTextArea      UxTextArea1;
    protected UxTextField     txtMODULEDESC;
    protected UxLabel         UxLabel18;
    protected UxLabel         UxLabel19;
    protected UxLabel         UxLabel22;
    protected UxLabel         UxLabel23;
    protected UxTextField     txtMODULEHEIGHT;
    protected UxTextField     txtEXECPARA3;
    protected UxTextField     txtEXECPARA2;
    protected UxTextField     txtEXECPARA1;
    protected UxTextField     txtVERSION;
    protected UxTextField     txtEXECMODULE;
    protected UxTextField     txtHINT;
    protected UxTextField     txtHELPCODE;
    protected UxTextField     txtICON;
    protected UxTextField     txtMODULESNAME;
    protected UxTextField     txtMODULESCODE;
    /**
     * Form inputs for modulename and modulecode on detail3. The names end in 1 because the query
     * strip already uses txtMODULENAME and txtMODULECODE.
     */
    protected UxTextField     txtMODULENAME1;
    protected UxTextField     txtMODULECODE1;
    /**
     * Main toolbar for record actions. Seven of its buttons reach TB1OnToolButtonClick(String) and
     * the right-aligned TB1_10 reaches buttonClick("moduleid").
     */
    protected ToolBar         TB1;
    protected Button          TB1_1;
    protected Button          TB1_2;
    protected Button          TB1_12;
    protected Button          TB1_4;
    protected Button          TB1_3;
    protected Button          TB1_11;
    protected Button          TB1_5;
    /**
     * Toolbar button whose caption is the module id, read when the button is built.
     */
    protected Button          TB1_10;

    /**
     * Scratch buffer shared by the four InitTable methods. Each one overwrites it before use, so
     * after initComponent it holds only the Detail4 definition.
     */
    String                    jsonTable;

    /**
     * Builds the page in one pass. Settings are applied first because later steps read them back
     * (the module id for TB1_10's caption, the page size for each table). Widgets are built and
     * registered next, then tables and listeners, and a data load may follow. Reordering these
     * groups changes what the later steps see.
     */
    public void initComponent()
    {

        // Must run before TB1_10 is created, since that button's caption is getModuleID(); here it
        // becomes 99010101.
        setModuleID("99010101");

        KeyFieldName = "";
        // The four InitTable methods each pass getPageSize() to DataTableClient.createNormal, so
        // all four tables are created with 50 while this value stands.
        setPageSize(50);
        setTabRight(7);
        setHandleTab(false);
        IsWizard = false;
        setLiveGridData(false);
        setCurrentSystemId("MDM");
        setOpenRest(true);

        // Set to true here but to false again just before the init calls, so the startup check at
        // the end sees false unless an inherited init step turns it back on.
        setStartupOpenData(true);
        MasterInitColumns = "";
        // Three columns, the same three (modulecode, modulename, moduletypeid) that the Detail1
        // table defines. Their widths of 120, 160 and 160 match that table's width entries.
        DetailGrid1InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'2'},{cn:'modulename',cp:'功能名称',wd:160,nu:'2'},{cn:'moduletypeid',cp:'功能分类',wd:160,nu:'2'}]}";
        // Passed to gridModule's constructor. It lists 8 of the 10 Detail2 columns, leaving out
        // MODULEID and ENTID, and lowers the moduletypeid and moduleorglevelid widths to 96 as
        // Detail2 does.
        DetailGrid2InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'},{cn:'modulescode',cp:'功能简码',wd:120,nu:'0'},{cn:'execmodule',cp:'开发模块',wd:320,nu:'0'},{cn:'moduletypeid',cp:'功能分类',wd:96,nu:'0'},{cn:'moduleorglevelid',cp:'组织层级',wd:96,nu:'0'},{cn:'moduleheight',cp:'模块高度',wd:80,nu:'0'},{cn:'moduledesc',cp:'功能描述',wd:240,nu:'0'}]}";
        // Lists all 19 columns of the Detail3 table in the same order and with the same widths,
        // for example 800 for icon and 80 for moduleheight.
        DetailGrid3InitColumns = "{columns:[{cn:'moduleid',cp:'模块代码',wd:160,nu:'0'},{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'},{cn:'modulescode',cp:'功能简码',wd:120,nu:'0'},{cn:'modulesname',cp:'功能简称',wd:160,nu:'0'},{cn:'moduledesc',cp:'功能描述',wd:240,nu:'0'},{cn:'moduletypeid',cp:'功能分类',wd:160,nu:'0'},{cn:'moduleorglevelid',cp:'组织层级',wd:160,nu:'0'},{cn:'icon',cp:'图标文件',wd:800,nu:'0'},{cn:'helpcode',cp:'帮助编码',wd:240,nu:'0'},{cn:'hint',cp:'帮助提示',wd:800,nu:'0'},{cn:'execmodule',cp:'开发模块',wd:800,nu:'0'},{cn:'version',cp:'版本',wd:800,nu:'0'},{cn:'execpara1',cp:'参数1',wd:800,nu:'0'},{cn:'execpara2',cp:'参数2',wd:800,nu:'0'},{cn:'execpara3',cp:'参数3',wd:800,nu:'0'},{cn:'tips',cp:'操作提示',wd:240,nu:'0'},{cn:'moduleheight',cp:'模块高度',wd:80,nu:'0'},{cn:'entid',cp:'企业代码',wd:160,nu:'0'}]}";
        // Passed to gridMethod's constructor. It lists 6 of the 10 Detail4 columns, leaving out
        // METHODID, MODULEID, BINDRIGHT and ENTID.
        DetailGrid4InitColumns = "{columns:[{cn:'methodcode',cp:'方法编码',wd:120,nu:'0'},{cn:'methodname',cp:'方法名称',wd:160,nu:'0'},{cn:'methodscode',cp:'方法简码',wd:120,nu:'0'},{cn:'methodsname',cp:'方法简称',wd:160,nu:'0'},{cn:'methoddesc',cp:'方法描述',wd:240,nu:'0'},{cn:'permission',cp:'权限控制',wd:80,nu:'0'}]}";
        DetailGrid5InitColumns = "";
        DetailGrid6InitColumns = "";
        DetailGrid7InitColumns = "";
        DetailGrid8InitColumns = "";
        DetailGrid9InitColumns = "";
        DetailGrid10InitColumns = "";

        // The tree is built top-down. Each container is created and added to its parent before its
        // own children are made, so every add call below targets a container that is already
        // attached.
        contentPanel = new LayoutContainer();
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Style.Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        this.getRootPanel().add(contentPanel);
        UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(0);
        UxPanel1.setOrgWidth(1024);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Style.Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());
        // The centre region of a GXT BorderLayout takes whatever space the other regions leave.
        // With no other regions, UxPanel1 fills contentPanel.
        BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        contentPanel.add(UxPanel1, UxPanel1data);
        UxPanel2 = new UxPanel();
        UxPanel2.setId("UxPanel2");
        UxPanel2.setIsQueryPanel(false);
        UxPanel2.setTabIndex(1);
        UxPanel2.setOrgWidth(1024);
        UxPanel2.setSubWidgetAutoResize(false);
        UxPanel2.setScrollMode(Style.Scroll.NONE);
        UxPanel2.setBorders(false);
        UxPanel2.setLayout(new BorderLayout());
        BorderLayoutData UxPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel1.add(UxPanel2, UxPanel2data);
        // setPlain and the border flags only affect tab panel styling. The two TabItems are added
        // in display order: list first, detail second.
        UxTabControl1 = new TabPanel();
        UxTabControl1.setId("UxTabControl1");
        UxTabControl1.setTabIndex(0);
        UxTabControl1.setPlain(true);
        UxTabControl1.setBorders(true);
        UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
        UxTabControl1.setBodyBorder(false);
        BorderLayoutData UxTabControl1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel2.add(UxTabControl1, UxTabControl1data);
        // First tab: its caption reads function list. It uses a BorderLayout so that UxPanel3 can
        // split it into a query strip and a grid.
        tabItemList = new TabItem();
        tabItemList.setId("tabItemList");
        tabItemList.setText("功能清单");
        tabItemList.setTabIndex(0);
        tabItemList.addStyleName("pad-text");
        tabItemList.setIconStyle("page");
        tabItemList.setLayout(new BorderLayout());
        UxTabControl1.add(tabItemList);
        UxPanel3 = new UxPanel();
        UxPanel3.setId("UxPanel3");
        UxPanel3.setIsQueryPanel(false);
        UxPanel3.setTabIndex(0);
        UxPanel3.setOrgWidth(1015);
        UxPanel3.setSubWidgetAutoResize(false);
        UxPanel3.setScrollMode(Style.Scroll.NONE);
        UxPanel3.setBorders(false);
        UxPanel3.setLayout(new BorderLayout());
        BorderLayoutData UxPanel3data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
        tabItemList.add(UxPanel3, UxPanel3data);
        // The grid takes its column list in the constructor, so DetailGrid2InitColumns must
        // already be assigned at this point, as it is at the top of the method.
        gridModule = new UxGrid(DetailGrid2InitColumns);
        gridModule.setId("gridModule");
        gridModule.setDataSource("detail2");
        gridModule.setShowRowNumber(true);
        gridModule.setShowSelector(true);
        gridModule.setDoubleClickShowEditForm(true);
        gridModule.setAutoSelectFirstRow(true);
        gridModule.setCanShowEditForm(false);
        gridModule.setTabIndex(1);
        gridModule.setDisableEditStatusColor(false);
        gridModule.setEventSelector(false);
        gridModule.setAggregationRow(false);
        BorderLayoutData gridModuledata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        gridModuledata.setMargins(new Margins(0, 0, 0, 0));
        UxPanel3.add(gridModule, gridModuledata);
        UxPanel5 = new UxPanel();
        UxPanel5.setId("UxPanel5");
        UxPanel5.setIsQueryPanel(false);
        UxPanel5.setTabIndex(0);
        UxPanel5.setOrgWidth(1015);
        UxPanel5.setSubWidgetAutoResize(false);
        UxPanel5.setScrollMode(Style.Scroll.NONE);
        UxPanel5.setBorders(false);
        UxPanel5.setLayout(new AbsoluteLayout());
        // North region fixed at 35 pixels. setSplit(true) lets the user drag the border between
        // the query strip and the grid.
        BorderLayoutData UxPanel5data = new BorderLayoutData(Style.LayoutRegion.NORTH, 35);
        UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel5data.setSplit(true);
        UxPanel3.add(UxPanel5, UxPanel5data);
        // Combo values come from the runtime.generic.getDictInfo service under key name
        // MODULETYPE. The same URL and key name appear in the MODULETYPEID column of the Detail1
        // table. setEditable(false) with setForceSelection(true) restricts input to list entries.
        dcmbMODULETYPEID1 = new UxDBComboBox();
        dcmbMODULETYPEID1.setId("dcmbMODULETYPEID1");
        dcmbMODULETYPEID1.setWidth(240);
        dcmbMODULETYPEID1.setHeight(24);
        dcmbMODULETYPEID1.setFieldName("moduletypeid");
        dcmbMODULETYPEID1.setDataSource("detail1");
        dcmbMODULETYPEID1.setCaption("功能分类：");
        dcmbMODULETYPEID1.setLabelWidth(70);
        dcmbMODULETYPEID1.setValue("");
        dcmbMODULETYPEID1.setIsRequire(false);
        dcmbMODULETYPEID1.setReadOnly(false);
        dcmbMODULETYPEID1.setLabelIsVisible(true);
        dcmbMODULETYPEID1.setLabelAlign("left");
        dcmbMODULETYPEID1.setLabelFontSize(13);
        dcmbMODULETYPEID1.setLabelColor("#000000");
        dcmbMODULETYPEID1.setLabelFontBold(false);
        dcmbMODULETYPEID1.setEditAlign("left");
        dcmbMODULETYPEID1.setEditFontSize(13);
        dcmbMODULETYPEID1.setEditColor("#000000");
        dcmbMODULETYPEID1.setEditFontBold(false);
        dcmbMODULETYPEID1.setAfterLoadSetFirstValue(false);
        dcmbMODULETYPEID1.setInclude(false);
        dcmbMODULETYPEID1.setEditable(false);
        dcmbMODULETYPEID1.setForceSelection(true);
        dcmbMODULETYPEID1.setBindingStore(false);
        dcmbMODULETYPEID1.setTabIndex(4);
        dcmbMODULETYPEID1.setKeyName("MODULETYPE");
        dcmbMODULETYPEID1.setInitValueUrl("runtime.generic.getDictInfo");
        dcmbMODULETYPEID1.setInitPostData("");
        dcmbMODULETYPEID1.setInitRest(false);
        // Query inputs are 240 wide and separated by a 13-pixel gap. Code sits at x=1 (ending at
        // 241), name at 254 (ending at 494), and this combo at 507 (ending at 747).
        UxPanel5.add(dcmbMODULETYPEID1, new AbsoluteData(507, 5));
        btnReset = new UxButton();
        btnReset.setId("btnReset");
        btnReset.setWidth(80);
        btnReset.setHeight(26);
        btnReset.setCaption("重置条件");
        btnReset.setToolTip("");
        btnReset.setIconCls("");
        btnReset.setButtonType("none");
        btnReset.setLabelAlign("left");
        btnReset.setLabelFontSize(13);
        btnReset.setLabelColor("#000000");
        btnReset.setLabelFontBold(false);
        btnReset.setTabIndex(3);
        btnReset.setBindRight(0);
        // Reset sits at x=847: submit starts at 761 and is 80 wide, ending at 841, which leaves a
        // 6-pixel gap. The strip content ends at 927, inside UxPanel5's width of 1015.
        UxPanel5.add(btnReset, new AbsoluteData(847, 4));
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
        // The tab indices on this strip are code 0, name 1, submit 2, reset 3 and combo 4. The
        // combo, third from the left, is therefore numbered after both buttons.
        btnSubmit.setTabIndex(2);
        btnSubmit.setBindRight(0);
        UxPanel5.add(btnSubmit, new AbsoluteData(761, 4));
        txtMODULENAME = new UxTextField();
        txtMODULENAME.setId("txtMODULENAME");
        txtMODULENAME.setWidth(240);
        txtMODULENAME.setHeight(24);
        txtMODULENAME.setFieldName("modulename");
        txtMODULENAME.setDataSource("detail1");
        txtMODULENAME.setCaption("功能名称：");
        txtMODULENAME.setLabelWidth(80);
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
        UxPanel5.add(txtMODULENAME, new AbsoluteData(254, 5));
        txtMODULECODE = new UxTextField();
        txtMODULECODE.setId("txtMODULECODE");
        txtMODULECODE.setWidth(240);
        txtMODULECODE.setHeight(24);
        txtMODULECODE.setFieldName("modulecode");
        txtMODULECODE.setDataSource("detail1");
        txtMODULECODE.setCaption("功能编码：");
        txtMODULECODE.setLabelWidth(80);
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
        txtMODULECODE.setEditFontSize(13);
        txtMODULECODE.setEditColor("#000000");
        txtMODULECODE.setEditFontBold(false);
        txtMODULECODE.setInclude(false);
        txtMODULECODE.setTabIndex(0);
        txtMODULECODE.setIsPassword(false);
        // Leftmost query input at x=1. Its 80-pixel caption area is part of the 240-pixel width,
        // the same as for txtMODULENAME.
        UxPanel5.add(txtMODULECODE, new AbsoluteData(1, 5));
        // Second tab: its caption reads function registration. UxPanel4 splits it into a 245-pixel
        // form area at the top and the method panel below.
        tabItemDetail = new TabItem();
        tabItemDetail.setId("tabItemDetail");
        tabItemDetail.setText("功能注册");
        tabItemDetail.setTabIndex(1);
        tabItemDetail.addStyleName("pad-text");
        tabItemDetail.setIconStyle("page");
        tabItemDetail.setLayout(new BorderLayout());
        UxTabControl1.add(tabItemDetail);
        UxPanel4 = new UxPanel();
        UxPanel4.setId("UxPanel4");
        UxPanel4.setIsQueryPanel(false);
        UxPanel4.setTabIndex(0);
        UxPanel4.setOrgWidth(1015);
        UxPanel4.setSubWidgetAutoResize(false);
        UxPanel4.setScrollMode(Style.Scroll.NONE);
        UxPanel4.setBorders(false);
        UxPanel4.setLayout(new BorderLayout());
        BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
        tabItemDetail.add(UxPanel4, UxPanel4data);
        // Titled panel taking the centre of UxPanel4, so the method grid gets the height left over
        // after the 245-pixel form area.
        UxContentPanel2 = new UxContentPanel();
        UxContentPanel2.setId("UxContentPanel2");
        UxContentPanel2.setHeading("功能方法");
        UxContentPanel2.setIsQueryPanel(false);
        UxContentPanel2.setTabIndex(1);
        UxContentPanel2.setOrgWidth(1015);
        UxContentPanel2.setHeaderVisible(true);
        UxContentPanel2.setScrollMode(Style.Scroll.NONE);
        UxContentPanel2.setBorders(false);
        UxContentPanel2.setCollapsible(false);
        UxContentPanel2.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel4.add(UxContentPanel2, UxContentPanel2data);
        UxPanel6 = new UxPanel();
        UxPanel6.setId("UxPanel6");
        UxPanel6.setIsQueryPanel(false);
        UxPanel6.setTabIndex(2);
        UxPanel6.setOrgWidth(1015);
        UxPanel6.setSubWidgetAutoResize(false);
        UxPanel6.setScrollMode(Style.Scroll.NONE);
        UxPanel6.setBorders(false);
        UxPanel6.setLayout(new BorderLayout());
        BorderLayoutData UxPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel2.add(UxPanel6, UxPanel6data);
        // Configured with the same grid flags as gridModule except for its column list and its
        // data source, detail4.
        gridMethod = new UxGrid(DetailGrid4InitColumns);
        gridMethod.setId("gridMethod");
        gridMethod.setDataSource("detail4");
        gridMethod.setShowRowNumber(true);
        gridMethod.setShowSelector(true);
        gridMethod.setDoubleClickShowEditForm(true);
        gridMethod.setAutoSelectFirstRow(true);
        gridMethod.setCanShowEditForm(false);
        gridMethod.setTabIndex(1);
        gridMethod.setDisableEditStatusColor(false);
        gridMethod.setEventSelector(false);
        gridMethod.setAggregationRow(false);
        BorderLayoutData gridMethoddata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        gridMethoddata.setMargins(new Margins(0, 0, 0, 0));
        UxPanel6.add(gridMethod, gridMethoddata);
        // TB2 buttons are built with an empty caption and rely on icon and tooltip. The functype
        // data given to each repeats the string that InitDelegate's listener passes for that
        // button.
        TB2 = new ToolBar();
        TB2_1 = new ToolBarButton("", 0);
        TB2_1.setIconStyle("portal_rowadd");
        TB2_1.setToolTip("新增");
        TB2_1.setData("functype", "rowadd");
        TB2.add(TB2_1);
        TB2_3 = new ToolBarButton("", 0);
        TB2_3.setIconStyle("portal_rowdel");
        TB2_3.setToolTip("删除");
        TB2_3.setData("functype", "rowdel");
        TB2.add(TB2_3);
        TB2_4 = new ToolBarButton("", 0);
        TB2_4.setIconStyle("portal_rowrepeal");
        TB2_4.setToolTip("取消");
        TB2_4.setData("functype", "rowrepeal");
        TB2.add(TB2_4);
        // The separator divides the three row actions (add, delete, cancel) from the two actions
        // labelled select-all and invert.
        TB2.add(new SeparatorToolItem());
        TB2_6 = new ToolBarButton("", 0);
        TB2_6.setIconStyle("accept");
        TB2_6.setToolTip("全部控制");
        TB2_6.setData("functype", "selall");
        TB2.add(TB2_6);
        TB2_7 = new ToolBarButton("", 0);
        TB2_7.setIconStyle("arrow_rotate_clockwise");
        TB2_7.setToolTip("反选控制");
        TB2_7.setData("functype", "invert");
        TB2.add(TB2_7);
        // TB2 is placed after gridMethod but in the north region, so it appears above the grid
        // regardless of insertion order.
        BorderLayoutData TB2data = new BorderLayoutData(Style.LayoutRegion.NORTH, 25);
        TB2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel6.add(TB2, TB2data);
        UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        UxContentPanel1.setHeading("基本信息");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(1015);
        UxContentPanel1.setHeaderVisible(true);
        UxContentPanel1.setScrollMode(Style.Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());
        // 245 pixels must hold the heading plus the form, whose lowest widget, UxTextArea1, ends
        // at y=219 (163+56). setSplit(true) makes the boundary draggable.
        BorderLayoutData UxContentPanel1data = new BorderLayoutData(Style.LayoutRegion.NORTH, 245);
        UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1data.setSplit(true);
        UxPanel4.add(UxContentPanel1, UxContentPanel1data);
        UxPanel7 = new UxPanel();
        UxPanel7.setId("UxPanel7");
        UxPanel7.setIsQueryPanel(false);
        UxPanel7.setTabIndex(1);
        UxPanel7.setOrgWidth(1015);
        UxPanel7.setSubWidgetAutoResize(false);
        UxPanel7.setScrollMode(Style.Scroll.NONE);
        UxPanel7.setBorders(false);
        // Form coordinates follow a grid. Rows sit at y=5, 31, 57, 83, 109 and 135, a 26-pixel
        // step for 24-pixel fields. Columns sit at x=13, 266, 519 and 772, a 253-pixel step for
        // 240-pixel fields. Every full row ends at x=1012, for example 772+240.
        UxPanel7.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel7data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel7data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1.add(UxPanel7, UxPanel7data);
        // Star labels occupy x to x+12 directly left of an input column. This one at 760 ends at
        // 772, where dcmbMODULEORGLEVELID starts.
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
        UxLabel20.setTabIndex(85);
        UxLabel20.setBorders(false);
        UxPanel7.add(UxLabel20, new AbsoluteData(760, 5));
        UxLabel21 = new UxLabel();
        UxLabel21.setId("UxLabel21");
        UxLabel21.setWidth(12);
        UxLabel21.setHeight(24);
        UxLabel21.setFieldName("");
        UxLabel21.setDataSource("none");
        UxLabel21.setCaption("*");
        UxLabel21.setLabelAlign("right");
        UxLabel21.setLabelFontSize(12);
        UxLabel21.setLabelColor("#FF0000");
        UxLabel21.setLabelFontBold(false);
        UxLabel21.setTabIndex(84);
        UxLabel21.setBorders(false);
        UxPanel7.add(UxLabel21, new AbsoluteData(507, 5));
        // Created with setInitRest(false), but before addControl the code switches it to true and
        // repeats the URL and post data. The value in force at registration is therefore true.
        dcmbMODULEORGLEVELID = new UxDBComboBox();
        dcmbMODULEORGLEVELID.setId("dcmbMODULEORGLEVELID");
        dcmbMODULEORGLEVELID.setWidth(240);
        dcmbMODULEORGLEVELID.setHeight(24);
        dcmbMODULEORGLEVELID.setFieldName("moduleorglevelid");
        dcmbMODULEORGLEVELID.setDataSource("detail3");
        dcmbMODULEORGLEVELID.setCaption("组织层级：");
        dcmbMODULEORGLEVELID.setLabelWidth(80);
        dcmbMODULEORGLEVELID.setValue("");
        dcmbMODULEORGLEVELID.setIsRequire(false);
        dcmbMODULEORGLEVELID.setReadOnly(false);
        dcmbMODULEORGLEVELID.setLabelIsVisible(true);
        dcmbMODULEORGLEVELID.setLabelAlign("left");
        dcmbMODULEORGLEVELID.setLabelFontSize(12);
        dcmbMODULEORGLEVELID.setLabelColor("#000000");
        dcmbMODULEORGLEVELID.setLabelFontBold(false);
        dcmbMODULEORGLEVELID.setEditAlign("left");
        dcmbMODULEORGLEVELID.setEditFontSize(12);
        dcmbMODULEORGLEVELID.setEditColor("#000000");
        dcmbMODULEORGLEVELID.setEditFontBold(false);
        dcmbMODULEORGLEVELID.setAfterLoadSetFirstValue(false);
        dcmbMODULEORGLEVELID.setInclude(false);
        dcmbMODULEORGLEVELID.setEditable(false);
        dcmbMODULEORGLEVELID.setForceSelection(true);
        dcmbMODULEORGLEVELID.setBindingStore(false);
        dcmbMODULEORGLEVELID.setTabIndex(93);
        dcmbMODULEORGLEVELID.setKeyName("");
        dcmbMODULEORGLEVELID.setInitValueUrl("runtime.generic.getDictInfo");
        // Post data sent with the dictionary request is the literal text "treelevel = 1". The
        // MODULEORGLEVELID column of the Detail2 table carries the same text.
        dcmbMODULEORGLEVELID.setInitPostData("treelevel = 1");
        dcmbMODULEORGLEVELID.setInitRest(false);
        UxPanel7.add(dcmbMODULEORGLEVELID, new AbsoluteData(772, 5));
        dcmbMODULETYPEID = new UxDBComboBox();
        dcmbMODULETYPEID.setId("dcmbMODULETYPEID");
        dcmbMODULETYPEID.setWidth(240);
        dcmbMODULETYPEID.setHeight(24);
        dcmbMODULETYPEID.setFieldName("moduletypeid");
        dcmbMODULETYPEID.setDataSource("detail3");
        dcmbMODULETYPEID.setCaption("功能分类：");
        dcmbMODULETYPEID.setLabelWidth(80);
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
        dcmbMODULETYPEID.setEditable(false);
        dcmbMODULETYPEID.setForceSelection(true);
        dcmbMODULETYPEID.setBindingStore(false);
        dcmbMODULETYPEID.setTabIndex(92);
        dcmbMODULETYPEID.setKeyName("");
        dcmbMODULETYPEID.setInitValueUrl("runtime.generic.getDictInfo");
        dcmbMODULETYPEID.setInitPostData("");
        dcmbMODULETYPEID.setInitRest(false);
        UxPanel7.add(dcmbMODULETYPEID, new AbsoluteData(519, 5));
        // Width 999 spans all four form columns (4×240 + 3×13). Placed at y=163, four pixels below
        // the row at 135 instead of the usual two.
        UxTextArea1 = new UxTextArea();
        UxTextArea1.setId("UxTextArea1");
        UxTextArea1.setWidth(999);
        UxTextArea1.setHeight(56);
        UxTextArea1.setFieldName("tips");
        UxTextArea1.setDataSource("detail3");
        UxTextArea1.setCaption("操作提示：");
        UxTextArea1.setLabelWidth(80);
        UxTextArea1.setIsRequire(false);
        UxTextArea1.setReadOnly(false);
        UxTextArea1.setIsNumber(false);
        UxTextArea1.setLabelIsVisible(true);
        UxTextArea1.setLabelAlign("left");
        UxTextArea1.setLabelFontSize(12);
        UxTextArea1.setLabelColor("#000000");
        UxTextArea1.setLabelFontBold(false);
        UxTextArea1.setEditAlign("left");
        UxTextArea1.setEditFontSize(12);
        UxTextArea1.setEditColor("#000000");
        UxTextArea1.setEditFontBold(false);
        UxTextArea1.setInclude(false);
        UxTextArea1.setTabIndex(91);
        UxPanel7.add(UxTextArea1, new AbsoluteData(13, 163));
        // Width 493 covers two columns plus one gap (240+13+240), so from x=519 it ends at 1012
        // like the other full rows.
        txtMODULEDESC = new UxTextField();
        txtMODULEDESC.setId("txtMODULEDESC");
        txtMODULEDESC.setWidth(493);
        txtMODULEDESC.setHeight(24);
        txtMODULEDESC.setFieldName("moduledesc");
        txtMODULEDESC.setDataSource("detail3");
        txtMODULEDESC.setCaption("功能描述：");
        txtMODULEDESC.setLabelWidth(80);
        txtMODULEDESC.setValue("");
        txtMODULEDESC.setIsRequire(false);
        txtMODULEDESC.setReadOnly(false);
        txtMODULEDESC.setIsNumber(false);
        txtMODULEDESC.setLabelIsVisible(true);
        txtMODULEDESC.setLabelAlign("left");
        txtMODULEDESC.setLabelFontSize(12);
        txtMODULEDESC.setLabelColor("#000000");
        txtMODULEDESC.setLabelFontBold(false);
        txtMODULEDESC.setEditAlign("left");
        txtMODULEDESC.setEditFontSize(12);
        txtMODULEDESC.setEditColor("#000000");
        txtMODULEDESC.setEditFontBold(false);
        txtMODULEDESC.setInclude(false);
        txtMODULEDESC.setTabIndex(90);
        txtMODULEDESC.setIsPassword(false);
        UxPanel7.add(txtMODULEDESC, new AbsoluteData(519, 31));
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
        UxLabel18.setTabIndex(89);
        UxLabel18.setBorders(false);
        // The star at (760,83) marks txtMODULEHEIGHT at (772,83), and the star at (1,83) marks
        // txtEXECMODULE at (13,83). Like every input on this form, both are built with
        // setIsRequire(false).
        UxPanel7.add(UxLabel18, new AbsoluteData(760, 83));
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
        UxLabel19.setTabIndex(86);
        UxLabel19.setBorders(false);
        UxPanel7.add(UxLabel19, new AbsoluteData(1, 83));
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
        UxLabel22.setTabIndex(83);
        UxLabel22.setBorders(false);
        UxPanel7.add(UxLabel22, new AbsoluteData(254, 5));
        UxLabel23 = new UxLabel();
        UxLabel23.setId("UxLabel23");
        UxLabel23.setWidth(12);
        UxLabel23.setHeight(24);
        UxLabel23.setFieldName("");
        UxLabel23.setDataSource("none");
        UxLabel23.setCaption("*");
        UxLabel23.setLabelAlign("right");
        UxLabel23.setLabelFontSize(12);
        UxLabel23.setLabelColor("#FF0000");
        UxLabel23.setLabelFontBold(false);
        UxLabel23.setTabIndex(82);
        UxLabel23.setBorders(false);
        // The stars on the first row sit at x=1, 254, 507 and 760. They mark the four first-row
        // inputs: code, name, type and org level.
        UxPanel7.add(UxLabel23, new AbsoluteData(1, 5));
        txtMODULEHEIGHT = new UxTextField();
        txtMODULEHEIGHT.setId("txtMODULEHEIGHT");
        txtMODULEHEIGHT.setWidth(240);
        txtMODULEHEIGHT.setHeight(24);
        txtMODULEHEIGHT.setFieldName("moduleheight");
        txtMODULEHEIGHT.setDataSource("detail3");
        txtMODULEHEIGHT.setCaption("模块高度：");
        txtMODULEHEIGHT.setLabelWidth(80);
        txtMODULEHEIGHT.setValue("");
        txtMODULEHEIGHT.setIsRequire(false);
        txtMODULEHEIGHT.setReadOnly(false);
        txtMODULEHEIGHT.setIsNumber(false);
        txtMODULEHEIGHT.setLabelIsVisible(true);
        txtMODULEHEIGHT.setLabelAlign("left");
        txtMODULEHEIGHT.setLabelFontSize(12);
        txtMODULEHEIGHT.setLabelColor("#000000");
        txtMODULEHEIGHT.setLabelFontBold(false);
        txtMODULEHEIGHT.setEditAlign("left");
        txtMODULEHEIGHT.setEditFontSize(12);
        txtMODULEHEIGHT.setEditColor("#000000");
        txtMODULEHEIGHT.setEditFontBold(false);
        txtMODULEHEIGHT.setInclude(false);
        // Form tab indices run from 1 for txtMODULECODE1 up to 15 for the call parameters and 23
        // for module height. After that come 82–89 for the star labels and 90–93 for description,
        // tips, type and org level.
        txtMODULEHEIGHT.setTabIndex(23);
        txtMODULEHEIGHT.setIsPassword(false);
        UxPanel7.add(txtMODULEHEIGHT, new AbsoluteData(772, 83));
        txtEXECPARA3 = new UxTextField();
        txtEXECPARA3.setId("txtEXECPARA3");
        txtEXECPARA3.setWidth(493);
        txtEXECPARA3.setHeight(24);
        txtEXECPARA3.setFieldName("execpara3");
        txtEXECPARA3.setDataSource("detail3");
        txtEXECPARA3.setCaption("调用参数3：");
        txtEXECPARA3.setLabelWidth(80);
        txtEXECPARA3.setValue("");
        txtEXECPARA3.setIsRequire(false);
        txtEXECPARA3.setReadOnly(false);
        txtEXECPARA3.setIsNumber(false);
        txtEXECPARA3.setLabelIsVisible(true);
        txtEXECPARA3.setLabelAlign("left");
        txtEXECPARA3.setLabelFontSize(12);
        txtEXECPARA3.setLabelColor("#000000");
        txtEXECPARA3.setLabelFontBold(false);
        txtEXECPARA3.setEditAlign("left");
        txtEXECPARA3.setEditFontSize(12);
        txtEXECPARA3.setEditColor("#000000");
        txtEXECPARA3.setEditFontBold(false);
        txtEXECPARA3.setInclude(false);
        txtEXECPARA3.setTabIndex(15);
        txtEXECPARA3.setIsPassword(false);
        UxPanel7.add(txtEXECPARA3, new AbsoluteData(519, 135));
        txtEXECPARA2 = new UxTextField();
        txtEXECPARA2.setId("txtEXECPARA2");
        txtEXECPARA2.setWidth(493);
        txtEXECPARA2.setHeight(24);
        txtEXECPARA2.setFieldName("execpara2");
        txtEXECPARA2.setDataSource("detail3");
        txtEXECPARA2.setCaption("调用参数2：");
        txtEXECPARA2.setLabelWidth(80);
        txtEXECPARA2.setValue("");
        txtEXECPARA2.setIsRequire(false);
        txtEXECPARA2.setReadOnly(false);
        txtEXECPARA2.setIsNumber(false);
        txtEXECPARA2.setLabelIsVisible(true);
        txtEXECPARA2.setLabelAlign("left");
        txtEXECPARA2.setLabelFontSize(12);
        txtEXECPARA2.setLabelColor("#000000");
        txtEXECPARA2.setLabelFontBold(false);
        txtEXECPARA2.setEditAlign("left");
        txtEXECPARA2.setEditFontSize(12);
        txtEXECPARA2.setEditColor("#000000");
        txtEXECPARA2.setEditFontBold(false);
        txtEXECPARA2.setInclude(false);
        txtEXECPARA2.setTabIndex(14);
        txtEXECPARA2.setIsPassword(false);
        // Parameters 2 and 3 share row y=135 at 493 pixels each: 13 to 506, then 519 to 1012.
        UxPanel7.add(txtEXECPARA2, new AbsoluteData(13, 135));
        txtEXECPARA1 = new UxTextField();
        txtEXECPARA1.setId("txtEXECPARA1");
        // Full-width row: 999 pixels from x=13 ends at 1012.
        txtEXECPARA1.setWidth(999);
        txtEXECPARA1.setHeight(24);
        txtEXECPARA1.setFieldName("execpara1");
        txtEXECPARA1.setDataSource("detail3");
        txtEXECPARA1.setCaption("调用参数1：");
        txtEXECPARA1.setLabelWidth(80);
        txtEXECPARA1.setValue("");
        txtEXECPARA1.setIsRequire(false);
        txtEXECPARA1.setReadOnly(false);
        txtEXECPARA1.setIsNumber(false);
        txtEXECPARA1.setLabelIsVisible(true);
        txtEXECPARA1.setLabelAlign("left");
        txtEXECPARA1.setLabelFontSize(12);
        txtEXECPARA1.setLabelColor("#000000");
        txtEXECPARA1.setLabelFontBold(false);
        txtEXECPARA1.setEditAlign("left");
        txtEXECPARA1.setEditFontSize(12);
        txtEXECPARA1.setEditColor("#000000");
        txtEXECPARA1.setEditFontBold(false);
        txtEXECPARA1.setInclude(false);
        txtEXECPARA1.setTabIndex(13);
        txtEXECPARA1.setIsPassword(false);
        UxPanel7.add(txtEXECPARA1, new AbsoluteData(13, 109));
        txtVERSION = new UxTextField();
        txtVERSION.setId("txtVERSION");
        txtVERSION.setWidth(240);
        txtVERSION.setHeight(24);
        txtVERSION.setFieldName("version");
        txtVERSION.setDataSource("detail3");
        txtVERSION.setCaption("模块版本：");
        txtVERSION.setLabelWidth(80);
        txtVERSION.setValue("");
        txtVERSION.setIsRequire(false);
        txtVERSION.setReadOnly(false);
        txtVERSION.setIsNumber(false);
        txtVERSION.setLabelIsVisible(true);
        txtVERSION.setLabelAlign("left");
        txtVERSION.setLabelFontSize(12);
        txtVERSION.setLabelColor("#000000");
        txtVERSION.setLabelFontBold(false);
        txtVERSION.setEditAlign("left");
        txtVERSION.setEditFontSize(12);
        txtVERSION.setEditColor("#000000");
        txtVERSION.setEditFontBold(false);
        txtVERSION.setInclude(false);
        txtVERSION.setTabIndex(12);
        txtVERSION.setIsPassword(false);
        UxPanel7.add(txtVERSION, new AbsoluteData(772, 57));
        txtEXECMODULE = new UxTextField();
        txtEXECMODULE.setId("txtEXECMODULE");
        // Width 746 is three columns plus two gaps (3×240 + 2×13). From x=13 it ends at 759, just
        // before the star label at 760 that marks the module height field.
        txtEXECMODULE.setWidth(746);
        txtEXECMODULE.setHeight(24);
        txtEXECMODULE.setFieldName("execmodule");
        txtEXECMODULE.setDataSource("detail3");
        txtEXECMODULE.setCaption("开发模块：");
        txtEXECMODULE.setLabelWidth(80);
        txtEXECMODULE.setValue("");
        txtEXECMODULE.setIsRequire(false);
        txtEXECMODULE.setReadOnly(false);
        txtEXECMODULE.setIsNumber(false);
        txtEXECMODULE.setLabelIsVisible(true);
        txtEXECMODULE.setLabelAlign("left");
        txtEXECMODULE.setLabelFontSize(12);
        txtEXECMODULE.setLabelColor("#000000");
        txtEXECMODULE.setLabelFontBold(false);
        txtEXECMODULE.setEditAlign("left");
        txtEXECMODULE.setEditFontSize(12);
        txtEXECMODULE.setEditColor("#000000");
        txtEXECMODULE.setEditFontBold(false);
        txtEXECMODULE.setInclude(false);
        txtEXECMODULE.setTabIndex(11);
        txtEXECMODULE.setIsPassword(false);
        UxPanel7.add(txtEXECMODULE, new AbsoluteData(13, 83));
        txtHINT = new UxTextField();
        txtHINT.setId("txtHINT");
        txtHINT.setWidth(240);
        txtHINT.setHeight(24);
        txtHINT.setFieldName("hint");
        txtHINT.setDataSource("detail3");
        txtHINT.setCaption("帮助提示：");
        txtHINT.setLabelWidth(80);
        txtHINT.setValue("");
        txtHINT.setIsRequire(false);
        txtHINT.setReadOnly(false);
        txtHINT.setIsNumber(false);
        txtHINT.setLabelIsVisible(true);
        txtHINT.setLabelAlign("left");
        txtHINT.setLabelFontSize(12);
        txtHINT.setLabelColor("#000000");
        txtHINT.setLabelFontBold(false);
        txtHINT.setEditAlign("left");
        txtHINT.setEditFontSize(12);
        txtHINT.setEditColor("#000000");
        txtHINT.setEditFontBold(false);
        txtHINT.setInclude(false);
        txtHINT.setTabIndex(10);
        txtHINT.setIsPassword(false);
        UxPanel7.add(txtHINT, new AbsoluteData(519, 57));
        txtHELPCODE = new UxTextField();
        txtHELPCODE.setId("txtHELPCODE");
        txtHELPCODE.setWidth(240);
        txtHELPCODE.setHeight(24);
        txtHELPCODE.setFieldName("helpcode");
        txtHELPCODE.setDataSource("detail3");
        txtHELPCODE.setCaption("帮助编码：");
        txtHELPCODE.setLabelWidth(80);
        txtHELPCODE.setValue("");
        txtHELPCODE.setIsRequire(false);
        txtHELPCODE.setReadOnly(false);
        txtHELPCODE.setIsNumber(false);
        txtHELPCODE.setLabelIsVisible(true);
        txtHELPCODE.setLabelAlign("left");
        txtHELPCODE.setLabelFontSize(12);
        txtHELPCODE.setLabelColor("#000000");
        txtHELPCODE.setLabelFontBold(false);
        txtHELPCODE.setEditAlign("left");
        txtHELPCODE.setEditFontSize(12);
        txtHELPCODE.setEditColor("#000000");
        txtHELPCODE.setEditFontBold(false);
        txtHELPCODE.setInclude(false);
        txtHELPCODE.setTabIndex(9);
        txtHELPCODE.setIsPassword(false);
        UxPanel7.add(txtHELPCODE, new AbsoluteData(266, 57));
        txtICON = new UxTextField();
        txtICON.setId("txtICON");
        txtICON.setWidth(240);
        txtICON.setHeight(24);
        txtICON.setFieldName("icon");
        txtICON.setDataSource("detail3");
        txtICON.setCaption("图标文件：");
        txtICON.setLabelWidth(80);
        txtICON.setValue("");
        txtICON.setIsRequire(false);
        txtICON.setReadOnly(false);
        txtICON.setIsNumber(false);
        txtICON.setLabelIsVisible(true);
        txtICON.setLabelAlign("left");
        txtICON.setLabelFontSize(12);
        txtICON.setLabelColor("#000000");
        txtICON.setLabelFontBold(false);
        txtICON.setEditAlign("left");
        txtICON.setEditFontSize(12);
        txtICON.setEditColor("#000000");
        txtICON.setEditFontBold(false);
        txtICON.setInclude(false);
        txtICON.setTabIndex(8);
        txtICON.setIsPassword(false);
        UxPanel7.add(txtICON, new AbsoluteData(13, 57));
        txtMODULESNAME = new UxTextField();
        txtMODULESNAME.setId("txtMODULESNAME");
        txtMODULESNAME.setWidth(240);
        txtMODULESNAME.setHeight(24);
        txtMODULESNAME.setFieldName("modulesname");
        txtMODULESNAME.setDataSource("detail3");
        txtMODULESNAME.setCaption("功能简称：");
        txtMODULESNAME.setLabelWidth(80);
        txtMODULESNAME.setValue("");
        txtMODULESNAME.setIsRequire(false);
        txtMODULESNAME.setReadOnly(false);
        txtMODULESNAME.setIsNumber(false);
        txtMODULESNAME.setLabelIsVisible(true);
        txtMODULESNAME.setLabelAlign("left");
        txtMODULESNAME.setLabelFontSize(12);
        txtMODULESNAME.setLabelColor("#000000");
        txtMODULESNAME.setLabelFontBold(false);
        txtMODULESNAME.setEditAlign("left");
        txtMODULESNAME.setEditFontSize(12);
        txtMODULESNAME.setEditColor("#000000");
        txtMODULESNAME.setEditFontBold(false);
        txtMODULESNAME.setInclude(false);
        txtMODULESNAME.setTabIndex(4);
        txtMODULESNAME.setIsPassword(false);
        UxPanel7.add(txtMODULESNAME, new AbsoluteData(266, 31));
        txtMODULESCODE = new UxTextField();
        txtMODULESCODE.setId("txtMODULESCODE");
        txtMODULESCODE.setWidth(240);
        txtMODULESCODE.setHeight(24);
        txtMODULESCODE.setFieldName("modulescode");
        txtMODULESCODE.setDataSource("detail3");
        txtMODULESCODE.setCaption("功能简码：");
        txtMODULESCODE.setLabelWidth(80);
        txtMODULESCODE.setValue("");
        txtMODULESCODE.setIsRequire(false);
        txtMODULESCODE.setReadOnly(false);
        txtMODULESCODE.setIsNumber(false);
        txtMODULESCODE.setLabelIsVisible(true);
        txtMODULESCODE.setLabelAlign("left");
        txtMODULESCODE.setLabelFontSize(12);
        txtMODULESCODE.setLabelColor("#000000");
        txtMODULESCODE.setLabelFontBold(false);
        txtMODULESCODE.setEditAlign("left");
        txtMODULESCODE.setEditFontSize(12);
        txtMODULESCODE.setEditColor("#000000");
        txtMODULESCODE.setEditFontBold(false);
        txtMODULESCODE.setInclude(false);
        txtMODULESCODE.setTabIndex(3);
        txtMODULESCODE.setIsPassword(false);
        UxPanel7.add(txtMODULESCODE, new AbsoluteData(13, 31));
        txtMODULENAME1 = new UxTextField();
        txtMODULENAME1.setId("txtMODULENAME1");
        txtMODULENAME1.setWidth(240);
        txtMODULENAME1.setHeight(24);
        txtMODULENAME1.setFieldName("modulename");
        txtMODULENAME1.setDataSource("detail3");
        txtMODULENAME1.setCaption("功能名称：");
        txtMODULENAME1.setLabelWidth(80);
        txtMODULENAME1.setValue("");
        txtMODULENAME1.setIsRequire(false);
        txtMODULENAME1.setReadOnly(false);
        txtMODULENAME1.setIsNumber(false);
        txtMODULENAME1.setLabelIsVisible(true);
        txtMODULENAME1.setLabelAlign("left");
        txtMODULENAME1.setLabelFontSize(12);
        txtMODULENAME1.setLabelColor("#000000");
        txtMODULENAME1.setLabelFontBold(false);
        txtMODULENAME1.setEditAlign("left");
        txtMODULENAME1.setEditFontSize(12);
        txtMODULENAME1.setEditColor("#000000");
        txtMODULENAME1.setEditFontBold(false);
        txtMODULENAME1.setInclude(false);
        txtMODULENAME1.setTabIndex(2);
        txtMODULENAME1.setIsPassword(false);
        UxPanel7.add(txtMODULENAME1, new AbsoluteData(266, 5));
        // First field of the form at (13,5), with the lowest tab index on the detail tab, 1.
        txtMODULECODE1 = new UxTextField();
        txtMODULECODE1.setId("txtMODULECODE1");
        txtMODULECODE1.setWidth(240);
        txtMODULECODE1.setHeight(24);
        txtMODULECODE1.setFieldName("modulecode");
        txtMODULECODE1.setDataSource("detail3");
        txtMODULECODE1.setCaption("功能编码：");
        txtMODULECODE1.setLabelWidth(80);
        txtMODULECODE1.setValue("");
        txtMODULECODE1.setIsRequire(false);
        txtMODULECODE1.setReadOnly(false);
        txtMODULECODE1.setIsNumber(false);
        txtMODULECODE1.setLabelIsVisible(true);
        txtMODULECODE1.setLabelAlign("left");
        txtMODULECODE1.setLabelFontSize(12);
        txtMODULECODE1.setLabelColor("#000000");
        txtMODULECODE1.setLabelFontBold(false);
        txtMODULECODE1.setEditAlign("left");
        txtMODULECODE1.setEditFontSize(12);
        txtMODULECODE1.setEditColor("#000000");
        txtMODULECODE1.setEditFontBold(false);
        txtMODULECODE1.setInclude(false);
        txtMODULECODE1.setTabIndex(1);
        txtMODULECODE1.setIsPassword(false);
        UxPanel7.add(txtMODULECODE1, new AbsoluteData(13, 5));
        TB1 = new ToolBar();
        // Each TB1 button stores a functype value equal to the string its InitDelegate listener
        // passes, for example save for the 保存 button. Keep the two in step when adding or renaming
        // actions.
        TB1_1 = new ToolBarButton("新增", 0);
        TB1_1.setIconStyle("portal_add");
        TB1_1.setToolTip("新增");
        TB1_1.setData("functype", "add");
        TB1.add(TB1_1);
        TB1_2 = new ToolBarButton("修改", 0);
        TB1_2.setIconStyle("portal_edit");
        TB1_2.setToolTip("修改");
        TB1_2.setData("functype", "edit");
        TB1.add(TB1_2);
        TB1_12 = new ToolBarButton("撤销", 0);
        TB1_12.setIconStyle("portal_repeal");
        TB1_12.setToolTip("撤销");
        TB1_12.setData("functype", "repeal");
        TB1.add(TB1_12);
        TB1_4 = new ToolBarButton("保存", 0);
        TB1_4.setIconStyle("portal_save");
        TB1_4.setToolTip("保存");
        TB1_4.setData("functype", "save");
        TB1.add(TB1_4);
        TB1.add(new SeparatorToolItem());
        TB1_3 = new ToolBarButton("删除", 0);
        TB1_3.setIconStyle("portal_delete");
        TB1_3.setToolTip("删除");
        TB1_3.setData("functype", "delete");
        TB1.add(TB1_3);
        TB1_11 = new ToolBarButton("复制", 0);
        TB1_11.setIconStyle("portal_page_copy");
        TB1_11.setToolTip("复制");
        TB1_11.setData("functype", "copy");
        TB1.add(TB1_11);
        TB1.add(new SeparatorToolItem());
        TB1_5 = new ToolBarButton("关闭", 0);
        TB1_5.setIconStyle("portal_exit");
        TB1_5.setToolTip("关闭");
        TB1_5.setData("functype", "exit");
        TB1.add(TB1_5);
        // GXT's FillToolItem absorbs the spare toolbar width, which pushes TB1_10 to the right
        // end.
        TB1.add(new FillToolItem());
        // The caption is read now, so a later setModuleID would not change this button's text.
        TB1_10 = new ToolBarButton(getModuleID(), 0);
        TB1_10.setIconStyle("");
        TB1_10.setToolTip("模块编号");
        TB1_10.setData("functype", "moduleid");
        // TB1_10 gets its listener here rather than in InitDelegate, and it goes to the inherited
        // buttonClick with moduleid instead of to TB1OnToolButtonClick.
        TB1_10.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                buttonClick("moduleid");
            }
        });
        TB1.add(TB1_10);
        BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH, 25);
        TB1data.setMargins(new Margins(0, 0, 0, 0));
        // TB1 is added last but to the north region of UxPanel1, so it sits above the tab panel on
        // both tabs.
        UxPanel1.add(TB1, TB1data);
        // All eight TB1 buttons are registered, in toolbar order, before the TB2 buttons and
        // grids.
        addButton(TB1_1);
        addButton(TB1_2);
        addButton(TB1_12);
        addButton(TB1_4);
        addButton(TB1_3);
        addButton(TB1_11);
        addButton(TB1_5);
        addButton(TB1_10);

        // Registers the 17 detail3-bound inputs and the six star labels. That covers 17 of
        // Detail3's 19 columns; MODULEID and ENTID have no input.
        addControl(txtMODULECODE1);
        addControl(txtMODULENAME1);
        addControl(txtMODULESCODE);
        addControl(txtMODULESNAME);
        addControl(txtICON);
        addControl(txtHELPCODE);
        addControl(txtHINT);
        addControl(txtEXECMODULE);
        addControl(txtVERSION);
        addControl(txtEXECPARA1);
        addControl(txtEXECPARA2);
        addControl(txtEXECPARA3);
        addControl(txtMODULEHEIGHT);
        addControl(UxLabel23);
        addControl(UxLabel22);
        addControl(UxLabel19);
        addControl(UxLabel18);
        addControl(txtMODULEDESC);
        addControl(UxTextArea1);
        addControl(dcmbMODULETYPEID);
        // The only widget whose settings are changed between construction and registration. The
        // three calls leave URL and post data as they were and turn InitRest on.
        dcmbMODULEORGLEVELID.setInitRest(true);
        dcmbMODULEORGLEVELID.setInitValueUrl("runtime.generic.getDictInfo");
        dcmbMODULEORGLEVELID.setInitPostData("treelevel = 1");
        addControl(dcmbMODULEORGLEVELID);
        addControl(UxLabel21);
        addControl(UxLabel20);
        // The detail tab's row toolbar buttons and method grid are registered after the form
        // controls, and the query strip follows.
        addButton(TB2_1);
        addButton(TB2_3);
        addButton(TB2_4);
        addButton(TB2_6);
        addButton(TB2_7);
        addGrid(gridMethod);

        // Query inputs go through addControl, while the two strip buttons go through addUxButton
        // rather than addButton, since they are UxButton instances and not toolbar buttons.
        addControl(txtMODULECODE);
        addControl(txtMODULENAME);
        addUxButton(btnSubmit);
        addUxButton(btnReset);
        addControl(dcmbMODULETYPEID1);
        addGrid(gridModule);

        // These flags are set after all registration and before the InitTable calls. The startup
        // flag becomes false here.
        setStartupOpenData(false);
        setServerImport(false);
        setAfterCheckSheetShowNextSheet(true);
        setAfterDeleteSheetShowNextSheet(true);
        setAfterCheckClearCurrentSheet(true);
        // initNormal is empty here, so by default nothing runs between the flag settings and the
        // table definitions.
        initNormal();
        // Tables are defined in key order, Detail1 to Detail4. Each one reuses jsonTable, so none
        // of these calls may be interleaved with another that reads that field.
        InitTable0();
        InitTable1();
        InitTable2();
        InitTable3();
        // Must follow widget construction: it calls addSelectionListener and addListener on fields
        // that are null before the layout code runs.
        InitDelegate();
        InitValues();

        // setOpenRest(true) was called earlier, so this runs unless an inherited init step cleared
        // it. It runs only after all four tables are registered.
        if (isOpenRest())
        {
            ReplaceDataSet(TableList2DataSet());
        }
        // With the flag set false above, this load is skipped on the default path and the grids
        // stay empty until something else requests data.
        if (isStartupOpenData())
        {
            GetDataSource("all", "");
        }
    }

    /**
     * Empty hook called once from initComponent, after the flag settings and before the tables are
     * defined.
     */
    public void initNormal()
    {}

    /**
     * Reached through the Select listener InitDelegate puts on UxTabControl1, so it runs each time
     * a tab is selected.
     */
    public void UxTabControl1OnTabPageChanged(TabPanelEvent be)
    {}

    /**
     * Empty hook for a single click on gridModule. InitDelegate attaches no listener for it.
     */
    public void gridModuleOnClickGrid(BaseEvent be)
    {}

    /**
     * Empty hooks for paging and binding events of gridModule. A subclass overrides them to react.
     */
    public void gridModuleOnChangeGridPage(BaseEvent be)
    {}

    public void gridModuleOnAfterBindGridPage(BaseEvent be)
    {}

    /**
     * The only gridModule hook InitDelegate connects, through UxGrid.DoubleClickGrid.
     */
    public void gridModuleOnDoubleClickGrid(BaseEvent be)
    {}

    /**
     * Empty hooks for cell colour and row check events, taking the SetColorEvent and CheckedEvent
     * types from the client data package.
     */
    public void gridModuleOnGetCellColor(SetColorEvent be)
    {}

    public void gridModuleOnRowCheckSelected(CheckedEvent be)
    {}

    /**
     * Empty value-change hook for the query combo.
     */
    public void dcmbMODULETYPEID1OnValueChanged(ValueChangedEvent be)
    {}

    /**
     * Reached when btnReset fires Select. The body is empty, so clicking the button does nothing
     * unless a subclass overrides this.
     */
    public void btnResetOnButtonClick()
    {}

    /**
     * Reached when btnSubmit fires Select. Any query against detail1's values belongs in an
     * override here.
     */
    public void btnSubmitOnButtonClick()
    {}

    /**
     * Empty value-change hooks for the two query text inputs.
     */
    public void txtMODULENAMEOnValueChanged(ValueChangedEvent be)
    {}

    public void txtMODULECODEOnValueChanged(ValueChangedEvent be)
    {}

    /**
     * Empty hooks mirroring the gridModule set for gridMethod. InitDelegate attaches none of them.
     */
    public void gridMethodOnClickGrid(BaseEvent be)
    {}

    public void gridMethodOnChangeGridPage(BaseEvent be)
    {}

    public void gridMethodOnAfterBindGridPage(BaseEvent be)
    {}

    public void gridMethodOnDoubleClickGrid(BaseEvent be)
    {}

    public void gridMethodOnGetCellColor(SetColorEvent be)
    {}

    public void gridMethodOnRowCheckSelected(CheckedEvent be)
    {}

    /**
     * Overload taking the raw ButtonEvent. InitDelegate's TB2 listeners call the String overload
     * instead.
     */
    public void TB2OnToolButtonClick(ButtonEvent be)
    {}

    /**
     * Empty value-change hooks follow for each form widget, star labels included, in the reverse
     * order of their construction.
     */
    public void UxLabel20OnValueChanged(ValueChangedEvent be)
    {}

    public void UxLabel21OnValueChanged(ValueChangedEvent be)
    {}

    public void dcmbMODULEORGLEVELIDOnValueChanged(ValueChangedEvent be)
    {}

    public void dcmbMODULETYPEIDOnValueChanged(ValueChangedEvent be)
    {}

    public void UxTextArea1OnValueChanged(ValueChangedEvent be)
    {}

    public void txtMODULEDESCOnValueChanged(ValueChangedEvent be)
    {}

    public void UxLabel18OnValueChanged(ValueChangedEvent be)
    {}

    public void UxLabel19OnValueChanged(ValueChangedEvent be)
    {}

    public void UxLabel22OnValueChanged(ValueChangedEvent be)
    {}

    public void UxLabel23OnValueChanged(ValueChangedEvent be)
    {}

    /**
     * Empty hook for the module height input. The Detail3 table types that column as float.
     */
    public void txtMODULEHEIGHTOnValueChanged(ValueChangedEvent be)
    {}

    public void txtEXECPARA3OnValueChanged(ValueChangedEvent be)
    {}

    public void txtEXECPARA2OnValueChanged(ValueChangedEvent be)
    {}

    public void txtEXECPARA1OnValueChanged(ValueChangedEvent be)
    {}

    public void txtVERSIONOnValueChanged(ValueChangedEvent be)
    {}

    public void txtEXECMODULEOnValueChanged(ValueChangedEvent be)
    {}

    public void txtHINTOnValueChanged(ValueChangedEvent be)
    {}

    public void txtHELPCODEOnValueChanged(ValueChangedEvent be)
    {}

    public void txtICONOnValueChanged(ValueChangedEvent be)
    {}

    public void txtMODULESNAMEOnValueChanged(ValueChangedEvent be)
    {}

    public void txtMODULESCODEOnValueChanged(ValueChangedEvent be)
    {}

    /**
     * Empty hooks for the form's name and code inputs on detail3.
     */
    public void txtMODULENAME1OnValueChanged(ValueChangedEvent be)
    {}

    public void txtMODULECODE1OnValueChanged(ValueChangedEvent be)
    {}

    /**
     * Overload taking a ButtonEvent. The TB1 listeners in InitDelegate pass the functype string to
     * the other overload.
     */
    public void TB1OnToolButtonClick(ButtonEvent be)
    {}

    /**
     * Defines the Detail1 table: three columns matching the query strip's three detail1 inputs.
     */
    public void InitTable0()
    {
        // The head is a 17-entry array whose eighth entry repeats the key given to setTableNormal,
        // here Detail1. Each body row is 28 entries: upper-case column name, type, caption, and at
        // fifth place the width the grid column strings repeat (120 here). DBComboBox rows embed a
        // further JSON object naming RestURL and KeyName.
        jsonTable = "{\"head\":[\"module\",\"module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"conditions\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULETYPEID\",\"string\",\"功能分类\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"MODULETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // Table built from the JSON with the page size set at the top of initComponent, 50.
        DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
        // Registered under Detail1. The widgets bound to detail1 use the same name in lower case.
        setTableNormal("Detail1", table0);
    }

    public void InitTable1()
    {
        // Detail2 has 10 columns. It types MODULEHEIGHT as int and ENTID as float, while Detail3
        // uses float and string for the same names.
        jsonTable = "{\"head\":[\"module\",\"module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"MODULE_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"模块代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULESCODE\",\"string\",\"功能简码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECMODULE\",\"string\",\"开发模块\",\"true\",\"320\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULETYPEID\",\"string\",\"功能分类\",\"true\",\"96\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"MODULETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEORGLEVELID\",\"string\",\"组织层级\",\"true\",\"96\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"treelevel = 1\\\",\\\"KeyName\\\":\\\"ORGTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEHEIGHT\",\"int\",\"模块高度\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEDESC\",\"string\",\"功能描述\",\"true\",\"240\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"float\",\"企业代码\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // Built and registered under Detail2, the key behind gridModule's detail2 data source.
        DataTableClient table1 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail2", table1);
    }

    public void InitTable2()
    {
        // Detail3 holds all 19 columns of the form and of DetailGrid3InitColumns, including TIPS
        // with a size entry of 2000 for UxTextArea1.
        jsonTable = "{\"head\":[\"module\",\"module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"MODULE\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"模块代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULESCODE\",\"string\",\"功能简码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULESNAME\",\"string\",\"功能简称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEDESC\",\"string\",\"功能描述\",\"true\",\"240\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULETYPEID\",\"string\",\"功能分类\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"MODULETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEORGLEVELID\",\"string\",\"组织层级\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"ORGLEVEL\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ICON\",\"string\",\"图标文件\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"HELPCODE\",\"string\",\"帮助编码\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"HINT\",\"string\",\"帮助提示\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECMODULE\",\"string\",\"开发模块\",\"true\",\"800\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"VERSION\",\"string\",\"版本\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA1\",\"string\",\"参数1\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA2\",\"string\",\"参数2\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"EXECPARA3\",\"string\",\"参数3\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TIPS\",\"string\",\"操作提示\",\"true\",\"240\",\"2000\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEHEIGHT\",\"float\",\"模块高度\",\"true\",\"80\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table2 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail3", table2);
    }

    public void InitTable3()
    {
        // Detail4 has 10 columns. PERMISSION is the only one described as CheckBox, matching the
        // permission column of gridMethod.
        jsonTable = "{\"head\":[\"modulemethods\",\"modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"MODULEMETHODS\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"模块代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSNAME\",\"string\",\"方法简称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODDESC\",\"string\",\"方法描述\",\"true\",\"240\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PERMISSION\",\"string\",\"权限控制\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"BINDRIGHT\",\"float\",\"BINDRIGHT\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table3 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail4", table3);
    }

    /**
     * Receives the functype string from one of seven TB1 buttons: add, edit, repeal, save, delete,
     * copy or exit. Clicking 保存, for example, arrives here as save. The body is empty.
     */
    public void TB1OnToolButtonClick(String funcType)
    {}

    /**
     * Receives rowadd, rowdel, rowrepeal, selall or invert from the five TB2 buttons. The body is
     * empty.
     */
    public void TB2OnToolButtonClick(String funcType)
    {}

    /**
     * Attaches one listener to each of the seven TB1 and five TB2 action buttons, the two query
     * buttons, gridModule's double-click and the tab panel. TB1_10 is not included because it
     * already has its own listener.
     */
    public void InitDelegate()
    {
        // Each anonymous listener passes a literal that equals the functype data on its button, so
        // handlers can switch on one set of strings.
        TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("add");
            }
        });
        TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("edit");
            }
        });
        TB1_12.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("repeal");
            }
        });
        TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("save");
            }
        });
        TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("delete");
            }
        });
        TB1_11.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("copy");
            }
        });
        TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB1OnToolButtonClick("exit");
            }
        });
        // TB2 listeners follow the same pattern, sending each button's literal to the String
        // overload of TB2OnToolButtonClick.
        TB2_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB2OnToolButtonClick("rowadd");
            }
        });
        TB2_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB2OnToolButtonClick("rowdel");
            }
        });
        TB2_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB2OnToolButtonClick("rowrepeal");
            }
        });
        TB2_6.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB2OnToolButtonClick("selall");
            }
        });
        TB2_7.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                TB2OnToolButtonClick("invert");
            }
        });
        // UxButton is wired through addListener with Events.Select. GXT's SelectionListener turns
        // that event into a componentSelected call.
        btnSubmit.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                btnSubmitOnButtonClick();
            }
        });
        btnReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce)
            {
                btnResetOnButtonClick();
            }
        });
        // Uses the grid's own DoubleClickGrid event type with a plain Listener, forwarding the
        // BaseEvent unchanged.
        gridModule.addListener(UxGrid.DoubleClickGrid, new Listener<BaseEvent>() {
            public void handleEvent(BaseEvent be)
            {
                gridModuleOnDoubleClickGrid(be);
            }
        });
        // Select on the tab panel fires each time a tab is chosen, and the TabPanelEvent is passed
        // on unchanged.
        UxTabControl1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {
            @Override
            public void componentSelected(TabPanelEvent be)
            {
                UxTabControl1OnTabPageChanged(be);
            }
        });
    }
}
