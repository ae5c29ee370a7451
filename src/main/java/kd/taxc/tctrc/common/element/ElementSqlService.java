/*
 * Loads every enabled element and keys it by its number, so formulas can look elements up by code.
 */
package kd.taxc.tctrc.common.element;

import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 要素查询
 */
public class ElementSqlService {

    /**
     * 查询所有启用的要素
     * @return 要素编码 -> 要素(id,number,name)
     */
    public static Map<String, DynamicObject> queryAllEnableEleInfoMap() {
        // When two enabled elements share a number, the merge function keeps the first one
        // returned.
        return QueryServiceHelper.query("tdm_element_group", "id,number,name", new QFilter[]{new QFilter("enable", "=", "1")})
                .stream().collect(Collectors.toMap(v -> v.getString("number"), v -> v, (a, b) -> a));
    }
}
