package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.Component;
import com.extjs.gxt.ui.client.widget.ComponentHelper;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;

/**
 * Layout panel of the generated pages. With setSubWidgetAutoResize(true) and an AbsoluteLayout,
 * the children are placed and sized in proportion to the panel's width against the width it was
 * designed for (setOrgWidth).
 */
public class UxPanel extends LayoutContainer {
	private int orgWidth;
	private boolean subWidgetAutoResize;

	public UxPanel() {
	}

	/**
	 * Marks a query (filter) panel, set by the generated Views; the framework does not use it.
	 */
	public void setIsQueryPanel(boolean queryPanel) {
	}

	/**
	 * Width in px the panel was designed with.
	 */
	public void setOrgWidth(int orgWidth) {
		this.orgWidth = orgWidth;
	}

	public void setSubWidgetAutoResize(boolean autoResize) {
		this.subWidgetAutoResize = autoResize;
	}

	@Override
	protected void onResize(int width, int height) {
		super.onResize(width, height);
		// Children are scaled only when auto-resize is on.
		if (subWidgetAutoResize)
			scaleChildren(this, width, orgWidth);
	}

	/**
	 * Places the children of an absolutely laid out container in proportion to its width.
	 */
	static void scaleChildren(LayoutContainer panel, int width, int orgWidth) {
		// Skips when there is no design width (avoids dividing by zero), no real width, or no
		// absolute positions.
		if (orgWidth <= 0 || width <= 0 || !(panel.getLayout() instanceof AbsoluteLayout))
			return;
		for (Component child : panel.getItems()) {
			Object data = ComponentHelper.getLayoutData(child);
			if (!(data instanceof AbsoluteData))
				continue;
			AbsoluteData position = (AbsoluteData) data;
			Integer orgLeft = child.getData("uxOrgLeft");
			Integer orgChildWidth = child.getData("uxOrgWidth");
			// The design left and width are stored on the child the first time, so each resize
			// scales from them and rounding does not build up.
			if (orgLeft == null) {
				orgLeft = Integer.valueOf(position.getLeft());
				child.setData("uxOrgLeft", orgLeft);
				orgChildWidth = Integer.valueOf(child.getOffsetWidth());
				child.setData("uxOrgWidth", orgChildWidth);
			}
			// Example: left 100 designed at 800 px, panel now 1200 px, gives 100 * 1200 / 800 =
			// 150 (integer division truncates).
			position.setLeft(orgLeft.intValue() * width / orgWidth);
			// A child whose first measured width was 0 keeps its width.
			if (child instanceof com.extjs.gxt.ui.client.widget.BoxComponent && orgChildWidth.intValue() > 0)
				((com.extjs.gxt.ui.client.widget.BoxComponent) child).setWidth(orgChildWidth.intValue() * width / orgWidth);
		}
		// New positions apply only after a layout.
		panel.layout(true);
	}
}
