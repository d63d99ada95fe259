/*
 * Represents a post-decrement applied to an operand. evaluate checks that the operand evaluates to
 * an integer expression and returns that value. Visiting brackets the operand's visit with begin
 * and end calls on an ExprVisitor.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * Decrement Integer
 */

public class PostDecrementExpr extends UnaryOpExpr
{
   public PostDecrementExpr(Expr operand)
   {
      super(operand);
      setType(ExprType.PostDecrement);
   }

   public Expr  evaluate(CtThing thing)
   {
      Expr eval = operand.evaluate(thing);

      // A non-integer result is rejected with an EvaluateExprException at this expression's
      // lexical position.
      if (!eval.isIntegerExpression())
         throw new EvaluateExprException("Operand of Post Decrement "                + "must be Integer Expression", getLexicalInfo());

      // The cast relies on an integer expression being an IntegerLiteralExpr once evaluated.
      IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
      return intExpr; // the value before the decrement
   }

   public String  toString()
   {
      return operand + "--";
   }

   /**
    * The end call runs regardless of the descend flag, and the flag passed to super already
    * includes the begin result.
    */
   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfPostDecrementExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfPostDecrementExpr(this);
      return decend;
   }
}
