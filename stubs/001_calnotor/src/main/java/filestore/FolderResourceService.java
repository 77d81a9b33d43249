package filestore;

import com.calnotor.congou.core.util.FileInfo;
import com.calnotor.congou.core.util.ResourceService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the file store (an outside product), bean "amp.resource": each file's bytes and
 * info are kept in a folder (setting amp.resource.path), as <key>.bin and <key>.info.
 */
public class FolderResourceService implements ResourceService {
	private final File folder;

	public FolderResourceService(String path) {
		this.folder = new File(path).getAbsoluteFile();
		folder.mkdirs();
	}

	private File file(String fileKey, String suffix) throws IOException {
		File f = new File(folder, fileKey + suffix);
		if (!f.getCanonicalFile().getParentFile().equals(folder.getCanonicalFile())) {
			throw new IOException("invalid file key " + fileKey);
		}
		return f;
	}

	public void uploadFile(byte[] data, FileInfo info) throws IOException {
		Files.write(file(info.getFileKey(), ".bin").toPath(), data);
		Properties p = new Properties();
		p.setProperty("fileName", info.getFileName());
		p.setProperty("fileType", info.getFileType() == null ? "" : info.getFileType());
		p.setProperty("fileSize", String.valueOf(info.getFileSize()));
		OutputStream out = new FileOutputStream(file(info.getFileKey(), ".info"));
		try {
			p.store(out, null);
		} finally {
			out.close();
		}
	}

	public byte[] downloadFileBytes(String fileKey) throws IOException {
		return Files.readAllBytes(file(fileKey, ".bin").toPath());
	}

	public FileInfo getFileInfo(String fileKey, String options) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file(fileKey, ".info"));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		FileInfo info = new FileInfo();
		info.setFileKey(fileKey);
		info.setFileName(p.getProperty("fileName"));
		info.setFileType(p.getProperty("fileType"));
		info.setFileSize(Long.parseLong(p.getProperty("fileSize")));
		return info;
	}

	public void deleteFile(String fileKey) throws IOException {
		Files.deleteIfExists(file(fileKey, ".bin").toPath());
		Files.deleteIfExists(file(fileKey, ".info").toPath());
	}
}
