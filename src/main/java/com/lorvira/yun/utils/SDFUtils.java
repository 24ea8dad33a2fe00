/*
 * Shared SimpleDateFormat instances for the app's fixed date and time patterns, built with the
 * default locale. HH means 24-hour hours, mm minutes and MM months. The Chinese characters mark
 * year, month and day in display strings.
 */
package com.lorvira.yun.utils;

import java.text.SimpleDateFormat;

public class SDFUtils {

    public static SimpleDateFormat sdf_hh_mm = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat sdf_dd = new SimpleDateFormat("dd");
    public static SimpleDateFormat sdfYM = new SimpleDateFormat("yyyy年MM月");
    public static SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    /**
     * Month and day are joined with an underscore here, unlike the hyphenated patterns.
     */
    public static SimpleDateFormat sdf_MM_dd = new SimpleDateFormat("MM_dd");
    public static SimpleDateFormat sdf_MM_dd_HH_mm = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat sdfYMDChinese = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat sdfMDChinese = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat sdfAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat sdf_yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
