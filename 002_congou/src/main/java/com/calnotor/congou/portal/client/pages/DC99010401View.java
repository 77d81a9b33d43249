/*
 * Builds the client page for module 99010401, a role maintenance screen. It has a toolbar, a
 * categorized role tree on the left, a role-information form along the top, and one tab holding a
 * grid of mutually exclusive roles beside a queryable grid of candidate roles, with two arrow
 * buttons between them. initComponent does everything in one pass: it sets page options and grid
 * column strings, creates and nests every widget, and registers them with ModulePageBase. It then
 * runs InitTable0–InitTable3 to describe four client tables and InitDelegate to route widget
 * events to the handler methods. Every handler method declared here has an empty body.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxComboBox;
import com.calnotor.congou.client.widget.UxContentPanel;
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
 * The widget fields are protected so that subclasses and the handler methods can reach them. They
 * stay null until initComponent runs, and nothing else in this class assigns them.
 */
public class DC99010401View extends ModulePageBase {
    /**
     * Outermost container, attached to getRootPanel() with a BorderLayout; every other widget on
     * the page sits in the tree of CENTER, NORTH and WEST regions that starts here.
     */
    protected LayoutContainer contentPanel;
    protected UxPanel UxPanel1;
    protected UxPanel UxPanel2;
    protected UxPanel UxPanel3;
    protected UxPanel UxPanel9;
    protected UxPanel UxPanel10;
    protected TabPanel UxTabControl1;
    protected TabItem XtraTabPage1;
    protected UxPanel UxPanel17;
    protected UxPanel UxPanel18;
    protected UxContentPanel UxContentPanel10;
    /**
     * Candidate-role grid, headed 待选角色, built from DetailGrid4InitColumns and bound to data source
     * detail4, so it shows rolecode and rolename. The two query fields and the Query and Reset
     * buttons sit in a strip above it.
     */
    protected UxGrid gridRoleQuery;
    protected UxPanel UxPanel19;
    protected UxButton btnReset;
    protected UxButton btnQuery;
    protected UxTextField txtQuyName;
    protected UxTextField txtQuyCode;
    protected UxPanel UxPanel16;
    protected UxButton btnDel;
    protected UxButton btnAdd;
    protected UxContentPanel UxContentPanel9;
    /**
     * Mutually exclusive role grid, headed 互斥角色, built from DetailGrid3InitColumns and bound to
     * data source detail3. It fills the 325 px WEST strip of the tab page, left of the arrow
     * buttons.
     */
    protected UxGrid gridRoleMutex;
    protected UxContentPanel UxContentPanel7;
    protected UxPanel UxPanel11;
    protected UxLabel UxLabel7;
    protected UxTextField txtTREELEVEL;
    protected UxLabel UxLabel6;
    protected UxLabel UxLabel5;
    protected UxComboBox cmbOrgtype;
    protected UxTextField textRoledesc;
    protected UxTextField textRolescode;
    protected UxTextField textRolesname;
    protected UxTextField textRolename;
    protected UxTextField textRolecode;
    protected UxComboBox cmbStatus;
    protected UxLabel UxLabel2;
    protected UxLabel UxLabel1;
    protected UxComboBox cmbRoletype;
    protected UxContentPanel UxContentPanel1;
    /**
     * Role tree in the 260 px WEST region of UxPanel2; InitDelegate connects its ClickNode event
     * to treeRoleOnClickNode.
     */
    protected UxTreeView treeRole;
    /**
     * Toolbar docked NORTH in UxPanel1 with a height of 25.
     */
    protected ToolBar TB1;
    /**
     * Each TB1 button stores a "functype" value. For TB1_4, TB1_6, TB1_7, TB1_8, TB1_9 and TB1_2,
     * InitDelegate passes the same string literally to TB1OnToolButtonClick(String). TB1_3 passes
     * "moduleid" to buttonClick instead.
     */
    protected Button TB1_4;
    protected Button TB1_6;
    protected Button TB1_7;
    protected Button TB1_8;
    protected Button TB1_9;
    protected Button TB1_2;
    protected Button TB1_3;
    /**
     * Scratch string shared by InitTable0–InitTable3: each one writes its table JSON here and
     * hands it straight to DataTableClient.createNormal. After initComponent, it still holds the
     * Detail4 text written last by InitTable3. Unlike the widget fields, it has package access.
     */
    String jsonTable;

