/*
 * Exception bean that adds a level, a type string, a message and an integer code to
 * WebSocketException. Its getters and setters let marshallers such as
 * JsonCloudCompilerException_V1 read each field when encoding and set it when decoding.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.abstracts;

import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class CloudCompilerException_V1 extends WebSocketException {
	protected ExceptionLevel level;
	protected String type;
	protected String message;
	protected Integer exCode;
	
	public CloudCompilerException_V1() {
	}
	public CloudCompilerException_V1(Throwable e) {
		super(e);
	}
	public CloudCompilerException_V1(String message) {
		super(message);
	}
	public CloudCompilerException_V1(String message,Throwable cause) {
		super(message,cause);
	}

	public CloudCompilerException_V1(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel level, String type, String message,
            Integer exCode,Throwable cause) {
		// Only the cause goes to the superclass; the message stays in this class's own field.
		super(cause);
		this.level = level;
    	this.type = type;
		this.message = message;
		this.exCode = exCode;
	}
	
	public CloudCompilerException_V1(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel level, String type, String message,
            Integer exCode) {
		this.level = level;
    	this.type = type;
		this.message = message;
		this.exCode = exCode;
	}
	
	public ExceptionLevel getLevel() {
		return level;
	}
	
	public void setLevel(ExceptionLevel level) {
		this.level = level;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Overrides Throwable.getMessage and returns the message field. Only the constructors that
	 * take a level set that field; the constructors that take just a message hand their text to
	 * the superclass instead.
	 */
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Integer getExCode() {
		return exCode;
	}
	
	public void setExCode(Integer exCode) {
		this.exCode = exCode;
	}
	
}
