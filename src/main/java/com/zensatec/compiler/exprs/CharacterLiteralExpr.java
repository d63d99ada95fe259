/*
 * Character literal node around a token. Equality and hashing delegate to that token, and visiting
 * brackets the inherited visit with begin and end callbacks.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visitor;

public class CharacterLiteralExpr extends LiteralExpr
{

    public CharacterLiteralExpr(TkToken value)
    {
       super(value);
       setType(ExprType.CharacterLiteral);
    }
    

    public boolean acceptVisit(Visitor v, boolean decend)
    {
      ExprVisitor visitor = (ExprVisitor)v;
      decend &= visitor.beginVisitOfCharacterLiteralExpr(this);
      
      decend &= super.acceptVisit(v, decend);

      visitor.endVisitOfCharacterLiteralExpr(this);

      return decend;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof CharacterLiteralExpr)) return false;

        final CharacterLiteralExpr charExpr = (CharacterLiteralExpr) o;
        // Compares the other literal's token to this one's through TkToken.equals. hashCode uses
        // the same token, so the two stay consistent.
        TkToken token = charExpr.getValue();
        return token.equals(value);
    }

    public int hashCode()
    {
        return (value.hashCode());
    }
}
