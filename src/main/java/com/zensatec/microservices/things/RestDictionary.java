/*
 * An object thing with an extra string-keyed map kept in insertion order, plus a recorded value
 * type ofType. Its visit nests begin and end calls for the dictionary, the object and the scope.
 */
package com.zensatec.microservices.things;

import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * An object mapping keys to values, all of type ofType.
 */
public class RestDictionary extends RestObject {

    /**
     * Kept apart from the scope's members; it is read only through iteratorDict, getDict and
     * isDictEmpty.
     */
    protected final LinkedHashMap<String, Object> dict = new LinkedHashMap<>();

    protected RestThingType ofType;

    public RestDictionary(String identifier, RestThingType ofType) {
        super(identifier);
        // Replaces the Object type that the RestObject constructor set, so the thing reports
        // Dictionary.
        this.type = RestThingType.Dictionary;
        this.ofType = ofType;
    }

    public RestThingType getOfType() {
        return ofType;
    }

    public Iterator<String> iteratorDict() {
        return dict.keySet().iterator();
    }

    public Object getDict(String key) {
        return dict.get(key);
    }

    public boolean isDictEmpty() {
        return dict.isEmpty();
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        // The &= keeps first false once any begin method returns false, which skips the member
        // visits further down, while every end method still runs.
        first &= v.beginVisitOfRestDictionary(this);
        first &= super.acceptVisit(visitor, first);
        v.endVisitOfRestDictionary(this);
        return first;
    }
}
