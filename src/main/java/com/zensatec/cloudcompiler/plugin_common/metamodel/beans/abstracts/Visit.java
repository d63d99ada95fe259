package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

public interface Visit
{
	/**
	 * The top level visit entry point for a visitor.
	 * @param visitor
	 */
	public void visit(Visitor visitor);

}
