/*
 * Defines the callbacks for walking expression trees: each expression kind has a begin hook, whose
 * boolean says whether to keep descending, and an end hook. Every hook here defaults to returning
 * true or doing nothing, so a subclass overrides only the kinds it handles. Node classes such as
 * EqualityExpr and HashExpr cast the visitor to this type, call their begin hook, delegate to
 * their superclass acceptVisit, then call their end hook, ANDing the booleans into the returned
 * value. Because it extends CompilerVisitor and implements Visitor, an instance can be handed to
 * any acceptVisit that takes the runtime Visitor type.
 */
package com.zensatec.compiler.exprs;

import com.zensatec.compiler.exprs.rest.PathParamFormatExpr;
import com.zensatec.compiler.visitors.abstracts.CompilerVisitor;
import com.zensatec.runtime.things.Visitor;

/**
 * Base visitor for expressions
 * @see CompilerVisitor
 *
 */

public abstract class ExprVisitor extends CompilerVisitor implements Visitor {

	/**
	 * Named for the Expr root type; the node classes here call only their own hook directly and
	 * reach base-class behaviour through super.acceptVisit.
	 */
	public boolean beginVisitOfExpr(Expr expr) {return true;}
	public void endVisitOfExpr(Expr expr) {}

	public boolean beginVisitOfAbsExpr(AbsExpr expr) {return true;}
	public void endVisitOfAbsExpr(AbsExpr expr) {}

	public boolean beginVisitOfAddExpr(AddExpr expr) {return true;}
	public void endVisitOfAddExpr(AddExpr expr) {}

	public boolean beginVisitOfAndExpr(AndExpr expr) {return true;}
	public void endVisitOfAndExpr(AndExpr expr) {}

	public boolean beginVisitOfBooleanLiteralExpr(BooleanLiteralExpr expr) {return true;}
	public void endVisitOfBooleanLiteralExpr(BooleanLiteralExpr expr) {}
	
	public boolean beginVisitOfCharacterLiteralExpr(CharacterLiteralExpr expr) {return true;}
	public void endVisitOfCharacterLiteralExpr(CharacterLiteralExpr expr) {}
	
	public boolean beginVisitOfStartsWithExpr(StartsWithExpr expr) {return true;}
	public void endVisitOfStartsWithExpr(StartsWithExpr expr) {}
	
	public boolean beginVisitOfEndsWithExpr(EndsWithExpr expr) {return true;}
	public void endVisitOfEndsWithExpr(EndsWithExpr expr) {}
	
	public boolean beginVisitOfConcatExpr(ConcatExpr expr) {return true;}
	public void endVisitOfConcatExpr(ConcatExpr expr) {}
	
	public boolean beginVisitOfIndexOfExpr(IndexOfExpr expr) {return true;}
	public void endVisitOfIndexOfExpr(IndexOfExpr expr) {}

	public boolean beginVisitOfDivideExpr(DivideExpr expr) {return true;}
	public void endVisitOfDivideExpr(DivideExpr expr) {}

	/**
	 * EqualityExpr calls this before OpExpr's traversal; a false return is ANDed into what
	 * acceptVisit returns, yet the end hook below still runs.
	 */
	public boolean beginVisitOfEqualityExpr(EqualityExpr expr) {return true;}
	public void endVisitOfEqualityExpr(EqualityExpr expr) {}

	/**
	 * FloatingLiteralExpr calls this before delegating to LiteralExpr, so an override sees the
	 * literal before any base-class step.
	 */
	public boolean beginVisitOfFloatingLiteralExpr(FloatingLiteralExpr expr) {return true;}
	public void endVisitOfFloatingLiteralExpr(FloatingLiteralExpr expr) {}

	/**
	 * HashExpr calls this before delegating to UnaryOpExpr's acceptVisit; a HashExpr is replaced
	 * by an integer literal only when evaluate is used, not during a visit.
	 */
	public boolean beginVisitOfHashExpr(HashExpr expr) {return true;}
	public void endVisitOfHashExpr(HashExpr expr) {}

	public boolean beginVisitOfIntegerLiteralExpr(IntegerLiteralExpr expr) {return true;}
	public void endVisitOfIntegerLiteralExpr(IntegerLiteralExpr expr) {}

	public boolean beginVisitOfLengthExpr(LengthExpr expr) {return true;}
	public void endVisitOfLengthExpr(LengthExpr expr) {}

