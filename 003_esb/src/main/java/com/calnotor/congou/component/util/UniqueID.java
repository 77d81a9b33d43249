package com.calnotor.congou.component.util;

import com.calnotor.congou.portal.esb.util.LongUniqueID;

import java.math.BigDecimal;
import java.util.List;

/**
 * New numeric keys, made by LongUniqueID (epoch seconds and a counter).
 */
public class UniqueID {
	private static final LongUniqueID generator = new LongUniqueID();

	/**
	 * Only static use. All callers share one generator.
	 */
	protected UniqueID() {
	}

	public static BigDecimal getUniqueID() {
		return generator.getId();
	}

	/**
	 * Gives n ids in a single call.
	 */
	public static List<BigDecimal> getUniqueIDArray(int n) {
		return generator.getIdArray(n);
	}
}
