/*
 * A list thing whose items keep insertion order, with a recorded item type ofType. Its visit calls
 * only beginVisitOfRestList and endVisitOfRestList and never walks the items, so a visitor that
 * needs them reads them through iterator().
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.abstracts.RestThing;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of things or plain values, all of type ofType.
 */
public class RestList<T> extends RestThing {

    protected final ArrayList<T> items = new ArrayList<>();

    protected RestThingType ofType;

    /**
     * Leaves ofType null and passes no parent; setOfType can supply the item type later.
     */
    public RestList(String identifier) {
        super(identifier, RestThingType.List);
    }

    public RestList(String identifier, RestThingType ofType, RestThing parent) {
        super(identifier, RestThingType.List, parent);
        this.ofType = ofType;
    }

    public void add(T item) {
        items.add(item);
    }

    public RestThingType getOfType() {
        return ofType;
    }

    public void setOfType(RestThingType ofType) {
        this.ofType = ofType;
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        // The begin call's answer is returned to the caller, but no child visit depends on it
        // here.
        first &= v.beginVisitOfRestList(this);
        v.endVisitOfRestList(this);
        return first;
    }
}
