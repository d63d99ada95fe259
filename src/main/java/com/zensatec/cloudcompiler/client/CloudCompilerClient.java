/*
 * Runs one compile through a remote cloud compiler from the command line: it checks and completes
 * the arguments, connects to a server, streams the preprocessed model, optionally syncs a template
 * directory, and unzips the generated output locally. execute validates the arguments and derives
 * the output and source directories, then cloudCompilerConnect picks the server URL and
 * cloudCompilerExecute drives a fixed sequence of protocol steps on the connected client. Each
 * step returns its progress lines, which are merged into one console list. The anttask flag sends
 * progress to the shared logger instead of standard output. The preprocessor field carries the
 * running preprocessor from parse_nowait to parse, which waits on it.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.client.exception.PluginCloudCompilerException;
import com.zensatec.cloudcompiler.client.exception.PluginSyntaxException;
import com.zensatec.cloudcompiler.client.util.location_picker.LocationPicker;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.cloudcompiler.common.zip.ZipStream;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.SimpleStringCipher;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Command line client of the CloudCompiler.<br>
 * It preprocesses a model file, sends it to the cloud compiler server,
 * optionally syncs a local template directory and unzips the generated
 * results into the output directory.<br>
 *<br>
 * When run as an ANT task, progress messages go to
 * com.zensatec.cloudcompiler.cloudc.common.CloudCLogger instead of the console.
 */

@SuppressWarnings("serial")
public class CloudCompilerClient extends CloudCClientCustom
{
	/**
	 * Syntax help attached to every SyntaxException raised while the arguments are validated.
	 */
	public static final String usage = "Usage: CloudCompilerClient model -U user guest -wait minutes [ -Iinclude -Ddefine -WworkDir-OoutDir -SsrcDir ] Rest|WebSocket[-clientonly -serveronly]";
	public static final String usage2 ="      Rest[-Dlang=java|node|apex|angular|...]"; 
	public static final String usage3 = "      Rest|WebSocket: [-clientonly -serveronly]";

	/**
	 * Console entry point: prints the collected console lines on success, and prints syntax errors
	 * to both streams. Other exceptions declared by execute are not caught here.
	 */
	public static void main(String[] args)
	{
		try
		{
			java.util.List <String> console = CloudCompilerClient.execute(args);
			for(String line: console)
			{ System.out.println(line);}
		}
		catch (com.zensatec.compiler.driver.exceptions.SyntaxException ex)
		{
			System.out.println(ex.getMessage());
			System.err.println(ex.getMessage());
		}
	}
	
	/**
	 * Same as execute(args, false), so progress goes to standard output rather than the logger.
	 */
	public static java.util.List <String> execute(String[] args)   throws com.zensatec.compiler.driver.exceptions.SyntaxException, CloudCompilerException
	{
		return execute(args, false);
	}
	
	/**
	 * Set on the connected client by execute; every progress message checks it to choose between
	 * the logger and System.out.
	 */
	private boolean   anttask = false;
	
