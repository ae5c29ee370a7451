/*
 * Loads tdm_finance_lrb data-entity objects through BusinessDataServiceHelper with the caller's
 * field list and the one filter wrapped in an array. No sort order is passed, so row order is left
 * to the platform.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @ Description:利润表相关操作
 */
public class TdmFinanceLrbDao {

    public static final String TDM_FINANCE_LRB = "tdm_finance_lrb";

    public static DynamicObject[] queryTdmFinanceLrbData(QFilter filters,String selectFields) {
        DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(TDM_FINANCE_LRB, selectFields, new QFilter[] {filters});
        return dynamicObjects;
    }
}
