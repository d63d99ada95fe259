/*
 * Tests Cpp.preprocess. A model using an include, macros that refer to each other, nested
 * conditionals and #if arithmetic must expand to an exact text with #line markers. Unmatched
 * #endif, a missing include and #error must reach the caller as an IOException in both forms of
 * the call: the one writing to a Writer, which returns an object with waitFor, and the one
 * returning a Reader. In both forms the output must not look complete after such an error.
 */
package com.zensatec.compiler.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Joins the lines with newlines, adds a final newline, and writes the result under the temp
     * root, creating parent folders such as inc. It returns the file as a FileResource.
     */
    private Resource file(String name, String... lines) throws Exception {
        File file = new File(tmp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes("UTF-8"));
        return new FileResource(file);
    }

    @Test
    public void preprocessesModel() throws Exception {
        Resource defs = file("inc/defs.h", "#define VERSION 2");
        // Expected expansions: GREETING becomes "hello LOOP", and LOOP becomes GREETING, which is
        // not expanded again, so the text reads "hello GREETING". GREETINGS is a different token
        // and stays. VERSION is 2 from defs.h. In the #elif, (2*3-1)%4 is 5%4, which is 1; NOPE is
        // undefined and reads as 0, so the ternary gives 0x10 > 010, that is 16 > 8. The branch is
        // true and "arithmetic" is kept.
        Resource model = file("model.ext",
            "#include <defs.h>",
            "#define GREETING hello LOOP",
            "#define LOOP GREETING",
            "GREETING GREETINGS VERSION",
            "#ifdef FEATURE",
            "#if VERSION-1 >= 1 && defined(GREETING) && defined VERSION",
            "two",
            "#elif 1",
            "elif after a taken branch",
            "#else",
            "else after a taken branch",
            "#endif",
            "#endif",
            "#if 0",
            "#ifdef FEATURE",
            "ifdef in a false block",
            "#endif",
            "#elif (VERSION * 3 -1) % 4 == 1 && !defined(NOPE) && (NOPE ? 0 : 0x10 > 010)",
            "arithmetic",
            "#else",
            "else",
            "#endif");
        // The latch opens when preprocess closes the writer. The await below gives that close up
        // to ten seconds, because it may come after preprocess has returned.
        final CountDownLatch closed = new CountDownLatch(1);
        StringWriter out = new StringWriter() {
            public void close() { closed.countDown(); }
        };
        // defs.h sits in inc, so "#include <defs.h>" resolves only through the second include
        // entry. FEATURE is defined with no value, which is enough for #ifdef.
        Cpp.preprocess(model, new Resource[] { new FileResource(tmp.getRoot()), defs.getParent() },
                       new String[] { "FEATURE" }, false, out);
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        assertEquals("#line 1 " + model + "\n#line 0 " + defs + "\n\n#line 1 " + model + "\n\n"
                     + "\n\nhello GREETING GREETINGS 2\n\n\ntwo\n\n\n\n\n\n\n\n\n\n\n\narithmetic\n\n\n\n",
                     out.toString());
    }

    /**
     * The timeout stops the test if a pipe never ends, instead of letting it hang.
     */
    @Test(timeout = 60000)
    public void reportsCheckedErrorsToTheCaller() throws Exception {
        String[][] models = {
            { "#endif", "Cpp Found #endif with no matching #if" },
            { "#include \"missing.h\"", "Preprocessor could not find missing.h" },
            { "#error stop here", "Cpp #error statement encountered: stop here" } };
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Errors are also printed to System.err, so a buffer captures them. The finally block
        // restores the real stream for later tests.
        System.setErr(new PrintStream(printed, true));
        try {
            for (String[] model : models) {
                final boolean[] closed = { false };
                StringWriter out = new StringWriter() {
                    public void close() { closed[0] = true; }
                };
                try {
                    // The "text" line makes some output come before the error. waitFor is where
                    // the error must surface as an IOException.
                    Cpp.preprocess(file("bad.ext", "text", model[0]), new Resource[0], null, false, out).waitFor();
                    fail(model[0]);
                } catch (IOException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains(model[1]));
                }
                // A writer closed after an error would hand the partial output on as finished.
                assertFalse("output passed on as complete", closed[0]);
                assertTrue(printed.toString(), printed.toString().contains(model[1]));
                // In the Reader form the same error must come out of reading as an IOException,
                // not as a normal end of stream.
                BufferedReader piped = new BufferedReader(Cpp.preprocess(file("bad.ext", model[0]), new Resource[0], null, false));
                try {
                    while (piped.readLine() != null);
                    fail("pipe ended as complete: " + model[0]);
                } catch (IOException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains(model[1]));
                }
            }
        } finally {
            System.setErr(err);
        }
    }
}
