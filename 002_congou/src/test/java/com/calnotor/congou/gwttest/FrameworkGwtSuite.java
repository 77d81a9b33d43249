package com.calnotor.congou.gwttest;

import com.google.gwt.junit.tools.GWTTestSuite;

import junit.framework.Test;

/**
 * All framework GWT tests in one suite, so their module is compiled once with every test in it
 * (the build runs only this suite).
 */
public class FrameworkGwtSuite extends GWTTestSuite {
	/**
	 * Only classes added here run in the build; a new GWT test class has to be listed.
	 */
	public static Test suite() {
		GWTTestSuite suite = new GWTTestSuite("Browser client framework");
		suite.addTestSuite(RequestJsonTest.class);
		suite.addTestSuite(ReplyParsingTest.class);
		suite.addTestSuite(DataTableTest.class);
		suite.addTestSuite(WidgetBindingTest.class);
		suite.addTestSuite(PageFrameworkTest.class);
		return suite;
	}
}
