/*
 * Loads the tctrc_taxation_record business objects that match one filter, with the fields chosen
 * by the caller.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 数据采集_涉税记录
 */
public class TctrcTaxationRecordDao {

    private static final String TCTRC_TAXATION_RECORD = "tctrc_taxation_record";

    public static DynamicObject[] queryTctrcTaxationRecordBus(QFilter filters, String fields) {

        // Uses BusinessDataServiceHelper.load, so the result is an array of entity objects rather
        // than query rows.
        DynamicObject[] tctrcTaxationRecords = BusinessDataServiceHelper.load(
                TCTRC_TAXATION_RECORD,
                fields,
                new QFilter[]{filters}
        );
        return tctrcTaxationRecords;
    }

}
