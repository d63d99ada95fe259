/*
 * Client-side websocket handler that keeps the session given to onOpen, raises its incoming binary
 * message buffer and caches its user properties. onClose clears the stored session, and onError
 * only prints the error. createServerStub wraps whichever session is stored at call time in a new
 * CloudCClientStub_V1, so a stub built before onOpen or after onClose gets a null session.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClientRandomImplementation;
import com.zensatec.cloudcompiler.cloudc.client.CloudCClientStub_V1;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.ServerEndPointInterface;

import java.util.Map;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

/**
 *  Websocket connection handler for the client side
 * 
 */

public class CcInterfaceClientSessionImpl_V1 extends CloudCClientRandomImplementation implements CcInterfaceClientInterface_V1,ServerEndPointInterface {

	protected Map<String,Object>			userProperties			= null;
	protected CloudCClientStub_V1 			clientStub				= null;
	/**
	 * Set only by onOpen and cleared by onClose; the stub factory reads it directly.
	 */
	protected Session						session__			 	 = null;

	public CcInterfaceClientSessionImpl_V1(final CloudCClientStub_V1 stub) {
		super();
		clientStub = stub;
	}

	/**
	 *  Websocket active connection
	 */

	@Override
	public void onOpen(final Session session, final EndpointConfig endpointConfig) {
		session__ = session;
		// 5*1024*1024 = 5,242,880 bytes is the limit for a binary message arriving on this
		// session.
		session__.setMaxBinaryMessageBufferSize(5*1024*1024);
		userProperties = session__.getUserProperties();
	}


	@Override
	public void onClose(final Session session, final CloseReason closeReason) {
		// Only the session reference is dropped; userProperties still holds the map read in
		// onOpen.
		session__ = null;
	}

	/**
	 * Announce errors
	 */
	@Override
	public void onError(final Session session, final Throwable thr) {
		System.out.println(thr.getMessage());
		thr.printStackTrace();
	}

	/**
	 * Stub bound to the current session
	 */

	@SuppressWarnings("unchecked")
	protected CloudCClientStub_V1 createServerStub() {
		return new CloudCClientStub_V1(session__);
	}



}
