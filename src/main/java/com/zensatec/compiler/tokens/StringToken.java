/*
 * Token for a string literal; getIdentifierToken and the CharStringToken constructor convert
 * between it and the other textual token kinds.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.util.StringUtility;

public class StringToken extends TkToken
{
    public StringToken(String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
    }

    public StringToken(CharStringToken token)
    {
        super(StringUtility.removeQuotes(token.toString()),token.getLexicalInfo());
    }

    public TokenType getType() {return TokenType.StringToken;}

    public IdentifierToken getIdentifierToken()
    {
        // Passes the text through removeQuotes and keeps this token's position.
        return new IdentifierToken(StringUtility.removeQuotes(toString()), getLexicalInfo());
    }
}
