/*
 * Lists two IDE kinds; isIntellij returns true unconditionally.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

public class IdeaPlatform {

    public enum IdeaIde {
        Intellij, WebStorm;
    }

    public static boolean isIntellij() {
        return true;
    }

}
