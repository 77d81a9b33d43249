/*
 * Builds numeric ids from the current time in seconds, shifted left 20 bits, plus a counter shared
 * by all instances, with the host id text appended as trailing digits.
 */
package com.calnotor.congou.portal.esb.util;

import com.calnotor.congou.component.util.UniqueID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LongUniqueID extends UniqueID{
	private static Integer number = 0;

	private String hostId = "";
	
	public BigDecimal getId(){
		// Locks the class rather than the instance because the counter is static.
		synchronized(LongUniqueID.class){			
			return createId();
		}
	}
	
	public List<BigDecimal> getIdArray(int number){
		List<BigDecimal> retArray = new ArrayList<BigDecimal>();
		synchronized(LongUniqueID.class){
			for(int i=0;i<number;i++){
				retArray.add(createId());
			}					
		}
		return retArray;
	}
	private BigDecimal createId(){
		long uid = 0;
		Date dt = new Date();
		//基准时间截为1970-1-1.
		uid = dt.getTime() / 1000;
		uid <<=20;
		uid += number;

		// The counter wraps at 1,000,000, which is below 2^20 = 1,048,576, so it fits in the low
		// bits; for example, second 5 with counter 3 gives 5 << 20 + 3 = 5,242,883.
		number = (number + 1) % (1000000);

		return new BigDecimal(String.valueOf(uid)+hostId);
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
}
