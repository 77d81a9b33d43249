/*
 * Builds an editing screen for module 9903119 that shows translation entries (language id,
 * original text, translation, version, module, enabled flag, last time) in a grid. A query strip
 * sits above the grid, a toolbar at the top and an edit strip below. initComponent sets the
 * DetailForm options, nests panels in border layouts, places widgets at absolute coordinates and
 * registers each control with the base form. It then runs initNormal, InitTable0, InitDelegate and
 * InitValues in that order before any data call. The grid and the three bottom text fields share
 * the data source name detail1, and each leaf menu item and each toolbar button except the menu
 * host passes a function-type string to the inherited buttonClick.
 */
package com.calnotor.congou.portal.client.pages.mutilanguage;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.pages.DetailForm;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxCheckBox;
import com.calnotor.congou.client.widget.UxDBComboBox;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.client.widget.UxPanel;
import com.calnotor.congou.client.widget.UxTextField;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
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
 * Widget fields have no initializers, so they stay null until initComponent has built them;
 * subclasses and the hook methods below must not touch them earlier.
 */
public class DC9903119View extends DetailForm{

	/**
	 * Root of the layout: TB1 goes to its NORTH region, UxPanel2 (query strip plus grid) to CENTER
	 * and UxPanel1 (edit strip) to SOUTH.
	 */
	protected LayoutContainer contentPanel;
	protected UxPanel UxPanel2;
	protected UxPanel UxPanel4;
	protected UxGrid UxGrid1;
	protected UxPanel UxPanel3;
	protected UxButton UxButton1;
	protected UxCheckBox UxCheckBox1;
	protected UxTextField UxTextField2;
	protected UxTextField UxTextField1;
	protected UxDBComboBox UxDBComboBox1;
	/**
	 * The TB1_ suffixes do not give toolbar order; the buttons are added as 15, 1, 3, 4, 6, 7, 9,
	 * 11, 12, 14, with separators between groups.
	 */
	protected ToolBar TB1;
		protected Button TB1_15;
		protected Button TB1_1;
		protected Button TB1_3;
		protected Button TB1_4;
		protected Button TB1_6;
		protected Button TB1_7;
		protected Button TB1_9;
		protected Button TB1_11;
		protected Button TB1_12;
		protected Button TB1_14;
	protected UxPanel UxPanel1;
	protected UxLabel UxLabel2;
	protected UxLabel UxLabel1;
	protected UxButton UxButton2;
	protected UxTextField txtTRANSLATION;
	protected UxTextField txtDICTNAME;
	protected UxTextField txtLANGUAGEID;

