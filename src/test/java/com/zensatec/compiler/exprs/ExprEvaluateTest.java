/*
 * Builds small expression trees from integer and string literal nodes and checks what evaluate
 * returns. Results are compared through toString or by identity with the shared
 * BooleanLiteralExpr.True.
 */
package com.zensatec.compiler.exprs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.compiler.tokens.StringToken;
import org.junit.Test;

public class ExprEvaluateTest {

    private static final LexicalInfo lexinfo = new LexicalInfo("test", 1, false);

    private static Expr integer(long value) {
        return new IntegerLiteralExpr(new IntegerToken(value, String.valueOf(value), lexinfo));
    }

    private static Expr string(String text) {
        // The token text includes the surrounding quotes, as it would appear in source.
        return new StringLiteralExpr(new StringToken("\"" + text + "\"", lexinfo));
    }

    private static String evaluate(Expr expr) {
        // Trees built only from literals evaluate with a null argument.
        return expr.evaluate(null).toString();
    }

    @Test
    public void integerArithmetic() {
        Expr two = integer(2);
        assertEquals("4", evaluate(new AddExpr(two, two)));
        assertEquals("0", evaluate(new SubtractExpr(two, two)));
        assertEquals("4", evaluate(new MultiplyExpr(two, two)));
        // Both post operators yield the operand's value before the change, so each gives 5.
        assertEquals("5", evaluate(new PostIncrementExpr(integer(5))));
        assertEquals("5", evaluate(new PostDecrementExpr(integer(5))));
        // Truncating 12345 to 3 keeps its first three digits, "123".
        assertEquals("123", evaluate(new TruncateExpr(integer(12345), integer(3))));
    }

    @Test
    public void booleanOrBySymbol() {
        // OpType.valueOf takes the operator's symbol, not the constant's name.
        assertSame(OpType.BooleanOr, OpType.valueOf("||"));
        assertSame(OpType.BooleanOr, new BooleanOrExpr(integer(0), integer(1)).getOperation());
    }

    @Test
    public void stringFunctions() {
        Expr hello = string("hello");
        assertEquals("5", evaluate(new LengthExpr(hello)));
        // "he" joined with "l" is "hel", a prefix of hello, and "l" joined with "lo" is "llo", a
        // suffix. Both tests return the single True instance.
        assertSame(BooleanLiteralExpr.True, new StartsWithExpr(hello, new ConcatExpr(string("he"), string("l"))).evaluate(null));
        assertSame(BooleanLiteralExpr.True, new EndsWithExpr(hello, new ConcatExpr(string("l"), string("lo"))).evaluate(null));
    }
}
