/*
 * Stand-in for the tax base-data module's tax category service (kd.taxc.bdtaxr): reads bd_taxcategory
 * from the store.
 */
package kd.taxc.bdtaxr.common.helper.bd.taxcategory;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;

public class TaxCategoryDataServiceHelper {

    public static TaxResult<DynamicObject> querySingleTaxCategoryById(Long id) {
        return TaxResult.success(BusinessDataServiceHelper.loadSingle(id, "bd_taxcategory"));
    }
}
