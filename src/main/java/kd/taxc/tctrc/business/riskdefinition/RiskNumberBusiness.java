/*
 * Loads risk definitions of the NUMBER risk type for a set of ids, through
 * TctrcRiskNumberBusiness, and exposes this lookup as the query method of RiskDefinitionBusiness.
 */
package kd.taxc.tctrc.business.riskdefinition;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.business.tctrc.TctrcRiskNumberBusiness;
import kd.taxc.tctrc.common.enums.RiskTypeEnum;

public class RiskNumberBusiness extends RiskDefinitionBusiness {
	
	//根据指标ID集合，获得风险检验管理数据
	public static DynamicObject[] getRiskNumber(Set<Long> resultRiskSet){
		
		return TctrcRiskNumberBusiness.getTctrcRiskNumberBus(
				new QFilter("id","in",resultRiskSet).and(new QFilter("risktype","=",RiskTypeEnum.NUMBER.getKey())));
	}
	
	@Override
	public DynamicObject[] query(Set<Long> pks) {
		return getRiskNumber(pks);
	}
}
