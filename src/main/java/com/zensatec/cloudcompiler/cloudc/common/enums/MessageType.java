/*
 * Represents the two message streams, Out numbered 1 and Err numbered 2, as singletons that
 * register by name in a version-1 map, the map JsonMessageType consults when marshalling.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums;

import java.util.HashMap;
import java.util.Map;

public class MessageType {
    public static enum Enum {Out, Err};
    protected static HashMap<String, MessageType> hashmap_V1 = new HashMap(); 

    public final static MessageType Out_instance = new MessageType(Enum.Out, 1, 1);
    public final static MessageType Err_instance = new MessageType(Enum.Err, 2, 1);

    private final Enum enumeration;
    private final int number;

    private MessageType(Enum e, int n, int version) { this.enumeration = e; this.number = n;
         // An instance built with a version above 1 would skip registration and be invisible to
         // instanceOf and getMap(1).
         if (version <= 1) { synchronized(hashmap_V1) { hashmap_V1.put(e.toString(), this); } } }

    public static MessageType instanceOf(String name) { return hashmap_V1.get(name); }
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
