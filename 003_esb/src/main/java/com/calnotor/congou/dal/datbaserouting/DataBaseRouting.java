package com.calnotor.congou.dal.datbaserouting;

import com.calnotor.congou.core.util.Utils;

import java.util.Map;

/**
 * The database routing table: organisation id (or "*") to system code (or "*") to the connection
 * of that part of the data ({"sqlsessionfactoryid": ...}). It is kept in the cache under
 * "dataBaseRouterMapID"; the login rebuilds it when the cache has none.
 */
public class DataBaseRouting {
	public static final String ROUTERMAPID = "dataBaseRouterMapID";

	public static void saveDataBaseRoutingTable(Map<String, Object> routerMap) {
		Utils.SetMemcached(ROUTERMAPID, routerMap, 0);
	}
}
