/*
 * Provides Gregorian calendar helpers: a leap-year test, the number of days in a month, and the
 * quarter a month falls in. getMonthDays relies on isRunYear and the days31 list, and
 * TimeUtil.convertStrToDate calls getMonthDays and getSeason. showTime formats an epoch-second
 * string as chat-style text by comparing date strings from the SDFUtils formatters against the
 * current clock.
 */
package com.lorvira.yun.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TimeUtils {

    /**
     * Months listed here get 31 days; February is handled separately, and every other value,
     * including out-of-range ones, gets 30.
     */
    static List<Integer> days31 = Arrays.asList(1, 3, 5, 7, 8, 10, 12);

    /**
     * 是否是闰年
     *
     * @param year
     * @return
     */
    public static boolean isRunYear(int year) {
        // && binds tighter than ||, so a year is leap if divisible by 4 but not 100, or divisible
        // by 400: 1900 is false and 2000 is true.
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取某月的天数
     *
     * @param month
     * @return
     */
    public static int getMonthDays(int month, int year) {
        if (month == 2) {
            if (isRunYear(year)) {
                return 29;
            } else {
                return 28;
            }
        } else {
            if (days31.contains(month)) {
                return 31;
            } else {
                return 30;
            }
        }
    }

    /**
     * 获取季节
     *
     * @param currMonth 当前月份
     * @return
     */
    public static int getSeason(int currMonth) {
        // A month outside 1 to 12 keeps the default quarter 1.
        int season = 1;
        if (currMonth == 1 || currMonth == 2 || currMonth == 3) {
            season = 1;
        } else if (currMonth == 4 || currMonth == 5 || currMonth == 6) {
            season = 2;
        } else if (currMonth == 7 || currMonth == 8 || currMonth == 9) {
            season = 3;
        } else if (currMonth == 10 || currMonth == 11 || currMonth == 12) {
            season = 4;
        }
        return season;
    }


    /**
     * Tries each case in order: today shows the time only. Yesterday needs the same year and month
     * with a day-of-month one less, so the 1st of a month never matches. Next comes the current
     * week, judged by comparing formatted date strings against the same start and end offsets
     * TimeUtil uses. Then the same year, and anything else gets the full pattern.
     */
    public static String showTime(String date) {
        Long longDate = Long.parseLong(date);
        longDate = longDate * 1000;
        int dayIndex = WeekDayUtils.getWeekOfDate(new Date());
        // This week, Sunday to Saturday, as the 本周 filter in TimeUtil.
        String d = SDFUtils.sdfYMD.format(longDate);
        String ret;
        if (SDFUtils.sdfYMD.format(new Date()).equals(SDFUtils.sdfYMD.format(longDate))) {
            ret = SDFUtils.sdf_hh_mm.format(longDate);
        } else if (SDFUtils.sdfYear.format(new Date()).equals(SDFUtils.sdfYear.format(longDate)) && SDFUtils.sdfMonth.format(new Date()).equals(SDFUtils.sdfMonth.format(longDate))
                && Integer.parseInt(SDFUtils.sdf_dd.format(new Date())) - 1 == Integer.parseInt(SDFUtils.sdf_dd.format(longDate))) {
            ret = "昨天   " + SDFUtils.sdf_hh_mm.format(longDate);
        } else if (d.compareTo(SDFUtils.sdfYMD.format(new Date().getTime() - 86400000L * dayIndex)) >= 0
                && d.compareTo(SDFUtils.sdfYMD.format(new Date().getTime() + 86400000L * (6 - dayIndex))) <= 0) {
            // "EEEE" gives the full weekday name in the default locale.
            SimpleDateFormat mSdf1 = new SimpleDateFormat("EEEE");
            ret = mSdf1.format(longDate) + "   " + SDFUtils.sdf_hh_mm.format(longDate);
        } else if (SDFUtils.sdfYear.format(new Date()).equals(SDFUtils.sdfYear.format(longDate))) {
            ret = SDFUtils.sdf_MM_dd_HH_mm.format(longDate);
        } else {
            ret = SDFUtils.sdf_yyyy_MM_dd_HH_mm.format(longDate);
        }
        return ret;
    }
}
