/*
 * Loads risk definitions of the VERIFY risk type for a set of ids, through
 * TctrcElementVerifyBusiness, and exposes this lookup as the query method of
 * RiskDefinitionBusiness. An id outside the set or of another risk type is never returned.
 */
package kd.taxc.tctrc.business.riskdefinition;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctrc.business.tctrc.TctrcElementVerifyBusiness;
import kd.taxc.tctrc.common.enums.RiskTypeEnum;

public class ElementVerifyBusiness extends RiskDefinitionBusiness {
	
	//根据指标ID集合，获得风险检验管理数据
	public static DynamicObject[] getElementVerify(Set<Long> resultRiskSet){
		
		return TctrcElementVerifyBusiness.getTctrcElementVerifyBus(
				new QFilter("id","in",resultRiskSet).and(new QFilter("risktype","=",RiskTypeEnum.VERIFY.getKey())));
	}
	
    @Override
    public DynamicObject[] query(Set<Long> pks) {
        return getElementVerify(pks);
    }
}
