/*
 * Checks risk-control scheme queries, declaration matching and overlap messages. Before each test,
 * three schemes are stored, all on node submit with one tax category: an all-org scheme for
 * purpose 1, an org-A scheme for purposes 1 and 2, and a disabled org-A scheme for VAT. The
 * all-org and org-A schemes cover both the VAT and CIT declaration types. The tests query these by
 * org, tax type, declaration type, id and enable flag. They also match single and batch
 * declaration parameters, and check the messages built from getRiskControlVerifyResult over the
 * enabled rows read with FIELDS.
 */
package kd.taxc.tctrc.business.riskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.taxc.bdtaxr.common.enums.tpo.ModelVersionEnum;
import kd.taxc.tctrc.StoreTestSupport;

public class RiskControlBusinessTest extends StoreTestSupport {

    /**
     * Selects the org, declaration-type and tax-type ids and names, which the verify messages
     * quote, such as "A", "VAT form" and "VAT".
     */
    private static final String FIELDS = "id,isallorg,draftpurpose,entryentity.org.id,entryentity.org.name,"
            + "sbbtype.fbasedataid.id,sbbtype.fbasedataid.name,taxtype.fbasedataid.id,taxtype.fbasedataid.name";

    private DynamicObject orgA, orgB, vat, cit, tax;

    /**
     * a, b and x are the ids of org A, org B and the tax category; allOrg, listed and disabled are
     * the scheme ids.
     */
    private long a, b, x, allOrg, listed, disabled;

    @Before
    public void schemes() {
        orgA = save("bos_org", "name", "A");
        orgB = save("bos_org", "name", "B");
        vat = save("tpo_template_type", "number", "ZZS", "name", "VAT form");
        cit = save("tpo_template_type", "number", "QYSDS", "name", "CIT form");
        tax = save("bd_taxcategory", "name", "VAT");
        a = orgA.getLong("id");
        b = orgB.getLong("id");
        x = tax.getLong("id");
        // the all-org scheme is stored first, so order alone cannot make the org scheme win
        allOrg = scheme(true, "1", ",1,", null, vat, cit);
        listed = scheme(false, "1", ",1,2,", orgA, vat, cit);
        disabled = scheme(false, "0", ",1,", orgA, vat);
    }

    /**
     * Builds an unsaved scheme, adds an org row only when an org is given, one declaration-type
     * row per type and one tax-type row, then stores it and returns its id.
     */
    private long scheme(boolean isAllOrg, String enable, String purpose, DynamicObject org, DynamicObject... types) {
        DynamicObject s = newObject("tctrc_risk_control", "isallorg", isAllOrg, "enable", enable,
                "controlnode", "submit", "draftpurpose", purpose);
        if (org != null) {
            addRow(s, "entryentity", "org", org);
        }
        for (DynamicObject type : types) {
            addRow(s, "sbbtype", "fbasedataid", type);
        }
        addRow(s, "taxtype", "fbasedataid", tax);
        return store(s).getLong("id");
    }

    private static Set<Long> ids(Iterable<DynamicObject> rows) {
        Set<Long> ids = new HashSet<>();
        rows.forEach(row -> ids.add(row.getLong("id")));
        return ids;
    }

