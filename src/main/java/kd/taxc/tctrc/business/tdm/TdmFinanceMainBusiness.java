/*
 * Loads id and skssqq for the finance records that match a filter, sorted by the caller's order
 * string, through TdmFinanceMainDao.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @ Description:科目所对应的财务表账期
 */
public class TdmFinanceMainBusiness {
	
	private static final String FIELDS = "id,skssqq";
	
	public static DynamicObject[] getTdmFinanceMainDetails(QFilter filters,String orders) {
		DynamicObject[] dynamicObjects = TdmFinanceMainDao.queryTdmFinanceMainData(filters, FIELDS,orders);
		return dynamicObjects;
	}
	
	
}
