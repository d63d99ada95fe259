/*
 * Checked exception with a message, caught by the singleton when a ParseCcMetaModel call fails.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel;

public class ParseCcException extends Exception {
	public ParseCcException(String msg){
		super(msg);
	}
}
