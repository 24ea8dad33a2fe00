/*
 * Null-tolerant string checks and whitespace removal.
 */
package com.lorvira.yun.utils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * \s also covers spaces, tabs, carriage returns and newlines, so replaceAll strips every
     * whitespace character.
     */
    private static final Pattern BLANKS = Pattern.compile("\\s*|\t|\r|\n");

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls are equal; a null and a non-null are not, in either order.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        // trim strips every char up to U+0020, so "  \t" counts as blank.
        return s == null || s.trim().length() == 0;
    }

    /** Drops spaces, tabs, carriage returns and newlines. */
    public static String replaceBlank(String s) {
        return s == null ? "" : BLANKS.matcher(s).replaceAll("");
    }
}
