package com.zensatec.runtime.webrpc.exception;

/** A value could not be encoded or decoded. */
public class WebRpcMarshallingException extends RuntimeException
  {
  public WebRpcMarshallingException (String message) {super(message);}
  public WebRpcMarshallingException (String message, Throwable cause) {super(message, cause);}
  }
