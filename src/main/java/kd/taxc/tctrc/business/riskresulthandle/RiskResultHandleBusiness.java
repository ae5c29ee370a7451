/*
 * Returns the handler id stored on the tctrc_risk_result_handle record whose id equals riskId.
 */
package kd.taxc.tctrc.business.riskresulthandle;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 风险处置业务
 *
 */
public class RiskResultHandleBusiness {
    /**
     * 通过风险定位查询任务节点负责人id
     *
     * @param riskId 风险定位id
     * @return 节点负责人id
     */
    public static Long getRiskResultHandlerUserId(Long riskId) {
        DynamicObject riskResultHandle = RiskResultHandleDao.queryDataById(riskId, "handler");
        // Reads the same field name that was passed as the select list.
        return riskResultHandle.getLong("handler");
    }

}
