/*
 * Checks the element and element-result query helpers against rows saved through
 * StoreTestSupport's save. Each test saves its own rows, makes one static query and checks the
 * count or the values returned. Results must be narrowed by element, org, usetype and exact period
 * at once, while the data-compare query applies only the caller's filters. Template generation
 * with these parameters is expected to leave tdm_element_group empty.
 */
package kd.taxc.tctrc.business.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.common.util.DateUtils;

public class ElementBusinessTest extends StoreTestSupport {

    @Test
    public void elementsByIdAndNumber() {
        DynamicObject e1 = save("tdm_element_group", "number", "E01", "name", "a");
        // The E02 row is a decoy, so a lookup by E01's id that ignored the id would return two
        // rows.
        save("tdm_element_group", "number", "E02", "name", "b");
        DynamicObjectCollection byId = ElementBusiness.queryElementByIds(Collections.singleton(e1.getLong("id")), "number");
        assertEquals(1, byId.size());
        assertEquals("E01", byId.get(0).getString("number"));
        // "E09" has no row, so a size of 1 shows that unknown numbers are dropped rather than
        // failing the query.
        DynamicObjectCollection byNumber = ElementBusiness.queryElementByNumbers(Arrays.asList("E02", "E09"), "id,name");
        assertEquals(1, byNumber.size());
        assertEquals("b", byNumber.get(0).getString("name"));
    }

    /** Element, org, usetype "0" and the exact period must all filter. */
    @Test
    public void riskElementResultMatchesEveryCondition() {
        DynamicObject el = save("tdm_element_group", "number", "E01");
        DynamicObject other = save("tdm_element_group", "number", "E02");
        DynamicObject org = save("bos_org");
        DynamicObject org2 = save("bos_org");
        Date start = DateUtils.stringToDate("2026-01-01");
        // end is the last day of January, the month that start opens; the query must match this
        // exact pair.
        Date end = DateUtils.getLastDateOfMonth(start);
        Date feb = DateUtils.stringToDate("2026-02-01");
        // Each later row differs from the first in exactly one column (element, org, usetype,
        // start, end), and the value column numbers the row, so value 1 proves the first row alone
        // matched.
        Object[][] rows = {{el, org, "0", start, end, "1"}, {other, org, "0", start, end, "2"},
                {el, org2, "0", start, end, "3"}, {el, org, "1", start, end, "4"},
                {el, org, "0", feb, end, "5"}, {el, org, "0", start, DateUtils.getLastDateOfSeason(start), "6"}};
        for (Object[] r : rows) {
            save("tdm_element_result", "elementdef", r[0], "org", r[1], "usetype", r[2], "startdata", r[3],
                    "enddata", r[4], "value", new BigDecimal((String) r[5]));
        }
        DynamicObjectCollection found = ElementResultBusiness.queryRiskElementResult(
                Collections.singleton(el.getLong("id")), start, end, org.getLong("id"), "value");
        assertEquals(1, found.size());
        // compareTo is used because BigDecimal.equals also compares scale.
        assertEquals(0, BigDecimal.ONE.compareTo(found.get(0).getBigDecimal("value")));
        // Caller filters only: all rows of org2 and none added.
        assertEquals(1, ElementResultBusiness.queryDataCompareRiskElementResult(
                new QFilter[]{new QFilter("org", "=", org2.getLong("id"))}, "id").size());
    }

    @Test
    public void generateElementWritesNothing() {
        Map<String, Object> params = new HashMap<>();
        params.put("templateid", "12");
        params.put("templateType", "tcvat");
        ElementGenerateBusiness.generateElement(params);
        // An empty QFilter array puts no condition on the query, so isEmpty means no element group
        // row exists at all.
        assertTrue(QueryServiceHelper.query("tdm_element_group", "id", new QFilter[0]).isEmpty());
    }
}
