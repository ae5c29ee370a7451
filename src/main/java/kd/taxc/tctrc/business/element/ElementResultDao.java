/*
 * Reads rows from the tdm_element_result entity. The risk lookup builds its filter from element
 * ids, period bounds, organization and a fixed usetype, then shares queryData with the
 * filter-driven caller.
 */
package kd.taxc.tctrc.business.element;

import java.util.Collection;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ElementResultDao {

    public final static String ELEMENT_RESULT_ENTITY_NAME = "tdm_element_result";

    public static DynamicObjectCollection queryRiskElementResult(Collection<Long> elementIds, Date startDate, Date endDate, Long orgId, String selectFields){
        // The period is matched by equality on startdata and enddata, not as a range, so only
        // results recorded for exactly that period are returned.
        QFilter filter = new QFilter("elementdef", "in", elementIds);
        filter.and(new QFilter("startdata", "=", startDate)).and(new QFilter("enddata", "=", endDate));
        // Only rows with usetype "0" are requested.
        filter.and(new QFilter("org", "=", orgId)).and(new QFilter("usetype", "=", "0"));
        return queryData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObjectCollection queryData(String selectFields, QFilter[] filters){
        return QueryServiceHelper.query(ELEMENT_RESULT_ENTITY_NAME, selectFields, filters);
    }
}
