/*
 * Exception type for the cloud compiler code. The four convenience constructors fix the level to
 * ExceptionLevel.Error_instance, the type to "Exception" and the code to 1234, and differ only in
 * message and cause. The last two constructors pass every field through to
 * CloudCompilerException_V1 unchanged.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans;

import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;

public class CloudCompilerException extends CloudCompilerException_V1 {
	public CloudCompilerException() {
		super(ExceptionLevel.Error_instance, "Exception", "Unknown Exception", 1234);
	}
	public CloudCompilerException(Throwable e) {
		// The message is copied from the wrapped throwable, which is also kept as the cause.
		super(ExceptionLevel.Error_instance, "Exception", e.getMessage(), 1234,e);
	}
	public CloudCompilerException(String message) {
		super(ExceptionLevel.Error_instance, "Exception", message,1234);
	}
	public CloudCompilerException(String message,Throwable cause) {
		super(ExceptionLevel.Error_instance, "Exception",message, 1234,cause);
	}
	
	public CloudCompilerException(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel level, String type,
			String message, Integer exCode) {
		super(level,type,message,exCode);
	}
	
	public CloudCompilerException(com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel level, String type,
			String message, Integer exCode,Throwable cause) {
		super(level,type,message,exCode,cause);
	}
}
