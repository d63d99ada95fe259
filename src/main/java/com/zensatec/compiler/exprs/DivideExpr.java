/*
 * Binary node for the / operator on top of OpExpr, with no evaluate of its own here. It prints as
 * left/right with no spaces or parentheses, and brackets the inherited visit with divide-specific
 * begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

public class DivideExpr extends OpExpr
{
    public DivideExpr(Expr left, Expr right)
    {
       super(left,OpType.valueOf("/"),right);
       setType(ExprType.Divide);
    }
    
    public String toString()
    {
        return left.toString() + "/"+ right.toString();
    }
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      // A false from the begin callback stays false through &=, so descent into the operands is
      // reported as cut off.
      decend &= visitor.beginVisitOfDivideExpr(this); 
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfDivideExpr(this);

      return decend;
    }
}
