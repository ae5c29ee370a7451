/*
 * Checks the "tctrc" license through TaxcLicenseCheckDataServiceHelper. orgLicenseCheck returns
 * silently on a null organization or on an empty, non-success or non-true response, and otherwise
 * throws a KDBizException carrying the service message. orgLicenseBatchCheck returns the service's
 * organization-to-flag map, or a new empty map when the input is empty or the call fails or
 * returns no data.
 */
package kd.taxc.tctrc.business.license;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.exception.KDBizException;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.errorcode.TaxcErrorCode;
import kd.taxc.bdtaxr.common.helper.tctb.taxclicense.TaxcLicenseCheckDataServiceHelper;

import org.apache.commons.lang3.ObjectUtils;

public class TctrcLicenseCheckBusiness {

    public static void orgLicenseCheck(Long orgId) {
        if (ObjectUtils.isEmpty(orgId)) {
            return;
        }
        if (!isCheckLicense()) {
            // 不启用
            return;
        }
        if (ObjectUtils.isEmpty(orgId)) {
            return;
        }
        TaxResult<Boolean> license = TaxcLicenseCheckDataServiceHelper.check(orgId, "tctrc");
        if (ObjectUtils.isEmpty(license) || ObjectUtils.isEmpty(license.getData()) || ObjectUtils.isEmpty(license.getCode())) {
            return;
        }
        // The success code is compared ignoring case.
        if (!license.getCode().equalsIgnoreCase(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode())){
            return;
        }
        if (!license.getData().equals(true)) {
            return;
        }
        // This point is reached only when the response has a success code and data equal to true.
        throw new KDBizException(license.getMessage());
    }



    public static Map<Long,Boolean> orgLicenseBatchCheck(List<Long> orgIdList) {
        if (ObjectUtils.isEmpty(orgIdList)) {
            return new HashMap<>();
        }
        if (!isCheckLicense()) {
            // 不启用
            return new HashMap<>();
        }
        if (ObjectUtils.isEmpty(orgIdList)) {
            return new HashMap<>();
        }
        TaxResult<Map<Long, Boolean>> mapTaxResult = TaxcLicenseCheckDataServiceHelper.checkBatch(orgIdList, "tctrc");
        // Both a null result and a result whose isSuccess is false collapse to an empty map, so
        // callers cannot tell a failure from an empty answer.
        if (ObjectUtils.isEmpty(mapTaxResult) || !mapTaxResult.isSuccess()){
            return new HashMap<>();
        }
        if (ObjectUtils.isEmpty(mapTaxResult.getData())) {
            return new HashMap<>();
        }
        return mapTaxResult.getData();
    }

    /**
     * Returns a constant true, so both checks always go on to call the license service.
     */
    public static boolean isCheckLicense() {
        return true;
    }
}
