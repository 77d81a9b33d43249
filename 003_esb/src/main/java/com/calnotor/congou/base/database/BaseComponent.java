package com.calnotor.congou.base.database;

import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.busdata.IDataOper;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.login.security.UserInfo;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the ESB components. A component is one shared instance; the ClientData of the call a
 * thread serves is kept per thread, so returnError answers that call.
 */
public class BaseComponent implements IDataOper {
	/**
	 * One generator is shared by all instances and threads.
	 */
	private static final SecureRandom random = new SecureRandom();
	/**
	 * One component instance serves calls at the same time, so each thread keeps its own
	 * ClientData. The value stays until the same thread calls setClientData again.
	 */
	private final ThreadLocal<ClientData> clientData = new ThreadLocal<ClientData>();
	private final Log log = LogFactory.getLog(getClass());
	private final DataQuery query = new DataQuery();
	private final DataSave save = new DataSave();

	public void setClientData(ClientData uidata) {
		clientData.set(uidata);
	}

	/** The call's ClientData (a new one when none was handed over) with the error as its reply. */
	public ClientData returnError(String msg) {
		// When this thread was given no ClientData, the error goes into a new ClientData that the
		// caller has to return itself.
		ClientData uidata = clientData.get();
		if (uidata == null) {
			uidata = new ClientData();
		}
		uidata.getRtnClass().getRtnMsg().setReturncode(-1);
		uidata.getRtnClass().getRtnMsg().setReturnmsg(msg);
		return uidata;
	}

	public Log getLoger() {
		return log;
	}

	public DataQuery getQuery() {
		return query;
	}

	public DataSave getSave() {
		return save;
	}

	public ClientData checkClientDataError(ClientData uidata) {
		return ComponentUtils.checkClientDataError(uidata);
	}

	/** A new random login token (32 hex digits). */
	public String generateToken(String userid) {
		// 16 random bytes give 32 hex digits.
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking to 0..255 makes each byte exactly two hex digits, so -1 gives ff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * The logged-in user's state: shopid = organisation, custom1 = post, custom2 = department id,
	 * custom3 = department code, custom4 = organisation code; the custom map names the session
	 * factory of the user's database (portalid). It is cached under the token, so later calls that
	 * carry the token find their user.
	 */
	public UserInfo initUserInfoValue(String token, String userid, String useraccount, String username, String entid, String entname, String orgid,
			String sqlSessionFactoryId, String postid, String deptid, String deptcode, String orgcode) {
		UserInfo info = new UserInfo();
		info.setToken(token);
		info.setUserID(userid);
		info.setUserAccount(useraccount);
		info.setUserName(username);
		info.setEntID(entid);
		info.setEntName(entname);
		info.setShopid(orgid);
		info.setCustom1(postid);
		info.setCustom2(deptid);
		info.setCustom3(deptcode);
		info.setCustom4(orgcode);
		Map<String, String> custom = new HashMap<String, String>();
		custom.put("portalid", sqlSessionFactoryId);
		info.setCustomMap(custom);
		Utils.SetUserInfo(token, info);
		return info;
	}
}
