/*
 * Builds a concat(a, b) expression on top of the '+' folding. String-like left literals reuse that
 * quote-aware splice, while any other left value is joined as plain text and wrapped as a string
 * literal. Its type is fixed to Concat, and visiting nests the concat hooks around the add hooks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class ConcatExpr extends AddExpr
{
    public ConcatExpr(Expr left, Expr right)
    {
       super(left,right);
       setType(ExprType.Concat);
    }
    
    public String toString()
    {
        return "concat(" + left.toString() + "," + right.toString()+ ")";
    }
    
    /**
     * Overridden so the reported type stays Concat regardless of what setType stored.
     */
    public ExprType getType()
    {
        return ExprType.Concat;
    }
    
    public Expr evaluate(CtThing scope)
    {
        Expr leftSide = left.evaluate(scope);
        ExprType leftSideType = leftSide.getType();
        Expr rightSide;
        String concatResult = null;
        
        switch(leftSideType.intValue())
           {
              // character, char string, string and identifier literals
              case ExprType.CharacterLiteralInt:
              case ExprType.StringLiteralInt:
              case ExprType.IdentifierLiteralInt:
              case ExprType.CharStringLiteralInt:
               // The inherited evaluation evaluates the left operand again before splicing.
               return super.evaluate(scope);
              default:    
                  rightSide = right.evaluate(scope);
                  // No quote handling here: both texts are joined verbatim and the whole is
                  // treated as string literal text.
                  concatResult = leftSide.toString() + rightSide.toString();
                  break;
              
          }
          return new StringLiteralExpr(new StringToken(concatResult, 
                       leftSide.getLexicalInfo()));
         
    }
    
    
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfConcatExpr(this); 
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfConcatExpr(this);

      return decend;
    }

    public static  void main(String [] args)
    {
        LexicalInfo lexInfo = new LexicalInfo("fred",777,false);
        StringLiteralExpr strLitExpr = new StringLiteralExpr(new StringToken("\"RestList<\"",
                lexInfo));
        IdentifierExpr idenExpr = new IdentifierExpr (new IdentifierToken("String", lexInfo));
        StringLiteralExpr strLitExpr2 = new StringLiteralExpr(new StringToken("\">\"",
                lexInfo));
        
        // The first concat splices "RestList<" with identifier String into "RestList<String. The
        // second then appends ">" to give "RestList<String>".
        ConcatExpr concat1 = new ConcatExpr(strLitExpr, idenExpr);
        ConcatExpr concat2 = new ConcatExpr(concat1, strLitExpr2);
        Expr result = concat2.evaluate(null);
        System.out.println(result.toString());
        
        
    }
}
