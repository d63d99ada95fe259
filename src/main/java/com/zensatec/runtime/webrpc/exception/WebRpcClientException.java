package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

/** A call could not be sent to the server or got no answer. */
public class WebRpcClientException extends WebSocketException
  {
  public WebRpcClientException (String message, Throwable cause) {super(message, cause);}
  }
