package com.calnotor.congou.ini;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads ini files through ini4j.
 */
public class Ini implements Profile {
	private final org.ini4j.Ini ini = new org.ini4j.Ini();

	public void load(Reader input) throws IOException {
		ini.load(input);
	}

	/** The named section, or null when the file has none. */
	public Profile.Section get(Object name) {
		// ini4j gives null for an absent section, and that null is passed on rather than an empty
		// section.
		final org.ini4j.Profile.Section section = ini.get(name);
		if (section == null) {
			return null;
		}
		// Only lookup by key is exposed; an absent key gives null.
		return new Profile.Section() {
			public Object get(Object key) {
				return section.get(key);
			}
		};
	}
}