	/**
	 * Named for the LiteralExpr base shared by FloatingLiteralExpr and IdentifierExpr, whose
	 * acceptVisit methods delegate to LiteralExpr's acceptVisit.
	 */
	public boolean beginVisitOfLiteralExpr(LiteralExpr expr) {return true;}
	public void endVisitOfLiteralExpr(LiteralExpr expr) {}
	
	/**
	 * The lower-case and upper-case hooks take a plain Expr rather than a dedicated node type, so
	 * an override must cast if it needs members beyond Expr.
	 */
	public boolean beginVisitOfLowerCaseExpr(Expr expr) {return true;}
	public void endVisitOfLowerCaseExpr(Expr expr) {}
	
	public boolean beginVisitOfLowerExpr(Expr expr) {return true;}
	public void endVisitOfLowerExpr(Expr expr) {}
	
	public boolean beginVisitOfUpperCaseExpr(Expr expr) {return true;}
	public void endVisitOfUpperCaseExpr(Expr expr) {}
	
	public boolean beginVisitOfUpperExpr(Expr expr) {return true;}
	public void endVisitOfUpperExpr(Expr expr) {}

	public boolean beginVisitOfMaxExpr(MaxExpr expr) {return true;}
	public void endVisitOfMaxExpr(MaxExpr expr) {}

	public boolean beginVisitOfMinExpr(MinExpr expr) {return true;}
	public void endVisitOfMinExpr(MinExpr expr) {}

	public boolean beginVisitOfModuloExpr(ModuloExpr expr) {return true;}
	public void endVisitOfModuloExpr(ModuloExpr expr) {}

	public boolean beginVisitOfMultiplyExpr(MultiplyExpr expr) {return true;}
	public void endVisitOfMultiplyExpr(MultiplyExpr expr) {}

	public boolean beginVisitOfParenthesesExpr(ParenthesesExpr expr) {return true;}
	public void endVisitOfParenthesesExpr(ParenthesesExpr expr) {}

	public boolean beginVisitOfPowExpr(PowExpr expr) {return true;}
	public void endVisitOfPowExpr(PowExpr expr) {}

	public boolean beginVisitOfPatternExpr(PatternExpr expr) {return true;}
	public void endVisitOfPatternExpr(PatternExpr expr) {}

	public boolean beginVisitOfNegateExpr(NegateExpr expr) {return true;}
	public void endVisitOfNegateExpr(NegateExpr expr) {}

	public boolean beginVisitOfNullLiteralExpr(NullLiteralExpr expr) {return true;}
	public void endVisitOfNullLiteralExpr(NullLiteralExpr expr) {}

	public boolean beginVisitOfOnesComplimentExpr(OnesComplimentExpr expr) {return true;}
	public void endVisitOfOnesComplimentExpr(OnesComplimentExpr expr) {}

	/**
	 * Named for the OpExpr base that EqualityExpr extends; EqualityExpr's acceptVisit passes its
	 * current descend flag to OpExpr's acceptVisit.
	 */
	public boolean beginVisitOfOpExpr(OpExpr expr) {return true;}
	public void endVisitOfOpExpr(OpExpr expr) {}

	public boolean beginVisitOfOrExpr(OrExpr expr) {return true;}
	public void endVisitOfOrExpr(OrExpr expr) {}
	
	/**
	 * BooleanOrExpr and BooleanAndExpr have pairs separate from OrExpr and AndExpr, so overriding
	 * one pair does not affect the other.
	 */
	public boolean beginVisitOfBooleanOrExpr(BooleanOrExpr expr) {return true;}
	public void endVisitOfBooleanOrExpr(BooleanOrExpr expr) {}
	
	public boolean beginVisitOfBooleanAndExpr(BooleanAndExpr expr) {return true;}
	public void endVisitOfBooleanAndExpr(BooleanAndExpr expr) {}
	
	public boolean beginVisitOfRandomExpr(RandomExpr expr) {return true;}
	public void endVisitOfRandomExpr(RandomExpr expr) {}

	public boolean beginVisitOfReplaceExpr(ReplaceExpr expr) {return true;}
	public void endVisitOfReplaceExpr(ReplaceExpr expr) {}
	
	public boolean beginVisitOfSubStringExpr(SubStringExpr expr) {return true;}
	public void endVisitOfSubStringExpr(SubStringExpr expr) {}

	public boolean beginVisitOfShiftLeftExpr(ShiftLeftExpr expr) {return true;}
	public void endVisitOfShiftLeftExpr(ShiftLeftExpr expr) {}
	
