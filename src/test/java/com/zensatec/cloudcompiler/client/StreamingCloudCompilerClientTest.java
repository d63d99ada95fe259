/*
 * Tests StreamingCloudCompilerClient, which connects with parsed arguments, takes the model text
 * from a Reader and writes its results under -O. The first test streams a model through a pipe and
 * compares the output. The second checks, through the opened and closed counters of
 * CloudCompilerServerStandIn, that a connect rejected for its arguments leaves no connection open.
 */
package com.zensatec.cloudcompiler.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.stubs.CloudCompilerServerStandIn;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import java.io.File;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.nio.file.Files;
import org.glassfish.tyrus.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamingCloudCompilerClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void streamsAModelAndGetsTheResults() throws Exception {
        Server server = CloudCompilerServerStandIn.start(0, false);
        try {
            File src = tmp.newFolder("src");
            StreamingCloudCompilerClient client = StreamingCloudCompilerClient.connect(new String[] {
                "-Hlocalhost:" + server.getPort(), "OTC.plsql", "-DPhysicalDb=FRED", "-S" + src, "-O" + tmp.getRoot() });
            PipedWriter writer = new PipedWriter();
            client.parser_reader(new PipedReader(writer));
            writer.write("Model OTC {\n#if defined(PhysicalDb)\n    PlSql { SqlSchema OTC_HUB_WRHS { }; };\n#endif\n};\n");
            // Closing the writer ends the stream, which parse_readerwait needs in order to finish.
            writer.close();
            assertTrue(client.parse_readerwait());
            client.generate();
            client.disconnect();
            String generated = new String(Files.readAllBytes(new File(tmp.getRoot(), "OTC.plsql.txt").toPath()), "UTF-8");
            // -DPhysicalDb=FRED keeps the PlSql line, the #if and #endif lines come back as blank
            // lines, and the substring drops whatever precedes Model.
            assertEquals("Model OTC {\n\n    PlSql { SqlSchema OTC_HUB_WRHS { }; };\n\n};\n", generated.substring(generated.indexOf("Model")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void leavesNoConnectionOpenWhenTheArgumentsAreRejected() throws Exception {
        Server server = CloudCompilerServerStandIn.start(0, false);
        try {
            // The counters are compared as deltas, because other tests may already have changed
            // them.
            int opened = CloudCompilerServerStandIn.opened.get();
            int closed = CloudCompilerServerStandIn.closed.get();
            try {
                StreamingCloudCompilerClient.connect(new String[] {
                    "-Hlocalhost:" + server.getPort(), "OTC.plsql", "-S" + new File(tmp.getRoot(), "missing") });
                fail("accepted a missing source directory");
            } catch (ArgumentParserException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Source directory not found?"));
            }
            // Polls up to 50 times at 100 ms, five seconds in all, until the closes catch up with
            // the opens, since the server may record a close after connect has thrown.
            for (int ii = 0; ii < 50 && CloudCompilerServerStandIn.closed.get() - closed < CloudCompilerServerStandIn.opened.get() - opened; ii++)
                Thread.sleep(100);
            assertEquals(CloudCompilerServerStandIn.opened.get() - opened, CloudCompilerServerStandIn.closed.get() - closed);
        } finally {
            server.stop();
        }
    }
}
