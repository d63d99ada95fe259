/*
 * Holds constant version values: a number, a webapp name and a root context.
 */
package com.zensatec.cloudcompiler.cloudc.common;

public interface CloudCVersion {

	public static final int	version = 1;
	
	public static final String	webapp = "V1_0_1";
	
	public static final String	rootcontext = "prod_1";
}
