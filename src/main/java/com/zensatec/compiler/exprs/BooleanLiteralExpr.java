/*
 * Boolean literal node that wraps a BooleanToken. It supplies shared True and False constants, and
 * its and, or and not operations always return one of those two constants. Equality and hashing go
 * by the wrapped token, so a separately built literal with an equal token matches a constant.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.BooleanToken;
import com.zensatec.runtime.primitives.StringConst;
import com.zensatec.runtime.things.Visitor;

public class BooleanLiteralExpr extends LiteralExpr
{
    /**
     * Placeholder position shared by both constants: this source file's name and position 0.
     */
    private static final LexicalInfo lexinfo = new LexicalInfo("BooleanLiteralExpr.java",0,false);


    /**
     * Canonical instances. The combining methods return these, but callers compare with equals, so
     * any literal with an equal token also counts as True or False.
     */
    public static final BooleanLiteralExpr True = new BooleanLiteralExpr
       (new BooleanToken(true, StringConst.True,lexinfo));
    public static final BooleanLiteralExpr False = new BooleanLiteralExpr
       (new BooleanToken(false, StringConst.False,lexinfo));
    
    public BooleanLiteralExpr(BooleanToken value)
    {
       super(value);
       setType(ExprType.BooleanLiteral);
    }
    
    public boolean booleanValue()
    {
       BooleanToken token = (BooleanToken)getValue();
       return token.booleanValue();
    }

    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfBooleanLiteralExpr(this);

      decend &=  super.acceptVisit(v, decend);

      visitor.endVisitOfBooleanLiteralExpr(this);

      return decend;
    }

    public BooleanLiteralExpr and(Expr right)
    {
      if (!(right instanceof BooleanLiteralExpr))
          throw new EvaluateExprException
            ("Right side needs to be BooleanLiteralExpr", getLexicalInfo());
      
      BooleanLiteralExpr rightBool = (BooleanLiteralExpr)right;
      // Uses the non-short-circuit & on the two token values. For example, True.and(False)
      // computes false and returns the False constant.
      boolean newvalue = ((BooleanToken)value).booleanValue() &
         ((BooleanToken)rightBool.value).booleanValue();
      if (newvalue)
         return True;
      else
         return False;
    }
    
    public BooleanLiteralExpr or(Expr right)
    {
      if (!(right instanceof BooleanLiteralExpr))
          throw new EvaluateExprException
            ("Right side needs to be BooleanLiteralExpr", getLexicalInfo());
      
      BooleanLiteralExpr rightBool = (BooleanLiteralExpr)right;
      boolean newvalue = ((BooleanToken)value).booleanValue() |
         ((BooleanToken)rightBool.value).booleanValue();
      if (newvalue)
         return True;
      else
         return False;
    }    

    public BooleanLiteralExpr not()
    {
      // Any literal not equal to True maps to True, so False.not() gives True and True.not() gives
      // False.
      if (equals(True))
         return False;
      else
         return True;
     }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof BooleanLiteralExpr)) return false;

        final BooleanLiteralExpr booleanLiteralExpr = (BooleanLiteralExpr) o;

        // Null-safe token comparison: equal when both tokens are null or the tokens report
        // equality. hashCode below mirrors this, so equal literals hash alike.
        if (value != null ? !value.equals(booleanLiteralExpr.value) : booleanLiteralExpr.value != null) return false;

        return true;
    }

    public int hashCode()
    {
        return (value != null ? value.hashCode() : 0);
    }
}
