/*
 * Stand-in for the host platform's base data service (kd.bos): a query limited to the rows that the
 * org created, or that no org created.
 */
package kd.bos.servicehelper.basedata;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BaseDataServiceHelper {

    public static DynamicObjectCollection queryBaseData(String entityName, Long orgId, QFilter filter, String selectFields) {
        QFilter orgFilter = new QFilter("createorg", "=", orgId).or("createorg", "is null", null);
        return QueryServiceHelper.query(entityName, selectFields, new QFilter[]{filter, orgFilter});
    }
}
