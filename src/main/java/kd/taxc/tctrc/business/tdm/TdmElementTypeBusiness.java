/*
 * Returns the id and name of each element type that matches a filter, as flat query rows from
 * TdmElementTypeDao.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
* @ Description: 要素类型表
*/
public class TdmElementTypeBusiness {

	private static final String FIELDS = "id,name";

	public static DynamicObjectCollection getTdmElementType(QFilter filters) {
		DynamicObjectCollection result = TdmElementTypeDao.qeryTdmElementType(filters, FIELDS);
		return result;
	}
}
