/*
 * Business entry points for risk run results. The two finders resolve or build a filter and
 * delegate the query to RiskResultDao. getRiskResultTargetValue reads the deviation threshold for
 * the result's run org from the entry rows of the linked risk definition. The id getters pass
 * straight through to RiskResultDao's loadSingle and queryOne helpers.
 */
package kd.taxc.tctrc.business.riskresult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.business.templatetype.TemplateTypeBusiness;
import kd.taxc.tctrc.common.util.FilterBuilderUtils;

import org.apache.commons.collections4.CollectionUtils;

public class RiskResultBusiness {
	public static DynamicObject[] getDeclareDraftOrReportRelationRiskResult(String templateTypeNumber, String skssqq, String skssqz, Long orgId, String draftPurpose, Long taxTypeId) {
		// The template type number is converted to its id first, because the DAO filters on the
		// declaration-type id.
		String templateTypeId = TemplateTypeBusiness.queryTemplateTypeIdByNumber(templateTypeNumber);
		return RiskResultDao.loadDeclareDraftOrReportRelationRiskResult(templateTypeId, skssqq, skssqz, orgId, draftPurpose, taxTypeId,
				"id,risk,runorg,result,riskdesc,startdate,enddate");
	}
	
	public static DynamicObjectCollection getDeclareReportRiskResultWithRiskControl(String filterJson, String templateTypeId, String skssqq, String skssqz, Long orgId,
																					String draftPurpose, Long taxTypeId, String selectFields) {
		// filterJson is turned into a filter against the run-result entity and ANDed with the
		// declaration filter inside the DAO.
		QFilter riskControlFilter = FilterBuilderUtils.buildFilter(filterJson, RiskResultDao.RISK_RESULT_ENTITY_NAME);
		return RiskResultDao.queryDeclareReportRiskResultWithRiskControl(riskControlFilter, templateTypeId, skssqq, skssqz, orgId,
				draftPurpose, taxTypeId, selectFields);
	}

	/**
	 * 获取风险控制点对应运行结果记录的风险偏差阈值
	 * 
	 * @param riskResultObject tctrc_risk_run_result风险执行结果记录实体数据对象
	 * @return BigDecimal 风险偏差阈值
	 */
	public static BigDecimal getRiskResultTargetValue(DynamicObject riskResultObject) {
		DynamicObject riskDefinitionObject = riskResultObject.getDynamicObject("risk");
		DynamicObjectCollection riskDefinitionEntryEntities = riskDefinitionObject.getDynamicObjectCollection("entryentity");
		// A definition with no entry rows has no threshold, so the result is zero.
		if(CollectionUtils.isEmpty(riskDefinitionEntryEntities)) {
			return BigDecimal.ZERO;
		}
		// Compared as a string against the digit tokens of each row's org list.
		String orgId = riskResultObject.getString("runorg.id");
		//默认偏差值
		List<DynamicObject> defaultDeviations = new ArrayList<>(16);
		//自定义偏差值（根据组织筛选出的）
		List<DynamicObject> customDeviations = new ArrayList<>(16);
		for (DynamicObject riskDefinitionEntryEntity : riskDefinitionEntryEntities) {
			String itemId = riskDefinitionEntryEntity.getString("itemid");
			String orgStr = riskDefinitionEntryEntity.getString("orgs1");
			// Rows with no item id, item id "0", or no org list act as defaults for every org; another
			// row counts for the run org only when one of the ids in its org list equals the run org's.
			if (StringUtils.isEmpty(itemId) || "0".equals(itemId) || StringUtils.isEmpty(orgStr)) {
				// itemid为空或0，或未指定组织的行为默认偏差值
				defaultDeviations.add(riskDefinitionEntryEntity);
			} else if (Arrays.asList(orgStr.split("\\D+")).contains(orgId)) {
				// Example: orgs1 "[101, 102]" splits into "", "101" and "102", so run org 102
				// matches.
				customDeviations.add(riskDefinitionEntryEntity);
			}
		}

		// An org-specific row wins over a default row. setScale(4) without a rounding mode pads,
		// for example 0.05 to 0.0500, and throws ArithmeticException if the value needs more than
		// four decimals.
		if (CollectionUtils.isNotEmpty(customDeviations)) {
			// 优先取第一个自定义偏差值
			return customDeviations.get(0).getBigDecimal("bmvalue1").setScale(4);
		} else if (CollectionUtils.isNotEmpty(defaultDeviations)) {
			// 否则取第一个默认偏差值
			return defaultDeviations.get(0).getBigDecimal("bmvalue1").setScale(4);
		} else {
			// Reached when entry rows exist but none is a default row and none lists the run org.
			return BigDecimal.ZERO;
		}
	}
	
	public static DynamicObject getDataById(Long id) {
		return RiskResultDao.loadDataById(id);
	}
	
	public static DynamicObject getDataById(Long id, String selectFields) {
		return RiskResultDao.loadOneDataById(id, selectFields);
	}

	public static DynamicObject queryDataById(Long id, String selectFields) {
		return RiskResultDao.queryDataById(id, selectFields);
	}
}
