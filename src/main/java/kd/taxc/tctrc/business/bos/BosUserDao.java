/*
 * Thin data access for bos_user: filtered loads with chosen fields, or a single record by id from
 * the cache.
 */
package kd.taxc.tctrc.business.bos;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BosUserDao {
    public static final String BOS_USER = "bos_user";

    /**
     * 根据条件查询用户
     * @param filters 查询条件
     * @return 用户信息
     */
    public static DynamicObject[] getUserDataByConditions(QFilter filters,String selectFields) {
        // The one filter is wrapped in an array, and only selectFields are loaded.
        return BusinessDataServiceHelper.load(BOS_USER, selectFields, new QFilter[]{filters});
    }

    /**
     * 从缓存中获取用户信息
     */
    public static DynamicObject queryBosUserCache(Long id) {
        return BusinessDataServiceHelper.loadSingleFromCache(id, BOS_USER);
    }
}
