package com.calnotor.congou.portal.esb.util;

import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.io.File;

import org.springframework.core.env.Environment;

/**
 * The folder the ESB serves files from and stores uploads in: the setting esb.rootpath
 * (portal.properties), created when missing.
 */
public class WebApplication {
	/**
	 * A relative setting, including the default "files", resolves against the working directory of
	 * the process.
	 */
	public static String getRootPath() {
		Environment env = SpringBeanFactory.getBean("environment", Environment.class);
		File root = new File(env.getProperty("esb.rootpath", "files")).getAbsoluteFile();
		root.mkdirs();
		return root.getPath();
	}
}
