/*
 * Runs the web tier in an embedded Jetty against a fake ESB built on the JDK HttpServer. The test
 * copies the project's web.xml into a temporary war folder and writes an esb.properties there that
 * points at the fake ESB's port. One POST checks that a call is forwarded with its path, query and
 * UTF-8 body unchanged and that the reply is passed back. Two GETs check the cache headers on the
 * nocache and cache scripts. Both servers are stopped in the finally block.
 */
package com.calnotor.congou.portal.server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/**
 * The web tier as deployed (src/main/webapp/WEB-INF/web.xml) in an embedded Jetty, with a fake ESB.
 * CallEsbServlet reads esb.properties once (a static) from the war root, so the test lays out its own
 * war folder whose esb.properties points at the fake ESB before the first call.
 */
public class PortalWebTierTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void forwardsEsbCallsAndSetsCacheHeaders() throws Exception {
		// This array holds the path, query and body of the request the fake ESB receives. The
		// handler fills it on the server's thread, and the test reads it only after the reply has
		// arrived.
		final String[] seen = new String[3];
		// Port 0 picks a free port, which is read back when esb.properties is written.
		HttpServer esb = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		esb.createContext("/", exchange -> {
			seen[0] = exchange.getRequestURI().getPath();
			seen[1] = exchange.getRequestURI().getQuery();
			seen[2] = read(exchange.getRequestBody());
			// The non-ASCII text here and in the request body checks that both directions keep
			// UTF-8.
			byte[] reply = "{\"returncode\":0,\"returnmsg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		esb.start();

		Path war = tmp.newFolder("war").toPath();
		Files.createDirectories(war.resolve("WEB-INF/classes")); // getRootPath() cuts the class-path root before WEB-INF
		Files.createDirectories(war.resolve("congou"));
		Files.copy(Paths.get("src/main/webapp/WEB-INF/web.xml"), war.resolve("WEB-INF/web.xml"));
		Files.write(war.resolve("esb.properties"), ("host=127.0.0.1\nport=" + esb.getAddress().getPort() + "\n").getBytes());
		// The script contents do not matter, since only status codes and headers are checked. The
		// names follow the GWT nocache and cache patterns.
		Files.write(war.resolve("congou/congou.nocache.js"), "//".getBytes());
		Files.write(war.resolve("congou/0123456789ABCDEF.cache.js"), "//".getBytes());

		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		jetty.setHandler(new WebAppContext(war.toString(), "/"));
		jetty.start();
		// The port Jetty actually bound is read from its first connector, because the server was
		// started on port 0.
		String base = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
		try {
			HttpURLConnection post = (HttpURLConnection) new URL(base + "/esb/clientdata?service=x.y").openConnection();
			post.setRequestMethod("POST");
			post.setDoOutput(true);
			try (OutputStream out = post.getOutputStream()) {
				out.write("{dataset:[{datatable:\"LOGIN\",rows:[{data:[\"管理员\"]}]}]}".getBytes(StandardCharsets.UTF_8));
			}
			// The ESB reply must reach the caller byte for byte, and the fake ESB must have seen
			// the original path, query and body.
			assertEquals("{\"returncode\":0,\"returnmsg\":\"成功\"}", read(post.getInputStream()));
			assertEquals("/esb/clientdata", seen[0]);
			assertEquals("service=x.y", seen[1]);
			assertEquals("{dataset:[{datatable:\"LOGIN\",rows:[{data:[\"管理员\"]}]}]}", seen[2]);

			HttpURLConnection nocache = (HttpURLConnection) new URL(base + "/congou/congou.nocache.js").openConnection();
			assertEquals(200, nocache.getResponseCode());
			assertEquals("no-cache", nocache.getHeaderField("Cache-Control"));
			assertEquals("no-cache", nocache.getHeaderField("Pragma"));
			HttpURLConnection cache = (HttpURLConnection) new URL(base + "/congou/0123456789ABCDEF.cache.js").openConnection();
			assertEquals(200, cache.getResponseCode());
			// A max-age of 31536000 seconds is one year: 365 × 86400.
			assertEquals("max-age=31536000", cache.getHeaderField("Cache-Control"));
		} finally {
			jetty.stop();
			esb.stop(0);
		}
	}

	/**
	 * Reads the stream to its end, closes it and decodes the bytes as UTF-8, for both the ESB
	 * request body and the HTTP replies.
	 */
	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
