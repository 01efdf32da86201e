package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CyvivioInstallerCmdWrapperImplTest
{
	@Test
	public void mainPrintsTheSampleProcessesReport() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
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
}
