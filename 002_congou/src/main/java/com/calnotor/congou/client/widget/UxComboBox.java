package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.model.KeyValue;
import com.extjs.gxt.ui.client.widget.form.ComboBox;

import java.util.List;

/**
 * Labelled combo box with a fixed option list bound to a table column (see UxBaseEdit); the
 * value is the chosen option's key. Without setOptionValues the options come from the bound
 * column's schema.
 */
public class UxComboBox extends UxComboEdit {
	public UxComboBox() {
	}

	/**
	 * The inner GXT combo box (its store holds the options).
	 */
	public ComboBox<KeyValue> getComboBox() {
		// The combo field shared from UxComboEdit; its store holds the options.
		return combo;
	}

	/**
	 * The options: "['0','Valid'],['S','Stopped']" or '["0=Valid","S=Stopped"]'; "" leaves them
	 * to the bound column's schema.
	 */
	public void setOptionValues(String optionValues) {
		List<KeyValue> options = ComboOptions.parse(optionValues);
		// An empty or unparsable list keeps the current options, so the schema's options can still
		// load.
		if (!options.isEmpty())
			setOptions(options);
	}

	/**
	 * Marks the combo as the form's sheet list, set by the generated Views; the framework does
	 * not use it.
	 */
	public void setIsSheetList(boolean isSheetList) {
	}
}
