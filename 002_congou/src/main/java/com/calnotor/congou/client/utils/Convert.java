package com.calnotor.congou.client.utils;

/**
 * Lenient conversions of values read from tables and parameters.
 */
public class Convert {

	/**
	 * The value as an int: numbers are truncated, text is parsed ("12", "12.0"); null, empty or
	 * unreadable text gives 0.
	 */
	public static int ToInt32(Object value) {
		if (value == null)
			return 0;
		if (value instanceof Number)
			return ((Number) value).intValue();
		String text = value.toString().trim();
		if (text.length() == 0)
			return 0;
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			try {
				// Text parseInt rejects, such as "12.7", is tried as a double and truncated to 12.
				return (int) Double.parseDouble(text);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	/**
	 * The value's text; "" for null.
	 */
	public static String ToString(Object value) {
		return value == null ? "" : value.toString();
	}
}
