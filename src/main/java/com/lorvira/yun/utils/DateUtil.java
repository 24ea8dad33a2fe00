package com.lorvira.yun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String getToday() {
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /** Milliseconds of the day a text starting with "yyyy-MM-dd" names (a time after it is ignored); 0 when unreadable. */
    public static long str2date(String text) {
        try {
            return new SimpleDateFormat(DAY).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
