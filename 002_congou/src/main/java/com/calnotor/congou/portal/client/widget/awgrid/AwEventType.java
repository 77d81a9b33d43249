/*
 * Event kinds that AwGridComposite passes to its listeners.
 */
package com.calnotor.congou.portal.client.widget.awgrid;

public enum AwEventType {

	RowSelectedChanged,SelectedRowsChanged,OnRowDoubleClick
	
}
