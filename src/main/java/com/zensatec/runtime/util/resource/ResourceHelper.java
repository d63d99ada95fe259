/*
 * Holds one shared zero-length Resource array for returning empty results.
 */
package com.zensatec.runtime.util.resource;

/** Shared resource constants. */
public class ResourceHelper {

    public static final Resource[] emptyResourceArray = new Resource[0];
}
