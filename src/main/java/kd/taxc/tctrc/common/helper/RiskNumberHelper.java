/*
 * Turns a stored single-value formula into readable text by replacing element codes with element
 * names.
 */
package kd.taxc.tctrc.common.helper;

import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * 单值风险公式
 */
public class RiskNumberHelper {

    /**
     * 把单值风险的公式转为名称文本，要素编码替换为要素名称
     * @param json 公式项的JSON数组（要素编码、运算符、常量）
     * @param riskId 风险id
     * @param elementGroups 要素(number,name)
     * @return 以空格连接的公式文本
     */
    public static String transformNumberToName(String json, Long riskId, DynamicObjectCollection elementGroups) {
        // If two elements share a number, the first name is kept.
        Map<String, String> number2Name = elementGroups.stream()
                .collect(Collectors.toMap(v -> v.getString("number"), v -> v.getString("name"), (a, b) -> a));
        // Items that are not element numbers, such as operators and constants, stay unchanged;
        // ["E01","/","100"] with E01 named 收入 gives "收入 / 100".
        return JSON.parseArray(json, String.class).stream()
                .map(item -> number2Name.getOrDefault(item, item)).collect(Collectors.joining(" "));
    }
}
