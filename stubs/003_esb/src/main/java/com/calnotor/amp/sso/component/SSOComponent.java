package com.calnotor.amp.sso.component;

import com.calnotor.ocp.common.util.SpringBeanFactory;

import org.springframework.core.env.Environment;

/**
 * Stand-in for the sign-in (SSO) server's client (an outside product). It is off unless the
 * setting sso.enable is true (a system property or a server property); no sign-in server is
 * reachable, so every call refuses by throwing.
 */
public class SSOComponent {
	private static final SSOComponent instance = new SSOComponent();

	public static boolean isSsoEnable() {
		String enable = System.getProperty("sso.enable");
		try {
			enable = ((Environment) SpringBeanFactory.getBean("environment")).getProperty("sso.enable", enable);
		} catch (Exception ex) {
			// no Spring context: the system property stands
		}
		return Boolean.parseBoolean(enable);
	}

	public static SSOComponent getInstance() {
		return instance;
	}

	private Exception refuse() {
		return new Exception("no sign-in server is available");
	}

	/** The sign-in token of the user. */
	public String doSignIn(Long entId, String userCode, String userPass) throws Exception {
		throw refuse();
	}

	public void doChangePassword(Long entId, String tokenId, String userCode, String oldPass, String newPass) throws Exception {
		throw refuse();
	}

	public void doInsertAccount(String tokenId, Long entId, String userCode, String userName, String idNo, String tel, String mobileNo, String typeNo,
			String eMail, String sourceNo, String userPass) throws Exception {
		throw refuse();
	}

	public void doUpdateAccount(String tokenId, Long entId, String userCode, String query) throws Exception {
		throw refuse();
	}

	public void doDeleteAccount(String tokenId, Long entId, String userCode) throws Exception {
		throw refuse();
	}
}
