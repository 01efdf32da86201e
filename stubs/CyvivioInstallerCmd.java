/*
 * Stand-in for the Windows program CyvivioInstallerCmd.exe, which can't be had here (see the README).
 * Written from the calls of CyvivioInstallerCmdWrapperImpl: it does the work of each mode on this
 * machine and writes the XML report that the wrapper parses into the file named after -OutputFile.
 * A problem with the request goes into the report as a non-zero ErrorCode; only a call it can't
 * understand ends with a non-zero exit status and no report.
 * Run by the launcher script beside it: java CyvivioInstallerCmd.java MODE [FLAGS] -OutputFile FILE
 */

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class CyvivioInstallerCmd
{
	private final List<String> args;

	CyvivioInstallerCmd(List<String> args)
	{
		this.args = args;
	}

	public static void main(String[] argv) throws Exception
	{
		List<String> args = Arrays.asList(argv);
		String report;
		try
		{
			if (args.size() < 3 || !args.get(args.size() - 2).equals("-OutputFile"))
			{
				throw new IllegalArgumentException("usage: CyvivioInstallerCmd MODE [FLAGS] -OutputFile FILE");
			}
			report = new CyvivioInstallerCmd(args).run(args.get(0));
		}
		catch (IllegalArgumentException e)
		{
			System.err.println(e.getMessage());
			System.exit(2);
			return;
		}
		Files.write(Paths.get(args.get(args.size() - 1)), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CyvivioInstallerCmdResult>\n"
				+ report + "</CyvivioInstallerCmdResult>\n").getBytes(StandardCharsets.UTF_8));
	}

	String run(String mode) throws Exception
	{
		switch (mode)
		{
			case "-FileVersion":
				return fileVersion(value("-directory"), value("-file"));
			case "-MachineKey":
				return machineKey(args.contains("-isCyvivio1_4"));
			case "-LocalCPU":
				return cpu();
			case "-RemoteCPU":
				return thisMachine(value("-host")) ? cpu() : unreachable(value("-host"));
			case "-LocalProcesses":
				return processes();
			case "-RemoteProcesses":
				return thisMachine(value("-host")) ? processes() : unreachable(value("-host"));
			case "-CreateShare":
				return createShare(value("-localDirectory"), value("-ShareName"), value("-ShareDescription"));
			case "-ShareExists":
				return ok(element("ShareExists", String.valueOf(share(shares(), value("-ShareName")) >= 0)));
			case "-DeleteShare":
				return deleteShare(value("-ShareName"));
			default:
				throw new IllegalArgumentException("unknown mode: " + mode);
		}
	}

	//The argument after the flag
	String value(String flag)
	{
		int i = args.indexOf(flag);
		if (i < 0 || i + 1 >= args.size() - 2)
		{
			throw new IllegalArgumentException("missing " + flag);
		}
		return args.get(i + 1);
	}

	static String element(String name, String text)
	{
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F]", "?") + "</" + name + ">\n";
	}

	static String result(String errorCode, String description)
	{
		return "<OperationResult>\n" + element("ErrorCode", errorCode) + element("VerbalDescription", description) + "</OperationResult>\n";
	}

	static String ok(String part)
	{
		return part + result("0", "");
	}

	// -FileVersion: the version strings of each file in the folder that matches the mask
	static String fileVersion(String directory, String mask) throws IOException
	{
		Path dir = Paths.get(directory);
		if (!Files.isDirectory(dir))
		{
			return result("1", "The directory " + directory + " does not exist");
		}
		Pattern pattern = Pattern.compile(("\\Q" + mask + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"), Pattern.CASE_INSENSITIVE);
		StringBuilder files = new StringBuilder();
		try (DirectoryStream<Path> entries = Files.newDirectoryStream(dir))
		{
			for (Path file : entries)
			{
				String name = file.getFileName().toString();
				if (Files.isRegularFile(file) && pattern.matcher(name).matches())
				{
					byte[] data = Files.readAllBytes(file);
					files.append("<entry>\n").append(element("string", name)).append("<FileVersionInformation>\n")
							.append(element("fileName", name)).append(element("FileVersion", versionString(data, "FileVersion")))
							.append(element("FileRevision", versionString(data, "ProductVersion"))).append("</FileVersionInformation>\n</entry>\n");
				}
			}
		}
		return ok("<BinariesReport>\n<FileVersionInformation>\n" + files + "</FileVersionInformation>\n</BinariesReport>\n");
	}

	//The value of a key of a version resource: the key and its value are UTF-16LE, each ended by a zero char, with zero padding between
	static String versionString(byte[] data, String key)
	{
		byte[] k = (key + "\0").getBytes(StandardCharsets.UTF_16LE);
		search:
		for (int i = 0; i + k.length <= data.length; i += 2)
		{
			for (int j = 0; j < k.length; j++)
			{
				if (data[i + j] != k[j])
				{
					continue search;
				}
			}
			int p = i + k.length;
			while (p + 1 < data.length && data[p] == 0 && data[p + 1] == 0)
			{
				p += 2;
			}
			StringBuilder value = new StringBuilder();
			for (; p + 1 < data.length && (data[p] != 0 || data[p + 1] != 0); p += 2)
			{
				value.append((char) ((data[p] & 0xff) | (data[p + 1] & 0xff) << 8));
			}
			return value.toString().trim();
		}
		return "";
	}

	// -MachineKey: a key derived from the machine id (else the host name); the 1.4 form by another digest
	static String machineKey(boolean isCyvivio1_4) throws Exception
	{
		Path id = Paths.get("/etc/machine-id");
		String identity = Files.isReadable(id) ? Files.readString(id).trim() : "";
		if (identity.isEmpty())
		{
			identity = hostName();
		}
		byte[] digest = MessageDigest.getInstance(isCyvivio1_4 ? "SHA-1" : "SHA-256").digest(identity.getBytes(StandardCharsets.UTF_8));
		StringBuilder key = new StringBuilder();
		for (byte b : digest)
		{
			key.append(String.format("%02X", b));
		}
		return ok(element("MachineKey", key.toString()));
	}

	static String hostName() throws IOException
	{
		return Files.readString(Paths.get("/proc/sys/kernel/hostname")).trim();
	}

	//A server that commands other machines is not rebuilt: only this machine's own names are answered
	static boolean thisMachine(String host) throws IOException
	{
		return Arrays.asList("localhost", "127.0.0.1", "::1", hostName().toLowerCase(Locale.ROOT)).contains(host.toLowerCase(Locale.ROOT));
	}

	static String unreachable(String host)
	{
		return result("1", "The host " + host + " can't be reached");
	}

	// -LocalCPU: the processor of this machine and its utilization
	static String cpu() throws Exception
	{
		String name = System.getProperty("os.arch");
		int cores = 0;
		for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo")))
		{
			String[] field = line.split("\\s*:\\s*", 2);
			if (field[0].equals("processor"))
			{
				cores++;
			}
			else if (field[0].equals("model name") && field.length == 2)
			{
				name = field[1];
			}
		}
		long[] before = machineTicks();
		Thread.sleep(500);
		long[] after = machineTicks();
		return ok("<CpuInformation>\n" + element("HostName", hostName()) + element("CPUName", name)
				+ element("NumberOfCores", String.valueOf(Math.max(cores, 1)))
				+ element("AddressWidth", System.getProperty("os.arch").contains("64") ? "64" : "32") + "</CpuInformation>\n"
				+ element("CpuUtilizationPercentage", percent(after[0] - before[0], after[1] - before[1])));
	}

	//The machine's CPU ticks since boot: {busy, all}
	static long[] machineTicks() throws IOException
	{
		String[] field = Files.readAllLines(Paths.get("/proc/stat")).get(0).trim().split("\\s+");
		long all = 0;
		for (int i = 1; i <= 8 && i < field.length; i++)
		{
			all += Long.parseLong(field[i]);
		}
		return new long[] {all - Long.parseLong(field[4]) - Long.parseLong(field[5]), all};
	}

	static String percent(long part, long whole)
	{
		return String.format(Locale.ROOT, "%.2f", whole > 0 ? 100.0 * part / whole : 0.0);
	}

	// -LocalProcesses: name, virtual, resident and private (anonymous resident) memory in kB, and the share of the machine's CPU
	static String processes() throws Exception
	{
		long[] machineBefore = machineTicks();
		Map<String, Long> before = processTicks();
		Thread.sleep(500);
		long[] machineAfter = machineTicks();
		StringBuilder list = new StringBuilder();
		for (Map.Entry<String, Long> process : processTicks().entrySet())
		{
			Map<String, String> status = new HashMap<>();
			try
			{
				for (String line : Files.readAllLines(Paths.get("/proc", process.getKey(), "status")))
				{
					String[] field = line.split(":\\s*", 2);
					status.put(field[0], field.length == 2 ? field[1].replace(" kB", "") : "");
				}
			}
			catch (IOException ended)
			{
				continue;
			}
			list.append("<SingleProcessInformation>\n").append(element("ProcessName", status.getOrDefault("Name", "")))
					.append(element("VirtualMemoryAmount", status.getOrDefault("VmSize", "0")))
					.append(element("PhysicalMemoryAmount", status.getOrDefault("VmRSS", "0")))
					.append(element("PrivateMemoryAmount", status.getOrDefault("RssAnon", "0")))
					.append(element("CpuUtilizationPercentage", percent(process.getValue() - before.getOrDefault(process.getKey(), 0L), machineAfter[1] - machineBefore[1])))
					.append("</SingleProcessInformation>\n");
		}
		return ok("<ProcessInformationReport>\n<ProcessesInformation>\n" + list + "</ProcessesInformation>\n</ProcessInformationReport>\n");
	}

	//The CPU ticks (user and system) of each process, by its id
	static Map<String, Long> processTicks() throws IOException
	{
		Map<String, Long> ticks = new HashMap<>();
		try (DirectoryStream<Path> processes = Files.newDirectoryStream(Paths.get("/proc"), "[0-9]*"))
		{
			for (Path process : processes)
			{
				try
				{
					String stat = Files.readString(process.resolve("stat"));
					String[] field = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
					ticks.put(process.getFileName().toString(), Long.parseLong(field[11]) + Long.parseLong(field[12]));
				}
				catch (IOException ended)
				{
				}
			}
		}
		return ticks;
	}

	//Windows shares can't be made here: the stand-in keeps its own, a line each (name, folder, description)
	static final Path SHARES = Paths.get(System.getProperty("java.io.tmpdir"), "CyvivioInstallerCmd-shares.txt");

	static List<String> shares() throws IOException
	{
		return Files.exists(SHARES) ? new ArrayList<>(Files.readAllLines(SHARES)) : new ArrayList<String>();
	}

	//The line of the share with that name (share names are case-insensitive), or -1
	static int share(List<String> shares, String name)
	{
		for (int i = 0; i < shares.size(); i++)
		{
			if (shares.get(i).split("\t", 2)[0].equalsIgnoreCase(name))
			{
				return i;
			}
		}
		return -1;
	}

	// -CreateShare
	static String createShare(String directory, String name, String description) throws IOException
	{
		List<String> shares = shares();
		if (!Files.isDirectory(Paths.get(directory)))
		{
			return result("1", "The directory " + directory + " does not exist");
		}
		if (share(shares, name) >= 0)
		{
			return result("2", "The share " + name + " already exists");
		}
		shares.add(name + "\t" + Paths.get(directory).toAbsolutePath() + "\t" + description);
		Files.write(SHARES, shares);
		return ok("");
	}

	// -DeleteShare
	static String deleteShare(String name) throws IOException
	{
		List<String> shares = shares();
		int i = share(shares, name);
		if (i < 0)
		{
			return result("1", "The share " + name + " does not exist");
		}
		shares.remove(i);
		Files.write(SHARES, shares);
		return ok("");
	}
}
