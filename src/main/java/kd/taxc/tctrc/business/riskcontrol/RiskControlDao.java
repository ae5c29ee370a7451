/*
 * Builds ORM filters over the tctrc_risk_control entity and runs them through the platform's load
 * and query helpers. The public finders turn org ids, tax-type ids, declaration-form type ids, the
 * enable flag and a control-point id into a QFilter. They pass it to loadData, queryData or
 * queryOneData, which are the only places that name the entity. buildFilterByOrgTaxTypeSbbType is
 * reused by two finders, and queryByDataOrgTaxTypeSbbType ORs one copy of it per control point.
 * The class holds no state apart from the constant entity name.
 */
package kd.taxc.tctrc.business.riskcontrol;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description 政策风险控制点数据访问类
 */
public class RiskControlDao {

    /**
     * Entity name passed by every load and query helper in this class.
     */
    public static final String RISK_CONTROL_ENTITY_NAME = "tctrc_risk_control";

    /**
     * 根据组织、税种、申报表查询指定不等于id的政策风险启用控制点
     *
     * @param riskControlId 政策风险控制点id
     * @param isAllOrg      是否全组织
     * @param orgIds        组织id集合
     * @param taxTypeIds    税种id集合
     * @param sbbTypeIds    申报表类型id集合
     * @param selectFields  选择字段 fiedl1,field2......
     * @return DynamicObjectCollection 政策风险控制点
     */
    public static DynamicObjectCollection queryByOrgTaxTypeSbbType(Long riskControlId,
                                                                   boolean isAllOrg,
                                                                   List<Long> orgIds,
                                                                   List<Long> taxTypeIds,
                                                                   List<String> sbbTypeIds,
                                                                   String selectFields) {
        // The filter covers only enabled points that have the same isallorg value; a riskControlId
        // of 0 adds no id exclusion.
        QFilter filter = buildFilterByOrgTaxTypeSbbType(riskControlId, isAllOrg, orgIds, taxTypeIds, sbbTypeIds);
        return queryData(selectFields, new QFilter[]{filter});
    }

    /**
     * 根据风险控制点id集合查询政策风险控制点，同时根据风险控制点状态筛选
     *
     * @param ids          政策风险控制点id
     * @param enable       是否启用
     * @param selectFields 选择字段 fiedl1,field2......
     * @return DynamicObject[] 政策风险控制点
     */
    public static DynamicObject[] loadDataByIds(List<Long> ids, Boolean enable, String selectFields) {
        // enable must not be null, because the ternary unboxes it and a null throws
        // NullPointerException before any query runs.
        QFilter filter = new QFilter("id", "in", ids).and("enable", "=", enable ? "1" : "0");
        return loadData(selectFields, new QFilter[]{filter});
    }

    /**
     * 根据风险控制id，查询禁用风险控制
     *
     * @param ids          政策风险控制点id
     * @param selectFields 选择字段 fiedl1,field2......
     * @return DynamicObjectCollection 政策风险控制点
     */
    public static DynamicObjectCollection queryDisableDataByIds(List<Long> ids, String selectFields) {
        // Fixed to disabled rows ("0"), unlike loadDataByIds, which takes the state as a
        // parameter.
        QFilter filter = new QFilter("id", "in", ids).and("enable", "=", "0");
        return queryData(selectFields, new QFilter[]{filter});
    }

