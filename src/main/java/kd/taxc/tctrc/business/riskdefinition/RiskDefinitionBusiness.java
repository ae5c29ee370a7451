/*
 * Base for risk-definition lookups: each subclass implements query to load the definitions of one
 * risk type from an id set. The static helpers resolve an app id from a form parameter and load a
 * single record by entity name and id.
 */
package kd.taxc.tctrc.business.riskdefinition;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.utils.EmptyCheckUtils;
import kd.taxc.bdtaxr.common.utils.string.StringUtil;

public abstract class RiskDefinitionBusiness {
	//获取应用id，与默认应用id不一致时取默认应用id
		public static String getAppid(FormShowParameter parameter, String defaultAppId) {
			// Stays "" when parameter is empty.
			String appid = "";
			if (EmptyCheckUtils.isNotEmpty(parameter)) {
				appid = parameter.getAppId();
				if (EmptyCheckUtils.isEmpty(appid)) {
					appid = parameter.getServiceAppId();
				}
				// Whenever parameter is present, the result is always defaultAppId; the app id
				// read above only decides whether the assignment happens.
				if (!StringUtil.equals(defaultAppId, appid)) {
					appid = defaultAppId;
				}
			}
			return appid;
		}
		
	protected abstract DynamicObject[] query(Set<Long> pks);
	
	public static DynamicObject getDataById(String entityName, Long dataId) {
        return BusinessDataServiceHelper.loadSingle(dataId, entityName);
    }
}
