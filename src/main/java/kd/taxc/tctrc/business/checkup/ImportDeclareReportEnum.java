/*
 * Lists the report kinds that can be imported, each with a number, a localized name, the import
 * dialog form to open, an optional table (set only for the balance sheet) and a description (null
 * for all). Every constant overrides getCustomParam to build a map whose single key
 * "templatetypelist" names the templates that apply. The balance sheet and income statement
 * collect finance template ids, either from the tax org's related orgs over a date range or from
 * all templates of that type. Tax-return kinds take template codes from TaxTypeEnum by app id, and
 * the rest use fixed code lists. getImportDeclareReportEnumByNumber finds a constant by its
 * number.
 */
package kd.taxc.tctrc.business.checkup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.taxdeclare.constant.TaxTypeEnum;
import kd.taxc.tctrc.business.org.TaxOrgTakeRelationBussiness;
import kd.taxc.tctrc.common.enums.MultiLangEnumBridge;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 导入报表参数枚举
 */
public enum ImportDeclareReportEnum {

    CWBB_ZCFZB("zcfzb",new MultiLangEnumBridge("资产负债表","ImportDeclareReportEnum_0","taxc-tctrc-business"),"tdm_finance_import","tcvvt_main_declare_list",null) {
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {
            // The value placed under templatetypelist here is a Set of Long template ids, unlike
            // the string code lists of the other constants.
            Map<String, Object> map = new HashMap<>(2);
            Set<Long> typelist = new HashSet<>(2);
            // A null or zero enrollid falls to the else branch, which ignores start and end and
            // takes every zcfzb template.
            if (enrollid !=null&&enrollid !=0) {
                // The "10" argument is passed as given. The relation map holds every tax org passed
                // in, with an empty list when none is related.
                Map<Long, List<Long>> orgRelationMapByTaxOrgs = TaxOrgTakeRelationBussiness.getOrgRelationMapByTaxOrgsAndView(Collections.singletonList(enrollid), start, end, "10");
                List<Long> orgIdList = orgRelationMapByTaxOrgs.get( enrollid);
                // The templates of each related org o are gathered; the set keeps ids shared by
                // several orgs from being duplicated.
                orgIdList.stream().forEach(o -> {
                    // Only templates currently in effect for o are returned, as dated in
                    // TctrcImportBuiness.
                    List<Long> ids=TctrcImportBuiness.queryBaseData(o,new QFilter("templatetype", "=", "zcfzb"));
                    if (ObjectUtils.isNotEmpty(ids)) {
                        typelist.addAll(ids);
                    }
                });
            }else{
                // No org or validity-date filter applies here, unlike queryBaseData in the
                // enrolled branch.
                DynamicObject[] templates = BusinessDataServiceHelper.load("tdm_finance_template", "id", new QFilter[] { new QFilter("templatetype", "=", "zcfzb")});
                // Only the id field was loaded, and each id is read as a Long.
                List<Long> ids=Arrays.asList(templates).stream().map(o-> o.getLong("id")).collect(Collectors.toList());
                if (ObjectUtils.isNotEmpty(ids)) {
                    typelist.addAll(ids);
                }
            }
            // The set goes in even when empty, e.g. when no related org has a current template.
            map.put("templatetypelist", typelist);
            return map;
        }
    },
    /**
     * Same steps as CWBB_ZCFZB with template type "lrb", and no table.
     */
    CWBB_LRB("lrb",new MultiLangEnumBridge("利润表","ImportDeclareReportEnum_1","taxc-tctrc-business"),"tdm_finance_import",null,null){
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {
            Map<String, Object> map = new HashMap<>(2);
            Set<Long> typelist = new HashSet<>(2);
            if (enrollid !=null&&enrollid !=0){
                Map<Long, List<Long>> orgRelationMapByTaxOrgs = TaxOrgTakeRelationBussiness.getOrgRelationMapByTaxOrgsAndView(Collections.singletonList(enrollid), start, end, "10");
                // The list for enrollid is read from the relation map as for the balance sheet,
                // then each related org's current lrb templates are merged into the set.
                List<Long> orgIdList = orgRelationMapByTaxOrgs.get( enrollid);
                orgIdList.stream().forEach(o -> {
                    List<Long> ids=TctrcImportBuiness.queryBaseData(o,new QFilter("templatetype", "=", "lrb"));
                    if (ObjectUtils.isNotEmpty(ids)) {
                        typelist.addAll(ids);
                    }
                });
            }else{
                DynamicObject[] templates = BusinessDataServiceHelper.load("tdm_finance_template", "id", new QFilter[] { new QFilter("templatetype", "=", "lrb")});
                List<Long> ids=Arrays.asList(templates).stream().map(o-> o.getLong("id")).collect(Collectors.toList());
                if (ObjectUtils.isNotEmpty(ids)) {
                    typelist.addAll(ids);
                }
            }
            map.put("templatetypelist", typelist);
            return map;
        }
    },
    /**
     * The arguments are not used; the five codes are always returned in this order.
     */
    TCVVT_CWBB("tcvvt_cwbb",new MultiLangEnumBridge("税局版财务报表","ImportDeclareReportEnum_2","taxc-tctrc-business"),"bdtaxr_import_dialog_new",null,null){
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {
            Map<String, Object> map = new HashMap<>(2);
            List<String> typelist = new ArrayList<>(2);
            typelist.add("FR0001");
            typelist.add("FR0002");
            typelist.add("FR0003");
            typelist.add("FR0004");
            typelist.add("FR0011");
            map.put("templatetypelist",typelist);
            return map;
        }
    },
    /**
     * Delegates by app id; here the constant's own number ("zzssbb") differs from the app id
     * ("tcvat"), unlike the two income tax constants.
     */
    ZZSSBB("zzssbb",new MultiLangEnumBridge("增值税申报表","ImportDeclareReportEnum_3","taxc-tctrc-business"),"bdtaxr_import_dialog_new",null,null){
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {

            return getCustomParamByTaxTypeEnum("tcvat");
        }
    },
    /**
     * Same delegation, with the app id equal to this constant's number.
     */
    TCCITYJ("tccit_yj",new MultiLangEnumBridge("企业所得税预缴申报表","ImportDeclareReportEnum_4","taxc-tctrc-business"),"bdtaxr_import_dialog_new",null,null){
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {

            return getCustomParamByTaxTypeEnum("tccit_yj");
        }
    },
    TCCITHJ("tccit_hj",new MultiLangEnumBridge("企业所得税汇算清缴","ImportDeclareReportEnum_5","taxc-tctrc-business"),"bdtaxr_import_dialog_new",null,null){
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {

            return getCustomParamByTaxTypeEnum("tccit_hj");
        }
    },
    /**
     * Arguments are ignored; the list holds only the code "ccxws".
     */
    TCRET_CXS("tcret_cxs",new MultiLangEnumBridge("财产和行为税申报表","ImportDeclareReportEnum_6","taxc-tctrc-business"),"bdtaxr_import_dialog_new",null,null) {
        @Override
        public Map<String, Object> getCustomParam(Long enrollid, Date start, Date end) {
            Map<String, Object> map = new HashMap<>(2);
            List<String> typelist = new ArrayList<>(2);
            typelist.add("ccxws");
            map.put("templatetypelist", typelist);
            return map;
        }
    };

