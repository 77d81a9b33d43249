/*
 * Builds an Ext GWT (GXT) page for pairing users with posts. It has a post tree on the left, a
 * checkbox user tree in the middle beside two action buttons, a grid of user-post rows on the
 * right, and a save/close bar along the bottom. initComponent sets the inherited page options,
 * then creates and nests every widget and registers it with ModulePageBase. It then calls
 * InitTable0 to describe the Detail1 table, InitDelegate to route button and tree events to the
 * handler methods, and InitValues. InitDelegate dereferences the widget fields, so it has to run
 * after initComponent assigns them.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.CheckedEvent;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.SetColorEvent;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.widget.UxButton;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxPanel;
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

public class DC88010002View extends ModulePageBase
{
    /**
     * Outermost container and the only widget added straight to the root panel; UxPanel1 fills its
     * center and UxPanel2 takes a 40-pixel south strip.
     */
    protected LayoutContainer contentPanel;
    /**
     * Center of contentPanel; its org width of 887 equals the 200-wide west post panel
     * (UxContentPanel1) plus UxPanel3's 687.
     */
    protected UxPanel UxPanel1;
    /**
     * Center of UxPanel1; its 687 equals the 384-wide east grid panel (UxContentPanel3) plus
     * UxPanel4's 303.
     */
    protected UxPanel UxPanel3;
    /**
     * Center of UxPanel3 with an AbsoluteLayout, so the user tree panel and the two action buttons
     * inside it sit at fixed x/y coordinates rather than flowing.
     */
    protected UxPanel UxPanel4;
    protected UxButton  btnDelete;
    protected UxContentPanel UxContentPanel2;
    protected UxTreeView  userTree;
    protected UxButton  UxButton3;
    protected UxContentPanel UxContentPanel3;
    protected UxGrid UxGrid1;
    protected UxContentPanel UxContentPanel1;
    protected UxTreeView  postTree;
    protected UxPanel UxPanel2;
    protected UxButton  UxButton2;
    protected UxButton  UxButton1;
    
    /**
     * JSON description of the Detail1 table; it is assigned only in InitTable0, which passes it to
     * DataTableClient.createNormal.
     */
    String jsonTable;
    /**
     * The steps run in a fixed order: page options, then widgets, then registration with the base
     * class, then the table, listeners and values, and last the two data-loading checks, which
     * read flags set earlier in this same method.
     */
    public void initComponent()
    {
        // The module id repeats the digits in the class name.
        setModuleID("88010002");
        KeyFieldName="";
        // The page size of 50 is read back through getPageSize() in InitTable0 when the Detail1
        // table is created.
        setPageSize(50);
        setTabRight(7);
        setHandleTab(false);
        IsWizard=false;
        setLiveGridData(false);
        setCurrentSystemId("BUSINESS");
        
        setOpenRest(true);
        // Set again to false further down, after the widgets are built and before
        // isStartupOpenData() is checked at the end of this method.
        setStartupOpenData(true);
        
        // Only DetailGrid1InitColumns gets a column list; the master and grids 2 to 10 get empty
        // strings. Its three columns, deptname, username and postname at width 120 each, line up
        // with the DEPTNAME, USERNAME and POSTNAME fields in the InitTable0 JSON, which carry the
        // same captions.
        MasterInitColumns="";
        //设定列的显示信息
        DetailGrid1InitColumns="{columns:[{cn:'deptname',cp:'所属部门',wd:120,nu:'0'},"
+"{cn:'username',cp:'用户名称',wd:120,nu:'0'},"
+"{cn:'postname',cp:'岗位名称',wd:120,nu:'0'}]}";
        DetailGrid2InitColumns="";
        DetailGrid3InitColumns="";
        DetailGrid4InitColumns="";
        DetailGrid5InitColumns="";
        DetailGrid6InitColumns="";
        DetailGrid7InitColumns="";
        DetailGrid8InitColumns="";
        DetailGrid9InitColumns="";
        DetailGrid10InitColumns="";
        //初始化参数控件
        contentPanel = new LayoutContainer();
        contentPanel.setId("contentPanel");
        contentPanel.setTabIndex(0);
        contentPanel.setScrollMode(Scroll.NONE);
        contentPanel.setLayout(new BorderLayout());
        // Every widget built below hangs off contentPanel, so removing or replacing it detaches
        // the whole page content.
        this.getRootPanel().add(contentPanel);
        	
	
		UxPanel1 = new UxPanel();
        UxPanel1.setId("UxPanel1");
        UxPanel1.setIsQueryPanel(false);
        UxPanel1.setTabIndex(2);
        UxPanel1.setOrgWidth(887);
        UxPanel1.setSubWidgetAutoResize(false);
        
        UxPanel1.setScrollMode(Scroll.NONE);
        UxPanel1.setBorders(false);
        UxPanel1.setLayout(new BorderLayout());
        BorderLayoutData  UxPanel1data=new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel1data.setMargins(new Margins(0,0,0,0));
        contentPanel.add(UxPanel1,UxPanel1data);
		
		UxPanel3 = new UxPanel();
        UxPanel3.setId("UxPanel3");
        UxPanel3.setIsQueryPanel(false);
        UxPanel3.setTabIndex(1);
        UxPanel3.setOrgWidth(687);
        UxPanel3.setSubWidgetAutoResize(false);
        
        UxPanel3.setScrollMode(Scroll.NONE);
        UxPanel3.setBorders(false);
        UxPanel3.setLayout(new BorderLayout());
        BorderLayoutData  UxPanel3data=new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel3data.setMargins(new Margins(0,0,0,0));
        UxPanel1.add(UxPanel3,UxPanel3data);
		
		UxPanel4 = new UxPanel();
        UxPanel4.setId("UxPanel4");
        UxPanel4.setIsQueryPanel(false);
        UxPanel4.setTabIndex(3);
        UxPanel4.setOrgWidth(303);
        UxPanel4.setSubWidgetAutoResize(false);
        
        UxPanel4.setScrollMode(Scroll.NONE);
        UxPanel4.setBorders(false);
        UxPanel4.setLayout(new AbsoluteLayout());
        BorderLayoutData  UxPanel4data=new BorderLayoutData(LayoutRegion.CENTER);
        UxPanel4data.setMargins(new Margins(0,0,0,0));
        UxPanel3.add(UxPanel4,UxPanel4data);
		
		btnDelete=new UxButton();
        btnDelete.setId("btnDelete");
        btnDelete.setWidth(80);
        btnDelete.setHeight(30);
        btnDelete.setCaption("删除岗位");
        
        btnDelete.setToolTip("");
        btnDelete.setIconCls("");
        btnDelete.setButtonType("none");
        
        btnDelete.setLabelAlign("left");
        btnDelete.setLabelFontSize(13);
        btnDelete.setLabelColor("#000000");
        btnDelete.setLabelFontBold(false);
        
        btnDelete.setTabIndex(2);
        btnDelete.setBindRight(0);
                    
            
        // x 217 leaves a 7-pixel gap after the user tree panel, which spans x 10 to 210; at 80
        // wide the button ends at 297, inside UxPanel4's org width of 303. At y 247 it sits 29
        // pixels below UxButton3, which covers y 188 to 218.
        UxPanel4.add(btnDelete,new AbsoluteData(217,247));
		
		UxContentPanel2 = new UxContentPanel();
        UxContentPanel2.setId("UxContentPanel2");
        UxContentPanel2.setWidth(200);
        UxContentPanel2.setHeight(430);
        UxContentPanel2.setHeading("人员");
        UxContentPanel2.setIsQueryPanel(false);
        UxContentPanel2.setTabIndex(0);
        UxContentPanel2.setOrgWidth(200);
        UxContentPanel2.setHeaderVisible(true);
        
        UxContentPanel2.setScrollMode(Scroll.NONE);
        UxContentPanel2.setBorders(false);
        UxContentPanel2.setCollapsible(false);
        UxContentPanel2.setLayout(new BorderLayout());
        // Fixed 200 by 430 box at x 10, y 0; its BorderLayout lets userTree fill the whole box
        // through the CENTER region.
        UxPanel4.add(UxContentPanel2,new AbsoluteData(10,0));
		
		// Shows checkboxes on every node, parent nodes included, because OnlyLeafShowCheckBox is
		// false.
		userTree=new UxTreeView(false);
		userTree.setId("userTree");
		userTree.setShowCheckBox(true);
		userTree.setRootName("部门用户");
		userTree.setFullExpand(true);
		userTree.setOnlyLeafShowCheckBox(false);
		userTree.setTabIndex(1);
		userTree.setInitValueUrl("");
		userTree.setInitPostData("");
		userTree.setKeyName("");
		userTree.setDblClkExpand(true);
		userTree.setInitRest(false);
		BorderLayoutData userTreedata=new BorderLayoutData(LayoutRegion.CENTER);
		userTreedata.setMargins(new Margins(0,0,0,0));
		UxContentPanel2.add(userTree,userTreedata);
		
		UxButton3=new UxButton();
        UxButton3.setId("UxButton3");
        UxButton3.setWidth(80);
        UxButton3.setHeight(30);
        UxButton3.setCaption("指定岗位");
        
        UxButton3.setToolTip("");
        UxButton3.setIconCls("");
        UxButton3.setButtonType("none");
        
        UxButton3.setLabelAlign("left");
        UxButton3.setLabelFontSize(13);
        UxButton3.setLabelColor("#000000");
        UxButton3.setLabelFontBold(false);
        
        UxButton3.setTabIndex(1);
        UxButton3.setBindRight(0);
                    
            
        // Its caption reads "assign post"; InitDelegate routes its Select event to
        // UxButton3OnButtonClick.
        UxPanel4.add(UxButton3,new AbsoluteData(217,188));
		
		UxContentPanel3 = new UxContentPanel();
        UxContentPanel3.setId("UxContentPanel3");
        UxContentPanel3.setHeading("待保存的人员岗位");
        UxContentPanel3.setIsQueryPanel(false);
        UxContentPanel3.setTabIndex(2);
        UxContentPanel3.setOrgWidth(384);
        UxContentPanel3.setHeaderVisible(true);
        
        UxContentPanel3.setScrollMode(Scroll.NONE);
        UxContentPanel3.setBorders(false);
        UxContentPanel3.setCollapsible(false);
        UxContentPanel3.setLayout(new BorderLayout());
        // East region 384 wide with a split bar, so the user can drag the boundary with UxPanel4,
        // which as the center takes whatever width is left.
        BorderLayoutData  UxContentPanel3data=new BorderLayoutData(LayoutRegion.EAST,384);
        UxContentPanel3data.setMargins(new Margins(0,0,0,0));
        UxContentPanel3data.setSplit(true);
        UxPanel3.add(UxContentPanel3,UxContentPanel3data);
		
		// The grid is built from DetailGrid1InitColumns, so that string must be assigned before
		// this line; an empty string here would give a grid without the three columns.
		UxGrid1=new UxGrid(DetailGrid1InitColumns);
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
		BorderLayoutData UxGrid1data=new BorderLayoutData(LayoutRegion.CENTER);
		UxGrid1data.setMargins(new Margins(0,0,0,0));
		UxContentPanel3.add(UxGrid1,UxGrid1data);
		
		UxContentPanel1 = new UxContentPanel();
        UxContentPanel1.setId("UxContentPanel1");
        UxContentPanel1.setHeading("岗位");
        UxContentPanel1.setIsQueryPanel(false);
        UxContentPanel1.setTabIndex(0);
        UxContentPanel1.setOrgWidth(200);
        UxContentPanel1.setHeaderVisible(true);
        
        UxContentPanel1.setScrollMode(Scroll.NONE);
        UxContentPanel1.setBorders(false);
        UxContentPanel1.setCollapsible(false);
        UxContentPanel1.setLayout(new BorderLayout());
        // West region 200 wide with a split bar, holding postTree.
        BorderLayoutData  UxContentPanel1data=new BorderLayoutData(LayoutRegion.WEST,200);
        UxContentPanel1data.setMargins(new Margins(0,0,0,0));
        UxContentPanel1data.setSplit(true);
        UxPanel1.add(UxContentPanel1,UxContentPanel1data);
		
		postTree=new UxTreeView(false);
		postTree.setId("postTree");
		// Unlike userTree, this tree shows no checkboxes, and InitDelegate wires only its
		// ClickNode event.
		postTree.setShowCheckBox(false);
		postTree.setRootName("部门岗位");
		postTree.setFullExpand(true);
		postTree.setOnlyLeafShowCheckBox(false);
		postTree.setTabIndex(1);
		postTree.setInitValueUrl("");
		postTree.setInitPostData("");
		postTree.setKeyName("");
		postTree.setDblClkExpand(true);
		postTree.setInitRest(false);
		BorderLayoutData postTreedata=new BorderLayoutData(LayoutRegion.CENTER);
		postTreedata.setMargins(new Margins(0,0,0,0));
		UxContentPanel1.add(postTree,postTreedata);
		
		UxPanel2 = new UxPanel();
        UxPanel2.setId("UxPanel2");
        UxPanel2.setIsQueryPanel(false);
        UxPanel2.setTabIndex(1);
        UxPanel2.setOrgWidth(887);
        UxPanel2.setSubWidgetAutoResize(false);
        
        UxPanel2.setScrollMode(Scroll.NONE);
        UxPanel2.setBorders(false);
        UxPanel2.setLayout(new AbsoluteLayout());
        // South strip 40 high; the 30-high buttons placed at y 6 end at 36, leaving 4 pixels below
        // them.
        BorderLayoutData  UxPanel2data=new BorderLayoutData(LayoutRegion.SOUTH,40);
        UxPanel2data.setMargins(new Margins(0,0,0,0));
        UxPanel2data.setSplit(true);
        contentPanel.add(UxPanel2,UxPanel2data);
		
		UxButton2=new UxButton();
        UxButton2.setId("UxButton2");
        UxButton2.setWidth(80);
        UxButton2.setHeight(30);
        UxButton2.setCaption("保存");
        
        UxButton2.setToolTip("");
        UxButton2.setIconCls("");
        UxButton2.setButtonType("none");
        
        UxButton2.setLabelAlign("left");
        UxButton2.setLabelFontSize(13);
        UxButton2.setLabelColor("#000000");
        UxButton2.setLabelFontBold(false);
        
        UxButton2.setTabIndex(1);
        UxButton2.setBindRight(0);
                    
            
        // The save button spans x 718 to 798; the close button at 804 leaves a 6-pixel gap and
        // ends at 884, within the 887 org width.
        UxPanel2.add(UxButton2,new AbsoluteData(718,6));
		
		UxButton1=new UxButton();
        UxButton1.setId("UxButton1");
        UxButton1.setWidth(80);
        UxButton1.setHeight(30);
        UxButton1.setCaption("关闭");
        
        UxButton1.setToolTip("");
        UxButton1.setIconCls("");
        UxButton1.setButtonType("none");
        
        UxButton1.setLabelAlign("left");
        UxButton1.setLabelFontSize(13);
        UxButton1.setLabelColor("#000000");
        UxButton1.setLabelFontBold(false);
        
        UxButton1.setTabIndex(0);
        UxButton1.setBindRight(0);
                    
            
        UxPanel2.add(UxButton1,new AbsoluteData(804,6));
		
        // Hands the widgets to the ModulePageBase base class: buttons through addUxButton, the
        // grid through addGrid and both trees through addControl.
        this.addUxButton(UxButton1);
		this.addUxButton(UxButton2);
		this.addControl(postTree);
		this.addGrid(UxGrid1);
		this.addUxButton(UxButton3);
		this.addControl(userTree);
		this.addUxButton(btnDelete);
        // This false, not the true set near the top, is the value in place when
        // isStartupOpenData() is checked below.
        setStartupOpenData(false);
        setServerImport(false);
        setAfterCheckSheetShowNextSheet(true);
        setAfterDeleteSheetShowNextSheet(true);
        setAfterCheckClearCurrentSheet(true);
        
        initNormal();
            
        // InitTable0 registers Detail1 before the isOpenRest branch calls TableList2DataSet.
        // InitDelegate runs only now because it dereferences button and tree fields that stay null
        // until the lines above assign them.
        InitTable0();
        //初始化按钮事件
        InitDelegate();
        //默认值
        InitValues();
                
        if(isOpenRest())
        {
            // Guarded by the flag passed to setOpenRest(true) at the top of this method.
            ReplaceDataSet(TableList2DataSet());
        }
     
        if(isStartupOpenData())
        {
            // GetDataSource("all","") is called only when the startup flag is set; see the reset
            // to false above.
            GetDataSource("all","");
        }
     }
     
     
     public void initNormal()
    {
    }
    
    /**
     * Called by the Select listener that InitDelegate attaches to btnDelete, whose caption reads
     * "delete post"; the body is empty, so the click ends here.
     */
    public void btnDeleteOnButtonClick()
    {
    }
    
    public void userTreeOnClickNode(TreeInfoEvent be)
    {
    }
    
    public void userTreeOnDoubleClickNode(TreeInfoEvent be)
    {
    }
    
    public void userTreeOnAfterNodeChecked(TreeInfoEvent be)
    {
    }
    
    public void userTreeOnAfterNodeUnChecked(TreeInfoEvent be)
    {
    }
    
    public void userTreeOnAfterLoadTree(TreeInfoEvent be)
    {
    }
    
    /**
     * Called by the Select listener on UxButton3 set in InitDelegate; the ButtonEvent is not
     * passed through.
     */
    public void UxButton3OnButtonClick()
    {
    }
    
    public void UxGrid1OnClickGrid(BaseEvent be)
    {
    }
    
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
    
    /**
     * Receives the TreeInfoEvent unchanged from the ClickNode listener on postTree in
     * InitDelegate.
     */
    public void postTreeOnClickNode(TreeInfoEvent be)
    {
    }
    
    public void postTreeOnDoubleClickNode(TreeInfoEvent be)
    {
    }
    
    public void postTreeOnAfterNodeChecked(TreeInfoEvent be)
    {
    }
    
    public void postTreeOnAfterNodeUnChecked(TreeInfoEvent be)
    {
    }
    
    public void postTreeOnAfterLoadTree(TreeInfoEvent be)
    {
    }
    
    /**
     * Reached from the Select listener on UxButton2, the button captioned "save".
     */
    public void UxButton2OnButtonClick()
    {
    }
    
    /**
     * Reached from the Select listener on UxButton1, the button captioned "close".
     */
    public void UxButton1OnButtonClick()
    {
    }
    
    
    /**
     * The head names userpost and the key Detail1; the body lists seven fields, USERID, POSTID,
     * DEPTID, ROLEID, DEPTNAME, USERNAME and POSTNAME. Each field is a keyless array whose entries
     * mean something only by position, so when adding a field, copy an existing row and keep its
     * order and length.
     */
    public void InitTable0()
    {
        jsonTable="{\"head\":[\"userpost\",\"userpost\","
+"\"sheetid\",\"\",\"\",\"\",\"\",\"Detail1\",\"USERPOST\",\"false\",\"false\",\"false\","
+"\"false\",\"\",\"\",\"true\",\"true\"],\"body\":[[\"USERID\",\"string\",\"USERID\","
+"\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\",\"\","
+"\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\","
+"\"\",\"false\",\"\",\"false\"],[\"POSTID\",\"string\","
+"\"POSTID\",\"false\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"true\","
+"\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\","
+"\"\",\"false\",\"\",\"false\"],[\"DEPTID\",\"string\",\"DEPTID\",\"false\",\"160\",\"20\",\"false\","
+"\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\","
+"\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],[\"ROLEID\",\"string\",\"ROLEID\","
+"\"true\",\"160\",\"20\",\"false\",\"false\",\"0\",\"false\",\"false\",\"false\",\"\",\"Text\",\"\","
+"\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"
+"[\"DEPTNAME\",\"string\",\"所属部门\",\"false\",\"120\",\"100\",\"true\",\"false\",\"0\",\"false\",\"true\","
+"\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\",\"false\",\"false\",\"true\",\"\","
+"\"false\",\"\",\"false\"],[\"USERNAME\",\"string\",\"用户名称\",\"false\",\"120\",\"100\",\"true\","
+"\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\","
+"\"false\",\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"],"
+"[\"POSTNAME\",\"string\",\"岗位名称\",\"false\",\"120\",\"100\",\"true\","
+"\"false\",\"0\",\"false\",\"true\",\"false\",\"\",\"Text\",\"\",\"text\",\"\",\"0\",\"\",\"false\",\"false\","
+"\"false\",\"false\",\"true\",\"\",\"false\",\"\",\"false\"]]}";
        // createNormal receives the JSON and getPageSize(), which is 50 from initComponent.
        // setTableNormal then stores the result under Detail1, the same name that appears in the
        // head.
        DataTableClient table0=DataTableClient.createNormal(jsonTable,getPageSize());
        this.setTableNormal("Detail1",table0);
    }
         
         
    /**
     * Registers five listeners: Select on UxButton1, UxButton2, UxButton3 and btnDelete, and
     * ClickNode on postTree. Each anonymous class only forwards to its handler; the tree passes
     * its event on, while the buttons drop the ButtonEvent.
     */
    public void InitDelegate()
    {
        UxButton1.addListener(Events.Select,
        new SelectionListener<ButtonEvent>()
        {
            public void componentSelected(ButtonEvent ce)
            {
                 UxButton1OnButtonClick();
            }
        });
        UxButton2.addListener(Events.Select,
        new SelectionListener<ButtonEvent>()
        {
            public void componentSelected(ButtonEvent ce)
            {
                 UxButton2OnButtonClick();
            }
        });
        // ClickNode is an event type defined on UxTreeView rather than a GXT Events constant, so
        // it takes a plain Listener typed to TreeInfoEvent instead of a SelectionListener.
        postTree.addListener(UxTreeView.ClickNode,
        new Listener<TreeInfoEvent>()
        {
            public void handleEvent(TreeInfoEvent be)
            {
                 postTreeOnClickNode(be);
            }
        });
        UxButton3.addListener(Events.Select,
        new SelectionListener<ButtonEvent>()
        {
            public void componentSelected(ButtonEvent ce)
            {
                 UxButton3OnButtonClick();
            }
        });
        btnDelete.addListener(Events.Select,
        new SelectionListener<ButtonEvent>()
        {
            public void componentSelected(ButtonEvent ce)
            {
                 btnDeleteOnButtonClick();
            }
        });
    }
}
