/*
 * Reads rule records of tctrc_element_verify through TctrcElemntVerifyDao. It returns either a
 * filtered array loaded with the fixed FIELDS1 list, or one record read from cache by id.
 */
package kd.taxc.tctrc.business.tctrc;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 规则信息
 */

public class TctrcElementVerifyBusiness {
    /**
     * Dotted names such as guideentity2.handledesc2 select sub-fields that sit under guideentity2.
     */
    private static final String FIELDS1 = "id,name,risktype,entryentity.text,guideentity2,guideentity21,guideentity2.handledesc2,guideentity21.handledesc21,describe";


    public static DynamicObject[] getTctrcElementVerifyBus(QFilter filters) {

        DynamicObject[] tctrcElemntVerifyBuses = TctrcElemntVerifyDao.queryTctrcElemntVerifyBus(filters, FIELDS1);

        return tctrcElemntVerifyBuses;
    }

    public static DynamicObject getTctrcElemntVerifyBuscache(Long id) {
        return TctrcElemntVerifyDao.queryTctrcElemntVerifyBuscache(id);
    }

}
