/*
 * Calls each job of the wrapper interface once and prints what it returns: the file versions of a
 * folder, both machine-key forms, the local CPU, a remote CPU query to a host that can't exist,
 * the process list of localhost, and a share that is created, checked, deleted, checked and
 * deleted again. Every job returns the same result type, and result() turns its operation result
 * into the text shown on each line.
 */
import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.CyvivioInstallerCmdIfc;
import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.CyvivioInstallerCmdWrapperImpl;

import javas.CpuInformationResultXmlFormat;
import javas.CyvivioInstallerCmdResultXmlFormat;
import javas.SingleFileVersionInformation;
import javas.SingleProcessInformation;

/**
 * Example: runs a few jobs of the wrapper on the stand-in program and prints what they return.
 * Arguments: a folder and a file mask for the file versions (default: stubs and *).
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		CyvivioInstallerCmdIfc cmd = new CyvivioInstallerCmdWrapperImpl("stubs/CyvivioInstallerCmd");

		// With no arguments the folder is stubs and the mask is *, so every file in that folder is
		// listed.
		CyvivioInstallerCmdResultXmlFormat res = cmd.getFileVersionResult(args.length > 0 ? args[0] : "stubs", args.length > 1 ? args[1] : "*");
		System.out.println("File versions: " + result(res));
		if (res.getBinRep() != null)
		{
			for (SingleFileVersionInformation file : res.getBinRep().getFiles().values())
			{
				// The file revision is printed under the label ProductVersion.
				System.out.println("  " + file.getFileName() + " FileVersion=" + file.getFileVersion() + " ProductVersion=" + file.getFileRevision());
			}
		}

		res = cmd.getMachineKey(false);
		System.out.println("Machine key: " + res.getHardwareKey().getMachineKey() + " " + result(res));
		res = cmd.getMachineKey(true);
		System.out.println("Machine key (1.4): " + res.getHardwareKey().getMachineKey() + " " + result(res));

		res = cmd.getLocalCpuResult();
		CpuInformationResultXmlFormat cpu = res.getCpuInfo();
		System.out.println("CPU: " + cpu.getHostName() + ", " + cpu.getCpuName() + ", " + cpu.getNumberOfCores() + " cores, "
				+ cpu.getAddressWidth() + " bit, " + res.getCpuUtilizationPercentage() + "% used " + result(res));
		// The tests expect a host that can't be reached to come back as a non-zero ErrorCode
		// rather than as an exception.
		System.out.println("Remote CPU of no-such-host.invalid: " + result(cmd.getRemoteCpuResult("user", "password", "no-such-host.invalid")));

		res = cmd.getRemoteProcessesResult("user", "password", "localhost");
		System.out.println("Processes of localhost: " + res.getProcRep().getProcesses().size() + " " + result(res));
		for (SingleProcessInformation proc : res.getProcRep().getProcesses())
		{
			// Processes with zero resident memory are left out; a value that is not a plain
			// integer throws NumberFormatException and ends main.
			if (Long.parseLong(proc.getPhysicalMemoryAmount()) > 0)
			{
				System.out.println("  " + proc.getProcessName() + " virtual=" + proc.getVirtualMemoryAmount() + " physical=" + proc.getPhysicalMemoryAmount()
						+ " private=" + proc.getPrivateMemoryAmount() + " (kB) cpu=" + proc.getCpuUtilizationPercentage() + "%");
			}
		}

		System.out.println("Create share example-share of stubs: " + result(cmd.CreateShare("stubs", "example-share", "the stand-in's folder")));
		System.out.println("Share example-share exists: " + cmd.ShareExists("example-share").getShareExists());
		System.out.println("Delete share example-share: " + result(cmd.DeleteShare("example-share")));
		System.out.println("Share example-share exists: " + cmd.ShareExists("example-share").getShareExists());
		// The share is already gone by now, so this second delete shows the non-zero ErrorCode of
		// a refusal.
		System.out.println("Delete share example-share again: " + result(cmd.DeleteShare("example-share")));
	}

	static String result(CyvivioInstallerCmdResultXmlFormat res)
	{
		return "(ErrorCode " + res.getOpRes().getErrorCode() + " " + res.getOpRes().getVerbalDescription() + ")";
	}
}