    /**
     * 根据组织、税种、申报表查询指定不包含指定政策风险点id集合的政策风险启用控制点
     *
     * @param riskControls 政策风险控制点
     * @param selectFields 选择字段 fiedl1,field2......
     * @return DynamicObjectCollection 政策风险控制点
     */
    public static DynamicObjectCollection queryByDataOrgTaxTypeSbbType(Collection<DynamicObject> riskControls, String selectFields) {
        // Ids of the given points, excluded below so that a point never matches itself.
        List<Long> ids = riskControls.stream().map(item -> item.getLong("id")).collect(Collectors.toList());
        QFilter filter = new QFilter("id", "not in", ids);
        // Holds the OR of each point's scope; it stays null when riskControls is empty, and then
        // only the id exclusion applies.
        QFilter filter1 = null;
        for (DynamicObject riskControl : riskControls) {
            boolean isAllOrg = riskControl.getBoolean("isallorg");
            List<Long> orgIds = riskControl.getDynamicObjectCollection("entryentity").stream()
                    .map(item -> item.getLong("org.id")).collect(Collectors.toList());
            List<Long> taxTypeIds = riskControl.getDynamicObjectCollection("taxtype").stream()
                    .map(item -> item.getLong("fbasedataid.id")).collect(Collectors.toList());
            List<String> sbbTypeIds = riskControl.getDynamicObjectCollection("sbbtype").stream()
                    .map(item -> item.getString("fbasedataid.id")).collect(Collectors.toList());
            // 0L is passed so that each sub-filter adds no id check, since the outer not-in
            // already excludes every given point. Example: point A (orgs 1, 2) and point B (all
            // orgs) give "id not in (A, B) and (scope A or scope B)".
            if (filter1 == null)
                filter1 = buildFilterByOrgTaxTypeSbbType(0L, isAllOrg, orgIds, taxTypeIds, sbbTypeIds);
            else
                filter1 = filter1.or(buildFilterByOrgTaxTypeSbbType(0L, isAllOrg, orgIds, taxTypeIds, sbbTypeIds));
        }
        if (filter1 != null) filter = filter.and(filter1);
        return queryData(selectFields, new QFilter[]{filter});
    }

    /**
     * 查询申报稿或申报表匹配的风险控制点
     *
     * @param templateTypeId 申报表类型id
     * @param orgId          组织id
     * @param draftPurpose   申报稿用途
     * @param taxTypeId      税种id
     * @param operateType    控制节点
     * @param selectFields   选择字段 fiedl1,field2......
     * @return DynamicObject
     */
    public static DynamicObject queryDeclareReportMatchRiskControl(String templateTypeId, Long orgId, String draftPurpose,
                                                                   Long taxTypeId, String operateType, String selectFields) {
        // Only enabled points with this declaration type and control node are considered.
        QFilter filter = new QFilter("enable", "=", "1")
                .and("sbbtype.fbasedataid.id", "=", templateTypeId)
                .and("controlnode", "=", operateType);
        if (StringUtils.isNotEmpty(draftPurpose)) {
            // Matches only when the purpose appears between commas in the stored text. For
            // example, ",1,2," matches purpose 2, but ",12," does not match purpose 1.
            filter = filter.and("draftpurpose", "like", "%," + draftPurpose + ",%");
        }
        // A null or 0 tax-type id is treated as absent, so no tax-type restriction is added.
        if (taxTypeId != null && taxTypeId != 0) {
            filter = filter.and("taxtype.fbasedataid.id", "=", taxTypeId);
        }
        // The first lookup wants a point listing this org; only if none exists does the fallback
        // at the next step accept an all-org point, so org-specific points take precedence.
        QFilter orgFilter = new QFilter("entryentity.org.id", "=", orgId);
        DynamicObject result = queryOneData(selectFields, new QFilter[]{filter, orgFilter});
        if (result == null) {
            // The fallback drops orgFilter and requires isallorg = 1; the result is null if
            // neither lookup finds a row.
            filter = filter.and("isallorg", "=", "1");
            result = queryOneData(selectFields, new QFilter[]{filter});
        }
        return result;
    }

