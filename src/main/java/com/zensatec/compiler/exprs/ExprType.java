/*
 * Defines the fixed set of expression kinds as singleton ExprType objects. Each one pairs a
 * display name from the _menu array with a numeric code that does not depend on its position in
 * that array. Class initialization builds the constants from _menu, then a name-to-instance map
 * and an instances array in menu order. Lookups go by name through the map, by number through a
 * switch, or from a numeric string that falls back to the switch; unknown keys yield null. The
 * instance methods adapt these static lookups to the PrimitiveEnumeration interface, iterate the
 * instances, and dispatch to a visitor by reflection.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.util.asserts.AssertFailedError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This Enumeration contains the different primitive Expression Types.
 **/
public final class ExprType extends AbstractEnumeration implements PrimitiveEnumeration
{
    /**
     * Returned by getTypeName for every instance, so all kinds report the same type name.
     */
    final static public String typeName = "ExprType";
    /**
     * Menu position links names to constants: entry i is passed as both name and description to
     * the constant built with _menu[i], and the static block keys the map by the same entries.
     * Adding a kind needs a new entry here, a constant with a unique number, a map entry, an
     * element in instances and a switch case. This array must stay declared above the constants
     * because static fields initialize in textual order and the constants read it.
     */
    private final static String[] _menu = {
        "Abs", "Add", "And", "BooleanAnd", "BooleanOr", "BooleanLiteral", "CharacterLiteral", "CharStringLiteral", "Conditional",
        "Defined", "Divide", "Equality", "FloatingLiteral", "Hash", "IntegerLiteral", "IdentifierLiteral", "IdentifierFunction",
        "SingleQuote", "Modulo", "Multiply", "Pow", "Negate", "Not", "NullLiteral", "OnesCompliment", "Or", "PostDecrement", "PostIncrement",
        "PreDecrement", "PreIncrement", "Random", "ShiftLeft", "ShiftRight", "ShiftRightSigned", "StringLiteral", "Subtract",
        "Truncate", "Xor", "SpecialLiteral", "Min", "Max", "Length", "Concat", "ScopedName", "LowerCase", "UpperCase", "SqlPrior", "SqlExists",
        "SqlThing", "SqlBindVariable", "SqlBindQuestion", "Parentheses", "SqlIsNull", "SqlLike", "SqlBetween", "SqlIn", "SqlInSubSelect",
        "SqlToDateFunction", "SqlToTimestampFunction", "SqlTimestampLiteral", "SqlCurrentTimestamp", "SqlDateLiteral", "SqlCurrentDate",
        "SqlCase", "SqlCaseWhenThen", "SqlFunctionExpr", "SqlCastExpr", "Excel" , "SqlExtract", "SqlMod",  "SqlTrim","IndexOf",
        "Replace", "SubString","StartsWith","EndsWith","Pattern","PathParamFormat","ConsoleDebug"
    };
    /**
     * Returns the shared array itself, not a copy, so callers see the names in menu order and must
     * not write into it.
     */
    static public String[] getMenu() { return _menu; }

    /**
     * Descriptions are the same strings as the names, so this hands back the very same array
     * object as getMenu.
     */
    static public String[] getDescriptions() { return _menu; }

