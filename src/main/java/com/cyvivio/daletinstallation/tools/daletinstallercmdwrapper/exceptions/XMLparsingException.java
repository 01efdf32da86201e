/*
 * Checked exception that carries only a message string and adds no fields.
 */
package com.cyvivio.daletinstallation.tools.daletinstallercmdwrapper.exceptions;

public class XMLparsingException extends Exception {

	public XMLparsingException(String e)
	{
		super(e);
	}
}
