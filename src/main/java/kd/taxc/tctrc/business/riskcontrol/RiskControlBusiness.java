/*
 * Finds risk control schemes by tax organization, tax type and declaration form type, and checks
 * in memory whether a scheme would clash with ones already kept. Most lookups delegate to
 * RiskControlDao; the list overload of getDeclareReportMatchRiskControl builds its own OR filter.
 * getRiskControlVerifyResult walks each form type. Version 2 types are matched on form type and
 * organization, and other types also on tax type and a shared draft purpose. The matches are
 * collected as RiskControlVerifyEntity records, which buildRiskControlVerifyEntityMsg turns into
 * one localized message per clash.
 */
package kd.taxc.tctrc.business.riskcontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.enums.tpo.ModelVersionEnum;
import kd.taxc.tctrc.common.entity.riskcontrol.RiskControlVerifyEntity;

/**
 * 风险控制方案
 * @Description 风险控制方案
 */
public class RiskControlBusiness {

    /**
     * 根据组织、税种、申报表类型查询启用状态的风险控制方案
     * @param riskControlId 排除掉此下单据
     * @param isAllOrg 是否适用所有组织
     * @param orgIds 组织
     * @param taxTypeIds 税种
     * @param sbbTypeIds 申报表类型
     * @return
     */
    public static DynamicObjectCollection getEnableDataByOrgTaxTypeSbbType(Long riskControlId,boolean isAllOrg,List<Long> orgIds,List<Long> taxTypeIds,List<String> sbbTypeIds,String selectFields) {
        return RiskControlDao.queryByOrgTaxTypeSbbType(riskControlId,isAllOrg,orgIds,taxTypeIds,sbbTypeIds,selectFields);
    }

    /**
     * 根据id集合查询数据
     * @param ids
     * @param enable
     * @return
     */
    public static DynamicObject[] getDataByIds(List<Long> ids,Boolean enable,String selectFields) {
        return RiskControlDao.loadDataByIds(ids,enable,selectFields);
    }

    /**
     * 根据id集合查询禁用数据
     * @param ids
     * @return 禁用数据
     */
    public static DynamicObjectCollection getDisableDataByIds(List<Long> ids,String selectFields) {
        return RiskControlDao.queryDisableDataByIds(ids,selectFields);
    }

    /**
     * 根据属性集合查询启用数据
     * @param riskControls 属性集合（组织、税种、申报表类型）
     * @return
     */
    public static DynamicObjectCollection getEnableDataByDataOrgTaxTypeSbbType(Collection<DynamicObject> riskControls,String selectFields) {
        return RiskControlDao.queryByDataOrgTaxTypeSbbType(riskControls,selectFields);
    }

    /**
     * 查询适用申报表报导的风险控制策略信息
     * @param templateTypeId 申报表种类
     * @param orgId 组织
     * @param draftPurpose 征期类型
     * @param taxTypeId 税种（版本3才有）
     * @return DynamicObject
     */
    public static DynamicObject getDeclareReportMatchRiskControl(String templateTypeId,Long orgId,String draftPurpose,Long taxTypeId,String operateType,String selectFields) {
        return RiskControlDao.queryDeclareReportMatchRiskControl(templateTypeId,orgId,draftPurpose,taxTypeId,operateType,selectFields);
    }

