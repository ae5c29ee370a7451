/*
 * Saves a small data set, runs the risk calculation task as a scheduler would, and then checks two
 * overlapping risk control plans. The data set is an org, five risk levels, an enabled element E01
 * with a value of 150 for the current month, a monthly single-value risk with the formula E01 /
 * 100, and a run list row due today. The order of saves matters: the risk loads level 2, so the
 * levels must exist first. The plan check queries enabled plans that overlap the second plan,
 * verifies them, and prints the message built from the verify results.
 */
package kd.taxc.tctrc.example;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.taxc.bdtaxr.common.enums.tpo.ModelVersionEnum;
import kd.taxc.tctrc.business.RiskCalTask;
import kd.taxc.tctrc.business.riskcontrol.RiskControlBusiness;
import kd.taxc.tctrc.common.entity.riskcontrol.RiskControlVerifyEntity;
import kd.taxc.tctrc.common.util.DateUtils;

/**
 * 示例：代替平台的调度器运行风险计算定时任务，再校验两个重叠的风险控制方案。
 * 数据存入平台替身（stubs/）的内存库。
 */
public class RiskCalTaskExample {

    public static void main(String[] args) {
        Date now = new Date();
        DynamicObject org = save(newObject("bos_org", "name", "示例税务组织"));
        String[] levelNames = {"高风险", "中风险", "低风险", "无风险", "无数据"};
        for (int i = 0; i < levelNames.length; i++) {
            // Levels get explicit ids 1 to 5, so that loadSingle(2L) finds one; ids 4 and 5 match
            // RiskService.LEVEL_NO_RISK and LEVEL_NO_DATA.
            save(newObject("tctrc_risk_level", "id", (long) (i + 1), "name", levelNames[i]));
        }
        DynamicObject element = save(newObject("tdm_element_group", "number", "E01", "name", "营业收入", "enable", "1"));
        // The result covers the first to the last day of the current month, so a monthly run for
        // today's period can find E01 = 150, which gives 1.5 through the formula.
        save(newObject("tdm_element_result", "elementdef", element, "org", org, "usetype", "0", "value", new BigDecimal("150"),
                "startdata", DateUtils.getFirstDateOfMonth(now), "enddata", DateUtils.getLastDateOfMonth(now)));
        // 每月计算的单值风险：E01 / 100
        DynamicObject risk = save(newObject("tctrc_risk_number", "name", "营业收入偏高", "risktype", "1", "caltype", "1",
                "issbshow", "0", "json", "[\"E01\",\"/\",\"100\"]",
                "rlevel", BusinessDataServiceHelper.loadSingle(2L, "tctrc_risk_level")));
        // 运行日为今天的运行清单
        save(newObject("tctrc_risk_run_list", "runorg", org, "risk", risk, "month", "1",
                "day", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));

        // 调度器的角色：设置当前用户，创建任务并执行
        RequestContext.get().setCurrUserId(1L);
        // The user id is set on the request context just before the call; the task gets an empty
        // parameter map.
        new RiskCalTask().execute(RequestContext.get(), new HashMap<>());

        // 两个适用同一组织、税种、申报表类型和征期的风险控制方案
        DynamicObject sbbType = save(newObject("tpo_template_type", "number", "zzsybnsr", "name", "增值税一般纳税人申报表"));
        DynamicObject taxType = save(newObject("bd_taxcategory", "number", "VAT", "name", "增值税"));
        // Both plans carry the same org, declaration type and tax type; the second one saved is
        // used as the plan being checked.
        save(newRiskControl(org, sbbType, taxType));
        DynamicObject draft = save(newRiskControl(org, sbbType, taxType));
        // The field list names each property read from the overlapping plans: the org,
        // declaration-type and tax-type rows with their ids and names.
        DynamicObjectCollection overlapping = RiskControlBusiness.getEnableDataByDataOrgTaxTypeSbbType(Collections.singletonList(draft),
                "id,isallorg,draftpurpose,entryentity.org.id,entryentity.org.name,sbbtype.fbasedataid.id,sbbtype.fbasedataid.name,"
                        + "taxtype.fbasedataid.id,taxtype.fbasedataid.name");
        String sbbTypeId = sbbType.getString("id");
        // The declaration type id maps to its number "zzsybnsr", and that number maps to MODEL3;
        // the draft purpose ",1," is the same value saved on both plans.
        List<RiskControlVerifyEntity> verifyResults = RiskControlBusiness.getRiskControlVerifyResult(
                Collections.singletonList(org.getLong("id")), false, Collections.singletonMap(sbbTypeId, "zzsybnsr"),
                Collections.singletonMap("zzsybnsr", ModelVersionEnum.MODEL3), Collections.singletonList(taxType.getLong("id")),
                ",1,", overlapping);
        System.out.println(RiskControlBusiness.buildRiskControlVerifyEntityMsg(verifyResults));
    }

    /**
     * Builds an unsaved, enabled plan that is not for all orgs, with draft purpose ",1," and
     * control node "submit", and one row in each of the org, declaration-type and tax-type
     * collections.
     */
    private static DynamicObject newRiskControl(DynamicObject org, DynamicObject sbbType, DynamicObject taxType) {
        DynamicObject riskControl = newObject("tctrc_risk_control", "enable", "1", "isallorg", Boolean.FALSE,
                "draftpurpose", ",1,", "controlnode", "submit");
        riskControl.getDynamicObjectCollection("entryentity").addNew().set("org", org);
        riskControl.getDynamicObjectCollection("sbbtype").addNew().set("fbasedataid", sbbType);
        riskControl.getDynamicObjectCollection("taxtype").addNew().set("fbasedataid", taxType);
        return riskControl;
    }

    /**
     * nameValues alternates a String field name and its value; an odd count makes nameValues[i +
     * 1] throw ArrayIndexOutOfBoundsException, and a name that is not a String throws
     * ClassCastException.
     */
    private static DynamicObject newObject(String entity, Object... nameValues) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < nameValues.length; i += 2) {
            object.set((String) nameValues[i], nameValues[i + 1]);
        }
        return object;
    }

    /**
     * Returns the same object it saved, so calls can nest and later code can read the saved
     * object's id.
     */
    private static DynamicObject save(DynamicObject object) {
        SaveServiceHelper.save(new DynamicObject[]{object});
        return object;
    }
}
