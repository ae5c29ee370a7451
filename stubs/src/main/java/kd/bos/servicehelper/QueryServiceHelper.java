/*
 * Stand-in for the host platform's query service (kd.bos): flat rows read from the in-memory store.
 */
package kd.bos.servicehelper;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null);
    }

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters, String orderBy) {
        return DataStore.query(entityName, selectFields, filters, orderBy, -1);
    }

    /**
     * 第一行，没有时为null
     */
    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = DataStore.query(entityName, selectFields, filters, null, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 主键列表，limit为-1时取全部
     */
    public static List<Object> queryPrimaryKeys(String entityName, QFilter[] filters, String orderBy, int limit) {
        return DataStore.query(entityName, "id", filters, orderBy, limit).stream().map(row -> row.get("id")).collect(Collectors.toList());
    }
}
