package kd.taxc.tctrc.common.helper;

import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.helper.tctb.taxclicense.TaxcLicenseCheckDataServiceHelper;

/**
 * 组织license校验
 */
public class LicenseCheckServiceHelper {

    /**
     * 校验组织在应用下是否授权
     * @param orgId 组织id
     * @param entityNumber 发起校验的单据，不参与校验
     * @param appId 应用id
     * @return true没有权限，false有权限
     */
    public static boolean check(String orgId, String entityNumber, String appId) {
        // orgId must be a decimal long; a null or non-numeric string throws NumberFormatException.
        TaxResult<Boolean> license = TaxcLicenseCheckDataServiceHelper.check(Long.valueOf(orgId), appId);
        // Yields true only when a result exists, succeeded and carries TRUE; a null result or null
        // data yields false.
        return license != null && license.isSuccess() && Boolean.TRUE.equals(license.getData());
    }
}
