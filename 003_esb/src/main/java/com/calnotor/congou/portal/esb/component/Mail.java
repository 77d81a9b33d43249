/*
 * Declares one mail-sending operation that reports success as a boolean.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

public interface Mail {
	public abstract boolean sendMail(ClientData uidata) throws Throwable;
	
}
