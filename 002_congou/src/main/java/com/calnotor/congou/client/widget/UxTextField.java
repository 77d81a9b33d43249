package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.ComponentHelper;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;

/**
 * Labelled one-line text input bound to a table column (see UxBaseEdit). Typing writes into the
 * bound row at once; ValueChanged fires when the input changes and loses the focus.
 */
public class UxTextField extends UxBaseEdit {
	private static final int POPUP_BUTTON_WIDTH = 24;
	/** What a numeric input accepts. */
	static final String NUMBER = "^-?[0-9]*\\.?[0-9]*$";

	final TextField<String> field;
	private Button popupButton;
	private boolean onlyCanSelect;
	private boolean popupShown;

	public UxTextField() {
		this(new TextField<String>());
		// Only the one-line input validates as it is typed; the constructor UxTextArea uses leaves
		// this off.
		field.setAutoValidate(true);
	}

	/** The input around the given text control (UxTextArea gives a multi-line one). */
	UxTextField(TextField<String> field) {
		this.field = field;
		// KeyUp passes false (row written, no ValueChanged); Change and Blur pass true.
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
		// An empty value clears the field instead of setting an empty string.
		field.setValue(value.length() == 0 ? null : value);
	}

	@Override
	protected String readValue() {
		// The raw text is read, so text that fails validation is still written; null reads as "".
		String text = field.getRawValue();
		return text == null ? "" : text;
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
		// onlyCanSelect blocks typing even when editable, while the button follows readOnly alone,
		// so choosing stays possible.
		field.setReadOnly(readOnly || onlyCanSelect);
		if (popupButton != null)
			popupButton.setEnabled(!readOnly);
	}

	@Override
	protected void applyMaxLength(int maxLength) {
		// 0 or less means no limit.
		field.setMaxLength(maxLength > 0 ? maxLength : Integer.MAX_VALUE);
	}

	/**
	 * Numeric input: anything but a (signed, decimal) number is marked invalid.
	 */
	public void setIsNumber(boolean isNumber) {
		field.setRegex(isNumber ? NUMBER : null);
		setEditAlign(isNumber ? "right" : "left");
	}

	public void setIsPassword(boolean isPassword) {
		field.setPassword(isPassword);
	}

	/**
	 * The value can only be chosen through the popup button, not typed.
	 */
	public void setOnlyCanSelect(boolean onlyCanSelect) {
		this.onlyCanSelect = onlyCanSelect;
		// Applied at once, keeping the current read-only state.
		setEditReadOnly(isEffectiveReadOnly());
	}

	/**
	 * Shows (or hides) a "..." button right of the input; a click calls the listener.
	 */
	public void showPopupButton(boolean show, SelectionListener<ButtonEvent> listener) {
		// The button is created once and reused.
		if (popupButton == null) {
			popupButton = new Button("...");
			add(popupButton, new AbsoluteData(getLabelWidth(), 0));
		}
		// Listeners add up: each call with a listener adds another.
		if (listener != null)
			popupButton.addSelectionListener(listener);
		popupShown = show;
		popupButton.setVisible(show);
		popupButton.setEnabled(!isEffectiveReadOnly());
		layoutParts();
	}

	@Override
	protected void placeEditControl(BoxComponent control, int width, int height) {
		// Without a visible button the control takes the full width.
		if (popupButton == null || !popupShown) {
			control.setSize(width, height);
			return;
		}
		// Example: width 200 gives a 176 px field with the button at label width + 176; widths
		// under 24 give a 0 px field.
		int fieldWidth = Math.max(width - POPUP_BUTTON_WIDTH, 0);
		control.setSize(fieldWidth, height);
		popupButton.setSize(POPUP_BUTTON_WIDTH, height);
		Object data = ComponentHelper.getLayoutData(popupButton);
		if (data instanceof AbsoluteData)
			((AbsoluteData) data).setLeft(getLabelWidth() + fieldWidth);
	}
}
