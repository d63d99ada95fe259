/*
 * Template literal naming a token, optionally with a member. It keeps that reference as an
 * attribute and a placeholder identifier. Evaluation stringifies the placeholder against a thing,
 * parses the text as a template expression, and evaluates the result against the same thing.
 */
package com.zensatec.compiler.exprs.tmpl;

import com.zensatec.compiler.ct.attribute.Attribute;
import com.zensatec.compiler.ct.attribute.AttributeList;
import com.zensatec.compiler.ct.attribute.AttributeStringifier;
import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.ExprVisitor;
import com.zensatec.compiler.exprs.LiteralExpr;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lang.ParseException;
import com.zensatec.compiler.lang.tmpl.TmplExpressionParser;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visitor;

public class TmplTokenLiteralExpr extends LiteralExpr {

  protected AttributeStringifier  stringer = null;


  public TmplTokenLiteralExpr(TkToken node, IdentifierToken member) {
     super(node);
     setType(ExprType.SpecialLiteral);
     AttributeList attrlist = new AttributeList();
     // A null member is stored as a null attribute value.
     attrlist.add(new Attribute(node.toString(), member == null ? null : member.toString(), 2));
     // For token "name" with member "len" the identifier is "%%name.len%%"; with no member it is
     // "%%name%%".
     IdentifierToken id =  member == null ?
         new IdentifierToken("%%"+node.toString()+"%%",node.getLexicalInfo())
          : new IdentifierToken("%%"+node.toString()+"."+member.toString()+"%%",node.getLexicalInfo());

     stringer = new AttributeStringifier(id,attrlist);

  }

  public Expr evaluate(CtThing thing) {

    // The text is rebuilt and reparsed on every evaluation, so it can change with the thing passed
    // in.
    String stringifedExpr = stringify(thing);
    TmplExpressionParser parser = new TmplExpressionParser(stringifedExpr);
    Expr specialExpr=null;
    try {
      specialExpr = parser.Expression(null);
    } catch (ParseException e) {
      // The parse failure becomes an evaluation error that quotes the offending text and is placed
      // at this node's source position.
      throw new EvaluateExprException("Error parsing SpecialExpr=\""+stringifedExpr+"\"", getLexicalInfo());
    }
    return specialExpr.evaluate(thing);
  }

  public String toString() {
    return stringer.toString();
  }

  public String stringify(CtThing thing) {
    return stringer.stringify(thing);
  }

  public boolean acceptVisit(Visitor visitor, boolean decend) {
    ExprVisitor v = (ExprVisitor) visitor;
    decend &= v.beginVisitOfTmplTokenLiteralExpr(this);
    decend &= super.acceptVisit(visitor, decend);
    v.endVisitOfTmplTokenLiteralExpr(this);
    return decend;
  }
}
