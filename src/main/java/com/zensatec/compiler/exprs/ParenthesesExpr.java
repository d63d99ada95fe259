/*
 * Wraps an expression to keep its explicit grouping. It prints the operand inside "( )" and visits
 * through its own callbacks around the shared unary traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.runtime.things.Visitor;

/**
 * Nominal class on expression to quarentine extra parens but put them back after any substitutions.
 */

public class ParenthesesExpr extends UnaryOpExpr
{
   public ParenthesesExpr(Expr expr)
   {
      super(expr);
      setType(ExprType.Parentheses);
   }

   public Expr  evaluate(CtThing thing)
   {
      // Evaluation re-wraps the evaluated operand in a fresh ParenthesesExpr instead of returning
      // it bare. The grouping therefore survives in the result and still prints with brackets.
      return new ParenthesesExpr(getOperand().evaluate(thing));
   }

   public String  toString()
   {
      return "( " + operand.toString() + ")";
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfParenthesesExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfParenthesesExpr(this);
      return decend;
   }
}
