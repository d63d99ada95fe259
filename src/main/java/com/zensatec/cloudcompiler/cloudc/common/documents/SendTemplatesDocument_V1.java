/*
 * Holds one stream typed as Object; the constructor or setter stores it and getStream returns it
 * as given, with no checks.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class SendTemplatesDocument_V1  {
	protected Object stream;
	
	public SendTemplatesDocument_V1() {
	}
	public SendTemplatesDocument_V1(Object stream) {
		this.stream = stream;
	}
	
	public Object getStream() {
		return stream;
	}
	
	public void setStream(Object stream) {
		this.stream = stream;
	}
}
