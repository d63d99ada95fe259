/*
 * Folds a replace(operand, this, with) expression at compile time. The operand, search and
 * replacement sub-expressions are each evaluated against the same CtThing, and the search and
 * replacement texts lose their quotes. The operand's text is then rewritten into a new string
 * literal or identifier of the same kind. The setReplaceFirst and setReplaceAll flags, set before
 * evaluate, choose between regex first-match, regex all-match and plain literal replacement.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class ReplaceExpr extends UnaryOpExpr {
    
    protected final Expr thisstr;
    protected final Expr withthis;
    /**
     * Mode flags. replaceFirst wins when both are set, and with neither set the search text is
     * matched literally.
     */
    protected boolean replaceFirst = false;
    protected boolean replaceAll = false;
    
    public ReplaceExpr(Expr operand, Expr thisstr, Expr withthis) {
        super(operand);
        this.thisstr = thisstr;
        this.withthis = withthis;
        setType(ExprType.Replace);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        Expr eval = operand.evaluate(thing);
        Expr this_eval = thisstr.evaluate(thing);
        Expr withthis_eval = withthis.evaluate(thing);
        // Quotes are stripped so that a search written as "ab" looks for the two characters ab.
        String this_str = StringUtility.removeQuotes(this_eval.toString()); 
        String withthis_str = StringUtility.removeQuotes(withthis_eval.toString());
        // Only string literals and identifiers can be rewritten, and the result keeps the
        // operand's kind.
        switch (eval.getType().intValue()) {
            case ExprType.StringLiteralInt: {
                String replaced = null;
                // String.replaceFirst and replaceAll treat this_str as a regular expression and
                // withthis_str as a replacement pattern, so characters such as . or $ act
                // specially. String.replace below matches every occurrence literally. For example,
                // searching for a.c in abc matches only in the regex modes.
                if (replaceFirst)
                    replaced = eval.toString().replaceFirst(this_str,withthis_str);
                else if (replaceAll)
                    replaced = eval.toString().replaceAll(this_str, withthis_str);
                else 
                    replaced = eval.toString().replace(this_str, withthis_str);
                // The new token carries the operand's lexical info, not this expression's, so
                // later errors point at the operand.
                return new StringLiteralExpr(new StringToken(replaced,operand.getLexicalInfo())); 
            }
            case ExprType.IdentifierLiteralInt: {
                String replaced = null;
                if (replaceFirst)
                    replaced = eval.toString().replaceFirst(this_str,withthis_str);
                else if (replaceAll)
                    replaced = eval.toString().replaceAll(this_str, withthis_str);
                else 
                    replaced = eval.toString().replace(this_str, withthis_str);                
                return new IdentifierExpr(new IdentifierToken(replaced,operand.getLexicalInfo())); 
            }
            default: 
                // Any other evaluated type is rejected, reported at this expression's position.
                throw new EvaluateExprException("Replace must operate on Literal String or Identifier Expression", getLexicalInfo());
        }                
    }

    public void setReplaceFirst(boolean replaceFirst) {
        this.replaceFirst = replaceFirst;
    }
    
    public void setReplaceAll(boolean replaceAll) {
        this.replaceAll = replaceAll;
    }
    
    public String toString() {
        return "replace( " + operand.toString() + ",\"" + thisstr + "\",\"" + withthis +  "\")";
    }
 
    /**
     * The & does not short-circuit, so super.acceptVisit always runs and endVisit is always
     * called. A false from beginVisit only travels down as the decend argument and is ANDed into
     * the result.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfReplaceExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfReplaceExpr(this);
        return decend;
    }
}
