/*
 * String literal node whose text may hold attribute references. During evaluation these are
 * expanded against a compile-time thing into a fresh literal. The stringifier is prepared once
 * from the token. Equality and hashing use the unexpanded token.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.attribute.AttributeStringifier;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.CharStringToken;
import com.zensatec.runtime.things.Visitor;

public class CharStringLiteralExpr extends LiteralExpr
{

   /**
    * Built once in the constructor from the literal's token and reused by every evaluate call.
    */
   private final AttributeStringifier line;


    public CharStringLiteralExpr(CharStringToken value)
    {
       super(value);
       setType(ExprType.CharStringLiteral);
        line = new AttributeStringifier(value);
    }
    
    public Expr evaluate(CtThing ct)
    {
        // Text without attributes evaluates to this same node. Otherwise a new literal is built
        // from the stringified text, keeping the original token's lexical position.
        if (!line.anyAttributes())
        return this;
       else
        return new CharStringLiteralExpr(new CharStringToken(line.stringify(ct), value.getLexicalInfo()));

    }
    
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfCharStringLiteralExpr(this);
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfCharStringLiteralExpr(this);

      return decend;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof CharStringLiteralExpr)) return false;

        final CharStringLiteralExpr stringLiteralExpr = (CharStringLiteralExpr) o;

        if (value != null ? !value.equals(stringLiteralExpr.value) : stringLiteralExpr.value != null) return false;

        return true;
    }

    public int hashCode()
    {
        return (value != null ? value.hashCode() : 0);
    }
}
