/*
 * Drives the runtime.enterprise and runtime.chart services through ModuleTest's call, then reads
 * results with its rows helper and with direct SQL through jdbc(). Tests that create data use
 * their own codes (T65, T66, T67) and delete what they made at the end. The read-only tests rely
 * on seeded data: enterprise SYS with id 0 and user admin, main page MP1, and a node on
 * runtimeSqlSessionFactory.
 */
package com.calnotor.mall.esb;

import static com.calnotor.mall.esb.ModuleTest.call;
import static com.calnotor.mall.esb.ModuleTest.jdbc;
import static com.calnotor.mall.esb.ModuleTest.rows;
import static com.calnotor.mall.esb.ModuleTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.mall.Server;

import org.junit.Test;

/** runtime.enterprise (enterprises, DB nodes and the routing table, main pages) and runtime.chart. */
public class EnterpriseTest {
	@Test
	public void getEnterpriseGivesTheSystemEnterprise() throws Exception {
		JSONObject reply = call("runtime.enterprise.getEnterprise", "", table("ENTERPRISE", "ent_code", "SYS"));
		assertEquals("0", rows(reply, "ENTERPRISE").getJSONObject(0).getString("entid"));
	}

	@Test
	public void getEnterpriseInfoGivesItsAdministrator() throws Exception {
		// Enterprise info adds a USERACCOUNT table beside ENTERPRISE.
		JSONObject reply = call("runtime.enterprise.getEnterpriseInfo", "", table("ENTERPRISE", "entid", "0"));
		assertEquals("admin", rows(reply, "USERACCOUNT").getJSONObject(0).getString("usercode"));
	}

	@Test
	public void newEnterpriseGetsAnAdministratorAndTheAdminMenusAndIsDeletedWithAllItsRows() throws Exception {
		// Inserts (flag i) enterprise T65 together with a USERACCOUNT row; the generated entid is
		// taken from the reply.
		JSONObject reply = call("runtime.enterprise.saveEnterpriseInfo", "", table("ENTERPRISE", "STATUSFLAG,ENT_CODE,ENT_NAME,ENTDOMAIN", "i,T65,测试企业,t65"),
				table("USERACCOUNT", "usercode,passwd", "t65admin,secret"));
		String entid = rows(reply, "ENTERPRISE").getJSONObject(0).getString("entid");
		reply = call("runtime.enterprise.getEnterpriseInfo", "", table("ENTERPRISE", "entid", entid));
		assertEquals("t65admin", rows(reply, "USERACCOUNT").getJSONObject(0).getString("usercode"));
		// Counts one table's rows (its name goes into %s) for the new entid, which is pasted in as
		// a literal.
		String sql = "SELECT COUNT(*) FROM %s WHERE entid = '" + entid + "'";
		// The new enterprise gets 19 module groups, 12 modules and 22 role resources of its own.
		assertEquals(19, (int) jdbc().queryForObject(String.format(sql, "modulegroup"), Integer.class));
		assertEquals(12, (int) jdbc().queryForObject(String.format(sql, "module"), Integer.class));
		assertEquals(22, (int) jdbc().queryForObject(String.format(sql, "rolesres"), Integer.class));
		// A second insert with the same ENTDOMAIN t65 is refused with the duplicate-enterprise
		// message; Server.msg sends it with an empty token.
		assertEquals("企业资料重复", Server.call("runtime.enterprise.saveEnterpriseInfo",
				Server.msg("", "ENTERPRISE", "STATUSFLAG", "i", "ENTDOMAIN", "t65")).getString("returnmsg"));
		// An m row that carries ENTID and TEL updates the phone number, which is read back below.
		call("runtime.enterprise.saveEnterpriseInfo", "", table("ENTERPRISE", "STATUSFLAG,ENTID,TEL", "m," + entid + ",021-1"));
		assertEquals("021-1", rows(call("runtime.enterprise.getEnterprise", "", table("ENTERPRISE", "entid", entid)), "ENTERPRISE").getJSONObject(0).getString("tel"));

		// One request deletes both the new enterprise and 0. The nine tables then hold no rows for
		// the new one, yet enterprise 0 is still returned.
		call("runtime.enterprise.deleteEnterpriseInfo", "", table("ENTERPRISE", "STATUSFLAG,ENTID", "d," + entid, "d,0"));
		for (String t : "enterprise,roles,posts,useraccount,userpost,modulegroup,modulegroupitems,module,rolesres".split(",")) {
			assertEquals(t, 0, (int) jdbc().queryForObject(String.format(sql, t), Integer.class));
		}
		assertEquals(1, rows(call("runtime.enterprise.getEnterprise", "", table("ENTERPRISE", "entid", "0")), "ENTERPRISE").size());
	}