    /**
     * The numeric value is not the menu index: Abs sits at _menu[0] but carries 31, while Add
     * happens to have both index 1 and value 1. Values must stay distinct because they are case
     * labels in valueOf(int), where a repeated constant would not compile.
     */
    final static public int AbsInt = 31;
    final static public ExprType Abs = new ExprType(_menu[0], AbsInt, _menu[0]);
    final static public int AddInt = 1;
    final static public ExprType Add = new ExprType(_menu[1], AddInt, _menu[1]);
    final static public int AndInt = 2;
    final static public ExprType And = new ExprType(_menu[2], AndInt, _menu[2]);
    final static public int BooleanAndInt = 3;
    final static public ExprType BooleanAnd = new ExprType(_menu[3], BooleanAndInt, _menu[3]);
    final static public int BooleanOrInt = 4;
    final static public ExprType BooleanOr = new ExprType(_menu[4], BooleanOrInt, _menu[4]);
    final static public int BooleanLiteralInt = 27;
    final static public ExprType BooleanLiteral = new ExprType(_menu[5], BooleanLiteralInt, _menu[5]);
    final static public int CharacterLiteralInt = 5;
    final static public ExprType CharacterLiteral = new ExprType(_menu[6], CharacterLiteralInt, _menu[6]);
    final static public int CharStringLiteralInt = 44;
    final static public ExprType CharStringLiteral = new ExprType(_menu[7], CharStringLiteralInt, _menu[7]);
    final static public int ConditionalInt = 6;
    final static public ExprType Conditional = new ExprType(_menu[8], ConditionalInt, _menu[8]);
    final static public int DefinedInt = 43;
    final static public ExprType Defined = new ExprType(_menu[9], DefinedInt, _menu[9]);
    final static public int DivideInt = 7;
    final static public ExprType Divide = new ExprType(_menu[10], DivideInt, _menu[10]);
    final static public int EqualityInt = 8;
    final static public ExprType Equality = new ExprType(_menu[11], EqualityInt, _menu[11]);
    final static public int FloatingLiteralInt = 9;
    final static public ExprType FloatingLiteral = new ExprType(_menu[12], FloatingLiteralInt, _menu[12]);
    final static public int HashInt = 32;
    final static public ExprType Hash = new ExprType(_menu[13], HashInt, _menu[13]);
    final static public int IntegerLiteralInt = 10;
    final static public ExprType IntegerLiteral = new ExprType(_menu[14], IntegerLiteralInt, _menu[14]);
    final static public int IdentifierLiteralInt = 30;
    final static public ExprType IdentifierLiteral = new ExprType(_menu[15], IdentifierLiteralInt, _menu[15]);
    final static public int IdentifierFunctionInt = 50;
    final static public ExprType IdentifierFunction = new ExprType(_menu[16], IdentifierFunctionInt, _menu[16]);
    final static public int SingleQuoteInt = 52;
    final static public ExprType SingleQuote = new ExprType(_menu[17], SingleQuoteInt, _menu[17]);
    final static public int ModuloInt = 11;
    final static public ExprType Modulo = new ExprType(_menu[18], ModuloInt, _menu[18]);
    final static public int MultiplyInt = 12;
    final static public ExprType Multiply = new ExprType(_menu[19], MultiplyInt, _menu[19]);
    final static public int PowInt = 51;
    final static public ExprType Pow = new ExprType(_menu[20], PowInt, _menu[20]);
    final static public int NegateInt = 13;
    final static public ExprType Negate = new ExprType(_menu[21], NegateInt, _menu[21]);
    final static public int NotInt = 14;
    final static public ExprType Not = new ExprType(_menu[22], NotInt, _menu[22]);
    final static public int NullLiteralInt = 15;
    final static public ExprType NullLiteral = new ExprType(_menu[23], NullLiteralInt, _menu[23]);
    final static public int OnesComplimentInt = 28;
    final static public ExprType OnesCompliment = new ExprType(_menu[24], OnesComplimentInt, _menu[24]);
    final static public int OrInt = 16;
    final static public ExprType Or = new ExprType(_menu[25], OrInt, _menu[25]);
    final static public int PostDecrementInt = 17;
    final static public ExprType PostDecrement = new ExprType(_menu[26], PostDecrementInt, _menu[26]);
    final static public int PostIncrementInt = 18;
    final static public ExprType PostIncrement = new ExprType(_menu[27], PostIncrementInt, _menu[27]);
    final static public int PreDecrementInt = 19;
    final static public ExprType PreDecrement = new ExprType(_menu[28], PreDecrementInt, _menu[28]);
    final static public int PreIncrementInt = 20;
    final static public ExprType PreIncrement = new ExprType(_menu[29], PreIncrementInt, _menu[29]);
    final static public int RandomInt = 34;
    final static public ExprType Random = new ExprType(_menu[30], RandomInt, _menu[30]);
    final static public int ShiftLeftInt = 21;
    final static public ExprType ShiftLeft = new ExprType(_menu[31], ShiftLeftInt, _menu[31]);
    final static public int ShiftRightInt = 22;
    final static public ExprType ShiftRight = new ExprType(_menu[32], ShiftRightInt, _menu[32]);
    final static public int ShiftRightSignedInt = 23;
    final static public ExprType ShiftRightSigned = new ExprType(_menu[33], ShiftRightSignedInt, _menu[33]);
    final static public int StringLiteralInt = 24;
    final static public ExprType StringLiteral = new ExprType(_menu[34], StringLiteralInt, _menu[34]);
    final static public int SubtractInt = 25;
    final static public ExprType Subtract = new ExprType(_menu[35], SubtractInt, _menu[35]);
    final static public int TruncateInt = 33;
    final static public ExprType Truncate = new ExprType(_menu[36], TruncateInt, _menu[36]);
    final static public int XorInt = 26;
    final static public ExprType Xor = new ExprType(_menu[37], XorInt, _menu[37]);
    final static public int SpecialLiteralInt = 29;
    final static public ExprType SpecialLiteral = new ExprType(_menu[38], SpecialLiteralInt, _menu[38]);
    final static public int MinInt = 35;
    final static public ExprType Min = new ExprType(_menu[39], MinInt, _menu[39]);
    final static public int MaxInt = 36;
    final static public ExprType Max = new ExprType(_menu[40], MaxInt, _menu[40]);
    final static public int LengthInt = 37;
    final static public ExprType Length = new ExprType(_menu[41], LengthInt, _menu[41]);
    final static public int ConcatInt = 38;
    final static public ExprType Concat = new ExprType(_menu[42], ConcatInt, _menu[42]);
    final static public int ScopedNameInt = 40;
    final static public ExprType ScopedName = new ExprType(_menu[43], ScopedNameInt, _menu[43]);
    final static public int LowerCaseInt = 41;
    final static public ExprType LowerCase = new ExprType(_menu[44], LowerCaseInt, _menu[44]);
    final static public int UpperCaseInt = 42;
    final static public ExprType UpperCase = new ExprType(_menu[45], UpperCaseInt, _menu[45]);
    /**
     * SQL kinds take values from 100 to 120, and within that block the order of declaration does
     * not follow the numbers, for example SqlBindQuestion at 109 comes before Parentheses at 104.
     */
    final static public int SqlPriorInt = 100;
    final static public ExprType SqlPrior = new ExprType(_menu[46], SqlPriorInt, _menu[46]);
    final static public int SqlExistsInt = 101;
    final static public ExprType SqlExists = new ExprType(_menu[47], SqlExistsInt, _menu[47]);
    final static public int SqlThingInt = 102;
    final static public ExprType SqlThing = new ExprType(_menu[48], SqlThingInt, _menu[48]);
    final static public int SqlBindVariableInt = 103;
    final static public ExprType SqlBindVariable = new ExprType(_menu[49], SqlBindVariableInt, _menu[49]);
    final static public int SqlBindQuestionInt = 109;
    final static public ExprType SqlBindQuestion = new ExprType(_menu[50], SqlBindQuestionInt, _menu[50]);
    final static public int ParenthesesInt = 104;
    final static public ExprType Parentheses = new ExprType(_menu[51], ParenthesesInt, _menu[51]);
    final static public int SqlIsNullInt = 105;
    final static public ExprType SqlIsNull = new ExprType(_menu[52], SqlIsNullInt, _menu[52]);
    final static public int SqlLikeInt = 106;
    final static public ExprType SqlLike = new ExprType(_menu[53], SqlLikeInt, _menu[53]);
    final static public int SqlBetweenInt = 107;
    final static public ExprType SqlBetween = new ExprType(_menu[54], SqlBetweenInt, _menu[54]);
    final static public int SqlInInt = 108;
    final static public ExprType SqlIn = new ExprType(_menu[55], SqlInInt, _menu[55]);
    final static public int SqlInSubSelectInt = 110;
    final static public ExprType SqlInSubSelect = new ExprType(_menu[56], SqlInSubSelectInt, _menu[56]);
    final static public int SqlToDateFunctionInt = 111;
    final static public ExprType SqlToDateFunction = new ExprType(_menu[57], SqlToDateFunctionInt, _menu[57]);
    final static public int SqlToTimestampFunctionInt = 114;
    final static public ExprType SqlToTimestampFunction = new ExprType(_menu[58], SqlToTimestampFunctionInt, _menu[58]);
    final static public int SqlTimestampLiteralInt = 112;
    final static public ExprType SqlTimestampLiteral = new ExprType(_menu[59], SqlTimestampLiteralInt, _menu[59]);
    final static public int SqlCurrentTimestampInt = 120;
    final static public ExprType SqlCurrentTimestamp = new ExprType(_menu[60], SqlCurrentTimestampInt, _menu[60]);
    final static public int SqlDateLiteralInt = 113;
    final static public ExprType SqlDateLiteral = new ExprType(_menu[61], SqlDateLiteralInt, _menu[61]);
    final static public int SqlCurrentDateInt = 119;
    final static public ExprType SqlCurrentDate = new ExprType(_menu[62], SqlCurrentDateInt, _menu[62]);
    final static public int SqlCaseInt = 115;
    final static public ExprType SqlCase = new ExprType(_menu[63], SqlCaseInt, _menu[63]);
    final static public int SqlCaseWhenThenInt = 116;
    final static public ExprType SqlCaseWhenThen = new ExprType(_menu[64], SqlCaseWhenThenInt, _menu[64]);
    final static public int SqlFunctionExprInt = 117;
    final static public ExprType SqlFunctionExpr = new ExprType(_menu[65], SqlFunctionExprInt, _menu[65]);
    final static public int SqlCastExprInt = 118;
    final static public ExprType SqlCastExpr = new ExprType(_menu[66], SqlCastExprInt, _menu[66]);
    /**
     * Excel and the three SQL kinds after it use the 200 to 203 range.
     */
    final static public int ExcelInt = 200;
    final static public ExprType Excel = new ExprType(_menu[67], ExcelInt, _menu[67]);
    final static public int SqlExtractInt = 201;
    final static public ExprType SqlExtract= new ExprType(_menu[68], SqlExtractInt, _menu[68]);
    final static public int SqlModInt = 202;
    final static public ExprType SqlMod= new ExprType(_menu[69], SqlModInt, _menu[69]);
    final static public int SqlTrimInt = 203;
    final static public ExprType SqlTrim= new ExprType(_menu[70], SqlTrimInt, _menu[70]);
    /**
     * IndexOf uses 61, far below its neighbours, although it appears near the end of the menu.
     */
    final static public int IndexOfInt = 61;
    final static public ExprType IndexOf= new ExprType(_menu[71], IndexOfInt, _menu[71]);
    /**
     * Replace through Pattern occupy 341 to 345, while the two kinds after them use 300 and 301,
     * so menu order and numeric order differ here too.
     */
    final static public int ReplaceInt = 341;
    final static public ExprType Replace= new ExprType(_menu[72], ReplaceInt, _menu[72]);
    final static public int SubStringInt = 342;
    final static public ExprType SubString= new ExprType(_menu[73], SubStringInt, _menu[73]);
    final static public int StartsWithInt = 343;
    final static public ExprType StartsWith= new ExprType(_menu[74], StartsWithInt, _menu[74]);
    final static public int EndsWithInt = 344;
    final static public ExprType EndsWith= new ExprType(_menu[75], EndsWithInt, _menu[75]);
    final static public int PatternInt = 345;
    final static public ExprType Pattern = new ExprType(_menu[76], PatternInt, _menu[76]);
    final static public int PathParamFormatInt = 300;
    final static public ExprType PathParamFormat = new ExprType(_menu[77], PathParamFormatInt, _menu[77]);
    final static public int ConsoleDebugInt = 301;
    final static public ExprType ConsoleDebug = new ExprType(_menu[78], ConsoleDebugInt, _menu[78]);