 	/**
 	 * Order matters here: configuration setters first, then widget construction, then registration
 	 * with the base form, then the Init* calls and the optional data loads at the end, which rely
 	 * on everything above being in place.
 	 */
 	public void initComponent()
 	{
   		// Must run before TB1_14 is created, because that button's caption is read back through
   		// getModuleID(), so it reads 9903119.
   		setModuleID("9903119");
   		KeyFieldName = "";
   		// This page size of 50 is read again in InitTable0 and passed to
   		// DataTableClient.createNormal.
   		setPageSize(50);
   		setTabRight(7);
   		setHandleTab(false);
   		IsWizard = false;
   		setLiveGridData(false);
   		setCurrentSystemId("EIMP");

   		// With openRest set to true, the isOpenRest() check at the end of this method leads to the
   		// ReplaceDataSet call.
   		setOpenRest(true);
   		// This true does not last: setStartupOpenData(false) near the end of this method sets the
   		// flag again before it is checked.
   		setStartupOpenData(true);

   		MasterInitColumns = "";
   		
   		// Each column object gives cn (the column name, matching a body row name in InitTable0 in
   		// lower case), cp (caption) and wd (width in the grid); for example languageid has wd 96,
   		// and its body row in InitTable0 carries 96 in the same position. DICTID from the table
   		// definition has no column here.
   		DetailGrid1InitColumns = "{columns:[{cn:'languageid',cp:'语言编号',wd:96,nu:'0'},{cn:'dictname',cp:'原值',wd:240,nu:'0'},{cn:'translation',cp:'翻译值',wd:240,nu:'2'},{cn:'versionid',cp:'版本',wd:160,nu:'1'},{cn:'moduleid',cp:'模块号',wd:160,nu:'0'},{cn:'enable',cp:'是否启用',wd:80,nu:'1'},{cn:'lastdate',cp:'最后时间',wd:240,nu:'0'}]}";
   		
   		// Only grid 1 is defined; the other nine detail-grid column strings are set empty, and
   		// only UxGrid1 is built below.
   		DetailGrid2InitColumns = "";
   		DetailGrid3InitColumns = "";
   		DetailGrid4InitColumns = "";
   		DetailGrid5InitColumns = "";
   		DetailGrid6InitColumns = "";
   		DetailGrid7InitColumns = "";
   		DetailGrid8InitColumns = "";
   		DetailGrid9InitColumns = "";
   		DetailGrid10InitColumns = "";


		// Tab index 0 and no scrolling; the container fills the root panel and the BorderLayout
		// assigns its children to regions by BorderLayoutData.
		contentPanel = new LayoutContainer();
      	contentPanel.setId("contentPanel");
      	contentPanel.setTabIndex(0);
      	contentPanel.setScrollMode(Style.Scroll.NONE);
      	contentPanel.setLayout(new BorderLayout()); 
      	getRootPanel().add(contentPanel); 

		// UxPanel2 fills the CENTER of contentPanel and has its own BorderLayout, so it can hold
		// the query strip in its NORTH and the grid panel in its CENTER.
		UxPanel2 = new UxPanel();
      	UxPanel2.setId("UxPanel2");
      	UxPanel2.setIsQueryPanel(false);
      	UxPanel2.setTabIndex(2);
      	UxPanel2.setOrgWidth(800);
      	UxPanel2.setSubWidgetAutoResize(false);
      	UxPanel2.setScrollMode(Style.Scroll.NONE);
      	UxPanel2.setBorders(false);
			UxPanel2.setLayout(new BorderLayout());
  			BorderLayoutData UxPanel2data = new BorderLayoutData(Style.LayoutRegion.CENTER);
  			UxPanel2data.setMargins(new Margins(0, 0, 0, 0));
			contentPanel.add(UxPanel2 ,UxPanel2data);
 

		// UxPanel4 exists only to hold UxGrid1 in its CENTER, so the grid stretches with the space
		// left under the query strip.
		UxPanel4 = new UxPanel();
      	UxPanel4.setId("UxPanel4");
      	UxPanel4.setIsQueryPanel(false);
      	UxPanel4.setTabIndex(1);
      	UxPanel4.setOrgWidth(800);
      	UxPanel4.setSubWidgetAutoResize(false);
      	UxPanel4.setScrollMode(Style.Scroll.NONE);
      	UxPanel4.setBorders(false);
			UxPanel4.setLayout(new BorderLayout());
  			BorderLayoutData UxPanel4data = new BorderLayoutData(Style.LayoutRegion.CENTER);
  			UxPanel4data.setMargins(new Margins(0, 0, 0, 0));
			UxPanel2.add(UxPanel4 ,UxPanel4data);
 

		// The grid is built from DetailGrid1InitColumns, so that string has to be assigned before
		// this line; changing a column there changes the grid layout.
		UxGrid1 = new UxGrid(DetailGrid1InitColumns);
      	UxGrid1.setId("UxGrid1");
      	// detail1 is the same data source name the three bottom text fields use, which ties those
      	// fields to the grid's records.
      	UxGrid1.setDataSource("detail1");
      	UxGrid1.setShowRowNumber(true);
      	UxGrid1.setShowSelector(true);
      	UxGrid1.setDoubleClickShowEditForm(true);
      	UxGrid1.setAutoSelectFirstRow(true);
      	UxGrid1.setCanShowEditForm(false);
      	UxGrid1.setTabIndex(0);
      	UxGrid1.setDisableEditStatusColor(false);
      	UxGrid1.setEventSelector(false);
      	UxGrid1.setAggregationRow(false);
			BorderLayoutData UxGrid1data = new BorderLayoutData(Style.LayoutRegion.CENTER);
			UxGrid1data.setMargins(new Margins(0, 0, 0, 0));
			UxPanel4.add(UxGrid1, UxGrid1data);
 

		// Query strip: 77 pixels high in UxPanel2's NORTH, with a split bar so the user can resize
		// it, and an AbsoluteLayout so each child sits at the x,y given in its AbsoluteData.
		UxPanel3 = new UxPanel();
      	UxPanel3.setId("UxPanel3");
      	UxPanel3.setIsQueryPanel(false);
      	UxPanel3.setTabIndex(0);
      	UxPanel3.setOrgWidth(800);
      	UxPanel3.setSubWidgetAutoResize(false);
      	UxPanel3.setScrollMode(Style.Scroll.NONE);
      	UxPanel3.setBorders(false);
			UxPanel3.setLayout(new AbsoluteLayout());
  			BorderLayoutData UxPanel3data = new BorderLayoutData(Style.LayoutRegion.NORTH,77);
  			UxPanel3data.setMargins(new Margins(0, 0, 0, 0));
  			UxPanel3data.setSplit(true);
			UxPanel2.add(UxPanel3 ,UxPanel3data);
 

		// The query button sits furthest right in the strip, at x 681 and y 14; its clicks reach
		// UxButton1OnButtonClick through the listener added in InitDelegate.
		UxButton1 = new UxButton();
      	UxButton1.setId("UxButton1");
      	UxButton1.setWidth(85);
      	UxButton1.setHeight(34);
      	UxButton1.setCaption("查询");
      	UxButton1.setToolTip("");
      	UxButton1.setIconCls("");
      	UxButton1.setButtonType("none");
      	UxButton1.setLabelAlign("left");
      	UxButton1.setLabelFontSize(13);
      	UxButton1.setLabelColor("#000000");
      	UxButton1.setLabelFontBold(false);
      	UxButton1.setTabIndex(3);
      	UxButton1.setBindRight(0);
 			UxPanel3.add(UxButton1, new AbsoluteData(681,14));
		// Widgets in the query strip use data source none and an empty field name, so they are
		// plain inputs not bound to a record.
		UxCheckBox1 = new UxCheckBox();
      	UxCheckBox1.setId("UxCheckBox1");
      	UxCheckBox1.setWidth(116);
      	UxCheckBox1.setHeight(19);
      	UxCheckBox1.setFieldName("");
      	UxCheckBox1.setDataSource("none");
      	UxCheckBox1.setCaption("是否可翻译");
      	UxCheckBox1.setIsRequire(false);
      	UxCheckBox1.setReadOnly(false);
      	// The checkbox value is a string: Y when ticked and N when not, rather than a boolean.
      	UxCheckBox1.setTrueValue("Y");
      	UxCheckBox1.setFalseValue("N");
    	UxCheckBox1.setLabelAlign("left");
    	UxCheckBox1.setLabelFontSize(13);
    	UxCheckBox1.setLabelColor("#000000");
    	UxCheckBox1.setLabelFontBold(false);
      	UxCheckBox1.setInclude(false);
      	UxCheckBox1.setTabIndex(3);
      	// Starts ticked, since Y is the true value set above.
      	UxCheckBox1.setValue("Y");
 			UxPanel3.add(UxCheckBox1, new AbsoluteData(574,20));
		// Query widgets are laid out left to right: the combo at x 3 (199 wide, ending at 202),
		// UxTextField1 at 208 (166 wide, ending at 374), this field at 391 (ending at 557), the
		// checkbox at 574.
		UxTextField2 = new UxTextField();
      	UxTextField2.setId("UxTextField2");
      	UxTextField2.setWidth(166);
      	UxTextField2.setHeight(21);
      	UxTextField2.setFieldName("");
      	UxTextField2.setDataSource("none");
      	UxTextField2.setCaption("原始值");
      	UxTextField2.setLabelWidth(70);
      	UxTextField2.setValue("");
      	UxTextField2.setIsRequire(false);
      	UxTextField2.setReadOnly(false);
      	UxTextField2.setIsNumber(false);
      	UxTextField2.setLabelIsVisible(true);
    	UxTextField2.setLabelAlign("left");
    	UxTextField2.setLabelFontSize(13);
    	UxTextField2.setLabelColor("#000000");
    	UxTextField2.setLabelFontBold(false);
	UxTextField2.setEditAlign("left");
    	UxTextField2.setEditFontSize(13);
    	UxTextField2.setEditColor("#000000");
    	UxTextField2.setEditFontBold(false);
      	UxTextField2.setInclude(false);
      	UxTextField2.setTabIndex(2);
      	UxTextField2.setIsPassword(false);
 			UxPanel3.add(UxTextField2, new AbsoluteData(391,20));
		UxTextField1 = new UxTextField();
      	UxTextField1.setId("UxTextField1");
      	UxTextField1.setWidth(166);
      	UxTextField1.setHeight(21);
      	UxTextField1.setFieldName("");
      	UxTextField1.setDataSource("none");
      	UxTextField1.setCaption("模块编号");
      	UxTextField1.setLabelWidth(70);
      	UxTextField1.setValue("");
      	UxTextField1.setIsRequire(false);
      	UxTextField1.setReadOnly(false);
      	UxTextField1.setIsNumber(false);
      	UxTextField1.setLabelIsVisible(true);
    	UxTextField1.setLabelAlign("left");
    	UxTextField1.setLabelFontSize(13);
    	UxTextField1.setLabelColor("#000000");
    	UxTextField1.setLabelFontBold(false);
	UxTextField1.setEditAlign("left");
    	UxTextField1.setEditFontSize(13);
    	UxTextField1.setEditColor("#000000");
    	UxTextField1.setEditFontBold(false);
      	UxTextField1.setInclude(false);
      	UxTextField1.setTabIndex(1);
      	UxTextField1.setIsPassword(false);
 			UxPanel3.add(UxTextField1, new AbsoluteData(208,20));
		// Uneditable and forced to a listed choice, so the user can only pick one of the values
		// the combo receives from the URL set below.
		UxDBComboBox1 = new UxDBComboBox();
      	UxDBComboBox1.setId("UxDBComboBox1");
      	UxDBComboBox1.setWidth(199);
      	UxDBComboBox1.setHeight(22);
      	UxDBComboBox1.setFieldName("");
      	UxDBComboBox1.setDataSource("none");
      	UxDBComboBox1.setCaption("语言类别");
      	UxDBComboBox1.setLabelWidth(70);
      	UxDBComboBox1.setValue("");
      	UxDBComboBox1.setIsRequire(false);
      	UxDBComboBox1.setReadOnly(false);
      	UxDBComboBox1.setLabelIsVisible(true);
    	UxDBComboBox1.setLabelAlign("left");
    	UxDBComboBox1.setLabelFontSize(13);
    	UxDBComboBox1.setLabelColor("#000000");
    	UxDBComboBox1.setLabelFontBold(false);
	UxDBComboBox1.setEditAlign("left");
    	UxDBComboBox1.setEditFontSize(13);
    	UxDBComboBox1.setEditColor("#000000");
    	UxDBComboBox1.setEditFontBold(false);
      	UxDBComboBox1.setAfterLoadSetFirstValue(false);
      	UxDBComboBox1.setInclude(false);
      	UxDBComboBox1.setEditable(false);
      	UxDBComboBox1.setForceSelection(true);
      	UxDBComboBox1.setBindingStore(false);
      	UxDBComboBox1.setTabIndex(0);
      	// The key name and init URL are set here with initRest false; the same URL and post data
      	// are set again after registration, where initRest becomes true.
      	UxDBComboBox1.setKeyName("CONGOULANGUAGETYPE");
      	UxDBComboBox1.setInitValueUrl("com.calnotor.congou.component.language.MultiLanguage.selectLanguageType");
      	UxDBComboBox1.setInitPostData("");
      	UxDBComboBox1.setInitRest(false);
 			UxPanel3.add(UxDBComboBox1, new AbsoluteData(3,20));
 
		// Every action control below stores its action name under the data key functype, and its
		// listener, where it has one, passes the same string to buttonClick.
		TB1 = new ToolBar();
			// This button has no selection listener of its own; its only job is to open menuFunc,
			// attached at the end of the menu block.
			TB1_15 = new ToolBarButton("功能", 0);
TB1_15.setIconStyle("wand");
TB1_15.setToolTip("扩展功能");
TB1_15.setData("functype", "sysfunc");
TB1.add(TB1_15);
// The items in menuFunc are split by separators into groups; each item is also passed to
// addMenuItem so the base form knows about it.
Menu menuFunc = new Menu();
 MenuItem menuItemChart = new MenuItem("图表");
 menuItemChart.setIconStyle("chart_bar");
     menuItemChart.setToolTip("动态图表");
     menuItemChart.setData("functype", "chart");
      	      	         // The listener calls through DC9903119View.this so that buttonClick is
      	      	         // dispatched on the actual object, including any subclass override.
      	      	         menuItemChart.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("chart");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemChart);addMenuItem(menuItemChart);
	menuFunc.add(new SeparatorMenuItem());	      	   	     
 MenuItem menuItemImport = new MenuItem("导入");
 menuItemImport.setIconStyle("table_go");
     menuItemImport.setToolTip("导入数据");
     menuItemImport.setData("functype", "import");
      	      	         menuItemImport.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("import");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemImport);addMenuItem(menuItemImport);
	menuFunc.add(new SeparatorMenuItem());	      	   	     
 MenuItem menuItemQuickInput = new MenuItem("快速录入");
 menuItemQuickInput.setIconStyle("table_lightning");
     menuItemQuickInput.setToolTip("快速录入");
     menuItemQuickInput.setData("functype", "quickinput");
      	      	         menuItemQuickInput.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("quickinput");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemQuickInput);addMenuItem(menuItemQuickInput);
		 MenuItem menuItemQuickModify = new MenuItem("快速修改");
 menuItemQuickModify.setIconStyle("table_pencil");
     menuItemQuickModify.setToolTip("快速修改");
     menuItemQuickModify.setData("functype", "quickmodify");
      	      	         menuItemQuickModify.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("quickmodify");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemQuickModify);addMenuItem(menuItemQuickModify);
	menuFunc.add(new SeparatorMenuItem());	      	   	     
 MenuItem menuItemBatchModify = new MenuItem("批量调整");
 menuItemBatchModify.setIconStyle("table_edit");
     menuItemBatchModify.setToolTip("批量调整数据");
     menuItemBatchModify.setData("functype", "batchmodify");
      	      	         menuItemBatchModify.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("batchmodify");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemBatchModify);addMenuItem(menuItemBatchModify);
	menuFunc.add(new SeparatorMenuItem());	      	   	     
 // This item gets no listener; choosing it only opens the menuCopy submenu, whose two items carry
 // the actions copyall and copyselect.
 MenuItem menuItemCopy = new MenuItem("复制数据");
 menuItemCopy.setIconStyle("page_copy");
     menuItemCopy.setToolTip("复制数据");
     menuItemCopy.setData("functype", "copydata");
      	      	    menuFunc.add(menuItemCopy);addMenuItem(menuItemCopy);
   Menu menuCopy = new Menu();
  MenuItem menuItemCopyAll = new MenuItem("全部数据");
 menuItemCopyAll.setIconStyle("page_copy");
     menuItemCopyAll.setToolTip("全部数据");
     menuItemCopyAll.setData("functype", "copyall");
      	      	         menuItemCopyAll.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("copyall");
	      	   	        		}
	      	   	     
	    });
 menuCopy.add(menuItemCopyAll);addMenuItem(menuItemCopyAll);
	 MenuItem menuItemCopySelect = new MenuItem("所选数据");
 menuItemCopySelect.setIconStyle("page_copy");
     menuItemCopySelect.setToolTip("所选数据");
     menuItemCopySelect.setData("functype", "copyselect");
      	      	         menuItemCopySelect.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("copyselect");
	      	   	        		}
	      	   	     
	    });
 menuCopy.add(menuItemCopySelect);addMenuItem(menuItemCopySelect);
			// Attaching the submenu turns menuItemCopy into a cascade entry; both submenu items
			// were already registered with addMenuItem above.
			menuItemCopy.setSubMenu(menuCopy);
 MenuItem menuItemPaste = new MenuItem("粘贴数据");
 menuItemPaste.setIconStyle("paste_plain");
     menuItemPaste.setToolTip("粘贴数据");
     menuItemPaste.setData("functype", "pastedata");
      	      	         menuItemPaste.addSelectionListener(new SelectionListener<MenuEvent>() {
	      	   	        		public void componentSelected(MenuEvent ce)
					{
						DC9903119View.this.buttonClick("pastedata");
	      	   	        		}
	      	   	     
	    });
 menuFunc.add(menuItemPaste);addMenuItem(menuItemPaste);
