/*
 * Tests the permission services: the menu built for a logged-in user, granting and revoking
 * modules and methods for roles and posts, the pages that add roles or posts to a module, the
 * channel-scene-module trees with holders ticked, and new roles with their dictionary words.
 * Logins are faked with login, and requests are built with this class's own table and sent through
 * call, which requires returncode 0. Results are compared as sets via values and menu. After every
 * test, revokeTheClerksRights deletes role 2's and post 2's grants straight in the database, so
 * each test starts with the clerk holding no module, method or scene.
 */
package com.calnotor.mall.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.base.database.BaseComponent;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * runtime.permission: the menu of a logged-in user, the module and method rights of roles and posts, and the pages
 * that grant them. The seed administrator (role 1, post 1) holds everything; role 2 / post 2 start with nothing.
 */
public class PermissionTest {
	private static final String ADMIN = "perm-admin", CLERK = "perm-clerk";

	/** A logged-in user in the cache, as runtime.user.checkLogin leaves one. */
	private static String login(String token, String userid, String postid) {
		// Every user is placed in enterprise 0 with D01 and HQ, and postid fills two positions of
		// the user info.
		Utils.SetUserInfo(token, new BaseComponent().initUserInfoValue(token, userid, "u" + userid, "User " + userid, "0", "系统企业", "1",
				"runtimeSqlSessionFactory", postid, postid, "D01", "HQ"));
		return token;
	}

	private static JdbcTemplate db() throws Exception {
		Server.url("/");
		// Unlike ModuleTest.jdbc, this builds a new JdbcTemplate on the datasource bean on each
		// call, after first requesting the root path.
		return new JdbcTemplate(SpringBeanFactory.getBean("datasource", DataSource.class));
	}

