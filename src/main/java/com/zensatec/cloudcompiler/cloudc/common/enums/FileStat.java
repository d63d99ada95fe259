/*
 * Represents three file states (Exist, ReadOnly, DoesNotExist) as singletons numbered 1 to 3,
 * registered by name in a version-1 map at class load.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums;

import java.util.HashMap;
import java.util.Map;

public class FileStat {
    public static enum Enum {Exist, ReadOnly, DoesNotExist};
    protected static HashMap<String, FileStat> hashmap_V1 = new HashMap(); 

    public final static FileStat Exist_instance = new FileStat(Enum.Exist, 1, 1);
    public final static FileStat ReadOnly_instance = new FileStat(Enum.ReadOnly, 2, 1);
    public final static FileStat DoesNotExist_instance = new FileStat(Enum.DoesNotExist, 3, 1);

    private final Enum enumeration;
    private final int number;

    private FileStat(Enum e, int n, int version) { this.enumeration = e; this.number = n;
         if (version <= 1) { synchronized(hashmap_V1) { hashmap_V1.put(e.toString(), this); } } }

    /**
     * Lookup is by exact constant name, e.g. "ReadOnly"; any other string, including a different
     * case, yields null.
     */
    public static FileStat instanceOf(String name) { return hashmap_V1.get(name); }
    /**
     * Only version 1 has a map; any other version returns null rather than an empty map.
     */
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