	@Test
	public void getDBNodeGivesTheNodeOnThisMachine() throws Exception {
		// With no table in the request, getDBNode lists the nodes.
		JSONObject reply = call("runtime.enterprise.getDBNode", "");
		assertEquals("runtimeSqlSessionFactory", rows(reply, "DBNODE").getJSONObject(0).getString("connname"));
	}

	@Test
	public void savedNodeIsReadBackRoutedAndDeleted() throws Exception {
		// Saves node T66 with one org resource (org 1) and one module resource (data id G9902) in
		// the same request.
		call("runtime.enterprise.saveDBNodeInfo", "", table("DBNODE", "STATUSFLAG,DBNODEID,DBNODECODE,DBNODENAME,CONNNAME,ENTID", "i,T66,HQ,总部库,runtimeSqlSessionFactory,0"),
				table("ORGRES", "STATUSFLAG,DBNODEID,RESKEYWORD,DATAID", "i,T66,ORG,1"), table("MODULERES", "STATUSFLAG,DBNODEID,RESKEYWORD,DATAID", "i,T66,SYS,G9902"));
		JSONObject reply = call("runtime.enterprise.getDBNodeInfo", "", table("DBNODE", "dbnodeid", "T66"));
		// Read back, the org row shows orgcode HQ and the module row shows group code 9902.
		assertEquals("HQ", rows(reply, "ORGRES").getJSONObject(0).getString("orgcode"));
		assertEquals("9902", rows(reply, "MODULERES").getJSONObject(0).getString("groupcode"));

		// Rebuilds the router map kept in the cache under dataBaseRouterMapID.
		call("runtime.enterprise.refreshDBNodeRouter", "");
		// MapSortField orders the keys, so the string comparison does not depend on map order. The
		// expected map has a default "*"/"*" entry and an orgauth entry for org 1.
		assertEquals("{\"*\":{\"*\":{\"sqlsessionfactoryid\":\"runtimeSqlSessionFactory\"}},\"1\":{\"orgauth\":{\"sqlsessionfactoryid\":\"runtimeSqlSessionFactory\"}}}",
				JSON.toJSONString(Utils.GetMemcached("dataBaseRouterMapID"), com.alibaba.fastjson.serializer.SerializerFeature.MapSortField));

		// Renames the node only; it is then found again by its code HQ.
		call("runtime.enterprise.saveDBNodeInfo", "", table("DBNODE", "STATUSFLAG,DBNODEID,DBNODENAME", "m,T66,总部数据库"));
		assertEquals("总部数据库", rows(call("runtime.enterprise.getDBNode", "", table("DBNODE", "dbnodecode", "HQ")), "DBNODE").getJSONObject(0).getString("dbnodename"));
		call("runtime.enterprise.deleteDBNodeInfo", "", table("DBNODE", "STATUSFLAG,DBNODEID,ENTID", "d,T66,0"));
		assertEquals(0, rows(call("runtime.enterprise.getDBNodeInfo", "", table("DBNODE", "dbnodeid", "T66")), "DBNODE").size());
		// The count covers the whole dbnoderes table, not just T66.
		assertEquals(0, (int) jdbc().queryForObject("SELECT COUNT(*) FROM dbnoderes", Integer.class));
		// Refreshes the router once more after the delete; its result is not checked.
		call("runtime.enterprise.refreshDBNodeRouter", "");
	}

	@Test
	public void getMainPageGivesTheTemplates() throws Exception {
		JSONObject reply = call("runtime.enterprise.getMainPage", "", table("MAINPAGE", "mainpagecode", "MP"));
		assertEquals("MP1", rows(reply, "MAINPAGE").getJSONObject(0).getString("mainpageid"));
	}

