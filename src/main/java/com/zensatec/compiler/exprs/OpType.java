/*
 * Defines the fixed set of operator constants used in expressions, each pairing a symbol from
 * _menu with an integer code. The constants are built during class initialization from positions
 * in _menu, then registered in a symbol-keyed map and an ordered instances array. valueOf(int)
 * resolves a code through a switch, while valueOf(String) resolves a symbol through the map and
 * falls back to parsing a numeric string as a code. Because the codes do not follow _menu
 * positions, the two lookups are kept separately. acceptVisit dispatches to a visitor's
 * visitOfOpType method by reflection.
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

/**
 * Enumeration of attribute token operations within a where clause
 */
public final class OpType extends AbstractEnumeration implements PrimitiveEnumeration
{
    /**
     * Name reported by getTypeName for every constant.
     */
    public static final String typeName = "OpType";

    /**
     * Symbols in the order used by the static map and the instances array; the text at each
     * position serves as both name and description. The array must stay declared above the
     * constants, since their initializers index it. "||" appears twice, at positions 13 and 24.
     */
    private static final String[] _menu =    {"+",     
                                              "-",     
                                              "*",     
                                              "**",        
                                              "/",     
                                              "<<",    
                                              ">>>",   
                                              ">>",    
                                              "%",     
                                              "|",     
                                              "^",     
                                              "&",     
                                              "&&",    
                                              "||",    
                                              "==",    
                                              "!=",    
                                              "<",     
                                              ">",     
                                              "<=",    
                                              ">=",    
                                              "=",       
                                              "AND",      
                                              "OR",       
                                              "NOT",      
                                              "||",       
                                              "IS",       
                                              "LIKE",     
                                              "BETWEEN",  
                                              "IN",       
                                              "=>",       
                                              "Min",      
                                              "Max",
                                              "Concat",    
                                              "MOD",
                             };
    
    public static String[] getMenu()
    {
        return _menu;
    }

    /**
     * Descriptions are identical to the names, so this returns the same array instance as getMenu.
     */
    public static String[] getDescriptions()
    {
        return _menu;
    }

    /**
     * Integer codes are independent of _menu positions. DivideInt is 3, but its symbol is
     * _menu[4], "/". Convert a code to a constant only through valueOf(int), never by indexing
     * _menu with it.
     */
    public static final int AddInt = 0;
    public static final OpType Add = new OpType(_menu[AddInt], AddInt, _menu[AddInt]);

    public static final int SubtractInt                     = 1; 
    public static final OpType Subtract = new OpType(_menu[SubtractInt], SubtractInt, _menu[SubtractInt]);

    public static final int MultiplyInt                     = 2; 
    public static final OpType Multiply = new OpType(_menu[MultiplyInt], MultiplyInt, _menu[MultiplyInt]);

    /**
     * PowInt - 20 is 3, which selects "**", while the constant keeps code 23.
     */
    public static final int PowInt                          = 23; 
    public static final OpType Pow = new OpType(_menu[PowInt - 20], PowInt, _menu[PowInt - 20]);

    public static final int DivideInt                       = 3; 
    public static final OpType Divide = new OpType(_menu[4], DivideInt, _menu[4]);

    public static final int ShiftLeftInt                    = 4; 
    public static final OpType ShiftLeft = new OpType(_menu[5], ShiftLeftInt, _menu[5]);

    public static final int ShiftRightSignedInt             = 5; 
    public static final OpType ShiftRightSigned = new OpType(_menu[6], ShiftRightSignedInt, _menu[6]);

    public static final int ShiftRightInt                   = 6; 
    public static final OpType ShiftRight = new OpType(_menu[7], ShiftRightInt, _menu[7]);

    public static final int ModuloInt                       = 7; 
    public static final OpType Modulo = new OpType(_menu[8], ModuloInt, _menu[8]);

    public static final int OrInt                           = 8; 
    public static final OpType Or = new OpType(_menu[9], OrInt, _menu[9]);

