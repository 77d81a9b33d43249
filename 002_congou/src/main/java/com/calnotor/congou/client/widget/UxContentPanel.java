package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.ContentPanel;

/**
 * Titled panel of the generated pages (a GXT ContentPanel).
 */
public class UxContentPanel extends ContentPanel {
	private boolean queryPanel;
	private int orgWidth;

	public UxContentPanel() {
	}

	/**
	 * Marks a query (filter) panel.
	 */
	public void setIsQueryPanel(boolean queryPanel) {
		this.queryPanel = queryPanel;
	}

	/**
	 * Width in px the panel was designed with.
	 */
	public void setOrgWidth(int orgWidth) {
		this.orgWidth = orgWidth;
	}
}
