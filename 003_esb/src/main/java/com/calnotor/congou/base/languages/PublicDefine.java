package com.calnotor.congou.base.languages;

/**
 * Message texts of the server components.
 */
public class PublicDefine {
	/**
	 * The message with {0}, {1}... replaced by the arguments in order; the last argument may be the
	 * caller's context (its ClientData or language), which no placeholder names.
	 */
	public static String trans(String msg, Object... args) {
		if (msg == null || args == null) {
			return msg;
		}
		// Every occurrence of each placeholder is replaced, and a null argument prints "null". For
		// example, trans("{0} of {1}", 2, 5, ctx) gives "2 of 5", and ctx changes nothing.
		for (int i = 0; i < args.length; i++) {
			msg = msg.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return msg;
	}
}
