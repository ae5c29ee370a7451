/*
 * Loads tax-related records from tctrc_taxation_record through the DAO.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.metadata.MetadataUtil;

/**
 * 数据采集_涉税记录
 */

public class TctrcTaxationRecordBusiness {
    public static DynamicObject[] getTctrcTaxationRecord(QFilter filters) {

        // The field list comes from MetadataUtil.getAllSubFieldString for the entity name the DAO
        // uses.
        DynamicObject[] tctrcTaxationRecords = TctrcTaxationRecordDao.queryTctrcTaxationRecordBus(filters, MetadataUtil.getAllSubFieldString("tctrc_taxation_record"));
        return tctrcTaxationRecords;
    }

}
