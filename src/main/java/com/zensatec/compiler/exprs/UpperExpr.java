/*
 * Folds an upper call at compile time by capitalizing only the first character of a string or
 * identifier value and keeping the rest unchanged; other operand types raise an
 * EvaluateExprException. It reports the same ExprType.UpperCase tag as UpperCaseExpr, so getType
 * alone cannot tell the two apart, while acceptVisit calls its own visitor callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class UpperExpr extends  UnaryOpExpr {

  public UpperExpr(Expr operand) {
    super(operand);
    setType(ExprType.UpperCase);
  }


// implementation of Expr abstract

  public Expr evaluate(CtThing thing) {
    Expr eval = operand.evaluate(thing);

    switch ( eval.getType().intValue() ) {

    case ExprType.StringLiteralInt: // first char after the opening quote
      // Taking two characters covers the opening quote and the first letter, so "fred" becomes
      // "Fred"; the text must be at least two characters long or substring throws.
      String upper = eval.toString().substring(0, 2).toUpperCase();
      upper +=  eval.toString().substring(2);
      return new StringLiteralExpr(new StringToken( upper,
                                                    eval.getLexicalInfo()));

    case ExprType.IdentifierLiteralInt:
       // Identifiers carry no quote, so only one character is raised; an empty identifier would
       // make substring throw.
       upper = eval.toString().substring(0, 1).toUpperCase();
       upper +=  eval.toString().substring(1);
       return new IdentifierExpr(new IdentifierToken( upper,
                                                   eval.getLexicalInfo()));

    default:
       throw new EvaluateExprException("UpperCase needs to operate on String or Identifier  Expression", this.getLexicalInfo());
    }
  }

  public String toString() {
    return "upper( " + operand.toString() +")";
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfUpperExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfUpperExpr(this);
    return decend;
  }



// this is for testing
  public static void main(String[] args) {

    // Hand check: prints a quoted string and an identifier before and after the call, passing a
    // null CtThing to evaluate.
    StringLiteralExpr str = new StringLiteralExpr( new StringToken("\"fred\"",
       new LexicalInfo("file",3 , false )));
    System.out.println("StrExpr before=" + str.toString());
    UpperExpr upper = new UpperExpr(str);
    System.out.println( upper.evaluate(null).toString());


    IdentifierExpr iden = new IdentifierExpr( new IdentifierToken("fred",
       new LexicalInfo("file",3 , false )));
    System.out.println("IdentExpr before=" + iden.toString());
    upper = new UpperExpr(iden);
    System.out.println( upper.evaluate(null).toString());

  }

}
