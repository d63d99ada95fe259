package com.zensatec.cloudcompiler.common.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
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
        new ZipStream().zip(zip, from.getPath(), "^.*(?:tmpl|xml|incl).*", false);
        File to = tmp.newFolder("out");
        new ZipStream().unzip(new ByteArrayInputStream(zip.toByteArray()), to.getPath());

        assertEquals("main", new String(Files.readAllBytes(new File(to, "main.tmpl").toPath()), "UTF-8"));
        assertEquals("class", new String(Files.readAllBytes(new File(to, "java/class.tmpl").toPath()), "UTF-8"));
        assertFalse(new File(to, "notes.txt").exists());
    }
}
