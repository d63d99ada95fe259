/*
 * A null-tolerant front for ShiftType lookup. Long codes are narrowed to int before lookup.
 */
package com.zensatec.compiler.exprs;

public final class ShiftTypeFactory {
    public static ShiftType valueOf(String string)  { return string == null? null : ShiftType.valueOf(string); }
    public static ShiftType valueOf(int number)  { return ShiftType.valueOf(number); }
    public static ShiftType valueOf(long number)  { return ShiftType.valueOf((int) number); }
}
