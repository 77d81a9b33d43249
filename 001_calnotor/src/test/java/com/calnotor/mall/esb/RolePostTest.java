/*
 * Drives the runtime.rolepost services through the call, row and column helpers and checks their
 * replies against the seeded roles and posts: role type T1, roles 1, 2, 51 and 52, posts 1, 51 and
 * 52, and departments 2 and 52. The tests share one database. Role 9002 and the P_OPS post are
 * made and removed inside their own tests. Post 52 is stopped and then set back to "0", so the
 * other tests still see it enabled. Each request row starts with STATUSFLAG, where "i" inserts,
 * "m" modifies and "d" deletes.
 */
package com.calnotor.mall.esb;

import static com.calnotor.mall.esb.ModuleTest.table;
import static com.calnotor.mall.esb.OrgRolePost.adminToken;
import static com.calnotor.mall.esb.OrgRolePost.call;
import static com.calnotor.mall.esb.OrgRolePost.column;
import static com.calnotor.mall.esb.OrgRolePost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** runtime.rolepost: the role tree, roles with their exclusive roles, posts with their department scope. */
public class RolePostTest {
	/**
	 * Column order of the posts rows that savePostInfo gets; the tests below give values in this
	 * order and may leave the middle ones empty for deletes.
	 */
	static final String POST = "STATUSFLAG,POSTID,POSTCODE,POSTNAME,ROLEID,ORGID,DEPTID,STATUS,ENTID";

	@Test
	public void getRoleTreeHangsTopRolesUnderTheirTypeAndOtherRolesUnderTheirParent() throws Exception {
		// The batch-post page sends its own parameters as conditions; they do not narrow the tree.
		JSONObject reply = call("runtime.rolepost.getRoleTree", adminToken(), table("ROLETREE", "deptid,autoload", "2,true"));
		assertEquals(0, reply.getIntValue("returncode"));
		// Type nodes carry their type id in roleid and hang under the root "0"; roles then point
		// at either a type or another role.
		JSONObject type = row(reply, "ROLETREE", "roleid", "T1");
		assertEquals("0", type.get("parentid"));
		assertEquals("ROLETYPE", type.get("nodetype"));
		JSONObject admin = row(reply, "ROLETREE", "roleid", "1");
		assertEquals("[ADMIN]系统管理员", admin.get("rolename"));
		assertEquals("T1", admin.get("parentid"));
		assertEquals("ROLE", admin.get("nodetype"));
		assertEquals("ADMIN", admin.get("rolecode"));
		// Traced from the seed: role 2 hangs under role 1 and role 51 under role 2, while role 52
		// has no parent role and so hangs under its type T1.
		assertEquals("1", row(reply, "ROLETREE", "roleid", "2").get("parentid"));
		assertEquals("2", row(reply, "ROLETREE", "roleid", "51").get("parentid"));
		assertEquals("T1", row(reply, "ROLETREE", "roleid", "52").get("parentid"));
		JSONArray ids = column(reply, "ROLETREE", "roleid");
		// A set drops duplicates, so equal sizes mean no roleid shows up twice in the tree.
		assertEquals(ids.size(), new HashSet<Object>(ids).size());
		OrganizationTest.assertTree(reply, "ROLETREE", "roleid", "parentid");
	}

	@Test
	public void getRoleFindsRolesByCodeOrPartOfTheName() throws Exception {
		// Two condition tables in one request get separate answers: ROLEQUERY matches part of a
		// name ("审计" finds only AUDITOR), and ROLES matches the exact code, so CLERK gives role 2.
		JSONObject reply = call("runtime.rolepost.getRole", "", table("ROLEQUERY", "rolename", "审计"), table("ROLES", "rolecode", "CLERK"));
		assertEquals(Arrays.asList("AUDITOR"), column(reply, "ROLEQUERY", "rolecode"));
		assertEquals(Arrays.asList("2"), column(reply, "ROLES", "roleid"));
	}

	@Test
	public void getRoleInfoGivesTheRoleAndItsExclusiveRoles() throws Exception {
		// Built with Server.msg and an upper-case ROLEID, unlike the table helper used elsewhere;
		// role 52 lists CLERK as its exclusive role.
		JSONObject reply = Server.call("runtime.rolepost.getRoleInfo", Server.msg("", "ROLES", "ROLEID", "52"));
		assertEquals("审计员", Server.rows(reply, "ROLES").getJSONObject(0).get("rolename"));
		assertEquals(Arrays.asList("CLERK"), column(reply, "MUTEXRES", "rolecode"));
	}

