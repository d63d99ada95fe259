/*
 * Checks that WebRpcProperties.getProperties loads a properties file by name, here one on the test
 * classpath with host localhost and port "8080", and throws IOException when no file has that
 * name.
 */
package com.zensatec.runtime.webrpc.properties;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Properties;

import org.junit.Test;

public class WebRpcPropertiesTest {

    @Test
    public void readsTheShippedFile() throws IOException {
        Properties props = WebRpcProperties.getProperties("webrpc.properties");
        assertEquals("localhost", props.getProperty("webrpc.host"));
        assertEquals("8080", props.getProperty("webrpc.port"));
    }

    @Test(expected = IOException.class)
    public void missingFileIsAnIOException() throws IOException {
        WebRpcProperties.getProperties("no-such.properties");
    }
}
