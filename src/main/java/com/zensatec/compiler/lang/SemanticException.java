/*
 * Unchecked exception that carries one or more SemanticError objects; the message comes from the
 * first error, and iterator walks all of them in array order.
 */
package com.zensatec.compiler.lang;

import com.zensatec.runtime.util.ArrayIterator;

import java.util.Iterator;

public class SemanticException extends RuntimeException
{
    protected final SemanticError[] errors;

    public SemanticException(SemanticError error)
    {
        this.errors = new SemanticError[]{error};
    }

    public SemanticException(SemanticError[] errors)
    {
        this.errors = errors;
    }

    public String getMessage()
    {
        // Only the first error appears in the message; an empty array gives a null message.
        Iterator iterator = iterator();
        if(iterator.hasNext())
            return iterator.next().toString();

        return null;
    }

    public Iterator iterator()
    {
        return new ArrayIterator(errors);
    }

    public String toString()
    {
        return getMessage();
    }
}
