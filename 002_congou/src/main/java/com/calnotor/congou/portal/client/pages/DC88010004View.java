/*
 * Builds a GXT page for module 88010004 that shows an organisation and department tree with a
 * code-and-name query strip, a grid of posts beside it, and two buttons in the region below.
 * initComponent does all the work in one pass. It sets the page options, then creates and nests
 * the widgets and registers them with the base page. It then calls initNormal, InitTable0,
 * InitDelegate and InitValues in that order, followed by the optional grid-layout, data-set and
 * startup-load steps. InitTable0 registers the Detail1 table schema, and InitDelegate links the
 * tree click and the four button clicks to handler methods, whose bodies here are all empty.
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
 * Every widget is held in a protected field, so the handler methods, or a subclass that overrides
 * them, can reach it after initComponent has built it; the fields are null until then.
 */
public class DC88010004View extends ModulePageBase{
	
	/**
	 * Root container with a border layout: UxPanel1 sits in its north region and UxPanel2 fills
	 * the center.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel2;
	protected UxButton UxButton2;
	protected UxButton UxButton1;
	protected UxPanel UxPanel1;
	protected UxContentPanel UxContentPanel2;
	/**
	 * Posts grid, built from DetailGrid1InitColumns and bound to the "detail1" data source.
	 */
	protected UxGrid gridPost;
	protected UxContentPanel UxContentPanel1;
	protected UxPanel UxPanel13;
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	/**
	 * Organisation and department tree, placed below the query strip in the west panel.
	 */
	protected UxTreeView treeOrgDept;

