package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

import java.util.HashMap;

public abstract class CcThing
implements
	Thing,
	Visit,
	Cloneable
{
	public CcThing(String identifier) {
		this.identifier = identifier;
	}

	//Begin Attributes
	public String identifier;
	//End Attributes

	//Begin Accessors 
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	//End Accessors

	abstract protected boolean acceptVisit(Visitor visitor, boolean begin);

	/**
	 * the top level visit entry point (from Visit.visit)
	 * @param visitor
	 */
	public final void visit(Visitor visitor) {
		acceptVisit(visitor, true);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		String clazzName = getClass().getName();
		clazzName = clazzName.substring(clazzName.lastIndexOf('.') + 1);
		buff.append(clazzName).append('=');
		buff.append(identifier == null ? "null" : identifier.toString());
		return buff.toString();
	}

	//PostIt support
	private HashMap postIts = null;

	/**
	 * Posts an arbitrary object 'on' this object under the given key
	 * for later retrieval, replacing any object already posted under that key.
	 *
	 * @param key the key to post under
	 * @param o An arbitrary object that is posted 'on' the object
	 * for later retrieval.
	 */
	public void postIt(String key, Object o) {
		if (postIts == null) {
			postIts = new HashMap();
		}

		if (isPosted(key)) {
			postItDiscard(key);
		}

		postIts.put(key, o);
	}

	/**
	 * @return the It posted on this context under the key, or null if none
	 */
	public Object postItRead(String key) {
		if (postIts == null) {
			return null;
		}
		return (postIts.get(key));
	}

	public void postItDiscard(String key) {
		if (postIts == null) {
			return;
		}
		postIts.remove(key);
	}

	public boolean isPosted(String key) {
		if (postIts == null) {
			return false;
		}
		return postIts.containsKey(key);
	}

}
