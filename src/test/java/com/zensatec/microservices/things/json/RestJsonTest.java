/*
 * Tests that RestJsonParser reads JSON into RestDocument, RestObject and RestList values and that
 * RestJsonVisitor writes them back as the same JSON, to a String or to a stream. It covers copying
 * a prototype into each list item, escaping, the error for a top level that is not an object, the
 * error for a member that cannot be written, and that lookahead leaves events in place.
 */
package com.zensatec.microservices.things.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.microservices.rest.RestException;
import com.zensatec.microservices.things.RestDocument;
import com.zensatec.microservices.things.RestList;
import com.zensatec.microservices.things.RestObject;
import com.zensatec.microservices.things.json.RestJsonParser.RestJsonParserException;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonStructure;
import javax.json.stream.JsonParser.Event;
import org.junit.Test;

public class RestJsonTest {

    private static JsonStructure read(String json) {
        return Json.createReader(new StringReader(json)).read();
    }

    @Test
    public void parsesAndWritesBackTheSameJson() throws Exception {
        // The sample covers every JSON value kind, nested and empty objects, objects inside
        // arrays, a null inside an array, arrays of arrays and an empty array.
        String json = "{\"name\":\"demo\",\"count\":42,\"ratio\":2.5,\"on\":true,\"off\":false,\"none\":null,"
                + "\"inner\":{\"deep\":{\"flag\":true},\"empty\":{}},"
                + "\"people\":[{\"first\":\"Ann\",\"age\":31},{\"first\":\"Bob\",\"tags\":[\"x\",\"y\"]}],"
                + "\"scores\":[1,null,3],\"ratios\":[0.5,1.5],\"grid\":[[1,2],[],[3]],\"nothing\":[]}";
        RestDocument doc = RestJsonParser.parseJsonObject(new RestDocument(), json);
        String text = RestJsonVisitor.execute(doc);

        JsonObject expected = (JsonObject) read(json);
        JsonObject actual = (JsonObject) read(text);
        // JsonObject equality ignores member order, so the next line compares key lists to prove
        // that the written text keeps the input order.
        assertEquals(expected, actual);
        assertEquals(new ArrayList<>(expected.keySet()), new ArrayList<>(actual.keySet()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RestJsonVisitor.execute(doc, out);
        // The stream form must write exactly the String form, encoded as UTF-8.
        assertEquals(text, out.toString("UTF-8"));
    }

    @Test
    public void clonesThePrototypeForEachListItem() throws Exception {
        RestObject prototype = new RestObject("item");
        prototype.put("kind", "x");
        // Each item must start from its own copy of the prototype. If the items shared one object,
        // the second item would also carry "a".
        RestList<RestObject> list = new RestJsonParser("[{\"a\":1},{\"b\":2}]")
                .parseList(new RestList<RestObject>("items"), prototype);
        assertEquals(read("[{\"kind\":\"x\",\"a\":1},{\"kind\":\"x\",\"b\":2}]"),
                read(RestJsonVisitor.execute(list)));
    }

    @Test
    public void rejectsATopLevelThatIsNoObject() {
        try {
            RestJsonParser.parseJsonObject(new RestDocument(), "[1,2]");
            fail();
        }
        catch (RestJsonParserException ex) {
            assertEquals("Parser could not find START_OBJECT", ex.getMessage());
        }
    }

    @Test
    public void escapesStringsAndSeparatesPlainListItems() throws Exception {
        // Once Java unescapes it, the key holds quotes and the value holds a backslash and a
        // newline. The round trip shows all three are escaped again on output.
        String json = "{\"say \\\"hi\\\"\":\"a\\\\b\\nc\"}";
        RestDocument doc = RestJsonParser.parseJsonObject(new RestDocument(), json);
        // A plain Java List stored as a member is written as a JSON array of its items.
        doc.put("tags", Arrays.asList("x", "y"));
        assertEquals(read("{\"say \\\"hi\\\"\":\"a\\\\b\\nc\",\"tags\":[\"x\",\"y\"]}"),
                read(RestJsonVisitor.execute(doc)));
    }

    @Test
    public void failsOnAMemberItCannotWrite() {
        RestObject obj = new RestObject("item");
        // The null item makes the member unwritable, and the error names the member that failed.
        obj.put("scores", Arrays.asList(1, null));
        try {
            RestJsonVisitor.execute(obj);
            fail();
        }
        catch (RestException ex) {
            assertEquals("Member scores failed", ex.getMessage());
        }
    }

    @Test
    public void looksAheadInStreamOrder() {
        RestJsonParser parser = new RestJsonParser("[1,2]");
        // The next calls return the same two events, so lookahead only peeks and consumes nothing.
        assertTrue(parser.lookahead(new Event[] {Event.START_ARRAY, Event.VALUE_NUMBER}));
        assertEquals(Event.START_ARRAY, parser.next());
        assertEquals(Event.VALUE_NUMBER, parser.next());
    }
}
