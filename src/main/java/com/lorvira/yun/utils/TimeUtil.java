/*
 * Turns Date values or epoch-second strings into short Chinese display text, and turns a named
 * range label into a start and end date string pair. The relative formatters subtract the given
 * time from the current clock and test that difference against the millisecond constants below,
 * largest first, so the first threshold crossed picks the unit. compareTime uses the same
 * constants. convertStrToDate builds its ranges from the SDFUtils formatters, WeekDayUtils, and
 * TimeUtils.getMonthDays and getSeason. Every method reads the clock afresh, so calls keep no
 * state and need no order.
 */
package com.lorvira.yun.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {


    /**
     * Each unit is built from the one before, in milliseconds: minute is 60,000 and day is
     * 86,400,000.
     */
    public static final long minute = 60 * 1000;// 1分钟
    public static final long hour = 60 * minute;// 1小时
    public static final long day = 24 * hour;// 1天
    /**
     * A month is a fixed 31 days (2,678,400,000 ms), so a gap of 30 days still counts in days, not
     * months.
     */
    public static final long month = 31 * day;// 月
    /**
     * Twelve 31-day months is 372 days (32,140,800,000 ms), which fits comfortably in a long.
     */
    public static final long year = 12 * month;// 年

    /**
     * Picks the largest unit the elapsed time strictly exceeds and truncates by integer division.
     * For example, 90 minutes is 5,400,000 ms, which is over one hour, so the result is 5,400,000
     * / 3,600,000 = 1, giving "1个小时前". A gap of exactly 60,000 ms, or a future date (negative
     * diff), falls through to "刚刚".
     */
    public static String getTimeFormatText(Date date, String dateFormat) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();

        long r = 0;
        // Anything older than 372 days is shown as an absolute date in the caller's pattern.
        // SimpleDateFormat throws IllegalArgumentException on an invalid pattern.
        if (diff > year) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(date);
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Returns null for a null date; otherwise returns the date in the given pattern whatever its
     * age.
     */
    public static String getTime2Friendly(Date date, String dateFormat) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);

    }

    /**
     * 一年内返回X月X日，否则按指定格式返回
     *
     * @param date
     * @param dateFormat
     * @return
     */
    public static String getStringTime2Friendly(Date date, String dateFormat) {
        // Within 372 days, including any future date (negative diff), returns month and day only.
        // Calendar.MONTH is zero-based, hence the +1, so 5 March gives "3月5日". Older dates use the
        // caller's pattern.
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        if (diff < year) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return String.format("%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * 返回特殊时间格式化字符串
     *
     * @param isDetial 显示详细时间  X号\X月X号  XX:XX  or  X年X月X号
     * @param isWeek   是否显示星期几 一周内显示周几
     * @param strDate  long的字符串
     * @return
     */
    public static String getStringTime2Friendly(boolean isDetial, boolean isWeek, String strDate) {
        // Returns null when TextUtils.isEmpty reports the input empty. Non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }

        String str_time = "";
        // The input is seconds since the epoch and is scaled to milliseconds, so "1700000000"
        // becomes 1,700,000,000,000 ms.
        Long longDate = Long.parseLong(strDate);
        longDate = longDate * 1000;
        Date strtodate = new Date(longDate);
        Calendar calendar_str = Calendar.getInstance();  //自建日期格式
        calendar_str.setTime(strtodate);
        Calendar calendar_now = Calendar.getInstance();  //自建日期格式

        int str_year = calendar_str.get(Calendar.YEAR);  //获取年
        int str_month = calendar_str.get(Calendar.MONTH) + 1;  //获取月份
        int str_day = calendar_str.get(Calendar.DATE);  //获取日
        String str_week = getWeek(calendar_str.get(Calendar.DAY_OF_WEEK));  //获取星期确认是一周的哪天
        int str_hour = calendar_str.get(Calendar.HOUR_OF_DAY); //获取小时
        int str_min = calendar_str.get(Calendar.MINUTE); //获取分钟

        int now_year = calendar_now.get(Calendar.YEAR);  //获取年
        int now_month = calendar_now.get(Calendar.MONTH) + 1;  //获取月份
        int now_day = calendar_now.get(Calendar.DATE);  //获取日

        if (isDetial) {
            // When the years differ in either direction, shows the full date and time. %02d pads
            // minutes, so 9:05 rather than 9:5.
            if ((now_year - str_year) > 0 || (str_year - now_year) > 0) {
                str_time = String.format("%d年%d月%d日\t%d:%02d", str_year, str_month, str_day, str_hour, str_min);
                return str_time.toLowerCase();
            } else {
                // Only one of these two is positive. r becomes the whole number of days between
                // now and the time, in whichever direction is positive.
                long diff = new Date().getTime() - strtodate.getTime();//当前时间比较不显示负数
                long more_diff = strtodate.getTime() - new Date().getTime();//表示转换的时间大于当前时间
                long r = 0;
                if (more_diff > 0) {
                    r = (more_diff / day);
                } else {
                    r = (diff / day);
                }

                // Same month and day within the same year shows only the time.
                if (now_month == str_month && now_day == str_day) {
                    str_time = String.format("%d:%02d", str_hour, str_min);
                } else if (now_month == str_month && Math.abs(now_day - str_day) == 1) {
                    str_time = String.format("%s\t\t%d:%02d", more_diff > 0 ? "明天" : "昨天", str_hour, str_min);
                } else if (isWeek && r > 1 && r <= 7) {
                    str_time = String.format("%s\t\t%d:%02d", str_week, str_hour, str_min);

                } else {
                    str_time = String.format("%d月%d日\t\t%d:%02d", str_month, str_day, str_hour, str_min);
                }
                return str_time.toLowerCase();
            }
        } else {
            // Without detail, the year appears only when it differs from the current one.
            if ((now_year - str_year) > 0 || (str_year - now_year) > 0) {
                str_time = String.format("%d年%d月%d日", str_year, str_month, str_day);
            } else {
                str_time = String.format("%d月%d日", str_month, str_day);
            }
            return str_time.toLowerCase();
        }

    }

    /**
     * 返回星期
     *
     * @param dayOfWeek
     * @return
     */
    public static String getWeek(int dayOfWeek) {
        String daystr = "";
        switch (dayOfWeek) {
            case 1:
                daystr = "星期日";
                break;
            case 2:
                daystr = "星期一";
                break;
            case 3:
                daystr = "星期二";
                break;
            case 4:
                daystr = "星期三";
                break;
            case 5:
                daystr = "星期四";
                break;
            case 6:
                daystr = "星期五";
                break;
            case 7:
                daystr = "星期六";
                break;
        }
        return daystr;
    }


    /**
     * 比较时间
     *
     * @param date
     * @return
     */
    public static String compareTime(Date date) {
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > month) {
            r = (diff / month);
            return String.valueOf(r);
        }
        return "本月";
    }

    /**
     * 格式化时间
     *
     * @param date
     * @param dateFormat
     * @return
     */
    public static String fomatTime(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * 格式化时间
     */
    public static String fomatTime(String date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        return sdf.format(new Date(Long.parseLong(date)));
    }

    /**
     * 字符串转data
     *
     * @param time
     * @return
     */
    public static String[] convertStrToDate(String time) {
        String startTime = null, endTime = null;
        switch (time) {
            case "今天":
                startTime = SDFUtils.sdfYMD.format(new Date());
                endTime = SDFUtils.sdfYMD.format(new Date());
                break;
            case "昨天":
                // Yesterday is now minus 86,400,000 ms, which still fits in an int product.
                // DateFormat.format accepts the resulting long as a Number.
                startTime = SDFUtils.sdfYMD.format(new Date().getTime() - (1000 * 60 * 60 * 24));
                endTime = SDFUtils.sdfYMD.format(new Date().getTime() - (1000 * 60 * 60 * 24));
                break;
            case "本周":
                // start is dayIndex days back and end is 6 - dayIndex days ahead, so the range
                // always spans seven calendar days. The L suffix keeps each product in long
                // arithmetic.
                int dayIndex = WeekDayUtils.getWeekOfDate(new Date());
                // Example: dayIndex 2 puts start 2 days back and end 4 days ahead of now.
                startTime = SDFUtils.sdfYMD.format(new Date().getTime() - (86400000L * dayIndex));
                endTime = SDFUtils.sdfYMD.format(new Date().getTime() + (86400000L * (6 - dayIndex)));
                break;
            case "本月": {
                // Month and year are parsed back from the formatted text so getMonthDays can
                // supply the last day. February 2024, for example, ends on day 29.
                int month = Integer.parseInt(SDFUtils.sdfMonth.format(new Date()));
                int year = Integer.parseInt(SDFUtils.sdfYear.format(new Date()));
                int days = TimeUtils.getMonthDays(month, year);

                startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-", SDFUtils.sdfMonth.format(new Date()), "-01").toString();
                endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-", SDFUtils.sdfMonth.format(new Date()), "-", String.valueOf(days)).toString();
            }
            break;
            // Each quarter from getSeason has fixed first and last days in the current year.
            case "本季度": {
                int currMonth = Integer.parseInt(SDFUtils.sdfMonth.format(new Date()));
                int currSeason = TimeUtils.getSeason(currMonth);
                switch (currSeason) {
                    case 1:
                        startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-01", "-01").toString();
                        endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-03", "-31").toString();
                        break;
                    case 2:
                        startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-04", "-01").toString();
                        endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-06", "-30").toString();
                        break;
                    case 3:
                        startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-07", "-01").toString();
                        endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-9", "-30").toString();
                        break;
                    case 4:
                        startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-10", "-01").toString();
                        endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-12", "-31").toString();
                        break;
                }
            }
            break;
            // Covers the first to the last day of the current year.
            case "本年": {
                startTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-1", "-01").toString();
                endTime = android.text.TextUtils.concat(SDFUtils.sdfYear.format(new Date()), "-12", "-31").toString();
            }
            break;
            default:;
        }
        L.d("Filter", "Filter: start is " + startTime + " endTime is " + endTime);
        return new String[]{startTime, endTime};
    }

}
