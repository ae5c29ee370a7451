/*
 * Turns a JSON array of field, operator and value conditions into one QFilter that requires all of
 * them.
 */
package kd.taxc.tctrc.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.orm.query.QFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * 由过滤条件JSON构造QFilter
 */
public class FilterBuilderUtils {

    /**
     * @param json 条件数组 [{"fieldName","compareType","value"}]，各条件以且连接
     * @param entityName 条件字段所属实体
     * @return QFilter，json为空时匹配所有行
     */
    public static QFilter buildFilter(String json, String entityName) {
        // "id is not null" matches every row, so a blank json yields a filter that matches
        // everything, and conditions can be and-ed onto it.
        QFilter filter = new QFilter("id", "is not null", null);
        if (StringUtils.isBlank(json)) {
            return filter;
        }
        JSONArray conditions = JSON.parseArray(json);
        for (int i = 0; i < conditions.size(); i++) {
            JSONObject condition = conditions.getJSONObject(i);
            // compareType is used directly as the QFilter operator, and value keeps the type it
            // had after JSON parsing; conditions are added in array order.
            filter.and(condition.getString("fieldName"), condition.getString("compareType"), condition.get("value"));
        }
        return filter;
    }
}
