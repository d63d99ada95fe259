/*
 * Ternary conditional node holding a condition and two branch expressions. Evaluation reduces the
 * condition in a scope, insists that it be boolean, and then evaluates only the chosen branch.
 * Visiting walks all three children itself instead of relying on a superclass.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.runtime.things.Visitor;

public class ConditionalExpr extends Expr
{
    protected Expr condition;
    protected Expr trueExpr;
    protected Expr falseExpr;
    
    public ConditionalExpr(Expr condition, Expr trueExpr, Expr falseExpr)
    {
        // The node's lexical position is taken from the true branch, not the condition.
        super(trueExpr.getLexicalInfo());
        setType(ExprType.Conditional);
        this.condition = condition;
        this.trueExpr = trueExpr;
        this.falseExpr = falseExpr;
    }
    public Expr getCondition()
    {
        return condition;
    }
    
    public Expr getTrueExpr()
    {
        return trueExpr;
    }
    
    public Expr getFalseExpr()
    {
        return falseExpr;
    }
    
    public Expr evaluate(CtThing scope)
    {
        Expr result = NullLiteralExpr.Null;
        Expr evalCondition = condition.evaluate(scope);
        
        // A non-boolean condition raises an error at this node's position rather than picking a
        // branch.
        if (!evalCondition.isBooleanExpression())
        {
            throw new EvaluateExprException("Condition of tiernary operation must Boolean Expression",
                    getLexicalInfo());
        }
        // Only the chosen branch is evaluated. A boolean condition that is not equal to True
        // selects the false branch.
        if (evalCondition.equals(BooleanLiteralExpr.True))
           result = trueExpr.evaluate(scope);
        else result = falseExpr.evaluate(scope);
        
        return result;
    }
    
    public String toString()
    {
      return "(" + condition.toString() + ") ? " + trueExpr.toString() +
                     ":" + falseExpr.toString();
    }
    
    
    public boolean acceptVisit(Visitor v, boolean decend)
    {

       ExprVisitor visitor = (ExprVisitor)v;
       decend &= visitor.beginVisitOfConditionalExpr(this);
       // Unlike the operator nodes, this node calls the generic Expr callbacks itself and visits
       // the children in condition, true, false order. The end callbacks run even when descent is
       // cut off, in the reverse order of the begins.
       decend &= visitor.beginVisitOfExpr(this);
       if (decend)
       {
           condition.visit(v);
           trueExpr.visit(v);
           falseExpr.visit(v);
       }
       visitor.endVisitOfExpr(this);
       visitor.endVisitOfConditionalExpr(this);

       return decend;
    }

}
