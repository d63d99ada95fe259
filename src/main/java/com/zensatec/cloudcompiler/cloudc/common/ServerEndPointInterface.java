/*
 * Callbacks a websocket endpoint implements for open, close and error events on a Session;
 * CcInterfaceClientSessionImpl_V1 implements them on the client side.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

/**
 * Websocket endpoint lifecycle callbacks
 * 
 */
public interface ServerEndPointInterface {


	public void onOpen(Session session, EndpointConfig endpointConfig);
	
	public void onClose(Session session, CloseReason closeReason);

	public void onError(final Session session, final Throwable thr);
}
