/*
 * Checks how DataSave turns the edited ROLES rows of a parsed request into insert, update and
 * delete lists, and how SaveDetail gives new keys to the rows to insert. Each test calls request()
 * for a fresh ClientData, so keys set in one test never reach the other.
 */
package com.calnotor.congou.base.datacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.core.jsonStructure.StructMsg;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

/** How the edited rows of a request become inserts, updates and deletes. */
public class DataSaveTest {
	/**
	 * Five rows flagged i, m, d, empty and i; the deleted and untouched rows carry three values
	 * for four fields.
	 */
	private static final String REQUEST = "{dataset:[{datatable:\"ROLES\",fields:[\"roleid\",\"rolename\",\"STATUSFLAG\",\"Original_roleid\"],"
			+ "rows:[{data:[\"\",\"new one\",\"i\",\"\"]},{data:[\"7\",\"renamed\",\"m\",\"6\"]},{data:[\"8\",\"gone\",\"d\"]},"
			+ "{data:[\"9\",\"untouched\",\"\"]},{data:[\"\",\"new two\",\"i\",\"\"]}]}]}";

	private ClientData request() throws Exception {
		// The request has unquoted names such as dataset, so the parser must allow them or
		// readValue fails.
		StructMsg msg = new ObjectMapper().configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true).readValue(REQUEST, StructMsg.class);
		return new ClientData(msg);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> dbMap, String list) {
		return (List<Map<String, Object>>) ((Map<String, Object>) dbMap.get("ROLES")).get(list);
	}

	@Test
	public void rowsAreSortedByTheirStatusWithTheirOriginalKeys() throws Exception {
		Map<String, Object> dbMap = new DataSave().structMsgToDBMap(request().getClientMsg(), "ROLES");
		assertEquals(2, list(dbMap, "insertList").size());
		// The empty roleid of a new row comes back as null.
		assertNull(list(dbMap, "insertList").get(0).get("roleid"));
		// The update row holds its old key 6 under original_roleid, while the delete row below
		// holds 8 under Original_roleid.
		assertEquals("6", list(dbMap, "updateList").get(0).get("original_roleid"));
		assertEquals("7", list(dbMap, "updateList").get(0).get("roleid"));
		assertEquals("8", list(dbMap, "deleteList").get(0).get("Original_roleid"));
		// A table the request lacks yields an empty map.
		assertEquals(0, new DataSave().structMsgToDBMap(request().getClientMsg(), "POSTS").size());
	}

	@Test
	public void newKeysGoToTheInsertedRowsInTurn() throws Exception {
		ClientData uidata = request();
		DataSave save = new DataSave();
		assertEquals(2, save.getSaveDetailRowCount(uidata, "ROLES"));
		Map<String, Object> keys = new HashMap<String, Object>();
		// The two roleid values go to the two inserted rows in order, and the single entid goes to
		// each of them.
		keys.put("roleid", Arrays.asList(new BigDecimal(101), new BigDecimal(102)));
		keys.put("entid", "0");
		save.SaveDetail(uidata, "ROLES", keys);
		List<Map<String, Object>> inserts = list(save.structMsgToDBMap(uidata.getClientMsg(), "ROLES"), "insertList");
		assertEquals(new BigDecimal(101), inserts.get(0).get("roleid"));
		assertEquals(new BigDecimal(102), inserts.get(1).get("roleid"));
		assertEquals("0", inserts.get(1).get("entid"));
		// Keys reach only inserted rows, so the update row gets no entid.
		assertNull(list(save.structMsgToDBMap(uidata.getClientMsg(), "ROLES"), "updateList").get(0).get("entid"));
	}
}
