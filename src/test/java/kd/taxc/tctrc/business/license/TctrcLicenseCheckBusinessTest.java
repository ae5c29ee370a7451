package kd.taxc.tctrc.business.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import kd.bos.exception.KDBizException;

/**
 * This test needs no store, since both checks take plain org ids.
 */
public class TctrcLicenseCheckBusinessTest {

    /** The stand-in server refuses every org: one org throws its message, a batch maps all to true. */
    @Test
    public void refusedOrgThrowsAndBatchMapsEveryOrg() {
        try {
            TctrcLicenseCheckBusiness.orgLicenseCheck(5L);
            fail("refused org must throw");
        } catch (KDBizException e) {
            assertEquals("组织未授权，请联系管理员授权", e.getMessage());
        }
        Map<Long, Boolean> expected = new HashMap<>();
        expected.put(5L, true);
        expected.put(6L, true);
        // In the batch, true marks a refused org, and every requested id gets its own entry.
        assertEquals(expected, TctrcLicenseCheckBusiness.orgLicenseBatchCheck(Arrays.asList(5L, 6L)));
    }

    /** Null org returns quietly; empty or null batch gives an empty map, never null. */
    @Test
    public void emptyInputsPassQuietly() {
        // Returning without an exception is the whole check here.
        TctrcLicenseCheckBusiness.orgLicenseCheck(null);
        assertTrue(TctrcLicenseCheckBusiness.orgLicenseBatchCheck(new ArrayList<>()).isEmpty());
        assertTrue(TctrcLicenseCheckBusiness.orgLicenseBatchCheck(null).isEmpty());
    }
}
