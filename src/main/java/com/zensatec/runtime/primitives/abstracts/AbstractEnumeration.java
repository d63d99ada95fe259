package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.things.Visitor;

/** Base of the enumerations: a constant with a name and the number it is made with. */
public abstract class AbstractEnumeration {

    private final String name;
    private final int number;

    protected AbstractEnumeration(String name, int number, String description, int size, PrimitiveType type) {
        this.name = name;
        this.number = number;
    }

    public int intValue() { return number; }

    public String getName() { return name; }

    public String toString() { return name; }

    protected abstract boolean acceptVisit(Visitor visitor, boolean decend);
}
