package com.calnotor.congou.gwt.client.widget.grid;

import com.calnotor.congou.gwt.client.model.DataColumn;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.RowNumberer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for grid widgets that wrap the grid in a ContentPanel; the setters for paging, selection
 * and the row-number column only take effect before the first render.
 */
public abstract class CxGridBase extends LayoutContainer
{
/**
 * Paging Mode Enum
 */
public enum PagingMode 
{ 
  /**
   * No paging: grid without paging bar, all data is shown
   */
  None,
  /**
   * Local paging: paging bar is shown and data is paged locally
   */
  LocalPaging,
  /**
   * Server paging: paging bar is shown and data is paged on the server
   */
  ServerPaging 
}//PagingMode

protected ColumnModel colModel;

protected Style.SelectionMode selectMode = Style.SelectionMode.MULTI;
protected int numColumnWidth = 0;
protected PagingMode pagingMode = PagingMode.LocalPaging;
protected int pageSize = 50;
protected CxPagingToolBar pagingToolBar;
protected ContentPanel cp;
 
public CxGridBase(ColumnModel cm)
{
  colModel = cm;
}

public CxGridBase(ColumnModel cm, String caption)
{
  this(cm);
  setGridCaption(caption);
}

public CxGridBase(List<DataColumn> cols)
{
  //List to columns
  List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
  // A null list yields an empty column model instead of throwing.
  for(int i=0; cols != null && i<cols.size(); i++)
  {
    ColumnConfig column = new ColumnConfig();
    column.setId(cols.get(i).getColumn());
    column.setHeader(cols.get(i).getCaption());
    column.setWidth(cols.get(i).getDisplayWidth());
    // Only INTEGER and DOUBLE columns are right-aligned; every other type keeps the default
    // alignment.
    if(cols.get(i).getType() == DataColumn.ColumnType.INTEGER || cols.get(i).getType() == DataColumn.ColumnType.DOUBLE)
      column.setAlignment(Style.HorizontalAlignment.RIGHT);
    configs.add(column);
  }
  
  //create Column Model
  colModel = new ColumnModel(configs);
}

public CxGridBase(List<DataColumn> cols, String caption)
{
  this(cols);
  setGridCaption(caption);
}

public ColumnModel getColumnModel()
{
  return colModel;
}

/**
 * Set No use paging
 */
public void setPagingNone()
{
  // Paging mode is fixed once rendered, so later calls are silently ignored.
  if(!isRendered())
  {
    pagingMode = PagingMode.None;
    // A page size of zero goes with the None mode.
    pageSize = 0;
  }
}//setPagingNone

/**
 * Set local paging
 * @param pageSize Page size
 */
public void setPagingLocal(int pageSize)
{
  if(!isRendered())
  {
    pagingMode = PagingMode.LocalPaging;
    this.pageSize = pageSize;
  }
}//setPagingLocal

public void setGridCaption(String caption)
{
  // The panel is created lazily so the caption can be set before render; onRender reuses this same
  // panel.
  if(cp == null) 
    cp =  new ContentPanel();
    
  // An empty caption hides the header instead of showing a blank one.
  if(StringUtil.isEmpty(caption))
  {
    cp.setHeaderVisible(false);
  }//end if
  else
  {
    if(!cp.isHeaderVisible())
      cp.setHeaderVisible(true);
    cp.setHeading(caption);
  }//end else
}//setGridCaption

/**
 * Set SelectMode
 * @param select Select mode
 */
public void setSelectMode(Style.SelectionMode select)
{
  if(!isRendered())
  {
    this.selectMode = select;
  }
}//setSelectMode

/**
 * Display row number column, width is 23
 */
public void showRowNumberColumn()
{
  showRowNumberColumn(23);
}

/**
 * Display row number column
 * @param width Width
 */
public void showRowNumberColumn(int width)
{
  // Zero or less means no row-number column; onRender only inserts it when the width is above
  // zero.
  if(!isRendered())
  {
    numColumnWidth = width;
  }
}

public CxPagingToolBar getPagingToolBar()
{
  return pagingToolBar;
}

protected ContentPanel getGridContentPanel()
{
  return cp;
}

@Override
protected void onRender(Element parent, int index) 
{
  super.onRender(parent, index);
  
  this.setLayout(new FitLayout());

  //content panel
  if(cp == null) 
  {
    cp = new ContentPanel();
    cp.setHeaderVisible(false);
  }
  // The frame is on while the grid is built, and the default afterGridRender turns it off again.
  cp.setFrame(true); 
  cp.setLayout(new FitLayout());
  
  //Display row number column
  if(numColumnWidth > 0)
  {
    RowNumberer r = new RowNumberer();
    r.setWidth(numColumnWidth);
    // The numberer is inserted at index 0 of the shared column model, so it is always the first
    // column.
    colModel.getColumns().add(0, r);
  }//end if
  
  //grid
  cp.add(onGridRender());
  
  //Paging Tool Bar
  if(this.pagingToolBar != null)
  {
    cp.setBottomComponent(pagingToolBar);
  }//end if
  
  // Runs before the panel is added to this container, so subclasses can still adjust panel and
  // grid here.
  afterGridRender();
  
  add(cp);
}//onRender

protected abstract Widget onGridRender();

public abstract Grid getGrid();

protected void afterGridRender()
{
  cp.setFrame(false);
  // getGrid must already return the grid built by onGridRender at this point.
  getGrid().setBorders(false);
}//afterGridRender
  
}//CxGridBase
