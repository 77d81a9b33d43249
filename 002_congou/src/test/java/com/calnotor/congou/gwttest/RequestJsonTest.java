/*
 * Builds one request from a map condition, a condition table and an edited table, then compares
 * its JSON with the exact expected body. The single assertion fixes the table order, field names,
 * status flags and escaping.
 */
package com.calnotor.congou.gwttest;

import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ClientData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request body the server accepts (README "ESB request and reply format").
 */
public class RequestJsonTest extends FrameworkGwtBase {

	public void testRequestWithMapConditionAndEditedTable() {
		DataTableClient posts = loadedPosts();
		// These edits produce each status flag: row 0 is modified (m), row 1 is deleted but still
		// sent (d), the untouched row 2 has an empty flag, and the new row is inserted (i). Fields
		// go out upper-case with Original_ copies, and a new row's originals equal its values.
		posts.getRow(0).setValue("postname", "Sales \"East\"");
		posts.deleteRow(posts.getRow(1));
		DataRowClient added = posts.newRow();
		added.setValue("POSTID", "4");
		added.setValue("postname", "Buying");

		ClientData request = new ClientData("tok1", "0", "0", "0");
		Map<String, Object> login = new LinkedHashMap<String, Object>();
		login.put("user", "admin");
		login.put("pwd", "a\\b");
		// The null map value is expected to be sent as empty text, and the backslash in pwd is
		// expected to be escaped.
		login.put("key", null);
		request.addMapToJson("LOGIN", login);
		request.getConditionTable("ORGDEPTTREE").addCondition("status", "1");
		request.setTableClient(posts);

		assertEquals(json("{'token':'tok1','pagesize':0,'dataset':["
				+ "{'datatable':'LOGIN','fields':['user','pwd','key'],'rows':[{'data':['admin','a\\\\b','']}],'rowcount':1},"
				+ "{'datatable':'ORGDEPTTREE','fields':['status'],'rows':[{'data':['1']}],'rowcount':1},"
				+ "{'datatable':'POSTS','fields':['POSTID','POSTNAME','STATUSFLAG','Original_POSTID','Original_POSTNAME'],'rows':["
				+ "{'data':['1','Sales \\'East\\'','m','1','Sales']},"
				+ "{'data':['2','Stock','d','2','Stock']},"
				+ "{'data':['3','Audit','','3','Audit']},"
				+ "{'data':['4','Buying','i','4','Buying']}],'rowcount':4}]}"), request.toJSONString());
	}
}
