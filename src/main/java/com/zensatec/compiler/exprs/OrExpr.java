/*
 * Bitwise-or node. Its operation is looked up from the "|" symbol, it prints both sides joined by
 * "|" without brackets, and it wraps the shared binary traversal in or-specific visitor callbacks.
 * Evaluation is inherited.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

/**
 * "|" of two Integer expressions
 */

public class OrExpr extends OpExpr
{
   public OrExpr(Expr left, Expr right)
   {
      super(left, OpType.valueOf("|"), right);
      setType(ExprType.Or);
   }

   public String  toString()
   {
      return left.toString() + "|" + right.toString();
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfOrExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfOrExpr(this);
      return decend;
   }
}
