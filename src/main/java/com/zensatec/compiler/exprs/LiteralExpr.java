package com.zensatec.compiler.exprs;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.tokens.TkToken;
import com.zensatec.runtime.things.Visitor;

/**
 * The <code>LiteralExpr</code> class is an abstract representation
 * for subclasses defining Java primitives and <code>String</code>
 * literal expressions used by Radium.<p>
 * 
 */
public abstract class LiteralExpr extends Expr {
	
	/**
     * The <code>value</code> field represents a subclass of the 
     * <code>TkToken</code> class.
     */
	protected final TkToken value;
	
	/** LiteralExpr abstract constructor.
	 * @param value - a <code>TkToken</code>
	 */
	public LiteralExpr(TkToken value) {
		super(value.getLexicalInfo());
		this.value = value;
	}
	
	/** Accessor method for the <code>TkToken</code>.
	 * @return - the <code>TkToken.</code>
	 */
	public TkToken getValue() {
		return value;
	}

    /**
     * The toString operation returns the unparsed expression.
     * @return A string representation of the expression
     */
    public String toString( )
    {
      return value.toString();
    }

    /** This method returns <code>this</code> since it is already in its simplest
     * form.
     * @return - returns <code>this</code>.
     */
    public Expr evaluate(CtThing thing) {
      return this;
    }
    
    /**
     * This is a component of the <code>Visitor</code> pattern.
     */
    public boolean acceptVisit(Visitor visitor, boolean decend) {
      ExprVisitor v = (ExprVisitor) visitor;
      decend &= v.beginVisitOfLiteralExpr(this);
      decend &= v.beginVisitOfExpr(this);
      v.endVisitOfExpr(this);
      v.endVisitOfLiteralExpr(this);
      return decend;
    }


}
