/*
 * Starts the portal client: run hides the loading panel, applies global UI settings, registers the
 * module page, copies the server's portal config into PublicVar fields and then shows the login
 * page. Steps run in that fixed order, so the config values are in place before the login page is
 * built. Missing config keys leave earlier PublicVar values untouched, apart from the string
 * fields, which are reassigned on every read.
 */
package com.calnotor.congou.portal.client;

import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.portal.client.pages.ModulePage;
import com.calnotor.congou.portal.client.portal.LoginPage;
import com.calnotor.congou.portal.client.portal.LoginPageNew;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.PublicUtil;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.GXT;
import com.google.gwt.core.client.GWT;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.HashMap;
import java.util.Set;

public class PortalEntry
{

//Run it
public void run() 
{
  GXT.hideLoadingPanel("congou-loading");
  
  //Initialize
  initialize();
 
  //Register Module Enter
  registerModuleEntry();
  
  //Read default parameter
  readParameter();
  
  //Show Login Page
  showLogin();
  
}//run

//Initialize
protected void initialize()
{
  // The context menu is disabled only when host debug mode is reported.
  if(GWTUtils.isHostDebugMode())
  {
    //Disable Browser context menu
    GWTUtils.disableContextMenu();
  }
    
  //Register some global exception handler
  GWTUtils.registerGWTException();
      
  //Method Register CSS
  if(!GWTUtils.isDefaultLocaleLanguage()) registerLanguageCSS();
  
  //Dynamic Debug
  PublicDefine.setDebug(true);

  //Dynamic Dao type
  PublicDefine.setDaoType("REST");

  //Dynamic Right check Type
  PublicDefine.setRightType("NOVA");

  //ReadOnly Color
  PublicDefine.SetReadOnlyColor("#f5f5f5");
  
  //Set Input Required Color
  PublicDefine.SetRequireColor("#000000");

  //----------------------Dynamic some wait window params---
  PublicDefine.setWaitWindowHeaderVisible(true);
  PublicDefine.setProgressBarHeight("5px");
  
  //Set WaitDialog Window
  PublicDefine.setWaitDialogHeight("60px");
  PublicDefine.setWaitFormTitle("&nbsp;");
  PublicDefine.setWaitDialogHeaderStyle("padding : 0px; font-weight : normal ; backgroundColor : #F0F0F0");
}//initialize

//Method Register CSS
protected void registerLanguageCSS()
{
  //Login New Page Css
  GWTUtils.loadJsCssFile(GWT.getModuleName() + "/language/" + GWTUtils.getLocaleLanguage() + "/portal/css/login/loginnew.css", "css");
  
  //Portal Css
  GWTUtils.loadJsCssFile(GWT.getModuleName() + "/language/" + GWTUtils.getLocaleLanguage() + "/portal/css/login/portal.css", "css");
  
  //Todo Css
  GWTUtils.loadJsCssFile(GWT.getModuleName() + "/language/" + GWTUtils.getLocaleLanguage() + "/portal/css/login/todo.css", "css");
  
  //Global language string
  GWTUtils.loadJsCssFile(GWT.getModuleName() + "/language/" + GWTUtils.getLocaleLanguage() + "/language.css", "css");
  // Runs after the four locale stylesheets are requested, passing the same locale language to the
  // language setup.
  PublicDefine.dynamicLanguageInit(GWTUtils.getLocaleLanguage());
}//registerLanguageCSS

protected void registerModuleEntry()
{
  //Register Module Enter
  ModuleChoiceEntry.getDefault().addModuleChoiceEntry(new ModulePage());
}

protected void readParameter()
{
 //Read Portal Config Parameter
 HashMap<String, Object> map = RequestService.getPortalConfig();
 // With no config map, every PublicVar field keeps the value it had before this call.
 if(map == null) return;
 
 //verifyCodePath
 PublicVar.VERIFYCODEPATH = StringUtil.objectToString(map.get("verifyCodePath"));
 
 //make full url
 if(PublicVar.VERIFYCODEPATH != null && !PublicVar.VERIFYCODEPATH.isEmpty())
   PublicVar.VERIFYCODEPATH = PublicUtil.makeFullUrl(PublicVar.VERIFYCODEPATH);
 
 //portalTitle
 PublicVar.PORTALTITLE = StringUtil.objectToString(map.get("portalTitle"));
 
 //logoSize
 PublicVar.LOGOSIZE = StringUtil.objectToString(map.get("logoSize"));
  
 //loginName
 PublicVar.LOGINNAME = StringUtil.objectToString(map.get("loginName"));
 
 //passWord
 PublicVar.PASSWORD = StringUtil.objectToString(map.get("passWord"));
 
 //doMain
 PublicVar.DOMAIN = StringUtil.objectToString(map.get("doMain"));
 
 //language
 PublicVar.LANGUAGE = StringUtil.objectToString(map.get("language"));
 
 //strongPwd
 PublicVar.STRONGPWD = StringUtil.objectToString(map.get("strongPwd"));
 
 //cookieDate
 String str = StringUtil.objectToString(map.get("cookieDate"));
 // Integer settings are parsed only when non-empty, so a missing key keeps the existing value; a
 // non-numeric value makes Integer.parseInt throw, and the remaining reads are skipped.
 if(str != null && !str.isEmpty())
   PublicVar.COOKIEDATE = Integer.parseInt(str);
 
 //autoFit
 str = StringUtil.objectToString(map.get("autoFit"));
 // Flag settings are true only for "true" in any case, e.g. "TRUE" gives true, while a missing
 // value, "" or "yes" all give false.
 PublicVar.autoFit = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //showLogoPanel
 str = StringUtil.objectToString(map.get("showLogoPanel"));
 PublicVar.SHOWLOGOPANEL = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //showTabMode
 str = StringUtil.objectToString(map.get("showTabMode"));
 PublicVar.SHOWTABMODE = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //homePageHeight
 str = StringUtil.objectToString(map.get("homePageHeight"));
 if(str != null && !str.isEmpty())
  PublicVar.HOMEPAGEHEIGHT = Integer.parseInt(str);
 
 //moduleScroll
 PublicVar.MODULESCROLL = StringUtil.objectToString(map.get("moduleScroll"));
 
 //flowMapPath
 PublicVar.FLOWMAPPATH = StringUtil.objectToString(map.get("flowMapPath"));
 //make full url
 if(PublicVar.FLOWMAPPATH != null && !PublicVar.FLOWMAPPATH.isEmpty())
   PublicVar.FLOWMAPPATH = PublicUtil.makeFullUrl(PublicVar.FLOWMAPPATH);
 
 //todoInterval
 str = StringUtil.objectToString(map.get("todoInterval"));
 // Same rule as the other integer settings: an empty or missing interval leaves the current value.
 if(str != null && !str.isEmpty()) PublicVar.TODOINTERVAL = Integer.parseInt(str);
 
 //pushInterval
 str = StringUtil.objectToString(map.get("pushInterval"));
 if(str != null && !str.isEmpty()) PublicVar.PUSHINTERVAL = Integer.parseInt(str);
 
 //pushUrl
 PublicVar.PUSHURL = StringUtil.objectToString(map.get("pushUrl"));
 
 //pushNotice
 PublicVar.PUSHNOTICE = StringUtil.objectToString(map.get("pushNotice"));
 
 //todoGroupMode
 str = StringUtil.objectToString(map.get("todoGroupMode"));
 PublicVar.TODOGROUPMODE = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //pluginRow
 str = StringUtil.objectToString(map.get("pluginRow"));
 if(str != null && !str.isEmpty()) PublicVar.PLUGINROW = Integer.parseInt(str);
 
 //pluginCol
 str = StringUtil.objectToString(map.get("pluginCol"));
 if(str != null && !str.isEmpty()) PublicVar.PLUGINCOL = Integer.parseInt(str);
 
 //chromeUrl
 PublicVar.CHROMEURL = StringUtil.objectToString(map.get("chromeUrl"));
 // When the config gives no value, a built-in default text is used instead.
 if(PublicVar.CHROMEURL == null || PublicVar.CHROMEURL.isEmpty()) 
   PublicVar.CHROMEURL = "推荐使用  Chrome 浏览器获得最佳体验效果|下载  Chrome 浏览器|http://www.baidu.com/baidu?word=chrome";
 
 //autoHideNav
 str = StringUtil.objectToString(map.get("autoHideNav"));
 PublicVar.AUTOHIDENAV = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //noNavSide
 str = StringUtil.objectToString(map.get("noNavSide"));
 PublicVar.NONAVSIDE = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //maxTabItem
 str = StringUtil.objectToString(map.get("maxTabItem"));
 if(str != null && !str.isEmpty()) PublicVar.MAXTABITEM = Integer.parseInt(str);
 
 //singleIfame
 str = StringUtil.objectToString(map.get("singleIfame"));
 PublicVar.SINGLEIFRAME = (str != null && str.equalsIgnoreCase("true")) ? true : false;
 
 //timeout
 str = StringUtil.objectToString(map.get("timeout"));
 if(str != null && !str.isEmpty()) PublicVar.TIMEOUT = Integer.parseInt(str);
 
 //parameter
 PublicVar.PARAMETER = null;
 // PARAMETER is cleared first, so it stays null unless the raw string parses to a JSON object;
 // PARAMETERSTRING always keeps the raw text.
 PublicVar.PARAMETERSTRING = StringUtil.objectToString(map.get("parameter"));
 if(PublicVar.PARAMETERSTRING != null && !PublicVar.PARAMETERSTRING.equals(""))
 {
   // parseLenient accepts text that strict JSON parsing would reject; a value that is not an
   // object leaves PARAMETER null.
   JSONObject obj = JSONParser.parseLenient(PublicVar.PARAMETERSTRING).isObject();
   if(obj != null)
   {
     PublicVar.PARAMETER = new HashMap<String, String>();
     Set<String> sets = obj.keySet();
     for(String key: sets)
     {
       JSONString jsobj = obj.get(key).isString();
       // Only string values are kept, e.g. {"a":"x","b":1} gives a map holding only a=x.
       if(jsobj != null) PublicVar.PARAMETER.put(key, jsobj.stringValue());
     }
   }
 }
 
 //testBpmRole
 PublicVar.TESBPMROLE = StringUtil.objectToString(map.get("testBpmRole"));
 
 //paramters
 PublicVar.IsShowStatusBar = StringUtil.objectToString(map.get("IsShowStatusBar"));
 // These display options are copied as raw strings with no true/false or number conversion.
 PublicVar.IsShowAppTitleBar = StringUtil.objectToString(map.get("IsShowAppTitleBar"));
 PublicVar.IsShowNavigate = StringUtil.objectToString(map.get("IsShowNavigate"));
 PublicVar.IsShowRptNavigate = StringUtil.objectToString(map.get("IsShowRptNavigate"));
 PublicVar.IsNavExpand = StringUtil.objectToString(map.get("IsNavExpand"));
 PublicVar.StringAlign = StringUtil.objectToString(map.get("StringAlign"));
 PublicVar.NumberAlign = StringUtil.objectToString(map.get("NumberAlign"));
 PublicVar.CloseCheck = StringUtil.objectToString(map.get("CloseCheck"));
 
 // RequireColor from the config is stored here, apart from the color already passed to
 // PublicDefine during initialize.
 PublicVar.RequireColor = StringUtil.objectToString(map.get("RequireColor"));
}//readParameter

//Show Login Page
protected void showLogin()
{
  // The new page is registered with LoginPage before it is attached, then placed at the top-left
  // corner of the root panel.
  LoginPageNew login = new LoginPageNew();
  LoginPage.setLoginPage(login);
  RootPanel.get().add(login, 0, 0);
}//show
  
}
