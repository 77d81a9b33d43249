package com.calnotor.congou.client.pages;

/**
 * A bill ("sheet") page: a BaseForm with a status bar (module, row count, data state) under its
 * content.
 */
public class SheetForm extends BaseForm {

	/**
	 * Turns on the status bar that BaseForm lays out under the page content.
	 */
	@Override
	protected boolean hasStatusBar() {
		return true;
	}
}
