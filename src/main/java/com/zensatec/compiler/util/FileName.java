package com.zensatec.compiler.util;

import java.io.File;

/** A file name with its extension. */
public class FileName extends File {

    public FileName(String pathname) {
        super(pathname);
    }

    /** The extension without the dot, or null when there is none. */
    public String getExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }
}
