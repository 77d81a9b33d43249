package com.calnotor.congou.client.widget;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.HttpBase;
import com.calnotor.congou.client.model.KeyValue;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Option lists of combo boxes and grid combo cells: fixed lists, lookup tables and dictionary
 * services.
 */
final class ComboOptions {
	private ComboOptions() {
	}

	static KeyValue option(String key, String caption) {
		KeyValue option = new KeyValue();
		// Null key or caption becomes "", so option values are never null.
		option.set("key", key == null ? "" : key);
		option.set("value", caption == null ? "" : caption);
		return option;
	}

	/**
	 * A fixed option list, written as pairs "['0','Valid'],['S','Stopped']" or as a list of
	 * "key=caption" texts '["0=Valid","S=Stopped"]' (a trailing comma of a caption is dropped).
	 */
	static List<KeyValue> parse(String text) {
		List<KeyValue> options = new ArrayList<KeyValue>();
		if (text == null || text.trim().length() == 0)
			return options;
		JSONArray items;
		try {
			// The brackets turn both forms into one array: "['0','Valid'],['S','Stopped']" becomes
			// [['0','Valid'],['S','Stopped']]. The lenient parser accepts the single quotes.
			JSONValue value = JSONParser.parseLenient("[" + text.trim() + "]");
			items = value.isArray();
		} catch (Exception e) {
			items = null;
		}
		if (items == null) {
			// Text that does not parse is read as plain comma-separated items: "0=Valid,S=Stopped"
			// gives keys 0 and S.
			for (String item : text.split(","))
				addPair(options, item);
			return options;
		}
		collect(options, items);
		return options;
	}

	private static void collect(List<KeyValue> options, JSONArray items) {
		for (int i = 0; i < items.size(); i++) {
			JSONValue item = items.get(i);
			JSONArray pair = item.isArray();
			if (pair == null) {
				addPair(options, JsonConvert.valueToString(item));
			} else if (pair.size() == 2 && !isKeyCaption(pair.get(0)) && !isKeyCaption(pair.get(1))) {
				options.add(option(JsonConvert.valueToString(pair.get(0)), JsonConvert.valueToString(pair.get(1))));
			} else {
				collect(options, pair);
			}
		}
	}

	private static boolean isKeyCaption(JSONValue value) {
		String text = JsonConvert.valueToString(value);
		// An '=' in first position does not make a key/caption text.
		return text != null && text.indexOf('=') > 0;
	}

	private static void addPair(List<KeyValue> options, String item) {
		if (item == null || item.trim().length() == 0)
			return;
		int eq = item.indexOf('=');
		String key = eq < 0 ? item.trim() : item.substring(0, eq).trim();
		// With no '=', the key is also the caption; "A=" gives caption "".
		String caption = eq < 0 ? key : item.substring(eq + 1).trim();
		if (caption.endsWith(","))
			caption = caption.substring(0, caption.length() - 1);
		options.add(option(key, caption));
	}

	/**
	 * Options from a table: first column = key, second = caption (the key when there is only one);
	 * deleted rows are left out.
	 */
	static List<KeyValue> fromTable(DataTableClient table) {
		List<KeyValue> options = new ArrayList<KeyValue>();
		if (table == null)
			return options;
		for (int i = 0; i < table.getRowCount(); i++) {
			DataRowClient row = table.getRow(i);
			if (row == null || row.isDeleted())
				continue;
			String key = row.getValue(0);
			String caption = table.getColumnCount() > 1 ? row.getValue(1) : key;
			options.add(option(key, caption));
		}
		return options;
	}

