/*
 * Takes a snapshot of one throwable: its simple class name, its message and one location per stack
 * frame, in the order getStackTrace returns them. toString renders the type, the quoted message
 * and the first location as one line.
 */
package com.zensatec.cloudcompiler.client.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * One cause in an exception chain: its type, message and stack locations.
 * The cause instance variable is the actual Java cause like a NPE.
 */
public class TraceExceptionCause {

    protected Throwable cause = null;
    protected String type = null;
    protected String message = null;
    protected List<TraceExceptionStackLocation> locations = new ArrayList<>();   

    public TraceExceptionCause() {
    }

    public TraceExceptionCause(Throwable cause) {
        this.cause = cause;
        // A null cause leaves type and message null and locations empty.
        if (cause != null) {
            type = cause.getClass().getSimpleName();
            message = cause.getMessage();
            StackTraceElement[] steArray = cause.getStackTrace();
            for (StackTraceElement element : steArray) {
                locations.add(new TraceExceptionStackLocation(element));
            }
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Throwable getCause() {
        return cause;
    }

    /**
     * Throws IndexOutOfBoundsException when locations is empty, as after the no-arg constructor or
     * with an empty stack trace.
     */
    public TraceExceptionStackLocation getLocation() {
        return locations.get(0);
    }

    public List<TraceExceptionStackLocation> getLocations() {
        return locations;
    }

    @Override
    public String toString() {
        // The local variable shadows the field. A null message prints as a single space between
        // the quotes, so a cause of type RuntimeException with no message and no frames gives
        // RuntimeException message:" " followed by the empty location text.
        String message = this.message != null ? getMessage() : " ";
        return new StringBuilder().append(type).append(" message:")
                .append("\"").append(message).append("\" ")
                .append(!locations.isEmpty()?locations.get(0).toString():"")
                .toString();
    }

}
