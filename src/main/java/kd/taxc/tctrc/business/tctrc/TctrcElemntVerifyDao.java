/*
 * Data access for the tctrc_element_verify entity. It loads business objects by filter with a
 * chosen field list, or loads one object by id through the platform cache.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 参数表
 */
public class TctrcElemntVerifyDao {

    private static final String TCTRC_ELEMENT_VERIFY = "tctrc_element_verify";


    public static DynamicObject[] queryTctrcElemntVerifyBus(QFilter filters, String fields) {

        DynamicObject[] tctrcElemntVerifyBuses = BusinessDataServiceHelper.load(
                TCTRC_ELEMENT_VERIFY,
                fields,
                new QFilter[]{filters}
        );
        return tctrcElemntVerifyBuses;
    }

    public static DynamicObject queryTctrcElemntVerifyBuscache(Long id) {
        // The id comes first and the entity name second, which is the reverse of the filter-based
        // load.
        return BusinessDataServiceHelper.loadSingleFromCache(id,TCTRC_ELEMENT_VERIFY);
    }
}