   /**
    * Raw map from menu name to constant, sized to the number of names. It is filled in the static
    * block, which runs after every constant above has been created because static initializers run
    * in textual order. Keys are compared as exact strings, so valueOf(String) finds Add but not
    * add.
    */
   private final static HashMap hashMap = new HashMap(_menu.length);
    /**
     * Constants in menu order, assigned once in the static block and read by getInstances and
     * iterator.
     */
    private static final ExprType[] instances;
    static {
        // Each name maps to the constant built from the same menu index, so the 79 puts mirror the
        // declarations above and name lookup agrees with the constant a number lookup returns.
        hashMap.put(_menu[0],Abs);
        hashMap.put(_menu[1],Add);
        hashMap.put(_menu[2],And);
        hashMap.put(_menu[3],BooleanAnd);
        hashMap.put(_menu[4],BooleanOr);
        hashMap.put(_menu[5],BooleanLiteral);
        hashMap.put(_menu[6],CharacterLiteral);
        hashMap.put(_menu[7],CharStringLiteral);
        hashMap.put(_menu[8],Conditional);
        hashMap.put(_menu[9],Defined);
        hashMap.put(_menu[10],Divide);
        hashMap.put(_menu[11],Equality);
        hashMap.put(_menu[12],FloatingLiteral);
        hashMap.put(_menu[13],Hash);
        hashMap.put(_menu[14],IntegerLiteral);
        hashMap.put(_menu[15],IdentifierLiteral);
        hashMap.put(_menu[16],IdentifierFunction);
        hashMap.put(_menu[17],SingleQuote);
        hashMap.put(_menu[18],Modulo);
        hashMap.put(_menu[19],Multiply);
        hashMap.put(_menu[20],Pow);
        hashMap.put(_menu[21],Negate);
        hashMap.put(_menu[22],Not);
        hashMap.put(_menu[23],NullLiteral);
        hashMap.put(_menu[24],OnesCompliment);
        hashMap.put(_menu[25],Or);
        hashMap.put(_menu[26],PostDecrement);
        hashMap.put(_menu[27],PostIncrement);
        hashMap.put(_menu[28],PreDecrement);
        hashMap.put(_menu[29],PreIncrement);
        hashMap.put(_menu[30],Random);
        hashMap.put(_menu[31],ShiftLeft);
        hashMap.put(_menu[32],ShiftRight);
        hashMap.put(_menu[33],ShiftRightSigned);
        hashMap.put(_menu[34],StringLiteral);
        hashMap.put(_menu[35],Subtract);
        hashMap.put(_menu[36],Truncate);
        hashMap.put(_menu[37],Xor);
        hashMap.put(_menu[38],SpecialLiteral);
        hashMap.put(_menu[39],Min);
        hashMap.put(_menu[40],Max);
        hashMap.put(_menu[41],Length);
        hashMap.put(_menu[42],Concat);
        hashMap.put(_menu[43],ScopedName);
        hashMap.put(_menu[44],LowerCase);
        hashMap.put(_menu[45],UpperCase);
        hashMap.put(_menu[46],SqlPrior);
        hashMap.put(_menu[47],SqlExists);
        hashMap.put(_menu[48],SqlThing);
        hashMap.put(_menu[49],SqlBindVariable);
        hashMap.put(_menu[50],SqlBindQuestion);
        hashMap.put(_menu[51],Parentheses);
        hashMap.put(_menu[52],SqlIsNull);
        hashMap.put(_menu[53],SqlLike);
        hashMap.put(_menu[54],SqlBetween);
        hashMap.put(_menu[55],SqlIn);
        hashMap.put(_menu[56],SqlInSubSelect);
        hashMap.put(_menu[57],SqlToDateFunction);
        hashMap.put(_menu[58],SqlToTimestampFunction);
        hashMap.put(_menu[59],SqlTimestampLiteral);
        hashMap.put(_menu[60],SqlCurrentTimestamp);
        hashMap.put(_menu[61],SqlDateLiteral);
        hashMap.put(_menu[62],SqlCurrentDate);
        hashMap.put(_menu[63],SqlCase);
        hashMap.put(_menu[64],SqlCaseWhenThen);
        hashMap.put(_menu[65],SqlFunctionExpr);
        hashMap.put(_menu[66],SqlCastExpr);
        hashMap.put(_menu[67],Excel);
        hashMap.put(_menu[68],SqlExtract);
        hashMap.put(_menu[69],SqlMod);
        hashMap.put(_menu[70],SqlTrim);
        hashMap.put(_menu[71],IndexOf);
        hashMap.put(_menu[72],Replace);
        hashMap.put(_menu[73],SubString);
        hashMap.put(_menu[74],StartsWith);
        hashMap.put(_menu[75],EndsWith);
        hashMap.put(_menu[76],Pattern);
        hashMap.put(_menu[77],PathParamFormat);
        hashMap.put(_menu[78],ConsoleDebug);
        // instances follow the order of _menu, not the numeric values
        instances = new ExprType[] {
            Abs, Add, And, BooleanAnd, BooleanOr, BooleanLiteral, CharacterLiteral,
            CharStringLiteral, Conditional, Defined, Divide, Equality, FloatingLiteral, Hash, IntegerLiteral,
            IdentifierLiteral, IdentifierFunction, SingleQuote, Modulo, Multiply, Pow, Negate, Not, NullLiteral,
            OnesCompliment, Or, PostDecrement, PostIncrement, PreDecrement, PreIncrement, Random, ShiftLeft,
            ShiftRight, ShiftRightSigned, StringLiteral, Subtract, Truncate, Xor, SpecialLiteral, Min, Max, Length,
            Concat, ScopedName, LowerCase, UpperCase, SqlPrior, SqlExists, SqlThing, SqlBindVariable,
            SqlBindQuestion, Parentheses, SqlIsNull, SqlLike, SqlBetween, SqlIn, SqlInSubSelect, SqlToDateFunction,
            SqlToTimestampFunction, SqlTimestampLiteral, SqlCurrentTimestamp, SqlDateLiteral, SqlCurrentDate,
            SqlCase, SqlCaseWhenThen, SqlFunctionExpr, SqlCastExpr, Excel, SqlExtract, SqlMod, SqlTrim, IndexOf,
            Replace, SubString, StartsWith, EndsWith, Pattern, PathParamFormat, ConsoleDebug
        };
    }

