/*
 * Stores a component mask as a fixed 25-byte array and builds it from a hex string or a 1-based
 * BitSet. setBit and clearBit never modify the receiver. They return it unchanged when the bit
 * already has the wanted value, and otherwise a new instance over a changed copy. The main method
 * checks round trips between BitSet, hex text and the setters.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

public class ComponentMaskImpl extends BitMaskImpl implements ComponentMask {
	
	/**
	 * Bytes are sized as maxSize/2, which is 25 bytes or 200 bits, and the BitSet check allows a
	 * length of maxSize*4, also 200.
	 */
	final private static int maxSize = 50;
	
	private ComponentMaskImpl(byte[] bytes) {
		super("", ComponentMaskImpl.maxSize);
		this.bytes = new byte[ComponentMaskImpl.maxSize/2];
		// Copies into a fresh array, so later edits to the argument do not reach this mask; an
		// argument longer than 25 bytes makes arraycopy throw.
		System.arraycopy(bytes,0,this.bytes,0,bytes.length);
	}

	private ComponentMaskImpl() {
		super("", ComponentMaskImpl.maxSize);
		this.bytes = new byte[ComponentMaskImpl.maxSize/2];
	}

	public static ComponentMask valueOf(String hexString) {
		ComponentMaskImpl impl = new ComponentMaskImpl();
		impl.fromString(hexString);
		return impl;	
	}
	
	public static ComponentMask valueOf(BitSet bits) {
		ComponentMaskImpl impl = new ComponentMaskImpl();
		Assert.assertTrue("To many bits!", bits.length() <= maxSize*4);
		int nbits = bits.length();
		// Index ii maps to mask bit ii-1, so BitSet index 0 is ignored.
		for(int ii = 1; ii < nbits; ii++) {
			if(bits.get(ii)) {
				impl.bytes[(ii-1)/8] = (byte)(impl.bytes[(ii-1)/8] ^ (1 << (ii-1)%8));
			}
		}
		return impl;
	}

	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.ComponentMask#setBit(int)
	 */
	public ComponentMask setBit(int index) {
		// The index is 1-based: setBit(9) becomes 8, which is byte 1, bit 0, and this turns
		// "010004" into "010104" as main checks.
		index--;
		if ((bytes[index / 8] & (1 << (index) % 8)) != 0) {
			return this;
		}
		byte[] newBytes = new byte[bytes.length];
		System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
		newBytes[index / 8] |= (1 << (index) % 8);
		return new ComponentMaskImpl(newBytes);
	}

	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.ComponentMask#clearBit(int)
	 */
	public ComponentMask clearBit(int index) {
		index--;
		if ((bytes[index / 8] & (1 << (index) % 8)) != 0) {
			byte[] newBytes = new byte[bytes.length];
			System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
			// XOR clears the bit here because the test above proved it set.
			newBytes[index / 8] ^= (1 << (index) % 8);
			return new ComponentMaskImpl(newBytes);
		} else {
			return this;
		}
	}

	public ComponentMask setBits(BitSet bits) {
		// Returns a new mask built from bits alone; the receiver's own bits play no part.
		return ComponentMaskFactory.valueOf(bits);
	}



	public String getTypeName() {
		return "ComponentMask";
	}

	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			Method method = visitor.getClass().getMethod("visitOfComponentMask", new Class[] {ComponentMask.class});
			method.invoke(visitor, new Object[] {this});
		} catch (NoSuchMethodException e) {
			// Ignore this
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		}			
		return decend;		
	} 


	public static final void main(String[] args) {
		ComponentMask mask = ComponentMaskFactory.valueOf("010004");
		ComponentMask newmask = mask.setBit(9);

		Assert.assertTrue("010004".equals(mask.toString()));
		Assert.assertTrue("010104".equals(newmask.toString()));
		Assert.assertTrue(mask.isSet(1));
		Assert.assertTrue(mask.isSet(19));

		System.out.println(mask.toString() + " " + newmask.toString());

		BitSet bits = new BitSet();
		bits.set(1);
		bits.set(19);
		mask = ComponentMaskFactory.valueOf(bits);
		newmask = mask.setBit(9);

		Assert.assertTrue("010004".equals(mask.toString()));
		Assert.assertTrue("010104".equals(newmask.toString()));

		System.out.println(mask.toString() + " " + newmask.toString());

		mask = newmask.clearBit(9);
		Assert.assertTrue("010004".equals(mask.toString()));
		bits = mask.getBits();
		newmask = mask.setBits(bits);

		Assert.assertTrue("010004".equals(newmask.toString()));
		Assert.assertTrue(newmask.length() == 19);
		
		bits.clear();
		bits.set(1);
		bits.set(21);
		bits.set(3);
		bits.set(4);
		bits.set(11);
		bits.set(13);
		bits.set(32);
		
		mask = ComponentMaskFactory.valueOf(bits);
		// Shifted down by one, indexes 1, 3 and 4 give 0x0d in byte 0, 11 and 13 give 0x14, 21
		// gives 0x10 and 32 gives 0x80, printed low byte first.
		Assert.assertTrue("0d141080".equals(mask.toString()));
		
		BitSet bits2 = mask.getBits();
		ComponentMask mask2 = ComponentMaskFactory.valueOf(bits2);
		Assert.assertTrue("0d141080".equals(mask2.toString()));
	}
}
