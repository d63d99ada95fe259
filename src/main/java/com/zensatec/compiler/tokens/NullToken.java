/*
 * Token for the null literal.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class NullToken extends TkToken
{
    public NullToken(String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
    }
    public TokenType getType()
    {
        return TokenType.NullToken;
    }

    /**
     * Shared instance with text "null" and a fixed internal position that prints as
     * "File:NullToken.java Line:13".
     */
    public static NullToken nullToken = new NullToken("null",new LexicalInfo("NullToken.java",12,false));
}