    /**
     * 查询适用申报表报导的风险控制策略信息
     * @param parameters 申报表模板类型/征期类型/组织/税种/节点
     * @return DynamicObjectCollection
     */
    public static DynamicObjectCollection getDeclareReportMatchRiskControl(Map<String, String> sbbNumberIdMap,List<Map<String, Object>> parameters,String selectFields) {
        // Reads the first parameter map unconditionally, so the list must hold at least one entry,
        // and its operateType alone sets the control node for the whole query. The template type
        // number is mapped to an id through sbbNumberIdMap. templateTypeNumber, orgId and
        // draftPurpose must be present because they are cast or converted with toString; taxTypeId
        // may be absent and is then passed as null.
        Map<String, Object> param = parameters.get(0);
        QFilter filter = RiskControlDao.buildDeclareReportMatchRiskControlFilter(sbbNumberIdMap.get(param.get("templateTypeNumber").toString())
                ,(Long)param.get("orgId"),param.get("draftPurpose").toString(),param.get("taxTypeId") == null ? null:(Long)param.get("taxTypeId"));
        // Each further parameter map adds one more match filter joined by OR, so a scheme
        // qualifies if it fits any of the given org, form type, draft purpose and tax type
        // combinations.
        for(int i = 1 ; i < parameters.size();i++){
            Map<String, Object> parameter = parameters.get(i);
            // 根据组织、申报表类型、征期类型查询风险控制数据
            filter = filter.or(RiskControlDao.buildDeclareReportMatchRiskControlFilter(sbbNumberIdMap.get(parameter.get("templateTypeNumber").toString()),
                    (Long)parameter.get("orgId"),parameter.get("draftPurpose").toString(),parameter.get("taxTypeId") == null ? null:(Long)parameter.get("taxTypeId")));
        }
        // The enabled-and-control-node filter and the OR chain are passed as separate filters, so
        // a row must satisfy both.
        return RiskControlDao.queryData(selectFields,
                new QFilter[] { new QFilter("enable","=","1").and("controlnode","=",param.get("operateType").toString()),filter });
    }

    /**
     * 查询启用状态风险控制策略
     * @return DynamicObjectCollection
     */
    public static DynamicObjectCollection getEnableRiskControl(String selectFields) {
        return RiskControlDao.queryEnableData(selectFields);
    }

    /**
     * 查询风险控制校验实体类集合
     * @param orgIds 组织id
     * @param isAllOrg 是否适用所有组织
     * @param sbbTypeIdNumberMap 申报表类型
     * @param sbbTypeNumberVersionMap 申报表类型版本集合
     * @param taxTypeIds 税种Id数组
     * @param draftPurpose 征期类型
     * @param riskControls 风险控制方案集合
     * @return
     */
    public static List< RiskControlVerifyEntity > getRiskControlVerifyResult(
            List< Long > orgIds, boolean isAllOrg, Map< String, String > sbbTypeIdNumberMap,
            Map< String, ModelVersionEnum > sbbTypeNumberVersionMap, List< Long > taxTypeIds,
            String draftPurpose, Collection< DynamicObject > riskControls) {
        List< RiskControlVerifyEntity > result = new ArrayList<>(16);
        // 1.1 征期处理
        Set<String> draftPurposeSet = new HashSet<>(0);
        if (StringUtils.isNotEmpty(draftPurpose)) {
            // The first and last characters are stripped before splitting on commas, so a value
            // such as ,A,B, becomes the set {A, B}. Each scheme's draftpurpose field is stripped
            // and split the same way below, so both sides must use this wrapped form.
            draftPurposeSet = Arrays.stream(draftPurpose.substring(1, draftPurpose.length() - 1).split(",")).collect(Collectors.toSet());
        }
        // 1.2 校验
        for(Map.Entry< String, String > sbbTypeIdNumberEntry : sbbTypeIdNumberMap.entrySet()){
            // Form type ids map to numbers in sbbTypeIdNumberMap, and the number then picks the
            // version; a number missing from the version map gives null and takes the version 3
            // branch.
            ModelVersionEnum sbbVersionEnum = sbbTypeNumberVersionMap.get(sbbTypeIdNumberEntry.getValue());
            // 1.2.1 申报表版本为2
            if (sbbVersionEnum == ModelVersionEnum.MODEL2) {
                result.addAll(getRiskControlVerifyResultWithVersion2(orgIds,isAllOrg,sbbTypeIdNumberEntry.getKey(),riskControls));
            } else {
                // 1.2.2 申报表版本为3
                for (Long taxTypeId : taxTypeIds) {
                    result.addAll(getRiskControlVerifyResultWithVersion3(orgIds,isAllOrg,sbbTypeIdNumberEntry.getKey(),taxTypeId,riskControls,draftPurposeSet));
                }
            }
        }
        return result;
    }

