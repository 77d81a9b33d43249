package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.ContentPanel;

/**
 * Titled panel of the generated pages (a GXT ContentPanel).
 */
public class UxContentPanel extends ContentPanel {
	/**
	 * Only ContentPanel's own setup; the setters below store nothing.
	 */
	public UxContentPanel() {
	}

	/**
	 * Marks a query (filter) panel, set by the generated Views; the framework does not use it.
	 */
	public void setIsQueryPanel(boolean queryPanel) {
	}

	/**
	 * Width in px the panel was designed with, set by the generated Views; unlike UxPanel, the
	 * content panel does not scale its children by it.
	 */
	public void setOrgWidth(int orgWidth) {
	}
}
