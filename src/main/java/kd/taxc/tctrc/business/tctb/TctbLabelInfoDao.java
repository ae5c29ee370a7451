/*
 * Runs a single-row query on the t_tctb_label_info entity, using one filter and a field list that
 * the caller supplies.
 */
package kd.taxc.tctrc.business.tctb;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 标签实体
 */
public class TctbLabelInfoDao {

    private static final String T_TCTB_LABEL_INFO = "t_tctb_label_info";

    public static DynamicObject queryTctbLabelInfo(QFilter qfilter, String fields) {
        // The single filter is wrapped in an array, because queryOne takes a filter array.
        return QueryServiceHelper.queryOne(T_TCTB_LABEL_INFO, fields, new QFilter[]{qfilter});
    }
}
