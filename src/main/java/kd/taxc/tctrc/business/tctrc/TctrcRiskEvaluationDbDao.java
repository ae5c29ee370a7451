/*
 * Data access for tctrc_risk_evaluation_db. queryOne and query read plain rows with the caller's
 * fields. loadSingle reads one entity by id. The counted load returns at most count entities,
 * sorted by the order the caller gives.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

public class TctrcRiskEvaluationDbDao {

    private static final String TCTRC_RISK_EVALUATION_DB = "tctrc_risk_evaluation_db";

    /**
     * Returns a single query row for the filter, not an entity object.
     */
    public static DynamicObject queryTctrcRiskEvaluationDbQue(QFilter filter, String fields) {
        return QueryServiceHelper.queryOne(
                TCTRC_RISK_EVALUATION_DB,
                fields,
                new QFilter[]{filter}
        );
    }

    /**
     * Returns every matching row, with no order given.
     */
    public static DynamicObjectCollection queryTctrcRiskEvaluationDb(QFilter filter, String fields) {
        return QueryServiceHelper.query(
                TCTRC_RISK_EVALUATION_DB,
                fields,
                new QFilter[]{filter}
        );
    }

    /**
     * The id form of loadSingle, so no field list is passed.
     */
    public static DynamicObject queryTctrcRiskEvaluationDbBusSin(Object id) {

        DynamicObject tctrcRiskEvaluationBus = BusinessDataServiceHelper.loadSingle(
                id,
                TCTRC_RISK_EVALUATION_DB
        );
        return tctrcRiskEvaluationBus;
    }

    /**
     * count caps how many objects come back after sorting by orders. TctrcRiskEvaluationDbBusiness
     * passes 3.
     */
    public static DynamicObject[] queryTctrcRiskEvaluationDbBus(QFilter qFilter, String fields,String orders,int count) {

        DynamicObject[] tctrcRiskEvaluationBus = BusinessDataServiceHelper.load(
                TCTRC_RISK_EVALUATION_DB,
                fields,
                new QFilter[]{qFilter},
                orders,
                count
        );
        return tctrcRiskEvaluationBus;
    }
}