    private static Set<Long> set(Long... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    public void schemesByOrgTaxTypeDeclarationTypeIdsEnableAndOverlap() {
        List<String> types = Collections.singletonList(vat.getString("id"));
        List<Long> orgs = Arrays.asList(a, b);
        List<Long> taxes = Collections.singletonList(x);
        // 0L excludes no scheme; with the all-org flag false and orgs A and B, only the enabled
        // org scheme is found.
        assertEquals(set(listed), ids(RiskControlBusiness.getEnableDataByOrgTaxTypeSbbType(0L, false, orgs, taxes, types, "id")));
        // the scheme being edited is left out
        assertEquals(set(), ids(RiskControlBusiness.getEnableDataByOrgTaxTypeSbbType(listed, false, orgs, taxes, types, "id")));
        // With the all-org flag true and no org list, only the all-org scheme is returned.
        assertEquals(set(allOrg), ids(RiskControlBusiness.getEnableDataByOrgTaxTypeSbbType(0L, true, null, taxes, types, "id")));

        List<Long> both = Arrays.asList(listed, disabled);
        // The boolean selects enabled (true) or disabled (false) schemes among the given ids.
        assertEquals(set(listed), ids(Arrays.asList(RiskControlBusiness.getDataByIds(both, true, "id"))));
        assertEquals(set(disabled), ids(Arrays.asList(RiskControlBusiness.getDataByIds(both, false, "id"))));
        assertEquals(set(disabled), ids(RiskControlBusiness.getDisableDataByIds(both, "id")));
        assertEquals(set(allOrg, listed), ids(RiskControlBusiness.getEnableRiskControl("id")));

        // a new scheme for org A overlaps the enabled listed scheme only
        DynamicObject draft = newObject("tctrc_risk_control", "isallorg", false);
        addRow(draft, "entryentity", "org", orgA);
        addRow(draft, "sbbtype", "fbasedataid", vat);
        addRow(draft, "taxtype", "fbasedataid", tax);
        // Only the enabled listed scheme is reported; the disabled org-A scheme and the all-org
        // scheme are not.
        assertEquals(set(listed), ids(RiskControlBusiness.getEnableDataByDataOrgTaxTypeSbbType(Collections.singletonList(draft), "id")));
    }

    @Test
    public void declarationMatchPrefersOrgSchemeThenAllOrg() {
        String v = vat.getString("id");
        // Org A with purpose 2 matches the org-A scheme, which lists purposes 1 and 2.
        assertEquals(listed, RiskControlBusiness.getDeclareReportMatchRiskControl(v, a, "2", x, "submit", "id").getLong("id"));
        // Org B has no scheme of its own, so purpose 1 falls back to the all-org scheme even with
        // a null tax type.
        assertEquals(allOrg, RiskControlBusiness.getDeclareReportMatchRiskControl(v, b, "1", null, "submit", "id").getLong("id"));
        // purpose is a whole token; node must match
        assertNull(RiskControlBusiness.getDeclareReportMatchRiskControl(v, b, "2", x, "submit", "id"));
        // Org A and purpose 1 would match, but node audit does not.
        assertNull(RiskControlBusiness.getDeclareReportMatchRiskControl(v, a, "1", x, "audit", "id"));

        // Batch parameters name declaration types by number; this map turns each number into the
        // type id.
        Map<String, String> numberIds = new HashMap<>();
        numberIds.put("ZZS", v);
        numberIds.put("QYSDS", cit.getString("id"));
        // The org-B purpose-2 entry matches nothing and the org-A CIT entry matches listed, so the
        // result is the union, listed alone.
        List<Map<String, Object>> params = Arrays.asList(param("ZZS", b, "2", x), param("QYSDS", a, "2", null));
        assertEquals(set(listed), ids(RiskControlBusiness.getDeclareReportMatchRiskControl(numberIds, params, "id")));
        params = Collections.singletonList(param("ZZS", a, "1", x));
        // One org-A, purpose-1 VAT entry returns both matching schemes, not only the org one.
        assertEquals(set(allOrg, listed), ids(RiskControlBusiness.getDeclareReportMatchRiskControl(numberIds, params, "id")));
    }

    /**
     * Builds one batch entry under the keys the batch match reads; operateType is submit in every
     * entry.
     */
    private static Map<String, Object> param(String number, long org, String purpose, Long taxType) {
        Map<String, Object> p = new HashMap<>();
        p.put("templateTypeNumber", number);
        p.put("orgId", org);
        p.put("draftPurpose", purpose);
        p.put("taxTypeId", taxType);
        p.put("operateType", "submit");
        return p;
    }

    @Test
    public void overlapVerificationGivesTheFourMessages() {
        // A LinkedHashMap keeps VAT before CIT, the order the expected message lines follow.
        Map<String, String> types = new LinkedHashMap<>();
        types.put(vat.getString("id"), "ZZS");
        types.put(cit.getString("id"), "QYSDS");
        Map<String, ModelVersionEnum> versions = new HashMap<>();
        // VAT uses MODEL2 and CIT MODEL3; only the CIT line of each message names the tax type.
        versions.put("ZZS", ModelVersionEnum.MODEL2);
        versions.put("QYSDS", ModelVersionEnum.MODEL3);
        List<DynamicObject> rows = RiskControlBusiness.getEnableRiskControl(FIELDS);
        List<Long> taxes = Collections.singletonList(x);

        // Orgs A and B with purpose 2 overlap the org-A scheme, so both lines quote org A; lines
        // are joined with \r\n.
        assertEquals("“A”税务组织“VAT form”申报表类型已维护风险控制方案，请重新选择。\r\n"
                + "“A”税务组织“VAT”税种“CIT form”申报表类型已维护风险控制方案，请重新选择。",
                RiskControlBusiness.buildRiskControlVerifyEntityMsg(RiskControlBusiness.getRiskControlVerifyResult(
                        Arrays.asList(a, b), false, types, versions, taxes, ",2,", rows)));
        // An all-org check with purpose 1 overlaps the all-org scheme, and the message names all
        // tax orgs instead of an org.
        assertEquals("适用所有税务组织“VAT form”申报表类型已维护风险控制方案，请重新选择。\r\n"
                + "适用所有税务组织“VAT”税种“CIT form”申报表类型已维护风险控制方案，请重新选择。",
                RiskControlBusiness.buildRiskControlVerifyEntityMsg(RiskControlBusiness.getRiskControlVerifyResult(
                        null, true, types, versions, taxes, ",1,", rows)));
    }

    @Test
    public void versionThreeAlsoNeedsTaxTypeAndPurpose() {
        Map<String, String> types = Collections.singletonMap(cit.getString("id"), "QYSDS");
        Map<String, ModelVersionEnum> versions = Collections.singletonMap("QYSDS", ModelVersionEnum.MODEL3);
        List<DynamicObject> rows = RiskControlBusiness.getEnableRiskControl(FIELDS);
        List<Long> orgs = Arrays.asList(a, b);
        // The tax-type list holds org B's id, which is not a tax category id, so no MODEL3 scheme
        // overlaps.
        assertEquals(0, RiskControlBusiness.getRiskControlVerifyResult(orgs, false, types, versions,
                Collections.singletonList(b), ",2,", rows).size());
        // Purposes 2 and 3 share no token with the all-org scheme's purpose 1, so nothing
        // overlaps.
        assertEquals(0, RiskControlBusiness.getRiskControlVerifyResult(orgs, true, types, versions,
                Collections.singletonList(x), ",2,3,", rows).size());
        // ",3,1," shares token 1 with the all-org scheme, giving one overlap.
        assertEquals(1, RiskControlBusiness.getRiskControlVerifyResult(orgs, true, types, versions,
                Collections.singletonList(x), ",3,1,", rows).size());
    }
}
