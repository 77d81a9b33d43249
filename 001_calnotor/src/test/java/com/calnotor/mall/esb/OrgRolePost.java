package com.calnotor.mall.esb;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.base.database.BaseComponent;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;

import java.util.Arrays;

/** Requests of the department, role and post tests: tables of several rows, and a logged-in admin. */
class OrgRolePost {
	/** A request table: its fields as a comma list, then each row's values as a comma list. */
	static JSONObject table(String name, String fields, String... rows) {
		JSONObject ds = new JSONObject();
		ds.put("datatable", name);
		ds.put("fields", Arrays.asList(fields.split(",")));
		JSONArray list = new JSONArray();
		for (String row : rows) {
			JSONObject r = new JSONObject();
			r.put("data", Arrays.asList(row.split(",", -1)));
			list.add(r);
		}
		ds.put("rows", list);
		return ds;
	}

	static JSONObject call(String service, String token, JSONObject... tables) throws Exception {
		JSONObject msg = new JSONObject();
		msg.put("token", token);
		msg.put("dataset", Arrays.asList(tables));
		return Server.call(service, msg.toJSONString());
	}

	/** A token of the seed administrator (user 1, enterprise 0, post 1, department 1) in the cache. */
	static String adminToken() {
		String token = "orgrolepost-admin";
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

	static JSONObject row(JSONObject reply, String table, String field, Object value) {
		for (Object row : Server.rows(reply, table)) {
			if (value.equals(((JSONObject) row).get(field))) {
				return (JSONObject) row;
			}
		}
		return null;
	}
}
