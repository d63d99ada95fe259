/*
 * Holds one semantic problem: the subsystem that found it, the text and the source position;
 * getMessage and toString both render it as a single line.
 */
package com.zensatec.compiler.lang;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class SemanticError
{
    protected final String subsystem;
    protected final String message;
    protected final LexicalInfo lexinfo;

    public SemanticError(String subsystem, String message, LexicalInfo lexinfo)
    {
        this.subsystem = subsystem;
        this.message = message;
        this.lexinfo = lexinfo;
    }

    public String getMessage()
    {
        // Result looks like "parser:Semantic Exception:undefined name: File:a.src Line:3"; lexinfo
        // must not be null here.
        StringBuffer buff = new StringBuffer(128).append(subsystem).append(":Semantic Exception:");
        buff.append(message).append(": ").append(lexinfo.toString());
        return buff.toString();
    }

    public String getSubsystem()
    {
        return subsystem;
    }

    public String toString()
    {
        return getMessage();
    }
}
