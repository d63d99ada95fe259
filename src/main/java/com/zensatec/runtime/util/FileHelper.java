package com.zensatec.runtime.util;

import java.io.File;
import java.io.FileNotFoundException;

/** File helpers for the source, output and model files. */
public class FileHelper {

    /** The src directory in dir, or null when there is none. */
    public static File getSrcDir(File dir) {
        if (dir == null)
            return null;
        File src = new File(dir, "src");
        return src.isDirectory() ? src : null;
    }

    /** The absolute parent of file. */
    public static File getParentFile(File file) throws FileNotFoundException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null)
            throw new FileNotFoundException("No parent directory of " + file);
        return parent;
    }

    public static File toFile(File dir, String member) {
        return new File(dir, member);
    }

    /** The extension of the file name without the dot, or "" when there is none. */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
