/*
 * Models three exception levels as singleton objects, each pairing an Enum constant with a number;
 * each instance registers itself by constant name in a shared version-1 map, which instanceOf and
 * getMap read so callers can turn names back into instances.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums;

import java.util.HashMap;
import java.util.Map;

public class ExceptionLevel {
    public static enum Enum {Error, Warning, Info};
    /**
     * Declared above the instances because static fields initialize in source order and every
     * constructor writes into this map.
     */
    protected static HashMap<String, ExceptionLevel> hashmap_V1 = new HashMap(); 

    public final static ExceptionLevel Error_instance = new ExceptionLevel(Enum.Error, 1, 1);
    public final static ExceptionLevel Warning_instance = new ExceptionLevel(Enum.Warning, 2, 1);
    public final static ExceptionLevel Info_instance = new ExceptionLevel(Enum.Info, 3, 1);

    private final Enum enumeration;
    private final int number;

    private ExceptionLevel(Enum e, int n, int version) { this.enumeration = e; this.number = n;
         if (version <= 1) { synchronized(hashmap_V1) { hashmap_V1.put(e.toString(), this); } } }

    public static ExceptionLevel instanceOf(String name) { return hashmap_V1.get(name); }
    public static Map getMap(int version) {
        switch (version) {
            case 1:
                break;
            default: return null;
        }
        return hashmap_V1;
    }

    public String toString() { return enumeration.toString(); }

    public int intValue() { return number; }

    public Enum getEnumeration() { return enumeration; }
}
