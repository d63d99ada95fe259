/*
 * Drives CloudCompilerClient.execute with command-line arrays against a server started once per
 * class by CloudCompilerServerStandIn, and checks the returned console lines and the files
 * written. exampleArgs gives the full argument list for the example model; several tests copy it
 * and change one entry to provoke one mistake. The test that restarts the shared server puts a
 * fresh default one back in its finally block, so the other tests do not depend on the run order.
 */
package com.zensatec.cloudcompiler.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.client.exception.PluginCloudCompilerException;
import com.zensatec.cloudcompiler.client.exception.PluginSyntaxException;
import com.zensatec.cloudcompiler.stubs.CloudCompilerServerStandIn;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import org.glassfish.tyrus.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloudCompilerClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by all tests, and replaced rather than only stopped by the test that needs a
     * different server.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudCompilerServerStandIn.start(0, false);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The indexes matter to stopsOnCheckedMistakesBeforeConnecting: 0 is the model, 2 the user, 3
     * the password and 8 the -S source directory.
     */
    private String[] exampleArgs(int port, File out) {
        return new String[] { "example/src/hello.rest", "-U", "dev@example.com", "secret",
            "-Hws://localhost:" + port + "/cloudcompiler/cloudC", "-Iexample/include", "-DGREETING=hi",
            "-Texample/templates", "-Sexample/src", "-O" + out.getPath() };
    }

    private String runExample() throws Exception {
        File out = tmp.newFolder();
        List<String> console = CloudCompilerClient.execute(exampleArgs(server.getPort(), out));
        assertTrue(console.toString(), console.contains("CloudCompiler: Completed."));
        return new String(Files.readAllBytes(new File(out, "hello.rest.txt").toPath()), "UTF-8");
    }

    @Test
    public void compilesTheExampleModel() throws Exception {
        String generated = runExample();
        assertTrue(generated, generated.contains("Model Hello {\n\n    Rest Hello hi version 2;\n"));
        // The #line marker names the include file as a file URL, which shows that greeting.mdl was
        // found through -Iexample/include.
        assertTrue(generated, generated.contains("#line 0 " + new File("example/include/greeting.mdl").toURI().toURL()));
        // The two templates may be listed in either order, so both orders are accepted.
        assertTrue(generated, generated.contains("template: main.tmpl\ntemplate: java/class.tmpl\n")
            || generated.contains("template: java/class.tmpl\ntemplate: main.tmpl\n"));
    }

    @Test
    public void compilesWithTextRepliesIntoTheParentOfAnAbsoluteSrcDir() throws Exception {
        // Swaps the shared server for one started with true; the finally block restores one
        // started with false for the other tests.
        server.stop();
        server = CloudCompilerServerStandIn.start(0, true);
        try {
            File src = tmp.newFolder("src");
            Files.copy(new File("example/src/hello.rest").toPath(), new File(src, "hello.rest").toPath());
            List<String> console = CloudCompilerClient.execute(new String[] { new File(src, "hello.rest").getPath(), "-U", "dev@example.com",
                "secret", "-Hws://localhost:" + server.getPort() + "/cloudcompiler/cloudC", "-Iexample/include", "-S" + src.getAbsolutePath() });
            assertTrue(console.toString(), console.contains("CloudCompiler: Completed."));
            // No -O is given, so the output is expected in tmp's root, the parent of the absolute
            // src folder.
            String generated = new String(Files.readAllBytes(new File(tmp.getRoot(), "hello.rest.txt").toPath()), "UTF-8");
            assertTrue(generated, generated.contains("Rest Hello;"));
        } finally {
            server.stop();
            server = CloudCompilerServerStandIn.start(0, false);
        }
    }

    @Test
    public void failsWithTheSemanticCheckMessages() throws Exception {
        // Everything inside #if 0 is dropped, so the model being checked is empty.
        File model = new File(tmp.newFolder("src"), "empty.rest");
        Files.write(model.toPath(), "#if 0\nModel Empty {};\n#endif\n".getBytes("UTF-8"));
        try {
            // This call connects through the /cloudcompiler/V2_0_0/cloudcompiler path, unlike the
            // /cloudcompiler/cloudC path the other tests use.
            CloudCompilerClient.execute(new String[] { model.getPath(), "-U", "dev@example.com", "secret",
                "-Hws://localhost:" + server.getPort() + "/cloudcompiler/V2_0_0/cloudcompiler", "-S" + model.getParent() });
            fail("semantic check errors reported as success");
        } catch (PluginCloudCompilerException e) {
            assertTrue(e.console.toString(), e.console.contains("empty.rest: the model holds no definitions"));
            assertTrue(e.console.toString(), !e.console.contains("CloudCompiler: Completed."));
        }
    }

    /**
     * The timeout fails the test after a minute if the client never returns after the #error.
     */
    @Test(timeout = 60000)
    public void failsWithThePreprocessorError() throws Exception {
        File model = new File(tmp.newFolder("src"), "bad.rest");
        Files.write(model.toPath(), "#error stop here\n".getBytes("UTF-8"));
        try {
            CloudCompilerClient.execute(new String[] { model.getPath(), "-U", "dev@example.com", "secret",
                "-Hws://localhost:" + server.getPort() + "/cloudcompiler/cloudC", "-S" + model.getParent() });
            fail("preprocessor error reported as success");
        } catch (PluginCloudCompilerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Cpp #error statement encountered: stop here"));
        }
    }

    @Test
    public void stopsOnCheckedMistakesBeforeConnecting() throws Exception {
        File out = tmp.newFolder();
        String[] badEmail = exampleArgs(server.getPort(), out);
        badEmail[2] = "not-an-address";
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with nothing listening, for
        // the Server not running? case.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String[] noExtension = exampleArgs(server.getPort(), out);
        noExtension[0] = tmp.newFile("model").getPath();
        String[] noSrcDir = exampleArgs(server.getPort(), out);
        // Index 8 replaces the -S argument with a folder that does not exist.
        noSrcDir[8] = "-Sexample/missing";
        // mistakes and messages pair by position: an empty array, a model without an extension, a
        // bad email, a missing source folder and an unreachable port.
        String[][] mistakes = { {}, noExtension, badEmail, noSrcDir, exampleArgs(closedPort, out) };
        String[] messages = { "No arguments?", "no file extension", "not-an-address is not valid?", "Source directory not found?", "Server not running?" };
        for (int ii = 0; ii < mistakes.length; ii++) {
            try {
                CloudCompilerClient.execute(mistakes[ii]);
                fail("accepted mistake " + ii);
            } catch (PluginSyntaxException | PluginCloudCompilerException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(messages[ii]));
            }
        }
        // A child JVM is needed because a running JVM cannot remove a variable from its own
        // environment; the child reuses this test's class path and the full example arguments.
        ProcessBuilder noHome = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), CloudCompilerClient.class.getName());
        noHome.command().addAll(java.util.Arrays.asList(exampleArgs(server.getPort(), out)));
        noHome.environment().remove("ZENSATEC_HOME");
        // Merging stderr into stdout lets one read find the message on either stream, and reading
        // to the end before waitFor keeps the child from blocking on a full pipe.
        noHome.redirectErrorStream(true);
        Process process = noHome.start();
        String printed = new String(process.getInputStream().readAllBytes(), "UTF-8");
        assertNotEquals(0, process.waitFor());
        assertTrue(printed, printed.contains("Environment Variable ZENSATEC_HOME is not set?"));
        // out is shared by every case above, so an empty folder means none of them wrote any
        // output.
        assertEquals(0, out.list().length);
    }
}
