/*
 * Tests that ArgumentParser splits a command line into options and that DriverArguments turns them
 * into typed values: files, the user pair, include resources, defines, folders, timeout and flags.
 * Syntax mistakes fail at once in the ArgumentParser constructor with a SyntaxException carrying
 * ArgumentParser.usage. Paths that do not exist pass that step and fail only when DriverArguments
 * reads them, with an ArgumentParserException.
 */
package com.zensatec.compiler.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.runtime.util.Pair;
import com.zensatec.runtime.util.resource.Resource;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArgumentParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsEachOptionThroughTheDriverArguments() throws Exception {
        File model = tmp.newFile("model.rest");
        File inc = tmp.newFolder("inc");
        File src = tmp.newFolder("src");
        // The model file stands alone. -U takes the next two words. -I, -D, -S and -O carry their
        // value joined to the option. -wait takes the next word, and -debug is a bare flag.
        ArgumentParser parsed = new ArgumentParser(new String[] {
            model.getPath(), "-U", "dev@example.com", "pw", "-I" + inc, "-DX=1", "-S" + src, "-O" + tmp.getRoot(), "-wait", "2", "-debug" });
        DriverArguments driver = new DriverArguments();
        assertEquals(model, driver.argumentParseProjectFile(parsed));
        Pair<String, String> user = driver.argumentParseUser(parsed);
        assertEquals("dev@example.com", user.first);
        assertEquals("pw", user.second);
        Resource[] includes = driver.argumentParseIncludes(parsed);
        assertEquals(1, includes.length);
        assertTrue(includes[0].isDirectory());
        // The result shows that checkDefines adds "DbVendor=oracle" after the define given on the
        // command line.
        assertArrayEquals(new String[] { "X=1", "DbVendor=oracle" }, DriverArguments.checkDefines(driver.argumentParseDefines(parsed)));
        assertEquals(src, driver.argumentParseSrcDir(parsed));
        assertEquals(tmp.getRoot(), driver.argumentParseOutDir(parsed));
        // "-wait 2" gives 120, which is 2 multiplied by 60.
        assertEquals(Integer.valueOf(120), driver.argumentParseTimeout(parsed));
        assertTrue(driver.argumentParseDebug(parsed));
        // Options not given read as false for force and null for host.
        assertFalse(driver.argumentParseForce(parsed));
        assertNull(driver.argumentParseHost(parsed));
    }

    @Test
    public void rejectsCheckedMistakes() throws Exception {
        // Rejected lines include an unknown option, two model files, no model file, -U with only
        // one word or followed by a flag, and -wait with no value.
        String[][] mistakes = {
            { "model.rest", "-Zunknown" },
            { "a.rest", "b.rest" },
            { "-Ssrc", "-Oout" },
            { "model.rest", "-Pproject.xml", "-t", "a" },
            { "model.rest", "-U", "dev@example.com" },
            { "model.rest", "-U", "dev@example.com", "-debug" },
            { "model.rest", "-wait" } };
        for (String[] args : mistakes) {
            try {
                new ArgumentParser(args);
                fail("accepted " + String.join(" ", args));
            } catch (SyntaxException e) {
                assertEquals(ArgumentParser.usage, e.getUsage());
            }
        }
        // Each check below gets its own try, because each DriverArguments method tests only its
        // own path and the first failure must not hide the others.
        ArgumentParser parsed = new ArgumentParser(new String[] { "missing.rest", "-Imissing-dir", "-Omissing-dir" });
        DriverArguments driver = new DriverArguments();
        String[] messages = new String[3];
        try { driver.argumentParseProjectFile(parsed); } catch (ArgumentParserException e) { messages[0] = e.getMessage(); }
        try { driver.argumentParseIncludes(parsed); } catch (ArgumentParserException e) { messages[1] = e.getMessage(); }
        try { driver.argumentParseOutDir(parsed); } catch (ArgumentParserException e) { messages[2] = e.getMessage(); }
        assertTrue(messages[0], messages[0].contains("Project not found?"));
        assertTrue(messages[1], messages[1].contains("Include directory not found?"));
        assertTrue(messages[2], messages[2].contains("Output directory not found?"));
    }
}
