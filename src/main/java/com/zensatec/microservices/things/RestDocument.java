/*
 * The root scope, named "document" with type Object. A visit wraps the scope's own visit in
 * beginVisitOfRestDocument and endVisitOfRestDocument.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestScope;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

/**
 * The top-level object of a JSON document.
 */
public class RestDocument extends RestScope {

    public RestDocument() {
        super("document", RestThingType.Object);
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        first &= v.beginVisitOfRestDocument(this);
        // Members are visited only when beginVisitOfRestDocument returned true, because first is
        // passed down.
        first &= super.acceptVisit(visitor, first);
        v.endVisitOfRestDocument(this);
        return first;
    }
}