TB1_15.setMenu(menuFunc);
// A separator is added first, then the find button is created on the same line; the button joins
// the toolbar only at the TB1.add call further down.
TB1.add(new SeparatorToolItem());			TB1_1 = new Button("查找");
TB1_1.setIconStyle("g_rec_src");
TB1_1.setToolTip("查找记录");
TB1_1.setData("functype", "filter");
	      	      	         TB1_1.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("filter");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_1);
TB1.add(new SeparatorToolItem());			TB1_3 = new Button("新增");
TB1_3.setIconStyle("icon-plus");
TB1_3.setToolTip("新增记录");
TB1_3.setData("functype", "addrow");
	      	      	         TB1_3.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("addrow");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_3);
			TB1_4 = new Button("删除");
TB1_4.setIconStyle("icon-minus");
TB1_4.setToolTip("删除当前记录");
TB1_4.setData("functype", "delrow");
	      	      	         TB1_4.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("delrow");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_4);
TB1.add(new SeparatorToolItem());			TB1_6 = new Button("还原");
TB1_6.setIconStyle("icon-undo");
TB1_6.setToolTip("取消当前记录的修改");
TB1_6.setData("functype", "undo");
	      	      	         TB1_6.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("undo");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_6);
			TB1_7 = new Button("取消");
