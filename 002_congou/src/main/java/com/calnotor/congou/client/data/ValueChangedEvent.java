package com.calnotor.congou.client.data;

import com.calnotor.congou.client.model.ValueInfo;
import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Fired by an edit control when the user changes its value; carries the old and new value.
 */
public class ValueChangedEvent extends BaseEvent {
	private final ValueInfo info;

	public ValueChangedEvent(Object source, ValueInfo info) {
		super(source);
		// The info is kept as given; ValueInfo checks nothing, so either value may be null.
		this.info = info;
	}

	public ValueInfo getInfo() {
		return info;
	}
}
