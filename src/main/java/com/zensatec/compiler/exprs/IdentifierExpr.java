/*
 * Wraps an IdentifierToken as a literal node tagged IdentifierLiteral, dispatching to the
 * identifier hooks of an ExprVisitor. Two nodes are equal when their tokens are equal, and
 * hashCode follows that rule so nodes can serve as hash keys.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.runtime.things.Visitor;

/**
 * Identifier Literal Expression
 *
 */

public class IdentifierExpr extends LiteralExpr {

	public IdentifierExpr(IdentifierToken value) {
		super(value);
		setType(ExprType.IdentifierLiteral);
	}
	
	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        decend &= v.beginVisitOfIdentifierExpr(this); 
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfIdentifierExpr(this);
        
        return decend;
        
    }
	
	public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdentifierExpr)) return false;
    
        final IdentifierExpr identifierExpr = (IdentifierExpr) o;
    
        if (value != null ? !value.equals(identifierExpr.value) : identifierExpr.value != null) return false;
        
        return true;
    }

    public int hashCode() {
        // A null token hashes to 0, in step with equals treating two null tokens as equal.
        return (value != null ? value.hashCode() : 0);
    }

}
