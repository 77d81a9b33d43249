package com.calnotor.congou.check;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.core.client.EntryPoint;

/**
 * Entry point of the build's GWT compile, so the framework is compiled to JavaScript. Opened with
 * ?frameworkcheck it makes one synchronous and one asynchronous call to esb/clientdata (services
 * check.sync and check.save) under the wait dialog and shows what came back in #result.
 */
public class FrameworkCheckEntry implements EntryPoint {
	public void onModuleLoad() {
		// Without the parameter the entry point does nothing, so a normal load of the module is
		// not affected.
		if (Window.Location.getParameter("frameworkcheck") == null)
			return;
		final Label result = new Label("running");
		// The id lets whoever opened the page find the outcome in #result.
		result.getElement().setId("result");
		RootPanel.get().add(result);

		PublicDefine.ShowWait(true);
		// The synchronous call returns before the asynchronous one starts; both run under the wait
		// dialog shown above.
		final String sync = DataRestService.syncRequest(DataRestService.defaultModuleid, "check.sync",
				new ClientData().toJSONString());
		ClientData request = new ClientData();
		request.getConditionTable("POSTS").addCondition("status", "1");
		DataRestService.saveData(null, DataRestService.defaultModuleid, "check.save", request.toJSONString(),
				new DataCallback<DataSetClient>() {
					public void onCallback(DataSetClient data, boolean success, String message) {
						PublicDefine.ShowWait(false);
						// The reply is only read on success. A failed call or a missing table
						// shows rows=-1 and an empty first value.
						DataTableClient posts = success ? data.getTableByKeyName("POSTS") : null;
						result.setText("sync=" + new ReturnClientData(sync).getReturncode() + " async=" + success + " "
								+ message + " rows=" + (posts == null ? -1 : posts.getRowCount()) + " first="
								+ (posts == null ? "" : posts.getCurrentRow().getValue("postname")));
						// With keepwait the wait dialog is shown again, with "done", after the
						// result is written.
						if (Window.Location.getParameter("keepwait") != null)
							PublicDefine.ShowWait("done");
					}
				});
	}
}
