/*
 * Token for an integer literal holding a long; the value comes from the lexer or from parsing the
 * unquoted text of a StringToken.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

public class IntegerToken extends TkToken
{
    private long value;

    public IntegerToken(long value, String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
        this.value = value;
    }
    public IntegerToken(StringToken token)
    {
        super(StringUtility.removeQuotes(token.toString()),token.getLexicalInfo());
        try
        {
            // Parses the text as a decimal long; text such as 12a or a value beyond long range
            // throws NumberFormatException.
            Long parsed = new Long(super.toString());
            value = parsed.longValue();
        }
        catch(NumberFormatException nfe)
        {
            // Reports the bad text together with its position.
            Assert.fail("Bad integer token " + super.toString() + " " + token.getLexicalInfo().toString());
        }
    }
    public TokenType getType()
    {
        return TokenType.IntegerToken;
    }

    public long longValue() {return value;}
    /**
     * Keeps only the low 32 bits: 4294967297 gives 1.
     */
    public int intValue() {return (int) value;}
}
