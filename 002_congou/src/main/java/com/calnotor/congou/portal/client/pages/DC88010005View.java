/*
 * Builds a client page for module 88010005 whose captions and columns deal with users and their
 * departments. On the left is a department tree under a code and name filter. On the right is a
 * user query strip above a user grid, and below them a second grid under a new-department field
 * and four buttons. initComponent sets page options and grid column specs, builds nested
 * BorderLayout containers from the outside in, places controls at fixed pixel offsets, and
 * registers each control with the base page. It then runs a fixed sequence: initNormal, the
 * Detail1 and Detail2 table definitions, event wiring, InitValues, and then optional grid-layout
 * and data-set steps; the wired handlers in this class have empty bodies.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.utils.PublicDefine;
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

/**
 * Each widget is kept in a protected field so handler methods and subclasses can reach it. Every
 * field is assigned only inside initComponent, so each one is null until that method has run.
 */
public class DC88010005View extends ModulePageBase {
	/**
	 * Outermost container, added to the base page's root panel; every other panel here is nested
	 * beneath it through BorderLayout regions.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel3;
	protected UxContentPanel UxContentPanel2;
	protected UxContentPanel UxContentPanel3;
	protected UxGrid UxGrid1;
	protected UxPanel UxPanel5;
	/**
	 * The four user query fields and the two buttons below all sit in UxPanel5, the strip above
	 * the user grid.
	 */
	protected UxTextField textUserEmail;
	protected UxTextField textUserPhone;
	protected UxButton btnReset;
	protected UxButton btnSubmit;
	protected UxTextField textUserName;
	protected UxTextField textUserAccount;
	protected UxPanel UxPanel4;
	protected UxGrid UxGrid2;
	protected UxPanel UxPanel6;
	/**
	 * Lives in UxPanel6 next to the four action buttons, above UxGrid2; unlike the query fields it
	 * is not a filter for either grid.
	 */
	protected UxTextField txtDEPTNAME;
	protected UxButton UxButton4;
	protected UxButton UxButton3;
	protected UxButton UxButton2;
	protected UxButton UxButton1;
	protected UxContentPanel UxContentPanel1;
	/**
	 * Department filter strip plus tree, all inside UxContentPanel1 in the west column.
	 */
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	protected UxTreeView UxTreeView1;
	/**
	 * Scratch buffer shared by InitTable0 and InitTable1; each one overwrites it before building
	 * its table.
	 */
	String jsonTable;

        public void initComponent() {
		setModuleID("88010005");
		KeyFieldName ="";
		// Must come before InitTable0 and InitTable1, which pass getPageSize() to
		// DataTableClient.createNormal, so both tables are built with 50.
		setPageSize(50);
		setTabRight(0x07);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("BUSINESS");
		setOpenRest(true);
		// This is set again to false further down, after the controls are registered and before
		// isStartupOpenData() is consulted at the end of this method.
		setStartupOpenData(true);

		// Only detail grids 1 and 2 get column specs; the master spec and grids 3 to 10 stay
		// empty. UxGrid1 and UxGrid2 take these strings in their constructors, so the strings must
		// be assigned before those grids are created.
		MasterInitColumns="";
		// Three columns, usercode, username and deptname, which are the same fields in lower case
		// as the USERCODE, USERNAME and DEPTNAME columns that InitTable0 defines for Detail1; that
		// table's USERID and DEPTID get no grid column here.
		DetailGrid1InitColumns="{columns:[{cn:'usercode',cp:'用户编码',wd:120,nu:'0'},{cn:'username',cp:'用户名称',wd:120,nu:'0'},{cn:'deptname',cp:'所属部门',wd:160,nu:'0'}]}";
		// Same as the first grid plus olddept placed before deptname, matching the OLDDEPT column
		// of the Detail2 table from InitTable1, so the lower grid shows each user's old and new
		// department side by side.
		DetailGrid2InitColumns="{columns:[{cn:'usercode',cp:'用户编码',wd:120,nu:'0'},{cn:'username',cp:'用户名称',wd:120,nu:'0'},{cn:'olddept',cp:'原部门',wd:160,nu:'0'},{cn:'deptname',cp:'新部门',wd:160,nu:'0'}]}";
		DetailGrid3InitColumns="";
		DetailGrid4InitColumns="";
		DetailGrid5InitColumns="";
		DetailGrid6InitColumns="";
		DetailGrid7InitColumns="";
		DetailGrid8InitColumns="";
		DetailGrid9InitColumns="";
		DetailGrid10InitColumns="";
		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(0);
		// 887 is the sum of the two columns below it: 256 for the department panel in the west
		// region plus 631 for UxPanel3 in the center.
		UxPanel1.setOrgWidth(887);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new BorderLayout());

