/*
 * Lists the modules of a scene, or of a module-name search, in a grid. Code and name cells launch
 * a module, and a flow-map icon opens a process diagram page. Each constructor fills either the
 * request parameters or a ready-made module list, then builds the grid. afterRender either shows
 * the given list as is, or calls the user scene module service and passes its rows through
 * findBpmFlowMap into refreshSceneModule. For a scene, refreshSceneModule also closes the scene
 * tab with an alert when the scene is empty. When exactly one launchable module is left, it
 * replaces the tab with that module.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景模块列表
 */
public class SceneModuleList extends LayoutContainer {
	
	ListStore<ModelData> moduleStore;
	Grid<ModelData> grid;
	/**
	 * Request parameters sent under MODULE. Only the scene constructor sets groupid, and its
	 * presence turns on the scene naming and launch rules in refreshSceneModule.
	 */
	Map<String, Object> para = new HashMap<String, Object>();
	
	String scenename;
	/**
	 * When non-null, afterRender shows these models directly, skipping the service call, the
	 * numbering and the scene checks.
	 */
	List<ModelData> scenemodule;
	
	public SceneModuleList(String roleid, String sceneid, String scenename) {
		
		para.put("roleid", roleid);  
		para.put("groupid", sceneid);
		
		this.scenename = scenename;
		
		createPanel();
	}
	
	public SceneModuleList(String roleid, String modulename) {
		
		para.put("roleid", roleid);  
		// The name is wrapped in percent signs, so pay is sent as %pay%; scenename stays null in
		// this mode.
		para.put("modulename", "%" + modulename + "%");
		
		createPanel();
	}
	
	public SceneModuleList(String scenename, List<ModelData> scenemodule) {
		
		this.scenename = scenename;
		this.scenemodule = scenemodule;
		
		createPanel();
	}
	
	private void createPanel() {
		
		setLayout(new FitLayout());
		List<ColumnConfig> configs = new ArrayList<ColumnConfig>();
		
		ColumnConfig clmncnfgNewColumn_3 = new ColumnConfig("sortno", PortalResource.LANG.SceneModuleList_sortno(), 50);
		configs.add(clmncnfgNewColumn_3);
		
		ColumnConfig clmncnfgNewColumn = new ColumnConfig("modulecode", PortalResource.LANG.SceneModuleList_modulecode(), 150);
		configs.add(clmncnfgNewColumn);
		GridCellRenderer<ModelData> renderModule = new GridCellRenderer<ModelData>() {
			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				Label label = new Label((String) model.get(property));
				// Only rows with a non-empty dataid become links; other rows show plain text. The
				// code and name columns share this renderer.
				if(model.get("dataid") != null && !model.get("dataid").equals("")) {
					label.setStyleName("linkLabel");
					label.addClickHandler(new ClickHandler() {
						@Override
						public void onClick(ClickEvent event) {
							callModule(model.getProperties());
						}
					});
				}
				return label;
			}
		};
        clmncnfgNewColumn.setRenderer(renderModule);

		ColumnConfig clmncnfgNewColumn_1 = new ColumnConfig("modulename", PortalResource.LANG.SceneModuleList_modulename(), 265);
		configs.add(clmncnfgNewColumn_1);
    	clmncnfgNewColumn_1.setRenderer(renderModule);
		
		ColumnConfig clmncnfgNewColumn_2 = new ColumnConfig("moduledesc", PortalResource.LANG.SceneModuleList_moduledesc(), 300);
		configs.add(clmncnfgNewColumn_2);
		
		ColumnConfig clmncnfgNewColumn_4 = new ColumnConfig("flowmap", PortalResource.LANG.SceneModuleList_flowmap(), 80);
		configs.add(clmncnfgNewColumn_4);
		clmncnfgNewColumn_4.setAlignment(Style.HorizontalAlignment.CENTER);

