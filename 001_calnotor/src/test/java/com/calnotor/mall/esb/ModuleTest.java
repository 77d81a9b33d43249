/*
 * Tests the module services: querying and reading modules with their methods, saving and deleting
 * them, the channel and scene tree, saving and deleting scenes with their items, and which scenes
 * an enterprise is given. Requests are built from tables made by table and sent by call, which
 * fails the test on any nonzero returncode; rows reads a reply table. jdbc reaches the database
 * directly to seed rows, check rights and restore changed rows. login caches a user so that
 * enterprise-specific calls act for that enterprise. MultiLanguageTest reuses table, call, rows
 * and jdbc.
 */
package com.calnotor.mall.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.base.database.BaseComponent;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** runtime.module: modules and their methods, channels and scenes, the scenes of an enterprise. */
public class ModuleTest {
	/** A request table: fields and each row's values comma-separated. */
	static JSONObject table(String name, String fields, String... rows) {
		// Builds {datatable, fields, rows:[{data:[...]}]}. The fields are split with the default
		// limit, but each row uses limit -1 so trailing empty values are kept. For example,
		// "990104,," gives three values, the last two empty, matching three fields.
		JSONObject t = new JSONObject();
		t.put("datatable", name);
		t.put("fields", Arrays.asList(fields.split(",")));
		JSONArray list = new JSONArray();
		for (String row : rows) {
			JSONObject r = new JSONObject();
			r.put("data", Arrays.asList(row.split(",", -1)));
			list.add(r);
		}
		t.put("rows", list);
		return t;
	}

	/**
	 * Wraps the tables as the dataset of a message carrying the token, then asserts returncode 0
	 * with returnmsg as the failure text. Any service error therefore fails the calling test at
	 * once; tests that expect an error use Server.call directly.
	 */
	static JSONObject call(String service, String token, JSONObject... tables) throws Exception {
		JSONObject msg = new JSONObject();
		msg.put("token", token);
		msg.put("dataset", Arrays.asList(tables));
		JSONObject reply = Server.call(service, msg.toJSONString());
		assertEquals(reply.getString("returnmsg"), 0, reply.getIntValue("returncode"));
		return reply;
	}

	static JSONArray rows(JSONObject reply, String table) {
		return Server.rows(reply, table);
	}

	/**
	 * Every direct database use goes through here, so each one first requests the root path before
	 * taking the bean named JdbcTemplate.
	 */
	static JdbcTemplate jdbc() throws Exception {
		Server.url("/");
		return SpringBeanFactory.getBean("JdbcTemplate", JdbcTemplate.class);
	}

	/** A logged-in user of the enterprise (as the login caches it); its token. */
	static String login(String entid, String userid) {
		// The token encodes enterprise and user, so entid 5 with user 64 gives "test-5-64".
		// BaseComponent.initUserInfoValue builds the user with entid in two positions, and the
		// result is cached under that token.
		String token = "test-" + entid + "-" + userid;
		Utils.SetUserInfo(token, new BaseComponent().initUserInfoValue(token, userid, "u" + userid, "user", entid, "ent", entid,
				"runtimeSqlSessionFactory", null, null, null, null));
		return token;
	}

	@Test
	public void getModuleQueriesByCodeNameAndType() throws Exception {
		// Empty name and type values leave only code 990104, which is expected to match three
		// modules. The second query combines type 4, code pattern 80 and a name part, and narrows
		// to one module.
		JSONObject reply = call("runtime.module.getModule", "", table("MODULE_LIST", "MODULECODE,MODULENAME,MODULETYPEID", "990104,,"));
		assertEquals(3, rows(reply, "MODULE_LIST").size());
		reply = call("runtime.module.getModule", "", table("MODULE", "MODULETYPEID,MODULECODELIKE,MODULENAME", "4,80,中心"));
		assertEquals("88020003", rows(reply, "MODULE").getJSONObject(0).getString("execmodule"));
		assertEquals(1, rows(reply, "MODULE").size());
	}

