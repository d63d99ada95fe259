/*
 * Command-line entry that reads webrpc.host and webrpc.port from webrpc.properties, builds a
 * websocket URL, connects a CloudCClient and disconnects it again in the finally block. Each
 * listed exception is printed rather than rethrown, so main returns normally on failure.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClient;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;
import com.zensatec.runtime.webrpc.exception.WebRpcTimedout;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.properties.WebRpcProperties;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Properties;

import javax.websocket.DeploymentException;

/**
 * 
 * Main entry to the CloudC client driver.
 * 
 */
public class CloudCMain {

	/**
	 * Main entry point for the Client execution
	 */
	public static void main(final String[] args) {

		CloudCClient client = null;
		try {
			final Properties props = WebRpcProperties.getProperties("webrpc.properties");
			String url = "ws://";
			url += props.getProperty("webrpc.host");
			url += ":";
			url += props.getProperty("webrpc.port");
			url += '/'
					+ "V1_0_0"
					+ '/'
					+ "beta_1"
					+ '/' + "cloudcompiler";

			client = CloudCClient.connect(url);

		} catch (final IOException ex) {
			System.err.println(ex.getMessage());
		} catch (final DeploymentException ex) {
			System.err.println(ex.getMessage());
		} catch (final URISyntaxException ex) {
			System.err.println(ex.getMessage());
		} catch (final WebRpcTimedout ex) {
			System.err.println(ex.getMessage());
		} catch (final WebRpcClientException ex) {
			ex.printCauseTrace();
		} catch (final WebSocketException ex) {
			ex.printCauseTrace();
		} finally{
			try {
				// client stays null when connect throws, so disconnect runs only after a
				// successful connect; an IOException from disconnect is ignored.
				if (client != null)
					client.disconnect();
			} catch (final IOException ex1) {
			}
		}
	}
}
