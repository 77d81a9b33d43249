package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.core.El;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.user.client.Element;

import java.util.HashMap;
import java.util.Map;

/**
 * Form button of the generated pages. A GXT Button: a click fires Events.Select with a
 * ButtonEvent (the pages' SelectionListener&lt;ButtonEvent&gt; calls their xOnButtonClick()). The
 * caption's text style comes from the label setters; the permission bit from setBindRight lets
 * the form enable the button by the user's rights.
 */
public class UxButton extends Button {
	private int bindRight;
	/**
	 * Styles are stored so that setters called before rendering still apply at onRender.
	 */
	private final Map<String, String> textStyle = new HashMap<String, String>();

	public UxButton() {
	}

	public void setCaption(String caption) {
		setText(caption);
	}

	/**
	 * Permission bit the button needs (0 = none); the form disables the button when the page's
	 * rights lack it.
	 */
	public void setBindRight(int bindRight) {
		this.bindRight = bindRight;
	}

	public int getBindRight() {
		return bindRight;
	}

	/**
	 * The button's role, set by the generated Views; the framework does not use it.
	 */
	public void setButtonType(String buttonType) {
	}

	/**
	 * Icon CSS class ("" for none).
	 */
	public void setIconCls(String iconCls) {
		// Null or "" removes the icon.
		setIconStyle(iconCls == null || iconCls.length() == 0 ? null : iconCls);
	}

	public void setLabelAlign(String align) {
		setTextStyle("textAlign", align == null ? "left" : align);
	}

	public void setLabelColor(String color) {
		setTextStyle("color", color == null ? "" : color);
	}

	public void setLabelFontBold(boolean bold) {
		setTextStyle("fontWeight", bold ? "bold" : "normal");
	}

	public void setLabelFontSize(int size) {
		setTextStyle("fontSize", size + "px");
	}

	private void setTextStyle(String name, String value) {
		textStyle.put(name, value);
		applyTextStyle();
	}

	@Override
	protected void onRender(Element target, int index) {
		super.onRender(target, index);
		// Applies the styles set before the button was rendered.
		applyTextStyle();
	}

	private void applyTextStyle() {
		if (!isRendered())
			return;
		// The caption element of GXT's button markup; the whole button element if it is not found.
		El text = el().selectNode(".x-btn-text");
		if (text == null)
			text = el();
		for (Map.Entry<String, String> style : textStyle.entrySet())
			text.setStyleAttribute(style.getKey(), style.getValue());
	}
}
