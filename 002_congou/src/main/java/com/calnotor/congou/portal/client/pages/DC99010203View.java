/*
 * Builds the client page for module 99010203, which edits home-page templates (主页模板). It has a
 * list tab with one template grid and a detail tab with a header form and three sub-tabs, for
 * functions, desktop plugins and roles. Each sub-tab places a chosen grid on the left, a column of
 * arrow buttons in the middle, and a filtered candidate grid on the right. initComponent runs in a
 * fixed order: page options, then the widget tree, then registration with ModulePageBase, then the
 * seven JSON-defined tables Detail1 to Detail7, then listeners. Grids and header fields reach
 * those tables through the data-source names detail1 to detail7. Almost every event hook is empty,
 * so InitDelegate's wiring and the base class carry the behaviour.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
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
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * Every widget field is assigned only inside initComponent. Each handler name below pairs a widget
 * with an event, but a handler runs only if some listener calls it.
 */
public class DC99010203View extends ModulePageBase{

    /**
     * Root of the widget tree. It is added once to getRootPanel(), and its BorderLayout CENTER
     * region holds UxPanel1.
     */
    protected  com.extjs.gxt.ui.client.widget.LayoutContainer contentPanel;	      //布局容器
    /**
     * Main frame: TB1 sits in its 25-pixel NORTH region and UxPanel2 in CENTER.
     */
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel1;  //容器
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel2;  //容器
    /**
     * Top-level tabs: XtraTabPage1 holds the template grid, and XtraTabPage2 holds the header form
     * and the three sub-tabs.
     */
    protected  com.extjs.gxt.ui.client.widget.TabPanel   UxTabControl1;	//多标签页
    protected  com.extjs.gxt.ui.client.widget.TabItem   XtraTabPage1;	//标签页
    /**
     * Template list grid. Its data source detail1 and the field names of the header form in
     * UxPanel4 both refer to columns of the table registered as Detail1.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_PAGE;	      //表格
    protected  com.extjs.gxt.ui.client.widget.TabItem   XtraTabPage2;	//标签页
    /**
     * Body of the detail tab, with the header form UxPanel4 in a 63-pixel NORTH region above
     * UxTabControl2.
     */
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel3;  //容器
    /**
     * Sub-tabs for functions, plugins and roles. Each is laid out as chosen grid, arrow column and
     * candidate grid, from left to right.
     */
    protected  com.extjs.gxt.ui.client.widget.TabPanel   UxTabControl2;	//多标签页
    protected  com.extjs.gxt.ui.client.widget.TabItem   XtraTabPage3;	//标签页
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel5;  //容器
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel6;  //容器
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel2;  //内容面板
    /**
     * Candidate functions grid, bound to detail5, which is filled from the table InitTable4
     * registers as Detail5.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_FAV_N;	      //表格
    /**
     * Filter bar above GRID_FAV_N: an absolute layout with two rows of fields and buttons, inside
     * a 60-pixel NORTH region.
     */
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel13;  //容器
    /**
     * Function-type filter combo loaded from dictionary key MODULETYPE. Like every filter field,
     * it has data source none and no field name.
     */
    protected  com.calnotor.congou.client.widget.UxDBComboBox   txtFavType; //动态下拉框
    protected  com.calnotor.congou.client.widget.UxTextField   txtFavName;	  //文本框
    protected  com.calnotor.congou.client.widget.UxTextField   txtFavCode;	  //文本框
    /**
     * Query button (开始查询) for the functions filter. Its click reaches btnFavOnButtonClick through
     * InitDelegate.
     */
    protected  com.calnotor.congou.client.widget.UxButton   btnFav;	  //按钮
    protected  com.calnotor.congou.client.widget.UxButton   btnFavReset;	  //按钮
    /**
     * Arrow column, 100 pixels wide, placed between the chosen functions and the candidate
     * functions.
     */
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel7;  //容器
    /**
     * Caption '>' points right, toward the candidate grid GRID_FAV_N.
     */
    protected  com.calnotor.congou.client.widget.UxButton   btnFavDel;	  //按钮
    /**
     * Caption '<' points left, toward the chosen grid GRID_FAV_Y.
     */
    protected  com.calnotor.congou.client.widget.UxButton   btnFavAdd;	  //按钮
    /**
     * Left-most panel of the functions tab, 413 pixels wide, holding TB2 and the chosen functions
     * grid.
     */
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel1;  //内容面板
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel20;  //容器
    /**
     * Chosen functions grid, bound to detail2, the table InitTable1 registers as Detail2. That
     * table's SORTNO column is the only int column among the seven tables.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_FAV_Y;	      //表格
    /**
     * Reorder toolbar. Of the three chosen grids, only the functions grid gets one.
     */
    protected  com.extjs.gxt.ui.client.widget.toolbar.ToolBar TB2;//工具条
    protected  com.extjs.gxt.ui.client.widget.button.Button TB2_1;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB2_2;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.TabItem   XtraTabPage4;	//标签页
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel8;  //容器
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel9;  //容器
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel4;  //内容面板
    /**
     * Candidate plugins grid, bound to detail6, the table InitTable5 registers as Detail6.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_PLU_N;	      //表格
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel15;  //容器
    protected  com.calnotor.congou.client.widget.UxButton   btnPlu;	  //按钮
    protected  com.calnotor.congou.client.widget.UxButton   btnPluReset;	  //按钮
    protected  com.calnotor.congou.client.widget.UxTextField   txtPluCode;	  //文本框
    protected  com.calnotor.congou.client.widget.UxDBComboBox   txtPluType; //动态下拉框
    protected  com.calnotor.congou.client.widget.UxTextField   txtPluName;	  //文本框
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel10;  //容器
    protected  com.calnotor.congou.client.widget.UxButton   btnPluDel;	  //按钮
    protected  com.calnotor.congou.client.widget.UxButton   btnPluAdd;	  //按钮
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel3;  //内容面板
    /**
     * Chosen plugins grid, bound to detail3, the table InitTable2 registers as Detail3. It is the
     * only table with XPOINT and YPOINT columns.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_PLU_Y;	      //表格
    protected  com.extjs.gxt.ui.client.widget.TabItem   XtraTabPage5;	//标签页
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel16;  //容器
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel17;  //容器
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel6;  //内容面板
    /**
     * Candidate roles grid, bound to detail7, the table InitTable6 registers as Detail7.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_ROLE_N;	      //表格
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel19;  //容器
    protected  com.calnotor.congou.client.widget.UxButton   btnRol;	  //按钮
    protected  com.calnotor.congou.client.widget.UxButton   btnRolReset;	  //按钮
    protected  com.calnotor.congou.client.widget.UxTextField   txtRolName;	  //文本框
    protected  com.calnotor.congou.client.widget.UxDBComboBox   txtRolType; //动态下拉框
    protected  com.calnotor.congou.client.widget.UxTextField   txtRolCode;	  //文本框
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel18;  //容器
    protected  com.calnotor.congou.client.widget.UxButton   btnRoleDel;	  //按钮
    protected  com.calnotor.congou.client.widget.UxButton   btnRoleAdd;	  //按钮
    protected  com.calnotor.congou.client.widget.UxContentPanel  UxContentPanel5;  //内容面板
    /**
     * Chosen roles grid, bound to detail4, the table InitTable3 registers as Detail4.
     */
    protected  com.calnotor.congou.client.widget.UxGrid   GRID_ROLE_Y;	      //表格
    /**
     * Header form of the detail tab. Its fields bind to detail1 through the field names
     * mainpagecode, mainpagename, mainpagescode, mainpagesname, mainpagedesc and mainpagegroupid.
     */
    protected  com.calnotor.congou.client.widget.UxPanel  UxPanel4;  //容器
    /**
     * The three red asterisk labels each sit 12 pixels to the left of one header field.
     */
    protected  com.calnotor.congou.client.widget.UxLabel   UxLabel20;  //标签
    protected  com.calnotor.congou.client.widget.UxLabel   UxLabel21;  //标签
    protected  com.calnotor.congou.client.widget.UxLabel   UxLabel22;  //标签
    /**
     * Template group combo, bound to field mainpagegroupid of detail1.
     */
    protected  com.calnotor.congou.client.widget.UxDBComboBox   dcmbMAINPAGEGROUPID; //动态下拉框
    protected  com.calnotor.congou.client.widget.UxTextField   txtMAINPAGEDESC;	  //文本框
    protected  com.calnotor.congou.client.widget.UxTextField   txtMAINPAGESNAME;	  //文本框
    protected  com.calnotor.congou.client.widget.UxTextField   txtMAINPAGESCODE;	  //文本框
    protected  com.calnotor.congou.client.widget.UxTextField   txtMAINPAGENAME;	  //文本框
    protected  com.calnotor.congou.client.widget.UxTextField   txtMAINPAGECODE;	  //文本框
    /**
     * Main toolbar. Each button carries a functype data value equal to the string its listener
     * passes on.
     */
    protected  com.extjs.gxt.ui.client.widget.toolbar.ToolBar TB1;//工具条
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_5;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_1;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_10;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_2;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_3;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_11;  //工具条按钮
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_4;  //工具条按钮
    /**
     * Right-aligned button whose caption is the module ID.
     */
    protected  com.extjs.gxt.ui.client.widget.button.Button TB1_9;  //工具条按钮
    /**
     * Scratch holder for the table JSON. Each InitTableN overwrites it and then reads it back at
     * once, so after setup it holds the Detail7 definition.
     */
    String jsonTable;

