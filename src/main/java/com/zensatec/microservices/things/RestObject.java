/*
 * A plain scope of type Object. A visit runs beginVisitOfRestObject, then the scope visit over the
 * members, then endVisitOfRestObject.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestScope;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

public class RestObject extends RestScope {

    public RestObject(String identifier) {
        super(identifier, RestThingType.Object);
    }

    /**
     * False for a plain object; an empty one is written as {}.
     */
    public boolean isConcreteClass() {
        return false;
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        first &= v.beginVisitOfRestObject(this);
        // Passing first down means a false from beginVisitOfRestObject skips the member visits,
        // but the scope's end call still runs.
        first &= super.acceptVisit(visitor, first);
        v.endVisitOfRestObject(this);
        return first;
    }
}
