package com.calnotor.mall.user;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;

import java.util.Arrays;

/** Requests of the user and login tests; user codes carry a mark of the run, so runs do not collide. */
class Users {
	static final String RUN = Long.toString(System.currentTimeMillis(), 36);

	/** A request table of one row: fields and values alternate. */
	static JSONObject table(String name, String... fieldsAndValues) {
		return JSON.parseObject(Server.msg("", name, fieldsAndValues)).getJSONArray("dataset").getJSONObject(0);
	}

	static String body(String token, JSONObject... tables) {
		JSONObject msg = new JSONObject();
		msg.put("token", token);
		JSONArray dataset = new JSONArray();
		for (JSONObject t : tables) {
			dataset.add(t);
		}
		msg.put("dataset", dataset);
		return msg.toJSONString();
	}

	static JSONObject call(String service, String token, JSONObject... tables) throws Exception {
		return Server.call(service, body(token, tables));
	}

	/**
	 * checkLogin with LOGIN{user, pwd} and the further fields and values given; unless these hold a key, with the
	 * key and code of a new captcha image, as the login page sends them.
	 */
	static JSONObject login(String user, String pwd, String... more) throws Exception {
		String[] fv = new String[4 + more.length];
		fv[0] = "user";
		fv[1] = user;
		fv[2] = "pwd";
		fv[3] = pwd;
		System.arraycopy(more, 0, fv, 4, more.length);
		if (!Arrays.asList(more).contains("key")) {
			String key = "login" + System.nanoTime();
			Server.get("/esb/download/verifyimage?data=" + key);
			fv = Arrays.copyOf(fv, fv.length + 4);
			System.arraycopy(new String[] { "key", key, "affiche", (String) Utils.GetMemcached(key + ".captcha.code") }, 0, fv, fv.length - 4, 4);
		}
		return call("runtime.user.checkLogin", "", table("LOGIN", fv));
	}

	static String adminToken() throws Exception {
		return login("admin", "admin").getString("token");
	}

	static String value(JSONObject reply, String table, String field) {
		return Server.rows(reply, table).getJSONObject(0).getString(field);
	}

	/**
	 * A new user "<code><run>" of department 2 holding post 2 (saveUserInfo), with the further
	 * USERACCOUNT fields and values given; returns the user code.
	 */
	static String create(String token, String code, String pwd, String... more) throws Exception {
		String usercode = code + RUN;
		String[] fv = new String[12 + more.length];
		String[] base = { "STATUSFLAG", "i", "userid", usercode, "usercode", usercode, "username", "User " + code, "passwd", pwd, "deptid", "2" };
		System.arraycopy(base, 0, fv, 0, 12);
		System.arraycopy(more, 0, fv, 12, more.length);
		JSONObject reply = call("runtime.user.saveUserInfo", token, table("USERACCOUNT", fv),
				table("USERPOST", "STATUSFLAG", "i", "userid", usercode, "postid", "2"));
		assertEquals(reply.getString("returnmsg"), 0, reply.getIntValue("returncode"));
		return usercode;
	}
}