    /**
     * Builds the page in a fixed order. Options and column strings come first, because the UxGrid
     * constructors read the strings. Then the widget tree is built parent before child, and
     * widgets are registered with the base class. Tables, listeners and values follow, and last
     * come the REST conversion and the optional startup load.
     */
    public void initComponent(){

	// Must run before TB1_9 is created, because that button takes its caption from getModuleID().
	this.setModuleID("99010203");
	this.KeyFieldName = "";
        // Fifty rows per page. Each InitTableN passes getPageSize() to
        // DataTableClient.createNormal, so all seven tables get this value.
        this.setPageSize(50);
        this.setTabRight(7);
        this.setHandleTab(false); //是否托管多标签页权限
        this.IsWizard = false;
        this.setLiveGridData(false);
        this.setCurrentSystemId("MDM");
        // Read back by isOpenRest() at the end of this method, where it makes ReplaceDataSet run
        // on the registered tables.
        this.setOpenRest(true);
        // Overwritten with false further down, before the isStartupOpenData() check reads it.
        this.setStartupOpenData(true);

        // No grid on this page is built from this string; the seven grids use
        // DetailGrid1InitColumns through DetailGrid7InitColumns.
        this.MasterInitColumns = "";
	
        // Columns for GRID_PAGE, named in lower case: five of the eight columns of Detail1.
        // MAINPAGEID, MAINPAGEDESC and ENTID are defined in the table but not listed here.
        this.DetailGrid1InitColumns =  "{columns:[{cn:'mainpagecode',cp:'主页模板编码',wd:120,nu:'0'},{cn:'mainpagename',cp:'主页模板名称',wd:160,nu:'0'},{cn:'mainpagescode',cp:'主页模板简码',wd:120,nu:'0'},{cn:'mainpagesname',cp:'主页模板简称',wd:160,nu:'0'},{cn:'mainpagegroupid',cp:'主页模板分组',wd:160,nu:'0'}]}";
        
        // Columns for GRID_FAV_Y: two of Detail2's nine columns, with name before code. The
        // candidate grids list code before name.
        this.DetailGrid2InitColumns =  "{columns:[{cn:'modulename',cp:'功能名称',wd:160,nu:'0'},{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'}]}";
        
        // Columns for GRID_PLU_Y. They include xpoint and ypoint, which Detail3 defines as combo
        // columns.
        this.DetailGrid3InitColumns =  "{columns:[{cn:'modulecode',cp:'功能编码',wd:80,nu:'0'},{cn:'modulename',cp:'功能名称',wd:120,nu:'0'},{cn:'xpoint',cp:'插件位置',wd:128,nu:'0'},{cn:'ypoint',cp:'插件大小',wd:128,nu:'0'}]}";
        
        // Columns for GRID_ROLE_Y: the code and name columns of Detail4.
        this.DetailGrid4InitColumns =  "{columns:[{cn:'rolecode',cp:'角色编码',wd:120,nu:'0'},{cn:'rolename',cp:'角色名称',wd:160,nu:'0'}]}";
        
        // Columns for GRID_FAV_N. The string is identical to the one for GRID_PLU_N, because
        // Detail5 and Detail6 define the same three columns.
        this.DetailGrid5InitColumns =  "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
        
        this.DetailGrid6InitColumns =  "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
        
        // Columns for GRID_ROLE_N: the code and name columns of Detail7.
        this.DetailGrid7InitColumns =  "{columns:[{cn:'rolecode',cp:'角色编码',wd:120,nu:'0'},{cn:'rolename',cp:'角色名称',wd:160,nu:'0'}]}";
        
        // No grid on this page is constructed from DetailGrid8InitColumns, DetailGrid9InitColumns
        // or DetailGrid10InitColumns.
        this.DetailGrid8InitColumns = "";

        this.DetailGrid9InitColumns = "";

        this.DetailGrid10InitColumns = "";

	// From here each container is created before its children, so every add call finds its parent
	// already assigned.
	this.contentPanel = new LayoutContainer();
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Style.Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        // The whole widget tree hangs from this single add to the base class root panel.
        getRootPanel().add(contentPanel);
        this.UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(0);
        UxPanel1.setOrgWidth(1024);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Style.Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());
        // Each child of a BorderLayout container is added together with a BorderLayoutData that
        // names its region. CENTER with zero margins fills whatever space the NORTH and WEST
        // regions leave.
        BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        this.contentPanel.add(UxPanel1,UxPanel1data);
        this.UxPanel2 = new UxPanel();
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
        this.UxPanel1.add(UxPanel2,UxPanel2data);
        // Plain, bordered tabs along the top edge, with no body border.
        this.UxTabControl1 = new TabPanel();
        UxTabControl1.setId("UxTabControl1");
        UxTabControl1.setTabIndex(0);
        UxTabControl1.setPlain(true);
        UxTabControl1.setBorders(true);
        UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
        UxTabControl1.setBodyBorder(false);
        BorderLayoutData UxTabControl1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel2.add(UxTabControl1,UxTabControl1data);
        // First tab, 模板列表. Its only child is GRID_PAGE.
        this.XtraTabPage1 = new TabItem();
        XtraTabPage1.setId("XtraTabPage1");
        XtraTabPage1.setText("模板列表");
        XtraTabPage1.setTabIndex(0);
        XtraTabPage1.addStyleName("pad-text");
        XtraTabPage1.setIconStyle("page");
        XtraTabPage1.setLayout(new BorderLayout());
        this.UxTabControl1.add(XtraTabPage1);
        // The constructor takes the column string, so DetailGrid1InitColumns must already be set,
        // as it is near the top of this method.
        this.GRID_PAGE = new UxGrid(DetailGrid1InitColumns);
        GRID_PAGE.setId("GRID_PAGE");
        // The grid is bound by name only. The table it reads is registered later, by InitTable0.
        GRID_PAGE.setDataSource("detail1");
        GRID_PAGE.setShowRowNumber(true);
        GRID_PAGE.setShowSelector(true);
        GRID_PAGE.setDoubleClickShowEditForm(true);
        GRID_PAGE.setAutoSelectFirstRow(true);
        GRID_PAGE.setCanShowEditForm(false);
        GRID_PAGE.setTabIndex(0);
        GRID_PAGE.setDisableEditStatusColor(false);
        GRID_PAGE.setEventSelector(false);
        GRID_PAGE.setAggregationRow(false);
        BorderLayoutData GRID_PAGEdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_PAGEdata.setMargins(new Margins(0, 0, 0, 0));
        this.XtraTabPage1.add(GRID_PAGE,GRID_PAGEdata);
        // Second tab, 模板明细, holding the header form and the three sub-tabs.
        this.XtraTabPage2 = new TabItem();
        XtraTabPage2.setId("XtraTabPage2");
        XtraTabPage2.setText("模板明细");
        XtraTabPage2.setTabIndex(1);
        XtraTabPage2.addStyleName("pad-text");
        XtraTabPage2.setIconStyle("page");
        XtraTabPage2.setLayout(new BorderLayout());
        this.UxTabControl1.add(XtraTabPage2);
        // UxPanel3 gets its children in two places: UxTabControl2 right away and UxPanel4 after
        // the three sub-tabs. BorderLayout places them by region, so the add order does not change
        // the screen order.
        this.UxPanel3 = new UxPanel();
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
        this.XtraTabPage2.add(UxPanel3,UxPanel3data);
        // Nested tab panel inside the detail tab, filling the CENTER of UxPanel3.
        this.UxTabControl2 = new TabPanel();
        UxTabControl2.setId("UxTabControl2");
        UxTabControl2.setTabIndex(1);
        UxTabControl2.setPlain(true);
        UxTabControl2.setBorders(true);
        UxTabControl2.setTabPosition(TabPanel.TabPosition.TOP);
        UxTabControl2.setBodyBorder(false);
        BorderLayoutData UxTabControl2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxTabControl2data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel3.add(UxTabControl2,UxTabControl2data);
        // First sub-tab, 常用功能. Chosen functions are on the left, arrows in the middle, and the
        // candidate functions with their filter bar on the right.
        this.XtraTabPage3 = new TabItem();
        XtraTabPage3.setId("XtraTabPage3");
        XtraTabPage3.setText("常用功能");
        XtraTabPage3.setTabIndex(0);
        XtraTabPage3.addStyleName("pad-text");
        XtraTabPage3.setIconStyle("page");
        XtraTabPage3.setLayout(new BorderLayout());
        this.UxTabControl2.add(XtraTabPage3);
        // Outer panel of the functions tab. UxPanel6 fills CENTER, and UxContentPanel1 is added to
        // the WEST region further down.
        this.UxPanel5 = new UxPanel();
        UxPanel5.setId("UxPanel5");
        UxPanel5.setIsQueryPanel(false);
        UxPanel5.setTabIndex(0);
        UxPanel5.setOrgWidth(1006);
        UxPanel5.setSubWidgetAutoResize(false);
        UxPanel5.setScrollMode(Style.Scroll.NONE);
        UxPanel5.setBorders(false);
        UxPanel5.setLayout(new BorderLayout());
        BorderLayoutData UxPanel5data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
        this.XtraTabPage3.add(UxPanel5,UxPanel5data);
        // Inner panel holding the candidate side in CENTER and the arrow column UxPanel7 in WEST.
        // This places the arrows between the two grids.
        this.UxPanel6 = new UxPanel();
        UxPanel6.setId("UxPanel6");
        UxPanel6.setIsQueryPanel(false);
        UxPanel6.setTabIndex(1);
        UxPanel6.setOrgWidth(-413);
        UxPanel6.setSubWidgetAutoResize(false);
        UxPanel6.setScrollMode(Style.Scroll.NONE);
        UxPanel6.setBorders(false);
        UxPanel6.setLayout(new BorderLayout());
        BorderLayoutData UxPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel5.add(UxPanel6,UxPanel6data);
        // Candidate side headed 可选功能, with the grid in CENTER and the filter bar in NORTH.
        this.UxContentPanel2 = new UxContentPanel();
        UxContentPanel2.setId("UxContentPanel2");
        UxContentPanel2.setHeading("可选功能");
        UxContentPanel2.setIsQueryPanel(false);
        UxContentPanel2.setTabIndex(1);
        UxContentPanel2.setOrgWidth(-513);
        UxContentPanel2.setHeaderVisible(true);
        UxContentPanel2.setScrollMode(Style.Scroll.NONE);
        UxContentPanel2.setBorders(false);
        UxContentPanel2.setCollapsible(false);
        UxContentPanel2.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel6.add(UxContentPanel2,UxContentPanel2data);
        // Built from DetailGrid5InitColumns and bound to detail5, the table InitTable4 registers
        // as Detail5.
        this.GRID_FAV_N = new UxGrid(DetailGrid5InitColumns);
        GRID_FAV_N.setId("GRID_FAV_N");
        GRID_FAV_N.setDataSource("detail5");
        GRID_FAV_N.setShowRowNumber(true);
        GRID_FAV_N.setShowSelector(true);
        GRID_FAV_N.setDoubleClickShowEditForm(true);
        GRID_FAV_N.setAutoSelectFirstRow(true);
        GRID_FAV_N.setCanShowEditForm(false);
        GRID_FAV_N.setTabIndex(2);
        GRID_FAV_N.setDisableEditStatusColor(false);
        GRID_FAV_N.setEventSelector(false);
        GRID_FAV_N.setAggregationRow(false);
        BorderLayoutData GRID_FAV_Ndata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_FAV_Ndata.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel2.add(GRID_FAV_N,GRID_FAV_Ndata);
        // Absolute layout: children are positioned by the pixel offsets given in AbsoluteData, not
        // by regions.
        this.UxPanel13 = new UxPanel();
        UxPanel13.setId("UxPanel13");
        UxPanel13.setIsQueryPanel(false);
        UxPanel13.setTabIndex(1);
        UxPanel13.setOrgWidth(-513);
        UxPanel13.setSubWidgetAutoResize(false);
        UxPanel13.setScrollMode(Style.Scroll.NONE);
        UxPanel13.setBorders(false);
        UxPanel13.setLayout(new AbsoluteLayout());
        // Sixty pixels hold two rows. Fields of height 24 at y=5 end at 29, and buttons of height
        // 26 at y=31 end at 57, leaving 3 pixels spare.
        BorderLayoutData UxPanel13data = new BorderLayoutData(Style.LayoutRegion.NORTH,60);
        UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
        // Split lets the user drag the boundary between the filter bar and the grid below it.
        UxPanel13data.setSplit(true);
        this.UxContentPanel2.add(UxPanel13,UxPanel13data);
        // Function-type combo. With editing off and forced selection on, only entries supplied by
        // the dictionary can be chosen.
        this.txtFavType = new UxDBComboBox();
        txtFavType.setId("txtFavType");
        txtFavType.setWidth(234);
        txtFavType.setHeight(24);
        txtFavType.setFieldName("");
        txtFavType.setDataSource("none");
        txtFavType.setCaption("功能类型：");
        txtFavType.setLabelWidth(80);
        txtFavType.setValue("");
        txtFavType.setIsRequire(false);
        txtFavType.setReadOnly(false);
        txtFavType.setLabelIsVisible(true);
        txtFavType.setLabelAlign("left");
        txtFavType.setLabelFontSize(12);
        txtFavType.setLabelColor("#000000");
        txtFavType.setLabelFontBold(false);
        txtFavType.setEditAlign("left");
        txtFavType.setEditFontSize(12);
        txtFavType.setEditColor("#000000");
        txtFavType.setEditFontBold(false);
        txtFavType.setAfterLoadSetFirstValue(false);
        txtFavType.setInclude(false);
        txtFavType.setEditable(false);
        txtFavType.setForceSelection(true);
        txtFavType.setBindingStore(false);
        txtFavType.setTabIndex(7);
        // The dictionary key and URL that fill this list. The URL and post data are set again just
        // before the combo is registered.
        txtFavType.setKeyName("MODULETYPE");
        txtFavType.setInitValueUrl("runtime.generic.getDictInfo");
        txtFavType.setInitPostData("");
        // Set to false here, but switched to true just before addControl at the end of
        // initComponent, so registration sees true.
        txtFavType.setInitRest(false);
        // Right column of the first row. x=256 leaves a 13-pixel gap after the 240-pixel code
        // field, which spans 3 to 243.
        this.UxPanel13.add(txtFavType,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(256,5));
        // Name filter in the left column of the second row, at (3,31).
        this.txtFavName = new UxTextField();
        txtFavName.setId("txtFavName");
        txtFavName.setWidth(240);
        txtFavName.setHeight(24);
        txtFavName.setFieldName("");
        txtFavName.setDataSource("none");
        txtFavName.setCaption("功能名称：");
        txtFavName.setLabelWidth(80);
        txtFavName.setValue("");
        txtFavName.setIsRequire(false);
        txtFavName.setReadOnly(false);
        txtFavName.setIsNumber(false);
        txtFavName.setLabelIsVisible(true);
        txtFavName.setLabelAlign("left");
        txtFavName.setLabelFontSize(12);
        txtFavName.setLabelColor("#000000");
        txtFavName.setLabelFontBold(false);
        txtFavName.setEditAlign("left");
        txtFavName.setEditFontSize(12);
        txtFavName.setEditColor("#000000");
        txtFavName.setEditFontBold(false);
        txtFavName.setInclude(false);
        txtFavName.setTabIndex(6);
        txtFavName.setIsPassword(false);
        this.UxPanel13.add(txtFavName,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,31));
        // Code filter in the left column of the first row, at (3,5).
        this.txtFavCode = new UxTextField();
        txtFavCode.setId("txtFavCode");
        txtFavCode.setWidth(240);
        txtFavCode.setHeight(24);
        txtFavCode.setFieldName("");
        txtFavCode.setDataSource("none");
        txtFavCode.setCaption("功能编码：");
        txtFavCode.setLabelWidth(80);
        txtFavCode.setValue("");
        txtFavCode.setIsRequire(false);
        txtFavCode.setReadOnly(false);
        txtFavCode.setIsNumber(false);
        txtFavCode.setLabelIsVisible(true);
        txtFavCode.setLabelAlign("left");
        txtFavCode.setLabelFontSize(12);
        txtFavCode.setLabelColor("#000000");
        txtFavCode.setLabelFontBold(false);
        txtFavCode.setEditAlign("left");
        txtFavCode.setEditFontSize(12);
        txtFavCode.setEditColor("#000000");
        txtFavCode.setEditFontBold(false);
        txtFavCode.setInclude(false);
        txtFavCode.setTabIndex(5);
        txtFavCode.setIsPassword(false);
        this.UxPanel13.add(txtFavCode,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,5));
        // Query button at (256,31). Being 115 pixels wide, it ends at 371, 7 pixels before the
        // reset button at 378.
        this.btnFav = new UxButton();
        btnFav.setId("btnFav");
        btnFav.setWidth(115);
        btnFav.setHeight(26);
        btnFav.setCaption("开始查询");
        btnFav.setToolTip("");
        btnFav.setIconCls("");
        btnFav.setButtonType("none");
        btnFav.setLabelAlign("left");
        btnFav.setLabelFontSize(13);
        btnFav.setLabelColor("#000000");
        btnFav.setLabelFontBold(false);
        btnFav.setTabIndex(4);
        btnFav.setBindRight(0);
        this.UxPanel13.add(btnFav,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(256,31));
        // Reset button (重置条件) beside the query button. Its click reaches btnFavResetOnButtonClick.
        this.btnFavReset = new UxButton();
        btnFavReset.setId("btnFavReset");
        btnFavReset.setWidth(113);
        btnFavReset.setHeight(26);
        btnFavReset.setCaption("重置条件");
        btnFavReset.setToolTip("");
        btnFavReset.setIconCls("");
        btnFavReset.setButtonType("none");
        btnFavReset.setLabelAlign("left");
        btnFavReset.setLabelFontSize(13);
        btnFavReset.setLabelColor("#000000");
        btnFavReset.setLabelFontBold(false);
        btnFavReset.setTabIndex(3);
        btnFavReset.setBindRight(0);
        this.UxPanel13.add(btnFavReset,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(378,31));
        // Arrow column in the WEST region of UxPanel6: 100 pixels wide and split from the
        // candidate side.
        this.UxPanel7 = new UxPanel();
        UxPanel7.setId("UxPanel7");
        UxPanel7.setIsQueryPanel(false);
        UxPanel7.setTabIndex(0);
        UxPanel7.setOrgWidth(100);
        UxPanel7.setSubWidgetAutoResize(false);
        UxPanel7.setScrollMode(Style.Scroll.NONE);
        UxPanel7.setBorders(false);
        UxPanel7.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel7data = new BorderLayoutData(Style.LayoutRegion.WEST,100);
        UxPanel7data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel7data.setSplit(true);
        this.UxPanel6.add(UxPanel7,UxPanel7data);
        // x=10 plus width 80 leaves 10 pixels on each side of the 100-pixel column. The button
        // sits at y=200, below the '<' button.
        this.btnFavDel = new UxButton();
        btnFavDel.setId("btnFavDel");
        btnFavDel.setWidth(80);
        btnFavDel.setHeight(30);
        btnFavDel.setCaption(">");
        btnFavDel.setToolTip("");
        btnFavDel.setIconCls("");
        btnFavDel.setButtonType("none");
        btnFavDel.setLabelAlign("left");
        btnFavDel.setLabelFontSize(13);
        btnFavDel.setLabelColor("#000000");
        btnFavDel.setLabelFontBold(false);
        btnFavDel.setTabIndex(1);
        btnFavDel.setBindRight(0);
        this.UxPanel7.add(btnFavDel,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,200));
        // At y=120 with height 30 it ends at 150, leaving 50 pixels above the '>' button.
        this.btnFavAdd = new UxButton();
        btnFavAdd.setId("btnFavAdd");
        btnFavAdd.setWidth(80);
        btnFavAdd.setHeight(30);
        btnFavAdd.setCaption("<");
        btnFavAdd.setToolTip("");
        btnFavAdd.setIconCls("");
        btnFavAdd.setButtonType("none");
        btnFavAdd.setLabelAlign("left");
        btnFavAdd.setLabelFontSize(13);
        btnFavAdd.setLabelColor("#000000");
        btnFavAdd.setLabelFontBold(false);
        btnFavAdd.setTabIndex(0);
        btnFavAdd.setBindRight(0);
        this.UxPanel7.add(btnFavAdd,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,120));
        // Chosen side headed 已选功能, placed in the 413-pixel WEST region of UxPanel5 and so the
        // left-most panel of the tab.
        this.UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        UxContentPanel1.setHeading("已选功能");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(413);
        UxContentPanel1.setHeaderVisible(true);
        UxContentPanel1.setScrollMode(Style.Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel1data = new BorderLayoutData(Style.LayoutRegion.WEST,413);
        UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1data.setSplit(true);
        this.UxPanel5.add(UxContentPanel1,UxContentPanel1data);
        // Wraps GRID_FAV_Y so that TB2 can take the NORTH region of UxContentPanel1 while the grid
        // fills CENTER.
        this.UxPanel20 = new UxPanel();
        UxPanel20.setId("UxPanel20");
        UxPanel20.setIsQueryPanel(false);
        UxPanel20.setTabIndex(2);
        UxPanel20.setOrgWidth(413);
        UxPanel20.setSubWidgetAutoResize(false);
        UxPanel20.setScrollMode(Style.Scroll.NONE);
        UxPanel20.setBorders(false);
        UxPanel20.setLayout(new BorderLayout());
        BorderLayoutData UxPanel20data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel20data.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel1.add(UxPanel20,UxPanel20data);
        // Built from DetailGrid2InitColumns and bound to detail2, the table InitTable1 registers
        // as Detail2.
        this.GRID_FAV_Y = new UxGrid(DetailGrid2InitColumns);
        GRID_FAV_Y.setId("GRID_FAV_Y");
        GRID_FAV_Y.setDataSource("detail2");
        GRID_FAV_Y.setShowRowNumber(true);
        GRID_FAV_Y.setShowSelector(true);
        GRID_FAV_Y.setDoubleClickShowEditForm(true);
        GRID_FAV_Y.setAutoSelectFirstRow(true);
        GRID_FAV_Y.setCanShowEditForm(false);
        GRID_FAV_Y.setTabIndex(1);
        GRID_FAV_Y.setDisableEditStatusColor(false);
        GRID_FAV_Y.setEventSelector(false);
        GRID_FAV_Y.setAggregationRow(false);
        BorderLayoutData GRID_FAV_Ydata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_FAV_Ydata.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel20.add(GRID_FAV_Y,GRID_FAV_Ydata);
        // Icon-only buttons (empty captions) for reordering chosen functions. Their clicks reach
        // TB2OnToolButtonClick with "down" or "up".
        this.TB2 = new ToolBar();
        this.TB2_1 = new com.calnotor.congou.client.widget.ToolBarButton("",0);
        this.TB2_1.setIconStyle("arrow_down");
        this.TB2_1.setToolTip("下移");
        // The functype data equals the string the InitDelegate listener passes for this button.
        this.TB2_1.setData("functype","down");
        this.TB2.add(TB2_1);
        this.TB2_2 = new com.calnotor.congou.client.widget.ToolBarButton("",0);
        this.TB2_2.setIconStyle("arrow_up");
        this.TB2_2.setToolTip("上移");
        this.TB2_2.setData("functype","up");
        this.TB2.add(TB2_2);
        // 25 pixels high, the same as TB1.
        BorderLayoutData TB2data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
        TB2data.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel1.add(TB2,TB2data);
        // Second sub-tab, 桌面插件, built with the same three-part layout as the functions tab.
        this.XtraTabPage4 = new TabItem();
        XtraTabPage4.setId("XtraTabPage4");
        XtraTabPage4.setText("桌面插件");
        XtraTabPage4.setTabIndex(1);
        XtraTabPage4.addStyleName("pad-text");
        XtraTabPage4.setIconStyle("page");
        XtraTabPage4.setLayout(new BorderLayout());
        this.UxTabControl2.add(XtraTabPage4);
        // Outer panel of the plugins tab. UxPanel9 fills CENTER, and UxContentPanel3 is added to
        // WEST with width 413 further down.
        this.UxPanel8 = new UxPanel();
        UxPanel8.setId("UxPanel8");
        UxPanel8.setIsQueryPanel(false);
        UxPanel8.setTabIndex(0);
        UxPanel8.setOrgWidth(1006);
        UxPanel8.setSubWidgetAutoResize(false);
        UxPanel8.setScrollMode(Style.Scroll.NONE);
        UxPanel8.setBorders(false);
        UxPanel8.setLayout(new BorderLayout());
        BorderLayoutData UxPanel8data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel8data.setMargins(new Margins(0, 0, 0, 0));
        this.XtraTabPage4.add(UxPanel8,UxPanel8data);
        // Inner panel: candidate side in CENTER, arrow column UxPanel10 in WEST.
        this.UxPanel9 = new UxPanel();
        UxPanel9.setId("UxPanel9");
        UxPanel9.setIsQueryPanel(false);
        UxPanel9.setTabIndex(1);
        UxPanel9.setOrgWidth(-413);
        UxPanel9.setSubWidgetAutoResize(false);
        UxPanel9.setScrollMode(Style.Scroll.NONE);
        UxPanel9.setBorders(false);
        UxPanel9.setLayout(new BorderLayout());
        BorderLayoutData UxPanel9data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel9data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel8.add(UxPanel9,UxPanel9data);
        // Candidate side headed 可选插件, with its grid in CENTER and the filter bar in NORTH.
        this.UxContentPanel4 = new UxContentPanel();
        UxContentPanel4.setId("UxContentPanel4");
        UxContentPanel4.setHeading("可选插件");
        UxContentPanel4.setIsQueryPanel(false);
        UxContentPanel4.setTabIndex(1);
        UxContentPanel4.setOrgWidth(-513);
        UxContentPanel4.setHeaderVisible(true);
        UxContentPanel4.setScrollMode(Style.Scroll.NONE);
        UxContentPanel4.setBorders(false);
        UxContentPanel4.setCollapsible(false);
        UxContentPanel4.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel4data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel9.add(UxContentPanel4,UxContentPanel4data);
        // Built from DetailGrid6InitColumns and bound to detail6, the table InitTable5 registers
        // as Detail6.
        this.GRID_PLU_N = new UxGrid(DetailGrid6InitColumns);
        GRID_PLU_N.setId("GRID_PLU_N");
        GRID_PLU_N.setDataSource("detail6");
        GRID_PLU_N.setShowRowNumber(true);
        GRID_PLU_N.setShowSelector(true);
        GRID_PLU_N.setDoubleClickShowEditForm(true);
        GRID_PLU_N.setAutoSelectFirstRow(true);
        GRID_PLU_N.setCanShowEditForm(false);
        GRID_PLU_N.setTabIndex(2);
        GRID_PLU_N.setDisableEditStatusColor(false);
        GRID_PLU_N.setEventSelector(false);
        GRID_PLU_N.setAggregationRow(false);
        BorderLayoutData GRID_PLU_Ndata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_PLU_Ndata.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel4.add(GRID_PLU_N,GRID_PLU_Ndata);
        // Plugin filter bar, 60 pixels high like UxPanel13, with the same two-row arrangement.
        this.UxPanel15 = new UxPanel();
        UxPanel15.setId("UxPanel15");
        UxPanel15.setIsQueryPanel(false);
        UxPanel15.setTabIndex(1);
        UxPanel15.setOrgWidth(-513);
        UxPanel15.setSubWidgetAutoResize(false);
        UxPanel15.setScrollMode(Style.Scroll.NONE);
        UxPanel15.setBorders(false);
        UxPanel15.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel15data = new BorderLayoutData(Style.LayoutRegion.NORTH,60);
        UxPanel15data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel15data.setSplit(true);
        this.UxContentPanel4.add(UxPanel15,UxPanel15data);
        // Query button at (255,31), one pixel left of its functions-tab counterpart. It ends at
        // 370, 7 pixels before the reset button at 377.
        this.btnPlu = new UxButton();
        btnPlu.setId("btnPlu");
        btnPlu.setWidth(115);
        btnPlu.setHeight(26);
        btnPlu.setCaption("开始查询");
        btnPlu.setToolTip("");
        btnPlu.setIconCls("");
        btnPlu.setButtonType("none");
        btnPlu.setLabelAlign("left");
        btnPlu.setLabelFontSize(13);
        btnPlu.setLabelColor("#000000");
        btnPlu.setLabelFontBold(false);
        btnPlu.setTabIndex(4);
        btnPlu.setBindRight(0);
        this.UxPanel15.add(btnPlu,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(255,31));
        this.btnPluReset = new UxButton();
        btnPluReset.setId("btnPluReset");
        btnPluReset.setWidth(113);
        btnPluReset.setHeight(26);
        btnPluReset.setCaption("重置条件");
        btnPluReset.setToolTip("");
        btnPluReset.setIconCls("");
        btnPluReset.setButtonType("none");
        btnPluReset.setLabelAlign("left");
        btnPluReset.setLabelFontSize(13);
        btnPluReset.setLabelColor("#000000");
        btnPluReset.setLabelFontBold(false);
        btnPluReset.setTabIndex(3);
        btnPluReset.setBindRight(0);
        this.UxPanel15.add(btnPluReset,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(377,31));
        // Plugin code filter in the left column of the first row.
        this.txtPluCode = new UxTextField();
        txtPluCode.setId("txtPluCode");
        txtPluCode.setWidth(240);
        txtPluCode.setHeight(24);
        txtPluCode.setFieldName("");
        txtPluCode.setDataSource("none");
        txtPluCode.setCaption("插件编码：");
        txtPluCode.setLabelWidth(80);
        txtPluCode.setValue("");
        txtPluCode.setIsRequire(false);
        txtPluCode.setReadOnly(false);
        txtPluCode.setIsNumber(false);
        txtPluCode.setLabelIsVisible(true);
        txtPluCode.setLabelAlign("left");
        txtPluCode.setLabelFontSize(12);
        txtPluCode.setLabelColor("#000000");
        txtPluCode.setLabelFontBold(false);
        txtPluCode.setEditAlign("left");
        txtPluCode.setEditFontSize(12);
        txtPluCode.setEditColor("#000000");
        txtPluCode.setEditFontBold(false);
        txtPluCode.setInclude(false);
        txtPluCode.setTabIndex(2);
        txtPluCode.setIsPassword(false);
        this.UxPanel15.add(txtPluCode,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,5));
        // Plugin-type combo. It reads the same MODULETYPE dictionary key as the function-type
        // combo, and its REST flag is likewise switched to true before registration.
        this.txtPluType = new UxDBComboBox();
        txtPluType.setId("txtPluType");
        txtPluType.setWidth(234);
        txtPluType.setHeight(24);
        txtPluType.setFieldName("");
        txtPluType.setDataSource("none");
        txtPluType.setCaption("插件类型：");
        txtPluType.setLabelWidth(80);
        txtPluType.setValue("");
        txtPluType.setIsRequire(false);
        txtPluType.setReadOnly(false);
        txtPluType.setLabelIsVisible(true);
        txtPluType.setLabelAlign("left");
        txtPluType.setLabelFontSize(12);
        txtPluType.setLabelColor("#000000");
        txtPluType.setLabelFontBold(false);
        txtPluType.setEditAlign("left");
        txtPluType.setEditFontSize(12);
        txtPluType.setEditColor("#000000");
        txtPluType.setEditFontBold(false);
        txtPluType.setAfterLoadSetFirstValue(false);
        txtPluType.setInclude(false);
        txtPluType.setEditable(false);
        txtPluType.setForceSelection(true);
        txtPluType.setBindingStore(false);
        txtPluType.setTabIndex(1);
        txtPluType.setKeyName("MODULETYPE");
        txtPluType.setInitValueUrl("runtime.generic.getDictInfo");
        txtPluType.setInitPostData("");
        txtPluType.setInitRest(false);
        this.UxPanel15.add(txtPluType,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(255,5));
        // Plugin name filter in the left column of the second row.
        this.txtPluName = new UxTextField();
        txtPluName.setId("txtPluName");
        txtPluName.setWidth(240);
        txtPluName.setHeight(24);
        txtPluName.setFieldName("");
        txtPluName.setDataSource("none");
        txtPluName.setCaption("插件名称：");
        txtPluName.setLabelWidth(80);
        txtPluName.setValue("");
        txtPluName.setIsRequire(false);
        txtPluName.setReadOnly(false);
        txtPluName.setIsNumber(false);
        txtPluName.setLabelIsVisible(true);
        txtPluName.setLabelAlign("left");
        txtPluName.setLabelFontSize(12);
        txtPluName.setLabelColor("#000000");
        txtPluName.setLabelFontBold(false);
        txtPluName.setEditAlign("left");
        txtPluName.setEditFontSize(12);
        txtPluName.setEditColor("#000000");
        txtPluName.setEditFontBold(false);
        txtPluName.setInclude(false);
        txtPluName.setTabIndex(0);
        txtPluName.setIsPassword(false);
        this.UxPanel15.add(txtPluName,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,31));
        // Arrow column for the plugins tab, with the same size and button positions as UxPanel7.
        this.UxPanel10 = new UxPanel();
        UxPanel10.setId("UxPanel10");
        UxPanel10.setIsQueryPanel(false);
        UxPanel10.setTabIndex(0);
        UxPanel10.setOrgWidth(100);
        UxPanel10.setSubWidgetAutoResize(false);
        UxPanel10.setScrollMode(Style.Scroll.NONE);
        UxPanel10.setBorders(false);
        UxPanel10.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel10data = new BorderLayoutData(Style.LayoutRegion.WEST,100);
        UxPanel10data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel10data.setSplit(true);
        this.UxPanel9.add(UxPanel10,UxPanel10data);
        // '>' button, pointing toward the candidate plugins grid.
        this.btnPluDel = new UxButton();
        btnPluDel.setId("btnPluDel");
        btnPluDel.setWidth(80);
        btnPluDel.setHeight(30);
        btnPluDel.setCaption(">");
        btnPluDel.setToolTip("");
        btnPluDel.setIconCls("");
        btnPluDel.setButtonType("none");
        btnPluDel.setLabelAlign("left");
        btnPluDel.setLabelFontSize(13);
        btnPluDel.setLabelColor("#000000");
        btnPluDel.setLabelFontBold(false);
        btnPluDel.setTabIndex(1);
        btnPluDel.setBindRight(0);
        this.UxPanel10.add(btnPluDel,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,200));
        // '<' button, pointing toward the chosen plugins grid.
        this.btnPluAdd = new UxButton();
        btnPluAdd.setId("btnPluAdd");
        btnPluAdd.setWidth(80);
        btnPluAdd.setHeight(30);
        btnPluAdd.setCaption("<");
        btnPluAdd.setToolTip("");
        btnPluAdd.setIconCls("");
        btnPluAdd.setButtonType("none");
        btnPluAdd.setLabelAlign("left");
        btnPluAdd.setLabelFontSize(13);
        btnPluAdd.setLabelColor("#000000");
        btnPluAdd.setLabelFontBold(false);
        btnPluAdd.setTabIndex(0);
        btnPluAdd.setBindRight(0);
        this.UxPanel10.add(btnPluAdd,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,120));
        // Chosen plugins side headed 已选插件. Unlike UxContentPanel1 it has no reorder toolbar, so
        // the grid sits directly in CENTER.
        this.UxContentPanel3 = new UxContentPanel();
        UxContentPanel3.setId("UxContentPanel3");
        UxContentPanel3.setHeading("已选插件");
        UxContentPanel3.setIsQueryPanel(false);
        UxContentPanel3.setTabIndex(0);
        UxContentPanel3.setOrgWidth(413);
        UxContentPanel3.setHeaderVisible(true);
        UxContentPanel3.setScrollMode(Style.Scroll.NONE);
        UxContentPanel3.setBorders(false);
        UxContentPanel3.setCollapsible(false);
        UxContentPanel3.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel3data = new BorderLayoutData(Style.LayoutRegion.WEST,413);
        UxContentPanel3data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel3data.setSplit(true);
        this.UxPanel8.add(UxContentPanel3,UxContentPanel3data);
        // Built from DetailGrid3InitColumns and bound to detail3, the table InitTable2 registers
        // as Detail3.
        this.GRID_PLU_Y = new UxGrid(DetailGrid3InitColumns);
        GRID_PLU_Y.setId("GRID_PLU_Y");
        GRID_PLU_Y.setDataSource("detail3");
        GRID_PLU_Y.setShowRowNumber(true);
        GRID_PLU_Y.setShowSelector(true);
        GRID_PLU_Y.setDoubleClickShowEditForm(true);
        GRID_PLU_Y.setAutoSelectFirstRow(true);
        GRID_PLU_Y.setCanShowEditForm(false);
        GRID_PLU_Y.setTabIndex(1);
        GRID_PLU_Y.setDisableEditStatusColor(false);
        GRID_PLU_Y.setEventSelector(false);
        GRID_PLU_Y.setAggregationRow(false);
        BorderLayoutData GRID_PLU_Ydata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_PLU_Ydata.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel3.add(GRID_PLU_Y,GRID_PLU_Ydata);
        // Third sub-tab, 适用角色, repeating the same layout for roles.
        this.XtraTabPage5 = new TabItem();
        XtraTabPage5.setId("XtraTabPage5");
        XtraTabPage5.setText("适用角色");
        XtraTabPage5.setTabIndex(2);
        XtraTabPage5.addStyleName("pad-text");
        XtraTabPage5.setIconStyle("page");
        XtraTabPage5.setLayout(new BorderLayout());
        this.UxTabControl2.add(XtraTabPage5);
        // Outer panel of the roles tab. UxPanel17 fills CENTER, and UxContentPanel5 is added to
        // WEST further down.
        this.UxPanel16 = new UxPanel();
        UxPanel16.setId("UxPanel16");
        UxPanel16.setIsQueryPanel(false);
        UxPanel16.setTabIndex(0);
        UxPanel16.setOrgWidth(1006);
        UxPanel16.setSubWidgetAutoResize(false);
        UxPanel16.setScrollMode(Style.Scroll.NONE);
        UxPanel16.setBorders(false);
        UxPanel16.setLayout(new BorderLayout());
        BorderLayoutData UxPanel16data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel16data.setMargins(new Margins(0, 0, 0, 0));
        this.XtraTabPage5.add(UxPanel16,UxPanel16data);
        this.UxPanel17 = new UxPanel();
        UxPanel17.setId("UxPanel17");
        UxPanel17.setIsQueryPanel(false);
        UxPanel17.setTabIndex(1);
        UxPanel17.setOrgWidth(-413);
        UxPanel17.setSubWidgetAutoResize(false);
        UxPanel17.setScrollMode(Style.Scroll.NONE);
        UxPanel17.setBorders(false);
        UxPanel17.setLayout(new BorderLayout());
        BorderLayoutData UxPanel17data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel17data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel16.add(UxPanel17,UxPanel17data);
        // Candidate side headed 可选角色.
        this.UxContentPanel6 = new UxContentPanel();
        UxContentPanel6.setId("UxContentPanel6");
        UxContentPanel6.setHeading("可选角色");
        UxContentPanel6.setIsQueryPanel(false);
        UxContentPanel6.setTabIndex(1);
        UxContentPanel6.setOrgWidth(-513);
        UxContentPanel6.setHeaderVisible(true);
        UxContentPanel6.setScrollMode(Style.Scroll.NONE);
        UxContentPanel6.setBorders(false);
        UxContentPanel6.setCollapsible(false);
        UxContentPanel6.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel6data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel17.add(UxContentPanel6,UxContentPanel6data);
        // Built from DetailGrid7InitColumns and bound to detail7, the table InitTable6 registers
        // as Detail7.
        this.GRID_ROLE_N = new UxGrid(DetailGrid7InitColumns);
        GRID_ROLE_N.setId("GRID_ROLE_N");
        GRID_ROLE_N.setDataSource("detail7");
        GRID_ROLE_N.setShowRowNumber(true);
        GRID_ROLE_N.setShowSelector(true);
        GRID_ROLE_N.setDoubleClickShowEditForm(true);
        GRID_ROLE_N.setAutoSelectFirstRow(true);
        GRID_ROLE_N.setCanShowEditForm(false);
        GRID_ROLE_N.setTabIndex(2);
        GRID_ROLE_N.setDisableEditStatusColor(false);
        GRID_ROLE_N.setEventSelector(false);
        GRID_ROLE_N.setAggregationRow(false);
        BorderLayoutData GRID_ROLE_Ndata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_ROLE_Ndata.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel6.add(GRID_ROLE_N,GRID_ROLE_Ndata);
        // Role filter bar. Its buttons sit at y=30, while the name field sits at y=31.
        this.UxPanel19 = new UxPanel();
        UxPanel19.setId("UxPanel19");
        UxPanel19.setIsQueryPanel(false);
        UxPanel19.setTabIndex(1);
        UxPanel19.setOrgWidth(-513);
        UxPanel19.setSubWidgetAutoResize(false);
        UxPanel19.setScrollMode(Style.Scroll.NONE);
        UxPanel19.setBorders(false);
        UxPanel19.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel19data = new BorderLayoutData(Style.LayoutRegion.NORTH,60);
        UxPanel19data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel19data.setSplit(true);
        this.UxContentPanel6.add(UxPanel19,UxPanel19data);
        // Role query button at (255,30). Its click reaches btnRolOnButtonClick.
        this.btnRol = new UxButton();
        btnRol.setId("btnRol");
        btnRol.setWidth(115);
        btnRol.setHeight(26);
        btnRol.setCaption("开始查询");
        btnRol.setToolTip("");
        btnRol.setIconCls("");
        btnRol.setButtonType("none");
        btnRol.setLabelAlign("left");
        btnRol.setLabelFontSize(13);
        btnRol.setLabelColor("#000000");
        btnRol.setLabelFontBold(false);
        btnRol.setTabIndex(4);
        btnRol.setBindRight(0);
        this.UxPanel19.add(btnRol,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(255,30));
        this.btnRolReset = new UxButton();
        btnRolReset.setId("btnRolReset");
        btnRolReset.setWidth(113);
        btnRolReset.setHeight(26);
        btnRolReset.setCaption("重置条件");
        btnRolReset.setToolTip("");
        btnRolReset.setIconCls("");
        btnRolReset.setButtonType("none");
        btnRolReset.setLabelAlign("left");
        btnRolReset.setLabelFontSize(13);
        btnRolReset.setLabelColor("#000000");
        btnRolReset.setLabelFontBold(false);
        btnRolReset.setTabIndex(3);
        btnRolReset.setBindRight(0);
        this.UxPanel19.add(btnRolReset,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(377,30));
        // Role name filter. Its label and edit fonts are size 13, while the role code filter uses
        // 12.
        this.txtRolName = new UxTextField();
        txtRolName.setId("txtRolName");
        txtRolName.setWidth(240);
        txtRolName.setHeight(24);
        txtRolName.setFieldName("");
        txtRolName.setDataSource("none");
        txtRolName.setCaption("角色名称：");
        txtRolName.setLabelWidth(80);
        txtRolName.setValue("");
        txtRolName.setIsRequire(false);
        txtRolName.setReadOnly(false);
        txtRolName.setIsNumber(false);
        txtRolName.setLabelIsVisible(true);
        txtRolName.setLabelAlign("left");
        txtRolName.setLabelFontSize(13);
        txtRolName.setLabelColor("#000000");
        txtRolName.setLabelFontBold(false);
        txtRolName.setEditAlign("left");
        txtRolName.setEditFontSize(13);
        txtRolName.setEditColor("#000000");
        txtRolName.setEditFontBold(false);
        txtRolName.setInclude(false);
        txtRolName.setTabIndex(1);
        txtRolName.setIsPassword(false);
        this.UxPanel19.add(txtRolName,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,31));
        // Role-type combo loaded from dictionary key ROLETYPE. Unlike the function-type and
        // plugin-type combos, its REST flag stays false through registration.
        this.txtRolType = new UxDBComboBox();
        txtRolType.setId("txtRolType");
        txtRolType.setWidth(234);
        txtRolType.setHeight(24);
        txtRolType.setFieldName("");
        txtRolType.setDataSource("none");
        txtRolType.setCaption("角色类型：");
        txtRolType.setLabelWidth(80);
        txtRolType.setValue("");
        txtRolType.setIsRequire(false);
        txtRolType.setReadOnly(false);
        txtRolType.setLabelIsVisible(true);
        txtRolType.setLabelAlign("left");
        txtRolType.setLabelFontSize(13);
        txtRolType.setLabelColor("#000000");
        txtRolType.setLabelFontBold(false);
        txtRolType.setEditAlign("left");
        txtRolType.setEditFontSize(13);
        txtRolType.setEditColor("#000000");
        txtRolType.setEditFontBold(false);
        txtRolType.setAfterLoadSetFirstValue(false);
        txtRolType.setInclude(false);
        txtRolType.setEditable(false);
        txtRolType.setForceSelection(true);
        txtRolType.setBindingStore(false);
        txtRolType.setTabIndex(2);
        txtRolType.setKeyName("ROLETYPE");
        txtRolType.setInitValueUrl("runtime.generic.getDictInfo");
        txtRolType.setInitPostData("");
        txtRolType.setInitRest(false);
        this.UxPanel19.add(txtRolType,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(255,5));
        // Role code filter in the left column of the first row.
        this.txtRolCode = new UxTextField();
        txtRolCode.setId("txtRolCode");
        txtRolCode.setWidth(240);
        txtRolCode.setHeight(24);
        txtRolCode.setFieldName("");
        txtRolCode.setDataSource("none");
        txtRolCode.setCaption("角色编码：");
        txtRolCode.setLabelWidth(80);
        txtRolCode.setValue("");
        txtRolCode.setIsRequire(false);
        txtRolCode.setReadOnly(false);
        txtRolCode.setIsNumber(false);
        txtRolCode.setLabelIsVisible(true);
        txtRolCode.setLabelAlign("left");
        txtRolCode.setLabelFontSize(12);
        txtRolCode.setLabelColor("#000000");
        txtRolCode.setLabelFontBold(false);
        txtRolCode.setEditAlign("left");
        txtRolCode.setEditFontSize(12);
        txtRolCode.setEditColor("#000000");
        txtRolCode.setEditFontBold(false);
        txtRolCode.setInclude(false);
        txtRolCode.setTabIndex(0);
        txtRolCode.setIsPassword(false);
        this.UxPanel19.add(txtRolCode,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(3,5));
        // Arrow column for the roles tab, in the WEST region of UxPanel17.
        this.UxPanel18 = new UxPanel();
        UxPanel18.setId("UxPanel18");
        UxPanel18.setIsQueryPanel(false);
        UxPanel18.setTabIndex(0);
        UxPanel18.setOrgWidth(100);
        UxPanel18.setSubWidgetAutoResize(false);
        UxPanel18.setScrollMode(Style.Scroll.NONE);
        UxPanel18.setBorders(false);
        UxPanel18.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel18data = new BorderLayoutData(Style.LayoutRegion.WEST,100);
        UxPanel18data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel18data.setSplit(true);
        this.UxPanel17.add(UxPanel18,UxPanel18data);
        this.btnRoleDel = new UxButton();
        btnRoleDel.setId("btnRoleDel");
        btnRoleDel.setWidth(80);
        btnRoleDel.setHeight(30);
        btnRoleDel.setCaption(">");
        btnRoleDel.setToolTip("");
        btnRoleDel.setIconCls("");
        btnRoleDel.setButtonType("none");
        btnRoleDel.setLabelAlign("left");
        btnRoleDel.setLabelFontSize(13);
        btnRoleDel.setLabelColor("#000000");
        btnRoleDel.setLabelFontBold(false);
        btnRoleDel.setTabIndex(1);
        btnRoleDel.setBindRight(0);
        this.UxPanel18.add(btnRoleDel,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,200));
        this.btnRoleAdd = new UxButton();
        btnRoleAdd.setId("btnRoleAdd");
        btnRoleAdd.setWidth(80);
        btnRoleAdd.setHeight(30);
        btnRoleAdd.setCaption("<");
        btnRoleAdd.setToolTip("");
        btnRoleAdd.setIconCls("");
        btnRoleAdd.setButtonType("none");
        btnRoleAdd.setLabelAlign("left");
        btnRoleAdd.setLabelFontSize(13);
        btnRoleAdd.setLabelColor("#000000");
        btnRoleAdd.setLabelFontBold(false);
        btnRoleAdd.setTabIndex(0);
        btnRoleAdd.setBindRight(0);
        this.UxPanel18.add(btnRoleAdd,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(10,120));
        // Chosen roles side headed 已选角色, in the 413-pixel WEST region of UxPanel16, without a
        // toolbar.
        this.UxContentPanel5 = new UxContentPanel();
        UxContentPanel5.setId("UxContentPanel5");
        UxContentPanel5.setHeading("已选角色");
        UxContentPanel5.setIsQueryPanel(false);
        UxContentPanel5.setTabIndex(0);
        UxContentPanel5.setOrgWidth(413);
        UxContentPanel5.setHeaderVisible(true);
        UxContentPanel5.setScrollMode(Style.Scroll.NONE);
        UxContentPanel5.setBorders(false);
        UxContentPanel5.setCollapsible(false);
        UxContentPanel5.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel5data = new BorderLayoutData(Style.LayoutRegion.WEST,413);
        UxContentPanel5data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel5data.setSplit(true);
        this.UxPanel16.add(UxContentPanel5,UxContentPanel5data);
        // Built from DetailGrid4InitColumns and bound to detail4, the table InitTable3 registers
        // as Detail4.
        this.GRID_ROLE_Y = new UxGrid(DetailGrid4InitColumns);
        GRID_ROLE_Y.setId("GRID_ROLE_Y");
        GRID_ROLE_Y.setDataSource("detail4");
        GRID_ROLE_Y.setShowRowNumber(true);
        GRID_ROLE_Y.setShowSelector(true);
        GRID_ROLE_Y.setDoubleClickShowEditForm(true);
        GRID_ROLE_Y.setAutoSelectFirstRow(true);
        GRID_ROLE_Y.setCanShowEditForm(false);
        GRID_ROLE_Y.setTabIndex(1);
        GRID_ROLE_Y.setDisableEditStatusColor(false);
        GRID_ROLE_Y.setEventSelector(false);
        GRID_ROLE_Y.setAggregationRow(false);
        BorderLayoutData GRID_ROLE_Ydata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        GRID_ROLE_Ydata.setMargins(new Margins(0, 0, 0, 0));
        this.UxContentPanel5.add(GRID_ROLE_Y,GRID_ROLE_Ydata);
        // Header form, 63 pixels high. Its two field rows at y=5 and y=31 end at 29 and 55.
        this.UxPanel4 = new UxPanel();
        UxPanel4.setId("UxPanel4");
        UxPanel4.setIsQueryPanel(false);
        UxPanel4.setTabIndex(0);
        UxPanel4.setOrgWidth(1015);
        UxPanel4.setSubWidgetAutoResize(false);
        UxPanel4.setScrollMode(Style.Scroll.NONE);
        UxPanel4.setBorders(false);
        UxPanel4.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.NORTH,63);
        UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel4data.setSplit(true);
        // Added after UxTabControl2, yet shown above it, because the NORTH region decides its
        // position.
        this.UxPanel3.add(UxPanel4,UxPanel4data);
        // Asterisk at (1,31). Its width of 12 ends at 13, where the group combo begins.
        this.UxLabel20 = new UxLabel();
        UxLabel20.setId("UxLabel20");
        UxLabel20.setWidth(12);
        UxLabel20.setHeight(24);
        UxLabel20.setFieldName("");
        UxLabel20.setDataSource("none");
        // The asterisks are separate labels; every header field is itself created with
        // setIsRequire(false).
        UxLabel20.setCaption("*");
        UxLabel20.setLabelAlign("right");
        UxLabel20.setLabelFontSize(12);
        UxLabel20.setLabelColor("#FF0000");
        UxLabel20.setLabelFontBold(false);
        UxLabel20.setTabIndex(86);
        UxLabel20.setBorders(false);
        this.UxPanel4.add(UxLabel20,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(1,31));
        // Asterisk at (254,5). 254+12=266, which is where the name field begins.
        this.UxLabel21 = new UxLabel();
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
        UxLabel21.setTabIndex(85);
        UxLabel21.setBorders(false);
        this.UxPanel4.add(UxLabel21,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(254,5));
        // Asterisk at (1,5), directly left of the code field at x=13.
        this.UxLabel22 = new UxLabel();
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
        this.UxPanel4.add(UxLabel22,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(1,5));
        // Group combo at (13,31), under the code field. It binds to mainpagegroupid, which Detail1
        // defines as a DBComboBox column.
        this.dcmbMAINPAGEGROUPID = new UxDBComboBox();
        dcmbMAINPAGEGROUPID.setId("dcmbMAINPAGEGROUPID");
        dcmbMAINPAGEGROUPID.setWidth(240);
        dcmbMAINPAGEGROUPID.setHeight(24);
        dcmbMAINPAGEGROUPID.setFieldName("mainpagegroupid");
        dcmbMAINPAGEGROUPID.setDataSource("detail1");
        dcmbMAINPAGEGROUPID.setCaption("模板分组：");
        dcmbMAINPAGEGROUPID.setLabelWidth(80);
        dcmbMAINPAGEGROUPID.setValue("");
        dcmbMAINPAGEGROUPID.setIsRequire(false);
        dcmbMAINPAGEGROUPID.setReadOnly(false);
        dcmbMAINPAGEGROUPID.setLabelIsVisible(true);
        dcmbMAINPAGEGROUPID.setLabelAlign("left");
        dcmbMAINPAGEGROUPID.setLabelFontSize(13);
        dcmbMAINPAGEGROUPID.setLabelColor("#000000");
        dcmbMAINPAGEGROUPID.setLabelFontBold(false);
        dcmbMAINPAGEGROUPID.setEditAlign("left");
        dcmbMAINPAGEGROUPID.setEditFontSize(13);
        dcmbMAINPAGEGROUPID.setEditColor("#000000");
        dcmbMAINPAGEGROUPID.setEditFontBold(false);
        dcmbMAINPAGEGROUPID.setAfterLoadSetFirstValue(false);
        dcmbMAINPAGEGROUPID.setInclude(false);
        dcmbMAINPAGEGROUPID.setEditable(false);
        dcmbMAINPAGEGROUPID.setForceSelection(true);
        dcmbMAINPAGEGROUPID.setBindingStore(false);
        dcmbMAINPAGEGROUPID.setTabIndex(6);
        dcmbMAINPAGEGROUPID.setKeyName("");
        dcmbMAINPAGEGROUPID.setInitValueUrl("runtime.generic.getDictInfo");
        dcmbMAINPAGEGROUPID.setInitPostData("");
        dcmbMAINPAGEGROUPID.setInitRest(false);
        this.UxPanel4.add(dcmbMAINPAGEGROUPID,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(13,31));
        // The description runs from x=266 with width 746 to x=1012, the same right edge as the
        // short-name field (772+240).
        this.txtMAINPAGEDESC = new UxTextField();
        txtMAINPAGEDESC.setId("txtMAINPAGEDESC");
        txtMAINPAGEDESC.setWidth(746);
        txtMAINPAGEDESC.setHeight(24);
        txtMAINPAGEDESC.setFieldName("mainpagedesc");
        txtMAINPAGEDESC.setDataSource("detail1");
        txtMAINPAGEDESC.setCaption("模板描述：");
        txtMAINPAGEDESC.setLabelWidth(80);
        txtMAINPAGEDESC.setValue("");
        txtMAINPAGEDESC.setIsRequire(false);
        txtMAINPAGEDESC.setReadOnly(false);
        txtMAINPAGEDESC.setIsNumber(false);
        txtMAINPAGEDESC.setLabelIsVisible(true);
        txtMAINPAGEDESC.setLabelAlign("left");
        txtMAINPAGEDESC.setLabelFontSize(13);
        txtMAINPAGEDESC.setLabelColor("#000000");
        txtMAINPAGEDESC.setLabelFontBold(false);
        txtMAINPAGEDESC.setEditAlign("left");
        txtMAINPAGEDESC.setEditFontSize(13);
        txtMAINPAGEDESC.setEditColor("#000000");
        txtMAINPAGEDESC.setEditFontBold(false);
        txtMAINPAGEDESC.setInclude(false);
        txtMAINPAGEDESC.setTabIndex(5);
        txtMAINPAGEDESC.setIsPassword(false);
        this.UxPanel4.add(txtMAINPAGEDESC,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(266,31));
        // Header fields sit in four columns 253 pixels apart, at 13, 266, 519 and 772, each 240
        // wide; the short name is the right-most.
        this.txtMAINPAGESNAME = new UxTextField();
        txtMAINPAGESNAME.setId("txtMAINPAGESNAME");
        txtMAINPAGESNAME.setWidth(240);
        txtMAINPAGESNAME.setHeight(24);
        txtMAINPAGESNAME.setFieldName("mainpagesname");
        txtMAINPAGESNAME.setDataSource("detail1");
        txtMAINPAGESNAME.setCaption("模板简称：");
        txtMAINPAGESNAME.setLabelWidth(80);
        txtMAINPAGESNAME.setValue("");
        txtMAINPAGESNAME.setIsRequire(false);
        txtMAINPAGESNAME.setReadOnly(false);
        txtMAINPAGESNAME.setIsNumber(false);
        txtMAINPAGESNAME.setLabelIsVisible(true);
        txtMAINPAGESNAME.setLabelAlign("left");
        txtMAINPAGESNAME.setLabelFontSize(13);
        txtMAINPAGESNAME.setLabelColor("#000000");
        txtMAINPAGESNAME.setLabelFontBold(false);
        txtMAINPAGESNAME.setEditAlign("left");
        txtMAINPAGESNAME.setEditFontSize(13);
        txtMAINPAGESNAME.setEditColor("#000000");
        txtMAINPAGESNAME.setEditFontBold(false);
        txtMAINPAGESNAME.setInclude(false);
        txtMAINPAGESNAME.setTabIndex(4);
        txtMAINPAGESNAME.setIsPassword(false);
        this.UxPanel4.add(txtMAINPAGESNAME,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(772,5));
        // Short-code field in the third column of the first row.
        this.txtMAINPAGESCODE = new UxTextField();
        txtMAINPAGESCODE.setId("txtMAINPAGESCODE");
        txtMAINPAGESCODE.setWidth(240);
        txtMAINPAGESCODE.setHeight(24);
        txtMAINPAGESCODE.setFieldName("mainpagescode");
        txtMAINPAGESCODE.setDataSource("detail1");
        txtMAINPAGESCODE.setCaption("模板简码：");
        txtMAINPAGESCODE.setLabelWidth(80);
        txtMAINPAGESCODE.setValue("");
        txtMAINPAGESCODE.setIsRequire(false);
        txtMAINPAGESCODE.setReadOnly(false);
        txtMAINPAGESCODE.setIsNumber(false);
        txtMAINPAGESCODE.setLabelIsVisible(true);
        txtMAINPAGESCODE.setLabelAlign("left");
        txtMAINPAGESCODE.setLabelFontSize(13);
        txtMAINPAGESCODE.setLabelColor("#000000");
        txtMAINPAGESCODE.setLabelFontBold(false);
        txtMAINPAGESCODE.setEditAlign("left");
        txtMAINPAGESCODE.setEditFontSize(13);
        txtMAINPAGESCODE.setEditColor("#000000");
        txtMAINPAGESCODE.setEditFontBold(false);
        txtMAINPAGESCODE.setInclude(false);
        txtMAINPAGESCODE.setTabIndex(3);
        txtMAINPAGESCODE.setIsPassword(false);
        this.UxPanel4.add(txtMAINPAGESCODE,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(519,5));
        // Template name field in the second column, next to the asterisk at 254.
        this.txtMAINPAGENAME = new UxTextField();
        txtMAINPAGENAME.setId("txtMAINPAGENAME");
        txtMAINPAGENAME.setWidth(240);
        txtMAINPAGENAME.setHeight(24);
        txtMAINPAGENAME.setFieldName("mainpagename");
        txtMAINPAGENAME.setDataSource("detail1");
        txtMAINPAGENAME.setCaption("模板名称：");
        txtMAINPAGENAME.setLabelWidth(80);
        txtMAINPAGENAME.setValue("");
        txtMAINPAGENAME.setIsRequire(false);
        txtMAINPAGENAME.setReadOnly(false);
        txtMAINPAGENAME.setIsNumber(false);
        txtMAINPAGENAME.setLabelIsVisible(true);
        txtMAINPAGENAME.setLabelAlign("left");
        txtMAINPAGENAME.setLabelFontSize(13);
        txtMAINPAGENAME.setLabelColor("#000000");
        txtMAINPAGENAME.setLabelFontBold(false);
        txtMAINPAGENAME.setEditAlign("left");
        txtMAINPAGENAME.setEditFontSize(13);
        txtMAINPAGENAME.setEditColor("#000000");
        txtMAINPAGENAME.setEditFontBold(false);
        txtMAINPAGENAME.setInclude(false);
        txtMAINPAGENAME.setTabIndex(2);
        txtMAINPAGENAME.setIsPassword(false);
        this.UxPanel4.add(txtMAINPAGENAME,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(266,5));
        // Template code field in the first column, bound to mainpagecode of detail1.
        this.txtMAINPAGECODE = new UxTextField();
        txtMAINPAGECODE.setId("txtMAINPAGECODE");
        txtMAINPAGECODE.setWidth(240);
        txtMAINPAGECODE.setHeight(24);
        txtMAINPAGECODE.setFieldName("mainpagecode");
        txtMAINPAGECODE.setDataSource("detail1");
        txtMAINPAGECODE.setCaption("模板编码：");
        txtMAINPAGECODE.setLabelWidth(80);
        txtMAINPAGECODE.setValue("");
        txtMAINPAGECODE.setIsRequire(false);
        txtMAINPAGECODE.setReadOnly(false);
        txtMAINPAGECODE.setIsNumber(false);
        txtMAINPAGECODE.setLabelIsVisible(true);
        txtMAINPAGECODE.setLabelAlign("left");
        txtMAINPAGECODE.setLabelFontSize(13);
        txtMAINPAGECODE.setLabelColor("#000000");
        txtMAINPAGECODE.setLabelFontBold(false);
        txtMAINPAGECODE.setEditAlign("left");
        txtMAINPAGECODE.setEditFontSize(13);
        txtMAINPAGECODE.setEditColor("#000000");
        txtMAINPAGECODE.setEditFontBold(false);
        txtMAINPAGECODE.setInclude(false);
        txtMAINPAGECODE.setTabIndex(1);
        txtMAINPAGECODE.setIsPassword(false);
        this.UxPanel4.add(txtMAINPAGECODE,new com.extjs.gxt.ui.client.widget.layout.AbsoluteData(13,5));
        // Buttons are added left to right: edit actions, a separator, delete and copy, a
        // separator, close, then a filler and the module-ID button.
        this.TB1 = new ToolBar();
        // Caption and tooltip 新增, functype add. InitDelegate routes its click to
        // TB1OnToolButtonClick("add").
        this.TB1_5 = new com.calnotor.congou.client.widget.ToolBarButton("新增",0);
        this.TB1_5.setIconStyle("portal_add");
        this.TB1_5.setToolTip("新增");
        this.TB1_5.setData("functype","add");
        this.TB1.add(TB1_5);
        this.TB1_1 = new com.calnotor.congou.client.widget.ToolBarButton("修改",0);
        this.TB1_1.setIconStyle("portal_edit");
        this.TB1_1.setToolTip("修改");
        this.TB1_1.setData("functype","edit");
        this.TB1.add(TB1_1);
        this.TB1_10 = new com.calnotor.congou.client.widget.ToolBarButton("撤销",0);
        this.TB1_10.setIconStyle("portal_repeal");
        this.TB1_10.setToolTip("撤销");
        this.TB1_10.setData("functype","repeal");
        this.TB1.add(TB1_10);
        this.TB1_2 = new com.calnotor.congou.client.widget.ToolBarButton("保存",0);
        this.TB1_2.setIconStyle("portal_save");
        this.TB1_2.setToolTip("保存");
        this.TB1_2.setData("functype","save");
        this.TB1.add(TB1_2);
        // The separator splits the edit actions from delete and copy.
        this.TB1.add(new SeparatorToolItem());
        this.TB1_3 = new com.calnotor.congou.client.widget.ToolBarButton("删除",0);
        this.TB1_3.setIconStyle("portal_delete");
        this.TB1_3.setToolTip("删除");
        this.TB1_3.setData("functype","delete");
        this.TB1.add(TB1_3);
        this.TB1_11 = new com.calnotor.congou.client.widget.ToolBarButton("复制",0);
        this.TB1_11.setIconStyle("portal_page_copy");
        this.TB1_11.setToolTip("复制");
        this.TB1_11.setData("functype","copy");
        this.TB1.add(TB1_11);
        this.TB1.add(new SeparatorToolItem());
        this.TB1_4 = new com.calnotor.congou.client.widget.ToolBarButton("关闭",0);
        this.TB1_4.setIconStyle("portal_exit");
        this.TB1_4.setToolTip("关闭");
        this.TB1_4.setData("functype","exit");
        this.TB1.add(TB1_4);
        // FillToolItem takes up the free width, pushing TB1_9 to the right end of the bar.
        this.TB1.add(new FillToolItem());
        // The caption is read from getModuleID(), so it shows the ID set at the top of this
        // method.
        this.TB1_9 = new com.calnotor.congou.client.widget.ToolBarButton(getModuleID(),0);
        this.TB1_9.setIconStyle("");
        this.TB1_9.setToolTip("模块编号");
        this.TB1_9.setData("functype","moduleid");
        // The only toolbar button wired here rather than in InitDelegate. It calls the inherited
        // buttonClick with "moduleid" instead of TB1OnToolButtonClick.
        this.TB1_9.addSelectionListener(new SelectionListener<ButtonEvent>() {
             public void componentSelected(ButtonEvent ce) {
               buttonClick("moduleid");
            }
        });

        this.TB1.add(TB1_9);
        // 25-pixel NORTH region of UxPanel1, above the top-level tabs.
        BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
        TB1data.setMargins(new Margins(0, 0, 0, 0));
        this.UxPanel1.add(TB1,TB1data);

        // Hands every TB1 button, TB1_9 included, to the base class. TB2's two buttons are
        // registered further down.
        this.addButton(TB1_5);
        this.addButton(TB1_1);
        this.addButton(TB1_10);
        this.addButton(TB1_2);
        this.addButton(TB1_3);
        this.addButton(TB1_11);
        this.addButton(TB1_4);
        this.addButton(TB1_9);
        // Registers the six header fields and their three asterisk labels as controls.
        this.addControl(txtMAINPAGECODE);
        this.addControl(txtMAINPAGENAME);
        this.addControl(txtMAINPAGESCODE);
        this.addControl(txtMAINPAGESNAME);
        this.addControl(txtMAINPAGEDESC);
        this.addControl(dcmbMAINPAGEGROUPID);
        this.addControl(UxLabel22);
        this.addControl(UxLabel21);
        this.addControl(UxLabel20);
        // Registration runs by tab: roles first, then plugins, then functions, with GRID_PAGE
        // last.
        this.addGrid(GRID_ROLE_Y);
        this.addUxButton(btnRoleAdd);
        this.addUxButton(btnRoleDel);
        this.addControl(txtRolCode);
        this.addControl(txtRolType);
        this.addControl(txtRolName);
        this.addUxButton(btnRolReset);
        this.addUxButton(btnRol);
        this.addGrid(GRID_ROLE_N);
        this.addGrid(GRID_PLU_Y);
        this.addUxButton(btnPluAdd);
        this.addUxButton(btnPluDel);
        this.addControl(txtPluName);
        // Sets the plugin-type combo's REST flag to true and repeats its URL and post data right
        // before addControl, replacing the false set when it was built.
        txtPluType.setInitRest(true);
        txtPluType.setInitValueUrl("runtime.generic.getDictInfo");
        txtPluType.setInitPostData("");
        this.addControl(txtPluType);
        this.addControl(txtPluCode);
        this.addUxButton(btnPluReset);
        this.addUxButton(btnPlu);
        this.addGrid(GRID_PLU_N);
        // The two reorder buttons of TB2 are registered through the same addButton as TB1's
        // buttons.
        this.addButton(TB2_1);
        this.addButton(TB2_2);
        this.addGrid(GRID_FAV_Y);
        this.addUxButton(btnFavAdd);
        this.addUxButton(btnFavDel);
        this.addUxButton(btnFavReset);
        this.addUxButton(btnFav);
        this.addControl(txtFavCode);
        this.addControl(txtFavName);
        // Same switch for the function-type combo: the REST flag becomes true just before
        // registration.
        txtFavType.setInitRest(true);
        txtFavType.setInitValueUrl("runtime.generic.getDictInfo");
        txtFavType.setInitPostData("");
        this.addControl(txtFavType);
        this.addGrid(GRID_FAV_N);
        // The template list grid is registered last of the seven grids.
        this.addGrid(GRID_PAGE);




	// Overwrites the true set at the top, so the startup check at the end reads false unless a
	// later step sets it again.
	this.setStartupOpenData(false);
        this.setServerImport(false);
        this.setAfterCheckSheetShowNextSheet(true);
        this.setAfterDeleteSheetShowNextSheet(true);
        this.setAfterCheckClearCurrentSheet(true);

        // Runs after all widgets are built and registered, but before any table exists.
        initNormal();
        // InitTable0 to InitTable6 register Detail1 to Detail7; each method's index is one lower
        // than the name of the table it registers.
        InitTable0();
        InitTable1();
        InitTable2();
        InitTable3();
        InitTable4();
        InitTable5();
        InitTable6();

        // Listeners are attached only now, after every widget field is assigned. Called earlier,
        // it would reach null fields.
        InitDelegate();

        // Inherited step, run once tables and listeners are in place.
        InitValues();

        // True from setOpenRest(true), so the registered tables go through TableList2DataSet()
        // into ReplaceDataSet. This must follow every InitTable call so that all seven are
        // included.
        if(isOpenRest())
	{
           ReplaceDataSet(TableList2DataSet());
	}

        // With the false set above, GetDataSource("all","") is not called at this point.
        if(isStartupOpenData())
	{
	  GetDataSource("all","");
	}

     
    }

	/**
	 * Empty hook. Since it runs before InitTable0, code placed here cannot yet rely on the Detail
	 * tables.
	 */
	public void initNormal(){
    
	}
   
	/**
	 * Called by the Select listener that InitDelegate adds to UxTabControl1 whenever the list or
	 * detail tab is chosen. The empty body adds no page-specific work.
	 */
	public void UxTabControl1OnTabPageChanged(com.extjs.gxt.ui.client.event.TabPanelEvent be){

	}

	/**
	 * Click hook for the template grid. Empty, so a click has no effect defined by this page.
	 */
	public void GRID_PAGEOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_PAGE, whose table pages at 50 rows.
	 */
	public void GRID_PAGEOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_PAGE binds a page of Detail1 rows. Empty.
	 */
	public void GRID_PAGEOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Reached from the UxGrid.DoubleClickGrid listener added in InitDelegate. The empty body means
	 * a double click does nothing defined here.
	 */
	public void GRID_PAGEOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Receives a SetColorEvent for cells of GRID_PAGE. An empty body leaves cell colors unchanged.
	 */
	public void GRID_PAGEOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for the selector column that setShowSelector(true) turns on in GRID_PAGE.
	 */
	public void GRID_PAGEOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * The Select listener on UxTabControl2 calls the inherited OnTabPageChanged, not this method.
	 */
	public void UxTabControl2OnTabPageChanged(com.extjs.gxt.ui.client.event.TabPanelEvent be){

	}

	/**
	 * Click hook for the candidate functions grid, whose rows come from Detail5.
	 */
	public void GRID_FAV_NOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_FAV_N, which pages its table at 50 rows.
	 */
	public void GRID_FAV_NOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_FAV_N binds a page of Detail5 rows. Empty.
	 */
	public void GRID_FAV_NOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_FAV_N. Empty.
	 */
	public void GRID_FAV_NOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_FAV_N. An empty body leaves colors unchanged.
	 */
	public void GRID_FAV_NOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_FAV_N's selector column.
	 */
	public void GRID_FAV_NOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * Value hook for the function-type filter combo, which has data source none and no field name.
	 */
	public void txtFavTypeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the function name filter, which is also unbound.
	 */
	public void txtFavNameOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the function code filter.
	 */
	public void txtFavCodeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Runs when 开始查询 on the functions tab is clicked, through the Select listener in InitDelegate.
	 * Empty.
	 */
	public void btnFavOnButtonClick(){

	}

	/**
	 * Runs when 重置条件 on the functions tab is clicked. Empty, so the filter fields keep their
	 * values.
	 */
	public void btnFavResetOnButtonClick(){

	}

	/**
	 * Runs when the '>' arrow of the functions tab is clicked. Empty.
	 */
	public void btnFavDelOnButtonClick(){

	}

	/**
	 * Runs when the '<' arrow of the functions tab is clicked. Empty.
	 */
	public void btnFavAddOnButtonClick(){

	}

	/**
	 * Click hook for the chosen functions grid, whose rows come from Detail2.
	 */
	public void GRID_FAV_YOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_FAV_Y.
	 */
	public void GRID_FAV_YOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_FAV_Y binds a page of Detail2 rows. Empty.
	 */
	public void GRID_FAV_YOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_FAV_Y. Empty.
	 */
	public void GRID_FAV_YOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_FAV_Y.
	 */
	public void GRID_FAV_YOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_FAV_Y's selector column.
	 */
	public void GRID_FAV_YOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * ButtonEvent form of the TB2 hook. The listeners in InitDelegate call the String form
	 * instead, with "down" or "up".
	 */
	public void TB2OnToolButtonClick(com.extjs.gxt.ui.client.event.ButtonEvent be){

	}

	/**
	 * Click hook for the candidate plugins grid, whose rows come from Detail6.
	 */
	public void GRID_PLU_NOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_PLU_N.
	 */
	public void GRID_PLU_NOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_PLU_N binds a page of Detail6 rows. Empty.
	 */
	public void GRID_PLU_NOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_PLU_N. Empty.
	 */
	public void GRID_PLU_NOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_PLU_N.
	 */
	public void GRID_PLU_NOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_PLU_N's selector column.
	 */
	public void GRID_PLU_NOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * Runs when 开始查询 on the plugins tab is clicked. Empty.
	 */
	public void btnPluOnButtonClick(){

	}

	/**
	 * Runs when 重置条件 on the plugins tab is clicked. Empty.
	 */
	public void btnPluResetOnButtonClick(){

	}

	/**
	 * Value hook for the plugin code filter.
	 */
	public void txtPluCodeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the plugin-type combo, whose REST flag is set to true before registration.
	 */
	public void txtPluTypeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the plugin name filter.
	 */
	public void txtPluNameOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Runs when the '>' arrow of the plugins tab is clicked. Empty.
	 */
	public void btnPluDelOnButtonClick(){

	}

	/**
	 * Runs when the '<' arrow of the plugins tab is clicked. Empty.
	 */
	public void btnPluAddOnButtonClick(){

	}

	/**
	 * Click hook for the chosen plugins grid, whose rows carry the XPOINT and YPOINT codes of
	 * Detail3.
	 */
	public void GRID_PLU_YOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_PLU_Y.
	 */
	public void GRID_PLU_YOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_PLU_Y binds a page of Detail3 rows. Empty.
	 */
	public void GRID_PLU_YOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_PLU_Y. Empty.
	 */
	public void GRID_PLU_YOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_PLU_Y.
	 */
	public void GRID_PLU_YOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_PLU_Y's selector column.
	 */
	public void GRID_PLU_YOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * Click hook for the candidate roles grid, whose rows come from Detail7.
	 */
	public void GRID_ROLE_NOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_ROLE_N.
	 */
	public void GRID_ROLE_NOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_ROLE_N binds a page of Detail7 rows. Empty.
	 */
	public void GRID_ROLE_NOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_ROLE_N. Empty.
	 */
	public void GRID_ROLE_NOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_ROLE_N.
	 */
	public void GRID_ROLE_NOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_ROLE_N's selector column.
	 */
	public void GRID_ROLE_NOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * Runs when 开始查询 on the roles tab is clicked. Empty.
	 */
	public void btnRolOnButtonClick(){

	}

	/**
	 * Runs when 重置条件 on the roles tab is clicked. Empty.
	 */
	public void btnRolResetOnButtonClick(){

	}

	/**
	 * Value hook for the role name filter.
	 */
	public void txtRolNameOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the role-type combo, which reads dictionary key ROLETYPE.
	 */
	public void txtRolTypeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the role code filter.
	 */
	public void txtRolCodeOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Runs when the '>' arrow of the roles tab is clicked. Empty.
	 */
	public void btnRoleDelOnButtonClick(){

	}

	/**
	 * Runs when the '<' arrow of the roles tab is clicked. Empty.
	 */
	public void btnRoleAddOnButtonClick(){

	}

	/**
	 * Click hook for the chosen roles grid, whose rows come from Detail4.
	 */
	public void GRID_ROLE_YOnClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Page-change hook for GRID_ROLE_Y.
	 */
	public void GRID_ROLE_YOnChangeGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Hook for after GRID_ROLE_Y binds a page of Detail4 rows. Empty.
	 */
	public void GRID_ROLE_YOnAfterBindGridPage(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Double-click hook for GRID_ROLE_Y. Empty.
	 */
	public void GRID_ROLE_YOnDoubleClickGrid(com.extjs.gxt.ui.client.event.BaseEvent be){

	}

	/**
	 * Cell color hook for GRID_ROLE_Y.
	 */
	public void GRID_ROLE_YOnGetCellColor(SetColorEvent be){

	}

	/**
	 * Check hook for GRID_ROLE_Y's selector column.
	 */
	public void GRID_ROLE_YOnRowCheckSelected(com.calnotor.congou.client.data.CheckedEvent be){

	}

	/**
	 * Value hook for the asterisk label beside the group combo. The label has data source none.
	 */
	public void UxLabel20OnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the asterisk label beside the name field.
	 */
	public void UxLabel21OnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the asterisk label beside the code field.
	 */
	public void UxLabel22OnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the group combo bound to mainpagegroupid of detail1.
	 */
	public void dcmbMAINPAGEGROUPIDOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the description field bound to mainpagedesc.
	 */
	public void txtMAINPAGEDESCOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the short-name field bound to mainpagesname.
	 */
	public void txtMAINPAGESNAMEOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the short-code field bound to mainpagescode.
	 */
	public void txtMAINPAGESCODEOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the name field bound to mainpagename.
	 */
	public void txtMAINPAGENAMEOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * Value hook for the code field bound to mainpagecode.
	 */
	public void txtMAINPAGECODEOnValueChanged(com.calnotor.congou.client.data.ValueChangedEvent be){

	}

	/**
	 * ButtonEvent form of the TB1 hook. The TB1 listeners in InitDelegate call the String form
	 * instead.
	 */
	public void TB1OnToolButtonClick(com.extjs.gxt.ui.client.event.ButtonEvent be){

	}

    /**
     * Defines the template table from inline JSON and registers it as Detail1, the source for
     * GRID_PAGE and the header form.
     */
    public void InitTable0()
    {       
           // The head names portal.mainpage and the tag MAINPAGE. Each body entry starts with a
           // column name, a type and a caption. MAINPAGEGROUPID embeds its own dictionary
           // settings, and ENTID carries $entid().
           jsonTable = "{\"head\":[\"portal.mainpage\",\"portal.mainpage\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"MAINPAGE\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MAINPAGEID\",\"string\",\"主页模板代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGECODE\",\"string\",\"主页模板编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGENAME\",\"string\",\"主页模板名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGESCODE\",\"string\",\"主页模板简码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGESNAME\",\"string\",\"主页模板简称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGEDESC\",\"string\",\"主页模板描述\",\"true\",\"240\",\"254\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGEGROUPID\",\"string\",\"主页模板分组\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"MAINPAGEGROUP\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          // Builds the client table with the 50-row page size. It reads jsonTable, which the line
          // above has just set.
          DataTableClient table0 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail1, matching the detail1 source of GRID_PAGE and of the header
          // fields.
          this.setTableNormal("Detail1",table0);
    }
    /**
     * Defines the chosen-functions table and registers it as Detail2, the source for GRID_FAV_Y.
     */
    public void InitTable1()
    {       
           // Nine columns. RESKEYWORD carries FAVORITE in the same entry where the plugin and role
           // tables carry PLUGIN and ROLE. SORTNO is typed int.
           jsonTable = "{\"head\":[\"mainpageres\",\"mainpageres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"FAVORITERES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序\",\"false\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGEID\",\"string\",\"主页模板代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"FAVORITE\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          // Same page size as every other table.
          DataTableClient table1 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail2 for GRID_FAV_Y's detail2 source.
          this.setTableNormal("Detail2",table1);
    }
    /**
     * Defines the chosen-plugins table and registers it as Detail3, the source for GRID_PLU_Y.
     */
    public void InitTable2()
    {       
           // XPOINT and YPOINT are ComboBox columns whose options pair two-digit codes with
           // labels. For example, 23 is listed as 第2行第3列 for position and as 2行3列 for size.
           jsonTable = "{\"head\":[\"portal.mainpageres\",\"portal.mainpageres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"PLUGINRES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGEID\",\"string\",\"主页模板代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"PLUGIN\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"120\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"XPOINT\",\"string\",\"插件位置\",\"true\",\"128\",\"8\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"ComboBox\",\"[\\\"11=第1行第1列,\\\",\\\"12=第1行第2列,\\\",\\\"13=第1行第3列,\\\",\\\"14=第1行第4列,\\\",\\\"21=第2行第1列,\\\",\\\"22=第2行第2列,\\\",\\\"23=第2行第3列,\\\",\\\"24=第2行第4列,\\\",\\\"31=第3行第1列,\\\",\\\"32=第3行第2列,\\\",\\\"33=第3行第3列,\\\",\\\"34=第3行第4列,\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"YPOINT\",\"string\",\"插件大小\",\"true\",\"128\",\"8\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"ComboBox\",\"[\\\"11=1行1列,\\\",\\\"12=1行2列,\\\",\\\"13=1行3列,\\\",\\\"14=1行4列,\\\",\\\"21=2行1列,\\\",\\\"22=2行2列,\\\",\\\"23=2行3列,\\\",\\\"24=2行4列,\\\",\\\"31=3行1列,\\\",\\\"32=3行2列,\\\",\\\"33=3行3列,\\\",\\\"34=3行4列,\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          DataTableClient table2 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail3 for GRID_PLU_Y.
          this.setTableNormal("Detail3",table2);
    }
    /**
     * Defines the chosen-roles table and registers it as Detail4, the source for GRID_ROLE_Y.
     */
    public void InitTable3()
    {       
           // RESKEYWORD carries ROLE, and ROLEID, ROLECODE and ROLENAME replace the module columns
           // of the other two resource tables.
           jsonTable = "{\"head\":[\"portal.mainpageres\",\"portal.mainpageres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"ROLERES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MAINPAGEID\",\"string\",\"主页代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"ROLE\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"角色代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          DataTableClient table3 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail4 for GRID_ROLE_Y.
          this.setTableNormal("Detail4",table3);
    }
    /**
     * Defines the candidate-functions table and registers it as Detail5, the source for
     * GRID_FAV_N.
     */
    public void InitTable4()
    {       
           // Three columns read from portal.module. The head tag FAVORITERES_LIST is the only
           // difference from the Detail6 definition.
           jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail5\",\"FAVORITERES_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          DataTableClient table4 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail5 for GRID_FAV_N.
          this.setTableNormal("Detail5",table4);
    }
    /**
     * Defines the candidate-plugins table and registers it as Detail6, the source for GRID_PLU_N.
     */
    public void InitTable5()
    {       
           // Same module columns as Detail5, tagged PLUGINRES_LIST.
           jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail6\",\"PLUGINRES_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          DataTableClient table5 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail6 for GRID_PLU_N.
          this.setTableNormal("Detail6",table5);
    }
    /**
     * Defines the candidate-roles table and registers it as Detail7, the source for GRID_ROLE_N.
     */
    public void InitTable6()
    {       
           // Three role columns from portal.roles, matching the role columns of Detail4. After
           // this assignment, jsonTable keeps this definition.
           jsonTable = "{\"head\":[\"portal.roles\",\"portal.roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail7\",\"ROLERES_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
          DataTableClient table6 = DataTableClient.createNormal(jsonTable,this.getPageSize());
          // Registered as Detail7 for GRID_ROLE_N.
          this.setTableNormal("Detail7",table6);
    }
	

    /**
     * Receives add, edit, repeal, save, delete, copy or exit from the TB1 listeners; the module-ID
     * button goes to buttonClick instead. Empty.
     */
    public void TB1OnToolButtonClick(String funcType){

    }

    /**
     * Receives "down" from TB2_1 or "up" from TB2_2. Empty.
     */
    public void TB2OnToolButtonClick(String funcType){

    }


    /**
     * Attaches one new listener per control. Calling it a second time would add a second set, so
     * each click would run its hook twice.
     */
    public void InitDelegate()
    {
                 
         // 新增 button: passes "add", the same value stored as its functype.
         TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("add");
             }
         });

         
         // 修改 button: passes "edit".
         TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("edit");
             }
         });

         
         // 撤销 button: passes "repeal".
         TB1_10.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("repeal");
             }
         });

         
         // 保存 button: passes "save".
         TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("save");
             }
         });

         
         // 删除 button: passes "delete".
         TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("delete");
             }
         });

         
         // 复制 button: passes "copy".
         TB1_11.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("copy");
             }
         });

         
         // 关闭 button: passes "exit". TB1_9 is missing from this list because its listener was
         // added in initComponent.
         TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB1OnToolButtonClick("exit");
             }
         });

         
        // UxButtons take their listener through addListener(Events.Select, ...) rather than
        // addSelectionListener. Either way, a click reaches the matching ...OnButtonClick hook.
        btnRoleAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnRoleAddOnButtonClick();
        }
        });
        
        // '>' arrow of the roles tab.
        btnRoleDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnRoleDelOnButtonClick();
        }
        });
        
        // Reset button of the roles filter.
        btnRolReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnRolResetOnButtonClick();
        }
        });
        
        // Query button of the roles filter.
        btnRol.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnRolOnButtonClick();
        }
        });
        
        // '<' arrow of the plugins tab.
        btnPluAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnPluAddOnButtonClick();
        }
        });
        
        // '>' arrow of the plugins tab.
        btnPluDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnPluDelOnButtonClick();
        }
        });
        
        // Reset button of the plugins filter.
        btnPluReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnPluResetOnButtonClick();
        }
        });
        
        // Query button of the plugins filter.
        btnPlu.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnPluOnButtonClick();
        }
        });
        
         // Move-down button: passes "down" to the String form of the TB2 hook.
         TB2_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB2OnToolButtonClick("down");
             }
         });

         
         // Move-up button: passes "up".
         TB2_2.addSelectionListener(new SelectionListener<ButtonEvent>(){
             public void componentSelected(ButtonEvent ce){
                 TB2OnToolButtonClick("up");
             }
         });

         
        // '<' arrow of the functions tab.
        btnFavAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnFavAddOnButtonClick();
        }
        });
        
        // '>' arrow of the functions tab.
        btnFavDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnFavDelOnButtonClick();
        }
        });
        
        // Reset button of the functions filter.
        btnFavReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnFavResetOnButtonClick();
        }
        });
        
        // Query button of the functions filter.
        btnFav.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
          public void componentSelected(ButtonEvent ce) {
            btnFavOnButtonClick();
        }
        });
        
        // Sub-tab changes are sent to the inherited OnTabPageChanged with the TabPanelEvent.
        UxTabControl2.addListener(Events.Select,
        new SelectionListener<TabPanelEvent>() {
          public void componentSelected(TabPanelEvent be) {
            OnTabPageChanged(be);
        }
        });
        
        // Uses the grid's own DoubleClickGrid event with a plain Listener<BaseEvent>, not a
        // selection listener.
        GRID_PAGE.addListener(UxGrid.DoubleClickGrid,new Listener<BaseEvent>(){
           public void handleEvent(BaseEvent be){
             GRID_PAGEOnDoubleClickGrid(be);
        }
        });
        
        // Top-level tab changes go to UxTabControl1OnTabPageChanged.
        UxTabControl1.addListener(Events.Select,
        new SelectionListener<TabPanelEvent>() {
          public void componentSelected(TabPanelEvent be) {
            UxTabControl1OnTabPageChanged(be);
        }
        });
        

    }

}
