/*
 * Computes the first and last day of the month, quarter, half year or year that contains a date,
 * and parses yyyy-MM-dd text. Each period is a block of months aligned to the start of the year;
 * the last day is derived from the first day.
 */
package kd.taxc.tctrc.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：月、季、半年、年的首末日期，均为当日零点
 */
public class DateUtils {

    public static Date getFirstDateOfMonth(Date date) {
        return firstDate(date, 1);
    }

    public static Date getLastDateOfMonth(Date date) {
        return lastDate(date, 1);
    }

    public static Date getFirstDateOfSeason(Date date) {
        return firstDate(date, 3);
    }

    public static Date getLastDateOfSeason(Date date) {
        return lastDate(date, 3);
    }

    public static Date getFirstDateOfHalfYear(Date date) {
        return firstDate(date, 6);
    }

    public static Date getLastDateOfHalfYear(Date date) {
        return lastDate(date, 6);
    }

    public static Date getFirstDateOfYear(Date date) {
        return firstDate(date, 12);
    }

    public static Date getLastDateOfYear(Date date) {
        return lastDate(date, 12);
    }

    /**
     * 按yyyy-MM-dd解析日期
     */
    public static Date stringToDate(String date) {
        // A new format object is made per call; unparseable text throws IllegalArgumentException
        // with the input as the message and the ParseException as its cause.
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * 日期所在的months个月期间（月、季、半年、年）的第一天
     */
    private static Date firstDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Rounds the zero-based month down to a multiple of months: August (7) with months = 3
        // gives 7 / 3 * 3 = 6, i.e. July; with 6 it is also July, and with 12 it is January.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / months * months);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 日期所在的months个月期间的最后一天
     */
    private static Date lastDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        // Starts from the first day and adds months, then goes back one day: July 1 plus 3 months
        // is October 1, and one day earlier is September 30, still at midnight.
        calendar.setTime(firstDate(date, months));
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }
}
