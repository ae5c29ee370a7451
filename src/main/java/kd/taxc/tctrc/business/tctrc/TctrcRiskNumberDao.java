/*
 * Data access for tctrc_risk_number. It loads entity arrays by filter and queries id rows through
 * QueryServiceHelper. It also reads one entity by id, either through plain loadSingle or through
 * loadSingleFromCache.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 数据采集_风险数值
 */
public class TctrcRiskNumberDao {

    private static final String TCTRC_RISK_NUMBER = "tctrc_risk_number";

    /**
     * Returns entity objects that carry the requested fields.
     */
    public static DynamicObject[] queryTctrcRiskNumberBus(QFilter filters, String fields) {

        DynamicObject[] tctrcRiskNumberBuses = BusinessDataServiceHelper.load(
                TCTRC_RISK_NUMBER,
                fields,
                new QFilter[]{filters}
        );
        return tctrcRiskNumberBuses;
    }

    /**
     * Returns lightweight query rows instead of entities.
     */
    public static DynamicObjectCollection queryTctrcRiskNumber(QFilter filters, String fields) {

        DynamicObjectCollection tctrcRiskNumber = QueryServiceHelper.query(
                TCTRC_RISK_NUMBER,
                fields,
                new QFilter[]{filters}
        );
        return tctrcRiskNumber;
    }

    public static DynamicObject queryTctrcRiskNumberBusSingle(Long id) {

        // The id form of loadSingle, with the id first and the entity name second.
        DynamicObject tctrcRiskNumberBus = BusinessDataServiceHelper.loadSingle(
                id,
                TCTRC_RISK_NUMBER
        );
        return tctrcRiskNumberBus;
    }

    public static DynamicObject queryTctrcRiskNumberBuscache(Long id) {

        // Same arguments as loadSingle, but the record is read through the platform cache.
        DynamicObject tctrcRiskNumberBus = BusinessDataServiceHelper.loadSingleFromCache(
                id,
                TCTRC_RISK_NUMBER
        );
        return tctrcRiskNumberBus;
    }

}
