/*
 * A thing that can be visited by passing a Visitor to visit.
 */
package com.zensatec.runtime.things;

public interface Visit {

    void visit(Visitor visitor);
}
