package com.calnotor.congou.util.client;

import com.extjs.gxt.ui.client.core.impl.ComputedStyleImpl;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Window;

public class GWTUtils {
	//浏览器特定的type 用的来进行跨浏览器进行
	private static ComputedStyleImpl computedStyle = (ComputedStyleImpl) GWT.create(ComputedStyleImpl.class);
	
	/**
	 * 動態設置element的樣式
	 * @param elem
	 * @param name
	 * @param value
	 */
	public static void setStyleAttribute(Element elem, String name, Object value) {
		computedStyle.setStyleAttribute(elem, name, value);
	}
	
	
	/**
	 * GWTUtils.isHostDebugMode
	 * @return
	 */
	public static boolean isHostDebugMode() {
		String codeServer = Window.Location.getParameter("gwt.codesvr");
		// Debug mode is recognised only for this exact code-server address; any other host or port
		// counts as not debugging.
		if (codeServer != null && codeServer.equals("127.0.0.1:9997")) {
			return true;
		}
		return false;
	}
	
	/**
	 * GWTUtils.registerGWTException
	 */
	public static void registerGWTException() {
		// The handler is installed only outside compiled script, so deployed JavaScript keeps
		// GWT's default handling.
		if (!GWT.isScript()) {
			GWT.setUncaughtExceptionHandler(new GWT.UncaughtExceptionHandler() {
				public void onUncaughtException(Throwable throwable) {
					String text = "Uncaught exception: ";
					// Walks the cause chain, so the output shows every nested exception with its
					// stack in order.
					while (throwable != null) {
						StackTraceElement[] stackTraceElements = throwable.getStackTrace();
						text += throwable.toString() + "\n";
						for (int i = 0; i < stackTraceElements.length; i++) {
							 text += "    at " + stackTraceElements[i] + "\n";
						}
						throwable = throwable.getCause();
						if (throwable != null) {
							text += "Caused by: ";
						}
					}
					System.err.print(text);
					// Tabs are turned into spaces before the alert.
					text = text.replaceAll("	", " ");
					Window.alert("系统错误" + text);
				}
			});
		}
	}
	
	/**
	 * 關閉瀏覽器自身
	 */
	public static native void closeBrowerWindow() /*-{
		try {
			$wnd.opener = null;
			$wnd.open("", "_self");
			$wnd.close();
		} catch (e) {
			alert('出錯，無法關閉:' + e.name + ':' + e.message);
	
		}
	}-*/;

	/**
	 * 打開一個新的瀏覽器窗口
	 * @param url
	 */
	public static native void openBrowerWindow(String url) /*-{
		try {
			$wnd.open(url);	
		} catch (e) {
			alert('出錯，無法打開:' + e.name + ':' + e.message);
		}
	}-*/;
	
	/**
	 * 只能判斷IE內核瀏覽器
	 * @return
	 */
	public static native String detectBrower() /*-{
		var ua = navigator.userAgent.toLowerCase();
		if (ua.indexOf('compatible') > -1) {
			// maybe it is ie
			if (navigator && navigator.mimeTypes && navigator.mimeTypes.length) {
				if (ua.indexOf('msie 8') > 0) {
					return 'ie8';
				} else {
					return 'ie';
				}
			} else {
				return 'ie';
			}
		} else {
			return 'other';
		}
	}-*/;
	
	/**
	 * 隱藏當前頁面右鍵
	 * @param docElem
	 */
	public static native void disableContextMenu(Element docElem)/*-{
		docElem.oncontextmenu = function() {
			return false;
		}
	}-*/;
	
	/**
	 * 當前document隐藏右鍵
	 */
	public static native void disableContextMenu()/*-{
		$doc.oncontextmenu = function() {
			return false;
		}
	}-*/;

	/**
	 * 返回是否IE瀏覽器
	 * @return
	 */
	public static boolean isIE() {
		// Only the "IE" prefix from getBrowserInfo counts; other browsers report their own names.
		if (getBrowserInfo().contains("IE")) {
			return true;
		}

		return false;
	}
	
	/**
	 * 获取浏览器的类型及版本
	 * 
	 * @return
	 */
	public static native String getBrowserInfo() /*-{
		var browserInfo = '';
		var navi = $wnd.navigator;
		var ua = navi.userAgent.toLowerCase();

		if (/msie/.test(ua) && !/opera/.test(ua)) {
			browserInfo = "IE";
			browserInfo += ua.match(/msie ([\d.]+)/)[1];
		} else if (/firefox/.test(ua)) {
			browserInfo = "Firefox";
			browserInfo += ua.match(/firefox\/([\d.]+)/)[1];
		} else if (/opera/.test(ua)) {
			browserInfo = "Opera";
			browserInfo += ua.match(/version\/([\d.]+)/)[1];
		} else if (/webkit/.test(ua)) {
			browserInfo = "Chrome";
			browserInfo += ua.match(/chrome\/([\d.]+)/)[1];
		} else if (/safari/.test(ua)) {
			browserInfo = "Safari";
			browserInfo += ua.match(/version\/([\d.]+)/)[1];
		} else {
			browserInfo = "Unknow";
		}

		return browserInfo;
	}-*/;
	
	private native String getVersion(String browser, String key) /*-{
		return (key.exec(browser) || [ , "0" ])[1];
	}-*/;
	
	private static native String getLanguageMeta() /*-{ 
	    var e = $doc.getElementsByName("gwt:property");
	    for(var i = 0;i < e.length; i++) {
	    	var value = e[i].getAttribute("content");
	    	if (value != undefined && value.indexOf('locale=') >= 0) {
	    		return value;
	    	}
		}
	    return $wnd.__gwt_Locale;
	}-*/;
	
	/**
	 * Cached after the first lookup, so locale changes later in the page are not seen.
	 */
	private static String currentLanguage = null; 
	
	public static String getLocaleLanguage() {
		if (currentLanguage == null) {
			String meta = getLanguageMeta();
			// Removes only the "locale=" text, so a meta content holding other properties keeps
			// them in the result.
			if (meta != null && !meta.isEmpty()) {
				currentLanguage = meta.replace("locale=", "");
			} else {
				// Falls back to "zh" when neither the gwt:property meta nor $wnd.__gwt_Locale
				// gives a value, which makes zh the default locale.
				currentLanguage = "zh";
			}
		}
		return currentLanguage;
	}
	
	public static boolean isDefaultLocaleLanguage() {
		if (getLocaleLanguage().equalsIgnoreCase("zh")) {
			return true;
		}
		return false;
	}
	
	/**
	 * @param path
	 * @param type 'js' , 'css'
	 */
	public static native String loadJsCssFile(String path, String type) /*-{
		var head = $doc.getElementsByTagName("head")[0];
		var result = "unknown";
		if (type == "js") {
		   var script = $doc.createElement("script");
		   script.setAttribute("type", "text/javascript");
		   script.setAttribute("language", "javascript");
		   script.setAttribute("src", path);
		   head.appendChild(script);
		   result = "javascript";
		} else if (type == "css") {
		   var link = $doc.createElement("link");
		   link.setAttribute("rel", "stylesheet");
		   link.setAttribute("type", "text/css");
		   link.setAttribute("href", path);
		   head.appendChild(link);
		   result = "css";
		}
		return result;
	}-*/;
}
