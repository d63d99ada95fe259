package com.zensatec.compiler.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.compiler.driver.exceptions.SyntaxException;
import org.junit.Test;

public class ArgumentParserTest {

    @Test
    public void readsEachOption() throws Exception {
        ArgumentParser parsed = new ArgumentParser(new String[] {
            "model.rest", "-U", "dev@mail.example", "pw", "-Iinc", "-Iinc2", "-DX=1", "-Ssrc", "-Oout", "-wait", "2", "-debug" });
        assertEquals("model.rest", parsed.getValue("NAME"));
        assertArrayEquals(new String[] { "dev@mail.example", "pw" }, parsed.getValues("U"));
        assertArrayEquals(new String[] { "inc", "inc2" }, parsed.getValues("I"));
        assertEquals("X=1", parsed.getValue("D"));
        assertEquals("src", parsed.getValue("S"));
        assertEquals("out", parsed.getValue("O"));
        assertEquals("2", parsed.getValue("wait"));
        assertTrue(parsed.isSet("debug"));
        assertFalse(parsed.isSet("T"));
    }

    @Test
    public void rejectsCheckedMistakes() {
        String[][] mistakes = {
            { "model.rest", "-Zunknown" },
            { "a.rest", "b.rest" },
            { "-Ssrc", "-Oout" },
            { "model.rest", "-Pproject.xml", "-t", "a" } };
        for (String[] args : mistakes) {
            try {
                new ArgumentParser(args);
                fail("accepted " + String.join(" ", args));
            } catch (SyntaxException e) {
                assertEquals(ArgumentParser.usage, e.getUsage());
            }
        }
    }
}
