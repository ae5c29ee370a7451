/*
 * Loads the profit-statement rows that match a filter, limited to id, reportitem, bqje, bnljje and
 * sbbid, through TdmFinanceLrbDao.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @ Description: 利润表
 */
public class TdmFinanceLrbBusiness {
	
	private static final String FIELDS = "id,reportitem,bqje,bnljje,sbbid";
	
	public static DynamicObject[] getTdmFinanceLrb(QFilter filters) {
		DynamicObject[] dynamicObjects = TdmFinanceLrbDao.queryTdmFinanceLrbData(filters, FIELDS);
		return dynamicObjects;
	}
	
}
