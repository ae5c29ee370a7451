/*
 * Stand-in for the tax base-data module's combined org queries (kd.taxc.bdtaxr): answers from the
 * tax organisations in bastax_taxorg (org, istaxpayer, ismain) and the user rights in perm_userperm.
 * An org is the user's when the user has a right on it; the tax view is the set of bastax_taxorg orgs.
 */
package kd.taxc.bdtaxr.common.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.enums.OrgFuncEnum;

public class TaxcCombineDataServiceHelper {

    public static TaxResult<List<Long>> queryOrgIdByViewWithPerm(Long userId, String viewNumber) {
        return queryOrgIdByViewWithPerm(userId, viewNumber, false);
    }

    /**
     * 视图下用户有权的组织；includeAll 在此不改变结果
     */
    public static TaxResult<List<Long>> queryOrgIdByViewWithPerm(Long userId, String viewNumber, boolean includeAll) {
        if (!OrgFuncEnum.TAX.getNumber().equals(viewNumber)) {
            return TaxResult.success(new ArrayList<>());
        }
        return TaxResult.success(taxOrgIdsWithPerm(userId, null));
    }

    /**
     * 用户有权的税务组织，isTaxpayer 非空时按是否纳税主体筛选，onlyMain 为true时只取主税务组织
     */
    public static TaxResult<List<Long>> queryTaxcOrgIdByIsTaxpayerWithPerm(Long userId, String isTaxpayer, boolean onlyMain) {
        QFilter filter = isTaxpayer == null ? null : new QFilter("istaxpayer", "=", isTaxpayer);
        if (onlyMain) {
            filter = filter == null ? new QFilter("ismain", "=", "1") : filter.and("ismain", "=", "1");
        }
        return TaxResult.success(taxOrgIdsWithPerm(userId, filter));
    }

    public static TaxResult<List<Long>> queryTaxcMainOrgIdsByTaxpayerWithPerm(Long userId) {
        return queryTaxcOrgIdByIsTaxpayerWithPerm(userId, "1", true);
    }

    public static TaxResult<List<Long>> queryTaxcMainOrgIdByIsTaxpayerWithPerm(Long userId) {
        return queryTaxcOrgIdByIsTaxpayerWithPerm(userId, "1", true);
    }

    private static List<Long> taxOrgIdsWithPerm(Long userId, QFilter filter) {
        Set<Long> userOrgIds = QueryServiceHelper.query("perm_userperm", "org", new QFilter[]{new QFilter("user", "=", userId)})
                .stream().map(row -> row.getLong("org")).collect(Collectors.toSet());
        return QueryServiceHelper.query("bastax_taxorg", "org", new QFilter[]{new QFilter("org", "in", userOrgIds), filter})
                .stream().map(row -> row.getLong("org")).collect(Collectors.toList());
    }
}
