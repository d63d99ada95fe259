/*
 * Models a binary operator node with a fixed operation and two child expressions, and reduces it
 * to a literal at compile time. evaluate evaluates both children against the same CtThing. A first
 * switch then checks the left result's type for the operation's group, and a second switch
 * dispatches to the integer literal's arithmetic or comparison methods or to equality on the
 * evaluated results. acceptVisit reports the node to both the operator-level and generic
 * expression callbacks before visiting left and then right.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

/**
 * Base class for all expressions which have both a "left" and "right/ or value"
 */

public abstract class OpExpr extends Expr
{
   /**
    * The operation is fixed once built, while left and right can be replaced through the setters.
    */
   protected final OpType operation;
   protected Expr         left;
   protected Expr         right;

   public OpExpr(Expr left, OpType op, Expr right)
   {
      // The node's position is copied from the left operand, so left must be non-null here.
      super(new LexicalInfo(left.getLexicalInfo()));
      this.operation = op;
      this.left      = left;
      this.right     = right;
   }

   public Expr  getLeft()
   {
      return left;
   }

   public void  setLeft(Expr left)
   {
      this.left = left;
   }

   public Expr  getRight()
   {
      return right;
   }

   public void  setRight(Expr right)
   {
      this.right = right;
   }

   public OpType  getOperation()
   {
      return operation;
   }

   public boolean  acceptVisit(Visitor visitor, boolean decend)
   {
      ExprVisitor v = (ExprVisitor)visitor;
      // Because &= does not short-circuit, both begin callbacks are called even when the incoming
      // flag is already false. The children are visited only when the flag and both callbacks are
      // true.
      decend &= v.beginVisitOfOpExpr(this);
      {
         if (decend &= v.beginVisitOfExpr(this))
         {
            left.visit(visitor);
            right.visit(visitor);
         }
         v.endVisitOfExpr(this);
      }
      v.endVisitOfOpExpr(this);
      return decend;
   }

   public Expr  evaluate(CtThing thing)
   {
      BooleanLiteralExpr leftBoolean;
      IntegerLiteralExpr leftInteger = null;

      // Both sides are evaluated before any type check, left first. A failure while evaluating
      // either side is therefore raised before the operand-type error.
      Expr leftEval  = left.evaluate(thing);
      Expr rightEval = right.evaluate(thing);

      // This switch only validates. Integer and comparison operations need the left result to be
      // exactly an IntegerLiteral. The two boolean operations need a BooleanLiteral. Equality
      // accepts any type, and an operation not listed reaches Assert.fail.
      switch (operation.intValue())
      {
         case OpType.AddInt:
         case OpType.SubtractInt:
         case OpType.MultiplyInt:
         case OpType.DivideInt:
         case OpType.ShiftLeftInt:
         case OpType.ShiftRightSignedInt:
         case OpType.ShiftRightInt:
         case OpType.ModuloInt:
         case OpType.OrInt:
         case OpType.XorInt:
         case OpType.AndInt:
         case OpType.LessThanInt:
         case OpType.GreaterThanInt:
         case OpType.LessThanOrEqualInt:
         case OpType.GreaterThanOrEqualInt:
         {
            if (leftEval.getType() != ExprType.IntegerLiteral)
               throw new EvaluateExprException("Left side must be "                    + "Integer Expression", getLexicalInfo());

            // This cast is what the second switch relies on: each case that dereferences
            // leftInteger falls in this group.
            leftInteger = (IntegerLiteralExpr)leftEval;
         }
         break;

         case OpType.BooleanAndInt:
         case OpType.BooleanOrInt:
         {
            if (leftEval.getType() != ExprType.BooleanLiteral)
               throw new EvaluateExprException("Left side must be "                    + "Boolean Expression", getLexicalInfo());


            leftBoolean = (BooleanLiteralExpr)leftEval;
         }
         break;

         case OpType.EqualsInt:
         case OpType.NotEqualInt:
         {
         }
         break;

         default:
         {
            Assert.fail("Internal missing Op type");
         }
      }

      // Example: for LessThanInt with operands 2 and 3, the first switch confirms 2 is an
      // IntegerLiteral, and here lessThan is called with the evaluated 3.
      switch (operation.intValue())
      {
         case OpType.AddInt:
         case OpType.SubtractInt:
         case OpType.MultiplyInt:
         case OpType.DivideInt:
         case OpType.ShiftLeftInt:
         case OpType.ShiftRightSignedInt:
         case OpType.ShiftRightInt:
         case OpType.ModuloInt:
         case OpType.OrInt:
         case OpType.XorInt:
         case OpType.AndInt:
         {
            return leftInteger.math(operation, rightEval);
         }

         case OpType.BooleanAndInt:
         {
            return null;
         }

         case OpType.BooleanOrInt:
         {
            return null;
         }

         case OpType.EqualsInt:
         {
            // Equality compares the evaluated results with equals, not the unevaluated children,
            // and returns the shared True or False constants.
            if (leftEval.equals(rightEval))
               return BooleanLiteralExpr.True;
            return BooleanLiteralExpr.False;
         }

         case OpType.NotEqualInt:
         {
            if (! leftEval.equals(rightEval))
               return BooleanLiteralExpr.True;
            return BooleanLiteralExpr.False;
         }

         case OpType.LessThanInt:
         {
            return leftInteger.lessThan(rightEval);
         }

         case OpType.GreaterThanInt:
         {
            return leftInteger.greaterThan(rightEval);
         }

         case OpType.LessThanOrEqualInt:
         {
            return leftInteger.lessThanOrEqual(rightEval);
         }

         case OpType.GreaterThanOrEqualInt:
         {
            return leftInteger.greaterThanOrEqual(rightEval);
         }
      }

      // Reached only by operations that have no case in the second switch.
      return null;
   }
}