    /**
     * Runs once to build the page, and its order matters. The module ID and the column strings are
     * set before the widgets that read them are constructed. Widgets exist before InitDelegate
     * dereferences them; called earlier, it would throw NullPointerException on the null fields.
     * Tables are registered with setTableNormal before the ReplaceDataSet step.
     */
    public void initComponent() {
        // getModuleID() is read back when TB1_3 is constructed near the end of this method, so the
        // ID must be set before that point.
        this.setModuleID("99010401");
        this.KeyFieldName = "";
        // This page size of 50 is the value InitTable0–InitTable3 pass to
        // DataTableClient.createNormal through getPageSize().
        this.setPageSize(50);
        this.setTabRight(7);
        this.setHandleTab(false);
        this.IsWizard = false;

        this.setLiveGridData(false);
        this.setCurrentSystemId("BUSINESS");

        // Pairs with the isOpenRest() checks at the end of this method, which guard both the
        // initGridLayout and ReplaceDataSet steps.
        this.setOpenRest(true);
        // This true does not last: setStartupOpenData(false) is called again after all widgets are
        // registered, and that later value is the one in place when isStartupOpenData() is tested
        // at the end.
        this.setStartupOpenData(true);

        // In each column string, cn is the lower-case field name of the matching table and cp its
        // caption. No master column list is defined, and KeyFieldName above is also empty.
        this.MasterInitColumns = "";
        // Sixteen columns, one per field of the Detail1 (ROLES) table in the same order. Nine of
        // these fields are also bound to editors in the role form.
        this.DetailGrid1InitColumns = "{columns:[{cn:\'roleid\',cp:\'角色代码\',wd:160,nu:\'0\'},{cn:\'rolecode\',cp:\'角色选择\',wd:96,nu:\'0\'},{cn:\'rolename\',cp:\'岗位角色\',wd:160,nu:\'0\'},{cn:\'roletypeid\',cp:\'角色类型\',wd:160,nu:\'0\'},{cn:\'orglevelid\',cp:\'组织层级\',wd:160,nu:\'0\'},{cn:\'rolescode\',cp:\'角色简码\',wd:96,nu:\'0\'},{cn:\'rolesname\',cp:\'角色简称\',wd:96,nu:\'0\'},{cn:\'roledesc\',cp:\'角色描述\',wd:2032,nu:\'0\'},{cn:\'note\',cp:\'备注\',wd:240,nu:\'0\'},{cn:\'status\',cp:\'状态\',wd:80,nu:\'0\'},{cn:\'parentid\',cp:\'上级代码\',wd:160,nu:\'0\'},{cn:\'entid\',cp:\'企业代码\',wd:160,nu:\'0\'},{cn:\'treelevel\',cp:\'层级\',wd:80,nu:\'0\'},{cn:\'spath\',cp:\'查询路经\',wd:800,nu:\'0\'},{cn:\'selfcode\',cp:\'本级编码\',wd:240,nu:\'0\'},{cn:\'sortno\',cp:\'排序号\',wd:80,nu:\'0\'}]}";
        // Ten columns that follow the ten Detail2 (ROLETREE) fields in the same order, NODETYPE
        // included.
        this.DetailGrid2InitColumns = "{columns:[{cn:\'roleid\',cp:\'角色代码\',wd:160,nu:\'1\'},{cn:\'rolename\',cp:\'岗位角色\',wd:160,nu:\'1\'},{cn:\'parentid\',cp:\'上级代码\',wd:160,nu:\'0\'},{cn:\'rolecode\',cp:\'角色选择\',wd:96,nu:\'1\'},{cn:\'nodetype\',cp:\'NODETYPE\',wd:160,nu:\'2\'},{cn:\'sortno\',cp:\'排序号\',wd:80,nu:\'2\'},{cn:\'treelevel\',cp:\'层级\',wd:80,nu:\'2\'},{cn:\'selfcode\',cp:\'本级编码\',wd:240,nu:\'2\'},{cn:\'spath\',cp:\'查询路经\',wd:800,nu:\'2\'},{cn:\'roletypeid\',cp:\'角色类型\',wd:160,nu:\'2\'}]}";
        // Grid3 and Grid4 are identical two-column lists (rolecode, rolename), so the mutex and
        // candidate grids show only code and name even though Detail3 has eight fields and Detail4
        // three. Both strings must be assigned before the UxGrid constructors that take them run
        // further down.
        this.DetailGrid3InitColumns = "{columns:[{cn:\'rolecode\',cp:\'角色编码\',wd:120,nu:\'0\'},{cn:\'rolename\',cp:\'角色名称\',wd:160,nu:\'0\'}]}";
        this.DetailGrid4InitColumns = "{columns:[{cn:\'rolecode\',cp:\'角色编码\',wd:120,nu:\'0\'},{cn:\'rolename\',cp:\'角色名称\',wd:160,nu:\'0\'}]}";
        // Lists for grids 5 to 10 are empty; no grid in this page is constructed from them.
        this.DetailGrid5InitColumns = "";
        this.DetailGrid6InitColumns = "";
        this.DetailGrid7InitColumns = "";
        this.DetailGrid8InitColumns = "";
        this.DetailGrid9InitColumns = "";
        this.DetailGrid10InitColumns = "";

        contentPanel = new LayoutContainer();
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        getRootPanel().add(contentPanel);
        // UxPanel1 through UxPanel10 form a chain of CENTER regions, each filling its parent. The
        // visible splits come only from the regions added to some of them later: the toolbar NORTH
        // of UxPanel1, the tree WEST of UxPanel2, and the role form NORTH of UxPanel10.
        UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(0);
        UxPanel1.setOrgWidth(1024);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());
        BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        contentPanel.add(UxPanel1, UxPanel1data);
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
        UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel1.add(UxPanel2, UxPanel2data);
        UxPanel3 = new UxPanel();
        UxPanel3.setId("UxPanel3");
        UxPanel3.setIsQueryPanel(false);
        UxPanel3.setTabIndex(1);
        // The 764 used from here inward equals the 1024 of the outer panels minus the 260 of the
        // WEST tree panel placed in UxPanel2 (1024 − 260 = 764).
        UxPanel3.setOrgWidth(764);
        UxPanel3.setSubWidgetAutoResize(false);
        UxPanel3.setScrollMode(Scroll.NONE);
        UxPanel3.setBorders(false);
        UxPanel3.setLayout(new BorderLayout());
        BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel2.add(UxPanel3, UxPanel3data);
        UxPanel9 = new UxPanel();
        UxPanel9.setId("UxPanel9");
        UxPanel9.setIsQueryPanel(false);
        UxPanel9.setTabIndex(1);
        UxPanel9.setOrgWidth(764);
        UxPanel9.setSubWidgetAutoResize(false);
        UxPanel9.setScrollMode(Scroll.NONE);
        UxPanel9.setBorders(false);
        UxPanel9.setLayout(new BorderLayout());
        BorderLayoutData UxPanel9data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel9data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel3.add(UxPanel9, UxPanel9data);
        UxPanel10 = new UxPanel();
        UxPanel10.setId("UxPanel10");
        UxPanel10.setIsQueryPanel(false);
        UxPanel10.setTabIndex(2);
        UxPanel10.setOrgWidth(764);
        UxPanel10.setSubWidgetAutoResize(false);
        UxPanel10.setScrollMode(Scroll.NONE);
        UxPanel10.setBorders(false);
        UxPanel10.setLayout(new BorderLayout());
        BorderLayoutData UxPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel10data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel9.add(UxPanel10, UxPanel10data);
        // Plain tab panel with a border, tabs on top and no body border. InitDelegate sends its
        // Select event to the inherited OnTabPageChanged.
        UxTabControl1 = new TabPanel();
        UxTabControl1.setId("UxTabControl1");
        UxTabControl1.setTabIndex(2);
        UxTabControl1.setPlain(true);
        UxTabControl1.setBorders(true);
        UxTabControl1.setTabPosition(TabPosition.TOP);
        UxTabControl1.setBodyBorder(false);
        BorderLayoutData UxTabControl1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel10.add(UxTabControl1, UxTabControl1data);
        // The single tab page, captioned 角色配置 (role configuration), whose BorderLayout hosts
        // UxPanel17.
        XtraTabPage1 = new TabItem();
        XtraTabPage1.setId("XtraTabPage1");
        XtraTabPage1.setText("角色配置");
        XtraTabPage1.setTabIndex(0);
        XtraTabPage1.addStyleName("pad-text");
        XtraTabPage1.setIconStyle("page");
        XtraTabPage1.setLayout(new BorderLayout());
        UxTabControl1.add(XtraTabPage1);
        // Tab page body: UxContentPanel9 takes a 325 px WEST strip for the mutex grid, and
        // UxPanel18 fills the remaining CENTER area.
        UxPanel17 = new UxPanel();
        UxPanel17.setId("UxPanel17");
        UxPanel17.setIsQueryPanel(false);
        UxPanel17.setTabIndex(3);
        UxPanel17.setOrgWidth(755);
        UxPanel17.setSubWidgetAutoResize(false);
        UxPanel17.setScrollMode(Scroll.NONE);
        UxPanel17.setBorders(false);
        UxPanel17.setLayout(new BorderLayout());
        BorderLayoutData UxPanel17data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel17data.setMargins(new Margins(0, 0, 0, 0));
        XtraTabPage1.add(UxPanel17, UxPanel17data);
        UxPanel18 = new UxPanel();
        UxPanel18.setId("UxPanel18");
        UxPanel18.setIsQueryPanel(false);
        UxPanel18.setTabIndex(11);
        // −325 is the negative of the 325 px WEST width given to UxContentPanel9, which sits to
        // the left of this panel in UxPanel17.
        UxPanel18.setOrgWidth(-325);
        UxPanel18.setSubWidgetAutoResize(false);
        UxPanel18.setScrollMode(Scroll.NONE);
        UxPanel18.setBorders(false);
        UxPanel18.setLayout(new BorderLayout());
        BorderLayoutData UxPanel18data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel18data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel17.add(UxPanel18, UxPanel18data);
        // Titled 待选角色 (roles to choose from). It holds the query strip in the NORTH region and
        // gridRoleQuery in the CENTER.
        UxContentPanel10 = new UxContentPanel();
        UxContentPanel10.setId("UxContentPanel10");
        UxContentPanel10.setHeading("待选角色");
        UxContentPanel10.setIsQueryPanel(false);
        UxContentPanel10.setTabIndex(10);
        // −425 = −(325 + 100): the mutex strip plus the 100 px arrow-button strip UxPanel16, both
        // of which lie to the left of this panel.
        UxContentPanel10.setOrgWidth(-425);
        UxContentPanel10.setHeaderVisible(true);
        UxContentPanel10.setScrollMode(Scroll.NONE);
        UxContentPanel10.setBorders(false);
        UxContentPanel10.setCollapsible(false);
        UxContentPanel10.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
        UxContentPanel10data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel18.add(UxContentPanel10, UxContentPanel10data);
        // The constructor reads DetailGrid4InitColumns now, so the string must already be set;
        // assigning it after this line would leave the grid built from the field's earlier value.
        gridRoleQuery = new UxGrid(DetailGrid4InitColumns);
        gridRoleQuery.setId("gridRoleQuery");
        gridRoleQuery.setDataSource("detail4");
        gridRoleQuery.setShowRowNumber(true);
        gridRoleQuery.setShowSelector(true);
        gridRoleQuery.setDoubleClickShowEditForm(true);
        // Row numbers and a selector column are shown, and no row is selected automatically after
        // data is bound; gridRoleMutex uses the same settings.
        gridRoleQuery.setAutoSelectFirstRow(false);
        gridRoleQuery.setCanShowEditForm(false);
        gridRoleQuery.setTabIndex(12);
        gridRoleQuery.setDisableEditStatusColor(false);
        gridRoleQuery.setEventSelector(false);
        gridRoleQuery.setAggregationRow(false);
        BorderLayoutData gridRoleQuerydata = new BorderLayoutData(LayoutRegion.CENTER);
        gridRoleQuerydata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel10.add(gridRoleQuery, gridRoleQuerydata);
        UxPanel19 = new UxPanel();
        UxPanel19.setId("UxPanel19");
        UxPanel19.setIsQueryPanel(false);
        UxPanel19.setTabIndex(1);
        // Same −425 as UxContentPanel10, the container this strip is placed in.
        UxPanel19.setOrgWidth(-425);
        UxPanel19.setSubWidgetAutoResize(false);
        UxPanel19.setScrollMode(Scroll.NONE);
        UxPanel19.setBorders(false);
        UxPanel19.setLayout(new AbsoluteLayout());
        // NORTH strip of 60 px with absolute positioning. Two 24 px fields at y 5 and 31 end at
        // 55, inside the 60. setSplit(true) adds a splitter, so the user can drag the strip's
        // lower edge.
        BorderLayoutData UxPanel19data = new BorderLayoutData(LayoutRegion.NORTH, 60);
        UxPanel19data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel19data.setSplit(true);
        UxContentPanel10.add(UxPanel19, UxPanel19data);
        btnReset = new UxButton();
        btnReset.setId("btnReset");
        btnReset.setWidth(78);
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
        // Buttons start at x 249, just right of the 240 px query fields at x 3 (3 + 240 = 243,
        // leaving a 6 px gap). Query at y 3 lines up with the code field and Reset at y 30 with
        // the name field.
        UxPanel19.add(btnReset, new AbsoluteData(249, 30));
        btnQuery = new UxButton();
        btnQuery.setId("btnQuery");
        btnQuery.setWidth(78);
        btnQuery.setHeight(26);
        btnQuery.setCaption("开始查询");
        btnQuery.setToolTip("");
        btnQuery.setIconCls("");
        btnQuery.setButtonType("none");
        btnQuery.setLabelAlign("left");
        btnQuery.setLabelFontSize(13);
        btnQuery.setLabelColor("#000000");
        btnQuery.setLabelFontBold(false);
        btnQuery.setTabIndex(2);
        btnQuery.setBindRight(0);
        UxPanel19.add(btnQuery, new AbsoluteData(249, 3));
        // Query field for role name (角色名称), stacked under the code field at y 31.
        txtQuyName = new UxTextField();
        txtQuyName.setId("txtQuyName");
        txtQuyName.setWidth(240);
        txtQuyName.setHeight(24);
        txtQuyName.setFieldName("");
        // Field name empty and data source "none" on both query fields, unlike the form editors,
        // which each name a detail1 column.
        txtQuyName.setDataSource("none");
        txtQuyName.setCaption("角色名称：");
        txtQuyName.setLabelWidth(80);
        txtQuyName.setValue("");
        txtQuyName.setIsRequire(false);
        txtQuyName.setReadOnly(false);
        txtQuyName.setIsNumber(false);
        txtQuyName.setLabelIsVisible(true);
        txtQuyName.setLabelAlign("left");
        txtQuyName.setLabelFontSize(13);
        txtQuyName.setLabelColor("#000000");
        txtQuyName.setLabelFontBold(false);
        txtQuyName.setEditAlign("left");
        txtQuyName.setEditFontSize(13);
        txtQuyName.setEditColor("#000000");
        txtQuyName.setEditFontBold(false);
        txtQuyName.setInclude(false);
        txtQuyName.setTabIndex(1);
        txtQuyName.setIsPassword(false);
        UxPanel19.add(txtQuyName, new AbsoluteData(3, 31));
        txtQuyCode = new UxTextField();
        txtQuyCode.setId("txtQuyCode");
        txtQuyCode.setWidth(240);
        txtQuyCode.setHeight(24);
        txtQuyCode.setFieldName("");
        txtQuyCode.setDataSource("none");
        txtQuyCode.setCaption("角色编码：");
        txtQuyCode.setLabelWidth(80);
        txtQuyCode.setValue("");
        txtQuyCode.setIsRequire(false);
        txtQuyCode.setReadOnly(false);
        txtQuyCode.setIsNumber(false);
        txtQuyCode.setLabelIsVisible(true);
        txtQuyCode.setLabelAlign("left");
        txtQuyCode.setLabelFontSize(13);
        txtQuyCode.setLabelColor("#000000");
        txtQuyCode.setLabelFontBold(false);
        txtQuyCode.setEditAlign("left");
        txtQuyCode.setEditFontSize(13);
        txtQuyCode.setEditColor("#000000");
        txtQuyCode.setEditFontBold(false);
        txtQuyCode.setInclude(false);
        txtQuyCode.setTabIndex(0);
        txtQuyCode.setIsPassword(false);
        UxPanel19.add(txtQuyCode, new AbsoluteData(3, 5));
        // 100 px WEST strip between the mutex grid and the candidate grid. Its 80 px buttons at x
        // 10 leave 10 px on each side (10 + 80 + 10 = 100).
        UxPanel16 = new UxPanel();
        UxPanel16.setId("UxPanel16");
        UxPanel16.setIsQueryPanel(false);
        UxPanel16.setTabIndex(9);
        UxPanel16.setOrgWidth(100);
        UxPanel16.setSubWidgetAutoResize(true);
        UxPanel16.setScrollMode(Scroll.NONE);
        UxPanel16.setBorders(false);
        UxPanel16.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel16data = new BorderLayoutData(LayoutRegion.WEST, 100);
        UxPanel16data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel16data.setSplit(true);
        UxPanel18.add(UxPanel16, UxPanel16data);
        // btnDel shows ">", pointing toward the candidate grid on the right, and sits lower at y
        // 200. InitDelegate routes its Select event to btnDelOnButtonClick.
        btnDel = new UxButton();
        btnDel.setId("btnDel");
        btnDel.setWidth(80);
        btnDel.setHeight(30);
        btnDel.setCaption(">");
        btnDel.setToolTip("");
        btnDel.setIconCls("");
        btnDel.setButtonType("none");
        btnDel.setLabelAlign("left");
        btnDel.setLabelFontSize(13);
        btnDel.setLabelColor("#000000");
        btnDel.setLabelFontBold(false);
        btnDel.setTabIndex(6);
        btnDel.setBindRight(0);
        UxPanel16.add(btnDel, new AbsoluteData(10, 200));
        // btnAdd shows "<", pointing toward the mutex grid on the left, at y 120 above btnDel; its
        // click goes to btnAddOnButtonClick.
        btnAdd = new UxButton();
        btnAdd.setId("btnAdd");
        btnAdd.setWidth(80);
        btnAdd.setHeight(30);
        btnAdd.setCaption("<");
        btnAdd.setToolTip("");
        btnAdd.setIconCls("");
        btnAdd.setButtonType("none");
        btnAdd.setLabelAlign("left");
        btnAdd.setLabelFontSize(13);
        btnAdd.setLabelColor("#000000");
        btnAdd.setLabelFontBold(false);
        btnAdd.setTabIndex(5);
        btnAdd.setBindRight(0);
        UxPanel16.add(btnAdd, new AbsoluteData(10, 120));
        UxContentPanel9 = new UxContentPanel();
        UxContentPanel9.setId("UxContentPanel9");
        UxContentPanel9.setHeading("互斥角色");
        UxContentPanel9.setIsQueryPanel(false);
        UxContentPanel9.setTabIndex(10);
        UxContentPanel9.setOrgWidth(325);
        UxContentPanel9.setHeaderVisible(true);
        UxContentPanel9.setScrollMode(Scroll.NONE);
        UxContentPanel9.setBorders(false);
        UxContentPanel9.setCollapsible(false);
        UxContentPanel9.setLayout(new BorderLayout());
        // 325 is the width that the negative org widths of UxPanel18 (−325) and of
        // UxContentPanel10 and UxPanel19 (−425) take into account.
        BorderLayoutData UxContentPanel9data = new BorderLayoutData(LayoutRegion.WEST, 325);
        UxContentPanel9data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel17.add(UxContentPanel9, UxContentPanel9data);
        // Reads DetailGrid3InitColumns at construction, assigned near the top of this method.
        gridRoleMutex = new UxGrid(DetailGrid3InitColumns);
        gridRoleMutex.setId("gridRoleMutex");
        gridRoleMutex.setDataSource("detail3");
        gridRoleMutex.setShowRowNumber(true);
        gridRoleMutex.setShowSelector(true);
        gridRoleMutex.setDoubleClickShowEditForm(true);
        gridRoleMutex.setAutoSelectFirstRow(false);
        gridRoleMutex.setCanShowEditForm(false);
        gridRoleMutex.setTabIndex(1);
        gridRoleMutex.setDisableEditStatusColor(false);
        gridRoleMutex.setEventSelector(false);
        gridRoleMutex.setAggregationRow(false);
        BorderLayoutData gridRoleMutexdata = new BorderLayoutData(LayoutRegion.CENTER);
        gridRoleMutexdata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel9.add(gridRoleMutex, gridRoleMutexdata);
        UxContentPanel7 = new UxContentPanel();
        UxContentPanel7.setId("UxContentPanel7");
        UxContentPanel7.setHeading("角色信息");
        UxContentPanel7.setIsQueryPanel(false);
        UxContentPanel7.setTabIndex(1);
        UxContentPanel7.setOrgWidth(764);
        UxContentPanel7.setHeaderVisible(true);
        UxContentPanel7.setScrollMode(Scroll.NONE);
        UxContentPanel7.setBorders(false);
        UxContentPanel7.setCollapsible(false);
        UxContentPanel7.setLayout(new BorderLayout());
        // Role form panel, headed 角色信息 (role information): a 110 px NORTH region of UxPanel10
        // above the tab control, resizable through its splitter.
        BorderLayoutData UxContentPanel7data = new BorderLayoutData(LayoutRegion.NORTH, 110);
        UxContentPanel7data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel7data.setSplit(true);
        UxPanel10.add(UxContentPanel7, UxContentPanel7data);
        UxPanel11 = new UxPanel();
        UxPanel11.setId("UxPanel11");
        UxPanel11.setIsQueryPanel(false);
        UxPanel11.setTabIndex(1);
        UxPanel11.setOrgWidth(764);
        UxPanel11.setSubWidgetAutoResize(false);
        UxPanel11.setScrollMode(Scroll.NONE);
        UxPanel11.setBorders(false);
        // Absolute layout with three 240 px columns at x 13, 266 and 519 (step 253 = 240 + 13) and
        // rows at y 5, 31 and 57 (step 26 = 24 + 2). txtTREELEVEL sits at y 30, one pixel above
        // that second row.
        UxPanel11.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel11data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel11data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel7.add(UxPanel11, UxPanel11data);
        // Each red "*" label is 12 px wide and placed 12 px left of the editor it marks; for
        // example, x 507 sits just before cmbStatus at 519. The five labels mark role code, role
        // name, status, organization level and role type.
        UxLabel7 = new UxLabel();
        UxLabel7.setId("UxLabel7");
        UxLabel7.setWidth(12);
        UxLabel7.setHeight(24);
        UxLabel7.setFieldName("");
        UxLabel7.setDataSource("none");
        UxLabel7.setCaption("*");
        UxLabel7.setLabelAlign("center");
        UxLabel7.setLabelFontSize(13);
        UxLabel7.setLabelColor("#FF0000");
        UxLabel7.setLabelFontBold(false);
        UxLabel7.setTabIndex(43);
        UxLabel7.setBorders(false);
        UxPanel11.add(UxLabel7, new AbsoluteData(507, 5));
        txtTREELEVEL = new UxTextField();
        txtTREELEVEL.setId("txtTREELEVEL");
        txtTREELEVEL.setWidth(240);
        txtTREELEVEL.setHeight(24);
        // Each form editor's field name is the lower-case name of a Detail1 column paired with
        // data source detail1. Here that is treelevel, which the Detail1 JSON types as int.
        txtTREELEVEL.setFieldName("treelevel");
        txtTREELEVEL.setDataSource("detail1");
        txtTREELEVEL.setCaption("角色层级：");
        txtTREELEVEL.setLabelWidth(80);
        txtTREELEVEL.setValue("");
        txtTREELEVEL.setIsRequire(false);
        txtTREELEVEL.setReadOnly(false);
        txtTREELEVEL.setIsNumber(false);
        txtTREELEVEL.setLabelIsVisible(true);
        txtTREELEVEL.setLabelAlign("left");
        txtTREELEVEL.setLabelFontSize(13);
        txtTREELEVEL.setLabelColor("#000000");
        txtTREELEVEL.setLabelFontBold(false);
        txtTREELEVEL.setEditAlign("left");
        txtTREELEVEL.setEditFontSize(13);
        txtTREELEVEL.setEditColor("#000000");
        txtTREELEVEL.setEditFontBold(false);
        txtTREELEVEL.setInclude(false);
        txtTREELEVEL.setTabIndex(42);
        txtTREELEVEL.setIsPassword(false);
        UxPanel11.add(txtTREELEVEL, new AbsoluteData(519, 30));
        UxLabel6 = new UxLabel();
        UxLabel6.setId("UxLabel6");
        UxLabel6.setWidth(12);
        UxLabel6.setHeight(24);
        UxLabel6.setFieldName("");
        UxLabel6.setDataSource("none");
        UxLabel6.setCaption("*");
        UxLabel6.setLabelAlign("center");
        UxLabel6.setLabelFontSize(13);
        UxLabel6.setLabelColor("#FF0000");
        UxLabel6.setLabelFontBold(false);
        UxLabel6.setTabIndex(41);
        UxLabel6.setBorders(false);
        UxPanel11.add(UxLabel6, new AbsoluteData(1, 31));
        UxLabel5 = new UxLabel();
        UxLabel5.setId("UxLabel5");
        UxLabel5.setWidth(12);
        UxLabel5.setHeight(24);
        UxLabel5.setFieldName("");
        UxLabel5.setDataSource("none");
        UxLabel5.setCaption("*");
        UxLabel5.setLabelAlign("center");
        UxLabel5.setLabelFontSize(13);
        UxLabel5.setLabelColor("#FF0000");
        UxLabel5.setLabelFontBold(false);
        UxLabel5.setTabIndex(40);
        UxLabel5.setBorders(false);
        UxPanel11.add(UxLabel5, new AbsoluteData(254, 31));
        // Bound to orglevelid with an empty option list here. The ORGLEVELID entry of the Detail1
        // JSON describes a DBComboBox with RestURL runtime.generic.getDictInfo and KeyName
        // ORGLEVEL.
        cmbOrgtype = new UxComboBox();
        cmbOrgtype.setId("cmbOrgtype");
        cmbOrgtype.setWidth(240);
        cmbOrgtype.setHeight(24);
        cmbOrgtype.setFieldName("orglevelid");
        cmbOrgtype.setDataSource("detail1");
        cmbOrgtype.setCaption("组织层级：");
        cmbOrgtype.setLabelWidth(80);
        cmbOrgtype.setValue("");
        cmbOrgtype.setIsRequire(false);
        cmbOrgtype.setReadOnly(false);
        cmbOrgtype.setLabelIsVisible(true);
        cmbOrgtype.setOptionValues("");
        cmbOrgtype.setIsSheetList(false);
        cmbOrgtype.setLabelAlign("left");
        cmbOrgtype.setLabelFontSize(13);
        cmbOrgtype.setLabelColor("#000000");
        cmbOrgtype.setLabelFontBold(false);
        cmbOrgtype.setEditAlign("left");
        cmbOrgtype.setEditFontSize(13);
        cmbOrgtype.setEditColor("#000000");
        cmbOrgtype.setEditFontBold(false);
        cmbOrgtype.setAfterLoadSetFirstValue(false);
        cmbOrgtype.setInclude(false);
        cmbOrgtype.setEditable(false);
        cmbOrgtype.setForceSelection(true);
        cmbOrgtype.setTabIndex(39);
        UxPanel11.add(cmbOrgtype, new AbsoluteData(13, 31));
        textRoledesc = new UxTextField();
        textRoledesc.setId("textRoledesc");
        textRoledesc.setWidth(240);
        textRoledesc.setHeight(24);
        textRoledesc.setFieldName("roledesc");
        textRoledesc.setDataSource("detail1");
        textRoledesc.setCaption("角色描述：");
        textRoledesc.setLabelWidth(80);
        textRoledesc.setValue("");
        textRoledesc.setIsRequire(false);
        textRoledesc.setReadOnly(false);
        textRoledesc.setIsNumber(false);
        textRoledesc.setLabelIsVisible(true);
        textRoledesc.setLabelAlign("left");
        textRoledesc.setLabelFontSize(13);
        textRoledesc.setLabelColor("#000000");
        textRoledesc.setLabelFontBold(false);
        textRoledesc.setEditAlign("left");
        textRoledesc.setEditFontSize(13);
        textRoledesc.setEditColor("#000000");
        textRoledesc.setEditFontBold(false);
        textRoledesc.setInclude(false);
        textRoledesc.setTabIndex(2);
        textRoledesc.setIsPassword(false);
        UxPanel11.add(textRoledesc, new AbsoluteData(519, 57));
        textRolescode = new UxTextField();
        textRolescode.setId("textRolescode");
        textRolescode.setWidth(240);
        textRolescode.setHeight(24);
        textRolescode.setFieldName("rolescode");
        textRolescode.setDataSource("detail1");
        textRolescode.setCaption("角色简码：");
        textRolescode.setLabelWidth(80);
        textRolescode.setValue("");
        textRolescode.setIsRequire(false);
        textRolescode.setReadOnly(false);
        textRolescode.setIsNumber(false);
        textRolescode.setLabelIsVisible(true);
        textRolescode.setLabelAlign("left");
        textRolescode.setLabelFontSize(13);
        textRolescode.setLabelColor("#000000");
        textRolescode.setLabelFontBold(false);
        textRolescode.setEditAlign("left");
        textRolescode.setEditFontSize(13);
        textRolescode.setEditColor("#000000");
        textRolescode.setEditFontBold(false);
        textRolescode.setInclude(false);
        textRolescode.setTabIndex(2);
        textRolescode.setIsPassword(false);
        UxPanel11.add(textRolescode, new AbsoluteData(13, 57));
        textRolesname = new UxTextField();
        textRolesname.setId("textRolesname");
        textRolesname.setWidth(240);
        textRolesname.setHeight(24);
        textRolesname.setFieldName("rolesname");
        textRolesname.setDataSource("detail1");
        textRolesname.setCaption("角色简称：");
        textRolesname.setLabelWidth(80);
        textRolesname.setValue("");
        textRolesname.setIsRequire(false);
        textRolesname.setReadOnly(false);
        textRolesname.setIsNumber(false);
        textRolesname.setLabelIsVisible(true);
        textRolesname.setLabelAlign("left");
        textRolesname.setLabelFontSize(13);
        textRolesname.setLabelColor("#000000");
        textRolesname.setLabelFontBold(false);
        textRolesname.setEditAlign("left");
        textRolesname.setEditFontSize(13);
        textRolesname.setEditColor("#000000");
        textRolesname.setEditFontBold(false);
        textRolesname.setInclude(false);
        textRolesname.setTabIndex(2);
        textRolesname.setIsPassword(false);
        UxPanel11.add(textRolesname, new AbsoluteData(266, 57));
        textRolename = new UxTextField();
        textRolename.setId("textRolename");
        textRolename.setWidth(240);
        textRolename.setHeight(24);
        textRolename.setFieldName("rolename");
        textRolename.setDataSource("detail1");
        textRolename.setCaption("角色名称：");
        textRolename.setLabelWidth(80);
        textRolename.setValue("");
        textRolename.setIsRequire(false);
        textRolename.setReadOnly(false);
        textRolename.setIsNumber(false);
        textRolename.setLabelIsVisible(true);
        textRolename.setLabelAlign("left");
        textRolename.setLabelFontSize(13);
        textRolename.setLabelColor("#000000");
        textRolename.setLabelFontBold(false);
        textRolename.setEditAlign("left");
        textRolename.setEditFontSize(13);
        textRolename.setEditColor("#000000");
        textRolename.setEditFontBold(false);
        textRolename.setInclude(false);
        textRolename.setTabIndex(2);
        textRolename.setIsPassword(false);
        UxPanel11.add(textRolename, new AbsoluteData(266, 5));
        textRolecode = new UxTextField();
        textRolecode.setId("textRolecode");
        textRolecode.setWidth(240);
        textRolecode.setHeight(24);
        textRolecode.setFieldName("rolecode");
        textRolecode.setDataSource("detail1");
        textRolecode.setCaption("角色编码：");
        textRolecode.setLabelWidth(80);
        textRolecode.setValue("");
        textRolecode.setIsRequire(false);
        textRolecode.setReadOnly(false);
        textRolecode.setIsNumber(false);
        textRolecode.setLabelIsVisible(true);
        textRolecode.setLabelAlign("left");
        textRolecode.setLabelFontSize(13);
        textRolecode.setLabelColor("#000000");
        textRolecode.setLabelFontBold(false);
        textRolecode.setEditAlign("left");
        textRolecode.setEditFontSize(13);
        textRolecode.setEditColor("#000000");
        textRolecode.setEditFontBold(false);
        textRolecode.setInclude(false);
        textRolecode.setTabIndex(2);
        textRolecode.setIsPassword(false);
        UxPanel11.add(textRolecode, new AbsoluteData(13, 5));
        cmbStatus = new UxComboBox();
        cmbStatus.setId("cmbStatus");
        cmbStatus.setWidth(240);
        cmbStatus.setHeight(24);
        cmbStatus.setFieldName("status");
        cmbStatus.setDataSource("detail1");
        cmbStatus.setCaption("角色状态：");
        cmbStatus.setLabelWidth(80);
        cmbStatus.setValue("");
        cmbStatus.setIsRequire(false);
        cmbStatus.setReadOnly(false);
        cmbStatus.setLabelIsVisible(true);
        // Two fixed choices written as [value, text] pairs: '0' shown as 有效 (active) and 'S' as 停用
        // (disabled). The STATUS entry in the Detail1 JSON lists the same pair as "0=有效" and
        // "S=停用".
        cmbStatus.setOptionValues("['0','有效'],['S','停用']");
        cmbStatus.setIsSheetList(false);
        cmbStatus.setLabelAlign("left");
        cmbStatus.setLabelFontSize(13);
        cmbStatus.setLabelColor("#000000");
        cmbStatus.setLabelFontBold(false);
        cmbStatus.setEditAlign("left");
        cmbStatus.setEditFontSize(13);
        cmbStatus.setEditColor("#000000");
        cmbStatus.setEditFontBold(false);
        cmbStatus.setAfterLoadSetFirstValue(false);
        cmbStatus.setInclude(false);
        cmbStatus.setEditable(false);
        cmbStatus.setForceSelection(true);
        cmbStatus.setTabIndex(38);
        UxPanel11.add(cmbStatus, new AbsoluteData(519, 5));
        UxLabel2 = new UxLabel();
        UxLabel2.setId("UxLabel2");
        UxLabel2.setWidth(12);
        UxLabel2.setHeight(24);
        UxLabel2.setFieldName("");
        UxLabel2.setDataSource("none");
        UxLabel2.setCaption("*");
        UxLabel2.setLabelAlign("center");
        UxLabel2.setLabelFontSize(13);
        UxLabel2.setLabelColor("#FF0000");
        UxLabel2.setLabelFontBold(false);
        UxLabel2.setTabIndex(35);
        UxLabel2.setBorders(false);
        UxPanel11.add(UxLabel2, new AbsoluteData(254, 5));
        UxLabel1 = new UxLabel();
        UxLabel1.setId("UxLabel1");
        UxLabel1.setWidth(12);
        UxLabel1.setHeight(24);
        UxLabel1.setFieldName("");
        UxLabel1.setDataSource("none");
        UxLabel1.setCaption("*");
        UxLabel1.setLabelAlign("center");
        UxLabel1.setLabelFontSize(13);
        UxLabel1.setLabelColor("#FF0000");
        UxLabel1.setLabelFontBold(false);
        UxLabel1.setTabIndex(34);
        UxLabel1.setBorders(false);
        UxPanel11.add(UxLabel1, new AbsoluteData(1, 5));
        cmbRoletype = new UxComboBox();
        cmbRoletype.setId("cmbRoletype");
        cmbRoletype.setWidth(240);
        cmbRoletype.setHeight(24);
        cmbRoletype.setFieldName("roletypeid");
        cmbRoletype.setDataSource("detail1");
        cmbRoletype.setCaption("角色类型：");
        cmbRoletype.setLabelWidth(80);
        cmbRoletype.setValue("");
        cmbRoletype.setIsRequire(false);
        cmbRoletype.setReadOnly(false);
        cmbRoletype.setLabelIsVisible(true);
        // Option list left empty, like cmbOrgtype. The ROLETYPEID entry of the Detail1 JSON names
        // the same RestURL with KeyName ROLETYPE.
        cmbRoletype.setOptionValues("");
        cmbRoletype.setIsSheetList(false);
        cmbRoletype.setLabelAlign("left");
        cmbRoletype.setLabelFontSize(13);
        cmbRoletype.setLabelColor("#000000");
        cmbRoletype.setLabelFontBold(false);
        cmbRoletype.setEditAlign("left");
        cmbRoletype.setEditFontSize(13);
        cmbRoletype.setEditColor("#000000");
        cmbRoletype.setEditFontBold(false);
        cmbRoletype.setAfterLoadSetFirstValue(false);
        cmbRoletype.setInclude(false);
        cmbRoletype.setEditable(false);
        cmbRoletype.setForceSelection(true);
        cmbRoletype.setTabIndex(33);
        UxPanel11.add(cmbRoletype, new AbsoluteData(266, 31));
        // Tree panel headed 分类角色 (categorized roles), placed WEST in UxPanel2 at 260 px with a
        // splitter, beside the chain that holds the form and the tab.
        UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        UxContentPanel1.setHeading("分类角色");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(260);
        UxContentPanel1.setHeaderVisible(true);
        UxContentPanel1.setScrollMode(Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 260);
        UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1data.setSplit(true);
        UxPanel2.add(UxContentPanel1, UxContentPanel1data);
        // The root node is captioned 分类角色树; checkboxes are turned off, and the URL, post data and
        // key name are all set to empty strings.
        treeRole = new UxTreeView(false);
        treeRole.setId("treeRole");
        treeRole.setShowCheckBox(false);
        treeRole.setRootName("分类角色树");
        treeRole.setFullExpand(true);
        treeRole.setOnlyLeafShowCheckBox(true);
        treeRole.setTabIndex(1);
        treeRole.setInitValueUrl("");
        treeRole.setInitPostData("");
        treeRole.setKeyName("");
        treeRole.setDblClkExpand(true);
        treeRole.setInitRest(false);
        BorderLayoutData treeRoledata = new BorderLayoutData(LayoutRegion.CENTER);
        treeRoledata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1.add(treeRole, treeRoledata);
        // Every toolbar button stores its action under the "functype" data key.
        TB1 = new ToolBar();
        TB1_4 = new Button("新增");
        TB1_4.setIconStyle("portal_add");
        TB1_4.setToolTip("新增角色");
        TB1_4.setData("functype", "add");
        TB1.add(TB1_4);
        TB1_6 = new Button("修改");
        TB1_6.setIconStyle("portal_edit");
        TB1_6.setToolTip("修改角色");
        TB1_6.setData("functype", "edit");
        TB1.add(TB1_6);
        TB1_7 = new Button("撤销");
        TB1_7.setIconStyle("portal_repeal");
        TB1_7.setToolTip("撤销变更");
        TB1_7.setData("functype", "repeal");
        TB1.add(TB1_7);
        TB1_8 = new Button("保存");
        TB1_8.setIconStyle("portal_save");
        TB1_8.setToolTip("保存角色");
        TB1_8.setData("functype", "save");
        TB1.add(TB1_8);
        // Separators divide the toolbar into groups: add/edit/undo/save, then delete, then close.
        TB1.add(new SeparatorToolItem());
        TB1_9 = new Button("删除");
        TB1_9.setIconStyle("portal_delete");
        TB1_9.setToolTip("删除角色");
        TB1_9.setData("functype", "delete");
        TB1.add(TB1_9);
        TB1.add(new SeparatorToolItem());
        TB1_2 = new Button("关闭");
        TB1_2.setIconStyle("portal_exit");
        TB1_2.setToolTip("关闭");
        TB1_2.setData("functype", "exit");
        TB1.add(TB1_2);
        // FillToolItem takes up the free space, pushing TB1_3 to the right end of the toolbar.
        TB1.add(new FillToolItem());
        // Built from getModuleID(), which is why setModuleID is called first in this method. This
        // is the one toolbar button whose listener is attached here rather than in InitDelegate.
        TB1_3 = new ToolBarButton(this.getModuleID(), 0);
        TB1_3.setIconStyle("");
        TB1_3.setToolTip("模块编号");
        TB1_3.setData("functype", "moduleid");
        // Sends "moduleid" to the inherited buttonClick rather than to
        // TB1OnToolButtonClick(String), which the other six toolbar buttons use.
        TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                buttonClick("moduleid");
            }
        });
        TB1.add(TB1_3);
        BorderLayoutData TB1data = new BorderLayoutData(LayoutRegion.NORTH, 25);
        TB1data.setMargins(new Margins(0, 0, 0, 0));
        // Docking TB1 NORTH in UxPanel1 makes the toolbar span the full width above both the tree
        // and the role form, since everything else sits in UxPanel1's CENTER.
        UxPanel1.add(TB1, TB1data);
        UxPanel16.setSubWidgetAutoResize(true);
        // Hands every non-container widget to ModulePageBase: seven toolbar buttons through
        // addButton, editors, labels and the tree through addControl, both grids through addGrid,
        // and the four panel buttons through addUxButton.
        this.addButton(TB1_4);
        this.addButton(TB1_6);
        this.addButton(TB1_7);
        this.addButton(TB1_8);
        this.addButton(TB1_9);
        this.addButton(TB1_2);
        this.addButton(TB1_3);
        this.addControl(treeRole);
        this.addControl(cmbRoletype);
        this.addControl(UxLabel1);
        this.addControl(UxLabel2);
        this.addControl(cmbStatus);
        this.addControl(textRolecode);
        this.addControl(textRolename);
        this.addControl(textRolesname);
        this.addControl(textRolescode);
        this.addControl(textRoledesc);
        this.addControl(cmbOrgtype);
        this.addControl(UxLabel5);
        this.addControl(UxLabel6);
        this.addControl(txtTREELEVEL);
        this.addControl(UxLabel7);
        this.addGrid(gridRoleMutex);
        this.addUxButton(btnAdd);
        this.addUxButton(btnDel);
        // The query fields and panel buttons are registered here like the form editors, although
        // they carry data source "none".
        this.addControl(txtQuyCode);
        this.addControl(txtQuyName);
        this.addUxButton(btnQuery);
        this.addUxButton(btnReset);
        this.addGrid(gridRoleQuery);

        // Replaces the true set near the top of the method. As the later call, this false is the
        // value in place when the final GetDataSource check runs, unless initNormal or InitValues
        // change it in between.
        this.setStartupOpenData(false);
        // Post-check and post-delete options: both move on to the next sheet, and a check also
        // clears the current one.
        this.setServerImport(false);
        this.setAfterCheckSheetShowNextSheet(true);
        this.setAfterDeleteSheetShowNextSheet(true);
        this.setAfterCheckClearCurrentSheet(true);

        initNormal(); //非单据型的自定义初始化
        InitTable0(); //Detail1表的MetaData JSON初始化
        InitTable1(); //Detail2表的MetaData JSON初始化
        InitTable2(); //Detail3表的MetaData JSON初始化
        InitTable3(); //Detail4表的MetaData JSON初始化
        // Attaches listeners to widget fields; it only works here because every widget above has
        // already been assigned.
        InitDelegate(); //控件的委托事件初始化
        InitValues(); //初始化界面上的各种值
        // Both this step and ReplaceDataSet below depend on setOpenRest(true) from the top of this
        // method; the grid layout also needs PublicDefine.getOpenGridLayout() to be true.
        if (isOpenRest() && PublicDefine.getOpenGridLayout())
            initGridLayout(); //初始化网格布局
        if (isOpenRest())
            ReplaceDataSet(TableList2DataSet());//把所有的JSON转换后替换Mvc中的DataModel
        // This runs last, after tables, listeners and values are in place, so any data loaded here
        // has tables and grids to land in.
        if (isStartupOpenData()) GetDataSource("all", ""); //打开即初始化数据
    }

    /**
     * Called first in the startup sequence, before InitTable0–InitTable3, so code added here
     * cannot rely on Detail1–Detail4 being registered yet.
     */
    public void initNormal() {
    }

    public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
    }

    public void gridRoleQueryOnClickGrid(BaseEvent be) {
    }

    public void gridRoleQueryOnChangeGridPage(BaseEvent be) {
    }

    public void gridRoleQueryOnAfterBindGridPage(BaseEvent be) {
    }

    public void gridRoleQueryOnDoubleClickGrid(BaseEvent be) {
    }

    public void gridRoleQueryOnGetCellColor(SetColorEvent be) {
    }

    public void gridRoleQueryOnRowCheckSelected(CheckedEvent be) {
    }

    /**
     * Target of the Reset button's Select listener in InitDelegate; with an empty body, a click
     * leaves both query fields unchanged.
     */
    public void btnResetOnButtonClick() {
    }

    public void btnResetOnValueChanged(ValueChangedEvent e) {
    }

    /**
     * Target of the Query button's Select listener; with an empty body, pressing it loads nothing
     * into gridRoleQuery from this class.
     */
    public void btnQueryOnButtonClick() {
    }

    public void btnQueryOnValueChanged(ValueChangedEvent e) {
    }

    public void txtQuyNameOnValueChanged(ValueChangedEvent be) {
    }

    public void txtQuyCodeOnValueChanged(ValueChangedEvent be) {
    }

    /**
     * Target of the ">" button's Select listener; receives no event object, because the listener
     * drops the ButtonEvent.
     */
    public void btnDelOnButtonClick() {
    }

    public void btnDelOnValueChanged(ValueChangedEvent e) {
    }

    /**
     * Target of the "<" button's Select listener, with the same argument-free signature as
     * btnDelOnButtonClick.
     */
    public void btnAddOnButtonClick() {
    }

    public void btnAddOnValueChanged(ValueChangedEvent e) {
    }

    public void gridRoleMutexOnClickGrid(BaseEvent be) {
    }

    public void gridRoleMutexOnChangeGridPage(BaseEvent be) {
    }

    public void gridRoleMutexOnAfterBindGridPage(BaseEvent be) {
    }

    public void gridRoleMutexOnDoubleClickGrid(BaseEvent be) {
    }

    public void gridRoleMutexOnGetCellColor(SetColorEvent be) {
    }

    public void gridRoleMutexOnRowCheckSelected(CheckedEvent be) {
    }

    public void UxLabel7OnValueChanged(ValueChangedEvent be) {
    }

    public void txtTREELEVELOnValueChanged(ValueChangedEvent be) {
    }

    public void UxLabel6OnValueChanged(ValueChangedEvent be) {
    }

    public void UxLabel5OnValueChanged(ValueChangedEvent be) {
    }

    /**
     * Receives cmbOrgtype's ValueChangedEvent through the UxBaseEdit.ValueChanged listener in
     * InitDelegate.
     */
    public void cmbOrgtypeOnValueChanged(ValueChangedEvent be) {
    }

    public void textRoledescOnValueChanged(ValueChangedEvent be) {
    }

    public void textRolescodeOnValueChanged(ValueChangedEvent be) {
    }

    public void textRolesnameOnValueChanged(ValueChangedEvent be) {
    }

    public void textRolenameOnValueChanged(ValueChangedEvent be) {
    }

    public void textRolecodeOnValueChanged(ValueChangedEvent be) {
    }

    public void cmbStatusOnValueChanged(ValueChangedEvent be) {
    }

    public void UxLabel2OnValueChanged(ValueChangedEvent be) {
    }

    public void UxLabel1OnValueChanged(ValueChangedEvent be) {
    }

    /**
     * Receives cmbRoletype's ValueChangedEvent through InitDelegate, like the other role-form
     * editors wired there.
     */
    public void cmbRoletypeOnValueChanged(ValueChangedEvent be) {
    }

    /**
     * Receives the TreeInfoEvent forwarded unchanged from the tree's ClickNode listener; with an
     * empty body, clicking a node updates neither the form nor the grids here.
     */
    public void treeRoleOnClickNode(TreeInfoEvent be) {
    }

    public void treeRoleOnDoubleClickNode(TreeInfoEvent be) {
    }

    public void treeRoleOnAfterNodeChecked(TreeInfoEvent be) {
    }

    public void treeRoleOnAfterNodeUnChecked(TreeInfoEvent be) {
    }

    public void treeRoleOnValueChanged(ValueChangedEvent be) {
    }

    public void treeRoleOnAfterLoadTree(TreeInfoEvent be) {
    }

    /**
     * ButtonEvent overload. The toolbar listeners in InitDelegate call the String overload
     * declared further down instead.
     */
    public void TB1OnToolButtonClick(ButtonEvent be) {
    }

    /**
     * Registers the Detail1 (ROLES) table. The head array carries the table names: "Detail1" as
     * its eighth element matches the name passed to setTableNormal, and "ROLES" follows it. Each
     * body array describes one field, starting with the upper-case field name, its type and its
     * caption.
     */
    public void InitTable0() {
        // Sixteen fields in the order of DetailGrid1InitColumns. ROLETYPEID and ORGLEVELID are
        // DBComboBox entries with nested JSON, STATUS is a ComboBox with the 0/S choices, ROLECODE
        // is a Button entry, and TREELEVEL and SORTNO are typed int.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"ROLES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色选择\",\"false\",\"96\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Button\",\"[\\\"grid1Btn\\\",\\\"请选择...\\\",\\\"备用\\\"]\",\"button\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"岗位角色\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLETYPEID\",\"string\",\"角色类型\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"ROLETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGLEVELID\",\"string\",\"组织层级\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"ORGLEVEL\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLESCODE\",\"string\",\"角色简码\",\"true\",\"96\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLESNAME\",\"string\",\"角色简称\",\"true\",\"96\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEDESC\",\"string\",\"角色描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NOTE\",\"string\",\"备注\",\"true\",\"240\",\"500\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"ComboBox\",\"[\\\"0=有效\\\",\\\"S=停用\\\"]\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"int\",\"层级\",\"true\",\"80\",\"10\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"本级编码\",\"true\",\"240\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // Builds the client table from the JSON using the page size of 50 set at the top of
        // initComponent.
        DataTableClient table0 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        setTableNormal("Detail1", table0);
    }

    /**
     * Registers Detail2 (ROLETREE) under that name, with the ten fields listed in
     * DetailGrid2InitColumns.
     */
    public void InitTable1() {
        // Same head and body layout as Detail1. NODETYPE is the one field whose caption repeats
        // its upper-case name.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"ROLETREE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"岗位角色\",\"false\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色选择\",\"false\",\"96\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Button\",\"[\\\"grid1Btn\\\",\\\"请选择...\\\",\\\"备用\\\"]\",\"button\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NODETYPE\",\"string\",\"NODETYPE\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"int\",\"层级\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"本级编码\",\"true\",\"240\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLETYPEID\",\"string\",\"角色类型\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table1 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        setTableNormal("Detail2", table1);
    }

    /**
     * Registers Detail3 (MUTEXRES), the table behind the mutex grid. Its first two head elements
     * are "rolesres", where the other three tables use "roles".
     */
    public void InitTable2() {
        // Eight fields, of which DetailGrid3InitColumns shows only ROLECODE and ROLENAME.
        // RESKEYWORD carries the literal "MUTEX" and SEQNO "1" in the position where other entries
        // hold "" or "0".
        jsonTable = "{\"head\":[\"rolesres\",\"rolesres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"MUTEXRES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"1\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"MUTEX\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"关联类型\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESROLEID\",\"string\",\"RESROLEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"grid1Btn\\\",\\\"请选择...\\\",\\\"备用\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table2 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        setTableNormal("Detail3", table2);
    }

    /**
     * Registers Detail4 (ROLEQUERY), the table behind the candidate grid.
     */
    public void InitTable3() {
        // Three fields: ROLEID, ROLECODE and ROLENAME. The last two are the columns listed in
        // DetailGrid4InitColumns.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"ROLEQUERY\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"grid1Btn\\\",\\\"请选择...\\\",\\\"备用\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table3 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        setTableNormal("Detail4", table3);
    }

    /**
     * Called by the six toolbar listeners in InitDelegate with "add", "edit", "repeal", "save",
     * "delete" or "exit". Those strings match each button's "functype" data but are written into
     * the listeners directly.
     */
    public void TB1OnToolButtonClick(String funcType) {
    }
    //初始化所有事件委托
    public void InitDelegate() {
        // Each toolbar listener passes a fixed literal rather than reading the button's "functype"
        // data, so editing a setData value alone would not change what TB1OnToolButtonClick
        // receives.
        TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("add");
            }
        });
        TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("edit");
            }
        });
        TB1_7.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("repeal");
            }
        });
        TB1_8.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("save");
            }
        });
        TB1_9.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("delete");
            }
        });
        TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                TB1OnToolButtonClick("exit");
            }
        });
        // The tree listener forwards the TreeInfoEvent unchanged to treeRoleOnClickNode.
        treeRole.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {
            @Override
            public void handleEvent(TreeInfoEvent be) {
                treeRoleOnClickNode(be);
            }
        });
        // The seven editor listeners below all use UxBaseEdit.ValueChanged and pass the
        // ValueChangedEvent straight to the matching OnValueChanged method.
        cmbRoletype.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                cmbRoletypeOnValueChanged(be);
            }
        });
        cmbStatus.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                cmbStatusOnValueChanged(be);
            }
        });
        textRolename.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                textRolenameOnValueChanged(be);
            }
        });
        textRolesname.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                textRolesnameOnValueChanged(be);
            }
        });
        textRolescode.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                textRolescodeOnValueChanged(be);
            }
        });
        textRoledesc.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                textRoledescOnValueChanged(be);
            }
        });
        cmbOrgtype.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                cmbOrgtypeOnValueChanged(be);
            }
        });
        // The four panel buttons listen for GXT's Events.Select through a SelectionListener, which
        // calls componentSelected with the ButtonEvent. The handlers take no argument, so the
        // event does not reach them.
        btnAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnAddOnButtonClick();
            }
        });
        btnDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnDelOnButtonClick();
            }
        });
        btnQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnQueryOnButtonClick();
            }
        });
        btnReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnResetOnButtonClick();
            }
        });
        // The tab panel's Select event passes its TabPanelEvent to the inherited OnTabPageChanged.
        UxTabControl1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {
            @Override
            public void componentSelected(TabPanelEvent be) {
                OnTabPageChanged(be);
            }
        });
    }

}
