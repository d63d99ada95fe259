/*
 * Resolves a named resource through ResourceLoader, using this class as the lookup anchor.
 */
package com.zensatec.runtime;

import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceLoader;

public class RuntimeClassLoader {

	public static Resource loadResource(String name) {
		return ResourceLoader.loadResource(RuntimeClassLoader.class, name);
	}

}
