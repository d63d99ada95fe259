/*
 * Token for a character literal, holding the char value next to its source text; equality comes
 * from TkToken and compares the text only.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class CharacterToken extends TkToken
{
    private final char value;

    public CharacterToken(char value, String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
        this.value = value;
    }

    public TokenType getType()
    {
        return TokenType.CharacterToken;
    }

    public char charValue()
    {
        return value;
    }
}