	/** One request table: the field names, then each row's values (as many as fields). */
	private static String table(String name, String fields, String... values) {
		// values is a flat list cut into rows of as many values as there are fields: fields "a,b"
		// with four values give two rows. The count must be a multiple of the field count, or the
		// last row indexes past the array.
		String[] f = fields.split(",");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < values.length; i += f.length) {
			JSONObject row = new JSONObject();
			JSONArray data = new JSONArray();
			for (int j = 0; j < f.length; j++) {
				data.add(values[i + j]);
			}
			row.put("data", data);
			rows.add(row);
		}
		// Returns JSON text rather than an object, so call can join several tables into the
		// dataset.
		return "{datatable:\"" + name + "\",fields:" + JSON.toJSONString(f) + ",rows:" + rows.toJSONString() + "}";
	}

	private static JSONObject call(String job, String token, String... tables) throws Exception {
		// Prefixes the job with runtime.permission. and joins the tables with commas into the
		// dataset array. A nonzero returncode fails the test, with the reply message as the
		// failure text.
		JSONObject reply = Server.call("runtime.permission." + job, "{token:\"" + token + "\",dataset:[" + String.join(",", tables) + "]}");
		assertEquals(reply.getString("returnmsg"), 0, reply.getIntValue("returncode"));
		return reply;
	}

	/**
	 * Sends one table and reads the reply table of the same name.
	 */
	private static JSONArray rows(String job, String token, String table, String fields, String... values) throws Exception {
		return Server.rows(call(job, token, table(table, fields, values)), table);
	}

	private static Set<String> values(JSONArray rows, String field) {
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < rows.size(); i++) {
			set.add(rows.getJSONObject(i).getString(field));
		}
		return set;
	}

	/** The menu of the user: groupid of every channel (level 2), group and scene (level 4) in the tree. */
	private static Set<String> menu(String token, String postid, String roleid) throws Exception {
		// mainpageid is left empty because only the tree in othermsg is used. othermsg holds the
		// menu as a JSON array of nodes with child arrays; a null or empty value yields an empty
		// set.
		JSONObject reply = call("getUserChannelScene", token, table("POST", "postid,roleid,mainpageid", postid, roleid, ""));
		Set<String> ids = new HashSet<String>();
		if (reply.getString("othermsg") != null && !reply.getString("othermsg").isEmpty()) {
			collect(JSON.parseArray(reply.getString("othermsg")), ids);
		}
		return ids;
	}

	private static void collect(JSONArray nodes, Set<String> ids) {
		// Depth-first: each node's groupid is added, then the ids in its child array. A null child
		// array ends the recursion at a leaf.
		for (int i = 0; nodes != null && i < nodes.size(); i++) {
			ids.add(nodes.getJSONObject(i).getString("groupid"));
			collect(nodes.getJSONObject(i).getJSONArray("child"), ids);
		}
	}

	@After
	public void revokeTheClerksRights() throws Exception {
		// Only role 2's and post 2's MODULE, METHOD and SCENE rows are deleted; the rows of role 1
		// and post 1 stay.
		db().update("DELETE FROM rolesres WHERE roleid = '2' AND reskeyword IN ('MODULE', 'METHOD', 'SCENE')");
		db().update("DELETE FROM postsres WHERE postid = '2' AND reskeyword IN ('MODULE', 'METHOD', 'SCENE')");
	}

	@Test
	public void adminMenuHasEverySeededChannelAndSceneAndTheMainPagesFavouritesAndPlugins() throws Exception {
		login(ADMIN, "1", "1");
		// Main page MP1 adds the favourites and plugins tables. The top level of othermsg is
		// exactly the channels, the treelevel 2 groups.
		JSONObject reply = call("getUserChannelScene", ADMIN, table("POST", "postid,roleid,mainpageid", "1", "1", "MP1"));
		JSONArray channels = JSON.parseArray(reply.getString("othermsg"));
		List<String> seeded = db().queryForList("SELECT groupid FROM modulegroup WHERE treelevel = 2 ORDER BY groupid", String.class);
		assertEquals(new HashSet<String>(seeded), values(channels, "groupid"));
		Set<String> ids = menu(ADMIN, "1", "1");
		// Flattened, the admin menu covers every group above level 1.
		assertTrue(ids.containsAll(db().queryForList("SELECT groupid FROM modulegroup WHERE treelevel > 1", String.class)));
		assertEquals(db().queryForObject("SELECT COUNT(*) FROM mainpageres WHERE mainpageid = 'MP1' AND reskeyword = 'FAVORITE'", Integer.class),
				Integer.valueOf(Server.rows(reply, "MODULEFAVORITE").size()));
		JSONArray plugins = Server.rows(reply, "MODULEPLUGIN");
		assertFalse(plugins.isEmpty());
		assertTrue(plugins.getJSONObject(0).getString("xpoint") != null && plugins.getJSONObject(0).getString("execmodule") != null);
		// Without a POST table the call fails with returncode -1.
		assertEquals(-1, Server.call("runtime.permission.getUserChannelScene", "{token:\"" + ADMIN + "\",dataset:[]}").getIntValue("returncode"));
	}

	@Test
	public void moduleGrantedToARoleBringsItsMethodsAndSceneIntoTheMenuOfItsUsersAndRevokingTakesThemAway() throws Exception {
		login(CLERK, "2", "2");
		// MODULEAUTH insertids grants modules by id and deleteids revokes them. Granting M99010403
		// puts its channel, group and scene into the clerk's menu and grants all its methods, with
		// each method row's dataid equal to its methodid.
		call("saveRoleModuleAuth", ADMIN, table("ROLE", "roleid", "2"), table("MODULEAUTH", "insertids,deleteids", "M99010403", ""));
		assertEquals(values(rows("getRoleModuleList", ADMIN, "MODULE_LIST", "ROLEID", "2"), "moduleid"), set("M99010403"));
		assertEquals(set("G9902", "G990202", "G99020203"), menu(CLERK, "2", "2"));
		JSONArray methods = rows("getRoleModuleMethod", ADMIN, "METHOD_LIST", "MODULEID,ROLEID", "M99010403", "2");
		assertEquals(db().queryForList("SELECT methodid FROM modulemethods WHERE moduleid = 'M99010403'", String.class).size(), methods.size());
		assertEquals(values(methods, "methodid"), values(methods, "dataid"));
		JSONArray scene = rows("getUserSceneModule", CLERK, "MODULE", "roleid,groupid", "2", "G99020203");
		assertEquals("M99010403", scene.getJSONObject(0).getString("dataid"));
		assertEquals("99010403", scene.getJSONObject(0).getString("execmodule"));
		assertEquals(values(rows("getRoleSceneModule", ADMIN, "MODULE", "roleid,groupid", "2", "G99020203"), "dataid"), set("M99010403"));

		// unticking a method of the page revokes only that method
		call("saveRoleModuleAuth", ADMIN, table("ROLE", "roleid", "2"), table("METHODAUTH", "methodid,dataid", "M99010403_reset", ""));
		JSONArray userMethods = Server.rows(call("getUserModuleMethod", CLERK, table("MODULE", "roleid,moduleid", "2", "M99010403")), "MODULEMETHODS");
		// After the untick, every method row still has dataid equal to its methodid, except the
		// one ending in _reset, whose dataid is null.
		for (int i = 0; i < userMethods.size(); i++) {
			JSONObject m = userMethods.getJSONObject(i);
			assertEquals(m.getString("methodid"), m.getString("methodid").endsWith("_reset") ? null : m.getString("methodid"), m.getString("dataid"));
		}

		// Revoking through deleteids empties the module list and the menu and leaves no grant rows
		// for role 2. A request with an empty role id is then refused with its message.
		call("saveRoleModuleAuth", ADMIN, table("ROLE", "roleid", "2"), table("MODULEAUTH", "insertids,deleteids", "", "M99010403"));
		assertTrue(rows("getRoleModuleList", ADMIN, "MODULE_LIST", "ROLEID", "2").isEmpty());
		assertTrue(menu(CLERK, "2", "2").isEmpty());
		assertEquals(Integer.valueOf(0), db().queryForObject("SELECT COUNT(*) FROM rolesres WHERE roleid = '2'"
				+ " AND reskeyword IN ('MODULE', 'METHOD', 'SCENE')", Integer.class));
		JSONObject noRole = Server.call("runtime.permission.saveRoleModuleAuth", "{dataset:[" + table("ROLE", "roleid", "") + "]}");
		assertEquals("角色ID不能为空", noRole.getString("returnmsg"));
	}

	@Test
	public void aPostsOwnGrantsComeBeforeThoseOfItsRole() throws Exception {
		login(CLERK, "2", "2");
		// The role gets M99010403 and the post gets M99010304, with the post's delete method
		// revoked. The clerk's menu then shows only the post's scene.
		call("saveRoleModuleAuth", ADMIN, table("ROLE", "roleid", "2"), table("MODULEAUTH", "insertids", "M99010403"));
		call("savePostModuleAuth", ADMIN, table("POST", "postid", "2"), table("MODULEAUTH", "insertids", "M99010304"),
				table("METHODAUTH", "methodid,dataid", "M99010304_delete", ""));
		assertEquals(values(rows("getPostModuleList", ADMIN, "MODULE_LIST", "POSTID", "2"), "moduleid"), set("M99010304"));
		assertEquals(set("G9902", "G990201", "G99020101"), menu(CLERK, "2", "2"));
		assertEquals(set("M99010304"), values(rows("getUserSceneModule", CLERK, "MODULE", "roleid,groupid", "2", "G99020101"), "dataid"));
		assertEquals(set("M99010304"), values(rows("getPostSceneModule", ADMIN, "MODULE", "postid,groupid", "2", "G99020101"), "dataid"));
		JSONArray methods = rows("getPostModuleMethod", ADMIN, "METHODAUTH", "MODULEID,POSTID", "M99010304", "2");
		// The set holds the post's four granted methods plus null for the revoked delete, and
		// getUserModuleMethod gives the clerk the same set.
		assertEquals(set("M99010304_add", "M99010304_edit", "M99010304_save", "M99010304_repeal", null), values(methods, "dataid"));
		assertEquals(values(methods, "dataid"), values(Server.rows(call("getUserModuleMethod", CLERK, table("MODULE", "roleid,moduleid", "2", "M99010304")), "MODULEMETHODS"), "dataid"));
		// the post does not hold the role's module: by code it is found through the role
		assertEquals(set("M99010403"), values(rows("getUserSceneModule", CLERK, "MODULE", "roleid,modulecode", "2", "99010403,99010404"), "dataid"));
		// The name pattern %部门% finds the post's module.
		assertEquals(set("M99010304"), values(rows("getUserSceneModule", CLERK, "MODULE", "roleid,modulename", "2", "%部门%"), "dataid"));
		// A missing roleid, and a missing group, code or name, give distinct error messages.
		JSONObject noRole = Server.call("runtime.permission.getUserSceneModule", "{dataset:[" + table("MODULE", "groupid", "G99020101") + "]}");
		assertEquals("[角色ID]不能为空", noRole.getString("returnmsg"));
		JSONObject noWhat = Server.call("runtime.permission.getUserSceneModule", "{dataset:[" + table("MODULE", "roleid", "2") + "]}");
		assertEquals("请求数据不完整", noWhat.getString("returnmsg"));
	}

	@Test
	public void rolesAndPostsAddedToAModuleHoldItAndLeaveTheCandidates() throws Exception {
		// Role 1 already holds M99010101, so it is no candidate. Filtering on the code part CLE
		// gives role 2.
		assertFalse(values(rows("getRolesMinusRolesresByModule", ADMIN, "ROLES", "moduleid,rolename", "M99010101", ""), "roleid").contains("1"));
		assertEquals(set("2"), values(rows("getRolesMinusRolesresByModule", ADMIN, "ROLES", "moduleid,rolecode", "M99010101", "CLE"), "roleid"));
		// Adding role 2 makes it a holder, removes it from the candidates and puts the module's
		// channel, group and scene into the clerk's menu. Its seqno in the holder list is needed
		// to delete it again.
		call("saveModuleApplyRole", ADMIN, table("ROLESRES", "STATUSFLAG,ROLEID,ROLECODE,DATAID", "i", "2", "CLERK", "M99010101"));
		JSONArray holders = rows("getModuleApplyRole", ADMIN, "ROLESRES", "MODULEID", "M99010101");
		assertEquals(set("1", "2"), values(holders, "roleid"));
		assertFalse(values(rows("getRolesMinusRolesresByModule", ADMIN, "ROLES", "moduleid", "M99010101"), "roleid").contains("2"));
		assertEquals(set("G9901", "G990101", "G99010101"), menu(login(CLERK, "2", "2"), "2", "2"));
		String seqno = null;
		// Keeps the seqno of the role 2 row; if several rows matched, the last one wins.
		for (int i = 0; i < holders.size(); i++) {
			seqno = "2".equals(holders.getJSONObject(i).getString("roleid")) ? holders.getJSONObject(i).getString("seqno") : seqno;
		}
		call("saveModuleApplyRole", ADMIN, table("ROLESRES", "STATUSFLAG,SEQNO,ROLEID,DATAID", "d", seqno, "2", "M99010101"));
		assertEquals(set("1"), values(rows("getModuleApplyRole", ADMIN, "ROLESRES", "MODULEID", "M99010101"), "roleid"));
		assertTrue(menu(CLERK, "2", "2").isEmpty());

		assertEquals(set("2"), values(rows("getPostsMinusPostsresByModule", ADMIN, "POSTS", "moduleid,postname", "M99010101", "信息部业务"), "postid"));
		call("saveModuleApplyPost", ADMIN, table("POSTSRES", "STATUSFLAG,POSTID,DATAID", "i", "2", "M99010101"));
		holders = rows("getModuleApplyPost", ADMIN, "POSTSRES", "MODULEID", "M99010101");
		assertEquals(set("1", "2"), values(holders, "postid"));
		assertEquals(set("G9901", "G990101", "G99010101"), menu(CLERK, "2", "2"));
		// Expects exactly two holders, 1 and 2: it takes row 0's seqno if that row is post 2, and
		// row 1's otherwise.
		seqno = "2".equals(holders.getJSONObject(0).getString("postid")) ? holders.getJSONObject(0).getString("seqno") : holders.getJSONObject(1).getString("seqno");
		call("saveModuleApplyPost", ADMIN, table("POSTSRES", "STATUSFLAG,SEQNO,POSTID,DATAID", "d", seqno, "2", "M99010101"));
		assertEquals(set("1"), values(rows("getModuleApplyPost", ADMIN, "POSTSRES", "MODULEID", "M99010101"), "postid"));
		assertTrue(menu(CLERK, "2", "2").isEmpty());
	}

	@Test
	public void channelSceneModuleTreesShowTheModulesUnderTheChosenTopNodeAndWhoHoldsThem() throws Exception {
		// parentid G88 limits the tree to that branch. The first row is G88 itself under 0, every
		// spath starts with 88, and the levelname of each level 5 row is a module id, compared
		// against the scene items under 88 in the database.
		JSONArray all = rows("getChannelSceneModuleTree", ADMIN, "MODULEGROUPTREE", "parentid", "G88");
		assertEquals("G88", all.getJSONObject(0).getString("groupid"));
		assertEquals("0", all.getJSONObject(0).getString("parentid"));
		Set<String> modules = new HashSet<String>();
		for (int i = 0; i < all.size(); i++) {
			assertTrue(all.getJSONObject(i).getString("spath").startsWith("88"));
			if ("5".equals(all.getJSONObject(i).getString("treelevel"))) {
				modules.add(all.getJSONObject(i).getString("levelname"));
			}
		}
		assertEquals(new HashSet<String>(db().queryForList("SELECT i.moduleid FROM modulegroupitems i JOIN modulegroup g"
				+ " ON g.groupid = i.groupid WHERE g.spath LIKE '88%'", String.class)), modules);
		// The role and post variants return the same nodes with modules ticked for their holder.
		// The admin role holds all of them and post 2 none.
		JSONArray admin = rows("getChannelSceneModuleTreeForRole", ADMIN, "MODULEGROUPTREE", "roleid,parentid", "1", "G88");
		JSONArray clerk = rows("getChannelSceneModuleTreeForPost", ADMIN, "MODULEGROUPTREE", "postid,parentid", "2", "G88");
		assertEquals(values(all, "groupid"), values(clerk, "groupid"));
		assertEquals(modules.size(), checked(admin).size());
		assertTrue(checked(clerk).isEmpty());
	}

	/** The module nodes of a tree that are ticked. */
	private static Set<String> checked(JSONArray tree) {
		// Collects the moduleid of level 5 nodes whose ischecked is "1".
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < tree.size(); i++) {
			if ("5".equals(tree.getJSONObject(i).getString("treelevel")) && "1".equals(tree.getJSONObject(i).getString("ischecked"))) {
				ids.add(tree.getJSONObject(i).getString("moduleid"));
			}
		}
		return ids;
	}

	@Test
	public void rolesGetANewChildAndABatchStatusAndTheirComboWordsFromTheDictionary() throws Exception {
		// For parent 1, newRoleSelect gives the highest child code so far, CLERK, and level 2 for
		// a new child. Saving AUDIT with the parent's spath yields ADMIN\AUDIT.
		JSONObject next = Server.rows(call("newRoleSelect", ADMIN, table("condition", "parentid", "1")), "ROLES").getJSONObject(0);
		assertEquals("CLERK", next.getString("maxrolecode"));
		assertEquals(2, next.getIntValue("treelevel"));
		call("saveNewRole", ADMIN, table("ROLES",
				"ROLEID,ROLECODE,ROLENAME,ROLETYPEID,ORGLEVELID,ROLESCODE,ROLESNAME,ROLEDESC,NOTE,STATUS,PARENTID,ENTID,TREELEVEL,SPATH,SELFCODE,SORTNO,STATUSFLAG",
				"", "AUDIT", "审计员", "2", "3", "", "", "", "", "0", "1", "0", "2", next.getString("spath"), "ADMIN", "3", "i"));
		assertEquals("ADMIN\\AUDIT", db().queryForObject("SELECT spath FROM roles WHERE rolecode = 'AUDIT'", String.class));
		// roleid carries comma-separated ids, here 2 and the new role, and status 1 is set on
		// both. The new role is then deleted and role 2 reset directly, because the After hook
		// only removes rights.
		call("updateBatchRolesStatus", ADMIN, table("ROLES", "roleid,status", "2," + db().queryForObject("SELECT roleid FROM roles WHERE rolecode = 'AUDIT'", String.class), "1"));
		assertEquals(set("1"), new HashSet<String>(db().queryForList("SELECT status FROM roles WHERE rolecode IN ('CLERK', 'AUDIT')", String.class)));
		db().update("DELETE FROM roles WHERE rolecode = 'AUDIT'");
		db().update("UPDATE roles SET status = '0' WHERE roleid = '2'");

		// Each table's KEYWORD selects dictionary entries, answered in a table of the same name. A
		// table without KEYWORD gets no reply table, so rows returns null.
		JSONObject reply = call("getBasicInfo_FromKeyword", ADMIN, table("ROLETYPE", "KEYWORD", "ROLETYPE"), table("ORGLEVEL", "KEYWORD", "ORGLEVEL"));
		assertEquals("管理角色", Server.rows(reply, "ROLETYPE").getJSONObject(0).getString("basicname"));
		assertEquals(3, Server.rows(reply, "ORGLEVEL").size());
		assertNull(Server.rows(call("getBasicInfo_FromKeyword", ADMIN, table("X", "rolecode", "A")), "X"));
	}

	/**
	 * Builds a HashSet from the arguments; null is allowed, as the method assertions need.
	 */
	private static Set<String> set(String... values) {
		Set<String> set = new HashSet<String>();
		for (String v : values) {
			set.add(v);
		}
		return set;
	}
}
