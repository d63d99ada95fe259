/*
 * Splits a slash-separated path into its segments and keeps them, in order, in a list.
 */
package com.zensatec.compiler.util.resource;

import java.util.ArrayList;
import java.util.List;

public class JsonPath {
	
	protected List<String> path = new ArrayList<String>();
	
	public JsonPath(String path) {
		String[] paths = path.split("/");
	
		for(String p : paths) {
			this.path.add(p);
		}

	}

}
