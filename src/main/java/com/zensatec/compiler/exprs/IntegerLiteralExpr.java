/*
 * Wraps an integer token as a literal expression node and performs integer arithmetic, comparison
 * and unary operations on it. Each operation reads the long value of this literal's IntegerToken
 * and, where there is one, the other literal's. It returns a new literal, a shared boolean
 * literal, or this itself when the value would not change. No method here changes this literal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;

/**
 * The <code>IntegerLiteralExpr</code> class provides an tree structure for
 * a Radium integer literal, the value of the expression as an <code>IntegerToken</code> object.<p>
 * 
 */
public class IntegerLiteralExpr extends LiteralExpr {

/**
 * Lexical info given to the tokens of the shared constants below.
 */
private static LexicalInfo lexinfo = new LexicalInfo("IntegerLiteralExpr.java", 14, false);

   /** Constant value for zero. */
   public static IntegerLiteralExpr Zero = 
         (IntegerLiteralExpr)valueOf(new IntegerToken(0L, "0", lexinfo));

   /** Constant value for minus one. */
   public static IntegerLiteralExpr MinusOne =  
          (IntegerLiteralExpr)valueOf(new IntegerToken(-1L, "-1", lexinfo));

    /** Constant value for one. */
    public static IntegerLiteralExpr One =  
         (IntegerLiteralExpr)valueOf(new IntegerToken(1L, "1", lexinfo));


/**
* The <code>IntegerLiteralExpr</code> constructor requires an integer
* token for the literal which was defined in the Radium source.
* @param value A value representing the integer literal.
*/
public IntegerLiteralExpr(IntegerToken value)
{
  super(value);
  setType(ExprType.IntegerLiteral);
}


/**
* The toString operation returns the unparsed expression.
* @return A string representation of the expression
*/
public String toString( )
{
  return value.toString();
}


  /** 
  * This is a component of the <code>Visitor</code> pattern.
  */
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    // The begin-visit result and the superclass result are both ANDed into decend. The end visit
    // runs whether or not descent was refused.
    decend &= v.beginVisitOfIntegerLiteralExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfIntegerLiteralExpr(this);
    return decend;
  }


public Expr greaterThan(Object o) {
  // The same object is never greater than itself, so False is returned without reading the values.
  if (this == o)
     return  BooleanLiteralExpr.False;
  // Any argument that is not an integer literal, null included, is an evaluation error rather than
  // false.
  if (!(o instanceof  IntegerLiteralExpr))
     throw new EvaluateExprException("Right side needs to be IntegerLiteralExpr", getLexicalInfo());
  IntegerLiteralExpr integerLiteralExpr = (IntegerLiteralExpr)o;

  if (((IntegerToken)value).longValue() >  ((IntegerToken)integerLiteralExpr.value).longValue())
     return BooleanLiteralExpr.True;
  return BooleanLiteralExpr.False;
}

public Expr lessThan(Object o) {
  if (this == o)
     return BooleanLiteralExpr.False;
  if (!(o instanceof IntegerLiteralExpr))
     throw new EvaluateExprException("Right side needs to be IntegerLiteralExpr", getLexicalInfo());
  IntegerLiteralExpr integerLiteralExpr = (IntegerLiteralExpr)o;
  if (((IntegerToken)value).longValue() <  ((IntegerToken)integerLiteralExpr.value).longValue())
     return BooleanLiteralExpr.True;
  return BooleanLiteralExpr.False;
}

public Expr greaterThanOrEqual(Object o) {
  // The single bar evaluates both sides, so a non-integer argument still reaches greaterThan and
  // throws instead of giving False. For 5 and 5, equals holds; for 7 and 5, greaterThan gives
  // True.
  if (equals(o)  | (greaterThan(o) ==  BooleanLiteralExpr.True))
     return BooleanLiteralExpr.True;
  return BooleanLiteralExpr.False;
}

