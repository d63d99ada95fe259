/*
 * Builds one PL/SQL model from schema files and streams it to a compiler server, then generates
 * output only after the parse succeeds. main connects with command-line style arguments and hands
 * the read end of a pipe to the client. It then writes a Model block into the pipe, with one
 * SqlSchema block for each schema file copied line by line. It closes the pipe, waits for the
 * parse and calls generate. Every checked failure is printed, and the client is disconnected in
 * the finally block.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.resource.FileResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.net.URISyntaxException;
import java.util.Iterator;

import javax.websocket.DeploymentException;

public class PlSqlStreamingCloudCompilerClientExample{

    /**
     * Example of using streaming Client to process plsql
     * @param args
     */
    public static void main(final String[] args){
        // Declared outside the try so that the finally block can disconnect whatever connect
        // returned.
        StreamingCloudCompilerClient client = null;
        try{
            final String directory = "src/test/";
            final String APPCODE = "OTC";
            final String[] Schemas = new String[]{"OTC_HUB_WRHS"};
            // The host goes in as a -H argument, which connect reads back to build the WebSocket
            // address.
            final String host = "-Hlocalhost:8080";
            final String[] plsqlscanner_args = new String[]{
                    host
                    ,APPCODE + ".plsql"
                    ,"-DPhysicalDb=FRED"
                    ,"-Ttemplates"
                    ,"-PResProc.xml"
            };
            client = StreamingCloudCompilerClient.connect(plsqlscanner_args);
            // The pipe's buffer is bounded, so writing more than it holds relies on the reader
            // side being drained while main keeps writing.
            final PipedWriter pw = new PipedWriter();
            // The read end is handed over before anything is written, so the client is already set
            // up on the pipe when the model text arrives.
            client.parser_reader(new PipedReader(pw));

            pw.write("Model " + APPCODE + " {\n");
            pw.write("    PlSql {\n");
            for (Iterator<String> iter = new ArrayIterator(Schemas); iter.hasNext();){
                String schema = iter.next();
                // Names the schema's source file ahead of its contents, one marker per schema.
                pw.write("#line 0 " + schema + ".plsql \n");
                pw.write("        SqlSchema " + schema + " {\n");
                // For the single schema here this opens src/test/OTC_HUB_WRHS.plsql.
                final FileResource inputResource = new FileResource(new File(directory + schema + ".plsql"));
                Reader reader = inputResource.getReader();
                try (final BufferedReader br = new BufferedReader(reader)) {
                    String line;
                    while ((line=br.readLine())!=null){
                        // readLine strips the line terminator, so it is added back to keep the
                        // lines apart.
                        pw.write(line + '\n');
                    }
                }
                pw.write("        };\n");

            }
            pw.write("    };\n");
            pw.write("};\n");
            // Closing the writer gives the reading side end of input, so the parse can finish
            // before the wait below.
            pw.close();
            // parse_readerwait returns true whenever it returns, and reports failure by throwing.
            final Boolean status = client.parse_readerwait();
            if(status){
                client.generate();
            }
        }
        catch(CloudCompilerException ex){
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch(SyntaxException ex){
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch(ArgumentParserException ex){
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch (URISyntaxException ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch (DeploymentException ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch (IOException ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            try {
                if (client != null) client.disconnect();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
