package com.calnotor.congou.base.database;

import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Query conditions of a request: a condition table is one row of field values.
 */
public class DataQuery {
	/** Puts the condition fields and values of ds into target. */
	public void setQueryMap(StructDataSet ds, Map<String, Object> target) {
		// Only the first row is read, and a null or empty set leaves target as it was.
		if (ds != null && ds.getRowcount() > 0) {
			ComponentUtils.convertStructRowItemToMap(ds.getFields(), ds.getRows().get(0), target);
		}
	}

	public HashMap getQueryMap(StructDataSet ds) {
		NewHashMap<String, Object> map = new NewHashMap<String, Object>();
		setQueryMap(ds, map);
		return map;
	}
}
