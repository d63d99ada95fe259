package com.zensatec.compiler.ct.things;

import com.zensatec.compiler.lexinfo.LexicalInfo;

/**
 * A thing of the compiled model that expressions are evaluated against.
 */
public interface CtThing
{
    /** @return where the thing is defined */
    public LexicalInfo getLexicalInfo();
}
