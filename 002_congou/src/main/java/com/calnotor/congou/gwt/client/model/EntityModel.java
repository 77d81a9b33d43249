/*
 * Keeps the same column-definition and show/hide rules as EntityBean but extends BaseModel, so
 * each field's value lives in the model's own property map under its column name. Unlike
 * EntityBean, the setters append and clearing is a separate call. Because of that, both lists can
 * be filled at once, and then the show list decides alone.
 */
package com.calnotor.congou.gwt.client.model;

import com.extjs.gxt.ui.client.data.BaseModel;

import java.util.ArrayList;
import java.util.List;

// 用于显示复杂的实体对象
public abstract class EntityModel extends BaseModel
{
	protected List<DataColumn> colDef = null;//实体类中的字段定义
	protected List<String> hideCols = null;//实体类中需要隐藏字段
	protected List<String> showCols = null;//实体类中需要显示的字段
	
	public EntityModel()
	{
		colDef = new ArrayList<DataColumn>();
		hideCols = new ArrayList<String>();
		showCols = new ArrayList<String>();
	}
	
	public List<DataColumn> getColumnDef()
	{
		return colDef;
	}
	
	// 取某个位置的字段定义
	public DataColumn getColumnDef(int index)
	{
		if( colDef == null )
			return null;
		
		if( index >= 0 && index < colDef.size() )
			return colDef.get(index);
		return null;
	}
	
	// 取某个列的字段定义
	public DataColumn getColumnDef( String id )
	{
		if( colDef == null )
			return null;
		for( DataColumn dc : colDef )
		{
			if( dc.getColumn().equalsIgnoreCase(id) )
				return dc;
		}
		return null;
	}	

	// 判断某列是否进行显示
	public boolean isShowColumn( String col )
	{
		// 先判断显示列
		if( showCols != null && showCols.size() > 0 )
		{
			// If both lists are filled, this whitelist returns before hideCols is ever read.
			for( String s : showCols )
			{
				if( col.equalsIgnoreCase(s) )
					return true;
			}
			return false;
		}
		
		// 再判断隐藏列
		if( hideCols != null && hideCols.size() > 0 )
		{
			for( String s : hideCols )
			{
				if( col.equalsIgnoreCase(s) )
					return false;
			}
			return true;
		}
		return true;
	}
	
	// 取得显示列的列表
	public List<DataColumn> getShowColumnList()
	{
		List<DataColumn> lst = new ArrayList<DataColumn>();

		// 先判断显示列
		if( showCols != null && showCols.size() > 0 )
		{
			for( String s : showCols )
			{
				lst.add( getColumnDef(s) );
			}
		}
		// 再判断隐藏列
		else if( hideCols != null && hideCols.size() > 0 )
		{
			// Only reached when showCols is empty, so isShowColumn here checks the hide list
			// alone.
			for( DataColumn dc : colDef )
			{
				if( isShowColumn(dc.getColumn()) )
					lst.add(dc);
			}
		}
		// 显示所有
		else
		{
			for( DataColumn dc : colDef )
				lst.add(dc);
		}
		return lst;
	}
	
	// 清空隐藏列
	public void clearHideColumns()
	{
		hideCols.clear();
	}
	
	// 清空显示列
	public void clearShowColumns()
	{
		showCols.clear();
	}		
	
	// 设置需要隐藏的列名称
	public void setHideColumns( String... cols )
	{
		// Names are appended to those already present, and repeats are kept; call clearHideColumns
		// first to replace the set, since a null or empty argument changes nothing.
		if( cols != null && cols.length > 0 )
		{
			for( int i = 0; i < cols.length; i++ )
				hideCols.add(cols[i]);
		}		
	}
	
	// 设置需要显示的列名称
	public void setShowColumns( String... cols )
	{
		// Appends like setHideColumns; any earlier hide names stay stored but are ignored while
		// this list is non-empty.
		if( cols != null && cols.length > 0 )
		{
			for( int i = 0; i < cols.length; i++ )
				showCols.add(cols[i]);
		}
	}	
}
