/*
 * Evaluates a startswith(operand, prefix) test at compile time to one of the shared
 * BooleanLiteralExpr constants. The prefix is evaluated first and reduced to plain text. The
 * operand is then evaluated and its text compared with String.startsWith. String and char-string
 * literals lose their quotes before comparison, while identifiers are compared as written.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class StartsWithExpr extends UnaryOpExpr {

    /**
     * Unevaluated prefix expression, evaluated anew on each evaluate call against the given
     * CtThing.
     */
    protected final Expr prefixExpr;
    
    public StartsWithExpr(Expr operand, Expr startsWith) {
        super(operand);
        this.prefixExpr = startsWith;
        setType(ExprType.SubString);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        Expr targetToken = operand.evaluate(thing);
        String prefix = null;
        Expr prefixEval = prefixExpr.evaluate(thing);
        // The default label is listed first but only catches types not named below, since Java
        // matches cases by value, not by order.
        switch (prefixEval.getType().intValue()) {
            default: break;
            case ExprType.StringLiteralInt:
            case ExprType.CharStringLiteralInt: {
                // "ab" and 'ab' both become ab, so startswith("abc", 'ab') gives True.
                prefix = StringUtility.removeQuotes(prefixEval.toString()); 
                break; 
            } 
            case ExprType.IdentifierLiteralInt: {
                prefix = prefixEval.toString(); 
                break; 
            } 
       }
        switch (targetToken.getType().intValue()) {
             case ExprType.StringLiteralInt:
            case ExprType.CharStringLiteralInt: {
                String target = StringUtility.removeQuotes(targetToken.toString()); 
                if (target.startsWith(prefix) )
                    return BooleanLiteralExpr.True;
                else
                    return BooleanLiteralExpr.False;
            }             
            // Identifiers carry no quotes, so their text is compared as is. For example,
            // identifier fooBar with prefix "foo" gives True.
            case ExprType.IdentifierLiteralInt: {
                String target  = targetToken.toString(); 
                if (target.startsWith(prefix) )
                    return BooleanLiteralExpr.True;
                else
                    return BooleanLiteralExpr.False;
            }
            default: throw new EvaluateExprException("SubString must operate on Literal String or Identifier Expression", getLexicalInfo());
        }                
    }
    
    public String toString() {
        return "startswith(" + operand.toString() + "," + prefixExpr.toString()  +  ")";
    }
    
    /**
     * The & does not short-circuit, so the UnaryOpExpr traversal and endVisit always run. A false
     * from beginVisit reaches the result through decend.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfStartsWithExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfStartsWithExpr(this);
        return decend;
    }
}
