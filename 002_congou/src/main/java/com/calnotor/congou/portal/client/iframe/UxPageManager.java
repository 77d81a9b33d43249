/*
 * Keeps one iframe per application plus the parameters of each open module, and routes open and
 * close requests to the right UxPage. openPage switches to a module it already knows; otherwise it
 * adds one, reusing the application's frame when it exists. closePage asks the frame to close the
 * module, which is forgotten unless the page answers "false" through PublicDefine.TempObject. The
 * single shared instance also numbers frames through getTabID.
 */
package com.calnotor.congou.portal.client.iframe;

import com.calnotor.congou.client.utils.PublicDefine;

import java.util.HashMap;
import java.util.Map;

/*
 * 特殊页面处理
 */
public class UxPageManager {
    /**
     * Maps each module code to its parameter map, with AppCode added so that closeAll can find the
     * frame again.
     */
    private Map<String,Map<String,String>> moduleList;
    /**
     * Maps each application code to its frame; all modules of one application share that frame.
     */
    private Map<String,UxPage> iframeList;
    private long tabid;
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UxPageManager pageManager = null;
    public static UxPageManager getInstance() {
    	if (pageManager == null)
    		pageManager = new UxPageManager();
    	
    	return pageManager;
    }
    
    /**
     * Post-increment, so the first call returns 0, then 1, and so on.
     */
    public long getTabID() {
    	return tabid++;
    }
    
    private UxPageManager() {
    	this.moduleList = new HashMap<String,Map<String,String>>();
    	this.iframeList = new HashMap<String,UxPage>();
    	this.tabid = 0;
	}
 
	// 是否包含此界面
	private boolean  isContainsModule(String moduleCode){
		if (moduleList == null)
			return false;
		
        if(moduleList.containsKey(moduleCode))
        	return true;
        else
        	return false;
	}
    
	/*!
 	 * 打开特殊页面
 	 * 
 	 * @param appCode 应用编码
 	 * @param moduleCode 模块编码
 	 * @param moduleid   模块标识
 	 * @param mapParams  打开模块所传入的参数
 	 */
    public UxPage openPage(String appCode,String moduleCode,String moduleid,Map<String,String> mapParams) {
    	// A module code seen before is switched to; any other is added.
    	if (isContainsModule(moduleCode))
    		//已存在，则切换
    		return selectorPage(appCode,moduleCode,moduleid,mapParams);
    	else
    		//不存在，则新增
    		return addPage(appCode,moduleCode,moduleid,mapParams);
    }
    
	/*!
 	 * 关闭特殊页面
 	 * 
 	 * @param appCode 应用编码
 	 * @param moduleCode 模块编码
 	 * @param moduleid   模块标识
 	 * @param mapParams  打开模块所传入的参数
 	 */
    public void closePage(String appCode,String moduleCode,String moduleid,Map<String,String> mapParams) {
    	if (isContainsModule(moduleCode))
    		//已存在，则关闭
    		removePage(appCode,moduleCode,moduleid,mapParams);
    }
    
	/*!
 	 * 关闭所有特殊页面
 	 */
    public void closeAll() {
    	if (moduleList != null){
    		// The keys are copied to an array first, because closePage removes entries from
    		// moduleList while this loop runs.
    		Object[] keys = moduleList.keySet().toArray();
        	
    		for(int i = 0; i < keys.length; i++){
                    String moduleCode = keys[i].toString();
                    Map<String,String> mapParams = moduleList.get(moduleCode);
                    
                    String moduleid = mapParams.get("moduleid");
                    String appCode = mapParams.get("AppCode");
                    
                    closePage(appCode,moduleCode,moduleid,mapParams);
    		}
    	} 
	}
    
    //取APP的页面
    private UxPage getAppPageFrame(String appcode) {
    	UxPage page = null;
    	if(iframeList != null && iframeList.containsKey(appcode)){
    		page = iframeList.get(appcode);
        }
 
    	return page;
    }     

    //加入新打开的界面
    private UxPage addPage(String appCode,String moduleCode,String moduleid,Map<String,String> mapParams) {
    	//获取已存在的界面
    	UxPage page = getAppPageFrame(appCode);
 
    	//是否已存在
    	if (page == null) {
    		//获取页面地址
    		String pageUrl = mapParams.get("PageUrl");
    		
    		//生成特殊页面
    		page = new UxPage(null,mapParams.get("width"),mapParams.get("height")); 
    		UxPage page1 = page;
        		
    		//打开页面，校验地址有效性
    		pageUrl = UxPage.toRequeseUrl(moduleCode,moduleid,mapParams);
    		// Only a non-empty URL is loaded; the frame is registered below either way.
    		if (pageUrl != null && !pageUrl.isEmpty()) {
    			//打开页面
    			page.setUrl(pageUrl);
    		} 
    	} else {
    		//已存在，则切换
    		page = selectorPage(appCode,moduleCode,moduleid,mapParams);
    	}
 
    	// 将传入的参数保存到模块列表
    	mapParams.put("AppCode", appCode);
    	// AppCode is added after the URL is built and toParams skips it, so it never reaches the
    	// page.
    	if(moduleList != null)
    		moduleList.put(moduleCode, mapParams);
    	
    	//保存应用的界面
    	if(iframeList != null)
    		iframeList.put(appCode, page);
    	
    	return page;
    }

    // 切换界面
    private UxPage selectorPage(String appCode,String moduleCode,String moduleid,Map<String,String> mapParams) {
    	//是否存在应用
    	UxPage page = getAppPageFrame(appCode);
     
    	// With no frame for the application, nothing is switched and null is returned.
    	if(page != null){
    		//切换页面
    		page.selectorPage(moduleCode, moduleid, mapParams);
        }   
    	
    	return page;
    }      
 
    //删除一个界面
	private void removePage(String appCode,String moduleCode,String moduleid,Map<String,String> mapParams){
		//取已存在的页面，并关闭
		UxPage page = getAppPageFrame(appCode);
		
		// The frame stays in iframeList; the module entry is removed below unless the page
		// returned a value whose text is "false".
		if (page != null) {
			//关闭结果保存在PublicDefine.TempObject
			page.removePage(moduleCode, moduleid, mapParams);
		}
		
    	//不能被取消
		if(moduleList != null && (PublicDefine.TempObject == null || !"false".equalsIgnoreCase(PublicDefine.TempObject.toString())))
			moduleList.remove(moduleCode); 
	}

}
