/*
 * Static helpers for the client. They include a debug switch that sends trace messages to an alert
 * or to standard output, and a grid height derived from the window size. Others build URLs, read
 * and write GXT Registry entries under upper-cased keys, and pass a program path, result file and
 * parameters to JdtProcessWidget.JdtProcess.
 */
package com.calnotor.congou.util.client;

import com.calnotor.congou.client.widget.JdtProcessWidget;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.extjs.gxt.ui.client.Registry;
import com.google.gwt.user.client.Window;

import java.util.HashMap;

/**
 * 常用的帮助函数
 */
public class PublicUtil {
	//控制开发过程中输出的提示信息
	public static boolean msgDebugTrace = false;
	
	/**
	 * PublicUtil.setDebugMode
	 * @param mode
	 */
	public static void setDebugMode(boolean mode){
		msgDebugTrace = mode;
	}
	
	/**
	 * PublicUtil.DEBUG_TRACE
	 */
	public static void DEBUG_TRACE(Object msg) {
		if (msgDebugTrace) {
			Window.alert(msg.toString());
		} else {
			System.out.println(msg);
		}
	}
	
	/**
	 * 根据查询字段行数和是否分页计算表格高度
	 * @param rowNum 查询字段行数
	 * @return
	 */
	public static int getGridHeightBySearchRowNum(int rowNum, boolean... inUsePaging) {
		boolean usePaging = false;
		if (inUsePaging.length > 0) {
			usePaging = inUsePaging[0];
		}
		if (usePaging) { //分页时再减去分页栏高度
			// Example: a client height of 800 with two search rows gives 800 - 192 - 60 = 548, or
			// 522 once the paging bar's 26 is also subtracted.
			return Window.getClientHeight() - 192 - rowNum * 30 - 26;
		}
		return Window.getClientHeight() - 192 - rowNum * 30;
	}
	
	/**
	 * 将一个Map转换为URL参数
	 * PublicUtil.getURLParamByMap
	 * @param map
	 * @return
	 */
	public static String getURLParamByMap(HashMap<String, Object> map) {
		return StringUtil.getURLEncode(JsonUtil.hashMapToJson(map));
	}
	
	/**
	 * 设置[全局注册]变量
	 * @param key
	 * @param obj
	 */
	public static void setRegistryVariable(String key, Object obj) {
		// Keys are upper-cased on both set and get, so userInfo and USERINFO name the same entry.
		Registry.register(key.toUpperCase(), obj);
	}
	
	/**
	 *  获取[全局注册]变量
	 * @param key
	 * @return
	 */
	public static Object getRegistryVariable(String key) {
		return Registry.get(key.toUpperCase());
	}
	
	/**
	 * 生成URL
	 * @param url
	 * @return
	 */
	public static String makeFullUrl(String url) {
		if (url.startsWith("//")) {
			url = Window.Location.getProtocol() + url;
		} else if (url.startsWith("/")) {
			url = Window.Location.getProtocol() + "//" + Window.Location.getHost() + url;
		}
		if (url.indexOf("localhost:") > 0) { //适应      gwt开发模式弹出
			url = url.replace("localhost:", Window.Location.getHostName() + ":");
		}
		return url;
	}
	
	/**
	 * 调用本地程序
	 * @param appfile
	 * @param paramfile
	 * @param param
	 */
	public static String executeLocalApp(String appfile, String paramfile, String param) {
		JdtProcessWidget widget = new JdtProcessWidget();
		String id = "";
		String process = appfile;
		String resultfile = paramfile;
		// A null param is passed on as an empty string, and the id is always empty.
		String params = (param ==  null ? "" : param);
		String message = widget.JdtProcess(id, process, resultfile, params);	
		return message;
	}
}