	@Test
	public void getModuleInfoGivesTheModuleAndItsMethods() throws Exception {
		// The reply has two tables: the module row and its eight seeded methods.
		JSONObject reply = call("runtime.module.getModuleInfo", "", table("MODULE", "moduleid", "M99010102"));
		assertEquals("99010102", rows(reply, "MODULE").getJSONObject(0).getString("execmodule"));
		assertEquals(8, rows(reply, "MODULEMETHODS").size());
	}

	@Test
	public void savedModuleIsReadBackChangedAndDeletedButSystemModulesStay() throws Exception {
		// STATUSFLAG on each row picks the action, as the steps below show: i inserts, m modifies
		// and d deletes.
		String fields = "STATUSFLAG,MODULEID,MODULECODE,MODULENAME,EXECMODULE,MODULEHEIGHT,ENTID";
		call("runtime.module.saveModuleInfo", "", table("MODULE", fields, "i,T61,77010101,测试,77010101,100,0"),
				table("MODULEMETHODS", "STATUSFLAG,MODULEID,METHODCODE,METHODNAME,PERMISSION", "i,T61,add,新增,1", "i,T61,save,保存,1"));
		JSONArray methods = rows(call("runtime.module.getModuleInfo", "", table("MODULE", "moduleid", "T61")), "MODULEMETHODS");
		assertEquals(2, methods.size());
		// The modify row sends only the flag, id and name. The read-back expects the name changed
		// and the exec module unchanged, so fields that are not sent keep their values.
		call("runtime.module.saveModuleInfo", "", table("MODULE", "STATUSFLAG,MODULEID,MODULENAME", "m,T61,测试2"),
				table("MODULEMETHODS", "STATUSFLAG,METHODID,MODULEID", "d," + methods.getJSONObject(0).getString("methodid") + ",T61"));
		JSONObject reply = call("runtime.module.getModuleInfo", "", table("MODULE", "moduleid", "T61"));
		assertEquals("测试2", rows(reply, "MODULE").getJSONObject(0).getString("modulename"));
		assertEquals("77010101", rows(reply, "MODULE").getJSONObject(0).getString("execmodule"));
		assertEquals(1, rows(reply, "MODULEMETHODS").size());

		// One delete request lists a test module and the seeded system module M99010101. The test
		// module vanishes, but M99010101 keeps its eleven methods and the request still succeeds.
		call("runtime.module.deleteModuleInfo", "", table("MODULE", "STATUSFLAG,MODULEID,MODULECODE,ENTID", "d,T61,77010101,0", "d,M99010101,99010101,0"));
		assertEquals(0, rows(call("runtime.module.getModuleInfo", "", table("MODULE", "moduleid", "T61")), "MODULE").size());
		reply = call("runtime.module.getModuleInfo", "", table("MODULE", "moduleid", "M99010101"));
		assertEquals(11, rows(reply, "MODULEMETHODS").size());
	}

	@Test
	public void deletedModuleIsRevokedAndSceneRightsFollowTheRemainingModules() throws Exception {
		JdbcTemplate db = jdbc();
		// Seeds module T62 with one method and places it in scene G99020101. Role 2 is granted
		// T62, M99010101 and that scene; post 2 is granted T62, its method and the scene.
		db.update("INSERT INTO module (moduleid, modulecode, modulename, entid) VALUES ('T62', '77020101', 'x', '0')");
		db.update("INSERT INTO modulemethods (methodid, moduleid, methodcode, methodname, entid) VALUES ('T62_add', 'T62', 'add', 'x', '0')");
		db.update("INSERT INTO modulegroupitems (seqno, groupid, moduleid, entid) VALUES ('T62I', 'G99020101', 'T62', '0')");
		db.update("INSERT INTO rolesres (seqno, roleid, reskeyword, dataid, entid) VALUES ('T62R1', '2', 'MODULE', 'T62', '0'),"
				+ " ('T62R2', '2', 'MODULE', 'M99010101', '0'), ('T62R3', '2', 'SCENE', 'G99020101', '0')");
		db.update("INSERT INTO postsres (seqno, postid, reskeyword, dataid, entid) VALUES ('T62P1', '2', 'MODULE', 'T62', '0'),"
				+ " ('T62P2', '2', 'METHOD', 'T62_add', '0'), ('T62P3', '2', 'SCENE', 'G99020101', '0')");
		// After T62 is deleted, role 2 is expected to keep M99010101 and gain its scene G99010101,
		// and to lose T62 and G99020101. Scene rights are thus rebuilt from the modules that
		// remain. Post 2, which held only T62 rights, ends with none.
		call("runtime.module.deleteModuleInfo", "", table("MODULE", "STATUSFLAG,MODULEID,MODULECODE,ENTID", "d,T62,77020101,0"));
		assertEquals("[G99010101, M99010101]", db.queryForList("SELECT dataid FROM rolesres WHERE roleid = '2' ORDER BY dataid", String.class).toString());
		assertEquals(0, (int) db.queryForObject("SELECT COUNT(*) FROM postsres WHERE postid = '2'", Integer.class));
		// Restores the seed by removing role 2's rows and the scene item inserted above.
		db.update("DELETE FROM rolesres WHERE roleid = '2'");
		db.update("DELETE FROM modulegroupitems WHERE seqno = 'T62I'");
	}

