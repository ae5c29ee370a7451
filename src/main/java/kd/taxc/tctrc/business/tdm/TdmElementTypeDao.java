/*
 * Queries the tdm_element_type entity through QueryServiceHelper with a caller-chosen field list
 * and wraps the single filter in a one-element array. The results are flat query rows, not loaded
 * data-entity objects.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @ Description: 要素类型表相关操作
 */
public class TdmElementTypeDao {

    public static final String TDM_ELEMENT_TYPE = "tdm_element_type";

    public static DynamicObjectCollection qeryTdmElementType(QFilter filters, String selectFields) {
    	DynamicObjectCollection result = QueryServiceHelper.query(TDM_ELEMENT_TYPE, selectFields, new QFilter[] {filters});
        return result;
    }
}
