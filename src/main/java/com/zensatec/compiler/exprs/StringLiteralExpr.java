/*
 * A string literal whose text may contain attribute references that are expanded for each thing at
 * evaluation. A stringifier is built once from the token. Evaluation returns a new literal with
 * the substituted text when attributes are present, and the node itself otherwise. Equality and
 * hash depend only on the token.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.attribute.AttributeStringifier;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class StringLiteralExpr extends LiteralExpr {

    /**
     * This is shared by every evaluation of this literal.
     */
    private final AttributeStringifier line;


    public StringLiteralExpr(StringToken value) {
        super(value);
        setType(ExprType.StringLiteral);
        line = new AttributeStringifier(value);
    }

    public Expr evaluate(CtThing thing) {
        if (line.anyAttributes() == true) {
            // A new node keeps this literal's unexpanded text for later evaluations against other
            // things. The new token keeps the original lexical position.
            return new StringLiteralExpr(
                                        new StringToken(
                                                    line.stringify(thing),
                                                    value.getLexicalInfo()
                                                    )
                                          );
        } else
            return this;
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfStringLiteralExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfStringLiteralExpr(this);
        return decend;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringLiteralExpr)) return false;

        final StringLiteralExpr stringLiteralExpr = (StringLiteralExpr) o;

        // A null token equals only a null token. hashCode gives 0 for null, so equal literals hash
        // alike.
        if (value != null ? !value.equals(stringLiteralExpr.value) : stringLiteralExpr.value != null) return false;

        return true;
    }

    public int hashCode() {
        return (value != null ? value.hashCode() : 0);
    }
}
