/*
 * Shows a paged, single-select grid of to-do rows built from a list of maps, with clickable bill
 * ids that open the row's module and a flow-map icon that opens a flow view. refreshToDo turns the
 * maps into models, numbers them and hands them to an in-memory paging proxy, from which the
 * loader fills the grid's store one page at a time. The first load runs after rendering, using the
 * list given to the constructor. searchToDo applies the loader's current sort to the proxy's rows
 * to find a bill id's page and row, loads that page if needed, then selects and focuses the row.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.BasePagingLoader;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.data.PagingLoadResult;
import com.extjs.gxt.ui.client.data.PagingLoader;
import com.extjs.gxt.ui.client.data.PagingModelMemoryProxy;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.util.DefaultComparator;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.grid.GridSelectionModel;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoDetail extends LayoutContainer {

	PagingToolBar toolBar;
	ListStore<ModelData> todoStore;
	Grid<ModelData> grid;
	List<Map<String, Object>> detail;
	PagingModelMemoryProxy proxy;
	PagingLoader<PagingLoadResult<ModelData>> loader;
	/**
	 * Shared by the toolbar, every load call and the page and row arithmetic in searchToDo, so all
	 * of them agree on where a page starts.
	 */
	final int pageSize = 28;

	public ToDoDetail(List<Map<String, Object>> detail) {

		this.detail = detail;

		setLayout(new FitLayout());
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();

		ColumnConfig sortnoColumn = new ColumnConfig("sortno", PortalResource.LANG.ToDoDetail_sortno(), 50);
		configs.add(sortnoColumn);

		ColumnConfig billidColumn = new ColumnConfig("billid", PortalResource.LANG.ToDoDetail_billid(), 150);
		configs.add(billidColumn);
		// The label's style follows hasclick; a click sets it to "true" and updates the store so
		// the row redraws with the visited style, then passes all of the row's properties to the
		// portal.
		GridCellRenderer<ModelData> renderModule = new GridCellRenderer<ModelData>() {

			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				final Label label = new Label((String) model.get(property));
				// refreshToDo sets hasclick to "false" on every row, so links show as unvisited
				// again after each refresh.
				if ("true".equalsIgnoreCase((String) model.get("hasclick"))) {
					label.setStyleName("linkLabel_already");
				} else {
					label.setStyleName("linkLabel");
				}
				label.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						model.set("hasclick", "true");
						todoStore.update(model);
						Portal.getDefault().execToDoModule(model.getProperties());

					}
				});
				return label;
			}

		};
		billidColumn.setRenderer(renderModule);

		ColumnConfig processdefnameColumn = new ColumnConfig("processdefname", PortalResource.LANG.ToDoDetail_processdefname(), 200);
		configs.add(processdefnameColumn);
		processdefnameColumn.setRenderer(new GridCellRenderer<ModelData>() {

			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				// An empty or missing process definition name falls back to the row's name.
				if (model.get(property) != null && !((String) model.get(property)).isEmpty()) {
					return model.get(property);
				} else {
					return model.get("name");
				}

			}

		});

		ColumnConfig descriptionColumn = new ColumnConfig("description", PortalResource.LANG.ToDoDetail_description(), 300);
		configs.add(descriptionColumn);

		ColumnConfig createtimeColumn = new ColumnConfig("createtime", PortalResource.LANG.ToDoDetail_createtime(), 130);
		configs.add(createtimeColumn);

		GridCellRenderer<ModelData> renderTime = new GridCellRenderer<ModelData>() {

			// 任务时间格式化
			public String render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				String s = (String) model.get(property);
				// Values shorter than 14 characters, or with a dash or slash after the first
				// character, are returned unchanged; any other value has its first 14 characters
				// split into date and time parts, e.g. "12345678901234" gives "1234-56-78
				// 90:12:34", and any characters past the 14th are dropped.
				if (s == null || s.length() < 14) {
					return s;
				} else {
					if (s.indexOf("-") > 0 || s.indexOf("/") > 0) {
						return s;
					} else {
						StringBuffer sb = new StringBuffer();
						sb.append(s.substring(0, 4));
						sb.append("-");
						sb.append(s.substring(4, 6));
						sb.append("-");
						sb.append(s.substring(6, 8));
						sb.append(" ");
						sb.append(s.substring(8, 10));
						sb.append(":");
						sb.append(s.substring(10, 12));
						sb.append(":");
						sb.append(s.substring(12, 14));
						return sb.toString();
					}
				}
			}
		};
		createtimeColumn.setRenderer(renderTime);

		ColumnConfig flowmapColumn = new ColumnConfig("flowmap", PortalResource.LANG.ToDoDetail_flowmap(), 70);
		configs.add(flowmapColumn);
		flowmapColumn.setAlignment(Style.HorizontalAlignment.CENTER);
		GridCellRenderer<ModelData> renderCanvas = new GridCellRenderer<ModelData>() {

			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				// The icon appears only when billid is present and not empty; a click sends a
				// one-entry list holding the label text and billid to the portal's "FLOW" view.
				if (model.get("billid") != null && !model.get("billid").equals("")) {
					Image flowMap = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/flowmap.gif"));
					flowMap.setStyleName("mouseHand");
					flowMap.addClickHandler(new ClickHandler() {
						public void onClick(ClickEvent clickevent) {
							List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("processdesc", PortalResource.LANG.ToDoDetail_flowmap());
							map.put("billid", model.get("billid"));
							list.add(map);
							Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "FLOW", list);
						}
					});
					return flowMap;
				} else {
					return "";
				}

			}

		};
		flowmapColumn.setRenderer(renderCanvas);

		// The proxy holds no rows until refreshToDo supplies them; remote sort makes a column sort
		// go through the loader, so it covers all rows and not just the visible page.
		proxy = new PagingModelMemoryProxy(null);
		loader = new BasePagingLoader<PagingLoadResult<ModelData>>(proxy);
		loader.setRemoteSort(true);

		toolBar = new PagingToolBar(pageSize);
		toolBar.bind(loader);

		final ContentPanel cp = new ContentPanel();
		cp.setFrame(false);
		cp.setHeaderVisible(false);
		cp.setLayout(new FitLayout());
		cp.setBottomComponent(toolBar);

		// Binding the store to the loader means each load replaces the store's contents with the
		// requested page.
		todoStore = new ListStore<ModelData>(loader);
		grid = new Grid<ModelData>(todoStore, new ColumnModel(configs));
		grid.setBorders(false);
		grid.setSelectionModel(new GridSelectionModel());
		grid.getSelectionModel().setSelectionMode(Style.SelectionMode.SINGLE);
		cp.add(grid);

		add(cp);

	}

	@Override
	protected void afterRender() {
		super.afterRender();
		// The first load waits until the widget is rendered, using the list given to the
		// constructor.
		refreshToDo(detail);
	}

	@SuppressWarnings("unchecked")
	public void refreshToDo(List<Map<String, Object>> detail) {
		this.detail = detail;
		todoStore.removeAll();
		List<ModelData> list = new ArrayList<ModelData>();
		for (int i = 0; detail != null && i < detail.size(); i++) {
			BaseModel bm = new BaseModel(detail.get(i));
			// sortno is 1-based and follows the input order, so it stays attached to a row when
			// the grid is sorted by another column.
			bm.set("sortno", i + 1);
			bm.set("hasclick", "false");
			// replace strips every "[s]" in the text, not only the leading one; this runs before
			// the empty check so a description that was only "[s]" falls back to the name.
			if(bm.get("description") != null && ((String)bm.get("description")).startsWith("[s]"))
			{
				bm.set("description", ((String)bm.get("description")).replace("[s]", ""));
			}
			
			if(bm.get("description") == null || ((String)bm.get("description")).equals(""))
			{
				bm.set("description", bm.get("name"));
			}
			
			list.add(bm);
		}
		proxy.setData(list);
		// Each refresh goes back to the first page.
		loader.load(0, pageSize);
	}

	@SuppressWarnings("unchecked")
	public void searchToDo(String billno) {
		// With no data the search returns without any alert.
		if (detail == null) {
			return;
		}
		boolean find = false;
		// The proxy keeps the rows unsorted and the loader sorts a copy of them, so the same sort
		// is applied here to get the order the grid shows.
		List<ModelData> rows = new ArrayList<ModelData>();
		if (proxy.getData() != null)
			rows.addAll((List<ModelData>) proxy.getData());
		// No sort field means the proxy's order is the order the grid shows.
		final String sortField = loader.getSortField();
		if (sortField != null) {
			Collections.sort(rows, loader.getSortDir().comparator(new Comparator<ModelData>() {
				public int compare(ModelData o1, ModelData o2) {
					return DefaultComparator.INSTANCE.compare(o1.get(sortField), o2.get(sortField));
				}
			}));
		}
		for (int i = 0; i < rows.size(); i++) {
			ModelData row = rows.get(i);
			String billid = (String) row.get("billid");
			// A bill id matches when it equals billno or ends with it; the first match in the
			// displayed order wins, and an empty billno matches the first row that has any bill
			// id.
			if (billid != null && (billid.equals(billno) || billid.endsWith(billno))) {
				find = true;
				// 定位
				if (loader.getOffset() != i / pageSize * pageSize) {
					loader.load(i / pageSize * pageSize, pageSize);
				}
				// Passing false replaces any earlier selection, as single-select mode needs.
				grid.getSelectionModel().select(i % pageSize, false);
				grid.getView().focusRow(i % pageSize);
				break;
			}
		}
		if (!find) {
			// The alert shows only when no row matched.
			MsgBox.alert(PortalResource.LANG.ToDoDetail_nofind());
		}
	}

}
