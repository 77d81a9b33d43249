package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.form.CheckBox;

/**
 * Labelled check box bound to a table column (see UxBaseEdit): checked stores the true value
 * (default "1"), unchecked the false value (default "0").
 */
public class UxCheckBox extends UxBaseEdit {
	private final CheckBox box = new CheckBox();
	/**
	 * Stored when checked; shown checked only for an exact match.
	 */
	private String trueValue = "1";
	private String falseValue = "0";

	public UxCheckBox() {
		// a click takes effect at once, not when the box loses the focus
		box.setFireChangeEventOnSetValue(true);
		box.addListener(Events.Change, new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				onEditChanged(true);
			}
		});
		addEditControl(box);
	}

	@Override
	public BoxComponent getEditControl() {
		return box;
	}

	public void setTrueValue(String trueValue) {
		this.trueValue = trueValue == null ? "" : trueValue;
		// Shows the value again under the new mapping; display() neither writes nor fires.
		display(getValue());
	}

	public void setFalseValue(String falseValue) {
		this.falseValue = falseValue == null ? "" : falseValue;
		display(getValue());
	}

	@Override
	protected void showValue(String value) {
		// Any value other than trueValue, including "", shows unchecked.
		box.setValue(Boolean.valueOf(value.equals(trueValue)));
	}

	@Override
	protected String readValue() {
		// A null box value reads as unchecked and gives falseValue.
		return Boolean.TRUE.equals(box.getValue()) ? trueValue : falseValue;
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
		box.setReadOnly(readOnly);
	}
}
