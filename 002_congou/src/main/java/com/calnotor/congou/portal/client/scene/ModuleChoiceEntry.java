package com.calnotor.congou.portal.client.scene;

import com.calnotor.congou.client.pages.BaseForm;
import com.calnotor.congou.client.pages.ModuleEntry;
import com.extjs.gxt.ui.client.widget.LayoutContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of module factories and the per-module parameter store. Opening a module by its
 * code records its parameters first, so the page (which reads them while it is built) finds them:
 * getModuleParameter(code) gives "defineparam1".."defineparamN" (the execpara values) and
 * "parameter" (the map handed to setModuleParameter, e.g. with the "methods" permissions).
 */
public class ModuleChoiceEntry {
	/**
	 * Created on first use without locking, which GWT client code running on the browser's single
	 * thread allows.
	 */
	private static ModuleChoiceEntry instance;

	private final List<ModuleEntry> entries = new ArrayList<ModuleEntry>();
	/**
	 * Keyed by the trimmed code; every map made by parameterMap holds a "parameter" key, possibly
	 * null.
	 */
	private final Map<String, Map<String, Object>> parameters = new HashMap<String, Map<String, Object>>();

	public static ModuleChoiceEntry getDefault() {
		if (instance == null)
			instance = new ModuleChoiceEntry();
		return instance;
	}

	/**
	 * Registers a factory; factories are asked in the order they were registered. Registering the
	 * same factory again changes nothing.
	 */
	public void addModuleChoiceEntry(ModuleEntry entry) {
		// Duplicates are found by equals, so two separate anonymous factories both stay
		// registered.
		if (entry != null && !entries.contains(entry))
			entries.add(entry);
	}

	/**
	 * Stores the module parameter map ("parameter") of the module, keeping its other parameters.
	 */
	public void setModuleParameter(String moduleID, Map<String, Object> parameter) {
		String code = code(moduleID);
		// A null or blank code is ignored without error.
		if (code == null)
			return;
		parameterMap(code).put("parameter", parameter);
	}

	/**
	 * The parameters of the module ("defineparam1".., "parameter"), or null if the module was
	 * never opened nor given parameters. Each call returns a copy, so a page that adds to its
	 * parameters does not change what the next page of the module gets.
	 */
	public Map<String, Object> getModuleParameter(String moduleID) {
		String code = code(moduleID);
		Map<String, Object> map = code == null ? null : parameters.get(code);
		// The copy is shallow: the "parameter" map inside it is the same object that was handed to
		// setModuleParameter.
		return map == null ? null : new HashMap<String, Object>(map);
	}

	/**
	 * Opens the module page of the code: records the execution parameters as
	 * "defineparam1".."defineparamN", asks the registered factories in turn, and hands the page
	 * (a BaseForm) its opening parameters, which are none for a page opened this way
	 * (OnGetParams(null)). Returns null for a code no factory knows.
	 */
	public LayoutContainer getModulePage(String moduleID, String actiontype, String... params) {
		LayoutContainer page = createModulePage(moduleID, actiontype, params);
		// Runs once the factory has built the page, so the page has its controls when it gets its
		// parameters.
		if (page instanceof BaseForm)
			((BaseForm) page).OnGetParams(null);
		return page;
	}

	/**
	 * As getModulePage, but the page does not get OnGetParams: the caller (ModuleDialog) hands
	 * it its own parameters.
	 */
	public LayoutContainer createModulePage(String moduleID, String actiontype, String... params) {
		String code = code(moduleID);
		if (code == null)
			return null;
		// The parameters are recorded before any factory is asked. A code no factory knows still
		// gets a parameter map, and getModuleParameter then returns it.
		Map<String, Object> parameter = parameterMap(code);
		// At least three slots are always written. ("svc") gives defineparam1 "svc" and
		// defineparam2 and defineparam3 null; five params give five slots.
		int count = Math.max(3, params == null ? 0 : params.length);
		for (int i = 0; i < count; i++)
			parameter.put("defineparam" + (i + 1), params != null && i < params.length ? params[i] : null);
		// Removes the higher slots left by an earlier opening with more params. After opening with
		// 5 and then with 3, defineparam4 and defineparam5 are gone.
		for (int i = count + 1; parameter.containsKey("defineparam" + i); i++)
			parameter.remove("defineparam" + i);
		for (ModuleEntry entry : entries) {
			// Factories get the trimmed code, so " LOOKUP1 " reaches them as "LOOKUP1".
			LayoutContainer page = entry.getModule(code, actiontype);
			if (page != null)
				return page;
		}
		return null;
	}

	private Map<String, Object> parameterMap(String code) {
		Map<String, Object> map = parameters.get(code);
		if (map == null) {
			map = new HashMap<String, Object>();
			map.put("parameter", null);
			parameters.put(code, map);
		}
		return map;
	}

	// Module codes come from module records and URLs; surrounding blanks are not part of the code.
	private static String code(String moduleID) {
		if (moduleID == null)
			return null;
		String code = moduleID.trim();
		return code.length() == 0 ? null : code;
	}
}
