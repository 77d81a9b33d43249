/*
 * Builds the client page for module 99010503, which grants module methods to roles and to posts.
 * The left side holds a channel-scene tree with a module combo, and the right side holds a two-tab
 * area. initComponent creates every widget inside nested BorderLayout and AbsoluteLayout
 * containers and registers each widget with the inherited page base. It then runs initNormal,
 * InitTable0 to InitTable7, InitDelegate and InitValues in that order. Each InitTable parses a
 * JSON column description into a DataTableClient and registers it under a name from Detail1 to
 * Detail8, which grids and query fields reach through lowercase data-source names. InitDelegate
 * routes widget events to the handler methods, passing toolbar functype strings to the String
 * overloads.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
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
 * Every widget is kept in a protected field because the registration calls and InitDelegate reach
 * these widgets after construction. All these fields stay null until initComponent has built them,
 * so nothing that dereferences them may run earlier.
 */
public class DC99010503View extends ModulePageBase {


	/**
	 * Outermost container, attached to getRootPanel(). Its BorderLayout gets only one child,
	 * UxPanel1 in CENTER, so that panel fills the whole content area and carries the rest of the
	 * page.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel3;
	/**
	 * Tab panel with two pages: XtraTabPage3, captioned role authorization, and XtraTabPage4,
	 * captioned post authorization. The two pages are built from mirror-image widget trees.
	 */
	protected TabPanel UxTabControl2;
	protected TabItem XtraTabPage3;
	protected UxPanel UxPanel15;
	protected UxContentPanel UxContentPanel8;
	/**
	 * Method grid on the role tab. It reads source detail2 with the DetailGrid2InitColumns layout,
	 * the same source and column set as UxGrid17 on the post tab.
	 */
	protected UxGrid UxGrid4;
	/**
	 * Toolbar above UxGrid4 with select-all, invert and save buttons. Its clicks go to
	 * TB3OnToolButtonClick(String) through InitDelegate.
	 */
	protected ToolBar TB3;
	protected Button TB3_1;
	protected Button TB3_3;
	protected Button TB3_2;
	protected UxPanel UxPanel16;
	protected UxPanel UxPanel17;
	protected UxPanel UxPanel18;
	protected UxContentPanel UxContentPanel7;
	/**
	 * Available-roles grid, fed from detail6 and filtered by the three query inputs above it.
	 */
	protected UxGrid UxGrid3;
	protected UxPanel UxPanel20;
	protected UxButton btnRoles;
	/**
	 * Role-type filter combo, bound to field roletypeid of detail3, which is the Detail3
	 * conditions table defined in InitTable2.
	 */
	protected UxDBComboBox dcmbROLETYPEID;
	protected UxTextField txtROLENAME;
	protected UxTextField txtROLECODE;
	protected UxPanel UxPanel19;
	protected UxButton btnRolesDel;
	protected UxButton btnRolesAdd;
	protected UxContentPanel UxContentPanel6;
	/**
	 * Selected-roles grid, fed from detail5, which is the Detail5 table defined in InitTable4.
	 */
	protected UxGrid UxGrid2;
	/**
	 * Toolbar with a single save button, placed above both role lists rather than inside either
	 * list panel.
	 */
	protected ToolBar TB2;
	protected Button TB2_2;
	protected TabItem XtraTabPage4;
	protected UxPanel UxPanel21;
	protected UxContentPanel UxContentPanel9;
	protected UxPanel UxPanel24;
	/**
	 * Method grid on the post tab; it shares detail2 and DetailGrid2InitColumns with UxGrid4.
	 */
	protected UxGrid UxGrid17;
	protected ToolBar TB5;
	protected Button TB5_1;
	protected Button TB5_3;
	protected Button TB5_2;
	protected UxPanel UxPanel22;
	protected UxPanel UxPanel23;
	protected UxPanel UxPanel25;
	protected UxPanel UxPanel26;
	protected UxContentPanel UxContentPanel10;
	/**
	 * Available-posts grid, fed from detail8, which is defined in InitTable7.
	 */
	protected UxGrid UxGrid16;
	protected UxPanel UxPanel27;
	protected UxButton btnPosts;
	/**
	 * Post-name filter, bound to postname in detail4.
	 */
	protected UxTextField UxTextField1;
	/**
	 * Post-code filter, bound to postcode in detail4.
	 */
	protected UxTextField UxTextField2;
	protected UxPanel UxPanel28;
	protected UxButton btnPostsDel;
	protected UxButton btnPostsAdd;
	protected UxContentPanel UxContentPanel11;
	/**
	 * Selected-posts grid, fed from detail7, which is defined in InitTable6.
	 */
	protected UxGrid UxGrid15;
	protected ToolBar TB4;
	protected Button TB4_1;
	protected UxContentPanel UxContentPanel1;
	/**
	 * Channel-scene tree in the left panel. Only its ClickNode event is wired in InitDelegate.
	 */
	protected UxTreeView UxTreeView1;
	protected UxPanel UxPanel29;
	/**
	 * Channel-module combo shown above the scene tree. Its value changes are routed to
	 * cmbSceneModuleOnValueChanged.
	 */
	protected UxDBComboBox cmbSceneModule;
	protected ToolBar TB1;
	protected Button TB1_2;
	protected Button TB1_3;

	// page json table
	String jsonTable;
	
