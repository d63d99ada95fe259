/*
 * Folds an uppercase call at compile time by evaluating the operand and returning a new string or
 * identifier literal whose whole text is upper-cased; any other operand type raises an
 * EvaluateExprException tied to this call's position.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class UpperCaseExpr extends  UnaryOpExpr {

  public UpperCaseExpr(Expr operand) {
    super(operand);
    setType(ExprType.UpperCase);
  }


// implementation of Expr abstract

  public Expr evaluate(CtThing thing) {
    Expr eval = operand.evaluate(thing);

    switch ( eval.getType().intValue() ) {

    case ExprType.StringLiteralInt:

      // The text still carries its quotes, which toUpperCase leaves as they are, so the new token
      // stays a quoted string; the case mapping follows the default locale.
      return new StringLiteralExpr(new StringToken( eval.toString().toUpperCase(),
                                                    eval.getLexicalInfo()));

    case ExprType.IdentifierLiteralInt:
       return new IdentifierExpr(new IdentifierToken( eval.toString().toUpperCase(),
                                                   eval.getLexicalInfo()));

    default:
       throw new EvaluateExprException("UpperCase needs to operate on String or Identifier  Expression", this.getLexicalInfo());
    }
  }

  public String toString() {
    return "uppercase( " + operand.toString() +")";
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfUpperCaseExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfUpperCaseExpr(this);
    return decend;
  }
}
