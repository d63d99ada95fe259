package com.zensatec.cloudcompiler.cloudc.common;

/**
 * Client side method interface
 * 
 */
public interface CcInterfaceClientInterface_V1 {

	
}
