/*
 * Holds a mask of one-based bit positions in a byte array, eight per byte, with the lowest
 * positions in byte 0, and shows it as hex. isSet, getBits and length index into the array, and
 * getHighestByte limits scans to the last non-zero byte. fromString refills the array from hex
 * text, and equality compares set positions.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveString;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.BitSet;

abstract public class BitMaskImpl extends AbstractPrimitiveString implements BitMask {

	protected byte[] bytes;
	
	/**
	 * Both sizes come from maxBits, e.g. 16 bits gives a 3-byte array and a maximum size of 5.
	 */
	protected BitMaskImpl(int maxBits) {
		super("", 1+maxBits/4, PrimitiveType.VarChar);
		bytes = new byte[maxBits/8 + 1];
	}

	protected BitMaskImpl(String value, int maxSize) {
		super(StringFactory.valueOf(value), maxSize, PrimitiveType.VarChar);
	}
	
	protected BitMaskImpl(String value) {
		super(value, 50, PrimitiveType.VarChar);
	}

	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.BitMask#isSet(int)
	 */
	public boolean isSet(int index) {
		// Positions are one-based: index 1 tests bit 0 of byte 0, and index 9 tests bit 0 of byte
		// 1.
		index--;
		int bitNumber = 1 << ((index) % 8);
		return (bytes[(index)/8] & bitNumber) != 0;
	}

	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.BitMask#getBits()
	 */
	public BitSet getBits() {
		// Bit k of byte bb becomes position bb*8+k+1, so the result uses the same numbering as
		// isSet and bit 0 stays clear.
		int highestbyte = getHighestByte();		
		BitSet bits = new BitSet();
		byte b;
		for(int bb = 0; bb <= highestbyte; bb++) {
			b = bytes[bb];
			if((b & 0x01) != 0) {
				bits.set(bb*8+1);
			}
			if((b & 0x02) != 0) {
				bits.set(bb*8+2);
			}
			if((b & 0x04) != 0) {
				bits.set(bb*8+3);
			}
			if((b & 0x08) != 0) {
				bits.set(bb*8+4);
			}
			if((b & 0x10) != 0) {
				bits.set(bb*8+5);
			}
			if((b & 0x20) != 0) {
				bits.set(bb*8+6);
			}
			if((b & 0x40) != 0) {
				bits.set(bb*8+7);
			}
			if((b & 0x80) != 0) {
				bits.set(bb*8+8);
			}
		}
		return bits;
	}

	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.BitMask#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(50);
		// get the highest byte that is not 0
		int highestbyte = getHighestByte();
		for (int ii = 0; ii <= highestbyte; ii++) {
			buffer.append(byteToHex(bytes[ii]));
		}
		return buffer.toString();
	}

	public String byteToHex(byte b) {
		int i = b & 0xFF;
		String tmp = Integer.toHexString(i);
		if (tmp.length() == 1)
			return '0' + tmp;
		else
			return tmp;
	}

	public boolean isEmpty() {
		for (int ii = 0; ii < bytes.length; ii++) {
			if (bytes[ii] != 0) {
				return false;
			}
		}
		return true;
	}

	public int length() {
		// bytes starts at 0
		int hb = getHighestByte();
		byte b = bytes[hb];
		if ((b & 0x80) != 0)
			return hb*8 + 8;
		if ((b & 0x40) != 0)
			return hb*8 + 7;
		if ((b & 0x20) != 0)
			return hb*8 + 6;
		if ((b & 0x10) != 0)
			return hb*8 + 5;
		if ((b & 0x08) != 0)
			return hb*8 + 4;
		if ((b & 0x04) != 0)
			return hb*8 + 3;
		if ((b & 0x02) != 0)
			return hb*8 + 2;
		if ((b & 0x01) != 0)
			return hb*8 + 1;
		Assert.fail();
		return 0;
	}

	protected void fromString(String hexString) {
		clearBytes();
		// With an odd length, the first character alone fills the low half of byte 0, e.g. abc
		// gives 0x0a, then 0xb0^0x0c = 0xbc.
		int len = (hexString.length()+1)/2; // round up
		int bb = 0, ii = 0;
		if(hexString.length()%2 == 1) {
			bytes[bb++] = lowDigit(hexString.charAt(ii++));
		}

		for(; bb < len; bb++) {
			bytes[bb] = highDigit(hexString.charAt(ii));
			if(ii+1 < hexString.length()) {
				bytes[bb] ^= lowDigit(hexString.charAt(ii+1));
			}
			ii += 2;
		}
	}	
		
	private void clearBytes() {
		for (int ii = 0; ii < bytes.length; ii++) {
			bytes[ii] = 0;
		}
	}
	
	protected int getHighestByte() {
		int highestbyte = 0;
		// Scanning down from the end, the result is 0 both when byte 0 is the last non-zero byte
		// and when every byte is zero.
		for (int ii = bytes.length - 1; ii >= 0; ii--) {
			if (bytes[ii] != 0) {
				highestbyte = ii;
				break;
			}
		}
		return highestbyte;
	}

	
	private byte highDigit(char b) {
		return (byte)(digit(b)<<4);
	}
	
	private byte lowDigit(char b) {
		return digit(b);
	}

	private byte digit(char c) {
		return (byte)Character.digit(c, 16);		
	}
	
	/* (non-Javadoc)
	 * @see com.zensatec.runtime.primitives.BitMask#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		// Only set positions are compared, so masks with arrays of different lengths but the same
		// bits are equal.
		if(!(object instanceof BitMask)) { // Subclasses are ok.
			return false;
		}
		BitMask other = (BitMask) object;
		return getBits().equals(other.getBits());
	}


	
	public String getTypeName() {
		return "BitMask";
	}

	/**
	 * Only when decend is true, looks up a public visitOfBitMask(BitMask) on the visitor's class
	 * and calls it; a visitor without that method makes this return false, and otherwise decend is
	 * returned.
	 */
	public boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			if (decend) {
				Method method = visitor.getClass().getMethod("visitOfBitMask", new Class[] {BitMask.class});
				method.invoke(visitor, new Object[] {this});
			}
		} catch (NoSuchMethodException e) {
			// Ignore this
			return false;
		} catch (IllegalAccessException e) {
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