    //编号
    private String number;
    //名称
    private MultiLangEnumBridge name;
    //导入模板
    private String importDialog;
    //粒度表
    private String table;
    //描述
    private MultiLangEnumBridge description;

    /**
     * Builds the map from the TaxTypeEnum found for appId: its templates array becomes the list,
     * and an unknown app id leaves the list empty, so the key is always present.
     */
    public Map<String,Object> getCustomParamByTaxTypeEnum(String appId) {
        Map<String, Object> map = new HashMap<>(2);
        TaxTypeEnum taxTypeEnum = TaxTypeEnum.valueOfAppId(appId);
        List<String> typelist = new ArrayList<>(2);
        if (!kd.bos.dataentity.utils.ObjectUtils.isEmpty(taxTypeEnum)) {
            typelist= Stream.of(taxTypeEnum.getTemplates()).collect(Collectors.toList());
        }
        map.put("templatetypelist",typelist);
        return map;
    }
    /**
     * 返回特殊的自定义参数 最终param必须是map
     */
    public Map<String,Object> getCustomParam(Long orgId, Date start, Date end) {
        return new HashMap<>(2);
    }

    /**
     * Linear scan over values(), matching case-insensitively; e.g. "ZCFZB" gives CWBB_ZCFZB, while
     * an unknown or null number gives null.
     */
    public static ImportDeclareReportEnum getImportDeclareReportEnumByNumber(String number) {
        ImportDeclareReportEnum[] importDeclareReportEnums = ImportDeclareReportEnum.values();
        for (ImportDeclareReportEnum importDeclareReportEnum : importDeclareReportEnums) {
            if (importDeclareReportEnum.number.equalsIgnoreCase(number)) {
                return importDeclareReportEnum;
            }
        }
        return null;
    }

    ImportDeclareReportEnum(String number, MultiLangEnumBridge name, String importDialog, String table, MultiLangEnumBridge description) {
        this.number = number;
        this.name = name;
        this.importDialog = importDialog;
        this.table = table;
        this.description = description;
    }

    public String getNumber() {
        return number;
    }

    public MultiLangEnumBridge getName() {
        return name;
    }

    public String getImportDialog() {
        return importDialog;
    }

    /**
     * Non-null only for CWBB_ZCFZB, which names tcvvt_main_declare_list.
     */
    public String getTable() {
        return table;
    }

    /**
     * Null for every constant.
     */
    public MultiLangEnumBridge getDescription() {
        return description;
    }
}
