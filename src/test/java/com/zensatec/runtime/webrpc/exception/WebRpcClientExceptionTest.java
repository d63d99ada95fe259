/*
 * Checks that printCauseTrace returns one line per exception in the cause chain, outer first. Each
 * line gives the simple class name and the quoted message, and the cause's line includes a frame
 * from the method that created it.
 */
package com.zensatec.runtime.webrpc.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

public class WebRpcClientExceptionTest {

    @Test
    public void printCauseTraceListsTheChain() {
        List<String> trace = new WebRpcClientException("Encode Exception encoding check_1 method ",
            new IOException("broken pipe")).printCauseTrace();
        assertEquals(2, trace.size());
        assertTrue(trace.get(0), trace.get(0).startsWith("Exception WebRpcClientException message:\"Encode Exception encoding check_1 method \""));
        assertTrue(trace.get(1), trace.get(1).startsWith("Caused By IOException message:\"broken pipe\""));
        assertTrue(trace.get(1), trace.get(1).contains("WebRpcClientExceptionTest.printCauseTraceListsTheChain("));
    }
}
