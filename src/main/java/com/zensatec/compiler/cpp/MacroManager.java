package com.zensatec.compiler.cpp;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The macro table of the preprocessor: macro names and their bodies.
 */
public class MacroManager
{
	/* an identifier, with a leading "defined" or "defined(" when it is the operand of defined */
	private static final Pattern _name =
		Pattern.compile("(?<![\\w$])(defined(?:\\s*\\(\\s*|\\s+))?([A-Za-z_$][\\w$]*)");

	private Hashtable _macros = new Hashtable();

	/**
	 * Remember a macro given as "NAME=BODY" (-D) or "NAME BODY" (#define); a bare NAME has an empty body.
	 */
	public void rememberMacro(String definition) {
		String name = definition.split("[\\s=]", 2)[0];
		String body = definition.substring(name.length());
		if (body.startsWith("="))
			body = body.substring(1);
		_macros.put(name, body.trim());
	}

	public void forgetMacro(String name) {
		_macros.remove(name);
	}

	public Hashtable getMacros() {
		return _macros;
	}

	/**
	 * Replace each whole identifier that names a macro by its expanded body, except the operand of defined.
	 */
	public String expandMacros(String text) {
		return expand(text, new HashSet());
	}

	private String expand(String text, Set expanding) {
		Matcher matcher = _name.matcher(text);
		StringBuffer expanded = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(2);
			String body = (String) _macros.get(name);
			if ((matcher.group(1) != null) || (body == null)
					|| expanding.contains(name))
				continue;
			expanding.add(name);
			matcher.appendReplacement(expanded,
					Matcher.quoteReplacement(expand(body, expanding)));
			expanding.remove(name);
		}
		matcher.appendTail(expanded);
		return expanded.toString();
	}
}
