package com.calnotor.congou.client.pages;

import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.extjs.gxt.ui.client.widget.Window;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * Opens the page of a module code in a modal window. On opening, PublicDefine.IsCloseOK is false
 * and PublicDefine.ReturnValues empty; the page gets the params with OnGetParams, sets
 * ReturnValues and calls closeForm(true) (OK) or closeForm(false). When the window closes (also by
 * its close tool, which counts as not OK) the listener gets the Hide event and reads IsCloseOK and
 * ReturnValues.
 */
public class ModuleDialog extends Window {
	private final LayoutContainer page;

	public ModuleDialog(String moduleID, String title, int width, int height, Map<String, Object> params,
			Listener<WindowEvent> listener) {
		setHeading(title);
		setModal(true);
		setSize(width, height);
		setLayout(new FitLayout());
		setMaximizable(true);
		// Reset before the page is built, so an earlier dialog's OK flag and return rows never
		// carry over into this one.
		PublicDefine.IsCloseOK = false;
		PublicDefine.ReturnValues = new ArrayList<Map<String, Object>>();
		page = ModuleChoiceEntry.getDefault().createModulePage(moduleID, "1");
		// For an unknown module code only an alert appears: the window is never shown and the
		// listener is never added, so no Hide event reaches it.
		if (page == null) {
			MessageBox.alert(PublicDefine.text("提示", "Info"), "[" + moduleID + "]"
					+ PublicDefine.text("模块正在开发中,敬请等待...", " the module is not available"), null);
			return;
		}
		if (listener != null)
			addListener(Events.Hide, listener);
		if (page instanceof BaseForm)
			((BaseForm) page).setModuleDialog(this);
		add(page);
		show();
		// The params go to the page only after show(), so the page is already in a visible window
		// when OnGetParams runs.
		if (page instanceof BaseForm)
			((BaseForm) page).OnGetParams(params);
	}

	/**
	 * The page shown (null when the module code is unknown).
	 */
	public LayoutContainer getPage() {
		return page;
	}
}
