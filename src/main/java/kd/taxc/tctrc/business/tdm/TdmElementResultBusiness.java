/*
 * Loads the start and end dates of element calculation results that match a filter, sorted by
 * runtime descending so the most recent run comes first.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @ Description: 要素计算结果表
 */
public class TdmElementResultBusiness {
	
	private static final String FIELDS = "elestartdate,eleenddate";
	
	private static final String ORDERS = "runtime desc";
	
	
    public static DynamicObject[] getTdmElementResult(QFilter filters) {
    	DynamicObject[] result = TdmElementResultDao.queryTdmElementResult(filters, FIELDS, ORDERS);
        return result;
    }
}
