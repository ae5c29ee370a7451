/*
 * Loads tdm_finance_zcfzb data-entity objects through BusinessDataServiceHelper with the caller's
 * field list and the one filter wrapped in an array. No sort order is passed, so row order is left
 * to the platform.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @ Description:资产负债表相关操作
 */
public class TdmFinanceZcfzbDao {

    public static final String TDM_FINANCE_ZCFZB = "tdm_finance_zcfzb";

    public static DynamicObject[] queryTdmFinanceZcfzbData(QFilter filters,String selectFields) {
        DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(TDM_FINANCE_ZCFZB, selectFields, new QFilter[] {filters});
        return dynamicObjects;
    }
}
