package com.zensatec.runtime.util.resource;

import java.net.URL;

/** Finds a resource relative to a class's package on the class path. */
public class ResourceLoader {

    /** A FileResource for a file: URL, a JarResource for a jar: URL, null when absent. */
    public static Resource loadResource(Class<?> anchor, String name) {
        URL url = anchor.getResource(name);
        if (url == null)
            return null;
        if ("jar".equals(url.getProtocol()))
            return new JarResource(url);
        return new FileResource(url);
    }
}