	/**
	 * Builds the page in a fixed order: page settings, grid column strings, widget tree,
	 * registration, table setup, event wiring, then initial values. Each grid takes its column
	 * string in its constructor, so the DetailGridNInitColumns assignments must come before any
	 * grid is built. Every widget must exist before the add* calls and InitDelegate dereference
	 * it, or a NullPointerException follows.
	 */
	public void initComponent() {


		// page overrider method
		this.setModuleID("99010503");
		this.KeyFieldName = "";
		// This page size, 50, is read back through getPageSize() by each InitTable method when it
		// creates its DataTableClient. All eight tables therefore share it.
		this.setPageSize(50);

		// tab rights
		this.setTabRight(7);
		this.setHandleTab(false);
		this.IsWizard = false;
		this.setLiveGridData(false);
		this.setCurrentSystemId("MDM");
		// The isOpenRest() check near the end of this method decides whether ReplaceDataSet runs.
		// Nothing between here and that check calls setOpenRest again.
		this.setOpenRest(true);
		// setStartupOpenData is called again with false in the block marked Don't Modify. That
		// later call comes before isStartupOpenData() is checked at the end, so the decision to
		// call GetDataSource follows the later call, not this one.
		this.setStartupOpenData(true);
		
		// grid columns int
		this.MasterInitColumns = "";
		// Each DetailGridNInitColumns string is a JSON column list passed to a UxGrid constructor.
		// Its cn values are lowercase forms of column names from the InitTable JSON; here
		// modulecode and modulename match MODULECODE and MODULENAME in InitTable0. Their wd
		// values, 120 and 160, match the fifth entries of those table rows.
		this.DetailGrid1InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
		// Used by both method grids, UxGrid4 and UxGrid17. Its flag column pairs with FLAG in
		// InitTable1, the only column of CheckBox kind in that table, whose caption reads
		// authorize.
		this.DetailGrid2InitColumns = "{columns:[{cn:'flag',cp:'授权',wd:40,nu:'2'},{cn:'methodcode',cp:'方法编码',wd:120,nu:'0'},{cn:'methodname',cp:'方法名称',wd:160,nu:'0'},{cn:'methodscode',cp:'方法简码',wd:120,nu:'2'}]}";
		// Columns of the Detail3 role conditions table. roletypeid is declared there as a
		// DBComboBox column that looks up ROLETYPE.
		this.DetailGrid3InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:120,nu:'2'},{cn:'rolename',cp:'角色名称',wd:160,nu:'2'},{cn:'roletypeid',cp:'角色类型',wd:160,nu:'2'}]}";
		// Columns of the Detail4 post conditions table. deptid pairs with DEPTID, whose row in
		// InitTable3 carries a lookup to the department service.
		this.DetailGrid4InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'2'},{cn:'postname',cp:'岗位名称',wd:160,nu:'2'},{cn:'deptid',cp:'部门代码',wd:160,nu:'0'}]}";
		// The column lists for Grid5 and Grid6 are identical (rolecode, rolename). UxGrid2 is
		// built with Grid5's list and UxGrid3 with Grid6's, so the selected and available role
		// lists line up column for column.
		this.DetailGrid5InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:120,nu:'0'},{cn:'rolename',cp:'角色名称',wd:160,nu:'0'}]}";
		this.DetailGrid6InitColumns = "{columns:[{cn:'rolecode',cp:'角色编码',wd:120,nu:'0'},{cn:'rolename',cp:'角色名称',wd:160,nu:'0'}]}";
		// The Grid7 and Grid8 lists are identical in the same way (postcode, postname), used by
		// UxGrid15 and UxGrid16 for the selected and available post lists.
		this.DetailGrid7InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'0'},{cn:'postname',cp:'岗位名称',wd:160,nu:'0'}]}";
		this.DetailGrid8InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'0'},{cn:'postname',cp:'岗位名称',wd:160,nu:'0'}]}";
		this.DetailGrid9InitColumns="";
		this.DetailGrid10InitColumns="";
		// panel begin


		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		
		// In a BorderLayout each child is added with a BorderLayoutData naming its region. A
		// CENTER child takes whatever space the NORTH, WEST and other regions leave.
		BorderLayout contentPanelLayout = new BorderLayout();
		
		contentPanel.setLayout(contentPanelLayout);
		
		
		getRootPanel().add(contentPanel);
		
		
		// Root of the visible page. The page toolbar TB1 goes into its NORTH region at the end of
		// the widget section, and UxPanel2 goes into its CENTER.
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		UxPanel1.setOrgWidth(1024);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		
		BorderLayout UxPanel1Layout = new BorderLayout();
		
		UxPanel1.setLayout(UxPanel1Layout);
		
		
    
		BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(UxPanel1, UxPanel1data);
		
		
		// Splits the page horizontally: the scene panel UxContentPanel1 goes in WEST at 256 wide
		// with a splitter, and UxPanel3 goes in CENTER with the rest of the width.
		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(1);
		UxPanel2.setOrgWidth(1024);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		
		BorderLayout UxPanel2Layout = new BorderLayout();
		
		UxPanel2.setLayout(UxPanel2Layout);
		
		
    
		BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1.add(UxPanel2, UxPanel2data);
		
		
		// Wrapper whose only child, the tab panel, sits in CENTER and so fills the area right of
		// the scene tree.
		UxPanel3 = new UxPanel();
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(1);
		UxPanel3.setOrgWidth(768);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		
		BorderLayout UxPanel3Layout = new BorderLayout();
		
		UxPanel3.setLayout(UxPanel3Layout);
		
		
    
		BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel2.add(UxPanel3, UxPanel3data);
		
		
		// Plain tab strip across the top, with a border around the tab panel but none around its
		// body.
		UxTabControl2 = new TabPanel();
		UxTabControl2.setId("UxTabControl2");
		UxTabControl2.setTabIndex(0);
		UxTabControl2.setPlain(true);
		UxTabControl2.setBorders(true);
		UxTabControl2.setTabPosition(TabPosition.TOP);
		UxTabControl2.setBodyBorder(false);
		
		BorderLayoutData UxTabControl2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTabControl2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel3.add(UxTabControl2, UxTabControl2data);
		
		
		// First tab, captioned role authorization. Its BorderLayout holds only UxPanel15.
		XtraTabPage3 = new TabItem();
		XtraTabPage3.setId("XtraTabPage3");
		XtraTabPage3.setText("角色授权");
		XtraTabPage3.setTabIndex(0);
		XtraTabPage3.addStyleName("pad-text");
		XtraTabPage3.setIconStyle("page");
		
		BorderLayout XtraTabPage3Layout = new BorderLayout();
		
		XtraTabPage3.setLayout(XtraTabPage3Layout);
		
		UxTabControl2.add(XtraTabPage3);
		
		
		// Splits the role tab vertically: UxPanel16 in NORTH at 250 high holds the selected and
		// available role lists, and UxContentPanel8 in CENTER holds the method list below.
		UxPanel15 = new UxPanel();
		UxPanel15.setId("UxPanel15");
		UxPanel15.setIsQueryPanel(false);
		UxPanel15.setTabIndex(0);
		UxPanel15.setOrgWidth(759);
		UxPanel15.setSubWidgetAutoResize(false);
		UxPanel15.setScrollMode(Scroll.NONE);
		UxPanel15.setBorders(false);
		
		BorderLayout UxPanel15Layout = new BorderLayout();
		
		UxPanel15.setLayout(UxPanel15Layout);
		
		
    
		BorderLayoutData UxPanel15data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel15data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage3.add(UxPanel15, UxPanel15data);
		
		
		// Method-list panel, headed method list; it holds TB3 in NORTH and UxGrid4 in CENTER.
		UxContentPanel8 = new UxContentPanel();
		UxContentPanel8.setId("UxContentPanel8");
		UxContentPanel8.setHeading("方法列表");
		UxContentPanel8.setIsQueryPanel(false);
		UxContentPanel8.setTabIndex(1);
		UxContentPanel8.setOrgWidth(759);
		UxContentPanel8.setHeaderVisible(true);
		UxContentPanel8.setScrollMode(Scroll.NONE);
		UxContentPanel8.setBorders(false);
		UxContentPanel8.setCollapsible(false);
		
		BorderLayout UxContentPanel8Layout = new BorderLayout();
		
		UxContentPanel8.setLayout(UxContentPanel8Layout);
		
		
    
		BorderLayoutData UxContentPanel8data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel8data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel15.add(UxContentPanel8, UxContentPanel8data);
		
		
		// The constructor reads DetailGrid2InitColumns, so that field must already hold the column
		// JSON at this point. The grid binds to detail2 and, unlike the two role grids, hides the
		// row selector.
		UxGrid4 = new UxGrid(this.DetailGrid2InitColumns);
		UxGrid4.setId("UxGrid4");
		UxGrid4.setDataSource("detail2");
		UxGrid4.setShowRowNumber(true);
        UxGrid4.setShowSelector(false);
		UxGrid4.setDoubleClickShowEditForm(true);
		UxGrid4.setAutoSelectFirstRow(true);

		UxGrid4.setCanShowEditForm(false);

	    
		UxGrid4.setTabIndex(2);
		UxGrid4.setDisableEditStatusColor(false);
		UxGrid4.setEventSelector(false);
		UxGrid4.setAggregationRow(false);
		
		BorderLayoutData UxGrid4data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid4data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel8.add(UxGrid4, UxGrid4data);
		
		
		// Each ToolBarButton stores its action under the functype data key. InitDelegate passes
		// the same strings, all, invert and save, to TB3OnToolButtonClick(String), so adding a
		// button means adding both the data value and a listener.
		TB3 = new ToolBar();
		TB3_1 = new ToolBarButton("",0);
		TB3_1.setIconStyle("accept");
		TB3_1.setToolTip("全选");
		TB3_1.setData("functype","all");
		TB3.add(TB3_1);
		TB3_3 = new ToolBarButton("",0);
		TB3_3.setIconStyle("arrow_rotate_clockwise");
		TB3_3.setToolTip("反选");
		TB3_3.setData("functype","invert");
		TB3.add(TB3_3);
		TB3.add(new SeparatorToolItem());
		TB3_2 = new ToolBarButton("",0);
		TB3_2.setIconStyle("portal_save");
		TB3_2.setToolTip("保存");
		TB3_2.setData("functype","save");
		TB3.add(TB3_2);
		// Toolbar strip of 25 above the grid; the grid in CENTER takes the remaining height of
		// UxContentPanel8.
		BorderLayoutData TB3data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB3data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel8.add(TB3, TB3data);
		
		
		UxPanel16 = new UxPanel();
		UxPanel16.setId("UxPanel16");
		UxPanel16.setIsQueryPanel(false);
		UxPanel16.setTabIndex(0);
		UxPanel16.setOrgWidth(759);
		UxPanel16.setSubWidgetAutoResize(false);
		UxPanel16.setScrollMode(Scroll.NONE);
		UxPanel16.setBorders(false);
		
		BorderLayout UxPanel16Layout = new BorderLayout();
		
		UxPanel16.setLayout(UxPanel16Layout);
		
		
    
		// A 250-high strip with a splitter, so the user can drag the border with the method list.
		// TB2 takes 25 of those 250 in NORTH, leaving 225 for the role lists in UxPanel17.
		BorderLayoutData UxPanel16data = new BorderLayoutData(LayoutRegion.NORTH,250);
		UxPanel16data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel16data.setSplit(true);
		
		UxPanel15.add(UxPanel16, UxPanel16data);
		
		// Holds the selected-roles panel in WEST at 350 wide. UxPanel18, in CENTER, holds the
		// arrow buttons and the available roles.
		UxPanel17 = new UxPanel();
		UxPanel17.setId("UxPanel17");
		UxPanel17.setIsQueryPanel(false);
		UxPanel17.setTabIndex(1);
		UxPanel17.setOrgWidth(759);
		UxPanel17.setSubWidgetAutoResize(false);
		UxPanel17.setScrollMode(Scroll.NONE);
		UxPanel17.setBorders(false);
		
		BorderLayout UxPanel17Layout = new BorderLayout();
		
		UxPanel17.setLayout(UxPanel17Layout);
		
		
    
		BorderLayoutData UxPanel17data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel17data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel16.add(UxPanel17, UxPanel17data);
		
		
		// Splits into the 50-wide arrow column UxPanel19 in WEST and the available-roles panel in
		// CENTER, which takes what is left of the width.
		UxPanel18 = new UxPanel();
		UxPanel18.setId("UxPanel18");
		UxPanel18.setIsQueryPanel(false);
		UxPanel18.setTabIndex(1);
		UxPanel18.setOrgWidth(-350);
		UxPanel18.setSubWidgetAutoResize(false);
		UxPanel18.setScrollMode(Scroll.NONE);
		UxPanel18.setBorders(false);
		
		BorderLayout UxPanel18Layout = new BorderLayout();
		
		UxPanel18.setLayout(UxPanel18Layout);
		
		
    
		BorderLayoutData UxPanel18data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel18data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel17.add(UxPanel18, UxPanel18data);
		
		
		// Available-roles panel. The query strip UxPanel20 sits in NORTH and UxGrid3 in CENTER.
		UxContentPanel7 = new UxContentPanel();
		UxContentPanel7.setId("UxContentPanel7");
		UxContentPanel7.setHeading("可选角色");
		UxContentPanel7.setIsQueryPanel(false);
		UxContentPanel7.setTabIndex(1);
		UxContentPanel7.setOrgWidth(-400);
		UxContentPanel7.setHeaderVisible(true);
		UxContentPanel7.setScrollMode(Scroll.NONE);
		UxContentPanel7.setBorders(false);
		UxContentPanel7.setCollapsible(false);
		
		BorderLayout UxContentPanel7Layout = new BorderLayout();
		
		UxContentPanel7.setLayout(UxContentPanel7Layout);
		
		
    
		BorderLayoutData UxContentPanel7data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel7data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel18.add(UxContentPanel7, UxContentPanel7data);
		
		
		// Bound to detail6 with the row selector shown. This grid and UxGrid2 are the two sides of
		// the arrow buttons.
		UxGrid3 = new UxGrid(this.DetailGrid6InitColumns);
		UxGrid3.setId("UxGrid3");
		UxGrid3.setDataSource("detail6");
		UxGrid3.setShowRowNumber(true);
        UxGrid3.setShowSelector(true);
		UxGrid3.setDoubleClickShowEditForm(true);
		UxGrid3.setAutoSelectFirstRow(true);

		UxGrid3.setCanShowEditForm(false);

	    
		UxGrid3.setTabIndex(2);
		UxGrid3.setDisableEditStatusColor(false);
		UxGrid3.setEventSelector(false);
		UxGrid3.setAggregationRow(false);
		
		BorderLayoutData UxGrid3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid3data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel7.add(UxGrid3, UxGrid3data);
		
		
		// The query strip uses AbsoluteLayout, so each child is placed at a fixed x, y given by
		// its AbsoluteData rather than by region.
		UxPanel20 = new UxPanel();
		UxPanel20.setId("UxPanel20");
		UxPanel20.setIsQueryPanel(false);
		UxPanel20.setTabIndex(1);
		UxPanel20.setOrgWidth(-400);
		UxPanel20.setSubWidgetAutoResize(false);
		UxPanel20.setScrollMode(Scroll.NONE);
		UxPanel20.setBorders(false);
		
		AbsoluteLayout UxPanel20Layout = new AbsoluteLayout();
		
		UxPanel20.setLayout(UxPanel20Layout);
		
		
    
		// Height 64 fits two rows of inputs: row one at y=10 and row two at y=36, each at most 24
		// high. The second row therefore ends at 36 + 24 = 60, inside the strip.
		BorderLayoutData UxPanel20data = new BorderLayoutData(LayoutRegion.NORTH,64);
		UxPanel20data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel20data.setSplit(true);
		
		UxContentPanel7.add(UxPanel20, UxPanel20data);
		

		// Query button for the role filters; its click reaches btnRolesOnButtonClick through
		// InitDelegate.
		btnRoles = new UxButton();
		btnRoles.setId("btnRoles");
		btnRoles.setWidth(70);
		btnRoles.setHeight(24);
		btnRoles.setCaption("查询");
		btnRoles.setToolTip("");
		btnRoles.setIconCls("");
		btnRoles.setButtonType("none");
		btnRoles.setLabelAlign("left");
		btnRoles.setLabelFontSize(13);
		btnRoles.setLabelColor("#000000");
		btnRoles.setLabelFontBold(false);
		// The tab indexes run 0 for code, 1 for name, 2 for type and 3 for this button, so tabbing
		// follows the reading order of the strip.
		btnRoles.setTabIndex(3);
		btnRoles.setBindRight(0);
		

		// Placed on the second row at x=270 with width 70, so its right edge lands at 340. That
		// matches the right edge of the name field above it (180 + 160).
		UxPanel20.add(btnRoles, new AbsoluteData(270,36));
		
		
		dcmbROLETYPEID = new UxDBComboBox();

	    dcmbROLETYPEID.setId("dcmbROLETYPEID");
	    dcmbROLETYPEID.setWidth(160);
	    dcmbROLETYPEID.setHeight(21);
	    // Field roletypeid of detail3. The ROLETYPEID column of Detail3 in InitTable2 is of
	    // DBComboBox kind and names the same lookup service used in setInitValueUrl below.
	    dcmbROLETYPEID.setFieldName("roletypeid");
	    dcmbROLETYPEID.setDataSource("detail3");
	    dcmbROLETYPEID.setCaption("类型：");
	    dcmbROLETYPEID.setLabelWidth(60);
	    dcmbROLETYPEID.setValue("");
	    dcmbROLETYPEID.setIsRequire(false);
	    dcmbROLETYPEID.setReadOnly(false);
	    dcmbROLETYPEID.setLabelIsVisible(true);
	    dcmbROLETYPEID.setLabelAlign("left");
	    dcmbROLETYPEID.setLabelFontSize(12);
	    dcmbROLETYPEID.setLabelColor("#000000");
	    dcmbROLETYPEID.setLabelFontBold(false);
	    dcmbROLETYPEID.setEditAlign("left");
	    dcmbROLETYPEID.setEditFontSize(12);
	    dcmbROLETYPEID.setEditColor("#000000");
	    dcmbROLETYPEID.setEditFontBold(false);
	    dcmbROLETYPEID.setAfterLoadSetFirstValue(false);
	    dcmbROLETYPEID.setInclude(false);
	    dcmbROLETYPEID.setEditable(false);
	    dcmbROLETYPEID.setForceSelection(true);
	    dcmbROLETYPEID.setBindingStore(false);
	    dcmbROLETYPEID.setTabIndex(2);
	    dcmbROLETYPEID.setKeyName("");
	    // The same service name, runtime.generic.getDictInfo, appears as RestURL in the ROLETYPEID
	    // column of Detail3.
	    dcmbROLETYPEID.setInitValueUrl("runtime.generic.getDictInfo");
	    dcmbROLETYPEID.setInitPostData("");
	    dcmbROLETYPEID.setInitRest(false);
	    

		// Second row, left, under the code field. At width 160 it ends at 170, leaving 100 before
		// btnRoles at x=270.
		UxPanel20.add(dcmbROLETYPEID, new AbsoluteData(10,36));
		
		
		txtROLENAME = new UxTextField();

	    txtROLENAME.setId("txtROLENAME");
	    txtROLENAME.setWidth(160);
	    txtROLENAME.setHeight(24);
	    // Bound to rolename in detail3, the ROLENAME column of the conditions table from
	    // InitTable2.
	    txtROLENAME.setFieldName("rolename");
	    txtROLENAME.setDataSource("detail3");
	    txtROLENAME.setCaption("名称：");
	    txtROLENAME.setLabelWidth(60);
	    txtROLENAME.setValue("");
	    txtROLENAME.setIsRequire(false);
	    txtROLENAME.setReadOnly(false);
	    txtROLENAME.setIsNumber(false);
	    txtROLENAME.setLabelIsVisible(true);
	    txtROLENAME.setLabelAlign("left");
	    txtROLENAME.setLabelFontSize(12);
	    txtROLENAME.setLabelColor("#000000");
	    txtROLENAME.setLabelFontBold(false);
	    txtROLENAME.setEditAlign("left");
	    txtROLENAME.setEditFontSize(12);
	    txtROLENAME.setEditColor("#000000");
	    txtROLENAME.setEditFontBold(false);
	    txtROLENAME.setInclude(false);
	    txtROLENAME.setTabIndex(1);
	    txtROLENAME.setIsPassword(false);
	    

		// First row, right. The code field at x=10 is 160 wide and ends at 170, so this field at
		// 180 leaves a gap of 10.
		UxPanel20.add(txtROLENAME, new AbsoluteData(180,10));
		
		
		txtROLECODE = new UxTextField();

	    txtROLECODE.setId("txtROLECODE");
	    txtROLECODE.setWidth(160);
	    txtROLECODE.setHeight(24);
	    // Bound to rolecode in detail3, the ROLECODE column of the conditions table.
	    txtROLECODE.setFieldName("rolecode");
	    txtROLECODE.setDataSource("detail3");
	    txtROLECODE.setCaption("编码：");
	    txtROLECODE.setLabelWidth(60);
	    txtROLECODE.setValue("");
	    txtROLECODE.setIsRequire(false);
	    txtROLECODE.setReadOnly(false);
	    txtROLECODE.setIsNumber(false);
	    txtROLECODE.setLabelIsVisible(true);
	    txtROLECODE.setLabelAlign("left");
	    txtROLECODE.setLabelFontSize(12);
	    txtROLECODE.setLabelColor("#000000");
	    txtROLECODE.setLabelFontBold(false);
	    txtROLECODE.setEditAlign("left");
	    txtROLECODE.setEditFontSize(12);
	    txtROLECODE.setEditColor("#000000");
	    txtROLECODE.setEditFontBold(false);
	    txtROLECODE.setInclude(false);
	    txtROLECODE.setTabIndex(0);
	    txtROLECODE.setIsPassword(false);
	    

		UxPanel20.add(txtROLECODE, new AbsoluteData(10,10));
		
		
		// Arrow column between the selected and available role lists. Its AbsoluteLayout places
		// the two buttons at fixed offsets.
		UxPanel19 = new UxPanel();
		UxPanel19.setId("UxPanel19");
		UxPanel19.setIsQueryPanel(false);
		UxPanel19.setTabIndex(0);
		UxPanel19.setOrgWidth(50);
		UxPanel19.setSubWidgetAutoResize(false);
		UxPanel19.setScrollMode(Scroll.NONE);
		UxPanel19.setBorders(false);
		
		AbsoluteLayout UxPanel19Layout = new AbsoluteLayout();
		
		UxPanel19.setLayout(UxPanel19Layout);
		
		
    
		// Width 50 with a splitter. The 40-wide arrow buttons at x=5 leave 5 on each side (5 + 40
		// + 5).
		BorderLayoutData UxPanel19data = new BorderLayoutData(LayoutRegion.WEST, 50f);
		UxPanel19data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel19data.setSplit(true);
		
		UxPanel18.add(UxPanel19, UxPanel19data);
		

		btnRolesDel = new UxButton();
		btnRolesDel.setId("btnRolesDel");
		btnRolesDel.setWidth(40);
		btnRolesDel.setHeight(24);
		// Caption > points right, toward the available list, because the selected list sits in
		// WEST and the available list lies right of this column. The button sits at y=140, 80
		// below btnRolesAdd.
		btnRolesDel.setCaption(">");
		btnRolesDel.setToolTip("");
		btnRolesDel.setIconCls("");
		btnRolesDel.setButtonType("none");
		btnRolesDel.setLabelAlign("left");
		btnRolesDel.setLabelFontSize(13);
		btnRolesDel.setLabelColor("#000000");
		btnRolesDel.setLabelFontBold(false);
		btnRolesDel.setTabIndex(1);
		btnRolesDel.setBindRight(0);
		

		UxPanel19.add(btnRolesDel, new AbsoluteData(5,140));
		

		btnRolesAdd = new UxButton();
		btnRolesAdd.setId("btnRolesAdd");
		btnRolesAdd.setWidth(40);
		btnRolesAdd.setHeight(24);
		// Caption < points left, toward the selected-roles list in WEST. Its click reaches
		// btnRolesAddOnButtonClick through InitDelegate.
		btnRolesAdd.setCaption("<");
		btnRolesAdd.setToolTip("");
		btnRolesAdd.setIconCls("");
		btnRolesAdd.setButtonType("none");
		btnRolesAdd.setLabelAlign("left");
		btnRolesAdd.setLabelFontSize(13);
		btnRolesAdd.setLabelColor("#000000");
		btnRolesAdd.setLabelFontBold(false);
		btnRolesAdd.setTabIndex(0);
		btnRolesAdd.setBindRight(0);
		

		UxPanel19.add(btnRolesAdd, new AbsoluteData(5,60));
		
		
		// Selected-roles panel, placed in UxPanel17's WEST at 350 wide with a splitter.
		UxContentPanel6 = new UxContentPanel();
		UxContentPanel6.setId("UxContentPanel6");
		UxContentPanel6.setHeading("已选角色");
		UxContentPanel6.setIsQueryPanel(false);
		UxContentPanel6.setTabIndex(0);
		UxContentPanel6.setOrgWidth(350);
		UxContentPanel6.setHeaderVisible(true);
		UxContentPanel6.setScrollMode(Scroll.NONE);
		UxContentPanel6.setBorders(false);
		UxContentPanel6.setCollapsible(false);
		
		BorderLayout UxContentPanel6Layout = new BorderLayout();
		
		UxContentPanel6.setLayout(UxContentPanel6Layout);
		
		
    
		BorderLayoutData UxContentPanel6data = new BorderLayoutData(LayoutRegion.WEST, 350f);
		UxContentPanel6data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel6data.setSplit(true);
		
		UxPanel17.add(UxContentPanel6, UxContentPanel6data);
		
		
		// Bound to detail5 with the row selector shown, like UxGrid3 on the other side of the
		// arrows.
		UxGrid2 = new UxGrid(this.DetailGrid5InitColumns);
		UxGrid2.setId("UxGrid2");
		UxGrid2.setDataSource("detail5");
		UxGrid2.setShowRowNumber(true);
        UxGrid2.setShowSelector(true);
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
		
		
		// Its only button is save, wired in InitDelegate to TB2OnToolButtonClick with save. It is
		// added to UxPanel16 NORTH, so it spans both role lists.
		TB2 = new ToolBar();
		TB2_2 = new ToolBarButton("",0);
		TB2_2.setIconStyle("portal_save");
		TB2_2.setToolTip("保存");
		TB2_2.setData("functype","save");
		TB2.add(TB2_2);
		BorderLayoutData TB2data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel16.add(TB2, TB2data);
		
		
		// Second tab, captioned post authorization. It mirrors the role tab, using detail4,
		// detail7 and detail8 in place of detail3, detail5 and detail6. It also wraps its parts in
		// extra panels: UxPanel24 inside UxContentPanel9, and UxPanel23 plus UxPanel25 between
		// UxPanel22 and the post lists.
		XtraTabPage4 = new TabItem();
		XtraTabPage4.setId("XtraTabPage4");
		XtraTabPage4.setText("岗位授权");
		XtraTabPage4.setTabIndex(1);
		XtraTabPage4.addStyleName("pad-text");
		XtraTabPage4.setIconStyle("page");
		
		BorderLayout XtraTabPage4Layout = new BorderLayout();
		
		XtraTabPage4.setLayout(XtraTabPage4Layout);
		
		UxTabControl2.add(XtraTabPage4);
		
		
		// Splits the post tab the same way UxPanel15 splits the role tab: lists in a 250-high
		// NORTH strip and the method list in CENTER.
		UxPanel21 = new UxPanel();
		UxPanel21.setId("UxPanel21");
		UxPanel21.setIsQueryPanel(false);
		UxPanel21.setTabIndex(0);
		UxPanel21.setOrgWidth(759);
		UxPanel21.setSubWidgetAutoResize(false);
		UxPanel21.setScrollMode(Scroll.NONE);
		UxPanel21.setBorders(false);
		
		BorderLayout UxPanel21Layout = new BorderLayout();
		
		UxPanel21.setLayout(UxPanel21Layout);
		
		
    
		BorderLayoutData UxPanel21data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel21data.setMargins(new Margins(0, 0, 0, 0));
		XtraTabPage4.add(UxPanel21, UxPanel21data);
		
		
		// Method-list panel for the post tab. Its grid and toolbar sit one level deeper, inside
		// UxPanel24.
		UxContentPanel9 = new UxContentPanel();
		UxContentPanel9.setId("UxContentPanel9");
		UxContentPanel9.setHeading("方法列表");
		UxContentPanel9.setIsQueryPanel(false);
		UxContentPanel9.setTabIndex(1);
		UxContentPanel9.setOrgWidth(759);
		UxContentPanel9.setHeaderVisible(true);
		UxContentPanel9.setScrollMode(Scroll.NONE);
		UxContentPanel9.setBorders(false);
		UxContentPanel9.setCollapsible(false);
		
		BorderLayout UxContentPanel9Layout = new BorderLayout();
		
		UxContentPanel9.setLayout(UxContentPanel9Layout);
		
		
    
		BorderLayoutData UxContentPanel9data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel9data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel21.add(UxContentPanel9, UxContentPanel9data);
		
		
		UxPanel24 = new UxPanel();
		UxPanel24.setId("UxPanel24");
		UxPanel24.setIsQueryPanel(false);
		UxPanel24.setTabIndex(1);
		UxPanel24.setOrgWidth(759);
		UxPanel24.setSubWidgetAutoResize(false);
		UxPanel24.setScrollMode(Scroll.NONE);
		UxPanel24.setBorders(false);
		
		BorderLayout UxPanel24Layout = new BorderLayout();
		
		UxPanel24.setLayout(UxPanel24Layout);
		
		
    
		BorderLayoutData UxPanel24data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel24data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel9.add(UxPanel24, UxPanel24data);
		
		
		// Same column string and the same detail2 source as UxGrid4, so both tabs' method grids
		// name one registered table, Detail2.
		UxGrid17 = new UxGrid(this.DetailGrid2InitColumns);
		UxGrid17.setId("UxGrid17");
		UxGrid17.setDataSource("detail2");
		UxGrid17.setShowRowNumber(true);
        UxGrid17.setShowSelector(false);
		UxGrid17.setDoubleClickShowEditForm(true);
		UxGrid17.setAutoSelectFirstRow(true);

		UxGrid17.setCanShowEditForm(false);

	    
		UxGrid17.setTabIndex(1);
		UxGrid17.setDisableEditStatusColor(false);
		UxGrid17.setEventSelector(false);
		UxGrid17.setAggregationRow(false);
		
		BorderLayoutData UxGrid17data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid17data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel24.add(UxGrid17, UxGrid17data);
		
		
		// Same three functype strings as TB3 (all, invert, save). InitDelegate routes them to
		// TB5OnToolButtonClick instead of TB3OnToolButtonClick.
		TB5 = new ToolBar();
		TB5_1 = new ToolBarButton("",0);
		TB5_1.setIconStyle("accept");
		TB5_1.setToolTip("全选");
		TB5_1.setData("functype","all");
		TB5.add(TB5_1);
		TB5_3 = new ToolBarButton("",0);
		TB5_3.setIconStyle("arrow_rotate_clockwise");
		TB5_3.setToolTip("反选");
		TB5_3.setData("functype","invert");
		TB5.add(TB5_3);
		TB5.add(new SeparatorToolItem());
		TB5_2 = new ToolBarButton("",0);
		TB5_2.setIconStyle("portal_save");
		TB5_2.setToolTip("保存");
		TB5_2.setData("functype","save");
		TB5.add(TB5_2);
		BorderLayoutData TB5data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB5data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel24.add(TB5, TB5data);
		
		
		UxPanel22 = new UxPanel();
		UxPanel22.setId("UxPanel22");
		UxPanel22.setIsQueryPanel(false);
		UxPanel22.setTabIndex(0);
		UxPanel22.setOrgWidth(759);
		UxPanel22.setSubWidgetAutoResize(false);
		UxPanel22.setScrollMode(Scroll.NONE);
		UxPanel22.setBorders(false);
		
		BorderLayout UxPanel22Layout = new BorderLayout();
		
		UxPanel22.setLayout(UxPanel22Layout);
		
		
    
		// A 250-high strip with a splitter. TB4 takes 25 of it, leaving 225 for the post lists, as
		// on the role tab.
		BorderLayoutData UxPanel22data = new BorderLayoutData(LayoutRegion.NORTH,250);
		UxPanel22data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel22data.setSplit(true);
		
		UxPanel21.add(UxPanel22, UxPanel22data);
		
		UxPanel23 = new UxPanel();
		UxPanel23.setId("UxPanel23");
		UxPanel23.setIsQueryPanel(false);
		UxPanel23.setTabIndex(1);
		UxPanel23.setOrgWidth(759);
		UxPanel23.setSubWidgetAutoResize(false);
		UxPanel23.setScrollMode(Scroll.NONE);
		UxPanel23.setBorders(false);
		
		BorderLayout UxPanel23Layout = new BorderLayout();
		
		UxPanel23.setLayout(UxPanel23Layout);
		
		
    
		BorderLayoutData UxPanel23data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel23data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel22.add(UxPanel23, UxPanel23data);
		
		
		// Splits into the selected-posts panel in WEST at 350 wide and UxPanel26 in CENTER.
		UxPanel25 = new UxPanel();
		UxPanel25.setId("UxPanel25");
		UxPanel25.setIsQueryPanel(false);
		UxPanel25.setTabIndex(2);
		UxPanel25.setOrgWidth(759);
		UxPanel25.setSubWidgetAutoResize(false);
		UxPanel25.setScrollMode(Scroll.NONE);
		UxPanel25.setBorders(false);
		
		BorderLayout UxPanel25Layout = new BorderLayout();
		
		UxPanel25.setLayout(UxPanel25Layout);
		
		
    
		BorderLayoutData UxPanel25data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel25data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel23.add(UxPanel25, UxPanel25data);
		
		
		// Splits into the 50-wide arrow column UxPanel28 in WEST and the available-posts panel in
		// CENTER.
		UxPanel26 = new UxPanel();
		UxPanel26.setId("UxPanel26");
		UxPanel26.setIsQueryPanel(false);
		UxPanel26.setTabIndex(1);
		UxPanel26.setOrgWidth(-350);
		UxPanel26.setSubWidgetAutoResize(false);
		UxPanel26.setScrollMode(Scroll.NONE);
		UxPanel26.setBorders(false);
		
		BorderLayout UxPanel26Layout = new BorderLayout();
		
		UxPanel26.setLayout(UxPanel26Layout);
		
		
    
		BorderLayoutData UxPanel26data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel26data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel25.add(UxPanel26, UxPanel26data);
		
		
		// Available-posts panel. The query strip UxPanel27 sits in NORTH and UxGrid16 in CENTER.
		UxContentPanel10 = new UxContentPanel();
		UxContentPanel10.setId("UxContentPanel10");
		UxContentPanel10.setHeading("可选岗位");
		UxContentPanel10.setIsQueryPanel(false);
		UxContentPanel10.setTabIndex(1);
		UxContentPanel10.setOrgWidth(-400);
		UxContentPanel10.setHeaderVisible(true);
		UxContentPanel10.setScrollMode(Scroll.NONE);
		UxContentPanel10.setBorders(false);
		UxContentPanel10.setCollapsible(false);
		
		BorderLayout UxContentPanel10Layout = new BorderLayout();
		
		UxContentPanel10.setLayout(UxContentPanel10Layout);
		
		
    
		BorderLayoutData UxContentPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel10data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel26.add(UxContentPanel10, UxContentPanel10data);
		
		
		// Bound to detail8 with the row selector shown.
		UxGrid16 = new UxGrid(this.DetailGrid8InitColumns);
		UxGrid16.setId("UxGrid16");
		UxGrid16.setDataSource("detail8");
		UxGrid16.setShowRowNumber(true);
        UxGrid16.setShowSelector(true);
		UxGrid16.setDoubleClickShowEditForm(true);
		UxGrid16.setAutoSelectFirstRow(true);

		UxGrid16.setCanShowEditForm(false);

	    
		UxGrid16.setTabIndex(2);
		UxGrid16.setDisableEditStatusColor(false);
		UxGrid16.setEventSelector(false);
		UxGrid16.setAggregationRow(false);
		
		BorderLayoutData UxGrid16data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid16data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel10.add(UxGrid16, UxGrid16data);
		
		
		// Query strip with the same 64 height and coordinates as the role strip. It holds only
		// code, name and the query button, with no type combo.
		UxPanel27 = new UxPanel();
		UxPanel27.setId("UxPanel27");
		UxPanel27.setIsQueryPanel(false);
		UxPanel27.setTabIndex(1);
		UxPanel27.setOrgWidth(-400);
		UxPanel27.setSubWidgetAutoResize(false);
		UxPanel27.setScrollMode(Scroll.NONE);
		UxPanel27.setBorders(false);
		
		AbsoluteLayout UxPanel27Layout = new AbsoluteLayout();
		
		UxPanel27.setLayout(UxPanel27Layout);
		
		
    
		BorderLayoutData UxPanel27data = new BorderLayoutData(LayoutRegion.NORTH,64);
		UxPanel27data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel27data.setSplit(true);
		
		UxContentPanel10.add(UxPanel27, UxPanel27data);
		

		btnPosts = new UxButton();
		btnPosts.setId("btnPosts");
		btnPosts.setWidth(70);
		btnPosts.setHeight(24);
		btnPosts.setCaption("查询");
		btnPosts.setToolTip("");
		btnPosts.setIconCls("");
		btnPosts.setButtonType("none");
		btnPosts.setLabelAlign("left");
		btnPosts.setLabelFontSize(13);
		btnPosts.setLabelColor("#000000");
		btnPosts.setLabelFontBold(false);
		btnPosts.setTabIndex(3);
		btnPosts.setBindRight(0);
		

		// Placed at the same (270,36) as btnRoles. With no combo on the second row here, it sits
		// alone under the name field, and both right edges land at 340.
		UxPanel27.add(btnPosts, new AbsoluteData(270,36));
		
		
		UxTextField1 = new UxTextField();

	    UxTextField1.setId("UxTextField1");
	    UxTextField1.setWidth(160);
	    UxTextField1.setHeight(24);
	    // Bound to postname in detail4, the POSTNAME column of the post conditions table from
	    // InitTable3.
	    UxTextField1.setFieldName("postname");
	    UxTextField1.setDataSource("detail4");
	    UxTextField1.setCaption("名称：");
	    UxTextField1.setLabelWidth(60);
	    UxTextField1.setValue("");
	    UxTextField1.setIsRequire(false);
	    UxTextField1.setReadOnly(false);
	    UxTextField1.setIsNumber(false);
	    UxTextField1.setLabelIsVisible(true);
	    UxTextField1.setLabelAlign("left");
	    UxTextField1.setLabelFontSize(12);
	    UxTextField1.setLabelColor("#000000");
	    UxTextField1.setLabelFontBold(false);
	    UxTextField1.setEditAlign("left");
	    UxTextField1.setEditFontSize(12);
	    UxTextField1.setEditColor("#000000");
	    UxTextField1.setEditFontBold(false);
	    UxTextField1.setInclude(false);
	    UxTextField1.setTabIndex(1);
	    UxTextField1.setIsPassword(false);
	    

		UxPanel27.add(UxTextField1, new AbsoluteData(180,10));
		
		
		UxTextField2 = new UxTextField();

	    UxTextField2.setId("UxTextField2");
	    UxTextField2.setWidth(160);
	    UxTextField2.setHeight(24);
	    // Bound to postcode in detail4. Its tab index 0 puts it before the name field at 1 and the
	    // query button at 3.
	    UxTextField2.setFieldName("postcode");
	    UxTextField2.setDataSource("detail4");
	    UxTextField2.setCaption("编码：");
	    UxTextField2.setLabelWidth(60);
	    UxTextField2.setValue("");
	    UxTextField2.setIsRequire(false);
	    UxTextField2.setReadOnly(false);
	    UxTextField2.setIsNumber(false);
	    UxTextField2.setLabelIsVisible(true);
	    UxTextField2.setLabelAlign("left");
	    UxTextField2.setLabelFontSize(12);
	    UxTextField2.setLabelColor("#000000");
	    UxTextField2.setLabelFontBold(false);
	    UxTextField2.setEditAlign("left");
	    UxTextField2.setEditFontSize(12);
	    UxTextField2.setEditColor("#000000");
	    UxTextField2.setEditFontBold(false);
	    UxTextField2.setInclude(false);
	    UxTextField2.setTabIndex(0);
	    UxTextField2.setIsPassword(false);
	    

		UxPanel27.add(UxTextField2, new AbsoluteData(10,10));
		
		
		UxPanel28 = new UxPanel();
		UxPanel28.setId("UxPanel28");
		UxPanel28.setIsQueryPanel(false);
		UxPanel28.setTabIndex(0);
		UxPanel28.setOrgWidth(50);
		UxPanel28.setSubWidgetAutoResize(false);
		UxPanel28.setScrollMode(Scroll.NONE);
		UxPanel28.setBorders(false);
		
		AbsoluteLayout UxPanel28Layout = new AbsoluteLayout();
		
		UxPanel28.setLayout(UxPanel28Layout);
		
		
    
		// Width 50; the 40-wide arrows at x=5 leave 5 on each side, as in UxPanel19.
		BorderLayoutData UxPanel28data = new BorderLayoutData(LayoutRegion.WEST, 50f);
		UxPanel28data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel28data.setSplit(true);
		
		UxPanel26.add(UxPanel28, UxPanel28data);
		

		btnPostsDel = new UxButton();
		btnPostsDel.setId("btnPostsDel");
		btnPostsDel.setWidth(40);
		btnPostsDel.setHeight(24);
		// Caption > points right, toward the available posts. Its click reaches
		// btnPostsDelOnButtonClick.
		btnPostsDel.setCaption(">");
		btnPostsDel.setToolTip("");
		btnPostsDel.setIconCls("");
		btnPostsDel.setButtonType("none");
		btnPostsDel.setLabelAlign("left");
		btnPostsDel.setLabelFontSize(13);
		btnPostsDel.setLabelColor("#000000");
		btnPostsDel.setLabelFontBold(false);
		btnPostsDel.setTabIndex(1);
		btnPostsDel.setBindRight(0);
		

		UxPanel28.add(btnPostsDel, new AbsoluteData(5,140));
		

		btnPostsAdd = new UxButton();
		btnPostsAdd.setId("btnPostsAdd");
		btnPostsAdd.setWidth(40);
		btnPostsAdd.setHeight(24);
		// Caption < points left, toward the selected-posts list in WEST. Its click reaches
		// btnPostsAddOnButtonClick.
		btnPostsAdd.setCaption("<");
		btnPostsAdd.setToolTip("");
		btnPostsAdd.setIconCls("");
		btnPostsAdd.setButtonType("none");
		btnPostsAdd.setLabelAlign("left");
		btnPostsAdd.setLabelFontSize(13);
		btnPostsAdd.setLabelColor("#000000");
		btnPostsAdd.setLabelFontBold(false);
		btnPostsAdd.setTabIndex(0);
		btnPostsAdd.setBindRight(0);
		

		UxPanel28.add(btnPostsAdd, new AbsoluteData(5,60));
		
		
		// Selected-posts panel, placed in UxPanel25's WEST at 350 wide with a splitter.
		UxContentPanel11 = new UxContentPanel();
		UxContentPanel11.setId("UxContentPanel11");
		UxContentPanel11.setHeading("已选岗位");
		UxContentPanel11.setIsQueryPanel(false);
		UxContentPanel11.setTabIndex(0);
		UxContentPanel11.setOrgWidth(350);
		UxContentPanel11.setHeaderVisible(true);
		UxContentPanel11.setScrollMode(Scroll.NONE);
		UxContentPanel11.setBorders(false);
		UxContentPanel11.setCollapsible(false);
		
		BorderLayout UxContentPanel11Layout = new BorderLayout();
		
		UxContentPanel11.setLayout(UxContentPanel11Layout);
		
		
    
		BorderLayoutData UxContentPanel11data = new BorderLayoutData(LayoutRegion.WEST, 350f);
		UxContentPanel11data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel11data.setSplit(true);
		
		UxPanel25.add(UxContentPanel11, UxContentPanel11data);
		
		
		// Bound to detail7 with the row selector shown.
		UxGrid15 = new UxGrid(this.DetailGrid7InitColumns);
		UxGrid15.setId("UxGrid15");
		UxGrid15.setDataSource("detail7");
		UxGrid15.setShowRowNumber(true);
        UxGrid15.setShowSelector(true);
		UxGrid15.setDoubleClickShowEditForm(true);
		UxGrid15.setAutoSelectFirstRow(true);

		UxGrid15.setCanShowEditForm(false);

	    
		UxGrid15.setTabIndex(1);
		UxGrid15.setDisableEditStatusColor(false);
		UxGrid15.setEventSelector(false);
		UxGrid15.setAggregationRow(false);
		
		BorderLayoutData UxGrid15data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid15data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel11.add(UxGrid15, UxGrid15data);
		
		
		// Its single save button is wired to TB4OnToolButtonClick with save. The toolbar is added
		// to UxPanel22 NORTH above both post lists.
		TB4 = new ToolBar();
		TB4_1 = new ToolBarButton("",0);
		TB4_1.setIconStyle("portal_save");
		TB4_1.setToolTip("保存");
		TB4_1.setData("functype","save");
		TB4.add(TB4_1);
		BorderLayoutData TB4data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB4data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel22.add(TB4, TB4data);
		
		
		// Channel-scene panel, headed channel scenes. It sits in UxPanel2's WEST at 256 wide, with
		// the module combo strip in NORTH and the tree in CENTER.
		UxContentPanel1 = new UxContentPanel();
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("频道场景");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(0);
		UxContentPanel1.setOrgWidth(256);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		
		BorderLayout UxContentPanel1Layout = new BorderLayout();
		
		UxContentPanel1.setLayout(UxContentPanel1Layout);
		
		
    
		BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 256f);
		UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1data.setSplit(true);
		
		UxPanel2.add(UxContentPanel1, UxContentPanel1data);
		
		
		// The tree is built with checkboxes off, fully expanded, and expanding on double-click.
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
		UxTreeView1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1.add(UxTreeView1, UxTreeView1data);
		
		
		// A 30-high strip above the tree holding the module combo. AbsoluteLayout pins the combo
		// at a fixed offset.
		UxPanel29 = new UxPanel();
		UxPanel29.setId("UxPanel29");
		UxPanel29.setIsQueryPanel(false);
		UxPanel29.setTabIndex(2);
		UxPanel29.setOrgWidth(256);
		UxPanel29.setSubWidgetAutoResize(false);
		UxPanel29.setScrollMode(Scroll.NONE);
		UxPanel29.setBorders(false);
		
		AbsoluteLayout UxPanel29Layout = new AbsoluteLayout();
		
		UxPanel29.setLayout(UxPanel29Layout);
		
		
    
		BorderLayoutData UxPanel29data = new BorderLayoutData(LayoutRegion.NORTH,30);
		UxPanel29data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel29data.setSplit(true);
		
		UxContentPanel1.add(UxPanel29, UxPanel29data);
		
		
		cmbSceneModule = new UxDBComboBox();

	    cmbSceneModule.setId("cmbSceneModule");
	    cmbSceneModule.setWidth(250);
	    cmbSceneModule.setHeight(21);
	    cmbSceneModule.setFieldName("");
	    // Bound to data source none rather than a detail table, so its value is handled through
	    // cmbSceneModuleOnValueChanged rather than through a table column.
	    cmbSceneModule.setDataSource("none");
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
	    cmbSceneModule.setEditable(false);
	    cmbSceneModule.setForceSelection(true);
	    cmbSceneModule.setBindingStore(false);
	    cmbSceneModule.setTabIndex(0);
	    cmbSceneModule.setKeyName("");
	    cmbSceneModule.setInitValueUrl("");
	    cmbSceneModule.setInitPostData("");
	    cmbSceneModule.setInitRest(false);
	    

		// In the 256-wide panel, x=3 plus width 250 ends at 253. y=4 plus height 21 ends at 25,
		// inside the 30-high strip.
		UxPanel29.add(cmbSceneModule, new AbsoluteData(3,4));
		
		
		// Page toolbar in UxPanel1's NORTH at 25. It holds close on the left, then a FillToolItem
		// that pushes the module-number button to the right edge.
		TB1 = new ToolBar();
		TB1_2 = new ToolBarButton("关闭",0);
		TB1_2.setIconStyle("portal_exit");
		TB1_2.setToolTip("关闭");
		TB1_2.setData("functype","exit");
		TB1.add(TB1_2);
		TB1.add(new FillToolItem());
		// The caption comes from getModuleID(), which reads the module ID set at the top of
		// initComponent, so the button shows 99010503.
		TB1_3 = new ToolBarButton(this.getModuleID(),0);
		TB1_3.setIconStyle("");
		TB1_3.setToolTip("模块编号");
		TB1_3.setData("functype","moduleid");
		// This button gets its listener here rather than in InitDelegate. A click calls the
		// inherited buttonClick with moduleid, not TB1OnToolButtonClick.
		TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
					public void componentSelected(ButtonEvent ce) {
						buttonClick("moduleid");
					}
				});
		
		TB1.add(TB1_3);
		BorderLayoutData TB1data = new BorderLayoutData(LayoutRegion.NORTH,25);
		TB1data.setMargins(new Margins(0, 0, 0, 0));
		// Added last to UxPanel1, after UxPanel2 went into CENTER. BorderLayout places children by
		// region, so the toolbar still appears on top.
		UxPanel1.add(TB1, TB1data);
		

		// Every toolbar button, input, tree, grid and UxButton built above is handed to the
		// inherited page by kind: addButton, addControl, addGrid or addUxButton. The order is
		// roughly the reverse of construction. These calls must follow construction so that no
		// argument is null.
		this.addButton(this.TB1_2);
		this.addButton(this.TB1_3);
		this.addControl(this.cmbSceneModule);
		this.addControl(this.UxTreeView1);
		this.addButton(this.TB4_1);
		this.addGrid(this.UxGrid15);
		this.addUxButton(this.btnPostsAdd);
		this.addUxButton(this.btnPostsDel);
		this.addControl(this.UxTextField2);
		this.addControl(this.UxTextField1);
		this.addUxButton(this.btnPosts);
		this.addGrid(this.UxGrid16);
		this.addButton(this.TB5_1);
		this.addButton(this.TB5_3);
		this.addButton(this.TB5_2);
		this.addGrid(this.UxGrid17);
		this.addButton(this.TB2_2);
		this.addGrid(this.UxGrid2);
		this.addUxButton(this.btnRolesAdd);
		this.addUxButton(this.btnRolesDel);
		this.addControl(this.txtROLECODE);
		this.addControl(this.txtROLENAME);
		this.addControl(this.dcmbROLETYPEID);
		this.addUxButton(this.btnRoles);
		this.addGrid(this.UxGrid3);
		this.addButton(this.TB3_1);
		this.addButton(this.TB3_3);
		this.addButton(this.TB3_2);
		// Last registration. The widget list is complete before the table and event setup below.
		this.addGrid(this.UxGrid4);
		
		// Don't Modify this code
		this.setStartupOpenData(false);
		// Together with the setStartupOpenData(false) just above, these settings come after all
		// widgets are registered. They precede initNormal, the table setup and InitDelegate.
		this.setServerImport(false);
		this.setAfterCheckSheetShowNextSheet(true);
		this.setAfterDeleteSheetShowNextSheet(true);
		this.setAfterCheckClearCurrentSheet(true);
		
		// Step-0 hook, called before any table is registered, so code placed here cannot yet use
		// Detail1 to Detail8.
		this.initNormal();
		// Tables Detail1 to Detail8 are registered in order by InitTable0 to InitTable7. Each
		// method reuses the shared jsonTable field, so they run one after another.
		this.InitTable0();
		this.InitTable1();
		this.InitTable2();
		this.InitTable3();
		this.InitTable4();
		this.InitTable5();
		this.InitTable6();
		this.InitTable7();
		// Wires listeners only after all widgets and tables exist, because every listener target
		// it touches is one of the fields built above.
		this.InitDelegate();
		this.InitValues();
		
		// replace dataset
		if (isOpenRest()) {
			// Evaluated only after all eight setTableNormal calls, so the table list used by
			// TableList2DataSet already contains Detail1 to Detail8.
			this.ReplaceDataSet(TableList2DataSet());
		}

		// Reads the flag after the second setStartupOpenData call, which passed false, rather than
		// the true from the top of the method.
		if (isStartupOpenData())
			this.GetDataSource("all", "");
	}
	

	/**
	 * initNormal()---Step0 (Don't Modify the name/parameter/Location)
	 */
	public void initNormal() {
        
	}




	/**
	 * Called by the Events.Select listener that InitDelegate adds to UxTabControl2, whenever a tab
	 * is chosen.
	 */
	public void UxTabControl2OnTabPageChanged(TabPanelEvent be){
		
	}

	/**
	 * Called by the ClickGrid listener InitDelegate adds to UxGrid4, the role-tab method grid.
	 */
	public void UxGrid4OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid4OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid4OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid4OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid4OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid4OnRowCheckSelected(CheckedEvent be){
		
	}

	public void TB3OnToolButtonClick(ButtonEvent be){
		
	}

	/**
	 * Called by the ClickGrid listener on UxGrid3, the available-roles grid.
	 */
	public void UxGrid3OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid3OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid3OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid3OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid3OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid3OnRowCheckSelected(CheckedEvent be){
		
	}

	/**
	 * Called, with the ButtonEvent dropped, by the Events.Select listener on btnRoles, the role
	 * query button.
	 */
	public void btnRolesOnButtonClick(){
		
	}

	public void dcmbROLETYPEIDOnValueChanged(ValueChangedEvent be){
		
	}

	public void txtROLENAMEOnValueChanged(ValueChangedEvent be){
		
	}

	public void txtROLECODEOnValueChanged(ValueChangedEvent be){
		
	}

	/**
	 * Called by the listener on btnRolesDel, the > button between the role lists.
	 */
	public void btnRolesDelOnButtonClick(){
		
	}

	/**
	 * Called by the listener on btnRolesAdd, the < button between the role lists.
	 */
	public void btnRolesAddOnButtonClick(){
		
	}

	/**
	 * Called by the ClickGrid listener on UxGrid2, the selected-roles grid.
	 */
	public void UxGrid2OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid2OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid2OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid2OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid2OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid2OnRowCheckSelected(CheckedEvent be){
		
	}

	public void TB2OnToolButtonClick(ButtonEvent be){
		
	}

	/**
	 * Called by the ClickGrid listener on UxGrid17, the post-tab method grid.
	 */
	public void UxGrid17OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid17OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid17OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid17OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid17OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid17OnRowCheckSelected(CheckedEvent be){
		
	}

	public void TB5OnToolButtonClick(ButtonEvent be){
		
	}

	/**
	 * Called by the ClickGrid listener on UxGrid16, the available-posts grid.
	 */
	public void UxGrid16OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid16OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid16OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid16OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid16OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid16OnRowCheckSelected(CheckedEvent be){
		
	}

	/**
	 * Called by the Events.Select listener on btnPosts, the post query button.
	 */
	public void btnPostsOnButtonClick(){
		
	}

	public void UxTextField1OnValueChanged(ValueChangedEvent be){
		
	}

	public void UxTextField2OnValueChanged(ValueChangedEvent be){
		
	}

	/**
	 * Called by the listener on btnPostsDel, the > button between the post lists.
	 */
	public void btnPostsDelOnButtonClick(){
		
	}

	/**
	 * Called by the listener on btnPostsAdd, the < button between the post lists.
	 */
	public void btnPostsAddOnButtonClick(){
		
	}

	/**
	 * Called by the ClickGrid listener on UxGrid15, the selected-posts grid.
	 */
	public void UxGrid15OnClickGrid(BaseEvent be){
		
	}

	public void UxGrid15OnChangeGridPage(BaseEvent be){
		
	}

	public void UxGrid15OnAfterBindGridPage(BaseEvent be){
		
	}

	public void UxGrid15OnDoubleClickGrid(BaseEvent be){
		
	}

	public void UxGrid15OnGetCellColor(SetColorEvent be){
		
	}

	public void UxGrid15OnRowCheckSelected(CheckedEvent be){
		
	}

	public void TB4OnToolButtonClick(ButtonEvent be){
		
	}

	/**
	 * Called by the ClickNode listener InitDelegate adds to UxTreeView1.
	 */
	public void UxTreeView1OnClickNode(TreeInfoEvent be){
		
	}

	public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be){
		
	}

	public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be){
		
	}

	public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be){
		
	}

	public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be){
		
	}

	/**
	 * Called by the UxBaseEdit.ValueChanged listener InitDelegate adds to cmbSceneModule.
	 */
	public void cmbSceneModuleOnValueChanged(ValueChangedEvent be){
		
	}

	public void TB1OnToolButtonClick(ButtonEvent be){
		
	}

	/**
	 * InitTable0 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable0() {

        // The JSON has a head array and a body with one array per column. Each body row starts
        // with the column name, the type string and a caption; here those are MODULEID, MODULECODE
        // and MODULENAME. The head's eighth entry, Detail1, repeats the name given to
        // setTableNormal below. jsonTable is overwritten by each later InitTable, so the string is
        // parsed on the very next line.
        jsonTable="{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"MODULEGROUPITEMS\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		// Built with the page size set by setPageSize(50) at the top of initComponent.
		DataTableClient table0=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail1; the head's ninth entry names it MODULEGROUPITEMS.
		this.setTableNormal("Detail1", table0);
	}

	/**
	 * InitTable1 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable1() {

        // Defines Detail2, read by both method grids through detail2. The grid column string shows
        // only flag, methodcode, methodname and methodscode. METHODID, MODULEID and DATAID exist
        // here but not in the grid layout.
        jsonTable="{\"head\":[\"portal.modulemethods\",\"portal.modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"METHODAUTH\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"FLAG\",\"string\",\"授权\",\"true\",\"40\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table1=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail2; both UxGrid4 and UxGrid17 name this table through detail2.
		this.setTableNormal("Detail2", table1);
	}

	/**
	 * InitTable2 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable2() {

        // Defines the role conditions table behind the query strip: ROLECODE, ROLENAME and
        // ROLETYPEID. The nested lookup JSON is escaped twice. For example, \\\" in the Java
        // source becomes \" in the string and then a plain quote once the outer JSON is parsed,
        // giving RestURL runtime.generic.getDictInfo and KeyName ROLETYPE.
        jsonTable="{\"head\":[\"portal.roles\",\"portal.roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"ROLE_CONDITIONS\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ROLECODE\",\"string\",\"角色编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLETYPEID\",\"string\",\"角色类型\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"DBComboBox\",\"{\\\"RelField\\\":\\\"\\\",\\\"SqlSelect\\\":\\\"\\\",\\\"RestURL\\\":\\\"runtime.generic.getDictInfo\\\",\\\"RestPara\\\":\\\"\\\",\\\"KeyName\\\":\\\"ROLETYPE\\\"}\",\"combo\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table2=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail3, the table behind txtROLECODE, txtROLENAME and dcmbROLETYPEID.
		this.setTableNormal("Detail3", table2);
	}

	/**
	 * InitTable3 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable3() {

        // Defines the post conditions table: POSTCODE, POSTNAME and DEPTID. The DEPTID row embeds
        // a doubly escaped array naming mdm.info.organ.getDeptInfo and DEPTID. The post query
        // strip binds only postcode and postname.
        jsonTable="{\"head\":[\"portal.posts\",\"portal.posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"POST_CONDITIONS\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"POSTCODE\",\"string\",\"岗位编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"部门代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"mdm.info.organ.getDeptInfo\\\",\\\"\\\",\\\"DEPTID\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table3=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail4, the table behind UxTextField2 and UxTextField1.
		this.setTableNormal("Detail4", table3);
	}

	/**
	 * InitTable4 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable4() {

        // Defines the selected-roles table, ROLESRES, with eight columns. Beyond the rolecode and
        // rolename shown in UxGrid2, it carries ROLEID, SEQNO and DATAID. RESKEYWORD,
        // ROLERESTYPEID and ENTID also have fixed values in their thirteenth entries (MODULE, a
        // numeric code and an $entid() expression).
        jsonTable="{\"head\":[\"portal.roles\",\"portal.roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail5\",\"ROLESRES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"角色代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"MODULE\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLERESTYPEID\",\"string\",\"角色资源类型代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"9000002\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table4=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail5 and shown by UxGrid2.
		this.setTableNormal("Detail5", table4);
	}

	/**
	 * InitTable5 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable5() {

        // Defines the available-roles table, ROLES, with five columns. It lacks the RESKEYWORD,
        // ROLERESTYPEID and ENTID columns that Detail5 adds.
        jsonTable="{\"head\":[\"portal.roles\",\"portal.roles\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail6\",\"ROLES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"角色代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"角色编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table5=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail6 and shown by UxGrid3.
		this.setTableNormal("Detail6", table5);
	}

	/**
	 * InitTable6 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable6() {

        // Defines the selected-posts table, POSTSRES. Its eight columns mirror Detail5 with post
        // names in place of role names, including RESKEYWORD with MODULE and ENTID with $entid().
        jsonTable="{\"head\":[\"portal.posts\",\"portal.posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail7\",\"POSTSRES\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"true\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTID\",\"string\",\"岗位代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"资源类型\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"MODULE\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTRESTYPEID\",\"string\",\"岗位资源类型代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"$entid()\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table6=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Registered as Detail7 and shown by UxGrid15.
		this.setTableNormal("Detail7", table6);
	}

	/**
	 * InitTable7 (Don't Modify the name/parameter/Location)
	 */
	
	public void InitTable7() {

        // Defines the available-posts table, POSTS, with five columns matching Detail6's shape:
        // SEQNO, POSTID, POSTCODE, POSTNAME and DATAID.
        jsonTable="{\"head\":[\"portal.posts\",\"portal.posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail8\",\"POSTS\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"序号\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTID\",\"string\",\"岗位代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";  
		
		DataTableClient table7=DataTableClient.createNormal(jsonTable,this.getPageSize());
		// Last table registered, as Detail8 for UxGrid16. After this call jsonTable still holds
		// this JSON.
		this.setTableNormal("Detail8", table7);
	}

	/**
	 * User Defined Method
	 *
	 * @param funcType
	 */
	public void TB1OnToolButtonClick(String funcType) {
		
	}
	
	/**
	 * User Defined Method
	 *
	 * @param funcType
	 */
	public void TB4OnToolButtonClick(String funcType) {
		
	}
	
	/**
	 * User Defined Method
	 *
	 * @param funcType
	 */
	public void TB5OnToolButtonClick(String funcType) {
		
	}
	
	/**
	 * User Defined Method
	 *
	 * @param funcType
	 */
	public void TB2OnToolButtonClick(String funcType) {
		
	}
	
	/**
	 * User Defined Method
	 *
	 * @param funcType
	 */
	public void TB3OnToolButtonClick(String funcType) {
		
	}
	/**
	 * UI Control Delegate
	 */
	public void InitDelegate() {
 	 // The close button calls the String overload with exit, the same value stored as its functype
 	 // data. TB1_3 is wired separately inside initComponent.
 	 TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				TB1OnToolButtonClick("exit");
			}
		});
		
    	
    	// 频道模块
    	cmbSceneModule.addListener(UxBaseEdit.ValueChanged, 
			 new Listener<ValueChangedEvent>() {
		 // Forwards every value change of the module combo, with its event, to
		 // cmbSceneModuleOnValueChanged.
		 public void handleEvent(ValueChangedEvent be) {
			 cmbSceneModuleOnValueChanged(be);
		 }
	 });
    	
	 // Only node clicks are forwarded here. The tree was built with checkboxes off.
	 UxTreeView1.addListener(UxTreeView.ClickNode, 
			 new Listener<TreeInfoEvent>() {
		 public void handleEvent(TreeInfoEvent be) {
			 UxTreeView1OnClickNode(be);
		 }
	 });    
	 // Post-tab list save, routed to TB4OnToolButtonClick with save, matching TB4_1's functype.
	 TB4_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				TB4OnToolButtonClick("save");
			}
		});
	 // Forwards clicks on the selected-posts grid.
	 UxGrid15.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid15OnClickGrid(be);
		 }
	 });    
	 // UxButton clicks are caught on GXT's Events.Select with a SelectionListener. The target
	 // handler takes no arguments, so the ButtonEvent is dropped here.
	 btnPostsAdd.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnPostsAddOnButtonClick();
		 }
	 });
	 
	 // Wires the > button on the post tab to its no-argument handler.
	 btnPostsDel.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnPostsDelOnButtonClick();
		 }
	 });
	 
	 // Wires the post query button to btnPostsOnButtonClick.
	 btnPosts.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnPostsOnButtonClick();
		 }
	 });
	 // Forwards clicks on the available-posts grid.
	 UxGrid16.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid16OnClickGrid(be);
		 }
	 });    
	 //全选
	    
    	TB5_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes all, the same string stored as functype on TB5_1. The ButtonEvent itself
				// is not forwarded.
				TB5OnToolButtonClick("all");
			}
		});
		
    	
    	//反选
    	TB5_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes invert, matching TB5_3's functype.
				TB5OnToolButtonClick("invert");
			}
		});
		
    	//保存
    	TB5_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes save, matching TB5_2's functype. The post-tab method save and the
				// post-list save (TB4) go to different handlers.
				TB5OnToolButtonClick("save");
			}
		});
		
    	 // Forwards clicks on the post-tab method grid.
    	 UxGrid17.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid17OnClickGrid(be);
		 }
	 });    
	 // Role-tab list save, routed to TB2OnToolButtonClick with save.
	 TB2_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				TB2OnToolButtonClick("save");
			}
		});
	 // Forwards clicks on the selected-roles grid.
	 UxGrid2.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid2OnClickGrid(be);
		 }
	 });    
	 // Wires the < button on the role tab to its no-argument handler.
	 btnRolesAdd.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnRolesAddOnButtonClick();
		 }
	 });
	 
	 // Wires the > button on the role tab to its no-argument handler.
	 btnRolesDel.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnRolesDelOnButtonClick();
		 }
	 });
	 
	 // Wires the role query button to btnRolesOnButtonClick.
	 btnRoles.addListener(Events.Select,
			 new SelectionListener<ButtonEvent>() {
		 public void componentSelected(ButtonEvent ce) {
			 btnRolesOnButtonClick();
		 }
	 });
	 // Forwards clicks on the available-roles grid.
	 UxGrid3.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid3OnClickGrid(be);
		 }
	 });    
	 //全选
	    
    	TB3_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes all, matching TB3_1's functype, to the role-tab method toolbar handler.
				TB3OnToolButtonClick("all");
			}
		});
		
    	
    	//反选
    	TB3_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes invert, matching TB3_3's functype.
				TB3OnToolButtonClick("invert");
			}
		});
		
    	//保存
    	TB3_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent be) {
				// Passes save, matching TB3_2's functype. This save is separate from TB2's save
				// for the role lists.
				TB3OnToolButtonClick("save");
			}
		});
		
    	 // Forwards clicks on the role-tab method grid.
    	 UxGrid4.addListener(UxGrid.ClickGrid, 
			 new Listener<BaseEvent>() {
		 public void handleEvent(BaseEvent be) {
			 UxGrid4OnClickGrid(be);
		 }
	 });    
	 // The tab panel fires Events.Select when a tab is chosen, and the listener passes the
	 // TabPanelEvent on unchanged.
	 UxTabControl2.addListener(Events.Select,
				new SelectionListener<TabPanelEvent>() {
					public void componentSelected(TabPanelEvent be) {
						UxTabControl2OnTabPageChanged(be);
					}
				});
	 
	}
	
	
	
}
