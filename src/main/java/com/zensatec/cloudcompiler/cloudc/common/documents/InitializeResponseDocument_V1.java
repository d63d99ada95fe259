/*
 * Holds an initialize reply's result as a boxed Boolean, which stays null until setResult, so
 * unboxing it earlier throws.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class InitializeResponseDocument_V1 {
	protected Boolean result;
	
	public InitializeResponseDocument_V1() {
	}
	
	public Boolean getResult() {
		return result;
	}
	
	public void setResult(Boolean result) {
		this.result = result;
	}
}
