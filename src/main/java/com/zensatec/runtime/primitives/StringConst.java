/*
 * Constants for boolean text and one shared zero-length String array.
 */
package com.zensatec.runtime.primitives;

/** Shared string constants. */
public class StringConst {

    public static final String True = "true";
    public static final String False = "false";
    public static final String[] emptyStringArray = new String[0];
}
