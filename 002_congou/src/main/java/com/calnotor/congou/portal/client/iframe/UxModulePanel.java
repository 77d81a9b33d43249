/*
 * Hosts module pages in a singleton GWT tab panel whose tab bar is hidden, so only the selected
 * module shows and switching happens only through selectTab calls. A JSON string goes through
 * parseJsonParams, which sets global flags and returns a flat string map. initEnvironment copies
 * user and display settings from that map into PublicDefine and the registry. openModule then
 * builds the page through ModuleChoiceEntry, wraps it in a HorizontalPanel, adds it as a tab and
 * records the wrapper in mapMagager under its module code. closeModule and the window resize
 * handler both read mapMagager, and initWizard refills WizardConfig from a synchronous server
 * call.
 */
package com.calnotor.congou.portal.client.iframe;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.WizardAttr;
import com.calnotor.congou.client.data.WizardConfig;
import com.calnotor.congou.client.pages.BaseForm;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.Convert;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxModule;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.scene.ModulePageInterface;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.HorizontalPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.TabPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UxModulePanel extends TabPanel {
	/**
	 * Maps module code to the HorizontalPanel wrapper added as a tab. The resize handler and
	 * closeModule cast each value and take child 0 as the module's LayoutContainer, so every entry
	 * must be built the way openModule builds it.
	 */
	private Map<String,Widget> mapMagager = new HashMap<String,Widget>();
	/**
	 * Set by each parseJsonParams call: true only when "ModuleScroll" equals "true" ignoring case.
	 * When true, widths follow the window but the panel height follows the content's rendered
	 * height; when false, both follow the window.
	 */
	private boolean moduleScroll=false;
	
	private static UxModulePanel instance = null;
	/**
	 * Lazily creates the shared panel; the null test is repeated inside the synchronized method so
	 * only the first caller constructs it.
	 */
	public static UxModulePanel getInstance(){
		if (instance == null){
			getInstanceEntry();
		}
		return instance;
	}
	
	private static synchronized void getInstanceEntry(){
		if (instance == null){
			instance = new UxModulePanel();
		}
	}
	
	public UxModulePanel() {
		// With the tab bar hidden, a module is shown only when openModule selects its tab.
		getTabBar().setVisible(false);

		getDeckPanel().setStyleName("");
		final UxModulePanel self = this;
		
		// Registered once per panel instance; it resizes hosted modules to the new browser window
		// size.
		Window.addResizeHandler(new ResizeHandler() {
			@Override
			public void onResize(ResizeEvent event) {
				String width = Integer.toString(event.getWidth()) + "px";
				String height = Integer.toString(event.getHeight()) + "px";

				// Nothing is resized until at least one module has been opened.
				if (mapMagager != null
						&& mapMagager.size() > 0) {
					// getSelectedTab gives -1 when no tab is selected, and the else branch then
					// resizes every hosted module.
					int index = self.getTabBar().getSelectedTab();
					if (index >= 0) {
						Widget keyWidget = self.getWidget(index);
						if (keyWidget != null) {
							// Relies on each tab widget being a HorizontalPanel whose first child
							// is the module container.
							LayoutContainer w = (LayoutContainer) ((HorizontalPanel) keyWidget)
									.getWidget(0);
							// In scroll mode the height comes from the content, e.g. window
							// 1280x700 with content 1500 high gives a panel of 1280px by 1500px,
							// letting the page scroll.
							if(moduleScroll){
								keyWidget.setWidth(width);
								w.setWidth(width);
								self.setSize(width, w.getOffsetHeight() + "px");
							}else{
								keyWidget.setSize(width, height);
								w.setSize(width, height);
								self.setSize(width, height);
							}
						}
					} else {
						// Each pass calls self.setSize, so in scroll mode the panel ends with the
						// height of whichever module the iteration reaches last.
						Iterator<?> i = mapMagager.keySet().iterator();
						while (i.hasNext()) {
							String keyCode = (String) i.next();
							Widget keyWidget = mapMagager.get(keyCode);
							if (keyWidget != null) {
								LayoutContainer w = (LayoutContainer) ((HorizontalPanel) keyWidget)
										.getWidget(0);
								if(moduleScroll){
									keyWidget.setWidth(width);
									w.setWidth(width);
									self.setSize(width, w.getOffsetHeight() + "px");
								}else{
									keyWidget.setSize(width, height);
									w.setSize(width, height);
									self.setSize(width, height);
								}
							}
						}
					}
				}
			}
		});
		
		// Checked once, when the panel is built, so mouse moves are only delivered if TIMEOUT is
		// already positive by then.
		if (PublicVar.TIMEOUT>0) {
			sinkEvents(Event.ONMOUSEMOVE);
		}
	}
	
	@Override
	public void onBrowserEvent(Event event) {
		// The base class handles the event first; mouse moves are then reported as page activity.
		super.onBrowserEvent(event);
		if (event.getTypeInt() == Event.ONMOUSEMOVE) {
			 UxModuleEntry.setPageOperationing(); 
		}
	}
	
    /**
     * 初始化环境参数和向导配置，并打开指定模块
     * @param jsonParams
     */
	public void initOpenModule(String jsonParams){
		// Order matters: parsing sets globals, initEnvironment stores the login token that
		// initWizard sends, and the module opens only after the wizard list is loaded. A root that
		// is not a JSON object gives an empty map, so nothing runs; parse exceptions reach the
		// caller.
		Map<String,String> params = parseJsonParams(jsonParams);
		if (params != null && params.size() > 0){			
			initEnvironment(params);
			initWizard();
			if (params.containsKey("modulecode")		
					&& !params.get("modulecode").equals("")){	
				openModule(params);
			}
		}
	}
	
    /** 初始化系统环境参数
     * @param params:提供初始化的json参数(Map)
     */
	protected void initEnvironment(Map<String,String> params) {

        // 记录当前用户信息
		PublicDefine.SetLoginToken(params.get("token"));
		// Every setting is copied even when empty, so a key absent from the JSON overwrites the
		// previous value with "".
		PublicDefine.SetUserAccount(params.get("useraccount"));
		PublicDefine.SetUserID(params.get("userid"));
		PublicDefine.SetUserName(params.get("username"));
		
		PublicDefine.setRoleId(params.get("roleid"));

		PublicDefine.SetEntID(params.get("entid"));
		PublicDefine.SetEntName(params.get("entname"));
		PublicDefine.SetSystemID(params.get("systemid"));

		PublicDefine.SetShowStatusBar (params.get("IsShowStatusBar"));
		PublicDefine.SetShowAppTitleBar(params.get("IsShowAppTitleBar"));
		PublicDefine.SetShowNavigatePanel(params.get("IsShowNavigate"));
		PublicDefine.SetShowRptNavigatePanel(params.get("IsShowRptNavigate"));
		PublicDefine.SetNavigationExpend(params.get("IsNavExpand"));

		PublicDefine.SetStringAlign(params.get("StringAlign"));
		PublicDefine.SetNumberAlign(params.get("NumberAlign"));
		PublicDefine.SetCloseCheck(params.get("CloseCheck"));
		
		// The key is always present for maps from parseJsonParams. "ff0000" becomes "#ff0000",
		// while "blue", "#ff0000" or "" are stored unchanged because matches needs the whole
		// string to be six hex digits.
		if(params.containsKey("RequireColor")){
			if(params.get("RequireColor")!=null){
				String requireColor=params.get("RequireColor");
				//如果参数传进来的颜色是6位十六进制且不以#号开头，则在初始化环境变量时，增加#号
				String regex="[0-9a-fA-F]{6}";
				if(requireColor.matches(regex)){
					PublicDefine.SetRequireColor("#"+params.get("RequireColor"));
				}else{
					PublicDefine.SetRequireColor(params.get("RequireColor"));
				}
			}
		}
		
		// These values go to the registry rather than PublicDefine, including the password.
		PublicUtil.setRegistryVariable("userdept", params.get("userdept"));
		PublicUtil.setRegistryVariable("userpwd", params.get("userpwd"));
		PublicUtil.setRegistryVariable("deptcode", params.get("deptcode"));
		PublicUtil.setRegistryVariable("deptid", params.get("deptid"));
		PublicUtil.setRegistryVariable("postid", params.get("postid"));
		PublicUtil.setRegistryVariable("postcode", params.get("postcode"));
		PublicUtil.setRegistryVariable("postname", params.get("postname"));
    }
	
    /**
     * 设置默认参数值
     * @return
     */
    public JSONObject getInitDefault(){
    	// Builds a sample parameter object with fixed values and the current window size. It has
    	// no "modulecode" key, so passing its text to initOpenModule sets the environment and
    	// loads wizards but opens nothing.
    	JSONObject json = new JSONObject();
    	json.put("moduleid", new JSONString("99020201"));
    	json.put("width", new JSONString(String.valueOf(Window.getClientWidth())));
    	json.put("height", new JSONString(String.valueOf(Window.getClientHeight())));
    	json.put("token", new JSONString("token123"));
    	json.put("useraccount", new JSONString("demo"));
    	json.put("userid", new JSONString("333335"));
    	json.put("username", new JSONString("示例企业"));
    	json.put("roleid", new JSONString("0"));
    	json.put("entid", new JSONString("0"));
    	json.put("entname", new JSONString("示例企业科技有限公司"));
    	json.put("systemid", new JSONString("MDM"));
    	json.put("IsShowStatusBar", new JSONString("1"));
    	json.put("IsShowAppTitleBar", new JSONString("1"));
    	json.put("IsShowNavigate", new JSONString("1"));
    	json.put("IsShowRptNavigate", new JSONString("1"));
    	json.put("IsNavExpand", new JSONString("0"));
    	json.put("StringAlign", new JSONString("left"));
    	json.put("NumberAlign", new JSONString("right"));
    	json.put("CloseCheck", new JSONString("0"));
    	json.put("RequireColor", new JSONString("blue"));
    	json.put("execmodule", new JSONString("10110111"));
    	json.put("execpara1", new JSONString(""));
    	json.put("execpara2", new JSONString(""));
    	json.put("execpara3", new JSONString(""));
    	
    	return json;
    }
    /** 根据json参数打开模块
     * @param json:模块参数（对齐等）
     */
    public void openModule(String json) {
    	//根据传入的条件解析参数
    	Map<String,String> params = parseJsonParams(json);
		// Unlike initOpenModule this skips initWizard and opens even with an empty module code,
		// which openModule(Map) then rejects with an alert.
		if (params != null && params.size() > 0){			
			initEnvironment(params);
			openModule(params);
		}
    }
    
    /**
     * 根据传入的参数打开一个模块
     * @param params 参数
     */
    public void openModule(Map<String, String> params) {
    	// Opens or reselects a module. modulecode keys the tab and map, while execmodule chooses
    	// the page to build.
    	String moduleCode = params.get("modulecode");
        if (moduleCode == null || moduleCode.trim().equals("")) {
        	MsgBox.alert("模块号参数错误!");
        	return;
        }

        //如果模块号在map中存在 而且该模块号对应的widget在页签中存在 则直接选中即可
        if (mapMagager.containsKey(moduleCode)) {
            Widget widget = mapMagager.get(moduleCode);
            int widgetIndex = getWidgetIndex(widget);
        	if (widgetIndex >= 0){
        		selectTab(widgetIndex);
            	// Matches the panel to the reused module's current rendered size.
            	setSize(widget.getOffsetWidth()+"px", widget.getOffsetHeight()+"px");
            	return;
        	}
        }

        // Sizes are plain numbers without a unit, since "px" is appended later; in scroll mode a
        // value like "800px" would make Integer.parseInt throw.
        String width = Integer.toString(Window.getClientWidth());
		String height = Integer.toString(Window.getClientHeight());
		String paramWidth = params.get("width");
		if(paramWidth != null && !paramWidth.equals("")){
			width=paramWidth;
		}
		String paramHeight = params.get("height");
		if(paramHeight != null && !paramHeight.equals("")){
			height=paramHeight;
		}
		
		String moduleid=params.get("execmodule");
		String execpara1=params.get("execpara1");
		String execpara2=params.get("execpara2");
		String execpara3=params.get("execpara3");
		
		System.out.println("=======================================================================");
		PublicUtil.DEBUG_TRACE("打开模块："+moduleCode+ " --> "+moduleid);
		System.out.println("width："+width+" height: "+height);
		System.out.println("=======================================================================");
		
		if (moduleid == null || moduleid.trim().equals("")) {
			MsgBox.alert("开发模块号参数错误!");
			return;
		}
		
		
		// Reset here, so the block below always creates a new map holding these parameters.
		PublicDefine.TempObject = null;
		
		Map<String, Object> mapPara = null;
		
		// parseJsonParams always supplies this key, so the branch runs for such maps even when the
		// value is "".
		if ( params.containsKey("modulepara") ) {
			mapPara = JsonUtil.jsonToHashMap( params.get("modulepara").toString() );
		}
		
		// Copies keys like "modulepara_size" into mapPara as "size"; "modulepara_a_b" splits into
		// three parts and is skipped. mapPara is created on the first pass, so it is non-null
		// whenever params has any entry.
		Iterator<String> keys = params.keySet().iterator();
		while( keys.hasNext() ) {
			if ( mapPara == null ) {
				mapPara = new HashMap<String, Object>();
			}
			String key = keys.next();
			if ( key.startsWith("modulepara_") ) {
				if ( key.split("_", -1).length != 2 ) continue;
				mapPara.put( key.split("_", -1)[1], params.get(key));
			}
		}
		
		//保存模块参数
		if ( PublicDefine.TempObject == null )  {
			PublicDefine.TempObject = new HashMap<String,Object>();
			((Map<String, Object>) PublicDefine.TempObject).put("moduleparas", params);
		} else if ( PublicDefine.TempObject instanceof Map ) {
			((Map<String, Object>) PublicDefine.TempObject).put( "moduleparas", params );
		}
		
		// Parameters are registered for the page id before the page is requested.
		ModuleChoiceEntry.getDefault().setModuleParameter( moduleid,  mapPara);				
		LayoutContainer w = ModuleChoiceEntry.getDefault().getModulePage(
				moduleid, "1",execpara1,execpara2,execpara3);
		
		// No page for this id: the user is alerted and no tab or map entry is added.
		if (w == null) {
			MsgBox.alert("[" + moduleid + "]模块正在开发中,敬请等待...");
			return;
		}
		
		w.setWidth(width);
		w.setHeight(height);
		w.setScrollMode(Style.Scroll.NONE);
		// Sub-module forms also get scroll mode NONE, so they don't add their own scrollbars.
		if(w instanceof BaseForm){
			if(((BaseForm)w).submoduleList!=null){
				int count=((BaseForm)w).submoduleList.size();
				if(count>0){
					  for (int i=0;i<count;i++) {
						  ((UxModule)((BaseForm)w).submoduleList.get(i)).getBaseForm().setScrollMode(Style.Scroll.NONE);
					  }
				}
			}
		}
		
		// The wrapper's first and only child is w, which the resize handler and closeModule
		// expect.
		HorizontalPanel widget = new HorizontalPanel();
        widget.setBorders(false);
		widget.setAutoWidth(true);
		widget.setAutoHeight(true);
		widget.setShadowOffset(0);
		widget.setScrollMode(Style.Scroll.NONE);
		widget.add(w);
		widget.layout(true);
		
		//新增页签并选中，原先有选中页签时先切回再切到新页签
		int oldselect=this.getTabBar().getSelectedTab();
		// The tab text is the module code, though the tab bar stays hidden.
		this.add(widget, moduleCode);
		int widgetIndex = getWidgetIndex(widget);
		if (widgetIndex >= 0){
			this.selectTab(widgetIndex);
			if(oldselect>=0){
				this.selectTab(oldselect);
				this.selectTab(widgetIndex);
			}
		}
		
		// Example: width "1280", height "900" and a 700-pixel window give scroll 17, so widths
		// become 1263px and the panel 1263px by 900px; with height "600" nothing is subtracted.
		if(moduleScroll){
			//高度超出窗口时预留滚动条宽度
			int scroll=0;
			if(Integer.parseInt(height)>Window.getClientHeight())
				scroll=17;
			widget.setWidth(Integer.parseInt(width)-scroll+"px");
			w.setWidth(Integer.parseInt(width)-scroll+"px");
			this.setSize(Integer.parseInt(width)-scroll+"px", height+"px");
		}else{
			this.setSize(width+"px", height+"px");
		}
		// Recorded last, so any early return above leaves mapMagager unchanged.
		mapMagager.put(moduleCode, widget);
	}
	
    /**
     * 根据模块号关闭一个模块
     * @param moduleCode  模块号
     * @return
     */
    public String closeModule(String moduleCode) {
    	// Returns the string "false" only when the page implements ModulePageInterface and refuses
    	// to close; unknown codes also return "true". The map entry is removed even if the tab was
    	// already detached.
    	if (mapMagager.containsKey(moduleCode)) {
            Widget widget = mapMagager.get(moduleCode);
            LayoutContainer w =(LayoutContainer) ((HorizontalPanel) widget).getWidget(0);
            if (w instanceof ModulePageInterface) {
            	if(!((ModulePageInterface) w).isAllowClosePage()){
            		return "false";
            	}
            }
            int widgetIndex = getWidgetIndex(widget);
        	if (widgetIndex >= 0){
            	this.remove(widgetIndex);
        	}
            mapMagager.remove(moduleCode);
        }
    	return "true";
    }
    
    /**
     * Returns "" for a null or empty key or a missing value, otherwise the value read as a JSON
     * string. Each lookup is logged, with userpwd and token masked.
     */
    protected String getJsonValue(JSONObject json,String jsonKey){
    	if (jsonKey == null || jsonKey.isEmpty())
    		return "";
    	
    	JSONValue jsonValue = json.get(jsonKey);
    	if (jsonValue == null){
    		return "";
    	}
    	
    	String value = jsonValue.isString().stringValue();
    	// 密码和令牌不写入日志
    	String logValue = ("userpwd".equals(jsonKey) || "token".equals(jsonKey)) ? "******" : value;
    	System.out.println("keyname:"+jsonKey+" keyvalue:"+logValue);
    	
    	return value;
    }
    
    /**
     * 解析传入的Json参数
     * @param jsonParams  json串
     * @return
     */
    protected Map<String,String> parseJsonParams(String jsonParams){
    	// Besides returning the map, this sets moduleScroll, debug mode, TIMEOUT, LANGUAGE and
    	// PARAMETER. For an object root the map always holds the same fixed keys, with "" where
    	// absent, so callers' size check only separates non-object input.
    	HashMap<String,String> params = new HashMap<String,String>();
		JSONValue jsonValue = JSONParser.parseStrict(jsonParams);
		JSONObject jsonRoot = (jsonValue != null)?jsonValue.isObject():null;
		
		if(jsonRoot != null){
			// Reset on every parse, so a later call without the key turns scroll mode off.
			String scroll = getJsonValue(jsonRoot,"ModuleScroll");
			if ( scroll != null && scroll.equalsIgnoreCase("true")) {
				moduleScroll = true;
			}else{
				moduleScroll = false;
			}
			
			String debug = getJsonValue(jsonRoot,"debug");
			if ( debug != null && debug.equalsIgnoreCase("true")) {
				PublicUtil.setDebugMode(true);
			} else {
				PublicUtil.setDebugMode(false);
			}
			
			// TIMEOUT keeps its old value when the key is absent; a non-numeric value makes
			// parseInt throw.
			String timeout = getJsonValue(jsonRoot, "Timeout");
			if (timeout != null && !timeout.equals("")) {
				PublicVar.TIMEOUT = Integer.parseInt(timeout);
			}
			
			PublicVar.LANGUAGE = getJsonValue(jsonRoot, "language");
			// PARAMETER is cleared first, then rebuilt from the nested JSON text in "parameter".
			// Only string values are copied, e.g. {"a":"1","b":2} gives {a=1}.
			PublicVar.PARAMETER = null;
			PublicVar.PARAMETERSTRING = getJsonValue(jsonRoot,
					"parameter");
			if (PublicVar.PARAMETERSTRING != null
					&& !PublicVar.PARAMETERSTRING.equals("")) {
				JSONObject obj = JSONParser
						.parseLenient(PublicVar.PARAMETERSTRING).isObject();

				if (obj != null) {
					PublicVar.PARAMETER = new HashMap<String, String>();
					Set<String> sets = obj.keySet();
					for (String key : sets) {
						JSONString jsobj = obj.get(key).isString();
						if (jsobj != null) {
							PublicVar.PARAMETER.put(key, jsobj.stringValue());
						}
					}
				}
			}
			
			// 提取参数信息
			params.put("modulecode", getJsonValue(jsonRoot, "modulecode"));
			params.put("moduleid", getJsonValue(jsonRoot, "moduleid"));
			params.put("width", getJsonValue(jsonRoot, "width"));
			params.put("height", getJsonValue(jsonRoot, "height"));
			params.put("token", getJsonValue(jsonRoot, "token"));
			params.put("useraccount", getJsonValue(jsonRoot, "useraccount"));
			params.put("userid", getJsonValue(jsonRoot, "userid"));
			params.put("username", getJsonValue(jsonRoot, "username"));
			params.put("roleid", getJsonValue(jsonRoot, "roleid"));
			params.put("entid", getJsonValue(jsonRoot, "entid"));
			params.put("entname", getJsonValue(jsonRoot, "entname"));
			params.put("systemid", getJsonValue(jsonRoot, "systemid"));
			params.put("IsShowNavigate", getJsonValue(jsonRoot, "IsShowNavigate"));
			params.put("IsShowStatusBar", getJsonValue(jsonRoot, "IsShowStatusBar"));
			params.put("IsShowRptNavigate", getJsonValue(jsonRoot, "IsShowRptNavigate"));
			params.put("IsShowAppTitleBar", getJsonValue(jsonRoot, "IsShowAppTitleBar"));
			params.put("IsNavExpand", getJsonValue(jsonRoot, "IsNavExpand"));
			params.put("StringAlign", getJsonValue(jsonRoot, "StringAlign"));
			params.put("NumberAlign", getJsonValue(jsonRoot, "NumberAlign"));
			params.put("CloseCheck", getJsonValue(jsonRoot, "CloseCheck"));
			params.put("RequireColor", getJsonValue(jsonRoot, "RequireColor"));
			params.put("execmodule", getJsonValue(jsonRoot, "execmodule"));
			params.put("execpara1", getJsonValue(jsonRoot, "execpara1"));
			params.put("execpara2", getJsonValue(jsonRoot, "execpara2"));
			params.put("execpara3", getJsonValue(jsonRoot, "execpara3"));
			params.put("modulepara", getJsonValue(jsonRoot, "modulepara"));//模块参数
			params.put("userdept", getJsonValue(jsonRoot, "userdept"));//用户机构
			params.put("userpwd", getJsonValue(jsonRoot, "userpwd"));//用户密码
			params.put("deptcode", getJsonValue(jsonRoot, "deptcode"));//机构代码
			params.put("deptid", getJsonValue(jsonRoot, "deptid"));//机构id
			params.put("postid", getJsonValue(jsonRoot, "postid"));//岗位id
			params.put("postcode", getJsonValue(jsonRoot, "postcode"));//岗位代码
			params.put("postname", getJsonValue(jsonRoot, "postname"));//岗位名称
		}
		 
		return params;
    }
    
    /**
     * 对传入的加密参数进行解密还原
     * @param text
     * @return
     */
    public static String decryptParams(String text){
		// Reads a two-digit column count from the middle of the text, removes it, then spreads the
		// rest back into columns. Example: "adb03ecfg" has length 9, the digits at index 3 give 3,
		// leaving "adbecfg"; chunks "ad", "be", "cf" fill positions 0,3 / 1,4 / 2,5 and the
		// leftover "g" goes last, giving "abcdefg". A count of 0 divides by zero, and non-digits
		// or text shorter than two characters throw.
		StringBuffer sb = new StringBuffer();
		int random = Integer.parseInt(text.substring(			
				(text.length() - 2) / 2, (text.length() - 2) / 2 + 2   ));
		
		sb.append(  text.substring(0,(text.length() - 2) / 2 )     );
		sb.append(  text.substring(  (text.length() - 2) / 2 + 2  )     );
		 
		text = sb.toString();
		int eachlen = text.length() / random;
		
		char[] chars = new char[text.length()];
		for (int i = 0; i < random; i++) {
			for (int j = 0; j < eachlen; j++) {
				chars[i + j * random] = text.charAt(j);
			}
			// Drops the chunk just placed, so after the loop text holds only the leftover
			// characters, placed at the end below.
			text = text.substring(eachlen);
		}                            
		for (int i = chars.length - text.length(); i < chars.length; i++) {
			chars[i] = text.charAt(i - (chars.length - text.length()));
		}
		return new String(chars);
	}

	/**
	 * 从服务端查询向导配置，并填充到WizardConfig中
	 */
	 public  static void initWizard(){
		 // Needs the login token set by initEnvironment. The wait indicator is always turned off
		 // in finally, and exceptions are only printed, so a failure partway can leave the list
		 // cleared or partly filled.
		 int sqlID = 999981;
         ClientData cd = new ClientData(
                 PublicDefine.GetLoginToken(),
                 "0",
                 "0",
                 "0");
         cd.getConditionTable(Convert.ToString(sqlID));
         String json = cd.toJSONString();
         PublicDefine.ShowWait(true);
         try {
             String result = DataRestService.syncRequest("99999", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet", json);
             System.out.println("result:     " + result);
             ReturnClientData rcd = new ReturnClientData(result);
             String success = rcd.getReturncode();//成功标志
             String message = rcd.getReturnmsg();
             // Any return code other than "0" alerts the server message and keeps the previous
             // wizard list.
             if (success == null || !success.equals("0")) {
            	 MsgBox.alert(message);
            	 return;
             }
             //清空原有的值
             WizardConfig.MyWizard.getList().Clear();
             DataSetClient ds = JsonConvert.Json2DataSet(null,result);
             if (ds != null && ds.getTableCount() > 0) {
            	 DataTableClient dt=  ds.getTable(0);
            	 for (int i=0;dt!=null && i<dt.getRowCount();i++) {
            		 DataRowClient row=  dt.getRow(i);
            		 int  WizardID= Convert.ToInt32(row.getValue("WizardID"));
            		 String  WizardName = Convert.ToString(row.getValue("WizardName"));
            		 String  WizardKeyName = Convert.ToString(row.getValue("WizardKeyName"));
            		 String  ModuleList = Convert.ToString(row.getValue("ModuleList"));
            		 String  NotModuleList = Convert.ToString(row.getValue("NotModuleList"));
            		 int  UseForAll = Convert.ToInt32(row.getValue("UseForAll"));
            		 int  Width = Convert.ToInt32(row.getValue("Width"));
            		 int  Height = Convert.ToInt32(row.getValue("Height"));
            		 
            		 WizardAttr attr=new WizardAttr();
            		 
            		 attr.setHeight(Height);
            		 attr.setNotModuleList(NotModuleList);
            		 // Only a value of exactly 1 marks the wizard for all modules.
            		 if(UseForAll==1)
            			 attr.setUseForAll(true);
            		 else
            			 attr.setUseForAll(false);
            		 
            		 attr.setUseModuleList(ModuleList);
            		 attr.setWidth(Width);
            		 attr.setWizardID(WizardID);
            		 attr.setWizardKeyName(WizardKeyName);
            		 attr.setWizardName(WizardName);
            		 
            		 WizardConfig.MyWizard.getList().Add(attr);
            		 
            	 }
             }
         } catch (Exception ex) {
             ex.printStackTrace();
     	} finally {
    		PublicDefine.ShowWait(false);
    	 }
    }
    
}
