package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.KeyValue;
import com.extjs.gxt.ui.client.store.ListStore;

/**
 * Labelled combo box whose options come from data, bound to a table column (see UxBaseEdit):
 * from a dictionary service (setInitRest(true), setInitValueUrl("runtime.generic.getDictInfo"),
 * setKeyName("MODULETYPE"), setInitPostData("treelevel = 1"): the request has a condition table
 * named after the key with the post data's conditions, the reply table of that name gives the
 * options, first column key, second caption), from the bound column's schema options when the
 * key or service is not set, or from a table (setLookup). Loaded when the combo is shown or
 * bound.
 */
public class UxDBComboBox extends UxComboEdit {
	private boolean initRest;
	private String initValueUrl = "";
	private String initPostData = "";
	private String keyName = "";

	public UxDBComboBox() {
	}

	/**
	 * The option store.
	 */
	public ListStore<KeyValue> getStore() {
		return store;
	}

	/**
	 * Whether the options are asked from the service (setInitValueUrl) when the combo is shown.
	 */
	public void setInitRest(boolean initRest) {
		this.initRest = initRest;
		// Switched on after rendering: request now, because the request made at render had no URL
		// then.
		if (initRest && isRendered())
			requestOptions();
	}

	public void setInitValueUrl(String url) {
		this.initValueUrl = url == null ? "" : url;
	}

	/**
	 * Conditions of the request, e.g. "treelevel = 1".
	 */
	public void setInitPostData(String postData) {
		this.initPostData = postData == null ? "" : postData;
	}

	/**
	 * The dictionary key: the request's condition table and the reply table.
	 */
	public void setKeyName(String keyName) {
		this.keyName = keyName == null ? "" : keyName;
	}

	/**
	 * Takes the options from the table: first column key, second caption.
	 */
	public void setLookup(DataTableClient table) {
		// Marks the options as loaded, so the service and the schema are not asked afterwards.
		setOptions(ComboOptions.fromTable(table));
	}

	/**
	 * Set by the generated Views; the framework does not use it.
	 */
	public void setBindingStore(boolean bindingStore) {
	}

	@Override
	String getServiceUrl() {
		// Without initRest there is no URL, and requestOptions falls back to the column schema's
		// service or list.
		return initRest ? initValueUrl : "";
	}

	@Override
	String getServicePostData() {
		// Returned even without initRest; the schema may supply the URL.
		return initPostData;
	}

	@Override
	String getServiceKeyName() {
		return keyName;
	}
}
