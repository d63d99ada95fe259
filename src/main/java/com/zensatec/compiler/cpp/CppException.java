/*
 * Checked exception that records a message with the file name and line number it refers to.
 */
package com.zensatec.compiler.cpp;

public class CppException
extends Exception
{
	private String message;
	private String filename;
	private int lineNumber;

	public CppException(String message, String filename, int lineNumber)
	{
		this.message = message;
		this.filename = filename;
		this.lineNumber = lineNumber;
	}

	/**
	 * Overridden because the message is never passed to the superclass constructor.
	 */
	public String getMessage()
	{
		return message;
	}

	public String getFilename()
	{
		return filename;
	}

	public int getLineNumber()
	{
		return lineNumber;
	}

}
