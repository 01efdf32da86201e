/*
 * Covers each outcome of ProcessRunner.executeCmd using sh, seq and sleep: a normal return, a
 * start failure, a non-zero exit, a timeout and an interrupt.
 */
package com.cyvivio.processrunner;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import com.cyvivio.processrunner.errors.JobAbortedException;
import com.cyvivio.processrunner.errors.ProcessDeadlockException;

import org.junit.Test;

public class ProcessRunnerTest
{
	@Test
	public void returnsWhenTheProgramEndsWell() throws Exception
	{
		// seq prints several hundred kilobytes here, so the call only returns because the output
		// is drained while the runner waits.
		new ProcessRunner().executeCmd(Arrays.asList("sh", "-c", "seq 100000"));
	}

	@Test(expected = ExecutionException.class)
	public void aProgramThatCantStart() throws Exception
	{
		new ProcessRunner().executeCmd(Arrays.asList("/no/such/program"));
	}

	@Test(expected = JobAbortedException.class)
	public void aNonZeroExitStatus() throws Exception
	{
		new ProcessRunner().executeCmd(Arrays.asList("sh", "-c", "exit 3"));
	}

	@Test(expected = ProcessDeadlockException.class)
	public void aProgramOverTheTimeLimit() throws Exception
	{
		ProcessRunner runner = new ProcessRunner();
		runner.timeoutMillis = 200;
		runner.executeCmd(Arrays.asList("sleep", "10"));
	}

	@Test(expected = InterruptedException.class)
	public void anInterruptWhileWaiting() throws Exception
	{
		// With the interrupt flag already set, waitFor throws at once.
		Thread.currentThread().interrupt();
		new ProcessRunner().executeCmd(Arrays.asList("sleep", "10"));
	}
}
