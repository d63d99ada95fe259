/*
 * Lowercases only the first character of an evaluated string literal or identifier, leaves the
 * rest of its text unchanged, and returns a new node of the same kind. A main method prints the
 * results for a sample string and a sample identifier as a test.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class LowerExpr extends UnaryOpExpr {
	
  public LowerExpr(Expr operand) {
     super (operand);
     setType(ExprType.LowerCase);
  }

  public Expr evaluate(CtThing thing) {
    
     Expr eval = operand.evaluate(thing) ; 
     switch (eval.getType().intValue()) {
     
     case ExprType.StringLiteralInt:
        {
        // the string literal still carries its opening quote, so lower the first two chars
        String lower = eval.toString().substring(0, 2).toLowerCase();
        // For the quoted text Fred, the first two characters are the quote and F, so the result is
        // the quoted text fred. Text shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        lower = lower +  eval.toString().substring(2);
        return new StringLiteralExpr(new StringToken(lower, eval.getLexicalInfo()));
        }
     case ExprType.IdentifierLiteralInt:
        {
        // Identifiers have no leading quote, so only one character is lowered; for example Fred
        // becomes fred. An empty identifier makes substring throw.
        String lower = eval.toString().substring(0, 1).toLowerCase();
        lower = lower +  eval.toString().substring(1);
        
        return new IdentifierExpr(new IdentifierToken(lower, eval.getLexicalInfo()));
        }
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
    return "lower( " + operand.toString() + ")";    

  }


  /** 
  * This is a component of the <code>Visitor</code> pattern.
  */
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfLowerExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfLowerExpr(this);
    return decend;
  }


  /****************
   * TEST
   */
  public static void main (String[] args) {
    // The sample string token is given with its quotes, which matches the two-character step that
    // evaluate takes for string literals.
    StringLiteralExpr str = new StringLiteralExpr(new StringToken
          ("\"Fred\"", new LexicalInfo("file", 3, false)));
    System.out.println("StrExpr before=" + str.toString());
    LowerExpr lower = new LowerExpr(str);
    System.out.println(lower.evaluate(null).toString());
    
    IdentifierExpr iden = new IdentifierExpr(new IdentifierToken
          ("Fred", new LexicalInfo("file", 3, false)));
     System.out.println("IdentExpr before=" + iden.toString());
     lower = new LowerExpr(iden);
     System.out.println(lower.evaluate(null).toString());
    
  
  }


}
