package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataColumnClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.KeyValue;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.form.ComboBox;
import com.extjs.gxt.ui.client.widget.form.ComboBox.TriggerAction;
import com.google.gwt.user.client.Element;

import java.util.List;

/**
 * The combo box part UxComboBox and UxDBComboBox share: a GXT ComboBox over a ListStore of
 * KeyValue options showing the captions, while the value (and what is written into the bound row)
 * is the option's key. Options not given by the page come from the bound column's schema options
 * (body[14]: a "key=caption" list or a dictionary service).
 */
abstract class UxComboEdit extends UxBaseEdit {
	final ListStore<KeyValue> store = new ListStore<KeyValue>();
	final ComboBox<KeyValue> combo = new ComboBox<KeyValue>();
	private boolean afterLoadSetFirstValue;
	private boolean optionsRequested;

	UxComboEdit() {
		combo.setStore(store);
		// The caption is shown, while the value and the row hold the option's key.
		combo.setDisplayField("value");
		combo.setValueField("key");
		combo.setTriggerAction(TriggerAction.ALL);
		combo.setEditable(false);
		combo.setForceSelection(true);
		Listener<BaseEvent> changed = new Listener<BaseEvent>() {
			public void handleEvent(BaseEvent be) {
				onEditChanged(true);
			}
		};
		// Select, Change and Blur all report. Repeats write and fire nothing, because equal values
		// are not written or fired.
		combo.addListener(Events.Select, changed);
		combo.addListener(Events.Change, changed);
		combo.addListener(Events.Blur, changed);
		addEditControl(combo);
	}

	@Override
	public BoxComponent getEditControl() {
		return combo;
	}

	public void setEditable(boolean editable) {
		combo.setEditable(editable);
	}

	public void setForceSelection(boolean forceSelection) {
		combo.setForceSelection(forceSelection);
	}

	/**
	 * After the options are loaded, an empty value takes the first option.
	 */
	public void setAfterLoadSetFirstValue(boolean set) {
		this.afterLoadSetFirstValue = set;
	}

	@Override
	protected void showValue(String value) {
		// A key without a matching option is shown as raw text once rendered, so the stored value
		// stays visible.
		KeyValue option = value.length() == 0 ? null : store.findModel("key", value);
		if (option != null) {
			combo.setValue(option);
		} else {
			combo.clearSelections();
			combo.setValue(null);
			if (value.length() > 0 && combo.isRendered())
				combo.setRawValue(value);
		}
	}

	@Override
	protected String readValue() {
		KeyValue option = combo.getValue();
		if (option != null)
			return option.getKey();
		String raw = combo.getRawValue();
		if (raw == null || raw.length() == 0)
			return "";
		// With forced selection, raw text (a caption) is never taken as a key; the previous value
		// is kept.
		if (combo.getForceSelection() || raw.equals(getValue()))
			return getValue();
		return raw;
	}

	@Override
	protected void setEditReadOnly(boolean readOnly) {
		combo.setReadOnly(readOnly);
		// The trigger is hidden so that a read-only combo cannot be opened.
		combo.setHideTrigger(readOnly);
	}

	/**
	 * Replaces the options and shows the value again.
	 */
	void setOptions(List<KeyValue> options) {
		// Options given by the page count as loaded, so requestOptions never replaces them.
		optionsRequested = true;
		store.removeAll();
		store.add(options);
		display(getValue());
		// setValue writes the first key into the row and may fire ValueChanged.
		if (afterLoadSetFirstValue && getValue().length() == 0 && store.getCount() > 0)
			setValue(store.getAt(0).getKey());
	}

	@Override
	protected void onRender(Element parent, int index) {
		super.onRender(parent, index);
		// Requested on render and on binding, because the column schema is only known once a table
		// is bound.
		requestOptions();
		display(getValue());
	}

	@Override
	public void setDataTable(DataTableClient table) {
		super.setDataTable(table);
		requestOptions();
	}

	/** The page's dictionary service, or "" (UxDBComboBox). */
	String getServiceUrl() {
		return "";
	}

	String getServicePostData() {
		return "";
	}

	String getServiceKeyName() {
		return "";
	}

	/**
	 * Loads the options once, when the source is known: the page's dictionary service, or else
	 * the bound column's schema options.
	 */
	void requestOptions() {
		// At most one request: skipped once options exist or a load has started.
		if (optionsRequested || store.getCount() > 0)
			return;
		String url = getServiceUrl();
		String postData = getServicePostData();
		String keyName = getServiceKeyName();
		DataColumnClient column = getBoundColumn();
		// The schema's service spec only fills in the parts the page did not set.
		if (column != null && (url.length() == 0 || keyName.length() == 0)) {
			String[] spec = ComboOptions.restSpec(column.getEditOptions());
			if (spec != null) {
				if (url.length() == 0)
					url = spec[0];
				if (postData.length() == 0)
					postData = spec[1];
				if (keyName.length() == 0)
					keyName = spec[2];
			} else if (url.length() == 0) {
				List<KeyValue> fixed = ComboOptions.parse(column.getEditOptions());
				if (!fixed.isEmpty())
					setOptions(fixed);
				// An empty fixed list leaves optionsRequested false, so a later render or binding
				// tries again.
				return;
			}
		}
		if (url.length() == 0 || keyName.length() == 0)
			return;
		// Set before the asynchronous load, so that a render or rebind in the meantime does not
		// request again.
		optionsRequested = true;
		ComboOptions.load(url, postData, keyName, new DataCallback<List<KeyValue>>() {
			public void onCallback(List<KeyValue> result, boolean success, String message) {
				setOptions(result);
			}
		});
	}
}
