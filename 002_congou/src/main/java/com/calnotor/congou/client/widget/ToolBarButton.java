package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.button.Button;

/**
 * Toolbar button of the generated pages. Its command is the component data "functype"
 * (setData("functype", "save")), which the form uses to enable, disable and hide it; the right
 * bit is the permission it needs (0 = none).
 */
public class ToolBarButton extends Button {
	private final int right;

	public ToolBarButton(String text, int right) {
		super(text);
		this.right = right;
	}
}
