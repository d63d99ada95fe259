/*
 * Token of kind VoidToken that adds nothing to TkToken beyond reporting its type.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class VoidToken extends TkToken
{
    public VoidToken(String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
    }

    public TokenType getType() {return TokenType.VoidToken;}
}
