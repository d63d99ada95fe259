/*
 * Implements compile-time '+' folding for text-like literals. When the left operand evaluates to a
 * string, char string, character or identifier literal, the two operands' texts are spliced
 * together with quote handling. The result is rewrapped as a literal whose kind follows the left
 * side, and any other left type goes to the inherited operator evaluation. Visiting wraps the
 * inherited traversal between add-specific begin and end hooks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.CharStringToken;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class AddExpr extends OpExpr
{
    public AddExpr(Expr left, Expr right)
    {
       super(left,OpType.valueOf("+"),right);
       setType(ExprType.Add);
    }
    
    public String toString()
    {
        return left.toString() + "+"+ right.toString();
    }
    
    /**
     * Literal texts are handled with their surrounding quotes, so each quoted operand must be at
     * least two characters long or substring throws. Every new literal keeps the left operand's
     * lexical info.
     */
    public Expr evaluate(CtThing scope)
    {
        Expr leftSide = left.evaluate(scope);
        ExprType leftSideType = leftSide.getType();
        
        if (leftSideType == ExprType.StringLiteral || 
            leftSideType == ExprType.CharStringLiteral ||
            leftSideType == ExprType.CharacterLiteral  ||
            leftSideType == ExprType.IdentifierLiteral) 
            {
              // Only this text-literal path evaluates the right side inside this method.
              Expr rightSide = right.evaluate(scope);
              String lstring = leftSide.toString();
              String rstring = rightSide.toString();
              int leftlen = lstring.length();
              int rightlen;
              String result;
              
              switch(leftSideType.intValue())
              {
                  // character and char string literals
                  case ExprType.CharacterLiteralInt:
                  // Character literals fall through to the char-string case. The left text loses
                  // its closing quote and a single quote closes the result, so 'ab' + "cd" gives
                  // 'abcd'.
                  case ExprType.CharStringLiteralInt:
                      if (rightSide.getType() == ExprType.StringLiteral)
                      {
                          rightlen = rstring.length();
                          result =  lstring.substring(0, leftlen-1) +
                             rstring.substring(1, rightlen-1) + '\'';                          
                      }
                      else if (rightSide.getType() == ExprType.CharStringLiteral)
                      {
                          rightlen = rstring.length();
                          // A char string's right text keeps its own closing quote, so only its
                          // opening one is dropped: 'ab' + 'cd' gives 'abcd'.
                          result =  lstring.substring(0, leftlen-1) +
                              rstring.substring(1);
                      }
                      else
                      {
                          // Any other right side, such as an identifier, is inserted raw: 'ab' + x
                          // gives 'abx'.
                          result =  lstring.substring(0, leftlen-1) +
                                rstring + '\'';
                      }
                      return new CharStringLiteralExpr(new CharStringToken(result, 
                              leftSide.getLexicalInfo()));
                  // string literal
                  case ExprType.StringLiteralInt:
                      if (rightSide.getType() == ExprType.StringLiteral)
                      {
                        rightlen = rstring.length();  
                        // The right literal's closing double quote ends the result: "ab" + "cd"
                        // gives "abcd".
                        result =  lstring.substring(0, leftlen-1) +
                         rstring.substring(1);
                      }
                      else if ((rightSide.getType() == ExprType.CharStringLiteral ||
                               (rightSide.getType() == ExprType.CharacterLiteral)))
                      {
                        rightlen = rstring.length();  
                        // Single-quoted right text is unwrapped and a double quote is added, so
                        // "ab" + 'c' gives "abc".
                        result =  lstring.substring(0, leftlen-1) +
                              rstring.substring(1, rightlen-1) + '"';
                      }
                      else
                      {
                        result =  lstring.substring(0, leftlen-1) +
                             rstring + '"';
                      }
                      return new StringLiteralExpr(new StringToken(result, 
                              leftSide.getLexicalInfo()));
              
                  // identifier
                  case ExprType.IdentifierLiteralInt:
                      if ((rightSide.getType() == ExprType.StringLiteral ||
                            rightSide.getType() == ExprType.CharStringLiteral) ||
                            rightSide.getType() == ExprType.CharacterLiteral)
                      {
                        rightlen = rstring.length();  
                        // Identifiers carry no quotes, so a quoted right literal is unwrapped and
                        // ab + "cd" yields identifier abcd. Non-literal right text is appended as
                        // is.
                        result =  lstring +
                              rstring.substring(1, rightlen-1);
                      }
                      else
                      {
                        result =  lstring +
                             rstring;
                      }
                      return new IdentifierExpr(new IdentifierToken(result, 
                              leftSide.getLexicalInfo() ));
                  default: return NullLiteralExpr.Null;
              }
        }
         
        return super.evaluate(scope);
    }
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      // The begin hook can clear the descend flag before the inherited traversal runs. The end
      // hook is called either way, and the combined flag is returned.
      decend &= visitor.beginVisitOfAddExpr(this); 
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfAddExpr(this);

      return decend;
    }    
}
