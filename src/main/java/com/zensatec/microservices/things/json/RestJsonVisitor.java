/*
 * Writes a RestThing tree as indented JSON text by reacting to visitor callbacks, either into a
 * string or, in stream mode, onto an OutputStream. Objects, lists, dictionaries and members append
 * to a shared StringBuilder and follow every entry with a comma and newline. At the matching end
 * callback the last comma is removed before the bracket is closed, and tabs tracks nesting depth
 * for insertTabs. Failures are not thrown from callbacks but stored in excep, which execute checks
 * after the traversal. When outStream is set, each end callback writes the buffer as UTF-8 and
 * starts a new one.
 */
package com.zensatec.microservices.things.json;

import com.zensatec.microservices.rest.RestException;
import com.zensatec.microservices.things.RestDictionary;
import com.zensatec.microservices.things.RestDocument;
import com.zensatec.microservices.things.RestList;
import com.zensatec.microservices.things.RestMember;
import com.zensatec.microservices.things.RestObject;
import com.zensatec.microservices.things.RestThingType;
import com.zensatec.microservices.things.Thing;
import com.zensatec.microservices.things.abstracts.RestScope;
import com.zensatec.microservices.things.abstracts.RestThing;
import com.zensatec.microservices.things.json.abstracts.RestThingVisitor;
import com.zensatec.microservices.util.ISO8601DateTimeSingleton;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class RestJsonVisitor extends RestThingVisitor {

    /**
     * Pending JSON text; replaced by an empty builder after each flush in stream mode.
     */
    protected StringBuilder buffer = null;

    /**
     * Last error recorded during traversal; each new error replaces the previous one, and execute
     * rethrows it once the visit returns.
     */
    protected RestException excep = null;

    /**
     * Null in string mode; when set, end callbacks flush the buffer to it.
     */
    protected OutputStream outStream = null;

    /**
     * Protected; the static execute methods create a fresh visitor for each call.
     */
    protected RestJsonVisitor() {
        buffer = new StringBuilder();
    }

    /**
     * Current nesting depth; insertTabs writes one tab per level.
     */
    protected int tabs = 0;

    /**
     * Visits thing with a new visitor and returns the accumulated text, or throws the error
     * recorded during the visit.
     */
    public static String execute(RestThing thing) throws RestException {
        RestJsonVisitor visitor = new RestJsonVisitor();

        thing.visit(visitor);

        if (visitor.excep != null) {
            throw visitor.excep;
        }

        return visitor.buffer.toString();
    }

    /**
     * Streams the JSON for thing to stream and throws any recorded error; the stream is closed in
     * every case, and an IOException on close is ignored.
     */
    public static void execute(RestThing thing, OutputStream stream) throws RestException {
        try {
            RestJsonVisitor visitor = new RestJsonVisitor();
            visitor.outStream = stream;
            thing.visit(visitor);
            if (visitor.excep != null) {
                throw visitor.excep;
            }
        }
        finally {
            try {
                stream.close();
            }
            catch (IOException e) {
            }
        }
    }

    /**
     * Opens the top-level brace without indentation and returns true, unlike the list, dictionary
     * and member callbacks, which write their contents themselves and return false.
     */
    @Override
    public boolean beginVisitOfRestDocument(RestDocument value) {
        buffer.append('{').append('\n');
        tabs++;
        return true;
    }

    @Override
    public void endVisitOfRestDocument(RestDocument value) {
        try {
            tabs--;
            // Removes the comma that followed the document's last entry.
            int index = buffer.lastIndexOf(",");
            if (index != -1) {
                buffer.deleteCharAt(index);
            }
            buffer.append('}').append('\n');
            if (outStream != null) {
                outStream.write(buffer.toString().getBytes("UTF-8"));
                buffer = new StringBuilder();
            }
        }
        catch (IOException ex) {
            excep = new RestException("IO Exception", ex);
        }
    }

    @Override
    public boolean beginVisitOfRestObject(RestObject value) {
        // A RestDictionary writes nothing here; its braces come from the dictionary callbacks.
        if (value instanceof RestDictionary) {
            return true;
        }
        tabs++;
        buffer.append('{').append('\n');
        return true;
    }

    @Override
    public void endVisitOfRestObject(RestObject value) {
        if (value instanceof RestDictionary) {
            return;
        }
        try {

            // An empty object leaves the buffer ending in its opening brace and newline, and
            // deleting the last comma then would remove the separator after the preceding sibling,
            // such as the one after "a": 1.
            if (!buffer.toString().endsWith("{\n")) {
                int index = buffer.lastIndexOf(",");
                if (index != -1) {
                    buffer.deleteCharAt(index);
                }
            }

            tabs--;
            insertTabs();

            buffer.append('}');

            // In stream mode the text so far is written out and the buffer restarted, so later
            // comma removal only searches text added since this flush.
            if (outStream != null) {
                outStream.write(buffer.toString().getBytes("UTF-8"));
                buffer = new StringBuilder();
            }
        }
        catch (IOException ex) {
            excep = new RestException("IO Exception", ex);
        }
    }

    @Override
    public boolean beginVisitOfRestScope(RestScope value) {
        return true;
    }

    @Override
    public void endVisitOfRestScope(RestScope value) {
    }

    /**
     * Writes the whole array here and returns false. Each item goes on its own indented line: null
     * as null, objects and Thing items by visiting them, other values through primitiveToJson
     * according to the list's ofType. Every item is followed by a comma that endVisitOfRestList
     * removes.
     */
    @Override
    public boolean beginVisitOfRestList(RestList value) {
        tabs++;
        buffer.append('[').append('\n');

        Iterator iter = value.iterator();
        while (iter.hasNext()) {
            Object item = iter.next();

            insertTabs();
            if (item == null) {
                buffer.append("null");
            }
            else {
                switch (value.getOfType()) {
                    // This just delagate to the Object/
                    case Object:
                        ((RestThing) item).visit(this);

                        break;

                    case List:
                        if (item instanceof Thing) {
                            RestThing thing = (RestThing) item;
                            thing.visit(this);
                        }
                        else {
                            primitiveToJson(value.getOfType(), item);
                        }
                        break;

                    default:

                        primitiveToJson(value.getOfType(), item);
                }
            }
            buffer.append(',').append('\n');

        }

        return false;
    }

    @Override
    public void endVisitOfRestList(RestList value) {
        try {
            // An empty list still ends with its opening bracket and newline, so no comma is
            // removed and the enclosing separator survives.
            if (!buffer.toString().endsWith("[\n")) {
                int index = buffer.lastIndexOf(",");
                if (index != -1) {
                    buffer.deleteCharAt(index);
                }
            }
            tabs--;
            insertTabs();

            buffer.append(']');

            if (outStream != null) {
                outStream.write(buffer.toString().getBytes("UTF-8"));
                buffer = new StringBuilder();
            }
        }
        catch (IOException ex) {
            excep = new RestException("IO Exception", ex);
        }
    }

    /**
     * Writes a dictionary as a JSON object: each key from iteratorDict is quoted and escaped via
     * Json.createValue and followed by its value, rendered according to the dictionary's ofType.
     * The first key is indented before the loop and each later one only after the previous entry's
     * comma and newline, so no stray tabs follow the last entry.
     */
    @Override
    public boolean beginVisitOfRestDictionary(RestDictionary value) {
        tabs++;
        buffer.append('{').append('\n');

        Iterator<String> iter = value.iteratorDict();
        insertTabs();
        while (iter.hasNext()) {
            String key = iter.next();
            buffer.append(Json.createValue(key).toString()).append(':');

            Object item = value.getDict(key);

            // This just delegate to the underlying Object type.
            switch (value.getOfType()) {
                case Object:
                    ((RestThing) item).visit(this);
                    break;
                case List:
                    if (item instanceof Thing) {
                        RestThing thing = (RestThing) item;
                        thing.visit(this);
                    }
                    else {
                        primitiveToJson(value.getOfType(), item);
                    }
                    break;

                default:
                    primitiveToJson(value.getOfType(), item);
            }

            buffer.append(',').append('\n');
            if (iter.hasNext()) {
                insertTabs();
            }
        }

        return false;
    }

    @Override
    public void endVisitOfRestDictionary(RestDictionary value) {
        try {
            // Removes the comma after the last entry before closing the brace.
            int index = buffer.lastIndexOf(",");
            if (index != -1) {
                buffer.deleteCharAt(index);
            }
            tabs--;
            insertTabs();
            buffer.append('}');

            if (outStream != null) {
                outStream.write(buffer.toString().getBytes("UTF-8"));
                buffer = new StringBuilder();
            }
        }
        catch (IOException ex) {
            excep = new RestException("IO Exception", ex);
        }
    }

    /**
     * Writes one field: its quoted name unless the parent is a list, then its value, then a comma
     * and newline for the enclosing end callback to trim. A null value becomes [] for list members
     * and null otherwise. An exception from any branch is recorded in excep with the member's
     * identifier, and the comma is still appended.
     */
    @Override
    public boolean beginVisitOfRestMember(RestMember value) {
        insertTabs();
        try {

            if (value.getParent().getType() != RestThingType.List) {
                buffer.append(Json.createValue(value.getIdentifier()).toString()).append(": ");
            }

            if (value.getValue() == null) {
                if (value.getType() == RestThingType.Object) {
                    buffer.append("null");
                }
                else if (value.getType() == RestThingType.List) {
                    buffer.append("[]");
                }
                else {
                    buffer.append("null");
                }
            }
            else if (value.getType() == RestThingType.Object) {
                RestObject obj = (RestObject) value.getValue();
                // Concrete-class objects are always visited, even when empty; other empty objects
                // are written as {}.
                if (obj.isConcreteClass()) {
                    obj.visit(this);
                }
                else {
                    if (obj == null || obj.isEmpty()) {
                        buffer.append("{}");
                    }
                    else {
                        obj.visit(this);
                    }
                }
            }
            else if (value.getType() == RestThingType.Dictionary) {
                RestDictionary obj = (RestDictionary) value.getValue();
                if (obj == null || obj.isDictEmpty()) {
                    buffer.append("{}");
                }
                else {
                    obj.visit(this);
                }
            }
            else if (value.getType() == RestThingType.List && value.getValue() instanceof RestList) {
                RestList list = (RestList) value.getValue();
                if (list.isEmpty()) {
                    buffer.append("[]");
                }
                else {
                    list.visit(this);
                }
            }
            else if (value.getType() == RestThingType.List
                    && !((List) value.getValue()).isEmpty()
                    && ((List) value.getValue()).get(0) instanceof RestObject) {

                //Serialize an ordinary List as a RestList (ofType = RestObject)
                List<RestObject> list = (List<RestObject>) value.getValue();
                // A plain List whose first item is a RestObject is copied into a temporary
                // RestList that takes the member's identifier and the first item's type and
                // parent, so it is written by the list callbacks.
                RestObject restObject = list.get(0);

                RestList restList = new RestList(value.getIdentifier(), restObject.getType(), restObject.getParent());
                for (RestObject ro : list) {
                    restList.add(ro);
                }
                restList.visit(this);
            }
            else if (value.getType() == RestThingType.List) {
                // Other lists are written inline without newlines, each element typed by
                // RestThingType.valueOf; the trailing comma is overwritten with the closing
                // bracket, so a list of 1 and 2 yields [1,2].
                List list = (List) value.getValue();
                if (list.isEmpty()) {
                    buffer.append("[]");
                }
                else {
                    buffer.append('[');
                    for (Object obj : list) {
                        primitiveToJson(RestThingType.valueOf(obj), obj);
                        buffer.append(',');
                    }
                    buffer.setCharAt(buffer.length() - 1, ']');
                }
            }

            else {
                primitiveToJson(value.getType(), value.getValue());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            excep = new RestException("Member " + value.getIdentifier() + " failed", ex);
        }
        buffer.append(',').append('\n');

        return false;
    }

    /**
     * Appends item as a JSON scalar and returns true, or records an error in excep and returns
     * false. Numeric and boolean types use toString, and Decimal falls through to that group.
     * Strings and characters are quoted and escaped via Json.createValue, dates and timestamps
     * become quoted ISO 8601 text, and enumerations their quoted toString.
     */
    private boolean primitiveToJson(RestThingType type, Object item) {
        switch (type) {
            case Integer:
            case Long:
            case Short:
            case Boolean:
            case Decimal:

            case Double:
            case BigDecimal:
            case Byte:
                buffer.append(item.toString());
                break;
            case String:
            case Character:
                buffer.append(Json.createValue(item.toString()).toString());
                break;
            case Date:
                Date date = (Date) item;
                buffer.append('\"').append(ISO8601DateTimeSingleton.getInstance().getIsoDate(date)).append('\"');
                break;
            case Timestamp:
                Timestamp ts = (Timestamp) item;
                buffer.append('\"').append(ISO8601DateTimeSingleton.getInstance().getIsoDate(ts)).append('\"');
                break;
            case Enumeration:
                buffer.append('\"').append(item.toString()).append('\"');
                break;
            case Clob:
            case Blob:
                // Clob and Blob values are not written; only the error is recorded.
                excep = new RestException("Type not implemented!" + RestThingType.Clob, new NotImplementedException());
                return false;

            default:

                excep = new RestException("Unknown Type=" + type.toString() + "  " + item);
                return false;
        }
        return true;
    }

    public void insertTabs() {
        for (int ii = 0; ii < tabs; ii++) {
            buffer.append('\t');
        }
    }
}
