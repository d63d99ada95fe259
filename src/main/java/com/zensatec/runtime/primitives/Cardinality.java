/*
 * Defines a closed set of five cardinality constants, each built from one entry of a label table
 * and numbered from 1, so a label's index equals its number minus 1. A static map resolves the
 * labels and the aliases "Root" and "/" to constants. When the text is not in the map but is an
 * integer, valueOf by string falls back to the numeric lookup. Because the constructor is private,
 * the five static fields are the only instances, which lets equals compare by identity.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Enumeration class Cardinality
 */
final public class Cardinality extends AbstractEnumeration implements PrimitiveEnumeration {
	
	public static final String typeName = "Cardinality";

	
	/**
	 * Position in this array is the constant's number minus 1; the static block and the field
	 * initialisers rely on that order.
	 */
	private static final String[] _menu = {
		/* 00 */ "root",
		/* 01 */ "1..1",
		/* 02 */ "0..1",
		/* 03 */ "1..*",
		/* 04 */ "0..*"};

	public static String[] getMenu() {
		return _menu;
	}
	
	/**
	 * Labels double as descriptions, so both getters return the same array.
	 */
	public static String[] getDescriptions() {
		return _menu;
	}
	
	final public static int RootInt = 1;
	final public static Cardinality Root = new Cardinality(_menu[0], RootInt, _menu[0]);
	
	final public static int OneToOneInt = RootInt+1;
	final public static Cardinality OneToOne = new Cardinality(_menu[1], OneToOneInt, _menu[1]);

	final public static int ZeroToOneInt = OneToOneInt+1;
	final public static Cardinality ZeroToOne = new Cardinality(_menu[2], ZeroToOneInt, _menu[2]) ;

	final public static int OneToManyInt = ZeroToOneInt+1;
	final public static Cardinality OneToMany = new Cardinality(_menu[3], OneToManyInt, _menu[3]);

	final public static int ZeroToManyInt = OneToManyInt+1;
	final public static Cardinality ZeroToMany = new Cardinality(_menu[4], ZeroToManyInt, _menu[4]);
	
	/**
	 * The map is filled in the static block below, which runs after these fields are set because
	 * Java runs static initialisers in textual order.
	 */
	private final static HashMap hashMap = new HashMap(_menu.length);
	private final static Cardinality[] instances={Root,OneToOne,ZeroToOne,OneToMany,ZeroToMany};

	public static Cardinality[] getInstances() {return instances;}
	
	static {
		hashMap.put(_menu[RootInt-1],Root);    
		hashMap.put("Root",Root);    
		hashMap.put("/",Root);    
		hashMap.put(_menu[OneToOneInt-1],OneToOne);    
		hashMap.put(_menu[ZeroToOneInt-1],ZeroToOne);    
		hashMap.put(_menu[OneToManyInt-1],OneToMany);    
		hashMap.put(_menu[ZeroToManyInt-1],ZeroToMany);    
	}

	private Cardinality(String name, int number, String description) {
		super(name, number, description, 2, PrimitiveType.Enumeration);
	}

	public PrimitiveEnumeration instanceOf(int enumvalue) {
		return valueOf(enumvalue);
	}

	public PrimitiveEnumeration instanceOf(String value) {
		return valueOf(value);
	}

	/**
	 * Any number outside 1 to 5, such as 0 or 6, yields null.
	 */
	public static Cardinality valueOf(int enumvalue) {
		switch(enumvalue) {
			case RootInt:
				return Root;
			case OneToOneInt:
				return OneToOne;
			case ZeroToOneInt:
				return ZeroToOne;
			case OneToManyInt:
				return OneToMany;
			case ZeroToManyInt:
				return ZeroToMany;
			default:
				return null;
		}
	}

	public static Cardinality valueOf(String value) {
		Object enumobject = hashMap.get(value);
		// Example: "0..1" is found in the map; "3" is not, passes the integer check and maps to
		// ZeroToOne; "x" or "9" give null.
		if(enumobject == null && StringUtility.isInteger(value)) {
			return Cardinality.valueOf(Integer.parseInt(value));
		}
		return (Cardinality) enumobject;
	}

	public Iterator iterator() {
		return new ArrayIterator(instances);
	} 

    
    public boolean equals(Object o) {
        return this == o;
    }
    
	public int hashCode() {
		return toString().hashCode();
	}

	
	public String getTypeName() {
		return typeName;
	}
	protected boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			Method method = visitor.getClass().getMethod("visitOfCardinality", new Class[] {Cardinality.class});
			method.invoke(visitor, new Object[] {this});
		} catch (NoSuchMethodException e) {
			// Ignore this
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		}			
		return decend;		
			
	} 

	/**
	 * Works because each description equals its label.
	 */
	public Cardinality valueOfDescription(String description){
		return valueOf(description);
	}

}
