/*
 * Declares a node with an identifier, a type and a parent link; the Class overload searches
 * ancestors by class.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestThing;

public interface Thing extends PostIt {

    public String getIdentifier();

    public RestThingType getType();

    public RestThing getParent(Class clazz);

    RestThing getParent();

    void setParent(RestThing parent);
}
