/*
 * Stand-in for the host platform's metadata cache (kd.bos): one entity type per entity name.
 */
package kd.bos.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntityMetadataCache {

    private static final Map<String, DynamicObjectType> TYPES = new ConcurrentHashMap<>();

    public static DynamicObjectType getDataEntityType(String entityName) {
        return TYPES.computeIfAbsent(entityName, DynamicObjectType::new);
    }
}
