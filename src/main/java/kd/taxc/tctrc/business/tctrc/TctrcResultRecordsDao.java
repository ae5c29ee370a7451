/*
 * Offers two ways to read tctrc_result_records with one filter and a field list from the caller.
 * QueryServiceHelper.query returns a row collection, and BusinessDataServiceHelper.load returns an
 * array of entity objects.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 数据采集结果
 */
public class TctrcResultRecordsDao {

    /**
     * Entity key that both methods share.
     */
    private static final String TCTRC_RESULT_RECORDS_ENTITY = "tctrc_result_records";

    public static DynamicObjectCollection queryTctrcResultRecords(QFilter filter, String fields) {

        DynamicObjectCollection tctrcResultRecords = QueryServiceHelper.query(
                TCTRC_RESULT_RECORDS_ENTITY,
                fields,
                new QFilter[]{filter}
        );
        return tctrcResultRecords;
    }

    /**
     * All four Bus variants in TctrcResultRecordsBusiness route here and pass only different field
     * strings.
     */
    public static DynamicObject[] queryTctrcResultRecordsBus(QFilter filter, String fields) {

        DynamicObject[] tctrcResultRecordsBuses = BusinessDataServiceHelper.load(
                TCTRC_RESULT_RECORDS_ENTITY,
                fields,
                new QFilter[]{filter}
        );
        return tctrcResultRecordsBuses;
    }
}
