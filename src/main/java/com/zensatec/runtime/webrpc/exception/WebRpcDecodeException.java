package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

/** A received message could not be decoded. */
public class WebRpcDecodeException extends WebSocketException
  {
  public WebRpcDecodeException (String message, Throwable cause) {super(message, cause);}
  }
