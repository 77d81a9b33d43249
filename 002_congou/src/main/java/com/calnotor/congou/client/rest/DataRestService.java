package com.calnotor.congou.client.rest;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.HttpBase;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.http.client.RequestBuilder;

/**
 * Service calls outside the pages' command flow.
 */
public class DataRestService {
	/**
	 * The charset is part of the value because the JSON bodies are sent as text and are read back
	 * as UTF-8.
	 */
	private static final String JSON_TYPE = "application/json; charset=utf-8";

	/** Module id the portal's own calls use. */
	public static String defaultModuleid = "";

	/**
	 * Synchronous POST of the request JSON; returns the reply text. Throws when the server cannot
	 * be reached or answers with a status other than 2xx.
	 */
	public static String syncRequest(String moduleid, String servicename, String json) {
		// The request is synchronous: the browser blocks until the reply arrives, so status and
		// text are final when read.
		JavaScriptObject xhr = post(HttpBase.queryServiceURI(moduleid, servicename), JSON_TYPE, json);
		int status = status(xhr);
		// A server that cannot be reached gives status 0, which falls below 200 and throws like
		// any non-2xx answer.
		if (status < 200 || status >= 300)
			throw new RuntimeException(HttpBase.toFriendlyMessage("HTTP " + status + " " + statusText(xhr)));
		return responseText(xhr);
	}

	/**
	 * Posts data to be saved. On success (return code "0") the callback gets the reply tables, loaded
	 * into dataSet when one is given (JsonConvert.Json2DataSet); otherwise null, false and the error.
	 */
	public static void saveData(final DataSetClient dataSet, String moduleid, String servicename, String json,
			final DataCallback<DataSetClient> callback) {
		// This is counted, so it must be matched by exactly one ShowWait(false). The callback does
		// that first, on every path.
		PublicDefine.ShowWait(true);
		HttpBase.httpRequest(RequestBuilder.POST, HttpBase.queryServiceURI(moduleid, servicename), JSON_TYPE, json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success, String message) {
						PublicDefine.ShowWait(false);
						if (!success) {
							callback.onCallback(null, false, HttpBase.toFriendlyMessage(message));
							return;
						}
						DataSetClient saved = null;
						String error = null;
						try {
							ReturnClientData reply = new ReturnClientData(result);
							// The code compares as text, so it must go through getReturncode,
							// which gives "0" for both 0 and "0".
							if ("0".equals(reply.getReturncode())) {
								saved = JsonConvert.Json2DataSet(dataSet, result);
							} else {
								error = reply.getReturnmsg() == null ? "Json Format error" : reply.getReturnmsg();
							}
						} catch (Exception e) {
							error = e.getMessage() == null ? "Json Format error" : e.getMessage();
						}
						// The callback is called outside the try. An exception it throws is
						// therefore not caught and turned into a second, failed call.
						if (error == null)
							callback.onCallback(saved, true, "");
						else
							callback.onCallback(null, false, error);
					}
				});
	}

	private static native JavaScriptObject post(String url, String contentType, String body) /*-{
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, false);
		xhr.setRequestHeader("Content-Type", contentType);
		xhr.send(body);
		return xhr;
	}-*/;

	private static native int status(JavaScriptObject xhr) /*-{
		return xhr.status;
	}-*/;

	private static native String statusText(JavaScriptObject xhr) /*-{
		return xhr.statusText || "";
	}-*/;

	private static native String responseText(JavaScriptObject xhr) /*-{
		return xhr.responseText;
	}-*/;
}
