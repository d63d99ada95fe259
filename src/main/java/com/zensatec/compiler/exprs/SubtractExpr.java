/*
 * Represents binary subtraction as an OpExpr with the - operator, adding its own visitor callbacks
 * around the base traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

public class SubtractExpr extends OpExpr {
    
    /**
     * @param left
     * @param right
     */
    public SubtractExpr(Expr left, Expr right) {
        super(left, OpType.valueOf("-"), right);
        setType(ExprType.Subtract);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.OpExpr#toString()
     */
    public String toString() {
        // No parentheses are added, so a right operand b-c under a prints as a-b-c.
        return left.toString() +  "-" + right.toString();
    }
    
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		ExprVisitor v = (ExprVisitor)visitor;
		decend = decend & v.beginVisitOfSubtractExpr(this);
		decend = decend & super.acceptVisit(visitor, decend );
		v.endVisitOfSubtractExpr(this);
		return decend;
	}
}
