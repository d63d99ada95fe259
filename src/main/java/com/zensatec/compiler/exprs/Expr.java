/*
 * Base class for compile-time expression nodes: each node carries lexical information and an
 * ExprType tag that the classification methods switch on. Subclasses implement evaluate, which
 * reduces a node against a CtThing to another Expr, and acceptVisit, which visit starts with
 * descent enabled. valueOf turns a scanned literal or identifier token into the matching leaf
 * node.
 */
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
import com.zensatec.compiler.tokens.TokenType;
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

	/**
	 * Stays null until a subclass calls setType; the is* methods call intValue on it, so asking an
	 * untyped node throws NullPointerException.
	 */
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
	
	/**
	 * True only for the six literal tags listed, so CharStringLiteral and IdentifierLiteral nodes
	 * answer false here.
	 */
	public boolean isLiteral() {
	    switch(type.intValue()) {
		    case ExprType.CharacterLiteralInt:
		    case ExprType.FloatingLiteralInt:
		    case ExprType.IntegerLiteralInt:
		    case ExprType.NullLiteralInt:
		    case ExprType.StringLiteralInt:
		    case ExprType.BooleanLiteralInt:
		    	return true;
	    	default:
	    	    return false;
		}
	}
	
	/**
	 * Classifies by the node's own tag only, so an EqualityInt node counts as boolean whatever its
	 * operands are.
	 */
	public boolean isBooleanExpression() {
	    switch(type.intValue()) {
		    case ExprType.BooleanAndInt:
		    case ExprType.BooleanOrInt:
		    case ExprType.ConditionalInt:
		    case ExprType.EqualityInt:
		    case ExprType.NotInt:
		    case ExprType.BooleanLiteralInt:
		    	return true;
	    	default:
	    	    return false;
		}	
	}
	
	/**
	 * Decided by the tag alone; the operand expressions are never inspected.
	 */
	public boolean isIntegerExpression() {
	    switch(type.intValue()) {
		    case ExprType.AddInt:
		    case ExprType.AndInt:
		    case ExprType.DivideInt:
		    case ExprType.IntegerLiteralInt:
		    case ExprType.ModuloInt:
		    case ExprType.MultiplyInt:
		    case ExprType.NegateInt:
		    case ExprType.PostDecrementInt:
		    case ExprType.PostIncrementInt:
		    case ExprType.PreDecrementInt:
		    case ExprType.PreIncrementInt:
		    case ExprType.ShiftLeftInt:
		    case ExprType.ShiftRightInt:
		    case ExprType.ShiftRightSignedInt:
		    case ExprType.SubtractInt:
		    case ExprType.XorInt:
		    case ExprType.OnesComplimentInt:
		    	return true;
	    	default:
	    	    return false;
		}	
	}
	
	/**
	 * Each token type maps to one leaf class, and the token is cast to the subclass its type tag
	 * promises; any other token type falls through and yields null, so callers must check the
	 * result.
	 */
	public static Expr valueOf(TkToken token) {
		
		switch(token.getType().intValue()) {
			case TokenType.BooleanTokenInt: return new BooleanLiteralExpr((BooleanToken)token);
			case TokenType.CharacterTokenInt: return new CharacterLiteralExpr((CharacterToken)token);
			case TokenType.FloatingTokenInt: return new FloatingLiteralExpr((FloatingToken)token);
			case TokenType.IdentifierTokenInt: return new IdentifierExpr((IdentifierToken)token);
			case TokenType.IntegerTokenInt: return new IntegerLiteralExpr((IntegerToken)token);
			case TokenType.NullTokenInt: return new NullLiteralExpr((NullToken)token);
			case TokenType.StringTokenInt: return new StringLiteralExpr((StringToken)token);			
		}
		
		return null;
	}
	
	protected abstract boolean acceptVisit(Visitor visitor, boolean decend);
	
	/**
	 * Entry point for visitors; the boolean from acceptVisit, which reports whether descent
	 * continued, is discarded here.
	 */
	public final void visit(Visitor visitor) {
		acceptVisit(visitor, true);
	}
}
