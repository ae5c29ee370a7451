package kd.taxc.tctrc.business.bos;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BosUserBusiness {

    /**
     * Only these fields are loaded for user queries made through this class.
     */
    private static final String FIELDS = "id,name,useropenid";

    /**
     * 根据条件查询用户
     * @param filters 查询条件
     * @return 用户信息
     */
    public static DynamicObject[] getUserDataByConditions(QFilter filters) {
        // The given filter is passed on unchanged, together with the fixed field list.
        return BosUserDao.getUserDataByConditions(filters,FIELDS);

    }

    /**
     * 从缓存中获取用户信息
     * @param userId 用户id
     * @return 用户信息
     */
    public static DynamicObject getBosUserCache(Long userId) {
        return BosUserDao.queryBosUserCache(userId);
    }
}
