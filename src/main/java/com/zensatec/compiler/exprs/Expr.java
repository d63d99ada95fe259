package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lexinfo.AbstractSemanticValue;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.BooleanToken;
import com.zensatec.compiler.tokens.CharacterToken;
import com.zensatec.compiler.tokens.FloatingToken;
import com.zensatec.compiler.tokens.IdentifierToken;
import com.zensatec.compiler.tokens.IntegerToken;
import com.zensatec.compiler.tokens.NullToken;
import com.zensatec.compiler.tokens.StringToken;
import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visit;
import com.zensatec.runtime.things.Visitor;

/**
 * Expr is base class for all expression elements
 * 
 * The following expressions are managed here.
 * 
 * Boolean Expressions			true or false values
 * Null Expressions				null value
 * Integer Expressions			ex: LiteralExpr
 * Floating Expressions			
 * Pattern Matching Expressions
 *
 */

public abstract class Expr extends AbstractSemanticValue implements Visit {		

	protected ExprType type = null;
	
	public Expr(LexicalInfo lexicalInfo) {
		super(lexicalInfo);
	}
	
	public ExprType getType() {
		return type;
	}
	
	public void setType(ExprType type) {
		this.type = type;
	}
	
	public abstract Expr evaluate(CtThing thing);
	
	// the case labels below are expression type codes
	public boolean isLiteral() {
	    switch(type.intValue()) {
		    case 5:
		    case 9:
		    case 10:
		    case 15:
		    case 24:
		    case 27:
		    	return true;
	    	default:
	    	    return false;
		}
	}
	
	public boolean isBooleanExpression() {
	    switch(type.intValue()) {
		    case 3:
		    case 4:
		    case 6:
		    case 8:
		    case 14:
		    case 27:
		    	return true;
	    	default:
	    	    return false;
		}	
	}
	
	public boolean isIntegerExpression() {
	    switch(type.intValue()) {
		    case 1:
		    case 2:
		    case 7:
		    case 10:
		    case 11:
		    case 12:
		    case 13:
		    case 17:
		    case 18:
		    case 19:
		    case 20:
		    case 21:
		    case 22:
		    case 23:
		    case 25:
		    case 26:
		    case 28:
		    	return true;
	    	default:
	    	    return false;
		}	
	}
	
	public static Expr valueOf(TkToken token) {
		
		// token type codes
		switch(token.getType().intValue()) {
			case 1: return new BooleanLiteralExpr((BooleanToken)token);
			case 2: return new CharacterLiteralExpr((CharacterToken)token);
			case 3: return new FloatingLiteralExpr((FloatingToken)token);
			case 4: return new IdentifierExpr((IdentifierToken)token);
			case 5: return new IntegerLiteralExpr((IntegerToken)token);
			case 6: return new NullLiteralExpr((NullToken)token);
			case 7: return new StringLiteralExpr((StringToken)token);			
		}
		
		return null;
	}
	
	protected abstract boolean acceptVisit(Visitor visitor, boolean decend);
	
	public final void visit(Visitor visitor) {
		acceptVisit(visitor, true);
	}
}
