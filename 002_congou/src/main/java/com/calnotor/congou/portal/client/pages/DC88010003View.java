/*
 * Builds the role picker's layout and data definition for a subclass to drive. A border layout
 * puts rolesTree in the centre and a 40-pixel south strip holding two absolutely placed buttons.
 * initComponent sets page options, creates and registers the widgets, then calls initNormal,
 * InitTable0, InitDelegate and InitValues in that order before the dataset and startup-data
 * checks. The empty event methods are hooks for subclasses. InitDelegate connects only the two
 * button selections and the tree double-click to them; the click, check, uncheck and load hooks
 * have no listener in this class.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.portal.client.scene.ModulePageBase;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;

public class DC88010003View extends ModulePageBase {
    protected LayoutContainer contentPanel;

    protected UxPanel UxPanel2;
    /**
     * Built empty in initComponent. The subclass fills it with role data after it receives its
     * parameters.
     */
    protected UxTreeView rolesTree;

    protected UxPanel UxPanel1;
    protected UxButton UxButton2;
    protected UxButton UxButton1;

    /**
     * Holds the Detail1 table definition last built by InitTable0.
     */
    String jsonTable;

    public void initComponent() {
        // begin_custom_init_before_here

        setModuleID("88010003");
        KeyFieldName = "";
        setPageSize(50);
        setTabRight(7);
        setHandleTab(false);
        IsWizard = false;
        setLiveGridData(false);
        setCurrentSystemId("BUSINESS");
        setOpenRest(true);
        // setStartupOpenData(false) further down overrides this value before the isStartupOpenData
        // check at the end of initComponent reads it.
        setStartupOpenData(true);
        MasterInitColumns = "";
        // Column list whose three fields match ROLEID, ROLENAME and PARENTID in InitTable0. The
        // widths 152, 96 and 64 agree with that table's body.
        DetailGrid1InitColumns = "{columns:[{cn:'roleid',cp:'角色编号',wd:152,nu:'1'},{cn:'rolename',cp:'角色名称',wd:96,nu:'1'},{cn:'parentid',cp:'上级代码',wd:64,nu:'0'}]}";
        DetailGrid2InitColumns = "";
        DetailGrid3InitColumns = "";
        DetailGrid4InitColumns = "";
        DetailGrid5InitColumns = "";
        DetailGrid6InitColumns = "";
        DetailGrid7InitColumns = "";
        DetailGrid8InitColumns = "";
        DetailGrid9InitColumns = "";
        DetailGrid10InitColumns = "";

        // end_custom_init_before_here

        // step 1. 初始化所有组件

        contentPanel = new LayoutContainer();
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Style.Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        // contentPanel is the only widget added to the root panel; every other widget is nested
        // under it.
        getRootPanel().add(contentPanel);

        UxPanel2 = new UxPanel();
        UxPanel2.setId("UxPanel2");
        UxPanel2.setIsQueryPanel(false);
        UxPanel2.setTabIndex(4);
        UxPanel2.setOrgWidth(507);
        UxPanel2.setSubWidgetAutoResize(false);
        UxPanel2.setScrollMode(Style.Scroll.NONE);
        UxPanel2.setBorders(false);
        UxPanel2.setLayout(new BorderLayout());
        BorderLayoutData UxPanel2data = null;
        // The CENTER region takes all space the south strip leaves, so the tree grows with the
        // window.
        UxPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
        UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
        contentPanel.add(UxPanel2, UxPanel2data);

        rolesTree = new UxTreeView(false);
        rolesTree.setId("rolesTree");
        rolesTree.setShowCheckBox(false);
        rolesTree.setRootName("");
        rolesTree.setFullExpand(true);
        rolesTree.setOnlyLeafShowCheckBox(false);
        rolesTree.setTabIndex(2);
        rolesTree.setInitValueUrl("");
        rolesTree.setInitPostData("");
        rolesTree.setKeyName("");
        // Double-click also reaches rolesTreeOnDoubleClickNode through InitDelegate, so one
        // double-click can both expand a node and trigger the subclass handler.
        rolesTree.setDblClkExpand(true);
        rolesTree.setInitRest(false);
        BorderLayoutData rolesTreedata = null;
        rolesTreedata = new BorderLayoutData(Style.LayoutRegion.CENTER);
        rolesTreedata.setMargins(new Margins(0, 0, 0, 0));
        UxPanel2.add(rolesTree, rolesTreedata);

        UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(3);
        UxPanel1.setOrgWidth(507);
        UxPanel1.setSubWidgetAutoResize(false);
        UxPanel1.setScrollMode(Style.Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new AbsoluteLayout());
        BorderLayoutData UxPanel1data = null;
        // The south strip is 40 pixels high. The 30-pixel buttons placed at y = 6 fit with 4
        // pixels to spare below.
        UxPanel1data = new BorderLayoutData(Style.LayoutRegion.SOUTH, 40f);
        UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
        UxPanel1data.setSplit(true);
        contentPanel.add(UxPanel1, UxPanel1data);

        UxButton2 = new UxButton();
        UxButton2.setId("UxButton2");
        UxButton2.setWidth(80);
        UxButton2.setHeight(30);
        UxButton2.setCaption("关闭");
        UxButton2.setToolTip("");
        UxButton2.setIconCls("");
        UxButton2.setButtonType("none");
        UxButton2.setLabelAlign("left");
        UxButton2.setLabelFontSize(13);
        UxButton2.setLabelColor("#000000");
        UxButton2.setLabelFontBold(false);
        UxButton2.setTabIndex(1);
        UxButton2.setBindRight(0);
        // Close sits at x = 424. Select starts at 338 and is 80 wide, ending at 418, which leaves
        // a 6-pixel gap between them.
        UxPanel1.add(UxButton2, new AbsoluteData(424, 6));

        UxButton1 = new UxButton();
        UxButton1.setId("UxButton1");
        UxButton1.setWidth(80);
        UxButton1.setHeight(30);
        UxButton1.setCaption("选中");
        UxButton1.setToolTip("");
        UxButton1.setIconCls("");
        UxButton1.setButtonType("none");
        UxButton1.setLabelAlign("left");
        UxButton1.setLabelFontSize(13);
        UxButton1.setLabelColor("#000000");
        UxButton1.setLabelFontBold(false);
        UxButton1.setTabIndex(0);
        UxButton1.setBindRight(0);
        UxPanel1.add(UxButton1, new AbsoluteData(338, 6));

        addUxButton(UxButton1);
        addUxButton(UxButton2);
        addControl(rolesTree);

        setStartupOpenData(false);

        // begin_custom_other_init_config_here
        setServerImport(false);
        setAfterCheckSheetShowNextSheet(true);
        setAfterDeleteSheetShowNextSheet(true);
        setAfterCheckClearCurrentSheet(true);
        // end_custom_other_init_config_here

        initNormal();
        // step 2. 初始构造用各表
        InitTable0();
        // step 3. 初始各主表的委托
        InitDelegate();

        // step 4. 对数据集中各表赋初值
        InitValues();

        // At this point initNormal, InitTable0, InitDelegate and InitValues have run. InitDelegate
        // needs the buttons and tree already created because it attaches listeners to those
        // fields. setOpenRest(true) earlier makes this branch run unless a later step changes it.
        if (isOpenRest()) {
            ReplaceDataSet(TableList2DataSet());
        }

        // When true, this loads all data at startup. The earlier setStartupOpenData(false) sets it
        // false, and the value only stays false if no init step between changes it.
        if (isStartupOpenData())
            GetDataSource("all", "");

    }

    // 以下事件由子类覆盖
    public void rolesTreeOnClickNode(TreeInfoEvent be) {
    }

    public void rolesTreeOnDoubleClickNode(TreeInfoEvent be) {
    }

    public void rolesTreeOnAfterNodeChecked(TreeInfoEvent be) {
    }

    public void rolesTreeOnAfterNodeUnChecked(TreeInfoEvent be) {
    }

    public void rolesTreeOnAfterLoadTree(TreeInfoEvent be) {
    }

    public void UxButton2OnButtonClick() {
    }

    public void UxButton1OnButtonClick() {
    }

    // 定义Normal集合中的内容
    public void initNormal() {
    }

    // 构造Detail1表
    public void InitTable0() {
        // The head names the table Detail1 and uses the key ROLETREE, the same key the subclass
        // uses for its query and result. The body defines three fields: ROLEID as float, and
        // ROLENAME and PARENTID as string.
        jsonTable = "{\"head\":[\"roles\",\"roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"ROLETREE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLEID\",\"float\",\"角色编号\",\"false\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"96\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PARENTID\",\"string\",\"上级代码\",\"false\",\"64\",\"19\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";

        // The table uses the page size set in initComponent (50), while the subclass's tree
        // request sets its own page size to 0.
        DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
        setTableNormal("Detail1", table0);
    }

    // 各按钮和控件事件的委托处理
    public void InitDelegate() {

        // Each listener only forwards to an overridable hook, so subclass overrides receive the
        // events without registering anything themselves.
        UxButton1.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            public void componentSelected(ButtonEvent ce) {
                UxButton1OnButtonClick();
            }
        });

        UxButton2.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
            public void componentSelected(ButtonEvent ce) {
                UxButton2OnButtonClick();
            }
        });

        rolesTree.addListener(UxTreeView.DoubleClickNode, new Listener<TreeInfoEvent>() {
            public void handleEvent(TreeInfoEvent be) {
                rolesTreeOnDoubleClickNode(be);
            }
        });

    }
}
