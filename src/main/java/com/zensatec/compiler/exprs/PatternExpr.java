/*
 * Wraps an operand holding a quoted pattern. Evaluating it yields an identifier expression whose
 * text has the quotes removed and doubled backslashes collapsed. Visiting it brackets the
 * operand's visit with begin and end calls on an ExprVisitor.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

/**
 * Pattern to match for values in the database
 */

public class PatternExpr extends UnaryOpExpr
{
   public PatternExpr(Expr pattern)
   {
      super(pattern);
      setType(ExprType.Pattern);
   }

   public Expr  evaluate(CtThing thing)
   {
      String pattern = StringUtility.removeQuotes(operand.toString());

      // The loop repeats until no doubled backslash remains, so four backslashes become two, then
      // one.
      while (pattern.indexOf("\\\\") != -1)
      {
         pattern = pattern.replace("\\\\", "\\");
      }

      // The operand's lexical info is reused so errors point at the original pattern.
      return new IdentifierExpr(new IdentifierToken(pattern,
         operand.getLexicalInfo()));
   }

   public String  toString()
   {
      return "pattern( " + operand.toString() + ")";
   }

   /**
    * The begin result is ANDed into descend before the operand is visited. The end call runs even
    * when begin returned false.
    */
   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      decend &= v.beginVisitOfPatternExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfPatternExpr(this);
      return decend;
   }
}
