package com.zensatec.cloudcompiler.client.exception;

/**
 * One stack location of a cause, printed after "Location".
 */
public class TraceExceptionStackLocation {

    protected StackTraceElement element;

    public TraceExceptionStackLocation(StackTraceElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return " " + element.toString();
    }
}
