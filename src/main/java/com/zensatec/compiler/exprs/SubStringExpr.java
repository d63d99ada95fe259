/*
 * Evaluates a substring(operand, start[, end]) expression at compile time, with start and end
 * fixed as integer tokens when the expression is built. The operand is evaluated against the given
 * CtThing and loses its quotes when it is a string or char-string literal. It is then cut with
 * String.substring and returned as a new expression of the same kind, re-quoted to match. Leaving
 * out end takes everything from start to the end of the text.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.CharStringToken;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.StringUtility;

public class SubStringExpr extends UnaryOpExpr {

    /**
     * Taken from the literals' value fields. Indexes are zero-based, with start inclusive and end
     * exclusive as in String.substring.
     */
    protected final IntegerToken start;
    protected final IntegerToken end;
    
    public SubStringExpr(Expr operand, IntegerLiteralExpr start, IntegerLiteralExpr end) {
        super(operand);
        this.start = (IntegerToken) start.value;
        this.end = (IntegerToken) end.value;
        setType(ExprType.SubString);
    }
    
    public SubStringExpr(Expr operand, IntegerLiteralExpr start) {
        super(operand);
        this.start = (IntegerToken) start.value;
        // Null marks the one-argument form, which evaluate and toString both test.
        this.end = null;
        setType(ExprType.SubString);
    }
    
    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        Expr targetToken = operand.evaluate(thing);
        switch (targetToken.getType().intValue()) {
            case ExprType.CharStringLiteralInt: {
                String target = StringUtility.removeQuotes(targetToken.toString()); 
                // Indexes apply to the unquoted text, so 'hello' with start 1 and end 3 gives
                // 'el'. Out-of-range indexes make String.substring throw
                // StringIndexOutOfBoundsException.
                if (end != null)
                   target = target.substring(start.intValue(),end.intValue());
                else
                   target = target.substring(start.intValue());
                return new CharStringLiteralExpr(new CharStringToken("'" + target + "'",operand.getLexicalInfo())); 
            }

            case ExprType.StringLiteralInt: {
                String target = StringUtility.removeQuotes(targetToken.toString()); 
                if (end != null)
                   target = target.substring(start.intValue(),end.intValue());
                else
                   target = target.substring(start.intValue());
                // Re-wraps the text in double quotes so the new literal has the same quoted form
                // as a parsed string. For example, "hello" with start 2 gives "llo".
                return new StringLiteralExpr(new StringToken("\"" + target + "\"",operand.getLexicalInfo())); 
            }
            case ExprType.IdentifierLiteralInt: {
                // Identifiers have no quotes, so indexes count from their first character.
                String target  = targetToken.toString(); 
                if (end != null)
                    target = target.substring(start.intValue(),end.intValue());
                else
                    target = target.substring(start.intValue());
                return new IdentifierExpr(new IdentifierToken(target,operand.getLexicalInfo())); 
            }
            // Other evaluated types are rejected, reported at this expression's position.
            default: throw new EvaluateExprException("SubString must operate on Literal String or Identifier Expression", getLexicalInfo());
        }                
    }
    
    public String toString() {
        // Prints the indexes from their tokens and leaves out the second comma when end is null.
        return "substring(" + operand.toString() + "," + start.toString() + (end != null ? "," + end.toString() : "")  +  ")";
    }
    
    /**
     * Because & does not short-circuit, the UnaryOpExpr traversal and endVisit always run. The
     * result is false if beginVisit, the incoming flag or the traversal was false.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfSubStringExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfSubStringExpr(this);
        return decend;
    }
}
