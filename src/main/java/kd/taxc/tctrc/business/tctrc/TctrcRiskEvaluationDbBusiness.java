/*
 * Reads star levels and advice from tctrc_risk_evaluation_db through TctrcRiskEvaluationDbDao. It
 * can return one entity by id, one query row by filter, row collections with two field lists, or
 * the three most recently modified entities.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 风险评估
 */

public class TctrcRiskEvaluationDbBusiness {
    /**
     * Fields for the one-row query: star level, id and advice.
     */
    private static final String FIELDS = "starlevel,id,advice";
    /**
     * FIELDS with number added, used for the row collection.
     */
    private static final String FIELDS3 = "id,starlevel,advice,number";

    /**
     * Star level only, for the light row collection in getTctrcRiskEvaluation2.
     */
    private static final String FIELDS2 = "starlevel";

    /**
     * Adds user and modifydatefield; ORDERS sorts on the latter.
     */
    private static final String FIELDS1 = "id,starlevel,advice,user,number,modifydatefield";

    private static final String ORDERS = "modifydatefield desc";


    public static DynamicObject getTctrcRiskEvaluationBusSin(Object id) {
        return TctrcRiskEvaluationDbDao.queryTctrcRiskEvaluationDbBusSin(id);
    }

    public static DynamicObject getTctrcRiskEvaluationQue(QFilter filter) {

        DynamicObject tctrcRiskEvaluation = TctrcRiskEvaluationDbDao.queryTctrcRiskEvaluationDbQue(filter, FIELDS);
        return tctrcRiskEvaluation;
    }



    public static DynamicObjectCollection getTctrcRiskEvaluation(QFilter filter) {

        DynamicObjectCollection tctrcRiskEvaluation = TctrcRiskEvaluationDbDao.queryTctrcRiskEvaluationDb(filter, FIELDS3);
        return tctrcRiskEvaluation;
    }

    public static DynamicObjectCollection getTctrcRiskEvaluation2(QFilter filter) {

        DynamicObjectCollection tctrcRiskEvaluation = TctrcRiskEvaluationDbDao.queryTctrcRiskEvaluationDb(filter, FIELDS2);
        return tctrcRiskEvaluation;
    }
    public static DynamicObject[] getTctrcRiskEvaluationDbBus(QFilter qFilter) {
        // Loads at most three records, newest modifydatefield first. For example, five matches
        // yield the latest three.
        DynamicObject[] dynamicObjects = TctrcRiskEvaluationDbDao.queryTctrcRiskEvaluationDbBus(qFilter, FIELDS1,ORDERS,3);
        return dynamicObjects;
    }
}
