/*
 * Rebuilds a SyntaxException from its message and usage, then attaches the console lines, keeping
 * the caller's list as given.
 */
package com.zensatec.cloudcompiler.client.exception;

import com.zensatec.compiler.driver.exceptions.SyntaxException;

import java.util.List;

public class PluginSyntaxException extends com.zensatec.compiler.driver.exceptions.SyntaxException {

    public final List<String>console;

    public PluginSyntaxException(SyntaxException ex,List<String>console) {
        super(ex.getMessage(), ex.getUsage());
        this.console=console;
    }
}
