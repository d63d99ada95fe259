/*
 * Fixed enumeration of token kinds. Each kind is a singleton built from a name in _menu and an
 * integer code, and lookups go by code through a switch or by name through a hash map. The
 * constructor is private and only the ten constants below are ever created, so equality is
 * identity. The class also takes part in the runtime's enumeration and visitor scheme, dispatching
 * visits by reflection to a visitOfTokenType method on the visitor.
 */
package com.zensatec.compiler.tokens;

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

public final class TokenType extends AbstractEnumeration implements PrimitiveEnumeration{

    public static final String typeName = "TokenType";

    /**
     * Names double as descriptions; getMenu and getDescriptions both return this same array, so a
     * caller that writes into it changes both.
     */
    private static final String[] _menu = new String[]{"Boolean","Character","Floating","Identifier","Integer","Null","String","CharString","void","Compound"};

    public static String[] getMenu() {return _menu;}

    public static String[] getDescriptions() {return _menu;}

    /**
     * Codes do not follow menu order: CharString is 9 and void is 8, although their names sit at
     * indices 7 and 8.
     */
    public static final int  BooleanTokenInt = 1;
    public static final TokenType BooleanToken = new TokenType(_menu[0],BooleanTokenInt,_menu[0]);

    public static final int  CharacterTokenInt = 2;
    public static final TokenType CharacterToken = new TokenType(_menu[1],CharacterTokenInt,_menu[1]);

    public static final int  FloatingTokenInt = 3;
    public static final TokenType FloatingToken = new TokenType(_menu[2],FloatingTokenInt,_menu[2]);

    public static final int  IdentifierTokenInt = 4;
    public static final TokenType IdentifierToken = new TokenType(_menu[3],IdentifierTokenInt,_menu[3]);

    public static final int  IntegerTokenInt = 5;
    public static final TokenType IntegerToken = new TokenType(_menu[4],IntegerTokenInt,_menu[4]);

    public static final int  NullTokenInt = 6;
    public static final TokenType NullToken = new TokenType(_menu[5],NullTokenInt,_menu[5]);

    public static final int  StringTokenInt = 7;
    public static final TokenType StringToken = new TokenType(_menu[6],StringTokenInt,_menu[6]);

    public static final int  CharStringTokenInt = 9;
    public static final TokenType CharStringToken = new TokenType(_menu[7],CharStringTokenInt,_menu[7]);

    public static final int  VoidTokenInt = 8;
    public static final TokenType VoidToken = new TokenType(_menu[8],VoidTokenInt,_menu[8]);

    public static final int  CompoundTokenInt = 10;
    public static final TokenType CompoundToken = new TokenType(_menu[9],CompoundTokenInt,_menu[9]);

    /**
     * Sized to the menu length; maps each exact, case-sensitive name to its instance.
     */
    private static final HashMap hashMap = new HashMap(_menu.length);

    /**
     * Runs after the constants above are assigned, because static initializers execute in source
     * order; moved above them, it would store nulls.
     */
    static
    {
        hashMap.put(_menu[0],BooleanToken);
        hashMap.put(_menu[1],CharacterToken);
        hashMap.put(_menu[2],FloatingToken);
        hashMap.put(_menu[3],IdentifierToken);
        hashMap.put(_menu[4],IntegerToken);
        hashMap.put(_menu[5],NullToken);
        hashMap.put(_menu[6],StringToken);
        hashMap.put(_menu[7],CharStringToken);
        hashMap.put(_menu[8],VoidToken);
        hashMap.put(_menu[9],CompoundToken);
    }

    /**
     * Listed in menu order, not code order; getInstances returns this array itself, not a copy.
     */
    private static final TokenType[] instances = new TokenType[]{BooleanToken,CharacterToken,FloatingToken,IdentifierToken,IntegerToken,NullToken,StringToken,CharStringToken,VoidToken,CompoundToken};

    public static TokenType[] getInstances() {return instances;}

    private TokenType(String name,int number,String description)
    {
        super(name,number,description,2,PrimitiveType.Enumeration);
    }
             	 /**
             	  * Instance hooks required by PrimitiveEnumeration that forward to the static
             	  * lookups.
             	  */
             	 public PrimitiveEnumeration instanceOf(int enumvalue) {return valueOf(enumvalue);}
	 public PrimitiveEnumeration instanceOf(String string) {return valueOf(string);}
    /**
     * Maps a code back to its singleton: 9 gives CharStringToken, and an unknown code such as 0 or
     * 11 gives null.
     */
    public static TokenType valueOf(int enumvalue)
    {
        switch(enumvalue)
        {
            case BooleanTokenInt:
                return BooleanToken;

            case CharacterTokenInt:
                return CharacterToken;

            case FloatingTokenInt:
                return FloatingToken;

            case IdentifierTokenInt:
                return IdentifierToken;

            case IntegerTokenInt:
                return IntegerToken;

            case NullTokenInt:
                return NullToken;

            case StringTokenInt:
                return StringToken;

            case VoidTokenInt:
                return VoidToken;

            case CharStringTokenInt:
                return CharStringToken;

            case CompoundTokenInt:
                return CompoundToken;

            default:
                return null;
        }
    }

    public static TokenType valueOf(String string)
    {
        Object enumobject = hashMap.get(string);
        // A name is tried first, so "Integer" gives IntegerToken; if no name matches and the text
        // is an integer, it is read as a code, so "9" gives CharStringToken and "42" gives null.
        if( enumobject == null && StringUtility.isInteger( string)) return valueOf(Integer.parseInt(string));
        return (TokenType) enumobject;
    }

	 public Iterator iterator()
	 {
		  return new ArrayIterator(instances);
	 }

    /**
     * Identity is enough because only the ten constants ever exist.
     */
    public boolean equals( Object o)
    {
        return (this==o);
    }

     /**
      * Equal objects are the same object, so any value that stays fixed for each object keeps
      * hashing consistent with equals.
      */
     public int hashCode()
     {
         return toString().hashCode();
     }

    public String getTypeName() {return typeName;}

    /**
     * Requires a type visitor. It looks up a public visitOfTokenType(TokenType) method on the
     * visitor's class by reflection and calls it with this. A visitor without that method yields
     * false; otherwise decend is returned unchanged. Any other failure, including an exception
     * thrown inside the visit method, goes to Assert.fail.
     */
    protected boolean acceptVisit(Visitor visitor,boolean decend)
    {
        Assert.assertTrue(visitor.isTypeVisitor());
        try
        {
            Method method = visitor.getClass().getMethod("visitOfTokenType",new Class[]{TokenType.class});
            method.invoke(visitor,new Object[]{this});
        }
        catch(NoSuchMethodException e)  {return false;}
        catch(Exception e)              { Assert.fail("Internal Error");}

        return decend;
    }

    /**
     * Descriptions equal names here, so a lookup by description is the same as a lookup by name.
     */
    public TokenType valueOfDescription(String description) {return valueOf(description);}
}
