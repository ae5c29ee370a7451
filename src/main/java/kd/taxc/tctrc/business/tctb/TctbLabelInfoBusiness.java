/*
 * Fetches one label record that matches the given filter, selecting only its name field, through
 * TctbLabelInfoDao.
 */
package kd.taxc.tctrc.business.tctb;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class TctbLabelInfoBusiness {
    private static final String FIELDS = "name";

    public static DynamicObject getTctbLabelInfo(QFilter qfilter) {
        DynamicObject res = TctbLabelInfoDao.queryTctbLabelInfo(qfilter, FIELDS);
        return res;
    }
}