	/**
	 * The dictionary service of a schema's DBComboBox options: {url, post data, key name}, from
	 * {"RestURL":..,"RestPara":..,"KeyName":..} or ["","",url,para,keyName]; null for other
	 * options (a list of five or more "key=caption" texts is a fixed list).
	 */
	static String[] restSpec(String editOptions) {
		if (editOptions == null || editOptions.trim().length() == 0)
			return null;
		JSONValue value;
		try {
			value = JSONParser.parseLenient(editOptions.trim());
		} catch (Exception e) {
			return null;
		}
		JSONObject object = value.isObject();
		if (object != null)
			return new String[] { text(object.get("RestURL")), text(object.get("RestPara")),
					text(object.get("KeyName")) };
		JSONArray array = value.isArray();
		// A fixed list of five or more "key=caption" texts has '=' in its third item, and that
		// rules it out as a service spec.
		if (array != null && array.size() >= 5 && !isKeyCaption(array.get(2)))
			return new String[] { text(array.get(2)), text(array.get(3)), text(array.get(4)) };
		return null;
	}

	private static String text(JSONValue value) {
		String text = value == null ? null : JsonConvert.valueToString(value);
		return text == null ? "" : text;
	}

	/**
	 * Asks the dictionary service (e.g. runtime.generic.getDictInfo) for the options of keyName
	 * (see loadTable): first column key, second caption. The callback gets an empty list on an
	 * error, with the message.
	 */
	static void load(String url, String postData, String keyName, final DataCallback<List<KeyValue>> callback) {
		loadTable(url, postData, keyName, new DataCallback<DataTableClient>() {
			public void onCallback(DataTableClient table, boolean success, String message) {
				callback.onCallback(fromTable(table), success, message);
			}
		});
	}

	/**
	 * Asks a service for the table keyName: the request holds a condition table named keyName with
	 * the conditions of postData ("treelevel = 1", "KEYWORD=ROLETYPE", several separated by ","
	 * ";" "&amp;" or " and "); the callback gets the reply table of that name (null when the reply
	 * has none or on an error, with the message).
	 */
	static void loadTable(String url, String postData, final String keyName, final DataCallback<DataTableClient> callback) {
		ClientData request = new ClientData();
		request.setPageSize(0);
		addConditions(request.getConditionTable(keyName), postData);
		HttpBase.httpRequest(RequestBuilder.POST, HttpBase.queryServiceURI(DataRestService.defaultModuleid, url),
				"application/json; charset=utf-8", request.toJSONString(), new DataCallback<String>() {
					public void onCallback(String result, boolean success, String message) {
						if (!success) {
							callback.onCallback(null, false, HttpBase.toFriendlyMessage(message));
							return;
						}
						try {
							ReturnClientData reply = new ReturnClientData(result);
							// A non-zero code passes on the reply's message, which may be null.
							if (!"0".equals(reply.getReturncode())) {
								callback.onCallback(null, false, reply.getReturnmsg());
								return;
							}
							// The reply is parsed again here. A missing table gives success with a
							// null table, which load turns into an empty list.
							callback.onCallback(JsonConvert.Json2DataTable(keyName, result), true, "");
						} catch (Exception e) {
							callback.onCallback(null, false, e.getMessage());
						}
					}
				});
	}

	static void addConditions(ClientCondition condition, String postData) {
		if (postData == null)
			return;
		// Parts split at " and " in any case, when surrounded by whitespace, or at any single ','
		// ';' or '&'. "treelevel = 1 and KEYWORD='ROLETYPE'" gives ("treelevel", "1") and
		// ("KEYWORD", "ROLETYPE"). A value cannot itself hold these separators.
		for (String part : postData.split("\\s+[aA][nN][dD]\\s+|[,;&]")) {
			int eq = part.indexOf('=');
			// Parts with no '=', or with the '=' first, are skipped.
			if (eq <= 0)
				continue;
			String value = part.substring(eq + 1).trim();
			// Only one pair of matching quotes is removed; a lone quote character is kept.
			if (value.length() >= 2 && (value.startsWith("'") && value.endsWith("'")
					|| value.startsWith("\"") && value.endsWith("\"")))
				value = value.substring(1, value.length() - 1);
			condition.addCondition(part.substring(0, eq).trim(), value);
		}
	}
}
