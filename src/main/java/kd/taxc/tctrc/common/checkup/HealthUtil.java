/*
 * Holds localized text pieces used to join check-up conditions.
 */
package kd.taxc.tctrc.common.checkup;

import kd.bos.dataentity.resource.ResManager;

/**
 * 体检工具
 */
public class HealthUtil {

    /**
     * 连接条件的“且”
     */
    public static String getAnd() {
        // The spaces are part of the text, so RiskService joins results as "a 且 b".
        return ResManager.loadKDString(" 且 ", "HealthUtil_0", "taxc-tctrc-common", new Object[0]);
    }
}
