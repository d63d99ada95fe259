package com.zensatec.runtime.primitives;

/** The kinds of runtime primitives. */
public enum PrimitiveType {
    Enumeration, VarChar, Blob
}
