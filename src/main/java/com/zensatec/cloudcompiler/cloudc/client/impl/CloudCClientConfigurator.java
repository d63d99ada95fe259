/*
 * Handshake configurator that adds a cloudc_version header, holding CloudCVersion.version as a
 * decimal string, to each outgoing websocket upgrade request. It then defers to the default
 * configurator, and handshake responses are passed on unchanged.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.common.CloudCVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.HandshakeResponse;

public class CloudCClientConfigurator extends ClientEndpointConfig.Configurator {

	Integer								cloudC_version			= CloudCVersion.version;


	public Integer getVersion() {
		return cloudC_version;
	}
	/**
	 *  Add CloudC stamp to websocket headers
	 */
	@Override
	public void beforeRequest(final Map<String, List<String>> headers) {
		final ArrayList<String> cloudCVersion = new ArrayList<String>();
		cloudCVersion.add(String.valueOf(cloudC_version));
		// put replaces any value already stored under this key rather than adding to it.
		headers.put("cloudc_version", cloudCVersion);
		super.beforeRequest(headers);
	}




	@Override
	public void afterResponse(final HandshakeResponse hr) {

		super.afterResponse(hr);
	}
}
