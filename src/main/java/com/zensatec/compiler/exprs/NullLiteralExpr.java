/*
 * Represents the null literal as an expression node, with a shared Null instance built from
 * NullToken.nullToken. Instances are compared by their tokens.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.tokens.NullToken;
import com.zensatec.runtime.things.Visitor;

/**
 * This class is the representation of a null expression.
 */
public class NullLiteralExpr  extends LiteralExpr {

   /**
    * Shared instance. equals also matches any other instance that holds an equal token, so code
    * should not rely on identity alone.
    */
   public final static NullLiteralExpr Null =
         new NullLiteralExpr(NullToken.nullToken);

   public NullLiteralExpr(NullToken value) {
      super(value);
      setType(ExprType.NullLiteral);
   }


   /**
    * This is a component of the <code>Visitor</code> pattern.
    */
   public boolean acceptVisit(Visitor visitor, boolean decend) {
      ExprVisitor v = (ExprVisitor) visitor;
      decend &= v.beginVisitOfNullLiteralExpr(this);
      decend &= super.acceptVisit(visitor, decend);
      v.endVisitOfNullLiteralExpr(this);
      return decend;
   }

   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof  NullLiteralExpr))
         return false;
      NullLiteralExpr nullLiteralExpr = (NullLiteralExpr)o;
      // Equality and hashCode both depend on the token, so equal literals give equal hashes.
      if (value != null ? !value.equals(nullLiteralExpr.value) : nullLiteralExpr.value != null)
         return false;
      return true;
   }

   public int hashCode() {
      return value != null ? value.hashCode() :  0;
   }
}
