/*
 * Folds a truncate call at compile time. The operand and the length are both evaluated against the
 * same CtThing, and the length must come out as an integer literal. The result is a new literal
 * holding only the first size characters of the operand's value. Quoted string and char-string
 * literals are measured and cut inside their quotes, while identifiers and integers are cut
 * directly. Values already short enough, and operands of any other type, come back as the
 * evaluated operand itself.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.CharStringToken;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class TruncateExpr extends  UnaryOpExpr {

  /**
   * Unevaluated length expression; evaluate resolves it again on every call and accepts it only if
   * it folds to an integer literal.
   */
  private final Expr length;

  public TruncateExpr(Expr operand, Expr length) {
    super(operand);
    setType(ExprType.Truncate);
    this.length = length;
  }

  public Expr getLength() {
    return length;
  }

// implementation of Expr abstract

  public Expr evaluate(CtThing thing) {
    Expr lengthEval = length.evaluate(thing);
    Expr eval = operand.evaluate(thing);

    if (lengthEval.getType() != ExprType.IntegerLiteral )
       throw new EvaluateExprException("Truncate length must evaluate Integer Literal Expression", this.getLexicalInfo());
    int size = ((IntegerToken) ((IntegerLiteralExpr) lengthEval).getValue()).intValue();

    String evalString = eval.toString();
    // This first check counts the quotes too, so a quoted literal that passes it may still fit
    // once unquoted; for "hello" with size 3 the seven characters pass on, and the inner hello is
    // cut to hel and quoted again.
    if  ( evalString.length() <= size ) {
      return eval;
    }
    switch ( eval.getType().intValue() ) {

    case ExprType.StringLiteralInt:
      String unquoted =  evalString.substring(1, evalString.length() -1); // drop '\"'
      if ( unquoted.length() < size ) {
        return eval;
      }
      unquoted =  unquoted.substring(0, size);
      return new StringLiteralExpr(new StringToken(StringUtility.stringQuoter(unquoted),
                                                    eval.getLexicalInfo()));

    case ExprType.CharStringLiteralInt:
      String chars =  evalString.substring(1, evalString.length() -1); // drop '\''
      if ( chars.length() < size ) {
        return eval;
      }
      return new CharStringLiteralExpr(new CharStringToken("'" + chars.substring(0, size) + "'",
                                                    eval.getLexicalInfo()));

    case ExprType.IdentifierLiteralInt:
      if  ( evalString.length() < size  ) {
        return eval;
      }
      return new IdentifierExpr(new IdentifierToken(evalString.substring(0, size),
                                                    eval.getLexicalInfo()));

    // Integers are cut as digit text and parsed back, so 12345 with size 2 becomes 12, and the
    // shortened text is passed to the token along with the value.
    case ExprType.IntegerLiteralInt:
      String truncated =  evalString.substring(0, size);
      long newlong = Long.parseLong(truncated);
      return new IntegerLiteralExpr( new IntegerToken(newlong, truncated, eval.getLexicalInfo()));
    }
    return eval;
  }

  public String toString() {
    return "truncate( " + operand.toString() +"," + length.toString() + ")";
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfTruncateExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfTruncateExpr(this);
    return decend;
  }

}
