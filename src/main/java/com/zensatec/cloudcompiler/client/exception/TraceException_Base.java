/*
 * Unchecked exception that keeps its own message field and an array of TraceExceptionCause
 * entries. getMessage returns that field instead of the message held by RuntimeException.
 * Subclasses can fill the causes by walking a throwable's cause chain.
 */
package com.zensatec.cloudcompiler.client.exception;

import com.zensatec.runtime.util.ArrayIterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class TraceException_Base extends RuntimeException {

    /**
     * Sets no message, so getMessage returns null.
     */
    public TraceException_Base() {
        super();
    }

    public TraceException_Base(String message) {
        super(message);
        setMessage(message);        
    }

    public TraceException_Base(Throwable cause) {
        super(cause);
        // super(cause) sets the inherited message to cause.toString(), or to null when cause is
        // null, and that value is copied into the field.
        setMessage(super.getMessage());
    }

    public TraceException_Base(String message, Throwable cause) {
        super(message,cause);
        setMessage(message);
    }    
    
    public TraceException_Base(String message,TraceExceptionCause[] causes,Throwable cause) {
        super(message,cause);
        setMessage(message);
        this.causes=causes;
    }    
    
    public TraceException_Base(String message,TraceExceptionCause[] causes) {
        super(message);
        setMessage(message);
        this.causes=causes;
        
    }

    /**
     * Field initializers run after super() and before each constructor body, so the setMessage
     * calls above are not overwritten.
     */
    protected String message=null;
    protected TraceExceptionCause[] causes;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TraceExceptionCause[] getCauses() {
        return this.causes;
    }

    public void setCauses(TraceExceptionCause[] causes) {
        this.causes=causes;
    }

    /**
     * Walks the cause chain, stopping at null or at a cause already seen.
     */
    protected void populateCauses(Throwable cause) {
        // The set stops the walk at a cycle: a chain A to B to A gives two entries. A null cause
        // gives an empty array.
        final HashSet<Throwable> set = new HashSet<>();
        final ArrayList<TraceExceptionCause> tmpList = new ArrayList<>();
        while (cause != null && !set.contains(cause)) {
            TraceExceptionCause c = new TraceExceptionCause(cause);
            tmpList.add(c);
            set.add(cause);
            cause = cause.getCause();
        }
        causes = tmpList.toArray(new TraceExceptionCause[0]);
    }

    /**
     * Iterates the causes array as it currently stands, in the order populateCauses or the
     * constructors stored it.
     */
    public Iterator<TraceExceptionCause> iterator() {
        return new ArrayIterator(causes);
    }

}
