package com.calnotor.ocp.common.util;

import org.springframework.util.DigestUtils;

public class MD5Utils {
	/** MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
	public static String MD5(String text) {
		// A null text throws NullPointerException.
		return DigestUtils.md5DigestAsHex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
