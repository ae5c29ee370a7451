/*
 * Reads a template id and type from a parameter map and passes them to buildBottomElement as the
 * first step of element generation.
 */
package kd.taxc.tctrc.business.element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class ElementGenerateBusiness {

    public static void generateElement(Map<String,Object> params){
        // The value is converted with toString and then parsed. A missing key throws a
        // NullPointerException, and a non-numeric value throws a NumberFormatException.
        Long templateid = Long.parseLong(params.get("templateid").toString());
        String templateType = params.get("templateType").toString();
        // 1、查找底层要素
        buildBottomElement(templateid, templateType);
    }

    private static List<DynamicObject> buildBottomElement(Long templateid, String templateType){
        List<DynamicObject> list = new ArrayList<>();

        return list;
    }
}
