/*
 * Wraps a CloudCompilerException together with captured console lines, carrying over its message,
 * cause, code, level and type so callers can read both from one object.
 */
package com.zensatec.cloudcompiler.client.exception;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;

import java.util.List;

public class PluginCloudCompilerException extends CloudCompilerException {

    public final List<String> console;

    public PluginCloudCompilerException(CloudCompilerException ex, List<String> console) {
        super(ex.getMessage(), ex.getCause());
        this.setExCode(ex.getExCode());
        this.setLevel(ex.getLevel());
        this.setType(ex.getType());
        // The caller's list is kept by reference, so later changes to it show through this field.
        this.console = console;
    }
}
