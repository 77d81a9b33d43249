/*
 * Builds the client page for maintaining the congoulangdict dictionary table of module 9903118 on
 * top of DetailForm: a toolbar across the top, a paged grid in the centre and a split edit panel
 * of four text fields at the bottom, all bound to the detail1 data source. Every toolbar button
 * and menu item with a listener passes the same string it stores as functype to the inherited
 * buttonClick; the only two without one, TB1_15 and the copy item, just open menus. initComponent
 * creates all widgets and then calls initNormal, InitTable0, InitDelegate and InitValues in that
 * order, before replacing the data set and fetching all rows when those options are on. The
 * remaining public methods have empty bodies.
 */
package com.calnotor.congou.portal.client.pages.mutilanguage;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.pages.DetailForm;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.MenuEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.menu.Menu;
import com.extjs.gxt.ui.client.widget.menu.MenuItem;
import com.extjs.gxt.ui.client.widget.menu.SeparatorMenuItem;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * 功能: 9903118 多语字典维护
 */
public class DC9903118View extends DetailForm {

	/**
	 * Root of the page layout: a BorderLayout holding the toolbar in the north, the grid in the
	 * centre and the edit panel in the south.
	 */
	protected LayoutContainer contentPanel;
	/**
	 * Grid built from DetailGrid1InitColumns and bound to the same detail1 data source as the four
	 * text fields.
	 */
	protected UxGrid UxGrid1;
	/**
	 * Toolbar placed in the NORTH region, 25 pixels high.
	 */
	protected ToolBar TB1;
	protected Button TB1_15; // 工具按钮:功能
	protected Button TB1_1; // 工具按钮:查找
	protected Button TB1_3; // 工具按钮:新增
	protected Button TB1_4; // 工具按钮:删除
	protected Button TB1_6; // 工具按钮:还原
	protected Button TB1_7; // 工具按钮:取消
	protected Button TB1_9; // 工具按钮:保存
	protected Button TB1_11; // 工具按钮:导出
	protected Button TB1_12; // 工具按钮:打印
	protected Button TB1_14; // 工具按钮:模块编号
	/**
	 * Absolutely positioned panel in the SOUTH region, 126 pixels high with a split bar, holding
	 * the four text fields.
	 */
	protected UxPanel UxPanel1;
	protected UxTextField txtSTRINGLENGTH; //文本宽度 
	protected UxTextField txtMODULEID; //模块号 
	protected UxTextField txtDICTNAME; //文本 
	protected UxTextField txtDICTID; //编号 

