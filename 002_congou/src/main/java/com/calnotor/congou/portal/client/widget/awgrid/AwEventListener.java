/*
 * Callback that receives each grid notification with its event kind.
 */
package com.calnotor.congou.portal.client.widget.awgrid;

import java.util.EventListener;

public abstract interface AwEventListener extends EventListener{
	
	void onChange(AwEventType type,AwEvent event);

}
