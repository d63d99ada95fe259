/*
 * Token for a floating-point literal that stores its value as a double beside the source text.
 */
package com.zensatec.compiler.tokens;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class FloatingToken extends TkToken
{
    private final double value;

    public FloatingToken(double value, String lexString, LexicalInfo lexInfo)
    {
        super(lexString,lexInfo);
        this.value = value;
    }

    public TokenType getType()
    {
        return TokenType.FloatingToken;
    }

    public double doubleValue() {return value;}
    /**
     * Narrowing cast: a value beyond float range becomes infinity and extra precision is lost.
     */
    public float floatValue() {return (float)value;}
}