    public static final int XorInt                          = 10; 
    public static final OpType Xor = new OpType(_menu[XorInt], XorInt, _menu[XorInt]);

    /**
     * And has code 9, between Or's 8 and Xor's 10, yet its symbol "&" sits at position 11.
     */
    public static final int AndInt                          = 9; 
    public static final OpType And = new OpType(_menu[11], AndInt, _menu[11]);

    public static final int BooleanAndInt                   = 11; 
    public static final OpType BooleanAnd = new OpType(_menu[12], BooleanAndInt, _menu[12]);

    public static final int BooleanOrInt                    = 12; 
    public static final OpType BooleanOr = new OpType(_menu[13], BooleanOrInt, _menu[13]);

    public static final int EqualsInt                       = 13; 
    public static final OpType Equals = new OpType(_menu[14], EqualsInt, _menu[14]);

    /**
     * NotEqual takes code 19. No constant has code 16, so valueOf(16) returns null.
     */
    public static final int NotEqualInt                     = 19; 
    public static final OpType NotEqual = new OpType(_menu[15], NotEqualInt, _menu[15]);

    public static final int LessThanInt                     = 14; 
    public static final OpType LessThan = new OpType(_menu[16], LessThanInt, _menu[16]);

    public static final int GreaterThanInt                  = 15; 
    public static final OpType GreaterThan = new OpType(_menu[17], GreaterThanInt, _menu[17]);

    public static final int LessThanOrEqualInt              = 17; 
    public static final OpType LessThanOrEqual = new OpType(_menu[18], LessThanOrEqualInt, _menu[18]);

    public static final int GreaterThanOrEqualInt           = 18; 
    public static final OpType GreaterThanOrEqual = new OpType(_menu[19], GreaterThanOrEqualInt, _menu[19]);

    public static final int SqlEqualsInt                    = 24; 
    public static final OpType SqlEquals = new OpType(_menu[20], SqlEqualsInt, _menu[20]);

    public static final int SqlAndInt                       = 25; 
    public static final OpType SqlAnd = new OpType(_menu[21], SqlAndInt, _menu[21]);

    public static final int SqlOrInt                        = 26; 
    public static final OpType SqlOr = new OpType(_menu[22], SqlOrInt, _menu[22]);

    public static final int SqlNotInt                       = 27; 
    public static final OpType SqlNot = new OpType(_menu[23], SqlNotInt, _menu[23]);

    public static final int SqlConcatInt                    = 28; 
    public static final OpType SqlConcat = new OpType(_menu[24], SqlConcatInt, _menu[24]);

    public static final int SqlIsNullInt                    = 29; 
    public static final OpType SqlIsNull = new OpType(_menu[25], SqlIsNullInt, _menu[25]);

    public static final int SqlLikeInt                      = 30; 
    public static final OpType SqlLike = new OpType(_menu[26], SqlLikeInt, _menu[26]);

    public static final int SqlBetweenInt                   = 31; 
    public static final OpType SqlBetween = new OpType(_menu[27], SqlBetweenInt, _menu[27]);

    public static final int SqlInInt                        = 32; 
    public static final OpType SqlIn = new OpType(_menu[28], SqlInInt, _menu[28]);

    public static final int SqlAssignInt                    = 33; 
    public static final OpType SqlAssign = new OpType(_menu[29], SqlAssignInt, _menu[29]);

    public static final int MinInt                          = 22; 
    public static final OpType Min = new OpType(_menu[30], MinInt, _menu[30]);

    public static final int MaxInt                          = 20; 
    public static final OpType Max = new OpType(_menu[31], MaxInt, _menu[31]);

    public static final int ConcatInt                       = 21; 
    public static final OpType Concat = new OpType(_menu[32], ConcatInt, _menu[32]);
 
    /**
     * Code 50 lies outside the 0–33 range used by every other constant.
     */
    public static final int SqlModInt                       = 50; 
    public static final OpType SqlMod = new OpType(_menu[33], SqlModInt, _menu[33]);
    
