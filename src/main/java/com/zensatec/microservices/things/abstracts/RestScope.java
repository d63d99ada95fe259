/*
 * The shared base of documents and objects: a map of named members kept in insertion order. put
 * wraps each value in a RestMember whose parent is this scope. Putting an existing key replaces
 * that member but keeps its old position. A visit calls beginVisitOfRestScope, visits the members
 * only while first is still true, then always calls endVisitOfRestScope.
 */
package com.zensatec.microservices.things.abstracts;

import com.zensatec.microservices.things.RestMember;
import com.zensatec.microservices.things.RestThingType;
import com.zensatec.microservices.things.Visitor;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;

import java.util.LinkedHashMap;

/**
 * A thing holding named members, kept in the order they were put.
 */
public abstract class RestScope extends RestThing {

    protected LinkedHashMap<String, RestMember> members = new LinkedHashMap<>();

    /**
     * Uses the two-argument RestThing constructor, so a scope is given no parent here.
     */
    public RestScope(String identifier, RestThingType type) {
        super(identifier, type);
    }

    public void put(String key, Object value) {
        // The member's type comes from the value; for example, a String value makes a String
        // member.
        members.put(key, new RestMember(key, value, this));
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    @Override
    protected boolean acceptVisit(Visitor visitor, boolean first) {
        RestThingVisitor v = (RestThingVisitor) visitor;
        first &= v.beginVisitOfRestScope(this);
        if (first) {
            // Skipped entirely when any enclosing begin method returned false.
            for (RestMember member : members.values()) {
                member.visit(visitor);
            }
        }
        v.endVisitOfRestScope(this);
        return first;
    }

    /**
     * A copy holding its own members.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        RestScope copy = (RestScope) super.clone();
        // super.clone copies the field reference, so the map must be replaced here, or both scopes
        // would share and change one map.
        copy.members = new LinkedHashMap<>();
        for (RestMember member : members.values()) {
            // put builds new RestMember objects whose parent is the copy, but the values
            // themselves are the same objects as in the original.
            copy.put(member.getIdentifier(), member.getValue());
        }
        return copy;
    }
}
