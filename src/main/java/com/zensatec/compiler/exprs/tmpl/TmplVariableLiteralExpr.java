/*
 * Template literal for a variable, looked up by the token's name in the scope that is current when
 * the node is built. Evaluation resolves the variable and evaluates its stored value expression
 * against the given thing.
 */
package com.zensatec.compiler.exprs.tmpl;

import com.zensatec.compiler.be.instructions.abstracts.BeInstruction;
import com.zensatec.compiler.be.instructions.abstracts.BeScope;
import com.zensatec.compiler.be.misc.BeStackSingleton;
import com.zensatec.compiler.be.things.BeThingReference;
import com.zensatec.compiler.be.things.BeVariable;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprCurrentScopeSingleton;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.LiteralExpr;
import com.zensatec.compiler.lang.SemanticError;
import com.zensatec.compiler.lang.SemanticException;
import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visitor;

public class TmplVariableLiteralExpr extends LiteralExpr {

  private final BeThingReference variableRef;

  public TmplVariableLiteralExpr(TkToken node) {
    super(node);
    // The scope is captured once here, so the current-scope singleton must already be set when the
    // parser builds this node.
    ExprCurrentScopeSingleton current = ExprCurrentScopeSingleton.getInstance();
    BeScope scope = (BeScope)current.getScope();
    variableRef = new BeThingReference(node, scope, null);
    setType(ExprType.SpecialLiteral);
  }

  public Expr evaluate(CtThing thing) {
    BeVariable variable = (BeVariable) variableRef.resolve(BeVariable.class, true);
    if (variable == null) {
      // The error is placed at the instruction on top of the back-end stack, not at this
      // expression, so that stack must be non-empty.
      BeInstruction instruction = BeStackSingleton.getInstance().getStack().peek();
      SemanticError error =  new SemanticError("Template", "Variable "+variableRef.getName().toString()+" is not defined?", instruction.getLexicalInfo());
     throw new SemanticException(new SemanticError[]{error}) ;
    }
    return variable.getValue().evaluate(thing);
  }



  public String toString() {
    // For token "x" this gives "%%$x%%".
    return "%%$"+value.toString()+"%%";
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfTmplVariableLiteralExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfTmplVariableLiteralExpr(this);
    return decend;
  }
}
