package com.zensatec.compiler.ct.attribute;

/**
 * An attribute placeholder, %%name%% or %%name.method%%; the method defaults to "name".
 */
public class Attribute
{
    private final String name;
    private final String method;

    public Attribute(String name, String method)
    {
        this.name = name;
        this.method = method == null ? "name" : method;
    }

    public String getName()
    {
        return name;
    }

    public String getMethod()
    {
        return method;
    }
}