public Expr lessThanOrEqual(Object o) {
  // Same shape as greaterThanOrEqual, with lessThan in place of greaterThan.
  if (equals(o)  |  (lessThan(o) == BooleanLiteralExpr.True))
     return BooleanLiteralExpr.True;
  return BooleanLiteralExpr.False;
}

public IntegerLiteralExpr math(OpType op, Expr o) {
  if (!(o instanceof IntegerLiteralExpr))
     throw new EvaluateExprException("Right side needs to be IntegerLiteral", getLexicalInfo());
  IntegerLiteralExpr thatExpr = (IntegerLiteralExpr)o;
  
  long newvalue = 0;
  // Arithmetic is done on Java longs, so results wrap on overflow. Divide and modulo with a zero
  // right operand throw ArithmeticException.
  switch (op.intValue()) {
  case OpType.AddInt:
     newvalue = ((IntegerToken)value).longValue() +  ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.SubtractInt:
     newvalue = ((IntegerToken)value).longValue() -  ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.MultiplyInt:
     newvalue = ((IntegerToken)value).longValue() *  ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.DivideInt:
     newvalue = ((IntegerToken)value).longValue() /  ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.ShiftLeftInt:
     // The shift count is cast to int, and Java masks a long shift count to its low six bits, so a
     // count of 65 shifts by 1.
     newvalue = ((IntegerToken)value).longValue() << (int)((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.ShiftRightSignedInt:
     newvalue = ((IntegerToken)value).longValue() >>> (int)((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.ShiftRightInt:
     newvalue = ((IntegerToken)value).longValue() >> (int)((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.ModuloInt:
     newvalue = ((IntegerToken)value).longValue() % ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.OrInt:
     newvalue = ((IntegerToken)value).longValue() | ((IntegerToken)thatExpr.value).longValue(); 
     break;
  case OpType.AndInt: 
     newvalue = ((IntegerToken)value).longValue() &  ((IntegerToken)thatExpr.value).longValue();
     break;
  case OpType.XorInt: 
     newvalue = ((IntegerToken)value).longValue() ^  ((IntegerToken)thatExpr.value).longValue();
     break;
  default:
     break;
  }
  // The new literal carries this literal's lexical info, not the right operand's.
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

/**
 * Flips the sign and returns zero as is; for example 5 gives -5 and -5 gives 5.
 */
public Expr negate() {
  long newvalue = ((IntegerToken)value).longValue();
  if (newvalue == 0)
     return this;
  if (newvalue > 0)
      newvalue = 0 - newvalue;
  else 
     newvalue = Math.abs(newvalue);
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

public Expr abs() {
  long newvalue = ((IntegerToken)value).longValue();
  // Non-negative values return this itself; only negative values build a new literal.
  if (newvalue >= 0)
     return this;
  newvalue = Math.abs(newvalue);
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

public Expr onesComplement() {
  long newvalue = ((IntegerToken)value).longValue();
  // XOR with -1 flips every bit, so 5 becomes -6.
  newvalue =  newvalue ^ -1;
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

public Expr increment() {
  long newvalue = ((IntegerToken)value).longValue();
  // Like math, this wraps on overflow and returns a new literal rather than changing this one.
  newvalue = newvalue + 1;
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

public Expr decrement() {
  long newvalue = ((IntegerToken)value).longValue();
  newvalue = newvalue - 1;
  return new IntegerLiteralExpr(new IntegerToken(newvalue, String.valueOf(newvalue), getLexicalInfo()));
}

public boolean equals(Object o) {
  if (this == o)
     return true;
  if (!(o instanceof IntegerLiteralExpr)) 
     return false;
  IntegerLiteralExpr integerLiteralExpr = (IntegerLiteralExpr)o;
  // Equality is delegated to the tokens' equals. hashCode below uses the same token, which keeps
  // the two consistent.
  if (value != null ? !value.equals(integerLiteralExpr.value) : integerLiteralExpr.value != null)
     return false;
  return true;
}

public int hashCode() {
  return value.hashCode();
}

}
