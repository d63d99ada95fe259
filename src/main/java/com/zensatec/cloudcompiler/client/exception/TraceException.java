/*
 * Turns a throwable chain into readable text lines. Each public constructor passes the given
 * throwable to populateCauses after the superclass is built. printCauseBy gives a one-line summary
 * per cause from the iterator, and printCauseTrace expands a single cause into its stack
 * locations. Both methods return their lines and echo them to standard error only when print is
 * true.
 */
package com.zensatec.cloudcompiler.client.exception;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TraceException extends TraceException_Base {

    private TraceException() {
    }

    public TraceException(Throwable cause) {
        super(cause);
        populateCauses(cause);
    }

    public TraceException(String message, Throwable cause) {
        super(message, cause);
        populateCauses(cause);
    }

    public String[] printCauseBy(boolean print) {
        List<String> list = new ArrayList<>();
        String output;
        TraceExceptionCause cause;
        boolean first = true;
        Iterator<TraceExceptionCause> iter = this.iterator();
        while (iter.hasNext()) {
            cause = iter.next();
            // Only the first cause from the iterator gets the Exception prefix; every later cause
            // gets Caused By.
            if (first) {
                output = "Exception " + cause.toString();
                if (print) {
                    System.err.println(output);
                }
                list.add(output);
            } else {
                output = "Caused By " + cause.toString();
                if (print) {
                    System.err.println(output);
                }
                list.add(output);
            }
            first = false;
        }//while
        // An iterator that yields nothing gives an empty array.
        return list.toArray(new String[0]);
    }

    public String[] printCauseTrace(TraceExceptionCause cause, boolean print) {
        List<String> list = new ArrayList<>();
        String output = "Cause " + cause.toString();
        list.add(output);
        if (print) {
            System.err.println(output);
        }
        // One line per stack frame follows the Cause header, so an empty locations list returns
        // just that header.
        for (TraceExceptionStackLocation location : cause.getLocations()) {
            output = "Location" + location.toString();
            if (print) {
                System.err.println(output);
            }
            list.add(output);
        }//for
        return list.toArray(new String[0]);
    }

    /**
     * Demo: builds a three-level chain (top, middle, IO bottom), prints the summary, then the
     * trace of the first entry in causes.
     */
    public static void main(String[] args) {
        IOException io = new IOException("IO bottom");
        RuntimeException runtime = new RuntimeException("middle", io);

        RuntimeException runtime2 = new RuntimeException("top", runtime);
        TraceException trace = new TraceException(runtime2);
        trace.printCauseBy(true);
        trace.printCauseTrace(trace.causes[0], true);
    }
}
