/*
 * Tests ImportDeclareReportEnum: lookup by number, the fixed template lists of each report, and
 * which finance templates the two statement reports collect for a tax org. A template counts when
 * its creating org is related to the tax org under view "10" and its validity covers March 2026.
 * With no enroll id, every template of the type counts.
 */
package kd.taxc.tctrc.business.checkup;

import static kd.taxc.tctrc.business.checkup.ImportDeclareReportEnum.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.taxc.bdtaxr.common.taxdeclare.constant.TaxTypeEnum;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

public class ImportDeclareReportEnumTest extends StoreTestSupport {

    /**
     * Far before and far after the queried period.
     */
    private final Date past = DateUtils.stringToDate("2020-01-01");

    private final Date future = DateUtils.stringToDate("2099-01-01");

    /**
     * Every report is asked for March 2026; only the "templatetypelist" entry is compared.
     */
    private Object templates(ImportDeclareReportEnum report, Long enrollid) {
        return report.getCustomParam(enrollid, DateUtils.stringToDate("2026-03-01"), DateUtils.stringToDate("2026-03-31"))
                .get("templatetypelist");
    }

    /**
     * Saves a finance template of the given type, creating org and validity range; a null end date
     * leaves it open.
     */
    private long template(String type, DynamicObject org, Date from, Date to) {
        return save("tdm_finance_template", "templatetype", type, "createorg", org, "startdate", from, "enddate", to)
                .getLong("id");
    }

    private static Set<Long> set(Long... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    public void fixedEntriesAndLookupByNumber() {
        assertSame(CWBB_LRB, getImportDeclareReportEnumByNumber("LRB"));
        assertNull(getImportDeclareReportEnumByNumber("x"));
        // Fixed lists: for these reports the enroll id 1 plays no part in the expected result.
        assertEquals(Arrays.asList("FR0001", "FR0002", "FR0003", "FR0004", "FR0011"), templates(TCVVT_CWBB, 1L));
        assertEquals(Arrays.asList(TaxTypeEnum.ZZS.getTemplates()), templates(ZZSSBB, 1L));
        assertEquals(Arrays.asList(TaxTypeEnum.QYSDS_YJ.getTemplates()), templates(TCCITYJ, 1L));
        assertEquals(Arrays.asList(TaxTypeEnum.QYSDS_HJ.getTemplates()), templates(TCCITHJ, 1L));
        assertEquals(Collections.singletonList("ccxws"), templates(TCRET_CXS, 1L));
        // An unknown tax type key gives an empty list rather than null.
        assertEquals(Collections.emptyList(), ZZSSBB.getCustomParamByTaxTypeEnum("x").get("templatetypelist"));
    }

    @Test
    public void statementsGatherCurrentTemplatesOfRelatedOrgs() {
        // o1 and o2 are related to the tax org under view "10", o3 only under view "20".
        DynamicObject tax = save("bos_org"), o1 = save("bos_org"), o2 = save("bos_org"), o3 = save("bos_org");
        save("bastax_taxorg_relation", "taxorg", tax, "org", o1, "viewnumber", "10", "startdate", past);
        save("bastax_taxorg_relation", "taxorg", tax, "org", o2, "viewnumber", "10", "startdate", past);
        save("bastax_taxorg_relation", "taxorg", tax, "org", o3, "viewnumber", "20", "startdate", past);
        Map<ImportDeclareReportEnum, Set<Long>> expected = new HashMap<>();
        for (ImportDeclareReportEnum report : new ImportDeclareReportEnum[]{CWBB_ZCFZB, CWBB_LRB}) {
            String type = report.getNumber();
            // Expected: o1's open-ended template and o2's template running from past to future;
            // both cover March 2026.
            expected.put(report, set(template(type, o1, past, null), template(type, o2, past, future)));
            // Excluded: an o1 template that ended in 2020, an o1 template starting in 2099, the
            // tax org's own template and o3's template.
            template(type, o1, past, past);
            template(type, o1, future, null);
            template(type, tax, past, null);
            template(type, o3, past, null);
        }
        // Each report is checked with the tax org's id as enroll id.
        expected.forEach((report, ids) -> assertEquals(ids, templates(report, tax.getLong("id"))));
    }

    /**
     * With a null or 0 enroll id, dates and orgs are ignored, including a template with no
     * creating org, and only the template type filters.
     */
    @Test
    public void withoutEnrollIdEveryTemplateOfTheTypeCounts() {
        DynamicObject org = save("bos_org");
        Set<Long> all = set(template("zcfzb", org, past, past), template("zcfzb", null, future, null));
        long lrb = template("lrb", org, past, null);
        assertEquals(all, templates(CWBB_ZCFZB, null));
        assertEquals(all, templates(CWBB_ZCFZB, 0L));
        // The "lrb" template does not show up under CWBB_ZCFZB, and the "zcfzb" ones do not show
        // up here.
        assertEquals(set(lrb), templates(CWBB_LRB, 0L));
    }
}
