package kd.taxc.tctrc.business.riskresulthandle;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 风险处置dao
 *
 */
public class RiskResultHandleDao {
    /**
     * 风险处置实体
     */
    public static final String RISK_RESULT_HANDLE_ENTITY_NAME = "tctrc_risk_result_handle";

    /**
     * 通过风险处置id查询
     * @param riskId 风险处置id
     * @param selectFields 查询字段
     * @return 风险处置
     */
    public static DynamicObject queryDataById(Long riskId, String selectFields) {
        // Only the id filter is applied, so at most one row is expected; the parameter is a
        // handling-record id, not a risk id.
        QFilter qFilter = new QFilter("id", QCP.equals, riskId);
        return queryOneData(selectFields, new QFilter[]{qFilter});
    }

    /**
     * 查询单条风险处置数据
     * @param selectFields 查询字段
     * @param filters 条件
     * @return 查询结果
     */
    public static DynamicObject queryOneData(String selectFields, QFilter[] filters) {
        // Returns the first matching row as a plain query result, or null when nothing matches.
        return QueryServiceHelper.queryOne(RISK_RESULT_HANDLE_ENTITY_NAME, selectFields, filters);
    }

}
