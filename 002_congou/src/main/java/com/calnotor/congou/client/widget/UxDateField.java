package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.form.DateField;
import com.google.gwt.i18n.client.DateTimeFormat;

import java.util.Date;

/**
 * Labelled date input bound to a table column (see UxBaseEdit); the value is the date as
 * "yyyy-MM-dd" text (a longer stored value such as "yyyy-MM-dd HH:mm:ss" is shown by its date).
 */
public class UxDateField extends UxBaseEdit {
	/**
	 * Shared with UxGrid's date cell editor, so forms and grids store dates in the same text form.
	 */
	static final DateTimeFormat FORMAT = DateTimeFormat.getFormat("yyyy-MM-dd");

	private final DateField field = new DateField();

	public UxDateField() {
		field.getPropertyEditor().setFormat(FORMAT);
		// a date picked from the menu takes effect at once
		field.setFireChangeEventOnSetValue(true);
		Listener<BaseEvent> changed = new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				onEditChanged(true);
			}
		};
		field.addListener(Events.Change, changed);
		field.addListener(Events.Select, changed);
		field.addListener(Events.Blur, changed);
		addEditControl(field);
	}

	@Override
	public BoxComponent getEditControl() {
		return field;
	}

	@Override
	protected void showValue(String value) {
		field.setValue(parse(value));
	}

	@Override
	protected String readValue() {
		Date date = field.getValue();
		if (date == null) {
			// Text the field cannot parse is kept as typed, trimmed.
			String raw = field.getRawValue();
			return raw == null ? "" : raw.trim();
		}
		return FORMAT.format(date);
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
		field.setReadOnly(readOnly);
		// The trigger is hidden so that the date menu cannot open while read-only.
		field.setHideTrigger(readOnly);
	}

	/**
	 * The date of a "yyyy-MM-dd..." text, or null.
	 */
	static Date parse(String value) {
		// Text shorter than 10 characters after trimming has no date part.
		if (value == null || value.trim().length() < 10)
			return null;
		try {
			// Only the first 10 characters are parsed, so a time part is dropped; strict parsing
			// rejects out-of-range fields and returns null.
			return FORMAT.parseStrict(value.trim().substring(0, 10));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
