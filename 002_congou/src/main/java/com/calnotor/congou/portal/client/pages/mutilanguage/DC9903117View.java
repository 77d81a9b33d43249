/*
 * Builds the client form of module 9903117, a grid of language records above a panel for editing
 * the current row. initComponent first sets the form's module settings and column definitions,
 * then builds a border-layout content panel with the toolbar in the north, the grid in the center
 * and the text-field panel in the south. The grid and the three fields all use the data source
 * "detail1". After every widget is registered, it runs initNormal, InitTable0, InitDelegate and
 * InitValues in that order, then may replace the data set and request all data. Each toolbar
 * button forwards its own functype string to buttonClick.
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
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

/**
 * 功能: 9903117 多语语种维护 — the languages the dictionary is translated into (table
 * CONGOULANGUAGETYPE, the list the translation page 9903119 offers as 语言类别): a grid of the
 * languages, the toolbar of the form's built-in commands and the edit fields of the current row.
 */
public class DC9903117View extends DetailForm {

	/**
	 * Sole child of the root panel; its BorderLayout holds the toolbar, the grid and the edit
	 * panel as three regions.
	 */
	protected LayoutContainer contentPanel;
	protected UxGrid UxGrid1;
	protected ToolBar TB1;
	/**
	 * The numbers after TB1_ follow item positions on the toolbar, counting separators and the
	 * fill item: 2, 5, 8 and 10 are separators and 13 is the fill, so the buttons are 1, 3, 4, 6,
	 * 7, 9, 11, 12 and 14.
	 */
	protected Button TB1_1; // 工具按钮:查找
	protected Button TB1_3; // 工具按钮:新增
	protected Button TB1_4; // 工具按钮:删除
	protected Button TB1_6; // 工具按钮:还原
	protected Button TB1_7; // 工具按钮:取消
	protected Button TB1_9; // 工具按钮:保存
	protected Button TB1_11; // 工具按钮:导出
	protected Button TB1_12; // 工具按钮:打印
	protected Button TB1_14; // 工具按钮:模块编号
	protected UxPanel UxPanel1;
	/**
	 * The three fields are bound by field names languageid, languagename and description, the same
	 * names the grid columns use as cn.
	 */
	protected UxTextField txtLANGUAGEID; //语言编号
	protected UxTextField txtLANGUAGENAME; //语言名称
	protected UxTextField txtDESCRIPTION; //说明

