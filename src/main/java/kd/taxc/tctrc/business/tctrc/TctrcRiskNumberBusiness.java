/*
 * Reads risk monitoring value rules of tctrc_risk_number through TctrcRiskNumberDao. It can return
 * a filtered entity array with rule details, an id-only row collection, or single records by id,
 * either loaded fresh or taken from cache.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 数据采集_风险监控数值
 */

public class TctrcRiskNumberBusiness {
    private static final String FIELDS = "id";
    /**
     * The rule details include json and element, besides the guide entry descriptions.
     */
    private static final String FIELDS1 = "id,name,risktype,json,guideentity2,guideentity21,guideentity2.handledesc2,guideentity21.handledesc21,describe,element";

    public static DynamicObject[] getTctrcRiskNumberBus(QFilter filters) {


        DynamicObject[] tctrcRiskNumberBuses = TctrcRiskNumberDao.queryTctrcRiskNumberBus(filters, FIELDS1);
        return tctrcRiskNumberBuses;
    }


    /**
     * Returns query rows with ids only.
     */
    public static DynamicObjectCollection getTctrcRiskNumber(QFilter filters) {

        DynamicObjectCollection tctrcRiskNumber = TctrcRiskNumberDao.queryTctrcRiskNumber(filters, FIELDS);

        return tctrcRiskNumber;
    }

    /**
     * Loads the record from storage on each call, unlike the cache variant below.
     */
    public static DynamicObject queryTctrcRiskNumberBusSingle(Long id) {
        return TctrcRiskNumberDao.queryTctrcRiskNumberBusSingle(id);
    }

    public static DynamicObject queryTctrcRiskNumberBuscache(Long id) {
        return TctrcRiskNumberDao.queryTctrcRiskNumberBuscache(id);
    }
}
