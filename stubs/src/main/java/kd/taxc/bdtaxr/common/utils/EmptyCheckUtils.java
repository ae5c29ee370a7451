/*
 * Stand-in for the tax base-data module's empty checks (kd.taxc.bdtaxr): null, empty text,
 * collection, map or array count as empty.
 */
package kd.taxc.bdtaxr.common.utils;

import kd.bos.dataentity.utils.ObjectUtils;

public class EmptyCheckUtils {

    public static boolean isEmpty(Object value) {
        return ObjectUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
