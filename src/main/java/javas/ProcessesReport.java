/*
 * List of process entries serialized by XStream as the ProcessInformationReport element. The
 * no-argument constructor starts with an empty list, and entries are appended one at a time.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

/**
 * 
 * The Class ProcessesReport.
 */
@XStreamAlias("ProcessInformationReport")
public class ProcessesReport {

	@XStreamAlias("ProcessesInformation")
	ArrayList<SingleProcessInformation>  Process;
	
	public ProcessesReport()
	{
		setDefaultValues();
		
	}
	
	private void setDefaultValues()
	{
		Process = new ArrayList<SingleProcessInformation>(0);
		
	}
	
	
	public ProcessesReport(ArrayList<SingleProcessInformation>  proc) {
		this.Process = proc;
	}
	public ArrayList<SingleProcessInformation> getProcesses() {
		return Process;
	}
	public void setProcesses(ArrayList<SingleProcessInformation>  proc) {
		this.Process = proc;
	}	
	
	public void addSingleProcessInformation(SingleProcessInformation proc)
	{
		// Appends at the end, so the order of calls is kept and duplicates are not filtered.
		this.Process.add(proc);
	}
	
	

}
