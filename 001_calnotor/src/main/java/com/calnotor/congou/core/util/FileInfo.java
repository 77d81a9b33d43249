/*
 * Carries the name, key, type and size that ResourceService stores and returns for a file, as a
 * serializable bean whose fields start as null, and 0 for the size.
 */
package com.calnotor.congou.core.util;

import java.io.Serializable;

/**
 * What the file store keeps about a file besides its bytes.
 */
public class FileInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fileName;
	/**
	 * The key that ResourceService's download, info and delete calls look a file up by.
	 */
	private String fileKey;
	private String fileType;
	private long fileSize;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
