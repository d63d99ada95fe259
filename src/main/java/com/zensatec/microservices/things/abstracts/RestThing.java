/*
 * Base for nodes in a parent-linked tree, each holding an identifier, a type and a parent
 * reference. visit starts a traversal by calling the subclass's acceptVisit with first set to
 * true. toString walks up the parent chain to build a dotted path, and a lazily created map lets
 * callers attach keyed values to a node.
 */
package com.zensatec.microservices.things.abstracts;

import com.zensatec.microservices.things.RestThingType;
import com.zensatec.microservices.things.Thing;
import com.zensatec.microservices.things.Visit;
import com.zensatec.microservices.things.Visitor;

import java.util.HashMap;

public abstract class RestThing implements Thing, Visit, Cloneable {

    public String identifier;

    protected RestThingType type;

    protected RestThing parent;

    public RestThing(String identifier, RestThingType type,
            RestThing parent) {

        this.identifier = identifier;
        this.type = type;
        this.parent = parent;
    }

    /**
     * This constructor leaves parent null, so the node is a root until setParent is called.
     */
    public RestThing(String identifier, RestThingType type) {

        this.identifier = identifier;
        this.type = type;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public RestThingType getType() {
        return type;
    }

    public void setType(RestThingType type) {
        this.type = type;
    }

    /**
     * Subclasses decide how the visitor is applied; visit always passes true for first and ignores
     * the returned boolean.
     */
    abstract protected boolean acceptVisit(Visitor visitor, boolean first);

    @Override
    public final void visit(Visitor visitor) {
        acceptVisit(visitor, true);
    }



    @Override
    public RestThing getParent(java.lang.Class clazz) {
        RestThing result = parent;
        // The search starts at the parent, not this node, so a node never matches itself; the
        // result is null when no ancestor is an instance of clazz.
        while (result != null && !clazz.isInstance(result)) {
            result = result.getParent();
        }
        return result;
    }

    @Override
    public RestThing getParent() {
        return parent;
    }

    @Override
    public void setParent(RestThing parent) {
        this.parent = parent;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the parent reference and the
        // post-it map with this node.
        return super.clone();
    }

    /**
     * Get THE COMPLIANT TO JavaBeans NOTATION PATH
     */
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        String clazzName = this.getClass().getName();
        clazzName = clazzName.substring(clazzName.lastIndexOf('.') + 1);
        if (parent != null) {
            // Recursing through parents puts the root first, giving a path such as Root=a.Child=b.
            buff.append(parent.toString()).append('.');
        }
        buff.append(clazzName).append('=');
        buff.append(identifier == null ? "null" : identifier.toString());

        return buff.toString();
    }

    private HashMap postIts = null;

    @Override
    public void postIt(String key, Object o) {
        // The map is built on the first post, so a node that never posts carries no map and the
        // read methods treat it as empty.
        if (postIts == null) {
            postIts = new HashMap();
        }
        if (isPosted(key)) {
            postItDiscard(key);
        }

        postIts.put(key, o);
    }

    @Override
    public Object postItRead(String key) {
        if (postIts == null) {
            return null;
        }

        return postIts.get(key);
    }

    @Override
     public void postItDiscard(String key) {
        if (postIts == null) {
            return;
        }
        postIts.remove(key);
    }

    @Override
    public boolean isPosted(String key) {
        if (postIts == null) {
            return false;
        }
        return postIts.containsKey(key);
    }
}
