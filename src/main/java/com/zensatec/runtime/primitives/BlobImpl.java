/*
 * Wraps a byte array as a Blob primitive and passes it to type visitors by reflectively calling
 * their public visitOfBlob(VarBinary) method.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveVarBinary;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

public class BlobImpl extends AbstractPrimitiveVarBinary implements VarBinary {

	protected byte[] bytes;
	
	public BlobImpl(byte[] bytes) {
		super(bytes, bytes.length, PrimitiveType.Blob);
		// Keeps the caller's array itself in this field; no copy is made here.
		this.bytes = bytes;
	}
	
	
	public String getTypeName() {
		return "Blob";
	}
	
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			// With decend false no lookup happens and false is returned, the same result as a
			// visitor that lacks visitOfBlob.
			if (decend) {
				Method method = visitor.getClass().getMethod("visitOfBlob", new Class[] {VarBinary.class});
				method.invoke(visitor, new Object[] {this});
			}
		} catch (NoSuchMethodException e) {
			// Ignore this
			return false;
		} catch (IllegalAccessException e) {
			// getMethod finds only public methods, so this arises when reflection cannot reach the
			// visitor class itself.
			System.err.println("Visitor class access error. Vistor " + visitor.getClass().toString() + " may be nested or non-public!");
			Assert.fail("IllegalAccessException: " + e.getMessage());	    
		} catch (Exception e) {
			String message = "Internal Error: ";
			if (e != null) message += e.getMessage();
			Assert.fail(message);
		}			
		return decend;		
	}

}