    /**
     * 构造查询申报稿或申报表匹配的风险控制点的过滤条件
     *
     * @param templateTypeId 申报表类型id
     * @param orgId          组织id
     * @param draftPurpose   申报稿用途
     * @param taxTypeId      税种id
     * @return QFilter
     */
    public static QFilter buildDeclareReportMatchRiskControlFilter(String templateTypeId, Long orgId,
                                                                   String draftPurpose, Long taxTypeId) {
        // Same conditions as queryDeclareReportMatchRiskControl, without the enable and
        // control-node checks, and with the org and all-org cases merged into one OR, so there is
        // no precedence between them.
        QFilter filter = new QFilter("sbbtype.fbasedataid.id", "=", templateTypeId);
        if (StringUtils.isNotEmpty(draftPurpose)) {
            filter = filter.and("draftpurpose", "like", "%," + draftPurpose + ",%");
        }
        if (taxTypeId != null && taxTypeId != 0) {
            filter = filter.and("taxtype.fbasedataid.id", "=", taxTypeId);
        }
        QFilter orgFilter = new QFilter("entryentity.org.id", "=", orgId).or("isallorg", "=", "1");
        return filter.and(orgFilter);
    }

    /**
     * 根据组织、税种、申报表构造政策风险启用控制点的过滤条件
     *
     * @param riskControlId 政策风险控制点id
     * @param isAllOrg      是否全组织
     * @param orgIds        组织id集合
     * @param taxTypeIds    税种id集合
     * @param sbbTypeIds    申报表类型id集合
     * @return QFilter
     */
    public static QFilter buildFilterByOrgTaxTypeSbbType(Long riskControlId, boolean isAllOrg, List<Long> orgIds,
                                                         List<Long> taxTypeIds, List<String> sbbTypeIds) {
        // isallorg must equal the given flag, so all-org points are compared only with all-org
        // points and org-specific points only with org-specific ones.
        QFilter filter = new QFilter("isallorg", "=", isAllOrg ? "1" : "0").and("enable", "=", "1");
        // riskControlId is unboxed here, so it must not be null.
        if (riskControlId != 0) {
            filter = filter.and("id", "!=", riskControlId);
        }
        if (!isAllOrg) {
            // Org-specific points must share at least one org from orgIds.
            filter = filter.and("entryentity.org.id", "in", orgIds);
        }
        // An empty tax-type list adds no restriction, so such a point matches points of any tax
        // type.
        if (CollectionUtils.isNotEmpty(taxTypeIds))
            filter = filter.and("taxtype.fbasedataid.id", "in", taxTypeIds);
        // The declaration-type restriction is always applied.
        filter = filter.and("sbbtype.fbasedataid.id", "in", sbbTypeIds);
        return filter;
    }

    /**
     * 查询政策风险控制点中已启用的数据
     *
     * @param selectFields 选择字段
     * @return DynamicObjectCollection, 查询字段
     */
    public static DynamicObjectCollection queryEnableData(String selectFields) {
        return queryData(selectFields, new QFilter[]{new QFilter("enable", "=", "1")});
    }

    //load公共类
    public static DynamicObject[] loadData(String selectFields, QFilter[] filters) {
        // Returns full entity objects holding the selected fields.
        return BusinessDataServiceHelper.load(RISK_CONTROL_ENTITY_NAME, selectFields, filters);
    }

    public static DynamicObject[] loadDataById(Object[] ids) {
        // Loads by primary keys using the entity's full metadata, not a field list.
        return BusinessDataServiceHelper.load(ids, EntityMetadataCache.getDataEntityType(RISK_CONTROL_ENTITY_NAME));
    }


    //query公共类
    public static DynamicObjectCollection queryData(String selectFields, QFilter[] filters) {
        // Returns flat rows whose nested fields are keyed by path, for example
        // "entryentity.org.id".
        return QueryServiceHelper.query(RISK_CONTROL_ENTITY_NAME, selectFields, filters);
    }

    public static DynamicObject queryOneData(String selectFields, QFilter[] filters) {
        // Returns one matching row, or null when none matches; queryDeclareReportMatchRiskControl
        // relies on the null to trigger its fallback.
        return QueryServiceHelper.queryOne(RISK_CONTROL_ENTITY_NAME, selectFields, filters);
    }
}
