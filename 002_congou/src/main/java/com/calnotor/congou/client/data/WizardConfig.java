package com.calnotor.congou.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The input wizards known to the portal (filled once after login, see UxModulePanel.initWizard).
 */
public class WizardConfig {
	/**
	 * There is one shared instance, so clearing and refilling its list changes what every page
	 * finds.
	 */
	public static final WizardConfig MyWizard = new WizardConfig();

	private final WizardList list = new WizardList();

	public WizardList getList() {
		return list;
	}

	/**
	 * The wizard for a field of a module: one whose key name is the field (ignoring case) and that
	 * is used for all modules (unless the module is left out) or lists the module; null if none.
	 */
	public WizardAttr getWizard(int moduleId, String fieldName) {
		String module = String.valueOf(moduleId);
		// Wizards are tried in the order they were added, and the first match wins.
		for (WizardAttr wizard : list.items) {
			if (wizard.wizardKeyName == null || !wizard.wizardKeyName.equalsIgnoreCase(fieldName))
				continue;
			if (wizard.useForAll ? !contains(wizard.notModuleList, module) : contains(wizard.useModuleList, module))
				return wizard;
		}
		return null;
	}

	private static boolean contains(String moduleList, String module) {
		if (moduleList == null)
			return false;
		for (String item : moduleList.split("[,;]")) {
			// The module id is compared as decimal text after each item is trimmed: "12, 1001"
			// lists 1001, but "01001" does not.
			if (item.trim().equals(module))
				return true;
		}
		return false;
	}

	/**
	 * The wizard list.
	 */
	public static class WizardList {
		private final List<WizardAttr> items = new ArrayList<WizardAttr>();

		public void Add(WizardAttr wizard) {
			items.add(wizard);
		}

		public void Clear() {
			items.clear();
		}

		public int getCount() {
			return items.size();
		}
	}
}
