package com.calnotor.congou.core.mail;

import java.util.Properties;

/**
 * One mail to send: the SMTP server (host, port, and user/password when it asks for a login), the
 * sender, the receivers (comma lists), subject and content.
 */
public class MailSenderInfo {
	private String mailServerHost;
	/**
	 * The port is kept as text, e.g. "25", as the mail session properties expect.
	 */
	private String mailServerPort;
	private String userName;
	private String password;
	private String fromAddress;
	private String fromName;
	private String toAddress;
	private String ccAddress;
	private String subject;
	private String content;

	/** The JavaMail session settings of the SMTP server (a login when a user name is set). */
	public Properties getProperties() {
		Properties p = new Properties();
		p.put("mail.transport.protocol", "smtp");
		// The host must be set, because Properties rejects a null value with NullPointerException.
		p.put("mail.smtp.host", mailServerHost);
		// Without a port, JavaMail uses the SMTP default port 25.
		if (mailServerPort != null && !mailServerPort.isEmpty()) {
			p.put("mail.smtp.port", mailServerPort);
		}
		// A login is asked for exactly when SimpleMailSender installs an Authenticator, that is,
		// for a non-empty user name. Both tests must stay the same.
		p.put("mail.smtp.auth", String.valueOf(userName != null && !userName.isEmpty()));
		return p;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	public void setMailServerPort(String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getCcAddress() {
		return ccAddress;
	}

	public void setCcAddress(String ccAddress) {
		this.ccAddress = ccAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
