/*
 * Every check ends in fail, which throws AssertFailedError. Because that is an Error, catch blocks
 * for Exception let it pass.
 */
package com.zensatec.runtime.util.asserts;

/** Internal assertions; a failure throws AssertFailedError. */
public class Assert {

    public static void assertTrue(boolean condition) {
        assertTrue("Assertion failed", condition);
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition)
            fail(message);
    }

    public static void fail() {
        fail("Assertion failed");
    }

    public static void fail(String message) {
        throw new AssertFailedError(message);
    }
}
