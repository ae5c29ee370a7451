/*
 * Runs RiskService.cal on run-list rows for number risks and verify risks, then checks the level,
 * result text, date range and status of each result. Before each test, levels 1 to 5 are saved
 * with fixed ids, along with an enabled group E01 and a disabled group E02. orgWithValue saves an
 * org and, if a value is given, an E01 result for March 2026. cal saves one run list per org and
 * passes the map of enabled elements. In the expected results, a condition that holds gives the
 * risk's own level, one that fails gives level 4, and missing or unusable data gives level 5.
 */
package kd.taxc.tctrc.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.business.riskresult.RiskResultBusiness;
import kd.taxc.tctrc.common.element.ElementSqlService;
import kd.taxc.tctrc.common.util.DateUtils;

public class RiskServiceTest extends StoreTestSupport {

    private final Date start = DateUtils.stringToDate("2026-03-01");

    /**
     * Gives 2026-03-31, so the range checked in the datestring is the whole of March.
     */
    private final Date end = DateUtils.getLastDateOfMonth(start);

    private DynamicObject element;

    @Before
    public void levels() {
        // Ids are set by hand so that risks can load level 2 or 1 by id and results can be checked
        // against ids 4 and 5.
        for (long id = 1; id <= 5; id++) {
            save("tctrc_risk_level", "id", id, "name", "L" + id);
        }
        element = save("tdm_element_group", "number", "E01", "name", "收入", "enable", "1");
        // E02 has enable "0", so it should be absent from the map of enabled elements; the
        // disabled-condition case depends on this.
        save("tdm_element_group", "number", "E02", "name", "停用", "enable", "0");
    }

    private DynamicObject orgWithValue(String value) {
        DynamicObject org = save("bos_org", "name", "org");
        // With a null value no element result is saved, so this org has no E01 data.
        if (value != null) {
            // The result's startdata and enddata cover exactly the start and end passed to cal.
            save("tdm_element_result", "elementdef", element, "org", org, "usetype", "0", "value", new BigDecimal(value),
                    "startdata", start, "enddata", end);
        }
        return org;
    }

    private List<DynamicObject> cal(DynamicObject risk, boolean isTask, DynamicObject... orgs) {
        DynamicObject[] runLists = new DynamicObject[orgs.length];
        for (int i = 0; i < orgs.length; i++) {
            // Run lists follow the order of orgs, and the tests read results by the same
            // positions.
            runLists[i] = save("tctrc_risk_run_list", "runorg", orgs[i], "risk", risk);
        }
        List<DynamicObject> results = new ArrayList<>();
        Map<String, DynamicObject> elements = ElementSqlService.queryAllEnableEleInfoMap();
        RiskService.cal(null, results, runLists, start, end, "手工", isTask, elements);
        return results;
    }

    /** A number risk of level 2 with a default threshold of 1.2. */
    private static DynamicObject numberRisk(String json) {
        DynamicObject risk = newObject("tctrc_risk_number", "risktype", "1", "json", json,
                "rlevel", BusinessDataServiceHelper.loadSingle(2L, "tctrc_risk_level"));
        // A single entry row holds the threshold 1.2 that the formula's value is compared with.
        addRow(risk, "entryentity", "itemid", "0", "bmvalue1", new BigDecimal("1.2"));
        return store(risk);
    }

    @Test
    public void numberRiskGivesRiskLevelNoRiskAndNoData() {
        // With the formula E01 / 100, the value 150 gives 1.5, which is above 1.2, so the result
        // is level 2 with text "1.5". The value 100 gives 1, so the result is level 4 with text
        // "1". No data gives level 5 with empty text.
        DynamicObject risk = numberRisk("[\"E01\",\"/\",\"100\"]");
        List<DynamicObject> results = cal(risk, true, orgWithValue("150"), orgWithValue("100"), orgWithValue(null));

        String[][] expected = {{"2", "1.5"}, {"4", "1"}, {"5", ""}};
        for (int i = 0; i < 3; i++) {
            // Each result is read back from the store by id, which shows that a task run saves its
            // results.
            DynamicObject saved = RiskResultBusiness.queryDataById(results.get(i).getLong("id"), "rlevel.id,result,datestring,status");
            assertEquals(expected[i][0], saved.getString("rlevel.id"));
            assertEquals(expected[i][1], saved.getString("result"));
            assertEquals("2026-03-01 ~ 2026-03-31", saved.getString("datestring"));
            assertEquals("0", saved.getString("status"));
        }
    }

    @Test
    public void conditionThatCannotBeEvaluatedGivesNoDataAndOthersAreSaved() {
        // 0 / 0 cannot be evaluated, so the first org gets level 5 and empty text. 5 / 5 = 1 is
        // not above 1.2, so the second org gets level 4 and is still saved.
        List<DynamicObject> results = cal(numberRisk("[\"E01\",\"/\",\"E01\"]"), true, orgWithValue("0"), orgWithValue("5"));
        assertEquals(5L, results.get(0).getLong("rlevel.id"));
        assertEquals("", results.get(0).getString("result"));
        assertEquals(4L, RiskResultBusiness.queryDataById(results.get(1).getLong("id"), "rlevel.id").getLong("rlevel.id"));

        DynamicObject disabled = newObject("tctrc_element_verify", "risktype", "2",
                "rlevel", BusinessDataServiceHelper.loadSingle(1L, "tctrc_risk_level"));
        // The only condition names the disabled E02, so the result is level 5.
        addRow(disabled, "entryentity", "text", "E02 > 0");
        // A verify risk with no condition rows gives level 4.
        DynamicObject noCondition = newObject("tctrc_element_verify", "risktype", "2",
                "rlevel", BusinessDataServiceHelper.loadSingle(1L, "tctrc_risk_level"));
        assertEquals(5L, cal(store(disabled), true, orgWithValue("150")).get(0).getLong("rlevel.id"));
        assertEquals(4L, cal(store(noCondition), true, orgWithValue("150")).get(0).getLong("rlevel.id"));
    }

    @Test
    public void verifyRiskNeedsEveryConditionAndIsSavedOnlyForTasks() {
        DynamicObject risk = newObject("tctrc_element_verify", "risktype", "2",
                "rlevel", BusinessDataServiceHelper.loadSingle(1L, "tctrc_risk_level"));
        addRow(risk, "entryentity", "text", "E01 > 100");
        addRow(risk, "entryentity", "text", "E01 < 200");
        store(risk);
        // 150 meets both conditions and gets level 1, with the outcome of each condition joined in
        // the text. 250 fails the second condition and gets level 4.
        List<DynamicObject> results = cal(risk, false, orgWithValue("150"), orgWithValue("250"));

        assertEquals(1L, results.get(0).getLong("rlevel.id"));
        assertEquals("true 且 true", results.get(0).getString("result"));
        assertEquals(4L, results.get(1).getLong("rlevel.id"));
        // isTask is false, so no run result may be saved even though results are returned.
        assertTrue(QueryServiceHelper.query("tctrc_risk_run_result", "id", new QFilter[0]).isEmpty());
    }
}
