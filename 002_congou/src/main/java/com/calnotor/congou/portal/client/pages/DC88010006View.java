/*
 * Builds the client side of the 部门组织树 page. The page has a department tree below a query bar with
 * code and name fields and 查询/重置 buttons, plus a bottom bar with 选中 and 关闭 buttons. initComponent
 * sets the page options, lays out and registers the widgets, then calls initNormal, InitTable0,
 * InitDelegate and InitValues in that order. After those it may replace the data set and load
 * data. InitTable0 defines the Detail1 table of department rows, and InitDelegate sends button
 * selections and tree double-clicks to the On... hook methods, which are empty in this class.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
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

/**
*
*Module  :  部门组织树View
*/
public class DC88010006View  extends  ModulePageBase {
	
	/**
	 * Outer container added to the root panel; its BorderLayout holds UxPanel2 in the centre and
	 * the button bar UxPanel1 in the south.
	 */
	protected LayoutContainer contentPanel;
	/**
	 * Centre region of contentPanel, itself a BorderLayout that stacks the query bar (north) above
	 * the department tree (centre).
	 */
	protected UxPanel UxPanel2;	
	/**
	 * Query bar with an absolute layout, so its four widgets are placed by pixel coordinates
	 * rather than flowing.
	 */
	protected UxPanel UxPanel13;	
	
	protected UxButton btnDeptReset;
	protected UxButton btnDeptQuery;
	protected UxTextField txtQueryDeptName;
	protected UxTextField txtQueryDeptCode;
	protected UxTreeView deptTree;	
	protected UxPanel UxPanel1;	
	protected UxButton UxButton2;
	protected UxButton UxButton1;
	/**
	 * Holds the table definition JSON last built by InitTable0.
	 */
	String jsonTable;

