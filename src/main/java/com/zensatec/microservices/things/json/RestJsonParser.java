/*
 * Turns JSON text, a stream or an HTTP response body into a tree of RestObject, RestList and
 * scalar values by pulling events from a javax.json streaming parser. parseObject consumes a
 * START_OBJECT and hands each KEY_NAME to parseElement. parseElement reads the key, peeks at the
 * value event, and then either recurses into parseObject or parseList or stores the scalar in the
 * enclosing scope. peek, next and hasNext share peekEventStack, so one event can be inspected
 * before it is consumed. getString and getBigDecimal read the wrapped parser directly and so
 * describe the most recently pulled event, which is why values are read right after peeking or
 * popping them.
 */
package com.zensatec.microservices.things.json;

import com.zensatec.microservices.things.RestDocument;
import com.zensatec.microservices.things.RestList;
import com.zensatec.microservices.things.RestObject;
import com.zensatec.microservices.things.RestThingType;
import com.zensatec.microservices.things.abstracts.RestScope;
import com.zensatec.microservices.things.abstracts.RestThing;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Stack;

import javax.json.Json;
import javax.json.stream.JsonLocation;
import javax.json.stream.JsonParser;

import org.apache.http.HttpResponse;

/**
 * STATE machine to parse Json. This is a Stream Json parser offering the
 * convent parseObject(), parseList() and parseElement() corresponding to
 * RestObject, RestList and RestMember.
 *
 */
public class RestJsonParser implements JsonParser {

    /**
     * Wrapped streaming parser; every event reaches this class through it, either directly or
     * after a stay on peekEventStack.
     */
    protected final JsonParser parser;

    /**
     * Encodes the string as UTF-8 bytes so the JSON parser reads it as a byte stream.
     */
    public RestJsonParser(String string) {
        InputStream input = new ByteArrayInputStream(string.getBytes(StandardCharsets.UTF_8));
        this.parser = Json.createParser(input);
    }


    /**
     * Reads the response entity's content stream; getContent may throw IOException.
     */
    public RestJsonParser(HttpResponse response) throws IOException {
        this.parser = Json.createParser(response.getEntity().getContent());
    }

    public RestJsonParser(InputStream input) {
        this.parser = Json.createParser(input);
    }

    /**
     * Checked exception raised for structural surprises in the event stream and for wrapped I/O
     * failures.
     */
    public static class RestJsonParserException extends Exception {

        public RestJsonParserException(String msg) {
            super(msg);
        }

        public RestJsonParserException(Throwable cause) {
            super(cause);
        }

        public RestJsonParserException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    /**
     * Builds a parser on the response body and fills the given scope, which is also returned; an
     * IOException from reading the entity is rethrown as RestJsonParserException.
     */
    static public <T extends RestScope> T parseJsonObject(T scope, HttpResponse response)
            throws RestJsonParserException {

        try {
            RestJsonParser parser = new RestJsonParser(response.getEntity().getContent());
            return parser.parseObject(scope);
        }
        catch (IOException ex) {
            throw new RestJsonParserException(ex);
        }
    }

    static public <T extends RestScope> T parseJsonObject(T scope, InputStream input)
            throws RestJsonParserException {

        RestJsonParser parser = new RestJsonParser(input);
        return parser.parseObject(scope);
    }

    static public <T extends RestScope> T parseJsonObject(T scope, String input)
            throws RestJsonParserException {

        RestJsonParser parser = new RestJsonParser(input);
        return parser.parseObject(scope);
    }

    /**
     * Expects START_OBJECT and consumes it, then parses key/value pairs into obj until END_OBJECT
     * is peeked, and finally consumes that END_OBJECT so the caller resumes after the object. Any
     * non-key event inside the object throws, and empty input throws before anything is read. For
     * {"a":1} the events are START_OBJECT, KEY_NAME, VALUE_NUMBER, END_OBJECT, and obj ends up
     * with a -> 1.
     */
    public <T extends RestScope> T parseObject(T obj)
            throws RestJsonParserException {

        if (!this.hasNext()) {
            throw new RestJsonParserException("Nothing to parser!");
        }
        // Peeked rather than taken, so when parseElement has already peeked this START_OBJECT the
        // same stacked event is seen again instead of a new one being pulled.
        Event event = this.peek();
        if (event == Event.START_OBJECT) {
            this.next();
            while (this.hasNext()
                    && (event = this.peek()) != Event.END_OBJECT) {

                if (event != Event.KEY_NAME) {
                    throw new RestJsonParserException(
                            "\"Object Parser expected key! Found "
                            + event.toString());
                }

                parseElement(obj);
            }

            // Consumes the END_OBJECT; if the input ended early instead, the object is returned
            // with what was read.
            if (this.hasNext()) {
                event = this.next();
            }

            return obj;
        }
        else {
            throw new RestJsonParserException(
                    "Parser could not find START_OBJECT");
        }
    }

