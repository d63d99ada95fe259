/*
 * Exponent node. Its operation is looked up from "**", it prints in function form, for example
 * pow(a,b), and it wraps the shared binary traversal in Pow visitor callbacks. Evaluation is
 * inherited from OpExpr.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

/**
 * "**" of two Integer expressions
 */

public class PowExpr extends OpExpr
{
   public PowExpr(Expr left, Expr right)
   {
      super(left, OpType.valueOf("**"), right);
      setType(ExprType.Pow);
   }

   public String  toString()
   {
      return "pow(" + left.toString() + "," + right.toString() + ")";
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfPowExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfPowExpr(this);
      return decend;
   }
}
