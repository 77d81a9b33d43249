package com.calnotor.congou.core.mail;

import java.util.List;

/**
 * Sends an HTML mail over SMTP in one call.
 */
public class SendMail {
	/**
	 * Sends the HTML mail from fromMail (shown as fromName) to the receivers in to and cc (comma
	 * lists) through the SMTP server (with a login when user is set); attachments are file paths
	 * (null: none). Throws when the mail could not be sent.
	 */
	public static void sendMail(String server, String port, String fromMail, String fromName, String to, String cc, String subject, String htmlContent,
			String user, String pwd, List<String> attachments) throws Exception {
		// The mail is always sent as HTML. A null or empty port or user falls back to the default
		// port and no login.
		MailSenderInfo mailInfo = new MailSenderInfo();
		mailInfo.setMailServerHost(server);
		mailInfo.setMailServerPort(port);
		mailInfo.setUserName(user);
		mailInfo.setPassword(pwd);
		mailInfo.setFromAddress(fromMail);
		mailInfo.setFromName(fromName);
		mailInfo.setToAddress(to);
		mailInfo.setCcAddress(cc);
		mailInfo.setSubject(subject);
		mailInfo.setContent(htmlContent);
		// Failures come back as exceptions here, unlike sendHtmlMail, which logs them and returns
		// false.
		SimpleMailSender.send(mailInfo, true, attachments);
	}
}