TB1_7.setIconStyle("icon-cancel");
TB1_7.setToolTip("取消全部修改");
TB1_7.setData("functype", "undoall");
	      	      	         TB1_7.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("undoall");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_7);
TB1.add(new SeparatorToolItem());			TB1_9 = new Button("保存");
TB1_9.setIconStyle("icon-save");
TB1_9.setToolTip("保存所有修改");
TB1_9.setData("functype", "saveall");
	      	      	         TB1_9.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("saveall");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_9);
TB1.add(new SeparatorToolItem());			TB1_11 = new Button("导出");
TB1_11.setIconStyle("exp_excel");
TB1_11.setToolTip("导出数据");
TB1_11.setData("functype", "export");
	      	      	         TB1_11.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("export");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_11);
			TB1_12 = new Button("打印");
TB1_12.setIconStyle("icon-print");
TB1_12.setToolTip("打印清单");
TB1_12.setData("functype", "print");
	      	      	         TB1_12.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("print");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_12);
// FillToolItem takes up the free toolbar width, so the module-id button after it is pushed to the
// right end of the toolbar.
TB1.add(new FillToolItem());			TB1_14 = new ToolBarButton(getModuleID(), 0);
TB1_14.setIconStyle("application_form");
TB1_14.setToolTip("模块编号");
TB1_14.setData("functype", "moduleid");
	      	      	         TB1_14.addSelectionListener(new SelectionListener<ButtonEvent>() {
	      	   	        		public void componentSelected(ButtonEvent ce)
					{
						DC9903119View.this.buttonClick("moduleid");
	      	   	        		}
	      	   	        	
	    });
