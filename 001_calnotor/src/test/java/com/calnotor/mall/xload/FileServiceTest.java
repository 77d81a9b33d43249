/*
 * Exercises the bill attachment endpoints of a running server from upload through listing,
 * download, removal and the attachment log. Every upload is filed under the bill in BILL, and
 * /file/data lists that bill's attachments. A file key returned by upload addresses the file in
 * later download, pdf, image and delete calls. The log helper reads billattachmentlog directly
 * through the Spring JdbcTemplate bean to check who acted on each key.
 */
package com.calnotor.mall.xload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** Bill attachments through GenericServiceFileManager (/file/*) and BillAttachmentSrv. */
public class FileServiceTest {
	/**
	 * The nanoTime suffix gives each run its own bill, so the attachment counts see only this
	 * run's uploads.
	 */
	private static final String BILL = "billno=B-" + System.nanoTime() + "&billmoduleid=M1";

	private static JSONArray attachments() throws Exception {
		return JSON.parseObject(new String(Server.get("/file/data?" + BILL), "UTF-8")).getJSONArray("data");
	}

	private static String upload(String name, String content) throws Exception {
		// Splitting on '=' and '&' yields billno, B-<n>, billmoduleid, M1, which are passed as two
		// name/value form fields.
		String[] bill = BILL.split("[=&]");
		JSONObject reply = JSON.parseObject(Server.upload("/file/upload", name, content, bill[0], bill[1], bill[2], bill[3],
				"token", "t", "usercode", "admin", "username", "Admin"));
		assertEquals("0", reply.getString("returncode"));
		// Each upload here sends one file, so the key is read from the first entry of the reply's
		// data.
		return reply.getJSONArray("data").getJSONObject(0).getString("fileKey");
	}

	/** Who downloaded, cancelled, detached the file: one log row each. */
	private static List<Map<String, Object>> log(String key) {
		return SpringBeanFactory.getBean("JdbcTemplate", JdbcTemplate.class)
				.queryForList("SELECT downer, canceler, lastmodby FROM billattachmentlog WHERE filekey = ? ORDER BY logid", key);
	}

	@Test
	public void attachmentsOfABillAreUploadedListedDownloadedAndRemoved() throws Exception {
		String first = upload("a.txt", "first file");
		String second = upload("b.pdf", "%PDF second");
		assertEquals(2, attachments().size());
		assertEquals("first file", new String(Server.get("/file/download?data=" + first + "&usercode=u2&username=User2"), "UTF-8"));
		assertEquals("%PDF second", new String(Server.get("/file/pdf?data=" + second), "UTF-8"));
		assertEquals("%PDF second", new String(Server.get("/file/image?token=t&fileKey=" + second), "UTF-8"));

		Server.post("/file/delete?fileKey=" + first + "&" + BILL + "&usercode=admin&username=Admin&notdelfile=N", "", "text/plain");
		Server.post("/file/delete?fileKey=" + second + "&" + BILL + "&usercode=admin&username=Admin&notdelfile=Y", "", "text/plain");
		assertEquals(0, attachments().size());
		assertTrue(new String(Server.get("/file/download?data=" + first + "&usercode=u2&username=User2"), "UTF-8").endsWith(first + ".bin"));
		assertEquals("%PDF second", new String(Server.get("/file/image?token=t&fileKey=" + second), "UTF-8"));
		// Log rows are ordered by logid, so for the first key the download row comes before the
		// cancel row.
		assertEquals("u2", log(first).get(0).get("downer"));
		assertEquals("admin", log(first).get(1).get("canceler"));
		assertEquals("admin", log(second).get(0).get("lastmodby"));
		// a text file comes back byte for byte, whatever its encoding
		String text = upload("c.txt", "附件说明 notes");
		assertEquals("附件说明 notes", new String(Server.get("/file/download?data=" + text + "&usercode=u2&username=User2"), "UTF-8"));
	}

	@Test
	public void emptyAndUnknownFileKeysAnswerWithTheirError() throws Exception {
		assertEquals("fileKey is empty", JSON.parseObject(Server.post("/file/delete?fileKey=&" + BILL, "", "text/plain")).getString("errMsg"));
		// An unknown key makes /file/pdf answer with a JSON body whose code is 50000 instead of
		// file bytes.
		assertEquals("50000", JSON.parseObject(new String(Server.get("/file/pdf?data=nokey"), "UTF-8")).getString("code"));
	}
}
