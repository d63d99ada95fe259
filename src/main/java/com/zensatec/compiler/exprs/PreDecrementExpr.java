/*
 * Computes a prefix decrement at compile time. evaluate reduces the operand against the given
 * CtThing, rejects non-integer results with an EvaluateExprException carrying this node's lexical
 * info, and otherwise returns the literal's decrement. The visitor callbacks wrap the shared unary
 * traversal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * Decrement Integer
 */

public class PreDecrementExpr extends UnaryOpExpr
{
   public PreDecrementExpr(Expr operand)
   {
      super(operand);
      setType(ExprType.PreDecrement);
   }

   public Expr  evaluate(CtThing thing)
   {
      Expr eval = operand.evaluate(thing);

      if (!eval.isIntegerExpression())
         throw new EvaluateExprException("Operand of Decrement "                + "must be Integer Expression", getLexicalInfo());

      IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
      return intExpr.decrement();
   }

   public String  toString()
   {
      // Prints the prefix form: an operand that prints as x gives "--x".
      return "--" + operand;
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfPreDecrementExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfPreDecrementExpr(this);
      return decend;
   }
}
