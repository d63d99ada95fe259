/*
 * Runs CloudCMain in a child JVM whose class path starts with a temporary folder holding
 * webrpc.properties, which names the host and port of a server started here. It then checks that
 * the program exits with 0, prints no exception, and opens and closes exactly one connection.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zensatec.cloudcompiler.stubs.CloudCompilerServerStandIn;
import java.io.File;
import java.nio.file.Files;
import org.glassfish.tyrus.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloudCMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void connectsWithTheWebRpcPropertiesAndDisconnects() throws Exception {
        Server server = CloudCompilerServerStandIn.start(0, false);
        try {
            Files.write(new File(tmp.getRoot(), "webrpc.properties").toPath(),
                ("webrpc.host=localhost\nwebrpc.port=" + server.getPort() + "\n").getBytes("UTF-8"));
            int opened = CloudCompilerServerStandIn.opened.get();
            int closed = CloudCompilerServerStandIn.closed.get();
            // The temporary folder comes first on the class path, so its webrpc.properties is
            // found before any other copy.
            Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                tmp.getRoot() + File.pathSeparator + System.getProperty("java.class.path"), CloudCMain.class.getName())
                .redirectErrorStream(true).start();
            String printed = new String(process.getInputStream().readAllBytes(), "UTF-8");
            assertEquals(printed, 0, process.waitFor());
            assertFalse(printed, printed.contains("Exception"));
            assertEquals(opened + 1, CloudCompilerServerStandIn.opened.get());
            // The close may be recorded on the server after the process has exited, so the check
            // waits half a second.
            Thread.sleep(500);
            assertEquals(closed + 1, CloudCompilerServerStandIn.closed.get());
        } finally {
            server.stop();
        }
    }
}
