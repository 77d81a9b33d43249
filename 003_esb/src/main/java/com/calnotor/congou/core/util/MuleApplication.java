package com.calnotor.congou.core.util;

import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.io.File;
import java.net.URL;

import org.springframework.core.env.Environment;

/**
 * Where the server's configuration files are read from.
 */
public class MuleApplication {
	/**
	 * The configuration folder (ending with a separator): the server's config.path setting when it
	 * names a folder (file:/etc/app/), else the class-path root when that is a folder; throws when
	 * neither is.
	 */
	public static String getClassPathHome() throws Exception {
		String path = System.getProperty("config.path");
		try {
			// The Spring setting wins over the system property. When Spring has no such setting,
			// the system value is kept.
			path = ((Environment) SpringBeanFactory.getBean("environment")).getProperty("config.path", path);
		} catch (Exception ex) {
			// no Spring context yet: the system property stands
		}
		// A null, empty or classpath: value falls back to the class-path root.
		if (path == null || path.isEmpty() || path.startsWith("classpath:")) {
			URL root = Thread.currentThread().getContextClassLoader().getResource("");
			// A root inside a jar has a jar: URL and no folder to read from.
			if (root == null || !"file".equals(root.getProtocol())) {
				throw new Exception("the class path root is not a folder");
			}
			path = new File(root.toURI()).getPath();
		} else if (path.startsWith("file:")) {
			// For example, file:/etc/app becomes /etc/app.
			path = path.substring(5);
		}
		// The path ends with a separator so callers can append file names: /etc/app becomes
		// /etc/app/.
		return path.endsWith(File.separator) || path.endsWith("/") ? path : path + File.separator;
	}
}
