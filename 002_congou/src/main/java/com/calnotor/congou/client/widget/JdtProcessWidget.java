package com.calnotor.congou.client.widget;

/**
 * Starts a program on the user's machine through the desktop bridge the hosting client offers to
 * the page (a function window.JdtProcess(id, process, resultFile, params) returning a message).
 * A plain browser has no such bridge; then the call returns a message saying so.
 */
public class JdtProcessWidget {
	public JdtProcessWidget() {
	}

	/**
	 * Runs the program with the parameters; the result is the bridge's message ("" on success).
	 */
	public String JdtProcess(String id, String process, String resultFile, String params) {
		// The type is checked first, so a page without the bridge gets a message instead of a
		// script error.
		if (!hasBridge())
			return "JdtProcess: no local program bridge available (" + process + ")";
		return callBridge(id, process, resultFile, params);
	}

	private static native boolean hasBridge() /*-{
		return typeof $wnd.JdtProcess === "function";
	}-*/;

	private static native String callBridge(String id, String process, String resultFile, String params) /*-{
		var result = $wnd.JdtProcess(id, process, resultFile, params);
		return result == null ? "" : String(result);
	}-*/;
}
