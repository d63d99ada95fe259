/*
 * Loads a JSON document that maps each model name to an array of weighted host entries, read from
 * a local file or a URL, and turns it into host lists for lookup. parse builds the picker and
 * fills locationMap. getLocation then reads that map, picks a host for a model at random and wraps
 * it in a WebSocket endpoint URL. A host is stored once per unit of its weight, so a uniform
 * random index gives weighted selection.
 */
package com.zensatec.cloudcompiler.client.util.location_picker;

import com.zensatec.microservices.things.json.RestJsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.stream.JsonParser.Event;
import javax.json.stream.JsonParsingException;

public class LocationPicker {

    /**
     * Instances come only from parse, which fills the map before returning it.
     */
    private LocationPicker() {}

    /**
     * Maps a model name to its host list. A host appears as many times as its weight, so the list
     * size is the sum of the weights.
     */
    public Map<String,List<String>> locationMap = new HashMap<String,List<String>>();

    public static LocationPicker parse(String bootstrapUrl) throws javax.json.stream.JsonParsingException {
        LocationPicker picker = new LocationPicker();
        InputStream is = null;
        try {
            // A "file:" prefix is stripped and the rest is used as a path, so "file:/tmp/loc.json"
            // opens /tmp/loc.json. Anything else is opened through URL.openConnection.
            if (bootstrapUrl.startsWith("file:")) {
                File file = new File(bootstrapUrl.substring(5));
                is = new FileInputStream(file);
            } else {
                URL getUrl = new URL(bootstrapUrl);
                URLConnection connection =getUrl.openConnection();
                is = connection.getInputStream();
            }
            RestJsonParser parser = new RestJsonParser(is);
            Event event = null;
            if ((event = parser.peek()) == Event.START_OBJECT) {
                parser.next();
                LMLoop:
                while (parser.hasNext()) {
                    // peek lets the closing brace end the loop without consuming it.
                    if (parser.peek() == Event.END_OBJECT) break LMLoop;
                    if ((event = parser.next()) != Event.KEY_NAME) {
             			throw new JsonParsingException("\"Object Parser expected key! Found " + event.toString(), null);
                    }
                    String model = parser.getString();
                    List<String> modellocationList = new ArrayList<String>();
                    // A repeated model key replaces the earlier list with a new one.
                    picker.locationMap.put(model, modellocationList);
                    if ((event = parser.next()) != Event.START_ARRAY) {
                        throw new JsonParsingException("Parser could not find START_OBJECT", null);
                    }
                    LocLoop:
                    while (parser.hasNext()) {
                        if (parser.peek() == Event.END_ARRAY) break LocLoop;
                        // Array elements that do not start an object are consumed and skipped.
                        // Inside an object the key names are read but not checked, so the weight
                        // must come first and the host second.
                        if ((event = parser.next()) == Event.START_OBJECT) {
                            event = parser.next();  // Event.KEY_NAME
                            event = parser.next();  // Event.VALUE_NUMBER
                            Integer frequency = parser.getInt();
                            event = parser.next();  // Event.KEY_NAME
                            event = parser.next();  // Event.VALUE_STRING
                            String host = parser.getString();
                            event = parser.next();  // Event.END_OBJECT
                            // A weight of zero or less adds nothing. For example, weights 2 for
                            // "a" and 1 for "b" give [a, a, b].
                            for (int ii = 0; ii < frequency; ii++) {
                                modellocationList.add(host);
                            }
                        }
                    }
                    // Consumes the END_ARRAY that the inner loop only peeked at, so the next pass
                    // starts at a key.
                    event = parser.next();  // Event.END_ARRAY
                }
                return picker;
            } else {
                throw new JsonParsingException("Parser could not find START_OBJECT", null);
            }
        } catch (java.net.MalformedURLException ex) {
            // Both checked I/O errors are rethrown as the unchecked JsonParsingException, so parse
            // reports every failure as that one type.
            throw new JsonParsingException(ex.getMessage(), null);
        } catch (java.io.IOException ex) {
            throw new JsonParsingException(ex.getMessage(), null);
        } finally {
            // The stream is closed on every path, and an error while closing is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    public String getLocation(String model) {
        List<String> locations = locationMap.get(model);
        // A model absent from the document yields null rather than a URL.
        if (locations == null) {
            return null;
        }
        // random falls in 0..99999. With [a, a, b], 41237 % 3 = 2 picks b.
        int random = (int) (Math.random() * 100000);
        int index = random % locations.size();
        String host = locations.get(index);
        String url = "ws://" + host + "/cloudcompiler/V2_0_0/cloudcompiler";
        return url;
    }

    /**
     * Demonstration run: a model missing from the fetched document prints null.
     */
    public static void main(String[] args) {
    	LocationPicker lp = LocationPicker.parse("https://www.locations.example/cloudcompiler/location.json");
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("webrpc"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("soa"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    	System.out.println(lp.getLocation("rest"));
    }
}
