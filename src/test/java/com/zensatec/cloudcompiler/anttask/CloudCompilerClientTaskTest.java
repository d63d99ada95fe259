/*
 * Runs the Ant task against a server started by CloudCompilerServerStandIn, once through the
 * example build file and once by setting the task's properties in code. The first test checks the
 * generated hello.rest.txt, and the second expects a BuildException carrying the server's semantic
 * check message. Each test stops its own server in a finally block.
 */
package com.zensatec.cloudcompiler.anttask;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.stubs.CloudCompilerServerStandIn;
import java.io.File;
import java.nio.file.Files;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.glassfish.tyrus.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloudCompilerClientTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void antRunsTheExampleBuild() throws Exception {
        Server server = CloudCompilerServerStandIn.start(0, false);
        try {
            File out = new File(tmp.getRoot(), "out");
            Project project = new Project();
            // User properties are set before configureProject so that build.xml reads these
            // values. The port comes from getPort because start was given 0.
            project.setUserProperty("host", "ws://localhost:" + server.getPort() + "/cloudcompiler/cloudC");
            project.setUserProperty("out", out.getPath());
            project.init();
            // Relative paths in build.xml resolve against example, so the test must run with the
            // project root as its working directory.
            project.setBaseDir(new File("example").getAbsoluteFile());
            ProjectHelper.configureProject(project, new File("example/build.xml"));
            project.executeTarget(project.getDefaultTarget());
            String generated = new String(Files.readAllBytes(new File(out, "hello.rest.txt").toPath()), "UTF-8");
            assertTrue(generated, generated.contains("Rest Hello hi version 2;"));
            assertTrue(generated, generated.contains("template: main.tmpl"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failsTheBuildOnSemanticCheckMessages() throws Exception {
        Server server = CloudCompilerServerStandIn.start(0, false);
        try {
            File src = tmp.newFolder("src");
            File model = new File(src, "empty.rest");
            // The #if 0 block drops the only model and leaves nothing to check, which the test
            // expects the server to report as a semantic check error.
            Files.write(model.toPath(), "#if 0\nModel Empty {};\n#endif\n".getBytes("UTF-8"));
            CloudCompilerClientTask task = new CloudCompilerClientTask();
            task.setModel(model);
            task.setSrcDir(src);
            task.setHost("ws://localhost:" + server.getPort() + "/cloudcompiler/cloudC");
            // The task takes the user and the password as one value, joined by a semicolon.
            task.setU("dev@example.com;secret");
            task.execute();
            fail("build reported as successful");
        } catch (BuildException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Semantic Check Exception"));
        } finally {
            server.stop();
        }
    }
}
