package com.calnotor.mall.esb;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.base.database.BaseComponent;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;

import java.util.Arrays;

/** Requests of the department, role and post tests (their tables: ModuleTest.table), and a logged-in admin. */
class OrgRolePost {
	/**
	 * Does not check returncode, so callers can assert on refusals.
	 */
	static JSONObject call(String service, String token, JSONObject... tables) throws Exception {
		JSONObject msg = new JSONObject();
		msg.put("token", token);
		msg.put("dataset", Arrays.asList(tables));
		return Server.call(service, msg.toJSONString());
	}

	/** A token of the seed administrator (user 1, enterprise 0, post 1, department 1) in the cache. */
	static String adminToken() {
		String token = "orgrolepost-admin";
		// The token is fixed, so each call rewrites the same cache entry.
		Utils.SetUserInfo(token, new BaseComponent().initUserInfoValue(token, "1", "admin", "系统管理员", "0", "系统企业", "1",
				"runtimeSqlSessionFactory", "1", "1", "D01", "HQ"));
		return token;
	}

	/** The values of one field over the rows of a reply table. */
	static JSONArray column(JSONObject reply, String table, String field) {
		JSONArray values = new JSONArray();
		for (Object row : Server.rows(reply, table)) {
			values.add(((JSONObject) row).get(field));
		}
		return values;
	}

	/**
	 * Returns the first row whose field equals value, or null. value must not be null, and a
	 * String never equals a numeric field.
	 */
	static JSONObject row(JSONObject reply, String table, String field, Object value) {
		for (Object row : Server.rows(reply, table)) {
			if (value.equals(((JSONObject) row).get(field))) {
				return (JSONObject) row;
			}
		}
		return null;
	}
}
