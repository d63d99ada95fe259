package com.zensatec.runtime.util.asserts;

/** Thrown when an internal assertion fails. */
public class AssertFailedError extends Error {

    public AssertFailedError(String message) {
        super(message);
    }
}
