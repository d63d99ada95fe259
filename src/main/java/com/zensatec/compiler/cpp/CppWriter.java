package com.zensatec.compiler.cpp;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * This is the java.io.Writer type for cpp processing. It is a thin wrapper on the java BufferedWriter
 * and the only feature beyond the java API is the ability to print strings as they get written for
 * debugging purposes.
 * <p>
 *
 */
public class CppWriter
	extends BufferedWriter
{

	private boolean debug = false;

	public CppWriter(Writer writer)
	{
		super(writer);
	}

	/**
	 * Overrides super and displays output when in debug mode
	 */
	public void write(String line)
		throws IOException
	{
		super.write(line);
		if (debug)
			System.out.println(line);
	}

	/**
	 * Sets the debug flag, by default debug is false
	 */
	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}

}
