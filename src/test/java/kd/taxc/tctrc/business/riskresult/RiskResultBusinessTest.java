/*
 * Checks run-result queries for declarations and the deviation threshold read from a result's risk
 * definition. Before each test, five risk levels with ids 1 to 5, one declaration type ZZS, one
 * tax category, two orgs and one risk definition are saved. The risk definition has issbshow 1 and
 * purpose 1 and is linked to that type and tax. result() saves run results against that
 * definition. The declaration tests vary one property per result, so each excluded result shows
 * one rule of the query.
 */
package kd.taxc.tctrc.business.riskresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

public class RiskResultBusinessTest extends StoreTestSupport {

    /**
     * Slot 0 stays empty so that levels[n] is the level with id n.
     */
    private final DynamicObject[] levels = new DynamicObject[6];

    private DynamicObject orgA, orgB, tax, risk;

    private String typeId;

    @Before
    public void data() {
        for (int id = 1; id <= 5; id++) {
            // Fixed ids let the JSON control filter below select a level by number.
            levels[id] = save("tctrc_risk_level", "id", (long) id, "name", "L" + id);
        }
        DynamicObject type = save("tpo_template_type", "number", "ZZS", "name", "VAT");
        typeId = type.getString("id");
        tax = save("bd_taxcategory", "name", "VAT");
        orgA = save("bos_org", "name", "A");
        orgB = save("bos_org", "name", "B");
        risk = newObject("tctrc_risk_number", "issbshow", "1", "draftpurpose", "1");
        addRow(risk, "sbbtype", "fbasedataid", type);
        addRow(risk, "taxtypemul", "fbasedataid", tax);
        store(risk);
    }

    /**
     * Saves a run result of the shared risk for one org, level, status, deal result and period,
     * and returns its id.
     */
    private long result(DynamicObject org, int level, String status, String deal, String start, String end) {
        return save("tctrc_risk_run_result", "risk", risk, "runorg", org, "rlevel", levels[level], "status", status,
                "dealresult", deal, "startdate", DateUtils.stringToDate(start), "enddate", DateUtils.stringToDate(end))
                .getLong("id");
    }

    private Set<Long> ids(Iterable<DynamicObject> rows) {
        Set<Long> ids = new HashSet<>();
        rows.forEach(row -> ids.add(row.getLong("id")));
        return ids;
    }

    @Test
    public void resultsOfDeclarationWithAndWithoutControlFilterAndById() {
        long id = result(orgA, 2, "0", null, "2026-01-01", "2026-01-31");
        Set<Long> only = new HashSet<>(Arrays.asList(id));
        // The declaration type is passed by number, ZZS, and the period covers January to March,
        // which contains the January result.
        assertEquals(only, ids(Arrays.asList(RiskResultBusiness.getDeclareDraftOrReportRelationRiskResult("ZZS",
                "2026-01-01", "2026-03-31", orgA.getLong("id"), "1", tax.getLong("id")))));
        // The control filter is a JSON list of field conditions; %d is filled with a level id.
        String level = "[{\"fieldName\":\"rlevel.id\",\"compareType\":\"=\",\"value\":%d}]";
        assertEquals(only, ids(RiskResultBusiness.getDeclareReportRiskResultWithRiskControl(String.format(level, 2), typeId,
                "2026-01-01", "2026-03-31", orgA.getLong("id"), "1", tax.getLong("id"), "id")));
        // A filter on level 1 leaves out the level-2 result, so the list is empty.
        assertTrue(RiskResultBusiness.getDeclareReportRiskResultWithRiskControl(String.format(level, 1), typeId,
                "2026-01-01", "2026-03-31", orgA.getLong("id"), "1", tax.getLong("id"), "id").isEmpty());

        assertEquals("0", RiskResultBusiness.getDataById(id).getString("status"));
        assertEquals(2L, RiskResultBusiness.getDataById(id, "rlevel").getLong("rlevel.id"));
        assertEquals(orgA.getLong("id"), RiskResultBusiness.queryDataById(id, "runorg.id").getLong("runorg.id"));
    }