	/**
	 * Sets the form properties, builds the layout and widgets, registers them with the base form,
	 * then sets up the table definition and loads data. setModuleID has to run before TB1_14 is
	 * created, because that button's label is read from getModuleID().
	 */
	public void initComponent() {
		// 公共属性设置
		setModuleID("9903118");
		KeyFieldName = "";
		// The page size of 50 is read back in InitTable0 and passed to
		// DataTableClient.createNormal.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("EIMP");
		setOpenRest(true);
		setStartupOpenData(true);
		MasterInitColumns = "";
		// Column list for UxGrid1. Each entry gives a field name, a caption and a width for
		// dictid, dictname, moduleid and stringlength. The widths 160, 240, 160 and 152 equal the
		// fifth entry of the matching rows in the InitTable0 definition.
		DetailGrid1InitColumns = "{columns:[{cn:'dictid',cp:'编号',wd:160,nu:'0'},{cn:'dictname',cp:'文本',wd:240,nu:'2'},{cn:'moduleid',cp:'模块号',wd:160,nu:'1'},{cn:'stringlength',cp:'文本宽度',wd:152,nu:'2'}]}";
		DetailGrid2InitColumns = "";
		DetailGrid3InitColumns = "";
		DetailGrid4InitColumns = "";
		DetailGrid5InitColumns = "";
		DetailGrid6InitColumns = "";
		DetailGrid7InitColumns = "";
		DetailGrid8InitColumns = "";
		DetailGrid9InitColumns = "";
		DetailGrid10InitColumns = "";

	
		// 内容面板
		contentPanel = new LayoutContainer();
		contentPanel.setId("contentPanel");
		contentPanel.setTabIndex(0);
		contentPanel.setScrollMode(Style.Scroll.NONE);
		contentPanel.setLayout(new BorderLayout());
		// contentPanel is added to the form's root panel before its children are built, so every
		// later widget ends up inside the form.
		getRootPanel().add(contentPanel);

		// 名称:UxGrid1
		UxGrid1 = new UxGrid(DetailGrid1InitColumns);
		UxGrid1.setId("UxGrid1");
		// detail1 is the same data source name that the four text fields use.
		UxGrid1.setDataSource("detail1");
		UxGrid1.setShowRowNumber(true);
		UxGrid1.setShowSelector(true);
		// 是否双击打开编辑表格时显示编辑表单
		UxGrid1.setDoubleClickShowEditForm(true);

		// 装载数据后是否自动选中第一行记录
		UxGrid1.setAutoSelectFirstRow(true);
		// 是否可以弹出编辑表格编辑窗口
		UxGrid1.setCanShowEditForm(false);
		UxGrid1.setTabIndex(2);
		
		UxGrid1.setDisableEditStatusColor(false);
		UxGrid1.setEventSelector(false); 
		UxGrid1.setAggregationRow(false); 

		// The grid fills the CENTER region, taking whatever space the 25-pixel toolbar and the
		// 126-pixel edit panel leave.
		BorderLayoutData UxGrid1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxGrid1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(UxGrid1, UxGrid1data);
		// end
	
		// 名称:TB1
		TB1 = new ToolBar();

		// 名称:TB1_15
		TB1_15 = new ToolBarButton("功能", 0);
		TB1_15.setIconStyle("wand");
		TB1_15.setToolTip("扩展功能");
		TB1_15.setData("functype","sysfunc");
		TB1.add(TB1_15);
		Menu menuFunc = new Menu();
		
		// 动态图表
		MenuItem menuItemChart = new MenuItem("图表");
		menuItemChart.setIconStyle("chart_bar");
		menuItemChart.setToolTip("动态图表");
		menuItemChart.setData("functype", "chart");
		// Each menu listener passes buttonClick the same string it stored as functype, so that
		// string is the only link between the item and its action.
		menuItemChart.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("chart");
			}
		});
		menuFunc.add(menuItemChart);
		// addMenuItem registers the item with the base form, separately from adding it to the
		// visible menu.
		addMenuItem(menuItemChart);

		// 分割线
		menuFunc.add(new SeparatorMenuItem());
				
		// 导入
		MenuItem menuItemImport = new MenuItem("导入");
		menuItemImport.setIconStyle("table_go");
		menuItemImport.setToolTip("导入数据");
		menuItemImport.setData("functype", "import");
		menuItemImport.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("import");
			}
		});
		menuFunc.add(menuItemImport);
		addMenuItem(menuItemImport);

		// 分割线
		menuFunc.add(new SeparatorMenuItem());
		
		// 快速录入
		MenuItem menuItemQuickInput = new MenuItem("快速录入");
		menuItemQuickInput.setIconStyle("table_lightning");
		menuItemQuickInput.setToolTip("快速录入");
		menuItemQuickInput.setData("functype", "quickinput");
		menuItemQuickInput.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("quickinput");
			}
		});
		menuFunc.add(menuItemQuickInput);
		addMenuItem(menuItemQuickInput);

		// 快速修改
		MenuItem menuItemQuickModify = new MenuItem("快速修改");
		menuItemQuickModify.setIconStyle("table_pencil");
		menuItemQuickModify.setToolTip("快速修改");
		menuItemQuickModify.setData("functype", "quickmodify");
		menuItemQuickModify.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("quickmodify");
			}
		});
		menuFunc.add(menuItemQuickModify);
		addMenuItem(menuItemQuickModify);
		
		// 分割线
		menuFunc.add(new SeparatorMenuItem());

		// 批量调整
		MenuItem menuItemBatchModify = new MenuItem("批量调整");
		menuItemBatchModify.setIconStyle("table_edit");
		menuItemBatchModify.setToolTip("批量调整数据");
		menuItemBatchModify.setData("functype", "batchmodify");
		menuItemBatchModify.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("batchmodify");
			}
		});
		menuFunc.add(menuItemBatchModify);
		addMenuItem(menuItemBatchModify);

		// 分割线
		menuFunc.add(new SeparatorMenuItem());
				
		// 复制数据
		MenuItem menuItemCopy = new MenuItem("复制数据");
		menuItemCopy.setIconStyle("page_copy");
		menuItemCopy.setToolTip("复制数据");
		menuItemCopy.setData("functype", "copydata");
		// This item has no listener. It only opens menuCopy, set as its submenu further down,
		// whose two items do the copying.
		menuFunc.add(menuItemCopy);
		addMenuItem(menuItemCopy);
				
		// 复制数据/全部数据
		// 1.创建复制子菜单
		Menu menuCopy = new Menu();
		MenuItem menuItemCopyAll = new MenuItem("全部数据");
		menuItemCopyAll.setIconStyle("page_copy");		
		menuItemCopyAll.setToolTip("全部数据");
		menuItemCopyAll.setData("functype", "copyall");		
		menuItemCopyAll.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("copyall");
			}
		});
		menuCopy.add(menuItemCopyAll);
		addMenuItem(menuItemCopyAll);
				
		// 复制数据/所选数据
		MenuItem menuItemCopySelect = new MenuItem("所选数据");
		menuItemCopySelect.setIconStyle("page_copy");				
		menuItemCopySelect.setToolTip("所选数据");
		menuItemCopySelect.setData("functype", "copyselect");
		menuItemCopySelect.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("copyselect");
			}
		});
		menuCopy.add(menuItemCopySelect);
		addMenuItem(menuItemCopySelect);
				
		// 2.将复制菜单绑定到复制菜单项上
		menuItemCopy.setSubMenu(menuCopy);

		// 粘贴数据
		MenuItem menuItemPaste = new MenuItem("粘贴数据");
		menuItemPaste.setIconStyle("paste_plain");
		menuItemPaste.setToolTip("粘贴数据");
		menuItemPaste.setData("functype", "pastedata");
		menuItemPaste.addSelectionListener(new SelectionListener<MenuEvent>() { 
			public void componentSelected(MenuEvent ce) {
				buttonClick("pastedata");
			}
		});
		menuFunc.add(menuItemPaste);
		addMenuItem(menuItemPaste);
				
		// 为功能按钮绑定菜单
		TB1_15.setMenu(menuFunc);

		//分割线
		TB1.add(new SeparatorToolItem()); 

		// 名称:TB1_1
		TB1_1 = new Button("查找");
		TB1_1.setIconStyle("g_rec_src");
		TB1_1.setToolTip("查找记录");
		TB1_1.setData("functype", "filter");
		TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("filter");
			}
		});
		TB1.add(TB1_1);
		
		//分割线
		TB1.add(new SeparatorToolItem());

		// 名称:TB1_3
		TB1_3 = new Button("新增");
		TB1_3.setIconStyle("icon-plus");
		TB1_3.setToolTip("新增记录");
		TB1_3.setData("functype", "addrow");
		TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("addrow");
			}
		});
		TB1.add(TB1_3);

		// 名称:TB1_4
		TB1_4 = new Button("删除");
		TB1_4.setIconStyle("icon-minus");
		TB1_4.setToolTip("删除当前记录");
		TB1_4.setData("functype", "delrow");
		TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("delrow");
			}
		});
		TB1.add(TB1_4);
		
		//分割线
		TB1.add(new SeparatorToolItem());

		// 名称:TB1_6
		TB1_6 = new Button("还原");
		TB1_6.setIconStyle("icon-undo");
		TB1_6.setToolTip("取消当前记录的修改");
		TB1_6.setData("functype", "undo");
		TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("undo");
			}
		});
		TB1.add(TB1_6);

		// 名称:TB1_7
		TB1_7 = new Button("取消");
		TB1_7.setIconStyle("icon-cancel");
		TB1_7.setToolTip("取消全部修改");
		TB1_7.setData("functype", "undoall");
		TB1_7.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("undoall");
			}
		});
		TB1.add(TB1_7);

		//分割线
		TB1.add(new SeparatorToolItem());

		// 名称:TB1_9
		TB1_9 = new Button("保存");
		TB1_9.setIconStyle("icon-save");
		TB1_9.setToolTip("保存所有修改");
		TB1_9.setData("functype", "saveall");
		TB1_9.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("saveall");
			}
		});
		TB1.add(TB1_9);

		//分割线
		TB1.add(new SeparatorToolItem());
				
		// 导出
		TB1_11 = new Button("导出");
		TB1_11.setIconStyle("exp_excel");
		TB1_11.setToolTip("导出数据");
		TB1_11.setData("functype", "export");
		TB1_11.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("export");
			}
		});
		TB1.add(TB1_11);
				
		// 打印
		TB1_12 = new Button("打印");
		TB1_12.setIconStyle("icon-print");
		TB1_12.setToolTip("打印清单");
		TB1_12.setData("functype", "print");
		TB1_12.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("print");
			}
		});
		TB1.add(TB1_12);

		// 填充工具栏
		TB1.add(new FillToolItem()); 

		// 名称:TB1_14
		TB1_14 = new ToolBarButton(getModuleID(), 0);
		TB1_14.setIconStyle("application_form");
		TB1_14.setToolTip("模块编号");
		TB1_14.setData("functype", "moduleid");
		TB1_14.addSelectionListener(new SelectionListener<ButtonEvent>() { 
			public void componentSelected(ButtonEvent ce) {
				buttonClick("moduleid");
			}
		});
		TB1.add(TB1_14);

		// 25 is the height of the NORTH region in pixels.
		BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH, 25);
		TB1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(TB1, TB1data);
		// end
	
		// 名称:UxPanel1
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(1);
		// 设置原始页面宽度，用于调整相对位置和大小
		UxPanel1.setOrgWidth(800);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Style.Scroll.NONE);
		UxPanel1.setBorders(false);
		UxPanel1.setLayout(new AbsoluteLayout());

		// 126-pixel SOUTH region. setSplit lets the user drag the boundary between this panel and
		// the grid.
		BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.SOUTH, 126);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		UxPanel1data.setSplit(true);
		contentPanel.add(UxPanel1, UxPanel1data);

		// 文本宽度:txtSTRINGLENGTH
		txtSTRINGLENGTH = new UxTextField();
		txtSTRINGLENGTH.setId("txtSTRINGLENGTH");
		txtSTRINGLENGTH.setWidth(247);
		txtSTRINGLENGTH.setHeight(21);
		txtSTRINGLENGTH.setFieldName("stringlength");
		txtSTRINGLENGTH.setDataSource("detail1");
		txtSTRINGLENGTH.setCaption("文本宽度");
		txtSTRINGLENGTH.setLabelWidth(70);
		txtSTRINGLENGTH.setValue("");
		txtSTRINGLENGTH.setIsRequire(false);
		txtSTRINGLENGTH.setReadOnly(false);
		txtSTRINGLENGTH.setIsNumber(false);
		txtSTRINGLENGTH.setLabelIsVisible(true);
		txtSTRINGLENGTH.setLabelAlign("left");
		txtSTRINGLENGTH.setLabelFontSize(13);
		txtSTRINGLENGTH.setLabelColor("#000000");
		txtSTRINGLENGTH.setLabelFontBold(false);
		txtSTRINGLENGTH.setEditAlign("left");
		txtSTRINGLENGTH.setEditFontSize(13);
		txtSTRINGLENGTH.setEditColor("#000000");
		txtSTRINGLENGTH.setEditFontBold(false);
		txtSTRINGLENGTH.setInclude(false);
		// Tab indexes 0 to 3 run txtDICTID (10,10), txtDICTNAME (424,10), txtMODULEID (424,69),
		// then txtSTRINGLENGTH (10,69). Tabbing therefore crosses the top row left to right, then
		// the bottom row right to left.
		txtSTRINGLENGTH.setTabIndex(3);
		txtSTRINGLENGTH.setIsPassword(false);
		// Places the field at x 10, y 69 inside UxPanel1: the left column of the second row, 59
		// pixels below the first row.
		UxPanel1.add(txtSTRINGLENGTH, new AbsoluteData(10, 69));

		// 模块号:txtMODULEID
		txtMODULEID = new UxTextField();
		txtMODULEID.setId("txtMODULEID");
		txtMODULEID.setWidth(245);
		txtMODULEID.setHeight(21);
		txtMODULEID.setFieldName("moduleid");
		txtMODULEID.setDataSource("detail1");
		txtMODULEID.setCaption("模块号");
		txtMODULEID.setLabelWidth(70);
		txtMODULEID.setValue("");
		txtMODULEID.setIsRequire(false);
		txtMODULEID.setReadOnly(false);
		txtMODULEID.setIsNumber(false);
		txtMODULEID.setLabelIsVisible(true);
		txtMODULEID.setLabelAlign("left");
		txtMODULEID.setLabelFontSize(13);
		txtMODULEID.setLabelColor("#000000");
		txtMODULEID.setLabelFontBold(false);
		txtMODULEID.setEditAlign("left");
		txtMODULEID.setEditFontSize(13);
		txtMODULEID.setEditColor("#000000");
		txtMODULEID.setEditFontBold(false);
		txtMODULEID.setInclude(false);
		txtMODULEID.setTabIndex(2);
		txtMODULEID.setIsPassword(false);
		UxPanel1.add(txtMODULEID, new AbsoluteData(424, 69));

		// 文本:txtDICTNAME
		txtDICTNAME = new UxTextField();
		txtDICTNAME.setId("txtDICTNAME");
		txtDICTNAME.setWidth(245);
		txtDICTNAME.setHeight(21);
		txtDICTNAME.setFieldName("dictname");
		txtDICTNAME.setDataSource("detail1");
		txtDICTNAME.setCaption("文本");
		txtDICTNAME.setLabelWidth(70);
		txtDICTNAME.setValue("");
		txtDICTNAME.setIsRequire(false);
		txtDICTNAME.setReadOnly(false);
		txtDICTNAME.setIsNumber(false);
		txtDICTNAME.setLabelIsVisible(true);
		txtDICTNAME.setLabelAlign("left");
		txtDICTNAME.setLabelFontSize(13);
		txtDICTNAME.setLabelColor("#000000");
		txtDICTNAME.setLabelFontBold(false);
		txtDICTNAME.setEditAlign("left");
		txtDICTNAME.setEditFontSize(13);
		txtDICTNAME.setEditColor("#000000");
		txtDICTNAME.setEditFontBold(false);
		txtDICTNAME.setInclude(false);
		txtDICTNAME.setTabIndex(1);
		txtDICTNAME.setIsPassword(false);
		UxPanel1.add(txtDICTNAME, new AbsoluteData(424, 10));

		// 编号:txtDICTID
		txtDICTID = new UxTextField();
		txtDICTID.setId("txtDICTID");
		txtDICTID.setWidth(247);
		txtDICTID.setHeight(21);
		txtDICTID.setFieldName("dictid");
		txtDICTID.setDataSource("detail1");
		txtDICTID.setCaption("编号");
		txtDICTID.setLabelWidth(70);
		txtDICTID.setValue("");
		txtDICTID.setIsRequire(false);
		txtDICTID.setReadOnly(false);
		txtDICTID.setIsNumber(false);
		txtDICTID.setLabelIsVisible(true);
		txtDICTID.setLabelAlign("left");
		txtDICTID.setLabelFontSize(13);
		txtDICTID.setLabelColor("#000000");
		txtDICTID.setLabelFontBold(false);
		txtDICTID.setEditAlign("left");
		txtDICTID.setEditFontSize(13);
		txtDICTID.setEditColor("#000000");
		txtDICTID.setEditFontBold(false);
		txtDICTID.setInclude(false);
		txtDICTID.setTabIndex(0);
		txtDICTID.setIsPassword(false);
		UxPanel1.add(txtDICTID, new AbsoluteData(10, 10));

		// 注册控件
			addControl(txtDICTID);
			addControl(txtDICTNAME);
			addControl(txtMODULEID);
			addControl(txtSTRINGLENGTH);
		// end

		// 注册工具按钮
		addButton(TB1_15);
		addButton(TB1_1);
		addButton(TB1_3);
		addButton(TB1_4);
		addButton(TB1_6);
		addButton(TB1_7);
		addButton(TB1_9);
		addButton(TB1_11);
		addButton(TB1_12);
		addButton(TB1_14);

		// 注册表格
		addGrid(UxGrid1);

		// 是否启动时就打开数据
		setStartupOpenData(true);
		// 是否由服务器端解析导入数据
		setServerImport(false);
		// 审核单据后是否显示下一笔单据
		setAfterCheckSheetShowNextSheet(true);
		// 删除主单据后是否显示下一笔单据
		setAfterDeleteSheetShowNextSheet(true);
		// 审核单据后是否自动清空当前单据显示
		setAfterCheckClearCurrentSheet(true);
		
		
		
		//初始化用户自定义扩展属性
		initNormal();
		// 初始化并填充表格数据
		InitTable0();
		// 初始化委托对象
		InitDelegate();
		// 设置界面初始数据
		InitValues();
		// 用表格定义替换数据集
		if(isOpenRest()){
			// InitTable0 has already registered the Detail1 table by this point, and this
			// replacement runs before the startup fetch below.
			ReplaceDataSet(TableList2DataSet());
		}
		
		// 是否启动时就打开数据
		if (isStartupOpenData())
			GetDataSource("all", ""); // 从服务端获取数据
		
	}

	///	<summary>
	///	初始用户自定义扩展属性
	/// </summary>
	public void initNormal() {
	
    }
	///	<summary>
	///	UxGrid1表格一击事件
	///</summary>
	public void UxGrid1OnClickGrid(BaseEvent be) {
	
	}

	///	<summary>
	///	UxGrid1表格翻页事件
	///</summary>
	public void UxGrid1OnChangeGridPage(BaseEvent be) {
	
	}

	///	<summary>
	///	UxGrid1表格数据绑定后事件
	///</summary>
	public void UxGrid1OnAfterBindGridPage(BaseEvent be) {
	
	}

	///	<summary>
	///	UxGrid1表格双击事件
	///</summary>
	public void UxGrid1OnDoubleClickGrid(BaseEvent be) {
	
	}
	
	///	<summary>
	///	UxGrid1表格单元格涂色事件
	///</summary>
	public void UxGrid1OnGetCellColor(SetColorEvent be) {
	
	}
	
	///	<summary>
	///	UxGrid1表格选择框选择事件
	///</summary>
	public void UxGrid1OnRowCheckSelected(CheckedEvent be) {
	
	}
	
	///	<summary>
	///	TB1工具按钮点击事件
	///</summary>
	public void TB1OnToolButtonClick(ButtonEvent be) {
	
	}

	///	<summary>
	///	txtSTRINGLENGTH值改变事件
	///</summary>
	public void txtSTRINGLENGTHOnValueChanged(ValueChangedEvent be) {
	
	}
	///	<summary>
	///	txtMODULEID值改变事件
	///</summary>
	public void txtMODULEIDOnValueChanged(ValueChangedEvent be) {
	
	}
	///	<summary>
	///	txtDICTNAME值改变事件
	///</summary>
	public void txtDICTNAMEOnValueChanged(ValueChangedEvent be) {
	
	}
	///	<summary>
	///	txtDICTID值改变事件
	///</summary>
	public void txtDICTIDOnValueChanged(ValueChangedEvent be) {
	
	}
	
	///    <summary>
	///    初始化表格数据插入表格
    ///</summary>
	String jsonTable;
	/**
	 * Builds the client-side table from a fixed JSON definition and registers it under Detail1.
	 * The body holds one row per column, DICTID, DICTNAME, MODULEID and STRINGLENGTH, each
	 * declared string with its caption. createNormal receives getPageSize(), which is 50 as set in
	 * initComponent.
	 */
	public void InitTable0(){
		
		// Assigned to the instance field jsonTable rather than a local, so the definition stays on
		// the object after the method returns.
		jsonTable = "{\"head\":[\"congoulangdict\",\"congoulangdict\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"CONGOULANGDICT\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"DICTID\",\"string\",\"编号\",\"true\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DICTNAME\",\"string\",\"文本\",\"true\",\"240\",\"30\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"MODULEID\",\"string\",\"模块号\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"STRINGLENGTH\",\"string\",\"文本宽度\",\"true\",\"152\",\"19\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		// The name Detail1 equals the eighth head entry of the JSON, while the widgets refer to
		// the lower-case data source detail1.
		setTableNormal("Detail1",table0);

	}
	
	///    <summary>
	///    TB1点击事件
    ///</summary>
	public void TB1OnToolButtonClick(String funcType){
		
	}	

	///    <summary>
	///    初始化委托对象
	///</summary>
	public void InitDelegate() {
	
	};
	
}
