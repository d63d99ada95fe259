/*
 * Holds the plugin's run, debug and webrpc icons, loaded once at class initialization from image
 * files located relative to this class.
 */
package com.zensatec.cloudcompiler.plugin.idea.resources;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class Resources
{
    public static final Icon RUN = IconLoader.getIcon("execute.png", Resources.class);
    public static final Icon DEBUG = IconLoader.getIcon("debug.png", Resources.class);
    public static final Icon WEBRPC = IconLoader.getIcon("webrpc.png", Resources.class);
}
