/*
 * Base envelope for cloud compiler WebSocket messages. version selects the binary codec, with 1
 * meaning CloudCEnvelope_V1. method names the call, and promise, the message type and an optional
 * WebSocketException travel with it.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class CloudCEnvelope {
	public int version;
	public int promise;
	public CloudCMethods method;
	/**
	 * Stays binary unless a caller sets it otherwise.
	 */
	protected MessageType messageType = MessageType.Binary;
	protected WebSocketException webSocketException;

	public CloudCMethods getMethod() {
		return method;
	}

	public void setMethod(CloudCMethods method) {
		this.method = method;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public WebSocketException getWebSocketException() {
		return webSocketException;
	}

	public void setWebSocketException(WebSocketException webSocketException) {
		this.webSocketException = webSocketException;
	}	
	
}