    /**
     * Returns the internal array itself, in menu order; callers must not replace its elements,
     * since iterator walks the same array.
     */
    static public ExprType[] getInstances () {
        return (ExprType[]) instances;
    }

    private ExprType (String name, int number, String description)
    {
      // At every call site both name and description come from the same menu entry; the remaining
      // arguments go straight to the base enumeration constructor.
      super (name, number, description, 2, PrimitiveType.Enumeration);
    }

    // looks up by name first, then falls back to a numeric value
    static public ExprType valueOf (String string) {
        // An exact name match wins, so a string is read as a number only when it is not a menu
        // name.
        Object enumobject = hashMap.get(string);
        // Example: "Add" is found in the map and returns Add directly; "31" misses the map, passes
        // the integer check and goes to valueOf(31), which returns Abs; "abs" fails both steps,
        // and "999" reaches the switch but matches no case, so both end as null.
        if (enumobject == null && StringUtility.isInteger(string)) {
          return valueOf(Integer.parseInt(string));
        }

        // Null when the name is unknown and the string is not a known integer code; callers must
        // check for it.
        return (ExprType)enumobject;
    }

	/**
	 * Maps a numeric code to its constant through a switch over the Int fields, which are
	 * compile-time constants and can therefore serve as case labels.
	 */
	static public ExprType valueOf(final int enumvalue)
    {
        // Cases are listed in menu order, not numeric order, so finding the case for a given
        // number means scanning the whole list.
        switch(enumvalue) {
        case AbsInt: return Abs;
        case AddInt: return Add;
        case AndInt: return And;
        case BooleanAndInt: return BooleanAnd;
        case BooleanOrInt: return BooleanOr;
        case BooleanLiteralInt: return BooleanLiteral;
        case CharacterLiteralInt: return CharacterLiteral;
        case CharStringLiteralInt: return CharStringLiteral;
        case ConditionalInt: return Conditional;
        case DefinedInt: return Defined;
        case DivideInt: return Divide;
        case EqualityInt: return Equality;
        case FloatingLiteralInt: return FloatingLiteral;
        case HashInt: return Hash;
        case IntegerLiteralInt: return IntegerLiteral;
        case IdentifierLiteralInt: return IdentifierLiteral;
        case IdentifierFunctionInt: return IdentifierFunction;
        case SingleQuoteInt: return SingleQuote;
        case ModuloInt: return Modulo;
        case MultiplyInt: return Multiply;
        case PowInt: return Pow;
        case NegateInt: return Negate;
        case NotInt: return Not;
        case NullLiteralInt: return NullLiteral;
        case OnesComplimentInt: return OnesCompliment;
        case OrInt: return Or;
        case PostDecrementInt: return PostDecrement;
        case PostIncrementInt: return PostIncrement;
        case PreDecrementInt: return PreDecrement;
        case PreIncrementInt: return PreIncrement;
        case RandomInt: return Random;
        case ShiftLeftInt: return ShiftLeft;
        case ShiftRightInt: return ShiftRight;
        case ShiftRightSignedInt: return ShiftRightSigned;
        case StringLiteralInt: return StringLiteral;
        case SubtractInt: return Subtract;
        case TruncateInt: return Truncate;
        case XorInt: return Xor;
        case SpecialLiteralInt: return SpecialLiteral;
        case MinInt: return Min;
        case MaxInt: return Max;
        case LengthInt: return Length;
        case ConcatInt: return Concat;
        case ScopedNameInt: return ScopedName;
        case LowerCaseInt: return LowerCase;
        case UpperCaseInt: return UpperCase;
        case SqlPriorInt: return SqlPrior;
        case SqlExistsInt: return SqlExists;
        case SqlThingInt: return SqlThing;
        case SqlBindVariableInt: return SqlBindVariable;
        case SqlBindQuestionInt: return SqlBindQuestion;
        case ParenthesesInt: return Parentheses;
        case SqlIsNullInt: return SqlIsNull;
        case SqlLikeInt: return SqlLike;
        case SqlBetweenInt: return SqlBetween;
        case SqlInInt: return SqlIn;
        case SqlInSubSelectInt: return SqlInSubSelect;
        case SqlToDateFunctionInt: return SqlToDateFunction;
        case SqlToTimestampFunctionInt: return SqlToTimestampFunction;
        case SqlTimestampLiteralInt: return SqlTimestampLiteral;
        case SqlCurrentTimestampInt: return SqlCurrentTimestamp;
        case SqlDateLiteralInt: return SqlDateLiteral;
        case SqlCurrentDateInt: return SqlCurrentDate;
        case SqlCaseInt: return SqlCase;
        case SqlCaseWhenThenInt: return SqlCaseWhenThen;
        case SqlFunctionExprInt: return SqlFunctionExpr;
        case SqlCastExprInt: return SqlCastExpr;
        case ExcelInt: return Excel;
        case SqlExtractInt: return SqlExtract;
        case SqlModInt: return SqlMod;
        case SqlTrimInt: return SqlTrim;
        case IndexOfInt: return IndexOf;
        case ReplaceInt: return Replace;
        case SubStringInt: return SubString;
        case StartsWithInt: return StartsWith;
        case EndsWithInt: return EndsWith;
        case PatternInt: return Pattern;
        case PathParamFormatInt: return PathParamFormat;
        case ConsoleDebugInt: return ConsoleDebug;
        }
        // Any code without a case, such as 0 or a negative number, returns null rather than
        // throwing.
        return null;
    }