	public boolean beginVisitOfShiftRightExpr(ShiftRightExpr expr) {return true;}
	public void endVisitOfShiftRightExpr(ShiftRightExpr expr) {}
	
	public boolean beginVisitOfSizeofExpr(SizeofExpr expr) {return true;}
	public void endVisitOfSizeofExpr(SizeofExpr expr) {}
	
	public boolean beginVisitOfShiftRightSignedExpr(ShiftRightSignedExpr expr) {return true;}
	public void endVisitOfShiftRightSignedExpr(ShiftRightSignedExpr expr) {}
	
	public boolean beginVisitOfStringLiteralExpr(StringLiteralExpr expr) {return true;}
	public void endVisitOfStringLiteralExpr(StringLiteralExpr expr) {}

	public boolean beginVisitOfCharStringLiteralExpr(CharStringLiteralExpr expr) {return true;}
	public void endVisitOfCharStringLiteralExpr(CharStringLiteralExpr expr) {}

	public boolean beginVisitOfSubtractExpr(SubtractExpr expr) {return true;}
	public void endVisitOfSubtractExpr(SubtractExpr expr) {}
	
	public boolean beginVisitOfTruncateExpr(TruncateExpr expr) {return true;}
	public void endVisitOfTruncateExpr(TruncateExpr expr) {}

	/**
	 * Named for the UnaryOpExpr base that HashExpr and IdentifierFunctionExpr extend and delegate
	 * to from their acceptVisit.
	 */
	public boolean beginVisitOfUnaryOpExpr(UnaryOpExpr expr) {return true;}
	public void endVisitOfUnaryOpExpr(UnaryOpExpr expr) {}

	public boolean beginVisitOfXorExpr(XorExpr expr) {return true;}
	public void endVisitOfXorExpr(XorExpr expr) {}
	
	public boolean beginVisitOfConditionalExpr(ConditionalExpr expr) {return true;}
	public void endVisitOfConditionalExpr(ConditionalExpr expr) {}
	
	public boolean beginVisitOfPreIncrementExpr(PreIncrementExpr expr) {return true;}
	public void endVisitOfPreIncrementExpr(PreIncrementExpr expr) {}
	
	public boolean beginVisitOfPostIncrementExpr(PostIncrementExpr expr) {return true;}
	public void endVisitOfPostIncrementExpr(PostIncrementExpr expr) {}
	
	public boolean beginVisitOfPreDecrementExpr(PreDecrementExpr expr) {return true;}
	public void endVisitOfPreDecrementExpr(PreDecrementExpr expr) {}
	
	public boolean beginVisitOfPostDecrementExpr(PostDecrementExpr expr) {return true;}
	public void endVisitOfPostDecrementExpr(PostDecrementExpr expr) {}
	
	public boolean beginVisitOfNotExpr(NotExpr expr) {return true;}
	public void endVisitOfNotExpr(NotExpr expr) {}

	/**
	 * IdentifierExpr calls this pair; IdentifierExpr nodes also come out of
	 * IdentifierFunctionExpr.evaluate, which has its own pair below.
	 */
	public boolean beginVisitOfIdentifierExpr(IdentifierExpr expr) {return true;}
	public void endVisitOfIdentifierExpr(IdentifierExpr expr) {}
	
	public boolean beginVisitOfIdentifierFunctionExpr(IdentifierFunctionExpr expr) {return true;}
	public void endVisitOfIdentifierFunctionExpr(IdentifierFunctionExpr expr) {}
	
	public boolean beginVisitOfSingleQuoteExpr(SingleQuoteExpr expr) {return true;}
	public void endVisitOfSingleQuoteExpr(SingleQuoteExpr expr) {}

	/**
	 * The node type for this pair is imported from the rest subpackage; every other hook's node
	 * type lives in this package.
	 */
	public boolean beginVisitOfPathParamFormatExpr(PathParamFormatExpr expr) {return true;}
	public void endVisitOfPathParamFormatExpr(PathParamFormatExpr expr) {}
	
	/**
	 * Adding an expression kind means adding a begin/end pair here with these defaults and calling
	 * both from the node's acceptVisit, as the existing node classes do.
	 */
	public boolean beginVisitOfConsoleDebugExpr(ConsoleDebugExpr expr) {return true;}
	public void endVisitOfConsoleDebugExpr(ConsoleDebugExpr expr) {}
	
}
