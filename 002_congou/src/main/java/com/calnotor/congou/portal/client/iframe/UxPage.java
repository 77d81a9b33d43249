/*
 * Hosts one business page in an iframe and carries module parameters to it. toRequeseUrl builds
 * the URL. For execmodule pages it also rewrites the host and locale and appends a json query
 * value, built by toParams and scrambled by encryptParams. setUrl then checks every 100 ms until
 * the load event sets successful or the tick limit is reached, hides the wait indicator and
 * selects the frame's tab. Once the frame has loaded, later module switches and closes do not
 * reload it; they call the function the page registered in window.restUxPage under this frame's
 * id.
 */
package com.calnotor.congou.portal.client.iframe;

import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.PublicUtil;
import com.google.gwt.event.dom.client.LoadEvent;
import com.google.gwt.event.dom.client.LoadHandler;
import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.TabPanel;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/*
 * 特殊页面处理
 */
public class UxPage extends Frame { 

	private TabPanel tabPanel;
	/**
	 * Set to true by the DOM load handler, and isSuccessful turns null into false. setUrl does not
	 * reset it, so after the first load every later wait ends on the first tick.
	 */
	private Boolean successful;
	private String iFrameID;
	/**
	 * Number of 100 ms polling ticks since the last setUrl; loadtimeout is the tick limit.
	 */
	private int openTime;
	private int loadtimeout;
	
	public UxPage(TabPanel tabPanel,String width,String height) {  
		super();
		
		this.tabPanel = null;
		
		this.successful = false;
		this.openTime = 0;
		exportStaticMethod(this);
		this.addDomHandler(new LoadHandler() {
			public void onLoad(LoadEvent event) {
				successful = true;
			}}, LoadEvent.getType()); 
		
        // The manager's counter gives each frame its own number, so the id is unique per frame.
        // The page registers its function under that id.
        iFrameID = "ifrmae" + UxPageManager.getInstance().getTabID();
     
        DOM.setElementAttribute(this.getElement(), "id", iFrameID); 
        DOM.setElementAttribute(this.getElement(), "name", iFrameID); 
        DOM.setElementAttribute(this.getElement(), "width", "100%"); 
        DOM.setElementAttribute(this.getElement(), "height", "100%"); 
        // Scrolling is on only when MODULESCROLL is the text "true", in any letter case.
        if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
        	DOM.setElementAttribute(this.getElement(), "scrolling", "auto");
        }else {
        	DOM.setElementAttribute(this.getElement(), "scrolling", "no"); 
        }
        this.setStyleName("Uxpage_Frame");
        
        this.tabPanel = tabPanel;
        
