/*
 * Holds the result strings of a generate reply; result stays null until setResult is called.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class GenerateResponseDocument_V1 {
	protected String[] result;
	
	public GenerateResponseDocument_V1() {
	}
	
	public String[] getResult() {
		return result;
	}
	
	public void setResult(String[] result) {
		this.result = result;
	}
}
