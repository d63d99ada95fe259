/*
 * Holds a reply's result strings; the no-argument constructor leaves result null until setResult
 * is called.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class CheckResponseDocument_V1 {
	protected String[] result;
	
	public CheckResponseDocument_V1() {
	}
	
	public String[] getResult() {
		return result;
	}
	
	public void setResult(String[] result) {
		this.result = result;
	}
}
