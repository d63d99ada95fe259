/*
 * Tests ZipStream in two ways. The first zips a small template tree through a name pattern and
 * unzips it, checking that matching files come back with their content and that others are left
 * out. The second checks that zipping releases every file handle it opened on the tree, both after
 * a normal run and after the output stream fails. Handles are counted through the symbolic links
 * in /proc/self/fd, so that test runs only where that folder exists.
 */
package com.zensatec.cloudcompiler.common.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipStreamTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsAndUnzipsATree() throws Exception {
        File from = tmp.newFolder("templates");
        new File(from, "java").mkdir();
        Files.write(new File(from, "main.tmpl").toPath(), "main".getBytes("UTF-8"));
        Files.write(new File(from, "java/class.tmpl").toPath(), "class".getBytes("UTF-8"));
        Files.write(new File(from, "notes.txt").toPath(), "left out".getBytes("UTF-8"));

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The pattern matches any path that holds tmpl, xml or incl anywhere. So main.tmpl and
        // java/class.tmpl pass, while notes.txt matches none of them.
        new ZipStream().zip(zip, from.getPath(), "^.*(?:tmpl|xml|incl).*", false);
        File to = tmp.newFolder("out");
        new ZipStream().unzip(new ByteArrayInputStream(zip.toByteArray()), to.getPath());

        assertEquals("main", new String(Files.readAllBytes(new File(to, "main.tmpl").toPath()), "UTF-8"));
        assertEquals("class", new String(Files.readAllBytes(new File(to, "java/class.tmpl").toPath()), "UTF-8"));
        assertFalse(new File(to, "notes.txt").exists());
    }

    @Test
    public void closesTheDirectoriesItReads() throws Exception {
        Assume.assumeTrue(new File("/proc/self/fd").isDirectory());
        File from = tmp.newFolder("templates");
        new File(from, "java").mkdir();
        Files.write(new File(from, "java/class.tmpl").toPath(), "class".getBytes("UTF-8"));
        // A successful zip of a tree with a nested folder is the baseline: afterwards no handle
        // may stay open under the tree.
        new ZipStream().zip(new ByteArrayOutputStream(), from.getPath(), null, false);
        assertEquals(0, openHandlesUnder(from));
        // Every write fails, including bulk writes, because OutputStream's array writes fall back
        // to write(int). The first byte zip tries to send therefore throws.
        OutputStream broken = new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("connection closed");
            }
        };
        try {
            new ZipStream().zip(broken, from.getPath(), null, true);
            fail("wrote to a broken stream");
        } catch (IOException expected) {
        }
        // The count must be zero again after the IOException, so handles are also released on the
        // failure path.
        assertEquals(0, openHandlesUnder(from));
    }

    /** The number of this process's open file handles on the folder or anything in it. */
    private static long openHandlesUnder(File dir) throws IOException {
        // The /proc/self/fd links point at resolved paths. toRealPath makes the root comparable,
        // for example when the temp folder sits under a symlinked directory; without it,
        // startsWith could miss every handle.
        Path root = dir.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    // A descriptor can close between the listing and this read, and then it counts
                    // as not under the folder. The listing's own descriptor points at
                    // /proc/self/fd, which is outside the root, so it is never counted.
                    return Files.readSymbolicLink(fd).startsWith(root);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }
}
