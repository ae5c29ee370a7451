/*
 * Finds, for each tax org, the orgs it is related to under one view during a period. Every
 * requested id starts with an empty list, and each matching relation row appends its org to the
 * list of that row's tax org.
 */
package kd.taxc.tctrc.business.org;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @Description 税务组织与其他视图组织的关系
 */
public class TaxOrgTakeRelationBussiness {

    public static final String TAX_ORG_RELATION = "bastax_taxorg_relation";

    /**
     * 查询税务组织在视图下、期间内关联的组织
     * @param taxOrgIds 税务组织id
     * @param start 期间起
     * @param end 期间止
     * @param view 视图编码
     * @return 税务组织id -> 关联组织id，没有关联时为空集合
     */
    public static Map<Long, List<Long>> getOrgRelationMapByTaxOrgsAndView(List<Long> taxOrgIds, Date start, Date end, String view) {
        // Each id is seeded first, so a tax org with no relation still maps to an empty list, and
        // the lookup in the forEach below finds a list for each returned taxorg.
        Map<Long, List<Long>> result = new HashMap<>(taxOrgIds.size());
        taxOrgIds.forEach(taxOrgId -> result.put(taxOrgId, new ArrayList<>(2)));
        // Period overlap: the relation starts on or before end and either has no end date or ends
        // on or after start, e.g. a relation from 2020-01-01 with no end date matches a period
        // from 2026-03-01 to 2026-03-31.
        QFilter filter = new QFilter("taxorg", "in", taxOrgIds).and("viewnumber", "=", view).and("startdate", "<=", end)
                .and(new QFilter("enddate", "is null", null).or("enddate", ">=", start));
        QueryServiceHelper.query(TAX_ORG_RELATION, "taxorg,org", new QFilter[]{filter})
                .forEach(v -> result.get(v.getLong("taxorg")).add(v.getLong("org")));
        return result;
    }
}
