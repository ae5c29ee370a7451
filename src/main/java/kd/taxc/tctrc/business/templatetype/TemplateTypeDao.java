package kd.taxc.tctrc.business.templatetype;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class TemplateTypeDao {

    /**
     * Entity key for the template type table used by every query here.
     */
    public static final String TEMPLATE_TYPE_ENTITY_NAME = "tpo_template_type";

    /**
     * 获得模板类型对应的id
     *
     * @param number 模板类型的number
     * @return 包含模板类型id的动态属性实体
     */
    public static DynamicObject queryTemplateTypeIdByNumber(String number) {
        // Exact match on number, selecting only id. queryOne returns a single row, so number is
        // expected to identify one template type.
        return queryOneData(new QFilter[]{new QFilter("number", "=", number)}, "id");
    }

    /**
     * 根据模板类型的number获取对应的模板类型对象
     *
     * @param numbers 模板类型的number
     * @return 包含了模板类型的查询对象
     */
    public static DynamicObjectCollection queryTemplateTypeObjectByNumber(List<String> numbers, String selectFields) {
        // An "in" filter matches every listed number in one query; the result order is not tied to
        // the order of the list.
        return queryData(new QFilter[]{new QFilter("number", "in", numbers)}, selectFields);
    }

    /**
     * 根据过滤条件查询模板类型表
     *
     * @param filters      过滤条件
     * @param selectFields 需要选择的字段
     * @return 符合条件的动态属性实体集合
     */
    public static DynamicObjectCollection queryData(QFilter[] filters, String selectFields) {
        // The filters array is passed through as is; callers supply all conditions.
        return QueryServiceHelper.query(TEMPLATE_TYPE_ENTITY_NAME, selectFields, filters);
    }

    /**
     * 根据过滤条件查询模板类型表，返回其中一条数据的结果
     *
     * @param filters      支持复杂的筛选逻辑
     * @param selectFields 需要查询的字段
     * @return 符合条件的动态属性实体
     */
    public static DynamicObject queryOneData(QFilter[] filters, String selectFields) {
        // Returns one row for the filters; when several rows match, callers should not rely on
        // which one comes back.
        return QueryServiceHelper.queryOne(TEMPLATE_TYPE_ENTITY_NAME, selectFields, filters);
    }
}
