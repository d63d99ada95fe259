/*
 * A named value in a scope, whose type is worked out once from the value when the member is made.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestThing;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

/**
 * A named value of a scope; its type is the type of the value.
 */
public class RestMember extends RestThing {

    protected Object value;

    public RestMember(String identifier, Object value, RestThing parent) {
        // For example, an Integer value gives Integer and a Float gives Decimal, while a null or
        // unrecognized value gives a null type.
        super(identifier, RestThingType.valueOf(value), parent);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        // Members are leaves, so nothing is visited between the begin and end calls.
        first &= v.beginVisitOfRestMember(this);
        v.endVisitOfRestMember(this);
        return first;
    }
}