		// Each child is added with a BorderLayoutData naming its region; CENTER takes whatever the
		// sibling regions leave, so UxPanel1 fills contentPanel and UxPanel2 in turn fills
		// UxPanel1.
		BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel1data.setMargins(new Margins(0,0,0,0));
		contentPanel.add(UxPanel1, UxPanel1data);
		UxPanel2 = new UxPanel();
		UxPanel2.setId("UxPanel2");
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(1);
		UxPanel2.setOrgWidth(887);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Scroll.NONE);
		UxPanel2.setBorders(false);
		UxPanel2.setLayout(new BorderLayout());

		BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0,0,0,0));
		UxPanel1.add(UxPanel2, UxPanel2data);
		UxPanel3 = new UxPanel();
		UxPanel3.setId("UxPanel3");
		UxPanel3.setIsQueryPanel(false);
		UxPanel3.setTabIndex(1);
		UxPanel3.setOrgWidth(631);
		UxPanel3.setSubWidgetAutoResize(false);
		UxPanel3.setScrollMode(Scroll.NONE);
		UxPanel3.setBorders(false);
		UxPanel3.setLayout(new BorderLayout());

		BorderLayoutData UxPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxPanel3data.setMargins(new Margins(0,0,0,0));
		// UxPanel3 is the center of UxPanel2 and becomes the right column; UxContentPanel1, added
		// later into the west region of the same UxPanel2, is the left column.
		UxPanel2.add(UxPanel3, UxPanel3data);
		UxContentPanel2 = new UxContentPanel();
		UxContentPanel2.setId("UxContentPanel2");
		UxContentPanel2.setHeading("查询用户");
		UxContentPanel2.setIsQueryPanel(false);
		UxContentPanel2.setTabIndex(0);
		UxContentPanel2.setOrgWidth(631);
		UxContentPanel2.setHeaderVisible(true);
		UxContentPanel2.setScrollMode(Scroll.NONE);
		UxContentPanel2.setBorders(false);
		UxContentPanel2.setCollapsible(false);
		UxContentPanel2.setLayout(new BorderLayout());

		BorderLayoutData UxContentPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel2data.setMargins(new Margins(0,0,0,0));
		// The query panel is the center of UxPanel3, so it takes the height left over above the
		// 216-pixel UxPanel4 added to the south region later.
		UxPanel3.add(UxContentPanel2, UxContentPanel2data);
		UxContentPanel3 = new UxContentPanel();
		UxContentPanel3.setId("UxContentPanel3");
		UxContentPanel3.setHeading("用户列表");
		UxContentPanel3.setIsQueryPanel(false);
		UxContentPanel3.setTabIndex(2);
		UxContentPanel3.setOrgWidth(631);
		UxContentPanel3.setHeaderVisible(true);
		UxContentPanel3.setScrollMode(Scroll.NONE);
		UxContentPanel3.setBorders(false);
		UxContentPanel3.setCollapsible(false);
		UxContentPanel3.setLayout(new BorderLayout());

		BorderLayoutData UxContentPanel3data = new BorderLayoutData(LayoutRegion.CENTER);
		UxContentPanel3data.setMargins(new Margins(0,0,0,0));
		// The user list panel fills the center of the query panel, below the 73-pixel query strip
		// that is added to its north region next.
		UxContentPanel2.add(UxContentPanel3, UxContentPanel3data);
		// Constructed from DetailGrid1InitColumns, which is why that string is assigned at the top
		// of this method.
		UxGrid1 = new UxGrid(DetailGrid1InitColumns);
		UxGrid1.setId("UxGrid1");
		UxGrid1.setDataSource("detail1");
		UxGrid1.setShowRowNumber(true);
		UxGrid1.setShowSelector(true);
		UxGrid1.setDoubleClickShowEditForm(true);
		UxGrid1.setAutoSelectFirstRow(true);
		UxGrid1.setCanShowEditForm(false);
		UxGrid1.setTabIndex(1);
		UxGrid1.setDisableEditStatusColor(false);
		UxGrid1.setEventSelector(false);
		UxGrid1.setAggregationRow(false);

		BorderLayoutData UxGrid1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel3.add(UxGrid1, UxGrid1data);
		UxPanel5 = new UxPanel();
		UxPanel5.setId("UxPanel5");
		UxPanel5.setIsQueryPanel(false);
		UxPanel5.setTabIndex(1);
		UxPanel5.setOrgWidth(631);
		UxPanel5.setSubWidgetAutoResize(false);
		UxPanel5.setScrollMode(Scroll.NONE);
		UxPanel5.setBorders(false);
		// AbsoluteLayout lets each field and button below take a fixed pixel offset passed as
		// AbsoluteData(x, y) when it is added.
		UxPanel5.setLayout(new AbsoluteLayout());

		// 73 pixels holds two rows of 24-pixel controls at y 10 and y 40; the lower row ends at 40
		// + 24 = 64, leaving 9 pixels below it.
		BorderLayoutData UxPanel5data = new BorderLayoutData(LayoutRegion.NORTH, 73.0F);
		UxPanel5data.setMargins(new Margins(0,0,0,0));
		// Split lets the user drag the border between the query strip and the user grid.
		UxPanel5data.setSplit(true);
		UxContentPanel2.add(UxPanel5, UxPanel5data);
		textUserEmail = new UxTextField();
		textUserEmail.setId("textUserEmail");
		textUserEmail.setWidth(211);
		textUserEmail.setHeight(24);
		textUserEmail.setFieldName("");
		textUserEmail.setDataSource("none");
		textUserEmail.setCaption("用户邮箱：");
		textUserEmail.setLabelWidth(80);
		textUserEmail.setValue("");
		textUserEmail.setIsRequire(false);
		textUserEmail.setReadOnly(false);
		textUserEmail.setIsNumber(false);
		textUserEmail.setLabelIsVisible(true);
		textUserEmail.setLabelAlign("left");
		textUserEmail.setLabelFontSize(13);
		textUserEmail.setLabelColor("#000000");
		textUserEmail.setLabelFontBold(false);
		textUserEmail.setEditAlign("left");
		textUserEmail.setEditFontSize(13);
		textUserEmail.setEditColor("#000000");
		textUserEmail.setEditFontBold(false);
		textUserEmail.setInclude(false);
		// Tab indices in this strip are account 0, name 1, submit 3, reset 4, email 7 and phone 8,
		// so the second-row fields come after both buttons.
		textUserEmail.setTabIndex(7);
		textUserEmail.setIsPassword(false);
		// The fields form a two-by-two grid: account (10,10), name (239,10), email (10,40), phone
		// (239,40). Account and email are 211 wide and end at 221, leaving an 18-pixel gap before
		// x 239.
		UxPanel5.add(textUserEmail, new AbsoluteData(10,40));
		textUserPhone = new UxTextField();
		textUserPhone.setId("textUserPhone");
		textUserPhone.setWidth(204);
		textUserPhone.setHeight(24);
		textUserPhone.setFieldName("");
		textUserPhone.setDataSource("none");
		textUserPhone.setCaption("用户手机：");
		textUserPhone.setLabelWidth(80);
		textUserPhone.setValue("");
		textUserPhone.setIsRequire(false);
		textUserPhone.setReadOnly(false);
		textUserPhone.setIsNumber(false);
		textUserPhone.setLabelIsVisible(true);
		textUserPhone.setLabelAlign("left");
		textUserPhone.setLabelFontSize(13);
		textUserPhone.setLabelColor("#000000");
		textUserPhone.setLabelFontBold(false);
		textUserPhone.setEditAlign("left");
		textUserPhone.setEditFontSize(13);
		textUserPhone.setEditColor("#000000");
		textUserPhone.setEditFontBold(false);
		textUserPhone.setInclude(false);
		textUserPhone.setTabIndex(8);
		textUserPhone.setIsPassword(false);
		UxPanel5.add(textUserPhone, new AbsoluteData(239,40));
		btnReset = new UxButton();
		btnReset.setId("btnReset");
		btnReset.setWidth(80);
		btnReset.setHeight(24);
		btnReset.setCaption("重置条件");
		btnReset.setToolTip("");
		btnReset.setIconCls("");
		btnReset.setButtonType("none");
		btnReset.setLabelAlign("left");
		btnReset.setLabelFontSize(13);
		btnReset.setLabelColor("#000000");
		btnReset.setLabelFontBold(false);
		btnReset.setTabIndex(4);
		btnReset.setBindRight(0x00);
		// Both buttons share x 461: name and phone end at 239 + 204 = 443, leaving another
		// 18-pixel gap. Submit at y 9 sits above reset at y 37, lining up with the two field rows.
		UxPanel5.add(btnReset, new AbsoluteData(461,37));
		btnSubmit = new UxButton();
		btnSubmit.setId("btnSubmit");
		btnSubmit.setWidth(80);
		btnSubmit.setHeight(24);
		btnSubmit.setCaption("开始查询");
		btnSubmit.setToolTip("");
		btnSubmit.setIconCls("");
		btnSubmit.setButtonType("none");
		btnSubmit.setLabelAlign("left");
		btnSubmit.setLabelFontSize(13);
		btnSubmit.setLabelColor("#000000");
		btnSubmit.setLabelFontBold(false);
		btnSubmit.setTabIndex(3);
		btnSubmit.setBindRight(0x00);
		UxPanel5.add(btnSubmit, new AbsoluteData(461,9));
		textUserName = new UxTextField();
		textUserName.setId("textUserName");
		textUserName.setWidth(204);
		textUserName.setHeight(24);
		textUserName.setFieldName("");
		textUserName.setDataSource("none");
		textUserName.setCaption("用户名称：");
		textUserName.setLabelWidth(80);
		textUserName.setValue("");
		textUserName.setIsRequire(false);
		textUserName.setReadOnly(false);
		textUserName.setIsNumber(false);
		textUserName.setLabelIsVisible(true);
		textUserName.setLabelAlign("left");
		textUserName.setLabelFontSize(13);
		textUserName.setLabelColor("#000000");
		textUserName.setLabelFontBold(false);
		textUserName.setEditAlign("left");
		textUserName.setEditFontSize(13);
		textUserName.setEditColor("#000000");
		textUserName.setEditFontBold(false);
		textUserName.setInclude(false);
		textUserName.setTabIndex(1);
		textUserName.setIsPassword(false);
		UxPanel5.add(textUserName, new AbsoluteData(239,10));
		textUserAccount = new UxTextField();
		textUserAccount.setId("textUserAccount");
		textUserAccount.setWidth(211);
		textUserAccount.setHeight(24);
		textUserAccount.setFieldName("");
		textUserAccount.setDataSource("none");
		textUserAccount.setCaption("用户账号：");
		textUserAccount.setLabelWidth(80);
		textUserAccount.setValue("");
		textUserAccount.setIsRequire(false);
		textUserAccount.setReadOnly(false);
		textUserAccount.setIsNumber(false);
		textUserAccount.setLabelIsVisible(true);
		textUserAccount.setLabelAlign("left");
		textUserAccount.setLabelFontSize(13);
		textUserAccount.setLabelColor("#000000");
		textUserAccount.setLabelFontBold(false);
		textUserAccount.setEditAlign("left");
		textUserAccount.setEditFontSize(13);
		textUserAccount.setEditColor("#000000");
		textUserAccount.setEditFontBold(false);
		textUserAccount.setInclude(false);
		textUserAccount.setTabIndex(0);
		textUserAccount.setIsPassword(false);
		UxPanel5.add(textUserAccount, new AbsoluteData(10,10));
		UxPanel4 = new UxPanel();
		UxPanel4.setId("UxPanel4");
		UxPanel4.setIsQueryPanel(false);
		UxPanel4.setTabIndex(1);
		UxPanel4.setOrgWidth(631);
		UxPanel4.setSubWidgetAutoResize(false);
		UxPanel4.setScrollMode(Scroll.NONE);
		UxPanel4.setBorders(false);
		UxPanel4.setLayout(new BorderLayout());

		// A 216-pixel south band of UxPanel3 holding the second grid with its 42-pixel action
		// strip on top; split lets the user resize it against the query panel.
		BorderLayoutData UxPanel4data = new BorderLayoutData(LayoutRegion.SOUTH, 216.0F);
		UxPanel4data.setMargins(new Margins(0,0,0,0));
		UxPanel4data.setSplit(true);
		UxPanel3.add(UxPanel4, UxPanel4data);
		// Constructed from DetailGrid2InitColumns, so it shows the olddept column that UxGrid1
		// lacks.
		UxGrid2 = new UxGrid(DetailGrid2InitColumns);
		UxGrid2.setId("UxGrid2");
		// Data source detail2 here and detail1 on UxGrid1 are the only two data sources given to
		// grids in this page; every text field uses "none".
		UxGrid2.setDataSource("detail2");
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
		UxGrid2data.setMargins(new Margins(0,0,0,0));
		UxPanel4.add(UxGrid2, UxGrid2data);
		UxPanel6 = new UxPanel();
		UxPanel6.setId("UxPanel6");
		UxPanel6.setIsQueryPanel(false);
		UxPanel6.setTabIndex(0);
		UxPanel6.setOrgWidth(631);
		UxPanel6.setSubWidgetAutoResize(false);
		UxPanel6.setScrollMode(Scroll.NONE);
		UxPanel6.setBorders(false);
		UxPanel6.setLayout(new AbsoluteLayout());

		// 42 pixels fits the 31-pixel buttons placed at y 7, which end at 38, with the 21-pixel
		// field at y 12 ending at 33.
		BorderLayoutData UxPanel6data = new BorderLayoutData(LayoutRegion.NORTH, 42.0F);
		UxPanel6data.setMargins(new Margins(0,0,0,0));
		UxPanel6data.setSplit(true);
		UxPanel4.add(UxPanel6, UxPanel6data);
		txtDEPTNAME = new UxTextField();
		txtDEPTNAME.setId("txtDEPTNAME");
		txtDEPTNAME.setWidth(308);
		txtDEPTNAME.setHeight(21);
		txtDEPTNAME.setFieldName("");
		txtDEPTNAME.setDataSource("none");
		txtDEPTNAME.setCaption("新的部门：");
		txtDEPTNAME.setLabelWidth(70);
		txtDEPTNAME.setValue("");
		txtDEPTNAME.setIsRequire(false);
		txtDEPTNAME.setReadOnly(false);
		txtDEPTNAME.setIsNumber(false);
		txtDEPTNAME.setLabelIsVisible(true);
		txtDEPTNAME.setLabelAlign("left");
		txtDEPTNAME.setLabelFontSize(13);
		txtDEPTNAME.setLabelColor("#000000");
		txtDEPTNAME.setLabelFontBold(false);
		txtDEPTNAME.setEditAlign("left");
		txtDEPTNAME.setEditFontSize(13);
		txtDEPTNAME.setEditColor("#000000");
		txtDEPTNAME.setEditFontBold(false);
		txtDEPTNAME.setInclude(false);
		txtDEPTNAME.setTabIndex(4);
		txtDEPTNAME.setIsPassword(false);
		// Left to right in this strip: the field runs from x 10 to 318, then UxButton1 324 to 398,
		// UxButton2 404 to 478, UxButton4 498 to 559 and UxButton3 564 to 625, all inside the
		// 631-pixel width.
		UxPanel6.add(txtDEPTNAME, new AbsoluteData(10,12));
		UxButton4 = new UxButton();
		UxButton4.setId("UxButton4");
		UxButton4.setWidth(61);
		UxButton4.setHeight(31);
		UxButton4.setCaption("保存");
		UxButton4.setToolTip("");
		UxButton4.setIconCls("");
		UxButton4.setButtonType("none");
		UxButton4.setLabelAlign("left");
		UxButton4.setLabelFontSize(13);
		UxButton4.setLabelColor("#000000");
		UxButton4.setLabelFontBold(false);
		UxButton4.setTabIndex(3);
		UxButton4.setBindRight(0x00);
		UxPanel6.add(UxButton4, new AbsoluteData(498,7));
		UxButton3 = new UxButton();
		UxButton3.setId("UxButton3");
		UxButton3.setWidth(61);
		UxButton3.setHeight(31);
		UxButton3.setCaption("关闭");
		UxButton3.setToolTip("");
		UxButton3.setIconCls("");
		UxButton3.setButtonType("none");
		UxButton3.setLabelAlign("left");
		UxButton3.setLabelFontSize(13);
		UxButton3.setLabelColor("#000000");
		UxButton3.setLabelFontBold(false);
		UxButton3.setTabIndex(2);
		UxButton3.setBindRight(0x00);
		UxPanel6.add(UxButton3, new AbsoluteData(564,7));
		UxButton2 = new UxButton();
		UxButton2.setId("UxButton2");
		UxButton2.setWidth(74);
		UxButton2.setHeight(31);
		UxButton2.setCaption("取消调整");
		UxButton2.setToolTip("");
		UxButton2.setIconCls("");
		UxButton2.setButtonType("none");
		UxButton2.setLabelAlign("left");
		UxButton2.setLabelFontSize(13);
		UxButton2.setLabelColor("#000000");
		UxButton2.setLabelFontBold(false);
		UxButton2.setTabIndex(1);
		UxButton2.setBindRight(0x00);
		UxPanel6.add(UxButton2, new AbsoluteData(404,7));
		UxButton1 = new UxButton();
		UxButton1.setId("UxButton1");
		UxButton1.setWidth(74);
		UxButton1.setHeight(31);
		UxButton1.setCaption("调整部门");
		UxButton1.setToolTip("");
		UxButton1.setIconCls("");
		UxButton1.setButtonType("none");
		UxButton1.setLabelAlign("left");
		UxButton1.setLabelFontSize(13);
		UxButton1.setLabelColor("#000000");
		UxButton1.setLabelFontBold(false);
		// Tab indices here run UxButton1 0, UxButton2 1, UxButton3 2, UxButton4 3 and the field 4,
		// so they follow neither creation order nor the left-to-right order on screen.
		UxButton1.setTabIndex(0);
		UxButton1.setBindRight(0x00);
		UxPanel6.add(UxButton1, new AbsoluteData(324,7));
		UxContentPanel1 = new UxContentPanel();
		UxContentPanel1.setId("UxContentPanel1");
		UxContentPanel1.setHeading("机构部门");
		UxContentPanel1.setIsQueryPanel(false);
		UxContentPanel1.setTabIndex(0);
		UxContentPanel1.setOrgWidth(256);
		UxContentPanel1.setHeaderVisible(true);
		UxContentPanel1.setScrollMode(Scroll.NONE);
		UxContentPanel1.setBorders(false);
		UxContentPanel1.setCollapsible(false);
		UxContentPanel1.setLayout(new BorderLayout());

		// Left column fixed at 256 pixels, matching the OrgWidth given to this panel and to
		// UxPanel13; split makes the border draggable.
		BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST, 256.0F);
		UxContentPanel1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel1data.setSplit(true);
		UxPanel2.add(UxContentPanel1, UxContentPanel1data);
		UxPanel13 = new UxPanel();
		UxPanel13.setId("UxPanel13");
		UxPanel13.setIsQueryPanel(false);
		UxPanel13.setTabIndex(3);
		UxPanel13.setOrgWidth(256);
		UxPanel13.setSubWidgetAutoResize(false);
		UxPanel13.setScrollMode(Scroll.NONE);
		UxPanel13.setBorders(true);
		UxPanel13.setLayout(new AbsoluteLayout());

		// 73 pixels fits two 24-pixel rows at y 10 and y 40 (or y 8 and y 38 for the buttons),
		// ending at 64 and 62.
		BorderLayoutData UxPanel13data = new BorderLayoutData(LayoutRegion.NORTH, 73.0F);
		UxPanel13data.setMargins(new Margins(0,0,0,0));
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
		btnDeptReset.setBindRight(0x00);
		// Code field at (3,10) and name field at (3,40) are 194 wide and end at x 197; the two
		// 47-wide buttons at x 203 end at 250, inside the 256-pixel panel.
		UxPanel13.add(btnDeptReset, new AbsoluteData(203,38));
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
		btnDeptQuery.setBindRight(0x00);
		UxPanel13.add(btnDeptQuery, new AbsoluteData(203,8));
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
		UxPanel13.add(txtQueryDeptName, new AbsoluteData(3,40));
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
		UxPanel13.add(txtQueryDeptCode, new AbsoluteData(3,10));
		// Fills the rest of the department panel below the filter strip; its init URL, post data,
		// key name and root name are all left empty here.
		UxTreeView1 = new UxTreeView(false);
		UxTreeView1.setId("UxTreeView1");
		UxTreeView1.setShowCheckBox(false);
		UxTreeView1.setRootName("");
		UxTreeView1.setFullExpand(false);
		UxTreeView1.setOnlyLeafShowCheckBox(false);
		UxTreeView1.setTabIndex(1);
		UxTreeView1.setInitValueUrl("");
		UxTreeView1.setInitPostData("");
		UxTreeView1.setKeyName("");
		UxTreeView1.setDblClkExpand(true);
		UxTreeView1.setInitRest(false);

		BorderLayoutData UxTreeView1data = new BorderLayoutData(LayoutRegion.CENTER);
		UxTreeView1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel1.add(UxTreeView1, UxTreeView1data);
		// Registers every input, button and grid with the base page: the tree and text fields
		// through addControl, the buttons through addUxButton and the two grids through addGrid.
		// This happens before InitDelegate and InitValues run.
		addControl(UxTreeView1);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		addUxButton(UxButton1);
		addUxButton(UxButton2);
		addUxButton(UxButton3);
		addUxButton(UxButton4);
		addControl(txtDEPTNAME);
		addGrid(UxGrid2);
		addControl(textUserAccount);
		addControl(textUserName);
		addUxButton(btnSubmit);
		addUxButton(btnReset);
		addControl(textUserPhone);
		addControl(textUserEmail);
		addGrid(UxGrid1);
		// Overrides the setStartupOpenData(true) at the top of this method; the
		// isStartupOpenData() check at the end reads the flag only after this call and after the
		// init methods below.
		setStartupOpenData(false);
		
		//不导入Excel到主单
		setServerImport(false);
		
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);
		setAfterCheckClearCurrentSheet(true);
		
		// Order: initNormal is an empty hook, the two InitTable calls register Detail1 and Detail2
		// through setTableNormal, then InitDelegate adds listeners to widgets built above, so it
		// must follow their construction.
		initNormal();
		InitTable0();
		InitTable1();
		InitDelegate();
		InitValues();
		// Grid layout is set up only when isOpenRest() and PublicDefine.getOpenGridLayout() both
		// return true; setOpenRest(true) near the top of this method configures the first.
		if(isOpenRest() && PublicDefine.getOpenGridLayout())
		{
			initGridLayout();
		}
		// Guarded by isOpenRest() alone, so it can run even when the grid-layout step above was
		// skipped; it comes after both tables have been registered.
		if(isOpenRest())
		{
			ReplaceDataSet(TableList2DataSet());
		}
		if(isStartupOpenData())
		{
			// 根据参数设置决定是否自动打开单据
			GetDataSource("all", "");
		}
		
		
	}

	/**
	 * Empty hook, called first in the init sequence before any table is defined; code placed here
	 * cannot rely on Detail1, Detail2 or any listener yet.
	 */
	public void initNormal()
	{
	}
