/*
 * Tests the organisation services: the department tree, filtered queries that keep the ancestors
 * of matches, reading, saving and deleting a department with its scope, listing organisations by
 * condition, and the tree of posts and users under departments. Requests use ModuleTest.table
 * together with OrgRolePost's call, column and row. That call returns the reply without checking
 * returncode, so tests assert it where it matters. adminToken caches the seed administrator for
 * services that need a logged-in user, and assertTree checks that a reply table forms a tree.
 */
package com.calnotor.mall.esb;

import static com.calnotor.mall.esb.ModuleTest.table;
import static com.calnotor.mall.esb.OrgRolePost.adminToken;
import static com.calnotor.mall.esb.OrgRolePost.call;
import static com.calnotor.mall.esb.OrgRolePost.column;
import static com.calnotor.mall.esb.OrgRolePost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;

import java.util.Arrays;

import org.junit.Test;

/** runtime.organization: the department tree, a department with its scope, the organisations, the post and user trees. */
public class OrganizationTest {
	/** Each row hangs under the root "0" or under another row of the reply. */
	static void assertTree(JSONObject reply, String table, String id, String parent) {
		// Collects all ids first so that a parent may come before or after its child. A parent of
		// "0" is the root; any other parent must be an id in the same table. For example, rows 1
		// (parent 0) and 2 (parent 1) pass, but a row with parent 9 fails when 9 is not in the
		// table.
		JSONArray ids = column(reply, table, id);
		for (Object row : Server.rows(reply, table)) {
			String p = ((JSONObject) row).getString(parent);
			assertTrue(table + " parent " + p, "0".equals(p) || ids.contains(p));
		}
	}

	@Test
	public void getOrgDeptTreeGivesTheDepartmentsAsATreeUnderRoot0() throws Exception {
		// Department 51 is expected at tree level 3 under 2, named with its code in brackets,
		// while department 1 hangs directly under the root 0.
		JSONObject reply = call("runtime.organization.getOrgDeptTree", adminToken(), table("ORGDEPTTREE", "status", "0"));
		assertEquals(0, reply.getIntValue("returncode"));
		JSONObject dev = row(reply, "ORGDEPTTREE", "orgdeptid", "51");
		assertEquals("[D010101]开发组", dev.get("orgdeptname"));
		assertEquals("2", dev.get("porgdeptid"));
		assertEquals("DEPT", dev.get("orgdepttype"));
		assertEquals(3, dev.get("treelevel"));
		assertEquals("0", row(reply, "ORGDEPTTREE", "orgdeptid", "1").get("porgdeptid"));
		assertTrue(column(reply, "ORGDEPTTREE", "orgdeptid").containsAll(Arrays.asList("1", "2", "3", "51", "52", "53")));
		assertTree(reply, "ORGDEPTTREE", "orgdeptid", "porgdeptid");
	}

	@Test
	public void aQueryByNameOrCodeKeepsTheAncestorsOfTheMatches() throws Exception {
		// The two tables in one request are answered separately. The name filter 开发 matches 51 and
		// brings in its ancestors 1 and 2, and the code filter D0102 gives 1, 3 and 53. Ancestors
		// come first in each list.
		JSONObject reply = call("runtime.organization.getOrgDeptTree", adminToken(), table("ORGQUERY", "DEPTNAME", "开发"),
				table("ORGDEPTTREE", "DEPTCODE", "D0102"));
		assertEquals(Arrays.asList("1", "2", "51"), column(reply, "ORGQUERY", "orgdeptid"));
		assertEquals(Arrays.asList("1", "3", "53"), column(reply, "ORGDEPTTREE", "orgdeptid"));
		assertTree(reply, "ORGQUERY", "orgdeptid", "porgdeptid");
	}

	@Test
	public void getDeptInfoGivesTheDepartmentAndItsDepartmentScope() throws Exception {
		// Called with an empty token. Department 2's scope lists two department codes.
		JSONObject reply = Server.call("runtime.organization.getDeptInfo", Server.msg("", "DEPARTMENT", "DEPTID", "2"));
		assertEquals("信息部", Server.rows(reply, "DEPARTMENT").getJSONObject(0).get("deptname"));
		assertEquals(Arrays.asList("D010101", "D010102"), column(reply, "ORGRES", "deptcode"));
	}