TB1.add(TB1_14);

			// The toolbar is the NORTH region of contentPanel, 25 pixels high, with no split bar,
			// so users cannot resize it.
			BorderLayoutData TB1data = new BorderLayoutData(Style.LayoutRegion.NORTH,25);
			TB1data.setMargins(new Margins(0,0,0,0));
			contentPanel.add(TB1, TB1data);

		// Edit strip: 120 pixels high in contentPanel's SOUTH region with a split bar, laid out by
		// absolute coordinates like the query strip.
		UxPanel1 = new UxPanel();
      	UxPanel1.setId("UxPanel1");
      	UxPanel1.setIsQueryPanel(false);
      	UxPanel1.setTabIndex(1);
      	UxPanel1.setOrgWidth(800);
      	UxPanel1.setSubWidgetAutoResize(false);
      	UxPanel1.setScrollMode(Style.Scroll.NONE);
      	UxPanel1.setBorders(false);
			UxPanel1.setLayout(new AbsoluteLayout());
  			BorderLayoutData UxPanel1data = new BorderLayoutData(Style.LayoutRegion.SOUTH,120);
  			UxPanel1data.setMargins(new Margins(0, 0, 0, 0));
  			UxPanel1data.setSplit(true);
			contentPanel.add(UxPanel1 ,UxPanel1data);
 

		// Starts with the caption 0 in bold 16-point type, placed at x 114 just right of UxLabel1,
		// which runs from x 10 to 108 on the same row, y 73.
		UxLabel2 = new UxLabel();
      	UxLabel2.setId("UxLabel2");
      	UxLabel2.setWidth(101);
      	UxLabel2.setHeight(21);
      	UxLabel2.setFieldName("");
      	UxLabel2.setDataSource("none");
      	UxLabel2.setCaption("0");
    	UxLabel2.setLabelAlign("left");
    	UxLabel2.setLabelFontSize(16);
    	UxLabel2.setLabelColor("#000000");
    	UxLabel2.setLabelFontBold(true);
      	UxLabel2.setTabIndex(9);
      	UxLabel2.setBorders(false);
 			UxPanel1.add(UxLabel2, new AbsoluteData(114,73));
		UxLabel1 = new UxLabel();
      	UxLabel1.setId("UxLabel1");
      	UxLabel1.setWidth(98);
      	UxLabel1.setHeight(21);
      	UxLabel1.setFieldName("");
      	UxLabel1.setDataSource("none");
      	UxLabel1.setCaption("当前相同词条数");
    	UxLabel1.setLabelAlign("left");
    	UxLabel1.setLabelFontSize(13);
    	UxLabel1.setLabelColor("#000000");
    	UxLabel1.setLabelFontBold(false);
      	UxLabel1.setTabIndex(8);
      	UxLabel1.setBorders(false);
 			UxPanel1.add(UxLabel1, new AbsoluteData(10,73));
		// UxButton2 sits at the right of the edit strip at x 665 and y 63, and its clicks reach
		// UxButton2OnButtonClick through InitDelegate.
		UxButton2 = new UxButton();
      	UxButton2.setId("UxButton2");
      	UxButton2.setWidth(101);
      	UxButton2.setHeight(31);
      	UxButton2.setCaption("翻译相同词条");
      	UxButton2.setToolTip("");
      	UxButton2.setIconCls("");
      	UxButton2.setButtonType("none");
      	UxButton2.setLabelAlign("left");
      	UxButton2.setLabelFontSize(13);
      	UxButton2.setLabelColor("#000000");
      	UxButton2.setLabelFontBold(false);
      	UxButton2.setTabIndex(7);
      	UxButton2.setBindRight(0);
 			UxPanel1.add(UxButton2, new AbsoluteData(665,63));
		// Unlike the query widgets, the three fields here name a field (translation, dictname,
		// languageid) and the detail1 data source, matching grid column names, so they are bound
		// to record values.
		txtTRANSLATION = new UxTextField();
      	txtTRANSLATION.setId("txtTRANSLATION");
      	txtTRANSLATION.setWidth(514);
      	txtTRANSLATION.setHeight(21);
      	txtTRANSLATION.setFieldName("translation");
      	txtTRANSLATION.setDataSource("detail1");
      	txtTRANSLATION.setCaption("翻译值");
      	txtTRANSLATION.setLabelWidth(70);
      	txtTRANSLATION.setValue("");
      	txtTRANSLATION.setIsRequire(false);
      	txtTRANSLATION.setReadOnly(false);
      	txtTRANSLATION.setIsNumber(false);
      	txtTRANSLATION.setLabelIsVisible(true);
    	txtTRANSLATION.setLabelAlign("left");
    	txtTRANSLATION.setLabelFontSize(13);
    	txtTRANSLATION.setLabelColor("#000000");
    	txtTRANSLATION.setLabelFontBold(false);
	txtTRANSLATION.setEditAlign("left");
    	txtTRANSLATION.setEditFontSize(13);
    	txtTRANSLATION.setEditColor("#000000");
    	txtTRANSLATION.setEditFontBold(false);
      	txtTRANSLATION.setInclude(false);
      	txtTRANSLATION.setTabIndex(2);
      	txtTRANSLATION.setIsPassword(false);
 			UxPanel1.add(txtTRANSLATION, new AbsoluteData(10,46));
		txtDICTNAME = new UxTextField();
      	txtDICTNAME.setId("txtDICTNAME");
      	txtDICTNAME.setWidth(174);
      	txtDICTNAME.setHeight(21);
      	txtDICTNAME.setFieldName("dictname");
      	txtDICTNAME.setDataSource("detail1");
      	txtDICTNAME.setCaption("原值");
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
 			UxPanel1.add(txtDICTNAME, new AbsoluteData(350,13));
		txtLANGUAGEID = new UxTextField();
      	txtLANGUAGEID.setId("txtLANGUAGEID");
      	txtLANGUAGEID.setWidth(174);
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
      	txtLANGUAGEID.setTabIndex(0);
      	txtLANGUAGEID.setIsPassword(false);
 			UxPanel1.add(txtLANGUAGEID, new AbsoluteData(10,13));
	// Registration with the base form follows construction; each control must exist before it is
	// passed to addControl, addUxButton, addButton or addGrid, or a null would be registered.
	addControl(txtLANGUAGEID);
	addControl(txtDICTNAME);
	addControl(txtTRANSLATION);
	addUxButton(UxButton2);
	addControl(UxLabel1);
	addControl(UxLabel2);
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
			// Reapplies the combo settings with initRest now true, overriding the false set during
			// construction; the URL and post data are the same values as before.
			UxDBComboBox1.setInitRest(true);
	UxDBComboBox1.setInitValueUrl("com.calnotor.congou.component.language.MultiLanguage.selectLanguageType");
