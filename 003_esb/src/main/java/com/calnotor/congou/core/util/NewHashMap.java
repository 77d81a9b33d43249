package com.calnotor.congou.core.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A HashMap whose String keys are case-insensitive: they are kept in lower case, so "STATUS",
 * "Status" and "status" name one entry.
 */
public class NewHashMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public NewHashMap() {
	}

	public NewHashMap(Map<? extends K, ? extends V> map) {
		// This goes through the overridden putAll, so copied keys are lower-cased too.
		putAll(map);
	}

	@SuppressWarnings("unchecked")
	private K key(Object key) {
		// Locale.ENGLISH keeps the folding independent of the default locale (e.g. a Turkish
		// dotted I). Keys that are not Strings are used unchanged.
		return (K) (key instanceof String ? ((String) key).toLowerCase(Locale.ENGLISH) : key);
	}

	@Override
	public V put(K key, V value) {
		return super.put(key(key), value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		// Each entry goes through put so its key is folded. Keys that differ only in case end with
		// the later value.
		for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public V get(Object key) {
		return super.get(key(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(key(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(key(key));
	}
}
