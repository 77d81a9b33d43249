/*
 * Stored by Utils.SetUserInfo under "userinfo." plus the token and read back by GetUserInfo. In
 * memory mode the cache holds this same object, so later changes to it show on later reads. With
 * memcached a serialized copy is stored instead, so a change only counts once SetUserInfo is
 * called again.
 */
package com.calnotor.congou.login.security;

import java.io.Serializable;
import java.util.Map;

/**
 * The logged-in user's state, cached by token: shopid is the organisation, custom1 the post,
 * custom2 the department id, custom3 the department code, custom4 the organisation code.
 */
public class UserInfo implements Serializable {
	/**
	 * A fixed value so that cached copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The token the cache key is built from.
	 */
	private String token;
	private String userID;
	private String userAccount;
	private String userName;
	private String entID;
	private String entName;
	private String shopid;
	private String custom1;
	private String custom2;
	private String custom3;
	private String custom4;
	/**
	 * Null until setCustomMap is called; it must hold serializable maps for memcached to store the
	 * user.
	 */
	private Map<String, String> customMap;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEntID() {
		return entID;
	}

	public void setEntID(String entID) {
		this.entID = entID;
	}

	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCustom1() {
		return custom1;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	public String getCustom4() {
		return custom4;
	}

	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}

	public Map<String, String> getCustomMap() {
		return customMap;
	}

	public void setCustomMap(Map<String, String> customMap) {
		this.customMap = customMap;
	}
}