	@Test
	public void saveRoleInfoInsertsAndUpdatesAndDeleteRoleInfoRemovesAnUnusedRole() throws Exception {
		// The MUTEXRES row links the new role 9002 to role 52 through RESKEYWORD MUTEX, which is
		// why the read below gives AUDITOR as its exclusive role.
		call("runtime.rolepost.saveRoleInfo", "",
				table("ROLES", "STATUSFLAG,ROLEID,ROLECODE,ROLENAME,ROLETYPEID,PARENTID,SPATH,TREELEVEL,ENTID", "i,9002,ADMIN01,值班员,1,1,ADMIN\\ADMIN01,2,0"),
				table("MUTEXRES", "STATUSFLAG,ROLEID,RESKEYWORD,DATAID", "i,9002,MUTEX,52"));
		// This "m" row sends only ROLENAME; the exclusive-role link from the insert still holds
		// afterwards, as the check on AUDITOR shows.
		call("runtime.rolepost.saveRoleInfo", "", table("ROLES", "STATUSFLAG,ROLEID,ROLENAME", "m,9002,值班长"));
		JSONObject read = call("runtime.rolepost.getRoleInfo", "", table("ROLES", "ROLEID", "9002"));
		assertEquals("值班长", Server.rows(read, "ROLES").getJSONObject(0).get("rolename"));
		assertEquals(Arrays.asList("AUDITOR"), column(read, "MUTEXRES", "rolecode"));

		// No post uses role 9002, so the delete goes through, and a later read gives zero rows
		// rather than an error.
		JSONObject deleted = call("runtime.rolepost.deleteRoleInfo", "", table("ROLES", "STATUSFLAG,ROLEID,ENTID", "d,9002,0"));
		assertEquals(0, deleted.getIntValue("returncode"));
		assertEquals(0, Server.rows(call("runtime.rolepost.getRoleInfo", "", table("ROLES", "ROLEID", "9002")), "ROLES").size());
	}

	@Test
	public void deleteRoleInfoIsRefusedWhileAPostUsesTheRole() throws Exception {
		// Role 2 is the role of a seeded post, so the delete is refused with returncode -1.
		JSONObject refused = call("runtime.rolepost.deleteRoleInfo", "", table("ROLES", "STATUSFLAG,ROLEID,ENTID", "d,2,0"));
		assertEquals(-1, refused.getIntValue("returncode"));
		// The refusal names the post that blocks it, with its code in brackets followed by its
		// name, between <br> breaks.
		assertTrue(refused.getString("returnmsg").matches("角色已被岗位<br>\\[.+\\].+<br>使用!"));
		JSONObject read = call("runtime.rolepost.getRoleInfo", "", table("ROLES", "ROLEID", "2"));
		assertEquals(1, Server.rows(read, "ROLES").size());
	}

	@Test
	public void getPostGivesThePostsOfADepartmentWithItsSubDepartmentsOrOfAnOrganisation() throws Exception {
		// An exact list comparison, so the reply order (P_CLERK before P_DEV) is checked as well
		// as the members.
		JSONObject dept = call("runtime.rolepost.getPost", "", table("POSTS", "DEPTID", "2"));
		assertEquals(Arrays.asList("P_CLERK", "P_DEV"), column(dept, "POSTS", "postcode"));
		assertEquals("开发员", row(dept, "POSTS", "postcode", "P_DEV").get("rolename"));
		JSONObject org = call("runtime.rolepost.getPost", "", table("POSTS", "ORGID", "1"));
		// containsAll rather than equality, because posts added by other tests under organisation
		// 1 may also be listed.
		assertTrue(column(org, "POSTS", "postcode").containsAll(Arrays.asList("P_ADMIN", "P_CLERK", "P_DEV", "P_AUDIT", "P_ACC")));
	}

