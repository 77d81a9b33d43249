/*
 * Hosts module pages in a GWT TabLayoutPanel whose tab bar is 0 px high, so pages change only
 * through these methods, and sizes the selected page's left and right areas. Four parallel lists
 * hold one logical entry per added module (title, module map, page, left widget) and must stay
 * aligned by index. addIFramePage can point several entries at one existing page, so a logical
 * index can differ from the tab index; selectPage maps one to the other and swaps in that entry's
 * left widget. curSelect holds the logical selection, or -1 when there is none.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.portal.client.iframe.UxPage;
import com.calnotor.congou.portal.client.portal.homepage.SceneNav;
import com.calnotor.congou.portal.client.portal.homepage.ToDoNav;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.TabLayoutPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CTabPanel extends VerticalPanel
{
    private TabLayoutPanel tabPanel = new TabLayoutPanel(0, Style.Unit.PX);
    /**
     * Index i of this list and of the three lists below describe the same logical entry, so every
     * add and remove touches all four at the same position.
     */
    private List<String> lstTitle = new ArrayList<String>();
    private List<Map<String, Object>> lstModule = new ArrayList<Map<String, Object>>();
    private List<CTabPage> lstPage = new ArrayList<CTabPage>();
    private List<Widget> lstLeftWidget = new ArrayList<Widget>();
    
    /**
     * Logical index into the lists, not a tab index; it stays -1 until the first page is added.
     */
    private int curSelect = -1;

    public CTabPanel(int panelWidth,int contentHeight)
    {
        this.setWidth(panelWidth+"px");
        
        // Passing an empty name drops the default GWT style names from both panels, so only
        // explicit sizes shape them.
        this.setStyleName("");
        tabPanel.setStyleName("");
        tabPanel.setSize(panelWidth+"px", contentHeight+"px");
        
        this.add(tabPanel);
    }
    
    public void resizeTabPanel(int panelWidth,int panelHeight)
    {
        this.setWidth(panelWidth+"px");
        
        tabPanel.setWidth(panelWidth+"px");
        tabPanel.setHeight(panelHeight+"px");
    }
    
    public void setPageHeight(int panelHeight)
    {
        this.setHeight(panelHeight+"px");
        
        tabPanel.setHeight(panelHeight+"px");
        // The deck shows a newly selected page only at the end of the event: shown now, before it is sized (a page
        // sized while hidden takes its panel headers and grid toolbars as 0 px high and is laid out too tall).
        tabPanel.forceLayout();
        
        int index=tabPanel.getSelectedIndex();
        
        // getSelectedIndex is -1 while the panel has no tabs, so nothing is resized then.
        if(index>=0){
            CTabPage page=(CTabPage)tabPanel.getWidget(index);
            
            //左边显示背景的高度，最大1200
            page.setLeftWidgetHeight(panelHeight>1200?1200:panelHeight);
            // The right area follows the full height only when the scroll setting reads "true" in
            // any letter case; otherwise it keeps its own height.
            if(PublicVar.MODULESCROLL!=null && PublicVar.MODULESCROLL.equalsIgnoreCase("true"))
            {                
                page.setRightWidgetHeight(panelHeight);
            }
        }
    }
    
    public void setPageWidth(int panelWidth)
    {
        this.setWidth(panelWidth+"px");
        
        tabPanel.setWidth(panelWidth+"px");
        
        // Expects a selected tab; the right width is whatever remains of the panel after the left
        // widget.
        CTabPage page=(CTabPage)tabPanel.getWidget(tabPanel.getSelectedIndex());
        
        int leftwidth=page.getLeftWidget().getOffsetWidth();
        
        if(page.getLeftWidget() instanceof ToDoNav){
            leftwidth=((ToDoNav)page.getLeftWidget()).getToDoWidth();
        }
        if(page.getLeftWidget() instanceof SceneNav){
            leftwidth=((SceneNav)page.getLeftWidget()).getSceneWidth();
        }
        
        page.setRightModulePageWidth(panelWidth-leftwidth);
    }
    
    /**
     * Returns moduleheight as text unless it is missing, blank or below the home page height, in
     * which case it uses that height minus the 2 px spacing. With a home height of 600, "450"
     * gives "598" and "800" stays "800"; a non-numeric value makes parseInt throw.
     */
    public String caclPageHeight(Map<String, Object> heightInfo)
    {
        int modulespacing=2; //窗口间隔
        
        String minHeight="";
        
        if(heightInfo.containsKey("moduleheight")){
            minHeight=heightInfo.get("moduleheight").toString();
        }
        if(minHeight==null||minHeight.trim().isEmpty()||Integer.parseInt(minHeight)<Portal.getDefault().getHomePageHeight()){
            minHeight=String.valueOf(Portal.getDefault().getHomePageHeight()-modulespacing);
        }
        
        return minHeight;
    }
    
    public int addPage(CTabPage page,String title,Map<String, Object> module)
    {
        lstTitle.add(title);
        lstModule.add(module);
        lstPage.add(page);
        lstLeftWidget.add(page.getLeftWidget());

        tabPanel.add(page,title);
        // Widget 0 exists once any page is added; its parent is the container holding the pages,
        // whose default style is cleared here.
        tabPanel.getWidget(0).getParent().setStyleName("");
        
        int index=tabPanel.getWidgetIndex(page);
        if(index>=0) tabPanel.selectTab(index);
        
        // The new entry is always the last one, so its logical index is the list size minus one,
        // which is also returned.
        curSelect=lstTitle.size()-1;
        
        return lstTitle.size()-1;
    }

    public int addIFramePage(Widget leftwidget,UxPage iframe,String title,Map<String, Object> module)
    {
        // An existing tab showing the same UxPage is reused: only a new logical entry is added and
        // its left widget is swapped in. Adding the same iframe twice leaves two entries (0 and 1)
        // but a single tab 0.
        for(int i=0;i<tabPanel.getWidgetCount();i++){
            CTabPage page=(CTabPage)tabPanel.getWidget(i);
            if(page.getRightModuleWidget().equals(iframe)){
                lstTitle.add(title);
                lstModule.add(module);
                lstPage.add(page);                
                lstLeftWidget.add(leftwidget);
                
                int index=tabPanel.getWidgetIndex(page);
                if(index>=0){
                    tabPanel.selectTab(index);    
                    page.refreshLeftWidget(leftwidget);
                }
                curSelect=lstTitle.size()-1;
                
                return lstTitle.size()-1;
            }
        }
        
        CTabPage mpage=new CTabPage(leftwidget,iframe,title);        
        return this.addPage(mpage, title, module);
    }

    public int selectPage(String title)
    {
        int select=this.getIndexByTitle(title);

        return this.selectPage(select);
    }

    public int selectPage(int tabIndex)
    {
        // A negative index, such as -1 from an unknown title, is returned unchanged and the
        // selection is left as it was.
        if(tabIndex<0) return tabIndex;

        CTabPage page=lstPage.get(tabIndex);
        
        //重新选页后,重新刷新左侧模块
        int index=tabPanel.getWidgetIndex(page);     
        if(index>=0){
            tabPanel.selectTab(index);   
            
            // Entries sharing one page can each carry a different left widget, so the page's
            // current left widget is replaced when it belongs to another entry.
            if(!page.getLeftWidget().equals(lstLeftWidget.get(tabIndex))){
                page.refreshLeftWidget(lstLeftWidget.get(tabIndex));           
            }
        }
        
        curSelect=tabIndex;
        
        return tabIndex;
    }
    
    public CTabPage getPage(int tabIndex)
    {
        if(tabIndex<0) return null;
        
        CTabPage page=lstPage.get(tabIndex);
        
        return page;
    }

    public int getSelectPageIndex()
    {
        return curSelect;
    }
    
    /**
     * Converts a logical index to the page's position in the tab panel, or -1 if that page is no
     * longer there.
     */
    public int getOriginalTabIndex(int tabIndex)
    {
        if(tabIndex<0) return tabIndex;

        CTabPage page=lstPage.get(tabIndex);
        
        return tabPanel.getWidgetIndex(page);
    }
    public String getSelectPageTitle()
    {
        String title="";

        int i=getSelectPageIndex();
        if(i>=0){
            title=lstTitle.get(i);
        }

        return title;
    }
    
    public int getIndexByTitle(String title)
    {
        // With duplicate titles the first matching entry wins.
        for(int i=0;i<lstTitle.size();i++){
            if(lstTitle.get(i).equals(title)){
                return i;
            }
        }
        
        return -1;
    }

    public void removePage(String title)
    {
        int select=getIndexByTitle(title);

        removePage(select);
    }

    public void removePage(int select)
    {
        if(select<0) return;

        lstTitle.remove(select);
        lstModule.remove(select);
        
        lstLeftWidget.remove(select);
        
        // The page is read before its list slot is removed, since the tab removal needs it.
        CTabPage page=lstPage.get(select);
        // Pages whose right widget is a UxPage stay in the tab panel, so a later addIFramePage
        // with the same UxPage finds and reuses them.
        if((page.getRightModuleWidget() instanceof UxPage)==false){
            int index=tabPanel.getWidgetIndex(page); 
            tabPanel.remove(index);
        }
        
        lstPage.remove(select);

        // Keeps curSelect on the same entry or within range: with curSelect 3, removing 1 gives 2;
        // removing the last entry 2 while it is selected gives 1; removing 2 while curSelect is 1
        // leaves 1. The tab panel's own selection is not changed here.
        if(curSelect>select || curSelect>=lstTitle.size()){
            curSelect--;
        }
    }

    public void removeAllPage()
    {
        // Always removes the front entry; e.g. with three entries and curSelect 2 it steps 2, 1, 0
        // and ends at -1.
        while(lstTitle.size()>0){
            removePage(0);
        }
    }
    
    public List<String> getTitleList()
    {
        // Returns the internal list itself, so changes by the caller alter this panel's entries.
        return lstTitle;
    }
    
    public List<Map<String, Object>> getModuleInfo()
    {
        return lstModule;
    }
    
    public Map<String, Object> getModuleInfo(int index)
    {
        // Out-of-range indexes, including -1, give null instead of throwing.
        if(index>=0 && index<lstModule.size()){
            return (Map<String, Object>)lstModule.get(index);
        }
        
        return null;
    }
    
    public TabLayoutPanel getTabPanel()
    {
        return tabPanel;
    }
}