	public void initComponent(){
		setModuleID("88010006");		
		// With no key field and no master columns, Detail1 is the only table this page defines
		// columns for.
		KeyFieldName="";
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("MDM");
		setOpenRest(true);
		setStartupOpenData(true);
		MasterInitColumns="";
		// Nine grid columns in the same order as the body rows of InitTable0, with matching
		// widths: 160 for the five ORGDEPT/PORGDEPT columns and orgid, 800 for spath, 80 for
		// treelevel and sortno. The first five use their field names as captions and the last four
		// use Chinese labels.
		DetailGrid1InitColumns="{columns:[{cn:'orgdeptid',cp:'ORGDEPTID',wd:160,nu:'0'},{cn:'orgdeptname',cp:'ORGDEPTNAME',wd:160,nu:'0'},{cn:'porgdeptid',cp:'PORGDEPTID',wd:160,nu:'0'},{cn:'orgdepttype',cp:'ORGDEPTTYPE',wd:160,nu:'0'},{cn:'orgdeptcode',cp:'ORGDEPTCODE',wd:160,nu:'0'},{cn:'spath',cp:'查询路经',wd:800,nu:'2'},{cn:'treelevel',cp:'层级',wd:80,nu:'2'},{cn:'orgid',cp:'组织代码',wd:160,nu:'2'},{cn:'sortno',cp:'排序号',wd:80,nu:'2'}]}";
		DetailGrid2InitColumns="";
		DetailGrid3InitColumns="";
		DetailGrid4InitColumns="";
		DetailGrid5InitColumns="";
		DetailGrid6InitColumns="";
		DetailGrid7InitColumns="";
		DetailGrid8InitColumns="";
		DetailGrid9InitColumns="";
		DetailGrid10InitColumns="";
		
		contentPanel=new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		
		// No scrolling on the outer container; the border regions are expected to fit the page.
		contentPanel.setScrollMode(Style.Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		getRootPanel().add(contentPanel);
		
		UxPanel2=new UxPanel();
		UxPanel2.setId("UxPanel2");	
		UxPanel2.setIsQueryPanel(false);
		UxPanel2.setTabIndex(4);
		UxPanel2.setOrgWidth(507);
		UxPanel2.setSubWidgetAutoResize(false);
		UxPanel2.setScrollMode(Style.Scroll.NONE);
		UxPanel2.setBorders( false );
		UxPanel2.setLayout(new BorderLayout());				
		// The centre region takes whatever space the 40 px south bar leaves.
		BorderLayoutData UxPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxPanel2data.setMargins(new Margins(0, 0, 0, 0));		
		
		contentPanel.add(UxPanel2,UxPanel2data);
		
		
		UxPanel13=new UxPanel();
		UxPanel13.setId("UxPanel13");	
		UxPanel13.setIsQueryPanel(false);
		UxPanel13.setTabIndex(4);
		UxPanel13.setOrgWidth(507);
		UxPanel13.setSubWidgetAutoResize(false);
		UxPanel13.setScrollMode(Style.Scroll.NONE);
		UxPanel13.setBorders( true);
		UxPanel13.setLayout(new AbsoluteLayout());				
		// The query bar is fixed at 41 px high in the north region, and split lets the user drag
		// its boundary with the tree.
		BorderLayoutData UxPanel13data = new BorderLayoutData(Style.LayoutRegion.NORTH,41);
		UxPanel13data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel13data.setSplit(true);	
		
		UxPanel2.add(UxPanel13,UxPanel13data);
		
		
		
		btnDeptReset=new UxButton();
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
		
		
		// Query bar positions at y 9 or 10, left to right: code field at x 3 (width 194, ends at
		// 197), name field at 205 (ends 399), 查询 at 405 (width 47, ends 452), 重置 at 457 (ends
		// 504). Everything fits within the 507 px set by setOrgWidth.
		UxPanel13.add(btnDeptReset, new AbsoluteData(457,9));
		
		btnDeptQuery=new UxButton();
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
		// Tab indices 0 to 3 follow the left-to-right order in the bar: code, name, 查询, 重置.
		btnDeptQuery.setTabIndex(2);
		btnDeptQuery.setBindRight(0);
		
		
		UxPanel13.add(btnDeptQuery, new AbsoluteData(405,9));
		
		txtQueryDeptName=new UxTextField();
		txtQueryDeptName.setId("txtQueryDeptName");
		txtQueryDeptName.setWidth(194);
		txtQueryDeptName.setHeight(24);
		txtQueryDeptName.setFieldName("");			
		txtQueryDeptName.setDataSource("none");
		txtQueryDeptName.setCaption("部门名称：");
		txtQueryDeptName.setLabelWidth(70);
		txtQueryDeptName.setValue( "" );
		txtQueryDeptName.setIsRequire(false);
		txtQueryDeptName.setReadOnly(false);
		txtQueryDeptName.setIsNumber( false );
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
		
		UxPanel13.add(txtQueryDeptName, new AbsoluteData(205,9));
		
		txtQueryDeptCode=new UxTextField();
		txtQueryDeptCode.setId("txtQueryDeptCode");
		txtQueryDeptCode.setWidth(194);
		txtQueryDeptCode.setHeight(24);
		txtQueryDeptCode.setFieldName("");			
		txtQueryDeptCode.setDataSource("none");
		txtQueryDeptCode.setCaption("部门编码：");
		txtQueryDeptCode.setLabelWidth(70);
		txtQueryDeptCode.setValue( "" );
		txtQueryDeptCode.setIsRequire(false);
		txtQueryDeptCode.setReadOnly(false);
		txtQueryDeptCode.setIsNumber( false );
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
		
		// The tree is added directly to UxPanel2's centre region, under the query bar. Its init
		// URL, post data and key name are empty and init rest is off.
		deptTree=new UxTreeView(false);
		deptTree.setId("deptTree");
		deptTree.setShowCheckBox(false);
		deptTree.setRootName("");
		// Full expand opens every level when nodes are shown, and setDblClkExpand(true) makes a
		// double-click expand a node.
		deptTree.setFullExpand( true );
		deptTree.setOnlyLeafShowCheckBox(false);
		deptTree.setTabIndex(2);
		deptTree.setInitValueUrl("");
		deptTree.setInitPostData("");
		deptTree.setKeyName("");
		deptTree.setDblClkExpand(true);
		
		deptTree.setInitRest(false);
		BorderLayoutData deptTreedata = new BorderLayoutData(Style.LayoutRegion.CENTER);
		deptTreedata.setMargins(new Margins(0, 0, 0, 0));		
		
		UxPanel2.add( deptTree,deptTreedata );
		
		
		UxPanel1=new UxPanel();
		UxPanel1.setId("UxPanel1");	
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(3);
		UxPanel1.setOrgWidth(507);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Style.Scroll.NONE);
		UxPanel1.setBorders( false );
		UxPanel1.setLayout(new AbsoluteLayout());				
		// Button bar fixed at 40 px in the south region of the outer container, outside UxPanel2,
		// so it stays below both the query bar and the tree.
		BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.SOUTH,40);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1data.setSplit(true);	
		
		contentPanel.add(UxPanel1,UxPanel1data);
		
		
		
		UxButton2=new UxButton();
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
		
		
		// 关闭 sits at x 424 and 选中 at x 338, each 80 px wide. That leaves 6 px between them (418 to
		// 424), and the right edge ends at 504, within the 507 px width.
		UxPanel1.add(UxButton2, new AbsoluteData(424,6));
		
		UxButton1=new UxButton();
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
		
		
		UxPanel1.add(UxButton1, new AbsoluteData(338,6));
		
		// Registers the two bar buttons, the tree, both query fields and both query buttons with
		// the page base after they are built.
		addUxButton(UxButton1);
		addUxButton(UxButton2);
		addControl(deptTree);
		addControl(txtQueryDeptCode);
		addControl(txtQueryDeptName);
		addUxButton(btnDeptQuery);
		addUxButton(btnDeptReset);
		
