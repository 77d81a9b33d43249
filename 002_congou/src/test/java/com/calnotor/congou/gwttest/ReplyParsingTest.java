/*
 * Checks how the client reads a server reply in JSON, both through ReturnClientData lookups and
 * through JsonConvert into a DataSetClient of DataTableClients. There is one test each for a
 * success reply, a failure reply and an empty reply. Lookups by table and field name are expected
 * to ignore case, and values are expected to come back as text.
 */
package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.JsonConvert;

import java.util.List;
import java.util.Map;

/**
 * Reading the server's reply (README "ESB request and reply format").
 */
public class ReplyParsingTest extends FrameworkGwtBase {

	public void testSuccessReply() {
		// TOKEN has both tablename and datatable set, while POSTS has an empty tablename, so
		// finding POSTS below shows that a table is found by its datatable name.
		String reply = json("{'returncode':0,'returnmsg':'','othermsg':'note','token':'','dataset':["
				+ "{'tablename':'TOKEN','datatable':'TOKEN','fields':['token','USERID'],'rows':[{'data':['3f2a',1]}],'rowcount':1},"
				+ "{'tablename':'','datatable':'POSTS','fields':['postid','postname','remark'],"
				+ "'rows':[{'data':[10,'Sales',null]},{'data':[11.5,'Stock','x']}],'rowcount':2}]}");

		ReturnClientData data = new ReturnClientData(reply);
		assertEquals("0", data.getReturncode());
		assertEquals("note", data.getOthermsg());
		assertEquals("3f2a", data.getDataValue("TOKEN", "token"));
		// Lower-case names still find TOKEN and USERID, and the JSON number 1 comes back as the
		// text "1".
		assertEquals("1", data.getDataValue("token", "userid"));
		List<Map<String, Object>> rows = data.getRowDataToMapList("POSTS");
		assertEquals(2, rows.size());
		// The number 11.5 comes back as "11.5", and a JSON null stays null rather than becoming
		// empty text.
		assertEquals("11.5", rows.get(1).get("postid"));
		assertNull(rows.get(0).get("remark"));
		assertNotNull(data.getDataTable("posts"));

		// Parsing the same reply as a data set keeps both tables. The first POSTS row is current
		// after loading, and a freshly loaded table is not dirty.
		DataSetClient dataSet = JsonConvert.Json2DataSet(reply);
		assertEquals(2, dataSet.getTableCount());
		DataTableClient posts = dataSet.getTableByKeyName("POSTS");
		assertEquals(2, posts.getRowCount());
		assertEquals("10", posts.getCurrentRow().getValue("postid"));
		assertEquals("Stock", posts.getRow(1).getValue(1));
		assertFalse(posts.isDirty());
	}

	public void testFailureReply() {
		// A returncode sent as the string '-1' or as the number 500 reads back as text either way,
		// and a missing returnmsg gives null.
		ReturnClientData failed = new ReturnClientData(json("{'returncode':'-1','returnmsg':'no rights','dataset':[]}"));
		assertEquals("-1", failed.getReturncode());
		assertEquals("no rights", failed.getReturnmsg());

		ReturnClientData bare = new ReturnClientData(json("{'returncode':500}"));
		assertEquals("500", bare.getReturncode());
		assertNull(bare.getReturnmsg());

		try {
			// Input that is not JSON, such as an HTML gateway page, is expected to make the
			// constructor throw a RuntimeException.
			new ReturnClientData("<html>Bad Gateway</html>");
			fail("a reply that is not JSON must throw");
		} catch (RuntimeException expected) {
		}
	}

	public void testEmptyDataSet() {
		// With an empty dataset every lookup reports absence: no tables, a null table, a null
		// value, and an empty row list rather than null.
		String none = json("{'returncode':0,'returnmsg':'','dataset':[]}");
		assertEquals(0, JsonConvert.Json2DataSet(none).getTableCount());
		assertNull(JsonConvert.Json2DataTable("POSTS", none));
		assertNull(new ReturnClientData(none).getDataValue("POSTS", "postid"));
		assertTrue(new ReturnClientData(none).getRowDataToMapList("POSTS").isEmpty());

		String noRows = json("{'returncode':0,'dataset':[{'tablename':'POSTS','datatable':'POSTS',"
				+ "'fields':['postid','postname'],'rows':[],'rowcount':0}]}");
		// Loading a reply into a data set that already holds POSTS is expected to reuse that same
		// table object and replace its loaded rows, leaving no current row.
		DataTableClient posts = loadedPosts();
		DataSetClient dataSet = new DataSetClient();
		dataSet.addTable(posts);
		assertSame(posts, JsonConvert.Json2DataTable(dataSet, "POSTS", noRows));
		assertEquals(0, posts.getRowCount());
		assertNull(posts.getCurrentRow());
		assertNull(new ReturnClientData(noRows).getDataValue("POSTS", "postid"));
	}
}