	@Test
	public void saveDeptInfoInsertsAndUpdatesAndDeleteDeptInfoRemovesTheDepartmentWithItsScope() throws Exception {
		String fields = "STATUSFLAG,DEPTID,DEPTCODE,DEPTNAME,ORGID,DEPTTYPEID,DEPTGROUPID,PARENTID,SPATH,TREELEVEL";
		// Inserts department 9001 with two scope rows, ORG 53 and ORG 3. The seqno of the ORG 3
		// row is then read back, because deleting that row needs it.
		JSONObject saved = call("runtime.organization.saveDeptInfo", "",
				table("DEPARTMENT", fields, "i,9001,D010202,出纳组,1,DEPT,2,3,D01\\D0102\\D010202,3"),
				table("ORGRES", "STATUSFLAG,DEPTID,RESKEYWORD,DATAID", "i,9001,ORG,53", "i,9001,ORG,3"));
		assertEquals(0, saved.getIntValue("returncode"));
		String seqno = row(call("runtime.organization.getDeptInfo", "", table("DEPARTMENT", "DEPTID", "9001")), "ORGRES", "dataid", "3")
				.getString("seqno");
		// A name-only modify row and the delete of that scope row go in one request. Afterwards
		// only the 53 scope row remains, identified by its department name.
		call("runtime.organization.saveDeptInfo", "", table("DEPARTMENT", "STATUSFLAG,DEPTID,DEPTNAME", "m,9001,出纳二组"),
				table("ORGRES", "STATUSFLAG,SEQNO,DEPTID,DATAID", "d," + seqno + ",9001,3"));
		JSONObject read = call("runtime.organization.getDeptInfo", "", table("DEPARTMENT", "DEPTID", "9001"));
		assertEquals("出纳二组", Server.rows(read, "DEPARTMENT").getJSONObject(0).get("deptname"));
		assertEquals(Arrays.asList("会计组"), column(read, "ORGRES", "deptname"));

		// The delete message counts the departments removed, here one. Afterwards the reply has no
		// ORGRES table at all, so Server.rows returns null rather than an empty array.
		JSONObject deleted = call("runtime.organization.deleteDeptInfo", "", table("DEPARTMENT", "STATUSFLAG,DEPTID", "d,9001"));
		assertEquals("成功删除1个部门信息", deleted.getString("returnmsg"));
		read = call("runtime.organization.getDeptInfo", "", table("DEPARTMENT", "DEPTID", "9001"));
		assertEquals(0, Server.rows(read, "DEPARTMENT").size());
		assertEquals(null, Server.rows(read, "ORGRES"));
	}

	@Test
	public void getOrgListsTheOrganisationsMatchingEveryGivenCondition() throws Exception {
		// Four tables carry four conditions. All-empty fields list every organisation, including
		// HQ. Code H with name 总 gives only organisation 1. Type 2 excludes HQ, and code ZZ gives
		// an empty table.
		JSONObject reply = call("runtime.organization.getOrg", adminToken(), table("ALL", "ORGCODE,ORGNAME,ORGTYPEID", ",,"),
				table("BYNAME", "ORGCODE,ORGNAME", "H,总"), table("BYTYPE", "ORGTYPEID", "2"), table("NONE", "ORGCODE", "ZZ"));
		assertEquals(0, reply.getIntValue("returncode"));
		assertTrue(column(reply, "ALL", "orgcode").contains("HQ"));
		assertEquals(Arrays.asList("1"), column(reply, "BYNAME", "orgid"));
		assertTrue(!column(reply, "BYTYPE", "orgcode").contains("HQ"));
		assertEquals(0, Server.rows(reply, "NONE").size());
	}

	@Test
	public void getDeptPostAndUserTreeHangsPostsAndUsersUnderTheirDepartments() throws Exception {
		// Post nodes take ids such as P51 under their department 51, with levelname
		// post+department+post code. Department 53 is expected to have no post node, and user node
		// U1 carries levelname user+admin+1.
		JSONObject reply = call("runtime.organization.getDeptPostAndUserTree", "", table("POSTTREE", "status", "0"),
				table("USERTREE", "status", "0"));
		JSONObject dev = row(reply, "POSTTREE", "nodeid", "P51");
		assertEquals("51", dev.get("parentid"));
		assertEquals("post+51+P_DEV", dev.get("levelname"));
		assertEquals("51", dev.get("nodecode"));
		assertEquals(null, row(reply, "POSTTREE", "nodeid", "P53"));
		assertEquals("user+admin+1", row(reply, "USERTREE", "nodeid", "U1").get("levelname"));
		assertTree(reply, "POSTTREE", "nodeid", "parentid");
		assertTree(reply, "USERTREE", "nodeid", "parentid");
	}
}
