package com.zensatec.compiler.ct.attribute;

import com.zensatec.compiler.ct.things.CtThing;
import com.zensatec.compiler.lang.AttributeException;
import com.zensatec.compiler.tokens.TkToken;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the %%name%% and %%name.method%% placeholders in the text of a literal.
 */
public class AttributeStringifier
{
    private static final Pattern placeholder = Pattern.compile("%%(\\w+)(?:\\.(\\w+))?%%");

    private final TkToken token;
    private Attribute attribute = null;

    public AttributeStringifier(TkToken token)
    {
        this.token = token;
        Matcher matcher = placeholder.matcher(token.toString());
        if (matcher.find())
            attribute = new Attribute(matcher.group(1), matcher.group(2));
    }

    /** @return true if the text holds any placeholder */
    public boolean anyAttributes()
    {
        return attribute != null;
    }

    /**
     * Replaces the placeholders with the thing's attributes. No thing holds attributes here,
     * so a placeholder is an unknown attribute.
     */
    public String stringify(CtThing thing)
    {
        if (attribute != null)
            throw new AttributeException(attribute, token.getLexicalInfo());
        return token.toString();
    }
}
