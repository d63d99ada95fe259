/*
 * Token for a character-string literal, built from raw text, from a StringToken passed through
 * removeQuotes, or from an IdentifierToken's text unchanged.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.util.StringUtility;

public class CharStringToken extends TkToken
{
    public CharStringToken(String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
    }
    public CharStringToken(StringToken token)
    {
        // Keeps the source position of the token it converts.
        super(StringUtility.removeQuotes(token.toString()),token.getLexicalInfo());
    }
    public CharStringToken(IdentifierToken token)
    {
        super(token.toString(),token.getLexicalInfo());
    }

    public TokenType getType() {return TokenType.CharStringToken;}
}
