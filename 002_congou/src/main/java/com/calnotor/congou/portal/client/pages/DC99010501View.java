/*
 * Builds the client-side page for module 99010501: a GXT screen with a role tree on the left, a
 * toolbar across the top and a two-tab panel. The first tab pairs a checkable scene tree and a
 * scene-module combo with a method grid and an authorization toolbar; the second pairs a module
 * grid with a method grid. initComponent runs everything in one fixed order: page settings, widget
 * construction and nesting, registration of buttons, controls and grids with the ModulePageBase
 * base, the seven InitTable schema loads, InitDelegate wiring, then InitValues and the
 * REST-dependent layout and data-set steps. The listeners in InitDelegate forward widget events to
 * named handler methods whose bodies are empty here, so behaviour is added by overriding them.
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
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxPanel;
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
 * Widget fields are protected and assigned only inside initComponent, so an overriding handler can
 * reach any widget but must not run before initComponent has built it.
 */
public class DC99010501View extends ModulePageBase{

    /**
     * Outermost border-layout container; it is the only widget added straight to the root panel,
     * and every other widget sits somewhere beneath it.
     */
    protected LayoutContainer contentPanel;
    protected UxPanel UxPanel1;
    protected UxPanel UxPanel2;
    protected UxPanel UxPanel3;
    /**
     * Holds the two tabs; its Select event is forwarded to UxTabControl1OnTabPageChanged by
     * InitDelegate.
     */
    protected TabPanel UxTabControl1;
    protected TabItem XtraTabPage1;
    protected UxPanel UxPanel5;
    protected UxContentPanel UxContentPanel4;
    protected UxGrid UxGrid4;
    protected ToolBar TB3;
    protected Button TB3_1;
    protected Button TB3_3;
    protected Button TB3_2;
    protected Button TB3_5;
    protected UxContentPanel UxContentPanel2;
    protected UxTreeView UxTreeView1;
    protected UxPanel UxPanel7;
    /**
     * Scene-module picker placed above the scene tree on the first tab; its value changes reach
     * cmbSceneModuleOnValueChanged.
     */
    protected UxDBComboBox cmbSceneModule;
    protected TabItem XtraTabPage2;
    protected UxPanel UxPanel6;
    protected UxContentPanel UxContentPanel6;
    protected UxGrid UxGrid2;
    protected UxContentPanel UxContentPanel5;
    protected UxGrid UxGrid1;
    protected UxContentPanel UxContentPanel1;
    protected UxTreeView UxTreeView2;
    protected ToolBar TB1;
    protected Button TB1_2;
    protected Button TB1_3;

    /**
     * Scratch field reused by every InitTable method; each call overwrites it, so after
     * initComponent it holds only the Detail7 schema from InitTable6.
     */
    String jsonTable;

