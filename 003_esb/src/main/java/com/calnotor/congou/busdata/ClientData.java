package com.calnotor.congou.busdata;

import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.jsonStructure.StructMsg;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.login.security.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One service call: the request message, the reply being built, the caller's UserInfo (from the
 * request's token) and the call's database transaction.
 */
public class ClientData {
	private StructMsg clientMsg;
	/**
	 * Every ClientData has a reply from the start, so components and error paths can write into
	 * getRtnClass() without checking for null.
	 */
	private ReturnData rtnClass = new ReturnData();
	private UserInfo userInfo;
	private TransactionManager dbTrans;
	private DataBaseOperService dbOperDefault;

	/**
	 * Starts with an empty message, so getClientMsg() is never null here. checkClientDataError
	 * builds its error replies this way.
	 */
	public ClientData() {
		this(new StructMsg());
	}

	public ClientData(StructMsg msg) {
		this.clientMsg = msg;
	}

	public ClientData(StructMsg msg, IDataOper oper) {
		this(msg);
		setBaseOper(oper);
	}

	public StructMsg getClientMsg() {
		return clientMsg;
	}

	public ReturnData getRtnClass() {
		return rtnClass;
	}

	/** The component serving this call; its error replies are written into this ClientData. */
	public void setBaseOper(IDataOper oper) {
		oper.setClientData(this);
	}

	public String getCurrToken() {
		return clientMsg.getToken();
	}

	/** The logged-in user of the request's token; null before login or after logout. */
	public UserInfo getUserInfo() {
		// Only a non-null result is kept. A null lookup is tried again on the next call, and an
		// empty or absent token never triggers a lookup.
		if (userInfo == null && getCurrToken() != null && !getCurrToken().isEmpty()) {
			userInfo = Utils.GetUserInfo(getCurrToken());
		}
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** The caller's enterprise; "0" (the system enterprise) when nobody is logged in. */
	public String getEntID() {
		UserInfo info = getUserInfo();
		return info == null || info.getEntID() == null ? "0" : info.getEntID();
	}

	public TransactionManager getDbTrans() {
		// Created on first use, so every caller of this ClientData shares one transaction.
		if (dbTrans == null) {
			dbTrans = new TransactionManager();
		}
		return dbTrans;
	}

	public DataBaseOperService getDbOperDefault() {
		return dbOperDefault;
	}

	public void setDbOperDefault(DataBaseOperService dbOperDefault) {
		this.dbOperDefault = dbOperDefault;
	}

	/** The request table of that name (case-insensitive), or null. */
	public StructDataSet getDataTableData(String table) {
		return clientMsg.getDataSet(table);
	}

	public String getDataValue(String table, String field) {
		return getDataValue(table, field, 0);
	}

	/** A value of a request row as text; null when the table, row or field is absent. */
	public String getDataValue(String table, String field, int row) {
		StructDataSet ds = getDataTableData(table);
		// Rows count from 0. A row past the end gives null instead of an exception.
		if (ds == null || row >= ds.getRowcount()) {
			return null;
		}
		int col = ds.indexOfField(field);
		// A row with fewer values than the table has fields gives null for the missing ones.
		if (col < 0 || col >= ds.getRows().get(row).getData().size()) {
			return null;
		}
		Object value = ds.getRows().get(row).getData().get(col);
		return value == null ? null : value.toString();
	}

	/** The rows of a request table as field maps (case-insensitive keys); empty when absent. */
	public List<Map<String, Object>> getRowDataListMap(String table) {
		StructDataSet ds = getDataTableData(table);
		// A new empty list when the table is absent, so callers can loop over it without a null
		// check.
		return ds == null ? new ArrayList<Map<String, Object>>() : ComponentUtils.convertStructRowItemsToList(ds.getFields(), ds.getRows());
	}
}
