/*
 * Produces a new random integer literal on each evaluation. The generator is created on the first
 * evaluation and kept in this instance, so later evaluations continue the same sequence. The seed
 * comes from the operand's integer value, unless the operand is the shared null literal, which
 * gives an unseeded generator.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.runtime.things.Visitor;

import java.util.Random;

public class RandomExpr extends UnaryOpExpr {
    private Random random = null;

    /**
     * @param seed seed expression, or the null literal for an unseeded generator
     */
    public RandomExpr(Expr seed) {
        super(seed);
        setType(ExprType.Random);
    }

    /* (non-Javadoc)
     * @see com.zensatec.compiler.exprs.Expr#evaluate(com.zensatec.compiler.ct.things.CtThing)
     */
    public Expr evaluate(CtThing thing) {
        // The operand is evaluated even once the generator exists, because its lexical info is
        // reused for the result token.
        Expr eval = operand.evaluate(thing);
        if (random == null) {
            // This is an identity comparison, so only the shared Null instance selects an unseeded
            // generator.
            if (operand == NullLiteralExpr.Null) {
                random = new Random();
            } else if (eval.getType() != ExprType.IntegerLiteral) 
                throw new EvaluateExprException("Randon seed must evaluate Integer Literal Expression", getLexicalInfo());
            else {
                IntegerToken seed = (IntegerToken) ((IntegerLiteralExpr) eval).getValue();
                random = new Random(seed.longValue());
            }
        }
        // Any signed long value can result, negatives included.
        long randomValue =  random.nextLong(); 
        return new IntegerLiteralExpr( new IntegerToken(randomValue, Long.toString(randomValue), eval.getLexicalInfo()));
    }
    
    public String toString() {
        return "random( " + operand.toString() + ")";
    }
    
    public boolean acceptVisit(Visitor visitor, boolean decend) {
        ExprVisitor v = (ExprVisitor)visitor;
        decend = decend & v.beginVisitOfRandomExpr(this);
        decend = decend & super.acceptVisit(visitor, decend );
        v.endVisitOfRandomExpr(this);
        return decend;
    }

}
