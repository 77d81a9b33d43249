package com.calnotor.congou.client.widget;

import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;

/**
 * A sub-module inside a page: hosts another module's page (a BaseForm), filling the container.
 * The hosting form lists its sub-modules in BaseForm.submoduleList.
 */
public class UxModule extends LayoutContainer {
	private LayoutContainer baseForm;

	public UxModule() {
		setLayout(new FitLayout());
	}

	/**
	 * Shows the page (a BaseForm) in the sub-module, replacing the one shown before.
	 */
	public void setBaseForm(LayoutContainer form) {
		// Only one page may fill the FitLayout, so the previous one is removed first.
		if (baseForm != null)
			remove(baseForm);
		baseForm = form;
		if (form != null)
			add(form);
		// Once rendered, an added or removed page shows only after a new layout.
		if (isRendered())
			layout(true);
	}

	/**
	 * The hosted page (a BaseForm), or null.
	 */
	@SuppressWarnings("unchecked")
	public <F extends LayoutContainer> F getBaseForm() {
		// Unchecked: a wrong F fails where the caller assigns the result.
		return (F) baseForm;
	}
}
