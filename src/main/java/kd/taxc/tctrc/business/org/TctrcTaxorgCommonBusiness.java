/*
 * Resolves which tax organizations the current user may see and narrows an F7 organization picker
 * to them. The id lists come from combined data-service queries keyed on the current user from the
 * request context. fseven picks one of two list builders by its allFlag argument, optionally runs
 * the ids through the license batch check, and adds the result to the picker as an id "in" filter.
 * The list builders turn a failed or empty service result into a new empty list, and
 * checkPermission reduces a TaxResult to a plain boolean.
 */
package kd.taxc.tctrc.business.org;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.util.CollectionUtils;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.enums.OrgFuncEnum;
import kd.taxc.bdtaxr.common.errorcode.TaxcErrorCode;
import kd.taxc.bdtaxr.common.helper.TaxcCombineDataServiceHelper;
import kd.taxc.bdtaxr.common.helper.bastax.taxcorg.TaxcOrgDataServiceHelper;
import kd.taxc.bdtaxr.common.helper.bos.perm.PermDataServiceHelper;
import kd.taxc.bdtaxr.common.utils.EmptyCheckUtils;
import kd.taxc.tctrc.business.license.TctrcLicenseCheckBusiness;

/**
 * @Description 查询用户下所有组织的业务类
 */
public class TctrcTaxorgCommonBusiness {
    /**
     * Passed as allFlag to fseven, this value picks the full main-taxpayer list; any other value,
     * null included, picks the intersected list.
     */
    public static final String allFlagOne ="1";

    /**
     * 校验权限方法
     * @param userId
     * @param orgId
     * @param appId
     * @param entityNum
     * @param permItemId
     * @return
     */
    public static Boolean checkPermission(Long userId, Long orgId, String appId, String entityNum, String permItemId) {
        TaxResult<Boolean> taxResult = PermDataServiceHelper.checkPermission(userId, orgId, appId, entityNum, permItemId);
        // Starts at false, so a missing result or any code other than the success code denies the
        // permission; only a successful result passes its data through.
        boolean hasSpecificPerm = false;
        if(EmptyCheckUtils.isNotEmpty(taxResult)){
            if (StringUtils.equals(TaxcErrorCode.TAXC_SUCCESS_CODE.getCode(),taxResult.getCode())) {
                hasSpecificPerm = taxResult.getData();
            }
        }
        return hasSpecificPerm;
    }

    /**
     * 获取所有组织
     * @return
     */
    public static TaxResult<List< Long >> getAllOrg() {
        return TaxcCombineDataServiceHelper.queryOrgIdByViewWithPerm(Long.valueOf(RequestContext.get().getCurrUserId()), OrgFuncEnum.TAX.getNumber(), true);
    }

    /**
     * 判断传入组织是否存在税务组织
     * @return
     */
    public static TaxResult<Boolean> isOrg(Long orgId) {
        return TaxcOrgDataServiceHelper.isTaxcOrgExistByOrgId(orgId);
    }

    /**
     * 获取当前用户的全部权限组织
     *
     * @return List<Long> 主税务组织ids
     */
    public static List< Long > queryTaxcOrgIdByIsTaxpayerWithPerm() {
        // Asks for the taxpayer organizations the current user has permission on, passing null and
        // false straight to the helper; a null, failed or empty result yields a new empty list
        // instead.
        TaxResult<List< Long >> taxResult = TaxcCombineDataServiceHelper.queryTaxcOrgIdByIsTaxpayerWithPerm(RequestContext.get().getCurrUserId(),null,false);
        if(taxResult != null && taxResult.isSuccess() && CollectionUtils.isNotEmpty(taxResult.getData())){
            return taxResult.getData();
        }
        return new ArrayList<>();
    }

