package com.zensatec.compiler.lexinfo;

public interface SemanticValue
{
    /**
        Query if this semantic lexical element was imported from another file
    */
    public boolean isImported();

    /**
        @return the lexical information for this element
    */
    public LexicalInfo getLexicalInfo();
}
