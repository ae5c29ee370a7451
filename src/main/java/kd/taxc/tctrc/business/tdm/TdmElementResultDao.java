/*
 * Loads tdm_element_result objects through BusinessDataServiceHelper, using the caller's field
 * list and an order-by string such as "runtime desc", with the one filter wrapped in an array.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @ Description: 要素计算结果表相关操作
 */
public class TdmElementResultDao {

    public static final String TDM_ELEMENT_RESULT = "tdm_element_result";

    public static DynamicObject[] queryTdmElementResult(QFilter filters,String selectFields, String orders) {
        DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(TDM_ELEMENT_RESULT, selectFields, new QFilter[] {filters}, orders);
        return dynamicObjects;
    }
}
