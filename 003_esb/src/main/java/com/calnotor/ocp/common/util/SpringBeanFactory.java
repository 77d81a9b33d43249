package com.calnotor.ocp.common.util;

import org.springframework.context.ApplicationContext;

/**
 * Bean lookup by name for code that is not itself a Spring bean; Application.main hands it the
 * context once the server is up.
 */
public class SpringBeanFactory {
	private static ApplicationContext context;

	/**
	 * Until this runs, every getBean call throws NullPointerException; SSOComponent catches that
	 * and falls back to the system property.
	 */
	public static void setContext(ApplicationContext ctx) {
		context = ctx;
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}

	public static <T> T getBean(String name, Class<T> type) {
		return context.getBean(name, type);
	}
}
