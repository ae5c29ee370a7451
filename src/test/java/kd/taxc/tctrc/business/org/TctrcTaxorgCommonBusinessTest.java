/*
 * Checks tax-org helpers for permission checks, org lists and the F7 org picker set-up. Before
 * each test, user 7 becomes the current user and four orgs are saved: a main taxpayer, a branch
 * taxpayer, a main non-taxpayer and a main taxpayer with no permission row. After each test the
 * current user goes back to 0. Helpers that take no user argument are expected to read it from
 * RequestContext, as the user-8 case in the picker test shows.
 */
package kd.taxc.tctrc.business.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.StoreTestSupport;

public class TctrcTaxorgCommonBusinessTest extends StoreTestSupport {

    /**
     * Ids of the three orgs user 7 holds permission on; the fourth org is not kept because it only
     * has to be absent.
     */
    private long main;
    private long branch;
    private long nonPayer;

    /**
     * Saves a bos_org, its bastax_taxorg row with the given flags, and optionally a permission
     * row, then returns the org id.
     */
    private long taxOrg(String istaxpayer, String ismain, boolean perm) {
        long org = save("bos_org", "name", "o").getLong("id");
        save("bastax_taxorg", "org", org, "istaxpayer", istaxpayer, "ismain", ismain);
        if (perm) {
            // The permission row fixes user 7, app tctrc, entity tctrc_risk and item 47;
            // checkPermission cases change one of these at a time.
            save("perm_userperm", "user", 7L, "org", org, "appid", "tctrc", "entitynum", "tctrc_risk", "permitem", "47");
        }
        return org;
    }

    @Before
    public void orgs() {
        RequestContext.get().setCurrUserId(7L);
        main = taxOrg("1", "1", true);
        branch = taxOrg("1", "0", true);
        nonPayer = taxOrg("0", "1", true);
        // A main taxpayer without permission, so any list that included it would be ignoring
        // permissions.
        taxOrg("1", "1", false);
    }

    @After
    public void resetUser() {
        RequestContext.get().setCurrUserId(0L);
    }

    @Test
    public void permissionsAndOrgLists() {
        // Only the exact user and item stored in perm_userperm pass; item 48 and user 8 fail on
        // the next two lines.
        assertTrue(TctrcTaxorgCommonBusiness.checkPermission(7L, main, "tctrc", "tctrc_risk", "47"));
        assertFalse(TctrcTaxorgCommonBusiness.checkPermission(7L, main, "tctrc", "tctrc_risk", "48"));
        assertFalse(TctrcTaxorgCommonBusiness.checkPermission(8L, main, "tctrc", "tctrc_risk", "47"));
        HashSet<Long> mine = new HashSet<>(Arrays.asList(main, branch, nonPayer));
        // The three permitted orgs come back whatever their taxpayer or main flag; sets are
        // compared so order does not matter.
        assertEquals(mine, new HashSet<>(TctrcTaxorgCommonBusiness.getAllOrg().getData()));
        assertEquals(mine, new HashSet<>(TctrcTaxorgCommonBusiness.queryTaxcOrgIdByIsTaxpayerWithPerm()));
        assertTrue(TctrcTaxorgCommonBusiness.isOrg(branch).getData());
        // A bare bos_org with no bastax_taxorg row is not counted as an org.
        assertFalse(TctrcTaxorgCommonBusiness.isOrg(save("bos_org").getLong("id")).getData());
        // Only main is a permitted org with istaxpayer 1 and ismain 1: branch fails on ismain,
        // nonPayer on istaxpayer, and the fourth org on permission.
        List<Long> mainPayers = Collections.singletonList(main);
        assertEquals(mainPayers, TctrcTaxorgCommonBusiness.getOrgTaxpayerAllLists());
        assertEquals(mainPayers, TctrcTaxorgCommonBusiness.getOrgTaxpayerLists());
    }

    /** Every org is refused by the licence batch, so both picker modes filter to an empty id list. */
    @Test
    public void pickerKeepsOnlyLicensedOrgs() {
        // Both values of the all-org flag are run and expected to give the same picker set-up.
        for (String allFlag : new String[]{"1", "0"}) {
            ListShowParameter show = new ListShowParameter();
            TctrcTaxorgCommonBusiness.fseven(new BeforeF7SelectEvent(show), true, allFlag);
            List<QFilter> filters = show.getListFilterParameter().getQFilters();
            assertEquals(1, filters.size());
            // The single filter rejects a row whose id is main, so the licence step has removed
            // even a permitted org.
            assertFalse(filters.get(0).test(p -> "id".equals(p) ? main : null));
            assertTrue(show.isMultiSelect());
            // Besides the filter, fseven sets multi-select, org view scheme 40 and the caption.
            assertEquals("40", show.getCustomParams().get("orgViewSchemeNumber"));
            assertEquals("税务组织", show.getCaption());
        }
        // A user without orgs: no filter and the selection mode is left as it was.
        RequestContext.get().setCurrUserId(8L);
        ListShowParameter show = new ListShowParameter();
        TctrcTaxorgCommonBusiness.fseven(new BeforeF7SelectEvent(show), true, "1");
        assertTrue(show.getListFilterParameter().getQFilters().isEmpty());
        assertFalse(show.isMultiSelect());
        // With no permission rows for user 8, the permission-based org list is empty as well.
        assertTrue(TctrcTaxorgCommonBusiness.queryTaxcOrgIdByIsTaxpayerWithPerm().isEmpty());
    }
}
