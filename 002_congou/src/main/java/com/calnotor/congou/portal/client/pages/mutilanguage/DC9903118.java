package com.calnotor.congou.portal.client.pages.mutilanguage;

/**
 * 9903118 多语字典维护: the multi-language dictionary (table CONGOULANGDICT). The View loads the
 * dictionary at start-up and its toolbar runs the form's built-in commands, which go to the
 * generic data service (DataServiceRestImpl) by BaseForm's standard command mapping.
 */
public class DC9903118 extends DC9903118View {

	/**
	 * Every sync right is granted: 511 is 2^9 - 1, so bits 0 to 8 are all set.
	 */
	public int getSyncRight() {
		// 511: all nine right bits set
		return 511;
	}

}
