/*
 * Holds a file-version report for XML output through XStream annotations. Entries sit in a map
 * keyed by each entry's file name, so adding an entry puts it under that name and lookups go by
 * that name. The no-argument constructor starts with an empty map.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * The Class BinariesReportXmlFormat.
 */
@XStreamAlias("BinariesReport")
public class BinariesReportXmlFormat {

	@XStreamAlias("FileVersionInformation")
	Map<String, SingleFileVersionInformation>  files;
	
	public BinariesReportXmlFormat()
	{
		setDefaultValues();
		
	}
	
	private void setDefaultValues()
	{
		files = new HashMap<String, SingleFileVersionInformation>(0);
		
	}
	
	
	public BinariesReportXmlFormat(Map<String, SingleFileVersionInformation>  files) {
		this.files = files;
	}
	public Map<String, SingleFileVersionInformation> getFiles() {
		return files;
	}
	public void setFiles(Map<String, SingleFileVersionInformation>  files) {
		this.files = files;
	}	
	
	public void addSingleFileVersionInformation(SingleFileVersionInformation ver)
	{
		// A second entry with the same file name replaces the first one.
		this.files.put(ver.getFileName(), ver);
	}
	
	public  SingleFileVersionInformation getSingleFileVersionInformation(String fileName)
	{
		return this.files.get(fileName);
	}

}
