/*
 * Loads financial indicator records from tctrc_indicators_record through the DAO.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.metadata.MetadataUtil;

/**
 * 财务指标
 */

public class TctrcIndicatiorsRecordBusiness {

    public static DynamicObject[] getTctrcIndicatiorsRecord(QFilter filters) {

            // The field list comes from MetadataUtil.getAllSubFieldString for the same entity name
            // that the DAO uses, so the two names must stay equal.
            DynamicObject[] tctrcIndicatiorsRecords = TctrcIndicatiorsRecordDao.queryTctrcIndicatiorsRecord(filters,
                    MetadataUtil.getAllSubFieldString("tctrc_indicators_record")
                    );

        return tctrcIndicatiorsRecords;
    }
}