    /**
     * 查询版本2的风险控制校验实体类集合
     * @param orgIds 组织Id集合
     * @param sbbTypeId 申报表类型ID
     * @param riskControls 风险控制方案
     * @return 风险控制校验结果集合
     */
    private static List<RiskControlVerifyEntity> getRiskControlVerifyResultWithVersion2(
            List<Long> orgIds,boolean isAllOrg, String sbbTypeId, Collection<DynamicObject> riskControls) {
        // 1.1 是否适用所有组织处理
        if (isAllOrg) {
            // Only the first scheme that has this form type and is marked for all organizations
            // counts, so at most one entity is returned for the form type.
            Predicate<DynamicObject> predicate = p -> p.getString("sbbtype.fbasedataid.id").equals(sbbTypeId) && p.getBoolean("isallorg") == isAllOrg;
            // 根据申报表类型Id判断是否存在风险控制方案
            DynamicObject riskControl = riskControls.stream().filter(predicate).findFirst().orElse(null);
            if(riskControl != null){
                // An all-organization clash carries org id 0, an empty org name, tax type id 0 and
                // an empty tax type name, plus the version tag "2".
                RiskControlVerifyEntity riskControlVerifyEntity = new RiskControlVerifyEntity(
                        0L, "", true,
                        sbbTypeId, riskControl.getString("sbbtype.fbasedataid.name"), 0L,"", "2");
                List<RiskControlVerifyEntity> result = new ArrayList<>(1);
                result.add(riskControlVerifyEntity);
                return result;
            }else{
                return new ArrayList<>(0);
            }
        } else {
            // 1.2 不适用所有组织
            List< RiskControlVerifyEntity > result = new ArrayList<>(16);
            // Each organization is tested on its own and contributes at most one entity, taken
            // from the first scheme whose org entry and form type match.
            for (Long orgId : orgIds) {
                Predicate< DynamicObject > predicate = p -> p.getLong("entryentity.org.id") == orgId
                        && p.getString("sbbtype.fbasedataid.id").equals(sbbTypeId);
                // 根据申报表类型Id和适用组织判断是否存在风险控制方案
                DynamicObject riskControl = riskControls.stream().filter(predicate).findFirst().orElse(null);
                if(riskControl != null){
                    result.add(new RiskControlVerifyEntity(
                            orgId, riskControl.getString("entryentity.org.name"), false,
                            sbbTypeId, riskControl.getString("sbbtype.fbasedataid.name"), 0L,"", "2"));
                }
            }
            return result;
        }
    }

    /**
     * 查询版本3的风险控制校验实体类集合
     * @param orgIds 组织Id集合
     * @param sbbTypeId 申报表类型ID
     * @param taxTypeId 税种Id
     * @return 风险控制校验结果集合
     */
    private static List<RiskControlVerifyEntity> getRiskControlVerifyResultWithVersion3(
            List<Long> orgIds, boolean isAllOrg, String sbbTypeId, Long taxTypeId, Collection<DynamicObject> riskControls,Set<String> draftPurposeSet) {
        // 1.1 是否适用所有组织处理
        if (isAllOrg) {
            // A scheme matches only if its form type, all-organization flag and tax type agree,
            // and at least one of its draft purposes, stripped and split like the input, is in
            // draftPurposeSet. For example, a scheme value ,A,C, checked against the set {A, B}
            // matches through A.
            Predicate<DynamicObject> predicate = p -> p.getString("sbbtype.fbasedataid.id").equals(sbbTypeId)
                    && p.getBoolean("isallorg") == isAllOrg
                    && p.getLong("taxtype.fbasedataid.id") == taxTypeId
                    && Arrays.stream(p.getString("draftpurpose").substring(1, p.getString("draftpurpose").length() - 1).split(",")).anyMatch(t -> draftPurposeSet.contains(t));
            // 根据申报表类型Id、税种Id、征期类型判断是否存在风险控制方案
            DynamicObject riskControl = riskControls.stream().filter(predicate).findFirst().orElse(null);
            if(riskControl != null){
                // Keeps the form type and tax type ids and names, with org id 0, an empty org name
                // and version tag "3".
                RiskControlVerifyEntity riskControlVerifyEntity = new RiskControlVerifyEntity(
                        0L, "", true,
                        sbbTypeId, riskControl.getString("sbbtype.fbasedataid.name"), taxTypeId,riskControl.getString("taxtype.fbasedataid.name"), "3");
                List<RiskControlVerifyEntity> result = new ArrayList<>(1);
                result.add(riskControlVerifyEntity);
                return result;
            }else{
                return new ArrayList<>(0);
            }
        } else {
            // 1.2 不适用所有组织
            List< RiskControlVerifyEntity > result = new ArrayList<>(16);
            for (Long orgId : orgIds) {
                // Same test as the all-organization branch, but keyed on the scheme's org entry
                // instead of the all-organization flag.
                Predicate< DynamicObject > predicate = p -> p.getLong("entryentity.org.id") == orgId
                        && p.getString("sbbtype.fbasedataid.id").equals(sbbTypeId)
                        && p.getLong("taxtype.fbasedataid.id") == taxTypeId
                        && Arrays.stream(p.getString("draftpurpose").substring(1, p.getString("draftpurpose").length() - 1).split(",")).anyMatch(t -> draftPurposeSet.contains(t));
                DynamicObject riskControl = riskControls.stream().filter(predicate).findFirst().orElse(null);
                if(riskControl != null){
                    result.add(new RiskControlVerifyEntity(
                            orgId, riskControl.getString("entryentity.org.name"),false,
                            sbbTypeId, riskControl.getString("sbbtype.fbasedataid.name"), taxTypeId, riskControl.getString("taxtype.fbasedataid.name"),"3"));
                }
            }
            return result;
        }
    }

