package com.calnotor.congou.gwt.client.widget.grid;

import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;

/**
 * Paging bar of the Cx grids: a GXT PagingToolBar with the grids' page size.
 */
public class CxPagingToolBar extends PagingToolBar {
	/**
	 * pageSize is the number of rows per page handed to the GXT bar.
	 */
	public CxPagingToolBar(int pageSize) {
		super(pageSize);
	}
}
