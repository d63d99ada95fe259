package com.zensatec.cloudcompiler.plugin_common.metamodel.beans.abstracts;

/**
 * Marker interface for visitors of the metamodel beans.
 */
public interface Visitor
{
}
