/*
 * Represents a post-increment applied to an operand. evaluate requires the operand to evaluate to
 * an integer expression and returns that evaluated value. Visiting brackets the operand's visit
 * with begin and end calls on an ExprVisitor.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * Increment Integer
 */

public class PostIncrementExpr extends UnaryOpExpr
{
   public PostIncrementExpr(Expr operand)
   {
      super(operand);
      setType(ExprType.PostIncrement);
   }

   public Expr  evaluate(CtThing thing)
   {
      Expr eval = operand.evaluate(thing);

      // Operands that are not integer expressions raise an EvaluateExprException carrying this
      // node's lexical info.
      if (!eval.isIntegerExpression())
         throw new EvaluateExprException("Operand of Post Increment "                + "must be Integer Expression", getLexicalInfo());

      // The cast depends on evaluated integer expressions being IntegerLiteralExpr instances.
      IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
      return intExpr; // the value before the increment
   }

   public String  toString()
   {
      return operand + "++";
   }

   /**
    * begin can clear descend before the operand is visited, but end is always called afterwards.
    */
   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfPostIncrementExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfPostIncrementExpr(this);
      return decend;
   }
}