	@Test
	public void getMainPageInfoGivesFavouritesPluginsAndRoles() throws Exception {
		// MP1's plugin list has module 88020002 as its third entry, and its first role is ADMIN.
		JSONObject reply = call("runtime.enterprise.getMainPageInfo", "", table("MAINPAGE", "mainpageid", "MP1"));
		assertEquals(4, rows(reply, "FAVORITERES").size());
		assertEquals("88020002", rows(reply, "PLUGINRES").getJSONObject(2).getString("modulecode"));
		assertEquals("ADMIN", rows(reply, "ROLERES").getJSONObject(0).getString("rolecode"));
	}

	@Test
	public void savedMainPageIsReadBackChangedAndDeleted() throws Exception {
		// Saves page T67 with one favourite, one plugin at point (0, 1) and one role, each row
		// tied to T67 by its MAINPAGEID.
		call("runtime.enterprise.saveMainPageInfo", "", table("MAINPAGE", "STATUSFLAG,MAINPAGEID,MAINPAGECODE,MAINPAGENAME,ENTID", "i,T67,MP67,业务首页,0"),
				table("FAVORITERES", "STATUSFLAG,MAINPAGEID,RESKEYWORD,DATAID,MODULENAME", "i,T67,FAVORITE,M99010403,x"),
				table("PLUGINRES", "STATUSFLAG,MAINPAGEID,RESKEYWORD,DATAID,XPOINT,YPOINT", "i,T67,PLUGIN,M88020003,0,1"),
				table("ROLERES", "STATUSFLAG,MAINPAGEID,RESKEYWORD,DATAID", "i,T67,ROLE,2"));
		JSONObject reply = call("runtime.enterprise.getMainPageInfo", "", table("MAINPAGE", "mainpageid", "T67"));
		assertEquals("1", rows(reply, "PLUGINRES").getJSONObject(0).getString("ypoint"));
		// Role data id 2 reads back as role code CLERK.
		assertEquals("CLERK", rows(reply, "ROLERES").getJSONObject(0).getString("rolecode"));
		// The favourite's seqno is generated, so it is read from the reply to address that row in
		// the delete below.
		String seqno = rows(reply, "FAVORITERES").getJSONObject(0).getString("seqno");
		// One request renames the page (m) and deletes the favourite (d) by its seqno.
		call("runtime.enterprise.saveMainPageInfo", "", table("MAINPAGE", "STATUSFLAG,MAINPAGEID,MAINPAGENAME", "m,T67,业务首页2"),
				table("FAVORITERES", "STATUSFLAG,SEQNO,MAINPAGEID", "d," + seqno + ",T67"));
		reply = call("runtime.enterprise.getMainPageInfo", "", table("MAINPAGE", "mainpageid", "T67"));
		assertEquals("业务首页2", rows(reply, "MAINPAGE").getJSONObject(0).getString("mainpagename"));
		assertEquals(0, rows(reply, "FAVORITERES").size());
		call("runtime.enterprise.deleteMainPageInfo", "", table("MAINPAGE", "STATUSFLAG,MAINPAGEID,ENTID", "d,T67,0"));
		assertEquals(0, rows(call("runtime.enterprise.getMainPage", "", table("MAINPAGE", "mainpageid", "T67")), "MAINPAGE").size());
		// No mainpageres rows for T67 remain after the page is deleted.
		assertEquals(0, (int) jdbc().queryForObject("SELECT COUNT(*) FROM mainpageres WHERE mainpageid = 'T67'", Integer.class));
	}

	@Test
	public void chartDemoGivesTheChartTablesAndTheDataRows() throws Exception {
		JSONObject reply = call("runtime.chart.chartDemo", "");
		assertEquals("Line", rows(reply, "CHARTMODEL").getJSONObject(0).getString("model"));
		assertEquals("1000", rows(reply, "YAXIS").getJSONObject(0).getString("min"));
		// The XML writes the label's non-ASCII character as a numeric character reference, while
		// CHARTDATA carries the same label as plain text.
		assertTrue(rows(reply, "CHARTMODEL").getJSONObject(0).getString("xml").startsWith("<chart><set label=\"1&#26376;\" value=\"1120\""));
		// Twelve data rows; the first, 1月 with value 1120, matches the first set in the XML.
		assertEquals(12, rows(reply, "CHARTDATA").size());
		assertEquals("1月", rows(reply, "CHARTDATA").getJSONObject(0).getString("key"));
		assertEquals(1120, rows(reply, "CHARTDATA").getJSONObject(0).getIntValue("val"));
	}
}
