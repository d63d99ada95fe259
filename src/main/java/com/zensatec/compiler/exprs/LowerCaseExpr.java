/*
 * Lowercases the whole text of an evaluated string literal or identifier and returns a new node of
 * the same kind. Any other operand type is an evaluation error.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class LowerCaseExpr extends UnaryOpExpr {
	
  public LowerCaseExpr(Expr operand) {
     super (operand);
     setType(ExprType.LowerCase);
  }

  public Expr evaluate(CtThing thing) {
    
     Expr eval = operand.evaluate(thing) ; 
     switch (eval.getType().intValue()) {
     case ExprType.StringLiteralInt:
        // toLowerCase with no argument uses the platform's default locale, so results for some
        // letters can differ between machines. The whole printed text of the operand is passed to
        // the new token.
        return new StringLiteralExpr(new StringToken(eval.toString().toLowerCase(), eval.getLexicalInfo()));
     case ExprType.IdentifierLiteralInt:
        // An identifier produces a new identifier node, not a string literal, keeping the
        // operand's kind and lexical info.
        return new IdentifierExpr(new IdentifierToken(eval.toString().toLowerCase(), eval.getLexicalInfo()));
     default:
        throw new EvaluateExprException
              ("LowerCase needs to operate on String or Identifier  Expression",
               getLexicalInfo());
      }
  }


  /** 
   * The toString operation returns the unparsed expression.
   * @return A string representation of the expression
   */
  public String toString( )
  {
    return "lowercase( " + operand.toString() + ")";    

  }


  /** 
  * This is a component of the <code>Visitor</code> pattern.
  */
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfLowerCaseExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfLowerCaseExpr(this);
    return decend;
  }


}
