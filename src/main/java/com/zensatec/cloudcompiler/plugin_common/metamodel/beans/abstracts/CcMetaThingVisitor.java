/*
 * Visitor base for model-language and meta-model beans: each begin hook returns true and each end
 * hook does nothing, so subclasses override only the cases they need.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcMetaModel;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcModelLanguage;

public abstract class CcMetaThingVisitor
extends CcThingVisitor
{
	public boolean beginVisitOfCcModelLanguage(CcModelLanguage value) {
		return true;
	}
	public void endVisitOfCcModelLanguage(CcModelLanguage value) {
	}

	public boolean beginVisitOfCcMetaModel(CcMetaModel value) {
		return true;
	}
	public void endVisitOfCcMetaModel(CcMetaModel value) {
	}

}
