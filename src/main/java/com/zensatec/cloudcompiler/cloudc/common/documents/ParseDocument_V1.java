/*
 * Mutable holder for one stream typed as Object; the constructor or setter stores it and getStream
 * returns it as given.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class ParseDocument_V1 {
	protected Object stream;
	
	public ParseDocument_V1() {
	}
	public ParseDocument_V1(Object stream) {
		this.stream = stream;
	}
	
	public Object getStream() {
		return stream;
	}
	
	public void setStream(Object stream) {
		this.stream = stream;
	}
}