    /**
     * Parses an array whose elements must all be objects. Each START_OBJECT clones the prototype
     * concrete, links the copy to the list and fills it through parseObject. Any other element
     * event, scalar or nested array, throws. The opening event is taken with next(), so it must be
     * START_ARRAY.
     */
    public <T extends RestThing> RestList<T> parseList(RestList<T> list, T concrete)
            throws RestJsonParserException {

        if (!this.hasNext()) {
            throw new RestJsonParserException("Nothing to parser!");
        }
        Event event = this.next();
        if (event == Event.START_ARRAY) {
            while (this.hasNext()
                    && (event = this.peek()) != Event.END_ARRAY) {

                switch (event) {
                    case START_OBJECT:

                        try {
                            T obj = (T) concrete.clone();
                            obj.setParent(list);
                            list.add(obj);
                            list.setOfType(RestThingType.Object);

                            this.parseObject((RestScope) obj);
                        }
                        catch (CloneNotSupportedException ex) {
                            // Should not happen
                        }
                        break;
                    default:
                        throw new RestJsonParserException(
                                "Unexpected START_OBJECT Event!"
                                + event.toString());
                }
            }

            if (this.hasNext()) {
                event = this.next();
            }

            return list;
        }
        else {
            throw new RestJsonParserException(
                    "Parser could not find START_OBJECT");
        }
    }

    /**
     * Parses an array of any mix of values into list. Nested arrays become RestList children and
     * objects RestObject children, both named list_item, while scalars are added directly. Each
     * item overwrites the list's ofType, so after mixed content the type reflects the last
     * non-null item; a null item leaves it unchanged.
     */
    public RestList parseList(RestList list) throws RestJsonParserException {

        if (!this.hasNext()) {
            throw new RestJsonParserException("Nothing to parser!");
        }
        Event event = this.next();
        if (event == Event.START_ARRAY) {
            while (this.hasNext()
                    && (event = this.peek()) != Event.END_ARRAY) {

                switch (event) {
                    case START_ARRAY:
                        RestList inner = new RestList("list_item");
                        inner.setParent(list);
                        list.add(inner);
                        list.setOfType(RestThingType.List);

                        this.parseList(inner);
                        break;
                    case START_OBJECT:
                        RestObject obj = new RestObject("list_item");
                        obj.setParent(list);
                        list.add(obj);
                        list.setOfType(RestThingType.Object);

                        this.parseObject(obj);
                        break;

                    case VALUE_FALSE:
                        list.add(Boolean.valueOf(false));
                        list.setOfType(RestThingType.Boolean);
                        this.next();
                        break;
                    case VALUE_NULL:
                        list.add(null);
                        this.next();
                        break;
                    case VALUE_TRUE:
                        list.add(Boolean.valueOf(true));
                        list.setOfType(RestThingType.Boolean);
                        this.next();
                        break;
                    // getString is called before next(): the peek already advanced the wrapped
                    // parser onto this string, so its text is available, and next() only discards
                    // the stacked event.
                    case VALUE_STRING:
                        list.add(this.getString());
                        list.setOfType(RestThingType.String);
                        this.next();
                        break;
                    case VALUE_NUMBER:
                        // Integral numbers become Long and others Double, decided by BigDecimal
                        // scale: 123 has scale 0 and becomes Long 123, while 123.456 has scale 3
                        // and becomes Double 123.456.
                        BigDecimal big = this.getBigDecimal();
                        if (big.scale() == 0) {
                            list.add(Long.valueOf(big.longValue()));
                            list.setOfType(RestThingType.Integer);
                        }
                        else {
                            list.add(Double.valueOf(big.doubleValue()));
                            list.setOfType(RestThingType.Decimal);
                        }

                        this.next();
                        break;

                    default:
                        throw new RestJsonParserException(
                                "Unexpected Event!" + event.toString());
                }
            }

            // Consumes END_ARRAY so the caller continues with the next key or item.
            if (this.hasNext()) {
                event = this.next();
            }

            return list;
        }
        else {
            throw new RestJsonParserException(
                    "Parser could not find START_OBJECT");
        }
    }

