/*
 * Builds the screen for module "88010001": a searchable organization and department tree on the
 * left, a role tree with checkboxes and two arrow buttons in the middle, a grid of posts on the
 * right, and a batch button along the bottom. initComponent does the work in one pass. It sets
 * page options, creates each widget, nests it into a chain of BorderLayout and AbsoluteLayout
 * containers, and registers the widgets with the page base. It then calls InitTable0 to describe
 * the "Detail1" table and InitDelegate to attach button listeners. The OnButtonClick and
 * UxButton3OnValueChanged methods are the targets those listeners call.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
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
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;

public class DC88010001View extends ModulePageBase {

	/**
	 * Each widget is held in a field because InitDelegate runs after initComponent has built them
	 * and attaches listeners through these references.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel3;
	protected UxPanel UxPanel8;
	protected UxPanel UxPanel10;
	protected UxButton UxButton3;
	protected UxButton UxButton2;
	protected UxContentPanel UxContentPanel2;
	protected UxTreeView treeRoles;
	protected UxContentPanel UxContentPanel3;
	protected UxGrid gridPosts;
	protected UxPanel UxPanel7;
	protected UxPanel UxPanel9;
	protected UxContentPanel UxContentPanel1;
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	protected UxTreeView treeOrgDept;
	protected UxPanel UxPanel2;
	protected UxButton UxButton1;

	@Override
	public void initComponent() {
		// Page options come first because later steps read them back: getPageSize() in InitTable0,
		// and isOpenRest() and isStartupOpenData() at the end of this method.
		setModuleID("88010001");
		KeyFieldName = "";
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("BUSINESS");
		// Turning this on makes isOpenRest() true at the end of the method, so ReplaceDataSet runs
		// and initGridLayout may run.
		setOpenRest(true);
		// This true is overwritten by setStartupOpenData(false) further down, so the final
		// GetDataSource call only runs if something in between sets it back on.
		setStartupOpenData(true);
		MasterInitColumns = "";
		// Two grid columns, postcode at width 120 and postname at width 240. These widths agree
		// with POSTCODE and POSTNAME in the InitTable0 JSON. This must be assigned before
		// gridPosts is constructed from it below.
		DetailGrid1InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'2'},{cn:'postname',cp:'岗位名称',wd:240,nu:'1'}]}";
		DetailGrid2InitColumns = "";
		DetailGrid3InitColumns = "";
		DetailGrid4InitColumns = "";
		DetailGrid5InitColumns = "";
		DetailGrid6InitColumns = "";
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";
		// contentPanel is the outermost container added to the page root, and its BorderLayout
		// lets UxPanel1 fill it through the CENTER region.
		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);

		// UxPanel1 splits the page vertically: UxPanel3 fills the center with the three working
		// columns, and UxPanel2 takes a 40-pixel south strip for the batch button.
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		UxPanel1.setOrgWidth(887);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new BorderLayout());

		BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));

		contentPanel.add(UxPanel1, UxPanel1data);

		UxPanel3 = new UxPanel();
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(10);
		// The 887 original width is shared out below: 200 goes to the west column UxPanel7,
		// leaving 887 - 200 = 687 for UxPanel8.
		UxPanel3.setOrgWidth(887);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new BorderLayout());

		BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0, 0, 0, 0));

		UxPanel1.add(UxPanel3, UxPanel3data);

		UxPanel8 = new UxPanel();
		UxPanel8.setId("UxPanel8");
		UxPanel8.setIsQueryPanel(false);
		UxPanel8.setTabIndex(15);
		// Of UxPanel8's 687, the east grid panel takes 400, leaving 687 - 400 = 287 for UxPanel10
		// in the center.
		UxPanel8.setOrgWidth(687);
		UxPanel8.setSubWidgetAutoResize(false);
		UxPanel8.setScrollMode(Scroll.NONE);
		UxPanel8.setBorders(false);
		UxPanel8.setLayout(new BorderLayout());

		BorderLayoutData UxPanel8data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel8data.setMargins(new Margins(0, 0, 0, 0));

		UxPanel3.add(UxPanel8, UxPanel8data);

		UxPanel10 = new UxPanel();
		UxPanel10.setId("UxPanel10");
		UxPanel10.setIsQueryPanel(false);
		UxPanel10.setTabIndex(17);
		UxPanel10.setOrgWidth(287);
		UxPanel10.setSubWidgetAutoResize(false);
		UxPanel10.setScrollMode(Scroll.NONE);
		UxPanel10.setBorders(false);
		// AbsoluteLayout places children by the left and top offsets in each AbsoluteData, so the
		// role panel and arrow buttons keep fixed positions inside the 287-wide column.
		UxPanel10.setLayout(new AbsoluteLayout());

		BorderLayoutData UxPanel10data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel10data.setMargins(new Margins(0, 0, 0, 0));

		UxPanel8.add(UxPanel10, UxPanel10data);

		// The "<<" button sits directly below ">>". Its top of 244 is 48 below the 196 of ">>",
		// and with 31-pixel-high buttons that leaves a 17-pixel gap.
		UxButton3 = new UxButton();
		UxButton3.setId("UxButton3");
		UxButton3.setWidth(62);
		UxButton3.setHeight(31);
		UxButton3.setCaption("<<");
		UxButton3.setToolTip("");
		UxButton3.setIconCls("");
		UxButton3.setButtonType("none");
		UxButton3.setLabelAlign("left");
		UxButton3.setLabelFontSize(13);
		UxButton3.setLabelColor("#000000");
		UxButton3.setLabelFontBold(false);
		UxButton3.setTabIndex(16);
		UxButton3.setBindRight(0);

		// Left offset 219 clears the 210-wide role panel at offset 0 by 9 pixels, and 219 + 62 =
		// 281 keeps the button inside the 287-wide column.
		UxPanel10.add(UxButton3, new AbsoluteData(219, 244));

		UxButton2 = new UxButton();
		UxButton2.setId("UxButton2");
		UxButton2.setWidth(62);
		UxButton2.setHeight(31);
		UxButton2.setCaption(">>");
		UxButton2.setToolTip("");
		UxButton2.setIconCls("");
		UxButton2.setButtonType("none");
		UxButton2.setLabelAlign("left");
		UxButton2.setLabelFontSize(13);
		UxButton2.setLabelColor("#000000");
		UxButton2.setLabelFontBold(false);
		UxButton2.setTabIndex(6);
		UxButton2.setBindRight(0);

		UxPanel10.add(UxButton2, new AbsoluteData(219, 196));

		UxContentPanel2 = new UxContentPanel();
		UxContentPanel2.setId("UxContentPanel2");
		// Fixed 210 by 430 size, unlike the other containers here, because an absolute layout does
		// not stretch its children.
		UxContentPanel2.setWidth(210);
		UxContentPanel2.setHeight(430);
		UxContentPanel2.setHeading("角色");
		UxContentPanel2.setIsQueryPanel(false);
		UxContentPanel2.setTabIndex(15);
		UxContentPanel2.setOrgWidth(210);
		UxContentPanel2.setHeaderVisible(true);
		UxContentPanel2.setScrollMode(Scroll.NONE);
		UxContentPanel2.setBorders(false);
		UxContentPanel2.setCollapsible(false);
		UxContentPanel2.setLayout(new BorderLayout());

		UxPanel10.add(UxContentPanel2, new AbsoluteData(0, 0));

		// The role tree shows a checkbox on every node, not just leaves, and expands fully when
		// loaded; double-clicking a node also expands it.
		treeRoles = new UxTreeView(false);
		treeRoles.setId("treeRoles");
		treeRoles.setShowCheckBox(true);
		treeRoles.setRootName("");
		treeRoles.setFullExpand(true);
		treeRoles.setOnlyLeafShowCheckBox(false);
		treeRoles.setTabIndex(4);
		treeRoles.setInitValueUrl("");
		treeRoles.setInitPostData("");
		treeRoles.setKeyName("");
		treeRoles.setDblClkExpand(true);
		treeRoles.setInitRest(false);

		BorderLayoutData treeRolesdata = new BorderLayoutData(LayoutRegion.CENTER);
		treeRolesdata.setMargins(new Margins(0, 0, 0, 0));

		UxContentPanel2.add(treeRoles, treeRolesdata);

		UxContentPanel3 = new UxContentPanel();
		UxContentPanel3.setId("UxContentPanel3");
		UxContentPanel3.setHeading("待添加的岗位");
		UxContentPanel3.setIsQueryPanel(false);
		UxContentPanel3.setTabIndex(16);
		UxContentPanel3.setOrgWidth(400);
		UxContentPanel3.setHeaderVisible(true);
		UxContentPanel3.setScrollMode(Scroll.NONE);
		UxContentPanel3.setBorders(false);
		UxContentPanel3.setCollapsible(false);
		UxContentPanel3.setLayout(new BorderLayout());

		// The post grid panel is docked EAST at 400 pixels, and setSplit lets the user drag the
		// boundary with the role column.
		BorderLayoutData UxContentPanel3data = new BorderLayoutData(LayoutRegion.EAST, 400);
		UxContentPanel3data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel3data.setSplit(true);

		UxPanel8.add(UxContentPanel3, UxContentPanel3data);

		// gridPosts takes its column list from DetailGrid1InitColumns and reads rows from the
		// "detail1" data source, which pairs with the "Detail1" table built in InitTable0.
		gridPosts = new UxGrid(DetailGrid1InitColumns);
		gridPosts.setId("gridPosts");
		gridPosts.setDataSource("detail1");
		gridPosts.setShowRowNumber(true);
		// Row numbers and a selector column are shown, and the first row is selected automatically
		// after each bind.
		gridPosts.setShowSelector(true);
		gridPosts.setDoubleClickShowEditForm(true);
		gridPosts.setAutoSelectFirstRow(true);
		gridPosts.setCanShowEditForm(false);
		gridPosts.setTabIndex(6);
		gridPosts.setDisableEditStatusColor(false);
		gridPosts.setEventSelector(false);
		gridPosts.setAggregationRow(false);

		BorderLayoutData gridPostsdata = new BorderLayoutData(LayoutRegion.CENTER);
		gridPostsdata.setMargins(new Margins(0, 0, 0, 0));

		UxContentPanel3.add(gridPosts, gridPostsdata);

		UxPanel7 = new UxPanel();
		UxPanel7.setId("UxPanel7");
		UxPanel7.setIsQueryPanel(false);
		UxPanel7.setTabIndex(14);
		UxPanel7.setOrgWidth(200);
		UxPanel7.setSubWidgetAutoResize(false);
		UxPanel7.setScrollMode(Scroll.NONE);
		UxPanel7.setBorders(false);
		UxPanel7.setLayout(new BorderLayout());

		// The left column is docked WEST at 200 pixels and holds the department panel plus a thin
		// filler.
		BorderLayoutData UxPanel7data = new BorderLayoutData(LayoutRegion.WEST, 200);
		UxPanel7data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel7data.setSplit(true);

		UxPanel3.add(UxPanel7, UxPanel7data);

		UxPanel9 = new UxPanel();
		UxPanel9.setId("UxPanel9");
		UxPanel9.setIsQueryPanel(false);
		UxPanel9.setTabIndex(15);
		// UxPanel9 fills what the 190-wide department panel leaves of the 200-wide column: 200 -
		// 190 = 10 pixels.
		UxPanel9.setOrgWidth(10);
		UxPanel9.setSubWidgetAutoResize(false);
		UxPanel9.setScrollMode(Scroll.NONE);
		UxPanel9.setBorders(false);
		UxPanel9.setLayout(new AbsoluteLayout());

		BorderLayoutData UxPanel9data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel9data.setMargins(new Margins(0, 0, 0, 0));

		UxPanel7.add(UxPanel9, UxPanel9data);

		UxContentPanel1 = new UxContentPanel();
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("机构部门");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(14);
		UxContentPanel1.setOrgWidth(190);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		UxContentPanel1.setLayout(new BorderLayout());

		// Docked WEST inside UxPanel7 at 190 pixels, so the department tree and its query strip
		// share this width.
		BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 190);
		UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxContentPanel1data.setSplit(true);

		UxPanel7.add(UxContentPanel1, UxContentPanel1data);

		UxPanel13 = new UxPanel();
		UxPanel13.setId("UxPanel13");
		UxPanel13.setIsQueryPanel(false);
		UxPanel13.setTabIndex(3);
		UxPanel13.setOrgWidth(190);
		UxPanel13.setSubWidgetAutoResize(false);
		UxPanel13.setScrollMode(Scroll.NONE);
		UxPanel13.setBorders(true);
		UxPanel13.setLayout(new AbsoluteLayout());

		// The query strip is 73 pixels tall. The code field at top 10 and the name field at top
		// 40, each 24 high, end at 64 and fit inside it.
		BorderLayoutData UxPanel13data = new BorderLayoutData(LayoutRegion.NORTH, 73);
		UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel13data.setSplit(true);

		UxContentPanel1.add(UxPanel13, UxPanel13data);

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

		// Reset sits under Query in a second column at left 140. The 131-wide text fields start at
		// left 3 and end at 134, leaving a 6-pixel gap.
		UxPanel13.add(btnDeptReset, new AbsoluteData(140, 38));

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

		UxPanel13.add(btnDeptQuery, new AbsoluteData(140, 8));

		// With an empty field name and "none" as data source, this field holds only the typed
		// query text and is not bound to a table column.
		txtQueryDeptName = new UxTextField();
		txtQueryDeptName.setId("txtQueryDeptName");
		txtQueryDeptName.setWidth(131);
		txtQueryDeptName.setHeight(24);
		txtQueryDeptName.setFieldName("");
		txtQueryDeptName.setDataSource("none");
		txtQueryDeptName.setCaption("名称：");
		txtQueryDeptName.setLabelWidth(45);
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
		txtQueryDeptCode.setWidth(131);
		txtQueryDeptCode.setHeight(24);
		txtQueryDeptCode.setFieldName("");
		txtQueryDeptCode.setDataSource("none");
		txtQueryDeptCode.setCaption("编码：");
		txtQueryDeptCode.setLabelWidth(45);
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

		// The department tree is configured the same way as the role tree and fills the CENTER
		// under the query strip.
		treeOrgDept = new UxTreeView(false);
		treeOrgDept.setId("treeOrgDept");
		treeOrgDept.setShowCheckBox(true);
		treeOrgDept.setRootName("");
		treeOrgDept.setFullExpand(true);
		treeOrgDept.setOnlyLeafShowCheckBox(false);
		treeOrgDept.setTabIndex(2);
		treeOrgDept.setInitValueUrl("");
		treeOrgDept.setInitPostData("");
		treeOrgDept.setKeyName("");
		treeOrgDept.setDblClkExpand(true);
		treeOrgDept.setInitRest(false);

		BorderLayoutData treeOrgDeptdata = new BorderLayoutData(LayoutRegion.CENTER);
		treeOrgDeptdata.setMargins(new Margins(0, 0, 0, 0));

		UxContentPanel1.add(treeOrgDept, treeOrgDeptdata);

		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(9);
		UxPanel2.setOrgWidth(887);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new AbsoluteLayout());

		// A 40-pixel south strip; the 30-pixel-high batch button at top 7 ends at 37 and fits
		// inside it.
		BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.SOUTH, 40);
		UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel2data.setSplit(true);

		UxPanel1.add(UxPanel2, UxPanel2data);

		UxButton1 = new UxButton();
		UxButton1.setId("UxButton1");
		UxButton1.setWidth(100);
		UxButton1.setHeight(30);
		UxButton1.setCaption("批量生成岗位");
		UxButton1.setToolTip("");
		UxButton1.setIconCls("");
		UxButton1.setButtonType("none");
		UxButton1.setLabelAlign("left");
		UxButton1.setLabelFontSize(13);
		UxButton1.setLabelColor("#000000");
		UxButton1.setLabelFontBold(false);
		UxButton1.setTabIndex(0);
		UxButton1.setBindRight(0);

		// Left offset 784 plus width 100 reaches 884, just inside the 887 original width, so the
		// button sits at the right edge.
		UxPanel2.add(UxButton1, new AbsoluteData(784, 7));

		// Hands every interactive widget to the page base by kind: buttons, plain controls, and
		// the grid. The nine calls cover the three buttons of the query strip and batch area, the
		// two arrow buttons, both trees, both text fields and gridPosts.
		addUxButton(UxButton1);
		addControl(treeOrgDept);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		addGrid(gridPosts);
		addControl(treeRoles);
		addUxButton(UxButton2);
		addUxButton(UxButton3);

		// From here on the page does not load data at startup, and the final GetDataSource call
		// depends on this flag.
		setStartupOpenData(false);
		setServerImport(false);
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);
		setAfterCheckClearCurrentSheet(true);
		// The order matters: InitTable0 registers "Detail1" before TableList2DataSet builds the
		// data set, and InitDelegate needs every widget field assigned or addListener would hit
		// null.
		initNormal();
		InitTable0();
		InitDelegate();
		InitValues();
		// Grid layout setup runs only when both the page option set above and the global
		// PublicDefine setting are on.
		if (isOpenRest() && PublicDefine.getOpenGridLayout()) {
			initGridLayout();
		}
		if (isOpenRest())
			ReplaceDataSet(TableList2DataSet());
		if (isStartupOpenData())
			GetDataSource("all", "");
	}

	/**
	 * Runs first among the init steps, after all widgets exist, and does nothing in this class.
	 */
	public void initNormal() {

	}

	/**
	 * Called by the Select listener that InitDelegate attaches to the "<<" button.
	 */
	public void UxButton3OnButtonClick() {

	}

	/**
	 * Called by the ValueChanged listener that InitDelegate attaches to UxButton3, which is the
	 * only button given one here.
	 */
	public void UxButton3OnValueChanged(ValueChangedEvent e) {

	}

	/**
	 * Called by the Select listener on the ">>" button.
	 */
	public void UxButton2OnButtonClick() {

	}

	public void UxButton2OnValueChanged(ValueChangedEvent e) {

	}

	public void treeRolesOnClickNode(TreeInfoEvent be) {

	}

	public void treeRolesOnDoubleClickNode(TreeInfoEvent be) {

	}

	public void treeRolesOnAfterNodeChecked(TreeInfoEvent be) {

	}

	public void treeRolesOnAfterNodeUnChecked(TreeInfoEvent be) {

	}

	public void treeRolesOnValueChanged(ValueChangedEvent be) {

	}

	public void treeRolesOnAfterLoadTree(TreeInfoEvent be) {

	}

	public void gridPostsOnClickGrid(BaseEvent be) {

	}

	public void gridPostsOnChangeGridPage(BaseEvent be) {

	}

	public void gridPostsOnAfterBindGridPage(BaseEvent be) {

	}

	public void gridPostsOnDoubleClickGrid(BaseEvent be) {

	}

	public void gridPostsOnGetCellColor(SetColorEvent be) {

	}

	public void gridPostsOnRowCheckSelected(CheckedEvent be) {

	}

	public void btnDeptResetOnButtonClick() {

	}

	public void btnDeptResetOnValueChanged(ValueChangedEvent e) {

	}

	/**
	 * Called by the Select listener on btnDeptQuery.
	 */
	public void btnDeptQueryOnButtonClick() {

	}

	public void btnDeptQueryOnValueChanged(ValueChangedEvent e) {

	}

	public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be) {

	}

	public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be) {

	}

	public void treeOrgDeptOnClickNode(TreeInfoEvent be) {

	}

	public void treeOrgDeptOnDoubleClickNode(TreeInfoEvent be) {

	}

	public void treeOrgDeptOnAfterNodeChecked(TreeInfoEvent be) {

	}

	public void treeOrgDeptOnAfterNodeUnChecked(TreeInfoEvent be) {

	}

	public void treeOrgDeptOnValueChanged(ValueChangedEvent be) {

	}

	public void treeOrgDeptOnAfterLoadTree(TreeInfoEvent be) {

	}

	/**
	 * Called by the Select listener on the batch button.
	 */
	public void UxButton1OnButtonClick() {

	}

	public void UxButton1OnValueChanged(ValueChangedEvent e) {

	}

	/**
	 * Holds the table description last built by InitTable0 and is replaced on each call.
	 */
	String jsonTable;

	public void InitTable0() {
		// The head row names the table "posts" and includes "Detail1". The body lists six columns:
		// POSTCODE, POSTNAME, POSTID, ROLEID, ROLENAME and DEPTID. Each column is a 28-entry array
		// that starts with its name, the type "string", a caption and a display width.
		jsonTable = "{\"head\":[\"posts\",\"posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"POSTCODE\",\"string\",\"岗位编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"240\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTID\",\"string\",\"POSTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"ROLEID\",\"true\",\"152\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"true\",\"96\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// The client table is created with the page size set earlier (50), so paging of its rows
		// follows that value.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		// The key "Detail1" must match the name used when the data set is built and when gridPosts
		// binds to its "detail1" source.
		setTableNormal("Detail1", table0);
	}

	/**
	 * Maps widget events to the handler methods above: a GXT Select event on a button becomes its
	 * OnButtonClick call.
	 */
	public void InitDelegate() {

		UxButton1.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {

				UxButton1OnButtonClick();
			}
		});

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
		UxButton2.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				UxButton2OnButtonClick();
			}
		});

		// UxButton3 gets two listeners, one for the UxBaseEdit.ValueChanged event and one for
		// Select. Each is forwarded unchanged to its handler, with the event object passed through
		// for ValueChanged only.
		UxButton3.addListener(UxBaseEdit.ValueChanged, new Listener<ValueChangedEvent>() {
			@Override
			public void handleEvent(ValueChangedEvent be) {
				UxButton3OnValueChanged(be);
			}
		});
		UxButton3.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				UxButton3OnButtonClick();
			}
		});

	}

}
