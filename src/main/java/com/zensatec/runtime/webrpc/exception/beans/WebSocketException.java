package com.zensatec.runtime.webrpc.exception.beans;

import com.zensatec.cloudcompiler.client.exception.TraceException;

import java.util.Arrays;
import java.util.List;

/** An exception that travels between client and server; it carries its message. */
public class WebSocketException extends RuntimeException {
	private String message;

	public WebSocketException() {
		super();
	}
	public WebSocketException(Throwable cause) {
		super(cause);
	}
	public WebSocketException(String message) {
		super(message);
	}
	public WebSocketException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	public String getMessage() {
		return message != null ? message : super.getMessage();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** Prints this exception and its causes to System.err and returns the printed lines. */
	public List<String> printCauseTrace() {
		return Arrays.asList(new TraceException(this).printCauseBy(true));
	}
}
