package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

public class MinExpr extends OpExpr {

/**
 * The <code>MinExpr</code> constructor requires two sub-expressions
 * to be used as operands in the comparison. 
 * @param left meta-model for left expression
 * @param right meta-model for right expression.
 */
public MinExpr(Expr left, Expr right) {
   super(left, OpType.valueOf("Min"), right);
   setType(ExprType.Min);
}

 /**
  * The toString operation returns the unparsed expression.
  * @return A string representation of the expression
  */
 public String toString( )
 {
   String str = "min(";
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
      if (leftInt.lessThan(rightEval) == BooleanLiteralExpr.True)
         return leftEval;
      return rightEval;
   }
   else
      throw new EvaluateExprException
            ("Min expressions must evaluate to Integer Literals",
             getLexicalInfo());
}

/**
 * This is a component of the <code>Visitor</code> pattern.
 */
public boolean acceptVisit(Visitor visitor, boolean decend) {
   ExprVisitor v = (ExprVisitor) visitor;
   decend &= v.beginVisitOfMinExpr(this);
   decend &= super.acceptVisit(visitor, decend);
   v.endVisitOfMinExpr(this);
   return decend;
}

}
