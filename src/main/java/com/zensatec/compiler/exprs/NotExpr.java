package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;

/**
 * The <code>NotExpr</code> class provides a representation of a tree based
 * proxy for a Radium not operation.<p>
 * 
 */
public class NotExpr extends UnaryOpExpr {

   /**
    * The <code>NotExpr</code> constructor requires an operand,
    * normally a boolean or integer expression.
    * @param operand AST to evaluate.
    */
   public NotExpr(Expr operand) {
      super(operand);
      setType(ExprType.Not);
   }

   public Expr evaluate(CtThing thing) {
      Expr eval = operand.evaluate(thing);
      if (eval.isIntegerExpression()) {
         IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
         IntegerToken intToken = (IntegerToken)intExpr.getValue();
         if (intToken.intValue() == 0)
            eval = BooleanLiteralExpr.False;
         else
            eval = BooleanLiteralExpr.True;
      }
      else if (!eval.isBooleanExpression())
         return BooleanLiteralExpr.False.not();
      
      BooleanLiteralExpr boolExpr = (BooleanLiteralExpr)eval;
      return boolExpr.not();
   }

    /**
     * The toString operation returns the unparsed expression.
     * @return A string representation of the expression
     */
    public String toString( )
    {
      return "!" + operand.toString();
    }

    /**
     * This is a component of the <code>Visitor</code> pattern.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
      ExprVisitor v = (ExprVisitor) visitor;
      decend &= v.beginVisitOfNotExpr(this); 
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfNotExpr(this);
      return decend;
    }

}
