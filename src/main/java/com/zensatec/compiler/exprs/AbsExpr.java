/*
 * Compile-time absolute-value node. It evaluates its operand in a scope and folds an integer or
 * floating literal result to that literal's absolute value. Any other result raises an evaluation
 * error tied to this node's lexical position. It prints as abs( ... ) and joins the visitor walk
 * through begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

public class AbsExpr extends UnaryOpExpr
{
    public AbsExpr(Expr operand)
    {
       super(operand);
       setType(ExprType.Abs);
    }

    public Expr evaluate(CtThing scope)
    {
        Expr eval = operand.evaluate(scope);
        // An integer expression is cast straight to IntegerLiteralExpr, so the evaluated operand
        // is expected to be a literal already.
        if (eval.isIntegerExpression() || eval instanceof FloatingLiteralExpr)
        {
            if (eval.isIntegerExpression())
                return ((IntegerLiteralExpr)eval).abs();
            else
                return ((FloatingLiteralExpr)eval).abs();
        
        }
        else
            throw new EvaluateExprException("Operand of Absolute Value must be Integer | Floating Expression",
                    getLexicalInfo());
    }
    
    public String toString()
    {
        return "abs( " + operand.toString() + ")";
    }
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
       ExprVisitor visitor = (ExprVisitor)v;
       // A false from the begin callback stays false through &=, so the inherited visit gets
       // false, yet the end callback still runs.
       decend &= visitor.beginVisitOfAbsExpr(this);

       decend &= super.acceptVisit(v, decend);

       visitor.endVisitOfAbsExpr(this);

       return decend;
    }
}
