/*
 * Serves a fixed releases.xml from the JDK HTTP server and checks that Redirect parses three
 * releases and builds the latest and the latest production WebSocket URLs from them.
 */
package com.zensatec.cloudcompiler.client.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.Test;

public class RedirectTest {

    /**
     * Only rootcontext tells production from beta here: prod_1 and prod_2 against beta_1.
     */
    private static final String releases = "<releases>"
        + "<release webapp=\"V1_0_0\" rootcontext=\"prod_1\"><language name=\"rest\" url=\"one:8080\"/></release>"
        + "<release webapp=\"V1_0_1\" rootcontext=\"prod_2\"><language name=\"rest\" url=\"two:8080\"/></release>"
        + "<release webapp=\"V1_0_2\" rootcontext=\"beta_1\"><language name=\"rest\" url=\"three:8080\"/></release>"
        + "</releases>";

    @Test
    public void readsTheLatestAndTheLatestProductionRelease() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/releases.xml", exchange -> {
            byte[] body = releases.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Redirect redirect = new Redirect("http://localhost:" + server.getAddress().getPort() + "/releases.xml");
            redirect.parseLocation();
            assertEquals(3, redirect.getReleaseList().size());
            assertEquals("ws://three:8080/V1_0_2/beta_1/cloudcompiler", redirect.getLatestReleaseUrl("rest"));
            // Skipping beta_1 leaves V1_0_1 with prod_2 as the newest production release.
            assertEquals("ws://two:8080/V1_0_1/prod_2/cloudcompiler", redirect.getLatestProdReleaseUrl("rest"));
        } finally {
            server.stop(0);
        }
    }
}
