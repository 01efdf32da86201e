/*
 * Thrown by ProcessRunner.executeCmd when the program exits non-zero.
 */
package com.cyvivio.processrunner.errors;

/**
 * Checked exception for a program that ended with a non-zero exit status.
 */
public class JobAbortedException extends Exception {

	public JobAbortedException(String e)
	{
		super(e);
	}

}