	public void initComponent () {

		
		// Module id for this page; it is set before any other option.
		setModuleID("88010004");

		
		// 设置相关变量
		KeyFieldName = "";
		// Page size of 50 rows; InitTable0 passes it to DataTableClient.createNormal, so it must
		// be set before InitTable0 runs.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("BUSINESS");
		// Turns on the two isOpenRest branches near the end of initComponent, the grid-layout step
		// and the ReplaceDataSet step.
		setOpenRest(true);
		// This true is overwritten by setStartupOpenData(false) further down, before the
		// startup-load check reads it.
		setStartupOpenData(true);
		
		// 设置初始化GRID的列
		MasterInitColumns = "";
		// Three grid columns, for post code, post name and role name. Their widths of 120, 160 and
		// 160 equal the fifth entry of the POSTCODE, POSTNAME and ROLENAME rows in InitTable0. The
		// gridPost constructor reads this string, so it must be assigned before that constructor
		// runs.
		DetailGrid1InitColumns = "{columns:[{cn:'postcode',cp:'岗位编码',wd:120,nu:'1'},{cn:'postname',cp:'岗位名称',wd:160,nu:'1'},{cn:'rolename',cp:'角色名称',wd:160,nu:'1'}]}";
		DetailGrid2InitColumns = "";
		DetailGrid3InitColumns = "";
		DetailGrid4InitColumns = "";
		DetailGrid5InitColumns = "";
		DetailGrid6InitColumns = "";
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";
		
							    // Root of the page layout, attached to the base page's root panel;
							    // all other widgets are nested under it.
							    contentPanel = new LayoutContainer();
							    contentPanel.setId("contentPanel");
							    contentPanel.setTabIndex(0);
							    contentPanel.setScrollMode(Scroll.NONE);
							    contentPanel.setLayout(new BorderLayout());
						        getRootPanel().add(contentPanel);
						    
						    	// Lower area of the page. As the CENTER region it takes whatever
						    	// height is left below UxPanel1's 380-pixel north region, and its
						    	// AbsoluteLayout places each child at fixed pixel coordinates.
						    	UxPanel2 = new UxPanel();
						    	UxPanel2.setId("UxPanel2");
							    UxPanel2.setIsQueryPanel(false);
							    UxPanel2.setTabIndex(4);
							    UxPanel2.setOrgWidth(687);
							    UxPanel2.setSubWidgetAutoResize(false);
							    UxPanel2.setScrollMode(Scroll.NONE);
							    UxPanel2.setBorders(false);
							    UxPanel2.setLayout(new AbsoluteLayout());
							    BorderLayoutData UxPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
							    UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
				        		contentPanel.add(UxPanel2,UxPanel2data);
				    
						    	// Exit button at x 604. With width 80 its right edge is at 684,
						    	// which stays inside the panel's 687-pixel original width.
						    	UxButton2 = new UxButton();
						    	UxButton2.setId("UxButton2");
							    UxButton2.setWidth(80);
							    UxButton2.setHeight(30);
							    UxButton2.setCaption("退出");
							    UxButton2.setToolTip("");
							    UxButton2.setIconCls("");
							    UxButton2.setButtonType("none");
							    UxButton2.setLabelAlign("left");
							    UxButton2.setLabelFontSize(13);
							    UxButton2.setLabelColor("#000000");
							    UxButton2.setLabelFontBold(false);
							    UxButton2.setTabIndex(1);
							    UxButton2.setBindRight(0);
				        	    UxPanel2.add(UxButton2,new AbsoluteData(604,5)); //604 5 
				    
						    	// Select button at x 518, ending at 598, which leaves a 6-pixel
						    	// gap before UxButton2. Its tab index of 0 puts it ahead of
						    	// UxButton2's 1.
						    	UxButton1 = new UxButton();
						    	UxButton1.setId("UxButton1");
							    UxButton1.setWidth(80);
							    UxButton1.setHeight(30);
							    UxButton1.setCaption("选择");
							    UxButton1.setToolTip("");
							    UxButton1.setIconCls("");
							    UxButton1.setButtonType("none");
							    UxButton1.setLabelAlign("left");
							    UxButton1.setLabelFontSize(13);
							    UxButton1.setLabelColor("#000000");
							    UxButton1.setLabelFontBold(false);
							    UxButton1.setTabIndex(0);
							    UxButton1.setBindRight(0);
				        	    UxPanel2.add(UxButton1,new AbsoluteData(518,5)); //518 5 
				    
						    	// Upper area, 380 pixels high in the north region. setSplit(true)
						    	// gives it a draggable splitter against UxPanel2 below.
						    	UxPanel1 = new UxPanel();
						    	UxPanel1.setId("UxPanel1");
							    UxPanel1.setIsQueryPanel(false);
							    UxPanel1.setTabIndex(3);
							    UxPanel1.setOrgWidth(687);
							    UxPanel1.setSubWidgetAutoResize(false);
							    UxPanel1.setScrollMode(Scroll.NONE);
							    UxPanel1.setBorders(false);
							    UxPanel1.setLayout(new BorderLayout());
							    BorderLayoutData UxPanel1data = new BorderLayoutData(LayoutRegion.NORTH,380);
							    UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
							    UxPanel1data.setSplit(true);
				        		contentPanel.add(UxPanel1,UxPanel1data);
				    
						    	// Panel headed with the post heading. As the CENTER of UxPanel1 it
						    	// fills the width left after the 200-pixel west tree panel.
						    	UxContentPanel2 = new UxContentPanel();
						    	UxContentPanel2.setId("UxContentPanel2");
						    	UxContentPanel2.setHeading("岗位");
							    UxContentPanel2.setIsQueryPanel(false);
							    UxContentPanel2.setTabIndex(3);
							    UxContentPanel2.setOrgWidth(487);
							    UxContentPanel2.setHeaderVisible(true);
							    UxContentPanel2.setScrollMode(Scroll.NONE);
							    UxContentPanel2.setBorders(false);
							    UxContentPanel2.setCollapsible(false);
							    UxContentPanel2.setLayout(new BorderLayout());
							    BorderLayoutData UxContentPanel2data = new BorderLayoutData(LayoutRegion.CENTER);
							    UxContentPanel2data.setMargins(new Margins(0, 0, 0, 0));
				        		UxPanel1.add(UxContentPanel2,UxContentPanel2data);
				    
						    	// The column string passed here was assigned at the top of
						    	// initComponent; with setShowSelector and setShowRowNumber the
						    	// grid adds a selector column and a row-number column.
						    	gridPost = new UxGrid(DetailGrid1InitColumns);
						    	gridPost.setId("gridPost");
							    gridPost.setDataSource("detail1");
							    gridPost.setShowRowNumber(true);
							    gridPost.setShowSelector(true);
							    gridPost.setDoubleClickShowEditForm(true);
							    gridPost.setAutoSelectFirstRow(true);
							    gridPost.setCanShowEditForm(false);
							    gridPost.setTabIndex(1);
							    gridPost.setDisableEditStatusColor(false);
							    gridPost.setEventSelector(false);
							    gridPost.setAggregationRow(false);
							    BorderLayoutData gridPostdata = new BorderLayoutData(LayoutRegion.CENTER);
							    gridPostdata.setMargins(new Margins(0, 0, 0, 0));
				        		UxContentPanel2.add(gridPost,gridPostdata);
				    
						    	// West panel for the tree, 200 pixels wide and split, so its width
						    	// can be dragged against the posts panel.
						    	UxContentPanel1 = new UxContentPanel();
						    	UxContentPanel1.setId("UxContentPanel1");
						    	UxContentPanel1.setHeading("机构部门");
							    UxContentPanel1.setIsQueryPanel(false);
							    UxContentPanel1.setTabIndex(2);
							    UxContentPanel1.setOrgWidth(200);
							    UxContentPanel1.setHeaderVisible(true);
							    UxContentPanel1.setScrollMode(Scroll.NONE);
							    UxContentPanel1.setBorders(false);
							    UxContentPanel1.setCollapsible(false);
							    UxContentPanel1.setLayout(new BorderLayout());
							    BorderLayoutData UxContentPanel1data = new BorderLayoutData(LayoutRegion.WEST,200);
							    UxContentPanel1data.setMargins(new Margins(0, 0, 0, 0));
							    UxContentPanel1data.setSplit(true);
				        		UxPanel1.add(UxContentPanel1,UxContentPanel1data);
				    
						    	// Query strip, 73 pixels high. Both rows of controls are 24 high:
						    	// the top row at y 8 or 10 ends at 32 or 34, and the bottom row at
						    	// y 38 or 40 ends at 62 or 64, so both fit inside 73.
						    	UxPanel13 = new UxPanel();
						    	UxPanel13.setId("UxPanel13");
							    UxPanel13.setIsQueryPanel(false);
							    UxPanel13.setTabIndex(4);
							    UxPanel13.setOrgWidth(200);
							    UxPanel13.setSubWidgetAutoResize(false);
							    UxPanel13.setScrollMode(Scroll.NONE);
							    UxPanel13.setBorders(true);
							    UxPanel13.setLayout(new AbsoluteLayout());
							    BorderLayoutData UxPanel13data = new BorderLayoutData(LayoutRegion.NORTH,73);
							    UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
							    UxPanel13data.setSplit(true);
				        		UxContentPanel1.add(UxPanel13,UxPanel13data);
				    
						    	// Reset button under the query button at x 140. Width 47 gives a
						    	// right edge of 187, inside the 200-pixel strip.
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
				        	    UxPanel13.add(btnDeptReset,new AbsoluteData(140,38)); //140 38 
				    
						    	// Query button on the top row, next to the code field.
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
				        	    UxPanel13.add(btnDeptQuery,new AbsoluteData(140,8)); //140 8 
				    
						    	// Name field on the bottom row. It spans x 3 to 134, so it ends 6
						    	// pixels before the buttons at x 140. With setDataSource("none")
						    	// and an empty field name, it is not tied to a table column.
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
				        	    UxPanel13.add(txtQueryDeptName,new AbsoluteData(3,40)); //3 40 
				    
						    	// Code field on the top row. Its tab index of 0 starts the strip's
						    	// tab order: code 0, name 1, query 2, reset 3.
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
				        	    UxPanel13.add(txtQueryDeptCode,new AbsoluteData(3,10)); //3 10 
				    
				    			// Tree in the CENTER of the west panel, filling the space below
				    			// the 73-pixel query strip. Checkboxes are off, all nodes are
				    			// expanded, and a double-click expands a node.
				    			treeOrgDept = new UxTreeView(false);
				    			treeOrgDept.setId("treeOrgDept");
					    		treeOrgDept.setShowCheckBox(false);
					    		treeOrgDept.setRootName("");
					    		treeOrgDept.setFullExpand(true);
					    		treeOrgDept.setOnlyLeafShowCheckBox(false);
					    		treeOrgDept.setTabIndex(1);
					    		treeOrgDept.setInitValueUrl("");
		    		    		treeOrgDept.setInitPostData("");
					    		treeOrgDept.setKeyName("");
					    		treeOrgDept.setDblClkExpand(true);
		    		    		treeOrgDept.setInitRest(false);
					    		BorderLayoutData treeOrgDeptdata = new BorderLayoutData(LayoutRegion.CENTER);
					    		treeOrgDeptdata.setMargins(new Margins(0, 0, 0, 0));
				        		UxContentPanel1.add(treeOrgDept,treeOrgDeptdata);
								// Registers the tree with the base page right after it has been
								// added to the layout.
								addControl(treeOrgDept);
				    
		    			// Registers the two query fields as controls, then the buttons through
		    			// addUxButton and the grid through addGrid. Each registration runs after
		    			// the widget has been fully built and placed.
		    			addControl(txtQueryDeptCode);
		    			addControl(txtQueryDeptName);
		    
		    			addUxButton(btnDeptQuery);
		    
		    			addUxButton(btnDeptReset);
		    
		    			addGrid(gridPost);
		    
		    			addUxButton(UxButton1);
		    
		    			addUxButton(UxButton2);
		    // 缺省参数设置
		    		setStartupOpenData(false);
		    
		    		setServerImport(false);
		    // 设置单据校验后自动跳转到下一单据
		    		setAfterCheckSheetShowNextSheet(true);
		    
		    		setAfterDeleteSheetShowNextSheet(true);
		    		
		    		setAfterCheckClearCurrentSheet(true);
		    		
		    			// The order matters: the initNormal hook runs first, InitTable0 registers
		    			// Detail1, InitDelegate wires the listeners onto widgets that already
		    			// exist, and InitValues runs last.
		    			initNormal();
		    			// Table0 Normal
		    		 	InitTable0();
		    			InitDelegate();
		    			
		    			InitValues();
		   
		    		// initGridLayout runs only when open-rest is on and
		    		// PublicDefine.getOpenGridLayout() also returns true.
		    		if(isOpenRest()) {
		    			if(PublicDefine.getOpenGridLayout()){
		    				initGridLayout();
		    			}
		    		}
		    		if(isOpenRest()){
		    			// Runs after InitTable0, so the Detail1 table it registered is already in
		    			// the table list when ReplaceDataSet is called.
		    			ReplaceDataSet(TableList2DataSet());
		    		}
		  
		    		// 打开就显示数据
		    		if(isStartupOpenData()) {
		    		    // Asks for the data with "all" and an empty second argument; this runs
		    		    // only when the startup-open flag is still true here.
		    		    GetDataSource("all","");
		    		}
	}
	
