package com.zensatec.runtime.util.resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

/** Makes a Resource from a path or URL. */
public class ResourceFactory {

    /** A file resource from a plain path or a file: URL; FileNotFoundException when it does not exist. */
    public static Resource valueOf(String spec, ResourceType type) throws MalformedURLException, FileNotFoundException {
        if (type != ResourceType.File)
            throw new MalformedURLException("Unsupported resource type " + type + ": " + spec);
        File file = spec.startsWith("file:") ? new File(new URL(spec).getFile()) : new File(spec);
        if (!file.exists())
            throw new FileNotFoundException(spec);
        return new FileResource(file);
    }
}
