/*
 * Client-side WebSocket endpoint that receives server replies and hands them to waiting callers
 * through the session. Replies arrive either as binary envelopes, decoded by the configured
 * decoder, or as text decoded here. On open it stores the session and config, creates the
 * versioned session implementation through a factory, registers both handlers and forwards
 * lifecycle events to that implementation. For each known reply method, dispatch stores the reply
 * document or exception in the session's user properties, keyed by the method name, then calls
 * notify on the session so a thread waiting on that monitor can pick it up. Decode or dispatch
 * failures are sent back to the server as a raiseWebSocketException envelope.
 */
package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.client.impl.CloudCClientConfigurator;
import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;
import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.ServerEndPointInterface;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCTextStreamEnvelopeEncodeDecode;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcDecodeException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.DecodeException;
import javax.websocket.EncodeException;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

/**
 * Endpoint configuration for CloudC websocket connection.
 * 
 *
 */
public class CloudCClientEndpoint extends Endpoint {
	
	/**
	 * A named reference to the outer instance for code that needs the endpoint itself.
	 */
	protected final Endpoint endpoint = this;
	
	protected Session session = null;
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}

	protected ClientEndpointConfig cloudCConfig = null;
	protected CloudCClientConfigurator cloudCConfigurator = null;
	/**
	 * Stays null if onOpen fails before the factory returns, which is why onClose and onError
	 * check it.
	 */
	protected CcInterfaceClientInterface_V1 impl = null;
	
    public void onOpen(Session session, EndpointConfig config) {
        this.session = session;
        // Assumes a client endpoint configuration built with a CloudCClientConfigurator, as
        // CloudCClient.connect does.
        cloudCConfig = (ClientEndpointConfig) config;
        cloudCConfigurator = (CloudCClientConfigurator) cloudCConfig.getConfigurator();
        CloudCLogger.clogger.fine("CloudC.onOpen()");
        try {
        	// The configurator's version chooses which session implementation the factory returns
        	// for this session.
        	impl = CcInterfaceClientSessionImplFactory.instanceOf(cloudCConfigurator.getVersion(), session);
	        // One handler takes envelopes already decoded from binary frames, and the other takes
	        // raw text and decodes it itself.
	        session.addMessageHandler(new CloudCMessageHandler());
	        session.addMessageHandler(new CloudCTextHandler());
	        ((ServerEndPointInterface)impl).onOpen(session, config);
        } catch (Exception ex) {
        }
    }

    public void onClose(Session session, CloseReason closeReason) {
        CloudCLogger.clogger.fine("CloudC.onClose()");
        if (impl != null) {
        	((ServerEndPointInterface)impl).onClose(session, closeReason);
        }
    }

    public void onError(Session session, Throwable thr) {
        
        // The exception's class and message fill the {0} and {1} placeholders.
        CloudCLogger.clogger.log(Level.WARNING, "CloudC.onError() {0}:{1}", new String[] {thr.getClass().toString(), thr.getMessage()});
        if (impl != null) {
        	((ServerEndPointInterface)impl).onError(session, thr);
        } else {
	        System.out.println(thr.getMessage());
	        thr.printStackTrace();
        }
        // A decode failure is also reported to the server through a stub built on the same
        // session.
        if (thr instanceof javax.websocket.DecodeException) {
        	javax.websocket.DecodeException dce = (javax.websocket.DecodeException) thr;
        	WebRpcDecodeException wsde = new WebRpcDecodeException("Decode Exception",dce);
        	CloudCClientStub_V1 stub = new CloudCClientStub_V1(session);
        	stub.raiseWebSocketException(wsde);
        }
    }
    
    /**
     * Turns a text frame into an envelope and sends it down the same dispatch path as binary
     * envelopes.
     */
    public class CloudCTextHandler implements MessageHandler.Whole<String> {
		public void onMessage(String text) {
			CloudCTextStreamEnvelopeEncodeDecode marshaller = 
					new CloudCTextStreamEnvelopeEncodeDecode();
			try {
				CloudCEnvelope envelope = marshaller.decode(new StringReader(text));
		        CloudCMessageHandler messageHandler = new CloudCMessageHandler();
		        messageHandler.onMessage(envelope);
			} catch (DecodeException ex) {
				try {
			        CloudCLogger.slogger.log(Level.SEVERE,"CloudC.onMessage()",ex);
			        // Decoding failed, so no received envelope exists. A new one is built and
			        // marked Text so sendReply encodes it as text.
			        CloudCEnvelope envelope = new CloudCEnvelope();
			        envelope.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
			        envelope.setWebSocketException(new WebSocketException("onMessage() DecodeException",ex));
					envelope.setMessageType(MessageType.Text);
					sendReply(envelope);
				} catch (IOException | EncodeException ex2) {
				}
			}
		}
    }
    
    public class CloudCMessageHandler implements MessageHandler.Whole<CloudCEnvelope> {
		public void onMessage(CloudCEnvelope envelope) {
            try {
				// The envelope must be a V1 envelope. A failed cast, like any other exception from
				// dispatch, is caught below.
				dispatch((CloudCEnvelope_V1) envelope);
			} catch (Exception ex) {
				try {
			        CloudCLogger.clogger.log(Level.SEVERE,"CloudC.onMessage()",ex);
			        // Reuses the received envelope, so its existing message type decides how
			        // sendReply encodes the error.
			        envelope.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
			        envelope.setWebSocketException(new WebSocketException("onMessage() Unknown Client Exception" , ex));
					sendReply(envelope);
				} catch (IOException | EncodeException ex2) {
				}
			}
		}
        
        private void dispatch(CloudCEnvelope_V1 envelope) {
	        // Each case stores its payload under the reply method's name, then wakes a waiter.
	        // Keys differ per method, so replies to different calls do not overwrite each other.
	        switch (envelope.getMethod().getEnum()) {
		        case checkResponse_1:
		        {
		            CheckResponseDocument_V1 response = envelope.getCheckResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.checkResponse_1_instance.getMethod(), response);
			        // notify requires holding the session's monitor. It wakes one thread waiting
			        // on that same session object.
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case commandlineResponse_1:
		        {
		            CommandlineResponseDocument_V1 response = envelope.getCommandlineResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.commandlineResponse_1_instance.getMethod(), response);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case sendTemplatesResponse_1:
		        {
		        	// This reply carries no document, so a fixed marker string is stored to signal
		        	// completion.
		        	session.getUserProperties().put(CloudCMethods.sendTemplatesResponse_1_instance.getMethod(), "Successful Response");
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case parseResponse_1:
		        {
		        	session.getUserProperties().put(CloudCMethods.parseResponse_1_instance.getMethod(), "Successful Response");
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case getResultsResponse_1:
		        {
		            GetResultsResponseDocument_V1 response = envelope.getGetResultsResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.getResultsResponse_1_instance.getMethod(), response);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case initializeResponse_1:
		        {
		            InitializeResponseDocument_V1 response = envelope.getInitializeResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.initializeResponse_1_instance.getMethod(), response);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case raiseWebSocketException_1:
		        {
			        CloudCLogger.clogger.warning("CloudC.dispatch() Server raised WebSocketException");
					WebSocketException exception = envelope.getWebSocketException();
	        		// The exception is stored under its own key, so a waiter can check for it
	        		// alongside the expected response.
	        		session.getUserProperties().put(CloudCMethods.raiseWebSocketException_1_instance.getMethod(), exception);
			        synchronized(session) {
			        	session.notify();
			        }
			       break;
		        }
		        case generateResponse_1:
		        {
		            GenerateResponseDocument_V1 response = envelope.getGenerateResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.generateResponse_1_instance.getMethod(), response);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case generateFileListResponse_1:
		        {
		            GenerateFileListResponseDocument_V1 response = envelope.getGenerateFileListResponseDocument_V1();
		        	session.getUserProperties().put(CloudCMethods.generateFileListResponse_1_instance.getMethod(), response);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        case raiseCloudCompilerException_1:
		        {
			        CloudCLogger.clogger.warning("CloudC.dispatch() Server raised WebSocketException");
		        	CloudCompilerException exception = envelope.getCloudCompilerException();
	        		session.getUserProperties().put(CloudCMethods.raiseCloudCompilerException_1_instance.getMethod(), exception);
			        synchronized(session) {
			        	session.notify();
			        }
			        break;
		        }
		        // Unknown methods store nothing and wake no one.
		        default:
		        	break;
			}
        }
    	
		@SuppressWarnings("unused")
		private void assembleUnknownException(String method,CloudCEnvelope envelope, Exception ex) {
	        envelope.setMethod(CloudCMethods.raiseWebSocketException_1_instance);
            CloudCLogger.slogger.log(Level.WARNING, "CloudC.dispatch() " + method + " throwing {0}:{1}",new String[] {ex.getClass().toString(),ex.getMessage()});
			if (ex instanceof WebSocketException) {
				envelope.setWebSocketException((WebSocketException)ex);
			} else {
		        envelope.setWebSocketException(new WebSocketException(method + "() Unknown Server Exception" , ex));
			}
		}
    }

	/**
	 * Encodes the envelope according to its message type. Binary goes through the session's
	 * configured encoder, Text is encoded here and sent as a string, and any other type sends
	 * nothing.
	 */
	private void sendReply(CloudCEnvelope envelope) throws IOException, EncodeException {
		switch (envelope.getMessageType()) {
			case Binary: 
				session.getBasicRemote().sendObject(envelope);
				break;
			case Text: {
					CloudCTextStreamEnvelopeEncodeDecode marshaller = 
							new CloudCTextStreamEnvelopeEncodeDecode();
					StringWriter sw = new StringWriter();
					// Encodes the envelope into the writer so it can be sent as a single text
					// frame.
					marshaller.encode(envelope, sw);
					session.getBasicRemote().sendText(sw.toString());
					break;
				}
			default:
				break;
		}
	}
}
