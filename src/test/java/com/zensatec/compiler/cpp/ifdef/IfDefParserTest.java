/*
 * Tests that IfDefParser.EvaluateExpression evaluates #if expressions as C does, against a macro
 * table in which only X is defined, as "0". Malformed or rejected expressions must throw
 * ParseException.
 */
package com.zensatec.compiler.cpp.ifdef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zensatec.compiler.lang.ParseException;
import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import org.junit.Test;

public class IfDefParserTest {

    private static boolean evaluate(String expression) throws ParseException {
        Hashtable<String, String> macros = new Hashtable<String, String>();
        macros.put("X", "0");
        return new IfDefParser(new ByteArrayInputStream(expression.getBytes())).EvaluateExpression(macros);
    }

    @Test
    public void evaluatesAsC() throws Exception {
        // "(6 & 3 ^ 1 | 8)" groups as ((6&3)^1)|8, that is (2^1)|8, which is 11. An undefined name
        // reads as 0, so "UNKNOWN == 0" holds. 4294967296 needs arithmetic wider than 32 bits. "3
        // -1" shows that a minus after a number is subtraction.
        String[] trueOnes = { "1 && 2", "0 || -3", "!0", "2 + 3 * 4 == 14", "-(2 - 5) == 3", "7 / 2 == 3 && 7 % 2",
            "(6 & 3 ^ 1 | 8) == 11", "~0 == -1", "0 ? 0 : 2", "0x1f == 31 && 010 == 8 && 5L == 5", "3 -1 == 2",
            "1 < 2 && 2 <= 2 && 3 > 2 && 3 >= 3", "defined X && defined(X) && !defined Y", "UNKNOWN == 0",
            "4294967296 > 1 && 1 < 4294967296" };
        String[] falseOnes = { "0", "1 && 0", "2 > 3", "defined Y", "UNKNOWN", "1 ? 0 : 2", "4294967296 < 1" };
        for (String expression : trueOnes)
            assertEquals(expression, true, evaluate(expression));
        for (String expression : falseOnes)
            assertEquals(expression, false, evaluate(expression));
    }

    @Test
    public void badExpressionIsParseException() {
        // Each of these must throw rather than return a value; this includes the empty string and
        // division by zero.
        String[] bad = { "", "1 +", "(1", "X != 1", "A.B", "1 / 0", "(1 < 2) + 1", "\"text\"" };
        for (String expression : bad) {
            try {
                evaluate(expression);
                fail(expression);
            } catch (ParseException expected) {
            }
        }
    }
}
