package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

public interface PostIt {
	/**
	 * Posts an arbitrary object 'on' the object under the given key
	 * for later retrieval.
	 *
	 * @param key the key to post under
	 * @param o An arbitrary object that is posted 'on' the object
	 * for later retrieval.
	 */
	public void postIt(String key, Object o);

	/**
	 * @return the It posted on this context under the key
	 */
	public Object postItRead(String key);

	public void postItDiscard(String key);

	public boolean isPosted(String key);

}
