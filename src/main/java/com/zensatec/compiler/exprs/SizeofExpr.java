/*
 * An integer literal with value zero that also keeps the sizeof argument text. Evaluation returns
 * the node itself, so the text survives for printing and for visitors.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;

public class SizeofExpr extends IntegerLiteralExpr {
    protected final String sizeString;
    
    public SizeofExpr(String sizeString) {
        // It borrows the token of the shared Zero literal, so its numeric value is zero.
        super((IntegerToken)IntegerLiteralExpr.Zero.getValue());
        this.sizeString = sizeString;
        // It is typed as IntegerLiteral rather than a sizeof kind, so type-based checks treat it
        // like any integer literal.
        setType(ExprType.IntegerLiteral);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        return this;
    }
    
    public String toString() {
        return "sizeof( " + sizeString.toString() + ")";
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfSizeofExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfSizeofExpr(this);
        return decend;
    }
}
