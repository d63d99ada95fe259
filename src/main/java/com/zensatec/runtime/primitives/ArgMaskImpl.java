/*
 * Holds a mask of argument positions in the inherited byte array, filled from a 1-based BitSet,
 * and passes itself to type visitors through a reflective callback.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

public class ArgMaskImpl extends BitMaskImpl implements ArgMask {
	
	public ArgMaskImpl(int nbits) {
		super(nbits);
	}
	
	public static ArgMask valueOf(BitSet bits) {
		ArgMaskImpl impl = new ArgMaskImpl(bits.length());
		int nbits = bits.length();
		// BitSet index 0 is skipped and index ii lands on mask bit ii-1, so index 1 becomes the
		// low bit of byte 0 and index 9 the low bit of byte 1.
		for(int ii = 1; ii < nbits; ii++) {
			if(bits.get(ii)) {
				impl.bytes[(ii-1)/8] = (byte)(impl.bytes[(ii-1)/8] ^ (1 << (ii-1)%8));
			}
		}
		return impl;
	}
	
	public String getTypeName() {
		return "ArgMask";
	}

	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			Method method = visitor.getClass().getMethod("visitOfArgMask", new Class[] {ArgMask.class});
			method.invoke(visitor, new Object[] {this});
		} catch (NoSuchMethodException e) {
			// Ignore this
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		}			
		return decend;		
	} 
	
	
}