	/**
	 * Validates and completes args, connects, runs the whole compile and returns the merged
	 * console lines. Every failure leaves as a PluginCloudCompilerException carrying whatever
	 * console lines were gathered, except syntax errors, which are rethrown as
	 * PluginSyntaxException.
	 */
	public static java.util.List <String> execute(String[] args, boolean anttask)   throws com.zensatec.compiler.driver.exceptions.SyntaxException, CloudCompilerException
	{
		CloudCompilerClient client = null;
		try
		{
			Path currentRelativePath = Paths.get("");
			currentRelativePath.toAbsolutePath().toString();

			if ((args.length == 0))
			{
				throw new PluginSyntaxException
				( new com.zensatec.compiler.driver.exceptions.SyntaxException("No arguments? ", usage), new ArrayList<String>());
			}
			// Backslashes become forward slashes in place, so the path tokenizing and prefix
			// checks below see one separator style.
			for(int ii=0; ii < args.length; ii++)
			{ args[ii] = args[ii].replaceAll("\\\\", "/"); }

			String command = "CloudCompilerClient: " ;
			for(int ii=0; ii < args.length; ii++)
			{
				// the password follows "-U user" and is not echoed
				boolean isPassword = ii >= 2 && args[ii - 2].equals("-U");
				command += ((isPassword ? "********" : args[ii]) + " ");
			}
			System.out.println(command);

			com.zensatec.compiler.driver.DriverArguments driver =
					new  com.zensatec.compiler.driver.DriverArguments();
			driver.setCloudCompilerClient(true);
			driver.driverName =  "CloudCompiler";
			com.zensatec.compiler.driver.ArgumentParser parsedArgs =
					new  com.zensatec.compiler.driver.ArgumentParser(args);

			// The model file name decides the server to use, through its extension in
			// cloudCompilerConnect, so a model without an extension is rejected just below.
			com.zensatec.compiler.util.FileName modelname  = driver.argumentParseProjectFile(parsedArgs);
			com.zensatec.runtime.util.resource.FileResource modelResource =
					new com.zensatec.runtime.util.resource.FileResource(modelname);
			String extension  = modelname.getExtension();
			if ((extension == null))
			{
				throw new PluginSyntaxException(new com.zensatec.compiler.driver.exceptions.SyntaxException
						("Modelfile has no file extension???.\n", usage), new ArrayList<String>());
			}

			driver.argumentParseDebug(parsedArgs);
			driver.argumentParseForce(parsedArgs);

			String hostArg = driver.argumentParseHost(parsedArgs);

			File outDir = driver.argumentParseOutDir(parsedArgs);
			File srcDir = driver.argumentParseSrcDir(parsedArgs);
			// With neither -O nor -S given, output goes to the current directory, and "-O." is
			// appended so the command line sent to the server names it too.
			if ((outDir == null) &&(srcDir == null))
			{
				outDir = new File(".");
				args = (String[])com.zensatec.runtime.util.ArrayHelper.resize(args, args.length + 1);
				args[(args.length - 1)] = ("-O" + outDir.getPath());
			}
			else if ((outDir == null) && (srcDir != null)) {
				// With only -S given, the output directory is the parent of srcDir. For "a/b/c"
				// there are three tokens, so the first two are joined to give "a" + separator +
				// "b". A leading "/" is kept, so "/x/y" gives "/x". A single token such as "src"
				// gives ".".
				java.util.StringTokenizer st = new java.util.StringTokenizer(srcDir.toString(), "/\\");
				int count = st.countTokens();
				if (st.countTokens() == 1)
				{
					outDir = new File(".");
				} else {
					String outDirStr = srcDir.getPath().startsWith("/") ? "/" : "";
					for (int ii=0; ii < count - 1; ii++)
					{
						outDirStr += st.nextToken();
						if (ii + 1 < count - 1)
						{ outDirStr += File.separator;     }
					}
					outDir = new File(outDirStr);
				}
				args = (String[])com.zensatec.runtime.util.ArrayHelper.resize(args, args.length + 1);
				args[(args.length - 1)] = ("-O" + outDir.getPath());
			}

			// When -O is known but -S is not, a source directory is derived from outDir and
			// appended as -S when one is found.
			if ((outDir != null) && (srcDir == null))
			{
				srcDir = com.zensatec.runtime.util.FileHelper.getSrcDir(outDir == null ? new File(".") : outDir);
				if (srcDir != null)
				{
					args = (String[])com.zensatec.runtime.util.ArrayHelper.resize(args, args.length + 1);

					args[(args.length - 1)] = ("-S" + srcDir.getPath());
				}

			}
			// Includes, template directory and templates are parsed here, but only defines,
			// includes and tmplDir are carried into the compile.
			String[] defines = com.zensatec.compiler.driver.DriverArguments.checkDefines(driver.argumentParseDefines(parsedArgs));

			com.zensatec.runtime.util.resource.Resource[] includes = driver.argumentParseIncludes(parsedArgs);
			com.zensatec.runtime.util.resource.Resource tmplDir = driver.argumentParseTmplDir(parsedArgs);
			com.zensatec.runtime.util.resource.Resource[] templates_ = driver.argumentParseTemplates(tmplDir, parsedArgs);

			driver.argumentParseProjectXml(parsedArgs);

			com.zensatec.runtime.util.Pair<String, String> userpwPair = driver.argumentParseUser(parsedArgs);
			String user = userpwPair!=null ? userpwPair.first :null;
			String pw = userpwPair!=null ? userpwPair.second: null;

			org.apache.commons.validator.routines.EmailValidator validator =
					org.apache.commons.validator.routines.EmailValidator.getInstance();
			// The user given after -U must be a valid email address. When -U is absent, user is
			// null and the check fails, so the run stops before connecting.
			boolean isEmailValid = validator.isValid(user);
			if (!isEmailValid)
			{
				throw new PluginSyntaxException(new com.zensatec.compiler.driver.exceptions.SyntaxException
						("Email address " + user +  " is not valid?.\n", usage), new ArrayList<String>());
			}

			// The source directory must be known and exist by this point, whether it was given or
			// derived above.
			if (srcDir == null)
			{
				throw new PluginSyntaxException
				(new com.zensatec.compiler.driver.exceptions.SyntaxException
				("-SsrcDir must be specified for this driver.\n", usage), new ArrayList<String>());
			}

			if (!srcDir.exists())
			{
				throw new PluginSyntaxException
				(new com.zensatec.compiler.driver.exceptions.SyntaxException("-S"  +
						srcDir.getPath() + " does not exist? Maybe -S. if not generating Java.\n",
						usage), new ArrayList<String>());
			}

			if ((tmplDir != null) && (!tmplDir.exists()))
			{
				throw new PluginSyntaxException
				(new com.zensatec.compiler.driver.exceptions.SyntaxException("-TtmplDir  " +
						tmplDir.getPath()  + " doe not exist!\n", usage ), new ArrayList<String>());
			}

			// Individual -t templates are rejected; only a template directory can be synced.
			if (templates_ != null)
			{
				throw new PluginSyntaxException
				(new com.zensatec.compiler.driver.exceptions.SyntaxException
				("-t templates is not supported by this driver.\n", usage ), new ArrayList<String>());
			}

			// Template directories inside a jar, or whose path holds both fixed substrings, are
			// treated as built in. Setting tmplDir to null skips the template sync and keeps -T
			// arguments in the command line.
			if ((tmplDir != null) && ((tmplDir.getPath().startsWith("jar:")) ||
					((tmplDir.getPath().indexOf("compiler") != -1) &&
							(tmplDir.getPath().indexOf("zensatec") != -1))))
			{ tmplDir = null; }

			// A missing home environment variable aborts the run before any connection is made.
			String  home = System.getenv("ZENSATEC_HOME");
			if (home == null)
			{
				throw new PluginCloudCompilerException
				(new CloudCompilerException("Environment Variable ZENSATEC_HOME is not set?") ,new ArrayList<String>());
			}

			try
			{
				client = cloudCompilerConnect(modelname, hostArg);
				client.anttask = anttask;
				Integer timeout = driver.argumentParseTimeout(parsedArgs);
				// When no timeout argument is given, the client uses 180.
				client.setTimeout((timeout != null) ? timeout : 180);
				java.util.List <String> console = cloudCompilerExecute(client, user, pw, args, modelResource, defines, includes, outDir, tmplDir);
				return console;
			}
			catch (javax.websocket.DeploymentException ex)
			{
				System.out.println("DeploymentException: " + ex.getMessage() + " Server not running?");
				throw new PluginCloudCompilerException(
						new CloudCompilerException("DeploymentException: " + ex.getMessage() + " Server not running?", ex), new ArrayList<String>());
			}
			catch (PluginCloudCompilerException ex)
			{ throw ex; }
			catch (CloudCompilerException ex)
			{
				java.util.List <String> console = new ArrayList<String>();
				// Error level gathers the cause trace into the console. Info and Warning print the
				// message between banner lines and add the same three lines. Every level is
				// rethrown wrapped with that console.
				switch (ex.getLevel().getEnumeration())
				{
				case Error:
					// ERROR EXCEPTION
					System.err.println("CloudCompilerException: " + ex.getMessage());
					console = ex.printCauseTrace();
					break;
				case Info:
				case Warning:
					// INFO or WARNING
					System.out.printf("--------------------------- Exception %s--------------------------------", ex.getLevel().getEnumeration().toString() );
					System.out.print( ex.getMessage());
					System.out.printf("------------------------------------------------------------------------", ex.getLevel().getEnumeration().toString() );
					console.add("--------------------------- Exception " + ex.getLevel().getEnumeration().toString() + "--------------------------------");
					console.add( ex.getMessage());
					console.add( "------------------------------------------------------------------------");
					break;
				}
				// The wrapper is what the outer handler rethrows unchanged, so the console lines
				// survive.
				throw new PluginCloudCompilerException(ex, console);
			}
			catch (WebRpcClientException ex)
			{
				System.out.println("WebRpcClientException: " + ex.getMessage());
				java.util.List <String> console = ex.printCauseTrace();
				throw new PluginCloudCompilerException(
						new CloudCompilerException(ex.getMessage(), ex), console);
			}
			catch (IOException ex)
			{
				System.out.println("IOException: " + ex.getMessage());
				throw new PluginCloudCompilerException(
						new CloudCompilerException(ex.getMessage(), ex), new ArrayList<String>());
			}
			finally
			{
				// Runs on success and on failure, so a connected client is always disconnected; an
				// IOException from disconnect is ignored.
				System.out.println("CloudCompiler: ended.");


				try
				{
					if (client != null)  client.disconnect();
				}
				catch (IOException e) {
				}
			}
		}
		catch (com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException ex)
		{
			// Exceptions already wrapped by the inner handlers pass through as they are, which
			// keeps their console lines.
			if (ex instanceof PluginCloudCompilerException )  throw ex;
			throw new PluginCloudCompilerException(ex, new ArrayList<String>());
		}
		catch (com.zensatec.compiler.driver.exceptions.ArgumentParserException ex)
		{
			System.err.println("ArgumentParserException: " + ex.getMessage());
			throw new PluginCloudCompilerException(new CloudCompilerException("ArgumentParserException: " + ex.getMessage(), ex), new ArrayList<String>());
		}
		catch (com.zensatec.compiler.driver.exceptions.SyntaxException ex)
		{
			throw new PluginSyntaxException(ex, new ArrayList<String>());

		}
		catch (Exception ex)
		{
			System.err.println("Exception: " + ex.getMessage());
			// Any other failure is wrapped with an empty console, unless it is already a wrapper.
			if (ex instanceof PluginCloudCompilerException)
			{ throw (PluginCloudCompilerException)ex;  }
			throw new PluginCloudCompilerException(new CloudCompilerException("UnknownException: " + ex.getMessage(), ex), new ArrayList<String>());
		}
	}

