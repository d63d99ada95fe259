/*
 * Represents a right shift as an OpExpr with the >> operator. It prints itself parenthesized and
 * wraps the base visitor traversal with its own begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

public class ShiftRightExpr extends OpExpr {

    /**
     * @param left
     * @param right
     */
    public ShiftRightExpr(Expr left, Expr right) {
        super(left, OpType.valueOf(">>"), right);
        setType(ExprType.ShiftRight);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.OpExpr#toString()
     */
    public String toString() {
        // For example, operands a and b print as (a>>b).
        return "(" + left.toString() + ">>" + right.toString() + ")";
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfShiftRightExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfShiftRightExpr(this);
        return decend;
    }
}
