package com.calnotor.congou.gwt.client;

import com.calnotor.congou.portal.client.PortalEntry;
import com.calnotor.congou.portal.client.iframe.UxModuleEntry;
import com.calnotor.congou.portal.client.pages.ModulePage;
import com.google.gwt.core.client.EntryPoint;

public class Congou implements EntryPoint {
	/**
	 * The business (iframe) page carries <meta name="congou:entry" content="business">; any other host
	 * page starts the portal.
	 */
	public void onModuleLoad() {
		if ("business".equals(getEntryMeta())) new UxModuleEntry().run(new ModulePage());
		else new PortalEntry().run();
	}

	private static native String getEntryMeta() /*-{
		var e = $doc.getElementsByName("congou:entry");
		return e.length > 0 ? e[0].getAttribute("content") : null;
	}-*/;
}
