/*
 * Every cache call first checks whether a memcached client exists: if so, the call goes to
 * memcached; if not, it goes to two in-memory maps, values and their deadlines.
 */
package com.calnotor.congou.core.util;

import com.calnotor.congou.ini.Ini;
import com.calnotor.congou.ini.Profile;
import com.calnotor.congou.login.security.UserInfo;

import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

/**
 * Server-wide cache: short-lived values (captcha codes, login failure counts, the routing table)
 * and the logged-in users' UserInfo by token. Kept in memory, or in memcached once
 * setCachedType("MemcachedUtils") is called (the servers are read from memcached.ini in the
 * configuration folder, section [memcached], key servers = host:port ...).
 */
public class Utils {
	private static final String USERINFO = "userinfo.";
	private static final Map<String, Object> memory = new ConcurrentHashMap<String, Object>();
	private static final Map<String, Long> expiries = new ConcurrentHashMap<String, Long>();
	/**
	 * Volatile so that callers see the client set by setCachedType without taking its lock.
	 */
	private static volatile MemcachedClient memcached;

	/**
	 * The working directory of the process, not the configuration folder.
	 */
	public static String getBaseIniPath() {
		return System.getProperty("user.dir") + File.separator;
	}

	/**
	 * Synchronized, and the null check makes a second call a no-op, so only one client is ever
	 * built.
	 */
	public static synchronized void setCachedType(String type) throws Exception {
		if ("MemcachedUtils".equals(type) && memcached == null) {
			Ini ini = new Ini();
			FileReader reader = new FileReader(MuleApplication.getClassPathHome() + "memcached.ini");
			try {
				ini.load(reader);
			} finally {
				reader.close();
			}
			Profile.Section section = ini.get("memcached");
			memcached = new MemcachedClient(AddrUtil.getAddresses((String) section.get("servers")));
		}
	}

	public static Object GetMemcached(String key) {
		if (memcached != null) {
			return memcached.get(key);
		}
		// Expired entries are dropped lazily on each read and write; there is no timer.
		purgeExpired();
		return memory.get(key);
	}

	private static void purgeExpired() {
		long now = System.currentTimeMillis();
		for (Map.Entry<String, Long> e : expiries.entrySet()) {
			// The two-argument remove only succeeds if the deadline is unchanged, so a
			// SetMemcached that renewed the key meanwhile keeps its value.
			if (e.getValue() <= now && expiries.remove(e.getKey(), e.getValue())) {
				memory.remove(e.getKey());
			}
		}
	}

	/** expiry in seconds, 0 = kept until deleted. */
	public static void SetMemcached(String key, Object value, int expiry) {
		if (memcached != null) {
			memcached.set(key, expiry, value);
		} else {
			purgeExpired();
			if (expiry > 0) {
				// An expiry of 300 seconds gives a deadline of now + 300000 ms.
				expiries.put(key, System.currentTimeMillis() + expiry * 1000L);
			} else {
				// Clears any earlier deadline so the new value is not purged under it.
				expiries.remove(key);
			}
			memory.put(key, value);
		}
	}

	public static void deleteMemcached(String key) {
		if (memcached != null) {
			memcached.delete(key);
		} else {
			expiries.remove(key);
			memory.remove(key);
		}
	}

	public static void SetUserInfo(String token, UserInfo info) {
		// Expiry 0: the user stays cached until ClearUserInfo.
		SetMemcached(USERINFO + token, info, 0);
	}

	public static UserInfo GetUserInfo(String token) {
		return (UserInfo) GetMemcached(USERINFO + token);
	}

	public static void ClearUserInfo(String token) {
		deleteMemcached(USERINFO + token);
	}
}
