/*
 * Converts a name or number into an ExprType by delegating to ExprType.valueOf, returning null for
 * a null name.
 */
package com.zensatec.compiler.exprs;

/**
 * Produce Expression Types from String and integer
 *
 */

public final class ExprTypeFactory {
		
	public static ExprType valueOf(String string) {
		if (string == null) return null;
		return ExprType.valueOf(string);
	} 
	
	public static ExprType valueOf(int number) {
		return ExprType.valueOf(number);
	}
	
	public static ExprType valueOf(long number) {
		// The long is narrowed by a plain cast, so values beyond int range wrap before the lookup.
		return ExprType.valueOf((int) number);
	}
}
