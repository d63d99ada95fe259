/*
 * Converts a compiler-driver exception into a cloud compiler exception at error level, carrying
 * over its type, message and exception code.
 */
package com.zensatec.cloudcompiler.common;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.compiler.driver.CompilerDriverException;

public class CloudCompilerExceptionFactory {

	public static CloudCompilerException valueOf(CompilerDriverException ex) {
		
		if (ex.getCause() == null) {
			return new CloudCompilerException(ExceptionLevel.Error_instance, ex.getType(), 
					ex.getMessage(), ex.getExCode());
		}
		else {
			CloudCompilerException cce = new CloudCompilerException(ExceptionLevel.Error_instance, 
					ex.getType(), ex.getMessage(), ex.getExCode());
			// When the driver exception has a cause, that cause becomes the new exception's cause;
			// the driver exception itself is not chained.
			cce.initCause(ex.getCause());
			return cce;
		}
		
	}

}
