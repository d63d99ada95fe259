/*
 * Answers defined(name) at compile time. The operand must evaluate to an identifier, which is then
 * looked up as a BeVariable in the first BeScope found on the back-end stack singleton. The result
 * is BooleanLiteralExpr.True only when a variable is found whose value is not the shared
 * NullLiteralExpr.Null instance, and BooleanLiteralExpr.False otherwise.
 */
package com.zensatec.compiler.exprs.tmpl;

import com.zensatec.compiler.be.instructions.abstracts.BeScope;
import com.zensatec.compiler.be.misc.BeStackSingleton;
import com.zensatec.compiler.be.things.BeVariable;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.ct.things.Scope;
import com.zensatec.compiler.exprs.BooleanLiteralExpr;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.IdentifierExpr;
import com.zensatec.compiler.exprs.NullLiteralExpr;
import com.zensatec.compiler.exprs.UnaryOpExpr;
import com.zensatec.compiler.lang.SemanticError;
import com.zensatec.compiler.lang.SemanticException;
import com.zensatec.runtime.things.Visitor;

public class DefinedExpr extends UnaryOpExpr {

  /**
   * Stored by setScopeSeen; evaluate does not read it and takes its scope from the stack instead.
   */
  private Scope scopeSeen = null ;

  public DefinedExpr(Expr identifier) {
    super(identifier);
    this.type = ExprType.Defined;
  }

  public void setScopeSeen(Scope scopeSeen) {
    this.scopeSeen = scopeSeen;
  }

  public String toString() {
    return "defined( " + operand.toString() +")";
  }


  public Expr evaluate(CtThing thing) {
    Expr eval = operand.evaluate(thing);
    // Anything other than a bare identifier, such as a string literal, is a semantic error
    // reported at the operand's position rather than at this call's.
    if ( eval.getType() != ExprType.IdentifierLiteral) {
        throw new SemanticException(new SemanticError("defined(identifier)",
                                                    "defined() function requires Identifer expression!",
                                                     operand.getLexicalInfo()));
    }

    // The stack iterator is filtered to BeScope and only its first result is used, so the lookup
    // starts from that scope.
    BeScope scope = (BeScope)BeStackSingleton.getInstance().getStack().iterator(BeScope.class).next();
    IdentifierExpr identifier = (IdentifierExpr) eval;
    BeVariable  variable  = (BeVariable) scope.lookup(identifier.getValue(), BeVariable.class, true );

    // a variable bound to null counts as not defined
    if ( variable != null && variable.getValue() == NullLiteralExpr.Null) {
      return BooleanLiteralExpr.False;
    }


    if ( variable == null) {
      return BooleanLiteralExpr.False;
    }
    return BooleanLiteralExpr.True;

  }

  /**
   * Reports the node both as a DefinedExpr and as a plain Expr but does not pass the visitor on to
   * the operand, so this method never shows the identifier inside defined() to a visitor.
   */
  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfDefinedExpr(this);
    decend &= v.beginVisitOfExpr(this);
    v.endVisitOfExpr(this);
    v.endVisitOfDefinedExpr(this);
    return decend;
  }
}
