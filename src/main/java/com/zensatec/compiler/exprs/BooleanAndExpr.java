/*
 * Logical && node. Its evaluate reduces both operands in a scope and yields the shared True or
 * False constant, and its visit brackets the inherited OpExpr visit with begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.runtime.things.Visitor;

public class BooleanAndExpr extends OpExpr
{
    public BooleanAndExpr(Expr left, Expr right)
    {
       super(left,OpType.valueOf("&&"),right);
       setType(ExprType.BooleanAnd);
    }
    
    public String toString()
    {
        return left.toString() + "&&"+ right.toString();
    }

    public Expr evaluate(CtThing scope)
    {
        Expr result = NullLiteralExpr.Null;
        // Java's && short-circuits, so the right side is evaluated only when the left equals True.
        // Any other outcome, including a non-boolean operand, gives False rather than an error.
        if (left.evaluate(scope).equals(BooleanLiteralExpr.True) &&
            right.evaluate(scope).equals(BooleanLiteralExpr.True))
            result = BooleanLiteralExpr.True;
        else
           result = BooleanLiteralExpr.False;
        return result;
    }
        
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfBooleanAndExpr(this); 
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfBooleanAndExpr(this);

      return decend;
    }
}
