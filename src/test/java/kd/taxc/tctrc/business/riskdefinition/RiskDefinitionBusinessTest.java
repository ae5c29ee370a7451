/*
 * Checks that each risk-definition reader returns only the asked ids whose risk type is the
 * reader's own. One entity is read by id, and the app id is resolved from a form parameter with a
 * default.
 */
package kd.taxc.tctrc.business.riskdefinition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.taxc.tctrc.StoreTestSupport;

public class RiskDefinitionBusinessTest extends StoreTestSupport {

    /**
     * The entity at index e pairs with risk type e + 1 in the reads below.
     */
    private static final String[] ENTITIES = {"tctrc_risk_number", "tctrc_element_verify", "tctrc_risk_sampling"};

    private static List<Long> ids(DynamicObject[] objects) {
        return Arrays.stream(objects).map(o -> o.getLong("id")).collect(Collectors.toList());
    }

    @Test
    public void definitionsAreReadByTypeAndId() {
        // Each entity holds one row of each risk type; only the asked ids of its own type count.
        long[][] ids = new long[3][3];
        Set<Long> asked = new HashSet<>();
        for (int e = 0; e < 3; e++) {
            for (int t = 0; t < 3; t++) {
                // Every id saved here is asked for, three per entity, one of each type.
                asked.add(ids[e][t] = save(ENTITIES[e], "risktype", String.valueOf(t + 1)).getLong("id"));
            }
            // An extra row of the matching type whose id is not asked, so a reader must filter by
            // id as well as by type.
            save(ENTITIES[e], "risktype", String.valueOf(e + 1));
        }
        assertEquals(Arrays.asList(ids[0][0]), ids(RiskNumberBusiness.getRiskNumber(asked)));
        assertEquals(Arrays.asList(ids[1][1]), ids(ElementVerifyBusiness.getElementVerify(asked)));
        assertEquals(Arrays.asList(ids[2][2]), ids(RiskSamplingBusiness.getRiskSampling(asked)));
        assertEquals(ids[1][1], RiskDefinitionBusiness.getDataById(ENTITIES[1], ids[1][1]).getLong("id"));
        // An id that belongs to another entity gives null rather than a row.
        assertNull(RiskDefinitionBusiness.getDataById(ENTITIES[0], ids[1][1]));
    }

    @Test
    public void appIdFallsBackToTheDefault() {
        // A null parameter gives an empty string even though a default is passed.
        assertEquals("", RiskDefinitionBusiness.getAppid(null, "tctrc"));
        FormShowParameter parameter = new FormShowParameter();
        parameter.setServiceAppId("tctrc");
        assertEquals("tctrc", RiskDefinitionBusiness.getAppid(parameter, "tctrc"));
        parameter.setAppId("other");
        // Setting appId to another value does not change the result, which stays tctrc.
        assertEquals("tctrc", RiskDefinitionBusiness.getAppid(parameter, "tctrc"));
        // With a null default the result is null, even though tctrc is still set as the service
        // app id.
        assertNull(RiskDefinitionBusiness.getAppid(parameter, null));
    }
}
