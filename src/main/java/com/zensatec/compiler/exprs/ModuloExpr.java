package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

/**
 * This class is the abstract representation of a mathmatical modulo expression.
  */
public class ModuloExpr extends OpExpr {

/**
 * The <code>ModuloExpr</code> constructor requires two sub-expressions
 * to be used as operands in the comparison. 
 * @param left meta-model for left expression
 * @param right meta-model for right expression.
 */
public ModuloExpr(Expr left, Expr right) {
   super(left, OpType.valueOf("%"), right);
   setType(ExprType.Modulo);
}

 /**
  * The toString operation returns the unparsed expression.
  * @return A string representation of the expression
  */
 public String toString( )
 {
   String str = "(";
   str += left.toString();
   str += "%";
   str += right.toString();
   str += ")";
   
   return str; 
 }

/**
 * This is a component of the <code>Visitor</code> pattern.
 */
public boolean acceptVisit(Visitor visitor, boolean decend) {
   ExprVisitor v = (ExprVisitor) visitor;
   decend &= v.beginVisitOfModuloExpr(this); 
   decend &= super.acceptVisit(visitor, decend);
   v.endVisitOfModuloExpr(this);
   return decend;
}


}
