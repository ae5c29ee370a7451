/*
 * Tests TctrcRiskIndexBusiness.selectData for one org and the first quarter of 2026. Before each
 * test it saves risk levels 1 to 5 with explicit ids, an enabled element E01 named 收入, and the
 * org. Risks, run lists, results, check lists and result records are then saved per test. The
 * returned map holds a "resultMap" keyed by risk id, with expression, name and detail list, and a
 * "recordMap" keyed by result id.
 */
package kd.taxc.tctrc.business.checkup;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TctrcRiskIndexBusinessTest extends StoreTestSupport {

    // The check lists cover 2026-01-01 to 2026-03-31.
    private final Date start = DateUtils.stringToDate("2026-01-01");

    private final Date end = DateUtils.stringToDate("2026-03-31");

    // Indexed by level id, so slots 1 to 5 are used and slot 0 stays empty.
    private final DynamicObject[] levels = new DynamicObject[6];

    // Result ids in save order across all risks, read by index when saving records.
    private final List<Long> results = new ArrayList<>();

    private DynamicObject org;

    @Before
    public void data() {
        for (int id = 1; id <= 5; id++) {
            levels[id] = save("tctrc_risk_level", "id", (long) id, "name", "L" + id);
        }
        save("tdm_element_group", "number", "E01", "name", "收入", "enable", "1");
        org = save("bos_org", "name", "org");
    }

    // Saves the risk, its run list and one result per level, March going back.
    private DynamicObject risk(DynamicObject risk, int... lv) {
        // Result i falls in month 3 - i: lv = {2, 4, 1} gives March L2, February L4 and January
        // L1, each spanning its whole month.
        store(risk);
        save("tctrc_risk_run_list", "runorg", org, "risk", risk);
        for (int i = 0; i < lv.length; i++) {
            Date d = DateUtils.stringToDate("2026-0" + (3 - i) + "-01");
            results.add(save("tctrc_risk_run_result", "risk", risk, "runorg", org, "rlevel", levels[lv[i]],
                    "startdate", d, "enddate", DateUtils.getLastDateOfMonth(d), "result", "r").getLong("id"));
        }
        return risk;
    }

    // Builds an unsaved, enabled check list for the test period with one shown row per risk; with
    // a null org it has no org row, which makes it the general list.
    private DynamicObject checkList(DynamicObject listOrg, DynamicObject... risks) {
        DynamicObject list = newObject("tctrc_check_list", "startdate", start, "enddate", end, "enable", "1");
        for (DynamicObject r : risks) {
            addRow(list, "entryentity", "riskdefinition", r, "isshow", "1");
        }
        if (listOrg != null) {
            addRow(list, "entryentity1", "orgid", listOrg);
        }
        return list;
    }

    // Unchecked cast: the helper is expected to store a map keyed by risk id under "resultMap".
    private Map<Long, Map<String, Object>> resultMap(Map<String, Object> data) {
        return (Map) data.get("resultMap");
    }

    @Test
    public void orgCheckListGivesResultsExpressionsAndRecords() {
        // Has one L1 result but is added with isshow "0", so it must be missing from the result
        // map.
        DynamicObject hidden = risk(newObject("tctrc_risk_number", "risktype", "1", "json", "[]"), 1);
        // Results March L2, February L4, January L1; the expected detail "L1,L2" drops L4 and
        // orders January before March.
        DynamicObject num = risk(newObject("tctrc_risk_number", "risktype", "1", "name", "N",
                "json", "[\"E01\",\"/\",\"100\"]"), 2, 4, 1);
        DynamicObject ver = newObject("tctrc_element_verify", "risktype", "2", "name", "V");
        addRow(ver, "entryentity", "text", "E01 > 1");
        addRow(ver, "entryentity", "text", "E01 < 9");
        // Results March L5 and February L3; only L3 remains, so the detail has one entry.
        risk(ver, 5, 3);
        DynamicObject list = checkList(org, num, ver);
        addRow(list, "entryentity", "riskdefinition", hidden, "isshow", "0");
        store(list);
        // The general list is not read while the org has its own.
        store(checkList(null, hidden));
        // results: 0 hidden, 1 num L2, 2 num L4, 3 num L1, 4 ver L5, 5 ver L3
        save("tctrc_result_records", "resultid", results.get(1), "exist", "1");
        // Result 1 gets two records with exist "1", so recordMap maps it to "1".
        save("tctrc_result_records", "resultid", results.get(1), "exist", "1");
        save("tctrc_result_records", "resultid", results.get(3), "exist", "1");
        // Result 3 gets one "1" and one "0".
        save("tctrc_result_records", "resultid", results.get(3), "exist", "0");

        Map<String, Object> data = TctrcRiskIndexBusiness.selectData(org.getLong("id"), start, end);
        Map<Long, Map<String, Object>> map = resultMap(data);
        // Only the shown risks num and ver appear.
        assertEquals(new HashSet<>(Arrays.asList(num.getLong("id"), ver.getLong("id"))), map.keySet());
        Map<String, Object> n = map.get(num.getLong("id"));
        // E01 is replaced by its element name 收入; the operator and constant stay as written.
        assertEquals("收入 / 100", n.get("expression"));
        assertEquals("N", n.get("name"));
        // Levels 4 and 5 are left out; details run oldest first.
        assertEquals("L1,L2", ((List<DynamicObject>) n.get("detail")).stream()
                .map(d -> d.getString("rlevel.name")).collect(Collectors.joining(",")));
        Map<String, Object> v = map.get(ver.getLong("id"));
        // Conditions of a verify risk are joined with " 且 " in row order.
        assertEquals("E01 > 1 且 E01 < 9", v.get("expression"));
        assertEquals(1, ((List) v.get("detail")).size());
        // Mixed exist values give no entry.
        assertEquals(Collections.singletonMap(results.get(1), "1"), data.get("recordMap"));
    }

    @Test
    public void withoutOwnCheckListTheListWithNoOrgIsUsed() {
        // The risk is listed only in another org's check list, so it must not appear.
        DynamicObject named = risk(newObject("tctrc_risk_number", "risktype", "1", "json", "[]"), 1);
        DynamicObject sam = newObject("tctrc_risk_sampling", "risktype", "3", "name", "S");
        // The entry row points at a table whose business name is 表A, which the expression text is
        // expected to show in front of the condition.
        addRow(sam, "entryentity", "text", "x > 1", "tableid", save("bos_entity", "bizname", "表A"));
        risk(sam, 2);
        store(checkList(save("bos_org", "name", "other"), named));
        // The org has no list of its own, so this general list is expected to supply the risks.
        store(checkList(null, sam));

        Map<Long, Map<String, Object>> map = resultMap(TctrcRiskIndexBusiness.selectData(org.getLong("id"), start, end));
        // Only the sampling risk from the general list is returned; its expression is "表A : x >
        // 1".
        assertEquals(Collections.singleton(sam.getLong("id")), map.keySet());
        assertEquals("表A : x > 1", map.get(sam.getLong("id")).get("expression"));
    }
}
