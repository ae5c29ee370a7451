/*
 * Runs each element-group read against the tdm_element_group entity and wraps the caller's single
 * filter in a one-element QFilter array. The load methods return data-entity objects through
 * BusinessDataServiceHelper. The query methods return plain rows through QueryServiceHelper.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @ Description: 要素分组表相关操作
 */
public class TdmElementGroupDao {

    public static final String TDM_ELEMENT_GROUP = "tdm_element_group";

    public static DynamicObject[] queryTdmElementGroupData(QFilter filters,String selectFields) {
        DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(TDM_ELEMENT_GROUP, selectFields, new QFilter[] {filters});
        return dynamicObjects;
    }
    
    public static DynamicObject queryTdmElementGroupSingleBus(QFilter filters,String selectFields) {
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(TDM_ELEMENT_GROUP, selectFields, new QFilter[] {filters});
        return dynamicObject;
    }
    
    public static DynamicObject queryTdmElementGroupSingleAll(Object id) {
        // Loads by primary key with no field list, so the result is not limited to chosen fields.
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(id,TDM_ELEMENT_GROUP);
        return dynamicObject;
    }
    
    public static DynamicObject queryTdmEleGroupSingleQuery(QFilter filters,String selectFields) {
    	 // queryOne gives one matching row, or null when nothing matches.
    	 DynamicObject dynamicObject = QueryServiceHelper.queryOne(TDM_ELEMENT_GROUP, selectFields, new QFilter[] {filters});
        return dynamicObject;
    }
    
    public static DynamicObjectCollection queryTdmElementGroupQuery(QFilter filters,String selectFields) {
    	DynamicObjectCollection dynamicObjects = QueryServiceHelper.query(TDM_ELEMENT_GROUP, selectFields, new QFilter[] {filters});
        return dynamicObjects;
    }
    
}
