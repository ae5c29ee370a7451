/*
 * Checks that the tdm read helpers return rows saved in the in-memory store, first element types,
 * groups and results, then finance main, lrb and zcfzb rows. Each test saves rows through the
 * shared support class, queries them with a QFilter and compares one field, and two checks also
 * pin down the order of the returned rows.
 */
package kd.taxc.tctrc.business.tdm;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

public class TdmBusinessTest extends StoreTestSupport {

    @Test
    public void elementTablesAreRead() {
        DynamicObject type = save("tdm_element_type", "name", "T");
        // The filter uses the id given on save, so only this type matches and get(0) is that type.
        assertEquals("T", TdmElementTypeBusiness.getTdmElementType(new QFilter("id", "=", type.getLong("id"))).get(0).getString("name"));
        // typevalue and bottom are saved as text, so the checks below compare strings.
        DynamicObject group = save("tdm_element_group", "number", "E01", "name", "收入", "typevalue", "2", "bottom", "b");
        QFilter e01 = new QFilter("number", "=", "E01");
        assertEquals("收入", TdmElementGroupBusiness.getTdmElementGroupQuery(e01).get(0).getString("name"));
        assertEquals("2", TdmElementGroupBusiness.getTdmElementGroupSingleQuery7(e01).getString("typevalue"));
        assertEquals("b", TdmElementGroupBusiness.getTdmElementGroupSingleQuery(e01).getString("bottom"));
        assertEquals("E01", TdmElementGroupBusiness.getTdmElementGroupSingleAll(group.getLong("id")).getString("number"));
        // Results come newest run first.
        for (int d = 1; d <= 3; d++) {
            // d is one digit, so the dates run from 2026-01-01 to 2026-01-03.
            Date day = DateUtils.stringToDate("2026-01-0" + d);
            save("tdm_element_result", "elementdef", group, "runtime", day, "elestartdate", day);
        }
        DynamicObject[] results = TdmElementResultBusiness.getTdmElementResult(new QFilter("elementdef", "=", group.getLong("id")));
        // Jan 3 is saved last and is the latest date, so results[0] proves newest-first order; an
        // ascending sort would give Jan 1.
        assertEquals(DateUtils.stringToDate("2026-01-03"), results[0].getDate("elestartdate"));
    }

    @Test
    public void financeTablesAreRead() {
        Date jan = DateUtils.stringToDate("2026-01-01");
        Date feb = DateUtils.stringToDate("2026-02-01");
        save("tdm_finance_main", "skssqq", jan);
        long main = save("tdm_finance_main", "skssqq", feb).getLong("id");
        // Feb is saved after Jan, and skssqq desc must still put it first; is not null lets both
        // rows match.
        DynamicObject[] mains = TdmFinanceMainBusiness.getTdmFinanceMainDetails(new QFilter("skssqq", "is not null", null), "skssqq desc");
        assertEquals(main, mains[0].getLong("id"));
        save("tdm_finance_lrb", "sbbid", main, "bqje", BigDecimal.ONE);
        save("tdm_finance_zcfzb", "sbbid", main, "qmye", BigDecimal.TEN);
        QFilter byMain = new QFilter("sbbid", "=", main);
        // assertEquals uses BigDecimal.equals, which also compares scale, so each amount must come
        // back with the scale it was saved with.
        assertEquals(BigDecimal.ONE, TdmFinanceLrbBusiness.getTdmFinanceLrb(byMain)[0].getBigDecimal("bqje"));
        assertEquals(BigDecimal.TEN, TdmFinanceZcfzbBusiness.getTdmFinanceZcfzb(byMain)[0].getBigDecimal("qmye"));
    }
}
