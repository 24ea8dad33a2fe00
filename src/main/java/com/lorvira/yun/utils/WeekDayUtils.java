package com.lorvira.yun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day of the week. getWeekOfDate gives a 0-based index with Sunday = 0 (the calendar grid starts
 * on Sunday); getWeekOfDate1 gives the label used in a clock-in group's work days.
 */
public class WeekDayUtils {

    public static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static int getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** For a date written "yyyy-M_d" (as the calendar pages name their first day), or "yyyy-M-d". */
    public static int getWeekOfDate(String date) {
        try {
            return getWeekOfDate(new SimpleDateFormat("yyyy-M-d").parse(date.replace('_', '-')));
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getWeekOfDate1(Date date) {
        return WEEK_DAYS[getWeekOfDate(date)];
    }
}
