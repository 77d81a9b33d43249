package com.calnotor.congou.client.data;

/**
 * One input wizard (an assistance popup for a field), as loaded from the system data set 999981.
 */
public class WizardAttr {
	/**
	 * The fields are package-private because WizardConfig.getWizard reads them directly.
	 */
	int wizardID;
	String wizardName;
	String wizardKeyName;
	String useModuleList;
	String notModuleList;
	/**
	 * When true, notModuleList decides and useModuleList is ignored; when false, only
	 * useModuleList counts.
	 */
	boolean useForAll;
	int width;
	int height;

	public void setWizardID(int wizardID) {
		this.wizardID = wizardID;
	}

	public void setWizardName(String wizardName) {
		this.wizardName = wizardName;
	}

	/**
	 * The field the wizard serves.
	 */
	public void setWizardKeyName(String wizardKeyName) {
		// A null key name never matches any field.
		this.wizardKeyName = wizardKeyName;
	}

	/**
	 * Modules that use the wizard (module ids separated by commas or semicolons).
	 */
	public void setUseModuleList(String useModuleList) {
		this.useModuleList = useModuleList;
	}

	/**
	 * Modules left out when the wizard is used for all.
	 */
	public void setNotModuleList(String notModuleList) {
		this.notModuleList = notModuleList;
	}

	public void setUseForAll(boolean useForAll) {
		this.useForAll = useForAll;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
