package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper;

import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException;
import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException;
import com.cyvivio.processrunner.ProcessRunner;
import com.cyvivio.processrunner.errors.JobAbortedException;
import com.cyvivio.processrunner.errors.ProcessDeadlockException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import javas.BinariesReportXmlFormat;
import javas.CyvivioInstallerCmdResultXmlFormat;
import javas.OperationResultXmlFormat;
import javas.ProcessesReport;
import javas.SingleFileVersionInformation;
import javas.SingleProcessInformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * This class is CyvivioInstallerCmdWrapper implementation. it uses ProcessRunner object to run the CyvivioInstallerCmd commands (and gets its run result).
 *
 * This class is wrapper of the command line program CyvivioInstallerCmd.exe.
 *
 * In general, the CyvivioInstallerCmd.exe is receiving flags (to "know" which "type" of "job" it needs to do) and output file (to know where to write the result of the run).
 *
 * %temp-file-name% - a file name (well a full path) for the proces output result information. (a temp name is used)
 *
 * For all the commands CyvivioInstallerCmd.exe writes an XML, which is parsed with the XStream lib.
 * the XML output should be something like the following - <?xml version="1.0" encoding="UTF-8"?>
 * <ns2:CyvivioInstallerCmdResultXmlFormat xmlns:ns2="CyvivioInstallerCmdOutputXsd.xsd">
 *  <OperationResult>
 *		<ResultCode>0</ResultCode>
 *		<ResultDetail/>
 *	</OperationResult>
 * </ns2:CyvivioInstallerCmdResultXmlFormat>
 *
 */



