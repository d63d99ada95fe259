package com.zensatec.runtime.webrpc.exception;

/** No answer came within the call's timeout. */
public class WebRpcTimedout extends WebRpcClientException
  {
  public WebRpcTimedout (String message) {super(message, null);}
  }
