/*
 * Static entry points that forward to the lookups in TokenType, adding a null check for names and
 * narrowing long codes to int.
 */
package com.zensatec.compiler.tokens;

public final class TokenTypeFactory
{
    public static TokenType valueOf( String string)
    {
        if(string==null) return null;
        return TokenType.valueOf(string);
    }

    public static TokenType valueOf( int number)
    {
        return TokenType.valueOf(number);
    }

    public static TokenType valueOf( long number)
    {
        // The cast keeps the low 32 bits, so 4294967305 becomes 9 and gives CharStringToken.
        return TokenType.valueOf((int)number);
    }
}
