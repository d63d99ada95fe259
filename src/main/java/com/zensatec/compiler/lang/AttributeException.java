/*
 * Signals a reference to an unknown attribute as an unchecked exception, building its message only
 * when asked, from the attribute's name and method and the source position.
 */
package com.zensatec.compiler.lang;

import com.zensatec.compiler.ct.attribute.Attribute;
import com.zensatec.compiler.lexinfo.LexicalInfo;

public class AttributeException extends RuntimeException
{
    private Attribute attr;
    private LexicalInfo lexinfo;

    public AttributeException(Attribute attr, LexicalInfo lexinfo)
    {
        this.attr = attr;
        this.lexinfo = lexinfo;
    }

    public String getMessage()
    {
        String method = attr.getMethod();
        StringBuffer buff = new StringBuffer(64);
        buff.append("Attribute Error: Unknown: %%").append(attr.getName());
        // Method "name" is left out, so name x gives %%x%% but method len gives %%x.len%%.
        if(!method.equals("name"))
            buff.append('.').append(method);
        buff.append("%%");
        buff.append(" @ ").append(lexinfo.toString());
        return buff.toString();
    }
}