    public static void fseven(BeforeF7SelectEvent event,Boolean multiSelect,String allFlag){
        // The event's show parameter is cast to ListShowParameter, so a non-list picker would
        // throw here; the params, caption and id filter set below change what that picker opens
        // with.
        ListShowParameter formShowParameter = (ListShowParameter)event.getFormShowParameter();
        // Both the custom param and the raw map entry are set to the tax view number, so whichever
        // key the picker reads finds the same value.
        formShowParameter.setCustomParam("orgViewSchemeNumber", OrgFuncEnum.TAX.getNumber());
        formShowParameter.getCustomParams().put("orgFuncId", OrgFuncEnum.TAX.getNumber());
        formShowParameter.setCaption(ResManager.loadKDString("税务组织","TctrcTaxorgCommonBusiness_0",
                "taxc-tctrc-business",new Object[0]));
        List< Long > orgIds;
        // Apache StringUtils.equals is null-safe, so a null allFlag takes the intersected list
        // rather than throwing.
        if (org.apache.commons.lang3.StringUtils.equals(allFlag,allFlagOne)){
            orgIds = getOrgTaxpayerAllLists();
        } else {
            orgIds = getOrgTaxpayerLists();
        }
        // With no ids the method returns before any id filter or multi-select setting is applied,
        // leaving only the caption and org view params already set on the picker.
        if (CollectionUtils.isEmpty(orgIds)){
            return;
        }
        // When license checking is on, only ids that have an entry in the batch map whose value is
        // false go into the filter, and ids missing from the map are dropped; if the map is empty,
        // no id filter is added at all.
        if (TctrcLicenseCheckBusiness.isCheckLicense()) {
            Map<Long, Boolean> licenseBatchCheck = TctrcLicenseCheckBusiness.orgLicenseBatchCheck(orgIds);
            List< Long > filterOrgIds = new ArrayList<>(12);
            if(!ObjectUtils.isEmpty(licenseBatchCheck)){
                for (Long orgId : orgIds) {
                    if (licenseBatchCheck.containsKey(orgId)) {
                        if (!licenseBatchCheck.get(orgId)) {
                            filterOrgIds.add(orgId);
                        }
                    }
                }
                QFilter orgIdsFilter = new QFilter( "id", "in", filterOrgIds);
                formShowParameter.getListFilterParameter().getQFilters().add(orgIdsFilter);
            }
        } else {
            QFilter orgIdsFilter = new QFilter( "id", "in", orgIds);
            formShowParameter.getListFilterParameter().getQFilters().add(orgIdsFilter);
        }
        // A null multiSelect leaves the picker's current selection mode unchanged.
        if (multiSelect != null){
            formShowParameter.setMultiSelect(multiSelect);
        }
    }

    public static List< Long > getOrgTaxpayerAllLists(){
        // Returns the main taxpayer organization ids the user has permission on, or a new empty
        // list when the call fails or returns none.
        TaxResult<List< Long >> result = TaxcCombineDataServiceHelper.queryTaxcMainOrgIdsByTaxpayerWithPerm(RequestContext.get().getCurrUserId());
        if (result.isSuccess() && !CollectionUtils.isEmpty(result.getData())){
            return result.getData();
        } else {
            return new ArrayList<>();
        }
    }

    public static List< Long > getOrgTaxpayerLists(){
        // The result is the intersection of the user's tax-view organizations and main taxpayer
        // organizations. retainAll edits the first result's list in place, and that list is
        // returned. For example, view ids [1,2,3] and taxpayer ids [2,3,4] give [2,3]. If either
        // query fails or returns nothing, a new empty list is returned.
        TaxResult<List< Long >> result = TaxcCombineDataServiceHelper.queryOrgIdByViewWithPerm(Long.valueOf(RequestContext.get().getCurrUserId()), OrgFuncEnum.TAX.getNumber());
        TaxResult<List< Long >> nszt = TaxcCombineDataServiceHelper.queryTaxcMainOrgIdByIsTaxpayerWithPerm(RequestContext.get().getCurrUserId());
        if (result.isSuccess() && !CollectionUtils.isEmpty(result.getData()) && nszt.isSuccess() && !CollectionUtils.isEmpty(nszt.getData())){
            result.getData().retainAll(nszt.getData());
            return result.getData();
        } else {
            return new ArrayList<>();
        }
    }
}
