package com.calnotor.mc;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.portal.esb.component.BasicComponent;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the message centre (an outside product), bean "com.calnotor.mc.Service": notices per
 * user with their read state, kept in table mcnotice (statements "mc.*"). Requests carry the table
 * MCINDATA, replies MCOUTDATA.
 */
public class Service extends BasicComponent {

	/** The user's notices (MCINDATA userId, pageIndex, pageSize), newest first. */
	public ClientData getUserNotice(ClientData uidata) throws Throwable {
		return query(uidata, "select_UserNotice");
	}

	/** MCOUTDATA.count: the user's unread notices (MCINDATA userId). */
	public ClientData getUnreadUserNoticeCount(ClientData uidata) throws Throwable {
		return query(uidata, "select_UnreadCount");
	}

	/** Marks a notice read or unread (MCINDATA noticeId, hasRead). */
	public ClientData updateNoticeReadState(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			Map<String, Object> in = indata(uidata);
			if (db.update("mc", "update_ReadState", in, false) == 0) {
				return returnError("notice " + in.get("noticeid") + " not found");
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}

	private Map<String, Object> indata(ClientData uidata) {
		List<Map<String, Object>> rows = uidata.getRowDataListMap("MCINDATA");
		return rows.isEmpty() ? null : rows.get(0);
	}

	private ClientData query(ClientData uidata, String sqlid) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			Map<String, Object> in = indata(uidata);
			if (in == null) {
				return returnError("MCINDATA is empty");
			}
			int size = in.get("pagesize") == null ? 99 : Integer.parseInt(in.get("pagesize").toString());
			int index = in.get("pageindex") == null ? 0 : Integer.parseInt(in.get("pageindex").toString());
			in.put("offset", index * size);
			in.put("limit", size);
			uidata.getRtnClass().addDataTable("MCOUTDATA", db.select("mc", sqlid, in));
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}
}
