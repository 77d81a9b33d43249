/*
 * Builds a screen for maintaining posts (jobs) and the departments each post's data scope covers.
 * The screen has a department tree on the left, a post grid under its own toolbar in the middle,
 * and below it a tab set whose first tab pairs a grid of chosen departments with a checkable tree
 * of candidate departments. initComponent sets page options, nests the containers, registers each
 * interactive widget with ModulePageBase, then calls initNormal, InitTable0, InitTable1,
 * InitDelegate and InitValues in that order before the data-loading checks. InitTable0 and
 * InitTable1 parse JSON table definitions into the tables Detail1 and Detail2, while gridPosts and
 * gridOrgRes name the data sources detail1 and detail2. InitDelegate links buttons, the department
 * tree, the post grid and the tab control to hook methods that are empty here; toolbar clicks
 * reach two string-keyed dispatchers, except the module-number button, which calls buttonClick
 * itself.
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
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxGrid;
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

/**
 * Widget fields are protected, so subclasses and classes in the same package can reach them. They
 * stay null until initComponent creates them, and InitDelegate dereferences them, so it can only
 * run after the UI-building part of initComponent.
 */
public class DC99010402View extends ModulePageBase {
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel3;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel5;
	protected UxPanel UxPanel6;
	protected UxPanel UxPanel21;
	/**
	 * Tab control holding three tabs in this order: department scope (XtraTabPage1), brand scope
	 * (XtraTabPage2) and category scope (XtraTabPage3). Only the first tab receives working
	 * widgets.
	 */
	protected TabPanel UxTabControl1;
	protected TabItem XtraTabPage1;
	protected UxPanel UxPanel22;
	protected UxPanel UxPanel8;
	protected UxPanel UxPanel17;
	protected UxPanel UxPanel18;
	protected UxContentPanel UxContentPanel10;
	/**
	 * Checkbox tree of candidate departments inside the first tab, to the right of the arrow
	 * buttons. It has an empty root name, unlike treeOrgDept.
	 */
	protected UxTreeView treeOrgQuery;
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
	 * Grid of departments already chosen, placed in the first tab's left column. It is built from
	 * DetailGrid2InitColumns and carries the data-source name detail2.
	 */
	protected UxGrid gridOrgRes;
	protected UxPanel UxPanel20;
	protected UxButton btnFltReset;
	protected UxButton btnFlt;
	protected UxTextField txtFltName;
	protected UxTextField txtFltCode;
	protected TabItem XtraTabPage2;
	protected UxPanel UxPanel23;
	protected TabItem XtraTabPage3;
	protected UxPanel UxPanel24;
	/**
	 * Post grid in the 130-pixel north strip of UxPanel6, above the tab control. It is built from
	 * DetailGrid1InitColumns and carries the data-source name detail1.
	 */
	protected UxGrid gridPosts;
	protected ToolBar TB1;
	protected Button TB1_1;
	protected Button TB1_2;
	protected Button TB1_3;
	/**
	 * Undo button of TB1. Its functype data is repeal, the same string its InitDelegate listener
	 * passes to TB1OnToolButtonClick.
	 */
	protected Button tbToolbar_2147483646;
	protected Button TB1_4;
	protected Button tbToolbar_2147483645;
	protected Button TB1_5;
	protected UxPanel UxPanel4;
	protected UxContentPanel UxContentPanel1;
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	/**
	 * Department tree of the left column, without checkboxes, sitting under the UxPanel13 query
	 * strip. InitDelegate sends its node clicks to treeOrgDeptOnClickNode.
	 */
	protected UxTreeView treeOrgDept;
	protected ToolBar tbToolbar;
	protected Button TB1_6;
	protected Button tbToolbar_2147483644;
	protected Button TB1_7;
	protected Button tbToolbar_2147483642;
    /**
     * Shared scratch holder for a table definition. InitTable0 writes the posts JSON into it and
     * parses it at once; InitTable1 then overwrites it with the postsres JSON and parses that.
     * After initComponent it therefore holds the Detail2 definition.
     */
    String jsonTable;
	/**
	 * The steps must stay in order. setPageSize must come before InitTable0 and InitTable1 read
	 * getPageSize(). DetailGrid1InitColumns and DetailGrid2InitColumns must be set before the
	 * UxGrid constructors that take them. InitDelegate must follow widget creation, or its
	 * addListener calls would hit null fields.
	 */
	public void initComponent(){
 
		// getModuleID() is read back near the end of the UI code, when the module-number
		// ToolBarButton is built, so this call has to stay ahead of that point.
		setModuleID("99010402");
		KeyFieldName="";
		// The 50 set here is what InitTable0 and InitTable1 pass to DataTableClient.createNormal
		// for both tables.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard=false;
		setLiveGridData(false);
		setCurrentSystemId("ERP");
		setOpenRest(true);
		// A later setStartupOpenData(false), after the widget registrations, replaces this true.
		// So the closing isStartupOpenData check sees false unless something called in between
		// sets it again.
		setStartupOpenData(true);
		MasterInitColumns="";
		// Post grid columns. Each cn is the lower-case name of a row in InitTable0's body, and
		// each wd equals that row's fifth entry: POSTCODE 160, POSTNAME 240, ROLENAME 160,
		// ROLECODE 24, NOTE 240. These five are also exactly the rows whose eleventh entry is
		// "true". ROLECODE has an empty caption and matches the Button-typed row.
		DetailGrid1InitColumns="{columns:[{cn:'postcode',cp:'岗位编码',wd:160,nu:'0'},{cn:'postname',cp:'岗位名称',wd:240,nu:'0'},{cn:'rolename',cp:'角色名称',wd:160,nu:'0'},{cn:'rolecode',cp:'',wd:24,nu:'0'},{cn:'note',cp:'备注',wd:240,nu:'0'}]}";
		// Columns of the chosen-department grid. deptcode and deptname with widths 120 and 160
		// match the DEPTCODE and DEPTNAME rows of InitTable1. Those are the only two rows there
		// whose eleventh entry is "true".
		DetailGrid2InitColumns="{columns:[{cn:'deptcode',cp:'部门编码',wd:120,nu:'0'},{cn:'deptname',cp:'部门名称',wd:160,nu:'0'}]}";
		DetailGrid3InitColumns="";
		DetailGrid4InitColumns="";
		DetailGrid5InitColumns="";
		DetailGrid6InitColumns="";
		DetailGrid7InitColumns="";
		DetailGrid8InitColumns="";
		DetailGrid9InitColumns="";
		DetailGrid10InitColumns="";
		//UI代码
		contentPanel = new LayoutContainer();
		// Outermost container, added to getRootPanel(). Every other widget hangs beneath it
		// through BorderLayout regions.
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Style.Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		// UxPanel1 fills contentPanel's center. Near the end of the UI code tbToolbar goes into
		// its 25-pixel north region, and UxPanel3 takes its center.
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
		UxPanel1data.setMargins(new Margins(0,0,0,0));
		contentPanel.add(UxPanel1,UxPanel1data);
		//第1个Splitpanel
		UxPanel3 = new UxPanel();
		// Its only child, UxPanel2, goes into its center, so this level adds nesting but no second
		// region.
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(1);
		UxPanel3.setOrgWidth(1024);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Style.Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new BorderLayout());
		BorderLayoutData UxPanel3data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0,0,0,0));
		UxPanel1.add(UxPanel3,UxPanel3data);
		//第2个Splitpanel
		UxPanel2 = new UxPanel();
		// UxPanel2 is divided into the department column UxPanel4 (west, 256 pixels, splittable)
		// and UxPanel5 (center), which holds the post toolbar, post grid and tabs.
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(1);
		UxPanel2.setOrgWidth(1024);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Style.Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new BorderLayout());
		BorderLayoutData UxPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0,0,0,0));
		UxPanel3.add(UxPanel2,UxPanel2data);
		// TB1 is added to UxPanel5's north region later (25 pixels), and UxPanel6 fills the rest.
		UxPanel5 = new UxPanel();
		UxPanel5.setId("UxPanel5");
		UxPanel5.setIsQueryPanel(false);
		UxPanel5.setTabIndex(3);
		UxPanel5.setOrgWidth(768);
		UxPanel5.setSubWidgetAutoResize(false);
		UxPanel5.setScrollMode(Style.Scroll.NONE);
		UxPanel5.setBorders(false);
		UxPanel5.setLayout(new BorderLayout());
		BorderLayoutData UxPanel5data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel5data.setMargins(new Margins(0,0,0,0));
		UxPanel2.add(UxPanel5,UxPanel5data);
		// UxPanel6 later receives gridPosts in its north region (130 pixels). Its center takes
		// UxPanel21, whose own center holds the tab control.
		UxPanel6 = new UxPanel();
		UxPanel6.setId("UxPanel6");
		UxPanel6.setIsQueryPanel(false);
		UxPanel6.setTabIndex(2);
		UxPanel6.setOrgWidth(768);
		UxPanel6.setSubWidgetAutoResize(false);
		UxPanel6.setScrollMode(Style.Scroll.NONE);
		UxPanel6.setBorders(false);
		UxPanel6.setLayout(new BorderLayout());
		BorderLayoutData UxPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel6data.setMargins(new Margins(0,0,0,0));
		UxPanel5.add(UxPanel6,UxPanel6data);
		UxPanel21 = new UxPanel();
		UxPanel21.setId("UxPanel21");
		UxPanel21.setIsQueryPanel(false);
		UxPanel21.setTabIndex(2);
		UxPanel21.setOrgWidth(768);
		UxPanel21.setSubWidgetAutoResize(false);
		UxPanel21.setScrollMode(Style.Scroll.NONE);
		UxPanel21.setBorders(false);
		UxPanel21.setLayout(new BorderLayout());
		BorderLayoutData UxPanel21data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel21data.setMargins(new Margins(0,0,0,0));
		UxPanel6.add(UxPanel21,UxPanel21data);
		// The tabs run across the top. setPlain(true) and setBodyBorder(false) are applied to the
		// TabPanel before any TabItem is added.
		UxTabControl1 = new TabPanel();
		UxTabControl1.setId("UxTabControl1");
		UxTabControl1.setTabIndex(0);
		UxTabControl1.setPlain(true);
		UxTabControl1.setBorders(true);
		UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
		UxTabControl1.setBodyBorder(false);
		BorderLayoutData UxTabControl1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxTabControl1data.setMargins(new Margins(0,0,0,0));
		UxPanel21.add(UxTabControl1,UxTabControl1data);
		// First tab, captioned "department scope". It holds the chosen-department grid, the arrow
		// buttons and the candidate tree.
		XtraTabPage1 = new TabItem();
		XtraTabPage1.setId("XtraTabPage1");
		XtraTabPage1.setText("部门范围");
		XtraTabPage1.setTabIndex(0);
		XtraTabPage1.addStyleName("pad-text");
		XtraTabPage1.setIconStyle("page");
		XtraTabPage1.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage1);
		// UxPanel22, UxPanel8 and UxPanel17 each sit in their parent's center, so the tab's actual
		// left-to-right split happens only inside UxPanel17.
		UxPanel22 = new UxPanel();
		UxPanel22.setId("UxPanel22");
		UxPanel22.setIsQueryPanel(false);
		UxPanel22.setTabIndex(0);
		UxPanel22.setOrgWidth(759);
		UxPanel22.setSubWidgetAutoResize(false);
		UxPanel22.setScrollMode(Style.Scroll.NONE);
		UxPanel22.setBorders(false);
		UxPanel22.setLayout(new BorderLayout());
		BorderLayoutData UxPanel22data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel22data.setMargins(new Margins(0,0,0,0));
		XtraTabPage1.add(UxPanel22,UxPanel22data);
		UxPanel8 = new UxPanel();
		UxPanel8.setId("UxPanel8");
		UxPanel8.setIsQueryPanel(false);
		UxPanel8.setTabIndex(1);
		UxPanel8.setOrgWidth(759);
		UxPanel8.setSubWidgetAutoResize(false);
		UxPanel8.setScrollMode(Style.Scroll.NONE);
		UxPanel8.setBorders(false);
		UxPanel8.setLayout(new BorderLayout());
		BorderLayoutData UxPanel8data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel8data.setMargins(new Margins(0,0,0,0));
		UxPanel22.add(UxPanel8,UxPanel8data);
		// UxPanel17 puts UxContentPanel9 (chosen departments) in its west region at 325 pixels and
		// UxPanel18 in its center. Read left to right, the tab shows the chosen grid, the arrow
		// column, then the candidate tree.
		UxPanel17 = new UxPanel();
		UxPanel17.setId("UxPanel17");
		UxPanel17.setIsQueryPanel(false);
		UxPanel17.setTabIndex(4);
		UxPanel17.setOrgWidth(759);
		UxPanel17.setSubWidgetAutoResize(false);
		UxPanel17.setScrollMode(Style.Scroll.NONE);
		UxPanel17.setBorders(false);
		UxPanel17.setLayout(new BorderLayout());
		BorderLayoutData UxPanel17data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel17data.setMargins(new Margins(0,0,0,0));
		UxPanel8.add(UxPanel17,UxPanel17data);
			// Center of UxPanel17. Its west region is UxPanel16 with the two arrow buttons (100
			// pixels), and its center is UxContentPanel10 with the candidate tree.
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
			UxPanel18data.setMargins(new Margins(0,0,0,0));
			UxPanel17.add(UxPanel18,UxPanel18data);
				// Panel captioned "departments to choose from". treeOrgQuery fills its center and
				// the query strip UxPanel19 takes the north.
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
				UxContentPanel10data.setMargins(new Margins(0,0,0,0));
				UxPanel18.add(UxContentPanel10,UxContentPanel10data);
					// Checkboxes appear on every node, not only on leaves, because
					// onlyLeafShowCheckBox is false. The tree opens fully expanded, and
					// double-clicking a node also expands it.
					treeOrgQuery = new UxTreeView(false);
					treeOrgQuery.setId("treeOrgQuery");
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
					treeOrgQuerydata.setMargins(new Margins(0,0,0,0));
					UxContentPanel10.add(treeOrgQuery,treeOrgQuerydata);
				// Query strip, 60 pixels tall, with absolute positions. The code field at y 5 with
				// height 24 spans 5 to 29, and the name field at y 31 spans 31 to 55. Both fields
				// run from x 3 to 243 (3 plus 240), so the buttons at x 249 leave a 6-pixel gap.
				UxPanel19 = new UxPanel();
				UxPanel19.setId("UxPanel19");
				UxPanel19.setIsQueryPanel(false);
				UxPanel19.setTabIndex(1);
				UxPanel19.setOrgWidth(-425);
				UxPanel19.setSubWidgetAutoResize(false);
				UxPanel19.setScrollMode(Style.Scroll.NONE);
				UxPanel19.setBorders(true);
				UxPanel19.setLayout(new AbsoluteLayout());
				BorderLayoutData UxPanel19data = new BorderLayoutData(Style.LayoutRegion.NORTH,60);
				UxPanel19data.setMargins(new Margins(0,0,0,0));
				UxPanel19data.setSplit(true);
				UxContentPanel10.add(UxPanel19,UxPanel19data);
					// The query button at (249,3), height 26, spans 3 to 29, and this reset button
					// at (249,30) spans 30 to 56. Both fit inside the 60-pixel strip.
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
					UxPanel19.add(btnReset,new AbsoluteData(249,30));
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
					UxPanel19.add(btnQuery,new AbsoluteData(249,3));
					// Department-name input of the candidate query strip. Its label takes 80 of
					// the field's 240 pixels, leaving 160 for typing.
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
					UxPanel19.add(txtQuyName,new AbsoluteData(3,31));
					// The code input sits on top, at y 5 with tab index 0, so it comes before the
					// name input in keyboard order.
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
					txtQuyCode.setTabIndex(0);
					txtQuyCode.setIsPassword(false);
					UxPanel19.add(txtQuyCode,new AbsoluteData(3,5));
			// Arrow-button column, 100 pixels wide and splittable. Unlike the other panels built
			// here, it has subWidgetAutoResize true, and the same value is set again after the UI
			// code.
			UxPanel16 = new UxPanel();
			UxPanel16.setId("UxPanel16");
			UxPanel16.setIsQueryPanel(false);
			UxPanel16.setTabIndex(9);
			UxPanel16.setOrgWidth(100);
			UxPanel16.setSubWidgetAutoResize(true);
			UxPanel16.setScrollMode(Style.Scroll.NONE);
			UxPanel16.setBorders(false);
			UxPanel16.setLayout(new AbsoluteLayout());
			BorderLayoutData UxPanel16data = new BorderLayoutData(Style.LayoutRegion.WEST,100);
			UxPanel16data.setMargins(new Margins(0,0,0,0));
			UxPanel16data.setSplit(true);
			UxPanel18.add(UxPanel16,UxPanel16data);
				// The ">" caption points toward the candidate tree on the right. At x 10 with
				// width 80, the button leaves 10 pixels on each side of the 100-pixel column, and
				// from y 200 with height 30 it ends at 230.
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
				UxPanel16.add(btnDel,new AbsoluteData(10,200));
				// The "<" caption points toward the chosen grid on the left. It sits above btnDel,
				// from y 120 to 150, leaving a 50-pixel gap before btnDel at 200.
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
				UxPanel16.add(btnAdd,new AbsoluteData(10,120));
			// Heading reads "selected departments (if not set, the post's own department
			// definition applies)". The panel occupies the 325-pixel west region of UxPanel17.
			UxContentPanel9 = new UxContentPanel();
			UxContentPanel9.setId("UxContentPanel9");
			UxContentPanel9.setHeading("已选部门 (未设定则以岗位所在部门定义为准)");
			UxContentPanel9.setIsQueryPanel(false);
			UxContentPanel9.setTabIndex(10);
			UxContentPanel9.setOrgWidth(325);
			UxContentPanel9.setHeaderVisible(true);
			UxContentPanel9.setScrollMode(Style.Scroll.NONE);
			UxContentPanel9.setBorders(false);
			UxContentPanel9.setCollapsible(false);
			UxContentPanel9.setLayout(new BorderLayout());
			BorderLayoutData UxContentPanel9data = new BorderLayoutData(Style.LayoutRegion.WEST,325);
			UxContentPanel9data.setMargins(new Margins(0,0,0,0));
			UxPanel17.add(UxContentPanel9,UxContentPanel9data);
				// DetailGrid2InitColumns is read here, so it has to be assigned at the top of
				// initComponent before this constructor runs.
				gridOrgRes = new UxGrid(DetailGrid2InitColumns);
				gridOrgRes.setId("gridOrgRes");
				gridOrgRes.setDataSource("detail2");
				gridOrgRes.setShowRowNumber(true);
				gridOrgRes.setShowSelector(true);
				gridOrgRes.setDoubleClickShowEditForm(true);
				gridOrgRes.setAutoSelectFirstRow(true);
				gridOrgRes.setCanShowEditForm(false);
				gridOrgRes.setTabIndex(3);
				gridOrgRes.setDisableEditStatusColor(false);
				gridOrgRes.setEventSelector(false);
				gridOrgRes.setAggregationRow(false);
				BorderLayoutData gridOrgResdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
				gridOrgResdata.setMargins(new Margins(0,0,0,0));
				UxContentPanel9.add(gridOrgRes,gridOrgResdata);
				// Filter strip laid out like UxPanel19, but its buttons are 70 pixels wide. x 249
				// plus 70 gives 319, which stays inside the 325-pixel column, whereas the 78-pixel
				// buttons of UxPanel19 would end at 327.
				UxPanel20 = new UxPanel();
				UxPanel20.setId("UxPanel20");
				UxPanel20.setIsQueryPanel(false);
				UxPanel20.setTabIndex(2);
				UxPanel20.setOrgWidth(325);
				UxPanel20.setSubWidgetAutoResize(false);
				UxPanel20.setScrollMode(Style.Scroll.NONE);
				UxPanel20.setBorders(true);
				UxPanel20.setLayout(new AbsoluteLayout());
				BorderLayoutData UxPanel20data = new BorderLayoutData(Style.LayoutRegion.NORTH,60);
				UxPanel20data.setMargins(new Margins(0,0,0,0));
				UxPanel20data.setSplit(true);
				UxContentPanel9.add(UxPanel20,UxPanel20data);
					// Captions: this button reads "reset" and btnFlt reads "filter". They sit at
					// the same coordinates as btnReset and btnQuery in the candidate strip.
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
					UxPanel20.add(btnFltReset,new AbsoluteData(249,30));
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
					UxPanel20.add(btnFlt,new AbsoluteData(249,3));
					// Name input of the chosen-grid filter strip. Its geometry matches txtQuyName:
					// 240 wide at (3,31), with an 80-pixel label.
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
					UxPanel20.add(txtFltName,new AbsoluteData(3,31));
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
					UxPanel20.add(txtFltCode,new AbsoluteData(3,5));
		// Second tab, "brand scope". Like the third tab, "category scope", it holds only an
		// AbsoluteLayout panel with no child widgets.
		XtraTabPage2 = new TabItem();
		XtraTabPage2.setId("XtraTabPage2");
		XtraTabPage2.setText("品牌范围");
		XtraTabPage2.setTabIndex(1);
		XtraTabPage2.addStyleName("pad-text");
		XtraTabPage2.setIconStyle("page");
		XtraTabPage2.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage2);
		UxPanel23 = new UxPanel();
		UxPanel23.setId("UxPanel23");
		UxPanel23.setIsQueryPanel(false);
		UxPanel23.setTabIndex(0);
		UxPanel23.setOrgWidth(759);
		UxPanel23.setSubWidgetAutoResize(false);
		UxPanel23.setScrollMode(Style.Scroll.NONE);
		UxPanel23.setBorders(false);
		UxPanel23.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel23data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel23data.setMargins(new Margins(0,0,0,0));
		XtraTabPage2.add(UxPanel23,UxPanel23data);
		XtraTabPage3 = new TabItem();
		XtraTabPage3.setId("XtraTabPage3");
		XtraTabPage3.setText("品类范围");
		XtraTabPage3.setTabIndex(2);
		XtraTabPage3.addStyleName("pad-text");
		XtraTabPage3.setIconStyle("page");
		XtraTabPage3.setLayout(new BorderLayout());
		UxTabControl1.add(XtraTabPage3);
		UxPanel24 = new UxPanel();
		UxPanel24.setId("UxPanel24");
		UxPanel24.setIsQueryPanel(false);
		UxPanel24.setTabIndex(0);
		UxPanel24.setOrgWidth(759);
		UxPanel24.setSubWidgetAutoResize(false);
		UxPanel24.setScrollMode(Style.Scroll.NONE);
		UxPanel24.setBorders(false);
		UxPanel24.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel24data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel24data.setMargins(new Margins(0,0,0,0));
		XtraTabPage3.add(UxPanel24,UxPanel24data);
		// gridPosts is created after the tabs but placed in UxPanel6's north region, so it appears
		// above them on screen. DetailGrid1InitColumns must already be set at this point.
		gridPosts = new UxGrid(DetailGrid1InitColumns);
		gridPosts.setId("gridPosts");
		gridPosts.setDataSource("detail1");
		gridPosts.setShowRowNumber(true);
		gridPosts.setShowSelector(true);
		gridPosts.setDoubleClickShowEditForm(true);
		gridPosts.setAutoSelectFirstRow(true);
		gridPosts.setCanShowEditForm(false);
		gridPosts.setTabIndex(1);
		gridPosts.setDisableEditStatusColor(false);
		gridPosts.setEventSelector(false);
		gridPosts.setAggregationRow(false);
		BorderLayoutData gridPostsdata = new BorderLayoutData(Style.LayoutRegion.NORTH,130);
		gridPostsdata.setMargins(new Margins(0,0,0,0));
		UxPanel6.add(gridPosts,gridPostsdata);
		// Post toolbar. Each button stores its action name under the key functype, and
		// InitDelegate passes that same string to TB1OnToolButtonClick. The order is add, edit,
		// save, undo, then delete, then enable and disable, with separators between the groups.
		TB1 = new ToolBar();
		TB1_1 = new Button("新增");
		TB1_1.setIconStyle("portal_add");
		TB1_1.setToolTip("新增岗位");
		TB1_1.setData("functype","add");
		TB1.add(TB1_1);
		TB1_2 = new Button("修改");
		TB1_2.setIconStyle("portal_edit");
		TB1_2.setToolTip("修改");
		TB1_2.setData("functype","edit");
		TB1.add(TB1_2);
		TB1_3 = new Button("保存");
		TB1_3.setIconStyle("portal_save");
		TB1_3.setToolTip("保存变更");
		TB1_3.setData("functype","save");
		TB1.add(TB1_3);
		tbToolbar_2147483646 = new Button("撤消");
		tbToolbar_2147483646.setIconStyle("portal_repeal");
		tbToolbar_2147483646.setToolTip("撤消");
		tbToolbar_2147483646.setData("functype","repeal");
		TB1.add(tbToolbar_2147483646);
		TB1.add(new SeparatorToolItem());
		TB1_4 = new Button("删除");
		TB1_4.setIconStyle("portal_delete");
		TB1_4.setToolTip("删除");
		TB1_4.setData("functype","delete");
		TB1.add(TB1_4);
		TB1.add(new SeparatorToolItem());
		tbToolbar_2147483645 = new Button("启用");
		tbToolbar_2147483645.setIconStyle("portal_rowok");
		tbToolbar_2147483645.setToolTip("启用");
		tbToolbar_2147483645.setData("functype","active");
		TB1.add(tbToolbar_2147483645);
		TB1_5 = new Button("停用");
		TB1_5.setIconStyle("portal_cancel");
		TB1_5.setToolTip("停用");
		TB1_5.setData("functype","stop");
		TB1.add(TB1_5);
		// TB1 takes a 25-pixel north strip of UxPanel5, directly above UxPanel6 and so above
		// gridPosts.
		BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
		TB1data.setMargins(new Margins(0,0,0,0));
		UxPanel5.add(TB1,TB1data);
		// Left column, 256 pixels wide and splittable. It holds the department tree panel titled
		// "organisation departments".
		UxPanel4 = new UxPanel();
		UxPanel4.setId("UxPanel4");
		UxPanel4.setIsQueryPanel(false);
		UxPanel4.setTabIndex(2);
		UxPanel4.setOrgWidth(256);
		UxPanel4.setSubWidgetAutoResize(false);
		UxPanel4.setScrollMode(Style.Scroll.NONE);
		UxPanel4.setBorders(false);
		UxPanel4.setLayout(new BorderLayout());
		BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.WEST,256);
		UxPanel4data.setMargins(new Margins(0,0,0,0));
		UxPanel4data.setSplit(true);
		UxPanel2.add(UxPanel4,UxPanel4data);
			UxContentPanel1 = new UxContentPanel();
			UxContentPanel1.setId("UxContentPanel1");
			UxContentPanel1.setHeading("机构部门");
			UxContentPanel1.setIsQueryPanel(false);
			UxContentPanel1.setTabIndex(0);
			UxContentPanel1.setOrgWidth(256);
			UxContentPanel1.setHeaderVisible(true);
			UxContentPanel1.setScrollMode(Style.Scroll.NONE);
			UxContentPanel1.setBorders(false);
			UxContentPanel1.setCollapsible(false);
			UxContentPanel1.setLayout(new BorderLayout());
			BorderLayoutData UxContentPanel1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
			UxContentPanel1data.setMargins(new Margins(0,0,0,0));
			UxPanel4.add(UxContentPanel1,UxContentPanel1data);
				// Query strip, 73 pixels tall. The code field at y 10 spans 10 to 34 and the name
				// field at y 40 spans 40 to 64. The fields end at x 197 (3 plus 194), and the
				// 47-pixel buttons at x 203 end at 250, inside the 256-pixel column.
				UxPanel13 = new UxPanel();
				UxPanel13.setId("UxPanel13");
				UxPanel13.setIsQueryPanel(false);
				UxPanel13.setTabIndex(3);
				UxPanel13.setOrgWidth(256);
				UxPanel13.setSubWidgetAutoResize(false);
				UxPanel13.setScrollMode(Style.Scroll.NONE);
				UxPanel13.setBorders(true);
				UxPanel13.setLayout(new AbsoluteLayout());
				BorderLayoutData UxPanel13data = new BorderLayoutData(Style.LayoutRegion.NORTH,73);
				UxPanel13data.setMargins(new Margins(0,0,0,0));
				UxPanel13data.setSplit(true);
				UxContentPanel1.add(UxPanel13,UxPanel13data);
					// The reset button at (203,38) spans 38 to 62, beside the name field. The
					// query button at (203,8) spans 8 to 32, beside the code field.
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
					UxPanel13.add(btnDeptReset,new AbsoluteData(203,38));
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
					UxPanel13.add(btnDeptQuery,new AbsoluteData(203,8));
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
					UxPanel13.add(txtQueryDeptName,new AbsoluteData(3,40));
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
					UxPanel13.add(txtQueryDeptCode,new AbsoluteData(3,10));
				// Root caption reads "organisation department tree". No checkboxes are shown, so
				// only clicks carry a selection, and InitDelegate forwards those to
				// treeOrgDeptOnClickNode.
				treeOrgDept = new UxTreeView(false);
				treeOrgDept.setId("treeOrgDept");
				treeOrgDept.setShowCheckBox(false);
				treeOrgDept.setRootName("机构部门树");
				treeOrgDept.setFullExpand(true);
				treeOrgDept.setOnlyLeafShowCheckBox(false);
				treeOrgDept.setTabIndex(1);
				treeOrgDept.setInitValueUrl("");
				treeOrgDept.setInitPostData("");
				treeOrgDept.setKeyName("");
				treeOrgDept.setDblClkExpand(true);
				treeOrgDept.setInitRest(false);
				BorderLayoutData treeOrgDeptdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
				treeOrgDeptdata.setMargins(new Margins(0,0,0,0));
				UxContentPanel1.add(treeOrgDept,treeOrgDeptdata);
		// Page-level toolbar with "batch generate posts", "batch assign user posts" and close. The
		// FillToolItem pushes the module-number button to the right end. The functype bathadd is
		// spelled that way both in setData and in the InitDelegate dispatch, so an override must
		// match it exactly.
		tbToolbar = new ToolBar();
		TB1_6 = new Button("批量生成岗位");
		TB1_6.setIconStyle("portal_addbatch");
		TB1_6.setToolTip("批量生成岗位");
		TB1_6.setData("functype","bathadd");
		tbToolbar.add(TB1_6);
		tbToolbar_2147483644 = new Button("批量指定岗位");
		tbToolbar_2147483644.setIconStyle("portal_tree_self");
		tbToolbar_2147483644.setToolTip("批量指定用户岗位");
		tbToolbar_2147483644.setData("functype","batchreg");
		tbToolbar.add(tbToolbar_2147483644);
		tbToolbar.add(new SeparatorToolItem());
		TB1_7 = new Button("关闭");
		TB1_7.setIconStyle("portal_exit");
		TB1_7.setToolTip("关闭");
		TB1_7.setData("functype","exit");
		tbToolbar.add(TB1_7);
		tbToolbar.add(new FillToolItem());
		// The field is declared as Button yet holds a ToolBarButton built from getModuleID(), so
		// ToolBarButton must be a Button subtype. Its listener is attached here rather than in
		// InitDelegate and calls buttonClick("moduleid") instead of tbToolbarOnToolButtonClick.
		tbToolbar_2147483642 = new ToolBarButton(getModuleID(),0);
		tbToolbar_2147483642.setIconStyle("");
		tbToolbar_2147483642.setToolTip("模块编号");
		tbToolbar_2147483642.setData("functype","moduleid");
		tbToolbar_2147483642.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){

				buttonClick("moduleid");
			}
		});
		tbToolbar.add(tbToolbar_2147483642);
		BorderLayoutData tbToolbardata = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
		tbToolbardata.setMargins(new Margins(0,0,0,0));
		UxPanel1.add(tbToolbar,tbToolbardata);
		UxPanel16.setSubWidgetAutoResize(true);

		//设置按钮权限

		addButton(TB1_6);
		// Each button, text field, tree and grid built above is registered exactly once in this
		// block. Toolbar Buttons go to addButton, UxButtons to addUxButton, grids to addGrid, and
		// text fields and trees to addControl.
		addButton(tbToolbar_2147483644);
		addButton(TB1_7);
		addButton(tbToolbar_2147483642);
		addControl(treeOrgDept);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		addButton(TB1_1);
		addButton(TB1_2);
		addButton(TB1_3);
		addButton(tbToolbar_2147483646);
		addButton(TB1_4);
		addButton(tbToolbar_2147483645);
		addButton(TB1_5);
		addGrid(gridPosts);
		addControl(txtFltCode);
		addControl(txtFltName);
		addUxButton(btnFlt);
		addUxButton(btnFltReset);
		addGrid(gridOrgRes);
		addUxButton(btnAdd);
		addUxButton(btnDel);
		addControl(txtQuyCode);
		addControl(txtQuyName);
		addUxButton(btnQuery);
		addUxButton(btnReset);
		addControl(treeOrgQuery);
		//set extern param
		setStartupOpenData(false);
		// The setStartupOpenData(false) just before this line is the value the final
		// isStartupOpenData check reads. The flags set here go to ModulePageBase setters whose
		// effects are not visible in this class.
		setServerImport(false);
        setAfterCheckSheetShowNextSheet(true);
        setAfterDeleteSheetShowNextSheet(true); 
        setAfterCheckClearCurrentSheet(true);
		//初始化控件
		initNormal();
		// initNormal is empty here and runs before either table is registered, so an override of
		// it cannot yet read Detail1 or Detail2. InitTable0 must precede InitTable1 because both
		// write the shared jsonTable field.
		InitTable0();
		InitTable1();
		InitDelegate();
		// InitValues is not declared in this class and runs after the listeners are attached.
		// Afterwards, initGridLayout runs only when open rest and PublicDefine.getOpenGridLayout()
		// are both true. ReplaceDataSet then runs because setOpenRest(true) was called, after both
		// setTableNormal calls. GetDataSource("all","") is reached only if startup-open is true
		// again by then.
		InitValues();
		//open rest , init grid
		if(isOpenRest() && PublicDefine.getOpenGridLayout())
		   initGridLayout();
		//open rest
		if(isOpenRest())
		   ReplaceDataSet(TableList2DataSet());
		//open data
		if(isStartupOpenData())
		   GetDataSource("all","");
	}
	/**
	 * Hook called from initComponent before the tables and listeners exist. It does nothing here.
	 */
	public void initNormal(){}
	/**
	 * InitDelegate sends tab selection to OnTabPageChanged, a method not declared in this class,
	 * and not to this hook.
	 */
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be){}
	/**
	 * InitDelegate attaches no listener to any of the six treeOrgQuery hooks, so whatever calls
	 * them lies outside this class.
	 */
	public void treeOrgQueryOnClickNode(TreeInfoEvent be){}
	public void treeOrgQueryOnDoubleClickNode(TreeInfoEvent be){}
	public void treeOrgQueryOnAfterNodeChecked(TreeInfoEvent be){}
	public void treeOrgQueryOnAfterNodeUnChecked(TreeInfoEvent be){}
	public void treeOrgQueryOnValueChanged(ValueChangedEvent be){}
	public void treeOrgQueryOnAfterLoadTree(TreeInfoEvent be){}
	/**
	 * InitDelegate links btnResetOnButtonClick and btnQueryOnButtonClick to Events.Select. The two
	 * OnValueChanged hooks get no listener there.
	 */
	public void btnResetOnButtonClick(){}
	public void btnResetOnValueChanged(ValueChangedEvent e){}
	public void btnQueryOnButtonClick(){}
	public void btnQueryOnValueChanged(ValueChangedEvent e){}

	/**
	 * Value-change hooks for the candidate query fields. InitDelegate wires neither of them.
	 */
	public void txtQuyNameOnValueChanged(ValueChangedEvent be){}
	public void txtQuyCodeOnValueChanged(ValueChangedEvent be){}
	/**
	 * The click hooks for btnDel and btnAdd are wired in InitDelegate. Their value-change hooks
	 * are not.
	 */
	public void btnDelOnButtonClick(){}
	public void btnDelOnValueChanged(ValueChangedEvent e){}
	public void btnAddOnButtonClick(){}
	public void btnAddOnValueChanged(ValueChangedEvent e){}

	/**
	 * None of the six gridOrgRes hooks receives a listener in InitDelegate.
	 */
	public void gridOrgResOnClickGrid(BaseEvent be){}
	public void gridOrgResOnChangeGridPage(BaseEvent be){}
	public void gridOrgResOnAfterBindGridPage(BaseEvent be){}
	public void gridOrgResOnDoubleClickGrid(BaseEvent be){}
	public void gridOrgResOnGetCellColor(SetColorEvent be){}
	public void gridOrgResOnRowCheckSelected(CheckedEvent be){}
	/**
	 * The filter button click hooks are wired through Events.Select in InitDelegate. The
	 * value-change hooks are not.
	 */
	public void btnFltResetOnButtonClick(){}
	public void btnFltResetOnValueChanged(ValueChangedEvent e){}
	public void btnFltOnButtonClick(){}
	public void btnFltOnValueChanged(ValueChangedEvent e){}

	/**
	 * Value-change hooks for the chosen-grid filter fields. InitDelegate wires neither of them.
	 */
	public void txtFltNameOnValueChanged(ValueChangedEvent be){}
	public void txtFltCodeOnValueChanged(ValueChangedEvent be){}

	/**
	 * Only gridPostsOnClickGrid is wired, to UxGrid.ClickGrid in InitDelegate. The other five
	 * gridPosts hooks get no listener there.
	 */
	public void gridPostsOnClickGrid(BaseEvent be){}
	public void gridPostsOnChangeGridPage(BaseEvent be){}
	public void gridPostsOnAfterBindGridPage(BaseEvent be){}
	public void gridPostsOnDoubleClickGrid(BaseEvent be){}
	public void gridPostsOnGetCellColor(SetColorEvent be){}
	public void gridPostsOnRowCheckSelected(CheckedEvent be){}
	/**
	 * Event-typed overload. The TB1 listeners in InitDelegate call the String overload instead,
	 * passing the functype text.
	 */
	public void TB1OnToolButtonClick(ButtonEvent be){}
	/**
	 * Both department query button click hooks are wired in InitDelegate. The value-change hooks
	 * are not.
	 */
	public void btnDeptResetOnButtonClick(){}
	public void btnDeptResetOnValueChanged(ValueChangedEvent e){}
	public void btnDeptQueryOnButtonClick(){}
	public void btnDeptQueryOnValueChanged(ValueChangedEvent e){}

	/**
	 * Value-change hooks for the department query fields. InitDelegate wires neither of them.
	 */
	public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be){}
	public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be){}
	/**
	 * treeOrgDeptOnClickNode is wired to UxTreeView.ClickNode. The other five treeOrgDept hooks
	 * receive no listener in InitDelegate.
	 */
	public void treeOrgDeptOnClickNode(TreeInfoEvent be){}
	public void treeOrgDeptOnDoubleClickNode(TreeInfoEvent be){}
	public void treeOrgDeptOnAfterNodeChecked(TreeInfoEvent be){}
	public void treeOrgDeptOnAfterNodeUnChecked(TreeInfoEvent be){}
	public void treeOrgDeptOnValueChanged(ValueChangedEvent be){}
	public void treeOrgDeptOnAfterLoadTree(TreeInfoEvent be){}
	/**
	 * Event-typed overload. The tbToolbar listeners call the String overload, passing bathadd,
	 * batchreg or exit.
	 */
	public void tbToolbarOnToolButtonClick(ButtonEvent be){}
	/**
	 * The head's eighth entry, Detail1, is the same name used in setTableNormal. The body has one
	 * array per column, 15 in all from POSTID to SORTNO; the second entry is string, except float
	 * for ENTID and SORTNO. STATUS lists the codes 0 and S, captioned enabled and disabled. In
	 * DEPTID, ROLENAME, ROLECODE and STATUS, the \\\" sequences yield \" in the Java string, so
	 * each nested array stays a quoted JSON string inside the outer JSON.
	 */
	public void InitTable0(){
    	jsonTable="{\"head\":[\"posts\",\"posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"posts\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"POSTID\",\"string\",\"岗位编号\",\"true\",\"80\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"false\",\"160\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTSCODE\",\"string\",\"简码\",\"true\",\"80\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTSNAME\",\"string\",\"简称\",\"true\",\"80\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"ROLEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTDESC\",\"string\",\"描述\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"组织代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"部门代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"\\\",\\\"\\\",\\\"DEPTID\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"[\\\"grid1Btn\\\",\\\"网格按钮\\\",\\\"备用\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLECODE\",\"string\",\"\",\"true\",\"24\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Button\",\"[\\\"grid1Btn\\\",\\\"...\\\",\\\"备用\\\"]\",\"button\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"true\",\"8\",\"1\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"[\\\"0=已启用\\\",\\\"S=已停用\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NOTE\",\"string\",\"备注\",\"true\",\"240\",\"500\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"float\",\"企业代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"float\",\"序号\",\"true\",\"40\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// getPageSize() returns the value set at the top, 50, unless something in between changes
		// it.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable,getPageSize());
		// Registers the parsed posts table under Detail1, the key that the later
		// ReplaceDataSet(TableList2DataSet()) step follows.
		setTableNormal("Detail1",table0);
	}
	public void InitTable1(){
    	// The head names postsres with Detail2 as its eighth entry and ORGRES as its ninth. The
    	// body has nine columns, from SEQNO to DEPTNAME. Only DEPTCODE and DEPTNAME carry "true"
    	// in their eleventh entry, matching the two columns of DetailGrid2InitColumns.
    	jsonTable="{\"head\":[\"postsres\",\"postsres\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"ORGRES\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"SEQNO\",\"string\",\"SEQNO\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"1\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTID\",\"string\",\"POSTID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTRESTYPEID\",\"string\",\"POSTRESTYPEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESKEYWORD\",\"string\",\"RESKEYWORD\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"DATAID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"string\",\"ENTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"RESDEPTID\",\"string\",\"RESDEPTID\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTCODE\",\"string\",\"部门编码\",\"true\",\"120\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"部门名称\",\"true\",\"160\",\"200\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// This parses the JSON just written into jsonTable. Calling it before that assignment
		// would re-parse the posts definition instead.
		DataTableClient table1 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail2",table1);
	}
	// 处理按钮事件
	public void tbToolbarOnToolButtonClick(String funcType){}
	/**
	 * Receives add, edit, save, repeal, delete, active or stop from the TB1 listeners. It does
	 * nothing here, so post actions happen only through an override that compares these exact
	 * strings.
	 */
	public void TB1OnToolButtonClick(String funcType){}
	//委托
	public void InitDelegate(){
    		// Listener wiring; it must run after the UI code because every field used here is null
    		// before that. The three tbToolbar buttons call tbToolbarOnToolButtonClick with
    		// bathadd, batchreg or exit, strings that match each button's functype data.
    		TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				tbToolbarOnToolButtonClick("bathadd");
			}
		});
    		tbToolbar_2147483644.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				tbToolbarOnToolButtonClick("batchreg");
			}
		});
    		TB1_7.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				tbToolbarOnToolButtonClick("exit");
			}
		});
		// The department tree forwards its ClickNode event unchanged. Node checks, double clicks
		// and tree loads are not forwarded.
		treeOrgDept.addListener(UxTreeView.ClickNode,new Listener<TreeInfoEvent>(){
		    public void handleEvent(TreeInfoEvent be){
			     treeOrgDeptOnClickNode(be);}});
 
    		// UxButtons are wired through addListener with Events.Select, while toolbar Buttons
    		// use addSelectionListener. Both routes end in a no-argument click hook.
    		btnDeptQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnDeptQueryOnButtonClick();
			}
		});
    		btnDeptReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnDeptResetOnButtonClick();
			}
		});
    		// Each TB1 button passes a literal that repeats its functype data. Renaming one side
    		// without the other would send a string the dispatcher does not expect.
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
    		TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				TB1OnToolButtonClick("save");
			}
		});
    		tbToolbar_2147483646.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				TB1OnToolButtonClick("repeal");
			}
		});
    		TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				TB1OnToolButtonClick("delete");
			}
		});
    		tbToolbar_2147483645.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				TB1OnToolButtonClick("active");
			}
		});
    		TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>(){
			public void componentSelected(ButtonEvent ce){
				TB1OnToolButtonClick("stop");
			}
		});
		// Only plain clicks on the post grid are forwarded. Double clicks, paging and row checks
		// stay unwired.
		gridPosts.addListener(UxGrid.ClickGrid,new Listener<BaseEvent>(){
		    public void handleEvent(BaseEvent be){
			     gridPostsOnClickGrid(be);}});
 
    		btnFlt.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnFltOnButtonClick();
			}
		});
    		btnFltReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnFltResetOnButtonClick();
			}
		});
    		// The "<" button goes to btnAddOnButtonClick and the ">" button to
    		// btnDelOnButtonClick. Both hooks are empty here, so moving departments between the
    		// grid and the tree depends on an override.
    		btnAdd.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnAddOnButtonClick();
			}
		});
    		btnDel.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnDelOnButtonClick();
			}
		});
    		// The candidate query and reset buttons are wired last among the UxButtons. The
    		// candidate tree itself gets no listener here.
    		btnQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnQueryOnButtonClick();
			}
		});
    		btnReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnResetOnButtonClick();
			}
		});
 
    		// Tab selection is forwarded to OnTabPageChanged, which is not declared in this class,
    		// not to the UxTabControl1OnTabPageChanged hook declared above.
    		UxTabControl1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {
			public void componentSelected(TabPanelEvent be) {
				OnTabPageChanged(be);
			}
		});
	}
}
