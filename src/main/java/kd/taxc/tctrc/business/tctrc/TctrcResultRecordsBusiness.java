/*
 * Reads data collection result records from tctrc_result_records through TctrcResultRecordsDao.
 * getTctrcResultRecords returns query rows that hold only ids. The four Bus variants load entity
 * arrays and differ only in the field list they pass, so a caller picks the variant whose fields
 * it needs.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 数据采集结果
 *
 */

public class TctrcResultRecordsBusiness {
    /**
     * Selects the id column only, for the row-collection query.
     */
    private static final String FIELDS = "id";
    /**
     * Has exist, but no tableid and no entryentity rows.
     */
    private static final String FIELDS1 = "id,title,fieldid,text,isrisk,json_tag,exist";
    /**
     * Adds tableid and the entryentity index, key and value fields, but leaves out exist.
     */
    private static final String FIELDS2 = "id,title,tableid,text,json_tag,fieldid,isrisk,entryentity.index,entryentity.key,entryentity.value";
    /**
     * Is FIELDS2 with exist added.
     */
    private static final String FIELDS3 = "id,title,tableid,text,exist,json_tag,fieldid,isrisk,entryentity.index,entryentity.key,entryentity.value";
    /**
     * The narrowest load list: id, resultid, title and exist.
     */
    private static final String FIELDS4 = "id,resultid,title,exist";

    /**
     * Returns a DynamicObjectCollection of query rows, not loaded entities.
     */
    public static DynamicObjectCollection getTctrcResultRecords(QFilter filters) {

        DynamicObjectCollection tctrcResultRecords = TctrcResultRecordsDao.queryTctrcResultRecords(filters, FIELDS);
        return tctrcResultRecords;
    }

    public static DynamicObject[] getTctrcResultRecordsBus(QFilter filters) {

        DynamicObject[] tctrcResultRecords = TctrcResultRecordsDao.queryTctrcResultRecordsBus(filters, FIELDS1);
        return tctrcResultRecords;
    }

    public static DynamicObject[] getTctrcResultRecordsBus2(QFilter filters) {

        DynamicObject[] tctrcResultRecords = TctrcResultRecordsDao.queryTctrcResultRecordsBus(filters, FIELDS2);
        return tctrcResultRecords;
    }

    public static DynamicObject[] getTctrcResultRecordsBus3(QFilter filters) {

        DynamicObject[] tctrcResultRecords = TctrcResultRecordsDao.queryTctrcResultRecordsBus(filters, FIELDS3);
        return tctrcResultRecords;
    }

    public static DynamicObject[] getTctrcResultRecordsBus4(QFilter filters) {

        DynamicObject[] tctrcResultRecords = TctrcResultRecordsDao.queryTctrcResultRecordsBus(filters, FIELDS4);
        return tctrcResultRecords;
    }
}
