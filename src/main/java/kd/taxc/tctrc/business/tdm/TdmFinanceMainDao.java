/*
 * Loads tdm_finance_main objects through BusinessDataServiceHelper with the caller's field list
 * and order-by string, wrapping the single filter in a one-element array before the load.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @ Description: 科目所对应财务表的账期
 */
public class TdmFinanceMainDao {

    public static final String TDM_FINANCE_MAIN = "tdm_finance_main";

    public static DynamicObject[] queryTdmFinanceMainData(QFilter filters,String selectFields,String orders) {
        DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(TDM_FINANCE_MAIN, selectFields, new QFilter[] {filters}, orders);
        return dynamicObjects;
    }
}
