/*
 * Calculates one result per run list row. For each row it builds the formula or conditions of the
 * risk, loads the org's element values for the period into a JEXL context, evaluates the
 * conditions, and picks a risk level. A missing element value or a failed evaluation gives level 5
 * (no data). A value above the target, or all conditions true, gives the risk's own level; any
 * other outcome gives level 4 (no risk). All results are saved in one call only when isTask is
 * true, and they are always appended to resultList.
 */
package kd.taxc.tctrc.common.task;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.MapContext;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.taxc.tctrc.business.element.ElementResultBusiness;
import kd.taxc.tctrc.business.riskresult.RiskResultBusiness;
import kd.taxc.tctrc.common.checkup.HealthUtil;
import kd.taxc.tctrc.common.enums.RiskTypeEnum;

/**
 * 风险点计算
 */
public class RiskService {

    public static final String RISK_RESULT = "tctrc_risk_run_result";

    public static final String RISK_LEVEL = "tctrc_risk_level";

    //无风险的风险等级
    public static final long LEVEL_NO_RISK = 4L;

    //无要素数据的风险等级
    public static final long LEVEL_NO_DATA = 5L;

    /**
     * Matches identifier-like tokens; only the tokens found in the enabled element map are treated
     * as element codes.
     */
    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * One engine with default settings is shared by all calls.
     */
    private static final JexlEngine JEXL = new JexlBuilder().create();

    /**
     * 计算运行清单中各风险在期间内的结果
     * @param view 手工运行的表单，定时任务为null
     * @param resultList 计算出的风险结果加入此集合
     * @param runLists 风险运行清单(runorg,risk)
     * @param startDate 期间起
     * @param endDate 期间止
     * @param desc 运行描述
     * @param isTask 为true时保存结果
     * @param eleCode2InfoMap 启用的要素：编码 -> 要素
     */
    public static void cal(IFormView view, List<DynamicObject> resultList, DynamicObject[] runLists, Date startDate, Date endDate,
                           String desc, Boolean isTask, Map<String, DynamicObject> eleCode2InfoMap) {
        // Created on each call because SimpleDateFormat is not thread-safe and must not be shared
        // across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<DynamicObject> results = new ArrayList<>(runLists.length);
        for (DynamicObject runList : runLists) {
            DynamicObject risk = runList.getDynamicObject("risk");
            // A single-value risk joins its JSON formula items with spaces into one expression,
            // e.g. ["E01","/","100"] becomes "E01 / 100".
            boolean isNumber = RiskTypeEnum.NUMBER.getKey().equals(risk.getString("risktype"));
            // 单值风险只有一个算式，校验和抽样风险每个分录一个条件
            List<String> conditions = isNumber
                    ? Collections.singletonList(String.join(" ", JSON.parseArray(risk.getString("json"), String.class)))
                    : risk.getDynamicObjectCollection("entryentity").stream().map(v -> v.getString("text")).collect(Collectors.toList());
            // The new result starts with status "0".
            DynamicObject result = BusinessDataServiceHelper.newDynamicObject(RISK_RESULT);
            result.set("risk", risk);
            result.set("runorg", runList.getDynamicObject("runorg"));
            result.set("startdate", startDate);
            result.set("enddate", endDate);
            // For example, "2026-03-01 ~ 2026-03-31".
            result.set("datestring", format.format(startDate) + " ~ " + format.format(endDate));
            result.set("riskdesc", desc);
            result.set("status", "0");
            // The context is null when any element used by the conditions has no value for the org
            // in the period.
            MapContext context = getElementContext(conditions, runList.getLong("runorg.id"), startDate, endDate, eleCode2InfoMap);
            List<Object> values = context == null ? null : evaluate(conditions, context);
            DynamicObject level;
            // Both a missing element value and a failed evaluation reach this branch, with an
            // empty result text and the no-data level.
            if (values == null) {
                result.set("result", "");
                level = BusinessDataServiceHelper.loadSingleFromCache(LEVEL_NO_DATA, RISK_LEVEL);
            } else {
                // Each condition value is shown in order, e.g. [true, false] gives "true 且 false".
                result.set("result", values.stream().map(String::valueOf).collect(Collectors.joining(HealthUtil.getAnd())));
                // A single-value risk is at risk only when its value is strictly above the target,
                // so a value equal to the target is no risk. Other risk types need every condition
                // to be exactly Boolean.TRUE, and an empty condition list counts as no risk.
                boolean atRisk = isNumber
                        ? new BigDecimal(values.get(0).toString()).compareTo(RiskResultBusiness.getRiskResultTargetValue(result)) > 0
                        : !values.isEmpty() && values.stream().allMatch(Boolean.TRUE::equals);
                level = atRisk ? risk.getDynamicObject("rlevel") : BusinessDataServiceHelper.loadSingleFromCache(LEVEL_NO_RISK, RISK_LEVEL);
            }
            result.set("rlevel", level);
            results.add(result);
        }
        // Boolean.TRUE.equals treats a null isTask as false, so nothing is saved in that case.
        if (Boolean.TRUE.equals(isTask)) {
            SaveServiceHelper.save(results.toArray(new DynamicObject[0]));
        }
        // Results are appended whether or not they were saved.
        resultList.addAll(results);
    }

    /**
     * 计算各条件，条件在组织期间内无法计算（如除数为0）时为null
     */
    private static List<Object> evaluate(List<String> conditions, MapContext context) {
        // A JexlException or ArithmeticException from any one condition discards the values of all
        // of them.
        try {
            return conditions.stream().map(v -> JEXL.createExpression(v).evaluate(context)).collect(Collectors.toList());
        } catch (JexlException | ArithmeticException e) {
            return null;
        }
    }

    /**
     * 条件中的要素取组织在期间内的要素结果
     * @return 要素编码 -> 要素值，有要素没有结果时为null
     */
    private static MapContext getElementContext(List<String> conditions, Long orgId, Date startDate, Date endDate,
                                                Map<String, DynamicObject> eleCode2InfoMap) {
        // Maps element id to code; a code used several times, or in several conditions, ends up as
        // a single entry.
        Map<Long, String> eleId2Code = new HashMap<>(8);
        for (String condition : conditions) {
            Matcher matcher = NAME.matcher(condition);
            while (matcher.find()) {
                DynamicObject element = eleCode2InfoMap.get(matcher.group());
                if (element != null) {
                    eleId2Code.put(element.getLong("id"), matcher.group());
                }
            }
        }
        MapContext context = new MapContext();
        // When no element is referenced, an empty context is returned (never null), so conditions
        // made only of constants can still be evaluated.
        if (eleId2Code.isEmpty()) {
            return context;
        }
        // If several result rows exist for one element, the value set last replaces the earlier
        // ones.
        ElementResultBusiness.queryRiskElementResult(eleId2Code.keySet(), startDate, endDate, orgId, "elementdef,value")
                .forEach(v -> context.set(eleId2Code.get(v.getLong("elementdef")), v.getBigDecimal("value")));
        // Each referenced code must have a value in the context; otherwise null is returned, which
        // leads to the no-data level.
        return eleId2Code.values().stream().allMatch(context::has) ? context : null;
    }
}
