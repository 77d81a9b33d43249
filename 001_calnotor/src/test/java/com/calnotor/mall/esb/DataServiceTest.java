/*
 * Calls DataServiceRestImpl's methods through /esb/clientdata and checks the replies, both in the
 * returned tables and directly in the database through jdbc(). A request names a page (moduleid)
 * and a table key, and the service refuses a table that is not defined for that page, so the same
 * key fails under another page. Keys written by these tests carry the RUN prefix, which changes
 * with each run, so inserted keys differ from those of earlier runs. Export and print return a
 * download URL in othermsg, which read fetches.
 */
package com.calnotor.mall.esb;

import static com.calnotor.mall.esb.ModuleTest.call;
import static com.calnotor.mall.esb.ModuleTest.jdbc;
import static com.calnotor.mall.esb.ModuleTest.rows;
import static com.calnotor.mall.esb.ModuleTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

/**
 * The generic data service of the pages' standard commands (query, saveall, export, print on the tables of
 * congoutabledef) and the system data sets (sysdataset), as pages 9903117 / 9903118, the business pages' wizard and
 * the report page call it.
 */
public class DataServiceTest {
	/**
	 * The class part of the data service names; a method name is appended to it, as in SERVICE +
	 * "saveData".
	 */
	static final String SERVICE = "com.calnotor.congou.component.congousys.DataServiceRestImpl.";
	/**
	 * Columns of the CONGOULANGDICT rows in the save tests: the fifth value is the status flag (i,
	 * m, d or empty), and for m and d rows the last value repeats the dictid.
	 */
	static final String DICT = "DICTID,DICTNAME,MODULEID,STRINGLENGTH,STATUSFLAG,Original_DICTID";
	/**
	 * The run's millisecond clock in base 36. For example, 1295 ms gives "zz", so RUN would be
	 * "Gzz".
	 */
	static final String RUN = "G" + Long.toString(System.currentTimeMillis(), 36);

	/**
	 * Asks getDataSource for the page's Detail1 table under the key keyName, narrowed by the
	 * filter text; an empty filter returns the whole table.
	 */
	static JSONObject query(String keyName, String module, String filter) throws Exception {
		return Server.call(SERVICE + "getDataSource", "{dataset:[" + table(keyName, "moduleid,tablename,filter", module + ",Detail1," + filter) + "]}");
	}

	/**
	 * Runs a one-value SELECT with args bound to its placeholders and returns the result as an
	 * int.
	 */
	static int count(String sql, Object... args) throws Exception {
		return jdbc().queryForObject(sql, Integer.class, args);
	}

	@Test
	public void queryGivesTheDefinedTableOfThePageFilteredByItsText() throws Exception {
		JSONObject reply = query("CONGOULANGDICT", "9903118", "");
		assertEquals(0, reply.getIntValue("returncode"));
		// Only these four columns come back, in lower case; STATUSFLAG and Original_DICTID are not
		// part of the query reply.
		assertEquals("[\"dictid\",\"dictname\",\"moduleid\",\"stringlength\"]", reply.getJSONArray("dataset").getJSONObject(0).getString("fields"));
		assertTrue(rows(reply, "CONGOULANGDICT").size() >= 5);
		// The filter matches the dictionary text, and 频道 finds exactly one seeded row, dictid 5.
		JSONArray found = rows(query("CONGOULANGDICT", "9903118", "频道"), "CONGOULANGDICT");
		assertEquals(1, found.size());
		assertEquals("5", found.getJSONObject(0).getString("dictid"));
		// A quote-laden filter is matched as plain text, so it finds no row instead of matching
		// every row.
		assertEquals(0, rows(query("CONGOULANGDICT", "9903118", "' OR '1' = '1"), "CONGOULANGDICT").size());
		assertEquals("中文", rows(query("CONGOULANGUAGETYPE", "9903117", ""), "CONGOULANGUAGETYPE").getJSONObject(0).getString("languagename"));
	}

	@Test
	public void onlyDefinedTablesOfThePageAreQueriedOrSaved() throws Exception {
		JSONObject other = query("USERACCOUNT", "9903118", "");
		assertEquals(-1, other.getIntValue("returncode"));
		assertEquals("[USERACCOUNT]不是模块[9903118]的数据表", other.getString("returnmsg"));
		// The dictionary table of page 9903118 is refused under page 9903117, because tables are
		// checked per page.
		assertEquals(-1, query("CONGOULANGDICT", "9903117", "").getIntValue("returncode"));
		// saveData refuses USERACCOUNT as not savable, and the d row leaves user 1 in place.
		JSONObject save = Server.call(SERVICE + "saveData", "{dataset:[" + table("USERACCOUNT", "USERID,STATUSFLAG", "1,d") + "]}");
		assertEquals("[USERACCOUNT]不是可保存的数据表", save.getString("returnmsg"));
		assertEquals(1, count("SELECT COUNT(*) FROM useraccount WHERE userid = '1'"));
	}

