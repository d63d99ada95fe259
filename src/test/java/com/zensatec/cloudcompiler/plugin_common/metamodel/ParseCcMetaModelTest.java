/*
 * Tests that ParseCcMetaModel turns a JSON document into CcMetaModel objects, each with its
 * languages linked back to its model, and rejects documents of the wrong shape with exact
 * messages. It also checks that CcMetaModelSingleton finds a loaded model by extension or by label
 * regardless of case, and gives null for unknown keys.
 */
package com.zensatec.cloudcompiler.plugin_common.metamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcMetaModel;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcMetaModelSingleton;
import com.zensatec.cloudcompiler.plugin_common.metamodel.beans.CcModelLanguage;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ParseCcMetaModelTest {

    @Test
    public void parsesModelsAndLanguages() throws Exception {
        // This overload takes a URL string, here the file: or jar: URL of the test resource; the
        // one at 119 takes a Reader.
        List<CcMetaModel> models = ParseCcMetaModel.parseCcMetaModel(
                getClass().getResource("/metamodel/MetaModels.json").toString());
        assertEquals(2, models.size());
        CcMetaModel demo = models.get(0);
        assertEquals("demo", demo.getIdentifier());
        assertEquals("(Demo)demo", demo.getModel_label());
        assertTrue(demo.getEnabled());
        assertFalse(demo.getShow_client_server());
        assertEquals(Arrays.asList("TOMCAT", "JETTY"), demo.getWeb_servers());
        // The language is looked up as "JAVA" by language and as "java" by menu. assertSame shows
        // both return the same object that the model holds.
        CcModelLanguage java = demo.getLanguageByLang("JAVA");
        assertSame(java, demo.getLanguageByMenu("java"));
        assertSame(demo, java.getParent());
        assertEquals("src/java", java.getDefault_src());
        assertTrue(java.getEnable_client());
        assertFalse(java.getEnable_server());
        assertEquals("other", models.get(1).getModel_extension());

        // An empty models array yields an empty list, not an error.
        assertTrue(ParseCcMetaModel.parseCcMetaModel(new StringReader("{\"models\":[]}")).isEmpty());
        // Each pair is an input and its exact expected message: "{}" has no models array name, and
        // "[1]" does not open with an object.
        for (String[] bad : new String[][] {{"{}", "Expecting MetaModel array name?"},
                {"[1]", "Expecting Document Start?"}}) {
            try {
                ParseCcMetaModel.parseCcMetaModel(new StringReader(bad[0]));
                fail(bad[0]);
            }
            catch (ParseCcException ex) {
                assertEquals(bad[1], ex.getMessage());
            }
        }
    }

    @Test
    public void singletonLooksUpTheFileNamedByOrMetamodels() {
        CcMetaModelSingleton models = CcMetaModelSingleton.getInstance();
        // "DEMO" against demo's extension, and "(demo)DEMO" against the label "(Demo)demo", show
        // that both lookups ignore case.
        CcMetaModel demo = models.getMetaModelByExtension("DEMO");
        assertEquals("(Demo)demo", demo.getModel_label());
        assertSame(demo, models.getMetaModelByLabel("(demo)DEMO"));
        assertNull(models.getMetaModelByExtension("rest"));
        assertNull(models.getMetaModelByLabel("nothing"));
    }
}
