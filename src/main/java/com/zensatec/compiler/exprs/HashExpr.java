/*
 * Folds a unary hash node into an integer literal at evaluation: the operand is evaluated against
 * the given CtThing and the result's hashCode becomes the literal's value.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;

/**
 * Hash function expression: hash(expr)
 *
 */

public class HashExpr extends UnaryOpExpr {

	public HashExpr(Expr operand) 
	{
		super(operand);
		setType(ExprType.Hash);
	}
	
	public Expr evaluate(CtThing thing) {
		
		Expr eval = operand.evaluate(thing);
		// The value comes from the evaluated node's own hashCode, so literals such as
		// FloatingLiteralExpr and IdentifierExpr hash by their token.
		int hashCode = Math.abs(eval.hashCode());
		// The token reuses the evaluated node's lexical info, and its text is the decimal form of
		// the number, e.g. 42 with text "42".
		return new IntegerLiteralExpr(new IntegerToken(hashCode, Integer.toString(hashCode), eval.getLexicalInfo()));
	}
	
	public String toString() {
		return "hash( " + operand.toString() + ")";
	}
	
	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        decend &= v.beginVisitOfHashExpr(this); 
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfHashExpr(this);
        
        return decend;
        
    }
}
