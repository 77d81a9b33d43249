package com.calnotor.congou.ini;

/**
 * A parsed ini file: sections of key/value options.
 */
public interface Profile {
	/**
	 * A section is read by key only; in Ini, an absent key gives null.
	 */
	interface Section {
		Object get(Object key);
	}
}
