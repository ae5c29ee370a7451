/*
 * Reads risk evaluation records of tctrc_risk_evaluation_new through TctrcRiskEvaluationDao. The
 * single-record methods either load an entity by id or by filter, or query one row with a fixed
 * field list. The list methods query rows, and getTctrcRiskEvaluation3 sorts them newest
 * createtime first. getOneRiskEvaluation takes the caller's filters and fields and returns the
 * most recently modified match.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 风险评估
 */

public class TctrcRiskEvaluationBusiness {
    /**
     * Holds the evaluation, feedback and process fields, and is shared by the one-row query and
     * the ordered list.
     */
    private static final String FIELDS = "evaluation,id,feeback,processresult,processcontent,processstate";
    private static final String FIELDS2 = "id";
    private static final String FIELDS3 = "id,riskresultfid,riskcode,orgid,riskname";
    private static final String FIELDS4 = "riskcode";

    /**
     * Sorts newest first by createtime, and only getTctrcRiskEvaluation3 uses it.
     */
    private static final String ORDERS = "createtime desc";


    public static DynamicObject getTctrcRiskEvaluationBusSin2(QFilter qFilter) {
        // Loads the entity selecting only id, which is enough to tell whether a match exists and
        // to get its key.
        return TctrcRiskEvaluationDao.queryTctrcRiskEvaluationBusSin2(qFilter, FIELDS2);
    }

    public static DynamicObject getTctrcRiskEvaluationBusSin(Object id) {
        return TctrcRiskEvaluationDao.queryTctrcRiskEvaluationBusSin(id);
    }

    public static DynamicObject getTctrcRiskEvaluationQue(QFilter filter) {

        DynamicObject tctrcRiskEvaluation = TctrcRiskEvaluationDao.queryTctrcRiskEvaluationQue(filter, FIELDS);
        return tctrcRiskEvaluation;
    }

    public static DynamicObject getTctrcRiskEvaluationQue4(QFilter filter) {

        DynamicObject tctrcRiskEvaluation = TctrcRiskEvaluationDao.queryTctrcRiskEvaluationQue(filter, FIELDS4);
        return tctrcRiskEvaluation;
    }
    public static DynamicObjectCollection getTctrcRiskEvaluation(QFilter filter) {

        // Passes a null order, so row order is left to the query.
        DynamicObjectCollection tctrcRiskEvaluation = TctrcRiskEvaluationDao.queryTctrcRiskEvaluation(filter, FIELDS3, null);
        return tctrcRiskEvaluation;
    }

    public static DynamicObjectCollection getTctrcRiskEvaluation3(QFilter filter) {

        DynamicObjectCollection tctrcRiskEvaluation = TctrcRiskEvaluationDao.queryTctrcRiskEvaluation(filter, FIELDS, ORDERS);
        return tctrcRiskEvaluation;
    }

    public static DynamicObject getOneRiskEvaluation(QFilter[] filters, String field) {

        // Sorting by modifytime descending makes the first row, which queryOneData returns, the
        // latest modified one. For example, three matches return the newest, and zero matches
        // return null.
        String orders = "modifytime desc";

        DynamicObject tctrcRiskEvaluation = TctrcRiskEvaluationDao.queryOneData(field, filters, orders);
        return tctrcRiskEvaluation;
    }


}
