package com.zensatec.runtime.things;

public interface Visitor {

    /** True for a visitor of types, which the enumerations and primitives visit by reflection. */
    boolean isTypeVisitor();
}
