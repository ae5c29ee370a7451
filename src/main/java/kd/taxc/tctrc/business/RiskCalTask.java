/*
 * Scheduled job that picks the risk run-list records due today and runs the risk calculation for
 * each one over the current period. execute feeds getRunIdList's ids to task, which loads the
 * enabled element map once and walks the records inside one transaction. For each record, the run
 * org's license is checked once per org. The risk's calculation type then picks a month, quarter,
 * half-year or year range, and RiskService.cal runs when the record's run month matches.
 */
package kd.taxc.tctrc.business;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.bdtaxr.common.constant.BooleanEnum;
import kd.taxc.bdtaxr.common.utils.EmptyCheckUtils;
import kd.taxc.tctrc.common.element.ElementSqlService;
import kd.taxc.tctrc.common.element.TimeDeviatedEnum;
import kd.taxc.tctrc.common.helper.LicenseCheckServiceHelper;
import kd.taxc.tctrc.common.task.RiskService;
import kd.taxc.tctrc.common.util.DateUtils;

/**
 * 风险点计算定时任务入口
 */
public class RiskCalTask extends AbstractTask {

    private Log logger = LogFactory.getLog(RiskCalTask.class);

    public static final String RISK_RUN_LIST = "tctrc_risk_run_list";

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        // The job parameter map is not read; which records run depends only on today's date.
        task(getRunIdList());
    }

    private void task(List<Long> list) {
        if (EmptyCheckUtils.isEmpty(list)) {
            return;
        }
        // 查询所有启用的要素信息
        Map<String, DynamicObject> eleCode2InfoMap = ElementSqlService.queryAllEnableEleInfoMap();

        // Every cal call in the loop runs under this one handle, which the finally block always
        // closes.
        TXHandle txHandle = TX.required();
        try {
            logger.info("开始执行定时任务。");

            //查询要素运行列表
            DynamicObjectType type = EntityMetadataCache.getDataEntityType(RISK_RUN_LIST);
            //当前自然月
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            //组织id
            List<Long> hasRightOrgIds = new ArrayList<>(10);//有license的组织
            List<Long> noRightOrgIds = new ArrayList<>(10);//无license的组织
            // Grows for each record that gets past the license check, even when no period branch
            // ran cal, so the logged skip count equals the license skips.
            Long count = 0L;//执行数量
            for (Long id : list) {//此处id为要素运行列表的标识
                DynamicObject runRecord = BusinessDataServiceHelper.loadSingle(id, type);
                Long orgid = runRecord.getLong("runorg.id");
                // The two lists cache each org's license result for this run, so licenseCheck is
                // called at most once per org.
                if (noRightOrgIds.contains(orgid)) {
                    logger.info("跳过记录 fid [" + id + "] ,记录的运行组织未授权，请联系管理员授权");
                    continue;
                } else {
                    // This unbraced if wraps the whole if/else below; orgs already in
                    // hasRightOrgIds go straight to calculation.
                    if (!hasRightOrgIds.contains(orgid))
                        if (licenseCheck(runRecord)) {
                            noRightOrgIds.add(orgid);
                            logger.info("跳过记录 fid [" + id + "] ,记录的运行组织未授权，请联系管理员授权");
                            continue;
                        } else {
                            hasRightOrgIds.add(orgid);
                        }
                }
                List<DynamicObject> resultList = new ArrayList<>(10);
                DynamicObject risk = runRecord.getDynamicObject("risk");
                String caltype = risk.getString("caltype");
                String runmonth = runRecord.getString("month");
                String desc =   ResManager.loadKDString("定时计算运行","RiskCalTask_0","taxc-tctrc-business",new Object[0]);
                // Monthly records run on every due day, over the current month's first to last
                // date.
                if (caltype.equals(TimeDeviatedEnum.TIME_DEVIATION_MONTH.getDeviatedType())) {//会计期间是每月 每月执行一次
                    RiskService.cal(null, resultList, new DynamicObject[]{runRecord}, DateUtils.getFirstDateOfMonth(new Date()), DateUtils.getLastDateOfMonth(new Date()), desc, Boolean.TRUE, eleCode2InfoMap);
                } else if (caltype.equals(TimeDeviatedEnum.TIME_DEVIATION_SEASON.getDeviatedType())) {//会计期间是季度，在季度内的指定月执行
                    // runmonth is the month's place in its quarter: month % 3 gives 1 or 2, and 0
                    // for the third month maps to "3"; e.g. May (5 % 3 = 2) runs records with
                    // month "2", and June those with "3".
                    if (runmonth.equals(month % 3 + "") || (runmonth.equals("3") && month % 3 == 0)) {
                        Date startdate = DateUtils.getFirstDateOfSeason(new Date());
                        Date endDate = DateUtils.getLastDateOfSeason(new Date());
                        RiskService.cal(null, resultList, new DynamicObject[]{runRecord}, startdate, endDate, desc, Boolean.TRUE, eleCode2InfoMap);
                    }
                } else if (caltype.equals(TimeDeviatedEnum.TIME_DEVIATION_YEAR.getDeviatedType())) {//会计年度
                    // Runs only when runmonth equals the calendar month, e.g. "4" in April.
                    if (runmonth.equals(month + "")) {
                        Date startdate = DateUtils.getFirstDateOfYear(new Date());
                        Date endDate = DateUtils.getLastDateOfYear(new Date());
                        RiskService.cal(null, resultList, new DynamicObject[]{runRecord}, startdate, endDate, desc, Boolean.TRUE, eleCode2InfoMap);
                    }
                } else if (caltype.equals(TimeDeviatedEnum.TIME_DEVIATION_HALF_YEAR.getDeviatedType())) {//会计半年
                    // As for quarters: August (8 % 6 = 2) runs records with month "2", and June or
                    // December (remainder 0) run those with "6".
                    if (runmonth.equals((month % 6) + "") || (runmonth.equals("6") && month % 6 == 0)) {
                        Date startdate = DateUtils.getFirstDateOfHalfYear(new Date());
                        Date endDate = DateUtils.getLastDateOfHalfYear(new Date());
                        RiskService.cal(null, resultList, new DynamicObject[]{runRecord}, startdate, endDate, desc, Boolean.TRUE, eleCode2InfoMap);
                    }
                }
                // A caltype matching none of the four branches runs nothing.
                count++;
            }
            logger.info("定时任务执行成功 : 一共执行【" + count + "】条,跳过【" + (list.size() - count) + "】条。共计【" + list.size() + "】条");
            logger.info("结束");

        } catch (Exception e) {
            logger.error("定时任务失败，失败原因：" + e, e);
            // The work of every row is rolled back, and the error goes on to the scheduler.
            txHandle.markRollback();
            throw e;
        } finally {
            txHandle.close();
        }
    }

    //true没有权限，false有权限
    private boolean licenseCheck(DynamicObject object) {
        // True means skip: it is returned when LicenseCheckServiceHelper.check is true for the org
        // id under app "tctrc".
        if (LicenseCheckServiceHelper.check(object.getString("runorg.id"), null, "tctrc"))
            return true;
        logger.info("license校验通过 orgid" + object.getString("runorg.id"));
        return false;
    }


    //获取需要执行的运行记录：运行日为当天且风险点不显示
    private List<Long> getRunIdList() {
        //当前日
        Calendar cale = Calendar.getInstance();
        int day = cale.get(Calendar.DAY_OF_MONTH);
        // Today's day number is compared as text, e.g. the 7th becomes "7".
        QFilter dayFilter = new QFilter("day", "=", day + "");
        QFilter issbshowFilter = new QFilter("risk.issbshow", "=", BooleanEnum.NO.getCode());
        List<Object> list = QueryServiceHelper.queryPrimaryKeys(RISK_RUN_LIST, new QFilter[]{dayFilter, issbshowFilter}, null, -1);
        // Keys come back as Object and become Long through their string form.
        return list.stream().map(v -> Long.parseLong(v.toString())).collect(Collectors.toList());
    }
}
