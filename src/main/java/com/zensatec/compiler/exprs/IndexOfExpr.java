/*
 * Finds where a fixed piece of text first occurs inside the text of an evaluated string or
 * identifier expression, and returns that position as an integer literal, or minus one when it
 * does not occur. The search text is fixed when the node is built. The operand is evaluated
 * against the CtThing on each call to evaluate.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class IndexOfExpr extends UnaryOpExpr {
	
  /**
   * Search text, stored after removeQuotes so that it can match inside the operand's text.
   */
  protected final String hasthis;
  
  public IndexOfExpr(Expr operand, StringLiteralExpr hasthis) {
     super (operand);
     this.hasthis = StringUtility.removeQuotes(hasthis.toString());
     setType(ExprType.IndexOf);
  }

  public Expr evaluate(CtThing thing) {
    
     Expr eval = operand.evaluate(thing) ;
     switch (eval.getType().intValue()) {
     case ExprType.StringLiteralInt:
     case ExprType.IdentifierLiteralInt:
        // An empty search text is always contained and gives index zero. For identifier abc and
        // search text b the result is 1.
        if (eval.toString().contains(hasthis)) {
           int index = eval.toString().indexOf(hasthis);
           return IntegerLiteralExpr.valueOf(new IntegerToken(index, String.valueOf(index), thing.getLexicalInfo()));
        }
        return IntegerLiteralExpr.MinusOne;
  
     default:
        throw new EvaluateExprException
              ("Length must operate on Literal String or Identifier Expression",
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
    return "contains( " + operand.toString() + ",\"" + hasthis + "\")";    

  }


  /** 
  * This is a component of the <code>Visitor</code> pattern.
  */
  @Override
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfIndexOfExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfIndexOfExpr(this);
    return decend;
  }

}
