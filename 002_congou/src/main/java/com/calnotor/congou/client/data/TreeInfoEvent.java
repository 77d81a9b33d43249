package com.calnotor.congou.client.data;

import com.calnotor.congou.client.model.TreeInfo;
import com.extjs.gxt.ui.client.event.BaseEvent;

/**
 * Fired by a tree view for a node (click, double click, check); the node is also the source.
 */
public class TreeInfoEvent extends BaseEvent {
	private final TreeInfo node;

	public TreeInfoEvent(TreeInfo node) {
		// The node is also the event source, so getSource() and getNode() return the same object.
		super(node);
		this.node = node;
	}

	public TreeInfo getNode() {
		return node;
	}
}
