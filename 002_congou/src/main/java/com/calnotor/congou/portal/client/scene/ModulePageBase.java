package com.calnotor.congou.portal.client.scene;

import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.pages.BaseForm;

/**
 * The portal's page base of the module pages (the DC99/DC88 Views and URLReportForm): the body of
 * ModulePageDetail (module parameters, edit controls sized from their data columns, button
 * permissions after the page has built its controls), without the detail form's status bar.
 */
public class ModulePageBase extends ModulePageDetail {

	/**
	 * True while a table of the form's data set has unsaved changes (the pages refuse to close
	 * then, isAllowClosePage).
	 */
	public static boolean checkDataSetHasChanges(BaseForm form) {
		// A null form, or a form without a data set, counts as having no changes.
		DataSetClient dataSet = form == null ? null : form.getMyDataSet();
		return dataSet != null && dataSet.isDirty();
	}

	@Override
	protected boolean hasStatusBar() {
		// Module pages show no status bar.
		return false;
	}
}
