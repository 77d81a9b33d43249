/*
 * Exposes the ESB component's last-exception-message helper in this package.
 */
package com.calnotor.ocp.common.util;

import com.calnotor.congou.portal.esb.component.BasicComponent;

public class Utils {
	public static String getLastExceptionMessage(Exception e) {
		return BasicComponent.getLastExceptionMessage(e);
	}
}
