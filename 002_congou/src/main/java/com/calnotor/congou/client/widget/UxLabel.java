package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.BoxComponent;

/**
 * A text on the page (captions, the red "*" of required fields). Its value is the text shown:
 * the caption, or the bound field of the current row when it is bound to a column.
 */
public class UxLabel extends UxBaseEdit {
	public UxLabel() {
	}

	@Override
	public void setCaption(String caption) {
		super.setCaption(caption);
		// The caption is also the shown value, so an unbound label displays its caption.
		setValueText(caption);
	}

	private void setValueText(String text) {
		// Showing the caption must not fire ValueChanged; finally turns firing back on even if
		// setValue throws.
		setFireValueChange(false);
		try {
			setValue(text);
		} finally {
			setFireValueChange(true);
		}
	}

	@Override
	public BoxComponent getEditControl() {
		// A label has no edit control.
		return null;
	}

	@Override
	protected void showValue(String value) {
		label.setText(value);
	}

	@Override
	protected String readValue() {
		return label.getText();
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
	}

	@Override
	protected void layoutParts() {
		// Before rendering there is no width to copy.
		if (isRendered()) {
			label.setWidth(getWidth());
			layout(true);
		}
	}
}
