/*
 * Opens a WebSocket connection for a client object and stores the resulting session on it. The
 * connection uses the custom configurator, and the binary envelope class serves as both encoder
 * and decoder. The generic overload lets a subclass instance be connected and returned with its
 * own type. The reply timeout lives in the session's user properties under "timeout" and is set to
 * 25 seconds right after connecting, so getTimeout and setTimeout only work once a session exists.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CloudCClientConfigurator;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCBinaryStreamEnvelopeEncodeDecode;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.logging.Level;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.DeploymentException;
import javax.websocket.WebSocketContainer;

/**
 * Client API for Platform Independent Cloud Compilers.
 *
 */
public class CloudCClient extends CloudCClientStub_V1 {
	
	public static CloudCClient connect(String path) throws IOException,DeploymentException,URISyntaxException {
		CloudCClient client = new CloudCClient();
		return connect(client, path);
	}
	
	/**
	 * The path must be a valid URI string, otherwise URISyntaxException is thrown before any
	 * connection is made.
	 */
	public static <T extends CloudCClient> T connect(T client, String path) throws IOException,DeploymentException,URISyntaxException {
		CloudCLogger.clogger.log(Level.INFO, "WebSocket.connect()");
		WebSocketContainer wsc = ContainerProvider.getWebSocketContainer();
		ClientEndpointConfig clientEndpointConfig = 
				ClientEndpointConfig.Builder.create()
					.configurator(new CloudCClientConfigurator())
					.encoders(Arrays.asList(CloudCBinaryStreamEnvelopeEncodeDecode.class))
					.decoders(Arrays.asList(CloudCBinaryStreamEnvelopeEncodeDecode.class)).build();
		// The session returned by the container is what the timeout accessors and disconnect use.
		client.session = 
				wsc.connectToServer(client, clientEndpointConfig, new URI(path));
		// Must follow the session assignment, because setTimeout writes into the session's
		// properties.
		client.setTimeout(25);
		return client;
	}	

	public Integer getTimeout() {
		// Returns null if no timeout has been stored.
		return (Integer) session.getUserProperties().get("timeout");
	}

	public void setTimeout(Integer seconds) { // in seconds!
		session.getUserProperties().put("timeout", seconds);

	}
	
	public void disconnect() throws IOException {
        CloudCLogger.clogger.info("WebSocket.disconnect()");
        // Guards against calling disconnect on a client that never connected.
        if (session != null) {
            session.close();
        }
	}

}
