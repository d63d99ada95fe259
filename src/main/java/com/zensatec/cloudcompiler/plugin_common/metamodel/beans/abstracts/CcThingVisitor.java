package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

/**
 * A default visitor whose begin methods continue the visit and whose end methods do nothing.
 */
public abstract class CcThingVisitor
implements
	Visitor
{
	public boolean beginVisitOfRestThing(CcThing value) {
		return true;
	}

	public void endVisitOfRestThing(CcThing value) {
	}

}
