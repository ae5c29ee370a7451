/*
 * Checks several lookup helpers against rows saved in the test store: a user found by open id and
 * by id, a label, a tax category, result records found by result id, and the handler user of a
 * handle row.
 */
package kd.taxc.tctrc.business;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.StoreTestSupport;
import kd.taxc.tctrc.business.bd.BdTaxcategoryBusiness;
import kd.taxc.tctrc.business.bos.BosUserBusiness;
import kd.taxc.tctrc.business.resultrecords.ResultRecordsBusiness;
import kd.taxc.tctrc.business.riskresulthandle.RiskResultHandleBusiness;
import kd.taxc.tctrc.business.tctb.TctbLabelInfoBusiness;

/**
 * Each test starts from an empty store because the parent class rolls back its transaction.
 */
public class OtherBusinessTest extends StoreTestSupport {

    @Test
    public void usersLabelsTaxCategoriesRecordsAndHandlers() {
        DynamicObject user = save("bos_user", "name", "U", "useropenid", "o1");
        long userId = user.getLong("id");
        // The query by open id returns an array, and the only saved user is expected at index 0.
        assertEquals("U", BosUserBusiness.getUserDataByConditions(new QFilter("useropenid", "=", "o1"))[0].getString("name"));
        assertEquals("U", BosUserBusiness.getBosUserCache(userId).getString("name"));
        save("t_tctb_label_info", "name", "L", "number", "n1");
        assertEquals("L", TctbLabelInfoBusiness.getTctbLabelInfo(new QFilter("number", "=", "n1")).getString("name"));
        long category = save("bd_taxcategory", "name", "VAT").getLong("id");
        assertEquals("VAT", BdTaxcategoryBusiness.getBdTaxcategory(category).getString("name"));
        // Two records with different result ids, so the lookup by the set {1} must return exactly
        // one row.
        save("tctrc_result_records", "resultid", 1L, "json_tag", "{a}");
        save("tctrc_result_records", "resultid", 2L, "json_tag", "{b}");
        DynamicObjectCollection rows = ResultRecordsBusiness.getResultRecordsJsonTagByResultId(Collections.singleton(1L));
        assertEquals(1, rows.size());
        assertEquals("{a}", rows.get(0).getString("json_tag"));
        assertEquals("{b}", ResultRecordsBusiness.getResultRecordsByRiskResultId(2L, "json_tag")[0].getString("json_tag"));
        // The handler is stored as the user object, and the helper is expected to return that
        // user's id.
        long handle = save("tctrc_risk_result_handle", "handler", user).getLong("id");
        assertEquals(Long.valueOf(userId), RiskResultHandleBusiness.getRiskResultHandlerUserId(handle));
    }
}
