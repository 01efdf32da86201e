/*
 * Name, version and revision strings for one file, written by XStream as a FileVersionInformation
 * element. The name also serves as the entry's key in the binaries report map.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 
 * The Class SingleFileVersionInformation.
 */
@XStreamAlias("FileVersionInformation")
public class SingleFileVersionInformation {
	
	String fileName;
	String FileVersion;
	String FileRevision;

	public SingleFileVersionInformation(String fileName, String fileVersion,
			String fileRevision) {
		this.fileName = fileName;
		FileVersion = fileVersion;
		FileRevision = fileRevision;	}
	
	public String getFileName() {
		return fileName;
	}
	/**
	 * Renaming an entry that is already in a binaries report does not move its map key, so lookups
	 * still go by the old name.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileVersion() {
		return FileVersion;
	}

	public void setFileVersion(String fileVersion) {
		FileVersion = fileVersion;
	}

	public String getFileRevision() {
		return FileRevision;
	}

	public void setFileRevision(String fileRevision) {
		FileRevision = fileRevision;
	}

	
}
