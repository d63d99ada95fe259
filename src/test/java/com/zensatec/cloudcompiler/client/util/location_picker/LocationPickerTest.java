/*
 * Writes a location JSON file and checks that LocationPicker maps each model type to its hosts and
 * turns one of them into a WebSocket URL.
 */
package com.zensatec.cloudcompiler.client.util.location_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocationPickerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void picksAHostOfTheModelType() throws Exception {
        File file = tmp.newFile("location.json");
        Files.write(file.toPath(), ("{\"rest\":[{\"frequency\":1,\"host\":\"a.test:8080\"},"
                + "{\"frequency\":2,\"host\":\"b.test\"}],"
                + "\"webrpc\":[{\"frequency\":1,\"host\":\"c.test:80\"}]}").getBytes(StandardCharsets.UTF_8));

        LocationPicker picker = LocationPicker.parse(file.toURI().toString());

        // A frequency of 2 lists b.test twice, so it appears twice in the list the picker chooses
        // from.
        assertEquals(Arrays.asList("a.test:8080", "b.test", "b.test"), picker.locationMap.get("rest"));
        String url = picker.getLocation("rest");
        // Either host may be chosen, and the port, if any, is kept as written.
        assertTrue(url, url.equals("ws://a.test:8080/cloudcompiler/V2_0_0/cloudcompiler")
                || url.equals("ws://b.test/cloudcompiler/V2_0_0/cloudcompiler"));
        assertEquals("ws://c.test:80/cloudcompiler/V2_0_0/cloudcompiler", picker.getLocation("webrpc"));
        // A type missing from the file gives null.
        assertNull(picker.getLocation("soa"));
    }
}