	/**
	 * Empty hook called by initComponent before InitTable0. A subclass can override it to do setup
	 * work before the table and the listeners are created.
	 */
	public void initNormal(){
		
	}
	 /**
	  * Exit button handlers. InitDelegate only links OnButtonClick to the Select event, and no
	  * listener calls OnValueChanged in this file.
	  */
	 public void UxButton2OnButtonClick(){}
		public void UxButton2OnValueChanged(ValueChangedEvent e) {}

	 /**
	  * Select button handlers. Only OnButtonClick is reached, through the Select listener added in
	  * InitDelegate.
	  */
	 public void UxButton1OnButtonClick(){}
		public void UxButton1OnValueChanged(ValueChangedEvent e) {}

	 /**
	  * Grid event handlers. InitDelegate attaches no grid listener, so this file never calls any
	  * of these.
	  */
	 public void gridPostOnClickGrid(BaseEvent be){}
	 public void gridPostOnChangeGridPage(BaseEvent be){}
	 public void gridPostOnAfterBindGridPage(BaseEvent be){}
	 public void gridPostOnDoubleClickGrid(BaseEvent be){}
	 public void gridPostOnGetCellColor(SetColorEvent be){}
	 public void gridPostOnRowCheckSelected(CheckedEvent be){}

	 /**
	  * Reset button handlers. Only the click handler is wired, so pressing reset has no effect
	  * until it is overridden.
	  */
	 public void btnDeptResetOnButtonClick(){}
		public void btnDeptResetOnValueChanged(ValueChangedEvent e) {}

