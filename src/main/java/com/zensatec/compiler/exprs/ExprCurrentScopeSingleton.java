/*
 * Holds one Scope shared by expression code, behind a lazily created singleton whose accessors are
 * synchronized.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.Scope;

/**
 * Manage the current scope;
 *
 *
 */

public class ExprCurrentScopeSingleton {
		
	private static ExprCurrentScopeSingleton ourInstance = null;
	
	/**
	 * This is static, so it is shared through the single instance, and it stays null until
	 * setScope is called.
	 */
	private static Scope scope = null;
	
	public static synchronized ExprCurrentScopeSingleton getInstance() {
		if (ourInstance == null) {
			ourInstance = new ExprCurrentScopeSingleton();
		}
		return ourInstance;
	}
	
	public synchronized Scope getScope() {
		return scope;		
	}
	
	public synchronized void setScope(Scope scope) {
		ExprCurrentScopeSingleton.scope = scope;
	}
	
	
	private ExprCurrentScopeSingleton() {
	}

}
