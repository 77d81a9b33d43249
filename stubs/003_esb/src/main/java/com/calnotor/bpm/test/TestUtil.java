package com.calnotor.bpm.test;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.login.security.UserInfo;

/**
 * Stand-in for the workflow engine's test helper: a ClientData of a given user and enterprise.
 */
public class TestUtil {
	public static ClientData createClientData(String userid, String entid) {
		UserInfo info = new UserInfo();
		info.setUserID(userid);
		info.setEntID(entid);
		ClientData uidata = new ClientData();
		uidata.setUserInfo(info);
		return uidata;
	}
}
