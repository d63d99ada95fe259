package com.zensatec.compiler.cpp;

import com.zensatec.runtime.util.resource.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Stack;

/**
 * Reads the source lines of the file being preprocessed and keeps the files that include it.
 */
public class SourceReader
{
	private Resource _file = null;

	private BufferedReader _reader = null;

	/**
	 * Counts the lines read from the current file, so after the first read it is 1: the number of
	 * the line just returned.
	 */
	private int _line = 0;

	/**
	 * Each entry is {file, reader, line}, pushed by pushState and unpacked in that order by
	 * popState.
	 */
	private Stack _states = new Stack();

	public SourceReader(Cpp cpp)
	{
	}

	/**
	 * Set the file to read from its first line; it is opened at the first read.
	 */
	public void setFile(Resource file) {
		// The reader is opened lazily, so a file that is set but never read is never opened.
		_file = file;
		_reader = null;
		_line = 0;
	}

	/**
	 * @return the next line of the current file, null at its end, where the file is closed
	 */
	public String getNextLine()
		throws IOException
	{
		if (_file == null)
			return null;
		if (_reader == null)
			_reader = _file.getBufferedReader();
		String line = _reader.readLine();
		if (line != null)
			_line++;
		else
			_reader.close();
		return line;
	}

	/**
	 * @return the number of lines read from the current file
	 */
	public int currentLine() {
		return _line;
	}

	public Resource currentFile() {
		return _file;
	}

	public String currentFilename() {
		return _file.getPath();
	}

	/**
	 * Save the current file and position, and go on with the included file.
	 */
	public void pushState(Resource file) {
		// The outer file's reader stays open, so reading resumes where it stopped once the
		// included file is popped.
		_states.push(new Object[] { _file, _reader, Integer.valueOf(_line) });
		setFile(file);
	}

	/**
	 * Close the included file and go back to the file that included it.
	 */
	public void popState()
		throws CppException
	{
		try {
			// The reader is null if the included file was never read.
			if (_reader != null)
				_reader.close();
		} catch (IOException io) {
			// This still names the included file, because the saved state is restored only after
			// the close.
			throw new CppException("Close Failed?" + io.getMessage(),
										currentFilename(), currentLine());
		}
		// Each popState must match an earlier pushState; an empty stack throws
		// EmptyStackException.
		Object[] state = (Object[]) _states.pop();
		_file = (Resource) state[0];
		_reader = (BufferedReader) state[1];
		_line = ((Integer) state[2]).intValue();
	}
}
