/*
 * Shows a list of pushed messages, each a key/value map, in a paged single-select grid, and opens
 * a modal read-only form for one message. The constructor fixes the columns, and afterRender then
 * calls refreshPushMsg. That method wraps the maps in models, numbers them and hands them to an
 * in-memory paging proxy, which the loader, toolbar and store share. Double-clicking a row or
 * clicking the jump link leads to msgRead. It asks the home page's to-do navigation to mark the
 * notice read and restyles the row; for messages that carry moduleid and billno, it also opens the
 * linked to-do module.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.CTabPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.BasePagingLoader;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.data.PagingLoadResult;
import com.extjs.gxt.ui.client.data.PagingLoader;
import com.extjs.gxt.ui.client.data.PagingModelMemoryProxy;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.GridEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.util.Format;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Window;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.FormPanel;
import com.extjs.gxt.ui.client.widget.form.TextArea;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.grid.GridSelectionModel;
import com.extjs.gxt.ui.client.widget.layout.ColumnLayout;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.layout.FormData;
import com.extjs.gxt.ui.client.widget.layout.FormLayout;
import com.extjs.gxt.ui.client.widget.toolbar.PagingToolBar;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMsgDetail extends LayoutContainer {
	
	PagingToolBar toolBar;
	ListStore<ModelData> msgStore;
	Grid<ModelData> grid;
	/**
	 * The message maps last passed in; a list given to the constructor only appears once
	 * afterRender loads it, so the grid is empty until the widget is rendered.
	 */
	List<Map<String, Object>> detail;
	
	PagingModelMemoryProxy proxy;
	PagingLoader<PagingLoadResult<ModelData>> loader;
	
	/**
	 * Rows per page, used by both the toolbar and the first load; for example, 60 messages give
	 * pages of 28, 28 and 4.
	 */
	final int pageSize = 28;
	
	public PushMsgDetail(List<Map<String, Object>> detail) {
		
		this.detail = detail;
		
		setLayout(new FitLayout());
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
		
		ColumnConfig clmncnfgNewColumn_3 = new ColumnConfig("sortno", PortalResource.LANG.PushMsgDetail_sortno(), 50);
		configs.add(clmncnfgNewColumn_3);
		
		ColumnConfig clmncnfgNewColumn = new ColumnConfig("noticeid", PortalResource.LANG.PushMsgDetail_noticeid(), 150);
		configs.add(clmncnfgNewColumn);
		// Shared by the noticeid, title, body and createtime columns; sortno has no renderer. The
		// cell value is HTML-encoded and wrapped in bold while hasread is the string false, which
		// refreshPushMsg sets on every row.
		GridCellRenderer<ModelData> renderTitle = new GridCellRenderer<ModelData>() {
            public String render(ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
            	//未读的消息加粗显示
            	if(model.get("hasread") != null && model.get("hasread").toString().equalsIgnoreCase("false")) {
            		return "<B>"+htmlText(model.get(property))+"</B>";
            	} else {
            		return htmlText(model.get(property));
            	}
            }
        };
        clmncnfgNewColumn.setRenderer(renderTitle);

		ColumnConfig clmncnfgNewColumn_1 = new ColumnConfig("title", PortalResource.LANG.PushMsgDetail_title(), 200);
		configs.add(clmncnfgNewColumn_1);
        clmncnfgNewColumn_1.setRenderer(renderTitle);
		
		ColumnConfig clmncnfgNewColumn_2 = new ColumnConfig("body", PortalResource.LANG.PushMsgDetail_body(), 300);
		configs.add(clmncnfgNewColumn_2);
        clmncnfgNewColumn_2.setRenderer(renderTitle);

		ColumnConfig clmncnfgNewColumn_4 = new ColumnConfig("createtime", PortalResource.LANG.PushMsgDetail_createtime(), 130);
		configs.add(clmncnfgNewColumn_4);
        clmncnfgNewColumn_4.setRenderer(renderTitle);
        
        //有单笔跳转
        if(detail != null && detail.size() > 0 && detail.get(0).containsKey("moduleid") && detail.get(0).containsKey("billno")) {
        	ColumnConfig clmncnfgNewColumn_5 = new ColumnConfig("billno", PortalResource.LANG.PushMsgDetail_goto(), 130);
    		configs.add(clmncnfgNewColumn_5);

    		GridCellRenderer<ModelData> renderModule = new GridCellRenderer<ModelData>() {
    			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
    				// The label text is the cell value cast to String; rows already marked read
    				// get the linkLabel_already style instead of linkLabel.
    				Label label = new Label((String) model.get(property));
    				if("true".equalsIgnoreCase((String)model.get("hasread"))) {
    					label.setStyleName("linkLabel_already");
    				} else {
    					label.setStyleName("linkLabel");
    				}
    				label.addClickHandler(new ClickHandler() {
						@Override
						public void onClick(ClickEvent event) {
							// Passes no map, so msgRead reads noticeid, moduleid and billno from
							// the row model, marks that row read and then navigates.
							msgRead(null, model, msgStore, true);
						}
    				});
    				return label;
    			}
    		};
            clmncnfgNewColumn_5.setRenderer(renderModule);
        }
		
        // The proxy starts empty and receives the whole list in refreshPushMsg, and the loader
        // cuts it into pages. With remote sort on, a column sort reloads through the loader
        // instead of reordering only the rows already in the store.
        proxy = new PagingModelMemoryProxy(null);
	    loader = new BasePagingLoader<PagingLoadResult<ModelData>>(proxy);  
	    loader.setRemoteSort(true); 
	    
	    toolBar = new PagingToolBar(pageSize);  
	    toolBar.bind(loader);  
	    
		ContentPanel cp = new ContentPanel();
		cp.setFrame(false);
		cp.setHeaderVisible(false);
		cp.setLayout(new FitLayout());
		cp.setBottomComponent(toolBar);
	
	    // The store is bound to the loader, so it holds only the current page.
	    msgStore = new ListStore<ModelData>(loader);

		grid = new Grid<ModelData>(msgStore, new ColumnModel(configs));
		grid.setBorders(false);
	    grid.setSelectionModel(new GridSelectionModel());
		grid.getSelectionModel().setSelectionMode(Style.SelectionMode.SINGLE);
		grid.addListener(Events.RowDoubleClick, new Listener<GridEvent<?>> () {

			@Override
			public void handleEvent(GridEvent<?> e) {
				
				// The row model's property map serves as the message; the model and store go along
				// so msgRead can restyle this very row.
				showPushMsg(e.getModel().getProperties(), e.getModel(), msgStore);
			}
		});

		cp.add(grid);
		
		add(cp);
	}
	
	private static String htmlText(Object value) {
		// Null stays null; any other value is turned to text and HTML-escaped, so message content
		// shows as plain text in the cell.
		return value == null ? null : Format.htmlEncode(value.toString());
	}
	
	@Override
	protected void afterRender() {
		super.afterRender();
		
		// Loads the list kept from the constructor; until this runs the grid has no rows.
		refreshPushMsg(detail);
	}
	
	public void refreshPushMsg(List<Map<String, Object>> detail) {
		this.detail = detail;
		
		msgStore.removeAll();
		
		List<ModelData> list = new ArrayList<ModelData>();
		for(int i = 0; detail != null && i < detail.size(); i++) {
			BaseModel bm = new BaseModel(detail.get(i));
			bm.set("sortno", i + 1);
			// Every row starts unread whatever its map says, so each refresh brings back the bold
			// and link styles. sortno is the position in the whole list, so the first row of page
			// 2 shows 29.
			bm.set("hasread", "false");
			
			list.add(bm);
		}
		
		proxy.setData(list);
		// Loads the first page; the toolbar then asks for later pages from the same proxy data.
		loader.load(0, pageSize);
	}

	/**
	 * Opens the detail window for a bare map; with no model or store, a read mark makes msgRead
	 * ask the navigation panel to fetch the messages again.
	 */
	public static void showPushMsg(Map<String, Object> msg) {
		showPushMsg(msg, null, null);
	}
	
	/**
	 * Builds a modal 600x500 window with noticeid and createtime side by side, then title and a
	 * 300-pixel body, all read-only. The values are cast to String, so these entries must be
	 * strings or absent.
	 */
	public static void showPushMsg(final Map<String, Object> msg, final ModelData md, final ListStore<ModelData> msgStore) {
		
		final Window window = new Window();  
		window.setSize(600, 500);  
		window.setPlain(true);  
		window.setModal(true);  
		window.setBlinkModal(true);  
		window.setHeading(PortalResource.LANG.PushMsgDetail_info());
		window.setLayout(new FitLayout());  
		
		FormData formData = new FormData("100%");  
		
		final FormPanel panel = new FormPanel();
		panel.setFrame(true);
		panel.setHeaderVisible(false);
		panel.setSize(600, -1);
		panel.setLabelAlign(FormPanel.LabelAlign.TOP);
		panel.setButtonAlign(Style.HorizontalAlignment.CENTER);
		
		LayoutContainer main = new LayoutContainer();
		main.setLayout(new ColumnLayout());  
		
		LayoutContainer left = new LayoutContainer();
		left.setStyleAttribute("paddingRight", "10px");
		FormLayout layout = new FormLayout();  
		layout.setLabelAlign(FormPanel.LabelAlign.TOP);  
		left.setLayout(layout);
		
		TextField<String> id = new TextField<String>();
		id.setFieldLabel(PortalResource.LANG.PushMsgDetail_noticeid());
		left.add(id, formData);
		id.setValue((String)msg.get("noticeid"));
		id.setReadOnly(true);
		
		LayoutContainer right = new LayoutContainer();
		right.setStyleAttribute("paddingLeft", "10px");
		layout = new FormLayout();  
		layout.setLabelAlign(FormPanel.LabelAlign.TOP);  
		right.setLayout(layout);
		
		TextField<String> time = new TextField<String>();
		time.setFieldLabel(PortalResource.LANG.PushMsgDetail_createtime());
		right.add(time, formData);
		time.setValue((String)msg.get("createtime"));
		time.setReadOnly(true);
		
		main.add(left, new com.extjs.gxt.ui.client.widget.layout.ColumnData(.5));
		main.add(right, new com.extjs.gxt.ui.client.widget.layout.ColumnData(.5));
		panel.add(main, new FormData("100%"));
		
		TextField<String> title = new TextField<String>();
		title.setFieldLabel(PortalResource.LANG.PushMsgDetail_title());
		panel.add(title, formData);
		title.setValue((String)msg.get("title"));
		title.setReadOnly(true);
		
		TextArea area = new TextArea();
		area.setFieldLabel(PortalResource.LANG.PushMsgDetail_body());
		panel.add(area, new FormData("100%"));
		area.setHeight(300);
		area.setValue((String)msg.get("body"));
		area.setReadOnly(true);
		
		// Marks the message read without navigating, then closes the window.
		panel.addButton(new Button(PortalResource.LANG.PushMsgDetail_read(), new SelectionListener<ButtonEvent>() {  						
			@Override
			public void componentSelected(ButtonEvent ce) {
				
				msgRead(msg, md, msgStore, false);
				window.hide();
			}  
		}));
		
		//有单笔跳转
		if(msg.containsKey("moduleid") && msg.containsKey("billno")) {
			// Marks the message read and then opens the linked module.
			panel.addButton(new Button(PortalResource.LANG.PushMsgDetail_goto(), new SelectionListener<ButtonEvent>() {  						
				@Override
				public void componentSelected(ButtonEvent ce) {
					
					msgRead(msg, md, msgStore, true);
					window.hide();
				}  
			}));
		}
		
		panel.addButton(new Button(PortalResource.LANG.PushMsgDetail_close(), new SelectionListener<ButtonEvent>() {  						
			@Override
			public void componentSelected(ButtonEvent ce) {
				
				window.hide();
			}  
		}));
		
		window.add(panel);
		window.show();
	}
	
	protected static void msgRead(final Map<String, Object> msg, 
								  final ModelData md, 
								  final ListStore<ModelData> msgStore, 
								  boolean go) {
		
		// Stays null unless the home page tab is open and its left widget is a to-do navigation
		// panel. In that case neither the read mark nor the row update happens, though the
		// navigation further down still can.
		ToDoNav navPanel = null;
		//在桌面页签中查找待办导航
		int index = Portal.getDefault().getTabPanel().getIndexByTitle(Portal.getDefault().HOME_PAGE_NAME);
		if(index >= 0) {
			index = Portal.getDefault().getTabPanel().getOriginalTabIndex(index);
			CTabPage page = (CTabPage)Portal.getDefault().getTabPanel().getTabPanel().getWidget(index);
			if(page.getLeftWidget() instanceof ToDoNav) {
				navPanel = (ToDoNav) page.getLeftWidget();
			}
		}
		
		//传入的是map但是有model要反向更新model
		if(navPanel != null && navPanel.updatePushMsg(msg != null ? 
				msg.get("noticeid").toString() : md.get("noticeid").toString(), 
				true)) {
			//将model更新
			if(md != null && msgStore != null) {
				// Reached only when updatePushMsg returned true. Its noticeid came from the map
				// when one is given, else from the model, so one of them must be non-null and
				// carry noticeid. With a model and store, the row is flagged read in place, and
				// store.update re-renders it unbolded with the read link style.
				md.set("hasread", "true");
				msgStore.update(md);
			} else {
				//重新拉一次
				navPanel.callPushMsgService();
			}
		}
		
		if(go && (	 msg != null && msg.containsKey("moduleid") && msg.containsKey("billno")
				 || md != null && md.getProperties().containsKey("moduleid") && md.getProperties().containsKey("billno"))) {
			// Needs go plus moduleid and billno on the map or on the model; values are taken from
			// the map whenever it is non-null. moduleid becomes processdefkey, billno becomes
			// billid and noticeid becomes taskid.
			HashMap<String, Object> map = new HashMap<String, Object>();  
			map.put("processdefkey", msg != null ? msg.get("moduleid") : md.get("moduleid"));  
			map.put("billid", msg != null ? msg.get("billno") : md.get("billno"));
			map.put("taskid", msg != null ? msg.get("noticeid") : md.get("noticeid"));
			Portal.getDefault().execToDoModule(map);
		}
	}
}
