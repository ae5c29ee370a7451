/*
 * Reads rows of the element group entity: each public method pairs one fixed comma-separated field
 * list with a TdmElementGroupDao call and returns the DAO result unchanged.
 * getTdmElementGroupDetails, getTdmElementGroupDetails2, getTdmElementGroupSingleBus and
 * getTdmElementGroupSingleAll go through the DAO's BusinessDataServiceHelper loads. The
 * SingleQuery and Query variants go through QueryServiceHelper and return flat query rows. The
 * only shared state is the constant field lists, so the methods can be called in any order.
 */
package kd.taxc.tctrc.business.tdm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * @ Description: 要素分组表
 */
public class TdmElementGroupBusiness {
	
	/**
	 * Only the identity columns, read by getTdmElementGroupQuery.
	 */
	private static final String FIELDS = "id,number,name";
	
	/**
	 * The lone property loaded by getTdmElementGroupDetails.
	 */
	private static final String FIELDS1 = "bottom";
	
	/**
	 * Element, value, date range, runtime and formula columns, loaded by
	 * getTdmElementGroupDetails2.
	 */
	private static final String FIELDS2 = "id,element,name,elementdef,value,"
			+ "startdata,enddata,runtime,bottom,formula";
	
	/**
	 * Description and time-deviation settings, read by getTdmElementGroupQuery2 (there is no
	 * FIELDS2 query).
	 */
	private static final String FIELDS3 = "id,number,name,describe,timedeviationcount,"
			+ "timedeviationtype,timedeviationdirection,timedeviation";
	
	/**
	 * Read by getTdmElementGroupSingleBus.
	 */
	private static final String FIELDS4 ="typevalue";
	
	/**
	 * Read by getTdmElementGroupSingleQuery.
	 */
	private static final String FIELDS5 = "id,number,name,bottom,json_tag,"
			+ "timedeviationtype,timedeviationdirection,timedeviationcount,timedeviation";
	
	/**
	 * Read by getTdmElementGroupQuery6.
	 */
	private static final String FIELDS6 = "id,number,name,group";
	
	/**
	 * Read by getTdmElementGroupSingleQuery7.
	 */
	private static final String FIELDS7 = "id,number,name,typevalue";
	
    public static DynamicObject[] getTdmElementGroupDetails(QFilter filters) {
    	DynamicObject[] result = TdmElementGroupDao.queryTdmElementGroupData(filters, FIELDS1);
        return result;
    }
    
    public static DynamicObject[] getTdmElementGroupDetails2(QFilter filters) {
    	DynamicObject[] result = TdmElementGroupDao.queryTdmElementGroupData(filters, FIELDS2);
        return result;
    }
    
    public static DynamicObject getTdmElementGroupSingleBus(QFilter filters) {
    	DynamicObject tdmElementGroupObject = TdmElementGroupDao.queryTdmElementGroupSingleBus(filters, FIELDS4);
        return tdmElementGroupObject;
    }
    
    public static DynamicObject getTdmElementGroupSingleQuery(QFilter filters) {
    	DynamicObject tdmElementGroupObject = TdmElementGroupDao.queryTdmEleGroupSingleQuery(filters, FIELDS5);
        return tdmElementGroupObject;
    }
    
    public static DynamicObject getTdmElementGroupSingleQuery7(QFilter filters) {
    	DynamicObject tdmElementGroupObject = TdmElementGroupDao.queryTdmEleGroupSingleQuery(filters, FIELDS7);
        return tdmElementGroupObject;
    }
    
    public static DynamicObjectCollection getTdmElementGroupQuery(QFilter filters) {
    	DynamicObjectCollection result = TdmElementGroupDao.queryTdmElementGroupQuery(filters, FIELDS);
        return result;
    }
    
    public static DynamicObjectCollection getTdmElementGroupQuery2(QFilter filters) {
    	DynamicObjectCollection result = TdmElementGroupDao.queryTdmElementGroupQuery(filters, FIELDS3);
        return result;
    }
    
    public static DynamicObjectCollection getTdmElementGroupQuery6(QFilter filters) {
    	DynamicObjectCollection result = TdmElementGroupDao.queryTdmElementGroupQuery(filters, FIELDS6);
        return result;
    }
    
    /**
     * Takes a primary key instead of a filter and passes no field list, unlike the other methods
     * here.
     */
    public static DynamicObject getTdmElementGroupSingleAll(Object id) {
    	DynamicObject tdmElementGroupObject = TdmElementGroupDao.queryTdmElementGroupSingleAll(id);
        return tdmElementGroupObject;
    }
}
