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
import java.util.Arrays;
import java.util.List;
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
}
