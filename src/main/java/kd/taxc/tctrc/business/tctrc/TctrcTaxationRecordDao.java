package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 数据采集_涉税记录
 */
public class TctrcTaxationRecordDao {

    private static final String TCTRC_TAXATION_RECORD = "tctrc_taxation_record";

    public static DynamicObject[] queryTctrcElemntVerifyBus(QFilter filters, String fields) {

        // Despite its name, this method loads taxation records.
        DynamicObject[] tctrcRiskNumberBuses = BusinessDataServiceHelper.load(
                TCTRC_TAXATION_RECORD,
                fields,
                new QFilter[]{filters}
        );
        return tctrcRiskNumberBuses;
    }

}