		GridCellRenderer<ModelData> renderCanvas = new GridCellRenderer<ModelData>() {
			public Object render(final ModelData model, String property, ColumnData config, int rowIndex, int colIndex, ListStore<ModelData> store, Grid<ModelData> grid) {
				// The icon appears only when the row has both a flowmap value and a dataid;
				// otherwise the cell is an empty string.
				if(model.get(property) != null && !model.get(property).equals("")
				   && model.get("dataid") != null && !model.get("dataid").equals("")) {
					Image flowMap = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/flowmap.gif"));
					flowMap.setStyleName("mouseHand");
					flowMap.addClickHandler(new ClickHandler() {
						@Override
						public void onClick(ClickEvent clickevent) {
							//先获取流程数据
							HashMap<String, Object> bpmMap = new HashMap<String, Object>();  
							// The role id gets the TESBPMROLE suffix, and the process name is BPM
							// plus the row's modulescode, so modulescode X gives BPMX.
							bpmMap.put("roleid", PublicDefine.getRoleId() + PublicVar.TESBPMROLE); 
							bpmMap.put("processname", "BPM" + model.get("modulescode")); 
							ClientData clientData = new ClientData(); 
				    		clientData.addMapToJson("BPMINDATA", bpmMap);
				    		String json = clientData.toJSONString(); 
							
							//要显示的列表
							List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		            	    Map<String, Object> map1 = new HashMap<String, Object>();
		                	map1.put("processdesc", model.get("modulename") + "流程");  
		                	map1.put("processname", "BPM" + model.get("modulescode"));  
		                	//有业务流程就用,没有则以流程汇总为准
		                	if(!StringUtil.isEmpty((String)model.get("execmodule")) && ((String)model.get("execmodule")).startsWith("BPM")) {
		                		map1.put("taskid", model.get("execmodule"));  
		                	}
		                	map1.put("jsondata", json);
		            	    list.add(map1);
							
							// Opens the home page in FLOW mode at the content panel width, with
							// this one-entry list.
							Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "FLOW", list);
						}
					});
					return flowMap;
				} else {
					return "";
				}
            }
        };
        clmncnfgNewColumn_4.setRenderer(renderCanvas);
        
		moduleStore = new ListStore<ModelData>();
		
		grid = new Grid<ModelData>(moduleStore, new ColumnModel(configs));
		grid.setBorders(true);
		
		add(grid);
	}
	
	@Override
    protected void afterRender() {
		super.afterRender();
		
		// A supplied list is shown without sortno or fullname, and without the empty-scene or
		// single-module handling.
		if(scenemodule != null) {
			moduleStore.removeAll();
			moduleStore.add(scenemodule);
		} else {
			//请求服务获取用户的所有模块列表
			ClientData clientData = new ClientData(); 
			clientData.addMapToJson("MODULE", para);
			String json = clientData.toJSONString(); 
			
			RequestService.callService("runtime.permission.getUserSceneModule", json, new DataCallback<ReturnClientData>() {  
				@Override  
				public void onCallback(ReturnClientData result, boolean success, String message) {  
					// On failure only the message is shown and the grid stays empty; an exception
					// while reading the rows is printed and leaves the grid unchanged.
					if(!success) {  
						MsgBox.alert(message);
					} else {    
						try {
							List<Map<String,Object>> module = result.getRowDataToMapList("MODULE");  
							
							findBpmFlowMap(module);
						} catch(Exception ex) {
							ex.printStackTrace();
						}
					}     
				}  
			});
		}
	}

	private void findBpmFlowMap(List<Map<String,Object>> modules) {
		
		// Null or empty results still go to refreshSceneModule, so a scene with no modules
		// triggers the invalid-scene alert.
		if(modules == null || modules.size() == 0) {
			refreshSceneModule(modules);
		} else {
			if(PublicVar.TODOINTERVAL < 0) {
				refreshSceneModule(modules);
				return;
			}
		
			//拼接所有模块对应的流程名
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < modules.size(); i++) {
				// Each module adds BPM, its modulescode and a comma, and the last comma is then
				// cut, so A and B give BPMA,BPMB. This branch only runs for a non-empty list, so
				// the cut never meets an empty builder.
				sb.append("BPM" + modules.get(i).get("modulescode") + ",");
			}
			
			HashMap<String, Object> bpmMap = new HashMap<String, Object>();  
			bpmMap.put("processname", sb.substring(0, sb.length() - 1));
			sb = null;
			ClientData clientData = new ClientData(); 
    		clientData.addMapToJson("BPMINDATA", bpmMap);
    		clientData.toJSONString(); 
    		
    		refreshSceneModule(modules);
		}
	}
	
	private void refreshSceneModule(List<Map<String, Object>> modules) {
		moduleStore.removeAll();
		for(int i = 0; modules != null && i < modules.size(); i++) {
			BaseModel bm = new BaseModel(modules.get(i));
			bm.set("sortno", i + 1);
			// fullname is the module name alone for a search, and scenename, a comma and the
			// module name in scene mode.
			if(para.get("groupid") == null) {
				bm.set("fullname", bm.get("modulename"));
			} else {
				bm.set("fullname", scenename + "," + bm.get("modulename"));
			}
			
			moduleStore.add(bm);
		}

		//场景只有一个模块的时候直接启动模块
		if(para.get("groupid") != null) {
			// Closing the invalid-scene alert removes the scene tab, which is named by scenename
			// plus the scene suffix.
			if(moduleStore.getCount() <= 0) {
				MsgBox.alert(PortalResource.LANG.CTabModule_sceneinvalid(), new MsgBox.AlertCallback() {
					@Override
					public void execute() {
						Portal.getDefault().removeModel(scenename + PortalResource.LANG.SceneModuleList_scene());
					}});
			} else if(moduleStore.getCount() == 1) {
				// The single module is launched directly only when it has a dataid, and the scene
				// tab is removed before the call.
				ModelData model = moduleStore.getAt(0);
				
				if(model.get("dataid") != null && !model.get("dataid").equals("")) {
					Portal.getDefault().removeModel(scenename + PortalResource.LANG.SceneModuleList_scene());
					callModule(model.getProperties());
				}
			}
		}
	}
	
	private void callModule(Map<String, Object> module) {
		//要把场景下的所有模块都传过去
		module.put("scenemodule", moduleStore.getModels());
		// The map also gets every model in the store and the suffixed scene name before it is
		// handed to callModel.
		module.put("scenename", scenename + PortalResource.LANG.SceneModuleList_scene());
		Portal.getDefault().callModel(module);
	}
}
