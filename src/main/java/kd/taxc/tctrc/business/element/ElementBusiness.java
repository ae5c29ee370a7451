/*
 * Passes id or number lookups of element groups straight to ElementDao, with the caller choosing
 * which fields to select.
 */
package kd.taxc.tctrc.business.element;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public class ElementBusiness {

    public static DynamicObjectCollection queryElementByIds(Collection<Long> ids, String selectFields){
        return ElementDao.queryDataByIds(ids, selectFields);
    }

    public static DynamicObjectCollection queryElementByNumbers(Collection<String> numbers, String selectFields){
        return ElementDao.queryDataByNumbers(numbers, selectFields);
    }
}
