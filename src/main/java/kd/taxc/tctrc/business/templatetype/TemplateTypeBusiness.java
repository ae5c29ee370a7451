package kd.taxc.tctrc.business.templatetype;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class TemplateTypeBusiness {

    /**
     * 根据模板类型的number查找对于id
     *
     * @param templateTypeNumber 模板类型的number
     * @return 模板类型的id
     */
    public static String queryTemplateTypeIdByNumber(String templateTypeNumber) {
        // A number that matches no template type gives no id (null).
        DynamicObject templateTypeObject = TemplateTypeDao.queryTemplateTypeIdByNumber(templateTypeNumber);
        return templateTypeObject == null ? null : templateTypeObject.getString("id");
    }

    /**
     * 根据多个模板类型的number查出对于number与id的映射关系
     *
     * @param templateTypeNumbers 模板类型的number
     * @return number与id的映射关系
     */
    public static Map<String, String> queryTemplateTypeNumberIdMapByNumber(List<String> templateTypeNumbers) {
        // Only id and number are selected, which is all the map needs.
        DynamicObjectCollection templateTypes = TemplateTypeDao.queryTemplateTypeObjectByNumber(templateTypeNumbers, "id,number");
        // Collectors.toMap throws IllegalStateException if two rows share a number, so numbers
        // must be unique among the matches. Numbers with no row are simply absent from the map.
        return templateTypes
            .stream()
            .collect(Collectors.toMap(k -> k.getString("number"), v -> v.getString("id")));
    }
}
