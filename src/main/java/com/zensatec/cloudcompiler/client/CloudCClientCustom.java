/*
 * Opens a WebSocket client session to a given URI through the Tyrus client on the Grizzly
 * container, with a custom configurator and one class registered as both encoder and decoder for
 * binary envelopes. The static connect methods store the opened session in the inherited session
 * field and then store a timeout of 25. getTimeout, setTimeout and disconnect all work on that
 * session, so the first two need a successful connect first.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClientStub_V1;
import com.zensatec.cloudcompiler.cloudc.client.impl.CloudCClientConfigurator;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.logging.Level;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.DeploymentException;
import javax.websocket.WebSocketContainer;

import org.glassfish.tyrus.client.ClientManager;
import org.glassfish.tyrus.container.grizzly.client.GrizzlyClientContainer;

public class CloudCClientCustom extends CloudCClientStub_V1 {


    public CloudCClientCustom() {
        super();
    }

    /**
     * Factory method for WebSocket
     *
     * @param path
     * @return
     * @throws IOException
     * @throws DeploymentException
     * @throws URISyntaxException
     */
    public static CloudCClientCustom connect(String path) throws IOException, DeploymentException, URISyntaxException {
	    	CloudCClientCustom client = new CloudCClientCustom();
	    	// Delegates to the generic overload, which returns the same instance it is given, so a
	    	// subclass can pass its own object and get it back with its own type.
	    	return CloudCClientCustom.connect(client,path);
    	}
    /**
     * Factory method for WebSocket
     *
     * @param path
     * @return
     * @throws IOException
     * @throws DeploymentException
     * @throws URISyntaxException
     */

    public static <T extends CloudCClientCustom> T connect(T client, String path) throws IOException, DeploymentException, URISyntaxException {
        CloudCLogger.clogger.log(Level.INFO, "WebSocket.connect()");
        WebSocketContainer wsc = ClientManager.createClient(GrizzlyClientContainer.class.getName());
        final ClientEndpointConfig clientEndpointConfig = ClientEndpointConfig.Builder.create()
                .configurator(new CloudCClientConfigurator())
                .encoders(Arrays.asList(new Class[]{CloudCBinaryStreamEnvelopeEncodeDecode.class}))
                .decoders(Arrays.asList(new Class[]{CloudCBinaryStreamEnvelopeEncodeDecode.class}))
                .build();

        // The client object is itself the endpoint, so its inherited callbacks receive this
        // session's events; a malformed path fails in the URI constructor before any connection is
        // attempted.
        client.session = wsc.connectToServer(client,
                clientEndpointConfig,
                new URI(path));
        // Must follow the session assignment because the timeout lives in the session's user
        // properties.
        client.setTimeout(25);
        return client;
    }

    public Integer getTimeout() {
        // Gives null if no timeout was stored.
        return (Integer) session.getUserProperties().get("timeout");
    }

    public void setTimeout(Integer seconds) {
        session.getUserProperties().put("timeout", seconds);
    }

    public void disconnect() throws IOException {
        CloudCLogger.clogger.info("WebSocket.disconnect()");
        if (session != null) {
            session.close();
        }
    }
}