	 /**
	  * Query button handlers. The click handler is wired but empty, so filtering the tree by the
	  * code and name fields is not done here.
	  */
	 public void btnDeptQueryOnButtonClick(){}
		public void btnDeptQueryOnValueChanged(ValueChangedEvent e) {}

	 /**
	  * Value-change handlers for the two query fields. No listener in this file calls them.
	  */
	 public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be){}
	 public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be){}

	 /**
	  * Tree handlers. InitDelegate wires only ClickNode to treeOrgDeptOnClickNode; the
	  * double-click, check, uncheck, value and load handlers are not attached here.
	  */
	 public void treeOrgDeptOnClickNode(TreeInfoEvent be){}
	 public void treeOrgDeptOnDoubleClickNode(TreeInfoEvent be){}
	 public void treeOrgDeptOnAfterNodeChecked(TreeInfoEvent be){}
	 public void treeOrgDeptOnAfterNodeUnChecked(TreeInfoEvent be){}
	 public void treeOrgDeptOnValueChanged(ValueChangedEvent be){}
	 public void treeOrgDeptOnAfterLoadTree(TreeInfoEvent be){}

	/**
	 * Holds the schema string most recently built by InitTable0. Each call overwrites it.
	 */
	String jsonTable;

	public void InitTable0(){
// Schema for the Detail1 table. The head array names "Detail1", the same key used by
// setTableNormal below. There are fifteen body rows, each with 28 entries, and each begins with a
// column name, a type ("string", or "float" for ENTID and SORTNO) and a caption.
jsonTable="{\"head\":[\"posts\",\"posts\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"POSTS\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"POSTID\",\"string\",\"POSTID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTCODE\",\"string\",\"岗位编码\",\"false\",\"120\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTSCODE\",\"string\",\"POSTSCODE\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTSNAME\",\"string\",\"POSTSNAME\",\"true\",\"800\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"ROLEID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"POSTDESC\",\"string\",\"POSTDESC\",\"true\",\"2032\",\"254\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STATUS\",\"string\",\"状态\",\"false\",\"8\",\"1\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"ORGID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"NOTE\",\"string\",\"备注\",\"true\",\"240\",\"500\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ENTID\",\"float\",\"企业代码\",\"false\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"float\",\"排序号\",\"false\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLENAME\",\"string\",\"角色名称\",\"false\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DEPTNAME\",\"string\",\"部门名称\",\"true\",\"160\",\"100\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"None\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"false\",\"\",\"false\",\"\",\"false\"]]}";
				    	// The table is built with getPageSize(), which returns 50 because
				    	// setPageSize ran first in initComponent.
				    	DataTableClient table0 = DataTableClient.createNormal(jsonTable,getPageSize());
				    	// Stores the table under "Detail1"; ReplaceDataSet later reads the tables
				    	// registered this way.
				    	setTableNormal("Detail1", table0);
	}

	/**
	 * Each call adds new listeners, so calling it twice would make every handler run twice per
	 * click. initComponent calls it once, after all the widgets exist.
	 */
	public void InitDelegate(){

            // Forwards the tree's ClickNode event, with its TreeInfoEvent unchanged, to
            // treeOrgDeptOnClickNode.
            treeOrgDept.addListener(UxTreeView.ClickNode, new Listener<TreeInfoEvent>() {
                @Override
                public void handleEvent(TreeInfoEvent be) {
                    treeOrgDeptOnClickNode(be);
                }
            });

            // Events.Select fires when the button is clicked, and the listener calls the matching
            // OnButtonClick handler without passing the ButtonEvent. The same pattern repeats for
            // the other three buttons.
            btnDeptQuery.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
                @Override
                public void componentSelected(ButtonEvent ce) {
                    btnDeptQueryOnButtonClick();
                }
            });
            btnDeptReset.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
                @Override
                public void componentSelected(ButtonEvent ce) {
                    btnDeptResetOnButtonClick();
                }
            });
            UxButton1.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
                @Override
                public void componentSelected(ButtonEvent ce) {
                    UxButton1OnButtonClick();
                }
            });
            UxButton2.addListener(Events.Select, new SelectionListener<ButtonEvent>() {
                @Override
                public void componentSelected(ButtonEvent ce) {
                    UxButton2OnButtonClick();
                }
            });
	}

}
