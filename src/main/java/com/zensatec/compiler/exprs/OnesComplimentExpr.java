/*
 * Computes a bitwise complement at compile time. evaluate reduces the operand against the given
 * CtThing, rejects results that are not integer expressions with an EvaluateExprException carrying
 * this node's lexical info, and otherwise hands the result to the integer literal's
 * onesComplement. acceptVisit wraps the shared unary traversal in callbacks specific to this node.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * ones comliment of IntegerExpr
 */

public class OnesComplimentExpr extends UnaryOpExpr
{
   public OnesComplimentExpr(Expr operand)
   {
      super(operand);
      setType(ExprType.OnesCompliment);
   }

   public Expr  evaluate(CtThing thing)
   {
      Expr eval = operand.evaluate(thing);

      if (!eval.isIntegerExpression())
         throw new EvaluateExprException("Operand of OnesCompliment "                + "must be Integer Expression", getLexicalInfo());

      IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
      return intExpr.onesComplement();
   }

   public String  toString()
   {
      return "(~" + operand + ")";
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      // The begin callback can turn descent off by returning false, but the end callback is called
      // either way.
      decend &= v.beginVisitOfOnesComplimentExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfOnesComplimentExpr(this);
      return decend;
   }
}
