/*
 * Builds the client page for module 99010304, a department maintenance screen: a searchable
 * organization tree on the left, a form bound to the detail1 department record on top, and a tab
 * panel below it. The first tab places a grid of chosen departments beside a checkbox tree of
 * candidate departments. initComponent sets page options, builds the nested layout and registers
 * each widget with the inherited page base. It then creates four client tables from JSON, wires
 * listeners through InitDelegate, and may swap in REST data sets and load data. Widget events
 * reach the handlers declared here only where InitDelegate attaches a listener.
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
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
import com.calnotor.congou.client.widget.UxTreeView;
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

public class DC99010304View extends ModulePageBase {
    //定义UI控件

    protected LayoutContainer contentPanel;
    //容器控件
    protected UxPanel UxPanel5;
    /**
     * Center of UxPanel5, below the toolbar. It is split into UxPanel2 on the west, which carries
     * the organization tree, and UxPanel3 in the center, which stacks the department form over the
     * scope tabs.
     */
    protected UxPanel UxPanel1;
    protected UxPanel UxPanel3;
    protected UxPanel UxPanel6;
    protected UxPanel UxPanel7;
    /**
     * Tab panel inside UxPanel7 with three tabs in insertion order: department scope
     * (XtraTabPage1), brand scope (XtraTabPage2) and category scope (XtraTabPage3). Its Select
     * events are routed by InitDelegate to the inherited OnTabPageChanged.
     */
    protected TabPanel ux1;
    protected TabItem XtraTabPage1;
    protected UxPanel UxPanel8;
    protected UxPanel UxPanel17;
    protected UxPanel UxPanel18;
    /**
     * Titled panel for candidate departments. Its center holds the checkbox tree treeOrgQuery, and
     * its 60-pixel north strip UxPanel19 holds the code and name query fields with their two
     * buttons.
     */
    protected UxContentPanel UxContentPanel10;
    //普通机构部门树
    protected UxTreeView treeOrgQuery;
    //机构查询
    protected UxPanel UxPanel19;
    //按钮控件
    protected UxButton btnReset;
    protected UxButton btnQuery;
    //文本控件
    protected UxTextField txtQuyName;
    protected UxTextField txtQuyCode;
    //容器控件
    protected UxPanel UxPanel16;
    //按钮控件
    protected UxButton btnDel;
    /**
     * Captioned "<" and placed above btnDel (top 120 versus 200) in the 100-pixel button column.
     * That column sits between the selected-department grid on the west and the candidate tree in
     * the center.
     */
    protected UxButton btnAdd;
    //容器控件
    protected UxContentPanel UxContentPanel9;
    //表单列表
    protected UxGrid gridOrgRes;
    //机构过滤
    protected UxPanel UxPanel20;
    //按钮控件
    protected UxButton btnFltReset;
    protected UxButton btnFlt;
    //文本控件
    protected UxTextField txtFltName;
    protected UxTextField txtFltCode;
    protected TabItem XtraTabPage2;
    protected UxPanel UxPanel9;
    protected TabItem XtraTabPage3;
    protected UxPanel UxPanel10;
    /**
     * Titled form panel used as the 138-pixel north region of UxPanel3, above the tabs. Its only
     * child, UxPanel4, uses absolute layout for the detail1 edit fields and the red star labels.
     */
    protected UxContentPanel UxContentPanel1;
    protected UxPanel UxPanel4;
    //标签控件
    protected UxLabel UxLabel10;
    /**
     * Each of the seven star labels sits 12 pixels left of one detail1 field, and its width is
     * also 12. Moving a field therefore means moving its star by the same amount; e.g. UxLabel9 at
     * left 254 precedes dcmbDEPTTYPEID at 266.
     */
    protected UxLabel UxLabel9;
    protected UxLabel UxLabel7;
    protected UxLabel UxLabel6;
    protected UxLabel UxLabel5;
    protected UxLabel UxLabel4;
    protected UxLabel UxLabel1;
    //下拉字典表,非数据选择器
    protected UxDBComboBox dcmbDEPTTYPEID;
    //文本控件
    protected UxTextField txtSPATH;
    protected UxTextField txtSELFCODE;
    protected UxTextField txtTREELEVEL;
    protected UxTextField textDeptdesc;
    //下拉选择
    protected UxComboBox cmbDeptgroupid;
    protected UxTextField textDeptsname;
    protected UxTextField textDeptname;
    protected UxTextField textDeptscode;
    protected UxTextField textDeptcode;
    /**
     * West region of UxPanel1, 260 pixels wide and resizable by splitter. It holds
     * UxContentPanel2, which carries the department query strip and treeOrganization.
     */
    protected UxPanel UxPanel2;
    protected UxContentPanel UxContentPanel2;
    protected UxPanel UxPanel13;
    //按钮控件
    protected UxButton btnDeptReset;
    protected UxButton btnDeptQuery;
    //文本控件
    protected UxTextField txtQueryDeptName;
    protected UxTextField txtQueryDeptCode;
    //普通机构部门树
    protected UxTreeView treeOrganization;
    /**
     * Built in initComponent as the 25-pixel north region of UxPanel5. Its buttons are added in
     * display order, with separators between groups and a fill item before the module button.
     */
    protected ToolBar tbToolbar;
    protected Button TB1_1;
    protected Button tbToolbar_6;
    protected Button tbToolbar_1;
    protected Button TB1_4;
    protected Button TB1_2;
    protected Button tbToolbar_2;
    /**
     * Created from getModuleID(), so it can only be built after setModuleID has run. Unlike the
     * other toolbar buttons, its listener is attached in initComponent and calls
     * buttonClick("moduleid") rather than tbToolbarOnToolButtonClick.
     */
    protected Button TB1_16;

    /**
     * Runs page setup in a fixed order: page options, column layouts, the widget tree, widget
     * registration and page flags, then initNormal, the four InitTable calls, InitDelegate and
     * InitValues, and finally the REST and startup-data checks. Widgets, tables and listeners are
     * all created inside this method, so each widget field stays null until this method has built
     * it.
     */
    public void initComponent() {
        // Set first because TB1_16 is later built from getModuleID(). The value is the same number
        // that appears in this class name.
        setModuleID("99010304");
        KeyFieldName = "";
        // The page size of 50 is read back through getPageSize() by each InitTable method when it
        // creates its DataTableClient. This call must therefore stay ahead of those methods.
        setPageSize(50);

        setTabRight(7);

        setHandleTab(false);

        IsWizard = false;

        setLiveGridData(false);

        setCurrentSystemId("MDM");

        // Turns on the REST branch tested at the end of this method. With it set,
        // ReplaceDataSet(TableList2DataSet()) runs, and initGridLayout also runs when
        // PublicDefine.getOpenGridLayout() returns true.
        setOpenRest(true);

        // A later setStartupOpenData(false) in this method is called after this one. That later
        // call still comes before the isStartupOpenData() check that decides whether
        // GetDataSource("all", "") runs.
        setStartupOpenData(true);

        // Each column string below is an object literal holding a columns array. Each entry gives
        // a column name (cn), a caption (cp), a width (wd) and an nu value. Slots 5 to 10 are set
        // to empty strings.
        MasterInitColumns = "";
        // Fifteen columns that mirror the Detail1 table built in InitTable0, in the same order and
        // with the same widths, leaving out its ENTID field. For example, deptdesc has width 2032
        // here and 2032 in the DEPTDESC body row.
        DetailGrid1InitColumns = "{columns:[{cn:'deptid',cp:'部门代码',wd:160,nu:'1'},{cn:'deptcode',cp:'部门编码',wd:80,nu:'2'},{cn:'deptscode',cp:'部门简码',wd:240,nu:'2'},{cn:'deptname',cp:'部门名称',wd:160,nu:'2'},{cn:'deptsname',cp:'部门简称',wd:800,nu:'2'},{cn:'orgid',cp:'组织代码',wd:160,nu:'2'},{cn:'depttypeid',cp:'部门类型',wd:160,nu:'2'},{cn:'deptgroupid',cp:'部门分组',wd:160,nu:'2'},{cn:'deptdesc',cp:'部门描述',wd:2032,nu:'2'},{cn:'parentid',cp:'上级代码',wd:160,nu:'0'},{cn:'selfcode',cp:'本级编码',wd:240,nu:'2'},{cn:'spath',cp:'查询路经',wd:800,nu:'2'},{cn:'treelevel',cp:'层级',wd:80,nu:'2'},{cn:'sortno',cp:'排序号',wd:80,nu:'2'},{cn:'status',cp:'状态',wd:8,nu:'2'}]}";
        // Nine columns that match the Detail2 table built by InitTable1, name for name and width
        // for width.
        DetailGrid2InitColumns = "{columns:[{cn:'orgdeptid',cp:'ORGDEPTID',wd:160,nu:'2'},{cn:'orgdeptname',cp:'ORGDEPTNAME',wd:160,nu:'2'},{cn:'porgdeptid',cp:'PORGDEPTID',wd:160,nu:'2'},{cn:'orgdepttype',cp:'ORGDEPTTYPE',wd:160,nu:'2'},{cn:'orgdeptcode',cp:'ORGDEPTCODE',wd:160,nu:'2'},{cn:'spath',cp:'查询路经',wd:800,nu:'2'},{cn:'treelevel',cp:'层级',wd:80,nu:'0'},{cn:'orgid',cp:'组织代码',wd:160,nu:'2'},{cn:'sortno',cp:'排序号',wd:80,nu:'2'}]}";
        // The only column string handed to a grid in this class: gridOrgRes is constructed from
        // it. Its two columns match the DEPTCODE (width 120) and DEPTNAME (width 160) rows of the
        // Detail3 table built by InitTable2.
        DetailGrid3InitColumns = "{columns:[{cn:'deptcode',cp:'部门编码',wd:120,nu:'0'},{cn:'deptname',cp:'部门名称',wd:160,nu:'0'}]}";
        // Four columns that match, in order, the four-column Detail4 table built by InitTable3.
        DetailGrid4InitColumns = "{columns:[{cn:'orgdeptid',cp:'ORGDEPTID',wd:160,nu:'2'},{cn:'orgdeptname',cp:'ORGDEPTNAME',wd:160,nu:'2'},{cn:'porgdeptid',cp:'PORGDEPTID',wd:160,nu:'2'},{cn:'orgdepttype',cp:'ORGDEPTTYPE',wd:160,nu:'2'}]}";
        DetailGrid5InitColumns = "";
        DetailGrid6InitColumns = "";
        DetailGrid7InitColumns = "";
        DetailGrid8InitColumns = "";
        DetailGrid9InitColumns = "";
        DetailGrid10InitColumns = "";
        //加载 UI控件定义
        //容器控件
        contentPanel = new LayoutContainer();
        // Outermost container, attached to getRootPanel() below. Its BorderLayout gives the whole
        // page to UxPanel5 in the center region.
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Style.Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        // 设置底层Panel
        getRootPanel().add(contentPanel);
        //容器控件
        UxPanel5 = new UxPanel();
        UxPanel5.setId("UxPanel5");
        UxPanel5.setIsQueryPanel(false);
        UxPanel5.setTabIndex(1);
        UxPanel5.setOrgWidth(1024);
        UxPanel5.setSubWidgetAutoResize(false);
        UxPanel5.setScrollMode(Style.Scroll.NONE);
        UxPanel5.setBorders(false);
        UxPanel5.setLayout(new BorderLayout());
        // UxPanel5 fills the page center. Its north region later receives the 25-pixel toolbar,
        // and UxPanel1 takes its center.
        BorderLayoutData UxPanel5data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel5data.setMargins(new Margins(0, 0, 0, 0));
        contentPanel.add(UxPanel5, UxPanel5data);
        //容器控件
        UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(0);
        UxPanel1.setOrgWidth(1024);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Style.Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());
        BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel5.add(UxPanel1, UxPanel1data);
        //容器控件
        UxPanel3 = new UxPanel();
        UxPanel3.setId("UxPanel3");
        UxPanel3.setIsQueryPanel(false);
        UxPanel3.setTabIndex(2);
        UxPanel3.setOrgWidth(764);
        UxPanel3.setSubWidgetAutoResize(false);
        UxPanel3.setScrollMode(Style.Scroll.NONE);
        UxPanel3.setBorders(false);
        UxPanel3.setLayout(new BorderLayout());
        // UxPanel3 is the center of UxPanel1, so it takes whatever width is left after the
        // 260-pixel tree column on the west.
        BorderLayoutData UxPanel3data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel1.add(UxPanel3, UxPanel3data);
        //容器控件
        UxPanel6 = new UxPanel();
        UxPanel6.setId("UxPanel6");
        UxPanel6.setIsQueryPanel(false);
        UxPanel6.setTabIndex(1);
        UxPanel6.setOrgWidth(764);
        UxPanel6.setSubWidgetAutoResize(false);
        UxPanel6.setScrollMode(Style.Scroll.NONE);
        UxPanel6.setBorders(false);
        UxPanel6.setLayout(new BorderLayout());
        BorderLayoutData UxPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel6data.setMargins(new Margins(0, 0, 0, 0));
        // UxPanel6 and UxPanel7 are each the single center child of the panel before them, making
        // a three-level chain from UxPanel3 down to the tab panel. Every level has zero margins,
        // so the tabs keep UxPanel3's whole center area.
        UxPanel3.add(UxPanel6, UxPanel6data);
        //容器控件
        UxPanel7 = new UxPanel();
        UxPanel7.setId("UxPanel7");
        UxPanel7.setIsQueryPanel(false);
        UxPanel7.setTabIndex(1);
        UxPanel7.setOrgWidth(764);
        UxPanel7.setSubWidgetAutoResize(false);
        UxPanel7.setScrollMode(Style.Scroll.NONE);
        UxPanel7.setBorders(false);
        UxPanel7.setLayout(new BorderLayout());
        BorderLayoutData UxPanel7data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel7data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel6.add(UxPanel7, UxPanel7data);
        //分页标签
        ux1 = new TabPanel();
        ux1.setId("ux1");
        ux1.setTabIndex(0);
        ux1.setPlain(true);
        ux1.setBorders(true);
        ux1.setTabPosition(TabPanel.TabPosition.TOP);
        ux1.setBodyBorder(false);
        BorderLayoutData ux1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        ux1data.setMargins(new Margins(0, 0, 0, 0));
        // The tab panel fills UxPanel7's center. UxPanel3's north region is taken by the form in
        // UxContentPanel1, so the tabs occupy what is left below that 138-pixel form.
        UxPanel7.add(ux1, ux1data);
        //分页标签页面
        XtraTabPage1 = new TabItem();
        XtraTabPage1.setId("XtraTabPage1");
        // First tab. Its content is the department-scope transfer layout, nested through UxPanel8,
        // UxPanel17 and UxPanel18.
        XtraTabPage1.setText("部门范围");
        XtraTabPage1.setTabIndex(0);
        XtraTabPage1.addStyleName("pad-text");
        XtraTabPage1.setIconStyle("page");
        XtraTabPage1.setLayout(new BorderLayout());
        ux1.add(XtraTabPage1);

        //容器控件
        UxPanel8 = new UxPanel();
        UxPanel8.setId("UxPanel8");
        UxPanel8.setIsQueryPanel(false);
        UxPanel8.setTabIndex(0);
        UxPanel8.setOrgWidth(755);
        UxPanel8.setSubWidgetAutoResize(false);
        UxPanel8.setScrollMode(Style.Scroll.NONE);
        UxPanel8.setBorders(false);
        UxPanel8.setLayout(new BorderLayout());
        BorderLayoutData UxPanel8data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel8data.setMargins(new Margins(0, 0, 0, 0));
        // UxPanel8 and UxPanel17 each take the full center of their parent. UxPanel17 then splits
        // into the 325-pixel selected-department panel on the west and UxPanel18 in the center.
        XtraTabPage1.add(UxPanel8, UxPanel8data);
        //容器控件
        UxPanel17 = new UxPanel();
        UxPanel17.setId("UxPanel17");
        UxPanel17.setIsQueryPanel(false);
        UxPanel17.setTabIndex(4);
        UxPanel17.setOrgWidth(755);
        UxPanel17.setSubWidgetAutoResize(false);
        UxPanel17.setScrollMode(Style.Scroll.NONE);
        UxPanel17.setBorders(false);
        UxPanel17.setLayout(new BorderLayout());
        BorderLayoutData UxPanel17data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel17data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel8.add(UxPanel17, UxPanel17data);
        //容器控件
        UxPanel18 = new UxPanel();
        UxPanel18.setId("UxPanel18");
        UxPanel18.setIsQueryPanel(false);
        UxPanel18.setTabIndex(11);
        UxPanel18.setOrgWidth(-325);
        UxPanel18.setSubWidgetAutoResize(false);
        UxPanel18.setScrollMode(Style.Scroll.NONE);
        UxPanel18.setBorders(false);
        UxPanel18.setLayout(new BorderLayout());
        BorderLayoutData UxPanel18data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel18data.setMargins(new Margins(0, 0, 0, 0));
        // UxPanel18 fills what UxPanel17 leaves after its 325-pixel west panel. It splits again
        // into the 100-pixel button column and the candidate-department panel.
        UxPanel17.add(UxPanel18, UxPanel18data);
        //普通容器面板
        UxContentPanel10 = new UxContentPanel();
        UxContentPanel10.setId("UxContentPanel10");
        UxContentPanel10.setHeading("待选部门");
        UxContentPanel10.setIsQueryPanel(false);
        UxContentPanel10.setTabIndex(10);
        UxContentPanel10.setOrgWidth(-425);
        UxContentPanel10.setHeaderVisible(true);
        UxContentPanel10.setScrollMode(Style.Scroll.NONE);
        UxContentPanel10.setBorders(false);
        UxContentPanel10.setCollapsible(false);
        UxContentPanel10.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel10data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel10data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel18.add(UxContentPanel10, UxContentPanel10data);
        //普通机构部门树
        treeOrgQuery = new UxTreeView(false);
        treeOrgQuery.setId("treeOrgQuery");
        // Unlike treeOrganization, this tree shows check boxes. Because setOnlyLeafShowCheckBox is
        // false just below, they appear on branch nodes as well as on leaves.
        treeOrgQuery.setShowCheckBox(true);
        treeOrgQuery.setRootName("");
        treeOrgQuery.setFullExpand(true);
        treeOrgQuery.setOnlyLeafShowCheckBox(false);
        treeOrgQuery.setTabIndex(2);
        treeOrgQuery.setInitValueUrl("");
        treeOrgQuery.setInitPostData("");
        treeOrgQuery.setKeyName("");
        treeOrgQuery.setDblClkExpand(true);
        treeOrgQuery.setInitRest(false);
        BorderLayoutData treeOrgQuerydata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        treeOrgQuerydata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel10.add(treeOrgQuery, treeOrgQuerydata);
        //机构查询
        UxPanel19 = new UxPanel();
        UxPanel19.setId("UxPanel19");
        UxPanel19.setIsQueryPanel(false);
        UxPanel19.setTabIndex(1);
        UxPanel19.setOrgWidth(-425);
        UxPanel19.setSubWidgetAutoResize(false);
        UxPanel19.setScrollMode(Style.Scroll.NONE);
        UxPanel19.setBorders(true);
        UxPanel19.setLayout(new AbsoluteLayout());
        // North strip of 60 pixels with a draggable splitter. Its absolute layout puts the
        // 24-pixel fields at tops 5 and 31 and the 26-pixel buttons at tops 3 and 30. The lowest
        // bottoms are 31 + 24 = 55 and 30 + 26 = 56, so everything fits inside the 60 pixels.
        BorderLayoutData UxPanel19data = new BorderLayoutData(Style.LayoutRegion.NORTH, 60f);
        UxPanel19data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel19data.setSplit(true);
        UxContentPanel10.add(UxPanel19, UxPanel19data);
        //按钮控件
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
        // Buttons sit at left 249, just right of the 240-pixel fields placed at left 3. The fields
        // end at 3 + 240 = 243, leaving a 6-pixel gap.
        UxPanel19.add(btnReset, new AbsoluteData(249, 30));
        //按钮控件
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
        //文本控件
        txtQuyName = new UxTextField();
        txtQuyName.setId("txtQuyName");
        txtQuyName.setWidth(240);
        txtQuyName.setHeight(24);
        txtQuyName.setFieldName("");
        txtQuyName.setDataSource("none");
        txtQuyName.setCaption("部门名称：");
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
        //文本控件
        txtQuyCode = new UxTextField();
        txtQuyCode.setId("txtQuyCode");
        txtQuyCode.setWidth(240);
        txtQuyCode.setHeight(24);
        txtQuyCode.setFieldName("");
        txtQuyCode.setDataSource("none");
        txtQuyCode.setCaption("部门编码：");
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
        // Tab indexes run code 0, name 1, query 2, reset 3. Keyboard focus therefore moves code,
        // name, query, reset, even though these four widgets are added to UxPanel19 in the reverse
        // order.
        txtQuyCode.setTabIndex(0);
        txtQuyCode.setIsPassword(false);
        UxPanel19.add(txtQuyCode, new AbsoluteData(3, 5));
        //容器控件
        UxPanel16 = new UxPanel();
        UxPanel16.setId("UxPanel16");
        UxPanel16.setIsQueryPanel(false);
        UxPanel16.setTabIndex(9);
        UxPanel16.setOrgWidth(100);
        UxPanel16.setSubWidgetAutoResize(true);
        UxPanel16.setScrollMode(Style.Scroll.NONE);
        UxPanel16.setBorders(false);
        UxPanel16.setLayout(new AbsoluteLayout());
        // West column of 100 pixels inside UxPanel18, sitting between the selected-department grid
        // and the candidate tree. It is the only panel here built with sub-widget auto-resize on,
        // and initComponent sets that flag again after the toolbar is built.
        BorderLayoutData UxPanel16data = new BorderLayoutData(Style.LayoutRegion.WEST, 100f);
        UxPanel16data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel16data.setSplit(true);
        UxPanel18.add(UxPanel16, UxPanel16data);
        //按钮控件
        btnDel = new UxButton();
        btnDel.setId("btnDel");
        btnDel.setWidth(80);
        btnDel.setHeight(30);
        // btnDel is captioned ">" and sits lower (top 200) than btnAdd, captioned "<" (top 120).
        // Both are 80 pixels wide at left 10 in the 100-pixel column, leaving 10 pixels on each
        // side.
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
        //按钮控件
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
        //普通容器面板
        UxContentPanel9 = new UxContentPanel();
        UxContentPanel9.setId("UxContentPanel9");
        UxContentPanel9.setHeading("已选部门");
        UxContentPanel9.setIsQueryPanel(false);
        UxContentPanel9.setTabIndex(10);
        UxContentPanel9.setOrgWidth(325);
        UxContentPanel9.setHeaderVisible(true);
        UxContentPanel9.setScrollMode(Style.Scroll.NONE);
        UxContentPanel9.setBorders(false);
        UxContentPanel9.setCollapsible(false);
        UxContentPanel9.setLayout(new BorderLayout());
        // The selected-department panel takes a 325-pixel west region of UxPanel17 with a
        // splitter. Its center holds gridOrgRes, and its north holds the 60-pixel filter strip
        // UxPanel20.
        BorderLayoutData UxContentPanel9data = new BorderLayoutData(Style.LayoutRegion.WEST, 325f);
        UxContentPanel9data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel17.add(UxContentPanel9, UxContentPanel9data);
        //表单列表
        gridOrgRes = new UxGrid(DetailGrid3InitColumns);
        gridOrgRes.setId("gridOrgRes");
        // Bound to the detail3 source, which matches the Detail3 table registered by InitTable2.
        // The grid's two columns come from DetailGrid3InitColumns, passed to its constructor.
        gridOrgRes.setDataSource("detail3");
        gridOrgRes.setShowRowNumber(true);
        gridOrgRes.setShowSelector(true);
        gridOrgRes.setDoubleClickShowEditForm(true);
        gridOrgRes.setAutoSelectFirstRow(false);
        // Shows row numbers and a selector column and does not select the first row automatically.
        // Double-click editing is requested, but setCanShowEditForm is false.
        gridOrgRes.setCanShowEditForm(false);
        gridOrgRes.setTabIndex(3);
        gridOrgRes.setDisableEditStatusColor(false);
        gridOrgRes.setEventSelector(false);
        gridOrgRes.setAggregationRow(false);
        BorderLayoutData gridOrgResdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        gridOrgResdata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel9.add(gridOrgRes, gridOrgResdata);
        //机构过滤
        UxPanel20 = new UxPanel();
        UxPanel20.setId("UxPanel20");
        UxPanel20.setIsQueryPanel(false);
        UxPanel20.setTabIndex(2);
        UxPanel20.setOrgWidth(325);
        UxPanel20.setSubWidgetAutoResize(false);
        UxPanel20.setScrollMode(Style.Scroll.NONE);
        UxPanel20.setBorders(true);
        UxPanel20.setLayout(new AbsoluteLayout());
        // Filter strip laid out like UxPanel19, with fields at left 3 (tops 5 and 31) and buttons
        // at left 249. The buttons are only 70 wide, so 249 + 70 = 319 stays inside the panel's
        // 325-pixel width.
        BorderLayoutData UxPanel20data = new BorderLayoutData(Style.LayoutRegion.NORTH, 60f);
        UxPanel20data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel20data.setSplit(true);
        UxContentPanel9.add(UxPanel20, UxPanel20data);
        //按钮控件
        btnFltReset = new UxButton();
        btnFltReset.setId("btnFltReset");
        btnFltReset.setWidth(70);
        btnFltReset.setHeight(26);
        btnFltReset.setCaption("重置");
        btnFltReset.setToolTip("");
        btnFltReset.setIconCls("");
        btnFltReset.setButtonType("none");
        btnFltReset.setLabelAlign("left");
        btnFltReset.setLabelFontSize(13);
        btnFltReset.setLabelColor("#000000");
        btnFltReset.setLabelFontBold(false);
        btnFltReset.setTabIndex(3);
        btnFltReset.setBindRight(0);
        UxPanel20.add(btnFltReset, new AbsoluteData(249, 30));
        //按钮控件
        btnFlt = new UxButton();
        btnFlt.setId("btnFlt");
        btnFlt.setWidth(70);
        btnFlt.setHeight(26);
        btnFlt.setCaption("过滤");
        btnFlt.setToolTip("");
        btnFlt.setIconCls("");
        btnFlt.setButtonType("none");
        btnFlt.setLabelAlign("left");
        btnFlt.setLabelFontSize(13);
        btnFlt.setLabelColor("#000000");
        btnFlt.setLabelFontBold(false);
        btnFlt.setTabIndex(2);
        btnFlt.setBindRight(0);
        UxPanel20.add(btnFlt, new AbsoluteData(249, 3));
        //文本控件
        txtFltName = new UxTextField();
        txtFltName.setId("txtFltName");
        txtFltName.setWidth(240);
        txtFltName.setHeight(24);
        txtFltName.setFieldName("");
        txtFltName.setDataSource("none");
        txtFltName.setCaption("部门名称：");
        txtFltName.setLabelWidth(80);
        txtFltName.setValue("");
        txtFltName.setIsRequire(false);
        txtFltName.setReadOnly(false);
        txtFltName.setIsNumber(false);
        txtFltName.setLabelIsVisible(true);
        txtFltName.setLabelAlign("left");
        txtFltName.setLabelFontSize(13);
        txtFltName.setLabelColor("#000000");
        txtFltName.setLabelFontBold(false);
        txtFltName.setEditAlign("left");
        txtFltName.setEditFontSize(13);
        txtFltName.setEditColor("#000000");
        txtFltName.setEditFontBold(false);
        txtFltName.setInclude(false);
        txtFltName.setTabIndex(1);
        txtFltName.setIsPassword(false);
        UxPanel20.add(txtFltName, new AbsoluteData(3, 31));
        //文本控件
        txtFltCode = new UxTextField();
        txtFltCode.setId("txtFltCode");
        txtFltCode.setWidth(240);
        txtFltCode.setHeight(24);
        txtFltCode.setFieldName("");
        txtFltCode.setDataSource("none");
        txtFltCode.setCaption("部门编码：");
        txtFltCode.setLabelWidth(80);
        txtFltCode.setValue("");
        txtFltCode.setIsRequire(false);
        txtFltCode.setReadOnly(false);
        txtFltCode.setIsNumber(false);
        txtFltCode.setLabelIsVisible(true);
        txtFltCode.setLabelAlign("left");
        txtFltCode.setLabelFontSize(13);
        txtFltCode.setLabelColor("#000000");
        txtFltCode.setLabelFontBold(false);
        txtFltCode.setEditAlign("left");
        txtFltCode.setEditFontSize(13);
        txtFltCode.setEditColor("#000000");
        txtFltCode.setEditFontBold(false);
        txtFltCode.setInclude(false);
        txtFltCode.setTabIndex(0);
        txtFltCode.setIsPassword(false);
        UxPanel20.add(txtFltCode, new AbsoluteData(3, 5));
        //分页标签页面
        XtraTabPage2 = new TabItem();
        XtraTabPage2.setId("XtraTabPage2");
        // Second tab. Its content is UxPanel9, which has an absolute layout and gets no children
        // in this method.
        XtraTabPage2.setText("品牌范围");
        XtraTabPage2.setTabIndex(1);
        XtraTabPage2.addStyleName("pad-text");
        XtraTabPage2.setIconStyle("page");
        XtraTabPage2.setLayout(new BorderLayout());
        ux1.add(XtraTabPage2);

        //容器控件
        UxPanel9 = new UxPanel();
        UxPanel9.setId("UxPanel9");
        UxPanel9.setIsQueryPanel(false);
        UxPanel9.setTabIndex(0);
        UxPanel9.setOrgWidth(755);
        UxPanel9.setSubWidgetAutoResize(false);
        UxPanel9.setScrollMode(Style.Scroll.NONE);
        UxPanel9.setBorders(false);
        UxPanel9.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel9data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel9data.setMargins(new Margins(0, 0, 0, 0));
        XtraTabPage2.add(UxPanel9, UxPanel9data);
        //分页标签页面
        XtraTabPage3 = new TabItem();
        XtraTabPage3.setId("XtraTabPage3");
        // Third tab, built like the second, holding the empty absolute-layout panel UxPanel10.
        XtraTabPage3.setText("品类范围");
        XtraTabPage3.setTabIndex(2);
        XtraTabPage3.addStyleName("pad-text");
        XtraTabPage3.setIconStyle("page");
        XtraTabPage3.setLayout(new BorderLayout());
        ux1.add(XtraTabPage3);

        //容器控件
        UxPanel10 = new UxPanel();
        UxPanel10.setId("UxPanel10");
        UxPanel10.setIsQueryPanel(false);
        UxPanel10.setTabIndex(0);
        UxPanel10.setOrgWidth(755);
        UxPanel10.setSubWidgetAutoResize(false);
        UxPanel10.setScrollMode(Style.Scroll.NONE);
        UxPanel10.setBorders(false);
        UxPanel10.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel10data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel10data.setMargins(new Margins(0, 0, 0, 0));
        XtraTabPage3.add(UxPanel10, UxPanel10data);
        //普通容器面板
        UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        UxContentPanel1.setHeading("基本资料");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(764);
        UxContentPanel1.setHeaderVisible(true);
        UxContentPanel1.setScrollMode(Style.Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());
        // North region of UxPanel3, 138 pixels high with a splitter. The form rows inside start at
        // tops 5, 31, 57 and 83, a 26-pixel step for 24-pixel fields, so the last row ends at 107.
        BorderLayoutData UxContentPanel1data = new BorderLayoutData(Style.LayoutRegion.NORTH, 138f);
        UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1data.setSplit(true);
        UxPanel3.add(UxContentPanel1, UxContentPanel1data);
        //容器控件
        UxPanel4 = new UxPanel();
        UxPanel4.setId("UxPanel4");
        UxPanel4.setIsQueryPanel(false);
        UxPanel4.setTabIndex(6);
        UxPanel4.setOrgWidth(764);
        UxPanel4.setSubWidgetAutoResize(false);
        UxPanel4.setScrollMode(Style.Scroll.NONE);
        UxPanel4.setBorders(false);
        // Absolute layout with three field columns at left 13, 266 and 519. Each step of 253 is
        // the 240-pixel field plus the 12-pixel star slot plus one pixel.
        UxPanel4.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel1.add(UxPanel4, UxPanel4data);
        //标签控件
        UxLabel10 = new UxLabel();
        UxLabel10.setId("UxLabel10");
        UxLabel10.setWidth(12);
        UxLabel10.setHeight(24);
        UxLabel10.setFieldName("");
        UxLabel10.setDataSource("none");
        UxLabel10.setCaption("*");
        UxLabel10.setLabelAlign("center");
        UxLabel10.setLabelFontSize(12);
        UxLabel10.setLabelColor("#FF0000");
        UxLabel10.setLabelFontBold(false);
        UxLabel10.setTabIndex(17);
        UxLabel10.setBorders(false);
        // The stars are separate labels with data source none and no field name, so they carry no
        // binding of their own. The detail1 fields they mark are all built with
        // setIsRequire(false).
        UxPanel4.add(UxLabel10, new AbsoluteData(507, 57));
        //标签控件
        UxLabel9 = new UxLabel();
        UxLabel9.setId("UxLabel9");
        UxLabel9.setWidth(12);
        UxLabel9.setHeight(24);
        UxLabel9.setFieldName("");
        UxLabel9.setDataSource("none");
        UxLabel9.setCaption("*");
        UxLabel9.setLabelAlign("center");
        UxLabel9.setLabelFontSize(12);
        UxLabel9.setLabelColor("#FF0000");
        UxLabel9.setLabelFontBold(false);
        UxLabel9.setTabIndex(16);
        UxLabel9.setBorders(false);
        UxPanel4.add(UxLabel9, new AbsoluteData(254, 57));
        //下拉字典表非数据选择器
        dcmbDEPTTYPEID = new UxDBComboBox();
        dcmbDEPTTYPEID.setId("dcmbDEPTTYPEID");
        dcmbDEPTTYPEID.setWidth(240);
        dcmbDEPTTYPEID.setHeight(24);
        // Bound to the depttypeid field of detail1. The Detail1 table in InitTable0 describes that
        // column as a DBComboBox reading dictionary key DEPTTYPE through
        // runtime.generic.getDictInfo.
        dcmbDEPTTYPEID.setFieldName("depttypeid");
        dcmbDEPTTYPEID.setDataSource("detail1");
        dcmbDEPTTYPEID.setCaption("部门类型：");
        dcmbDEPTTYPEID.setLabelWidth(80);
        dcmbDEPTTYPEID.setValue("");
        dcmbDEPTTYPEID.setIsRequire(false);
        dcmbDEPTTYPEID.setReadOnly(false);
        dcmbDEPTTYPEID.setLabelIsVisible(true);
        dcmbDEPTTYPEID.setLabelAlign("left");
        dcmbDEPTTYPEID.setLabelFontSize(13);
        dcmbDEPTTYPEID.setLabelColor("#000000");
        dcmbDEPTTYPEID.setLabelFontBold(false);
        dcmbDEPTTYPEID.setEditAlign("left");
        dcmbDEPTTYPEID.setEditFontSize(13);
        dcmbDEPTTYPEID.setEditColor("#000000");
        dcmbDEPTTYPEID.setEditFontBold(false);
        dcmbDEPTTYPEID.setAfterLoadSetFirstValue(false);
        dcmbDEPTTYPEID.setInclude(false);
        // Not editable and forcing selection, so the field holds only a value from its list. It
        // also does not pick the first entry after loading, since setAfterLoadSetFirstValue is
        // false.
        dcmbDEPTTYPEID.setEditable(false);
        dcmbDEPTTYPEID.setForceSelection(true);
        dcmbDEPTTYPEID.setBindingStore(false);
        dcmbDEPTTYPEID.setTabIndex(4);
        dcmbDEPTTYPEID.setKeyName("");
        dcmbDEPTTYPEID.setInitValueUrl("");
        dcmbDEPTTYPEID.setInitPostData("");
        dcmbDEPTTYPEID.setInitRest(false);
        UxPanel4.add(dcmbDEPTTYPEID, new AbsoluteData(266, 57));
        //标签控件
        UxLabel7 = new UxLabel();
        UxLabel7.setId("UxLabel7");
        UxLabel7.setWidth(12);
        UxLabel7.setHeight(24);
        UxLabel7.setFieldName("");
        UxLabel7.setDataSource("none");
        UxLabel7.setCaption("*");
        UxLabel7.setLabelAlign("center");
        UxLabel7.setLabelFontSize(12);
        UxLabel7.setLabelColor("#FF0000");
        UxLabel7.setLabelFontBold(false);
        UxLabel7.setTabIndex(14);
        UxLabel7.setBorders(false);
        UxPanel4.add(UxLabel7, new AbsoluteData(254, 31));
        //标签控件
        UxLabel6 = new UxLabel();
        UxLabel6.setId("UxLabel6");
        UxLabel6.setWidth(12);
        UxLabel6.setHeight(24);
        UxLabel6.setFieldName("");
        UxLabel6.setDataSource("none");
        UxLabel6.setCaption("*");
        UxLabel6.setLabelAlign("center");
        UxLabel6.setLabelFontSize(12);
        UxLabel6.setLabelColor("#FF0000");
        UxLabel6.setLabelFontBold(false);
        UxLabel6.setTabIndex(13);
        UxLabel6.setBorders(false);
        UxPanel4.add(UxLabel6, new AbsoluteData(1, 31));
        //标签控件
        UxLabel5 = new UxLabel();
        UxLabel5.setId("UxLabel5");
        UxLabel5.setWidth(12);
        UxLabel5.setHeight(24);
        UxLabel5.setFieldName("");
        UxLabel5.setDataSource("none");
        UxLabel5.setCaption("*");
        UxLabel5.setLabelAlign("center");
        UxLabel5.setLabelFontSize(12);
        UxLabel5.setLabelColor("#FF0000");
        UxLabel5.setLabelFontBold(false);
        UxLabel5.setTabIndex(12);
        UxLabel5.setBorders(false);
        UxPanel4.add(UxLabel5, new AbsoluteData(507, 5));
        //文本控件
        txtSPATH = new UxTextField();
        txtSPATH.setId("txtSPATH");
        // Width 493 spans the second and third columns: 266 + 493 = 759. That is the same right
        // edge as a 240-pixel field at 519 (519 + 240 = 759).
        txtSPATH.setWidth(493);
        txtSPATH.setHeight(24);
        txtSPATH.setFieldName("spath");
        txtSPATH.setDataSource("detail1");
        txtSPATH.setCaption("查询路经：");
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
        txtSPATH.setTabIndex(11);
        txtSPATH.setIsPassword(false);
        UxPanel4.add(txtSPATH, new AbsoluteData(266, 31));
        //文本控件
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
        txtSELFCODE.setTabIndex(10);
        txtSELFCODE.setIsPassword(false);
        // Second row, first column, placed after the star UxLabel6 at left 1, and bound to
        // selfcode.
        UxPanel4.add(txtSELFCODE, new AbsoluteData(13, 31));
        //文本控件
        txtTREELEVEL = new UxTextField();
        txtTREELEVEL.setId("txtTREELEVEL");
        txtTREELEVEL.setWidth(240);
        txtTREELEVEL.setHeight(24);
        txtTREELEVEL.setFieldName("treelevel");
        txtTREELEVEL.setDataSource("detail1");
        txtTREELEVEL.setCaption("部门层级：");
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
        txtTREELEVEL.setTabIndex(3);
        txtTREELEVEL.setIsPassword(false);
        // First row, third column, to the right of the star UxLabel5 at left 507, and bound to
        // treelevel.
        UxPanel4.add(txtTREELEVEL, new AbsoluteData(519, 5));
        //文本控件
        textDeptdesc = new UxTextField();
        textDeptdesc.setId("textDeptdesc");
        textDeptdesc.setWidth(493);
        textDeptdesc.setHeight(24);
        textDeptdesc.setFieldName("deptdesc");
        textDeptdesc.setDataSource("detail1");
        textDeptdesc.setCaption("部门描述：");
        textDeptdesc.setLabelWidth(80);
        textDeptdesc.setValue("");
        textDeptdesc.setIsRequire(false);
        textDeptdesc.setReadOnly(false);
        textDeptdesc.setIsNumber(false);
        textDeptdesc.setLabelIsVisible(true);
        textDeptdesc.setLabelAlign("left");
        textDeptdesc.setLabelFontSize(13);
        textDeptdesc.setLabelColor("#000000");
        textDeptdesc.setLabelFontBold(false);
        textDeptdesc.setEditAlign("left");
        textDeptdesc.setEditFontSize(13);
        textDeptdesc.setEditColor("#000000");
        textDeptdesc.setEditFontBold(false);
        textDeptdesc.setInclude(false);
        textDeptdesc.setTabIndex(6);
        textDeptdesc.setIsPassword(false);
        // Last row, bound to deptdesc. At width 493 it spans the second and third columns, like
        // txtSPATH two rows above it.
        UxPanel4.add(textDeptdesc, new AbsoluteData(266, 83));
        //下拉选择
        cmbDeptgroupid = new UxComboBox();
        cmbDeptgroupid.setId("cmbDeptgroupid");
        cmbDeptgroupid.setWidth(240);
        cmbDeptgroupid.setHeight(24);
        // Bound to deptgroupid, which the Detail1 table describes with dictionary key DEPTGROUP.
        // This is the only detail1 field that InitDelegate gives a value-changed listener.
        cmbDeptgroupid.setFieldName("deptgroupid");
        cmbDeptgroupid.setDataSource("detail1");
        cmbDeptgroupid.setCaption("部门分组：");
        cmbDeptgroupid.setLabelWidth(80);
        cmbDeptgroupid.setValue("");
        cmbDeptgroupid.setIsRequire(false);
        cmbDeptgroupid.setReadOnly(false);
        cmbDeptgroupid.setLabelIsVisible(true);
        cmbDeptgroupid.setOptionValues("");
        cmbDeptgroupid.setIsSheetList(false);
        cmbDeptgroupid.setLabelAlign("left");
        cmbDeptgroupid.setLabelFontSize(13);
        cmbDeptgroupid.setLabelColor("#000000");
        cmbDeptgroupid.setLabelFontBold(false);
        cmbDeptgroupid.setEditAlign("left");
        cmbDeptgroupid.setEditFontSize(13);
        cmbDeptgroupid.setEditColor("#000000");
        cmbDeptgroupid.setEditFontBold(false);
        cmbDeptgroupid.setAfterLoadSetFirstValue(false);
        cmbDeptgroupid.setInclude(false);
        cmbDeptgroupid.setEditable(false);
        cmbDeptgroupid.setForceSelection(true);
        cmbDeptgroupid.setTabIndex(3);
        UxPanel4.add(cmbDeptgroupid, new AbsoluteData(519, 57));
        //文本控件
        textDeptsname = new UxTextField();
        textDeptsname.setId("textDeptsname");
        textDeptsname.setWidth(240);
        textDeptsname.setHeight(24);
        textDeptsname.setFieldName("deptsname");
        textDeptsname.setDataSource("detail1");
        textDeptsname.setCaption("部门简称：");
        textDeptsname.setLabelWidth(80);
        textDeptsname.setValue("");
        textDeptsname.setIsRequire(false);
        textDeptsname.setReadOnly(false);
        textDeptsname.setIsNumber(false);
        textDeptsname.setLabelIsVisible(true);
        textDeptsname.setLabelAlign("left");
        textDeptsname.setLabelFontSize(13);
        textDeptsname.setLabelColor("#000000");
        textDeptsname.setLabelFontBold(false);
        textDeptsname.setEditAlign("left");
        textDeptsname.setEditFontSize(13);
        textDeptsname.setEditColor("#000000");
        textDeptsname.setEditFontBold(false);
        textDeptsname.setInclude(false);
        textDeptsname.setTabIndex(4);
        textDeptsname.setIsPassword(false);
        UxPanel4.add(textDeptsname, new AbsoluteData(13, 83));
        //文本控件
        textDeptname = new UxTextField();
        textDeptname.setId("textDeptname");
        textDeptname.setWidth(240);
        textDeptname.setHeight(24);
        textDeptname.setFieldName("deptname");
        textDeptname.setDataSource("detail1");
        textDeptname.setCaption("部门名称：");
        textDeptname.setLabelWidth(80);
        textDeptname.setValue("");
        textDeptname.setIsRequire(false);
        textDeptname.setReadOnly(false);
        textDeptname.setIsNumber(false);
        textDeptname.setLabelIsVisible(true);
        textDeptname.setLabelAlign("left");
        textDeptname.setLabelFontSize(13);
        textDeptname.setLabelColor("#000000");
        textDeptname.setLabelFontBold(false);
        textDeptname.setEditAlign("left");
        textDeptname.setEditFontSize(13);
        textDeptname.setEditColor("#000000");
        textDeptname.setEditFontBold(false);
        textDeptname.setInclude(false);
        textDeptname.setTabIndex(2);
        textDeptname.setIsPassword(false);
        UxPanel4.add(textDeptname, new AbsoluteData(266, 5));
        //标签控件
        UxLabel4 = new UxLabel();
        UxLabel4.setId("UxLabel4");
        UxLabel4.setWidth(12);
        UxLabel4.setHeight(24);
        UxLabel4.setFieldName("");
        UxLabel4.setDataSource("none");
        UxLabel4.setCaption("*");
        UxLabel4.setLabelAlign("center");
        UxLabel4.setLabelFontSize(12);
        UxLabel4.setLabelColor("#FF0000");
        UxLabel4.setLabelFontBold(false);
        UxLabel4.setTabIndex(9);
        UxLabel4.setBorders(false);
        UxPanel4.add(UxLabel4, new AbsoluteData(254, 5));
        //文本控件
        textDeptscode = new UxTextField();
        textDeptscode.setId("textDeptscode");
        textDeptscode.setWidth(240);
        textDeptscode.setHeight(24);
        textDeptscode.setFieldName("deptscode");
        textDeptscode.setDataSource("detail1");
        textDeptscode.setCaption("部门简码：");
        textDeptscode.setLabelWidth(80);
        textDeptscode.setValue("");
        textDeptscode.setIsRequire(false);
        textDeptscode.setReadOnly(false);
        textDeptscode.setIsNumber(false);
        textDeptscode.setLabelIsVisible(true);
        textDeptscode.setLabelAlign("left");
        textDeptscode.setLabelFontSize(13);
        textDeptscode.setLabelColor("#000000");
        textDeptscode.setLabelFontBold(false);
        textDeptscode.setEditAlign("left");
        textDeptscode.setEditFontSize(13);
        textDeptscode.setEditColor("#000000");
        textDeptscode.setEditFontBold(false);
        textDeptscode.setInclude(false);
        textDeptscode.setTabIndex(3);
        textDeptscode.setIsPassword(false);
        UxPanel4.add(textDeptscode, new AbsoluteData(13, 57));
        //文本控件
        textDeptcode = new UxTextField();
        textDeptcode.setId("textDeptcode");
        textDeptcode.setWidth(240);
        textDeptcode.setHeight(24);
        textDeptcode.setFieldName("deptcode");
        textDeptcode.setDataSource("detail1");
        textDeptcode.setCaption("部门编码：");
        textDeptcode.setLabelWidth(80);
        textDeptcode.setValue("");
        textDeptcode.setIsRequire(false);
        textDeptcode.setReadOnly(false);
        textDeptcode.setIsNumber(false);
        textDeptcode.setLabelIsVisible(true);
        textDeptcode.setLabelAlign("left");
        textDeptcode.setLabelFontSize(13);
        textDeptcode.setLabelColor("#000000");
        textDeptcode.setLabelFontBold(false);
        textDeptcode.setEditAlign("left");
        textDeptcode.setEditFontSize(13);
        textDeptcode.setEditColor("#000000");
        textDeptcode.setEditFontBold(false);
        textDeptcode.setInclude(false);
        textDeptcode.setTabIndex(1);
        textDeptcode.setIsPassword(false);
        // First row, first column, preceded by the star UxLabel1 at left 1. With textDeptname at
        // 266 and txtTREELEVEL at 519, it completes the top row.
        UxPanel4.add(textDeptcode, new AbsoluteData(13, 5));
        //标签控件
        UxLabel1 = new UxLabel();
        UxLabel1.setId("UxLabel1");
        UxLabel1.setWidth(12);
        UxLabel1.setHeight(24);
        UxLabel1.setFieldName("");
        UxLabel1.setDataSource("none");
        UxLabel1.setCaption("*");
        UxLabel1.setLabelAlign("center");
        UxLabel1.setLabelFontSize(12);
        UxLabel1.setLabelColor("#FF0000");
        UxLabel1.setLabelFontBold(false);
        UxLabel1.setTabIndex(5);
        UxLabel1.setBorders(false);
        UxPanel4.add(UxLabel1, new AbsoluteData(1, 5));
        //容器控件
        UxPanel2 = new UxPanel();
        UxPanel2.setId("UxPanel2");
        UxPanel2.setIsQueryPanel(false);
        UxPanel2.setTabIndex(1);
        UxPanel2.setOrgWidth(260);
        UxPanel2.setSubWidgetAutoResize(false);
        UxPanel2.setScrollMode(Style.Scroll.NONE);
        UxPanel2.setBorders(false);
        UxPanel2.setLayout(new BorderLayout());
        // West region of UxPanel1, 260 pixels wide with a splitter. It holds the organization tree
        // and its query strip.
        BorderLayoutData UxPanel2data = new BorderLayoutData(Style.LayoutRegion.WEST, 260f);
        UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel2data.setSplit(true);
        UxPanel1.add(UxPanel2, UxPanel2data);
        //普通容器面板
        UxContentPanel2 = new UxContentPanel();
        UxContentPanel2.setId("UxContentPanel2");
        UxContentPanel2.setHeading("机构部门");
        UxContentPanel2.setIsQueryPanel(false);
        UxContentPanel2.setTabIndex(0);
        UxContentPanel2.setOrgWidth(260);
        UxContentPanel2.setHeaderVisible(true);
        UxContentPanel2.setScrollMode(Style.Scroll.NONE);
        UxContentPanel2.setBorders(false);
        UxContentPanel2.setCollapsible(false);
        UxContentPanel2.setLayout(new BorderLayout());
        BorderLayoutData UxContentPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel2.add(UxContentPanel2, UxContentPanel2data);
        //容器控件
        UxPanel13 = new UxPanel();
        UxPanel13.setId("UxPanel13");
        UxPanel13.setIsQueryPanel(false);
        UxPanel13.setTabIndex(3);
        UxPanel13.setOrgWidth(260);
        UxPanel13.setSubWidgetAutoResize(false);
        UxPanel13.setScrollMode(Style.Scroll.NONE);
        UxPanel13.setBorders(true);
        UxPanel13.setLayout(new AbsoluteLayout());
        // North strip of 73 pixels. Its two 194-pixel fields sit at left 3 with tops 10 and 40,
        // and its 47-pixel buttons at left 203, after the fields end at 3 + 194 = 197. The buttons
        // end at 203 + 47 = 250, inside the 260-pixel column.
        BorderLayoutData UxPanel13data = new BorderLayoutData(Style.LayoutRegion.NORTH, 73f);
        UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel13data.setSplit(true);
        UxContentPanel2.add(UxPanel13, UxPanel13data);
        //按钮控件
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
        //按钮控件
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
        //文本控件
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
        //文本控件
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
        //普通机构部门树
        treeOrganization = new UxTreeView(false);
        treeOrganization.setId("treeOrganization");
        // No check boxes on this tree. InitDelegate forwards only its ClickNode event, to
        // treeOrganizationOnClickNode.
        treeOrganization.setShowCheckBox(false);
        treeOrganization.setRootName("");
        treeOrganization.setFullExpand(true);
        treeOrganization.setOnlyLeafShowCheckBox(false);
        treeOrganization.setTabIndex(1);
        treeOrganization.setInitValueUrl("");
        treeOrganization.setInitPostData("");
        treeOrganization.setKeyName("");
        treeOrganization.setDblClkExpand(true);
        treeOrganization.setInitRest(false);
        BorderLayoutData treeOrganizationdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        treeOrganizationdata.setMargins(new Margins(0, 0, 0, 0));
        UxContentPanel2.add(treeOrganization, treeOrganizationdata);
        //工具条控件
        tbToolbar = new ToolBar();
        TB1_1 = new Button("新增");
        TB1_1.setIconStyle("portal_add");
        TB1_1.setToolTip("新增下级部门");
        // Each toolbar button stores a string under the data key functype. InitDelegate's
        // listeners pass the same strings to tbToolbarOnToolButtonClick, so renaming one means
        // changing both places.
        TB1_1.setData("functype", "add");
        tbToolbar.add(TB1_1);
        tbToolbar_6 = new Button("修改");
        tbToolbar_6.setIconStyle("portal_edit");
        tbToolbar_6.setToolTip("修改");
        tbToolbar_6.setData("functype", "edit");
        tbToolbar.add(tbToolbar_6);
        tbToolbar_1 = new Button("撤销");
        tbToolbar_1.setIconStyle("portal_repeal");
        tbToolbar_1.setToolTip("撤销变更");
        tbToolbar_1.setData("functype", "repeal");
        tbToolbar.add(tbToolbar_1);
        TB1_4 = new Button("保存");
        TB1_4.setIconStyle("portal_save");
        TB1_4.setToolTip("保存");
        TB1_4.setData("functype", "save");
        tbToolbar.add(TB1_4);
        // Separators split the edit group (add, edit, repeal, save) from delete, and delete from
        // exit.
        tbToolbar.add(new SeparatorToolItem());
        TB1_2 = new Button("删除");
        TB1_2.setIconStyle("portal_delete");
        TB1_2.setToolTip("删除");
        TB1_2.setData("functype", "delete");
        tbToolbar.add(TB1_2);
        tbToolbar.add(new SeparatorToolItem());
        tbToolbar_2 = new Button("关闭");
        tbToolbar_2.setIconStyle("portal_exit");
        tbToolbar_2.setToolTip("关闭");
        tbToolbar_2.setData("functype", "exit");
        tbToolbar.add(tbToolbar_2);
        // FillToolItem takes up the remaining width, which pushes TB1_16 to the right end of the
        // bar.
        tbToolbar.add(new FillToolItem());
        // Built from getModuleID(), so it relies on setModuleID having run at the top of this
        // method.
        TB1_16 = new ToolBarButton(getModuleID(), 0);
        TB1_16.setIconStyle("");
        TB1_16.setToolTip("模块编号");
        TB1_16.setData("functype", "moduleid");
        // This listener is attached here rather than in InitDelegate. It calls the inherited
        // buttonClick with "moduleid", the same string stored in the button's functype data.
        TB1_16.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                buttonClick("moduleid");
            }

        });
        tbToolbar.add(TB1_16);
        // The toolbar is the 25-pixel north region of UxPanel5, above UxPanel1.
        BorderLayoutData tbToolbardata = new BorderLayoutData(Style.LayoutRegion.NORTH, 25f);
        tbToolbardata.setMargins(new Margins(0, 0, 0, 0));
        UxPanel5.add(tbToolbar, tbToolbardata);
        //容器控件
        UxPanel16.setSubWidgetAutoResize(true);
        //控件组管理
        // 按钮控件
        addButton(TB1_1);
        // All seven toolbar buttons go through addButton, including TB1_16, whose listener is
        // already attached.
        addButton(tbToolbar_6);
        addButton(tbToolbar_1);
        addButton(TB1_4);
        addButton(TB1_2);
        addButton(tbToolbar_2);
        addButton(TB1_16);
        //控件注册
        addControl(treeOrganization);
        // Edit fields, labels, trees and combo boxes go through addControl, each UxButton through
        // addUxButton, and gridOrgRes through addGrid. Registration follows construction, so every
        // argument is already built; a new widget must use the method that matches its kind.
        addControl(txtQueryDeptCode);
        addControl(txtQueryDeptName);
        addUxButton(btnDeptQuery);
        addUxButton(btnDeptReset);
        addControl(UxLabel1);
        addControl(textDeptcode);
        addControl(textDeptscode);
        addControl(UxLabel4);
        addControl(textDeptname);
        addControl(textDeptsname);
        addControl(cmbDeptgroupid);
        addControl(textDeptdesc);
        addControl(txtTREELEVEL);
        addControl(txtSELFCODE);
        addControl(txtSPATH);
        addControl(UxLabel5);
        addControl(UxLabel6);
        addControl(UxLabel7);
        addControl(dcmbDEPTTYPEID);
        addControl(UxLabel9);
        addControl(UxLabel10);
        addControl(txtFltCode);
        addControl(txtFltName);
        addUxButton(btnFlt);
        addUxButton(btnFltReset);
        // gridOrgRes is the only widget registered through addGrid.
        addGrid(gridOrgRes);
        addUxButton(btnAdd);
        addUxButton(btnDel);
        addControl(txtQuyCode);
        addControl(txtQuyName);
        addUxButton(btnQuery);
        addUxButton(btnReset);
        addControl(treeOrgQuery);
