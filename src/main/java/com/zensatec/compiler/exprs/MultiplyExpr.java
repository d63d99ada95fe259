package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

/**
 * This class is the abstract representation of a mathematical multiplier.
 */
public class MultiplyExpr extends OpExpr {

/**
 * The <code>MultiplyExpr</code> constructor requires two sub-expressions
 * to be used as operands in the comparison. 
 * @param left meta-model for left expression
 * @param right meta-model for right expression.
 */
public MultiplyExpr(Expr left, Expr right) {
   super(left, OpType.valueOf("*"), right);
   setType(ExprType.Multiply);
}

 /**
  * The toString operation returns the unparsed expression.
  * @return A string representation of the expression
  */
 public String toString( )
 {
   return left.toString() + "*" + right.toString();
 }

/**
 * This is a component of the <code>Visitor</code> pattern.
 */
public boolean acceptVisit(Visitor visitor, boolean decend) {
   ExprVisitor v = (ExprVisitor) visitor;
   decend &= v.beginVisitOfMultiplyExpr(this); 
   decend &= super.acceptVisit(visitor, decend);
   v.endVisitOfMultiplyExpr(this);
   return decend;
}


}
