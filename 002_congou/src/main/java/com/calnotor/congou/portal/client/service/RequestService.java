/*
 * Sends JSON requests to named back-end services and turns the replies into callback results or
 * return values, with a wait indicator shown while each request runs. The asynchronous variants
 * POST through HttpBase and treat a return code of "0" as success; the blocking variants use
 * DataRestService.syncRequest and report failures in a message box. Also loads portal.json with a
 * blocking browser request and maps HTTP status codes to display text.
 */
package com.calnotor.congou.portal.client.service;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.HttpBase;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.RequestBuilder;

import java.util.HashMap;

public class RequestService {
	private static final String portalFile = "portal.json";

	/**
	 * Both asynchronous variants build their request address this way, under the default module
	 * id.
	 */
	public static String queryServiceURI(String servicename) {
		return HttpBase.queryServiceURI(DataRestService.defaultModuleid, servicename);
	}

	/**
	 * The callback gets (rcd, true, "") on return code "0". Otherwise it gets (null, false,
	 * message), with "Json Format error" used when the reply has no message, or the exception text
	 * if parsing throws. A null callback is allowed, and the reply is then ignored.
	 */
	public static void callService(final String servicename, final String requestdata,
			final DataCallback<ReturnClientData> callback) {

		System.out.println("request:     " + requestdata);
		// Hidden again in onCallback, so the indicator stays up until the outcome arrives.
		PublicDefine.ShowWait(true);

		HttpBase.httpRequest(RequestBuilder.POST, queryServiceURI(servicename), "application/json; charset=utf-8", requestdata, new DataCallback<String>() {
			public void onFailure(Throwable caught) {
				if (callback != null) {
					callback.onCallback(null, false, HttpBase.toFriendlyMessage(caught.getMessage()));
				}
			}

			public void onSuccess(String result) {
				System.out.println("result:     " + result);

				if (callback != null)
					try {
						ReturnClientData rcd = new ReturnClientData(result);

						String success = rcd.getReturncode();
						String message = rcd.getReturnmsg();
						// A missing return code counts as failure.
						if ((success != null) && (success.equals("0"))) {
							callback.onCallback(rcd, true, "");
							rcd = null;
						} else {
							if (message == null) {
								callback.onCallback(null, false, "Json Format error");
							} else
								callback.onCallback(null, false, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						callback.onCallback(null, false, e.getMessage());
					}
			}

			// Hides the wait indicator first, then dispatches on the success flag; a failure
			// message is wrapped in a Throwable so onFailure can read it back.
			public void onCallback(String result, boolean success, String message) {
				PublicDefine.ShowWait(false);
				try {
					if (success) {
						onSuccess(result);
					} else {
						onFailure(new Throwable(message));
					}
				} catch (Exception e) {
					e.printStackTrace();
					PublicDefine.ShowWait(false);
				}
			}
		});
	}

	/**
	 * Same flow as the ReturnClientData variant, but on success the whole reply is converted by
	 * JsonConvert.Json2DataSet against MainDataSet, and the callback receives that DataSetClient.
	 */
	public static void callService(final DataSetClient MainDataSet, final String servicename, final String requestdata,
			final DataCallback<DataSetClient> callback) {

		System.out.println("request:     " + requestdata);
		PublicDefine.ShowWait(true);

		HttpBase.httpRequest(RequestBuilder.POST, queryServiceURI(servicename), "application/json; charset=utf-8", requestdata, new DataCallback<String>() {
			public void onFailure(Throwable caught) {
				if (callback != null) {
					callback.onCallback(null, false, HttpBase.toFriendlyMessage(caught.getMessage()));
				}
			}

			public void onSuccess(String result) {
				System.out.println("result:    " + result);

				if (callback != null)
					try {
						ReturnClientData rcd = new ReturnClientData(result);

						String success = rcd.getReturncode();
						String message = rcd.getReturnmsg();
						if ((success != null) && (success.equals("0"))) {
							DataSetClient ds = JsonConvert.Json2DataSet(MainDataSet, result);
							callback.onCallback(ds, true, "");
							rcd = null;
						} else {
							if (message == null) {
								callback.onCallback(null, false, "Json Format error");
							} else
								callback.onCallback(null, false, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						callback.onCallback(null, false, e.getMessage());
					}
			}

			public void onCallback(String result, boolean success, String message) {
				PublicDefine.ShowWait(false);
				try {
					if (success) {
						onSuccess(result);
					} else {
						onFailure(new Throwable(message));
					}
				} catch (Exception e) {
					e.printStackTrace();
					PublicDefine.ShowWait(false);
				}
			}
		});
	}

	public static ReturnClientData callService(String servicename, String requestdata) {
		return callService(servicename, requestdata, "");
	}

	/**
	 * Returns the ReturnClientData on return code "0", otherwise alerts and returns null. With
	 * errprix "Save failed: " and message "no rights", the alert reads "Save failed: no rights";
	 * an empty errprix shows the message alone. The finally block hides the wait indicator on
	 * every path.
	 */
	public static ReturnClientData callService(String servicename, String requestdata, String errprix) {
		PublicDefine.ShowWait(true);
		try {
			String result = DataRestService.syncRequest(DataRestService.defaultModuleid, servicename, requestdata);

			System.out.println("result:     " + result);

			ReturnClientData rcd = new ReturnClientData(result);
			String success = rcd.getReturncode();
			String message = rcd.getReturnmsg();
			if ((success != null) && (success.equals("0"))) {
				return rcd;
			} else {
				MsgBox.alert(StringUtil.isEmpty(errprix) ? message : errprix + message);
				return null;
			}
		} catch (Exception ex) {
			MsgBox.alert(ex.getMessage());
			return null;
		} finally {
			PublicDefine.ShowWait(false);
		}
	}

	/**
	 * Returns null if parsing throws. The millisecond timestamp in the id parameter makes each URL
	 * different, so a cached copy is not reused.
	 */
	public static HashMap<String, Object> getPortalConfig() {
		String reponseData = syncGet(GWT.getHostPageBaseURL() + "portal.json" + "?id=" + System.currentTimeMillis(), "application/json; charset=utf-8");
		try {
			HashMap<String, Object> map = JsonUtil.jsonToHashMap(reponseData);

			return map;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * The false argument makes the XMLHttpRequest synchronous, blocking until the reply arrives.
	 * The response text is returned whatever the HTTP status, and Content-Type is set only when
	 * contentType is non-empty.
	 */
	public static native String syncGet(String url, String contentType) /*-{
		var xhr = new XMLHttpRequest();
		xhr.open("GET", url, false);
		if (contentType) {
			xhr.setRequestHeader("Content-Type", contentType);
		}
		xhr.send(null);
		return xhr.responseText;
	}-*/;

	/**
	 * Unlisted codes, such as 418, reach the last line, which appends the number to a fixed
	 * prefix.
	 */
	public static String getStatusText(int code) {
		if (code == 200) {
			return "成功";
		}
		if (code == 303) {
			return "重定向";
		}
		if (code == 400) {
			return "请求错误";
		}
		if (code == 401) {
			return "未授权";
		}
		if (code == 403) {
			return "禁止访问";
		}
		if (code == 404) {
			return "文件未找到";
		}
		if (code == 500) {
			return "服务器错误";
		}
		return "未知错误:" + Integer.toString(code);
	}
}
