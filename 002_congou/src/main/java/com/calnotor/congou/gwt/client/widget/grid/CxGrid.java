/*
 * Grid of EntityModel rows built on inherited column-model, paging-mode, page-size, selection-mode
 * and paging-toolbar fields. onGridRender runs at render and builds either a paging loader over a
 * PagingModelMemoryProxy or a store with no loader. loadData keeps the list and refreshes once the
 * grid is rendered, and afterRender loads any list given earlier. In server paging the proxy
 * passes each page request to a ServerPagingCallBack, which answers through serverPagingDataLoad
 * or serverPagingDataError.
 */
package com.calnotor.congou.gwt.client.widget.grid;

import com.calnotor.congou.gwt.client.model.DataColumn;
import com.calnotor.congou.gwt.client.model.EntityModel;
import com.extjs.gxt.ui.client.data.BasePagingLoadResult;
import com.extjs.gxt.ui.client.data.BasePagingLoader;
import com.extjs.gxt.ui.client.data.DataReader;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.data.PagingLoadConfig;
import com.extjs.gxt.ui.client.data.PagingLoadResult;
import com.extjs.gxt.ui.client.data.PagingModelMemoryProxy;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.grid.CheckBoxSelectionModel;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

public class CxGrid<M extends EntityModel> extends CxGridBase {

	/**
	 * An implementation loads one page for the config's offset and limit, then calls
	 * serverPagingDataLoad or serverPagingDataError on the given grid with the same callback.
	 */
	public interface ServerPagingCallBack<M extends EntityModel> {
		
		public void load(CxGrid<M> grid,PagingLoadConfig config,AsyncCallback<PagingLoadResult<? extends ModelData>> callback);
		
	}
	
	protected Grid<ModelData> grid;
	protected ListStore<ModelData> store;
	protected List<ModelData> storedata;
	
	protected BasePagingLoader<PagingLoadResult<M>> pageloader;
	protected PagingModelMemoryProxy pageproxy;
	protected ServerPagingCallBack<M> pagecallback;
	
	public CxGrid(M model) {
		this(model.getColumnDef());
	}

	public CxGrid(M model,String caption) {
		this(model);
		setGridCaption(caption);
	}
	
	public CxGrid(ColumnModel cm) {
		super(cm);
	}

	public CxGrid(ColumnModel cm,String caption) {
		super(cm,caption);
	}
	
	public CxGrid(List<DataColumn> cols) {
		super(cols);
	}
	
	public CxGrid(List<DataColumn> cols,String caption) {
		super(cols,caption);
	}
	
	/**
	 * Has no effect after render, since the proxy and store are built at render time.
	 */
	public void setPagingServer(int pageSize,ServerPagingCallBack<M> callback) {
		if (!this.isRendered()) {
			this.pagingMode=PagingMode.ServerPaging;
			this.pageSize=pageSize;
			this.pagecallback=callback;
		}
	}
	
	public Grid<ModelData> getGrid() {
		return grid;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Widget onGridRender() {
		// As in CxBeanGrid, a page size of 0 or less with a paging mode leaves pageproxy null, and
		// refreshData then fills the store directly.
		if (pagingMode != PagingMode.None && pageSize > 0) {
			// Local paging defers to PagingModelMemoryProxy, which pages the list given to it by
			// setData, so refreshData must set that list before each load.
			pageproxy=new PagingModelMemoryProxy(storedata) {
				
				@Override
				public void load(DataReader<PagingLoadResult<? extends ModelData>> reader, Object loadConfig, AsyncCallback<PagingLoadResult<? extends ModelData>> callback) {
					
					if (pagingMode == PagingMode.LocalPaging) {
						super.load(reader, loadConfig, callback);
					}
					else {
		            	// Server paging passes the config to the callback, which answers the
		            	// loader's callback itself.
		            	PagingLoadConfig config=(PagingLoadConfig)loadConfig;
		            	if (pagecallback != null) {
		            		pagecallback.load(CxGrid.this,config,callback);
		            	}
					}
				}
			};
			// The raw loader has no reader, so proxy results go to the store unchanged.
			pageloader=new BasePagingLoader(pageproxy);
			pageloader.setRemoteSort(true);
			store = new ListStore<ModelData>(pageloader);
			
			pagingToolBar = new CxPagingToolBar(pageSize);
			pagingToolBar.bind(pageloader);
		}
		else {
			// The unpaged store has no loader, and refreshData fills it directly.
			store = new ListStore<ModelData>();
		}
		
	    // With a selection mode set, the checkbox column goes at index 1 when numColumnWidth is
	    // positive and at index 0 otherwise.
	    CheckBoxSelectionModel<ModelData> sm=null;
	    if (selectMode != null ) {
	    	sm=new CheckBoxSelectionModel<ModelData>();
	    	if (numColumnWidth > 0) {
	    		colModel.getColumns().add(1,sm.getColumn());
	    	}
	    	else {
	    		colModel.getColumns().add(0,sm.getColumn());
	    	}
	    }
		
		grid = new Grid<ModelData>(store, colModel);
	    grid.setBorders(true);
	    grid.setStripeRows(true);
	    grid.setColumnLines(true);
	    grid.setColumnReordering(true);
	    
	    if (sm != null) {
		    grid.setSelectionModel(sm);
			grid.getSelectionModel().setSelectionMode(selectMode);
	    }
	    
		return grid;
	}

	protected void afterRender() {
		super.afterRender();
		if (this.storedata != null) {
			refreshData();
		}
	}
	
	protected void refreshData() {
		// Checking pageproxy keeps a paging mode with a page size of 0 or less on the direct
		// branch, which replaces every row with storedata.
		if (pagingMode != PagingMode.None && pageproxy != null) {
			pageproxy.setData(storedata);
			pageloader.load(0 , pagingToolBar.getPageSize());
		}
		else {
			store.removeAll();
			store.add(storedata);
		}
	}
	
	/**
	 * The offset comes from config and total is the full row count, which the toolbar uses to
	 * compute the page count.
	 */
	public void serverPagingDataLoad(List<M> subdata,int total,PagingLoadConfig config,AsyncCallback<PagingLoadResult<? extends ModelData>> callback) {
		callback.onSuccess(new BasePagingLoadResult<M>(subdata,config.getOffset(),total));
	}
	
	public void serverPagingDataError(Throwable e,AsyncCallback<PagingLoadResult<? extends ModelData>> callback) {
		callback.onFailure(e);
	}
	
	/**
	 * Loading an empty list clears the grid.
	 */
	public void loadData() {
		loadData(new ArrayList<ModelData>());
	}
	
	/**
	 * The list is kept by reference; before render it is only stored.
	 */
	public void loadData(List<ModelData> data) {
		this.storedata=data;
		if (this.isRendered()) {
			refreshData();
		}
	}
	
}
