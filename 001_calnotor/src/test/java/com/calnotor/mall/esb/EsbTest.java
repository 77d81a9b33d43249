/*
 * Checks the ESB transport through Server with literal request bodies: service names are routed by
 * name, and each reply carries returncode (0 or -1) and returnmsg. It also checks that the /esb
 * download and upload endpoints serve a captcha image and files below the web root.
 */
package com.calnotor.mall.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.portal.esb.util.WebApplication;
import com.calnotor.mall.Server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The ESB hosted in the server: transport, the generic services and the file endpoints. */
public class EsbTest {
	@Test
	public void reqGuidAndCodeGivesANewGuidEachCall() throws Exception {
		JSONObject first = Server.call("runtime.generic.reqGuidAndCode", "{token:\"\",dataset:[]}");
		JSONObject second = Server.call("runtime.generic.reqGuidAndCode", "{token:\"\",dataset:[]}");
		assertEquals(0, first.getIntValue("returncode"));
		// The guid is read from the MANAGETAGRULE table and must differ between two calls.
		assertNotEquals(Server.rows(first, "MANAGETAGRULE").getJSONObject(0).get("guid"),
				Server.rows(second, "MANAGETAGRULE").getJSONObject(0).get("guid"));
	}

	@Test
	public void getDictInfoAnswersEachKeywordAskedWithItsConditions() throws Exception {
		// Two tables in one request: MODULETYPE carries a treelevel condition, and IDTYPE carries
		// none.
		String body = "{dataset:[{datatable:\"MODULETYPE\",fields:[\"treelevel\"],rows:[{data:[\"1\"]}]},"
				+ "{datatable:\"IDTYPE\",fields:[],rows:[]}]}";
		JSONObject reply = Server.call("runtime.generic.getDictInfo", body);
		assertEquals(0, reply.getIntValue("returncode"));
		JSONArray moduleTypes = Server.rows(reply, "MODULETYPE");
		assertEquals("1", moduleTypes.getJSONObject(0).getString("basicid"));
		assertEquals(4, moduleTypes.size());
		assertEquals("身份证", Server.rows(reply, "IDTYPE").getJSONObject(0).getString("basicname"));
	}

	@Test
	public void badServiceNamesAnswerWithTheirError() throws Exception {
		// A name without a dot cannot be split into component and method.
		JSONObject noDot = Server.call("nodot", "{}");
		assertEquals(-1, noDot.getIntValue("returncode"));
		assertTrue(noDot.getString("returnmsg").contains("service name invalid"));
		JSONObject noSuchComponent = Server.call("runtime.nosuch.method", "{}");
		assertEquals(-1, noSuchComponent.getIntValue("returncode"));
		// An unknown component reaches class loading, and the exception's name appears in the
		// message.
		assertTrue(noSuchComponent.getString("returnmsg").contains("ClassNotFoundException"));
	}

	@Test
	public void aJobThatNeedsTheLoginAsksForItAgainWhenTheTokenIsUnknown() throws Exception {
		// Server.msg with no field pairs sends a one-row table with no fields.
		JSONObject reply = Server.call("runtime.rolepost.getRoleTree", Server.msg("no-such-token", "ROLETREE"));
		assertEquals(-1, reply.getIntValue("returncode"));
		assertEquals("用户登录信息丢失，请重新登录！", reply.getString("returnmsg"));
	}

	@Test
	public void captchaImageShowsTheCodeKeptForItsKey() throws Exception {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Server.get("/esb/download/verifyimage?data=4711")));
		assertTrue(image.getWidth() >= 131 && image.getHeight() >= 24);
		// The code is cached under the data key plus ".captcha.code", as four digits.
		assertTrue(((String) Utils.GetMemcached("4711.captcha.code")).matches("\\d{4}"));
	}

	@Test
	public void uploadedFileIsDownloadedAgainAndPathsOutsideTheRootAreRefused() throws Exception {
		// Creates the upload folder under the web root first.
		new File(WebApplication.getRootPath(), "test").mkdirs();
		assertEquals("success", Server.upload("/esb/upload/test?filename=note.txt", "note.txt", "hello esb"));
		assertEquals("hello esb", new String(Server.get("/esb/download/test?filename=note.txt"), "UTF-8"));
		// The URL-encoded ../../ in the file name would climb out of the folder, so the upload
		// answers fail.
		assertEquals("fail", Server.upload("/esb/upload/test?filename=..%2F..%2Fescape.txt", "note.txt", "hello esb"));
	}
}
