package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.form.TextArea;

/**
 * Labelled multi-line text input bound to a table column (see UxBaseEdit).
 */
public class UxTextArea extends UxBaseEdit {
	private final TextArea field = new TextArea();

	public UxTextArea() {
		Listener<BaseEvent> typed = new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				onEditChanged(false);
			}
		};
		Listener<BaseEvent> changed = new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				onEditChanged(true);
			}
		};
		field.addListener(Events.KeyUp, typed);
		field.addListener(Events.Change, changed);
		field.addListener(Events.Blur, changed);
		addEditControl(field);
	}

	@Override
	public BoxComponent getEditControl() {
		return field;
	}

	@Override
	protected void showValue(String value) {
		field.setValue(value.length() == 0 ? null : value);
	}

	@Override
	protected String readValue() {
		String text = field.getRawValue();
		return text == null ? "" : text;
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
		field.setReadOnly(readOnly);
	}

	@Override
	protected void applyMaxLength(int maxLength) {
		field.setMaxLength(maxLength > 0 ? maxLength : Integer.MAX_VALUE);
	}

	/**
	 * Numeric input: anything but a (signed, decimal) number is marked invalid.
	 */
	public void setIsNumber(boolean isNumber) {
		field.setRegex(isNumber ? UxTextField.NUMBER : null);
	}
}
