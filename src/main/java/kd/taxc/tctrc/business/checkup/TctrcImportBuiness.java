/*
 * Filters the finance templates visible to an org down to those valid right now.
 */
package kd.taxc.tctrc.business.checkup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;

public class TctrcImportBuiness {
  // 查询当前有效的财务报表模板id
  public static List<Long> queryBaseData(Long orgID, QFilter filter) {
    // Base data is queried for orgID under the caller's filter, with only id and the validity
    // dates loaded.
    DynamicObjectCollection dynamicObjects = BaseDataServiceHelper.queryBaseData("tdm_finance_template", orgID, filter, "id,startdate,enddate");
    List<Long> ids=new ArrayList<>(2);
    dynamicObjects.stream().forEach(o-> {
      Date startdate=o.getDate("startdate");
      Date enddate=o.getDate("enddate");
      Date now=new Date();
      // A template is kept when startdate is set and before now, and enddate is empty or after
      // now; a missing startdate drops it.
      if (startdate!=null&&startdate.before(now)) {
        if (enddate==null||enddate.after(now)) {
          ids.add(o.getLong("id"));
        }
      }
    });
    return ids;
  }
}