/**
 * 是否自动开启数据更新; true-开启 false-不开启
 **/
        setStartupOpenData(false);

/**
 * 是否采用服务端导入方式 ; true-服务端导入 false-不使用
 **/
        setServerImport(false);

/**
 * 表单审核成功后 ; 是否开窗下一张表单 ; true-是 false-否
 **/
        setAfterCheckSheetShowNextSheet(true);

/**
 * 表单删除成功后 ; 是否开窗下一张表单 ; true-是 false-否
 **/
        setAfterDeleteSheetShowNextSheet(true);

/**
 * 表单审核成功后 ; 是否清除当前表单 ; true-是 false-否
 **/
        setAfterCheckClearCurrentSheet(true);
/** 
 *  模块特有代码单独执行区
 **/
//实现代码放入用户数据区
        initNormal();
/**
 * 生成 table0 数据
 *
 **/
        InitTable0();
/**
 * 生成 table1 数据
 *
 **/
        InitTable1();
/**
 * 生成 table2 数据
 *
 **/
        InitTable2();
/**
 * 生成 table3 数据
 *
 **/
        InitTable3();
//控件事件代理
        InitDelegate();

//系统特有代码执行区
        InitValues();

        // Requires both the REST flag and PublicDefine's grid-layout switch. setOpenRest(true) was
        // called earlier in this method.
        if (isOpenRest() && PublicDefine.getOpenGridLayout()) {//是否开启保存客户端布局
            initGridLayout();
        }
        // Runs after InitTable0 to InitTable3 have registered Detail1 through Detail4, so
        // TableList2DataSet() is called only once those four tables exist.
        if (isOpenRest()) {//开启REST时用表格列表替换数据集
            ReplaceDataSet(TableList2DataSet());
        }
        // The last setStartupOpenData call in this method passes false. When this check passes,
        // GetDataSource receives "all" and an empty second argument.
        if (isStartupOpenData()) {
            GetDataSource("all", "");
        }
        return;
    }
