package com.zensatec.compiler.visitors.abstracts;

/**
 * Base class of the compiler's visitors.
 */
public abstract class CompilerVisitor
{
}