	@Test
	public void getPostInfoGivesThePostAndItsDepartmentScope() throws Exception {
		// Here the condition field is the lower-case postid.
		JSONObject reply = Server.call("runtime.rolepost.getPostInfo", Server.msg("", "POSTS", "postid", "51"));
		assertEquals("P_DEV", Server.rows(reply, "POSTS").getJSONObject(0).get("postcode"));
		assertEquals(Arrays.asList("开发组"), column(reply, "ORGRES", "deptname"));
	}

	@Test
	public void savePostInfoGivesNewPostsAnIdAndRefusesTakenCodes() throws Exception {
		// The POSTID 1 sent is not kept: post 1 already exists, and the check below expects the
		// new post to get another id.
		JSONObject saved = call("runtime.rolepost.savePostInfo", "", table("posts", POST, "i,1,P_OPS,运维组运维岗,51,1,52,0,0"));
		assertEquals(0, saved.getIntValue("returncode"));
		// The new post can only be found through its department 52, because its id is chosen by
		// the server.
		JSONObject ops = row(call("runtime.rolepost.getPost", "", table("POSTS", "DEPTID", "52")), "POSTS", "postcode", "P_OPS");
		String postid = ops.getString("postid");
		assertNotEquals("1", postid);
		// A separate save adds the department scope: an ORGRES row with keyword ORG and department
		// 52, which reads back as 运维组.
		call("runtime.rolepost.savePostInfo", "", table("ORGRES", "STATUSFLAG,POSTID,RESKEYWORD,DATAID", "i," + postid + ",ORG,52"));
		assertEquals(Arrays.asList("运维组"), column(call("runtime.rolepost.getPostInfo", "", table("POSTS", "postid", postid)), "ORGRES", "deptname"));

		JSONObject taken = call("runtime.rolepost.savePostInfo", "", table("posts", POST, "i,2,P_OPS,重复岗,51,1,52,0,0", "i,3,P_DEV,重复岗,51,1,52,0,0"));
		// Both rows use codes that are already taken, and the message lists every clashing code in
		// row order.
		assertEquals("角色编码[P_OPS, P_DEV]已经存在,请修改!", taken.getString("returnmsg"));

		// A delete row needs only the flag, the id, the code and ENTID; the other columns are left
		// empty.
		assertEquals(0, call("runtime.rolepost.savePostInfo", "", table("posts", POST, "d," + postid + ",P_OPS,,,,,,0")).getIntValue("returncode"));
		JSONObject read = call("runtime.rolepost.getPostInfo", "", table("POSTS", "postid", postid));
		assertEquals(0, Server.rows(read, "POSTS").size());
	}

	@Test
	public void savePostInfoRefusesToDeleteAPostThatUsersHold() throws Exception {
		// Post 1 is held by the admin user, so deleting it is refused.
		JSONObject refused = call("runtime.rolepost.savePostInfo", "", table("posts", POST, "d,1,P_ADMIN,,,,,,0"));
		assertEquals(-1, refused.getIntValue("returncode"));
		// After the refusal text and a <br> break, the message lists each holding user as
		// "[code]name" on its own line.
		assertEquals("岗位[[P_ADMIN]系统管理员岗]已经被以下员工使用!不能删除!<br>\n [admin]系统管理员", refused.getString("returnmsg"));
		assertEquals(1, Server.rows(call("runtime.rolepost.getPostInfo", "", table("POSTS", "postid", "1")), "POSTS").size());
	}

	@Test
	public void updatePostStatusStopsAndEnablesTheChangedRows() throws Exception {
		String fields = "STATUSFLAG,POSTID,STATUS";
		// Only rows flagged "m" are written: post 52 becomes "S", while post 51, sent with an
		// empty flag and status S, stays "0".
		call("runtime.rolepost.updatePostStatus", "", table("posts", fields, "m,52,S", ",51,S"));
		JSONObject read = call("runtime.rolepost.getPost", "", table("POSTS", "ORGID", "1"));
		assertEquals("S", row(read, "POSTS", "postid", "52").get("status"));
		assertEquals("0", row(read, "POSTS", "postid", "51").get("status"));
		// Sets post 52 back to "0" so tests that run later see the seeded state.
		call("runtime.rolepost.updatePostStatus", "", table("posts", fields, "m,52,0"));
		assertEquals("0", row(call("runtime.rolepost.getPost", "", table("POSTS", "ORGID", "1")), "POSTS", "postid", "52").get("status"));
	}
}