	/**
	 * Chooses the server URL and opens a connection. An explicit host argument wins; otherwise a
	 * remote location file maps the model extension to a URL.
	 */
	public static CloudCompilerClient cloudCompilerConnect(com.zensatec.compiler.util.FileName modelname, String hostUrl) throws  javax.websocket.DeploymentException, IOException
	{
		CloudCompilerClient client = null;
		try
		{
			String url = null;
			if (hostUrl != null)
			{ url = hostUrl;	}
			else
			{
				try
				{
					String fileLocation = "https://location-service.example/cloudcompiler/location.json";
					LocationPicker redirect = LocationPicker.parse(fileLocation);
					url = redirect.getLocation(modelname.getExtension());
					// An extension with no mapped location fails with two console lines: the bad
					// extension, and every known extension joined with commas.
					if (url == null)
					{
						ArrayList <String> errorList = new ArrayList <String>();
						errorList.add("Unsupported model file extension: " + modelname.getExtension());
						StringBuffer sb = new StringBuffer("Supported metadata file extensions=");
						for(String extension: redirect.locationMap.keySet()) { sb.append(extension).append(','); }
						errorList.add(sb.toString());
						throw new PluginCloudCompilerException(new CloudCompilerException("Unknown model file extension="+modelname.getExtension()), errorList);
					}
				}
				catch (javax.json.stream.JsonParsingException ex)
				{
					// A location file that cannot be parsed as JSON is reported as an IOException,
					// so execute handles it like other communication failures.
					throw new IOException("IOException: Communicating with location-service.example? ");
				}
			}
			client = connect(new CloudCompilerClient(), url);
		}
		catch (URISyntaxException ex)
		{
			System.out.println("URISyntaxException: " +  ex.getMessage());
			ex.printStackTrace();
			// A malformed URL is also turned into an IOException.
			throw new IOException("URISyntaxException: " + ex.getMessage(), ex);
		}
		return client;
	}

