/*
 * Turns parsed command-line options into the values the compiler driver needs, mostly one
 * argumentParse method per option. Each method reads its option from an ArgumentParser through
 * isSet and getValue or getValues, and checks that any named directory or file exists. It then
 * returns the converted value, returns null when the option is absent, or throws
 * ArgumentParserException. argumentParseTmplDir reads cloudCompilerClient, so
 * setCloudCompilerClient must be called first for it to take effect. argumentParseTemplates takes
 * the resulting directory as its lookup base.
 */
package com.zensatec.compiler.driver;

import com.zensatec.compiler.CompilerClassLoader;
import com.zensatec.compiler.CompilerTemplateResourceLoader;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.NullLiteralExpr;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.Pair;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceFactory;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DriverArguments
{
	/**
	 * Prefix used in most error messages below.
	 */
	public String driverName = "drivercc";
	/**
	 * Adds the default define DbVendor=oracle unless a DbVendor define
	 * is already given.
	 */
	public static String[] checkDefines( String[] defines )
	{
		// A null or empty array is replaced by a one-element array holding only the default
		// define.
		if (defines == null || defines.length == 0)
		{
			defines = new String[]
			{ "DbVendor=oracle" };
		} else // check to make sure that a -DDbVendor does not already exist
		{
			ArrayIterator iter = new ArrayIterator( defines );
			boolean hasDbVendor = false;
			while (iter.hasNext())
			{
				String define = (String) iter.next();
				// Any entry starting with DbVendor counts, whatever follows, so DbVendor=x and
				// DbVendorX both suppress the default.
				if (define.startsWith( "DbVendor" ))
				{
					hasDbVendor = true;
					break;
				}
			}
			if (hasDbVendor == false)
			{
				// Otherwise the array grows by one and the default goes in the new last slot, so
				// two defines become three.
				defines = (String[]) ArrayHelper.resize( defines, defines.length + 1 );
				defines[defines.length - 1] = "DbVendor=oracle";
			}
		}
		return defines;
	}

	protected ArgumentParser parsedArgs = null;

	public void setParsedArgs(ArgumentParser parsedArgs)
	{
		this.parsedArgs = parsedArgs;
	}

	public String[] argumentParseDefines(ArgumentParser parsedArgs)
	{
		// Returns an empty array rather than null when no -D was given.
		return parsedArgs.isSet( "D" ) ? parsedArgs.getValues( "D" ) : new String[0];
	}

	public boolean argumentParseDebug(ArgumentParser parsedArgs)
	{
		return parsedArgs.isSet( "debug" );
	}

	public boolean argumentParseForce(ArgumentParser parsedArgs)
	{
		return parsedArgs.isSet( "force" );
	}

	public boolean argumentParseLicense(ArgumentParser parsedArgs)
	{
		return parsedArgs.isSet( "license" );
	}

	public FileName argumentParseProjectFile(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		// The model file is the non-dash argument, and it must exist.
		FileName filename = new FileName( parsedArgs.getValue( "NAME" ) );
		if ( filename.exists()) {
			return filename;
		} else {
			throw new ArgumentParserException( driverName + " Error: Project not found? :" + parsedArgs.getValue( "NAME" ) );
		}
	}

	public File argumentParseOutDir(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		// Without -O the result is null; a given path must be an existing directory.
		File outDir = parsedArgs.isSet( "O" ) ? new File( parsedArgs.getValue( "O" ) ) : null;
		if (outDir != null && (outDir.exists() == false || outDir.isDirectory() == false))
		{
			throw new ArgumentParserException( driverName + " Error: Output directory not found? :" + outDir.getAbsolutePath() );
		}
		return outDir;
	}

	public File argumentParseSrcDir(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		File srcDir = parsedArgs.isSet( "S" ) ? new File( parsedArgs.getValue( "S" ) ) : null;
		if (srcDir != null && (srcDir.exists() == false || srcDir.isDirectory() == false))
		{
			throw new ArgumentParserException( driverName + " Error: Source directory not found? :" + srcDir.getAbsolutePath() );
		}
		return srcDir;
	}

	public File argumentParseWorkDir(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		File workDir = parsedArgs.isSet( "W" ) ? new File( parsedArgs.getValue( "W" ) ) : null;
		if (workDir != null && (workDir.exists() == false || workDir.isDirectory() == false))
		{
			throw new ArgumentParserException( driverName + " Error: workDir directory not found? :" + workDir.getAbsolutePath() );
		}
		return workDir;
	}

	public Integer argumentParseTimeout(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		String timeoutString = parsedArgs.isSet( "wait" ) ? parsedArgs.getValue( "wait" ) : "4";
		try {
			// The option is given in minutes and returned in seconds: no -wait gives 4 * 60 = 240,
			// and -wait 10 gives 600.
			return Integer.valueOf( timeoutString ).intValue() * 60; // minutes
		} catch (NumberFormatException e) {
			throw new ArgumentParserException( driverName + " Error: -wait needs a number of minutes? :" + timeoutString );
		}
	}
	public String argumentParseHost(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		return parsedArgs.isSet("H") ? parsedArgs.getValue("H") : null;
	}
	public Pair<String, String> argumentParseUser(ArgumentParser parsedArgs)
	{
		Pair<String, String> pair = null;
		if (parsedArgs.isSet("U"))
		{
			// U requires exactly two values, so once parsing has succeeded both indexes are
			// filled.
			String[] userpw =  parsedArgs.getValues("U");
			pair = Pair.of(userpw[0], userpw[1]);
		}
		return pair;
	}

	public boolean cloudCompilerClient = false;

	public void setCloudCompilerClient(boolean ccc)
	{
		cloudCompilerClient = ccc;
	}
	/**
	 * Compiler templateResourceLoader
	 *
	 * case: cloud client and no -T: do not have access to templates directory.
	 * case: cloud client and with -T: assume access to user files directory.
	 * case: user oracle client and no -T: uses internal templates resources.
	 * case: user oracle client and with -T: uses external templates resources.
	 *
	 */
	public Resource argumentParseTmplDir(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		File dir = parsedArgs.isSet( "T" ) ? new File( parsedArgs.getValue( "T" ) ) : null;
		if (dir != null && (dir.exists() == false || dir.isDirectory() == false))
		{
			throw new ArgumentParserException( driverName + " Error: Tmpl directory not found? :" + dir.getAbsolutePath() );
		}
		Resource resource = null;
		if ( cloudCompilerClient == false)
		{
			// Without -T, a local client uses built-in templates chosen by the lowercased
			// extension of the model file name.
			if (dir == null) {
				// get dir from local resource files
				String model = parsedArgs.getValue("NAME");
				String ext = FileHelper.getExtension(new File(model));
				resource = CompilerTemplateResourceLoader.templateResourceLoader(ext.toLowerCase());
			} else {
				resource = new FileResource(dir);
			}
		} else
		{
			// A cloud client without -T leaves resource null.
			if (dir != null) {
				resource = new FileResource(dir);
			}
		}
		return resource;
	}

	/**
	 * Loads the templates directory through the compiler class loader.
	 * @return The templates directory.
	 * @throws ArgumentParserException Templates directory not found.
	 */
	public Resource getTemplateDir() throws ArgumentParserException {
		try {
			Resource resource = CompilerClassLoader.loadResource("templates");
			if ( resource == null)
				throw new ArgumentParserException("templates directory not found?");
			return resource;
		} catch (ArgumentParserException e)
		{
			throw e;
		} catch (Exception e)
		{
			throw (ArgumentParserException) new ArgumentParserException("Internal Error: CompilerLoaderClass failed." ).initCause(e);
		}
	}

	public Expr argumentParsePackage(ArgumentParser parsedArgs, File srcDir, File outDir)
	{
		Expr packageExpr = NullLiteralExpr.Null;
		// An explicit -p wins; otherwise the package is derived from the source and output
		// directories.
		if ( parsedArgs.isSet( "p" ))
		{
			packageExpr = Package.valueOf( parsedArgs.getValue( "p" ) );
		} else
		{
			packageExpr = getPackage(srcDir, outDir);
		}
		return packageExpr;
	}
	/**
	 * Returns NullLiteralExpr.Null when Package throws SyntaxException.
	 */
	public Expr getPackage(File srcDir, File outDir) {
		Expr packageExpr = NullLiteralExpr.Null;
		Package thePackage = new Package(srcDir, outDir);
		try {
			packageExpr = thePackage.getPackage();
		} catch (SyntaxException e) {
			// no package could be derived; keep Null
		}
		return packageExpr;
	}

	public File getWorkDir()
	{
		// An empty path made absolute resolves to the process's current directory.
		Path currentRelativePath = Paths.get("");
		String workDir = currentRelativePath.toAbsolutePath().toString();
		return new File(workDir);
	}

	public FileResource argumentParseIgnoresFields(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		if ( parsedArgs.isSet("ignoreFields") == false)
			return null;
		String ignorefilename = parsedArgs.getValue( "ignoreFields");
		if (ignorefilename == null) {
			throw new ArgumentParserException(driverName + " Error: -ignoreFields without file?");
		}
		FileResource ignorefile = new FileResource( new File( ignorefilename ));
		// The -ignoreFields value must name a directory; anything else, including a missing path,
		// throws.
		if (ignorefile != null && ignorefile.isDirectory() ) {
			return ignorefile;
		} else {
			throw new ArgumentParserException( "CloudC Error: Ignore Fields directory not found? " + ignorefilename );
		}
	}

	public Resource[] argumentParseTemplates(Resource tmplDir, ArgumentParser parsedArgs) throws ArgumentParserException
	{
		Resource[] templates = null;
		String[] members = null;
		Resource member = null;
		if ( parsedArgs.isSet("t"))
		{
			members = parsedArgs.getValues("t");
			if (members == null) {
				throw new ArgumentParserException(driverName + " Error: -t without template?");
			}
			templates = new Resource[members.length];
			for( int ii = 0; ii < members.length; ii ++)
			{
				// Each -t name is first looked up as a member of tmplDir.
				member = tmplDir.getMember(members[ii]);
				// If file does not exist in specified directory, then look in template directory
				if (member == null || !member.isFile() ) {
					// The built-in templates directory is tried only when the name is absent, not
					// when it exists but is not a file, and only if tmplDir is not already that
					// directory. Either way, the error message names tmplDir.
					if ( member == null && !tmplDir.equals(getTemplateDir())) {
						member = getTemplateDir().getMember(members[ii]);
					}
					if ( member == null || !member.isFile())
					throw new ArgumentParserException("CloudC Error: Template file not found? " + tmplDir.getPath() + "/" + members[ii] );
				}
				// templates keeps the order of the -t values.
				templates[ii] = member;
			}
		}
		return templates;
	}

	public Resource[] argumentParseIncludes(ArgumentParser parsedArgs) throws ArgumentParserException
	{
		Resource[] includes = null;
		if ( parsedArgs.isSet("I"))
		{
			String[] directories = parsedArgs.getValues("I") ;
			includes = new Resource[directories.length];
			for( int ii = 0; ii < directories.length; ii ++)
			{
				try {
					// Each -I value becomes a file resource that must be an existing directory.
					// The first bad one throws, and later values are not checked.
					includes[ii] = ResourceFactory.valueOf(directories[ii], ResourceType.File);
					if (includes[ii].exists() == false || includes[ii].isDirectory() == false )
					{
						throw new ArgumentParserException( driverName + " Warning: Include directory not found? " + directories[ii] );
					}
				} catch (MalformedURLException e) {
					// Both factory failures are reported as ArgumentParserException with the
					// offending value.
					throw new ArgumentParserException( driverName + " Warning: Include directory malformed url: " + directories[ii] );
				} catch (FileNotFoundException e) {
					throw new ArgumentParserException( driverName + " Warning: Include directory not found? " + directories[ii] );
				}
			}
		}
		return includes;
	}
	public String[] argumentParseProjectXml(ArgumentParser parsedArgs)
	{
		// Returns null both when no parser is given and when -P is absent; otherwise it returns
		// all -P values, up to 100.
		if (parsedArgs == null)
			return null;
		return parsedArgs.isSet( "P" ) ? parsedArgs.getValues( "P" ) : null;
	}

}
