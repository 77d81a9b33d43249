/*
 * Grid of EntityBean objects built on inherited column-model, paging-mode, page-size,
 * selection-mode and paging-toolbar fields. onGridRender runs at render and builds either a paging
 * loader over a custom memory proxy or a plain list loader; each converts beans into BeanModels
 * through a BeanModelReader before they reach the store. loadData keeps the list and reloads only
 * once the grid is rendered, and afterRender loads any list given earlier. In server paging the
 * proxy hands each page request to a ServerPagingCallBack, which answers through
 * serverPagingDataLoad or serverPagingDataError.
 */
package com.calnotor.congou.gwt.client.widget.grid;

import com.calnotor.congou.gwt.client.model.DataColumn;
import com.calnotor.congou.gwt.client.model.EntityBean;
import com.extjs.gxt.ui.client.data.BaseListLoadResult;
import com.extjs.gxt.ui.client.data.BaseListLoader;
import com.extjs.gxt.ui.client.data.BasePagingLoadResult;
import com.extjs.gxt.ui.client.data.BasePagingLoader;
import com.extjs.gxt.ui.client.data.BeanModel;
import com.extjs.gxt.ui.client.data.BeanModelReader;
import com.extjs.gxt.ui.client.data.DataReader;
import com.extjs.gxt.ui.client.data.ListLoadResult;
import com.extjs.gxt.ui.client.data.ListLoader;
import com.extjs.gxt.ui.client.data.MemoryProxy;
import com.extjs.gxt.ui.client.data.PagingLoadConfig;
import com.extjs.gxt.ui.client.data.PagingLoadResult;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.grid.CheckBoxSelectionModel;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

public class CxBeanGrid<M extends EntityBean> extends CxGridBase {

	/**
	 * An implementation fetches one page for the config's offset and limit, then calls
	 * serverPagingDataLoad or serverPagingDataError on the given grid with the same callback;
	 * until one of them is called, the load does not complete.
	 */
	public interface ServerPagingCallBack<M extends EntityBean> {
		
		public void load(CxBeanGrid<M> grid,PagingLoadConfig config,AsyncCallback<PagingLoadResult<M>> callback);
		
	}
	
	protected Grid<BeanModel> grid;
	protected ListStore<BeanModel> store;
	protected List<M> storedata;
	
	protected BasePagingLoader<PagingLoadResult<M>> pageloader;
	protected MemoryProxy<PagingLoadResult<M>> pageproxy;
	protected ListLoader<ListLoadResult<M>>  loader;
	protected MemoryProxy<ListLoadResult<M>> proxy;
	protected BeanModelReader beanreader;
	protected ServerPagingCallBack<M> pagecallback;
	
	public CxBeanGrid(M model) {
		this(model.getColumnDef());
	}

	public CxBeanGrid(M model,String caption) {
		this(model);
		setGridCaption(caption);
	}
	
	public CxBeanGrid(ColumnModel cm) {
		super(cm);
	}
	
	public CxBeanGrid(ColumnModel cm,String caption) {
		super(cm,caption);
	}
	
	public CxBeanGrid(List<DataColumn> cols) {
		super(cols);
	}
	
	public CxBeanGrid(List<DataColumn> cols,String caption) {
		super(cols,caption);
	}
	
	/**
	 * Has no effect once rendered, because the loader and proxy are chosen at render time.
	 */
	public void setPagingServer(int pageSize,ServerPagingCallBack<M> callback) {
		if (!this.isRendered()) {
			this.pagingMode=PagingMode.ServerPaging;
			this.pageSize=pageSize;
			this.pagecallback=callback;
		}
	}
	
