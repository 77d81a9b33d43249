/*
 * Builds a GXT page that links posts to the modules and methods they may use. An organisation tree
 * with department query fields sits on the west and a post grid sits across the top. Below them
 * are two tabs: the first holds a checkable scene tree, a scene-module combo and a method grid
 * with its own toolbar, and the second holds module and method list grids. initComponent sets page
 * flags, builds the nested widgets, hands them to the base page, then runs initNormal, InitTable0
 * to InitTable4, InitDelegate and InitValues in that order. InitDelegate forwards widget events to
 * public methods that are empty here, so behaviour comes from overrides.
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
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxDBComboBox;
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

///DC99010502View
public class DC99010502View  extends ModulePageBase  {	
	/**
	 * Runs once to assemble the page. The setters at the top feed later steps: InitTable0 to
	 * InitTable4 read getPageSize() and so receive the 50 set below, and TB1_5 is constructed from
	 * getModuleID(), so the module ID must already be set when the toolbar is built.
	 */
	public void initComponent() {	
		//初始化
		setModuleID("99010502");
		// Left empty because every grid on this page is built from one of the DetailGrid column
		// specs below rather than from a master spec.
		KeyFieldName = "";	
		// Must come before the InitTable calls: each passes getPageSize() to
		// DataTableClient.createNormal, so all five tables are created with 50.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		
		// Fixes the system identifier for this page before any table or data call that follows.
		this.setCurrentSystemId("MDM");
		// With this flag true, the end of initComponent calls ReplaceDataSet(TableList2DataSet()),
		// and also initGridLayout when PublicDefine.getOpenGridLayout() is on.
		setOpenRest(true);
		// A later setStartupOpenData(false) in this same method replaces this value before it is
		// read, so the later call decides whether GetDataSource runs at the end.
		setStartupOpenData(true);
		
		//表格列控制参数
		MasterInitColumns = "";
		// Column spec for UxGrid1. Each cn names a field of the Detail1 table in lower case, and
		// each wd equals that field's width there: postcode 120 and postname 480, as for POSTCODE
		// and POSTNAME in InitTable0. Edit both together so captions and widths stay in step.
		DetailGrid1InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'0'},{cn:'postname',cp:'岗位名称',wd:480,nu:'0'}]}";
		// Fields match the Detail2 table from InitTable1: modulecode 120, modulename 160 and flag
		// 40, the same widths as MODULECODE, MODULENAME and FLAG there.
		DetailGrid2InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'},{cn:'flag',cp:'状态',wd:40,nu:'2'}]}";
		// Spec for UxGrid3. The flag column comes first, as FLAG is the first field of Detail3 in
		// InitTable2. Widths methodcode 80 and methodname 120 repeat that table's METHODCODE and
		// METHODNAME widths.
		DetailGrid3InitColumns = "{columns:[{cn:'flag',cp:'授权',wd:40,nu:'2'},{cn:'methodcode',cp:'方法编码',wd:80,nu:'0'},{cn:'methodname',cp:'方法名称',wd:120,nu:'0'}]}";
		// Spec for UxGrid4 over the Detail4 fields from InitTable3, using the same 120 and 160
		// widths as MODULECODE and MODULENAME there.
		DetailGrid4InitColumns = "{columns:[{cn:'modulecode',cp:'功能编码',wd:120,nu:'0'},{cn:'modulename',cp:'功能名称',wd:160,nu:'0'}]}";
		// Spec for UxGrid5. methodcode is 120 here but 80 in the UxGrid3 spec because each spec
		// follows its own table: METHODCODE is 120 in InitTable4 and 80 in InitTable2.
		DetailGrid5InitColumns = "{columns:[{cn:'methodcode',cp:'方法编码',wd:120,nu:'0'},{cn:'methodname',cp:'方法名称',wd:160,nu:'0'}]}";
		DetailGrid6InitColumns = "";
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";
		
		//子组件定义
		contentPanel = new LayoutContainer();
		// contentPanel is the single child of the root panel; every region below nests inside its
		// BorderLayout.
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Style.Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		
		// UxPanel1 fills the centre of contentPanel. TB1 is added to its north strip at the end of
		// the widget code.
		UxPanel1 = new  UxPanel();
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
			
			// UxPanel2 splits into the 260 px organisation panel on the west (UxContentPanel1) and
			// UxPanel3 in the centre.
			UxPanel2 = new  UxPanel();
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
			UxPanel1.add(UxPanel2,UxPanel2data);
				
				// UxPanel3 stacks the post panel (UxContentPanel2, 144 px, north) above the tab
				// panel.
				UxPanel3 = new  UxPanel();
				UxPanel3.setId("UxPanel3");
				UxPanel3.setIsQueryPanel(false);
				UxPanel3.setTabIndex(1);
				// 764 equals the 1024 of UxPanel2 less the 260 px organisation panel on its west.
				// UxContentPanel2, placed inside this panel, carries the same 764.
				UxPanel3.setOrgWidth(764);
				UxPanel3.setSubWidgetAutoResize(false);
				UxPanel3.setScrollMode(Style.Scroll.NONE);
				UxPanel3.setBorders(false);
				UxPanel3.setLayout(new BorderLayout());
				BorderLayoutData UxPanel3data = new BorderLayoutData(Style.LayoutRegion.CENTER);
				UxPanel3data.setMargins(new Margins(0,0,0,0));
				UxPanel2.add(UxPanel3,UxPanel3data);
					
					// Holds the two tab pages. Selecting a tab fires Events.Select, which
					// InitDelegate forwards to UxTabControl1OnTabPageChanged.
					UxTabControl1 = new  TabPanel();
					UxTabControl1.setId("UxTabControl1");
					UxTabControl1.setTabIndex(1);
					UxTabControl1.setPlain(true);
					UxTabControl1.setBorders(true);
					UxTabControl1.setTabPosition(TabPanel.TabPosition.TOP);
					UxTabControl1.setBodyBorder(false);
					BorderLayoutData UxTabControl1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
					UxTabControl1data.setMargins(new Margins(0,0,0,0));
					UxPanel3.add(UxTabControl1,UxTabControl1data);
						
						// First tab: the scene panel takes a 256 px west region and the method
						// list fills the centre, both inside UxPanel4.
						XtraTabPage1 = new  TabItem();
						XtraTabPage1.setId("XtraTabPage1");
						XtraTabPage1.setText("模块授权");
						XtraTabPage1.setTabIndex(0);
						XtraTabPage1.addStyleName("pad-text");
						XtraTabPage1.setIconStyle("page");
						XtraTabPage1.setLayout(new BorderLayout());
						UxTabControl1.add(XtraTabPage1);
							
							UxPanel4 = new  UxPanel();
							UxPanel4.setId("UxPanel4");
							UxPanel4.setIsQueryPanel(false);
							UxPanel4.setTabIndex(1);
							UxPanel4.setOrgWidth(755);
							UxPanel4.setSubWidgetAutoResize(false);
							UxPanel4.setScrollMode(Style.Scroll.NONE);
							UxPanel4.setBorders(false);
							UxPanel4.setLayout(new BorderLayout());
							BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
							UxPanel4data.setMargins(new Margins(0,0,0,0));
							XtraTabPage1.add(UxPanel4,UxPanel4data);
								
								UxPanel6 = new  UxPanel();
								UxPanel6.setId("UxPanel6");
								UxPanel6.setIsQueryPanel(false);
								UxPanel6.setTabIndex(1);
								// A negative org width whose magnitude equals the 256 px west
								// region UxContentPanel4 beside it. The second tab repeats the
								// pattern with -338 next to the 338 px UxContentPanel7.
								UxPanel6.setOrgWidth(-256);
								UxPanel6.setSubWidgetAutoResize(false);
								UxPanel6.setScrollMode(Style.Scroll.NONE);
								UxPanel6.setBorders(false);
								UxPanel6.setLayout(new BorderLayout());
								BorderLayoutData UxPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
								UxPanel6data.setMargins(new Margins(0,0,0,0));
								UxPanel4.add(UxPanel6,UxPanel6data);
									
									// Method list panel for the first tab. TB3 takes its 25 px
									// north strip and UxGrid3 fills the rest through UxPanel10.
									UxContentPanel6 = new  UxContentPanel();
									UxContentPanel6.setId("UxContentPanel6");
									UxContentPanel6.setHeading("方法列表");
									UxContentPanel6.setIsQueryPanel(false);
									UxContentPanel6.setTabIndex(1);
									UxContentPanel6.setOrgWidth(-256);
									UxContentPanel6.setHeaderVisible(true);
									UxContentPanel6.setScrollMode(Style.Scroll.NONE);
									UxContentPanel6.setBorders(false);
									UxContentPanel6.setCollapsible(false);
									UxContentPanel6.setLayout(new BorderLayout());
									BorderLayoutData UxContentPanel6data = new BorderLayoutData(Style.LayoutRegion.CENTER);
									UxContentPanel6data.setMargins(new Margins(0,0,0,0));
									UxPanel6.add(UxContentPanel6,UxContentPanel6data);
										
										UxPanel10 = new  UxPanel();
										UxPanel10.setId("UxPanel10");
										UxPanel10.setIsQueryPanel(false);
										UxPanel10.setTabIndex(2);
										UxPanel10.setOrgWidth(-256);
										UxPanel10.setSubWidgetAutoResize(false);
										UxPanel10.setScrollMode(Style.Scroll.NONE);
										UxPanel10.setBorders(false);
										UxPanel10.setLayout(new BorderLayout());
										BorderLayoutData UxPanel10data = new BorderLayoutData(Style.LayoutRegion.CENTER);
										UxPanel10data.setMargins(new Margins(0,0,0,0));
										UxContentPanel6.add(UxPanel10,UxPanel10data);
											
											// Uses the data source detail3, the lower-case form of
											// the Detail3 table from InitTable2, so its FLAG
											// checkbox column leads the grid.
											UxGrid3 = new  UxGrid(DetailGrid3InitColumns);
											UxGrid3.setId("UxGrid3");
											UxGrid3.setDataSource("detail3");
											UxGrid3.setShowRowNumber(true);
											UxGrid3.setShowSelector(false);
											UxGrid3.setDoubleClickShowEditForm(true);
											// The first row is selected as soon as rows are bound,
											// so a selection exists without a click.
											UxGrid3.setAutoSelectFirstRow(true);
											UxGrid3.setCanShowEditForm(false);
											UxGrid3.setTabIndex(2);
											UxGrid3.setDisableEditStatusColor(false);
											UxGrid3.setEventSelector(false);
											UxGrid3.setAggregationRow(false);
											BorderLayoutData UxGrid3data = new BorderLayoutData(Style.LayoutRegion.CENTER);
											UxGrid3data.setMargins(new Margins(0,0,0,0));
											UxPanel10.add(UxGrid3,UxGrid3data);
									// TB3 holds four icon-only buttons (empty text), so only their
									// tooltips describe them. Each stores its action under
									// functype, and InitDelegate passes the same string to
									// TB3OnToolButtonClick(String).
									TB3 = new ToolBar();
									// Tooltip reads select all; action string all.
									TB3_2 = new Button("");
									TB3_2.setIconStyle("accept");
									TB3_2.setToolTip("全部选中");
									TB3_2.setData("functype", "all");
									TB3.add( TB3_2);
									
									// Tooltip reads invert selection; action string invert. A
									// separator follows to set the selection buttons apart from
									// the save buttons.
									TB3_3 = new Button("");
									TB3_3.setIconStyle("arrow_rotate_clockwise");
									TB3_3.setToolTip("反选");
									TB3_3.setData("functype", "invert");
									TB3.add( TB3_3);
									
									TB3.add(new SeparatorToolItem()); //添加工具条分隔符
									
									// Tooltip reads save the modules and methods whose
									// authorisation changed; action string save.
									TB3_1 = new Button("");
									TB3_1.setIconStyle("portal_save");
									TB3_1.setToolTip("保存授权变更的模块和方法");
									TB3_1.setData("functype", "save");
									TB3.add( TB3_1);
									
									TB3.add(new SeparatorToolItem()); //添加工具条分隔符
									
									// Tooltip reads force authorisation of every method of every
									// checked module, which separates it from the plain save;
									// action string saveauthall.
									TB3_5 = new Button("");
									TB3_5.setIconStyle("disk_multiple");
									TB3_5.setToolTip("强制授权所有勾选模块的所有方法");
									TB3_5.setData("functype", "saveauthall");
									TB3.add( TB3_5);
									
									// A 25 px north strip, the same height used for TB1 and the
									// combo strip UxPanel11.
									BorderLayoutData TB3data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
									TB3data.setMargins(new Margins(0,0,0,0));
									UxContentPanel6.add(TB3,TB3data);
								
								// Scene panel on the west of UxPanel4, 256 px wide. setSplit(true)
								// gives the BorderLayout region a draggable splitter, so that
								// width is only the starting size.
								UxContentPanel4 = new  UxContentPanel();
								UxContentPanel4.setId("UxContentPanel4");
								UxContentPanel4.setHeading("频道场景");
								UxContentPanel4.setIsQueryPanel(false);
								UxContentPanel4.setTabIndex(0);
								UxContentPanel4.setOrgWidth(256);
								UxContentPanel4.setHeaderVisible(true);
								UxContentPanel4.setScrollMode(Style.Scroll.NONE);
								UxContentPanel4.setBorders(false);
								UxContentPanel4.setCollapsible(false);
								UxContentPanel4.setLayout(new BorderLayout());
								BorderLayoutData UxContentPanel4data = new BorderLayoutData(Style.LayoutRegion.WEST,256);
								UxContentPanel4data.setMargins(new Margins(0,0,0,0));
								UxContentPanel4data.setSplit(true);
								UxPanel4.add(UxContentPanel4,UxContentPanel4data);
									
									// Every node shows a checkbox, since OnlyLeafShowCheckBox is
									// false, and the tree opens fully expanded. No init URL, post
									// data or rest loading is set here.
									UxTreeView2 = new UxTreeView(false);
									UxTreeView2.setId("UxTreeView2");
									UxTreeView2.setShowCheckBox(true);
									UxTreeView2.setRootName("频道场景树");
									UxTreeView2.setFullExpand(true);
									UxTreeView2.setOnlyLeafShowCheckBox(false);
									UxTreeView2.setTabIndex(1);
									UxTreeView2.setInitValueUrl("");
									UxTreeView2.setInitPostData("");
									UxTreeView2.setKeyName("");
									UxTreeView2.setDblClkExpand(true);
									UxTreeView2.setInitRest(false);
									BorderLayoutData UxTreeView2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
									UxTreeView2data.setMargins(new Margins(0,0,0,0));
									UxContentPanel4.add(UxTreeView2,UxTreeView2data);
										
										// Uses AbsoluteLayout, so the combo inside is placed by
										// the pixel offset (3,2) instead of being flowed. The
										// strip is 25 px tall to fit the 21 px combo.
										UxPanel11 = new  UxPanel();
										UxPanel11.setId("UxPanel11");
										UxPanel11.setIsQueryPanel(false);
										UxPanel11.setTabIndex(2);
										UxPanel11.setOrgWidth(256);
										UxPanel11.setSubWidgetAutoResize(false);
										UxPanel11.setScrollMode(Style.Scroll.NONE);
										UxPanel11.setBorders(false);
										UxPanel11.setLayout(new AbsoluteLayout());
										BorderLayoutData UxPanel11data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
										UxPanel11data.setMargins(new Margins(0,0,0,0));
										UxPanel11data.setSplit(true);
										UxContentPanel4.add(UxPanel11,UxPanel11data);
											
											// Not tied to a field or data source ("none"). It is
											// not editable and forces a choice from its list, and
											// InitDelegate sends its value changes to
											// cmbSceneModuleOnValueChanged.
											cmbSceneModule = new  UxDBComboBox();
											cmbSceneModule.setId("cmbSceneModule");
											cmbSceneModule.setWidth(250);
											cmbSceneModule.setHeight(21);
											cmbSceneModule.setFieldName("");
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
											UxPanel11.add(cmbSceneModule, new AbsoluteData(3,2));
							// Second tab: a 338 px module list on the west and the method list in
							// the centre, both inside UxPanel7.
							XtraTabPage2 = new  TabItem();
							XtraTabPage2.setId("XtraTabPage2");
							XtraTabPage2.setText("模块查询");
							XtraTabPage2.setTabIndex(1);
							XtraTabPage2.addStyleName("pad-text");
							XtraTabPage2.setIconStyle("page");
							XtraTabPage2.setLayout(new BorderLayout());
							UxTabControl1.add(XtraTabPage2);
								
								UxPanel7 = new  UxPanel();
								UxPanel7.setId("UxPanel7");
								UxPanel7.setIsQueryPanel(false);
								UxPanel7.setTabIndex(0);
								UxPanel7.setOrgWidth(755);
								UxPanel7.setSubWidgetAutoResize(false);
								UxPanel7.setScrollMode(Style.Scroll.NONE);
								UxPanel7.setBorders(false);
								UxPanel7.setLayout(new BorderLayout());
								BorderLayoutData UxPanel7data = new BorderLayoutData(Style.LayoutRegion.CENTER);
								UxPanel7data.setMargins(new Margins(0,0,0,0));
								XtraTabPage2.add(UxPanel7,UxPanel7data);
									
									UxContentPanel8 = new  UxContentPanel();
									UxContentPanel8.setId("UxContentPanel8");
									UxContentPanel8.setHeading("方法列表");
									UxContentPanel8.setIsQueryPanel(false);
									UxContentPanel8.setTabIndex(1);
									UxContentPanel8.setOrgWidth(-338);
									UxContentPanel8.setHeaderVisible(true);
									UxContentPanel8.setScrollMode(Style.Scroll.NONE);
									UxContentPanel8.setBorders(false);
									UxContentPanel8.setCollapsible(false);
									UxContentPanel8.setLayout(new BorderLayout());
									BorderLayoutData UxContentPanel8data = new BorderLayoutData(Style.LayoutRegion.CENTER);
									UxContentPanel8data.setMargins(new Margins(0,0,0,0));
									UxPanel7.add(UxContentPanel8,UxContentPanel8data);
										
										// Uses the data source detail5, the lower-case form of the
										// Detail5 table from InitTable4.
										UxGrid5 = new  UxGrid(DetailGrid5InitColumns);
										UxGrid5.setId("UxGrid5");
										UxGrid5.setDataSource("detail5");
										UxGrid5.setShowRowNumber(true);
										UxGrid5.setShowSelector(false);
										UxGrid5.setDoubleClickShowEditForm(true);
										UxGrid5.setAutoSelectFirstRow(true);
										UxGrid5.setCanShowEditForm(false);
										UxGrid5.setTabIndex(1);
										UxGrid5.setDisableEditStatusColor(false);
										UxGrid5.setEventSelector(false);
										UxGrid5.setAggregationRow(false);
										BorderLayoutData UxGrid5data = new BorderLayoutData(Style.LayoutRegion.CENTER);
										UxGrid5data.setMargins(new Margins(0,0,0,0));
										UxContentPanel8.add(UxGrid5,UxGrid5data);
								
								// West region of the second tab, 338 px wide with a splitter. The
								// centre panel UxContentPanel8 carries the matching -338.
								UxContentPanel7 = new  UxContentPanel();
								UxContentPanel7.setId("UxContentPanel7");
								UxContentPanel7.setHeading("功能列表");
								UxContentPanel7.setIsQueryPanel(false);
								UxContentPanel7.setTabIndex(0);
								UxContentPanel7.setOrgWidth(338);
								UxContentPanel7.setHeaderVisible(true);
								UxContentPanel7.setScrollMode(Style.Scroll.NONE);
								UxContentPanel7.setBorders(false);
								UxContentPanel7.setCollapsible(false);
								UxContentPanel7.setLayout(new BorderLayout());
								BorderLayoutData UxContentPanel7data = new BorderLayoutData(Style.LayoutRegion.WEST,338);
								UxContentPanel7data.setMargins(new Margins(0,0,0,0));
								UxContentPanel7data.setSplit(true);
								UxPanel7.add(UxContentPanel7,UxContentPanel7data);
									
									// Uses the data source detail4 (Detail4, InitTable3). Its
									// ClickGrid event is the one grid event on this tab that
									// InitDelegate forwards, to UxGrid4OnClickGrid.
									UxGrid4 = new  UxGrid(DetailGrid4InitColumns);
									UxGrid4.setId("UxGrid4");
									UxGrid4.setDataSource("detail4");
									UxGrid4.setShowRowNumber(true);
									UxGrid4.setShowSelector(false);
									UxGrid4.setDoubleClickShowEditForm(true);
									UxGrid4.setAutoSelectFirstRow(true);
									UxGrid4.setCanShowEditForm(false);
									UxGrid4.setTabIndex(1);
									UxGrid4.setDisableEditStatusColor(false);
									UxGrid4.setEventSelector(false);
									UxGrid4.setAggregationRow(false);
									BorderLayoutData UxGrid4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
									UxGrid4data.setMargins(new Margins(0,0,0,0));
									UxContentPanel7.add(UxGrid4,UxGrid4data);
						
						// Post panel, 144 px tall in the north of UxPanel3, with a splitter so the
						// user can give the tabs more or less room.
						UxContentPanel2 = new  UxContentPanel();
						UxContentPanel2.setId("UxContentPanel2");
						UxContentPanel2.setHeading("岗位");
						UxContentPanel2.setIsQueryPanel(false);
						UxContentPanel2.setTabIndex(0);
						UxContentPanel2.setOrgWidth(764);
						UxContentPanel2.setHeaderVisible(true);
						UxContentPanel2.setScrollMode(Style.Scroll.NONE);
						UxContentPanel2.setBorders(false);
						UxContentPanel2.setCollapsible(false);
						UxContentPanel2.setLayout(new BorderLayout());
						BorderLayoutData UxContentPanel2data = new BorderLayoutData(Style.LayoutRegion.NORTH,144);
						UxContentPanel2data.setMargins(new Margins(0,0,0,0));
						UxContentPanel2data.setSplit(true);
						UxPanel3.add(UxContentPanel2,UxContentPanel2data);
							
							// The only grid here with setShowSelector(true). Its ClickGrid event
							// goes to UxGrid1OnClickGrid through InitDelegate.
							UxGrid1 = new  UxGrid(DetailGrid1InitColumns);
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
							BorderLayoutData UxGrid1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
							UxGrid1data.setMargins(new Margins(0,0,0,0));
							UxContentPanel2.add(UxGrid1,UxGrid1data);
				
				// Organisation panel: a 73 px query strip (UxPanel13) sits above UxTreeView1,
				// which fills the centre.
				UxContentPanel1 = new  UxContentPanel();
				UxContentPanel1.setId("UxContentPanel1");
				UxContentPanel1.setHeading("组织机构");
				UxContentPanel1.setIsQueryPanel(false);
				UxContentPanel1.setTabIndex(0);
				UxContentPanel1.setOrgWidth(260);
				UxContentPanel1.setHeaderVisible(true);
				UxContentPanel1.setScrollMode(Style.Scroll.NONE);
				UxContentPanel1.setBorders(false);
				UxContentPanel1.setCollapsible(false);
				UxContentPanel1.setLayout(new BorderLayout());
				BorderLayoutData UxContentPanel1data = new BorderLayoutData(Style.LayoutRegion.WEST,260);
				UxContentPanel1data.setMargins(new Margins(0,0,0,0));
				UxContentPanel1data.setSplit(true);
				UxPanel2.add(UxContentPanel1,UxContentPanel1data);
					
					// Absolute positions form two rows: the code field at y 10 beside the query
					// button at y 8, and the name field at y 40 beside the reset button at y 38.
					// The fields start at x 3 and are 194 wide, ending at x 197, so the buttons at
					// x 203 leave a 6 px gap.
					UxPanel13 = new  UxPanel();
					UxPanel13.setId("UxPanel13");
					UxPanel13.setIsQueryPanel(false);
					UxPanel13.setTabIndex(3);
					UxPanel13.setOrgWidth(260);
					UxPanel13.setSubWidgetAutoResize(false);
					UxPanel13.setScrollMode(Style.Scroll.NONE);
					UxPanel13.setBorders(true);
					UxPanel13.setLayout(new AbsoluteLayout());
					BorderLayoutData UxPanel13data = new BorderLayoutData(Style.LayoutRegion.NORTH,73);
					UxPanel13data.setMargins(new Margins(0,0,0,0));
					UxPanel13data.setSplit(true);
					UxContentPanel1.add(UxPanel13,UxPanel13data);
						
						// Clicks reach btnDeptResetOnButtonClick through the Events.Select
						// listener added in InitDelegate.
						btnDeptReset = new   UxButton();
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
						UxPanel13.add(btnDeptReset, new AbsoluteData(203,38));
						
						// Clicks reach btnDeptQueryOnButtonClick the same way. Tab indexes 0 to 3
						// on the code field, name field, query and reset give that focus order.
						btnDeptQuery = new   UxButton();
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
						UxPanel13.add(btnDeptQuery, new AbsoluteData(203,8));
						
						// Query input only: no field name and data source none, so its text is not
						// bound to a table column here.
						txtQueryDeptName = new   UxTextField();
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
						
						txtQueryDeptCode = new   UxTextField();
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
					
					// Organisation tree without checkboxes, fully expanded. ClickNode is forwarded
					// to UxTreeView1OnClickNode.
					UxTreeView1 = new UxTreeView(false);
					UxTreeView1.setId("UxTreeView1");
					UxTreeView1.setShowCheckBox(false);
					UxTreeView1.setRootName("组织机构");
					UxTreeView1.setFullExpand(true);
					UxTreeView1.setOnlyLeafShowCheckBox(false);
					UxTreeView1.setTabIndex(1);
					UxTreeView1.setInitValueUrl("");
					UxTreeView1.setInitPostData("");
					UxTreeView1.setKeyName("");
					UxTreeView1.setDblClkExpand(true);
					UxTreeView1.setInitRest(false);
					BorderLayoutData UxTreeView1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
					UxTreeView1data.setMargins(new Margins(0,0,0,0));
					UxContentPanel1.add(UxTreeView1,UxTreeView1data);
			// TB1 is the page's top toolbar: the close button is on the left and the module number
			// button on the right.
			TB1 = new ToolBar();
			TB1_2 = new Button("关闭");
			TB1_2.setIconStyle("portal_exit");
			TB1_2.setToolTip("关闭");
			TB1_2.setData("functype", "exit");
			TB1.add( TB1_2);
			
			// FillToolItem takes up the free width, which pushes everything added after it to the
			// right edge.
			TB1.add(new FillToolItem()); //靠右
			
			// Built from getModuleID(). Unlike the other toolbar buttons, its listener is attached
			// right here and calls the base page's buttonClick("moduleid") rather than a TB1 hook.
			TB1_5 = new ToolBarButton(getModuleID(),0);
			TB1_5.setIconStyle("");
			TB1_5.setToolTip("模块编号");
			TB1_5.setData("functype", "moduleid");
			TB1_5.addSelectionListener(new SelectionListener<ButtonEvent>(){
					@Override
					public void componentSelected(ButtonEvent ce) {
						DC99010502View.this.buttonClick("moduleid");
					}
			});
			TB1.add( TB1_5);
			
			// Same 25 px north strip height as TB3.
			BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
			TB1data.setMargins(new Margins(0,0,0,0));
			UxPanel1.add(TB1,TB1data);
			
		// Hands each interactive widget to the base page by kind: plain toolbar Buttons to
		// addButton, edits and trees to addControl, UxButtons to addUxButton and grids to addGrid.
		// The layout containers and the ToolBar objects themselves are not passed.
		addButton(TB1_2);
		addButton(TB1_5);
		addControl(UxTreeView1);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		addGrid(UxGrid1);
		addGrid(UxGrid4);
		addGrid(UxGrid5);
		addControl(cmbSceneModule);
		addControl(UxTreeView2);
		addButton(TB3_2);
		addButton(TB3_3);
		addButton(TB3_1);
		addButton(TB3_5);
		addGrid(UxGrid3);
		

		// Replaces the true set near the top, so the check before GetDataSource normally fails
		// unless an init call in between sets the flag again. The lines after it turn off server
		// import and set what happens to the current sheet after check and delete.
		setStartupOpenData(false);
		setServerImport(false);
    	setAfterCheckSheetShowNextSheet(true);//保存提交成功后直接打开下一单
    	setAfterDeleteSheetShowNextSheet(true);//删除单据后直接打开下一单
    	setAfterCheckClearCurrentSheet(true);//自动清除被审核单
    	
		// initNormal runs before the tables are defined and before any listener exists, so an
		// override can still change page flags here.
		initNormal();
		// The five tables must be registered before the ReplaceDataSet(TableList2DataSet()) call
		// below, which runs after them.
		InitTable0();
		InitTable1();
		InitTable2();
		InitTable3();
		InitTable4();
		// Listeners are attached only here, after every widget field has been assigned; calling
		// InitDelegate earlier would hit null fields.
		InitDelegate();
		// Last init step, run after tables and listeners are in place.
		InitValues();
		
		//自动保存表格设置
		if (isOpenRest() && PublicDefine.getOpenGridLayout()){
			// Runs only when both this page's open-rest flag and the global PublicDefine switch
			// are on.
			initGridLayout();
		}
		if (isOpenRest()){
			// Runs after InitTable0 to InitTable4, so whatever TableList2DataSet reads sees the
			// five tables set up there.
			ReplaceDataSet(TableList2DataSet());
		}
		
		if (isStartupOpenData()){
			// Requests all data with an empty second argument; see the flag handling above for
			// when this is reached.
			GetDataSource("all","");
		}
	}

	/**
	 * Widget fields assigned only inside initComponent. They stay null until it runs, so code that
	 * touches them must run after it.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel1;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel3;
	protected TabPanel UxTabControl1;
	protected TabItem XtraTabPage1;
	protected UxPanel UxPanel4;
	protected UxPanel UxPanel6;
	protected UxContentPanel UxContentPanel6;
	protected UxPanel UxPanel10;
	protected UxGrid UxGrid3;
	protected ToolBar TB3;
	protected Button TB3_2;
	protected Button TB3_3;
	protected Button TB3_1;
	protected Button TB3_5;
	protected UxContentPanel UxContentPanel4;
	protected UxTreeView UxTreeView2;
	protected UxPanel UxPanel11;
	protected UxDBComboBox cmbSceneModule;
	protected TabItem XtraTabPage2;
	protected UxPanel UxPanel7;
	protected UxContentPanel UxContentPanel8;
	protected UxGrid UxGrid5;
	protected UxContentPanel UxContentPanel7;
	protected UxGrid UxGrid4;
	protected UxContentPanel UxContentPanel2;
	protected UxGrid UxGrid1;
	protected UxContentPanel UxContentPanel1;
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	protected UxTreeView UxTreeView1;
	protected ToolBar TB1;
	protected Button TB1_2;
	protected Button TB1_5;
	// ==虚方法== 
	public void initNormal(){
	} 
	/**
	 * Event hooks with empty bodies. InitDelegate wires the tab change, the ClickNode events of
	 * both trees, ClickGrid on UxGrid1 and UxGrid4, the combo's ValueChanged and the two
	 * department buttons to these; the toolbars go through the String overloads further down.
	 */
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {}
	public void UxGrid3OnClickGrid(BaseEvent be){}
	public void UxGrid3OnChangeGridPage(BaseEvent be){}
	public void UxGrid3OnAfterBindGridPage(BaseEvent be){}
	public void UxGrid3OnDoubleClickGrid(BaseEvent be){}
	public void UxGrid3OnGetCellColor(SetColorEvent be){}
	public void UxGrid3OnRowCheckSelected(CheckedEvent be){}
	/**
	 * Event-typed overload; the TB3 listeners call the String overload instead, passing the
	 * functype action.
	 */
	public void TB3OnToolButtonClick(ButtonEvent be){}
	/**
	 * Called on every node click in the scene tree, through the ClickNode listener.
	 */
	public void UxTreeView2OnClickNode(TreeInfoEvent be) {
	 }
	public void UxTreeView2OnDoubleClickNode(TreeInfoEvent be) {
	 }
	public void UxTreeView2OnAfterNodeChecked(TreeInfoEvent be) {
	 }
	public void UxTreeView2OnAfterNodeUnChecked(TreeInfoEvent be) {
	 }
	public void UxTreeView2OnValueChanged(ValueChangedEvent be) {		
	}
	public void UxTreeView2OnAfterLoadTree(TreeInfoEvent be) {		
	}
	/**
	 * Called on every value change of the scene-module combo, through the UxBaseEdit.ValueChanged
	 * listener.
	 */
	public void cmbSceneModuleOnValueChanged(ValueChangedEvent be){}
	public void UxGrid5OnClickGrid(BaseEvent be){}
	public void UxGrid5OnChangeGridPage(BaseEvent be){}
	public void UxGrid5OnAfterBindGridPage(BaseEvent be){}
	public void UxGrid5OnDoubleClickGrid(BaseEvent be){}
	public void UxGrid5OnGetCellColor(SetColorEvent be){}
	public void UxGrid5OnRowCheckSelected(CheckedEvent be){}
	public void UxGrid4OnClickGrid(BaseEvent be){}
	public void UxGrid4OnChangeGridPage(BaseEvent be){}
	public void UxGrid4OnAfterBindGridPage(BaseEvent be){}
	public void UxGrid4OnDoubleClickGrid(BaseEvent be){}
	public void UxGrid4OnGetCellColor(SetColorEvent be){}
	public void UxGrid4OnRowCheckSelected(CheckedEvent be){}
	public void UxGrid1OnClickGrid(BaseEvent be){}
	public void UxGrid1OnChangeGridPage(BaseEvent be){}
	public void UxGrid1OnAfterBindGridPage(BaseEvent be){}
	public void UxGrid1OnDoubleClickGrid(BaseEvent be){}
	public void UxGrid1OnGetCellColor(SetColorEvent be){}
	public void UxGrid1OnRowCheckSelected(CheckedEvent be){}
	/**
	 * Called with no arguments when the reset button is selected.
	 */
	public void btnDeptResetOnButtonClick() {
		//重置
	}	
	public void btnDeptResetOnValueChanged(ValueChangedEvent e) {		
	}
	/**
	 * Called with no arguments when the query button is selected.
	 */
	public void btnDeptQueryOnButtonClick() {
	}
	public void btnDeptQueryOnValueChanged(ValueChangedEvent e) {		
	}
	public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be){}
	public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be){}
	public void UxTreeView1OnClickNode(TreeInfoEvent be) {
	 }
	public void UxTreeView1OnDoubleClickNode(TreeInfoEvent be) {
	 }
	public void UxTreeView1OnAfterNodeChecked(TreeInfoEvent be) {
	 }
	public void UxTreeView1OnAfterNodeUnChecked(TreeInfoEvent be) {
	 }
	public void UxTreeView1OnValueChanged(ValueChangedEvent be) {		
	}
	public void UxTreeView1OnAfterLoadTree(TreeInfoEvent be) {		
	}
	/**
	 * Event-typed overload; the close button's listener calls TB1OnToolButtonClick(String) with
	 * "exit" instead.
	 */
	public void TB1OnToolButtonClick(ButtonEvent be){}

	///table0
	String jsonTable;
	/**
	 * jsonTable is a shared scratch field that each InitTable method overwrites, so after
	 * InitTable4 it holds only the Detail5 definition.
	 */
	public void InitTable0() {
		// The head names portal.posts twice and gives Detail1 as its eighth entry, the same name
		// passed to setTableNormal. Each body array describes one field (POSTID, POSTCODE,
		// POSTNAME, POSTSCODE): its first entry is the field name, its third the caption used as
		// cp, and its fifth the width used as wd.
		jsonTable = "{\"head\":[\"portal.posts\",\"portal.posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"POSTS\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"POSTID\",\"string\",\"岗位代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"true\",\"480\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTSCODE\",\"string\",\"简码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		// Creates the table with the page size set at the top, which is 50.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable,getPageSize());
		// Registers the table under Detail1, the table whose lower-case form UxGrid1 uses as its
		// data source.
		setTableNormal("Detail1", table0);

	}

	///table1
	public void InitTable1() {
		// Detail2 reads portal.module. Both DATAID and FLAG are CheckBox fields, and DATAID alone
		// carries a bracketed value list in its fifteenth entry.
		jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail2\",\"MODULEAUTH\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"true\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"GROUPID\",\"string\",\"场景代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"资源代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"CheckBox\",\"[\\\"1\\\",\\\"\\\"]\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"FLAG\",\"string\",\"状态\",\"true\",\"40\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table1 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail2", table1);

	}

	///table2
	public void InitTable2() {
		// Detail3 reads portal.modulemethods. FLAG comes first with a CheckBox kind, matching the
		// leading flag column of the UxGrid3 spec.
		jsonTable = "{\"head\":[\"portal.modulemethods\",\"portal.modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail3\",\"METHODAUTH\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"FLAG\",\"string\",\"授权\",\"true\",\"40\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"CheckBox\",\"\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"true\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"true\",\"120\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"80\",\"30\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table2 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail3", table2);

	}

	///table3
	public void InitTable3() {
		// Detail4 is the module list on the second tab: MODULEID, MODULECODE and MODULENAME from
		// portal.module.
		jsonTable = "{\"head\":[\"portal.module\",\"portal.module\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail4\",\"MODULE_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"MODULEID\",\"string\",\"功能代码\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULECODE\",\"string\",\"功能编码\",\"false\",\"120\",\"30\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULENAME\",\"string\",\"功能名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table3 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail4", table3);

	}

	///table4
	public void InitTable4() {
		// Detail5 is the method list on the second tab. Its METHODCODE width is 120, against 80 in
		// Detail3, which is why the two grid specs differ.
		jsonTable = "{\"head\":[\"portal.modulemethods\",\"portal.modulemethods\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail5\",\"METHOD_LIST\",\"true\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"METHODID\",\"string\",\"方法代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"功能代码\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODCODE\",\"string\",\"方法编码\",\"true\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODNAME\",\"string\",\"方法名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"METHODSCODE\",\"string\",\"方法简码\",\"true\",\"80\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DATAID\",\"string\",\"数据代码\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}"; 
		DataTableClient table4 = DataTableClient.createNormal(jsonTable,getPageSize());
		setTableNormal("Detail5", table4);

	}

	// ==虚方法== 
	public void TB1OnToolButtonClick(String funcType){}
	/**
	 * String overloads called by the toolbar listeners: "exit" for TB1, and "all", "invert",
	 * "save" or "saveauthall" for TB3. An override can switch on these values, which match each
	 * button's functype data.
	 */
	public void TB3OnToolButtonClick(String funcType){}

	///delegate
	public void InitDelegate() {
		// Each listener calls through DC99010502View.this, so an override of the hook in a
		// subclass receives the event.
		TB1_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.TB1OnToolButtonClick("exit");
			}
		});
		UxTreeView1.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {
			@Override
			public void handleEvent(TreeInfoEvent be) {
				DC99010502View.this.UxTreeView1OnClickNode(be);
			}
		});
		// The UxButton click is taken from Events.Select; the SelectionListener turns it into the
		// no-argument hook call.
		btnDeptQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.btnDeptQueryOnButtonClick();
			}
		});
		btnDeptReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.btnDeptResetOnButtonClick();
			}
		});
		// ClickGrid on the post grid. UxGrid3 and UxGrid5 have no listener in this method.
		UxGrid1.addListener(UxGrid.ClickGrid,new Listener<BaseEvent>(){
			public void handleEvent(BaseEvent be){
				DC99010502View.this.UxGrid1OnClickGrid(be);
			}
		});
		UxGrid4.addListener(UxGrid.ClickGrid,new Listener<BaseEvent>(){
			public void handleEvent(BaseEvent be){
				DC99010502View.this.UxGrid4OnClickGrid(be);
			}
		});
		// Listens for UxBaseEdit.ValueChanged, the same event type the combo shares with the other
		// edit widgets.
		cmbSceneModule.addListener(UxBaseEdit.ValueChanged,new Listener<ValueChangedEvent>(){
					@Override
					public void handleEvent(ValueChangedEvent be){
						DC99010502View.this.cmbSceneModuleOnValueChanged(be);
						}
		});
		UxTreeView2.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {
				@Override
				public void handleEvent(TreeInfoEvent be) {
					DC99010502View.this.UxTreeView2OnClickNode(be);
				}
			});
		// Each TB3 button gets its own listener with a fixed string, so the hook never needs to
		// read the button's functype data.
		TB3_2.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.TB3OnToolButtonClick("all");
			}
		});
		TB3_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.TB3OnToolButtonClick("invert");
			}
		});
		TB3_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.TB3OnToolButtonClick("save");
			}
		});
		TB3_5.addSelectionListener(new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				DC99010502View.this.TB3OnToolButtonClick("saveauthall");
			}
		});
		// The tab panel's Select event is delivered as a TabPanelEvent and passed through
		// unchanged to UxTabControl1OnTabPageChanged.
		UxTabControl1.addListener(Events.Select, new SelectionListener<TabPanelEvent>() {
				@Override
				public void componentSelected(TabPanelEvent be) {
					DC99010502View.this.UxTabControl1OnTabPageChanged(be);
				}
			});
	}

}
