package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.CTabPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.data.BaseModel;
import com.extjs.gxt.ui.client.data.ModelData;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoNav extends HorizontalPanel{

	private int TODO_WIDTH_MAX = 211;							//巡视按钮展开后的宽度
	private int TODO_WIDTH_MIN = 8;							//巡视按钮关闭后的宽度
	private int TODO_WIDTH_CUR = TODO_WIDTH_MAX;				//巡视按钮当前宽度
	
	private int TODO_HEIGHT = 400;							//待办事宜区域当前高度
	private int PUSH_HEIGHT = 202;							//推送消息区域当前高度
	private int FUNC_HEIGHT = 129;							//常用功能区域当前高度
	
	/**
	 * Pixel height of one list row, used to turn a section height into a row count.
	 */
	private int SINGLE_HEIGHT = 24;
	
	/**
	 * Holds one inner panel whose children 0, 1 and 2 are the to-do, push and function sections;
	 * it is hidden when the menu is folded.
	 */
	private VerticalPanel vpTodoMenu = new VerticalPanel();
	
	private VerticalPanel vpTodoRight = new VerticalPanel();
	
	private VerticalPanel vpTodoList = null;
	
	private VerticalPanel vpPushList = null;
	@Override
	public void setHeight(String height) {
		// Overrides the panel height and redistributes it between the sections; it reaches into
		// the child widgets, so it works only after the constructor has built them. Only a "px"
		// suffix is stripped, so any other unit makes parseInt throw.
		vpTodoMenu.setHeight(height);
		vpTodoRight.setHeight(height);
		int h = Integer.parseInt(height.replaceAll("px", ""));
		// After removing a fixed 100 pixels, to-do and push each get a third of the rest, rounded
		// down to a multiple of 3; for "600px": 500/9=55, times 3 gives 165 each, and functions
		// get 500-165-165=170, so the rounding remainder goes to functions.
		TODO_HEIGHT = (h - 16 - 28 - 28 - 28)/9*3;
		PUSH_HEIGHT = (h - 16 - 28 - 28 - 28)/9*3;
		FUNC_HEIGHT = h - 16 - 28 - 28 - 28 - TODO_HEIGHT - PUSH_HEIGHT;
		// Each section panel has its header at child 0 and its detail panel at child 1; only the
		// detail panels get the new heights.
		VerticalPanel w = (VerticalPanel)vpTodoMenu.getWidget(0);
		((VerticalPanel)((VerticalPanel)w.getWidget(0)).getWidget(1)).setHeight(TODO_HEIGHT+"px");
		((VerticalPanel)((VerticalPanel)w.getWidget(1)).getWidget(1)).setHeight(PUSH_HEIGHT+"px");
		((VerticalPanel)((VerticalPanel)w.getWidget(2)).getWidget(1)).setHeight(FUNC_HEIGHT+"px");
	}
	
	public ToDoNav(boolean bpm){

		
		add(todoMenu());
		add(todoRight());
		
		// With bpm the lists are fetched from the services asynchronously; otherwise the lists
		// already cached on Portal are rendered at once.
		if(bpm){
			getBpmTodo();
		}else{
			refreshToDo(TODO_HEIGHT,Portal.getDefault().getToDoList());
			refreshPush(PUSH_HEIGHT,Portal.getDefault().getPushList());
		}
		
	}
	
	private VerticalPanel todoRight(){
		
		// Builds the narrow strip to the right of the menu whose arrow folds and unfolds the whole
		// menu.
		vpTodoRight.setStyleName("homePage_todo_right");
		vpTodoRight.setVerticalAlignment(ALIGN_MIDDLE);
		
		// 右侧 - 展开/折叠
		final Image imgFlod = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_left.png"));
		imgFlod.setStyleName("homePage_todo_foldimg");
		imgFlod.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				flodClickEvent(imgFlod);
			}
		});
		
		vpTodoRight.add(imgFlod);
		
		return vpTodoRight;
	}
	/**
	 * 获得主页寻视的宽度
	 * @return
	 */
	public int getToDoWidth(){
		// When the portal has no side navigation the menu takes no width at all.
		if (PublicVar.NONAVSIDE) return 0;
		return TODO_WIDTH_CUR;
	}
	
	public VerticalPanel getTodoMenu(){
		return vpTodoMenu;
	}
	
	private void flodClickEvent(final Image imgFlod) {
		// Toggles menu visibility, swaps the arrow, records the new width and passes the leftover
		// width to the enclosing tab page; with a content width of 1000 that is 992 when folded
		// and 789 when expanded.
		if(vpTodoMenu.isVisible()){
			vpTodoMenu.setVisible(false);
			imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_right.png"));
			TODO_WIDTH_CUR = TODO_WIDTH_MIN;
			resizeRightModulePageWidth((PublicVar.getContent_Panel_Width() - TODO_WIDTH_CUR));
		}else{
			vpTodoMenu.setVisible(true);
			imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_left.png"));
			TODO_WIDTH_CUR = TODO_WIDTH_MAX;
			resizeRightModulePageWidth((PublicVar.getContent_Panel_Width() - TODO_WIDTH_CUR));
		}
		
	}
	public void resizeRightModulePageWidth(int righitwidth) {
		// Walks up the parent chain and resizes only the nearest CTabPage ancestor; if there is
		// none the call does nothing.
		Widget w = this;
		do{
			w = w.getParent();
			if(w!=null){
				if(w instanceof CTabPage){
					((CTabPage)w).setRightModulePageWidth(righitwidth);
					return;
				}
			}
		}while(w!=null);
	}

	/**
	 * 左侧待办事宜菜单
	 * @return
	 */
	private VerticalPanel todoMenu(){
		
		vpTodoMenu.setStyleName("homePage_todo_menu");
		// The same height split as setHeight, taken from the portal's home page height.
		TODO_HEIGHT = (Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28)/9*3;
		PUSH_HEIGHT = (Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28)/9*3;
		FUNC_HEIGHT = Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28 - TODO_HEIGHT - PUSH_HEIGHT;
		VerticalPanel vpTodoMenutmp = new VerticalPanel();
		// The add order fixes the indices 0, 1 and 2 that setHeight and resizeGroupHeight use to
		// find each section.
		vpTodoMenutmp.setSpacing(4);
		vpTodoMenutmp.add(todoMainMenu(PortalResource.LANG.ToDoNav_todo_title(),1,TODO_HEIGHT));
		vpTodoMenutmp.add(todoMainMenu(PortalResource.LANG.ToDoNav_msg_title(),2,PUSH_HEIGHT));
		vpTodoMenutmp.add(todoMainMenu(PortalResource.LANG.ToDoNav_func_title(),3,FUNC_HEIGHT));
		vpTodoMenu.add(vpTodoMenutmp);
		return vpTodoMenu;
	}
	
	/**
	 * 待办事宜标题
	 * @return
	 */
	private HorizontalPanel todoTitle(){
		
		HorizontalPanel hpTodoTitle = new HorizontalPanel();
		hpTodoTitle.setStyleName("homePage_todo_title_bg");
				
		return hpTodoTitle;
	}
	/**
	 * 待办事宜主菜单标题
	 * @param todoMainMenu
	 * @return
	 */
	private VerticalPanel todoMainMenu(String todoMainMenu,int styleNum,int height){

		// Builds one section: a header row with a title label and an arrow, then a detail panel of
		// the given height; styleNum 1 fills it with the to-do list, 2 with push messages and 3
		// with favourite functions. The returned panel has the header at child 0 and the detail at
		// child 1.
		HorizontalPanel hpTodoMainMenuTitle = new HorizontalPanel();
		hpTodoMainMenuTitle.setStyleName("homePage_todo_MainMenuTitle_bg");
		
		// 待办事宜标题
		Label lblTodoMainMenu = new Label(todoMainMenu);
		lblTodoMainMenu.setStyleName("homePage_todo_MainMenu");
		hpTodoMainMenuTitle.add(lblTodoMainMenu);

		// 展开
		final Image imgMenuFlod = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_up.png"));
		imgMenuFlod.setStyleName("homePage_todo_MainMenu_imgdowm");

		HorizontalPanel hpTodoMainMenuFold = new HorizontalPanel();
		hpTodoMainMenuFold.setHorizontalAlignment(ALIGN_RIGHT);
		hpTodoMainMenuFold.setStyleName("homePage_todo_MainMenu_Flod");
		hpTodoMainMenuFold.add(imgMenuFlod);


		
		HorizontalPanel hpTodoMainMenu = new HorizontalPanel();
		hpTodoMainMenu.setStyleName("homePage_todo_MainMenu_bg1");
		hpTodoMainMenu.add(hpTodoMainMenuTitle);
		hpTodoMainMenu.add(hpTodoMainMenuFold);
		
		// 待办事宜明细
		final VerticalPanel vpTodoDetail = new VerticalPanel();
		vpTodoDetail.setHeight(height+"px");
		if(styleNum==1){
			vpTodoDetail.add(todoDetail(null));
		}else if(styleNum==2){
			// With a push URL configured the section shows an iframe instead of the label list;
			// each {token}, {userid}, {width} and {height} placeholder is replaced, the width is
			// fixed at 168 and the height is the section height.
			if(!StringUtil.isEmpty(PublicVar.PUSHURL)){
				int width = 168;
				String url = PublicVar.PUSHURL.replace("{token}", PublicVar.TOKEN);
				url = url.replace("{userid}", PublicVar.USERID);
				url = url.replace("{width}", String.valueOf(width));
				url = url.replace("{height}", String.valueOf(height));
				String ifram = "<iframe width='"+width+"px' height='"+height+"px' frameborder=0 scrolling=auto src=" + url + "></iframe>";
				HTML html = new HTML(ifram);
				vpTodoDetail.add(html);
			}else{
				vpTodoDetail.add(pushDetail(null));
			}
		}
		if(styleNum==3){
			// For this section height equals FUNC_HEIGHT, so the favourite list is sized to the
			// function section.
			vpTodoDetail.add(funcDetail(FUNC_HEIGHT,Portal.getDefault().getFavoriteModule()));
		}



		// 事件处理
		imgMenuFlod.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				menuFlodClickEvent(imgMenuFlod, vpTodoDetail);
			}
		});
		lblTodoMainMenu.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				menuFlodClickEvent(imgMenuFlod, vpTodoDetail);
			}
		});

		VerticalPanel vpTodoMenu = new VerticalPanel();
		vpTodoMenu.add(hpTodoMainMenu);
		vpTodoMenu.add(vpTodoDetail);
		
		return vpTodoMenu;
	}
	/**
	 * 主菜单折叠和展开
	 * @param imgFlod
	 * @param vpTodoDetail
	 */
	private void menuFlodClickEvent(Image imgFlod,VerticalPanel vpTodoDetail){
		
		// Shows or hides one section's detail panel, swaps its arrow, then redistributes the freed
		// or reclaimed height.
		if(vpTodoDetail.isVisible()){
			vpTodoDetail.setVisible(false);
			imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_down.png"));
		}else{
			vpTodoDetail.setVisible(true);
			imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_up.png"));
		}
		
		resizeGroupHeight();
	}
	
	private void resizeGroupHeight(){
		// Gives the height of every hidden section to one visible section: functions if visible,
		// otherwise to-do if visible, otherwise push; visible sections go back to their base
		// heights. With 165/165/170, hiding push while functions show gives functions 170+165=335,
		// enough for 13 rows.
		int height = 0;
		VerticalPanel w = (VerticalPanel)vpTodoMenu.getWidget(0);
		int showidx = 2;
		if(((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).isVisible()){
			height = FUNC_HEIGHT;
			if(!((VerticalPanel)((VerticalPanel)w.getWidget(0)).getWidget(1)).isVisible()){
				height = height + TODO_HEIGHT;
			}else{
				((VerticalPanel)((VerticalPanel)w.getWidget(0)).getWidget(1)).setHeight(TODO_HEIGHT+"px");
			}
			if(!((VerticalPanel)((VerticalPanel)w.getWidget(1)).getWidget(1)).isVisible()){
				height = height + PUSH_HEIGHT;
			}else{
				((VerticalPanel)((VerticalPanel)w.getWidget(1)).getWidget(1)).setHeight(PUSH_HEIGHT+"px");
			}
			((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).setHeight(height+"px");
			((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).remove(0);
			((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).add(funcDetail(height,Portal.getDefault().getFavoriteModule()));
		}else{
			showidx = 0;
			if(((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).isVisible()){
				height = TODO_HEIGHT;
				if(!((VerticalPanel)((VerticalPanel)w.getWidget(1)).getWidget(1)).isVisible()){
					height = height + PUSH_HEIGHT;
				}else{
					((VerticalPanel)((VerticalPanel)w.getWidget(1)).getWidget(1)).setHeight(PUSH_HEIGHT+"px");
				}
				if(!((VerticalPanel)((VerticalPanel)w.getWidget(2)).getWidget(1)).isVisible()){
					height = height + FUNC_HEIGHT;
				}else{
					((VerticalPanel)((VerticalPanel)w.getWidget(2)).getWidget(1)).setHeight(FUNC_HEIGHT+"px");
				}
				((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).setHeight(height+"px");
				// Re-renders the cached tasks at the enlarged height so more rows fit before the
				// "more" entry.
				refreshToDo(height,Portal.getDefault().getToDoList());
			}else{
				// Reached when neither functions nor to-do is visible; push then receives the
				// combined height whether or not it is visible itself.
				showidx = 1;
				height = PUSH_HEIGHT;
				if(!((VerticalPanel)((VerticalPanel)w.getWidget(0)).getWidget(1)).isVisible()){
					height = height + TODO_HEIGHT;
				}else{
					((VerticalPanel)((VerticalPanel)w.getWidget(0)).getWidget(1)).setHeight(TODO_HEIGHT+"px");
				}
				if(!((VerticalPanel)((VerticalPanel)w.getWidget(2)).getWidget(1)).isVisible()){
					height = height + FUNC_HEIGHT;
				}else{
					((VerticalPanel)((VerticalPanel)w.getWidget(2)).getWidget(1)).setHeight(FUNC_HEIGHT+"px");
				}
				((VerticalPanel)((VerticalPanel)w.getWidget(showidx)).getWidget(1)).setHeight(height+"px");
				refreshPush(height,Portal.getDefault().getPushList());
			}
		}
	}
	/**
	 * 待办事宜明细
	 * @return
	 */
	private VerticalPanel todoDetail(List<HashMap<String, Object>> lstDetail){
		
		if(vpTodoList==null){
			vpTodoList = new VerticalPanel();
			vpTodoList.setStyleName("homePage_todo_detail_bg");
		}else{
			vpTodoList.clear();
		}
		
		for(int i = 0; lstDetail!=null && i < lstDetail.size(); i++){
			final HashMap<String, Object> map = lstDetail.get(i);
			String title = map.get("title").toString();
			final Label lblTitle = new Label(title);
			// Grouped mode sets title_original when alignment changed the group name, so the full
			// name appears as a tooltip.
			if(map.containsKey("title_original")){
				lblTitle.setTitle((String) map.get("title_original"));
			}
				lblTitle.setStyleName("homePage_todo_detail");
			mouseStyleEvent(lblTitle);
			lblTitle.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					if(map.containsKey("detail")){
						Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(),"TODO",(List<Map<String, Object>>) map.get("detail"));
					}else if(map.containsKey("info")){
						Portal.getDefault().execToDoModule((Map<String, Object>) map.get("info"));
					}
				}
			});
			vpTodoList.add(lblTitle);
		}
		
		return vpTodoList;
		
	}
	
	private void mouseStyleEvent(final Label labName){
		// setStyleName replaces all style names, so hovering switches the label between the normal
		// and highlighted styles only.
		labName.addMouseOverHandler(new MouseOverHandler() {
			  @Override
			public void onMouseOver(MouseOverEvent event) {
				labName.removeStyleName("homePage_todo_detail");
				labName.setStyleName("homePage_todo_detailon");
			  }
		});
			labName.addMouseOutHandler(new MouseOutHandler(){
				@Override
				public void onMouseOut(MouseOutEvent event) {
					labName.removeStyleName("homePage_todo_detailon");
					labName.setStyleName("homePage_todo_detail");
				}
			});
	}

	
	/**
	 * 推送消息明细
	 * @return
	 */
	private VerticalPanel pushDetail(List<HashMap<String, Object>> lstDetail){
		
		if(vpPushList==null){
			vpPushList = new VerticalPanel();
			vpPushList.setStyleName("homePage_todo_detail_bg");
		}else{
			vpPushList.clear();
		}
		
		for(int i = 0; lstDetail!=null && i < lstDetail.size(); i++){
			final HashMap<String, Object> map = lstDetail.get(i);
			String title = map.get("title").toString();
			final Label lblTitle = new Label(title);
			lblTitle.setStyleName("homePage_todo_detail");
			mouseStyleEvent(lblTitle);
			lblTitle.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					if(map.containsKey("detail")){
						Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(),"PUSH",(List<Map<String, Object>>) map.get("detail"));
						
					}else if(map.containsKey("info")){
						Portal.getDefault().execPushMsg((Map<String, Object>) map.get("info"));
					}
				}
				
			});
			vpPushList.add(lblTitle);
		}
		
		return vpPushList;
		
	}
	
	/**
	 * 常用功能
	 * @param modulefavorite
	 * @return
	 */
	private VerticalPanel funcDetail(int height,List<Map<String, Object>> modulefavorite){
		
		// A new panel is built on every call, unlike the reused to-do and push panels.
		VerticalPanel vp = new VerticalPanel();
		vp.setStyleName("homePage_todo_detail_bg");
		
		// With height 170, maxrow is 7: up to 7 modules all show; with more, the first 6 show and
		// the 7th row becomes "more". When maxrow is 0 or 1 and the list is longer, only "more"
		// appears.
		int maxrow = height/SINGLE_HEIGHT;
		for(int i=0 ; modulefavorite!=null && i<modulefavorite.size() ; i++){
			final Map<String, Object> map = modulefavorite.get(i);
			if(modulefavorite.size()<=maxrow||i<maxrow-1){
				// Each favourite map needs a non-null "modulename"; the whole map is passed to
				// callModel on click.
				String title = map.get("modulename").toString();
				final Label lblTitle = new Label(title);
				lblTitle.setStyleName("homePage_todo_detail");
				mouseStyleEvent(lblTitle);
				lblTitle.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						Portal.getDefault().callModel(map);
					}
				});
				vp.add(lblTitle);
			}else{
				// The "more" entry carries every module, not only the hidden ones, as BaseModel
				// rows numbered from 1 in sortno with dataid taken from modulecode, wrapped in a
				// single scene map for SCENE mode; break stops the loop after it.
				List<ModelData> store = new ArrayList<ModelData>();
				int j = 0 ;
				for (Map<String, Object> m : modulefavorite) {
					ModelData md = new BaseModel(m);
					j++;
					md.set("sortno", j);
					md.set("dataid", m.get("modulecode"));
					store.add(md);
				}
				final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				Map<String, Object> mapscene=new HashMap<String, Object>();
				mapscene.put("scenename", PortalResource.LANG.ToDoNav_func_title());
				mapscene.put("scenemodule", store);
				list.add(mapscene);
				//更多
				final Label lblTitle = new Label(PortalResource.LANG.ToDoNav_more_title());
				lblTitle.setStyleName("homePage_todo_detail");
				mouseStyleEvent(lblTitle);
				lblTitle.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(),"SCENE",list);
					}
				});
				vp.add(lblTitle);
				break;
			}
		}
		
		return vp;
		
	}
	
	public void getBpmTodo(){
		if(PublicVar.TODOINTERVAL < 0){
			getPushMsg();
			return;
		}
		callBpmTodoService();
	};
	
	protected void callBpmTodoService(){
		// Asks for all of the user's tasks in one page of up to 1000, keyed by account and the
		// user's deptid, wrapped under BPMINDATA; the reply rows are read from BPMOUTDATA.
		HashMap<String, Object> bpmMap = new HashMap<String, Object>();

		bpmMap.put("userid", PublicDefine.GetUserAccount());
		bpmMap.put("unitcode", Portal.getDefault().getUserInfo().get("deptid"));
		bpmMap.put("page", "0");
		bpmMap.put("pagesize", "1000"); //不过页

		ClientData clientData = new ClientData();
		clientData.addMapToJson("BPMINDATA", bpmMap);
		String json = clientData.toJSONString();


		RequestService.callService("runtime.bpm.getUserToDoTask", json, new DataCallback<ReturnClientData>() {

			@Override
			public void onCallback(ReturnClientData result, boolean success, String message) {
				// On failure only an alert is shown and nothing is refreshed, so push notices are
				// not fetched either; errors while reading or rendering the reply are also shown
				// as alerts.
				if(!success){
					MsgBox.alert("[BMP] error:\n" + message);
				}else{
					try{
						List<Map<String, Object>> lstTask = result.getRowDataToMapList("BPMOUTDATA");
						afterBpmTodoService(lstTask);
					}catch(Exception e){
						e.printStackTrace();
						MsgBox.alert(e.getMessage());
					}
				}
				
			}

		});

	}
	protected void afterBpmTodoService(List<Map<String, Object>> lstTask){
		// Caching the tasks on Portal lets resizeGroupHeight and a non-bpm construction render
		// them later without a new request; notices are fetched only after this succeeds.
		Portal.getDefault().setToDoList(lstTask);
		refreshToDo(TODO_HEIGHT,lstTask);
		getPushMsg();
	}
	//刷新待办
	private void refreshToDo(int height,List<Map<String, Object>> lstTask){
		// An empty or null task list clears the to-do panel and builds nothing.
		if(lstTask==null || lstTask.size()==0){
			if(vpTodoList != null){
				vpTodoList.clear();
			}
			return;
		}
		List<HashMap<String, Object>> lstTodo = new ArrayList<HashMap<String, Object>>();
		if(!PublicVar.TODOGROUPMODE){
			// Each ungrouped entry takes two lines (process name and bill id), hence halving the
			// rows; height 165 gives 165/24/2=3, so with 5 tasks two are listed and the third row
			// is "more" carrying the full task list.
			int maxrow = height/SINGLE_HEIGHT/2;
			for(int i = 0 ; i < lstTask.size(); i++){
				final HashMap<String, Object> map = new HashMap<String, Object>();
				if(lstTask.size()>maxrow){
					if(i>=maxrow-1){
						map.put("title", PortalResource.LANG.ToDoNav_more_title());
						map.put("detail", lstTask);
						lstTodo.add(map);
						break;
					}
				}
					map.put("title", (String)lstTask.get(i).get("processdefname")+ "\n"+(String)lstTask.get(i).get("billid"));
					map.put("info", lstTask.get(i));
					// Entries are ordered by insertion on the first character of the process name
					// only; an entry goes before the first existing title whose first character is
					// greater, so equal keys keep arrival order and "more" is always last.
					String sortkey = StringUtil.isEmpty((String)lstTask.get(i).get("processdefname"))?"":((String)lstTask.get(i).get("processdefname")).substring(0, 1);;
					boolean insert = false;
					for(int n = 0; n < lstTodo.size() ;n++){
						String sortkey1 = (String) lstTodo.get(n).get("title");
						sortkey1 = StringUtil.isEmpty(sortkey1)?"":sortkey1.substring(0, 1);
						if(sortkey.compareTo(sortkey1)<0){
							lstTodo.add(n, map);
							insert = true;
							break;
						}
					}
					if(!insert) lstTodo.add(map);
				
			}
		}else{
			try {
				// Groups tasks by processdefname, one row per group, so maxrow is not halved here.
				Map<String, Object> bpmCollectMap = StringUtil.splitListMapObjectToHashMap(lstTask, "processdefname");;
				int maxrow = height/SINGLE_HEIGHT;
				int group = 0;
				for(String key:bpmCollectMap.keySet()){
					final HashMap<String, Object> map = new HashMap<String, Object>();
					if(bpmCollectMap.keySet().size()>maxrow){
						if(group >= maxrow-1){
							map.put("title", PortalResource.LANG.ToDoNav_more_title());
							// As in the flat mode, "more" carries every task rather than only the
							// groups left out.
							map.put("detail", lstTask);
							lstTodo.add(map);
							break;
						}
					}
						List<Map<String, Object>> lstDetail = (List<Map<String, Object>>) bpmCollectMap.get(key);
						String count = String.valueOf(lstDetail.size());
						// The group name is aligned to 21 minus the digits of its count, so the
						// bracketed count fits; 12 tasks give a width of 19.
						String s = StringUtil.alignString(key, 21-count.length());;
						map.put("title", s +" 【"+String.valueOf(lstDetail.size())+"】");
						map.put("detail", lstDetail);
						if(!s.equals(key)) map.put("title_original", key);
						String sortkey = StringUtil.isEmpty(key)?"":key.substring(0, 1);;
						boolean insert = false;
						for(int n = 0; n < lstTodo.size() ;n++){
							String sortkey1 = (String) lstTodo.get(n).get("title");
							sortkey1 = StringUtil.isEmpty(sortkey1)?"":sortkey1.substring(0, 1);
							if(sortkey.compareTo(sortkey1)<0){
								lstTodo.add(n, map);
								insert = true;
								break;
							}
						}
						if(!insert) lstTodo.add(map);
						group ++;
				}
			} catch (Exception e) {
				// On an exception the entries built so far are still rendered below.
				e.printStackTrace();
			}
		}
		todoDetail(lstTodo);
	}
	
	/**
	 * 推送消息
	 */
	private void getPushMsg(){
		
		// A negative PUSHINTERVAL disables notice loading entirely.
		if(PublicVar.PUSHINTERVAL < 0){
			return;
		}
		callPushMsgService();
		
	}
	
	protected void callPushMsgService(){
		// Requests up to 99 notices for the user id, wrapped under MCINDATA; the reply rows are
		// read from MCOUTDATA.
		HashMap<String, Object> bpmMap = new HashMap<String, Object>();

		bpmMap.put("userId", PublicDefine.GetUserID());
		bpmMap.put("pageIndex", "0");
		bpmMap.put("pageSize", "99");

		ClientData clientData = new ClientData();
		clientData.addMapToJson("MCINDATA", bpmMap);
		String json = clientData.toJSONString();


		RequestService.callService("com.calnotor.mc.Service.getUserNotice", json, new DataCallback<ReturnClientData>() {

			@Override
			public void onCallback(ReturnClientData result, boolean success, String message) {
				if(!success){
					MsgBox.alert("[MC] error:\n" + message);
				}else{
					try{
						List<Map<String, Object>> lstMsg = result.getRowDataToMapList("MCOUTDATA");
						afterPushMsgService(lstMsg);
					}catch(Exception e){
						e.printStackTrace();
						MsgBox.alert(e.getMessage());
					}
				}
				
			}

		});

	}
	
	protected void afterPushMsgService(List<Map<String, Object>> lstMsg){
		Portal.getDefault().setPushList(lstMsg);
		// Renders with the base PUSH_HEIGHT, not any enlarged height that resizeGroupHeight may
		// have applied.
		refreshPush(PUSH_HEIGHT,lstMsg);
	}
	//刷新消息
	private void refreshPush(int height,List<Map<String, Object>> lstMsg){
		if(lstMsg==null || lstMsg.size()==0){
			if(vpPushList != null){
				vpPushList.clear();
			}
			return;
		}
		List<HashMap<String, Object>> lstPush = new ArrayList<HashMap<String, Object>>();
		// Only the first message's noticetype decides the mode; flat mode is used when it is null
		// or empty or grouping is off.
		if(lstMsg.get(0).get("noticetype")==null || lstMsg.get(0).get("noticetype").equals("") || !PublicVar.TODOGROUPMODE){
			// Flat push entries use one line each, so maxrow is the full row count; titles are
			// aligned to 20 and kept in service order, with no sorting.
			int maxrow = height/SINGLE_HEIGHT;
			for(int i = 0 ; i < lstMsg.size(); i++){
				final HashMap<String, Object> map = new HashMap<String, Object>();
				if(lstMsg.size()>maxrow){
					if(i>=maxrow-1){
						map.put("title", PortalResource.LANG.ToDoNav_more_title());
						map.put("detail", lstMsg);
						lstPush.add(map);
						break;
					}
				}
					map.put("title", StringUtil.alignString( (String)lstMsg.get(i).get("title"),20));
					map.put("info", lstMsg.get(i));
					lstPush.add(map);
				
			}
		}else{
			try {
				// Grouped by noticetype with the same row limit, title format and first-character
				// ordering as grouped tasks.
				Map<String, Object> msgCollectMap = StringUtil.splitListMapObjectToHashMap(lstMsg, "noticetype");;
				int maxrow = height/SINGLE_HEIGHT;
				int group = 0;
				for(String key:msgCollectMap.keySet()){
					final HashMap<String, Object> map = new HashMap<String, Object>();
					if(msgCollectMap.keySet().size()>maxrow){
						if(group >= maxrow-1){
							map.put("title", PortalResource.LANG.ToDoNav_more_title());
							map.put("detail", lstMsg);
							lstPush.add(map);
							break;
						}
					}
						List<Map<String, Object>> lstDetail = (List<Map<String, Object>>) msgCollectMap.get(key);
						String count = String.valueOf(lstDetail.size());
						String s = StringUtil.alignString(key, 21-count.length());;
						map.put("title", s +" 【"+String.valueOf(lstDetail.size())+"】");
						map.put("detail", lstDetail);
						if(!s.equals(key)) map.put("title_original", key);
						String sortkey = StringUtil.isEmpty(key)?"":key.substring(0, 1);;
						boolean insert = false;
						for(int n = 0; n < lstPush.size() ;n++){
							String sortkey1 = (String) lstPush.get(n).get("title");
							sortkey1 = StringUtil.isEmpty(sortkey1)?"":sortkey1.substring(0, 1);
							if(sortkey.compareTo(sortkey1)<0){
								lstPush.add(n, map);
								insert = true;
								break;
							}
						}
						if(!insert) lstPush.add(map);
						group++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		pushDetail(lstPush);
	}
	
	public boolean updatePushMsg(String noticeid,boolean status){
		// Sends the notice id and its read flag through the callService overload that returns its
		// result directly; any non-null result counts as success, and the displayed list is not
		// refreshed here.
		HashMap<String, Object> bpmMap = new HashMap<String, Object>();
		bpmMap.put("noticeId", noticeid);
		bpmMap.put("hasRead", status);
		
		ClientData clientData = new ClientData();
		clientData.addMapToJson("MCINDATA", bpmMap);
		String json = clientData.toJSONString();
		
		ReturnClientData result = RequestService.callService("com.calnotor.mc.Service.updateNoticeReadState", json, "[MC] error:\n");
		
		if(result!=null){
			return true;
		}
		return false;
		
	}
}
