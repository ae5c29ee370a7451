/*
 * Stand-in for the host platform's business data service (kd.bos): new data objects, and whole data
 * objects loaded from the in-memory store.
 */
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entityName));
    }

    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters) {
        return load(entityName, selectFields, filters, null);
    }

    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters, String orderBy) {
        return load(entityName, selectFields, filters, orderBy, -1);
    }

    /**
     * selectFields is ignored in this stub, so each object comes back whole, with every property.
     * The platform loads only the listed fields.
     */
    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters, String orderBy, int top) {
        return DataStore.load(entityName, filters, orderBy, top).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(Object[] pkArray, DynamicObjectType type) {
        return Arrays.stream(pkArray).map(pk -> DataStore.loadById(type.getName(), pk)).filter(Objects::nonNull).toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingle(Object pk, DynamicObjectType type) {
        return DataStore.loadById(type.getName(), pk);
    }

    public static DynamicObject loadSingle(Object pk, String entityName) {
        return DataStore.loadById(entityName, pk);
    }

    /**
     * selectFields is ignored here as well, and the whole object is returned.
     */
    public static DynamicObject loadSingle(Object pk, String entityName, String selectFields) {
        return DataStore.loadById(entityName, pk);
    }

    /**
     * 第一个满足条件的对象，没有时为null
     */
    public static DynamicObject loadSingle(String entityName, String selectFields, QFilter[] filters) {
        List<DynamicObject> objects = DataStore.load(entityName, filters, null, 1);
        return objects.isEmpty() ? null : objects.get(0);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entityName) {
        return DataStore.loadById(entityName, pk);
    }
}
