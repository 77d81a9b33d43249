/*
 * Tests the home-page services other than the menu against the running server: a user's pending
 * tasks, the process diagram of a task or bill, user notices with their read state and unread
 * count, and the ID-type dictionary list. Each test builds a request with Server.msg and sends it
 * through Server.call, or fetches raw bytes with Server.get, then reads reply tables with
 * Server.rows. Logins are faked by tokenOf, which caches a user under a token derived from the
 * user id. Any call that needs a user must therefore follow tokenOf for that id.
 */
package com.calnotor.mall.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.login.security.UserInfo;
import com.calnotor.mall.Server;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/** What the portal's home page asks besides the menu: to-dos, process images, notices, ID types. */
public class HomePageServicesTest {
	/**
	 * Caches a user of enterprise 0 under "token-" plus the id and returns that token. For
	 * example, id 1 gives "token-1".
	 */
	private static String tokenOf(String userid) {
		UserInfo info = new UserInfo();
		info.setUserID(userid);
		info.setEntID("0");
		Utils.SetUserInfo("token-" + userid, info);
		return "token-" + userid;
	}

	@Test
	public void toDosAreTheUsersOwnOpenTasks() throws Exception {
		// User 1 is expected to have two open tasks, the first being T1002, while user 2 has none.
		// The list therefore follows the token's user, not any field of the request.
		JSONArray admin = Server.rows(Server.call("runtime.bpm.getUserToDoTask", Server.msg(tokenOf("1"), "BPMINDATA")), "BPMOUTDATA");
		assertEquals(2, admin.size());
		assertEquals("T1002", admin.getJSONObject(0).getString("taskid"));
		assertEquals("费用报销流程", admin.getJSONObject(0).getString("processdefname"));
		assertEquals(0, Server.rows(Server.call("runtime.bpm.getUserToDoTask", Server.msg(tokenOf("2"), "BPMINDATA")), "BPMOUTDATA").size());
	}

	@Test
	public void processImageOfATaskOrBillElseNotFound() throws Exception {
		// ImageIO.read returns null when the bytes are not a readable image, so assertNotNull
		// checks that a real image came back, once for a task id and once for a bill id.
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Server.get("/esb/download/bpmprocessimage?taskid=T1001"))));
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Server.get("/esb/download/bpmprocessimage?billid=EX-2026-007"))));
		// An unknown id yields a UTF-8 text message that names the id instead of image bytes.
		// Tasks and bills get differently worded messages.
		assertEquals("找不到[T9]任务的流程图!", new String(Server.get("/esb/download/bpmprocessimage?taskid=T9"), "UTF-8"));
		assertEquals("找不到[B9]单据的流程图!", new String(Server.get("/esb/download/bpmprocessimage?billid=B9"), "UTF-8"));
	}

	@Test
	public void noticeMarkedReadIsListedAsReadAndLeavesTheUnreadCount() throws Exception {
		// The order matters: count, list, mark the first notice read, list again, count again. The
		// first notice is expected to stay first after it is read, and the unread count to drop by
		// exactly one.
		String token = tokenOf("1");
		JSONObject unread = Server.call("com.calnotor.mc.Service.getUnreadUserNoticeCount", Server.msg(token, "MCINDATA", "userId", "1"));
		int before = Server.rows(unread, "MCOUTDATA").getJSONObject(0).getIntValue("count");
		JSONArray notices = Server.rows(Server.call("com.calnotor.mc.Service.getUserNotice",
				Server.msg(token, "MCINDATA", "userId", "1", "pageIndex", "0", "pageSize", "99")), "MCOUTDATA");
		JSONObject first = notices.getJSONObject(0);
		assertEquals("false", first.getString("hasread"));
		assertEquals(0, Server.call("com.calnotor.mc.Service.updateNoticeReadState",
				Server.msg(token, "MCINDATA", "noticeId", first.getString("noticeid"), "hasRead", "true")).getIntValue("returncode"));
		// This second list is requested without paging fields and is still expected to start with
		// the same notice.
		notices = Server.rows(Server.call("com.calnotor.mc.Service.getUserNotice", Server.msg(token, "MCINDATA", "userId", "1")), "MCOUTDATA");
		assertEquals("true", notices.getJSONObject(0).getString("hasread"));
		unread = Server.call("com.calnotor.mc.Service.getUnreadUserNoticeCount", Server.msg(token, "MCINDATA", "userId", "1"));
		assertEquals(before - 1, Server.rows(unread, "MCOUTDATA").getJSONObject(0).getIntValue("count"));
	}

	@Test
	public void idTypesComeFromTheMasterDataDictionary() throws Exception {
		// With an empty dataset the reply is read from a table named DICTLIST. With a request
		// table IDTYPE, the reply table carries that same name. Both hold the three ID types.
		JSONArray types = Server.rows(Server.call("mdm.dict.basic.getDictList", "{dataset:[]}"), "DICTLIST");
		assertEquals(3, types.size());
		assertTrue(types.getJSONObject(0).getString("dictname").length() > 0);
		assertEquals(3, Server.rows(Server.call("mdm.dict.basic.getDictList", Server.msg("", "IDTYPE")), "IDTYPE").size());
	}
}
