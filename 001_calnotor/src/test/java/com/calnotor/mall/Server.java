package com.calnotor.mall;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.springframework.core.env.Environment;

/**
 * The server as its README starts it (Application.main), once per test run, on a free port, with a
 * configuration folder of its own (config.path); and HTTP calls to it.
 */
public class Server {
	/**
	 * Set once the server is up. All tests in one JVM then share that server.
	 */
	private static String base;
	private static File config;

	/**
	 * The server's configuration folder: a new folder with the class path's property files, into
	 * which tests may put the ini files the server reads when it needs them (e.g. sendmail.ini).
	 */
	public static synchronized File configDir() {
		// Synchronized, so callers running in parallel still get one folder.
		if (config == null) {
			try {
				config = Files.createTempDirectory("calnotor-config").toFile();
				for (String name : new String[] { "dataSource.properties", "portal.properties" }) {
					// A missing resource gives null, and Files.copy then fails; that ends up as
					// IllegalStateException.
					InputStream in = Server.class.getResourceAsStream("/" + name);
					Files.copy(in, new File(config, name).toPath());
					in.close();
				}
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}
		return config;
	}

	public static synchronized String url(String path) {
		if (base == null) {
			// Port 0 lets the system pick a free port. The config path is passed as a file: URL
			// ending in the separator.
			Application.main(new String[] { "--server.port=0", "--config.path=file:" + configDir().getPath() + File.separator });
			// The bound port is known only once the server has started.
			Environment env = SpringBeanFactory.getBean("environment", Environment.class);
			base = "http://127.0.0.1:" + env.getProperty("local.server.port");
		}
		return base + path;
	}

	/** POST /esb/clientdata?service=... and the parsed reply. */
	public static JSONObject call(String service, String body) throws Exception {
		return JSON.parseObject(post("/esb/clientdata?service=" + service, body, "application/json"));
	}

	/** A request message with one table of one row: fields and values alternate. */
	public static String msg(String token, String table, String... fieldsAndValues) {
		JSONArray fields = new JSONArray();
		JSONArray data = new JSONArray();
		// Pairs are read two at a time, e.g. ("A","1","B","2") gives fields [A,B] and data [1,2].
		// An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			fields.add(fieldsAndValues[i]);
			data.add(fieldsAndValues[i + 1]);
		}
		JSONObject row = new JSONObject();
		row.put("data", data);
		JSONObject ds = new JSONObject();
		ds.put("datatable", table);
		ds.put("fields", fields);
		JSONArray rows = new JSONArray();
		rows.add(row);
		ds.put("rows", rows);
		JSONObject msg = new JSONObject();
		msg.put("token", token);
		JSONArray dataset = new JSONArray();
		dataset.add(ds);
		msg.put("dataset", dataset);
		return msg.toJSONString();
	}

	/** The rows of a reply table as objects keyed by lower-case field name; null when absent. */
	public static JSONArray rows(JSONObject reply, String table) {
		// Reply tables are named by "tablename", not by "datatable" as in requests, and the name
		// match ignores case. A reply without a dataset throws NullPointerException.
		for (Object o : reply.getJSONArray("dataset")) {
			JSONObject ds = (JSONObject) o;
			if (table.equalsIgnoreCase(ds.getString("tablename"))) {
				JSONArray fields = ds.getJSONArray("fields");
				JSONArray rows = new JSONArray();
				for (Object r : ds.getJSONArray("rows")) {
					JSONArray data = ((JSONObject) r).getJSONArray("data");
					JSONObject row = new JSONObject();
					for (int i = 0; i < fields.size(); i++) {
						// Names are lower-cased, so tests read e.g. "entid" whatever case the
						// server sent. A data array shorter than the fields throws.
						row.put(fields.getString(i).toLowerCase(), data.get(i));
					}
					rows.add(row);
				}
				return rows;
			}
		}
		return null;
	}

	public static String post(String path, String body, String contentType) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return new String(read(conn), "UTF-8");
	}

	/** POST a multipart form: the form fields (name, value alternating) and one file part. */
	public static String upload(String path, String fileName, String content, String... fields) throws Exception {
		// Fixed boundary, so neither the content nor any field value may contain it.
		String boundary = "----b0undary";
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
		}
		// The file part is always named "file" and always comes after the fields.
		body.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n");
		return post(path, body.toString(), "multipart/form-data; boundary=" + boundary);
	}

	public static byte[] get(String path) throws Exception {
		return read((HttpURLConnection) new URL(url(path)).openConnection());
	}

	private static byte[] read(HttpURLConnection conn) throws Exception {
		// From status 400 up, the error stream is read, so the caller gets the error body instead
		// of an IOException.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// read gives -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}
}
