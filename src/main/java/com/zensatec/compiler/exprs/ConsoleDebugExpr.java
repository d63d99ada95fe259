/*
 * A compile-time console(...) expression that prints the evaluated operand's text, indented by a
 * tab count. It yields a fresh literal of the same kind, so it can sit inside larger expressions.
 * Only string and identifier literals are accepted, and the tab count must evaluate to an integer
 * literal; otherwise evaluation throws EvaluateExprException.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.EvaluateExprException;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.runtime.things.Visitor;

public class ConsoleDebugExpr extends UnaryOpExpr
{
    /**
     * Defaults to an integer literal 0, so the one-argument constructor prints without
     * indentation.
     */
    public Expr tabs = new IntegerLiteralExpr(new IntegerToken(0L,"0",
                new LexicalInfo("ConsoleExpr",19,false))); 
    
   public ConsoleDebugExpr(Expr operand)
    {
       super(operand);
       setType(ExprType.ConsoleDebug);
    }
    
    public ConsoleDebugExpr(Expr operand, Expr tabsExpr)
    {
        super(operand);
        tabs = tabsExpr;
        setType(ExprType.ConsoleDebug);
    }

    public Expr evaluate(CtThing scope)
    {
        Expr result;
        Expr eval = operand.evaluate(scope);
        // The tab expression is evaluated before the operand's type is checked, even if evaluation
        // then throws.
        Expr tabs__ = tabs.evaluate(scope);
        switch(eval.getType().intValue())
        {
            // string literal
            case ExprType.StringLiteralInt:
                // A new literal is built from the evaluated text and lexical info, and that same
                // object is both printed and returned.
                StringLiteralExpr value = new StringLiteralExpr(new StringToken(eval.toString(),eval.getLexicalInfo()));
                systemConsole(value.toString(), tabs__);
                result = value;
                break;
            // identifier
            case ExprType.IdentifierLiteralInt:
                IdentifierExpr identExpr = new IdentifierExpr (new IdentifierToken(eval.toString(), eval.getLexicalInfo()));
                systemConsole(identExpr.toString(), tabs__);
                result = identExpr;
                break;
           default:
                throw new EvaluateExprException("Console needs to operate on String or Identifier  Expression", 
                        getLexicalInfo());
          
        }
        return result;
        
    }
    
    
    public  String toString()
    {
        // The tab expression is not included in this text.
        return "console( " + operand.toString() + ")";
    }
   
    public boolean acceptVisit(Visitor v, boolean decend)
    {
       ExprVisitor visitor = (ExprVisitor)v;
       decend &= visitor.beginVisitOfConsoleDebugExpr(this);

       decend &= super.acceptVisit(v, decend);
     
       visitor.endVisitOfConsoleDebugExpr(this);
       
       return decend;
    }
   
   private void systemConsole(String line, Expr tabs__)
   {
       if (!(tabs__ instanceof IntegerLiteralExpr))
           throw new EvaluateExprException("Console tabs needs to be Integer Literal Expression",
                   getLexicalInfo());
       // Zero or a negative count prints no tabs; the count is read through the token's intValue.
       int tabsInt = ((IntegerToken)((IntegerLiteralExpr)tabs__).value).intValue();
       for( int ii=0; ii < tabsInt; ii++)
           System.out.print('\t');
       System.out.println(line);
   }
}
