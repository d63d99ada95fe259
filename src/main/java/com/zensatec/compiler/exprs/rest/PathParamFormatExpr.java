/*
 * Turns a path template into a format string at compile time. Each brace-enclosed name made of
 * word characters or hyphens is replaced by %s. The result is returned as the same kind of literal
 * as the operand, string or identifier. Any other operand type raises an EvaluateExprException.
 */
package com.zensatec.compiler.exprs.rest;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.IdentifierExpr;
import com.zensatec.compiler.exprs.StringLiteralExpr;
import com.zensatec.compiler.exprs.UnaryOpExpr;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class PathParamFormatExpr extends  UnaryOpExpr {

  public PathParamFormatExpr(Expr operand) {
    super(operand);
    setType(ExprType.PathParamFormat);
  }


// implementation of Expr abstract

  public Expr evaluate(CtThing thing) {
    Expr eval = operand.evaluate(thing);

    switch ( eval.getType().intValue() ) {

      case ExprType.StringLiteralInt: // each {param} becomes %s
      // For example /users/{user-id}/items/{id} becomes /users/%s/items/%s, while {} or {a.b}
      // stays as written because the pattern admits only letters, digits, underscore and hyphen
      // between the braces.
      String path = eval.toString().replaceAll("[{][-\\w]+[}]", "%s");
      return new StringLiteralExpr(new StringToken( path,
                                                    eval.getLexicalInfo()));

      case ExprType.IdentifierLiteralInt:
      // Same replacement as the string case, so an identifier operand keeps its kind and its
      // lexical position.
      path = eval.toString().replaceAll("[{][-\\w]+[}]", "%s");
       return new IdentifierExpr(new IdentifierToken( path,
                                                   eval.getLexicalInfo()));

    default:
       throw new EvaluateExprException("PathParamFormatExpr needs to operate on String or Identifier  Expression", this.getLexicalInfo());
    }
  }

  public String toString() {
    return "pathparam_format( " + operand.toString() +")";
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfPathParamFormatExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfPathParamFormatExpr(this);
    return decend;
  }


}
