package com.zensatec.compiler.driver;

import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.StringLiteralExpr;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.StringToken;

import java.io.File;

/**
 * The Java package of the generated code: the path of outDir under srcDir.
 */
public class Package
{
	private final File srcDir;
	private final File outDir;

	public Package(File srcDir, File outDir)
	{
		this.srcDir = srcDir;
		this.outDir = outDir;
	}

	/** A package name as a string literal expression. */
	public static Expr valueOf(String name)
	{
		return new StringLiteralExpr(new StringToken("\"" + name + "\"", new LexicalInfo("-p", 0, false)));
	}

	/** The package that outDir names under srcDir. */
	public Expr getPackage() throws SyntaxException
	{
		String src = srcDir.getAbsoluteFile().toPath().normalize().toString();
		String out = outDir.getAbsoluteFile().toPath().normalize().toString();
		if (!out.startsWith(src + File.separator))
			throw new SyntaxException("Output directory " + outDir + " is not under " + srcDir, ArgumentParser.usage);
		return valueOf(out.substring(src.length() + 1).replace(File.separatorChar, '.'));
	}
}