	/**
	 * Order matters here: settings and column strings are assigned before the widgets that read
	 * them are built, and widgets are registered before the init calls at the end.
	 */
	public void initComponent() {
		// 公共属性设置
		setModuleID("9903117");
		KeyFieldName = "";
		// InitTable0 reads this value through getPageSize(), so the Detail1 table is created with
		// pages of 50 rows; this call has to run before InitTable0.
		setPageSize(50);
		setTabRight(7);
		setHandleTab(false);
		IsWizard = false;
		setLiveGridData(false);
		setCurrentSystemId("EIMP");
		// Checked through isOpenRest() at the end of this method; with true,
		// ReplaceDataSet(TableList2DataSet()) runs after the tables are defined.
		setOpenRest(true);
		// Gates the closing GetDataSource("all", "") call, which asks for all rows once the form
		// is set up.
		setStartupOpenData(true);
		MasterInitColumns = "";
		// Only the first detail grid gets column definitions. UxGrid1 takes this string in its
		// constructor, so it must be assigned before the grid is built. The three widths, 160, 240
		// and 320, add up to 720 px of data columns.
		DetailGrid1InitColumns = "{columns:[{cn:'languageid',cp:'语言编号',wd:160,nu:'0'},{cn:'languagename',cp:'语言名称',wd:240,nu:'2'},{cn:'description',cp:'说明',wd:320,nu:'2'}]}";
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
		getRootPanel().add(contentPanel);

		// 名称:UxGrid1
		UxGrid1 = new UxGrid(DetailGrid1InitColumns);
		UxGrid1.setId("UxGrid1");
		// Same data source name as the three text fields, so the grid and the edit panel work on
		// the same rows.
		UxGrid1.setDataSource("detail1");
		UxGrid1.setShowRowNumber(true);
		UxGrid1.setShowSelector(true);
		UxGrid1.setDoubleClickShowEditForm(true);
		UxGrid1.setAutoSelectFirstRow(true);
		UxGrid1.setCanShowEditForm(false);
		UxGrid1.setTabIndex(2);
		UxGrid1.setDisableEditStatusColor(false);
		UxGrid1.setEventSelector(false);
		UxGrid1.setAggregationRow(false);
		// The center region takes whatever space the 25 px north toolbar and the 100 px south
		// panel leave.
		BorderLayoutData UxGrid1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
		UxGrid1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(UxGrid1, UxGrid1data);

		// 名称:TB1
		TB1 = new ToolBar();

		// 名称:TB1_1
		TB1_1 = new Button("查找");
		TB1_1.setIconStyle("g_rec_src");
		TB1_1.setToolTip("查找记录");
		// The functype stored on the button and the string the listener passes to buttonClick are
		// the same value. When a button is added or changed, keep the two in step.
		TB1_1.setData("functype", "filter");
		TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				buttonClick("filter");
			}
		});
		TB1.add(TB1_1);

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

		TB1.add(new SeparatorToolItem());

		// 名称:TB1_11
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

		// 名称:TB1_12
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

		// North region fixed at 25 px high, enough for one row of toolbar buttons.
		BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH, 25);
		TB1data.setMargins(new Margins(0, 0, 0, 0));
		contentPanel.add(TB1, TB1data);

		// 名称:UxPanel1
		UxPanel1 = new UxPanel();
		UxPanel1.setId("UxPanel1");
		UxPanel1.setIsQueryPanel(false);
		UxPanel1.setTabIndex(1);
		// The field positions below are laid out within this 800 px width.
		UxPanel1.setOrgWidth(800);
		UxPanel1.setSubWidgetAutoResize(false);
		UxPanel1.setScrollMode(Style.Scroll.NONE);
		UxPanel1.setBorders(false);
		// With AbsoluteLayout each field is placed at the pixel coordinates given by its
		// AbsoluteData, so nothing reflows when the panel is resized.
		UxPanel1.setLayout(new AbsoluteLayout());
		BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.SOUTH, 100);
		UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
		// With split set, GXT lets the user drag the border between the grid and this 100 px
		// panel.
		UxPanel1data.setSplit(true);
		contentPanel.add(UxPanel1, UxPanel1data);

		// 语言编号:txtLANGUAGEID
		txtLANGUAGEID = new UxTextField();
		txtLANGUAGEID.setId("txtLANGUAGEID");
		txtLANGUAGEID.setWidth(247);
		txtLANGUAGEID.setHeight(21);
		txtLANGUAGEID.setFieldName("languageid");
		txtLANGUAGEID.setDataSource("detail1");
		txtLANGUAGEID.setCaption("语言编号");
		txtLANGUAGEID.setLabelWidth(70);
		txtLANGUAGEID.setValue("");
		txtLANGUAGEID.setIsRequire(false);
		txtLANGUAGEID.setReadOnly(false);
		txtLANGUAGEID.setIsNumber(false);
		txtLANGUAGEID.setLabelIsVisible(true);
		txtLANGUAGEID.setLabelAlign("left");
		txtLANGUAGEID.setLabelFontSize(13);
		txtLANGUAGEID.setLabelColor("#000000");
		txtLANGUAGEID.setLabelFontBold(false);
		txtLANGUAGEID.setEditAlign("left");
		txtLANGUAGEID.setEditFontSize(13);
		txtLANGUAGEID.setEditColor("#000000");
		txtLANGUAGEID.setEditFontBold(false);
		txtLANGUAGEID.setInclude(false);
		// These tab indices count within UxPanel1: 0 for the id, 1 for the name, 2 for the
		// description.
		txtLANGUAGEID.setTabIndex(0);
		txtLANGUAGEID.setIsPassword(false);
		UxPanel1.add(txtLANGUAGEID, new AbsoluteData(10, 10));

		// 语言名称:txtLANGUAGENAME
		txtLANGUAGENAME = new UxTextField();
		txtLANGUAGENAME.setId("txtLANGUAGENAME");
		txtLANGUAGENAME.setWidth(245);
		txtLANGUAGENAME.setHeight(21);
		txtLANGUAGENAME.setFieldName("languagename");
		txtLANGUAGENAME.setDataSource("detail1");
		txtLANGUAGENAME.setCaption("语言名称");
		txtLANGUAGENAME.setLabelWidth(70);
		txtLANGUAGENAME.setValue("");
		txtLANGUAGENAME.setIsRequire(false);
		txtLANGUAGENAME.setReadOnly(false);
		txtLANGUAGENAME.setIsNumber(false);
		txtLANGUAGENAME.setLabelIsVisible(true);
		txtLANGUAGENAME.setLabelAlign("left");
		txtLANGUAGENAME.setLabelFontSize(13);
		txtLANGUAGENAME.setLabelColor("#000000");
		txtLANGUAGENAME.setLabelFontBold(false);
		txtLANGUAGENAME.setEditAlign("left");
		txtLANGUAGENAME.setEditFontSize(13);
		txtLANGUAGENAME.setEditColor("#000000");
		txtLANGUAGENAME.setEditFontBold(false);
		txtLANGUAGENAME.setInclude(false);
		txtLANGUAGENAME.setTabIndex(1);
		txtLANGUAGENAME.setIsPassword(false);
		// Placed on the same row as the id field. 424 + 245 = 669 px is where this field's right
		// edge lands.
		UxPanel1.add(txtLANGUAGENAME, new AbsoluteData(424, 10));

		// 说明:txtDESCRIPTION
		txtDESCRIPTION = new UxTextField();
		txtDESCRIPTION.setId("txtDESCRIPTION");
		txtDESCRIPTION.setWidth(659);
		txtDESCRIPTION.setHeight(21);
		txtDESCRIPTION.setFieldName("description");
		txtDESCRIPTION.setDataSource("detail1");
		txtDESCRIPTION.setCaption("说明");
		txtDESCRIPTION.setLabelWidth(70);
		txtDESCRIPTION.setValue("");
		txtDESCRIPTION.setIsRequire(false);
		txtDESCRIPTION.setReadOnly(false);
		txtDESCRIPTION.setIsNumber(false);
		txtDESCRIPTION.setLabelIsVisible(true);
		txtDESCRIPTION.setLabelAlign("left");
		txtDESCRIPTION.setLabelFontSize(13);
		txtDESCRIPTION.setLabelColor("#000000");
		txtDESCRIPTION.setLabelFontBold(false);
		txtDESCRIPTION.setEditAlign("left");
		txtDESCRIPTION.setEditFontSize(13);
		txtDESCRIPTION.setEditColor("#000000");
		txtDESCRIPTION.setEditFontBold(false);
		txtDESCRIPTION.setInclude(false);
		txtDESCRIPTION.setTabIndex(2);
		txtDESCRIPTION.setIsPassword(false);
		// Second row, 40 px below the first. It starts at x 10 and is 659 px wide, so it ends at
		// 669 px and lines up with the right edge of the name field above it.
		UxPanel1.add(txtDESCRIPTION, new AbsoluteData(10, 50));

		// 注册控件
		addControl(txtLANGUAGEID);
		addControl(txtLANGUAGENAME);
		addControl(txtDESCRIPTION);

		// 注册工具按钮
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
		setServerImport(false);
		setAfterCheckSheetShowNextSheet(true);
		setAfterDeleteSheetShowNextSheet(true);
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
		if (isOpenRest())
			ReplaceDataSet(TableList2DataSet());
		// 是否启动时就打开数据
		if (isStartupOpenData())
			GetDataSource("all", "");
	}

	/**
	 * 初始用户自定义扩展属性 (DC9903117 maps the command keys here).
	 */
	public void initNormal() {
	}

	/**
	 * The event methods from here to TB1OnToolButtonClick are named after the widget and the
	 * event, and each has an empty body. As written, these events add no behaviour in this form.
	 */
	public void UxGrid1OnClickGrid(BaseEvent be) {
	}

	public void UxGrid1OnChangeGridPage(BaseEvent be) {
	}

	public void UxGrid1OnAfterBindGridPage(BaseEvent be) {
	}

	public void UxGrid1OnDoubleClickGrid(BaseEvent be) {
	}

	public void UxGrid1OnGetCellColor(SetColorEvent be) {
	}

	public void UxGrid1OnRowCheckSelected(CheckedEvent be) {
	}

	public void txtLANGUAGEIDOnValueChanged(ValueChangedEvent be) {
	}

	public void txtLANGUAGENAMEOnValueChanged(ValueChangedEvent be) {
	}

	public void txtDESCRIPTIONOnValueChanged(ValueChangedEvent be) {
	}

	public void TB1OnToolButtonClick(String funcType) {
	}

	/**
	 * Holds the table definition string that InitTable0 assigns. It stays on the form after the
	 * table is created from it.
	 */
	String jsonTable;

	/**
	 * Defines the Detail1 table (KeyName CONGOULANGUAGETYPE): LANGUAGEID (key), LANGUAGENAME and
	 * DESCRIPTION.
	 */
	public void InitTable0() {
		// The body has one array per column: LANGUAGEID, LANGUAGENAME and DESCRIPTION, with widths
		// 160, 240 and 320, the same as the grid columns in DetailGrid1InitColumns. Change both
		// strings together when a column is added or resized.
		jsonTable = "{\"head\":[\"congoulanguagetype\",\"congoulanguagetype\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"CONGOULANGUAGETYPE\",\"false\",\"false\",\"false\",\"false\",\"\",\"\",\"false\",\"true\"],\"body\":[[\"LANGUAGEID\",\"string\",\"语言编号\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"true\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"LANGUAGENAME\",\"string\",\"语言名称\",\"false\",\"240\",\"50\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"DESCRIPTION\",\"string\",\"说明\",\"true\",\"320\",\"100\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
		// Paged with getPageSize(), which is 50 here because setPageSize(50) ran earlier in
		// initComponent.
		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		// Stored under "Detail1", the same table name the head array carries.
		setTableNormal("Detail1", table0);
	}

	/**
	 * 初始化委托对象: the toolbar buttons call buttonClick directly, so nothing more to wire.
	 */
	public void InitDelegate() {
	}
}
