package com.calnotor.congou.client.data;

import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Grid event asking a page for a cell colour (the pages' gridOnGetCellColor hooks).
 */
public class SetColorEvent extends BaseEvent {
	public SetColorEvent(Object source) {
		super(source);
	}
}
