/*
 * Loads the tctrc_preference_record business objects that match one filter, with the fields chosen
 * by the caller.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 数据采集_优惠政策
 */
public class TctrcPrefereceRecordDao {

    private static final String TCTRC_PREFERENCE_RECORD = "tctrc_preference_record";

    public static DynamicObject[] queryTctrcPrefereceRecord(QFilter qFilter, String fields) {

        // Uses BusinessDataServiceHelper.load, so it returns entity objects in an array rather
        // than query rows.
        DynamicObject[] tctrcPrefereceRecords = BusinessDataServiceHelper.load(
                    TCTRC_PREFERENCE_RECORD,
                    fields,
                    new QFilter[]{qFilter}
            );
        return tctrcPrefereceRecords;
    }
}
