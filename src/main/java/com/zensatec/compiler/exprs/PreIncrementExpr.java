/*
 * Folds a pre-increment at compile time. The operand is evaluated against a thing and must give an
 * integer expression, and the incremented literal is returned. Visitors get begin and end
 * callbacks around the base class traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

public class PreIncrementExpr extends UnaryOpExpr {

    public PreIncrementExpr(Expr operand) {
        super(operand);
        setType(ExprType.PreIncrement);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        Expr eval = operand.evaluate(thing);
        // The cast below relies on this check to see an integer literal.
        if (eval.isIntegerExpression() == false)
            throw new EvaluateExprException("Operand of Pre-Increment must be Integer Expression", getLexicalInfo());
        IntegerLiteralExpr intExpr = (IntegerLiteralExpr) eval;
        return intExpr.increment();
    }
    
    public String toString() {
        return "++" + operand;
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        // The non-short-circuit & still runs the base traversal and the end callback when descent
        // is refused.
        decend = decend & v.beginVisitOfPreIncrementExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfPreIncrementExpr(this);
        return decend;
    }

}
