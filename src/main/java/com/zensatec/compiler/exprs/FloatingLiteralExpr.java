/*
 * Wraps a FloatingToken as a literal expression node, supports visitor traversal, and builds new
 * literals for negation and absolute value instead of changing this one. Equality and hashing go
 * by the wrapped token alone.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.FloatingToken;
import com.zensatec.runtime.things.Visitor;

/**
 * Floating Literal Expression
 *
 */

public class FloatingLiteralExpr extends LiteralExpr {

	public FloatingLiteralExpr(FloatingToken value) 
	{
		super(value);
		setType(ExprType.FloatingLiteral);
	}
	
	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        decend &= v.beginVisitOfFloatingLiteralExpr(this); 
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfFloatingLiteralExpr(this);
        
        return decend;
        
    }
	
	public Expr negate() {
		// Negation yields a new token whose text is String.valueOf of the result, e.g. 2.5 becomes
		// -2.5 with text "-2.5", keeping this node's lexical info.
		double newvalue = -((FloatingToken)value).doubleValue();
		return new FloatingLiteralExpr(new FloatingToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
	}
	
	public Expr abs() {
		// Math.abs on a double, e.g. -2.5 becomes 2.5 and -0.0 becomes 0.0; the token text is
		// rebuilt from the number, not from the source.
		double newvalue = Math.abs(((FloatingToken)value).doubleValue());
		return new FloatingLiteralExpr(new FloatingToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
	}
	
	public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatingLiteralExpr)) return false;
    
        final FloatingLiteralExpr floatingLiteralExpr = (FloatingLiteralExpr) o;
    
        // Two literals are equal when their tokens are equal or both null, so the outcome rests on
        // FloatingToken.equals.
        if (value != null ? !value.equals(floatingLiteralExpr.value) : floatingLiteralExpr.value != null) return false;
        
        return true;
    }

    public int hashCode() {
        return (value != null ? value.hashCode() : 0);
    }
}
