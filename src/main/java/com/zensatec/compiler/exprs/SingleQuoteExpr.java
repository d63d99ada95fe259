/*
 * Evaluates its operand, takes the printed text of the result, strips quotes from it and wraps it
 * in single quotes as a character-string literal.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.CharStringToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class SingleQuoteExpr extends UnaryOpExpr {

    public SingleQuoteExpr(Expr operand) {
        super(operand);
        setType(ExprType.SingleQuote);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        Expr eval = operand.evaluate(thing);
        // This works from the operand result's toString text, not its value, so that text becomes
        // the literal's content.
        String evalString = StringUtility.removeQuotes(eval.toString()); 
        // The result carries this node's lexical info, not the operand's.
        return new CharStringLiteralExpr(new CharStringToken("'" +  evalString + "'" ,getLexicalInfo())); 
    }
    
    public String toString() {
        return "singlequote( " + operand.toString() + ")";
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfSingleQuoteExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfSingleQuoteExpr(this);
        return decend;
    }
}
