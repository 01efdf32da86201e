/*
 * One process entry of a processes report, which XStream fills from a SingleProcessInformation
 * element whose child elements carry the same names as the fields, capitals included. Nothing is
 * parsed here; callers convert the values themselves, for example with Long.parseLong, which
 * throws on an empty or non-numeric value.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 
 * The Class SingleProcessInformation.
 */
@XStreamAlias("SingleProcessInformation")
public class SingleProcessInformation {
	
	/**
	 * All values are kept as strings exactly as the program reports them.
	 */
	String ProcessName;
	/**
	 * The example and the tests treat the memory amounts as kB counts; this class enforces no
	 * unit.
	 */
	String VirtualMemoryAmount;
	String PhysicalMemoryAmount;
	String PrivateMemoryAmount;
	String CpuUtilizationPercentage;

	public SingleProcessInformation(String processName, String virtualMemoryAmount,
			String physicalMemoryAmount, String privateMemoryAmount, String cpuUtilizationPercentage) {
		ProcessName = processName;
		VirtualMemoryAmount = virtualMemoryAmount;
		PhysicalMemoryAmount = physicalMemoryAmount;
		PrivateMemoryAmount = privateMemoryAmount;
		CpuUtilizationPercentage = cpuUtilizationPercentage;
	}

	public String getProcessName() {
		return ProcessName;
	}

	public String getVirtualMemoryAmount() {
		return VirtualMemoryAmount;
	}

	public String getPhysicalMemoryAmount() {
		return PhysicalMemoryAmount;
	}

	public String getPrivateMemoryAmount() {
		return PrivateMemoryAmount;
	}

	public String getCpuUtilizationPercentage() {
		return CpuUtilizationPercentage;
	}

	
}
