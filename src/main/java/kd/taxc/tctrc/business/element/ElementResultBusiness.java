/*
 * Delegates element-result lookups to ElementResultDao. One method matches element ids, an exact
 * period and an organization, while the other runs caller-built filters against the same result
 * entity.
 */
package kd.taxc.tctrc.business.element;

import java.util.Collection;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class ElementResultBusiness {

    public static DynamicObjectCollection queryRiskElementResult(Collection<Long> elementIds, Date startDate, Date endDate, Long orgId, String selectFields){
        return ElementResultDao.queryRiskElementResult(elementIds, startDate, endDate, orgId, selectFields);
    }

    public static DynamicObjectCollection queryDataCompareRiskElementResult(QFilter[] filters, String selectFields){
        return ElementResultDao.queryData(selectFields, filters);
    }
}