        // The limit is counted in 100 ms ticks. The default 3000 is 300 seconds, and a loadtimeout
        // parameter given in seconds is multiplied by 10, so "30" gives 300 ticks.
        loadtimeout = 3000;
        if (PublicVar.PARAMETER.containsKey("loadtimeout")) {
        	loadtimeout = Integer.parseInt(PublicVar.PARAMETER.get("loadtimeout")) * 10;
        }
	}        
	
	public String getIFrameID() {
		return iFrameID;
	}
	
	public void setSuccessful(Boolean s) {
		successful = s;
	}
	
	public Boolean isSuccessful() {
		if (successful == null) {
			successful = false;
		}
		return successful;
	}
	
	/*!
 	 * 是否普通界面
 	 * @param mapParams 打开模块所传入的参数
 	 */
	private static boolean isNormalUrl(Map<String, String> mapParams) {
    	// A page counts as an execmodule page when execmodule is non-null and non-empty; only such
    	// pages get the json parameter and the registry calls.
    	String execmodule = mapParams.get("execmodule");
    	if (execmodule != null && !execmodule.equals("")) {
    		return false;
    	}
	    return true;
	}
	
	/*!
 	 * 生成标准的url请求
 	 * 
 	 * @param moduleCode 模块编码
 	 * @param moduleid   模块标识
 	 * @param mapParams  打开模块所传入的参数
 	 */
	public static String toRequeseUrl(String moduleCode,String moduleid,Map<String,String> mapParams) {
		// A null map gives an empty URL, and addPage then loads nothing.
		if (mapParams == null)
			return "";
		
		//获取模块地址
		String pageUrl = mapParams.get("PageUrl").trim();
		
		//替换关键参数
		pageUrl = pageUrl.replace("{userid}", PublicVar.USERID);
		pageUrl = pageUrl.replace("{token}", PublicVar.TOKEN);
		// A PageUrl that is blank after trimming and replacing reaches the check below and throws.
		pageUrl = pageUrl.replace("{modulepara}", mapParams.get("modulepara"));
		
		//校验有效性
		if (pageUrl == null || pageUrl.isEmpty()) { throw new NullPointerException("页面请求Url参数传递错误!");}
		
		//url+参数
		String para = "";  
		if (!isNormalUrl(mapParams)) {
			pageUrl = PublicUtil.makeFullUrl(pageUrl);
			if(!GWTUtils.isHostDebugMode()) {
				//要求采用url中的IP和端口
				int pos = pageUrl.indexOf("//");
				if(pos > 0) {
					pos = pageUrl.indexOf("/", pos + 2);
				}
				
				if(pos > 0) {
					String urlprex = Window.Location.getProtocol() + "//" + Window.Location.getHost();
					if(!pageUrl.substring(0,pos).equalsIgnoreCase(urlprex)) {
						pageUrl = urlprex + pageUrl.substring(pos);
					}
				}
			}

			// 切换语言版本
			if (pageUrl.toLowerCase().endsWith(".html")
					&& !GWTUtils.isDefaultLocaleLanguage()) {
				// With a non-default locale whose language is "en", "page.html" becomes
				// "page_en.html".
				pageUrl =  pageUrl.substring(0, pageUrl.lastIndexOf("."))
						+ "_" + GWTUtils.getLocaleLanguage() + ".html";
			}
			
			//加参数 
			para = toParams(moduleCode, moduleid, mapParams); 
			
			//连接参数 (encoded as a query value: the text holds '#', '&' and '+', e.g. RequireColor #000000)
			pageUrl = pageUrl + (pageUrl.indexOf("?") > 0 ? "&":"?")+ "json=" + URL.encodeQueryString(para); 
		}
		
		//打开页面
		PublicUtil.DEBUG_TRACE("打开页面=" + pageUrl);
		
		return pageUrl;  
	}   
	
	/*!
 	 * 将参数转换成json串
 	 * 
 	 * @param moduleCode 模块编码
 	 * @param moduleid   模块标识
 	 * @param mapParams  打开模块所传入的参数
 	 */
	public static String toParams(String moduleCode,String moduleid,Map<String,String> mapParams) {
		//空参数
		if (mapParams == null) return "";
		
		//模块信息
	   	mapParams.put("modulecode", moduleCode);
	   	// The map is changed in place, so the caller's map keeps these two entries afterwards.
	   	mapParams.put("moduleid", moduleid); 
	   	 
	   	//复制成json串
	    JSONObject jsonTarget = new JSONObject();
		// Every entry except AppCode and PageUrl goes into a flat JSON object of strings, and null
		// values become "".
		for (Iterator iterator = mapParams.keySet().iterator(); iterator.hasNext();) {
			String keyCode = (String) iterator.next();
			if ("AppCode".equalsIgnoreCase(keyCode) || "PageUrl".equalsIgnoreCase(keyCode))
			   continue;
			
			String keyValue = mapParams.get(keyCode);
			if (keyValue == null) keyValue = "";
			jsonTarget.put(keyCode, new JSONString(keyValue));
		} 
		PublicUtil.DEBUG_TRACE("页面参数1=" + jsonTarget.toString());
		
		//加密json串
		String str = encryptParams(jsonTarget.toString());
		PublicUtil.DEBUG_TRACE("页面参数2=" + str);
		
		return str;
	}
	
	/*!
 	 * 加密json串
 	 * @param str
 	 * @return
 	 */
	private static String encryptParams(String str) {	
		// The text is scrambled by moving characters. There are random-1 rounds, and the step
		// falls from random down to 2. Each round appends the first eachlen characters whose index
		// is a multiple of the step, then removes exactly those characters from the working text.
		StringBuffer sb = new StringBuffer();
		StringBuffer result = new StringBuffer();
		
		Date dt= new Date();
		// random is the current second, plus 10 when it is below 10. It therefore lies between 10
		// and 59 and is always written as two digits.
		int random = dt.getSeconds(); 
		if(random < 10) random += 10;
		//一个区块的长度
		int eachlen = str.length()/random;
		
		//加密
		for (int i =0; i< random -1; i++) {
			//区块内部循环
			for (int j=0;j < eachlen; j++) {
				//抽取n的倍数
				result.append(str.charAt(j * (random - i))); 
			}
			// n counts removed multiples so that only the eachlen characters copied above are
			// dropped and later multiples stay. Index (eachlen-1)*step always falls inside the
			// shrinking text.
			int n = 0;
			sb.delete(0,sb.length());
			for (int j=0; j< str.length();j++) {
				//求余数，去掉 eachlen 个余数相同的字符
				if(j % (random - i) !=0 || n >= eachlen) {
					//不能被n整除
					sb.append(str.charAt(j));
				}
				else {
					n ++;
				}
				
			}
			str = sb.toString();
		}
		// Example: 25 characters with random 12 give eachlen 2. Eleven rounds move 22 characters,
		// the last 3 follow, and "12" is inserted at index 12 of the 25, giving 27 characters.
		// Text shorter than random gives eachlen 0, so only the digits are inserted.
		result.append(str);
		//加入n
		result.insert(result.length()/2, String.valueOf(random));
		
		return result.toString();
	}

    @Override
    public void setUrl(String url) { 
    	super.setUrl(url); 
    	
    	//忙等
    	final UxPage self = this;
        PublicDefine.ShowWait(true); 
    	// Reset so that each load gets the full loadtimeout ticks.
    	openTime = 0;
    	
    	//检测页面是否完成加载
		Timer t = new Timer() {			
			@Override
			public void run() {
				// Polling ends when the page is ready or openTime reaches loadtimeout. Either way
				// the wait indicator is released and the tab is selected if the panel holds this
				// frame, so a timeout still shows the page.
				try {
					//判断页面是否就绪或超时
					if(isReady() == false && openTime < loadtimeout) {
						openTime = openTime + 1;
					}else {
						//页面加载完成或超时
						this.cancel();
						
						//释放忙等
				        PublicDefine.ShowWait(false);
				        
				        //选中当前页
						if(tabPanel != null )
						{
							int pageIndex = tabPanel.getWidgetIndex(self);
							
							if(pageIndex >= 0)
							{
								tabPanel.selectTab(pageIndex);
							}					
						}
					}
				} catch (Exception e) {
					// Any exception stops polling and releases the indicator, so the wait does not
					// stay on screen.
					e.printStackTrace(); 
					this.cancel();
					
			        PublicDefine.ShowWait(false);
		    	}
				
			}
		};
		
		//等待100毫秒进行测试
		t.scheduleRepeating(100);
    }
    
    // RestFul
    public void selectorPage(String moduleCode,String moduleid,Map<String,String> mapParams) {
        // Before the first load, the module is opened by loading a newly built URL. After it,
        // execmodule pages get the scrambled parameters through their registered function, and
        // normal pages are left unchanged.
        if (isSuccessful()){
			if (!isNormalUrl(mapParams)) {
				String selectorPara = toParams(moduleCode, moduleid, mapParams);
				try {
				  //调用restfull方法
				  extSelectorPage(this.getElement(),selectorPara);
				}catch(Throwable ex) {
					ex.printStackTrace();
					Window.alert("切换外部页面[" + moduleCode + "]错误：\n" + ex.getMessage());
				}
			}
		}else{
			String openUrl = UxPage.toRequeseUrl(moduleCode,moduleid,mapParams);
			this.setUrl(openUrl);
		}
	}
    
    // RestFul
    public void removePage(String moduleCode,String moduleid,Map<String,String> mapParams) {
    	// Cleared first, so a close that never reaches the page leaves null, which the manager
    	// takes as permission to drop the module.
    	PublicDefine.TempObject = null;
    	
    	if (isSuccessful() && !isNormalUrl(mapParams)){
    		// The page's function receives the module code. Its return value is passed through
    		// TempObject, and UxPageManager.removePage keeps the module when it reads "false".
    		try {
		        //调用restfull方法
    			PublicDefine.TempObject = extRemovePage(this.getElement(),moduleCode);
    		}catch(Throwable ex) {
    			ex.printStackTrace();
    			Window.alert("关闭外部页面[" + moduleCode + "]错误：\n" + ex.getMessage());
    		}
		}
    }

	/**
	 * Creates the registry on the window once; each business page registers its function in it under
	 * its frame's id.
	 */
	public native static void exportStaticMethod(UxPage uxpage) /*-{ 
		$wnd.restUxPage = $wnd.restUxPage || new Object(); 
	}-*/;
	    
	/**
	 * This native check returns true, so on MSIE the timer finishes at its first tick.
	 */
	private native boolean ready(Element elem) /*-{
		return true;
	}-*/;

	/**
	 * MSIE (other than Opera) uses the native check; other browsers rely on the load-event flag.
	 */
	private boolean isReady() {
		if(Window.Navigator.getUserAgent().indexOf("MSIE")>=0 && Window.Navigator.getUserAgent().indexOf("Opera") < 0) {			
			return ready(getElement());
		}else {
			return isSuccessful();
		}
	}
	
	/**
	 * Calls the function at window.restUxPage[frame id] with the json text only if one is
	 * registered; otherwise nothing happens.
	 */
	private native void extSelectorPage(Element elem,String json) /*-{
		//对像是否存在
		if($wnd.restUxPage != null) {		
			//检查key属性是否存在
			if (typeof($wnd.restUxPage[elem.id]) == 'function'){
				//调用函数传json串
				$wnd.restUxPage[elem.id](json);
			} 
		}
	}-*/;
	
	/**
	 * Same lookup as extSelectorPage, but it passes the module code and returns the function's
	 * result. With no function registered it returns nothing, which GWT hands back as null.
	 */
	private native String extRemovePage(Element elem,String modulecode) /*-{
		//对像是否存在
		if($wnd.restUxPage != null) {
			//检查key属性是否存在
			if (typeof($wnd.restUxPage[elem.id]) == 'function'){
				//调用函数传模块编码
				return $wnd.restUxPage[elem.id](modulecode);
			} 
		}  
	}-*/;
}
