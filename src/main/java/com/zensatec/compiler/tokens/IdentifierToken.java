/*
 * Token for an identifier name; it can be built from string tokens with removeQuotes applied, and
 * turned back into a StringToken by getStringToken.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.util.StringUtility;

public class IdentifierToken extends TkToken
{
    public IdentifierToken(String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
    }

    public IdentifierToken(StringToken token)
    {
        super(StringUtility.removeQuotes(token.toString()),token.getLexicalInfo());
    }

    public IdentifierToken(CharStringToken token)
    {
        super(StringUtility.removeQuotes(token.toString()), token.getLexicalInfo());
    }

    public TokenType getType() {return TokenType.IdentifierToken;}

    public StringToken getStringToken()
    {
        // Wraps the name in double quotes at the same position, so foo becomes "foo".
        return new StringToken("\"" + super.toString() + "\"",getLexicalInfo());
    }
}