    /**
     * Called with a KEY_NAME at the front: it pops the key, peeks the value event and stores the
     * result under the key in scope. Nested objects and lists are fully parsed before being put.
     * Numbers stay BigDecimal here, unlike in the untyped parseList, which converts them to Long
     * or Double.
     */
    protected void parseElement(RestScope scope) throws RestJsonParserException {
        Event event;
        event = this.next();
        // The KEY_NAME was pulled from the wrapped parser by the caller's peek, so getString still
        // returns the key text at this point.
        String key = this.getString();
        event = this.peek();
        switch (event) {
            case START_OBJECT:
                RestObject obj = new RestObject(key);
                obj.setParent(scope);
                this.parseObject(obj);
                scope.put(key, obj);
                break;
            case START_ARRAY:
                RestList list = new RestList(key);
                list.setParent(scope);
                this.parseList(list);
                scope.put(key, list);
                break;

            case VALUE_FALSE:
                this.next();
                scope.put(key, Boolean.valueOf(false));
                break;
            case VALUE_NULL:
                this.next();
                scope.put(key, null);
                break;
            case VALUE_TRUE:
                this.next();
                scope.put(key, Boolean.valueOf(true));
                break;
            case VALUE_STRING:
                this.next();
                scope.put(key, this.getString());
                break;
            case VALUE_NUMBER:
                this.next();
                scope.put(key, this.getBigDecimal());
                break;

            default:
                throw new RestJsonParserException(
                        "Unexpected Event!" + event.toString());
        }
    }

    /**
     * Events pulled ahead of time; the top is what next() returns. Only lookahead inserts at the
     * bottom.
     */
    protected Stack<Event> peekEventStack = new Stack<>();

    /**
     * True while events are pending on the stack, even once the wrapped parser is exhausted.
     */
    public boolean hasNext() {
        if (!peekEventStack.empty()) {
            return true;
        }
        return parser.hasNext();
    }

    /**
     * Returns the pending event, or pulls one from the wrapped parser and stacks it when none is
     * pending, so repeated peeks return the same event.
     */
    public Event peek() {
        if (!peekEventStack.empty()) {
            return peekEventStack.peek();
        }
        return peekEventStack.push(parser.next());
    }

    /**
     * Pops a pending event first so that peeked events are delivered, in order, before new ones
     * are pulled.
     */
    public Event next() {
        if (!peekEventStack.empty()) {
            return peekEventStack.pop();
        }
        return parser.next();
    }


    /**
     * Look ahead. Shortcut is if true, to peek().
     */
    public boolean lookahead(Event[] events) {

        // Fills the stack up to events.length entries, inserting each new event at the bottom so
        // the earliest stays on top, and compares from the top down with events in order. With two
        // events and an empty stack: the first pass gives [e1] and compares e1 with events[0]; the
        // second gives [e2, e1] and compares e2 with events[1]. On a mismatch it returns false at
        // once, but the pulled events stay stacked and next() still returns them in order.
        int ii;
        for (ii = 1; ii <= events.length; ii++) {
            if (peekEventStack.size() < events.length) {
                peekEventStack.add(0, parser.next());
            }

            if (peekEventStack.get(peekEventStack.size() - ii) != events[ii - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to the wrapped parser, so it reflects the last event pulled from it, not the top
     * of peekEventStack.
     */
    public String getString() {
        return parser.getString();
    }

    public boolean isIntegralNumber() {
        return parser.isIntegralNumber();
    }

    public int getInt() {
        return parser.getInt();
    }

    public long getLong() {
        return parser.getLong();
    }

    public BigDecimal getBigDecimal() {
        return parser.getBigDecimal();
    }

    public JsonLocation getLocation() {
        return parser.getLocation();
    }

    public void close() {
        parser.close();
    }

    /**
     * Demonstration: parses a fixed nested document with scalars, a number list and empty objects
     * and lists into a RestDocument, and prints OK when no exception occurs.
     */
    public static void main(String[] args) {

        String json = "{\n"
                + "	\"obj1\": {\n"
                + "		\"int\": 123,\n"
                + "		\"float\": 123.456,\n"
                + "		\"char\": \"c\",\n"
                + "		\"bool\": true,\n"
                + "		\"string\": \"hello\",\n"
                + "		\"obj2\": {\n"
                + "			\"int2\": 2,\n"
                + "			\"list\": [\n"
                + "				123,\n"
                + "				456,\n"
                + "				789\n"
                + "			],\n"
                + "			\"string\": \"followlist\"\n"
                + "		},\n"
                + "		\"byte\": 12,\n"
                + "		\"intnull\": null,\n"
                + "		\"intnull2\": null,\n"
                + "		\"nullobject\": {},\n"
                + "		\"nulllist\": [],\n"
                + "		\"emptyobject\": {}\n"
                + "	}\n"
                + "}";

        try {
            InputStream stream
                    = new ByteArrayInputStream(json.getBytes("UTF-8"));
            RestJsonParser jsonParser = new RestJsonParser(stream);
            RestDocument doc = new RestDocument();

            jsonParser.parseObject(doc);

            System.out.println("OK");

        }
        catch (UnsupportedEncodingException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }
        catch (RestJsonParserException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }

    }
}
