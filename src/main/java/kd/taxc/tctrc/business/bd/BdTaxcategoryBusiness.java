/*
 * Looks up one tax category by id through the shared tax category service and unwraps the result.
 */
package kd.taxc.tctrc.business.bd;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.errorcode.TaxcErrorCode;
import kd.taxc.bdtaxr.common.helper.bd.taxcategory.TaxCategoryDataServiceHelper;
import kd.taxc.bdtaxr.common.utils.EmptyCheckUtils;

public class BdTaxcategoryBusiness {

    /**
     * 根据taxcategoryid查询税种
     *
     * @param taxcategoryid 税种id
     * @return 税种
     */
    public static DynamicObject getBdTaxcategory(Long taxcategoryid) {
        TaxResult<DynamicObject> taxResult = TaxCategoryDataServiceHelper.querySingleTaxCategoryById(taxcategoryid);
        // Data is returned only for a non-empty result whose code equals the success code; a
        // missing result or any other code gives null.
        if (EmptyCheckUtils.isNotEmpty(taxResult) && StringUtils.equals(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode(), taxResult.getCode())) {
            return taxResult.getData();
        }
        return null;
    }
}
