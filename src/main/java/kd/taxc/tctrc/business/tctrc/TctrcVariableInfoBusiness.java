/*
 * Loads one variable configuration record from tctrc_variable_info by filter, through
 * TctrcVariableInfoDao.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 变量配置表
 */

public class TctrcVariableInfoBusiness {
    /**
     * Row id, order number, bottom and json, plus the count, type, direction and value of the time
     * deviation.
     */
    private static final String FIELDS = "rowid,orderno,bottom,json,timedeviationcount,timedeviationtype,timedeviationdirection,timedeviation";

    public static DynamicObject getTctrcVariableInfo(QFilter qfilter) {

        DynamicObject variableinfo = TctrcVariableInfoDao.queryTctrcVariableInfo(qfilter, FIELDS);
        return variableinfo;
    }
}