    /**
     * Maps each symbol to its constant for valueOf(String), with capacity taken from the number of
     * symbols.
     */
    private static final HashMap hashMap = new HashMap<>(_menu.length);

    /**
     * Static initializers run in textual order, so every constant and the map already exist when
     * this block runs.
     */
    static
    {
        hashMap.put(_menu[0],    Add);
        hashMap.put(_menu[1],    Subtract);
        hashMap.put(_menu[2],    Multiply);
        hashMap.put(_menu[3],    Pow);
        hashMap.put(_menu[4],     Divide);
        hashMap.put(_menu[5],    ShiftLeft);
        hashMap.put(_menu[6],    ShiftRightSigned);
        hashMap.put(_menu[7],    ShiftRight);
        hashMap.put(_menu[8],    Modulo);
        hashMap.put(_menu[9],    Or);
        hashMap.put(_menu[10],    Xor);
        hashMap.put(_menu[11],    And);
        hashMap.put(_menu[12],    BooleanAnd);
        hashMap.put(_menu[13],    BooleanOr);
        hashMap.put(_menu[14],    Equals);
        hashMap.put(_menu[15],    NotEqual);
        hashMap.put(_menu[16],    LessThan);
        hashMap.put(_menu[17],    GreaterThan);
        hashMap.put(_menu[18],    LessThanOrEqual);
        hashMap.put(_menu[19],    GreaterThanOrEqual);
        hashMap.put(_menu[20],   SqlEquals);
        hashMap.put(_menu[21],    SqlAnd);
        hashMap.put(_menu[22],    SqlOr);
        hashMap.put(_menu[23],    SqlNot);
        // With putIfAbsent, looking up "||" as a string never yields SqlConcat. That constant is
        // reachable only through code 28, directly or as the string "28". Switching this call to
        // put would change what "||" resolves to.
        hashMap.putIfAbsent(_menu[24],    SqlConcat); // "||" stays BooleanOr
        hashMap.put(_menu[25],    SqlIsNull);
        hashMap.put(_menu[26],    SqlLike);
        hashMap.put(_menu[27],    SqlBetween);
        hashMap.put(_menu[28],    SqlIn);
        hashMap.put(_menu[29],    SqlAssign);
        hashMap.put(_menu[30],    Min);
        hashMap.put(_menu[31],    Max);
        hashMap.put(_menu[32],    Concat);
        hashMap.put(_menu[33],    SqlMod);
    }


    /**
     * Listed in _menu order, not code order. iterator() walks the constants in this sequence.
     */
    private static final OpType instances[] =
    {
        Add,
        Subtract,
        Multiply,
        Pow,
        Divide,
        ShiftLeft,
        ShiftRightSigned,
        ShiftRight,
        Modulo,
        Or,
        Xor,
        And,
        BooleanAnd,
        BooleanOr,
        Equals,
        NotEqual,
        LessThan,
        GreaterThan,
        LessThanOrEqual,
        GreaterThanOrEqual,
        SqlEquals,
        SqlAnd,
        SqlOr,
        SqlNot,
        SqlConcat,
        SqlIsNull,
        SqlLike,
        SqlBetween,
        SqlIn,
        SqlAssign,
        Min,
        Max,
        Concat,
        SqlMod
    };

    public static OpType[] getInstances()
    {
        return instances;
    }

    /**
     * The private constructor means the static constants are the only instances, which is what
     * lets equals rely on identity.
     */
    private OpType(String name, int number, String description)
    {
        super(name, number, description, 2, PrimitiveType.Enumeration);
    }

    public PrimitiveEnumeration instanceOf(int enumvalue)
    {
        return valueOf(enumvalue);
    }

    public PrimitiveEnumeration instanceOf(String string)
    {
        return valueOf(string);
    }

