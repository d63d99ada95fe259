package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * The <code>NegateExpr</code> class provides a representation of a tree based
 * proxy for a Radium as a negative integer.<p>
 * 
 */
public class NegateExpr extends UnaryOpExpr {

   /**
    * The <code>NegateExpr</code> constructor requires an operand
    * that must evaluate or be an integer expression.
    * @param operand AST to evaluate.
    */
   public NegateExpr(Expr operand) {
      super(operand);
      setType(ExprType.Negate);
   }

   public Expr evaluate(CtThing thing) {
      Expr eval = operand.evaluate(thing);
      if (!eval.isIntegerExpression())
         throw new EvaluateExprException
               ("Operand of Negate must be Integer Expression",
                getLexicalInfo());
      IntegerLiteralExpr intExpr = (IntegerLiteralExpr)eval;
      return intExpr.negate();
   }

    /**
     * The toString operation returns the unparsed expression.
     * @return A string representation of the expression
     */
    public String toString( )
    {
      return "-" + operand.toString();
    }

    /**
     * This is a component of the <code>Visitor</code> pattern.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
      ExprVisitor v = (ExprVisitor) visitor;
      decend &= v.beginVisitOfNegateExpr(this); 
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfNegateExpr(this);
      return decend;
    }

}
