/*
 * A base visitor whose begin methods return true and whose end methods do nothing. A subclass
 * overrides only the callbacks it needs. A false from a begin method on a document, object or
 * dictionary makes the scope skip its members, while every matching end method is still called.
 */
package com.zensatec.microservices.things.json.abstracts;

import com.zensatec.microservices.things.RestDictionary;
import com.zensatec.microservices.things.RestDocument;
import com.zensatec.microservices.things.RestList;
import com.zensatec.microservices.things.RestMember;
import com.zensatec.microservices.things.RestObject;
import com.zensatec.microservices.things.Visitor;
import com.zensatec.microservices.things.abstracts.RestScope;

/**
 * A default visitor whose begin methods continue the visit and whose end methods do nothing.
 */
public abstract class RestThingVisitor implements Visitor {

    /**
     * For a document, this and beginVisitOfRestScope both run before any member is visited.
     */
    public boolean beginVisitOfRestDocument(RestDocument value) {
        return true;
    }

    public void endVisitOfRestDocument(RestDocument value) {
    }

    public boolean beginVisitOfRestObject(RestObject value) {
        return true;
    }

    public void endVisitOfRestObject(RestObject value) {
    }

    /**
     * Reached from documents, objects and dictionaries after their own begin methods; a false here
     * alone is enough to skip the members.
     */
    public boolean beginVisitOfRestScope(RestScope value) {
        return true;
    }

    public void endVisitOfRestScope(RestScope value) {
    }

    /**
     * A list gets no child visits whatever this returns.
     */
    public boolean beginVisitOfRestList(RestList value) {
        return true;
    }

    public void endVisitOfRestList(RestList value) {
    }

    public boolean beginVisitOfRestDictionary(RestDictionary value) {
        return true;
    }

    public void endVisitOfRestDictionary(RestDictionary value) {
    }

    public boolean beginVisitOfRestMember(RestMember value) {
        return true;
    }

    public void endVisitOfRestMember(RestMember value) {
    }
}
