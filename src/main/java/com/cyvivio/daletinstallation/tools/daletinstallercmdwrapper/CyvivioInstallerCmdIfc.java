package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper;

import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException;
import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException;

import javas.CyvivioInstallerCmdResultXmlFormat;

public interface CyvivioInstallerCmdIfc
{
/**
	* Run the CyvivioInstallerCmd.exe program with GetFileVersion mode.<p>
	*
	* The command run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -FileVersion -directory %directory% -file %FileMask% -OutputFile %temp-file-name%<p>
	*
	* @param directory The absolute path of the directory to look for files by the FileMask (e.g., c:\dalet). <p>
	* @param FileMask The file mask of files we are looking to get their version information (e.g., *.exe). <p>
	* @return The run result (which includes the list of the files versions) from the CyvivioInstallerCmd.exe run with GetFileVersion mode and the operation result file in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><br>
	*  <BinariesReport><br>
	*   <FilesVersionsInformations><br>
	*    <SingleFileVersionInformation><br>
	*     <ProductVersion>6,1,7601,17651</ProductVersion><br>
	*	  <FileVersion>6,1,7601,17651</FileVersion><br>
	*	  <FileName>agrnotify.exe</FileName><br>
	* 	</SingleFileVersionInformation><br>
	*   <SingleFileVersionInformation><br>
	*	  <scrsave.scr></SingleFileVersionInformation><br>
	*   </FilesVersionsInformations><br>
	* </BinariesReport><br>
	*  <OperationResult><br>
	*		<ResultCode>0</ResultCode><br>
	*		<ResultDetail></ResultDetail><br>
	*	</OperationResult><br>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><br>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat getFileVersionResult (String directory, String FileMask) throws CommandRunException, XMLparsingException, InterruptedException;

/**
	* Run the CyvivioInstallerCmd.exe program with remote getCpuResult mode (basically measure remote host CPU utilization).<p>
	* 
	* The command run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -RemoteCPU -userName %userName% -password %password% -host %host% -OutputFile %temp-file-name%<p>
	*
	* @param userName The username to connect to the remote host with.<p>
	* @param password The password to connect to the remote host with.<p>
	* @param host The remote host name or IP.<p>
	* @return The run result(which includes the CPU percentage usage from the remote computer) from the CyvivioInstallerCmd.exe run with RemoteCPU mode and the operation result file in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><br>
	*  <CpuUtilizationPercentage>0.64</CpuUtilizationPercentage><br>
	*  <OperationResult><br>
	*		<ResultCode>0</ResultCode><br>
	*		<ResultDetail></ResultDetail><br>
	*	</OperationResult><br>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><br>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat getRemoteCpuResult(String userName, String password, String host) throws CommandRunException,XMLparsingException, InterruptedException;
	
/**
	* Run the CyvivioInstallerCmd.exe program with local getCpuResult mode (basically measure computer CPU utilization).<p>
	* 
	* The command is as follows<p>
	*
	* CyvivioInstallerCmd.exe -LocalCPU -OutputFile %temp-file-name%<p>
	*
	* @return The run result (which includes the CPU percentage usage of the computer it run on) from the CyvivioInstallerCmd.exe run with LocalCPU mode and the operation result file in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><br>
	*  <CpuUtilizationPercentage>0.64</CpuUtilizationPercentage><br>
	*  <OperationResult><br>
	*		<ResultCode>0</ResultCode><br>
	*		<ResultDetail></ResultDetail><br>
	*	</OperationResult><br>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><br>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/

	CyvivioInstallerCmdResultXmlFormat getLocalCpuResult() throws CommandRunException,XMLparsingException, InterruptedException;
	
/**
	* Run the CyvivioInstallerCmd.exe program with local getProcessesResult mode (basically measure computer processes utilization).<p>
	* 
	* The command example is as follows<p>
	*
	* CyvivioInstallerCmd.exe -LocalProcesses -OutputFile %temp-file-name%<p>
	*
	* @return The run result which includes list of processes information of the computer it run on and the operation result file in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p>
	*  <ProcessesReport><p>
	*   <List><p>
	*    <SingleProcessInformation><p>
	*     <ProcessName>name</ProcessName><p>
	*	  <VirtualMemoryAmount>22222</VirtualMemoryAmount><p>
	*	  <PhysicalMemoryAmount>444444</PhysicalMemoryAmount><p>
	* 	  <PrivateMemoryAmount>33333</PrivateMemoryAmount><p>
	* 	  <CpuUtilizationPercentage>cmd</CpuUtilizationPercentage><p>
	* 	</SingleProcessInformation><p>
	*   <SingleProcessInformation><p>
	*     <ProcessName>name2</ProcessName><p>
	*	  <VirtualMemoryAmount>2-22222</VirtualMemoryAmount><p>
	*	  <PhysicalMemoryAmount>2444444</PhysicalMemoryAmount><p>
	* 	  <PrivateMemoryAmount>233333</PrivateMemoryAmount><p>
	*  	  <CpuUtilizationPercentage>2cmd</CpuUtilizationPercentage><p>
	*	</SingleProcessInformation><p>
	*   </List><p>
	* </ProcessesReport><p>
	*  <OperationResult><p>
	*		<ResultCode>0</ResultCode><p>
	*		<ResultDetail></ResultDetail><p>
	*	</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat getLocalProcesses() throws CommandRunException,XMLparsingException, InterruptedException;
	
/**
	* Run the CyvivioInstallerCmd.exe program with remote getProcessesResult mode (basically measure remote computer processes utilization).<p>
	* 
	* The command example is as follows<p>
	*
	* CyvivioInstallerCmd.exe -RemoteProcesses -userName %userName% -password %password% -host %host% -OutputFile %temp-file-name%<p>
	*
	* @param userName The username to connect to the remote host with<p>
	* @param password The password to connect to the remote host with<p>
	* @param host The remote host name or IP<p>
	* @return The run result which includes list of processes information of the remote computer and the operation result file in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p>
	*  <ProcessesReport><p>
	*   <List><p>
	*    <SingleProcessInformation><p>
	*     <ProcessName>name</ProcessName><p>
	*	  <VirtualMemoryAmount>22222</VirtualMemoryAmount><p>
	*	  <PhysicalMemoryAmount>444444</PhysicalMemoryAmount><p>
	* 	  <PrivateMemoryAmount>33333</PrivateMemoryAmount><p>
	* 	  <CpuUtilizationPercentage>cmd</CpuUtilizationPercentage><p>
	* 	</SingleProcessInformation><p>
	*   <SingleProcessInformation><p>
	*     <ProcessName>name2</ProcessName><p>
	*	  <VirtualMemoryAmount>2-22222</VirtualMemoryAmount><p>
	*	  <PhysicalMemoryAmount>2444444</PhysicalMemoryAmount><p>
	* 	  <PrivateMemoryAmount>233333</PrivateMemoryAmount><p>
	*  	  <CpuUtilizationPercentage>2cmd</CpuUtilizationPercentage><p>
	*	</SingleProcessInformation><p>
	*   </List><p>
	* </ProcessesReport><p>
	*  <OperationResult><p>
	*		<ResultCode>0</ResultCode><p>
	*		<ResultDetail></ResultDetail><p>
	*	</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat getRemoteProcessesResult(String userName, String password, String host) throws CommandRunException,XMLparsingException, InterruptedException;

	/**
	* Run the CyvivioInstallerCmd.exe program with MachineKey mode (basically create and return the machine key).<p>
	*
	* The command run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -MachineKey [optional: -isCyvivio1_4] -OutputFile %temp-file-name%<p>
	*
	* @param isCyvivio1_4 Boolean value to specify if we test on Cyvivio 1.4 or not<p>
	* @return The run result in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p>
	* 		<MachineKey>MACHINE_KEY_PLACEHOLDER</MachineKey><p>
	*  		<OperationResult><p>
	*			<ResultCode>0</ResultCode><p>
	*			<ResultDetail></ResultDetail><p>
	*		</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat getMachineKey(boolean isCyvivio1_4) throws CommandRunException,XMLparsingException, InterruptedException;



	/**
	* Run the CyvivioInstallerCmd.exe program with local ShareExists mode<p>
	* 
	* The command example to run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -ShareExists -ShareName %ShareName% -OutputFile %temp-file-name%<p>
	*
	* @param shareName The name of the share to check<p>
	* @return The run result in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p>
	* 		<ShareExists>true/false</ShareExists><p>
	*  		<OperationResult><p>
	*			<ResultCode>0</ResultCode><p>
	*			<ResultDetail></ResultDetail><p>
	*		</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat ShareExists(String ShareName) throws CommandRunException,XMLparsingException, InterruptedException;
	
	/**
	* Run the CyvivioInstallerCmd.exe program with DeleteShare mode<p>
	* 
	* The command example to run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -DeleteShare -ShareName %ShareName% -OutputFile %temp-file-name%<p>
	*
	* @param shareName The name of the share to delete<p>
	* @return The run result in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p> 
	*  	<OperationResult><p>
	*		<ResultCode>0</ResultCode><p>
	*		<ResultDetail></ResultDetail><p>
	*	</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat DeleteShare(String ShareName) throws CommandRunException,XMLparsingException, InterruptedException;
	
	/**
	* Run the CyvivioInstallerCmd.exe program with CreateShare mode<p>
	* 
	* The command example to run is as follows<p>
	*
	* CyvivioInstallerCmd.exe -CreateShare -localDirectory %localDirectory% -ShareName %ShareName% -ShareDescription %ShareDescription% -OutputFile %temp-file-name%<p>
	*
	* @param directoryToShare The local directory to share<p>
	* @param shareName The name of the share<p>
	* @param description The description of the share<p>
	* @return The run result in XML format. The XML format is as follows:<p>
	* <?xml version="1.0" encoding="UTF-8"?><p>
	* <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd"><p> 
	*  	<OperationResult><p>
	*		<ResultCode>0</ResultCode><p>
	*		<ResultDetail></ResultDetail><p>
	*	</OperationResult><p>
	* </ns2:CyvivioInstallerCmdResultXmlFormat><p>
	* @throws CommandRunException 
	* @throws XMLparsingException 
	* @throws InterruptedException 
	*/
	CyvivioInstallerCmdResultXmlFormat CreateShare(String directoryToShare, String shareName,String description) throws CommandRunException,XMLparsingException, InterruptedException;
}
