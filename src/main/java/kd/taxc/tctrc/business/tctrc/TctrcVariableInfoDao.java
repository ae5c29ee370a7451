/*
 * Loads a single tctrc_variable_info entity that matches one filter, with the fields chosen by the
 * caller.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 变量配置表
 */
public class TctrcVariableInfoDao {

    private static final String TCTRC_VARIABLE_INFO = "tctrc_variable_info";


    public static DynamicObject queryTctrcVariableInfo(QFilter filter, String fields){
        // Uses the filter form of loadSingle, so the result is an entity object, not a query row.
        return  BusinessDataServiceHelper.loadSingle(TCTRC_VARIABLE_INFO,fields,new QFilter[]{filter});
    }

}
