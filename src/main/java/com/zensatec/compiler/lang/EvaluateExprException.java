/*
 * Unchecked exception for failures while an expression is evaluated; it carries the source
 * position where the failure was raised.
 */
package com.zensatec.compiler.lang;

import com.zensatec.compiler.lexinfo.LexicalInfo;

public class EvaluateExprException extends RuntimeException
{
    private LexicalInfo lexinfo;

    public EvaluateExprException(String message, LexicalInfo lexinfo)
    {
        super(message);
        this.lexinfo = lexinfo;
    }

    public String getMessage()
    {
        StringBuffer buff = new StringBuffer(128).append("Expression Evaluation:");
        // Result is "Expression Evaluation:" + message + ":" + position text, e.g. "Expression
        // Evaluation:bad operand:File:a.src Line:5"; lexinfo must not be null when the message is
        // read.
        buff.append(super.getMessage() + ":"+lexinfo.toString());
        return buff.toString();
    }
}