		// This false replaces the true set earlier, so the GetDataSource call at the end runs only
		// if one of the init calls in between sets it back.
		setStartupOpenData(false);
		setServerImport(false);
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);		
		setAfterCheckClearCurrentSheet(true);
		// Order matters: the service map comes first, then the Detail1 table is registered, then
		// the listeners are attached, and only then InitValues runs.
		initNormal();		
		InitTable0();		
		InitDelegate();
		InitValues();		
		// Grid layout is set up only when REST is enabled for this page and the global
		// open-grid-layout switch is on.
		if (isOpenRest() && PublicDefine.getOpenGridLayout()) {
		initGridLayout();
		}
		if (isOpenRest()) {
		// Runs after InitTable0, so the Detail1 table is already registered when the table list is
		// turned into the data set.
		ReplaceDataSet(TableList2DataSet());
		}
		
		if (isStartupOpenData()) {
			// Loads data for all tables with an empty condition.
			GetDataSource("all", "");
		}
		
	}
	
	
	
	/**
	 * Empty here, so this class registers no service mappings of its own.
	 */
	public void initNormal() {
	
	}
	/**
	 * Empty hook; InitDelegate calls it when 重置 is selected.
	 */
	public void btnDeptResetOnButtonClick(){
	
	}
	/**
	 * No listener in InitDelegate calls this hook.
	 */
	public void btnDeptResetOnValueChanged(ValueChangedEvent e){
	
	}
	/**
	 * Empty hook; InitDelegate calls it when 查询 is selected.
	 */
	public void btnDeptQueryOnButtonClick(){
	
	}
	public void btnDeptQueryOnValueChanged(ValueChangedEvent e){
	
	}
	/**
	 * The query fields get no listener in InitDelegate, so these value hooks are not reached from
	 * this class.
	 */
	public void txtQueryDeptNameOnValueChanged(ValueChangedEvent be) {
	
	}	
	public void txtQueryDeptCodeOnValueChanged(ValueChangedEvent be) {
	
	}	
	/**
	 * No listener in InitDelegate calls this hook.
	 */
	public void deptTreeOnClickNode(TreeInfoEvent be){
	
	}
	/**
	 * Empty hook; it is the only tree event InitDelegate attaches.
	 */
	public void deptTreeOnDoubleClickNode(TreeInfoEvent be){
	
	}
	/**
	 * The tree is built with check boxes off, and no listener here calls the check, value or load
	 * hooks.
	 */
	public void deptTreeOnAfterNodeChecked(TreeInfoEvent be){
	
	}
	public void deptTreeOnAfterNodeUnChecked(TreeInfoEvent be){
	
	}
	public void deptTreeOnValueChanged(ValueChangedEvent be){
	
	}
	public void deptTreeOnAfterLoadTree(TreeInfoEvent be){
	
	}
	/**
	 * Empty hook; InitDelegate calls it when 关闭 is selected.
	 */
	public void UxButton2OnButtonClick(){
	
	}
	public void UxButton2OnValueChanged(ValueChangedEvent e){
	
	}
	/**
	 * Empty hook; InitDelegate calls it when 选中 is selected.
	 */
	public void UxButton1OnButtonClick(){
	
	}
	public void UxButton1OnValueChanged(ValueChangedEvent e){
	
	}
	
	public void InitTable0() {
		// head names the department table and the Detail1/ORGDEPTTREE binding. Each body row
		// describes one field: name, type, caption, then width (160, 800 or 80) and further
		// settings. Seven fields are string, TREELEVEL is float and SORTNO is int.
		jsonTable = "{\"head\":[\"department\",\"department\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"ORGDEPTTREE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"ORGDEPTID\",\"string\",\"ORGDEPTID\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTNAME\",\"string\",\"ORGDEPTNAME\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"PORGDEPTID\",\"string\",\"PORGDEPTID\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTTYPE\",\"string\",\"ORGDEPTTYPE\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGDEPTCODE\",\"string\",\"ORGDEPTCODE\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SPATH\",\"string\",\"查询路经\",\"true\",\"800\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"TREELEVEL\",\"float\",\"层级\",\"true\",\"80\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ORGID\",\"string\",\"组织代码\",\"true\",\"160\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"SORTNO\",\"int\",\"排序号\",\"true\",\"80\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"0\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// The table pages by getPageSize(), the 50 set in initComponent, since InitTable0 runs
		// after that call.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		// Registered under Detail1, the same name as the grid whose columns are given in
		// DetailGrid1InitColumns.
		setTableNormal("Detail1", table0);
	}
			
	/**
	 * Attaches five listeners: Select on the four buttons and DoubleClickNode on the tree. Each
	 * listener only forwards to its hook, so the behaviour lives in those methods.
	 */
	public void InitDelegate() {		
		UxButton1.addListener(Events.Select,new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				UxButton1OnButtonClick();
			}
		});
		
		UxButton2.addListener(Events.Select,new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				UxButton2OnButtonClick();
			}
		});
		
		// Unlike the buttons, the tree event passes its TreeInfoEvent on to the hook.
		deptTree.addListener(UxTreeView.DoubleClickNode, new Listener<TreeInfoEvent>() {
			public void handleEvent(TreeInfoEvent be) {
				deptTreeOnDoubleClickNode(be);
			}
		});
		
		btnDeptQuery.addListener(Events.Select,new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnDeptQueryOnButtonClick();
			}
		});
		
		btnDeptReset.addListener(Events.Select,new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				btnDeptResetOnButtonClick();
			}
		});
		
	}
}
