/*
 * Base for expression nodes with one operand; the node takes its lexical info from the operand, so
 * the operand must be non-null at construction, and the visit walks into the operand only when the
 * visitor agrees.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.things.Visitor;

public abstract class UnaryOpExpr extends  Expr {

  protected Expr operand;

  public UnaryOpExpr(Expr operand) {
     super(new LexicalInfo(operand.getLexicalInfo()));
     this.operand = operand;
  }

  public Expr getOperand() {
    return operand;
  }

  public void setOperand(Expr operand) {
    this.operand = operand;
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    // Both begin calls always run, even if descent was already refused. Descent into the operand
    // needs every flag to be true, and the end calls always run in reverse order.
    decend &= v.beginVisitOfUnaryOpExpr(this);
    decend &= v.beginVisitOfExpr(this);
    if ( decend) {
      operand.visit(v);
    }
    v.endVisitOfExpr(this);
    v.endVisitOfUnaryOpExpr(this);
    return decend;
  }

}
