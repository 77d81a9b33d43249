/*
 * Starts a GWT module that runs inside a page window, sets client-wide defaults, reads
 * business.json, then shows the module desktop. run calls initialize, registerModuleEntry,
 * readParameter and showDesktopPanel in that order, and readParameter must come before
 * showDesktopPanel because it sets PublicVar.DIRECTBUSINESS, which the panel step checks. A "json"
 * URL parameter opens modules directly; without one, direct mode builds a debug form that drives
 * the same UxModulePanel singleton. The static developMode flag decides whether openNewPage,
 * closeCurrentPage and setPageOperationing act on the local panel or call functions on the window
 * object. exportStaticMethod publishes selectorPage and removePage on that window so the host page
 * can call back in.
 */
package com.calnotor.congou.portal.client.iframe;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.WizardConfig;
import com.calnotor.congou.client.pages.ModuleEntry;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.PublicUtil;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.GXT;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Text;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.FormPanel;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.google.gwt.core.client.GWT;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TabBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UxModuleEntry {

	/**
	 * Static so the static bridge methods can read it; false until showDesktopPanel takes the
	 * debug branch, then true for the rest of the page's life.
	 */
	static boolean developMode = false;
	/**
	 * Module entry handed to run; when it is null, registerModuleEntry registers nothing.
	 */
	ModuleEntry me = null;

	public void run(ModuleEntry me){
		this.me = me;

		// Hides the element with id "congou-loading" before any UI is built.
		GXT.hideLoadingPanel("congou-loading");
		initialize();
		registerModuleEntry();
		
		readParameter();
		showDesktopPanel();
		
	}
	
	protected void initialize() {
		// Exported first, so the window-level removePage and selectorPage exist before any module
		// is opened.
		exportStaticMethod();
		
		//宿主调试模式下禁用浏览器右键
		if(GWTUtils.isHostDebugMode()){
			GWTUtils.disableContextMenu();
		}

		//配置错误处理机制
		GWTUtils.registerGWTException();

		//注册语言样式
		if(!GWTUtils.isDefaultLocaleLanguage()){
			// Runs only when the locale is not the default language, so the default locale loads
			// no extra stylesheet.
			registerLanguageCSS();
		}

		//本机调试或联机调试时启用
		PublicDefine.setDebug(!GWT.isScript());
		//REST接口访问
		PublicDefine.setDaoType("REST");
		//权限类型
		PublicDefine.setRightType("NOVA");

		//定义等待界面样式
		PublicDefine.setWaitWindowHeaderVisible(true);
		PublicDefine.setProgressBarHeight("5px");
		PublicDefine.setWaitDialogHeight("60px");

		//只读背景色
		PublicDefine.SetReadOnlyColor("#f5f5f5");

		//定义等待界面样式
		PublicDefine.setWaitWindowHeaderVisible(true);
		PublicDefine.setProgressBarHeight("5px");
		PublicDefine.setWaitDialogHeight("60px");
		PublicDefine.setWaitFormTitle("&nbsp;");
		PublicDefine.setWaitDialogHeaderStyle("padding : 0px; font-weight : normal ; backgroundColor : #F0F0F0");

		// In debug mode the Default Login callback overwrites these identity values with fields of
		// the returned TOKEN record.
		PublicDefine.SetUserID("userid");
		PublicDefine.SetUserName("username");
		PublicDefine.SetUserAccount("useraccount");	        
		PublicDefine.SetEntID("entid");

		//测试的店铺
		PublicDefine.SetCurrentShopID("currentshopid");
		PublicDefine.SetCurrentShopName("currentshopname");
	}

	/**
	 * The stylesheet path is the module name, then "/language/", the locale language and
	 * "/language.css"; for language "en" it is "<module>/language/en/language.css".
	 */
	protected void registerLanguageCSS() {
		GWTUtils.loadJsCssFile(GWT.getModuleName() + "/language/" + GWTUtils.getLocaleLanguage() + "/language.css", "css");
		//设置系统默认语言
		PublicDefine.dynamicLanguageInit(GWTUtils.getLocaleLanguage());
	}

	/**
	 * Adds the entry given to run to the shared ModuleChoiceEntry default instance.
	 */
	protected void registerModuleEntry() {
		if(me != null){
			ModuleChoiceEntry.getDefault().addModuleChoiceEntry(me);
		}
	}
	
	
	
	/**
	 * Fetches business.json synchronously from the host page base URL. The current time in
	 * milliseconds is sent as the "id" query value, so each request has a distinct URL. A parse
	 * exception or a null map returns null and leaves PublicVar.DIRECTBUSINESS unchanged. run
	 * ignores the returned map.
	 */
	protected HashMap<String, Object> readParameter() {
		//direct为true时不需要加密JSON串
		HashMap<String, Object> map = null;

		//读取业务配置文件
		String reponseData = RequestService.syncGet(GWT.getHostPageBaseURL() + "business.json" + "?id=" + System.currentTimeMillis(), "application/json; charset=utf-8");
		try{
			map = JsonUtil.jsonToHashMap(reponseData);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		if(map == null){
			return null;
		}

		//当前直接运行系统不需要加密格式
		String str = StringUtil.objectToString(map.get("direct"));
		// Only the text "true" in any letter case turns direct mode on: "TRUE" gives true, while
		// "yes" or a missing key gives false.
		PublicVar.DIRECTBUSINESS = (str != null && str.equalsIgnoreCase("true"));
		
		//返回其他参数
		return map;
	}
	
	/**
	 * Sizes the panel to the viewport, so a 1280 by 720 window gives "1280px" and "720px". With a
	 * "json" URL parameter the value is decrypted and opened. Without one, the page shows "No
	 * Access" unless direct mode is set, in which case the debug form is built.
	 */
	protected void showDesktopPanel(){
		//取窗口大小
		String width = Integer.toString(Window.getClientWidth()) + "px";
		String height = Integer.toString(Window.getClientHeight()) + "px";

		System.out.println("width:" + width + " height:" + height);
		//设置第一个桌面
		UxModulePanel desktop = UxModulePanel.getInstance();
		desktop.setWidth(width);
		desktop.setHeight(height);

		Map<String, List<String>> mapParams = Window.Location.getParameterMap();
		List<String> list = mapParams.get("json");
		// Only the first value is used, so "?json=a&json=b" opens with "a".
		if(list != null && list.size() > 0 ){
			String jsonParams = UxModulePanel.decryptParams(list.get(0));
			System.out.println("=======================================================================");
			System.out.println("浏览参数为:" + jsonParams);
	        System.out.println("=======================================================================");
			desktop.initOpenModule(jsonParams);
			RootPanel.get().add(desktop, 0, 0);
		}else{
			if(!PublicVar.DIRECTBUSINESS){
				RootPanel.get().add(new HTML("No Access"), 0, 0);
				return;
			}
			//开启调试模式
			developMode = true;
			// developMode is set before the form is built, so openNewPage and closeCurrentPage
			// called from its buttons work on the local panel instead of the window functions.
			showDesktopDebug(desktop);
		}
	}

	//调试模式
	protected void showDesktopDebug(final UxModulePanel desktop){
		// Builds the debug form with absolute positions: the rows sit at y 6, 41, 76, 111 and 141,
		// with buttons at x 6 and inputs from x 104.
		final FormPanel frmpnlNewFormpanel = new FormPanel();
		frmpnlNewFormpanel.setHeading("New FormPanel");
		frmpnlNewFormpanel.setCollapsible(true);
		frmpnlNewFormpanel.setLayout(new AbsoluteLayout());
		frmpnlNewFormpanel.setHeight("204px");

		final TextField txtLoginPara = new TextField();
		frmpnlNewFormpanel.add(txtLoginPara, new AbsoluteData(104, 6));
		txtLoginPara.setSize("492px","24px");
		txtLoginPara.setFieldLabel("New TextField");
		
		//默认登录Token
		
		Text text_7 = new Text("TOKEN：");
		frmpnlNewFormpanel.add(text_7, new AbsoluteData(603, 10));
		text_7.setSize("52px","24px");		
		final TextField textToken = new TextField();
		textToken.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textToken, new AbsoluteData(663, 6));
		textToken.setSize("182px","24px");
		
		//默认登录按钮
		Button btnDefaultLogin = new Button("Default Login");
		btnDefaultLogin.setSize("90px","24px");
		frmpnlNewFormpanel.add(btnDefaultLogin, new AbsoluteData(6, 6));
		btnDefaultLogin.addSelectionListener(new SelectionListener<ButtonEvent>(){
			// Builds the login map from the first text field. Text wrapped in braces is parsed as
			// a JSON object, where string members are stored as Java strings and other members as
			// JSON values. Any other text becomes "useraccount". For example, "alice" gives
			// {useraccount=alice}, and an empty field sends an empty map.
			public void componentSelected(ButtonEvent ce) {
	        	HashMap<String, Object> paramMap = new HashMap<String, Object>();
	        	String s = (String)txtLoginPara.getValue();
	        	if(s != null && !s.isEmpty()){
	        		if(s.startsWith("{") && s.endsWith("}")){
						JSONObject obj = JSONParser.parseStrict(s).isObject();
				        Set<String> keys = obj.keySet();
				        for (String key : keys) {
				        	if(obj.get(key).isString() != null){
				        		paramMap.put(key, obj.get(key).isString().stringValue());
				        	} else{
				        		paramMap.put(key, obj.get(key));
				        	} 
				        }	        			
	        		} else{
	        			paramMap.put("useraccount", s);
	        		}        		
	        	}
	        	//调交易程序默认登录接口
	        	ClientData clientData = new ClientData();
	        	// The map is sent under the "LOGIN" key of the request JSON.
	        	clientData.addMapToJson("LOGIN", paramMap);
	        	String json = clientData.toJSONString();
				PublicUtil.DEBUG_TRACE("json=" + json);
				// Asynchronous. A failure shows the message. On success, the TOKEN record fills
				// the token field and PublicDefine, and both the account and the user name are
				// taken from its "username" field.
				RequestService.callService("runtime.user.defaultLogin",  json, new DataCallback<ReturnClientData>() {
					@Override
					public void onCallback(ReturnClientData result, boolean success, String message) {
						if(!success){
							MsgBox.alert(message);
						}else{
					        try{
					        	textToken.setValue(result.getDataValue("TOKEN", "token"));
								PublicDefine.SetLoginToken(result.getDataValue("TOKEN", "token"));

								PublicDefine.SetUserAccount(result.getDataValue("TOKEN", "username"));
								PublicDefine.SetUserID(result.getDataValue("TOKEN", "userid"));
								PublicDefine.SetUserName(result.getDataValue("TOKEN", "username"));
								PublicDefine.SetEntID(result.getDataValue("TOKEN", "entid"));
								PublicDefine.SetEntName(result.getDataValue("TOKEN", "entname"));

								// The wizard is initialised only after the identity values above
								// are set.
								UxModulePanel.initWizard();
					        }catch (Exception ex){
								ex.printStackTrace();
							}
						}
					}});
			}
		});

		//选择模块输入参数
		final TextField txtSelectPara = new TextField();
		frmpnlNewFormpanel.add(txtSelectPara, new AbsoluteData(104, 41));
		txtSelectPara.setSize("741px","24px");
		txtSelectPara.setFieldLabel("New TextField");
		
		Button btnNewButton = new Button("Selector Page");
		btnNewButton.setSize("90px","24px");
		frmpnlNewFormpanel.add(btnNewButton, new AbsoluteData(6, 41));
		btnNewButton.addSelectionListener(new SelectionListener<ButtonEvent>(){
			// A null field value alerts and stops. Text in braces is passed as it is, and any
			// other text is wrapped, so "M01" becomes {"modulecode":"M01"}. Both paths go through
			// selectorPage, so decryptParams applies.
			public void componentSelected(ButtonEvent ce) {
				String param = txtSelectPara.getValue() == null ? null : txtSelectPara.getValue().toString();
				if (param == null) {
					MsgBox.alert("请输入JSON参数");
					return;
				}
				if(param.startsWith("{") && param.endsWith("}")){
					selfSelectorPage(param);
				}else{
					JSONObject json = new JSONObject();
					json.put("modulecode", new JSONString(param));
					selfSelectorPage(json.toString());
				}
			}
		});

		//删除模块

		final TextField txtRemovePara = new TextField();
		frmpnlNewFormpanel.add(txtRemovePara, new AbsoluteData(104, 76));
		txtRemovePara.setSize("741px","22px");
		txtRemovePara.setFieldLabel("New TextField");

		Button btnNewButton_1 = new Button("Remove Page");
		btnNewButton_1.setSize("90px","24px");
		frmpnlNewFormpanel.add(btnNewButton_1, new AbsoluteData(6, 76));
		btnNewButton_1.addSelectionListener(new SelectionListener<ButtonEvent>(){
			// An empty field closes the selected tab through closeCurrentPage; otherwise the text
			// is passed to removePage as a module code.
			public void componentSelected(ButtonEvent ce) {
				String moduleid = txtRemovePara.getValue() == null ? null : txtRemovePara.getValue().toString();
				if(moduleid == null){
					closeCurrentPage();
				} else{
					selfRemovePage(moduleid);
				}
			}
		});

		//新打开的模块
		Text txtNewText = new Text("模块：");
		frmpnlNewFormpanel.add(txtNewText, new AbsoluteData(104, 111));
		txtNewText.setSize("52px","24px");
		
		final TextField textModule = new TextField();
		frmpnlNewFormpanel.add(textModule, new AbsoluteData(165, 111));
		textModule.setSize("182px","24px");
		textModule.setFieldLabel("New TextField");
		
		Text text = new Text("高度：");
		frmpnlNewFormpanel.add(text, new AbsoluteData(353, 111));
		text.setSize("52px","24px");


		final TextField textHeight = new TextField();
		textHeight.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textHeight, new AbsoluteData(414, 111));
		textHeight.setSize("182px","24px");
		// The default height is the viewport height minus 18, 169 and 23, so 900 gives 690. The
		// width below is the viewport width minus 18, so 1280 gives 1262.
		textHeight.setValue(Window.getClientHeight() - 18 - 169 - 23);

		Text text_1 = new Text("宽度：");
		frmpnlNewFormpanel.add(text_1, new AbsoluteData(603, 111));
		text_1.setSize("52px","24px");

		final TextField textWidth = new TextField();
		textWidth.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textWidth, new AbsoluteData(663, 111));
		textWidth.setSize("182px","24px");
		textWidth.setValue(Window.getClientWidth() - 18);

		Text text_2 = new Text("参一：");
		frmpnlNewFormpanel.add(text_2, new AbsoluteData(104, 141));
		text_2.setSize("52px","24px");

		final TextField textPara1 = new TextField();
		textPara1.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textPara1, new AbsoluteData(165, 141));
		textPara1.setSize("182px","24px");

		Text text_3 = new Text("参二：");
		frmpnlNewFormpanel.add(text_3, new AbsoluteData(353, 141));
		text_3.setSize("52px","24px");

		final TextField textPara2 = new TextField();
		textPara2.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textPara2, new AbsoluteData(414, 141));
		textPara2.setSize("182px","24px");

		Text text_4 = new Text("参三：");
		frmpnlNewFormpanel.add(text_4, new AbsoluteData(603, 141));
		text_4.setSize("52px","24px");

		final TextField textPara3 = new TextField();
		textPara3.setFieldLabel("New TextField");
		frmpnlNewFormpanel.add(textPara3, new AbsoluteData(663, 141));
		textPara3.setSize("182px","24px");

		Button btnNewButton_2 = new Button("Open Module");
		frmpnlNewFormpanel.add(btnNewButton_2, new AbsoluteData(6, 111));
		btnNewButton_2.setSize("90px","24px");
		btnNewButton_2.addSelectionListener(new SelectionListener<ButtonEvent>(){
			// An empty width or height falls back to the full viewport size. A null module code
			// alerts and stops. An empty token asks for confirmation first, and cancelling opens
			// nothing.
			public void componentSelected(ButtonEvent ce) {
				String moduleid = textModule.getValue() == null ? null : textModule.getValue().toString();
				String param1 = textPara1.getValue() == null ? null : textPara1.getValue().toString();
				String param2 = textPara2.getValue() == null ? null : textPara2.getValue().toString();
				String param3 = textPara3.getValue() == null ? null : textPara3.getValue().toString();
				String width = ((textWidth.getValue() == null || textWidth.getValue().equals("")) ? String.valueOf(Window.getClientWidth()) : textWidth.getValue().toString());
				String height = ((textHeight.getValue() == null || textHeight.getValue().equals("")) ? String.valueOf(Window.getClientHeight()) :textHeight.getValue().toString());

				if(moduleid==null){
					MsgBox.alert("请输入模块号");
					return;
				}
				if(StringUtil.isEmpty(textToken.getValue()) ){
					boolean result = MsgBox.confirm("还未进行模拟登录,你确定要打开模块吗?");
					if(!result){
						return;
					}
				}
				System.out.println("初始化精灵个数:" + WizardConfig.MyWizard.getList().getCount());
				//新页面打开
				Map<String, String> params = new HashMap<String, String>();
				// The code gets "#" plus the current widget count, so "M01" with two open tabs
				// gives "M01#2"; in develop mode openNewPage recomputes it in the same way from
				// execmodule.
				params.put("modulecode", moduleid + "#" + UxModulePanel.getInstance().getWidgetCount());
				params.put("moduleid", moduleid);
				params.put("width", width);
				params.put("height", height);
				params.put("execmodule", moduleid);
				params.put("execpara1", param1);
				params.put("execpara2", param2);
				params.put("execpara3", param3);
				
				openNewPage(params);
			}
		});
		
		// The scrolling container holds the form above the desktop. It is the viewport width wide
		// and its height minus 18 high; the desktop below is the viewport height minus 18 and 169.
		LayoutContainer contentPanel =  new LayoutContainer();
 		contentPanel.setWidth(Window.getClientWidth());
 		contentPanel.setHeight(Window.getClientHeight() - 18);
 		contentPanel.setScrollMode(Style.Scroll.AUTO);

 		contentPanel.add(frmpnlNewFormpanel);

		//显示标签栏
		desktop.getTabBar().setVisible(true);

		//设置第一个桌面
		desktop.setWidth(Window.getClientWidth() - 18 + "px");
		desktop.setHeight(Window.getClientHeight() - 18  - 169 + "px");

		contentPanel.add(desktop);
		//打开默认的模块
		JSONObject json = desktop.getInitDefault();
		// Opens the module described by the panel's initial default JSON.
		desktop.initOpenModule(json.toString());

		// The page is attached before Default Login is fired, so the login runs at once with the
		// still empty login field and sends an empty LOGIN map.
		RootPanel.get().add(contentPanel, 0, 0);

		//单击默认登录
		btnDefaultLogin.fireEvent(Events.Select);
	}

	/*
	 * 导出供父窗口调用的JSNI函数
	 */
	public static native void exportStaticMethod() /*-{
		$wnd.removePage = @com.calnotor.congou.portal.client.iframe.UxModuleEntry::removePage(Ljava/lang/String;);
		$wnd.selectorPage = @com.calnotor.congou.portal.client.iframe.UxModuleEntry::selectorPage(Ljava/lang/String;);
	}-*/;

	/**
	 * Calls the static selectorPage through JSNI, with the same effect as a direct call.
	 */
	private native void selfSelectorPage(String jsonParams) /*-{
		@com.calnotor.congou.portal.client.iframe.UxModuleEntry::selectorPage(Ljava/lang/String;)(jsonParams);
	}-*/;

	/**
	 * Returns the closeModule result given by the static removePage.
	 */
	private native String selfRemovePage(String moduleCode) /*-{
		return @com.calnotor.congou.portal.client.iframe.UxModuleEntry::removePage(Ljava/lang/String;)(moduleCode);
	}-*/;

	/**
	 * Calls openNewPage on the window object. Callers catch Throwable, so a missing or failing
	 * function becomes an alert instead of an uncaught error.
	 */
	private static native void parentOpenNewPage(String json) /*-{
		$wnd.openNewPage(json);
	}-*/;

	private static native void parentCloseCurrentPage() /*-{
		$wnd.closeCurrentPage();
	}-*/;

	private static native void parentSetPageOperationing() /*-{
		$wnd.setPageOperationing();
	}-*/;

	//选择模块或设置模块参数
	public static void selectorPage(String jsonParams){
		//解密，启用不需要加密状态。如果外部输入的参数直接处理
		jsonParams = UxModulePanel.decryptParams(jsonParams);
		// Reached from the host window through the exported function, or from the debug form. The
		// parameters are decrypted before openModule receives them.
		System.out.println("=======================================================================");
		System.out.println("切换参数为:" + jsonParams);
        System.out.println("=======================================================================");
		UxModulePanel.getInstance().openModule(jsonParams);

	}

	//关闭模块
	public static String removePage(String moduleCode){
		// The closeModule result is returned to the caller, including callers from JavaScript.
		System.out.println("=======================================================================");
		System.out.println("关闭参数为:" + moduleCode);
        System.out.println("=======================================================================");
		return UxModulePanel.getInstance().closeModule(moduleCode);
	}
	
	//新窗口打开模块
	public static void openNewPage(Map<String, String> module){
		String execmodule = module.get("execmodule");
		if(execmodule == null || execmodule.equals("")){
			MsgBox.alert("必须指定模块号");
			return;
		}
		if(developMode){
			module.put("modulecode", execmodule + "#" + UxModulePanel.getInstance().getWidgetCount());
			UxModulePanel.getInstance().openModule(module);
		} else{
			try{
				String json = JsonUtil.hashMapToJson(module);
				UxModuleEntry.parentOpenNewPage(json);
			}catch(Throwable ex){
				ex.printStackTrace();
				Window.alert("从父窗口新开页面错误：\n" + ex.getMessage());
			}
		}
	}

	//关闭当前页面
	public static void closeCurrentPage(){
		// With no tab selected (index below 0) nothing happens. In develop mode, the selected
		// tab's HTML text is used as the module code. Afterwards the last remaining tab is
		// selected, so with three tabs left index 2 is chosen. Otherwise the window's
		// closeCurrentPage is called.
		TabBar tabbar = UxModulePanel.getInstance().getTabBar();
		int index = tabbar.getSelectedTab();
		if(index < 0){
			return;
		}
		String text = tabbar.getTabHTML(index);
        if(developMode){
			removePage(text);
			if(UxModulePanel.getInstance().getWidgetCount() > 0 ){
				UxModulePanel.getInstance().selectTab(UxModulePanel.getInstance().getWidgetCount() - 1);
			}
        } else{
			try{
				UxModuleEntry.parentCloseCurrentPage();
			}catch(Throwable ex){
				ex.printStackTrace();
				Window.alert("从父窗口关闭页面错误：\n" + ex.getMessage());
			}
        }
	}
	
	//设置操作状态
	public static void setPageOperationing(){
		// Does nothing in develop mode; otherwise it forwards to the window's setPageOperationing
		// and turns any error into an alert.
		if(!developMode){
			try{
				UxModuleEntry.parentSetPageOperationing();
			}catch(Throwable ex){
				ex.printStackTrace();
				Window.alert("设置父窗口页面操作状态错误：\n" + ex.getMessage());
			}
		}
	}
	
}
