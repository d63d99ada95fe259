/*
 * Declares the entry point through which a Visitor is handed to a node.
 */
package com.zensatec.microservices.things;

public interface Visit {

    void visit(Visitor visitor);
}