	/**
	 * Runs the protocol steps in the order the server expects: initialize, command line, parse,
	 * check, templates, file list, generate, results. Each step's console lines are appended in
	 * that order. On failure, the lines gathered so far are put ahead of the failing step's own
	 * lines in the rethrown exception.
	 */
	private static java.util.List <String> cloudCompilerExecute(CloudCompilerClient client, String user, String pw, String args[], com.zensatec.runtime.util.resource.FileResource  modelResource,
			String defines[], com.zensatec.runtime.util.resource.Resource  includes[], File outDir,com.zensatec.runtime.util.resource.Resource tmplDir)
					throws  IOException, CloudCompilerException
	{
		java.util.List <String> plugin_console = new ArrayList<String>();

		try
		{
			client.initialize(client, user, pw,  modelResource);
			// The template directory travels as a zip stream in sendTemplates, so -T arguments are
			// dropped from the command line sent to the server.
			if (tmplDir != null)
			{
				String[] argList = new String[args.length-1];
				int index = 0;
				for(String a: args)
				{ if (!a.startsWith("-T")){ argList[index++] = a;  }  }
				args = argList;
			}

			client.commandline(client, args );

			java.util.List <String> parse_console = client.parse(client, modelResource, defines, includes);
			plugin_console.addAll(parse_console);

			java.util.List <String> check_console = client.check(client);
			plugin_console.addAll(check_console);

			java.util.List <String> templates_console = client.sendTemplates(client, tmplDir);
			plugin_console.addAll(templates_console);

			// The server's list of generated files is paired with local file stats under outDir,
			// and generate receives those stats.
			java.util.List <FileStat> statlist = client.generateFileList(client, outDir);
			java.util.List <String> generate_console = client.generate(client, statlist);
			plugin_console.addAll(generate_console);

			java.util.List <String> results_console = client.getResults(client, outDir);
			plugin_console.addAll(results_console);
		}
		catch (PluginCloudCompilerException ex)
		{
			plugin_console.addAll(ex.console);
			throw new PluginCloudCompilerException(ex, plugin_console);
		}
		catch (CloudCompilerException ex)
		{
			// A plain CloudCompilerException adds only its message to the console lines.
			plugin_console.add(ex.getMessage());
			throw new PluginCloudCompilerException(ex, plugin_console);
		}
		return plugin_console;
	}

