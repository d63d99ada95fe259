/*
 * Client that sends a model to a compiler server over a WebSocket, taking the model text from a
 * Reader rather than from files. connect parses the arguments, fills in default host, output and
 * source directories, and appends matching -O and -S flags to the argument list. It then opens the
 * socket and forwards the completed arguments. After that, the caller calls parser_reader to start
 * the parse, parse_readerwait to wait for it, and generate to send templates and fetch the
 * results. The private fields are assigned only in connect and are read by the three later calls.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.compiler.driver.ArgumentParser;
import com.zensatec.compiler.driver.DriverArguments;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.util.List;

import javax.websocket.DeploymentException;

public class StreamingCloudCompilerClient extends CloudCompilerClient{

    /**
     * Shown as the second part of every SyntaxException that connect throws.
     */
    private static final String usage = "Usage: CloudCompilerClient model -U user guest -wait minutes [ -Iinclude -Ddefine -WworkDir-OoutDir -SsrcDir ] Rest|WebSocket[-clientonly -serveronly]";

    private boolean debug;
    private boolean force;
    private File outDir;
    private File srcDir;
    private String[] defines;
    private Resource[] includes;
    private Resource tmplDir;
	private Resource[] templates_;
	private String[] projects_;
    private FileName modelname;
    private FileResource modelResource;

    protected StreamingCloudCompilerClient() {
    }

    /**
     * Connect using command arguments to a CloudCompiler.
     * @param args
     * @return StreamingCloudCompilerClient 
     */
    public static StreamingCloudCompilerClient connect(String[] args) 
    		throws CloudCompilerException, SyntaxException, ArgumentParserException, IOException, URISyntaxException, DeploymentException{

        // The default host port is 8080. For example "localhost" becomes "localhost:8080", while a
        // value that already contains a colon is kept as it is.
        StreamingCloudCompilerClient client = null;
        if (args.length == 0) {
            throw new SyntaxException("No arguments? ", usage);
        }
        DriverArguments driver = new DriverArguments();
        driver.driverName = "CloudC";
        ArgumentParser parsedArgs = new ArgumentParser(args);
        // Contact CloudCompiler  
        System.out.println("CloudCompiler: Connecting ...");
        String host = driver.argumentParseHost(parsedArgs);
        if (host == null) {
            host = "localhost:8080";
        }
        if (host.indexOf(':') == -1) {
            host += ":8080";
        }

        client = new StreamingCloudCompilerClient();
        client.debug = driver.argumentParseDebug(parsedArgs);
        client.force = driver.argumentParseForce(parsedArgs);
        
        
        
       // location of the generated code
        client.modelname = new FileName(parsedArgs.getValue("NAME"));
        client.modelResource = new FileResource(client.modelname);
        client.outDir = driver.argumentParseOutDir(parsedArgs);
        client.srcDir = driver.argumentParseSrcDir(parsedArgs);
        
        // Each directory filled in here is also added to args as a flag, because args, not these
        // fields, is what commandline forwards. When no -O or -S is given and getSrcDir finds
        // nothing, args gains "-O." and then an -S flag for outDir joined with "src".
        if (client.srcDir == null) {
            client.srcDir = FileHelper.getSrcDir(client.outDir == null ? new File(".") : client.outDir);
            if (client.srcDir != null) {
                // The array grows by one slot, and the new last slot takes the flag.
                args = (String[]) ArrayHelper.resize(args, args.length + 1);
                args[args.length - 1] = "-S" + client.srcDir.getPath();          // set -S for Model Generators
            }
        }
        // A found srcDir with no outDir makes the parent of srcDir the output directory.
        if (client.outDir == null && client.srcDir != null) {
            client.outDir = FileHelper.getParentFile(client.srcDir);
            args = (String[]) ArrayHelper.resize(args, args.length + 1);
            args[args.length - 1] = "-O" + client.outDir.getPath();          // set -O for Model Generators.
        } else if (client.outDir == null) {
            client.outDir = new File(".");
            args = (String[]) ArrayHelper.resize(args, args.length + 1);
            args[args.length - 1] = "-O.";
        }
        if (client.srcDir == null) {
            client.srcDir = FileHelper.toFile(client.outDir, "src");
            args = (String[]) ArrayHelper.resize(args, args.length + 1);
            args[args.length - 1] = "-S" + client.srcDir.getPath();          // set -S for Model Generators.
        }

        client.defines = DriverArguments.checkDefines(driver.argumentParseDefines(parsedArgs));
        client.includes = driver.argumentParseIncludes(parsedArgs);
        client.tmplDir = driver.argumentParseTmplDir(parsedArgs);
        client.templates_ = driver.argumentParseTemplates(client.tmplDir, parsedArgs);
        client.projects_ = driver.argumentParseProjectXml(parsedArgs);

        // These checks run after the defaults are filled in, so they test the final srcDir.
        if (client.srcDir == null) {
            throw new SyntaxException("-SsrcDir must be specified for this driver.", usage);
        }
        if (!client.srcDir.exists()) {
            throw new SyntaxException("-S" + client.srcDir.getPath() + " does not exist?", usage);
        }
        if (client.tmplDir != null && !client.tmplDir.exists()) {
            throw new SyntaxException("-TtmplDir  " + client.tmplDir.getPath() + " doe not exist!", usage);
        }
        // Any -t templates value is rejected, since templates reach the server only through
        // tmplDir in generate.
        if (client.templates_ != null) {
            throw new SyntaxException("-t templates is not supported by this driver.", usage);
        }
        /*
         * Reset Template Directory
         */
        if (client.tmplDir != null && (client.tmplDir.getPath().startsWith("jar:") || client.tmplDir.getPath().indexOf("zensatec") != -1)) {
            client.tmplDir = null;
        }
        // Call the server
        CloudCClientCustom.connect(client, "ws://" + host + "/cloudcompiler/cloudC");
        // Only a RuntimeException closes the socket before it is rethrown, because the caller
        // never receives a client it could disconnect.
        try {
            client.commandline(args);
        } catch (RuntimeException ex) {
            client.disconnect();
            throw ex;
        }
        return client;
    }

    /**
     * Compile with a reader rather than file names.
     *
     * @param  preader  reader supplying the model, perhaps a PipedReader.
     */
    public void parser_reader(final Reader preader) throws CloudCompilerException, IOException {
        // The resource takes the model's absolute path but always reports itself as an existing,
        // readable file that is not a directory. This lets the parse accept it even though nothing
        // exists at that path.
        final FileResource fileResource = new FileResource(modelname.getAbsoluteFile()){
            @Override
            public boolean exists(){
                return true;
            }
            @Override
            public boolean canRead(){
                return true;
            }
            @Override
            public boolean isFile(){
                return true;
            }
            @Override
            public boolean isDirectory(){
                return false;
            }
            @Override
            public BufferedReader getBufferedReader() throws IOException {
                return new BufferedReader(getReader());
            }
        };
        // The text comes from preader, not from the file the path names.
        fileResource.setReader(preader);
        // Uses the defines and includes parsed in connect, so connect must have run first.
        parse_nowait(this, fileResource, defines, includes); 
    }

    /**
     * Call this after parser_reader. An IOException while waiting for the preprocessor is wrapped
     * as a CloudCompilerException, and the parse wait runs only after that wait returns.
     */
    public boolean parse_readerwait() 
    		throws CloudCompilerException{
        try {
            preprocessor.waitFor();
        } catch (IOException e) {
            throw new CloudCompilerException("CloudCompiler: Error: " + e.getMessage(), e);
        }
        parse_wait();
        return true;
    }

    public void generate() 
    		throws CloudCompilerException, IOException{
        // The steps run in this order: check, send the templates, list the files against outDir,
        // generate that list, then collect the results into outDir.
        check(this);
        // Send templates to the CloudCompiler.
        sendTemplates(this, tmplDir);    
        // Generate all Files in the generators.
        List<FileStat> statlist = generateFileList(this, outDir);
        generate(this, statlist);
        getResults(this, outDir);
    }    
}
