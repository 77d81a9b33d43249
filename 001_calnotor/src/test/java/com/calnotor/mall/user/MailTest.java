/*
 * Starts a GreenMail SMTP server on a free local port once for the class and writes the server's
 * sendmail.ini to point at it. The mail login password in the ini is stored XXTEA-encrypted as
 * Base64 under the key given beside it. The recovery test reads the mailed password out of the
 * body and logs in with it. The sendMail test gives host and port in the request row itself and
 * does not use the ini.
 */
package com.calnotor.mall.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calnotor.mall.Server;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xxtea.XXTEA;

/**
 * Mails through a local SMTP server (GreenMail): the password mail of runtime.user.recoverPassword,
 * sent as the server's sendmail.ini says (login password XXTEA-encrypted), and runtime.mail.sendMail.
 */
public class MailTest {
	/**
	 * Shared by both tests and stopped once after the last one.
	 */
	private static GreenMail smtp;
	/**
	 * The port both the ini and the sendMail request point at.
	 */
	private static int port;

	@BeforeClass
	public static void startSmtp() throws Exception {
		// Port 0 asks the system for any free port; the socket is closed right away so GreenMail
		// can bind that same port.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// This account has to match the user and decrypted password written into the ini, or the
		// server's login to SMTP fails.
		smtp.setUser("portal@localhost", "mailer", "Secr3t");
		smtp.start();
		File ini = new File(Server.configDir(), "sendmail.ini");
		FileWriter out = new FileWriter(ini);
		// The server fills {usercode} and {passwd} into the subject and body; the test below finds
		// the new password by the words before {passwd}.
		out.write("[pwdmail]\nserver = 127.0.0.1\nport = " + port + "\nuser = mailer\nkey = k3y\npwd = " + XXTEA.encryptToBase64String("Secr3t", "k3y")
				+ "\nfrommail = portal@localhost\nfromname = Portal\nsubject = Password of {usercode}\n"
				+ "content = <p>User {usercode}, your new password: {passwd}</p>\n");
		out.close();
		// The ini is removed when the JVM exits, not after the class.
		ini.deleteOnExit();
	}

	@AfterClass
	public static void stopSmtp() {
		smtp.stop();
	}

	@Test
	public void recoverPasswordMailsANewPasswordThatLogsIn() throws Exception {
		String mail = "rec" + Users.RUN + "@localhost";
		String code = Users.create(Users.adminToken(), "rec", "Pw-1", "email", mail);
		// A recovery mail address that differs from the user's stored email is refused with a
		// message.
		JSONObject wrong = Users.call("runtime.user.recoverPassword", "", Users.table("PASSWORD", "usercode", code, "pwdmail", "x@localhost"));
		assertEquals("密保邮箱不正确，请重新输入!", wrong.getString("returnmsg"));
		JSONObject reply = Users.call("runtime.user.recoverPassword", "", Users.table("PASSWORD", "usercode", code, "pwdmail", mail));
		// Passing returnmsg as the assertion message shows the server's reason if the mail fails.
		assertEquals(reply.getString("returnmsg"), 0, reply.getIntValue("returncode"));
		MimeMessage[] got = smtp.getReceivedMessagesForDomain(mail);
		assertEquals(1, got.length);
		assertEquals("Password of " + code, got[0].getSubject());
		// The mailed password is expected to be digits only; a non-numeric one would make find()
		// fail.
		Matcher m = Pattern.compile("new password: (\\d+)").matcher(GreenMailUtil.getBody(got[0]));
		assertTrue(m.find());
		assertEquals(0, Users.login(code, m.group(1)).getIntValue("returncode"));
	}

	@Test
	public void sendMailSendsTheMailtoRowsAndAnswersWhetherOneWentOut() throws Exception {
		// Host and port come from the MAILTO row; GreenMail accepts mail for any address, so the
		// cc copy can be fetched by its domain.
		JSONObject reply = Users.call("runtime.mail.sendMail", "", Users.table("MAILTO", "host", "127.0.0.1", "port", "" + port, "from", "portal@localhost",
				"fromname", "Portal", "to", "to@mail.test", "cc", "cc@mail.test", "subject", "Hello", "content", "<b>Hi</b>"));
		// returnmsg is "true" when at least one mail went out.
		assertEquals("true", reply.getString("returnmsg"));
		assertEquals("Hello", smtp.getReceivedMessagesForDomain("cc@mail.test")[0].getSubject());
		// Nothing listens on port 1, so the send fails and returncode is -1.
		reply = Users.call("runtime.mail.sendMail", "", Users.table("MAILTO", "host", "127.0.0.1", "port", "1", "from", "portal@localhost",
				"to", "to@mail.test", "subject", "Hello", "content", "x"));
		assertEquals(-1, reply.getIntValue("returncode"));
	}
}
