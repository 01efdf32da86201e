/*
 * Runs the wrapper end to end against the program under stubs on this machine and checks the
 * parsed results of each job, the ErrorCode convention ("0" for success, any other value for a
 * refused request), and the two exceptions for a program that can't run or that writes no report.
 * The tests need a Linux host with /bin/sleep and the true command; TemporaryFolder gives each
 * test a fresh directory that is deleted after it.
 */
package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.CommandRunException;
import com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions.XMLparsingException;

import javas.CpuInformationResultXmlFormat;
import javas.CyvivioInstallerCmdResultXmlFormat;
import javas.SingleFileVersionInformation;
import javas.SingleProcessInformation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CyvivioInstallerCmdWrapperImplTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final CyvivioInstallerCmdIfc cmd = new CyvivioInstallerCmdWrapperImpl("stubs/CyvivioInstallerCmd");

	@Test
	public void mainPrintsTheSampleProcessesReport() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The output of main is captured by swapping System.out; the finally block restores it
		// even when main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			CyvivioInstallerCmdWrapperImpl.main(new String[0]);
		}
		finally
		{
			System.setOut(stdout);
		}
		String xml = out.toString("UTF-8");
		assertTrue(xml, xml.contains("<ProcessName>name</ProcessName>"));
		assertTrue(xml, xml.contains("<ProcessName>name2</ProcessName>"));
		assertTrue(xml, xml.contains("<ErrorCode>0</ErrorCode>"));
	}

	@Test
	public void fileVersionsOfTheMatchingFiles() throws Exception
	{
		// Encoding the whole string as UTF-16LE gives every character, the zero terminators
		// included, two bytes, so the keys and values sit at even offsets; FileVersion is followed
		// by its terminator and one zero character of padding before its value.
		byte[] resource = ("MZ..FileVersion\0\0" + "1.2.3.4\0" + "ProductVersion\0" + "5.6\0").getBytes(StandardCharsets.UTF_16LE);
		Files.write(tmp.newFile("a.exe").toPath(), resource);
		Files.write(tmp.newFile("b.exe").toPath(), "no version".getBytes(StandardCharsets.UTF_8));
		// c.txt does not match *.exe, so only a.exe and b.exe are expected; b.exe has no version
		// keys but must still be listed, with an empty FileVersion.
		tmp.newFile("c.txt");

		CyvivioInstallerCmdResultXmlFormat res = cmd.getFileVersionResult(tmp.getRoot().getPath(), "*.exe");
		assertEquals("0", res.getOpRes().getErrorCode());
		Map<String, SingleFileVersionInformation> files = res.getBinRep().getFiles();
		assertEquals(files.keySet().toString(), 2, files.size());
		assertEquals("1.2.3.4", files.get("a.exe").getFileVersion());
		assertEquals("5.6", files.get("a.exe").getFileRevision());
		assertEquals("", files.get("b.exe").getFileVersion());

		// A folder that doesn't exist is reported through ErrorCode rather than thrown.
		res = cmd.getFileVersionResult(new File(tmp.getRoot(), "missing").getPath(), "*.exe");
		assertNotEquals("0", res.getOpRes().getErrorCode());
	}

	@Test
	public void machineKeyInBothForms() throws Exception
	{
		String key = cmd.getMachineKey(false).getHardwareKey().getMachineKey();
		String key1_4 = cmd.getMachineKey(true).getHardwareKey().getMachineKey();
		// The key must be non-empty and the same on repeated calls, and the two forms must differ.
		assertFalse(key.isEmpty());
		assertEquals(key, cmd.getMachineKey(false).getHardwareKey().getMachineKey());
		assertNotEquals(key, key1_4);
	}

	@Test
	public void cpuOfThisMachineLocallyAndAsLocalhost() throws Exception
	{
		// The remote call must answer localhost just as the local call answers, under the same
		// checks.
		for (CyvivioInstallerCmdResultXmlFormat res : new CyvivioInstallerCmdResultXmlFormat[] {cmd.getLocalCpuResult(), cmd.getRemoteCpuResult("user", "pass", "localhost")})
		{
			assertEquals("0", res.getOpRes().getErrorCode());
			CpuInformationResultXmlFormat cpu = res.getCpuInfo();
			assertFalse(cpu.getHostName().isEmpty());
			assertTrue(Integer.parseInt(cpu.getNumberOfCores()) > 0);
			double utilization = Double.parseDouble(res.getCpuUtilizationPercentage());
			assertTrue(utilization >= 0 && utilization <= 100);
		}
	}

	@Test
	public void aRemoteHostThatCantBeReached() throws Exception
	{
		assertNotEquals("0", cmd.getRemoteCpuResult("user", "pass", "no-such-host.invalid").getOpRes().getErrorCode());
		assertNotEquals("0", cmd.getRemoteProcessesResult("user", "pass", "no-such-host.invalid").getOpRes().getErrorCode());
	}

	@Test
	public void processesOfThisMachineLocallyAndAsLocalhost() throws Exception
	{
		// A copy of sleep under a distinctive name gives a process that can be found by name in
		// both reports; it runs for 30 seconds, long enough for both calls, and is destroyed in
		// finally.
		Path probe = tmp.getRoot().toPath().resolve("cyvivio-probe");
		Files.copy(new File("/bin/sleep").toPath(), probe);
		Process process = new ProcessBuilder(probe.toString(), "30").start();
		try
		{
			for (CyvivioInstallerCmdResultXmlFormat res : new CyvivioInstallerCmdResultXmlFormat[] {cmd.getLocalProcesses(), cmd.getRemoteProcessesResult("user", "pass", "localhost")})
			{
				assertEquals("0", res.getOpRes().getErrorCode());
				SingleProcessInformation found = null;
				for (SingleProcessInformation proc : res.getProcRep().getProcesses())
				{
					if (proc.getProcessName().equals("cyvivio-probe"))
					{
						found = proc;
					}
				}
				assertNotNull("cyvivio-probe is listed", found);
				assertTrue(Long.parseLong(found.getPhysicalMemoryAmount()) > 0);
				// Virtual memory can't be smaller than resident memory.
				assertTrue(Long.parseLong(found.getVirtualMemoryAmount()) >= Long.parseLong(found.getPhysicalMemoryAmount()));
			}
		}
		finally
		{
			process.destroy();
		}
	}

	@Test
	public void createFindAndDeleteAShare() throws Exception
	{
		// The nanoTime suffix keeps the name from colliding with a share left by another run.
		String name = "cyvivio-test-" + System.nanoTime();
		assertEquals("0", cmd.CreateShare(tmp.getRoot().getPath(), name, "a test share").getOpRes().getErrorCode());
		assertEquals("true", cmd.ShareExists(name).getShareExists());
		// A second create with the same name must be refused while the first share exists.
		assertNotEquals("0", cmd.CreateShare(tmp.getRoot().getPath(), name, "again").getOpRes().getErrorCode());
		assertEquals("0", cmd.DeleteShare(name).getOpRes().getErrorCode());
		assertEquals("false", cmd.ShareExists(name).getShareExists());
	}

	@Test
	public void shareRefusals() throws Exception
	{
		String name = "cyvivio-test-" + System.nanoTime();
		assertNotEquals("0", cmd.CreateShare(new File(tmp.getRoot(), "missing").getPath(), name, "").getOpRes().getErrorCode());
		// The share was never created, since its folder was missing, so deleting it must be
		// refused as well.
		assertNotEquals("0", cmd.DeleteShare(name).getOpRes().getErrorCode());
	}

	@Test
	public void theLoggedCommandHidesThePassword() throws Exception
	{
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// System.err is captured because the log output is expected there; the logged command line
		// must show the password as ***.
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try
		{
			new CyvivioInstallerCmdWrapperImpl("stubs/no-such-program").getRemoteCpuResult("user", "s3cret", "localhost");
		}
		catch (CommandRunException e)
		{
			// The program can't run, so the call throws, and the exception's message must not
			// carry the password either.
			assertFalse(e.getMessage().contains("s3cret"));
		}
		finally
		{
			System.setErr(stderr);
		}
		String log = err.toString("UTF-8");
		assertTrue(log, log.contains("-password *** -host localhost"));
		assertFalse(log, log.contains("s3cret"));
	}

	@Test(expected = CommandRunException.class)
	public void aProgramThatCantRun() throws Exception
	{
		new CyvivioInstallerCmdWrapperImpl("stubs/no-such-program").getLocalProcesses();
	}

	@Test(expected = XMLparsingException.class)
	public void aProgramThatWritesNoReport() throws Exception
	{
		// true exits with status 0 without writing the output file, so parsing the report fails.
		new CyvivioInstallerCmdWrapperImpl("true").getLocalProcesses();
	}
}
