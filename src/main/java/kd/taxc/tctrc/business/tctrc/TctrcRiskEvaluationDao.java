/*
 * Data access for tctrc_risk_evaluation_new. The id and filter forms of loadSingle return entity
 * objects. queryOne and query return rows with the chosen fields and an optional order.
 * queryOneData runs a full query, keeps only its first row, and gives null when the result is
 * empty.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 风险评估
 */
public class TctrcRiskEvaluationDao {

    public static final String TCTRC_RISK_EVALUATION = "tctrc_risk_evaluation_new";


    public static DynamicObject queryTctrcRiskEvaluationBusSin(Object id) {

        // The id form of loadSingle takes the id first and the entity name second.
        DynamicObject tctrcRiskEvaluationBus = BusinessDataServiceHelper.loadSingle(
           id,
                TCTRC_RISK_EVALUATION
        );
        return tctrcRiskEvaluationBus;
    }

    public static DynamicObject queryTctrcRiskEvaluationBusSin2(QFilter qFilter, String fields) {

        // The filter form of loadSingle takes the entity name first, then the fields and the
        // filters.
        DynamicObject tctrcRiskEvaluationBus = BusinessDataServiceHelper.loadSingle(
                TCTRC_RISK_EVALUATION,
                fields,
                new QFilter[]{qFilter}
        );
        return tctrcRiskEvaluationBus;
    }

    public static DynamicObject queryTctrcRiskEvaluationQue(QFilter filter, String fields) {
        // Returns a query row with only the selected fields, not a loaded entity.
        return QueryServiceHelper.queryOne(
                TCTRC_RISK_EVALUATION,
                fields,
                new QFilter[]{filter}
        );
    }
    public static DynamicObjectCollection queryTctrcRiskEvaluation(QFilter filter, String fields, String orders) {
        return QueryServiceHelper.query(
                TCTRC_RISK_EVALUATION,
                fields,
                new QFilter[]{filter},
                orders
        );
    }

    public static DynamicObject queryOneData(String selectField, QFilter[] filters) {
        // Delegates with a null order, so the query does not fix which matching row comes first.
        return queryOneData(selectField, filters, null);
    }

    public static DynamicObject queryOneData(String selectField, QFilter[] filters, String orderBy) {
        // Fetches every matching row, even though only one is kept. The orderBy value decides
        // which row that is.
        DynamicObjectCollection dynamicObjects = QueryServiceHelper.query(TCTRC_RISK_EVALUATION, selectField, filters, orderBy);
        // An empty result gives null, so callers of both overloads get null when nothing matches.
        return dynamicObjects.size() > 0 ? dynamicObjects.get(0) : null;
    }
}
