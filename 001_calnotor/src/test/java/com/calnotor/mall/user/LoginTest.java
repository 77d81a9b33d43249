/*
 * These tests drive the login services through the Users helpers, which build one-row request
 * tables, fetch a fresh captcha for each login unless a key is given, and post to the server.
 * Assertions read reply tables through Server.rows and session state through Utils. Tests that
 * change a server setting set a system property inside try and clear it in finally, so later tests
 * see the default. Users they create carry the run mark, so repeated runs do not clash over codes.
 */
package com.calnotor.mall.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;

import org.junit.Test;

/** Login (runtime.user.checkLogin and its rules), the test login, logout and the change of post. */
public class LoginTest {
	/**
	 * The seed admin gets a 32-character token, and the TOKEN table carries the same token.
	 */
	@Test
	public void seedAdministratorLogsInWithAccountPostsAndMainPages() throws Exception {
		JSONObject reply = Users.login("admin", "admin");
		assertEquals(0, reply.getIntValue("returncode"));
		assertEquals(32, reply.getString("token").length());
		assertEquals(reply.getString("token"), Users.value(reply, "TOKEN", "token"));
		assertEquals("admin", Users.value(reply, "USERACCOUNT", "usercode"));
		// The account row comes back without its password field.
		assertFalse(Server.rows(reply, "USERACCOUNT").getJSONObject(0).containsKey("passwd"));
		JSONObject post = Server.rows(reply, "POSTS").getJSONObject(0);
		assertEquals("1", post.getString("postid"));
		assertEquals("ADMIN", post.getString("rolecode"));
		assertEquals("HQ", post.getString("orgcode"));
		assertNotNull(Server.rows(reply, "MAINPAGE"));
		// A login leaves the database router map in the cache under this key.
		assertNotNull(Utils.GetMemcached("dataBaseRouterMapID"));
	}

	@Test
	public void defaultLoginGivesATokenOfTheUserSentOnlyWhenTheSettingAllowsIt() throws Exception {
		JSONObject login = Users.table("LOGIN", "useraccount", "tester", "username", "Tester");
		// With the property unset, defaultLogin refuses and returns no token.
		assertEquals("模拟登录未开启", Users.call("runtime.user.defaultLogin", "", login).getString("returnmsg"));
		System.setProperty("esb.defaultlogin", "true");
		try {
			JSONObject reply = Users.call("runtime.user.defaultLogin", "", login);
			String token = Users.value(reply, "TOKEN", "token");
			assertEquals("tester", Users.value(reply, "TOKEN", "useraccount"));
			// The session behind the token is the account sent in LOGIN, not admin.
			assertEquals("tester", Utils.GetUserInfo(token).getUserAccount());
		} finally {
			System.clearProperty("esb.defaultlogin");
		}
	}

	@Test
	public void logoutForgetsTheToken() throws Exception {
		String token = Users.adminToken();
		assertEquals(0, Server.call("runtime.user.userLogout", Users.body(token)).getIntValue("returncode"));
		// After logout the session lookup for the token returns null.
		assertNull(Utils.GetUserInfo(token));
	}

	@Test
	public void changePostSwitchesTheUsersPostAndAnswersThePreviousOne() throws Exception {
		String token = Users.adminToken();
		JSONObject reply = Users.call("runtime.user.changePost", token,
				Users.table("POST", "postid", "2", "deptid", "2", "deptcode", "D0101", "orgid", "1", "orgcode", "HQ"));
		// The reply names the post held before the change, post 1; the session then holds 2, the
		// value sent for both postid and deptid.
		assertEquals("1", Users.value(reply, "POST", "postid"));
		assertEquals("2", Utils.GetUserInfo(token).getCustom1());
		assertEquals("2", Utils.GetUserInfo(token).getCustom2());
	}

	@Test
	public void emptyUserWrongPasswordAndUnknownUserAreRefused() throws Exception {
		assertEquals("用户名不能为空", Users.login("", "admin").getString("returnmsg"));
		assertEquals("登录用户或密码不正确", Users.login("admin", "wrong").getString("returnmsg"));
		// No test creates a user with this prefix, so the code is unknown to the server.
		assertEquals("登录用户或密码不正确", Users.login("nobody" + Users.RUN, "admin").getString("returnmsg"));
	}

	@Test
	public void wrongPasswordsOfTheServersCountLockTheUserForItsMinutesWhateverTheRequestSays() throws Exception {
		String code = Users.create(Users.adminToken(), "lock", "Pw-1");
		// The setting is two failures and a one-minute lock, and the message expects exactly those
		// numbers.
		System.setProperty("esb.login.loginfail", "2,1");
		try {
			assertEquals("登录用户或密码不正确", Users.login(code, "bad").getString("returnmsg"));
			// The request's failcount and failtime of 0 are ignored, so the server counts two
			// failures here. The third attempt is refused even with the right password.
			assertEquals("登录用户或密码不正确", Users.login(code, "bad", "failcount", "0", "failtime", "0").getString("returnmsg"));
			assertEquals("密码连续2次输入错误，用户被锁定，请1分钟后重试!", Users.login(code, "Pw-1").getString("returnmsg"));
		} finally {
			System.clearProperty("esb.login.loginfail");
		}
	}

	@Test
	public void expiredOrLockedAccountsCannotLogIn() throws Exception {
		String token = Users.adminToken();
		// An expiry date in the past and a status of 1 lead to different refusals.
		String expired = Users.create(token, "exp", "Pw-1", "expdate", "2000-01-01");
		String locked = Users.create(token, "lkd", "Pw-1", "status", "1");
		assertEquals("账号已过期", Users.login(expired, "Pw-1").getString("returnmsg"));
		assertEquals("账号已锁定", Users.login(locked, "Pw-1").getString("returnmsg"));
	}

	@Test
	public void aUserHoldingMutuallyExclusiveRolesCannotLogIn() throws Exception {
		String code = Users.create(Users.adminToken(), "mtx", "Pw-1");
		// A second userpost row, written straight to the table, joins post 52 to the post 2 that
		// create gave. The test expects the server to reject this pair as conflicting.
		UserTest.jdbc().update("INSERT INTO userpost (seqno, userid, postid, roleid, deptid, entid) VALUES (?, ?, '52', '52', '3', '0')", code, code);
		assertEquals("用户岗位角色有冲突,不能登录", Users.login(code, "Pw-1").getString("returnmsg"));
	}

	@Test
	public void captchaMustBeTheCodeOfTheImageShownForTheKey() throws Exception {
		String key = "cap" + Users.RUN;
		// Without a key, and with a key whose image was never fetched, the captcha counts as
		// expired.
		assertEquals("验证码已过期!", Users.call("runtime.user.checkLogin", "", Users.table("LOGIN", "user", "admin", "pwd", "admin")).getString("returnmsg"));
		assertEquals("验证码已过期!", Users.login("admin", "admin", "key", key, "affiche", "0000").getString("returnmsg"));
		Server.get("/esb/download/verifyimage?data=" + key);
		// Fetching the image caches its code under key + ".captcha.code".
		String code = (String) Utils.GetMemcached(key + ".captcha.code");
		assertEquals("验证码不正确!", Users.login("admin", "admin", "key", key, "affiche", code + "x").getString("returnmsg"));
		assertEquals(0, Users.login("admin", "admin", "key", key, "affiche", code).getIntValue("returncode"));
	}
}
