/*
 * Checked exception that carries only a message string, passed to Exception.
 */
package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions;

public class CommandRunException extends Exception {

	public CommandRunException(String e)
	{
		super(e);
	}

}