public class CyvivioInstallerCmdWrapperImpl implements CyvivioInstallerCmdIfc
{
	private static final Logger logger = LoggerFactory.getLogger(CyvivioInstallerCmdWrapperImpl.class);
	//The absolute path/directory of CyvivioInstallerCmd.exe program run
	private String cyvivioInstallerCmdExePath;



// C-tors
/**
	* Construct the wrapper with the absolute path for the CyvivioInstallerCmd.exe file.<p>
	*
	* @param cyvivioInstallerCmdExePath String the absolute path of the CyvivioInstallerCmd.exe file<p>
	*/
	public  CyvivioInstallerCmdWrapperImpl (String cyvivioInstallerCmdExePath)
	{
		super();
		// This path becomes the first entry of every command. It is not checked here, so a wrong
		// or null path only shows up when a command runs.
		this.cyvivioInstallerCmdExePath=cyvivioInstallerCmdExePath;
		logger.debug("CyvivioInstallerCmdWrapper is initialized." +
						" the path of the CyvivioInstallerCmd.exe is: " + cyvivioInstallerCmdExePath);
	}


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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/
	@Override
	public CyvivioInstallerCmdResultXmlFormat getFileVersionResult (String directory, String FileMask) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException, com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating fileVersion command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-FileVersion");
		command.add("-directory");
		// The directory is a separate entry, so a path containing spaces stays one argument.
		command.add(directory);
		command.add("-file");
		command.add(FileMask);
		// -OutputFile must stay the last entry, because runTheProgram appends the temp report path
		// right after it. Any flag added after this line would be read as the output file.
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}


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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/

	@Override
	public CyvivioInstallerCmdResultXmlFormat getRemoteCpuResult(String userName, String password, String host) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating remoteCpuResult command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-RemoteCPU");
		command.add("-userName");
		command.add(userName);
		command.add("-password");
		// The password goes to the program as a plain argument. commandAsString masks it in logs
		// only because it follows the exact flag text -password (matched case-insensitively), so
		// renaming that flag would expose it in the log.
		command.add(password);
		command.add("-host");
		command.add(host);
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)


		return runTheProgram(command);
	}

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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/

	@Override
	public CyvivioInstallerCmdResultXmlFormat getRemoteProcessesResult(String userName, String password, String host) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating remoteProcessesResult command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-RemoteProcesses");
		command.add("-userName");
		command.add(userName);
		command.add("-password");
		// The same masking rule as the remote CPU call applies: the value must directly follow
		// -password to be hidden in logs.
		command.add(password);
		command.add("-host");
		command.add(host);
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)


		return runTheProgram(command);
	}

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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/

	@Override
	public CyvivioInstallerCmdResultXmlFormat getLocalCpuResult() throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating localCpuResult command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-LocalCPU");
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}

	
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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/

	@Override
	public CyvivioInstallerCmdResultXmlFormat getLocalProcesses() throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating getLocalProcesses command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-LocalProcesses");
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}
	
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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/

	@Override
	public CyvivioInstallerCmdResultXmlFormat getMachineKey(boolean isCyvivio1_4) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating getMachineKey command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-MachineKey");
		
		// -isCyvivio1_4 is a bare flag with no value. When false it is left out entirely rather than
		// passed as false.
		if (isCyvivio1_4){
			command.add("-isCyvivio1_4");
			
		}
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)
		
		return runTheProgram(command);
	}
	
	//ShareExists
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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/
	@Override
	public CyvivioInstallerCmdResultXmlFormat ShareExists(String shareName) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating ShareExists command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-ShareExists");
		command.add("-ShareName");
		// A share name with spaces is still passed as one argument.
		command.add(shareName);
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}
	
	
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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/
	@Override
	public CyvivioInstallerCmdResultXmlFormat DeleteShare(String shareName) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating DeleteShare command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-DeleteShare");
		command.add("-ShareName");
		command.add(shareName);
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}
	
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
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/
	@Override
	public CyvivioInstallerCmdResultXmlFormat CreateShare(String directoryToShare, String shareName, String description) throws com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException,com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException, InterruptedException
	{
		logger.debug("Start generating CreateShare command");

		ArrayList<String> command = new ArrayList<String>();
		command.add(this.cyvivioInstallerCmdExePath);
		command.add("-CreateShare");
		command.add("-localDirectory");
		// Flag and value pairs are positional: each value must directly follow its own flag.
		command.add(directoryToShare);
		command.add("-ShareName");
		command.add(shareName);
		command.add("-ShareDescription");
		command.add(description);
		command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)

		return runTheProgram(command);
	}
	
	
	
	/**
	* Run the command given as ArrayList of Strings (the path of a temp report file is appended to it)
	* and parse the XML report the command writes into that file.<p>
	* it can be run by the following example :<p>
	* command= new ArrayList<String>();<p>
	* command.add(this.cyvivioInstallerCmdExePath);<p>
	* command.add("-RemoteCPU");<p>
	* command.add("-userName");<p>
	* command.add("someUsername");<p>
	* command.add("-password");<p>
	* command.add("somePass");<p>
	* command.add("-host");<p>
	* command.add("203.0.113.1");<p>
	* command.add("-OutputFile"); //when we'll add the (well absolute path to the temp file)<p>
	*
	* @param command ArrayList of strings - The list of strings which makes up the command run.<p>
	* @return The CyvivioInstallerCmdResultXmlFormat of the results of the command run<p>
	*
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException
	* @see com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException
	*/
	
	private  CyvivioInstallerCmdResultXmlFormat runTheProgram (ArrayList<String> command) throws CommandRunException,XMLparsingException, InterruptedException
	{
		// This stays null only if temp file creation fails. That path throws, so later code
		// can use it without a null check.
		File reportFile=null;
		// A fresh XStream instance is built for each run, so the aliases registered below never
		// carry over between calls.
		XStream xstream = new XStream(new DomDriver());
		
		try
		{
			// This creates an empty, uniquely named report*.xml file in the default temp
			// directory. Every call gets its own file, so concurrent runs never share a report
			// path.
			reportFile = File.createTempFile("report", ".xml");
		}
		catch (IOException e)
		{
			logger.error("failed to create temp file report.xml", e);
			throw new CommandRunException(e.toString());
		}
		// The absolute path is appended right after -OutputFile, which every caller adds as its
		// last entry.
		command.add(reportFile.getAbsolutePath());
		// The password value is shown as *** here. The string is built even when debug logging is
		// off.
		logger.debug("Start processing the command: " + commandAsString(command));
		ProcessRunner processRunner=new ProcessRunner();
		String content ="";
		try
		{
			// Three runner failures become CommandRunException below, with the stack trace only in
			// the log. Interruption is kept as InterruptedException.
			processRunner.executeCmd(command);
		}
		catch (ProcessDeadlockException e)
		{
			logger.error("Problem with processing the command: " + commandAsString(command), e);
			reportFile.delete();
			// Only the cause's toString text is kept in the new exception. The full trace is in
			// the log line just above.
			throw new CommandRunException(e.toString());
		}
		catch (ExecutionException e)
		{
			logger.error("Problem with processing the command: " + commandAsString(command), e);
			reportFile.delete();
			throw new CommandRunException(e.toString());
		}
		catch (JobAbortedException e)
		{
			logger.error("Problem with processing the command: " + commandAsString(command), e);
			reportFile.delete();
			throw new CommandRunException(e.toString());
		}
		catch (InterruptedException e)
		{
			logger.error("Problem with processing the command (Thread Interrupted , delegating exception): " + commandAsString(command), e);
			reportFile.delete();
			// The exception is rethrown as is, so callers can still react to the thread being
			// interrupted.
			throw e;
		}

		// Parsing starts only after executeCmd returns. Any failure from here on, whether reading
		// the file, malformed XML, or a root element that is not CyvivioInstallerCmdResultXmlFormat
		// (a ClassCastException), is reported as XMLparsingException.
		try
		{
			// The aliases must be registered before fromXML. Otherwise XStream cannot map element
			// names such as OperationResult to the javas classes.
			aliasClassesForXstream(xstream);
			
			// The file is read as UTF-8 to match the encoding in the report's XML declaration. If
			// the program wrote nothing, content is empty and fromXML fails, leading to
			// XMLparsingException.
			content = new String(Files.readAllBytes(reportFile.toPath()),StandardCharsets.UTF_8);
			
			// ErrorCode is not checked here, so a report with a non-zero code is returned like
			// any other.
			CyvivioInstallerCmdResultXmlFormat res = (CyvivioInstallerCmdResultXmlFormat) xstream.fromXML(content);
			// The temp file is removed once parsed. On a parse failure its content is in the log.
			reportFile.delete();
			return res;
		}
		catch (Exception e)
		{
			// The log holds the masked command, the report path and the raw XML, so a parse
			// failure can be diagnosed from the log alone.
			logger.error("Problem with parsing the command run result (from XML format) into CyvivioInstallerCmdResultXmlFormat." +
				" The command which returned the XML is: " + commandAsString(command)+" " +
				"The XML which has been returned from the command run is: " + reportFile.getAbsolutePath() + "\n" + "xml:" + "\n" + content, e);
			reportFile.delete();
			throw new XMLparsingException(e.toString());
		}
	}

	
	//Builds a printable command line, masking the value that follows "-password"
	private String commandAsString(ArrayList<String> command)
	{
		// Example: [exe, -RemoteCPU, -userName, u, -password, p, -host, h] becomes "exe -RemoteCPU
		// -userName u -password *** -host h ", with a trailing space.
		String res = "";
		boolean HideNext = false;
		// A null or empty list gives an empty string rather than an exception.
		if ((null == command)||(command.isEmpty()))
		{
			return res;
		}
		Iterator<String> iter = command.iterator();
		while (iter.hasNext())
		{
			String commandArg = iter.next();
			
			if (HideNext)
			{
				// The masked value is never checked itself. If the password text is itself
				// -password, it is still hidden, and the next entry is printed normally.
				res = res.concat("*** ");
				HideNext = false;
				continue;
			}
		
			// A null entry here throws a NullPointerException from concat. Only a null directly
			// after -password is skipped safely.
			res = res.concat(commandArg).concat(" ");
			
			// This is matched case-insensitively, so -Password or -PASSWORD also mask the
			// following value.
			if (commandArg.equalsIgnoreCase("-password"))
			{
				HideNext = true;
			}
		}
		return res;
	}
	
	/**
	 * Do annotating on xstream for classes which may appear in XML we parsing
	 * @param xstream - XStream to do the aliasing
	 */
	private void aliasClassesForXstream(XStream xstream)
	{
		logger.debug("Start aliasing the classes with XML annotations");
		// processAnnotations registers each class's XML aliases with this XStream instance. The
		// root class must be registered for the report root element to map to
		// CyvivioInstallerCmdResultXmlFormat.
		xstream.processAnnotations(CyvivioInstallerCmdResultXmlFormat.class);
		xstream.processAnnotations(BinariesReportXmlFormat.class);
		xstream.processAnnotations(SingleFileVersionInformation.class);
		xstream.processAnnotations(OperationResultXmlFormat.class);
		xstream.processAnnotations(SingleFileVersionInformation.class);
		xstream.processAnnotations(ProcessesReport.class);
		// XStream parses only the types it is allowed to create: the report types are in javas.
		xstream.allowTypesByWildcard(new String[] {"javas.*"});
		
		logger.debug("Finish aliasing the classes with XML annotations");
	} 

	 /**
	  * This builds a sample result with two process entries and prints the XML that XStream
	  * produces for it, using the same alias setup as the parser. It runs no command and reads no
	  * report file.
	  */
	 public static void main(String[] args)
	 {
		 ArrayList<SingleProcessInformation> testList = new ArrayList<SingleProcessInformation>(0);
		 testList.add(new SingleProcessInformation("name", "22222", "444444", "33333", "cmd"));
		 testList.add(new SingleProcessInformation("name2", "2-22222", "2444444", "233333", "2cmd"));
		 ProcessesReport procRep = new ProcessesReport(testList);
		 
		 // Arguments are ResultCode then ResultDetail, matching the order of elements in
		 // OperationResult.
		 OperationResultXmlFormat Opres = new OperationResultXmlFormat("0","no error");
		 
		 CyvivioInstallerCmdResultXmlFormat test = new CyvivioInstallerCmdResultXmlFormat(procRep,Opres);
		 
		 XStream xstream = new XStream(new DomDriver());
		 xstream.processAnnotations(CyvivioInstallerCmdResultXmlFormat.class);
		 xstream.processAnnotations(BinariesReportXmlFormat.class);
		 xstream.processAnnotations(SingleFileVersionInformation.class);
		 xstream.processAnnotations(OperationResultXmlFormat.class);
		 xstream.processAnnotations(SingleFileVersionInformation.class);
		 xstream.processAnnotations(ProcessesReport.class);
		 
		 System.out.println(xstream.toXML(test));
}

}