// GEN-BEGIN:event
	// Grid控件UxGrid1事件委派
	public void UxGrid1OnClickGrid(BaseEvent be)
	{

	}
	/**
	 * This and the page-change, after-bind, double-click, cell-color and row-check handlers below
	 * are empty, and InitDelegate adds no listener for them; only ClickGrid is routed for UxGrid1.
	 */
	public void UxGrid1OnChangeGridPage(BaseEvent be)
	{

	}
	public void UxGrid1OnAfterBindGridPage(BaseEvent be)
	{

	}
	public void UxGrid1OnDoubleClickGrid(BaseEvent be)
	{

	}
	public void UxGrid1OnGetCellColor(SetColorEvent be)
	{

	}
	public void UxGrid1OnRowCheckSelected(CheckedEvent be)
	{

	}
	// Text控件textUserEmail事件委派
	public void textUserEmailOnValueChanged(ValueChangedEvent be)
	{

	}
	// Text控件textUserPhone事件委派
	public void textUserPhoneOnValueChanged(ValueChangedEvent be)
	{

	}
	// Button控件btnReset事件委派
	public void btnResetOnButtonClick()
	{

	}
	/**
	 * Button value-change handlers like this one have no listener in InitDelegate; only each
	 * button's Select event is wired there, to the matching OnButtonClick method, whose body is
	 * also empty.
	 */
	public void btnResetOnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件btnSubmit事件委派
	public void btnSubmitOnButtonClick()
	{

	}
	public void btnSubmitOnValueChanged(ValueChangedEvent e)
	{

	}
	// Text控件textUserName事件委派
	public void textUserNameOnValueChanged(ValueChangedEvent be)
	{

	}
	// Text控件textUserAccount事件委派
	public void textUserAccountOnValueChanged(ValueChangedEvent be)
	{

	}
	// Grid控件UxGrid2事件委派
	public void UxGrid2OnClickGrid(BaseEvent be)
	{

	}
	/**
	 * InitDelegate adds no listener to UxGrid2, so none of the UxGrid2 handlers in this class is
	 * reached from the wiring shown here.
	 */
	public void UxGrid2OnChangeGridPage(BaseEvent be)
	{

	}
	public void UxGrid2OnAfterBindGridPage(BaseEvent be)
	{

	}
	public void UxGrid2OnDoubleClickGrid(BaseEvent be)
	{

	}
	public void UxGrid2OnGetCellColor(SetColorEvent be)
	{

	}
	public void UxGrid2OnRowCheckSelected(CheckedEvent be)
	{

	}
	// Text控件txtDEPTNAME事件委派
	public void txtDEPTNAMEOnValueChanged(ValueChangedEvent be)
	{

	}
	// Button控件UxButton4事件委派
	public void UxButton4OnButtonClick()
	{

	}
	/**
	 * UxButton4OnButtonClick above is reached from the Select listener in InitDelegate; this
	 * value-change method has no listener of its own.
	 */
	public void UxButton4OnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件UxButton3事件委派
	public void UxButton3OnButtonClick()
	{

	}
	public void UxButton3OnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件UxButton2事件委派
	public void UxButton2OnButtonClick()
	{

	}
	/**
	 * Same pattern as the other buttons: the click method above is wired, this one is not.
	 */
	public void UxButton2OnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件UxButton1事件委派
	public void UxButton1OnButtonClick()
	{

	}
	public void UxButton1OnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件btnDeptReset事件委派
	public void btnDeptResetOnButtonClick()
	{

	}
	/**
	 * btnDeptResetOnButtonClick above is wired to Select in InitDelegate; this method is not.
	 */
	public void btnDeptResetOnValueChanged(ValueChangedEvent e)
	{

	}
	// Button控件btnDeptQuery事件委派
	public void btnDeptQueryOnButtonClick()
	{

	}
	/**
	 * btnDeptQueryOnButtonClick above is wired to Select in InitDelegate; this method is not.
	 */
	public void btnDeptQueryOnValueChanged(ValueChangedEvent e)
	{

	}
	// Text控件txtQueryDeptName事件委派
	public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be)
	{

	}
	// Text控件txtQueryDeptCode事件委派
	public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be)
	{

	}
	// TreeView控件UxTreeView1事件委派
	public void UxTreeView1OnClickNode(TreeInfoEvent be)
	{

	}
	/**
	 * Of the tree handlers only UxTreeView1OnClickNode has a listener in InitDelegate; this and
	 * the check, uncheck, value-change and after-load handlers below get none.
	 */
	public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be)
	{

	}
	public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be)
	{

	}
	public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be)
	{

	}
	public void UxTreeView1OnValueChanged(ValueChangedEvent be)
	{

	}
	public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be)
	{

	}
	/**
	 * Defines table Detail1 from a JSON string with a head array and a body of five column rows,
	 * USERID, USERCODE, USERNAME, DEPTID and DEPTNAME, builds it with the page size, and registers
	 * it under the same name that appears in the head array.
	 */
	public void InitTable0()
	{
		// Writes the shared jsonTable field; InitTable1 overwrites it, so after initComponent the
		// field holds the Detail2 definition.
		jsonTable="{\"head\":[\"portal.useraccount\",\"portal.useraccount\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"USERACCOUNT_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"USERID\",\"string\",\"用户代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERCODE\",\"string\",\"用户编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERNAME\",\"string\",\"用户名称\",\"false\",\"120\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"所属部门\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Relies on setPageSize(50) having run earlier in initComponent, since the size is read at
		// this point and passed to the table.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail1",table0);
	}
	/**
	 * Defines Detail2. Its head differs from Detail1's only in the table name, the USERACCOUNT
	 * entry in place of USERACCOUNT_LIST and one boolean near the end; its body adds OLDDEPT
	 * between DEPTID and DEPTNAME.
	 */
	public void InitTable1()
	{
		// The DEPTID row carries a nested JSON array of five empty strings, escaped twice because
		// it is a string inside the outer JSON, which is itself a Java string literal.
		jsonTable="{\"head\":[\"portal.useraccount\",\"portal.useraccount\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"USERACCOUNT\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"USERID\",\"string\",\"用户代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"1\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERCODE\",\"string\",\"用户编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"USERNAME\",\"string\",\"用户名称\",\"false\",\"120\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"部门代码\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"[\\\"\\\",\\\"\\\",\\\"\\\",\\\"\\\",\\\"\\\"]\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"OLDDEPT\",\"string\",\"原部门\",\"true\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"None\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"false\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"新部门\",\"true\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		DataTableClient table1 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail2",table1);
	}
	/**
	 * Adds ten listeners: ClickNode on the tree, Select on all eight buttons and ClickGrid on
	 * UxGrid1. Each anonymous listener forwards to the matching handler through
	 * DC88010005View.this, the enclosing view instance. It must run after initComponent has
	 * created these widgets, because every field is null before that.
	 */
	public void InitDelegate()
	{
		UxTreeView1.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {

			@Override
			public void handleEvent(TreeInfoEvent be) {
				DC88010005View.this.UxTreeView1OnClickNode(be);
			}
			
		});
		// Events.Select is the event a GXT button fires when clicked; SelectionListener delivers
		// it to componentSelected, and the ButtonEvent argument is not passed on to the handler.
		btnDeptQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.btnDeptQueryOnButtonClick();
			}
			
		});
		btnDeptReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.btnDeptResetOnButtonClick();
			}
			
		});
		UxButton1.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.UxButton1OnButtonClick();
			}
			
		});
		UxButton2.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.UxButton2OnButtonClick();
			}
			
		});
		UxButton3.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.UxButton3OnButtonClick();
			}
			
		});
		UxButton4.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.UxButton4OnButtonClick();
			}
			
		});
		btnSubmit.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.btnSubmitOnButtonClick();
			}
			
		});
		btnReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC88010005View.this.btnResetOnButtonClick();
			}
			
		});
		// Unlike the buttons, this listener passes its BaseEvent on to UxGrid1OnClickGrid; it is
		// the only grid event wired in this class.
		UxGrid1.addListener(UxGrid.ClickGrid, new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				DC88010005View.this.UxGrid1OnClickGrid(be);
			}
		});
	}
// GEN-END:event

}
