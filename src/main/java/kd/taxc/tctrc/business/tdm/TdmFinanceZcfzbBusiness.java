/*
 * Loads the balance-sheet rows that match a filter, limited to id, reportitem, qmye and sbbid,
 * through TdmFinanceZcfzbDao.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * @ 资产负债表
 */
public class TdmFinanceZcfzbBusiness {
	
	private static final String FIELDS = "id,reportitem,qmye,sbbid";
	
	public static DynamicObject[] getTdmFinanceZcfzb(QFilter filters) {
		DynamicObject[] dynamicObjects = TdmFinanceZcfzbDao.queryTdmFinanceZcfzbData(filters, FIELDS);
		return dynamicObjects;
	}
	
}
