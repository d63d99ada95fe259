package com.zensatec.compiler.cpp;

import com.zensatec.runtime.util.resource.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.StringBufferInputStream;
import java.io.Writer;
import java.util.HashMap;

/**
 * This is an implementation of a subset of the cpp preprocessor.
 */
public class Cpp
	extends Thread
{
	private SourceReader _sourceReader;

	private MacroManager _macroManager;

	private TruthStack _truthStack;

	private Resource[] _includes;

	private StringBuffer _emit = null;

	private java.util.Stack _emitStack;

	private java.util.Stack _fileStack;

	private Resource _theFile;

	/*
		 * This is the buffered writer used to write results of the preprocessing.
		 */
	private CppWriter _writer;

	private boolean preserveComments = false;

	private boolean preserveCPlusPlusComments = false;

	/*
	 * The error that stopped the preprocessing, if any. The caller's writer is then left open, so that its reader
	 * does not take the output for complete; the pipe is closed, and its reader throws the error at its end.
	 */
	private Exception _error = null;

	private boolean _piped = false;

	private static final HashMap _directives =
																					new HashMap();

	static {
		// The empty name maps to the null directive, so a lone "#" line is accepted and produces
		// nothing.
		_directives.put("", new Integer(0));

		_directives.put("if", new Integer(1));

		_directives.put("ifdef", new Integer(2));

		_directives.put("ifndef", new Integer(3));

		_directives.put("elif", new Integer(4));

		_directives.put("else", new Integer(5));

		_directives.put("endif", new Integer(6));

		_directives.put("include", new Integer(7));

		_directives.put("define", new Integer(8));

		_directives.put("undef", new Integer(9));

		_directives.put("line", new Integer(10));

		_directives.put("error", new Integer(11));

		_directives.put("pragma", new Integer(12));

		_directives.put("import", new Integer(13));

		_directives.put("include_codes", new Integer(14));
	}

	/**
	 * Create a Cpp instance
	 *
	 */
	private Cpp(Reader reader, Resource file, Resource[] includes,
							String[] defines)
	{
		_macroManager = new MacroManager();

		_truthStack = new TruthStack();

		_emitStack = new java.util.Stack();

		_fileStack = new java.util.Stack();

		_theFile = file;

		_theFile.setReader(reader);

		_sourceReader = new SourceReader(this);

		// The source reader is pointed at the resource only when it exists as a regular file.
		if ((_theFile.exists()) && (_theFile.isFile())) {
			_sourceReader.setFile(_theFile);
		}

		_includes = includes;

		if (defines != null)
			for (int ii = 0; ii < defines.length; ii++) {
				String define = defines[ii];
				// A define without '=' gets body 1: "DEBUG" becomes "DEBUG=1".
				if (define.indexOf('=') == -1)
					define = define + "=1";
				_macroManager.rememberMacro(define);
			}
	}

	/**
	 * Apply the cpp preprocessor to a resource on a separate thread.
	 * <p>
	 *
	 * @param defines
	 *                Strings, each of which is of the form "name=body" or just "name" (defined as 1).
	 * @return A PipedReader which fetches the output from this preprocessor; if the preprocessing fails, reading
	 *         throws its error after the output made so far.
	 * @throws FileNotFoundException if the input doesn't exist
	 */
	public static PipedReader preprocess(Resource input, Resource[] includes,
																				String[] defines,
																				boolean preserveComments)
		throws IOException
	{
		if (!input.exists())
			throw new FileNotFoundException(input.getPath());

		if (!input.canRead())
			throw new IOException(input.getPath() + " not readable?");

		Cpp cpp =
			new Cpp(input.getBufferedReader(), input, includes,
							defines);
		cpp.setPreserveComments(preserveComments);

		PipedWriter _pipedWriter = new PipedWriter();
		cpp.set_writer(new CppWriter(_pipedWriter));
		// This must be set before start(), because run() reads it when deciding whether to close
		// the writer.
		cpp._piped = true;

		// On end of stream, this read() rethrows the error that stopped the thread, after all
		// output written before the failure has been delivered.
		PipedReader pipedReader = new PipedReader(_pipedWriter) {
			public synchronized int read()
				throws IOException
			{
				int c = super.read();
				if ((c == -1) && (cpp._error != null))
					throw new IOException(cpp._error.getMessage(), cpp._error);
				return c;
			}
		};

		// The thread starts only after the writer and the connected reader exist, so the first
		// write never meets an unconnected pipe.
		cpp.start();

		return pipedReader;
	}

	/**
	 * Apply the cpp preprocessor to a resource on a separate thread, writing the output to the given Writer.
	 * The Writer is closed at the end, but left open if the preprocessing fails.
	 * <p>
	 *
	 * @param defines
	 *                Strings, each of which is of the form "name=body" or just "name" (defined as 1).
	 * @return The running preprocessor; its waitFor() throws the error that stopped it.
	 * @throws FileNotFoundException if the input doesn't exist
	 */
	public static Cpp preprocess(Resource input, Resource[] includes,
																String[] defines,
																boolean preserveComments,
																Writer writer)
		throws IOException
	{
		if (!input.exists())
			throw new FileNotFoundException(input.getPath());

		if (!input.canRead())
			throw new IOException(input.getPath() + " not readable?");

		Cpp cpp =
			new Cpp(input.getBufferedReader(), input, includes,
							defines);
		cpp.setPreserveComments(preserveComments);

		cpp.set_writer(new CppWriter(writer));

		cpp.start();

		return cpp;
	}

	/**
	 * Wait for the preprocessing to end.
	 *
	 * @throws IOException with the error that stopped the preprocessing
	 */
	public void waitFor()
		throws IOException
	{
		try {
			join();
		} catch (InterruptedException e) {
			throw new InterruptedIOException(e.getMessage());
		}
		// join() orders this read after run() has finished, so an error stored there is visible
		// here.
		if (_error != null)
			throw new IOException(_error.getMessage(), _error);
	}

	public void set_writer(CppWriter _writer) {
		this._writer = _writer;
	}

	private void preprocess()
		throws CppException
	{

		String curLine = null;

		try {
			// process input
			while ((curLine = _sourceReader.getNextLine()) != null) {
				// Every input line yields one output line, with directives and lines in false
				// regions becoming empty. This keeps output lines aligned with input lines between
				// #line markers.
				_writer.write(process(curLine));
				_writer.write('\n');
			}
		} catch (IOException e) {
			throw new CppException("Read or Write Failed?" + e.getMessage(),
										_sourceReader.currentFilename(),
										_sourceReader.currentLine());
		}
	}

	public void run() {
		try {
			preprocess();
		} catch (CppException e) {
			e.printStackTrace();
			_error = e;
		}
		// cleanup and return
		try {
			// The pipe is closed even after a failure, because its reader only learns of the error
			// on reaching end of stream. _error is set first, so that reader throws instead of
			// treating the output as complete. A caller's writer is left open on failure.
			if ((_error == null) || _piped)
				_writer.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (_error == null)
				_error = e;
		}
	}

	public void emitPoundLine(SourceReader sr)
		throws CppException
	{

		try {
			_writer.write("#line " + sr.currentLine() + " "
										+ sr.currentFile() + "\n");
		} catch (IOException io) {
			throw new CppException("Write Failed?" + io.getMessage(),
										_sourceReader.currentFilename(),
										_sourceReader.currentLine());
		}
	}

	private void setFile(Resource theFile) {
		_theFile = theFile;
	}

	public void pushState(Resource theFile)
		throws CppException
	{
		// A #line for the current position is written before switching, and another after
		// switching to the new file.
		emitPoundLine(_sourceReader);

		_sourceReader.pushState(theFile);

		if (_theFile != null)
			_fileStack.push(_theFile);

		if (_emit != null)
			_emitStack.push(_emit);

		setFile(theFile);

		emitPoundLine(_sourceReader);
	}

	public void popState()
		throws CppException
	{
		_sourceReader.popState();

		// Leaving a file restores the enclosing emit buffer and writes out the text that was
		// collected for the file just left.
		if (!_emitStack.empty()) {
			StringBuffer _emitCurrent = _emit;

			_emit = (StringBuffer) _emitStack.peek();

			_emitStack.pop();

			try {
				_writer.write(_emitCurrent.toString());
			} catch (IOException io) {
				throw new CppException("Write Failed?"
																			+ io.getMessage(),
											_sourceReader.currentFilename(),
											_sourceReader.currentLine());
			}
		}

		if (!_fileStack.empty()) {
			_theFile = (Resource) _fileStack.peek();
			_fileStack.pop();
		}

		emitPoundLine(_sourceReader);
	}

	/**
	 * Set up a search path of directories to look in for files mentioned in #include statements. The path is searched
	 * linearly.
	 */
	public void setIncludes(Resource[] incs) {
		// A null array keeps the existing search path.
		if (incs != null)
			_includes = incs;
	}

	/**
	 * process - Preprocess a single line, either as a directive or as text.
	 */
	private String process(String line)
		throws CppException
	{

		int loc = line.indexOf("#");

		if (loc == -1) {
			return scan(line);
		}

		// A '#' counts as a directive only when it is the first non-blank character. The trimmed
		// line cannot be empty here, because it contains '#'.
		if (line.trim().charAt(0) != '#') {
			return scan(line);
		}

		return processDirective(line
																	.substring(loc, line.length()),
																true);
	}

	/**
	 * scan - Preprocess arbitrary text between directives.
	 */
	private String scan(String line) {

		// An empty line returns "" without checking the truth stack.
		if ((line == null) || (line.length() == 0))
			return "";

		// check truth of the line
		if (_truthStack.peek() != _truthStack.T)
			// line is false, do not process
			return "";

		// handle macros

		return _macroManager.expandMacros(line);

	}

	/**
	 * This method strips the comments from a line
	 *
	 * @param line
	 * @return the line with comments stripped
	 */
	private String stripComments(String line) {

		int cComment = line.indexOf("/*");
		int cppComment = line.indexOf("//");

		String strippedLine = line.trim();

		if ((cComment > -1) && (!inQuote(line, cComment)))
			strippedLine = line.substring(0, cComment).trim();
		if ((cppComment > -1) && (!inQuote(line, cppComment)))
			if (cppComment < strippedLine.length())
				strippedLine = line.substring(0, cppComment).trim();
		return strippedLine;
	}

	/**
	 * processDirective - Preprocess cpp-specified directives
	 */
	private String processDirective(String directive, boolean alone)
		throws CppException
	{
		String originalDirective = directive;

		// skip #
		directive = directive.substring(1, directive.length())
									.trim();

		int endOfDirective = 0;

		// The directive name ends at the first whitespace: "#define X 1" gives name "define" and
		// arguments "X 1".
		for (; endOfDirective < directive.length(); endOfDirective++)
			if (Character.isWhitespace(directive
																				.charAt(endOfDirective)))
				break;

		String dArgs =
			stripComments(directive.substring(endOfDirective,
																				directive
																					.length()));
		Integer dInteger =
			(Integer) _directives.get(directive.substring(0,
																				endOfDirective));

		// An unknown name such as "#foo" passes through unchanged in a true region and is dropped
		// otherwise.
		if (dInteger == null)
			return (_truthStack.peek() == _truthStack.T) ? originalDirective : ""; // Not a directive, just a line that

		// begins with #

		int theDirective = dInteger.intValue();
		// These codes must match the values in _directives. With alone true, each case returns ""
		// so the directive leaves a blank line.
		switch (theDirective) {

			case 0:
				handleNullDirective(dArgs);
				if (alone)
					return "";
				break;
			case 1:
				handleIfDirective(dArgs);
				if (alone)
					return "";
				break;

			case 2:
				handleIfdefDirective(dArgs);
				if (alone)
					return "";
				break;

			case 3:
				handleIfndefDirective(dArgs);
				if (alone)
					return "";
				break;

			case 4:
				handleElifDirective(dArgs);
				if (alone)
					return "";
				break;

			case 5:
				handleElseDirective(dArgs);
				if (alone)
					return "";
				break;

			case 6:
				handleEndifDirective(dArgs);
				if (alone)
					return "";
				break;

			case 7:
				// Include, error, import and include_codes act only in a true region or with an
				// empty truth stack.
				if (_truthStack.empty()
						|| (_truthStack.peek() == _truthStack.T))
					handleIncludeDirective(dArgs);
				if (alone)
					return "";
				break;
			case 8:
				handleDefineDirective(dArgs);
				if (alone)
					return "";
				break;

			case 9:
				handleUndefDirective(dArgs);
				if (alone)
					return "";
				break;

			case 10:
				handleLineDirective(dArgs);
				if (alone)
					return "";
				break;

			case 11:
				if (_truthStack.empty()
						|| (_truthStack.peek() == _truthStack.T))
					handleErrorDirective(dArgs);
				if (alone)
					return "";
				break;

			case 12:
				handlePragmaDirective(dArgs);
				if (alone)
					return "";
				break;
			case 13:
				if (_truthStack.empty()
						|| (_truthStack.peek() == _truthStack.T))
					handleImportDirective(dArgs);
				if (alone)
					return "";
				break;

			case 14:
				if (_truthStack.empty()
						|| (_truthStack.peek() == _truthStack.T))
					handleIncludeCodesDirective(dArgs);
				if (alone)
					return "";
				break;

			default:
				handleBogusDirective(dArgs);
				if (alone)
					return "";
				break;
		}

		return null;
	}

	private void handleNullDirective(String dArgs) {
	}

	private void handleErrorDirective(String dArgs)
		throws CppException
	{
		addError("Cpp #error statement encountered: " + dArgs);
	}

	private void handlePragmaDirective(String dArgs) {
	}

	private void handleBogusDirective(String dArgs)
		throws CppException
	{
	}

	/**
	 * Macros are expanded before parsing. addError always throws, so a parse error stops the
	 * preprocessing instead of yielding false.
	 */
	private boolean evaluateExpression_complex(String expression)
		throws CppException
	{
		boolean ok = false;

		// expand any macros within the expression
		String expr_expanded =
			_macroManager.expandMacros(expression).trim();

		com.zensatec.compiler.cpp.ifdef.IfDefParser parser =
			new com.zensatec.compiler.cpp.ifdef.IfDefParser(new StringBufferInputStream(
																																							expr_expanded));
		try {
			ok =
				parser
					.EvaluateExpression(_macroManager
																							.getMacros());
		} catch (com.zensatec.compiler.lang.ParseException e) {
			addError("Cpp #if expression " + expr_expanded + ": " + e.getMessage());
		}
		return ok;
	}

	private boolean evaluateExpression(String expression)
		throws CppException
	{
		String expr = expression;
		boolean not = false;

		if (expression.startsWith("!")) {
			not = true;
			expression = expression.substring(1);
		}

		// "defined(" is 8 characters and the trailing ')' is dropped, so "!defined(FOO)" is true
		// when FOO is absent. The bare form skips "defined" plus one separator character.
		if (expression.startsWith("defined(")) {
			String macroName = expression.substring(8);
			macroName =
				macroName.substring(0, macroName.length() - 1);
			if (_macroManager.getMacros().containsKey(macroName))
				return !not;
		} else if (expression.startsWith("defined")) {
			String macroName = expression.substring(8);
			if (_macroManager.getMacros().containsKey(macroName))
				return !not;
		} else
			return evaluateExpression_complex(expr);
		return not;
	}

	private void handleIfDirective(String expression)
		throws CppException
	{

		// Inside a region that is not true, a nested #if pushes I. Neither #elif nor #else ever
		// changes I, so the whole nested block stays off.
		if (_truthStack.peek() == _truthStack.T) {
			if (evaluateExpression_complex(expression))
				_truthStack.push(_truthStack.T);
			else
				_truthStack.push(_truthStack.F);
		} else
			_truthStack.push(_truthStack.I);
	}

	private void handleElifDirective(String expression)
		throws CppException
	{

		if (_truthStack.empty()) {
			addError("Cpp Found #elif with no matching #if");
			return;
		}

		if (_truthStack.peek() == _truthStack.T) {
			_truthStack.pop();
			_truthStack.push(_truthStack.I);
		} else if (_truthStack.peek() == _truthStack.F) {
			if (evaluateExpression_complex(expression)) {
				_truthStack.pop();
				_truthStack.push(_truthStack.T);
			}
		}
	}

	private void handleEndifDirective(String line)
		throws CppException
	{
		if (_truthStack.empty())
			addError("Cpp Found #endif with no matching #if");
		else
			_truthStack.pop();
	}

	private void handleIfdefDirective(String identifier) {

		if (_truthStack.peek() != _truthStack.T)
			_truthStack.push(_truthStack.I);
		else if (_macroManager.getMacros().containsKey(identifier))
			_truthStack.push(_truthStack.T);
		else
			_truthStack.push(_truthStack.F);
	}

	private void handleIfndefDirective(String identifier) {

		if (_truthStack.peek() != _truthStack.T)
			_truthStack.push(_truthStack.I);
		else if (_macroManager.getMacros().containsKey(identifier))
			_truthStack.push(_truthStack.F);
		else
			_truthStack.push(_truthStack.T);

	}

	private void handleElseDirective(String line)
		throws CppException
	{
		if (_truthStack.empty())
			addError("Cpp Found #else with no matching #if");
		else if (_truthStack.peek() == _truthStack.T) {
			_truthStack.pop();
			_truthStack.push(_truthStack.F);
		} else if (_truthStack.peek() == _truthStack.F) {
			_truthStack.pop();
			_truthStack.push(_truthStack.T);
		}
	}

	private void handleImportDirective(String fileString)
		throws CppException
	{
		try {
			// The included text is wrapped in #BeginImport and #EndImport marker lines.
			_writer.write("#BeginImport\n");
			handleIncludeDirective(fileString);
			_writer.write("#EndImport\n");
		} catch (IOException io) {
			throw new CppException("Write Failed?" + io.getMessage(),
										_sourceReader.currentFilename(),
										_sourceReader.currentLine());
		}
	}

	private void handleIncludeDirective(String fileString)
		throws CppException
	{

		boolean quoteDelimiters = false;

		// Arguments shorter than "<a>" are ignored without error.
		if (fileString.length() < 3)
			return;

		// Macros are expanded first, so the include name may come from a macro.
		fileString =
			_macroManager.expandMacros(fileString).trim();

		char firstChar = fileString.charAt(0);
		char lastChar = fileString.charAt(fileString.length() - 1);

		// Both delimiter forms are looked up the same way by findFile.
		if ((firstChar == '"') && (lastChar == '"'))
			quoteDelimiters = true;
		else if ((firstChar != '<') || (lastChar != '>')) {
			addError("Cpp IncludeName must be enclosed by matching <...> or \"...\"");
			return;
		}

		fileString =
			fileString.substring(1, fileString.length() - 1);

		Resource theFile = findFile(fileString);

		if (theFile != null) {
			// An include recursively runs the line loop on the new file until it is exhausted,
			// then restores the outer file, emitting #line markers around it.
			pushState(theFile);
			setFile(theFile);
			preprocess();
			popState();
		}
	}

	private void handleIncludeCodesDirective(String enumfile)
		throws CppException
	{
		try {
			// The included text is wrapped in a "BeginCSV {" ... "}" block.
			_writer.write("BeginCSV {\n");
			handleIncludeDirective(enumfile);
			_writer.write("}\n");
		} catch (IOException io) {
			throw new CppException("Write Failed?" + io.getMessage(),
										_sourceReader.currentFilename(),
										_sourceReader.currentLine());
		}
	}

	private void handleLineDirective(String dArgs)
		throws CppException
	{

		try {
			// The arguments are passed through verbatim.
			_writer.write("#line " + dArgs + "\n");
		} catch (IOException io) {
			throw new CppException("Write Failed?" + io.getMessage(),
										_sourceReader.currentFilename(),
										_sourceReader.currentLine());
		}
	}

	private void handleDefineDirective(String line)
	{
		// Definitions and removals take effect only in true regions.
		if (_truthStack.peek() == _truthStack.T) {
			String macro = line.trim();
			_macroManager.rememberMacro(macro);
		}
	}

	private void handleUndefDirective(String identifier)
	{
		if (_truthStack.peek() == _truthStack.T)
			_macroManager.forgetMacro(identifier);
	}

	/**
	 * This always throws, carrying the current file name and line.
	 */
	public void addError(String theText)
		throws CppException
	{
		throw new CppException(theText,
									_sourceReader.currentFilename(),
									_sourceReader.currentLine());
	}

	/**
	 * This method finds the requested file if it exists as a member of the current directory or as a member of one of
	 * the include directories.
	 */
	private Resource findFile(String fileName)
		throws CppException
	{

		// first try the current directory
		Resource currentDirectory =
			_sourceReader.currentFile().getParent();

		// check to see if any files contain spaces
		String fileMayHaveSpaces = fileName.replaceAll("%20", " ");

		// The directory of the file being read is searched first, then each include directory in
		// order; the first match wins. "%20" in the name stands for a space. If nothing matches,
		// addError throws.
		Resource member = currentDirectory.getMember(fileMayHaveSpaces);

		if (member != null)
			return member;
		else {
			if (_includes != null)
				for (int i = 0; i < _includes.length; i++) {
					member =
						_includes[i].getMember(fileMayHaveSpaces);
					if (member != null)
						return member;
				}
		}
		addError("Preprocessor could not find " + fileMayHaveSpaces);

		return null;
	}

	/**
	 * Gets the preserveComments.
	 *
	 * @return Returns a boolean
	 */
	public boolean isPreserveComments() {
		return preserveComments;
	}

	public boolean isPreserveCPlusPlusComments() {
		return preserveCPlusPlusComments;
	}

	/**
	 * Sets the preserve comment flag
	 *
	 * @param preserveComments
	 *                The preserveComments to set.
	 */
	public void setPreserveComments(boolean preserveComments) {
		this.preserveComments = preserveComments;
	}

	/**
	 * Sets the preserve C++-style comment flag.
	 *
	 * @param preserveComments
	 */
	public void setPreserveCPlusPlusComments(boolean preserveComments) {
		this.preserveCPlusPlusComments = preserveComments;
	}

	public static void main(String[] args) {

	}

	/**
	 * This determines if an index a string is in quotes
	 *
	 * @param line
	 *                to check
	 * @param position
	 *                within the line
	 * @return boolean true if the position is within a quote
	 */

	private boolean inQuote(String line, int position) {
		// search the line looking for quotes up to the position
		boolean inquote = false;
		// Counts unescaped double quotes before the position. A backslash skips the following
		// character, so an escaped quote does not toggle the state.
		for (int ii = 0; ii < position; ii++) {
			char character = line.charAt(ii);
			// check for an escaped charater, skip the next character
			// checking
			if (character == '\\')
				ii++;
			else
			// check for quotes
			if (character == '"')
				inquote = !inquote;
		}

		return inquote;
	}
}
