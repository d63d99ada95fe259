/*
 * Holds a reply's result as an untyped Object, so a reader has to cast it to the type it expects.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class GetResultsResponseDocument_V1 {
	protected Object result;
	
	public GetResultsResponseDocument_V1() {
	}
	
	public Object getResult() {
		return result;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}
}
