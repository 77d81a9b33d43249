/*
 * Shows a process diagram image inside a bordered, scrollable container. The constructor reads
 * taskid, processname and billid from the parameter map, using an empty string for each missing
 * key, then calls initNormal to build the image URL from them. resizeCanvas later only switches
 * the scroll mode.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.client.data.HttpBase;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.user.client.ui.Image;

import java.util.Map;

public class BpmProcessCanvas extends LayoutContainer {
	private String taskid;
	private String processname;
	private String billid;

	public BpmProcessCanvas(Map<String, Object> mapParam) {
		setStyleName("Solid_Border");
		if (mapParam.containsKey("taskid")) {
			this.taskid = (String) mapParam.get("taskid");
		} else {
			this.taskid = "";
		}
		if (mapParam.containsKey("processname")) {
			this.processname = (String) mapParam.get("processname");
		} else {
			this.processname = "";
		}
		if (mapParam.containsKey("billid")) {
			// billid is converted with toString, so it may arrive as a number; taskid and
			// processname must hold Strings or the casts above fail.
			this.billid = mapParam.get("billid").toString();
		} else {
			this.billid = "";
		}
		initNormal();
	}

	public void initNormal() {
		setTabIndex(0);
		setScrollMode(Style.Scroll.AUTOX);
		setStyleAttribute("backgroundColor", "white");
		StringBuilder url = new StringBuilder();
		if (PublicVar.FLOWMAPPATH != null && !PublicVar.FLOWMAPPATH.isEmpty()) {
			url.append(PublicVar.FLOWMAPPATH);
		} else {
			url.append(HttpBase.queryServiceURI("", "bpm.processimage.*"));
		}
		// Only one selector is sent, chosen in this order: taskid, then billid, then the process
		// definition key.
		if (!StringUtil.isEmpty(taskid)) {
			url.append("?taskid="+taskid);
		} else if (!StringUtil.isEmpty(billid)) {
			url.append("?billid="+billid);
		} else {
			url.append("?processdefkey="+processname);
		}
		// The current time is appended as an extra query item so each build gives a distinct URL
		// and the browser does not reuse a cached image.
		url.append("&");
		url.append(System.currentTimeMillis());
		System.out.println(url.toString());
		Image image = new Image(url.toString());
		add(image);
		setScrollMode(Style.Scroll.AUTO);
	}

	public void resizeCanvas(int w, int h) {
		// Vertical scrolling is turned on only when the requested height exceeds the home page
		// height; the width argument is not used.
		if (h > Portal.getDefault().getHomePageHeight()) {
			this.setScrollMode(Style.Scroll.AUTOY);
		} else {
			this.setScrollMode(Style.Scroll.NONE);
		}
	}

	public native void acquireImageSize(BpmProcessCanvas canvas, String host) /*-{
	}-*/;

}
