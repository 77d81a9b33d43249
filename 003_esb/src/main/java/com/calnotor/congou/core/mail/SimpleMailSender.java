/*
 * Sends mail over SMTP through JavaMail, driven by a MailSenderInfo. Both public wrappers call
 * send, which does the real work and turn its exceptions into a logged false. send builds a
 * session from the info's properties, sets sender, receivers, subject and date, then the content:
 * either one text or HTML body, or a multipart with the body first and each named file after it.
 * Transport.send delivers the message at the end.
 */
package com.calnotor.congou.core.mail;

import java.io.File;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends mails over SMTP (JavaMail).
 */
public class SimpleMailSender {
	/**
	 * Shared by both wrappers; it records why a mail failed, because their callers only get false.
	 */
	private static final Log log = LogFactory.getLog(SimpleMailSender.class);

	/** Sends the mail as plain text; false (the error logged) when it could not be sent. */
	public boolean sendTextMail(MailSenderInfo mailInfo) {
		try {
			send(mailInfo, false, null);
			return true;
		} catch (Exception ex) {
			log.error("text mail to " + mailInfo.getToAddress() + " not sent", ex);
			return false;
		}
	}

	/** Sends the mail with HTML content; false (the error logged) when it could not be sent. */
	public static boolean sendHtmlMail(MailSenderInfo mailInfo) {
		try {
			send(mailInfo, true, null);
			return true;
		} catch (Exception ex) {
			log.error("HTML mail to " + mailInfo.getToAddress() + " not sent", ex);
			return false;
		}
	}

	/** Sends the mail (text or HTML, with the files attached if any are named); throws when it fails. */
	static void send(final MailSenderInfo mailInfo, boolean html, List<String> attachments) throws Exception {
		// The login is only offered when a user name is set, which matches the mail.smtp.auth flag
		// getProperties derives from the same test.
		Authenticator authenticator = null;
		if (mailInfo.getUserName() != null && !mailInfo.getUserName().isEmpty()) {
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
				}
			};
		}
		// A new session is made for each mail, so the host, port and login of that MailSenderInfo
		// apply.
		Session session = Session.getInstance(mailInfo.getProperties(), authenticator);
		MimeMessage message = new MimeMessage(session);
		if (mailInfo.getFromName() != null && !mailInfo.getFromName().isEmpty()) {
			// Passing UTF-8 lets a display name with non-ASCII characters be encoded in the
			// header.
			message.setFrom(new InternetAddress(mailInfo.getFromAddress(), mailInfo.getFromName(), "UTF-8"));
		} else {
			message.setFrom(new InternetAddress(mailInfo.getFromAddress()));
		}
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailInfo.getToAddress()));
		// The trim makes a cc of only blanks count as none.
		if (mailInfo.getCcAddress() != null && !mailInfo.getCcAddress().trim().isEmpty()) {
			message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(mailInfo.getCcAddress()));
		}
		message.setSubject(mailInfo.getSubject(), "UTF-8");
		message.setSentDate(new java.util.Date());
		// Null content is sent as an empty body rather than failing.
		String content = mailInfo.getContent() == null ? "" : mailInfo.getContent();
		if (attachments == null || attachments.isEmpty()) {
			if (html) {
				message.setContent(content, "text/html;charset=UTF-8");
			} else {
				message.setText(content, "UTF-8");
			}
		} else {
			Multipart multipart = new MimeMultipart();
			MimeBodyPart body = new MimeBodyPart();
			if (html) {
				body.setContent(content, "text/html;charset=UTF-8");
			} else {
				body.setText(content, "UTF-8");
			}
			multipart.addBodyPart(body);
			for (String path : attachments) {
				File file = new File(path);
				// Every file is checked before sending, so one missing path fails the whole mail
				// and nothing is delivered.
				if (!file.isFile()) {
					throw new MessagingException("attachment not found: " + path);
				}
				MimeBodyPart part = new MimeBodyPart();
				part.setDataHandler(new DataHandler(new FileDataSource(file)));
				// Encodes a non-ASCII file name so that mail clients show it correctly.
				part.setFileName(MimeUtility.encodeText(file.getName(), "UTF-8", null));
				multipart.addBodyPart(part);
			}
			message.setContent(multipart);
		}
		Transport.send(message);
	}
}