    @Test
    public void declarationKeepsOpenOrAcceptedResultsOfLevelsOneToThreeInsideTheMonths() {
        // Kept: a level-3 open result over the whole quarter, and a level-1 status-1 result with
        // deal result 3.
        Set<Long> kept = new HashSet<>(Arrays.asList(
                result(orgA, 3, "2", null, "2026-01-01", "2026-03-31"),
                result(orgA, 1, "1", "3", "2026-02-01", "2026-02-28")));
        // Excluded in turn: deal result 2, level 4, a start before January, an end after March,
        // and org B.
        result(orgA, 1, "1", "2", "2026-02-01", "2026-02-28");
        result(orgA, 4, "0", null, "2026-02-01", "2026-02-28");
        result(orgA, 1, "0", null, "2025-12-01", "2026-02-28");
        result(orgA, 1, "0", null, "2026-02-01", "2026-04-30");
        result(orgB, 1, "0", null, "2026-02-01", "2026-02-28");
        // the period widens to whole months; blank control filter keeps all
        assertEquals(kept, ids(RiskResultBusiness.getDeclareReportRiskResultWithRiskControl("", typeId,
                "2026-01-15", "2026-03-10", orgA.getLong("id"), "1", null, "id")));
        // other purpose or tax type matches nothing
        assertTrue(RiskResultBusiness.getDeclareReportRiskResultWithRiskControl(" ", typeId,
                "2026-01-15", "2026-03-10", orgA.getLong("id"), "2", null, "id").isEmpty());
        // Org B's id is not a tax type linked to the risk, and purpose null does not match purpose
        // 1, so nothing matches.
        assertTrue(RiskResultBusiness.getDeclareReportRiskResultWithRiskControl(null, typeId,
                "2026-01-15", "2026-03-10", orgA.getLong("id"), null, orgB.getLong("id"), "id").isEmpty());
    }

    /**
     * Rows come in triples of itemid, orgs1 and bmvalue1; a new risk definition holding them and a
     * run result for the org are stored, and the result is read back.
     */
    private DynamicObject resultWithRows(DynamicObject org, String... rows) {
        DynamicObject def = newObject("tctrc_risk_number");
        for (int i = 0; i < rows.length; i += 3) {
            addRow(def, "entryentity", "itemid", rows[i], "orgs1", rows[i + 1], "bmvalue1", new BigDecimal(rows[i + 2]));
        }
        store(def);
        return RiskResultBusiness.getDataById(save("tctrc_risk_run_result", "risk", def, "runorg", org).getLong("id"));
    }

    @Test
    public void deviationThresholdPrefersOrgRow() {
        String a = orgA.getString("id");
        // Item 0 with blank orgs holds 1.5 and item 7 names org A with 2.5; org A's row wins and
        // is returned at scale 4.
        assertEquals(new BigDecimal("2.5000"), RiskResultBusiness.getRiskResultTargetValue(
                resultWithRows(orgA, "0", "", "1.5", "7", "," + a + ",", "2.5")));
    }

    @Test
    public void deviationThresholdFallsBackToDefaultThenZero() {
        String a = orgA.getString("id");
        // Org B has no row, so the threshold comes from the item-0 row (1.5) even though that row
        // names org A.
        String[] rows = {"7", a, "9", "0", a, "1.5", "8", a, "3"};
        assertEquals(new BigDecimal("1.5000"), RiskResultBusiness.getRiskResultTargetValue(resultWithRows(orgB, rows)));
        // only rows of other orgs (one whose id holds B's id), or no rows at all
        String other = a + "," + orgB.getString("id") + "0";
        assertEquals(BigDecimal.ZERO, RiskResultBusiness.getRiskResultTargetValue(resultWithRows(orgB, "7", other, "9")));
        // With no rows the result is BigDecimal.ZERO, whose scale 0 is part of this equality.
        assertEquals(BigDecimal.ZERO, RiskResultBusiness.getRiskResultTargetValue(resultWithRows(orgB)));
    }
}
