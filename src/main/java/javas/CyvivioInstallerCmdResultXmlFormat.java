/*
 * Top-level XML result of an installer command, serialized by XStream. It wraps one kind of
 * payload (a binaries report, a process report, CPU details or a machine key) together with an
 * operation result that gives the error code and description. Callers build it with the
 * constructor that matches the payload type, then fill the string fields through setters. XStream
 * skips null fields, so the output shows only the parts that were set.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 
 * The Class CyvivioInstallerCmdResultXmlFormat.
 */
@XStreamAlias("CyvivioInstallerCmdResult")
public class CyvivioInstallerCmdResultXmlFormat {

	/**
	 * Element names in the output come from these field aliases, not from the field names.
	 */
	@XStreamAlias("BinariesReport")
	BinariesReportXmlFormat binRep;
	@XStreamAlias("ProcessInformationReport")
	ProcessesReport procRep;
	
	@XStreamAlias("CpuInformation")
	CpuInformationResultXmlFormat cpuInfo;
	
	/**
	 * Kept as text, so its format is whatever the caller writes. No constructor sets this field or
	 * shareExists; only their setters do.
	 */
	@XStreamAlias("CpuUtilizationPercentage")
	String cpuUtilizationPercentage;
	
	@XStreamAlias("MachineKey")
	MachineKeyXmlFormat hardwareKey;
	
	@XStreamAlias("ShareExists")
	String shareExists;
	
	@XStreamAlias("OperationResult")
	OperationResultXmlFormat opRes;
	


	/**
	 * Each constructor sets one report plus the operation result, and the other report
	 * fields stay null until a setter fills them.
	 */
	public CyvivioInstallerCmdResultXmlFormat(ProcessesReport procRep, OperationResultXmlFormat opRes) {
		
		this.procRep = procRep;
		this.opRes = opRes;
	}
	
	/**
	 * Passing a bare null as the first argument will not compile, since all four overloads take an
	 * unrelated object type there and none is more specific.
	 */
	public CyvivioInstallerCmdResultXmlFormat(MachineKeyXmlFormat key, OperationResultXmlFormat opRes) {
		
		this.hardwareKey = key;
		this.opRes = opRes;
	}

	public CyvivioInstallerCmdResultXmlFormat(BinariesReportXmlFormat binRep,
			OperationResultXmlFormat opRes) {
		this.binRep = binRep;
		this.opRes = opRes;
	}
	
	public CyvivioInstallerCmdResultXmlFormat(CpuInformationResultXmlFormat cpuInfo,
			OperationResultXmlFormat opRes) {
		this.cpuInfo = cpuInfo;
		this.opRes = opRes;
	}
	public CpuInformationResultXmlFormat getCpuInfo() {
		return cpuInfo;
	}

	public void setCpuInfo(CpuInformationResultXmlFormat cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public String getCpuUtilizationPercentage() {
		return cpuUtilizationPercentage;
	}

	public void setCpuUtilizationPercentage(String cpuUtilizationPercentage) {
		this.cpuUtilizationPercentage = cpuUtilizationPercentage;
	}

	public BinariesReportXmlFormat getBinRep() {
		return binRep;
	}

	public void setBinRep(BinariesReportXmlFormat binRep) {
		this.binRep = binRep;
	}

	public OperationResultXmlFormat getOpRes() {
		return opRes;
	}

	public void setOpRes(OperationResultXmlFormat opRes) {
		this.opRes = opRes;
	}

	public MachineKeyXmlFormat getHardwareKey() {
		return hardwareKey;
	}

	public void setHardwareKey(MachineKeyXmlFormat hardwareKey) {
		this.hardwareKey = hardwareKey;
	}

	public String getShareExists() {
		return shareExists;
	}

	public void setShareExists(String shareExists) {
		this.shareExists = shareExists;
	}

	public ProcessesReport getProcRep() {
		return procRep;
	}

	public void setProcRep(ProcessesReport procRep) {
		this.procRep = procRep;
	}
	
	

	
}
