package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.button.Button;

/**
 * Toolbar button of the generated pages. Its command is the component data "functype"
 * (setData("functype", "save")), which the form uses to enable, disable and hide it. The right
 * bit the Views pass is not applied: BaseForm.InitRight keeps to the form buttons' bits.
 */
public class ToolBarButton extends Button {

	/**
	 * Only the text reaches the GXT Button. The command is set afterwards with setData("functype",
	 * ...).
	 */
	public ToolBarButton(String text, int right) {
		super(text);
	}
}
