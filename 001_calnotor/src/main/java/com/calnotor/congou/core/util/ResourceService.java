package com.calnotor.congou.core.util;

import java.io.IOException;

/**
 * The file store (bean "amp.resource"): file bytes and info by file key.
 */
public interface ResourceService {
	void uploadFile(byte[] data, FileInfo info) throws IOException;

	/**
	 * The whole file comes back as one array, so it is all held in memory at once.
	 */
	byte[] downloadFileBytes(String fileKey) throws IOException;

	FileInfo getFileInfo(String fileKey, String options) throws IOException;

	void deleteFile(String fileKey) throws IOException;
}
