/*
 * Opens, activates, resizes and closes portal module tabs held in a CTabPanel, and keeps a short
 * history of activated modules with the most recent last. callModule checks a module map and then
 * takes one of four paths: it re-selects an existing tab, shows filtered to-dos on the home page,
 * opens a URL module as an iframe page through UxPageManager, or wraps a local module page in a
 * CTabPage. MODULE_WIDTH is shared state: callModule and activeModel recompute it before
 * openAndcloseUrlModule reads it for the iframe size. A successful open and each activation both
 * add to the history, and confirmRemove reads it to choose the tab to return to after closing the
 * current one.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.iframe.UxPage;
import com.calnotor.congou.portal.client.iframe.UxPageManager;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.homepage.SceneNav;
import com.calnotor.congou.portal.client.portal.homepage.ToDoNav;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.HorizontalPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CTabModule {
	

	private int MAX_HISTORY_MODULE_NUM = 6; // 最大的新活动模块数
	private int SCENE_WIDTH_MAX = 211; // 换页签时记录的场景宽度 
	private int SCENE_WIDTH_MIN = 8; // 换页签时记录的场景宽度，自动隐藏时记录的场景宽度
	private int MODULE_WIDTH = 0; // 每一页的模块宽度
	private int MODULE_SPACING = 2; // 页面座位之间的间距，模块和tab保存一致
	private List<Map<String, Object>> historyModule;    // 存放多个预定义组成各模块的对象数组，初始化为空，随内部方法添加内容
	/**
	 * The panel that owns the tabs and their module info; every open, select, close and resize
	 * goes through it.
	 */
	private CTabPanel historyPanel; 
	
	public CTabModule(CTabPanel historyPanel){
		historyModule = new ArrayList<Map<String,Object>>();
		this.historyPanel = historyPanel;
	}

	
	// 获取最近活动的模块集合
	public List<Map<String, Object>> getLastActivityModule(){		
		return this.historyModule;
	}
	

	// 记录最近活动的模块，MAX_HISTORY_MODULE_NUM个，防止重复
	public void setLastActivityModule(Map<String, Object>map){
		// The size check runs before the duplicate search, so a full list of 6 that also holds
		// this fullname in a later slot drops both its first entry and the match, and holds 5
		// after the add.
		if(historyModule.size() >= MAX_HISTORY_MODULE_NUM){
			// 只保存最近的模块，移除最早的一个
			historyModule.remove(0);
		}
		// 遍历已有地址，字符串完全匹配（区分大小写）
		for(Map<String, Object> mapMod: historyModule){
			String moduleURL = (String)mapMod.get("fullname");
			// The argument's fullname must be non-null, since equals is called on it; the break is
			// needed because removing from the list while the for-each loop goes on would make its
			// iterator fail.
			if(map.get("fullname").equals(moduleURL)){
				historyModule.remove(mapMod);
				break;
			}
		}
		// 记录在历史数组的末尾
		map.put("openmode", "SINGLE");
		historyModule.add(map);
	}
	
	// 重载 setLastActivityModule(map)
	public void setLastActivityModule(String moduleURL){
		// Builds a minimal entry whose fullname and label are both the given URL; it carries no
		// execmodule.
		HashMap<String, Object> mapModel = new HashMap<String, Object>();
		mapModel.put("fullname", moduleURL);
		mapModel.put("modulename", moduleURL);
		this.setLastActivityModule(mapModel);
	}
	

	// 调用模块,参数为map，fullname：作为唯一标志 | execmodule：模块的执行方法或相应的url地址，作为调用为标志 | modulename：作为文字标签显示
	public void callModule(Map<String, Object> map){

		/* 1、预处理
		 * 2、查找已存在模块，运行到对应tab页并return
		 * 3、创建新模块页面及相应 tab，扔到对应tab
		 * 4、无论以上那种情况，都运行到对应tab，扔到选项卡
		 * */
		
		MODULE_WIDTH = PublicVar.getContent_Panel_Width() - SCENE_WIDTH_MAX  - MODULE_SPACING; // 获取需要减去模块宽度 之后的主页面宽度
		// 如果是自动隐藏(非用户允许的情况下)，则模块的范围就要大
		if(PublicVar.AUTOHIDENAV){
			MODULE_WIDTH = PublicVar.getContent_Panel_Width() - SCENE_WIDTH_MIN  - MODULE_SPACING; // 获取需要减去模块宽度 之后的主页面宽度
		}

		// Later rules override earlier ones: with a content width of 1000 the module gets
		// 1000-211-2=787, 1000-8-2=990 when the navigation auto-hides, and 998 here with no side
		// navigation.
		if(PublicVar.NONAVSIDE){
			//取消左侧导航栏
			MODULE_WIDTH = PublicVar.getContent_Panel_Width()  - MODULE_SPACING; // 获取需要减去模块宽度 之后的主页面宽度
		}
		
		// 预处理，如果没有模块full name，则创建
		if(!map.containsKey("fullname")){
			// A missing fullname is taken from modulename, so the label also becomes the tab's
			// identity key.
			map.put("fullname", map.get("modulename"));
		}

		// 判断是否合法模块
		if(   !(map.containsKey("fullname")) || "".equals(map.get("fullname")) ){     
			// 没有fullname，没有完整的模块地址，判断为非法模块 
			MsgBox.alert(PortalResource.LANG.CTabModule_sceneinvalid());
    		return;
		}
				
		// Stays -1 unless an open tab matches; with no openmode key the lookup is skipped and the
		// code goes on to create a new tab.
		int active = -1;
		// 检查是否已存在该标志(fullname)的模块，存在则进入该tab并refresh，否则场景下角打开模块，并tab上打开
		if(map.containsKey("openmode")){
			
			if(map.get("openmode").toString().equalsIgnoreCase("SINGLE")){
				// 获取已打开的标签
				active = this.historyPanel.getIndexByTitle((String)map.get("fullname"));
				// SINGLE re-selects the matching tab through activeModel, which also updates
				// navigation, height and history, so this path ends here.
				if(active >= 0){
					this.activeModel(active);
					return;
				}
			}else if(map.get("openmode").toString().equalsIgnoreCase("ALWAYSNEW")){
				active = this.historyPanel.getIndexByTitle((String)map.get("fullname"));
				if(active >= 0){
					// ALWAYSNEW closes the existing tab and resets active so that a fresh tab is
					// built below; removeModel can defer the close to a confirmation callback
					// while this method carries on.
					this.removeModel(active);
					active = -1 ;
				}
			}
		}

		// Holds the height as text from caclPageHeight; it is parsed later with Integer.parseInt,
		// so it must be an integer string.
		String minHeight = "";
		// 计算所需的界面高度
		if(active < 0){
			// 第一次打开取原始信息计算高度
			minHeight = this.historyPanel.caclPageHeight(map);
		}else{
			// 非第一次打开都是取原始信息计算高度
			minHeight = this.historyPanel.caclPageHeight(this.historyPanel.getModuleInfo(active));
		} 
		
		// 如果不存在已打开的标签，则创建模块页面及相应tab，打开
		if(active < 0){
			CTabPage mpage =null;
			// Refuses a new tab once the panel already holds PublicVar.MAXTABITEM titles; existing
			// tabs are left as they are.
			if(this.historyPanel.getTitleList().size() >= PublicVar.MAXTABITEM){  
				//打开达到一定数量，提示关闭部分
				MsgBox.alert(PortalResource.LANG.CTabModule_pagemore());
				return;
			}
			String execmodule = null;
			execmodule = (String) map.get("execmodule"); 
			// A new tab needs a non-blank execmodule, either a URL or a local module key.
			if(execmodule == null || execmodule.trim().equals("")){
				MsgBox.alert(PortalResource.LANG.CTabModule_moduleerror());	
				return;
			}
			// 如果是以/开头的模块，则需要补充路径
			if(execmodule.startsWith("/")){
				//修改execmodule为绝对路径
				map.put("execmodule", PublicUtil.makeFullUrl(execmodule));
				// The absolute form is written back into the map, so openUrlModule and the module
				// info stored with the tab see the same address.
				execmodule = (String) map.get("execmodule");
			}
			
			// 如果是待办功能，则在首页显示对应类型的待办
			if(execmodule.startsWith("BPM")){ // 待办默认执行方法
				// 取出全局变量里的待办内容，提取对应类型的待办
				List<Map<String, Object>> alltodo = Portal.getDefault().getToDoList();
				List<Map<String, Object>> todolist = new ArrayList<Map<String, Object>>();
				// The null check lets a missing to-do list yield an empty list instead of failing.
				for(int i=0;alltodo!=null && i<alltodo.size();i++) {
					if (alltodo.get(i).get("name").toString().startsWith(execmodule)) {
						todolist.add(alltodo.get(i));
					}
				}
				Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "TODO", todolist);
				return; // 已经处理 直接返回return
			}
				
			// 设置模块权限
			setModuleMethod(map);	 

			// 如果是url访问的，则创建iframe页面及相应tab
			if(isUrlModule(execmodule)){
				// The iframe is opened through UxPageManager before the tab exists; a negative
				// index from addIFramePage ends the call without navigation or history.
				UxPage w =  openUrlModule(map);
				
				// 创建模块页面并加入数组		先加左侧
				int index = this.historyPanel.addIFramePage(new SceneNav(map), w, (String)map.get("fullname"), map);
				if(index < 0){
					return ;
				}
			}else{
				// Reset before the module is built; removeModel treats a value of "false" in this
				// shared slot as a request to confirm before closing.
				PublicDefine.TempObject = null;  //用来传递模块参数
				Map<String, Object> mapPara = null;
				if(map.containsKey("modulepara")){
					// modulepara is a JSON object string; setModuleMethod has just written one
					// when the permission call succeeded.
					mapPara = JsonUtil.jsonToHashMap(map.get("modulepara").toString());
				}
				//先传递模块参数
				ModuleChoiceEntry.getDefault().setModuleParameter(execmodule,mapPara);
				
				LayoutContainer w = ModuleChoiceEntry.getDefault().getModulePage(execmodule, "1", (String)map.get("execpara1"), (String)map.get("execpara2"), (String)map.get("execpara3"));
				// A null page means no local module answers to this key, and nothing is added.
				if (w == null){
					MsgBox.alert(PortalResource.LANG.CTabModule_moduledeving());
					return;
				}
				w.setWidth(MODULE_WIDTH + "px");
				w.setHeight(Integer.parseInt(minHeight) + "px");
				w.setScrollMode(Style.Scroll.NONE); // 模块自身不出现滚动条

				// In module-scroll mode the module sits in a HorizontalPanel that scrolls
				// vertically and is 2px shorter than the home page; CTabPage later resizes the
				// wrapped widget through getWidget(0).
				if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
					int modulespacing = 2;
					HorizontalPanel widget = new HorizontalPanel();
					widget.setBorders(false);
					widget.setScrollMode(Style.Scroll.AUTOY);
					widget.setShadowOffset(0);
					widget.setHeight(Portal.getDefault().getHomePageHeight() - modulespacing);

					widget.add(w);
					if(Integer.parseInt(minHeight) > Portal.getDefault().getHomePageHeight() - modulespacing){
						widget.setWidth(MODULE_WIDTH);
						// Example: with a home height of 600 and minHeight 900, 900 > 598, so the
						// wrapper keeps MODULE_WIDTH and the module takes 17px less to leave room
						// for the vertical scrollbar.
						w.setWidth(MODULE_WIDTH - 17); // 留出纵向滚动条的宽度，否则出现横向滚动条
					}
					//创建模块页面并加入页面展示
					mpage = new CTabPage(new SceneNav(map), widget, (String) map.get("fullname"));

				} else {
					// 创建模块页面并加入数组				          先加左侧					 
					mpage = new CTabPage(new SceneNav(map), w, (String)map.get("fullname")); 
				}
				 
				// Registers the tab under fullname, which getIndexByTitle later uses to find it; a
				// negative index ends the call.
				int index = this.historyPanel.addPage(mpage, (String)map.get("fullname"), map);
				if(index < 0){
					return ;
				} 
			}

			
		} 
		
		// 根据map的fullname 定位导航
		Portal.getDefault().setNavigationPathByName((String)map.get("fullname"));
		// 重新设置当前工作区页面高度
		if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
			// Scroll mode fixes the workspace at the home page height and lets the wrapper scroll;
			// otherwise the workspace takes the module's height and the portal is resized.
			this.historyPanel.setPageHeight(Portal.getDefault().getHomePageHeight());
		}else{
			this.historyPanel.setPageHeight(Integer.parseInt(minHeight));
			Portal.getDefault().resizePortal();
		}
		 
		// 增加到历史记录 防止重复
		setLastActivityModule(map); 
	}
	
	// 判断字符串是否url地址开头
	public static boolean isUrlModule(String execmodule){
		if(execmodule != null && 
			(execmodule.toLowerCase().startsWith("http://") ||
					execmodule.toLowerCase().startsWith("https://") ||
					execmodule.toLowerCase().startsWith("file:///")	)
		){
			return true;
		}
		return false;
	}
	
	// 获取对应方法的权限
	public static void setModuleMethod(Map<String, Object> map){
		// The permission request is keyed by the current role and the module's moduleid, and the
		// reply is read straight from callService's return value.
		HashMap<String, Object> methodreq = new HashMap<String, Object>();
		methodreq.put("roleid", PublicVar.ROLEID);
		methodreq.put("moduleid", map.get("moduleid"));
		
		ClientData clientData = new ClientData();
		clientData.addMapToJson("MODULE", methodreq);
		ReturnClientData rcd =  RequestService.callService("runtime.permission.getUserModuleMethod", clientData.toJSONString());
		if(rcd != null){
			try{
				List<Map<String, Object>> methods = rcd.getRowDataToMapList("MODULEMETHODS");
				// 转换为json String 
				JSONArray jsonary = new JSONArray();
				int index=0;
				for(int i=0; methods != null && i<methods.size(); i++){
					Map<String, Object> md = methods.get(i);
					// Each method row is cut down to its code: ids and names are dropped, and
					// methodscode falls back to methodcode when empty, so each JSON entry carries
					// one code field plus any other columns.
					md.remove("methodid");
					md.remove("methodname");
					md.remove("moduleid");
					// methodscode 为空时使用 methodcode 的值
					if(md.get("methodscode") == null  ||  md.get("methodscode").toString().isEmpty()){
						md.put("methodscode", md.get("methodcode"));
					}
					md.remove("methodcode");
				 
					jsonary.set(index++, JsonUtil.hashMapToJsonObject(md)); 
				}
				JSONObject jsonobj = null;
				// 如果没有modulpara 则自动创建
				if(map.get("modulepara") != null  &&  !map.get("modulepara").equals("")){
					JSONValue jsonval = JSONParser.parseStrict(map.get("modulepara").toString()); 
					jsonobj = jsonval !=  null ? jsonval.isObject()  : null;
				}
				if(jsonobj == null){
					jsonobj = new JSONObject();
				}
				
				jsonobj.put("methods", jsonary);
				// Example: modulepara {"a":1} with one method row coded X becomes
				// {"a":1,"methods":[{"methodscode":"X"}]}.
				map.put("modulepara", jsonobj.toString());
			}catch(Exception ex){
				// On any failure, including a parse error, modulepara keeps its earlier value; a
				// null reply also leaves the map as it was.
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Works out the app code and the tab-specific module code for a URL module, builds the iframe
	 * parameters at the current MODULE_WIDTH, then opens or closes the page through UxPageManager;
	 * it returns null when closing.
	 */
	@SuppressWarnings("unchecked")
	private UxPage openAndcloseUrlModule(Map<String, Object> map, int select, boolean open){
		//判断url是否已打开过,打开则激活,否则创建
		//如果含有helpcode属性，则将helpcode的值作为appcode，否则使用execmodule的值作为appcode
		String appCode = (String)map.get("execmodule");
		// A non-empty helpcode replaces execmodule as the app code.
		if (map.get("helpcode") != null && !((String)map.get("helpcode")).equals("")) {
			appCode = (String)map.get("helpcode");
		}
		//单iframe模式且浏览器为Gecko内核时，将appcode附加tabid进行区分
		if(PublicVar.SINGLEIFRAME && Window.Navigator.getUserAgent().indexOf("Gecko") >= 0){
			//存在appcode则不修改appcode，否则直接将tabid作为后缀附加在appcode上
			if(map.containsKey("appcode")){
				appCode = (String)map.get("appcode");
			}else{
				appCode += "-" + UxPageManager.getInstance().getTabID();
				map.put("appcode", appCode);
			}
		}
		
		String moduleCode = (String)map.get("modulecode");
		//存在tabid则不修改tabid，否则直接将tabid作为后缀附加在modulecode上
		if(map.containsKey("tabid")){
			moduleCode = (String)map.get("tabid");
		}else{
			moduleCode += "-" + UxPageManager.getInstance().getTabID();
			map.put("tabid", moduleCode);
		}
		// moduleid must be present, since toString is called on it.
		String moduleid = map.get("moduleid").toString();
		
		String minHeight = this.historyPanel.caclPageHeight(map);
		Map<String, String> mapParams = createUrlModulePageParam(map);
		mapParams.put("width", String.valueOf(MODULE_WIDTH));
		// Parsing and re-formatting make sure the height is an integer before it is sent.
		mapParams.put("height", String.valueOf(Integer.parseInt(minHeight)));
		
		UxPage page = null;
		if(open){
			page = UxPageManager.getInstance().openPage(appCode, moduleCode, moduleid, mapParams);
			// 模块滚动模式下页面高度取首页高度
			if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
				// In scroll mode the iframe takes the home page height and not the module's
				// computed height.
				page.setSize(mapParams.get("width") + "px", Portal.getDefault().getHomePageHeight() + "px");
			} else {
				page.setSize(mapParams.get("width") + "px", mapParams.get("height") + "px");
			}
		}else{
			// Closing passes the same identifiers and parameters, and page stays null.
			UxPageManager.getInstance().closePage(appCode, moduleCode, moduleid, mapParams);
		}
		
		return page;
	}
	
	private UxPage  openUrlModule(Map<String, Object> map){
		return openAndcloseUrlModule(map, -1, true);
	}
	
	/**
	 * Selecting calls openPage again with the stored identifiers and the current width.
	 */
	private void selectUrlModule(Map<String, Object> map, int selectIndex){
		openAndcloseUrlModule(map, selectIndex, true);
	}
	
	private void closeUrlModule(Map<String, Object> map, int index){
		openAndcloseUrlModule(map, index, false);
	}
	
	
	/**
	 * Collects everything an iframe page receives: page URL, runtime settings, login and role
	 * data, display flags, the module's exec parameters and the user's department and post.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, String> createUrlModulePageParam(Map<String, Object> map){
		
		Map<String, String> obj = new HashMap<String, String>();
		obj.put("PageUrl", (String)map.get("execmodule"));
		obj.put("ModuleScroll", PublicVar.MODULESCROLL);
		obj.put("debug", PublicUtil.msgDebugTrace ? "true" : "false");
		obj.put("Timeout", String.valueOf(PublicVar.TIMEOUT));
		obj.put("parameter", PublicVar.PARAMETERSTRING);
		obj.put("language", PublicVar.LANGUAGE);
		
		//存储用户信息
		obj.put("token", PublicDefine.GetLoginToken());
		obj.put("useraccount", PublicDefine.GetUserAccount());
		obj.put("userid", PublicDefine.GetUserID());
		obj.put("username", PublicDefine.GetUserName());
		obj.put("roleid", PublicDefine.getRoleId());
		obj.put("entid", PublicDefine.GetEntID());
		obj.put("entname", PublicDefine.GetEntName());
		obj.put("systemid", PublicDefine.GetSystemID());
		//工作区参数信息
		obj.put("IsShowStatusBar", PublicVar.IsShowStatusBar);
		obj.put("IsShowAppTitleBar", PublicVar.IsShowAppTitleBar);
		obj.put("IsShowNavigate", PublicVar.IsShowNavigate);
		obj.put("IsShowRptNavigate", PublicVar.IsShowRptNavigate);
		obj.put("IsNavExpand", PublicVar.IsNavExpand);
		obj.put("StringAlign",PublicVar.StringAlign);
		obj.put("NumberAlign",PublicVar.NumberAlign);
		obj.put("CloseCheck",PublicVar.CloseCheck);
		obj.put("RequireColor",PublicVar.RequireColor); 
				
		// This entry is read from modulescode, not execmodule, which is already passed as PageUrl.
		obj.put("execmodule", (String)map.get("modulescode"));
		obj.put("execpara1",(String)map.get("execpara1"));
		obj.put("execpara2",(String)map.get("execpara2"));
		obj.put("execpara3",(String)map.get("execpara3"));
		obj.put("modulepara",(String)map.get("modulepara"));
		//用户信息
		obj.put("userdept", (String)Portal.getDefault().getUserInfo().get("deptid"));
		// The user info must hold userpwd, since replace is called on it.
		String pwd = (String)Portal.getDefault().getUserInfo().get("userpwd");
		pwd = pwd.replace("&","");  //字符&,#导致url传参数异常
		pwd = pwd.replace("#","");
		obj.put("userpwd", pwd);
		obj.put("deptcode", (String)Portal.getDefault().getUserInfo().get("deptcode"));
		obj.put("deptid",(String)Portal.getDefault().getUserInfo().get("deptid"));
		obj.put("postid",(String)Portal.getDefault().getUserInfo().get("postid"));
		obj.put("postcode",(String)Portal.getDefault().getUserInfo().get("postcode"));
		obj.put("postname",(String)Portal.getDefault().getUserInfo().get("postname"));
		return obj;
	}
	
	// 激活显示模块
	public void activeModel(int index){
		// 选中指定页面——目的是选中后，获取页面的宽度
		
		if(this.historyPanel.selectPage(index) < 0){
			// A negative result from selectPage means the tab could not be selected, and nothing
			// else changes.
			return ;
		}
		// 从当前对象中取出模块
		CTabPage page = (CTabPage)this.historyPanel.getTabPanel().getWidget(this.historyPanel.getTabPanel().getSelectedIndex());
		
		int leftwidth = page.getLeftWidget().getOffsetWidth();
		if(page.getLeftWidget() instanceof ToDoNav ) {
			leftwidth = ((ToDoNav) page.getLeftWidget()).getToDoWidth();
		}
		if(page.getLeftWidget() instanceof SceneNav ) {
			leftwidth = ((SceneNav) page.getLeftWidget()).getSceneWidth();
		}
		
		MODULE_WIDTH = PublicVar.getContent_Panel_Width() - leftwidth;
		Map<String, Object> module = this.historyPanel.getModuleInfo(index);
		// URL modules are opened again through selectUrlModule, so the iframe page takes the newly
		// computed width.
		if(module != null && module.containsKey("execmodule") && isUrlModule((String)module.get("execmodule")) ){
			selectUrlModule(module, index);
		}
		
		// 根据fullname定位导航
		Portal.getDefault().setNavigationPathByName(this.historyPanel.getModuleInfo(index).get("fullname").toString());
		
		if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
			this.historyPanel.setPageHeight(Portal.getDefault().getHomePageHeight());
		}else{
			// 计算最小需要高度 设置工作区
			String minHeight = this.historyPanel.caclPageHeight(this.historyPanel.getModuleInfo(index));
			this.historyPanel.setPageHeight(Integer.parseInt(minHeight));
			// 重新设置当前工作区页面高度
			Portal.getDefault().resizePortal();
		}
		
		//增加到历史记录表，用于首页最近活动模块显示列表，防止重复
		setLastActivityModule(this.historyPanel.getModuleInfo(index));

	}
	
	//删除模块
	public void removeModel(int index){
		// A negative index means the currently selected tab.
		if(index <0)index = this.historyPanel.getSelectPageIndex();
		// Kept final so the confirmation callback can still use it after this method has returned.
		final int moduleIndex = index;

		Map<String, Object> module = this.historyPanel.getModuleInfo(moduleIndex);
		// URL modules are closed in UxPageManager first, and the TempObject check below runs after
		// that.
		if(module != null && module.containsKey("execmodule") && isUrlModule((String)module.get("execmodule")) ){
				closeUrlModule(module, moduleIndex);
		} 
		
		//如果传回的PublicDefine.TempObject值为false 提示用户是否确认关闭tab,否则将TempObject值设置为null
		if (PublicDefine.TempObject != null && "false".equalsIgnoreCase(PublicDefine.TempObject.toString())) {
			PublicDefine.TempObject = null;
			MsgBox.confirm(PortalResource.LANG.CTabModule_closeconfirm(), new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {
						confirmRemove(moduleIndex);
					}
					Portal.getDefault().refreshTab();
				}
			});
		}else {
			PublicDefine.TempObject = null;
			confirmRemove(moduleIndex);
			Portal.getDefault().refreshTab();
		}
	}
	
	/**
	 * 确认删除处理
	 * @param moduleIndex
	 */
	private void confirmRemove(int moduleIndex) {
		int index = moduleIndex;
		// Read before removePage, because removing a tab can change which tab is selected.
		boolean isRemoveCurrent = index == this.historyPanel.getSelectPageIndex();
		this.historyPanel.removePage(index);
		
		// 得到最后激活的模块，如果为空则显示首页，否则选中模块
		if(isRemoveCurrent){
			int lastindex = -1;
			if(getLastActivityModule().size() >= 2  ){
				// History [A,B,C] with C being closed looks up B and re-activates it if its tab is
				// still open; otherwise the home page is shown. Closed entries stay in the
				// history.
				String fullname = (String)getLastActivityModule().get(getLastActivityModule().size()-2).get("fullname");// 数组最后一个为刚关闭的模块
				lastindex = historyPanel.getIndexByTitle(fullname); 
				if(lastindex >= 0){
					activeModel(lastindex);
				}
			} 
			if(lastindex < 0){
				Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width());
			}
		}
	}
	
	//删除所有模块
	public void removeModelAll(){
		// Closes every iframe page before removing the tabs; the activity history is kept.
		UxPageManager.getInstance().closeAll();
		
		this.historyPanel.removeAllPage();
		Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width());

	}
	
	//重新设置当前模块高度 
	public void resizeModel(int index, int w, int h){
		if(index < 0 ) index = historyPanel.getSelectPageIndex();
		CTabPage page = historyPanel.getPage(index);
		if(page == null){ // 模块已经关闭的时候，异步请求模块大小改变函数有可能出现null
			return ;
		}
		// Heights below the home page are raised to it: h=300 with a home height of 500 becomes
		// 500.
		if(h < Portal.getDefault().getHomePageHeight()){
			h = Portal.getDefault().getHomePageHeight();
		}
		// 如果设置了模块滚动则不调整工作区高度
		if (PublicVar.MODULESCROLL == null || !PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
			// 重新设置工作区的高度
			this.historyPanel.setPageHeight(h);
			// 重新设置当前工作区页面高度
			Portal.getDefault().resizePortal();
		}
 
		// 设置模块高度
		page.setRightWidgetHeight(h);
	}
	
	
	
	
}
