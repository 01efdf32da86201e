/*
 * Plain string holder for a host's CPU details, serialized by XStream under the CpuInformation
 * element. The fields carry no aliases, so element names follow the field names, such as CPUName,
 * not the getter names.
 */
package javas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 
 * The Class CpuInformationResultXmlFormat.
 */
@XStreamAlias("CpuInformation")
public class CpuInformationResultXmlFormat{

	String HostName;
	String CPUName;
	/**
	 * Core count and address width stay strings, and nothing here parses or checks them.
	 */
	String NumberOfCores ;
	String AddressWidth;
	
	public CpuInformationResultXmlFormat(String hostName, String cpuName,
			String numberOfCores, String addressWidth) {
		HostName = hostName;
		CPUName = cpuName;
		NumberOfCores = numberOfCores;
		AddressWidth = addressWidth;
	}

	public String getHostName() {
		return HostName;
	}

	public void setHostName(String hostName) {
		HostName = hostName;
	}

	public String getCpuName() {
		return CPUName;
	}

	public void setCpuName(String cpuName) {
		CPUName = cpuName;
	}

	public String getNumberOfCores() {
		return NumberOfCores;
	}

	public void setNumberOfCores(String numberOfCores) {
		NumberOfCores = numberOfCores;
	}

	public String getAddressWidth() {
		return AddressWidth;
	}

	public void setAddressWidth(String addressWidth) {
		AddressWidth = addressWidth;
	}


	
	
}
