package com.calnotor.congou.core.util;

/**
 * Folder of the ini files (e.g. sendmail.ini), ending with a separator.
 */
public class UrlPath {
	/**
	 * This is the same folder as MuleApplication.getClassPathHome and throws in the same cases.
	 */
	public static String getInitPath() throws Exception {
		return MuleApplication.getClassPathHome();
	}
}
