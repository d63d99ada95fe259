/*
 * Gives the character count of an evaluated literal's text, after removeQuotes, as a new integer
 * literal. Integer, string and identifier results are accepted; any other operand type is an
 * evaluation error.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class LengthExpr extends UnaryOpExpr {
	
  public LengthExpr(Expr operand) {
     super (operand);
     setType(ExprType.Length);
  }

  public Expr evaluate(CtThing thing) {
    
     Expr eval = operand.evaluate(thing) ; 
     switch (eval.getType().intValue()) {
          case ExprType.IntegerLiteralInt:
          case ExprType.StringLiteralInt:
          case ExprType.IdentifierLiteralInt:
             // Integer literals are measured on their printed text, so this counts characters of
             // that text rather than using the number itself.
             int length = StringUtility.removeQuotes(eval.toString()).length();
             // The result takes the operand's lexical info, not this node's.
             return new IntegerLiteralExpr(new IntegerToken(length, Integer.toString(length), eval.getLexicalInfo()));
  
          default:
             throw new EvaluateExprException
                   ("Length must operate on Literal String Expression",
                    getLexicalInfo());
      }
  }


  /** 
   * The toString operation returns the unparsed expression.
   * @return A string representation of the expression
   */
  @Override
  public String toString( )
  {
    return "length( " + operand.toString() + ")";    

  }


  /** 
  * This is a component of the <code>Visitor</code> pattern.
  */
  @Override
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    // The end visit is called even when the begin visit refused descent.
    decend &= v.beginVisitOfLengthExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfLengthExpr(this);
    return decend;
  }


}