	/**
	 * Sends the session identity: user, encrypted pin, model name, the local domain, the country
	 * and a fixed client version string.
	 */
	protected void initialize(CloudCompilerClient client, String user, String pin,
			com.zensatec.runtime.util.resource.FileResource modelResource)

					throws  CloudCompilerException
	{
		String domainName ="unknown";
		try
		{
			// Domain is the canonical host name minus its first label, so "a.b.c" gives "b.c". A
			// name without a dot is used whole, and an unknown host leaves "unknown".
			java.net.InetAddress addr = java.net.InetAddress.getByName(java.net.InetAddress.getLocalHost().getHostName());
			String hostnameCanonical =addr.getCanonicalHostName();
			int begin = hostnameCanonical.indexOf(".");
			if (begin == -1)
			{ domainName = hostnameCanonical; }
			else
			{ domainName = hostnameCanonical.substring(begin +1); }
		}
		catch (java.net.UnknownHostException e) {}

		// If the user.country property is unset, "XX" is sent.
		String country = System.getProperty("user.country");
		if (country ==null) { country = "XX"; }

		try
		{
			// A pin that cannot be encrypted ends the run with error code 201. A null pin is sent
			// as null.
			if (pin != null)  pin = SimpleStringCipher.encrypt(pin);
		}
		catch (Exception ex)
		{
			if (anttask)
			{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Internal Error? " +  ex.getMessage()); }
			else
			{ System.out.println("CloudCompiler: Internal Error? " +  ex.getMessage()); }
			throw new CloudCompilerException(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel.Error_instance, "client.initialize" , "Internal Error?", 201, ex);
		}
		String clientVersion = "V1_0_1/prod_1";
		client.initialize(user, pin, modelResource.getName(), domainName,country, clientVersion);
	}

	/**
	 * Sends the command line to the server after masking the password argument.
	 */
	protected Boolean commandline(CloudCompilerClient client, String args[])
			throws  CloudCompilerException
	{

		for(int ii=0; ii < args.length; ii++)
		{
			if (args[ii].equals("-U") && (ii+2) < args.length)
			{
				// The value two places after the first "-U" is overwritten in place with a fixed
				// placeholder. Because args is the caller's array, the caller sees the change too.
				args[ii + 2] = "1234567890";
				break;
			}
		}
		return client.commandline(args);
	}

	/**
	 * Asks the server to generate, passing the local file stats, and echoes every returned line to
	 * standard output and the console, even in ANT mode.
	 */
	protected  java.util.List <String> generate(CloudCompilerClient client, java.util.List <FileStat> statlist)
			throws  CloudCompilerException
	{
		java.util.List <String> console = new ArrayList<String>();
		if (anttask)
		{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Generating ..."); }
		else
		{ System.out.println("CloudCompiler: Generating ..."); }
		console.add("CloudCompiler: Generating ...");

		String[] output = client.generate(statlist.toArray(new FileStat[0]));
		java.util.Iterator <String> iter = new ArrayIterator(output);
		while (iter.hasNext())
		{
			String line = iter.next();
			System.out.println(line);
			console.add(line);
		}
		return console;
	}

	/**
	 * Fetches the names of files the server will generate and turns them into FileStat entries
	 * under outDir. A FileTreeException becomes an error-level exception with code 202.
	 */
	protected java.util.List <FileStat> generateFileList(CloudCompilerClient client, File outDir)
			throws  CloudCompilerException
	{
		String[] generatedList = client.generateFileList();
		java.util.List <FileStat> statlist = null;
		try
		{
			java.util.List <String> list = new ArrayList<String>();
			java.util.Iterator <String> iter = new ArrayIterator(generatedList);
			while (iter.hasNext())
			{  list.add(iter.next());}
			statlist = com.zensatec.cloudcompiler.common.files.FileTree.getFileStats(outDir.getPath(), list);
		}
		catch (com.zensatec.cloudcompiler.common.files.FileTreeException ex)
		{
			System.err.println(  "generateFileList() throwing FileTreeException");
			throw new CloudCompilerException(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel.Error_instance, "client.generateFileList() ", ex.getMessage(), 202, ex);
		}
		return   statlist;
	}

	/**
	 * Syncs the template directory only when one is set and not inside a jar; otherwise it returns
	 * an empty console.
	 */
	protected  java.util.List <String> sendTemplates(CloudCompilerClient client, com.zensatec.runtime.util.resource.Resource tmplDir)

			throws IOException, CloudCompilerException
	{
		java.util.List <String> console = new ArrayList<String>();

		if ((tmplDir != null) && (!tmplDir.getPath().startsWith("jar:")))
		{

			if (anttask)
			{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Syncing templates ..."); }
			else
			{ System.out.println("CloudCompiler: Syncing templates ..."); }
			console.add("CloudCompiler: Syncing templates ...");

			// The announcement, the zip data and the wait all go through the session's send
			// stream, in that order.
			OutputStream writer = client.getSession().getBasicRemote().getSendStream();

			client.sendTemplates(writer);

			ZipStream zs = new ZipStream();
			com.zensatec.runtime.util.resource.FileResource tmplDirFr = (com.zensatec.runtime.util.resource.FileResource)tmplDir;
			// Zips only files whose path contains tmpl, xml or incl. tmplDir is cast to
			// FileResource, so other resource types fail here.
			zs.zip(writer, tmplDirFr.getURL().getFile(), "^.*(?:tmpl|xml|incl).*", false);

			// Blocks until the server has taken the templates, before the file list is requested.
			client.sendTemplates_wait();

			if (anttask)
			{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Syncing templates OK"); }
			else
			{ System.out.println("CloudCompiler: Syncing templates OK"); }
			console.add("CloudCompiler: Syncing templates OK");
		}
		return console;
	}
	/**
	 * Runs the server's semantic check. Any returned line means failure: the lines are printed and
	 * thrown in a PluginCloudCompilerException. In ANT mode they go to the logger and are left out
	 * of the console.
	 */
	protected  java.util.List <String> check(CloudCompilerClient client)
			throws  CloudCompilerException
	{
		java.util.List <String> console = new ArrayList<String>();

		System.out.println("CloudCompiler: SemanticCheck ...");
		console.add("CloudCompiler: SemanticCheck ...");

		// An empty array means the check passed.
		String[] checks = client.check();
		if (checks.length != 0)
		{
			java.util.Iterator <String> iter = new ArrayIterator(checks);
			while (iter.hasNext())
			{
				String line = iter.next();
				if (anttask)
				{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info(line); }
				else
				{
					System.out.println(line);
					console.add(line);
				}
			}

			throw new PluginCloudCompilerException
			(new CloudCompilerException("Semantic Check Exception"), console);
		}
		if (anttask)
		{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: SemanticCheck OK"); }
		else
		{
			System.out.println("CloudCompiler: SemanticCheck OK");
			console.add("CloudCompiler: SemanticCheck OK");
		}
		return console;
	}

	/**
	 * Streams the preprocessed model to the server, then waits for the preprocessor to finish and
	 * for the server to confirm the parse.
	 */
	protected  java.util.List <String> parse(CloudCompilerClient client, com.zensatec.runtime.util.resource.Resource modelResource,
			String defines[], com.zensatec.runtime.util.resource.Resource  includes[])
					throws  CloudCompilerException, IOException
	{
		java.util.List <String> console = new ArrayList<String>();

		parse_nowait(client, modelResource, defines, includes);

		if (anttask)
		{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Parsed"); }
		else
		{
			System.out.println("CloudCompiler: Parsed");
			console.add("CloudCompiler: Parsed");
		}

		// Uses the preprocessor stored by preprocessModel during parse_nowait, so parse_nowait
		// must run first.
		preprocessor.waitFor();
		client.parse_wait();
		return console;
	}

	/**
	 * Opens the send stream, announces the parse and starts preprocessing the model straight into
	 * that stream.
	 */
	protected  java.util.List <String> parse_nowait(CloudCompilerClient client, com.zensatec.runtime.util.resource.Resource modelResource,
			String defines[], com.zensatec.runtime.util.resource.Resource  includes[])

					throws  CloudCompilerException, IOException
	{
		java.util.List <String> console = new ArrayList<String>();

		OutputStream outputStream = client.getSession().getBasicRemote().getSendStream();

		client.parse(outputStream);

		if (anttask)
		{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Parsing ..."); }
		else
		{
			System.out.println("CloudCompiler: Parsing ...");
			console.add("CloudCompiler: Parsing ...");
		}

		// The "model" resource directory must be found on the class path, or the assert fails.
		com.zensatec.runtime.util.resource.Resource configtest = com.zensatec.runtime.RuntimeClassLoader.loadResource("model");
		com.zensatec.runtime.util.asserts.Assert.assertTrue("model directory not found?", configtest != null);

		// The resource directory is added after the user includes. With two includes, nResources
		// is 3: the includes go in slots 0 and 1 and the model directory in slot 2.
		int nResources = (includes == null) ? 1 : includes.length + 1;
		com.zensatec.runtime.util.resource.Resource[] resources = new com.zensatec.runtime.util.resource.Resource[nResources];
		if(includes != null)
		{ System.arraycopy(includes, 0, resources, 0, includes.length); }

		resources[nResources -1] = configtest;

		// Preprocessed text is written through a writer over the session's send stream, so the
		// server reads the model as it is produced.
		preprocessModel(modelResource, resources, defines, new OutputStreamWriter(outputStream));

		return console;
	}

	/**
	 * Receives the generated output as a zip stream and unpacks it under outDir's absolute path.
	 * Only the unzipping decides where files land.
	 */
	protected java.util.List <String> getResults(CloudCompilerClient client, File outDir)

			throws IOException, CloudCompilerException
	{
		java.util.List <String> console = new ArrayList<String>();
		if (anttask)
		{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Getting  Results ..."); }
		else
		{
			System.out.println("CloudCompiler: Getting  Results ...");
			console.add("CloudCompiler: Getting  Results ...");
		}
		ZipStream zipper = new ZipStream();
		InputStream instream = (InputStream)client.getResults();

		zipper.unzip(instream, outDir.getAbsolutePath());
		console.add("CloudCompiler: Completed.");
		return console;
	}

	/** The preprocessor of the model being parsed. */
	protected com.zensatec.compiler.cpp.Cpp preprocessor = null;

	/**
	 * Starts preprocessing the model with the given include resources and defines, writing into
	 * writer. The returned preprocessor is kept for parse to wait on. An IOException is printed
	 * and rethrown as CloudCompilerException.
	 */
	protected void preprocessModel(com.zensatec.runtime.util.resource.Resource modelResource, com.zensatec.runtime.util.resource.Resource[] includes, String[] defines, Writer writer)
			throws CloudCompilerException
	{
		try
		{ preprocessor = com.zensatec.compiler.cpp.Cpp.preprocess(modelResource, includes, defines, false, writer); }
		catch (IOException e)
		{
			if (anttask)
			{ com.zensatec.cloudcompiler.cloudc.common.CloudCLogger.clogger.info("CloudCompiler: Error: IOException" + e.getMessage()); }
			else
			{ System.out.println("CloudCompiler: Error: IOException" + e.getMessage()); }
			e.printStackTrace();
			throw new CloudCompilerException("CloudCompiler: Error: IOException", e);
		}
	}
}
