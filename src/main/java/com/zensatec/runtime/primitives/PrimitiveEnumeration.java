package com.zensatec.runtime.primitives;

import java.util.Iterator;

/** An enumeration of named, numbered constants. */
public interface PrimitiveEnumeration {

    PrimitiveEnumeration instanceOf(int enumvalue);

    PrimitiveEnumeration instanceOf(String string);

    Iterator iterator();

    String getTypeName();
}
