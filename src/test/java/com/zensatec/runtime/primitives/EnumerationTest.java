/*
 * Checks that the project's enumeration classes find a constant by symbol, name or number and
 * report its number. Cardinality.valueOf accepts both "0..*" and its number as a string, and
 * returns null for an unknown key. ResourceType.valueOf takes "jar" in lower case, while toString
 * gives "Jar".
 */
package com.zensatec.runtime.primitives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zensatec.compiler.exprs.ExprType;
import com.zensatec.compiler.exprs.OpType;
import com.zensatec.runtime.util.resource.ResourceType;
import org.junit.Test;

public class EnumerationTest {

    @Test
    public void looksUpByNameAndByNumber() {
        assertSame(Cardinality.ZeroToMany, Cardinality.valueOf("0..*"));
        assertSame(Cardinality.ZeroToMany, Cardinality.valueOf("5"));
        assertEquals(5, Cardinality.ZeroToMany.intValue());
        assertSame(ExprType.Abs, ExprType.valueOf(ExprType.AbsInt));
        assertSame(ExprType.Abs, ExprType.valueOf(ExprType.Abs.getName()));
        assertEquals(31, ExprType.Abs.intValue());
        assertSame(ResourceType.Jar, ResourceType.valueOf("jar"));
        assertEquals("Jar", ResourceType.Jar.toString());
        assertEquals(9, OpType.And.intValue());
        assertNull(Cardinality.valueOf("nothing"));
    }
}
