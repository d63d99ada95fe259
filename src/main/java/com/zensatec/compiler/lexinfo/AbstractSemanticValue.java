/*
 * Base for source elements that keep the LexicalInfo they were read from and answer isImported by
 * asking it.
 */
package com.zensatec.compiler.lexinfo;

public abstract class AbstractSemanticValue implements SemanticValue
{
    private final LexicalInfo lexicalInfo;

    public AbstractSemanticValue(LexicalInfo lexicalInfo)
    {
        this.lexicalInfo = lexicalInfo;
    }

    /**
     * Reads the flag from the held LexicalInfo on each call, so a later setImported on that object
     * changes the result.
     */
    public boolean isImported()
    {
        return lexicalInfo.isImported();
    }

    public LexicalInfo getLexicalInfo()
    {
        return lexicalInfo;
    }
}
