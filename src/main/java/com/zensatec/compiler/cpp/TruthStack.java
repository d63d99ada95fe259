package com.zensatec.compiler.cpp;

import java.util.Stack;

/**
 * The states of the open #if blocks: T a branch being taken, F no branch taken yet, I a block to ignore.
 */
public class TruthStack
	extends Stack<Object>
{
	public static final Object T = "T";

	public static final Object F = "F";

	public static final Object I = "I";

	/**
	 * @return the state of the innermost block, T outside any block
	 */
	public synchronized Object peek() {
		if (empty())
			return T;
		return super.peek();
	}
}
