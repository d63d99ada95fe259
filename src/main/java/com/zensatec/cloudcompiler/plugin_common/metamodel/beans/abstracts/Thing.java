package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

public interface Thing
extends PostIt
{
	// accessors

	//Begin Accessors Thing
	public String getIdentifier();
	//End Accessors Thing
}
