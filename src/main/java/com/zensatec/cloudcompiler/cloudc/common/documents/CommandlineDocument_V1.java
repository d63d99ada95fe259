/*
 * Holds command-line argument strings; both the constructor and setArgs store the given array
 * itself, not a copy.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class CommandlineDocument_V1 {
	protected String[] args;
	
	public CommandlineDocument_V1() {
	}
	public CommandlineDocument_V1(String[] args) {
		this.args = args;
	}
	
	public String[] getArgs() {
		return args;
	}
	
	public void setArgs(String[] args) {
		this.args = args;
	}
}
