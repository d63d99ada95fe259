/*
 * Binary node for the & operator on top of OpExpr. It prints as left&right with no spaces or
 * parentheses, and wraps the inherited visit in its own begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

public class AndExpr extends OpExpr
{
    public AndExpr(Expr left, Expr right)
    {
       super(left,OpType.valueOf("&"),right);
       setType(ExprType.And);
    }
    
    public String toString()
    {
        return left.toString() + "&"+ right.toString();
    }
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfAndExpr(this); 
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfAndExpr(this);

      return decend;
    }    
}