    /**
     * 创建风险控制方案校验提示信息
     * @param riskControlVerifyResults
     * @return
     */
    public static String buildRiskControlVerifyEntityMsg(List<RiskControlVerifyEntity> riskControlVerifyResults){
        // 2.1 统计错误信息并返回
        StringJoiner errorMsgJoiner = new StringJoiner("\r\n");
        for(RiskControlVerifyEntity riskControlVerifyResult:riskControlVerifyResults){
            // Entities whose version tag equals MODEL2's version get the form-type-only texts; all
            // others get texts that also name the tax type. In the version 3 all-organization
            // text, the tax type name fills the first slot and the form type name the second.
            if(riskControlVerifyResult.getSbbVersion().equals(ModelVersionEnum.MODEL2.getVersion())){
                // 2.1.1申报表版本2
                // 是否适用所有组织
                if(riskControlVerifyResult.getAllOrg()){
                    // 2.1.1.1适用所有组织
                    errorMsgJoiner.add(String.format(ResManager.loadKDString(
                            "适用所有税务组织“%1$s”申报表类型已维护风险控制方案，请重新选择。",
                            "RiskControlBusiness_0",
                            "taxc-tctrc-business",
                            new Object[0]
                    ), riskControlVerifyResult.getSbbTypeName()));
                }else{
                    // 2.1.1.2不适用所有组织
                    errorMsgJoiner.add(String.format(ResManager.loadKDString(
                            "“%1$s”税务组织“%2$s”申报表类型已维护风险控制方案，请重新选择。",
                            "RiskControlEditPlugin_1",
                            "taxc-tctrc-business",
                            new Object[0]
                    ), riskControlVerifyResult.getOrgName(), riskControlVerifyResult.getSbbTypeName()));
                }
            }else{
                // 2.1.2申报表版本3
                // 是否适用所有组织
                if(riskControlVerifyResult.getAllOrg()){
                    // 2.1.2.1适用所有组织
                    errorMsgJoiner.add(String.format(ResManager.loadKDString(
                            "适用所有税务组织“%1$s”税种“%2$s”申报表类型已维护风险控制方案，请重新选择。",
                            "RiskControlEditPlugin_2",
                            "taxc-tctrc-business",
                            new Object[0]
                    ), riskControlVerifyResult.getTaxTypeName(),riskControlVerifyResult.getSbbTypeName()));

                }else{
                    // 2.1.2.2不适用所有组织
                    errorMsgJoiner.add(String.format(ResManager.loadKDString(
                            "“%1$s”税务组织“%2$s”税种“%3$s”申报表类型已维护风险控制方案，请重新选择。",
                            "RiskControlEditPlugin_3",
                            "taxc-tctrc-business",
                            new Object[0]
                    ), riskControlVerifyResult.getOrgName(), riskControlVerifyResult.getTaxTypeName(),riskControlVerifyResult.getSbbTypeName()));

                }
            }
        }
        return errorMsgJoiner.toString();
    }
}
