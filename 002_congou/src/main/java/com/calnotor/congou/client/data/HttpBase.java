package com.calnotor.congou.client.data;

import com.calnotor.congou.client.utils.PublicDefine;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.http.client.URL;

/**
 * HTTP access to the portal's services.
 */
public class HttpBase {
	/**
	 * The same prefix builds the status error in httpRequest and is looked for in
	 * toFriendlyMessage. If it changes in only one place, every status error passes through
	 * unchanged.
	 */
	private static final String HTTP_PREFIX = "HTTP ";

	/**
	 * URL of a service: esb/clientdata?service=&lt;name&gt; next to the host page. The ESB routes by
	 * service name alone, so the module id does not go into the URL.
	 */
	public static String queryServiceURI(String moduleid, String servicename) {
		return GWT.getHostPageBaseURL() + "esb/clientdata?service=" + URL.encodeQueryString(servicename);
	}

	/**
	 * Sends the request; the callback gets the response text and true for a 2xx status, otherwise
	 * null, false and the raw error ("HTTP &lt;status&gt; &lt;status text&gt;" or the transport
	 * error), which toFriendlyMessage turns into a text for the user.
	 */
	public static void httpRequest(RequestBuilder.Method method, String url, String contentType, String data,
			final DataCallback<String> callback) {
		RequestBuilder builder = new RequestBuilder(method, url);
		if (contentType != null && contentType.length() > 0)
			builder.setHeader("Content-Type", contentType);
		try {
			builder.sendRequest(data, new RequestCallback() {
				public void onResponseReceived(Request request, Response response) {
					int status = response.getStatusCode();
					if (status >= 200 && status < 300) {
						callback.onCallback(response.getText(), true, "");
					} else {
						// Keep the form "HTTP <status> <text>": toFriendlyMessage takes the status
						// from the first word after the prefix.
						callback.onCallback(null, false, HTTP_PREFIX + status + " " + response.getStatusText());
					}
				}

				public void onError(Request request, Throwable exception) {
					callback.onCallback(null, false, exception.getMessage());
				}
			});
		} catch (RequestException e) {
			// A send that fails at once calls the callback before httpRequest returns, so callers
			// must not count on the answer coming later.
			callback.onCallback(null, false, e.getMessage());
		}
	}

	/**
	 * A transport error as a text for the user: no answer (status 0 or no message), time-outs and
	 * common HTTP statuses get a plain text; other messages are returned as they are.
	 */
	public static String toFriendlyMessage(String message) {
		if (message == null || message.trim().length() == 0)
			return PublicDefine.text("无法连接服务器，请检查网络", "Cannot reach the server, please check the network");
		// This is checked before the status, so "HTTP 504 Gateway Timeout" gets the time-out text
		// rather than the server-error text.
		if (message.toLowerCase().contains("timed out") || message.toLowerCase().contains("timeout"))
			return PublicDefine.text("请求超时，请稍后重试", "The request timed out, please try again");
		if (!message.startsWith(HTTP_PREFIX))
			return message;
		String code = message.substring(HTTP_PREFIX.length()).trim();
		int space = code.indexOf(' ');
		// Example: "HTTP 404 Not Found" leaves "404", which is shown as "Service not found (404)".
		if (space > 0)
			code = code.substring(0, space);
		if ("0".equals(code))
			return PublicDefine.text("无法连接服务器，请检查网络", "Cannot reach the server, please check the network");
		if ("401".equals(code) || "403".equals(code))
			return PublicDefine.text("没有访问权限", "Access denied") + " (" + code + ")";
		if ("404".equals(code))
			return PublicDefine.text("服务不存在", "Service not found") + " (" + code + ")";
		if (code.startsWith("5"))
			return PublicDefine.text("服务器错误", "Server error") + " (" + code + ")";
		return PublicDefine.text("请求失败", "Request failed") + " (" + code + ")";
	}
}
