/*
 * Builds the risk-check view for one organization and date window. selectData finds enabled, shown
 * check lists whose validity covers the window, falling back to lists with no organization. It
 * keeps the risks this organization runs and loads their run results, excluding two risk levels.
 * It groups those results by risk and returns a map with two keys: "recordMap", built by
 * getRecords, and "resultMap", which three getMap calls fill in turn, one for each kind of risk
 * definition.
 */
package kd.taxc.tctrc.business.checkup;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.tctrc.business.riskdefinition.ElementVerifyBusiness;
import kd.taxc.tctrc.business.riskdefinition.RiskNumberBusiness;
import kd.taxc.tctrc.business.riskdefinition.RiskSamplingBusiness;
import kd.taxc.tctrc.business.tctrc.TctrcResultRecordsBusiness;
import kd.taxc.tctrc.business.tdm.TdmElementGroupBusiness;
import kd.taxc.tctrc.common.checkup.HealthUtil;
import kd.taxc.tctrc.common.enums.RiskTypeEnum;
import kd.taxc.tctrc.common.helper.RiskNumberHelper;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class TctrcRiskIndexBusiness {

    /**
     * Used both as the path prefix for check-list entry fields and as the entry collection name on
     * verify and sampling definitions.
     */
    private static final String ENTRYENTITY="entryentity";
    /**
     * 条件过滤
     * @param org 组织
     * @param startDate 起始日期
     * @param endDate 结束日期
     * @return 重要信息
     */
    public static Map<String, Object> selectData(Long org,Date startDate,Date endDate) {
        // Together with the next filters, a check list matches only if its own start is on or
        // before startDate and its end is on or after endDate, so its validity spans the whole
        // requested window.
        QFilter qFilter=new QFilter("entryentity1.orgid","=",org);
        QFilter startdateFilter=new QFilter("startdate","<=",startDate);
        QFilter enddateFilter=new QFilter("enddate",">=",endDate);
        QFilter enableFilter=new QFilter("enable","=","1");
        QFilter isShowFilter=new QFilter("entryentity.isshow","=","1");
        //根据组织从校验清单中获取
        DynamicObjectCollection checkLists= QueryServiceHelper.query("tctrc_check_list", "id,entryentity.riskdefinition,entryentity1.orgid", new QFilter[]{qFilter.and(startdateFilter).and(enddateFilter).and(enableFilter).and(isShowFilter)});
        // Lists with a null organization entry act as the shared default and are only consulted
        // when no list matches the given organization.
        if (CollectionUtils.isEmpty(checkLists)){
            //不存在则获取默认通用组织
            checkLists= QueryServiceHelper.query("tctrc_check_list", "id,entryentity.riskdefinition,entryentity1.orgid", new QFilter[]{new QFilter("entryentity1.orgid","is null",null).and(startdateFilter).and(enddateFilter).and(enableFilter).and(isShowFilter)});
        }
        //获取风险id
        Set<Long> riskcheckSet = checkLists.stream().map(v -> v.getLong(ENTRYENTITY + ".riskdefinition")).collect(Collectors.toSet());
        //根据组织，风险，筛选执行风险清单
        DynamicObjectCollection runobject= QueryServiceHelper.query("tctrc_risk_run_list", "id,risk,runorg", new QFilter[]{new QFilter("runorg","=",org),new QFilter("risk","in",riskcheckSet)});
        //获取执行风险id
        Set<Long> riskSet=runobject.stream().map(v->v.getLong("risk")).collect(Collectors.toSet());
        //根据风险清单主键id,风险发生id，存在会显示 清单管理id，执行风险id，组织，风险等级，开始日期，结束日期
        DynamicObjectCollection resultObject= QueryServiceHelper.query("tctrc_risk_run_result", "id,risk,risk.resultshow,risk.bmvalue,datestring,rlevel.name,rlevel.id,startdate,result", new QFilter[]{new QFilter("risk","in",riskSet), new QFilter("runorg","=",org),new QFilter("rlevel.id","not in", Arrays.asList(5, 4)),new QFilter("startdate", ">=",startDate),new QFilter("enddate", "<=",endDate)});
        // Sorting before grouping keeps each risk's list in ascending start-date order, because
        // groupingBy preserves encounter order. A null startdate would make the comparator throw a
        // NullPointerException.
        Map<Long, List<DynamicObject>> riskGroup = resultObject.stream().sorted(Comparator.comparing(v->v.getDate("startdate"))).collect(Collectors.groupingBy(s -> s.getLong("risk")));
        // Only risks with at least one matching result are passed on, so definitions for risks
        // without results are never loaded.
        final Set<Long> resultRiskSet = resultObject.stream().map(v->v.getLong("risk")).collect(Collectors.toSet());
        // Result ids key the record lookup in getRecords, not risk ids.
        final Set<Long> resultIdSet = resultObject.stream().map(v->v.getLong("id")).collect(Collectors.toSet());
        //根据风险清单id获取单值，集合和算式
        DynamicObject[] numberObject=RiskNumberBusiness.getRiskNumber(resultRiskSet);
        // Verify and sampling definitions are fetched for the same risk ids. Each array feeds its
        // own getMap call.
        DynamicObject[] verifyObject=ElementVerifyBusiness.getElementVerify(resultRiskSet);
        DynamicObject[] samplingObject=RiskSamplingBusiness.getRiskSampling(resultRiskSet);
        /**
         * 获取返回的map
         */
        Map<String,Object> returnMap=new HashMap<>(2);
        // Keys are run-result ids. A result is missing from this map when it has no records or its
        // records disagree.
        Map<Long, String> recordMap=getRecords(resultIdSet);
        returnMap.put("recordMap",recordMap);
        //获取风险等级和风险项
        Map<Long,Map<String,Object> > resultMap=new HashMap<>();
        //处理单值
        getMap(numberObject, riskGroup, resultMap);
        //处理算式
        getMap(verifyObject, riskGroup, resultMap);
        //处理集合
        getMap(samplingObject, riskGroup, resultMap);
        // resultMap is keyed by risk id. It has only entries written by getMap, so risks whose
        // definitions were not returned are absent.
        returnMap.put("resultMap",resultMap);
        return returnMap;
    }

    /**
     * 获取记录处理结果
     * @param resultIdSet
     * @return
     */
    private static Map<Long, String> getRecords(Set<Long> resultIdSet) {
        // All records for the given results are loaded in one call and grouped by resultid below.
        DynamicObject[] recordsLoad= TctrcResultRecordsBusiness.getTctrcResultRecordsBus4(new QFilter("resultid", "in", resultIdSet));
        Map<Long, List<DynamicObject>> recordsGroup = Arrays.stream(recordsLoad).collect(Collectors.groupingBy(s->s.getLong("resultid")));
        Map<Long,String > records=new HashMap<>(10);
        for(Map.Entry<Long,List<DynamicObject>> map:recordsGroup.entrySet()){
            List<String> existSet = map.getValue().stream().map(v -> v.getString("exist")).distinct().collect(Collectors.toList());
            // A result gets an entry only when all its records share one distinct "exist" value.
            // For example, records "1","1" for result 7 give 7→"1", while "1","0" leave 7 out.
            if (!CollectionUtils.isEmpty(existSet) && existSet.size() == 1) {
                records.put(map.getKey(),existSet.get(0) );
            }
        }
        return records;
    }

    /**
     *
     *处理风险结果
     * 单值
     * 集合
     * 算式
     * @param riskDefinitions
     * @param riskGroup
     * @param resultMap
     */
    private static void getMap(DynamicObject[] riskDefinitions,Map<Long, List<DynamicObject>> riskGroup,Map<Long,Map<String,Object> > resultMap) {
        // Returning early on an empty array also skips the element group query below.
        if (riskDefinitions == null || riskDefinitions.length <= 0) {
            return;
        }
        // Enabled element groups are loaded once per call and used only to translate number-type
        // expressions into names.
        DynamicObjectCollection tdmobj=TdmElementGroupBusiness.getTdmElementGroupQuery(new QFilter("enable","!=","0"));
        for (DynamicObject dynamicObject : riskDefinitions) {
            // riskGroup is keyed by risk id, so a definition without any grouped result produces
            // no entry.
            if(!CollectionUtils.isEmpty(riskGroup.get(dynamicObject.getLong("id")))){
                //细粒度获取存在这个风险
                Map<String,Object> map=new HashMap<>();
                // If risktype matches none of the three kinds, the entry is still added but has no
                // "expression" key.
                if (RiskTypeEnum.NUMBER.getKey().equals(dynamicObject.getString("risktype"))){
                    map.put("expression",RiskNumberHelper.transformNumberToName(dynamicObject.getString("json"),dynamicObject.getLong("id"),tdmobj));
                }else if(RiskTypeEnum.VERIFY.getKey().equals(dynamicObject.getString("risktype"))){
                    // Each entry's text is joined with the separator from HealthUtil.getAnd(). For
                    // example, texts "A" and "B" become A, then the separator, then B.
                    map.put("expression",dynamicObject.getDynamicObjectCollection(ENTRYENTITY).stream().map(v->v.getString("text")).collect(Collectors.joining(HealthUtil.getAnd())));
                }else if(RiskTypeEnum.SAMPLING.getKey().equals(dynamicObject.getString("risktype"))){
                    // Each part is prefixed with the entry's table business name and " : " before
                    // joining.
                    map.put("expression",dynamicObject.getDynamicObjectCollection(ENTRYENTITY).stream().map(v->v.getString("tableid.bizname")+" : "+v.get("text")).collect(Collectors.joining(HealthUtil.getAnd())));
                }
                map.put("name",dynamicObject.getString("name"));
                // describe is added only when non-empty, so callers must allow the key to be
                // missing.
                if (StringUtils.isNotEmpty(dynamicObject.getString("describe"))){
                    map.put("describe",dynamicObject.getString("describe"));
                }
                // The detail list is the start-date-sorted result list built in selectData.
                map.put("detail",riskGroup.get(dynamicObject.getLong("id")));
                map.put("risktype",dynamicObject.getString("risktype"));
                map.put("guideentity2",dynamicObject.getDynamicObjectCollection("guideentity2"));
                map.put("guideentity21",dynamicObject.getDynamicObjectCollection("guideentity21"));
                // The three getMap calls share this map. If the same risk id appears in more than
                // one definition array, the later call's entry replaces the earlier one, and
                // sampling is processed last.
                resultMap.put(dynamicObject.getLong("id"),map);
            }
        }
    }
}
