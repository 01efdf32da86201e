/*
 * Thrown by ProcessRunner.executeCmd after the time limit passes and the program is killed.
 */
package com.cyvivio.processrunner.errors;

/**
 * Checked exception for a program that did not end within the runner's time limit and was killed.
 */
public class ProcessDeadlockException extends Exception {

	public ProcessDeadlockException(String e)
	{
		super(e);
	}

}
