/*
 * Static helpers for service components: a guard that turns a missing request message into an
 * error reply, and conversions of positional data set rows into maps keyed by field name.
 */
package com.calnotor.congou.component.util;

import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.core.jsonStructure.StructRowItem;
import com.calnotor.congou.core.util.NewHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentUtils {
	/** An error reply when the call carries no request message; null when it can be served. */
	public static ClientData checkClientDataError(ClientData uidata) {
		if (uidata == null || uidata.getClientMsg() == null) {
			ClientData err = new ClientData();
			// Returncode -1 marks the failure; the services return this reply at once, before
			// opening a database session.
			err.getRtnClass().getRtnMsg().setReturncode(-1);
			err.getRtnClass().getRtnMsg().setReturnmsg(PublicDefine.trans("请求数据为空", uidata));
			return err;
		}
		return null;
	}

	public static Map<String, Object> convertStructRowItemToMap(List fields, StructRowItem row) {
		return convertStructRowItemToMap(fields, row, new NewHashMap<String, Object>());
	}

	/** Puts each field's value of the row into target (field order = value order). */
	public static Map<String, Object> convertStructRowItemToMap(List fields, StructRowItem row, Map<String, Object> target) {
		List<Object> data = row.getData();
		// Stops at the shorter list. With fields [a, b, c] and data [1, 2], only a=1 and b=2 are
		// put.
		for (int i = 0; i < fields.size() && i < data.size(); i++) {
			// A repeated field name keeps its later value, since put overwrites.
			target.put(fields.get(i).toString(), data.get(i));
		}
		return target;
	}

	public static List<Map<String, Object>> convertStructRowItemsToList(List fields, List rows) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object row : rows) {
			// Each element must be a StructRowItem, or the cast throws ClassCastException.
			list.add(convertStructRowItemToMap(fields, (StructRowItem) row));
		}
		return list;
	}
}
