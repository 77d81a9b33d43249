package com.calnotor.congou.dal.datbaserouting;

import com.calnotor.congou.core.util.Utils;

import java.util.Map;

/**
 * The database routing table: which session factory serves an organisation's data of a system,
 * { orgid or "*" : { system code or "*" : { "sqlsessionfactoryid" : <DB node connname> } } }. It is
 * kept in the server cache under "dataBaseRouterMapID"; its presence there tells the login that
 * the table is loaded.
 */
public class DataBaseRouting {
	public static final String ROUTERMAPID = "dataBaseRouterMapID";

	public static void saveDataBaseRoutingTable(Map<String, Object> routerMap) {
		// With expiry 0 the table stays until deleted. Saving again replaces the whole map.
		Utils.SetMemcached(ROUTERMAPID, routerMap, 0);
	}
}
