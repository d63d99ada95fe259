/*
 * Base of all tokens: it keeps the exact source text and position and bases equality and hashing
 * on that text alone. Token kind and position are ignored unless a subclass adds its own checks,
 * so an IdentifierToken and a StringToken with the same text compare equal.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.AbstractSemanticValue;
import com.zensatec.compiler.lexinfo.LexicalInfo;

public abstract class TkToken extends AbstractSemanticValue
{
    private final String lexString;

    public TkToken(String lexString, LexicalInfo lexicalInfo)
    {
        super(lexicalInfo);
        this.lexString = lexString;
    }

    public String toString() { return lexString; }

    /** @return the type for this token */
    public abstract TokenType getType();

    public boolean equals(Object o)
    {
        if(this==o) return true;
        if(!(o instanceof TkToken)) return false;

        final TkToken tkToken = (TkToken) o;

        // Null-safe text comparison: two tokens that both have null text are equal.
        if(lexString!=null ? !lexString.equals(tkToken.lexString) : tkToken.lexString!=null) return false;

        return true;
    }

    /**
     * Matches equals: the same text gives the same hash, and null text hashes to 0.
     */
    public int hashCode()
    {
        return (lexString!=null ? lexString.hashCode() : 0);
    }
}
