package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

/**
 * The <code>MaxExpr</code> class provides a representation of a tree based
 * proxy for a Radium max: operation.<p>
 * 
 */
public class MaxExpr extends OpExpr {

   /**
    * The <code>MaxExpr</code> constructor requires two sub-expressions
    * to be used as operands in the comparison. 
    * @param lhs meta-model for left expression
    * @param rhs meta-model for right expression
    */
   public MaxExpr(Expr lhs, Expr rhs) {
      super(lhs,  OpType.valueOf("Max"), rhs);
      setType(ExprType.Max);
   }

    /**
     * The toString operation returns the unparsed expression.
     * @return A string representation of the expression
     */
    public String toString( )
    {
      String str = "max(";
      str += left.toString() + ",";
      str += right.toString();
      str += ")";
      return str;    
    }
    
    public Expr evaluate(CtThing thing) {
       Expr leftEval = left.evaluate(thing);
       Expr rightEval = right.evaluate(thing);
       if (leftEval.getType() == ExprType.IntegerLiteral &&  
           rightEval.getType() == ExprType.IntegerLiteral) {
          IntegerLiteralExpr leftInt = (IntegerLiteralExpr)leftEval;
          if (leftInt.greaterThan(rightEval) == BooleanLiteralExpr.True)
             return leftEval;
          return rightEval;
       }
       else
          throw new EvaluateExprException
                ("Max expressions must evaluate to Integer Literals",
                 getLexicalInfo());
    }

    /**
     * This is a component of the <code>Visitor</code> pattern.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
      ExprVisitor v = (ExprVisitor) visitor;
      decend &= v.beginVisitOfMaxExpr(this); 
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfMaxExpr(this);
      return decend;
    }

}
