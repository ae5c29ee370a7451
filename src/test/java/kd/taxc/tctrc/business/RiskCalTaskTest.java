/*
 * Runs the risk calculation task on run list rows built around today's day of month and captures
 * the messages it logs through java.util.logging. The log must report the two matching rows as
 * skipped, and the result entity must stay empty.
 */
package kd.taxc.tctrc.business;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.taxc.tctrc.StoreTestSupport;

public class RiskCalTaskTest extends StoreTestSupport {

    /** Licence refuses every org: today's rows with issbshow "0" are picked, all skipped, nothing saved. */
    @Test
    public void runPicksTodaysShownRowsAndSkipsUnlicensedOrgs() {
        // Run list rows store the day of month as text, so today's day is compared as a string.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DynamicObject org = save("bos_org", "name", "org");
        DynamicObject risk = save("tctrc_risk_number", "risktype", "1", "caltype", "1", "issbshow", "0");
        DynamicObject shown = save("tctrc_risk_number", "risktype", "1", "caltype", "1", "issbshow", "1");
        // Two identical rows for today with issbshow "0"; both are expected to count, giving the
        // total of 2.
        save(RiskCalTask.RISK_RUN_LIST, "runorg", org, "risk", risk, "day", day + "", "month", "1");
        save(RiskCalTask.RISK_RUN_LIST, "runorg", org, "risk", risk, "day", day + "", "month", "1");
        // day % 28 + 1 never equals day: for days 1 to 27 it is day + 1, and for 28 to 31 it is 1
        // to 4, so this row is never due today.
        save(RiskCalTask.RISK_RUN_LIST, "runorg", org, "risk", risk, "day", (day % 28 + 1) + "", "month", "1");
        // Due today, but its risk has issbshow "1", so it is not expected in the count.
        save(RiskCalTask.RISK_RUN_LIST, "runorg", org, "risk", shown, "day", day + "", "month", "1");

        List<String> logs = new ArrayList<>();
        // Collects only the message text of each record, which the assertion below searches.
        Handler handler = new Handler() {
            public void publish(LogRecord r) { logs.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Logger logger = Logger.getLogger(RiskCalTask.class.getName());
        logger.addHandler(handler);
        try {
            new RiskCalTask().execute(RequestContext.get(), new HashMap<>());
        } finally {
            logger.removeHandler(handler);
        }
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.contains("一共执行【0】条,跳过【2】条。共计【2】条")));
        // No result row may exist after the run.
        assertTrue(QueryServiceHelper.query("tctrc_risk_run_result", "id", new QFilter[0]).isEmpty());
    }
}