    @Override
    public PrimitiveEnumeration instanceOf (int enumvalue)
    {
      // Delegates to the static lookup, so code that holds any instance through
      // PrimitiveEnumeration can resolve codes without naming this class; the result does not
      // depend on which instance receives the call.
      return valueOf(enumvalue );
    }

    @Override
    public PrimitiveEnumeration instanceOf (String enumvalue)
    {
      // Same delegation for strings, so the numeric-string fallback and the null result on unknown
      // input apply here as well.
      return valueOf(enumvalue );
    }

    @Override
    public Iterator iterator () {
        // Iterates in menu order, Abs first, not in numeric order; the raw Iterator yields
        // ExprType objects.
        return new ArrayIterator(instances);
    }

    @Override
	public boolean equals(Object obj) {
        // Identity comparison matches kinds because the constructor is private and only the static
        // constants above create instances.
        return (this == obj);
    }

    @Override
	public int hashCode()
    {
      // An object is only equal to itself, and it always gives the same toString for the same
      // instance, so this hash stays consistent with the identity equals above.
      return(this.toString().hashCode());
    }

    @Override
    public String getTypeName () { return typeName; } 

    // calls the visitor's visitOfExprType method if it has one
    @Override
    protected boolean acceptVisit (Visitor visitor, boolean decend)
    {
        // Only type visitors are accepted; any other visitor fails the assertion before reflection
        // is attempted.
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
        // getMethod finds only a public method named visitOfExprType whose single parameter is
        // declared exactly as ExprType, inherited public methods included; a method taking a
        // supertype or a non-public one is not matched.
        Method method = visitor.getClass().getMethod("visitOfExprType", new Class[] {ExprType.class});
            // The visitor receives this constant as its only argument, and any value that method
            // returns is ignored.
            method.invoke(visitor, new Object[] { this } );}
        catch (NoSuchMethodException e){
            // A visitor without the method is not an error: the visit reports false and the decend
            // flag is not consulted.
            return false;
        }
        catch (Exception e){
            // Any other failure, including an exception thrown inside the visitor method, which
            // reflection wraps in InvocationTargetException, is rethrown as an internal
            // AssertFailedError with the original exception as its cause.
            throw (AssertFailedError) new AssertFailedError("Internal Error").initCause(e);
        }
        // After a successful call the result is simply the caller's decend flag, so this method
        // never decides on its own whether to descend further.
        return decend;
	}

    /**
     * Since every description equals its name, a description lookup is a name lookup, including
     * the numeric fallback; for example "Concat" returns Concat, and "38" also returns Concat
     * through valueOf(38).
     */
    public ExprType valueOfDescription ( String description)
	{
			return valueOf(description);
    }

}