	@Test
	public void savedRowsAreInsertedWithNewKeysChangedAndDeletedAndTheTableIsReplied() throws Exception {
		// Seeds RUN1 and RUN2 in module RUN so that the save below has rows to modify and delete.
		jdbc().update("INSERT INTO congoulangdict (dictid, dictname, moduleid) VALUES (?, '旧', ?), (?, '删', ?)", RUN + "1", RUN, RUN + "2", RUN);
		// Four rows are sent. Row one has an empty dictid and flag i, with length 60. Row two is
		// RUN1 with flag m, renamed 改. Row three is RUN2 with flag d. Row four is RUN3 with no
		// flag at all.
		JSONObject reply = call(SERVICE + "saveData", "", table("CONGOULANGDICT", DICT,
				"," + RUN + "新," + RUN + ",60,i,", RUN + "1,改," + RUN + ",,m," + RUN + "1", RUN + "2,删," + RUN + ",,d," + RUN + "2", RUN + "3,不存," + RUN + ",,,"));
		// The inserted row is found by its unique name, because its key is generated.
		String newId = jdbc().queryForObject("SELECT dictid FROM congoulangdict WHERE dictname = ?", String.class, RUN + "新");
		assertTrue(newId.matches("\\d+"));
		assertEquals(Integer.valueOf(60), jdbc().queryForObject("SELECT stringlength FROM congoulangdict WHERE dictid = ?", Integer.class, newId));
		assertEquals(1, count("SELECT COUNT(*) FROM congoulangdict WHERE dictid = ? AND dictname = '改'", RUN + "1"));
		// RUN2 is deleted, and RUN3, which has no status flag, is not inserted.
		assertEquals(0, count("SELECT COUNT(*) FROM congoulangdict WHERE dictid IN (?, ?)", RUN + "2", RUN + "3"));
		// The reply returns the saved table with the generated key filled in.
		assertTrue(rows(reply, "CONGOULANGDICT").toString().contains("\"dictid\":\"" + newId + "\""));
	}

	@Test
	public void aRepeatedDictionaryTextIsRefusedWithItsMessageAndNothingIsSaved() throws Exception {
		// This goes through runtime.cdfg.BasicComponent. Row a is new text in module RUN, and row
		// b repeats the text 保存 that module 99010101 already has.
		JSONObject reply = Server.call("runtime.cdfg.BasicComponent.saveData", "{dataset:[" + table("CONGOULANGDICT", DICT,
				RUN + "a,甲," + RUN + ",,i,", RUN + "b,保存,99010101,,i,") + "]}");
		assertEquals(-1, reply.getIntValue("returncode"));
		assertEquals("模块[99010101]已有文本[保存]，不能重复", reply.getString("returnmsg"));
		// Row a is also absent, so the whole batch is refused, not just the duplicate row.
		assertEquals(0, count("SELECT COUNT(*) FROM congoulangdict WHERE dictid = ?", RUN + "a"));
	}

	@Test
	public void exportAndPrintWriteTheTableToAFileTheServerHandsOut() throws Exception {
		JSONObject export = Server.call(SERVICE + "exportReport", "{dataset:[" + table("CONGOULANGUAGETYPE", "moduleid,tablename", "9903117,Detail1") + "]}");
		// Fetches the file before the URL's shape is checked; the name is the table in lower case
		// plus a number.
		String csv = read(export.getString("othermsg"));
		assertTrue(export.getString("othermsg").matches("http://localhost:\\d+/esb/download/export\\?filename=congoulanguagetype_\\d+\\.csv"));
		// The CSV starts with a UTF-8 byte order mark, uses CRLF line ends and lower-case headers,
		// and an empty description leaves a trailing comma.
		assertTrue(csv.startsWith("\uFEFFlanguageid,languagename,description\r\nzh,中文,\r\nen,English,\r\n"));
		JSONObject print = Server.call(SERVICE + "printDataResouce", "{dataset:[" + table("CONGOULANGDICT", "moduleid,tablename", "9903118,Detail1") + "]}");
		// Print produces an HTML table whose rows begin with a running row number.
		assertTrue(read(print.getString("othermsg")).contains("<tr><td>1</td><td>功能编码</td><td>99010101</td><td>80</td></tr>"));
	}

	@Test
	public void systemDataSetsRunTheirSqlWithTheParameters() throws Exception {
		// The table key is the data set id. Here param1 is empty, param2 is module 88020005,
		// param3 is sheet and param4 is noshopid, which gives three chart rows.
		JSONObject charts = call(SERVICE + "execSysDataSet", "", table("990001", "param1,param2,param3,param4", ",88020005,sheet,noshopid"));
		assertEquals("[\"chartid\",\"chartname\"]", charts.getJSONArray("dataset").getJSONObject(0).getString("fields"));
		assertEquals("条形图", rows(charts, "990001").getJSONObject(0).getString("chartname"));
		assertEquals(3, rows(charts, "990001").size());
		// With param2 set to 99010101 and param4 empty, the same set returns no rows.
		assertEquals(0, rows(call(SERVICE + "execSysDataSet", "", table("990001", "param1,param2,param3,param4", ",99010101,sheet,")), "990001").size());
		// Set 999981 takes no parameters, so the table has no fields.
		JSONObject wizard = call(SERVICE + "execSysDataSet", "", table("999981", ""));
		// The reply's field list keeps the defined mixed case.
		assertEquals("[\"WizardID\",\"WizardName\",\"WizardKeyName\",\"ModuleList\",\"NotModuleList\",\"UseForAll\",\"Width\",\"Height\"]",
				wizard.getJSONArray("dataset").getJSONObject(0).getString("fields"));
		assertEquals("DESCRIPTION", rows(wizard, "999981").getJSONObject(0).getString("wizardkeyname"));
		// An id with no definition returns its own message.
		assertEquals("系统数据集[4711]没有定义", Server.call(SERVICE + "execSysDataSet", "{dataset:[" + table("4711", "") + "]}").getString("returnmsg"));
	}

	static String read(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		// The \A delimiter makes the whole body one token, so an empty body gives "", and closing
		// the Scanner also closes the stream.
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