UxDBComboBox1.setInitPostData("");		
addControl(UxDBComboBox1);
	addControl(UxTextField1);
	addControl(UxTextField2);
	addControl(UxCheckBox1);
	addUxButton(UxButton1);
	addGrid(UxGrid1);
		// Final value of the startup flag; the isStartupOpenData() check at the end of the method
		// is the first read after this, so this false replaces the true set at the top.
		setStartupOpenData(false);
setServerImport(false);
setAfterCheckSheetShowNextSheet(true);
setAfterDeleteSheetShowNextSheet(true);
setAfterCheckClearCurrentSheet(true);

      	// initNormal runs after all widgets are built and registered, so an override can adjust
      	// any of them before the table and listeners are set up.
      	initNormal();

		// InitTable0 registers the Detail1 table with setTableNormal before the data-set calls
		// below, and InitDelegate needs UxButton1, UxButton2 and UxGrid1 to be non-null.
		InitTable0();
		InitDelegate();
		InitValues();
  		// Taken when openRest is on, which the setOpenRest(true) at the top arranges.
  		if (isOpenRest()) ReplaceDataSet(TableList2DataSet());
  		// GetDataSource is called with all and an empty string only when the startup flag is on at
  		// this point.
  		if (isStartupOpenData()) GetDataSource("all","");

      }

    /**
     * Hook with no body here, called from initComponent between widget registration and
     * InitTable0.
     */
    public void initNormal() {}

    /**
     * Grid event hooks; in the shown code only UxGrid1OnClickGrid is wired, through the ClickGrid
     * listener added in InitDelegate.
     */
    public  void UxGrid1OnClickGrid(BaseEvent be)    {}
    public  void UxGrid1OnChangeGridPage(BaseEvent be)    {}
    public  void UxGrid1OnAfterBindGridPage(BaseEvent be)    {}
    public  void UxGrid1OnDoubleClickGrid(BaseEvent be)    {}
    public  void UxGrid1OnGetCellColor(SetColorEvent be)    {}
    public  void UxGrid1OnRowCheckSelected(CheckedEvent be)    {}

    /**
     * Runs when UxButton1 fires Events.Select, through the listener added in InitDelegate.
     */
    public  void UxButton1OnButtonClick()    {}

    public  void UxCheckBox1OnValueChanged(ValueChangedEvent be)    {}

    public  void UxTextField2OnValueChanged(ValueChangedEvent be)    {}

    public  void UxTextField1OnValueChanged(ValueChangedEvent be)    {}

    public  void UxDBComboBox1OnValueChanged(ValueChangedEvent be)    {}

    /**
     * Takes a ButtonEvent; a separate overload below takes a function-type string, so an override
     * must match the exact parameter type it means to replace.
     */
    public  void TB1OnToolButtonClick(ButtonEvent be)    {}

    public  void UxLabel2OnValueChanged(ValueChangedEvent be)    {}

    public  void UxLabel1OnValueChanged(ValueChangedEvent be)    {}

    /**
     * Runs when UxButton2 fires Events.Select, through the listener added in InitDelegate.
     */
    public  void UxButton2OnButtonClick()    {}

    public  void txtTRANSLATIONOnValueChanged(ValueChangedEvent be)    {}

    public  void txtDICTNAMEOnValueChanged(ValueChangedEvent be)    {}

    public  void txtLANGUAGEIDOnValueChanged(ValueChangedEvent be)    {}
      
    /**
     * Holds the JSON definition of the Detail1 table; it is package-private and filled only when
     * InitTable0 runs.
     */
    String jsonTable;
	/**
	 * Builds a DataTableClient from the JSON text with the form's page size and registers it under
	 * the name Detail1, the table name the head array also carries.
	 */
	public void InitTable0()
     	{
		// head describes the table and body has one array per column, each with 28 entries in a
		// fixed order, for eight columns from LANGUAGEID to LASTDATE. In ENABLE's row the Java
		// text \\\"Y\\\" becomes \"Y\" in the string, so JSON reads that entry as the text
		// ["Y","N"]. The closing '}' is a char, and string concatenation appends it as the final
		// brace.
		jsonTable = "{\"head\":[\"congoulangdictitem\",\"congoulangdictitem\",\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"CONGOULANGDICTITEM\",\"false\",\"true\",\"true\",\"false\",\"\",\"\",\"true\",\"true\"],"+"\"body\":[[\"LANGUAGEID\",\"string\",\"语言编号\",\"false\",\"96\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"DICTNAME\",\"string\",\"原值\",\"true\",\"240\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"TRANSLATION\",\"string\",\"翻译值\",\"true\",\"240\",\"255\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"DICTID\",\"string\",\"编号\",\"false\",\"160\",\"20\",\"true\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"VERSIONID\",\"string\",\"版本\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"MODULEID\",\"string\",\"模块号\",\"true\",\"160\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"ENABLE\",\"string\",\"是否启用\",\"false\",\"80\",\"10\",\"false\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"CheckBox\",\"[\\\"Y\\\",\\\"N\\\"]\",\"checkbox\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"+"[\"LASTDATE\",\"string\",\"最后时间\",\"true\",\"240\",\"255\",\"true\",\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]"+'}';
    		// getPageSize() returns the 50 set at the start of initComponent, so the table is
    		// created with that page size.
    		DataTableClient table0 = DataTableClient.createNormal(jsonTable, getPageSize());
		setTableNormal("Detail1", table0);
	}

      /**
       * String overload of the toolbar hook; it has no body in this class.
       */
      public void TB1OnToolButtonClick(String funcType) {}

    /**
     * Wires three widget events to the hook methods; because each call goes through
     * DC9903119View.this, a subclass that overrides a hook receives the event.
     */
    public void InitDelegate()      {
        UxButton2.addListener(Events.Select, new SelectionListener<ButtonEvent>(){
           public void componentSelected(ButtonEvent ce) {
                            DC9903119View.this.UxButton2OnButtonClick();
           }
        });
        UxButton1.addListener(Events.Select, new SelectionListener<ButtonEvent>(){
           public void componentSelected(ButtonEvent ce) {
                            DC9903119View.this.UxButton1OnButtonClick();
           }
        });
         // Uses the UxGrid.ClickGrid event type rather than a GXT Events constant, and passes the
         // BaseEvent on to UxGrid1OnClickGrid unchanged.
         UxGrid1.addListener(UxGrid.ClickGrid, new Listener<BaseEvent>() {
				public void handleEvent(BaseEvent be) {
			        DC9903119View.this.UxGrid1OnClickGrid(be);
				}
			});
      }
      
}
