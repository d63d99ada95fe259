/*
 * Evaluates a defined(...) test to a boolean literal. The operand is evaluated first. A nonzero
 * integer literal yields True and zero yields False, so defined(0) is False. An identifier yields
 * True only when its text is a key of the macro table given through setMacros. Any other operand
 * type fails an assertion.
 */
package com.zensatec.compiler.cpp.ifdef;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.BooleanLiteralExpr;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.IntegerLiteralExpr;
import com.zensatec.compiler.exprs.UnaryOpExpr;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.util.asserts.Assert;

import java.util.Hashtable;

public class DefinedExpr extends UnaryOpExpr
{
    /**
     * Keys are matched against the identifier's toString text. While this stays null, every
     * identifier tests as False, so setMacros must run before evaluate for lookups to succeed.
     */
    protected Hashtable macros = null;
	public DefinedExpr(Expr operand)
	{
		super(operand);
		this.setType(ExprType.Defined);
	}

    public void setMacros(Hashtable macros){
        this.macros = macros;
    }
    public Expr evaluate(CtThing thing) {
        Expr eval = operand.evaluate(thing);
		switch (eval.getType().intValue()) {
		case ExprType.IntegerLiteralInt: // non-zero is true
        {
            IntegerLiteralExpr integerExpr = (IntegerLiteralExpr) eval;
			IntegerToken integerToken = (IntegerToken) (integerExpr).getValue();
            if( integerToken.intValue() != 0)
                return BooleanLiteralExpr.True;
            return BooleanLiteralExpr.False;
        }
        case ExprType.IdentifierLiteralInt: // look it up in the macro table
            if(macros != null && macros.containsKey(eval.toString()))
                return BooleanLiteralExpr.True;
            return BooleanLiteralExpr.False;
		// After Assert.fail, the evaluated operand itself is returned rather than a boolean
		// literal.
		default:
			Assert.fail("Expression=" + eval.toString() + " does not evaluate to boolean expression!" );
			return eval;
		}
    }
    public String toString() {
        return "defined( " + operand.toString() + ")";
    }
}
