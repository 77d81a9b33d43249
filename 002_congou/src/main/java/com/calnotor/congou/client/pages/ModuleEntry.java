package com.calnotor.congou.client.pages;

import com.extjs.gxt.ui.client.widget.LayoutContainer;

/**
 * A factory of module pages, registered with ModuleChoiceEntry: it knows a set of module codes
 * and builds the page of one of them.
 */
public abstract class ModuleEntry {

	/**
	 * The page of the module (a new instance per call), or null when this entry does not know the
	 * code. actiontype is the caller's open mode ("1" opens the page).
	 */
	public abstract LayoutContainer getModule(String moduleID, String actiontype);
}
