package com.zensatec.runtime.util.resource;

/** Makes a file path fit for a file: or jar: URL. */
public class UrlHelper {

    /** The path with '\' turned into '/'; ':', '/' and '!' are kept and nothing is percent-encoded. */
    public static String escape(String path) {
        return path.replace('\\', '/');
    }
}
