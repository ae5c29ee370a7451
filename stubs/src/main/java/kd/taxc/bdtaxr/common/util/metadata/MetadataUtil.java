/*
 * Stand-in for the tax base-data module's metadata utility (kd.taxc.bdtaxr): the entity's property
 * names, from its type.
 */
package kd.taxc.bdtaxr.common.util.metadata;

import kd.bos.entity.EntityMetadataCache;

public class MetadataUtil {

    public static String getAllSubFieldString(String entityName) {
        return String.join(",", EntityMetadataCache.getDataEntityType(entityName).getPropertyNames());
    }
}