	public Grid<BeanModel> getGrid() {
		return grid;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Widget onGridRender() {
		// A paging mode with a page size of 0 or less falls back to the unpaged loader.
		// refreshData takes the paged branch only when the paged loader was built here.
		if (pagingMode != PagingMode.None && pageSize > 0) {
			// load reads the grid's storedata field directly, not the list held by the proxy, so
			// each page uses whatever list loadData set last.
			pageproxy=new MemoryProxy<PagingLoadResult<M>>(storedata) {
				
				@SuppressWarnings("unchecked")
				@Override
				public void load(DataReader<PagingLoadResult<M>> reader, Object loadConfig, AsyncCallback<PagingLoadResult<M>> callback) {
		            try {
		            	PagingLoadConfig config=(PagingLoadConfig)loadConfig;
		            	// Local paging slices the list: offset 20 with limit 10 over 25 beans
		            	// copies indexes 20 to 24 and reports a total of 25. A limit of 0 or less
		            	// takes everything from the offset onward, and an offset past the end
		            	// yields an empty page.
		            	if (pagingMode == PagingMode.LocalPaging) {
		            		ArrayList<M> sublist=new ArrayList<M>();
			            	int start=config.getOffset();
			            	int limit=storedata.size();
			            	if (config.getLimit() > 0) {
			            		limit=Math.min(start+config.getLimit(),limit);
			            	}
			            	for (int i=config.getOffset();i<limit;i++) {
			            		sublist.add(storedata.get(i));
			            	}
			            	PagingLoadResult<M> result=new BasePagingLoadResult(sublist,config.getOffset(),storedata.size());
			            	PagingLoadResult<M> data=null;
			                // The BeanModelReader wraps each bean as a BeanModel; without a reader
			                // the raw result is passed on.
			                if (reader != null) {
			                  data = ((DataReader<PagingLoadResult<M>>)reader).read(loadConfig, result);
			                } else  {
			                  data = result;
			                }
			                callback.onSuccess(data);
		            	}
		            	else if (pagecallback != null) {
		            		pagecallback.load(CxBeanGrid.this,config,callback);
		            	}
		            } catch (Exception e) {
		              callback.onFailure(e);
		            }
				}
			};
			
			beanreader=new BeanModelReader();
			pageloader=new BasePagingLoader<PagingLoadResult<M>>(pageproxy,(DataReader)beanreader);
			// With remote sort, clicking a column header reloads through the loader and proxy
			// instead of sorting the store in place.
			pageloader.setRemoteSort(true);
			store = new ListStore<BeanModel>(pageloader);
			
			// The toolbar shares the page size and is bound to the loader, so its buttons request
			// pages through the proxy.
			pagingToolBar = new CxPagingToolBar(pageSize);
			pagingToolBar.bind(pageloader);
		}
		else {
			
			// Unpaged mode converts the whole storedata list into a single result on every load.
			proxy=new MemoryProxy<ListLoadResult<M>>(storedata) {
				
				@SuppressWarnings("unchecked")
				@Override
				public void load(DataReader<ListLoadResult<M>> reader, Object loadConfig, AsyncCallback<ListLoadResult<M>> callback) {
		            try {
		            	ListLoadResult<M> data=null;
		                if (reader != null) {
		                  data = ((DataReader<ListLoadResult<M>>)reader).read(loadConfig, storedata);
		                } else  {
		                  data = new BaseListLoadResult<M>(storedata);
		                }
		                callback.onSuccess(data);
		            } catch (Exception e) {
		              callback.onFailure(e);
		            }
				}
			};
			
			beanreader=new BeanModelReader();
			loader=new BaseListLoader<ListLoadResult<M>>(proxy, (DataReader)beanreader);
			store = new ListStore<BeanModel>(loader);
		}
	    
	    // With a selection mode set, the checkbox column goes at index 1 when numColumnWidth is
	    // positive and at index 0 otherwise.
	    CheckBoxSelectionModel<BeanModel> sm=null;
	    if (selectMode != null ) {
	    	sm=new CheckBoxSelectionModel<BeanModel>();
	    	if (numColumnWidth > 0) {
	    		colModel.getColumns().add(1,sm.getColumn());
	    	}
	    	else {
	    		colModel.getColumns().add(0,sm.getColumn());
	    	}
	    }
		
		grid = new Grid<BeanModel>(store, colModel);
	    grid.setBorders(true);
	    grid.setStripeRows(true);
	    grid.setColumnLines(true);
	    grid.setColumnReordering(true);
	    
	    // The selection mode is applied after the checkbox model is installed, so it configures
	    // that model.
	    if (sm != null) {
		    grid.setSelectionModel(sm);
			grid.getSelectionModel().setSelectionMode(selectMode);
	    }
	    
		return grid;
	}

	/**
	 * Loads data that loadData stored before render, when refreshing was not yet possible.
	 */
	protected void afterRender() {
		super.afterRender();
		if (this.storedata != null) {
			refreshData();
		}
	}
	
	/**
	 * Relies on the loader built in onGridRender, and always restarts at offset 0 with the
	 * toolbar's page size.
	 */
	protected void refreshData() {
		if (pageloader != null) {
			pageproxy.setData(storedata);
			pageloader.load(0 , pagingToolBar.getPageSize());
		}
		else {
			proxy.setData(storedata);
			loader.load();
		}
	}
	
	/**
	 * The offset comes from config and total is the full row count, so with page size 10, ten rows
	 * at offset 20 and a total of 95 show page 3 of 10.
	 */
	public void serverPagingDataLoad(List<M> subdata,int total,PagingLoadConfig config,AsyncCallback<PagingLoadResult<M>> callback) {
		PagingLoadResult<M> data= new BasePagingLoadResult<M>(subdata,config.getOffset(),total);
		callback.onSuccess(data);
	}
	
	public void serverPagingDataError(Throwable e,AsyncCallback<PagingLoadResult<M>> callback) {
		callback.onFailure(e);
	}
	
	/**
	 * Loading an empty list clears the grid.
	 */
	public void loadData() {
		loadData(new ArrayList<M>());
	}
	
	/**
	 * The list is kept by reference; before render it is only stored.
	 */
	public void loadData(List<M> data) {
		this.storedata=data;
		if (this.isRendered()) {
			refreshData();
		}
	}
	
}
