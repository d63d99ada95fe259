/*
 * Token for a boolean literal that keeps the parsed value beside its source text; equality needs
 * both the text and the value to match.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class BooleanToken extends TkToken
{
    private final boolean value;

    public BooleanToken(boolean value, String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
        this.value = value;
    }

    public boolean booleanValue() {return value;}

    public TokenType getType() {return TokenType.BooleanToken;}

    public boolean equals(Object o)
    {
        if(this==o) return true;
        if(!(o instanceof BooleanToken)) return false;
        // TkToken.equals compares the source text, so tokens "true" and "TRUE" differ even when
        // both hold true.
        if(!super.equals(o)) return false;

        final BooleanToken booleanToken = (BooleanToken) o;

        if(value!=booleanToken.value) return false;

        return true;
    }

    /**
     * Mixes the text hash with 1 or 0 for the value, matching equals.
     */
    public int hashCode()
    {
        int result = super.hashCode();
        result = 29 * result + (value ? 1 : 0);
        return result;
    }
}
