package com.calnotor.bpm.engine;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.dal.service.DataBaseOperService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the workflow engine's task service: open tasks of the bpmtask table.
 */
public class BpmTask {
	private final DataBaseOperService db;

	BpmTask(DataBaseOperService db) {
		this.db = db;
	}

	/** The open tasks of the calling user (processdefname, processdefkey, billid, taskid, name, description, createtime). */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getUserTask(ClientData uidata) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userid", uidata.getUserInfo() == null ? null : uidata.getUserInfo().getUserID());
		return db.select("bpm", "select_UserTask", map);
	}

	/** The tasks of a bill (TASKID...). */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getBillTask(String billId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("billid", billId);
		return db.select("bpm", "select_BillTask", map);
	}
}
