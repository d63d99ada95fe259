/*
 * Keeps the WebSocket session and its user-property map for the V1 client side. It captures both
 * when the endpoint opens and clears the session reference when the endpoint closes. Errors are
 * printed with their stack trace. The stub passed to the constructor is stored for subclasses to
 * use.
 */
package com.zensatec.cloudcompiler.client.session;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClientStub_V1;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.ServerEndPointInterface;

import java.util.Map;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

/**
 * Implementations of Cloud Compiler RPC functions V1.
 *
 */
public class CloudCompilerClientSessionImpl_V1 implements CcInterfaceClientInterface_V1,ServerEndPointInterface {

	protected Map<String,Object> userProperties = null;
	protected CloudCClientStub_V1 clientStub = null;
	protected Session session__ = null;

	public CloudCompilerClientSessionImpl_V1(CloudCClientStub_V1 clientStub) {
		this.clientStub = clientStub;
	}

	// ServerEndPointInterface methods
	public void onOpen(Session session, EndpointConfig endpointConfig) {
		session__ = session;
		// The property map is fetched once here, so later code can read it without going through
		// the session.
		userProperties = session__.getUserProperties();
	}

	public void onClose(Session session, CloseReason closeReason) {
		// Only the session reference is cleared, so userProperties still holds the map from the
		// last open session.
		session__ = null;
	}

	public void onError(Session session, Throwable thr) {
		System.out.println(thr.getMessage());
		thr.printStackTrace();
	}
	


}
