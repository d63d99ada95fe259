/*
 * Lists the kinds of REST things and plain values, and maps a Java value to its kind through a
 * chain of instanceof checks. The first check that matches wins, so the order matters wherever one
 * class extends another. Anything matched by no check, null included, maps to null.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestScope;
import com.zensatec.microservices.util.RestEnum;

/**
 * The types of REST things and of the values they hold.
 */
public enum RestThingType {

    /**
     * Container kinds; a RestDocument also maps to Object, since it is a RestScope.
     */
    Object, List, Dictionary,
    /**
     * Decimal is the kind given to a Float; Double and BigDecimal each keep their own kind.
     */
    Integer, Long, Short, Boolean, Decimal, Double, BigDecimal, Byte,
    String, Character, Date, Timestamp, Enumeration, Clob, Blob;

    /**
     * The type of a value; null for null or a value of no known type.
     */
    public static RestThingType valueOf(java.lang.Object value) {
        // Must stay before the RestScope test, because a RestDictionary is also a RestScope
        // through RestObject; swapping the two would report every dictionary as Object.
        if (value instanceof RestDictionary) {
            return Dictionary;
        }
        if (value instanceof RestScope) {
            return Object;
        }
        // Both a RestList and any java.util.List value map to List.
        if (value instanceof RestList || value instanceof java.util.List) {
            return List;
        }
        if (value instanceof java.lang.Integer) {
            return Integer;
        }
        if (value instanceof java.lang.Long) {
            return Long;
        }
        if (value instanceof java.lang.Short) {
            return Short;
        }
        if (value instanceof java.lang.Byte) {
            return Byte;
        }
        if (value instanceof java.lang.Boolean) {
            return Boolean;
        }
        if (value instanceof java.lang.Double) {
            return Double;
        }
        if (value instanceof java.lang.Float) {
            return Decimal;
        }
        if (value instanceof java.math.BigDecimal) {
            return BigDecimal;
        }
        if (value instanceof java.lang.String) {
            return String;
        }
        if (value instanceof java.lang.Character) {
            return Character;
        }
        // java.sql.Timestamp and java.sql.Date are separate classes, so these two tests do not
        // overlap; a plain java.util.Date matches neither.
        if (value instanceof java.sql.Timestamp) {
            return Timestamp;
        }
        if (value instanceof java.sql.Date) {
            return Date;
        }
        if (value instanceof java.lang.Enum || value instanceof RestEnum) {
            return Enumeration;
        }
        if (value instanceof java.sql.Clob) {
            return Clob;
        }
        if (value instanceof java.sql.Blob) {
            return Blob;
        }
        // Reached for null too, since instanceof is false for null; a Map, for example, also ends
        // here.
        return null;
    }
}
