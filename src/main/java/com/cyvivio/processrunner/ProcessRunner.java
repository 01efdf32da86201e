/*
 * Starts a program with its error output merged into its standard output, logs every line of that
 * output at debug level from a daemon thread, and waits up to timeoutMillis for the program to
 * end. Each way it can fail becomes its own exception: start failure, timeout, interrupt and
 * non-zero exit. On a timeout or an interrupt the program is killed before the exception is
 * thrown.
 */
package com.cyvivio.processrunner;

import com.cyvivio.processrunner.errors.JobAbortedException;
import com.cyvivio.processrunner.errors.ProcessDeadlockException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a program and waits for it to end, logging what it prints.
 */
public class ProcessRunner
{
	private static final Logger logger = LoggerFactory.getLogger(ProcessRunner.class);
	//The time a program may run before it is killed
	long timeoutMillis = TimeUnit.MINUTES.toMillis(10);

	/**
	* Run the command (the first entry is the program, the others its arguments) and wait for it to end.<p>
	*
	* @param command The program and its arguments.<p>
	* @throws ExecutionException The program can't be started.
	* @throws ProcessDeadlockException The program did not end within the time limit, and was killed.
	* @throws JobAbortedException The program ended with a non-zero exit status.
	* @throws InterruptedException The waiting thread was interrupted; the program is killed.
	*/
	public void executeCmd(List<String> command) throws ProcessDeadlockException, ExecutionException, JobAbortedException, InterruptedException
	{
		final Process process;
		try
		{
			// With one merged pipe a single reader suffices; a separate error stream that nobody
			// drained could fill up and block the program.
			process = new ProcessBuilder(command).redirectErrorStream(true).start();
		}
		catch (IOException e)
		{
			throw new ExecutionException("Cannot start " + command.get(0), e);
		}
		// The output is read all along, so a program that prints a lot never blocks on a full pipe.
		Thread reader = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset())))
				{
					String line;
					while ((line = in.readLine()) != null)
					{
						logger.debug("output: " + line);
					}
				}
				catch (IOException e)
				{
					logger.debug("output closed", e);
				}
			}
		});
		// Daemon, so a reader still blocked on the pipe never keeps the JVM from exiting.
		reader.setDaemon(true);
		reader.start();
		try
		{
			if (!process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS))
			{
				process.destroyForcibly();
				throw new ProcessDeadlockException(command.get(0) + " did not end within " + timeoutMillis + " ms and was killed");
			}
		}
		catch (InterruptedException e)
		{
			process.destroyForcibly();
			throw e;
		}
		// waitFor returned true, so exitValue can't throw here; the reader is not joined, so the
		// last lines may be logged after this method returns.
		if (process.exitValue() != 0)
		{
			throw new JobAbortedException(command.get(0) + " ended with exit status " + process.exitValue());
		}
	}
}
