/*
 * Turns its operand's evaluated value into an identifier node: evaluate computes the operand
 * against a CtThing, strips quotes from its printed form and wraps the text in a new
 * IdentifierExpr.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

/**
 * Identifier function: identifier(variable)
 *
 */

public class IdentifierFunctionExpr extends UnaryOpExpr {

	public IdentifierFunctionExpr(Expr operand) {
		super(operand);
		setType(ExprType.IdentifierFunction);
	}

	public Expr evaluate(CtThing thing) {
		
		Expr eval = operand.evaluate(thing);
		// Uses the evaluated node's toString passed through StringUtility.removeQuotes, so the
		// identifier text depends on how that node prints.
		String evalString = StringUtility.removeQuotes(eval.toString());
		// Lexical info comes from this function node, not from the operand, unlike HashExpr, which
		// uses the evaluated result's.
		return new IdentifierExpr(new IdentifierToken(evalString, getLexicalInfo()));
	}
	
	public String toString() {
		return "identifier( " + operand.toString() + ")";
	}
	
	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        decend &= v.beginVisitOfIdentifierFunctionExpr(this); 
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfIdentifierFunctionExpr(this);
        
        return decend;
        
    }
}
