/*
 * Checks the runtime.user services, mostly with the admin token. Each test makes its own user
 * through Users.create, whose code ends in the run mark, so reruns do not clash on codes or
 * emails. Results are read back through getUserInfo, checked by logging in, or checked directly in
 * the database through the JdbcTemplate bean. Users.create puts every new user in department 2
 * with post 2.
 */
package com.calnotor.mall.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The user pages' jobs (runtime.user.*): users and their posts, passwords, the employee sync and search. */
public class UserTest {
	/**
	 * Sends the code as USERID; this works because Users.create sets the userid equal to the
	 * usercode.
	 */
	private static JSONObject userInfo(String token, String code) throws Exception {
		return Users.call("runtime.user.getUserInfo", token, Users.table("USERACCOUNT", "USERID", code));
	}

	@Test
	public void saveUserInfoInsertsTheUserWithPostsAndRefusesDuplicates() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "ins", "Pw-1", "email", "ins" + Users.RUN + "@localhost");
		JSONObject info = userInfo(token, code);
		// Department 2 and post 2 come from Users.create; post 2 carries role 2.
		assertEquals("信息部", Users.value(info, "USERACCOUNT", "deptname"));
		assertEquals("2", Users.value(info, "USERPOST", "roleid"));
		assertEquals(0, Users.login(code, "Pw-1").getIntValue("returncode"));
		// A different userid but the same usercode and email; the refusal names both clashing
		// fields.
		JSONObject dup = Users.call("runtime.user.saveUserInfo", token, Users.table("USERACCOUNT", "STATUSFLAG", "i", "userid", code + "b",
				"usercode", code, "username", "Dup", "email", "ins" + Users.RUN + "@localhost"));
		assertEquals("用户编码[" + code + "],电邮[ins" + Users.RUN + "@localhost]已存在，请重新输入！", dup.getString("returnmsg"));
	}

	@Test
	public void saveUserInfoUpdatesTheFieldsSentAndResetsThePassword() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "upd", "Pw-1", "cell", "139" + Users.RUN);
		// The "m" row sends only username, passwd and an empty pwdmodifydate. The cell is left
		// unchanged, the empty date is read back as null, and the new password logs in.
		JSONObject reply = Users.call("runtime.user.saveUserInfo", token,
				Users.table("USERACCOUNT", "STATUSFLAG", "m", "userid", code, "username", "Renamed", "passwd", "abcd1234", "pwdmodifydate", ""));
		assertEquals(0, reply.getIntValue("returncode"));
		JSONObject user = Server.rows(userInfo(token, code), "USERACCOUNT").getJSONObject(0);
		assertEquals("Renamed", user.getString("username"));
		assertEquals("139" + Users.RUN, user.getString("cell"));
		assertNull(user.get("pwdmodifydate"));
		assertEquals(0, Users.login(code, "abcd1234").getIntValue("returncode"));
	}

	@Test
	public void getUserListsTheUsersOfADepartmentAndTheDepartmentsBelow() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "lst", "Pw-1");
		// Users of department 2 are listed for department 1, which lies above it. The username has
		// no run mark, so earlier runs match too; the newest user is expected last.
		JSONArray rows = Server.rows(Users.call("runtime.user.getUser", token, Users.table("USERACCOUNT_LIST", "USERNAME", "User lst", "DEPTID", "1")),
				"USERACCOUNT_LIST");
		assertEquals(code, rows.getJSONObject(rows.size() - 1).getString("usercode"));
		// Department 3 does not contain department 2, so filtering by it finds nothing.
		assertEquals(0, Server.rows(Users.call("runtime.user.getUser", token, Users.table("USERACCOUNT_LIST", "USERCODE", code, "DEPTID", "3")),
				"USERACCOUNT_LIST").size());
	}

	@Test
	public void deleteUserInfoRemovesTheUserAndItsPosts() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "del", "Pw-1");
		// The reply message counts the users deleted, here one.
		JSONObject reply = Users.call("runtime.user.deleteUserInfo", token, Users.table("USERACCOUNT_LIST", "STATUSFLAG", "d", "userid", code, "entid", "0"));
		assertEquals("成功删除 1 个用户信息", reply.getString("returnmsg"));
		assertEquals(0, Server.rows(userInfo(token, code), "USERACCOUNT").size());
		// The user's posts are checked in the userpost table directly, since getUserInfo no longer
		// finds the user.
		assertEquals(0, (int) jdbc().queryForObject("SELECT COUNT(*) FROM userpost WHERE userid = ?", Integer.class, code));
	}

	@Test
	public void changeUserDeptGivesThePostOfTheSameRoleInTheNewDepartment() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "mov", "Pw-1");
		// Adds a post in department 3 with role 2, the role of the user's post 2; its postid and
		// postcode are both the user code.
		jdbc().update("INSERT INTO posts (postid, postcode, postname, orgid, roleid, deptid, entid) VALUES (?, ?, 'Clerk finance', '1', '2', '3', '0')",
				code, code);
		// After the move, the user's post is the one with the same role in department 3, as the
		// USERPOST checks below show.
		JSONObject reply = Users.call("runtime.user.changeUserDept", token, Users.table("USERACCOUNT", "STATUSFLAG", "m", "userid", code, "deptid", "3"));
		assertEquals(0, reply.getIntValue("returncode"));
		JSONObject info = userInfo(token, code);
		assertEquals("3", Users.value(info, "USERACCOUNT", "deptid"));
		assertEquals("3", Users.value(info, "USERPOST", "deptid"));
		assertEquals("2", Users.value(info, "USERPOST", "roleid"));
	}

	@Test
	public void syncEmployeeWritesEmployeesAsUsersWithTheirPosts() throws Exception {
		String token = Users.adminToken();
		String code = "emp" + Users.RUN;
		// The EMPLOYEERES row with keyword POST and dataid 2 becomes the user's post; the new user
		// logs in with abcd1234.
		JSONObject reply = Users.call("runtime.user.syncEmployee", token,
				Users.table("EMPLOYEE", "empid", code, "empcode", code, "empname", "Employee", "entid", "0"),
				Users.table("EMPLOYEERES", "empid", code, "reskeyword", "POST", "seqno", code, "dataid", "2", "status", "0", "sortno", "1", "entid", "0"));
		assertEquals(0, reply.getIntValue("returncode"));
		assertEquals(0, Users.login(code, "abcd1234").getIntValue("returncode"));
		// A second sync without EMPLOYEERES renames the user and leaves no USERPOST rows.
		Users.call("runtime.user.syncEmployee", token, Users.table("EMPLOYEE", "empid", code, "empcode", code, "empname", "Renamed", "entid", "0"));
		JSONObject info = userInfo(token, code);
		assertEquals("Renamed", Users.value(info, "USERACCOUNT", "username"));
		assertEquals(0, Server.rows(info, "USERPOST").size());
	}

	@Test
	public void searchAnswersTheEmployeesOfTheCallersEnterprise() throws Exception {
		String token = Users.adminToken();
		String code = Users.create(token, "sch", "Pw-1", "email", "sch" + Users.RUN + "@localhost");
		// The REST entry takes the token in the URL and a JSON body; the reply has a string
		// returncode and the matches under data.employee.
		JSONObject found = JSON.parseObject(Server.post("/esb/rest?service=runtime.user.search&token=" + token, "{\"code\":\"" + code + "\"}", "application/json"));
		assertEquals("0", found.getString("returncode"));
		JSONObject employee = found.getJSONObject("data").getJSONArray("employee").getJSONObject(0);
		assertEquals("User sch", employee.getString("name"));
		assertEquals("sch" + Users.RUN + "@localhost", employee.getString("email"));
		// Without a token the search answers returncode "10000".
		assertEquals("10000", JSON.parseObject(Server.post("/esb/rest?service=runtime.user.search", "{}", "application/json")).getString("returncode"));
	}

	@Test
	public void modifyPasswordWantsTheOldPasswordTheSameRepeatAndAStrongOneAndKeepsTheRecoveryMail() throws Exception {
		String code = Users.create(Users.adminToken(), "pwd", "Pw-1");
		JSONObject login = Users.login(code, "Pw-1");
		String token = login.getString("token");
		String userid = Users.value(login, "USERACCOUNT", "userid");
		// Each case holds the old password, the new one, the repeat and the expected message.
		// Checked in turn: wrong old password, a repeat that differs, fewer than 8 characters,
		// then missing character kinds. For example "abcd12345" has 9 characters, so it passes the
		// length check but fails the next one. Only the last case succeeds, with an empty message.
		String[][] cases = { { "bad", "Abcd#1234", "Abcd#1234", "原密码不正确，请重新输入!" }, { "Pw-1", "Abcd#1234", "Abcd#12345", "两次输入密码不一致,请重新输入!" },
				{ "Pw-1", "Ab#1", "Ab#1", "密码长度必须8位以上,请重新输入!" }, { "Pw-1", "abcd12345", "abcd12345", "密码必须含有大小写字母和特殊字符,请重新输入!" },
				{ "Pw-1", "Abcd#1234", "Abcd#1234", "" } };
		// The cases run in order, and only the last one changes the password.
		for (String[] c : cases) {
			JSONObject reply = Users.call("runtime.user.modifyPassword", token,
					Users.table("PASSWORD", "userid", userid, "oldpwd", c[0], "newpwd", c[1], "reppwd", c[2], "strong", "true", "pwdmail", "new" + Users.RUN + "@localhost"));
			assertEquals(c[3], reply.getString("returnmsg"));
		}
		assertTrue(Users.login(code, "Pw-1").getIntValue("returncode") != 0);
		assertEquals(0, Users.login(code, "Abcd#1234").getIntValue("returncode"));
		// The pwdmail sent with the successful change is stored as the user's email.
		assertEquals("new" + Users.RUN + "@localhost", jdbc().queryForObject("SELECT email FROM useraccount WHERE usercode = ?", String.class, code));
	}

	/**
	 * Takes the JdbcTemplate bean by the name "JdbcTemplate" from the server's Spring context.
	 */
	static JdbcTemplate jdbc() {
		return SpringBeanFactory.getBean("JdbcTemplate", JdbcTemplate.class);
	}
}
