/*
 * Stand-in for the tax base-data module's permission service (kd.taxc.bdtaxr): answers from the user
 * rights saved in perm_userperm (user, org, appid, entitynum, permitem).
 */
package kd.taxc.bdtaxr.common.helper.bos.perm;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;

public class PermDataServiceHelper {

    public static TaxResult<Boolean> checkPermission(Long userId, Long orgId, String appId, String entityNum, String permItemId) {
        QFilter filter = new QFilter("user", "=", userId).and("org", "=", orgId).and("appid", "=", appId)
                .and("entitynum", "=", entityNum).and("permitem", "=", permItemId);
        return TaxResult.success(QueryServiceHelper.queryOne("perm_userperm", "id", new QFilter[]{filter}) != null);
    }
}
