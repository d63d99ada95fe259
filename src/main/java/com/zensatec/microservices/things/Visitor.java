/*
 * Marker type with no methods; its instances are passed to Visit.visit and on to acceptVisit.
 */
package com.zensatec.microservices.things;

public interface Visitor {
}
