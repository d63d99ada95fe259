/*
 * Unchecked exception for failures while code runs; it carries the source position that getMessage
 * appends.
 */
package com.zensatec.compiler.lang;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class ExecutionException extends RuntimeException
{
    private LexicalInfo lexinfo;

    public ExecutionException(String message, LexicalInfo lexinfo)
    {
        super(message);
        this.lexinfo = lexinfo;
    }

    public String getMessage()
    {
        StringBuffer buff = new StringBuffer(128).append("Execution Exception:");
        // Result is "Execution Exception:" + message + ":" + position text, e.g. "Execution
        // Exception:no value:File:a.src Line:5"; lexinfo must not be null when the message is
        // read.
        buff.append(super.getMessage() + ":" + lexinfo.toString());
        return buff.toString();
    }
}
