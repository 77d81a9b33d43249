package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Grid event for a checked or unchecked row (the pages' gridOnRowCheckSelected hooks).
 */
public class CheckedEvent extends BaseEvent {
	public CheckedEvent(Object source) {
		super(source);
	}
}
