/*
 * Holds portal-wide settings and session values as mutable static fields that any client code can
 * read or overwrite. Each field starts at the default shown here. It also works out the content
 * panel size from the browser window, and builds image URLs under the module path with a
 * per-language folder.
 */
package com.calnotor.congou.portal.client.util;

import com.calnotor.congou.util.client.GWTUtils;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ErrorEvent;
import com.google.gwt.event.dom.client.ErrorHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Image;

import java.util.Map;

public class PublicVar {
	public static String CopyRightPrev = "Copyright©2012-2013";
	
	//版本号
	public static String Version = "版本：1.6.0 build 2014.02.28";
	//portal标题
	public static String PORTALTITLE = "";
	//标题logo大小
	public static String LOGOSIZE = "";
	//登录名
	public static String LOGINNAME = "";
	//密码
	public static String PASSWORD = "";
	//domain
	public static String DOMAIN = "";
	//cookie保存天数
	public static int COOKIEDATE = 7;
	//首页高度
	public static int HOMEPAGEHEIGHT = 768;
	//模块滚动方式
	public static String MODULESCROLL = "";
	//验证码路径
	public static String VERIFYCODEPATH = "";
	//流程图路径
	public static String FLOWMAPPATH = "";
	//代办项刷新时间
	public static int TODOINTERVAL = -1;
	//推送刷新时间
	public static int PUSHINTERVAL = -1;
	//推送地址
	public static String PUSHURL = "";
	//推送公告
	public static String PUSHNOTICE = "";
	//是否按分组来配置代办
	public static boolean TODOGROUPMODE = true;
	//是否显示logo panel
	public static boolean SHOWLOGOPANEL = false;
	//是否用tab打开
	public static boolean SHOWTABMODE = true;
	// 是否是测试跳过流程的角色
	public static String TESBPMROLE = "";
	//首页插件行
	public static int PLUGINROW = 3;
	//首页插件列
	public static int PLUGINCOL = 4;
	//浏览器地址
	public static String CHROMEURL = "";
	//是否隐藏upcnav
	public static boolean AUTOHIDENAV = false;
	//是否使用uxnav
	public static boolean NONAVSIDE  = false;
	//最多打开多少个页面
	public static int MAXTABITEM  = 20;
	//语系
	public static String LANGUAGE  = "";
	//session timeout，默认为0
	public static int TIMEOUT  =0;
	//是否强密码标识
	public static String STRONGPWD  = "false";
	//是否显示单iframe
	public static boolean SINGLEIFRAME  = false;
	//业务系统参数
	public static String PARAMETERSTRING = null;

	/**
	 * PARAMETER and PARAMETERSTRING start as null, so readers must allow for that until something
	 * assigns them.
	 */
	public static Map<String, String> PARAMETER = null;
	
	public static String IsShowStatusBar    = "";   // 是否显示状态栏
	public static String IsShowAppTitleBar  = "";   // 是否显示标题栏
	public static String IsShowNavigate     = "";   // 是否显示菜单
	public static String IsShowRptNavigate  = "";   // 是否显示报表菜单
	public static String IsNavExpand        = "";   // 菜单是否缩进
	public static String StringAlign        = "";   // 字符与多机段对齐方式
	public static String NumberAlign        = "";   // 数字与多机段对齐方式
	public static String CloseCheck         = "";   // 关闭系统检查
	public static String RequireColor       = "";   // 必填项底色
	public static String ReadOnlyColor      = "";   // 只读项底色
	public static boolean DIRECTBUSINESS = true;
    public static String TOKEN = "";
    public static String USERID = "";
    public static String USERNAME = "";
    public static String ROLEID  = "";
	public static int  getContent_Panel_Width(){
		int diff=0;
		// When autoFit is true, the width follows the browser's client width. Otherwise it is
		// fixed at 1024. diff is 0, so nothing is subtracted.
		return (autoFit? (Window.getClientWidth() - diff):(1024 -diff));
	}
	
	public static int  getContent_Panel_Height(){
		return Window.getClientHeight();
	}
	/**
	 * Read by getContent_Panel_Width on each call, so changing it affects later width queries.
	 */
	public static boolean autoFit =false ;
	
	/**
	 * Set once when the class is initialised from GWT's module name. Every resource URL here is
	 * built relative to it.
	 */
	private static String RESOURCEPATH = GWT.getModuleName();
	public static String replaceResourcePath(String img){
		return RESOURCEPATH + "/" + img;
	}
	public static Image getLanguageResourceImage(final String img){
		// In the default locale, the image comes straight from the module path with no language
		// folder.
		if(GWTUtils.isDefaultLocaleLanguage()){
			return new Image(replaceResourcePath(img));
		}
		// Otherwise the URL takes the form <module>/language/<language>/<img>.
		Image i = new Image(RESOURCEPATH + "/language/" + GWTUtils.getLocaleLanguage() + "/" + img);
		// 语言资源图片加载失败时退回默认资源
		i.addErrorHandler(new ErrorHandler(){
			// If the localised image fails to load, the source switches to the default
			// <module>/<img> URL.
			public void onError(ErrorEvent event) {
				((Image)event.getSource()).setUrl(replaceResourcePath(img));
			}
		});
		return i;
	}

}