    /**
     * Unknown codes fall through to the default branch and return null, as with 16 or 34. For
     * example, valueOf(3) returns Divide, not the "**" constant at _menu[3].
     */
    public static OpType valueOf(int enumvalue)
    {
        switch (enumvalue)
        {
            case AddInt:
                return Add;

            case XorInt:
                return Xor;

            case AndInt:
                return And;

            case LessThanInt:
                return LessThan;

            case GreaterThanInt:
                return GreaterThan;

            case LessThanOrEqualInt:
                return LessThanOrEqual;

            case GreaterThanOrEqualInt:
                return GreaterThanOrEqual;

            case BooleanAndInt:
                return BooleanAnd;

            case BooleanOrInt:
                return BooleanOr;

            case EqualsInt:
                return Equals;

            case NotEqualInt:
                return NotEqual;

            case OrInt:
                return Or;

            case SubtractInt:
                return Subtract;

            case PowInt:
                return Pow;

            case MultiplyInt:
                return Multiply;

            case DivideInt:
                return Divide;

            case ShiftLeftInt:
                return ShiftLeft;

            case ShiftRightSignedInt:
                return ShiftRightSigned;

            case ShiftRightInt:
                return ShiftRight;

            case ModuloInt:
                return Modulo;

            case MaxInt:
                return Max;

            case MinInt:
                return Min;

            case ConcatInt:
                return Concat;

            case SqlEqualsInt:
                return SqlEquals;

            case SqlAndInt:
                return SqlAnd;

            case SqlOrInt:
                return SqlOr;

            case SqlNotInt:
                return SqlNot;

            case SqlConcatInt:
                return SqlConcat;

            case SqlIsNullInt:
                return SqlIsNull;

            case SqlLikeInt:
                return SqlLike;

            case SqlBetweenInt:
                return SqlBetween;

            case SqlInInt:
                return SqlIn;

            case SqlAssignInt:
                return SqlAssign;

            case SqlModInt:
                return SqlMod;
                
            default:
                break;
        }

        return null;
    }

    /**
     * The symbol map is tried first. For "28", the map misses, isInteger accepts it, and
     * valueOf(28) returns SqlConcat. For "16", the result is null, as it is for an unknown
     * non-numeric string.
     */
    public static OpType valueOf(String string)
    {
        Object enumobject = hashMap.get(string);

        if ((enumobject == null) && StringUtility.isInteger(string))
            return valueOf(Integer.parseInt(string));
        else
            return (OpType)enumobject;
    }

    public Iterator  iterator()
    {
        return new ArrayIterator(instances);
    }

    /**
     * Identity comparison is sufficient because each operator exists as exactly one static
     * instance.
     */
    public boolean  equals(Object o)
    {
        return (this == o);
    }

    /**
     * The hash is taken from the toString text, not from the identity used by equals.
     */
    public int  hashCode()
    {
        return this.toString().hashCode();
    }

    public String  getTypeName()
    {
        return typeName;
    }
    
    /**
     * getMethod finds only public methods, looked up on the visitor's runtime class. If
     * visitOfOpType(OpType) is absent, the method returns false. Any other failure, including an
     * exception thrown inside the visit method, ends in Assert.fail. Otherwise the caller's
     * descend flag is returned unchanged.
     */
    protected boolean  acceptVisit(Visitor visitor, boolean decend)
    {
        Assert.assertTrue(visitor.isTypeVisitor());

        try
        {
            final Method method = visitor.getClass().getMethod("visitOfOpType", new Class[]
                                                                                                           {OpType.class});
            method.invoke(visitor, new Object[]
                                              {this});
        }
        catch (NoSuchMethodException nsme)
        {
            return false;
        }
        catch (Exception exc)
        {
            Assert.fail("Internal Error");
        }

        return decend;
    }

    /**
     * Descriptions equal the symbols, so lookup by description is the same as lookup by symbol or
     * numeric code.
     */
    public OpType  valueOfDescription(String description)
    {
        return valueOf(description);
    }
}