//初始化实现代码

    public void initNormal() {
        // initComponent calls this after every widget is built and registered, but before the
        // Detail tables, listeners and InitValues are set up. Code placed here can use widget
        // fields but not those tables or listeners.
        return;
    }
//<AUTOGEN-BEGIN>控件响应程序

    //控件响应程序-标签页
    public void ux1OnTabPageChanged(TabPanelEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-树节点单击事件    
    public void treeOrgQueryOnClickNode(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-数节点双击事件    
    public void treeOrgQueryOnDoubleClickNode(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点选中产生    
    public void treeOrgQueryOnAfterNodeChecked(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点取消选中产生    
    public void treeOrgQueryOnAfterNodeUnChecked(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点选择值改变   
    public void treeOrgQueryOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-加载树完成    
    public void treeOrgQueryOnAfterLoadTree(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-btnReset按钮, 按钮点击事件
    public void btnResetOnButtonClick() {
        return;
    }

    //控件响应程序-btnReset按钮, 按钮选择值改变事件
    public void btnResetOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-btnQuery按钮, 按钮点击事件
    public void btnQueryOnButtonClick() {
        // InitDelegate's Select listener on btnQuery calls this with no arguments and drops the
        // ButtonEvent. Any input has to be read from widgets such as txtQuyCode and txtQuyName.
        return;
    }

    //控件响应程序-btnQuery按钮, 按钮选择值改变事件
    public void btnQueryOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-文本框
    public void txtQuyNameOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtQuyCodeOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-btnDel按钮, 按钮点击事件
    public void btnDelOnButtonClick() {
        // Called by the Select listener on btnDel, the ">" button in the middle column of the
        // first tab.
        return;
    }

    //控件响应程序-btnDel按钮, 按钮选择值改变事件
    public void btnDelOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-btnAdd按钮, 按钮点击事件
    public void btnAddOnButtonClick() {
        // Called by the Select listener on btnAdd, the "<" button in the middle column of the
        // first tab.
        return;
    }

    //控件响应程序-btnAdd按钮, 按钮选择值改变事件
    public void btnAddOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //响应grid的单击事件
    public void gridOrgResOnClickGrid(BaseEvent be) {
        return;
    }

    //响应单表Grid翻页事件  
    public void gridOrgResOnChangeGridPage(BaseEvent be) {
        return;
    }

    //响应单表Grid换页绑定完成事件  
    public void gridOrgResOnAfterBindGridPage(BaseEvent be) {
        return;
    }

    //响应grid的双击事件     
    public void gridOrgResOnDoubleClickGrid(BaseEvent be) {
        return;
    }

    //响应grid的着色事件  
    public void gridOrgResOnGetCellColor(SetColorEvent be) {
        return;
    }

    //响应grid的checked选中事件   
    public void gridOrgResOnRowCheckSelected(CheckedEvent be) {
        return;
    }

    //控件响应程序-btnFltReset按钮, 按钮点击事件
    public void btnFltResetOnButtonClick() {
        // Reached from btnFltReset's Select listener, with no event object passed along.
        return;
    }

    //控件响应程序-btnFltReset按钮, 按钮选择值改变事件
    public void btnFltResetOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-btnFlt按钮, 按钮点击事件
    public void btnFltOnButtonClick() {
        // Reached from btnFlt's Select listener. The filter text sits in txtFltCode and txtFltName
        // above the grid.
        return;
    }

    //控件响应程序-btnFlt按钮, 按钮选择值改变事件
    public void btnFltOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-文本框
    public void txtFltNameOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtFltCodeOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel10OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel9OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-字典下拉选择框
    public void dcmbDEPTTYPEIDOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel7OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel6OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel5OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtSPATHOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtSELFCODEOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtTREELEVELOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void textDeptdescOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-静态下拉菜单
    public void cmbDeptgroupidOnValueChanged(ValueChangedEvent be) {
        // InitDelegate wires a ValueChanged listener to cmbDeptgroupid only, and that listener
        // calls this method with its ValueChangedEvent.
        return;
    }

    //控件响应程序-文本框
    public void textDeptsnameOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void textDeptnameOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel4OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void textDeptscodeOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void textDeptcodeOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-标签控件
    public void UxLabel1OnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-btnDeptReset按钮, 按钮点击事件
    public void btnDeptResetOnButtonClick() {
        // Reached from btnDeptReset's Select listener, with no event object passed along.
        return;
    }

    //控件响应程序-btnDeptReset按钮, 按钮选择值改变事件
    public void btnDeptResetOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-btnDeptQuery按钮, 按钮点击事件
    public void btnDeptQueryOnButtonClick() {
        // Reached from btnDeptQuery's Select listener. The query text sits in txtQueryDeptCode and
        // txtQueryDeptName above treeOrganization.
        return;
    }

    //控件响应程序-btnDeptQuery按钮, 按钮选择值改变事件
    public void btnDeptQueryOnValueChanged(ValueChangedEvent e) {
        return;
    }

    //控件响应程序-文本框
    public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-文本框
    public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-树节点单击事件    
    public void treeOrganizationOnClickNode(TreeInfoEvent be) {
        // Receives the TreeInfoEvent from treeOrganization's ClickNode listener, which is the only
        // tree event forwarded in InitDelegate.
        return;
    }

    //控件响应程序-普通机构部门树-数节点双击事件    
    public void treeOrganizationOnDoubleClickNode(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点选中产生    
    public void treeOrganizationOnAfterNodeChecked(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点取消选中产生    
    public void treeOrganizationOnAfterNodeUnChecked(TreeInfoEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-节点选择值改变   
    public void treeOrganizationOnValueChanged(ValueChangedEvent be) {
        return;
    }

    //控件响应程序-普通机构部门树-加载树完成    
    public void treeOrganizationOnAfterLoadTree(TreeInfoEvent be) {
        return;
    }

    //工具条响应程序
    public void tbToolbarOnToolButtonClick(ButtonEvent be) {
        // The toolbar listeners in InitDelegate pass a functype string, so they call the String
        // overload declared after the table methods, not this one.
        return;
    }
    //表格数据及格式
    String jsonTable;

    /**
     * Builds the client table registered as Detail1 from an inline JSON description and stores it
     * with setTableNormal. The jsonTable field is shared and overwritten by each InitTable method,
     * so afterwards it holds only the last description.
     */
    public void InitTable0() {
        // head holds table-level entries, with the registration key Detail1 at index 7. body has
        // one array per column, starting with name, type, caption and width, sixteen columns in
        // all. For example, the DEPTTYPEID row names runtime.generic.getDictInfo and key DEPTTYPE
        // for its combo.
        jsonTable = "{\"head\":[\"department\",\"department\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"DEPARTMENT\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"DEPTID\",\"string\",\"部门代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"\\\",\\\"\\\",\\\"\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTCODE\",\"string\",\"部门编码\",\"true\",\"80\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTSCODE\",\"string\",\"部门简码\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"部门名称\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTSNAME\",\"string\",\"部门简称\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"组织代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTTYPEID\",\"string\",\"部门类型\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"DEPTTYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTGROUPID\",\"string\",\"部门分组\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"DEPTGROUP\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTDESC\",\"string\",\"部门描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"ENTID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SELFCODE\",\"string\",\"本级编码\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"int\",\"层级\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"8\",\"1\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // Created with getPageSize(), which is 50 because setPageSize runs at the top of
        // initComponent before this method.
        DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail1", table0);
    }

    /**
     * Builds Detail2, whose nine columns have the names and widths of DetailGrid2InitColumns.
     * Method numbers run one below the keys: InitTable1 registers Detail2.
     */
    public void InitTable1() {
        jsonTable = "{\"head\":[\"department\",\"department\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"ORGDEPTTREE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ORGDEPTID\",\"string\",\"ORGDEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTNAME\",\"string\",\"ORGDEPTNAME\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PORGDEPTID\",\"string\",\"PORGDEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTTYPE\",\"string\",\"ORGDEPTTYPE\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTCODE\",\"string\",\"ORGDEPTCODE\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"int\",\"层级\",\"true\",\"80\",\"19\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"组织代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"true\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table1 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail2", table1);
    }

    /**
     * Registers Detail3, the table behind gridOrgRes through its detail3 data source. Of its nine
     * columns, only DEPTCODE and DEPTNAME appear in DetailGrid3InitColumns.
     */
    public void InitTable2() {
        jsonTable = "{\"head\":[\"departmentres\",\"departmentres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"ORGRES\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"SEQNO\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTRESTYPEID\",\"string\",\"DEPTRESTYPEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"RESKEYWORD\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"DATAID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"ENTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESDEPTID\",\"string\",\"RESDEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTCODE\",\"string\",\"部门编码\",\"true\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"部门名称\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table2 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail3", table2);
    }

    /**
     * Registers Detail4, whose four columns match DetailGrid4InitColumns in name and width.
     */
    public void InitTable3() {
        jsonTable = "{\"head\":[\"department\",\"department\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"ORGQUERY\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"ORGDEPTID\",\"string\",\"ORGDEPTID\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTNAME\",\"string\",\"ORGDEPTNAME\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PORGDEPTID\",\"string\",\"PORGDEPTID\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTTYPE\",\"string\",\"ORGDEPTTYPE\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        DataTableClient table3 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail4", table3);
    }

    /**
     * Called by all six toolbar listeners in InitDelegate, which pass add, edit, repeal, save,
     * delete or exit. TB1_16 bypasses it and calls buttonClick instead.
     */
    public void tbToolbarOnToolButtonClick(String funcType) {
        return;
    }

    /**
     * Attaches listeners to six toolbar buttons, treeOrganization, cmbDeptgroupid, the eight
     * UxButtons and ux1, forwarding each to a handler in this class, or to the inherited
     * OnTabPageChanged for ux1. It dereferences widget fields, so it must run after initComponent
     * has built them. A second call would add a second set of listeners, and each handler would
     * then run once per registration.
     */
    public void InitDelegate() {
//代理控件 工具条控件
        TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // The string passed matches the functype data that TB1_1 was given; the five
                // toolbar listeners below follow the same pairing.
                tbToolbarOnToolButtonClick("add");
            }

        });
        tbToolbar_6.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                tbToolbarOnToolButtonClick("edit");
            }

        });
        tbToolbar_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                tbToolbarOnToolButtonClick("repeal");
            }

        });
        TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                tbToolbarOnToolButtonClick("save");
            }

        });
        TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                tbToolbarOnToolButtonClick("delete");
            }

        });
        tbToolbar_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                tbToolbarOnToolButtonClick("exit");
            }

        });

