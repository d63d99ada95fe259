/*
 * Defines a closed enumeration of the three shift operators, each with a symbol that serves as
 * both name and description, plus an integer code. Instances are found by code through a switch,
 * or by symbol through a static map with a fallback that parses numeric strings as codes. Unknown
 * inputs yield null. The constructor is private and only three instances exist, so equality is
 * identity.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public final class ShiftType extends AbstractEnumeration implements PrimitiveEnumeration {

    public static final String typeName = "ShiftType";
    
    /**
     * The menu serves as both names and descriptions, so getDescriptions returns this same array.
     */
    private static final String[] _menu = { "<<",
                                            ">>",
                                            ">>>"
                                          };

    public static String[] getMenu() { return _menu; }
    public static String[] getDescriptions() {return _menu; }

    public static final int LeftInt = 1;
    public static final ShiftType Left = new ShiftType( _menu[0], LeftInt,  _menu[0] );

    public static final int RightInt = 2;
    public static final ShiftType Right = new ShiftType( _menu[1], RightInt,_menu[1] );

    /**
     * The codes are 1, 2 and 4, not consecutive, so valueOf(3) returns null.
     */
    public static final int RightSignedInt = 4;
    public static final ShiftType RightSigned = new ShiftType( _menu[2], RightSignedInt,_menu[2] );

    /**
     * This is declared after the three constants, so the static block below finds them already
     * initialized.
     */
    private static final HashMap hashMap = new HashMap( _menu.length );

    static {
        hashMap.put( _menu[0], Left );
        hashMap.put( _menu[1], Right );
        hashMap.put( _menu[2], RightSigned );
    }

    private static final ShiftType[] instances =  { Left, Right, RightSigned
                                                  };

    public static ShiftType[] getInstances() { return instances; }
    private ShiftType(String name, int number, String description) {
	super(name, number, description, 2, PrimitiveType.Enumeration);
    }

    public PrimitiveEnumeration instanceOf(int enumvalue) {
        return valueOf(enumvalue);
    }

    public PrimitiveEnumeration instanceOf(String string) {
        return valueOf(string);
    }

    public static ShiftType valueOf(int enumvalue) {
        switch ( enumvalue ) {
            case LeftInt:  return Left;
            case RightInt:  return Right;
            case RightSignedInt:  return RightSigned;
             default : return null;
        }
    }

    public static ShiftType valueOf(String string) {
        Object enumobject = hashMap.get( string );
        // For example, "4" is not a key but is an integer, so it resolves to RightSigned, while
        // "x" returns null.
        if (enumobject == null && StringUtility.isInteger(string) )
            // CAN THE STRING BE TRANSLATED TO AN INTEGER
            return valueOf( Integer.parseInt(string) ); 
        return (ShiftType) enumobject;
    }

    public Iterator iterator() { return new ArrayIterator( instances ); }

    public boolean equals (Object o) { return (this == o); }
    /**
     * It hashes the toString text, which stays consistent because equal objects are the same
     * object.
     */
    public int hashCode() { return toString().hashCode(); }
    public String getTypeName() { return typeName; }

    /**
     * Dispatches by reflection to a visitOfShiftType method on the visitor. A visitor without one
     * gets false, which stops descent, and any other reflective failure is reported as an internal
     * error.
     */
    protected boolean acceptVisit(Visitor visitor, boolean decend) {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            Method method = visitor.getClass().getMethod("visitOfShiftType",new Class[] { ShiftType.class });
            method.invoke(visitor,new Object[] { this });
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            Assert.fail("Internal Error");
        }
        return decend;
    }

    /**
     * Descriptions equal symbols, so this is plain symbol lookup.
     */
    public ShiftType valueOfDescription(String description) { return valueOf(description); }
}