    @Override
    public void initComponent(){

        // Must stay first: TB1_3 is later built from getModuleID(), so moving this below that
        // constructor would give the button a different value.
        this.setModuleID("99010501");
        this.KeyFieldName = "";
        // Each InitTable method passes getPageSize() to DataTableClient.createNormal, so every one
        // of the seven tables is created with 50 only because this call comes before them.
        this.setPageSize(50);
        this.setTabRight(7);
        this.setHandleTab(false);
        this.IsWizard = false;
        this.setLiveGridData(false);
        this.setCurrentSystemId("BUSINESS");
        // Turning this on enables two later steps in this method, the grid-layout read (together
        // with PublicDefine.getOpenGridLayout()) and the ReplaceDataSet call.
        this.setOpenRest(true);
        // This true value does not last: setStartupOpenData(false) further down replaces it before
        // the startup query check reads it.
        this.setStartupOpenData(true);

        // No master grid columns are given and KeyFieldName is empty too; every grid on this page
        // is built from a DetailGrid column string instead.
        this.MasterInitColumns = "";

        //明细赋值
        this.DetailGrid1InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'},{cn:'flag',cp:'授权',wd:40,nu:'2'}]}";
        // Column list for UxGrid4 on the first tab; it names the same flag, methodcode and
        // methodname fields that InitTable1 declares for Detail2, where FLAG is a CheckBox field.
        // The flag entry carries nu '2' while the text columns carry '0'.
        this.DetailGrid2InitColumns = "{columns:[{cn:'flag',cp:'授权',wd:40,nu:'2'},{cn:'methodcode',cp:'方法编码',wd:80,nu:'0'},{cn:'methodname',cp:'方法名称',wd:120,nu:'0'}]}";

        // Used by UxGrid1 on the query tab; the two fields match MODULECODE and MODULENAME in the
        // Detail3 schema.
        this.DetailGrid3InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
        // Used by UxGrid2 on the query tab; the two fields match METHODCODE and METHODNAME in the
        // Detail4 schema.
        this.DetailGrid4InitColumns = "{columns:[{cn:'methodcode',cp:'方法编码',wd:120,nu:'0'},{cn:'methodname',cp:'方法名称',wd:160,nu:'0'}]}";
        // The Grid5 and Grid6 lists are identical, pairing rolecode and rolename, the same two
        // fields that the Detail5 and Detail6 schemas expose.
        this.DetailGrid5InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:96,nu:'0'},{cn:'rolename',cp:'角色名称',wd:200,nu:'0'}]}";
        this.DetailGrid6InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:96,nu:'0'},{cn:'rolename',cp:'角色名称',wd:200,nu:'0'}]}";
        // Five role columns, all marked nu '1', matching fields of the Detail7 schema that
        // InitTable6 builds, including the two combo-backed fields roletypeid and orglevelid.
        this.DetailGrid7InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:96,nu:'1'},{cn:'rolename',cp:'角色名称',wd:96,nu:'1'},{cn:'roletypeid',cp:'角色类型',wd:160,nu:'1'},{cn:'orglevelid',cp:'组织层级',wd:160,nu:'1'},{cn:'status',cp:'状态',wd:8,nu:'1'}]}";
        // Grids 8 to 10 get empty column strings.
        this.DetailGrid8InitColumns = "";
        this.DetailGrid9InitColumns = "";
        this.DetailGrid10InitColumns = "";

        //contentPanel
        contentPanel = new LayoutContainer();
        // Ids set here and on every widget below are plain strings; each is unique in this page.
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Scroll.NONE);
        // Border layout means each child below is placed by the region in its BorderLayoutData
        // rather than by add order.
        contentPanel.setLayout(new BorderLayout());

        // Attaching the container before its children are built is fine for GXT containers;
        // children added later are laid out when the tree renders.
        getRootPanel().add(contentPanel);

        //UxPanel1
        UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(0);
        UxPanel1.setOrgWidth(1024);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());

        // Center region with zero margins so UxPanel1 fills whatever contentPanel has, with
        // nothing else beside it.
        BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        contentPanel.add(UxPanel1, UxPanel1data);

        //UxPanel2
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
        // UxPanel2 takes the center of UxPanel1, leaving the 25-pixel north strip for the TB1
        // toolbar that is added to UxPanel1 at the end of construction.
        UxPanel1.add(UxPanel2, UxPanel2data);

        //UxPanel3
        UxPanel3 = new UxPanel();
        UxPanel3.setId("UxPanel3");
        UxPanel3.setIsQueryPanel(false);
        UxPanel3.setTabIndex(1);
        UxPanel3.setOrgWidth(774);
        UxPanel3.setSubWidgetAutoResize(false);
        UxPanel3.setScrollMode(Scroll.NONE);
        UxPanel3.setBorders(false);
        UxPanel3.setLayout(new BorderLayout());

        BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
        // UxPanel3 is the center of UxPanel2; the role tree panel UxContentPanel1 takes its west
        // side, so the tab panel sits to the right of the role tree.
        UxPanel2.add(UxPanel3, UxPanel3data);

        //UxTabControl1
        UxTabControl1 = new TabPanel();
        UxTabControl1.setId("UxTabControl1");
        UxTabControl1.setTabIndex(0);
        // Plain tab strip with a border around the panel but none around the body.
        UxTabControl1.setPlain(true);
        UxTabControl1.setBorders(true);
        UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
        UxTabControl1.setBodyBorder(false);

        BorderLayoutData UxTabControl1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxTabControl1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel3.add(UxTabControl1, UxTabControl1data);

        //XtraTabPage1
        XtraTabPage1 = new TabItem();
        XtraTabPage1.setId("XtraTabPage1");
        // Tab caption reads module authorization; this tab holds the scene tree, combo, method
        // grid and TB3 toolbar.
        XtraTabPage1.setText("模块授权");
        XtraTabPage1.setTabIndex(0);
        XtraTabPage1.addStyleName("pad-text");
        XtraTabPage1.setIconStyle("page");
        XtraTabPage1.setLayout(new BorderLayout());

        // Added first, so it is the first tab in the strip.
        UxTabControl1.add(XtraTabPage1);

        //UxPanel5
        UxPanel5 = new UxPanel();
        UxPanel5.setId("UxPanel5");
        UxPanel5.setIsQueryPanel(false);
        UxPanel5.setTabIndex(2);
        UxPanel5.setOrgWidth(765);
        UxPanel5.setSubWidgetAutoResize(false);
        UxPanel5.setScrollMode(Scroll.NONE);
        UxPanel5.setBorders(false);
        UxPanel5.setLayout(new BorderLayout());

        BorderLayoutData UxPanel5data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
        // UxPanel5 fills the whole tab and is split into a west tree column and a center method
        // panel.
        XtraTabPage1.add(UxPanel5, UxPanel5data);

        //UxContentPanel4
        UxContentPanel4 = new UxContentPanel();
        UxContentPanel4.setId("UxContentPanel4");
        // Heading reads method list.
        UxContentPanel4.setHeading("方法列表");
        UxContentPanel4.setIsQueryPanel(false);
        UxContentPanel4.setTabIndex(6);
        UxContentPanel4.setOrgWidth(-256);
        UxContentPanel4.setHeaderVisible(true);
        UxContentPanel4.setScrollMode(Scroll.NONE);
        UxContentPanel4.setBorders(false);
        UxContentPanel4.setCollapsible(false);
        UxContentPanel4.setLayout(new BorderLayout());

        BorderLayoutData UxContentPanel4data = new BorderLayoutData(LayoutRegion.CENTER);
        UxContentPanel4data.setMargins(new Margins(0, 0, 0, 0));
        // Center of UxPanel5, so the method grid takes the width left over after the 256-pixel
        // west scene column.
        UxPanel5.add(UxContentPanel4, UxContentPanel4data);

        //UxGrid4
        UxGrid4 = new UxGrid(DetailGrid2InitColumns);
        UxGrid4.setId("UxGrid4");
        // Binds the grid to the detail2 source; InitTable1 registers the matching Detail2 table
        // later in this method.
        UxGrid4.setDataSource("detail2");
        UxGrid4.setShowRowNumber(true);
        UxGrid4.setShowSelector(false);
        UxGrid4.setDoubleClickShowEditForm(true);
        // Selects the first row whenever data arrives, so a loaded grid never shows with no
        // current row.
        UxGrid4.setAutoSelectFirstRow(true);
        UxGrid4.setCanShowEditForm(false);
        UxGrid4.setTabIndex(2);
        UxGrid4.setDisableEditStatusColor(false);
        UxGrid4.setEventSelector(false);
        UxGrid4.setAggregationRow(false);

        BorderLayoutData UxGrid4data = new BorderLayoutData(LayoutRegion.CENTER);
        UxGrid4data.setMargins(new Margins(0, 0, 0, 0));
        // Grid fills the center of its panel; the TB3 toolbar is added to the same panel's north
        // strip afterwards.
        UxContentPanel4.add(UxGrid4, UxGrid4data);

        //TB3
        TB3 = new ToolBar();

        //TB3_1
        TB3_1 = new Button("");
        // Every TB3 button has an empty caption, so only the icon shows and the tooltip carries
        // the meaning.
        TB3_1.setIconStyle("accept");
        TB3_1.setToolTip("全选");
        // The functype value stored here is not read by the TB3 listeners; each passes its own
        // literal ("all" here) to TB3OnToolButtonClick, so renaming a functype means changing both
        // places.
        TB3_1.setData("functype", "all");
        TB3.add(TB3_1);

        //TB3_3
        TB3_3 = new Button("");
        TB3_3.setIconStyle("arrow_rotate_clockwise");
        // Tooltip reads invert selection; its listener passes "invert".
        TB3_3.setToolTip("反选");
        TB3_3.setData("functype", "invert");
        TB3.add(TB3_3);

        //TB3_分割线
        TB3.add(new SeparatorToolItem());

        //TB3_2
        TB3_2 = new Button("");
        TB3_2.setIconStyle("portal_save");
        // Tooltip reads save the modules and methods whose authorization changed; its listener
        // passes "saveauth".
        TB3_2.setToolTip("保存授权变更的模块和方法");
        TB3_2.setData("functype", "saveauth");
        TB3.add(TB3_2);

        //TB3_分割线
        TB3.add(new SeparatorToolItem());

        //TB3_5
        TB3_5 = new Button("");
        TB3_5.setIconStyle("disk_multiple");
        // Tooltip reads force-authorize all methods of every checked module; its listener passes
        // "saveauthall".
        TB3_5.setToolTip("强制授权所有勾选模块的所有方法");
        TB3_5.setData("functype", "saveauthall");
        TB3.add(TB3_5);

        // A fixed 25-pixel north strip, the same height used for TB1 and for the combo strip above
        // the scene tree.
        BorderLayoutData TB3data = new BorderLayoutData(LayoutRegion.NORTH, 25);
        TB3data.setMargins(new Margins(0, 0, 0, 0));
        // Toolbar shares UxContentPanel4 with UxGrid4, sitting above it in the north region.
        UxContentPanel4.add(TB3,TB3data);

        //UxContentPanel2
        UxContentPanel2 = new UxContentPanel();
        UxContentPanel2.setId("UxContentPanel2");
        // Heading reads channel scenes; this is the left column of the first tab.
        UxContentPanel2.setHeading("频道场景");
        UxContentPanel2.setIsQueryPanel(false);
        UxContentPanel2.setTabIndex(5);
        UxContentPanel2.setOrgWidth(256);
        UxContentPanel2.setHeaderVisible(true);
        UxContentPanel2.setScrollMode(Scroll.NONE);
        UxContentPanel2.setBorders(false);
        UxContentPanel2.setCollapsible(false);
        UxContentPanel2.setLayout(new BorderLayout());

        // West region of 256 pixels with split enabled, so the user can drag the divider between
        // the scene tree and the method panel.
        BorderLayoutData UxContentPanel2data = new BorderLayoutData(LayoutRegion.WEST, 256);
        UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel2data.setSplit(true);
        UxPanel5.add(UxContentPanel2, UxContentPanel2data);

        //UxTreeView1
        UxTreeView1 = new UxTreeView(false);
        UxTreeView1.setId("UxTreeView1");
        // Checkboxes are on for the scene tree, and with OnlyLeafShowCheckBox false below they are
        // not limited to leaves.
        UxTreeView1.setShowCheckBox(true);
        UxTreeView1.setRootName("频道场景树");
        UxTreeView1.setFullExpand(true);
        UxTreeView1.setOnlyLeafShowCheckBox(false);
        UxTreeView1.setTabIndex(1);
        UxTreeView1.setInitValueUrl("");
        UxTreeView1.setInitPostData("");
        UxTreeView1.setKeyName("");
        UxTreeView1.setDblClkExpand(true);
        // No init URL, post data or key name and InitRest false, so these settings give the tree
        // no source of nodes of their own.
        UxTreeView1.setInitRest(false);

        BorderLayoutData UxTreeView1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxTreeView1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel2.add(UxTreeView1, UxTreeView1data);

        //UxPanel7
        UxPanel7 = new UxPanel();
        UxPanel7.setId("UxPanel7");
        UxPanel7.setIsQueryPanel(false);
        UxPanel7.setTabIndex(2);
        UxPanel7.setOrgWidth(256);
        UxPanel7.setSubWidgetAutoResize(false);
        UxPanel7.setScrollMode(Scroll.NONE);
        UxPanel7.setBorders(false);
        // Absolute layout, so the combo inside is placed by pixel offsets instead of by regions.
        UxPanel7.setLayout(new AbsoluteLayout());

        // North strip of 25 pixels above the scene tree; the combo must fit in that height.
        BorderLayoutData UxPanel7data = new BorderLayoutData(LayoutRegion.NORTH, 25);
        UxPanel7data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel7data.setSplit(true);
        UxContentPanel2.add(UxPanel7, UxPanel7data);

        //cmbSceneModule
        cmbSceneModule = new UxDBComboBox();
        cmbSceneModule.setId("cmbSceneModule");
        // Sized to fit the 256-pixel column: placed at x 3, its right edge lands at 3 + 250 = 253;
        // at y 2 with height 22 its bottom lands at 24, inside the 25-pixel strip.
        cmbSceneModule.setWidth(250);
        cmbSceneModule.setHeight(22);
        cmbSceneModule.setFieldName("");
        // Data source "none" and an empty field name, so this combo is not tied to any of the
        // Detail tables.
        cmbSceneModule.setDataSource("none");
        // Caption reads channel module; the leading space is part of the label text.
        cmbSceneModule.setCaption(" 频道模块");
        cmbSceneModule.setLabelWidth(80);
        cmbSceneModule.setValue("");
        cmbSceneModule.setIsRequire(false);
        cmbSceneModule.setReadOnly(false);
        cmbSceneModule.setLabelIsVisible(true);
        cmbSceneModule.setLabelAlign("left");
        cmbSceneModule.setLabelFontSize(13);
        cmbSceneModule.setLabelColor("#000000");
        cmbSceneModule.setLabelFontBold(false);
        cmbSceneModule.setEditAlign("left");
        cmbSceneModule.setEditFontSize(13);
        cmbSceneModule.setEditColor("#000000");
        cmbSceneModule.setEditFontBold(false);
        cmbSceneModule.setAfterLoadSetFirstValue(false);
        cmbSceneModule.setInclude(false);
        // Not editable and forced to an existing item, so typed text is not accepted and the value
        // can only be one of the listed entries.
        cmbSceneModule.setEditable(false);
        cmbSceneModule.setForceSelection(true);
        cmbSceneModule.setBindingStore(false);
        cmbSceneModule.setTabIndex(0);
        cmbSceneModule.setKeyName("");
        cmbSceneModule.setInitValueUrl("");
        cmbSceneModule.setInitPostData("");
        cmbSceneModule.setInitRest(false);
        // AbsoluteData(3, 2) places the combo 3 pixels from the left and 2 from the top of
        // UxPanel7.
        UxPanel7.add(cmbSceneModule, new AbsoluteData(3, 2));

        //XtraTabPage2
        XtraTabPage2 = new TabItem();
        XtraTabPage2.setId("XtraTabPage2");
        // Caption reads module permission query; this tab holds the module list and its method
        // list.
        XtraTabPage2.setText("模块权限查询");
        XtraTabPage2.setTabIndex(1);
        XtraTabPage2.addStyleName("pad-text");
        XtraTabPage2.setIconStyle("page");
        XtraTabPage2.setLayout(new BorderLayout());

        // Added after XtraTabPage1, so it is the second tab.
        UxTabControl1.add(XtraTabPage2);

        //UxPanel6
        UxPanel6 = new UxPanel();
        UxPanel6.setId("UxPanel6");
        UxPanel6.setIsQueryPanel(false);
        UxPanel6.setTabIndex(0);
        UxPanel6.setOrgWidth(765);
        UxPanel6.setSubWidgetAutoResize(false);
        UxPanel6.setScrollMode(Scroll.NONE);
        UxPanel6.setBorders(false);
        UxPanel6.setLayout(new BorderLayout());

        BorderLayoutData UxPanel6data = new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
        XtraTabPage2.add(UxPanel6, UxPanel6data);

        //UxContentPanel6
        UxContentPanel6 = new UxContentPanel();
        UxContentPanel6.setId("UxContentPanel6");
        // Heading reads method list, the same as on the first tab; this one shows Detail4 data.
        UxContentPanel6.setHeading("方法列表");
        UxContentPanel6.setIsQueryPanel(false);
        UxContentPanel6.setTabIndex(1);
        UxContentPanel6.setOrgWidth(-371);
        UxContentPanel6.setHeaderVisible(true);
        UxContentPanel6.setScrollMode(Scroll.NONE);
        UxContentPanel6.setBorders(false);
        UxContentPanel6.setCollapsible(false);
        UxContentPanel6.setLayout(new BorderLayout());

        BorderLayoutData UxContentPanel6data = new BorderLayoutData(LayoutRegion.CENTER);
        UxContentPanel6data.setMargins(new Margins(0, 0, 0, 0));
        // Center of UxPanel6; the west side goes to the 371-pixel module list below.
        UxPanel6.add(UxContentPanel6, UxContentPanel6data);

        //UxGrid2
        UxGrid2 = new UxGrid(DetailGrid4InitColumns);
        UxGrid2.setId("UxGrid2");
        // Bound to detail4, the METHOD_LIST table InitTable3 registers as Detail4.
        UxGrid2.setDataSource("detail4");
        UxGrid2.setShowRowNumber(true);
        UxGrid2.setShowSelector(false);
        UxGrid2.setDoubleClickShowEditForm(true);
        UxGrid2.setAutoSelectFirstRow(true);
        UxGrid2.setCanShowEditForm(false);
        UxGrid2.setTabIndex(1);
        UxGrid2.setDisableEditStatusColor(false);
        UxGrid2.setEventSelector(false);
        UxGrid2.setAggregationRow(false);

        BorderLayoutData UxGrid2data = new BorderLayoutData(LayoutRegion.CENTER);
        UxGrid2data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel6.add(UxGrid2, UxGrid2data);

        //UxContentPanel5
        UxContentPanel5 = new UxContentPanel();
        UxContentPanel5.setId("UxContentPanel5");
        // Heading reads function list.
        UxContentPanel5.setHeading("功能列表");
        UxContentPanel5.setIsQueryPanel(false);
        UxContentPanel5.setTabIndex(0);
        UxContentPanel5.setOrgWidth(371);
        UxContentPanel5.setHeaderVisible(true);
        UxContentPanel5.setScrollMode(Scroll.NONE);
        UxContentPanel5.setBorders(false);
        UxContentPanel5.setCollapsible(false);
        UxContentPanel5.setLayout(new BorderLayout());

        // West region of 371 pixels with a draggable split, wider than the 256-pixel scene column
        // on the first tab.
        BorderLayoutData UxContentPanel5data = new BorderLayoutData(LayoutRegion.WEST, 371);
        UxContentPanel5data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel5data.setSplit(true);
        UxPanel6.add(UxContentPanel5, UxContentPanel5data);

        //UxGrid1
        UxGrid1 = new UxGrid(DetailGrid3InitColumns);
        UxGrid1.setId("UxGrid1");
        // Bound to detail3, the MODULE_LIST table InitTable2 registers as Detail3; clicks on this
        // grid reach UxGrid1OnClickGrid.
        UxGrid1.setDataSource("detail3");
        UxGrid1.setShowRowNumber(true);
        UxGrid1.setShowSelector(false);
        UxGrid1.setDoubleClickShowEditForm(true);
        UxGrid1.setAutoSelectFirstRow(true);
        UxGrid1.setCanShowEditForm(false);
        UxGrid1.setTabIndex(1);
        UxGrid1.setDisableEditStatusColor(false);
        UxGrid1.setEventSelector(false);
        UxGrid1.setAggregationRow(false);

        BorderLayoutData UxGrid1data = new BorderLayoutData(LayoutRegion.CENTER);
        UxGrid1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel5.add(UxGrid1, UxGrid1data);

        //UxContentPanel1
        UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        // Heading reads classified roles; this panel sits outside the tab panel, so the role tree
        // stays visible whichever tab is active.
        UxContentPanel1.setHeading("分类角色");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(250);
        UxContentPanel1.setHeaderVisible(true);
        UxContentPanel1.setScrollMode(Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());

        // West of UxPanel2 at 250 pixels with split on; UxPanel2's center is the tab panel.
        BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 250);
        UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1data.setSplit(true);
        UxPanel2.add(UxContentPanel1, UxContentPanel1data);

        //UxTreeView2
        UxTreeView2 = new UxTreeView(false);
        UxTreeView2.setId("UxTreeView2");
        // Checkboxes are off for the role tree, so single clicks (forwarded to
        // UxTreeView2OnClickNode) are its means of selection.
        UxTreeView2.setShowCheckBox(false);
        UxTreeView2.setRootName("分类角色树");
        UxTreeView2.setFullExpand(true);
        UxTreeView2.setOnlyLeafShowCheckBox(true);
        UxTreeView2.setTabIndex(1);
        UxTreeView2.setInitValueUrl("");
        UxTreeView2.setInitPostData("");
        UxTreeView2.setKeyName("");
        UxTreeView2.setDblClkExpand(true);
        UxTreeView2.setInitRest(false);

        BorderLayoutData UxTreeView2data = new BorderLayoutData(LayoutRegion.CENTER);
        UxTreeView2data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1.add(UxTreeView2, UxTreeView2data);

        //TB1
        TB1 = new ToolBar();

        //TB1_2
        TB1_2 = new Button("关闭");
        // Closing button; unlike the TB3 buttons it has a visible caption as well as an icon.
        TB1_2.setIconStyle("portal_exit");
        TB1_2.setToolTip("关闭");
        // Its listener in InitDelegate passes "exit" as a literal, not this stored value.
        TB1_2.setData("functype", "exit");
        TB1.add(TB1_2);

        //TB1_填充
        TB1.add(new FillToolItem());

        //TB1_3
        TB1_3 = new ToolBarButton(getModuleID(), 0);
        TB1_3.setIconStyle("");
        TB1_3.setToolTip("模块编号");
        TB1_3.setData("functype", "moduleid");
        // This button's listener is attached here rather than in InitDelegate and goes to the
        // inherited buttonClick("moduleid") instead of TB1OnToolButtonClick.
        TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                buttonClick("moduleid");
            }
        });
        TB1.add(TB1_3);

        // North of UxPanel1, so TB1 spans the full width above both the role tree and the tabs.
        BorderLayoutData TB1data = new BorderLayoutData(LayoutRegion.NORTH, 25);
        TB1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel1.add(TB1,TB1data);
        //注册按钮事件
        this.addButton(TB1_2);
        // Both TB1 buttons are handed to the base with addButton in addition to the listeners
        // attached to them directly.
        this.addButton(TB1_3);

        //添加控件引用
        this.addControl(UxTreeView2);
        //添加表格控件引用
        this.addGrid(UxGrid1);
        // Grids and controls are registered in the order they were built: role tree, the two query
        // grids, the combo, the scene tree, the TB3 buttons and then UxGrid4.
        this.addGrid(UxGrid2);
        //添加控件引用
        this.addControl(cmbSceneModule);
        //添加控件引用
        this.addControl(UxTreeView1);
        //注册按钮事件
        this.addButton(TB3_1);
        // All four TB3 buttons are registered with the base; their click forwarding is set up in
        // InitDelegate.
        this.addButton(TB3_3);
        this.addButton(TB3_2);
        this.addButton(TB3_5);
        //添加表格控件引用
        this.addGrid(UxGrid4);


        // Overrides the true set at the top, so the startup query at the end of this method is
        // skipped unless initNormal, an InitTable method, InitDelegate or InitValues turns it back
        // on.
        this.setStartupOpenData(false);
        this.setServerImport(false);
        this.setAfterCheckSheetShowNextSheet(true);
        this.setAfterDeleteSheetShowNextSheet(true);
        // These four options are set just before initNormal so an override of initNormal sees them
        // and can change them.
        this.setAfterCheckClearCurrentSheet(true);
        // Runs after every widget exists and is registered but before the tables are created, so
        // an override here can touch widgets but not the Detail tables.
        this.initNormal();

        //初始化表格结构
        this.InitTable0();
        // InitTable0 through InitTable6 run in sequence and each replaces jsonTable; only the
        // registrations through setTableNormal survive.
        this.InitTable1();
        this.InitTable2();
        this.InitTable3();
        this.InitTable4();
        this.InitTable5();
        this.InitTable6();

        //注册事件
        this.InitDelegate();

        //初始化值
        this.InitValues();

        //布局读取
        if(this.isOpenRest() && PublicDefine.getOpenGridLayout()){
            // Only runs when both the page's REST flag and the global grid-layout switch are on.
            initGridLayout();
        }

        //替换数据表
        if(this.isOpenRest()){
            // Placed after all seven setTableNormal calls and InitDelegate; moving it earlier
            // would run it before Detail1 through Detail7 are registered.
            this.ReplaceDataSet(this.TableList2DataSet());
        }

        //启动立即查询
        if(this.isStartupOpenData()){
            // Queries every source with an empty second argument; with the flag set to false
            // above, this line is not reached on a plain start.
            GetDataSource("all","");
        }

    }

    /**
     * Empty hook called once from initComponent at the point noted there.
     */
    public void initNormal(){

    }

    //控件选项页切换事件
    public void UxTabControl1OnTabPageChanged(TabPanelEvent be){

    }

    //表格单击事件
    public void UxGrid4OnClickGrid(BaseEvent be){

    }

    //表格翻页的前端事件(this.isLiveGridData() == false)
    public void UxGrid4OnChangeGridPage(BaseEvent be){

    }

    //表格翻页的后端事件
    public void UxGrid4OnAfterBindGridPage(BaseEvent be){

    }

    //表格双击事件
    public void UxGrid4OnDoubleClickGrid(BaseEvent be){

    }

    //表格着色事件
    public void UxGrid4OnGetCellColor(SetColorEvent be){

    }

    //表格Checkbox触发事件
    public void UxGrid4OnRowCheckSelected(CheckedEvent be){

    }

    //按钮TB3点击事件
    public void TB3OnToolButtonClick(ButtonEvent be){

    }

    //树节点内容单击事件
    public void UxTreeView1OnClickNode(TreeInfoEvent be){

    }

    //树节点双击事件
    public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be){

    }

    //树节点选择树ID
    public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be){

    }

    //树节点取消树ID
    public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be){

    }

    //树节点值变化事件
    public void UxTreeView1OnValueChanged(ValueChangedEvent be){

    }

    //树节点加载事件
    public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be){

    }

    //下拉控件value值发生变化事件(ValueChanged)
    public void cmbSceneModuleOnValueChanged(ValueChangedEvent be){

    }

    //表格单击事件
    public void UxGrid2OnClickGrid(BaseEvent be){

    }

    //表格翻页的前端事件(this.isLiveGridData() == false)
    public void UxGrid2OnChangeGridPage(BaseEvent be){

    }

    //表格翻页的后端事件
    public void UxGrid2OnAfterBindGridPage(BaseEvent be){

    }

    //表格双击事件
    public void UxGrid2OnDoubleClickGrid(BaseEvent be){

    }

    //表格着色事件
    public void UxGrid2OnGetCellColor(SetColorEvent be){

    }

    //表格Checkbox触发事件
    public void UxGrid2OnRowCheckSelected(CheckedEvent be){

    }

    //表格单击事件
    public void UxGrid1OnClickGrid(BaseEvent be){

    }

    //表格翻页的前端事件(this.isLiveGridData() == false)
    public void UxGrid1OnChangeGridPage(BaseEvent be){

    }

    //表格翻页的后端事件
    public void UxGrid1OnAfterBindGridPage(BaseEvent be){

    }

    //表格双击事件
    public void UxGrid1OnDoubleClickGrid(BaseEvent be){

    }

    //表格着色事件
    public void UxGrid1OnGetCellColor(SetColorEvent be){

    }

    //表格Checkbox触发事件
    public void UxGrid1OnRowCheckSelected(CheckedEvent be){

    }

    //树节点内容单击事件
    public void UxTreeView2OnClickNode(TreeInfoEvent be){

    }

    //树节点双击事件
    public void UxTreeView2OnDoubleClickNode(TreeInfoEvent be){

    }

    //树节点选择树ID
    public void UxTreeView2OnAfterNodeChecked(TreeInfoEvent be){

    }

    //树节点取消树ID
    public void UxTreeView2OnAfterNodeUnChecked(TreeInfoEvent be){

    }

    //树节点值变化事件
    public void UxTreeView2OnValueChanged(ValueChangedEvent be){

    }

    //树节点加载事件
    public void UxTreeView2OnAfterLoadTree(TreeInfoEvent be){

    }

    //按钮TB1点击事件
    public void TB1OnToolButtonClick(ButtonEvent be){

    }

    /**
     * Detail1 schema over portal.module under the MODULEAUTH head entry, with module id, code,
     * name, group, data id and a FLAG checkbox field; it lines up with DetailGrid1InitColumns.
     */
    public void InitTable0(){
        //明细1
        jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"MODULEAUTH\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"true\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPID\",\"string\",\"场景代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"FLAG\",\"string\",\"授权\",\"true\",\"40\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // The schema string is parsed together with the page size of 50, so each table is paged at
        // that size.
        DataTableClient table0 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // The name Detail1 is the key other code uses to find this table; the seven methods use
        // Detail1 to Detail7 with no repeats.
        this.setTableNormal("Detail1", table0);
    }

    public void InitTable1(){
        // Detail2 over portal.modulemethods (METHODAUTH): FLAG checkbox first, then method id,
        // module id, method code, name, short code and data id. Each body row starts with the
        // upper-case field name, a type string and a caption.
        jsonTable = "{\"head\":[\"portal.modulemethods\",\"portal.modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"METHODAUTH\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"FLAG\",\"string\",\"授权\",\"true\",\"40\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"false\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"true\",\"120\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table1 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail2, the table behind UxGrid4's detail2 source on the authorization
        // tab.
        this.setTableNormal("Detail2", table1);
    }

    public void InitTable2(){
        // Detail3 (MODULE_LIST) repeats portal.module with only id, code and name and no FLAG
        // field, which suits the read-only module list on the query tab.
        jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"MODULE_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table2 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail3, the table behind UxGrid1.
        this.setTableNormal("Detail3", table2);
    }

    public void InitTable3(){
        // Detail4 (METHOD_LIST) repeats portal.modulemethods without FLAG; its DATAID row has a
        // length entry of 100 where Detail2 has 20.
        jsonTable = "{\"head\":[\"portal.modulemethods\",\"portal.modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"METHOD_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"80\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table3 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail4, the table behind UxGrid2.
        this.setTableNormal("Detail4", table3);
    }

    public void InitTable4(){
        // Detail5 over rolesres; its third head slot holds "seqno" where most other tables hold
        // "sheetid", and several rows carry literal defaults such as "ROLEMUTEX" in RESKEYWORD.
        jsonTable = "{\"head\":[\"rolesres\",\"rolesres\",\"seqno\",\"\",\"\",\"\",\"\",\"Detail5\",\"ROLESRES\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"1\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLERESTYPEID\",\"string\",\"角色资源类型代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"99999999\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"ROLEMUTEX\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"关联类型\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"96\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"200\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"false\",\"8\",\"8\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"string\",\"排序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table4 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail5; no grid in this page binds to it directly.
        this.setTableNormal("Detail5", table4);
    }

    public void InitTable5(){
        // Detail6 over roles (ROLESCHECK) leaves the third head slot empty and types TREELEVEL and
        // SORTNO as float, whereas Detail7 types the same fields as int.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"\",\"\",\"\",\"\",\"\",\"Detail6\",\"ROLESCHECK\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"96\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"200\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLETYPEID\",\"string\",\"角色类型\",\"true\",\"96\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGLEVELID\",\"string\",\"组织层级\",\"true\",\"96\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"8\",\"8\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"152\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"float\",\"层级\",\"true\",\"8\",\"9\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"本级编码\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"float\",\"排序号\",\"true\",\"152\",\"10\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table5 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail6.
        this.setTableNormal("Detail6", table5);
    }

    public void InitTable6(){
        // Detail7 over roles (ROLES); ROLETYPEID and ORGLEVELID are DBComboBox fields whose config
        // is a JSON object stored as an escaped string. Each \\\" in the Java source becomes \" in
        // the runtime string, so the config arrives as one JSON string value that holds RestURL
        // and RestPara such as KEYWORD=ROLETYPE.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail7\",\"ROLES\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"96\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"96\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLETYPEID\",\"string\",\"角色类型\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.permission.getBasicInfo_FromKeyword\\\",\\\"RestPara\\\":\\\"KEYWORD=ROLETYPE\\\",\\\"KeyName\\\":\\\"ROLETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGLEVELID\",\"string\",\"组织层级\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.permission.getBasicInfo_FromKeyword\\\",\\\"RestPara\\\":\\\"KEYWORD=ORGLEVEL\\\",\\\"KeyName\\\":\\\"ORGLEVEL\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLESCODE\",\"string\",\"角色简码\",\"true\",\"96\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLESNAME\",\"string\",\"角色简称\",\"true\",\"96\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEDESC\",\"string\",\"角色描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NOTE\",\"string\",\"备注\",\"true\",\"240\",\"500\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"false\",\"8\",\"8\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"int\",\"层级\",\"false\",\"80\",\"10\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"100\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"本级编码\",\"true\",\"240\",\"30\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"false\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table6 = DataTableClient.createNormal(jsonTable, this.getPageSize());
        // Registered as Detail7; after this call jsonTable still holds the Detail7 schema text.
        this.setTableNormal("Detail7", table6);
    }

    /**
     * String overload that the TB1_2 listener calls with "exit"; the ButtonEvent overload of the
     * same name is a separate method, not this one.
     */
    public void TB1OnToolButtonClick(String funcType){

    }

    /**
     * Receives one of four literals from the TB3 listeners: "all", "invert", "saveauth" or
     * "saveauthall"; its body is empty, so pressing TB3 buttons has no effect until it is
     * overridden.
     */
    public void TB3OnToolButtonClick(String funcType){

    }

    //注册页面元素消息
    public void InitDelegate(){

        //按钮TB1注册点击事件
        TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            // Each button listener is an anonymous SelectionListener whose componentSelected
            // passes a fixed string, not the button or its stored functype data.
            @Override
            public void componentSelected(ButtonEvent ce) {
                // Calls the String overload; the ButtonEvent handler
                // TB1OnToolButtonClick(ButtonEvent) is not reached by this listener.
                TB1OnToolButtonClick("exit");
            }
        });

        //树节点注册点击事件
        UxTreeView2.addListener(UxTreeView.ClickNode,new Listener<TreeInfoEvent>(){
            // Tree listeners register on the UxTreeView.ClickNode event type and pass the
            // TreeInfoEvent through unchanged.
            @Override
            public void handleEvent(TreeInfoEvent be){
                // Forwards role-tree clicks to the handler that would load role-specific
                // authorization data.
                UxTreeView2OnClickNode(be);
            }
        });

        //表格注册单击事件
        UxGrid1.addListener(UxGrid.ClickGrid,new Listener<BaseEvent>(){
            // No @Override on this one, unlike its neighbours; the annotation is optional, so it
            // still implements Listener.handleEvent.
            public void handleEvent(BaseEvent be){
                // Clicks on the module list reach UxGrid1OnClickGrid; this is the only grid click
                // wired here.
                UxGrid1OnClickGrid(be);
            }
        });

        //下拉控件注册值变换事件
        cmbSceneModule.addListener(UxBaseEdit.ValueChanged,new Listener<ValueChangedEvent>(){
            // Registered on UxBaseEdit.ValueChanged, the event type shared by the edit widgets, so
            // any change of the combo value lands here.
            @Override
            public void handleEvent(ValueChangedEvent be){
                // Passes the ValueChangedEvent straight through to the combo's handler.
                cmbSceneModuleOnValueChanged(be);
            }
        });

        //树节点注册点击事件
        UxTreeView1.addListener(UxTreeView.ClickNode,new Listener<TreeInfoEvent>(){
            @Override
            public void handleEvent(TreeInfoEvent be){
                // Scene-tree clicks reach UxTreeView1OnClickNode; checking or unchecking a node is
                // a separate event and is not wired here.
                UxTreeView1OnClickNode(be);
            }
        });

        //按钮TB3注册点击事件
        TB3_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // Select-all button; sends "all".
                TB3OnToolButtonClick("all");
            }
        });
        TB3_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // Invert button; sends "invert".
                TB3OnToolButtonClick("invert");
            }
        });
        TB3_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // Save button; sends "saveauth".
                TB3OnToolButtonClick("saveauth");
            }
        });
        TB3_5.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // Force-authorize button; sends "saveauthall".
                TB3OnToolButtonClick("saveauthall");
            }
        });

        //控件选项页注册选择事件
        UxTabControl1.addListener(Events.Select,new SelectionListener<TabPanelEvent>(){
            // A SelectionListener on Events.Select: GXT calls componentSelected for select events,
            // so this fires whenever a tab becomes active.
            @Override
            public void componentSelected(TabPanelEvent be){
                // Passes the TabPanelEvent on; the handler can read which tab was selected from
                // it.
                UxTabControl1OnTabPageChanged(be);
            }
        });

    }

}
