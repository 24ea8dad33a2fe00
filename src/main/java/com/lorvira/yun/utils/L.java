/*
 * Thin wrappers over android.util.Log that run every message through String.valueOf, so a null
 * message is logged as the text "null" instead of reaching Log as null. All fmt variants share one
 * private formatter and differ only in their tag.
 */
package com.lorvira.yun.utils;

import android.util.Log;

/**
 * Debug log. fmt1..fmt11 log printf-style under the tags "fmt1".."fmt11"; a text that is not a
 * format is logged as it is.
 */
public class L {

    /**
     * Tag used only by the one-argument d.
     */
    private static final String TAG = "yun";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Writes two separate debug entries, a dashed separator line and then the message, so the
     * message stands out in a busy log.
     */
    public static void logDivide(String tag, String msg) {
        Log.d(tag, "----------------------------------------");
        Log.d(tag, String.valueOf(msg));
    }

    private static void fmt(String tag, String fmt, Object... args) {
        String msg;
        try {
            // With no arguments the text skips String.format, so a plain message holding a percent
            // sign, such as "100%", is logged unchanged rather than parsed as a format.
            msg = args.length == 0 ? String.valueOf(fmt) : String.format(fmt, args);
        } catch (RuntimeException e) {
            // A bad pattern or mismatched arguments throw an IllegalFormatException, a
            // RuntimeException; for example fmt1("%d", "x") then logs "%d" itself.
            msg = String.valueOf(fmt);
        }
        Log.d(tag, msg);
    }

    public static void fmt1(String fmt, Object... args) { fmt("fmt1", fmt, args); }
    public static void fmt2(String fmt, Object... args) { fmt("fmt2", fmt, args); }
    public static void fmt3(String fmt, Object... args) { fmt("fmt3", fmt, args); }
    public static void fmt4(String fmt, Object... args) { fmt("fmt4", fmt, args); }
    public static void fmt5(String fmt, Object... args) { fmt("fmt5", fmt, args); }
    public static void fmt6(String fmt, Object... args) { fmt("fmt6", fmt, args); }
    public static void fmt7(String fmt, Object... args) { fmt("fmt7", fmt, args); }
    public static void fmt8(String fmt, Object... args) { fmt("fmt8", fmt, args); }
    public static void fmt9(String fmt, Object... args) { fmt("fmt9", fmt, args); }
    public static void fmt10(String fmt, Object... args) { fmt("fmt10", fmt, args); }
    public static void fmt11(String fmt, Object... args) { fmt("fmt11", fmt, args); }
}
