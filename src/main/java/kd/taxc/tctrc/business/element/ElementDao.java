/*
 * Reads element groups from the tdm_element_group entity. The id and number lookups each build a
 * single "in" filter and delegate to queryData, which also accepts caller-built filters.
 */
package kd.taxc.tctrc.business.element;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ElementDao {

    /**
     * The one entity name shared by all three queries.
     */
    public final static String ELEMENT_ENTITY_NAME = "tdm_element_group";

    public static DynamicObjectCollection queryDataByIds(Collection<Long> ids, String selectFields){
        QFilter filter = new QFilter("id", "in", ids);
        return queryData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObjectCollection queryDataByNumbers(Collection<String> numbers, String selectFields){
        QFilter filter = new QFilter("number", "in", numbers);
        return queryData(selectFields, new QFilter[]{filter});
    }

    public static DynamicObjectCollection queryData(String selectFields, QFilter[] filters){
        return QueryServiceHelper.query(ELEMENT_ENTITY_NAME, selectFields, filters);
    }
}
