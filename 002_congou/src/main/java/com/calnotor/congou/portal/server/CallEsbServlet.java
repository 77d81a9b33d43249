/*
 * Relays a POSTed request body to a backend HTTP server and writes the backend's reply back as
 * this response. doPost reads the whole body as UTF-8 and hands it to callEsbPost. callEsbPost
 * loads the route table from esb.properties in the directory found by getRootPath, picks host and
 * port from keys derived from the request URI, and POSTs the body to the same URI on that server.
 * The route table is a static field shared by every instance and request, and it is filled once
 * and then reused. Errors while reading or forwarding come back as an "[E]" text body instead of
 * an exception.
 */
package com.calnotor.congou.portal.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * ESB连接 (该用户登录由专门的ESB服务器进行负责)
 * @description ESB负责登陆
 *
 */
public class CallEsbServlet extends HttpServlet {
	/** serialVersionUID. */
	private static final long serialVersionUID = 443089977625126096L;
	/** 路由实体. */
	private static Properties serverroute = null; 

	/**
	 * doPost
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The body is read until the end of the stream; an empty body yields an empty string.
		try {
			ServletInputStream inputStream = request.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int btSize;
			while ((btSize = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, btSize);
			}
			inputStream.close();
			// The body is decoded only after it is fully buffered, so a multi-byte UTF-8 character
			// split across two 4096-byte reads still decodes correctly.
			String ClientXml = baos.toString("UTF-8");
			baos.close();
			callEsbPost(request, response, ClientXml);
		} catch (Exception e) {
			response.setContentType("text/html");
			response.setHeader("Cache-Control", "no-cache");
			response.setCharacterEncoding("UTF-8");
			PrintWriter out = response.getWriter();
			out.println(String.format("[E]请求参数错误:%1$s", e.getMessage()));
			out.flush();
			out.close();
		}
	}

	/**
	 * 将http请求的服务请求转发到配置的节点, 并把结果写回响应
	 * @param request
	 * @param response
	 * @param clientXml
	 * @throws ServletException
	 * @throws IOException
	 */
	public void callEsbPost(HttpServletRequest request,
			HttpServletResponse response, String clientXml)
			throws ServletException, IOException {
		String loginResult = "";
		try {	
			// 若路由配置为空, 则初始化一次
			if (serverroute == null) {
				// This runs while the table is null. If loading fails the table stays null, the
				// lookups below throw, and the catch answers with the unreachable-server text, so
				// each later request tries loading again.
				readEsbConfig(getRootPath() + "/esb.properties");
			}
			// transfer的参数都当作普通的URL参数来传递, 这是自定义的模式
			String service = request.getParameter("service");
			String host = "localhost";
			String port = "8081";
			String prix = request.getRequestURI();
			if (prix.startsWith("/")) {
				prix = prix.substring(1);
			}
			if (prix.endsWith("/")) {
				prix = prix.substring(0, prix.length() - 1);
			}
			// Example: URI /portal/Login/ becomes portal/Login and then portal_login, so
			// portal_login_host and portal_login_port are tried before the generic host and port
			// keys.
			prix = prix.replaceAll("/", "_").toLowerCase();
			host = serverroute.getProperty(prix + "_host");
			if (host == null || host.equals("")) {
				host = serverroute.getProperty("host");
			}
			port = serverroute.getProperty(prix + "_port");
			if (port == null || port.equals("")) {
				port = serverroute.getProperty("port");
			}
			// The URI path is kept unchanged on the backend, and only the service parameter is
			// carried over from the query string.
			String httpUrl = "http://" + host + ":" + port
					+ request.getRequestURI() + "?service="
					+ (service == null ? null : URLEncoder.encode(service, "UTF-8"));
			System.out.println("transfer remote1: " + httpUrl);
			HttpClient client = new HttpClient();
			PostMethod post = new PostMethod(httpUrl);
			post.getParams().setParameter("http.protocol.content-charset",
					"UTF-8");
			post.setRequestBody(clientXml);
			client.executeMethod(post);
			loginResult = post.getResponseBodyAsString();
			post.releaseConnection();
		} catch (Exception e) {
			loginResult = "[E]ESB服务器不通";
		} finally {
			// A finally block runs on success and failure alike, so exactly one body is written
			// before the writer is closed.
			response.setContentType("text/html");
			response.setHeader("Cache-Control", "no-cache");
			response.setCharacterEncoding("UTF-8");
			PrintWriter out = response.getWriter();
			out.print(loginResult);
			out.flush();
			out.close();
		}
	}

	/**
	 * 读取配置文件
	 * @param file
	 */
	private void readEsbConfig(String file) {
		if (serverroute != null) { // 只读取一次
			return;
		}
		try {
			InputStream is = new FileInputStream(file);
			serverroute = new Properties();
			serverroute.load(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			serverroute = null;
		}
	}
	
	/**
	 * 获取当前运行路径
	 * @return
	 */
	public static String getRootPath() {
        // 取得的是字节码加载到内存中的路径
        String result = Thread.currentThread().getContextClassLoader().getResource("").getFile();
        try {
            // Turning + into %2B first keeps a literal plus in the path from being decoded into a
            // space.
            result = URLDecoder.decode(result.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available
        }
        // Example: /srv/app/WEB-INF/classes/ is cut to /srv/app/, and the trailing slash is
        // removed below, giving /srv/app. When neither marker is found, the working directory is
        // returned.
        int index = result.indexOf("WEB-INF");
        if (index == -1) {
            index = result.indexOf("bin");
        }
        if (index == -1) {
            return System.getProperty("user.dir");
        }
        result = result.substring(0, index);
        // The substring offsets skip a scheme prefix; jar:file:/ is 10 characters.
        if (result.startsWith("jar")) {
            // 当class文件在jar文件中时，返回"jar:file:/F:/ ..."样的路径
            result = result.substring(10);
        } else if (result.startsWith("wsjar:")) {
        	result = result.substring(12);
		} else if (result.startsWith("\\vfszip:\\")) {
			//For JBOSS
			result = result.substring(9);
		} else if (result.startsWith("file")) {
            // 当class文件在war中时，此时返回 "file:/F:/ ..."样的路径
            result = result.substring(6);
        }
        
        if (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1); // 不要最后的"/"号
        }
        return result;
    }
}
