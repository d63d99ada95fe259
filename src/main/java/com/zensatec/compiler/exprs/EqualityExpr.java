/*
 * Represents a binary comparison node on top of OpExpr, tagged as ExprType.Equality, that prints
 * its operands around the operator name and reports itself to an ExprVisitor around the inherited
 * traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

/**
 * Simple equality expression
 * 
 * a == b
 * a != b
 * 
 *
 */

public class EqualityExpr extends OpExpr {
		
	public EqualityExpr(Expr left, OpType operation, Expr right) {
		super(left, operation, right);
		setType(ExprType.Equality);
	}
	
	
	public String toString() {
		return left.toString() + operation.getName().toString() + right.toString();		
	}
		
	public boolean acceptVisit(Visitor visitor, boolean decend) {
        
        ExprVisitor v = (ExprVisitor)visitor;
        
        decend &= v.beginVisitOfEqualityExpr(this); 
        // The begin result is passed into the inherited traversal and ANDed with its answer; the
        // end hook below runs even when begin returned false.
        decend &= super.acceptVisit(visitor, decend);
        
        v.endVisitOfEqualityExpr(this);
        
        return decend;
        
    }
}
