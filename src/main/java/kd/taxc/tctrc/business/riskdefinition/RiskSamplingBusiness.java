/*
 * Loads sampling risk definitions by id, restricting the query to the sampling risk type so that
 * ids of other risk types are dropped. query() exposes the same lookup through the instance method
 * of the parent class.
 */
package kd.taxc.tctrc.business.riskdefinition;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.tctrc.common.enums.RiskTypeEnum;

/**
 * Looks up risk definitions of the sampling risk type by id.
 */
public class RiskSamplingBusiness extends RiskDefinitionBusiness {

	/**
	 * Entity number of sampling risk definitions.
	 */
	private static final String TCTRC_RISK_SAMPLING = "tctrc_risk_sampling";

	/**
	 * Loaded properties: the rows of both guide collections and their handling descriptions, plus
	 * the condition text and table of each entry row.
	 */
	private static final String FIELDS = "id,name,risktype,entryentity.text,entryentity.tableid,guideentity2,guideentity21,guideentity2.handledesc2,guideentity21.handledesc21,describe";

	//根据指标ID集合，获得抽样风险数据
	public static DynamicObject[] getRiskSampling(Set<Long> resultRiskSet){

		// The id list and the type check are combined with and, so an id whose risk type is not
		// "3" returns nothing.
		return BusinessDataServiceHelper.load(TCTRC_RISK_SAMPLING, FIELDS, new QFilter[]{
				new QFilter("id","in",resultRiskSet).and(new QFilter("risktype","=",RiskTypeEnum.SAMPLING.getKey()))});
	}

	/**
	 * Delegates to the static lookup, so both ways of calling give the same rows.
	 */
	@Override
	public DynamicObject[] query(Set<Long> pks) {
		return getRiskSampling(pks);
	}
}
