/*
 * Stand-in for the tax base-data module's string utility (kd.taxc.bdtaxr).
 */
package kd.taxc.bdtaxr.common.utils.string;

import java.util.Objects;

public class StringUtil {

    public static boolean equals(String left, String right) {
        return Objects.equals(left, right);
    }
}
