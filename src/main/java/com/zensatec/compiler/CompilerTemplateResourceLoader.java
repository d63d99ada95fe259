package com.zensatec.compiler;

import com.zensatec.runtime.util.resource.Resource;

/** Finds the built-in templates of a model type. */
public class CompilerTemplateResourceLoader {

	/** The built-in template directory for the model extension, or null when there is none. */
	public static Resource templateResourceLoader(String ext) {
		Resource templates = CompilerClassLoader.loadResource("templates");
		return templates == null ? null : templates.getMember(ext);
	}
}
