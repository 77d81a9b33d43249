package com.calnotor.mall.config;

import com.calnotor.congou.rest.xload.GenericServiceFileManager;
import com.sun.jersey.api.core.DefaultResourceConfig;

/**
 * Jersey configuration of the /file/* servlet: GenericServiceFileManager is its root resource, with
 * the paths its MssFileService interface declares.
 */
public class FileServiceConfig extends DefaultResourceConfig {
	public FileServiceConfig() {
		// Mounted at "/", so the servlet's /file mapping plus the interface paths give the URLs,
		// e.g. /file/upload.
		getExplicitRootResources().put("/", GenericServiceFileManager.class);
		// No WADL description of the resources is served.
		getFeatures().put(FEATURE_DISABLE_WADL, true);
	}
}
