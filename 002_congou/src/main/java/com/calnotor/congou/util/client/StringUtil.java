package com.calnotor.congou.util.client;

import com.calnotor.congou.portal.client.util.JSONWrapper;
import com.google.gwt.http.client.URL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * String, date and list helpers of the portal.
 */
public class StringUtil {
	/**
	 * 86,400,000 milliseconds.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * True for null, "", an empty collection or map, and a JSONWrapper of nothing or of JSON null.
	 */
	public static boolean isEmpty(Object value) {
		if (value == null)
			return true;
		if (value instanceof String)
			return ((String) value).length() == 0;
		if (value instanceof Collection)
			return ((Collection<?>) value).isEmpty();
		if (value instanceof Map)
			return ((Map<?, ?>) value).isEmpty();
		if (value instanceof JSONWrapper)
			return ((JSONWrapper) value).isNull();
		// Any other object is empty only when its toString() is "".
		return value.toString().length() == 0;
	}

	/**
	 * The value's text; "" for null.
	 */
	public static String objectToString(Object value) {
		return value == null ? "" : value.toString();
	}

	public static Integer objectToInteger(Object value) {
		if (value == null)
			return null;
		if (value instanceof Number)
			return Integer.valueOf(((Number) value).intValue());
		// Numbers are truncated (2.7 gives 2). Text is trimmed and must be a whole number: "2.5"
		// or "abc" throws NumberFormatException.
		return Integer.valueOf(value.toString().trim());
	}

	public static Long objectToLong(Object value) {
		if (value == null)
			return null;
		if (value instanceof Number)
			return Long.valueOf(((Number) value).longValue());
		return Long.valueOf(value.toString().trim());
	}

	public static Double objectTodouble(Object value) {
		if (value == null)
			return null;
		if (value instanceof Number)
			return Double.valueOf(((Number) value).doubleValue());
		return Double.valueOf(value.toString().trim());
	}

	/**
	 * The index-th (from 1) comma-separated part of the text: ("a,b", 2) gives "b"; "" past the end.
	 */
	public static String getSubStringByIndex(String value, int index) {
		if (value == null || index < 1)
			return "";
		// The limit -1 keeps trailing empty parts, so ("a,b,", 3) is an empty part rather than
		// past the end; both give "".
		String[] parts = value.split(",", -1);
		return index <= parts.length ? parts[index - 1].trim() : "";
	}

	/**
	 * The text encoded for use as a URL query value.
	 */
	public static String getURLEncode(String value) {
		return value == null ? "" : URL.encodeQueryString(value);
	}

	/**
	 * Display width of the text: characters beyond ASCII (Chinese) count 2, others 1.
	 */
	public static int getWordCount(String value) {
		if (value == null)
			return 0;
		int count = 0;
		for (int i = 0; i < value.length(); i++)
			count += value.charAt(i) < 128 ? 1 : 2;
		return count;
	}

	/**
	 * The text fitted to a display width (getWordCount): longer text is cut and ends with "...",
	 * shorter text is padded with spaces.
	 */
	public static String alignString(String value, int width) {
		if (value == null)
			value = "";
		int count = getWordCount(value);
		StringBuilder result = new StringBuilder();
		if (count > width) {
			int used = 0;
			for (int i = 0; i < value.length(); i++) {
				int w = value.charAt(i) < 128 ? 1 : 2;
				// Leaves 3 columns for "...". ("abcdef", 5) gives "ab..."; ("中文字", 5) gives
				// "中...", because 文 would pass the limit of 2.
				if (used + w > width - 3)
					break;
				result.append(value.charAt(i));
				used += w;
			}
			return result.append("...").toString();
		}
		result.append(value);
		// Pads to the display width, not the char count: ("ab", 5) gives "ab   ".
		for (int i = count; i < width; i++)
			result.append(' ');
		return result.toString();
	}

	/**
	 * The widest getWordCount of map.get(key) over the list.
	 */
	public static int getMaxMapValueLengthFromList(List<HashMap<String, Object>> list, String key) {
		int max = 0;
		if (list == null)
			return max;
		for (HashMap<String, Object> map : list) {
			if (map != null)
				max = Math.max(max, getWordCount(objectToString(map.get(key))));
		}
		return max;
	}

	/**
	 * For a menu laid out in columns: the children (list item's childKey list) of every item are
	 * placed in columnCount columns in turn; the result holds, per column, the widest
	 * getWordCount of a child's key value.
	 */
	@SuppressWarnings("unchecked")
	public static int[] getMaxLengthFromList(List<HashMap<String, Object>> list, String key, String childKey,
			int columnCount) {
		// A columnCount of zero or below gives an empty array.
		int[] max = new int[Math.max(columnCount, 0)];
		if (list == null || columnCount <= 0)
			return max;
		for (HashMap<String, Object> item : list) {
			Object children = item == null ? null : item.get(childKey);
			if (!(children instanceof List))
				continue;
			List<Map<String, Object>> childList = (List<Map<String, Object>>) children;
			for (int i = 0; i < childList.size(); i++) {
				Map<String, Object> child = childList.get(i);
				if (child != null)
					max[i % columnCount] = Math.max(max[i % columnCount], getWordCount(objectToString(child.get(key))));
			}
		}
		return max;
	}

	/**
	 * Groups the maps by the text of map.get(key), keeping the order of first appearance; each value
	 * is the List of that group's maps.
	 */
	public static Map<String, Object> splitListMapObjectToHashMap(List<Map<String, Object>> list, String key) {
		Map<String, Object> groups = new LinkedHashMap<String, Object>();
		if (list == null)
			return groups;
		for (Map<String, Object> map : list) {
			// A null value groups under "", together with the maps whose value is "".
			String group = objectToString(map.get(key));
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> members = (List<Map<String, Object>>) groups.get(group);
			if (members == null) {
				members = new ArrayList<Map<String, Object>>();
				groups.put(group, members);
			}
			members.add(map);
		}
		return groups;
	}

	/**
	 * Reads "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" ('/' also accepted);
	 * null for other text.
	 */
	@SuppressWarnings("deprecation")
	public static Date stringToDate(String value) {
		if (value == null)
			return null;
		// Parts after the sixth are ignored, e.g. milliseconds after '.'. Fewer than three parts
		// means no date.
		String[] parts = value.trim().split("[-/ :T.]");
		if (parts.length < 3)
			return null;
		try {
			int[] n = new int[6];
			for (int i = 0; i < 6 && i < parts.length; i++)
				n[i] = Integer.parseInt(parts[i]);
			// The deprecated constructor counts years from 1900 and months from 0, and works in
			// local time. Fields are not range-checked here.
			return new Date(n[0] - 1900, n[1] - 1, n[2], n[3], n[4], n[5]);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * The date moved by a number of days (calendar days, same time of day).
	 */
	@SuppressWarnings("deprecation")
	public static Date addDate(Date date, int days) {
		// Built from fields, so the day overflows into the next month (the 31st plus 1 is the
		// 1st), and the wall-clock time is kept.
		return new Date(date.getYear(), date.getMonth(), date.getDate() + days, date.getHours(), date.getMinutes(),
				date.getSeconds());
	}

	/**
	 * Whole days from the second date to the first (positive when the first is later).
	 */
	public static int diffDate(Date date1, Date date2) {
		// Rounded, not truncated, so a 23-hour day across a daylight-saving change still counts 1
		// (23/24 is about 0.96).
		return (int) Math.round((double) (date1.getTime() - date2.getTime()) / DAY);
	}
}
