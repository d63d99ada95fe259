/*
 * Defines a fixed set of resource kinds as singleton instances of an enumeration type, each with a
 * name, an integer code from 1 to 5 and a description equal to its name. Text lookups go through a
 * map holding each capitalized name and its lower-case form, with numeric text falling back to the
 * code switch. The constructor is private and called only by the static fields, so equals can
 * compare identity. acceptVisit hands an instance to a visitor through reflection.
 */
package com.zensatec.runtime.util.resource;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public final class ResourceType extends AbstractEnumeration implements PrimitiveEnumeration {
       
    public static final String typeName = "ResourceType";
    /**
     * Index i here gives the name and description of the constant with code i+1; getMenu and
     * getDescriptions both return this same array object.
     */
    private static final String[] _menu = { "File", "Jar", "Http", "Https", "Json" };
    public static String[] getMenu() { return _menu; }
    public static String[] getDescriptions() { return _menu; }
    public static final int FileInt = 1;
    public static final ResourceType File = new ResourceType(_menu[0], FileInt, _menu[0]);
    public static final int JarInt = 2;
    public static final ResourceType Jar = new ResourceType(_menu[1], JarInt, _menu[1]);
    public static final int HttpInt = 3;
    public static final ResourceType Http = new ResourceType(_menu[2], HttpInt, _menu[2]);
    public static final int HttpsInt = 4;
    public static final ResourceType Https = new ResourceType(_menu[3], HttpsInt, _menu[3]);
    public static final int JsonInt = 5;
    public static final ResourceType Json = new ResourceType(_menu[4], JsonInt, _menu[4]);
    /**
     * Keys are case-sensitive: File and file both map to the same instance, but FILE maps to
     * nothing.
     */
    private final static HashMap hashMap = new HashMap(_menu.length);
    static {
        hashMap.put(_menu[0], File);
        hashMap.put("file", File);
        hashMap.put(_menu[1], Jar);
        hashMap.put("jar", Jar);
        hashMap.put(_menu[2], Http);
        hashMap.put("http", Http);
        hashMap.put(_menu[3], Https);
        hashMap.put("https", Https);
        hashMap.put(_menu[4], Json);
        hashMap.put("json", Json);
    }
    /**
     * Order here is the order of getInstances and iterator.
     */
    private final static ResourceType[] instances = { File, Jar, Http, Https, Json};
    public static ResourceType[] getInstances() { return instances; }
    
    private ResourceType(String name, int number, String description) {
        super(name, number, description, 2, PrimitiveType.Enumeration);
    }
    
    public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }
    
    public PrimitiveEnumeration instanceOf(String string) {  return valueOf(string); }
    
    /**
     * Codes outside 1 to 5, including 0, return null.
     */
    public static ResourceType valueOf(int enumvalue) {
        switch (enumvalue) {
            case  FileInt :  return    File;
            case  JarInt  :  return     Jar;
            case  HttpInt :  return    Http;
            case  HttpsInt:  return   Https;
            case  JsonInt :  return    Json;
            default       :  return   null;
        }
    }
    /**
     * The map is tried first, then numeric text, e.g. "2" has no key, passes
     * StringUtility.isInteger and gives Jar, while "9" gives null.
     */
    public static ResourceType valueOf(String string) {
        Object enumobject = hashMap.get(string);
        if ((enumobject == null) && StringUtility.isInteger(string))
            return valueOf(Integer.parseInt(string));
        return (ResourceType) enumobject;
    }
    
    public Iterator iterator() { return new ArrayIterator(instances); }
    
    /**
     * Identity works because each kind exists once; hashCode stays consistent since equal objects
     * are the same object.
     */
    public boolean equals(Object o) { return this == o; }

    public int hashCode() {return this.toString().hashCode(); }
    
    public String getTypeName() { return typeName; }
    
    /**
     * Finds a public visitOfResourceType(ResourceType) method on the visitor's class and calls it
     * with this; no such method gives false, any other failure, including an exception thrown by
     * the method, goes to Assert.fail, and otherwise decend is returned.
     */
    protected boolean acceptVisit(Visitor visitor, boolean decend) {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            Method method = visitor.getClass().getMethod("visitOfResourceType", new Class[] { ResourceType.class });
            method.invoke(visitor, new Object[] { this });
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            Assert.fail("Internal Error");
        }
        return decend;
    }
    
    /**
     * Descriptions equal names, so this is the string lookup, which also accepts lower-case names
     * and numeric codes.
     */
    public ResourceType valueOfDescription(String description)  { return valueOf(description); }
    
}