	@Test
	public void getChannelSceneTreeGivesTreeRowsTopNodesFirst() throws Exception {
		// STATUS 0 asks for the tree. The reply's first table is checked by position rather than
		// by name: its first four field names and its first row, the top node G99.
		JSONObject reply = call("runtime.module.getChannelSceneTree", "", table("MODULE_TREE", "STATUS", "0"));
		JSONObject first = reply.getJSONArray("dataset").getJSONObject(0);
		assertEquals("[groupcode, groupname, selfcode, groupid]", first.getJSONArray("fields").subList(0, 4).toString());
		assertEquals("[\"99\",\"系统管理\",\"0\",\"G99\",1,1,\"99\",\"0\"]", first.getJSONArray("rows").getJSONObject(0).getString("data"));
	}

	@Test
	public void getChannelSceneInfoGivesTheSceneAndItsModules() throws Exception {
		// Scene 88010102 is looked up by code and returned with its groupid and items; the third
		// item is expected to be module 88010006.
		JSONObject reply = call("runtime.module.getChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE", "88010102"));
		assertEquals("G88010102", rows(reply, "MODULEGROUP").getJSONObject(0).getString("groupid"));
		assertEquals("88010006", rows(reply, "MODULEGROUPITEMS").getJSONObject(2).getString("modulecode"));
	}

	@Test
	public void savedSceneIsReadBackSortedAndDeletedWithItsItems() throws Exception {
		// Inserts scene T63 under G990102 with two items. The read-back expects entid 0 although
		// none was sent, and the items in sort order, so the second is module 99010203.
		call("runtime.module.saveChannelSceneInfo", "",
				table("MODULEGROUP", "STATUSFLAG,GROUPID,GROUPCODE,GROUPNAME,GROUPSCODE,PARENTID,TREELEVEL,LASTFLAG,SPATH,SELFCODE,SORTNO",
						"i,T63,99010203,测试,T,G990102,4,1,99\\9901\\990102\\99010203,990102,3"),
				table("MODULEGROUPITEMS", "STATUSFLAG,SORTNO,MODULEID,GROUPID", "i,1,M99010202,T63", "i,2,M99010203,T63"));
		JSONObject reply = call("runtime.module.getChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE", "99010203"));
		assertEquals("0", rows(reply, "MODULEGROUP").getJSONObject(0).getString("entid"));
		assertEquals("99010203", rows(reply, "MODULEGROUPITEMS").getJSONObject(1).getString("modulecode"));

		// the sort order: the tree table sent as MODULEGROUP, changed rows flagged; other fields are kept
		call("runtime.module.saveChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE,GROUPNAME,SELFCODE,GROUPID,TREELEVEL,SORTNO,STATUSFLAG",
				"99010203,测试,990102,T63,4,1,m", "99010201,数据节点,990102,G99010201,4,3,m", "99010202,首页模板,990102,G99010202,4,2,"));
		// T63 now sorts first, and its groupscode T, which the reorder did not send, is kept.
		reply = call("runtime.module.getChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE", "99010203"));
		assertEquals(1, rows(reply, "MODULEGROUP").getJSONObject(0).getIntValue("sortno"));
		assertEquals("T", rows(reply, "MODULEGROUP").getJSONObject(0).getString("groupscode"));
		// Deleting one item by its seqno leaves one of the two.
		String seqno = rows(reply, "MODULEGROUPITEMS").getJSONObject(0).getString("seqno");
		call("runtime.module.saveChannelSceneInfo", "", table("MODULEGROUPITEMS", "STATUSFLAG,SEQNO,GROUPID", "d," + seqno + ",T63"));
		assertEquals(1, rows(call("runtime.module.getChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE", "99010203")), "MODULEGROUPITEMS").size());

		// Deleting the scene also removes its items, which is checked in the table directly.
		// G99010201's sort number, set to 3 by the reorder, is put back to 1.
		call("runtime.module.deleteChannelSceneInfo", "", table("MODULEGROUP", "STATUSFLAG,GROUPID,GROUPCODE,ENTID", "d,T63,99010203,0"));
		assertEquals(0, rows(call("runtime.module.getChannelSceneInfo", "", table("MODULEGROUP", "GROUPCODE", "99010203")), "MODULEGROUP").size());
		assertEquals(0, (int) jdbc().queryForObject("SELECT COUNT(*) FROM modulegroupitems WHERE groupid = 'T63'", Integer.class));
		jdbc().update("UPDATE modulegroup SET sortno = 1 WHERE groupid = 'G99010201'");
	}

	@Test
	public void enterpriseGetsTheScenesItIsGivenAndLosesTheOthersButSystemOnes() throws Exception {
		// Creates an enterprise with an admin account and takes the new entid from the reply. The
		// login token then makes the later scene calls act for that enterprise.
		JSONObject reply = call("runtime.enterprise.saveEnterpriseInfo", "", table("ENTERPRISE", "STATUSFLAG,ENT_CODE,ENT_NAME", "i,T64,场景企业"),
				table("USERACCOUNT", "usercode,passwd", "t64admin,pw"));
		String entid = rows(reply, "ENTERPRISE").getJSONObject(0).getString("entid");
		String token = login(entid, "64");
		// Granting top node 88 is expected to give nine scene groups. SYSMODULEGROUP should
		// include group code 88020102 but not 990101, and scene 88020102 should be readable with
		// three items through the enterprise token.
		call("runtime.module.saveEntAuthModuleGroup", token, table("MODULEGROUP", "groupcode", "88"));
		reply = call("runtime.module.getEntAuthModuleGroup", token, table("MODULEGROUP", "groupcode", "88"));
		assertEquals(9, rows(reply, "MODULEGROUP").size());
		assertTrue(rows(reply, "SYSMODULEGROUP").toString().contains("\"88020102\""));
		assertTrue(!rows(reply, "SYSMODULEGROUP").toString().contains("\"990101\""));
		reply = call("runtime.module.getChannelSceneInfo", token, table("MODULEGROUP", "GROUPCODE", "88020102"));
		assertEquals(3, rows(reply, "MODULEGROUPITEMS").size());

		// Granting 9902 next, then reading with no request table, is expected to give nineteen
		// groups. The enterprise is then deleted and its cached user cleared.
		call("runtime.module.saveEntAuthModuleGroup", token, table("MODULEGROUP", "groupcode", "9902"));
		reply = call("runtime.module.getEntAuthModuleGroup", token);
		assertEquals(19, rows(reply, "MODULEGROUP").size());
		call("runtime.enterprise.deleteEnterpriseInfo", "", table("ENTERPRISE", "STATUSFLAG,ENTID", "d," + entid));
		Utils.ClearUserInfo(token);
	}

	@Test
	public void getChannelModuleGroupGivesTheTopNodes() throws Exception {
		// STATUS 0 gives only the top nodes G99 and G88, in that order, each with id, name and
		// code.
		JSONObject reply = call("runtime.module.getChannelModuleGroup", "", table("MODULEGROUP", "STATUS", "0"));
		assertEquals("[{\"groupid\":\"G99\",\"groupname\":\"系统管理\",\"groupcode\":\"99\"},{\"groupid\":\"G88\",\"groupname\":\"公共组件\",\"groupcode\":\"88\"}]",
				rows(reply, "MODULEGROUP").toString());
	}
}
