/*
 * Stand-in for the tax base-data module's tax org service (kd.taxc.bdtaxr): answers from the tax
 * organisations saved in bastax_taxorg.
 */
package kd.taxc.bdtaxr.common.helper.bastax.taxcorg;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;

public class TaxcOrgDataServiceHelper {

    public static TaxResult<Boolean> isTaxcOrgExistByOrgId(Long orgId) {
        return TaxResult.success(QueryServiceHelper.queryOne("bastax_taxorg", "id", new QFilter[]{new QFilter("org", "=", orgId)}) != null);
    }
}
