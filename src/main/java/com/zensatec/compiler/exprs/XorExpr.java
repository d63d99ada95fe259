/*
 * Binary "^" node whose text form joins both sides with no spaces or parentheses.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.things.Visitor;

public class XorExpr extends OpExpr {

  public XorExpr(Expr left, Expr right) {
    super(left, OpType.valueOf("^"), right);
    setType(ExprType.Xor);
  }

  public String toString() {
    return left.toString() + "^" + right.toString();
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfXorExpr(this);
    // The descent flag handed to the parent already includes this visitor's Xor answer.
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfXorExpr(this);
    return decend;
  }

}
