/*
 * Loads a named resource by delegating to ResourceLoader, passing this class as the reference
 * class.
 */
package com.zensatec.compiler;

import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceLoader;

public class CompilerClassLoader {
	public static Resource loadResource(String resourceString) {
		return ResourceLoader.loadResource(CompilerClassLoader.class, resourceString);
	}
}
