/*
 * Loads preference policy records from tctrc_preference_record through the DAO.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.metadata.MetadataUtil;

/**
 * 数据采集_优惠政策
 */
public class TctrcPrefereceRecordBusiness {

    public static DynamicObject[] getTctrcPrefereceRecord(QFilter filters) {

            // The field list comes from MetadataUtil.getAllSubFieldString for the same entity name
            // as the DAO constant, so the two must match.
            DynamicObject[] tctrcPrefereceRecords = TctrcPrefereceRecordDao.queryTctrcPrefereceRecord(filters,
                    MetadataUtil.getAllSubFieldString("tctrc_preference_record")
            );

        return tctrcPrefereceRecords;
    }
}
