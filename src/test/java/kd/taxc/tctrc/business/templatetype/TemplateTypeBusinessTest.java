/*
 * Checks that template type numbers map to ids: one number gives its id or null, and a list of
 * numbers gives a map of only the numbers that were found.
 */
package kd.taxc.tctrc.business.templatetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import kd.taxc.tctrc.StoreTestSupport;

public class TemplateTypeBusinessTest extends StoreTestSupport {

    @Test
    public void idByNumberAndNumberToIdMap() {
        String vat = save("tpo_template_type", "number", "ZZS", "name", "VAT").getString("id");
        String cit = save("tpo_template_type", "number", "QYSDS", "name", "CIT").getString("id");
        // XFS is saved but never asked for, so the map must also leave out stored numbers that are
        // not in the list.
        save("tpo_template_type", "number", "XFS", "name", "other");

        assertEquals(cit, TemplateTypeBusiness.queryTemplateTypeIdByNumber("QYSDS"));
        // An unknown number must give null, not an empty string.
        assertNull(TemplateTypeBusiness.queryTemplateTypeIdByNumber("NONE"));
        Map<String, String> expected = new HashMap<>();
        expected.put("ZZS", vat);
        expected.put("QYSDS", cit);
        // unknown numbers are left out
        assertEquals(expected, TemplateTypeBusiness.queryTemplateTypeNumberIdMapByNumber(Arrays.asList("ZZS", "QYSDS", "NONE")));
    }
}
