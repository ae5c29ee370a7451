/*
 * Checks the record readers, each reading its entity by a QFilter, and the ordering and limits of
 * the risk evaluation readers. Each test saves rows through StoreTestSupport and compares single
 * fields, or comma-joined field lists where order matters.
 */
package kd.taxc.tctrc.business.tctrc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

public class TctrcBusinessTest extends StoreTestSupport {

    private static QFilter id(DynamicObject o) {
        return new QFilter("id", "=", o.getLong("id"));
    }

    /**
     * Joining the fields into one string lets one assertion check both the content and the order
     * of the rows.
     */
    private static String join(List<DynamicObject> rows, String field) {
        return rows.stream().map(r -> r.getString(field)).collect(Collectors.joining(","));
    }

    @Test
    public void recordsAreReadFromTheirEntities() {
        DynamicObject ind = save("tctrc_indicators_record", "name", "I");
        DynamicObject pre = save("tctrc_preference_record", "name", "P");
        DynamicObject tax = save("tctrc_taxation_record", "name", "T");
        // These readers return arrays; element 0 is the only row matching the id filter.
        assertEquals("I", TctrcIndicatiorsRecordBusiness.getTctrcIndicatiorsRecord(id(ind))[0].getString("name"));
        assertEquals("P", TctrcPrefereceRecordBusiness.getTctrcPrefereceRecord(id(pre))[0].getString("name"));
        assertEquals("T", TctrcTaxationRecordBusiness.getTctrcTaxationRecord(id(tax))[0].getString("name"));
        save("tctrc_variable_info", "rowid", "r1", "json", "[1]");
        assertEquals("[1]", TctrcVariableInfoBusiness.getTctrcVariableInfo(new QFilter("rowid", "=", "r1")).getString("json"));
        DynamicObject rec = save("tctrc_result_records", "resultid", 7L, "title", "t", "exist", "1");
        QFilter res = new QFilter("resultid", "=", 7L);
        // getTctrcResultRecords returns a list and getTctrcResultRecordsBus4 an array for the same
        // filter.
        assertEquals(rec.getLong("id"), TctrcResultRecordsBusiness.getTctrcResultRecords(res).get(0).getLong("id"));
        assertEquals("1", TctrcResultRecordsBusiness.getTctrcResultRecordsBus4(res)[0].getString("exist"));
        DynamicObject num = save("tctrc_risk_number", "risktype", "1", "json", "[]");
        assertEquals(1, TctrcRiskNumberBusiness.getTctrcRiskNumber(id(num)).size());
        assertEquals("[]", TctrcRiskNumberBusiness.getTctrcRiskNumberBus(id(num))[0].getString("json"));
        // The single-row reader takes the id directly instead of a filter.
        assertEquals("[]", TctrcRiskNumberBusiness.queryTctrcRiskNumberBusSingle(num.getLong("id")).getString("json"));
        DynamicObject ver = save("tctrc_element_verify", "risktype", "2", "name", "V");
        assertEquals("V", TctrcElementVerifyBusiness.getTctrcElementVerifyBus(id(ver))[0].getString("name"));
        assertEquals("V", TctrcElementVerifyBusiness.getTctrcElemntVerifyBuscache(ver.getLong("id")).getString("name"));
    }

    @Test
    public void evaluationsComeNewestFirstAndLimited() {
        // Days 1 to 4 of January as createtime; modifytime is February d, except row 2, which gets
        // February 9 and so is modified last.
        for (int d = 1; d <= 4; d++) {
            Date day = DateUtils.stringToDate("2026-01-0" + d);
            save("tctrc_risk_evaluation_new", "riskcode", "R" + d, "evaluation", "e" + d, "createtime", day,
                    "modifytime", DateUtils.stringToDate("2026-02-0" + (d == 2 ? 9 : d)));
            save("tctrc_risk_evaluation_db", "number", "N" + d, "starlevel", d, "modifydatefield", day);
        }
        // Every saved row has a positive id, so this filter matches all of them.
        QFilter all = new QFilter("id", ">", 0L);
        // All four evaluations come back with the newest createtime first.
        assertEquals("e4,e3,e2,e1", join(TctrcRiskEvaluationBusiness.getTctrcRiskEvaluation3(all), "evaluation"));
        // R2, which has the latest modifytime but not the latest createtime, is returned as the
        // single evaluation.
        assertEquals("R2", TctrcRiskEvaluationBusiness.getOneRiskEvaluation(new QFilter[]{all}, "riskcode").getString("riskcode"));
        // Only three of the four rows are returned, newest modifydatefield first.
        assertEquals("N4,N3,N2", join(Arrays.asList(TctrcRiskEvaluationDbBusiness.getTctrcRiskEvaluationDbBus(all)), "number"));
        // All four rows come back ascending; starlevel and modifydatefield rise together here, so
        // either order gives 1,2,3,4.
        assertEquals("1,2,3,4", join(TctrcRiskEvaluationDbBusiness.getTctrcRiskEvaluation2(all), "starlevel"));
    }
}