//代理控件 普通机构部门树
        treeOrganization.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {
            @Override
            public void handleEvent(TreeInfoEvent be) {
                // Only ClickNode is forwarded for this tree; the TreeInfoEvent is passed through
                // unchanged.
                treeOrganizationOnClickNode(be);
            }

        });

//代理控件 按钮控件
        btnDeptQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // UxButton clicks arrive through Events.Select and are forwarded without the
                // ButtonEvent.
                btnDeptQueryOnButtonClick();
            }

        });

//代理控件 按钮控件
        btnDeptReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnDeptResetOnButtonClick();
            }

        });

//代理控件 下拉选择
        cmbDeptgroupid.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
            @Override
            public void handleEvent(ValueChangedEvent be) {
                // Forwards the ValueChangedEvent raised under UxBaseEdit.ValueChanged straight to
                // cmbDeptgroupidOnValueChanged.
                cmbDeptgroupidOnValueChanged(be);
            }

        });

//代理控件 按钮控件
        btnFlt.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnFltOnButtonClick();
            }

        });

//代理控件 按钮控件
        btnFltReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                btnFltResetOnButtonClick();
            }

        });

//代理控件 按钮控件
        btnAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            @Override
            public void componentSelected(ButtonEvent ce) {
                // The "<" button of the transfer column; its click goes to btnAddOnButtonClick.
                btnAddOnButtonClick();
            }

        });

        btnDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {

            @Override
            public void componentSelected(ButtonEvent ce) {
                // The ">" button of the transfer column; its click goes to btnDelOnButtonClick.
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

//代理控件 分页标签控件
        ux1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {
            @Override
            public void componentSelected(TabPanelEvent be) {
                // Tab changes in ux1 are passed with their TabPanelEvent to the inherited
                // OnTabPageChanged.
                OnTabPageChanged(be);
            }

        });
    }
}
