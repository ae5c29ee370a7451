/*
 * Stand-in for the licence server (kd.taxc.bdtaxr). It always refuses: every org is answered as not
 * licensed (success with data true). No setting, date or call turns it to licensed.
 */
package kd.taxc.bdtaxr.common.helper.tctb.taxclicense;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.errorcode.TaxcErrorCode;

public class TaxcLicenseCheckDataServiceHelper {

    private static final String NOT_LICENSED = "组织未授权，请联系管理员授权";

    public static TaxResult<Boolean> check(Long orgId, String appId) {
        return new TaxResult<>(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode(), NOT_LICENSED, Boolean.TRUE);
    }

    public static TaxResult<Map<Long, Boolean>> checkBatch(List<Long> orgIds, String appId) {
        Map<Long, Boolean> result = new HashMap<>();
        orgIds.forEach(orgId -> result.put(orgId, Boolean.TRUE));
        return new TaxResult<>(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode(), NOT_LICENSED, result);
    }
}
