/*
 * Builds filters over the tctrc_risk_run_result entity and runs them through the platform's load
 * and query helpers. buildDeclareDraftOrReportFilter is the shared core. It restricts results by
 * declaration type, visibility on the declaration, the tax period, log level, status, run org and,
 * when given, purpose and tax type. One finder loads full objects with it; the other ANDs it with
 * an external risk-control filter and returns flat rows. The class holds no state apart from the
 * entity name.
 */
package kd.taxc.tctrc.business.riskresult;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.bdtaxr.common.constant.BooleanEnum;
import kd.taxc.tctrc.common.util.DateUtils;

/**
 * @Description 政策风险执行结果数据访问类
 */
public class RiskResultDao {

    /**
     * Entity name passed by every load and query helper in this class.
     */
    public static final String RISK_RESULT_ENTITY_NAME = "tctrc_risk_run_result";

    /**
     * 根据申报稿数据，查询申报稿相关政策风险执行结果
     *
     * @param templateTypeId 申报表类型id
     * @param skssqq         税款所属期起
     * @param skssqz         税款所属期止
     * @param orgId          组织id
     * @param draftPurpose   申报用途
     * @param taxTypeId      税种id
     * @param selectFields   选择字段 fiedl1,field2......
     * @return DynamicObject[]
     */
    public static DynamicObject[] loadDeclareDraftOrReportRelationRiskResult(String templateTypeId, String skssqq, String skssqz,
                                                                             Long orgId, String draftPurpose, Long taxTypeId, String selectFields) {
        // Full objects are loaded, so nested references such as risk stay navigable for the
        // caller.
        QFilter filter = buildDeclareDraftOrReportFilter(templateTypeId, skssqq, skssqz, orgId, draftPurpose, taxTypeId);
        return loadData(selectFields, new QFilter[]{filter});
    }

    /**
     * 查询申报稿/申报单风险稿件，需要根据政策风险控制点进行筛选
     *
     * @param riskControlFilter 政策风险控制点过滤条件
     * @param templateTypeId    申报表类型id
     * @param skssqq            税款所属期起
     * @param skssqz            税款所属期止
     * @param orgId             申报组织id
     * @param draftPurpose      申报用途
     * @param taxTypeId         税种id
     * @param selectFields      选择字段 fiedl1,field2......
     * @return DynamicObjectCollection 政策风险执行结果
     */
    public static DynamicObjectCollection queryDeclareReportRiskResultWithRiskControl(QFilter riskControlFilter, String templateTypeId,
                                                                                      String skssqq, String skssqz, Long orgId,
                                                                                      String draftPurpose, Long taxTypeId, String selectFields) {
        // Both filters are passed as separate array entries, so a row must satisfy both.
        QFilter filter = buildDeclareDraftOrReportFilter(templateTypeId, skssqq, skssqz, orgId, draftPurpose, taxTypeId);
        return queryData(selectFields, new QFilter[]{riskControlFilter, filter});
    }

    /**
     * 构造根据申报稿数据，查询申报稿相关政策风险执行结果的过滤条件
     *
     * @param templateTypeId 申报表类型id
     * @param skssqq         税款所属期起
     * @param skssqz         税款所属期止
     * @param orgId          组织id
     * @param draftPurpose   申报用途
     * @param taxTypeId      税种id
     * @return QFilter 申报稿风险结果过滤项
     */
    public static QFilter buildDeclareDraftOrReportFilter(String templateTypeId, String skssqq, String skssqz, Long orgId,
                                                          String draftPurpose, Long taxTypeId) {
        // 数据状态为0或2，或数据状态为1且处理结论为3
        QFilter statusFilter = new QFilter("status", "in", Arrays.asList("0", "2"))
                .or(new QFilter("status", "=", "1").and(new QFilter("dealresult", "=", "3")));
        // The period is widened to whole months: the lower bound is the first day of skssqq's
        // month and the upper bound the last day of skssqz's month. A result must start and end
        // inside that range.
        QFilter filter = new QFilter("risk.sbbtype.fbasedataid", "=", templateTypeId)
                .and(new QFilter("risk.issbshow", "=", BooleanEnum.YES.getCode()))
                .and(new QFilter("startdate", ">=", DateUtils.getFirstDateOfMonth(DateUtils.stringToDate(skssqq))))
                .and(new QFilter("enddate", "<=", DateUtils.getLastDateOfMonth(DateUtils.stringToDate(skssqz))))
                // 执行日志等级
                .and(new QFilter("rlevel.id", "in", Arrays.asList(1, 2, 3)))
                .and(statusFilter)
                // 执行组织
                .and(new QFilter("runorg.id", "=", orgId));
        // Exact equality here, unlike the comma-wrapped like match used on the risk-control
        // entity.
        if (StringUtils.isNotEmpty(draftPurpose))
            filter = filter.and(new QFilter("risk.draftpurpose", "=", draftPurpose));
        // A null or 0 tax-type id adds no tax-type restriction.
        if (taxTypeId != null && taxTypeId != 0)
            filter = filter.and(new QFilter("risk.taxtypemul.fbasedataid.id", "=", taxTypeId));
        return filter;
    }

    //load公共类
    public static DynamicObject[] loadData(String selectFields, QFilter[] filters) {
        return BusinessDataServiceHelper.load(RISK_RESULT_ENTITY_NAME, selectFields, filters);
    }

    public static DynamicObject loadDataById(Long id) {
        // Loads the full object with all fields.
        return BusinessDataServiceHelper.loadSingle(id, RISK_RESULT_ENTITY_NAME);
    }

    public static DynamicObject loadOneDataById(Long id, String selectFields) {
        // Loads the full object restricted to selectFields.
        return BusinessDataServiceHelper.loadSingle(id, RISK_RESULT_ENTITY_NAME, selectFields);
    }


    //query公共类
    public static DynamicObject queryDataById(Long id, String selectFields) {
        // Flat row by id; null when no row has that id.
        QFilter filter = new QFilter("id", "=", id);
        return queryOneData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObjectCollection queryData(String selectFields, QFilter[] filters) {
        // Returns flat rows whose nested fields are keyed by path.
        return QueryServiceHelper.query(RISK_RESULT_ENTITY_NAME, selectFields, filters);
    }

    public static DynamicObject queryOneData(String selectFields, QFilter[] filters) {
        // Returns one matching row, or null when none matches.
        return QueryServiceHelper.queryOne(RISK_RESULT_ENTITY_NAME, selectFields, filters);
    }
}
