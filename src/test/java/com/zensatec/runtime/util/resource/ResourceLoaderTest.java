/*
 * Tests how a resource named "model" is found next to a class. From a classes folder it must come
 * back as a FileResource, and from a jar as a JarResource, with member lookup and reading working
 * in both. FileResource must also accept a file URL whose path holds an escaped space.
 */
package com.zensatec.runtime.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zensatec.runtime.RuntimeClassLoader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsTheModelDirectoryInADirectory() throws Exception {
        // This relies on the test classpath holding model/runtime.mdl as a plain file whose first
        // line starts with "//".
        Resource model = RuntimeClassLoader.loadResource("model");
        assertTrue(model instanceof FileResource);
        assertTrue(model.isDirectory());
        assertTrue(model.memberExists("runtime.mdl"));
        assertTrue(model.getMember("runtime.mdl").getBufferedReader().readLine().startsWith("//"));
        assertNull(RuntimeClassLoader.loadResource("nothing-here"));
    }

    @Test
    public void findsTheModelDirectoryInAJar() throws Exception {
        // The jar gets the real bytes of RuntimeClassLoader so a loader can define the class from
        // it. The model folder is then looked up beside that class, inside the jar.
        String anchor = "com/zensatec/runtime/RuntimeClassLoader.class";
        File jar = tmp.newFile("runtime.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = RuntimeClassLoader.class.getClassLoader().getResourceAsStream(anchor)) {
            out.putNextEntry(new JarEntry(anchor));
            out.write(in.readAllBytes());
            // The folder is added as an entry of its own, besides the file inside it.
            out.putNextEntry(new JarEntry("com/zensatec/runtime/model/"));
            out.putNextEntry(new JarEntry("com/zensatec/runtime/model/runtime.mdl"));
            out.write("// in the jar\n".getBytes("UTF-8"));
        }
        // With a null parent, the class can only come from the jar. Otherwise the test classpath's
        // copy would win and the lookup would find the FileResource.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
            Class<?> fromJar = loader.loadClass("com.zensatec.runtime.RuntimeClassLoader");
            Resource model = ResourceLoader.loadResource(fromJar, "model");
            assertTrue(model instanceof JarResource);
            assertTrue(model.isDirectory());
            assertTrue(model.memberExists("runtime.mdl"));
            Resource member = model.getMember("runtime.mdl");
            assertTrue(member.isFile());
            assertEquals("// in the jar", member.getBufferedReader().readLine());
        }
        try (JarFile file = new JarFile(jar)) {
            // A JarResource built on the whole file is the jar's root folder, and members are
            // looked up by their full path from there.
            Resource root = new JarResource(file);
            assertTrue(root.isDirectory());
            assertTrue(root.memberExists("com/zensatec/runtime/model/runtime.mdl"));
            assertTrue(root.getMember("com/zensatec/runtime/model/runtime.mdl").isFile());
        }
    }

    @Test
    public void findsADirectoryWhosePathHasASpace() throws Exception {
        File dir = tmp.newFolder("with space");
        assertTrue(new File(dir, "runtime.mdl").createNewFile());
        // toURI().toURL() writes the space as %20, which FileResource must decode to find the
        // folder.
        Resource escaped = new FileResource(dir.toURI().toURL());
        assertTrue(escaped.isDirectory());
        assertTrue(escaped.memberExists("runtime.mdl"));
        // a URL that FileResource makes itself is not escaped
        assertTrue(new FileResource(new FileResource(dir).getURL()).isDirectory());
    }
}
