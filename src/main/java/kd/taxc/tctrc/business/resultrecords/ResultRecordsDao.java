/*
 * Reads the tctrc_result_records entity filtered on its resultid field, with callers choosing the
 * fields. The query methods return a DynamicObjectCollection through QueryServiceHelper, while the
 * load methods return a DynamicObject array through BusinessDataServiceHelper; both share the
 * entity name constant.
 */
package kd.taxc.tctrc.business.resultrecords;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @Description 结果记录 DAO
 */
public class ResultRecordsDao {

    public static final String RESULT_RECORDS_ENTITY_NAME = "tctrc_result_records";

    public static DynamicObjectCollection queryDataByRiskResultId(Collection<Long> resultIds,String selectFields) {
        // Matches every record whose resultid is in the given collection; the single-id load below
        // uses an equality filter instead.
        QFilter filter = new QFilter("resultid", "in", resultIds);
        return queryData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObject[] loadDataByRiskResultId(Long resultId,String selectFields) {
        QFilter filter = new QFilter("resultid", "=", resultId);
        return loadData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObjectCollection queryData(String selectFields, QFilter[] filters) {
        return QueryServiceHelper.query(RESULT_RECORDS_ENTITY_NAME, selectFields, filters);
    }

    public static DynamicObject[] loadData(String selectFields, QFilter[] filters) {
        return BusinessDataServiceHelper.load(RESULT_RECORDS_ENTITY_NAME, selectFields, filters);
    }
}
