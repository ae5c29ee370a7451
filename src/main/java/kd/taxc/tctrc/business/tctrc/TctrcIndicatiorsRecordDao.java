/*
 * Loads the tctrc_indicators_record business objects that match one filter, with the fields chosen
 * by the caller.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 数据采集_财务指标
 */
public class TctrcIndicatiorsRecordDao {

    private static final String TCTRC_INDICATIORS_RECORD = "tctrc_indicators_record";

    public static DynamicObject[] queryTctrcIndicatiorsRecord(QFilter filters, String fields) {

        // Uses BusinessDataServiceHelper.load, so it returns an array of entity objects rather
        // than QueryServiceHelper rows.
        DynamicObject[] tctrcIndicatiorsRecords = BusinessDataServiceHelper.load(
                TCTRC_INDICATIORS_RECORD,
                fields,
                new QFilter[]{filters}
        );
        return tctrcIndicatiorsRecords;
    }
}
