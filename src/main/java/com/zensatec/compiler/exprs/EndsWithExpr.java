/*
 * Evaluates an endswith test at compile time: the operand and the suffix expression are both
 * evaluated against a CtThing, string and char-string literals have their quotes removed,
 * identifiers are compared by their raw text, and the answer is one of the shared
 * BooleanLiteralExpr constants. Visitors get a begin and an end callback around the visit of the
 * inherited operand.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class EndsWithExpr extends UnaryOpExpr {
	
	protected final Expr suffixExpr;
	
	public EndsWithExpr(Expr operand, Expr endsWith) {
		super(operand);
		this.suffixExpr = endsWith;
		setType(ExprType.SubString);
	}


	public Expr evaluate(CtThing thing) {
		
		Expr expr = operand.evaluate(thing);
		
		String subString = null;
		Expr suffix = suffixExpr.evaluate(thing);
		// Picks the comparison text from the evaluated suffix, so a quoted literal is matched by
		// its contents and an identifier by its name.
		switch (suffix.getType().intValue()) {
			case ExprType.StringLiteralInt:
			case ExprType.CharStringLiteralInt:
				subString = StringUtility.removeQuotes(suffix.toString());
				break;
			case ExprType.IdentifierLiteralInt:
				subString = suffix.toString();
				break;
		}
		
		switch (expr.getType().intValue()) {
			case ExprType.StringLiteralInt:
			case ExprType.CharStringLiteralInt:
		
				String string = StringUtility.removeQuotes(expr.toString());
				if(string.endsWith(subString))
					return BooleanLiteralExpr.True;
				else
					return BooleanLiteralExpr.False;

			case ExprType.IdentifierLiteralInt:
				
				string = expr.toString();
				if(string.endsWith(subString))
					return BooleanLiteralExpr.True;
				else
					return BooleanLiteralExpr.False;
				
			default:
				throw new EvaluateExprException("SubString must operate on Literal String or Identifier Expression", getLexicalInfo());
		}
	}

	public String toString() {
		return "endswith(" + operand.toString() + "," + suffixExpr.toString() +")";	
	}

	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        // The begin callback can stop descent, but the end callback still runs whatever either
        // call returns.
        decend &= v.beginVisitOfEndsWithExpr(this); 
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfEndsWithExpr(this);
        
        return decend;
        
    }
}
