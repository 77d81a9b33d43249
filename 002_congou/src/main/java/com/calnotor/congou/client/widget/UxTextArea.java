package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.form.TextArea;

/**
 * Labelled multi-line text input bound to a table column: a UxTextField around a TextArea.
 */
public class UxTextArea extends UxTextField {

	public UxTextArea() {
		super(new TextArea());
	}

	/**
	 * Numeric input: anything but a (signed, decimal) number is marked invalid (the text keeps
	 * its alignment).
	 */
	@Override
	public void setIsNumber(boolean isNumber) {
		// Unlike UxTextField, alignment is left as it is; a null regex removes the check.
		field.setRegex(isNumber ? NUMBER : null);
	}
}
