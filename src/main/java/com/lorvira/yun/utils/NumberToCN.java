/*
 * Spells an amount in fen (hundredths) from its lowest digit up. For each non-zero digit it
 * prepends the digit and its place unit; each run of zeros is written as a single 零.
 */
package com.lorvira.yun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount in upper-case Chinese money words, e.g. 1005.5 gives "壹仟零伍元伍角整" style text.
 */
public class NumberToCN {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * The index is the digit's power of ten counted in fen: 0 分, 1 角, 2 元, then 拾佰仟 with 万, 亿 and
     * 兆 at 6, 10 and 14; the loop stops at 18.
     */
    private static final String[] UNITS = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};

    public static String number2CNMontrayUnit(BigDecimal amount) {
        StringBuilder sb = new StringBuilder();
        int sign = amount.signum();
        if (sign == 0) return "零元整";
        // Rounds half-up to two decimals and counts in fen, so 12.345 becomes 1235.
        long number = amount.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long scale = number % 100;
        int idx = 0;
        boolean zero = false;
        int zeroSize = 0;
        // Without fen or jiao, the walk starts at 元. Zero is set true so no 零 is written there;
        // for 100, 元 is still written because higher digits remain.
        if (scale <= 0) {
            idx = 2;
            number = number / 100;
            zero = true;
        }
        if (scale > 0 && scale % 10 <= 0) {
            idx = 1;
            number = number / 10;
            zero = true;
        }
        while (number > 0 && idx < UNITS.length) {
            int d = (int) (number % 10);
            if (d > 0) {
                // When the 万 place and the zeros below it went unwritten, 万 is restored before the
                // 仟 of that section; index 13 does the same with 亿.
                if (idx == 9 && zeroSize >= 3) sb.insert(0, UNITS[6]);
                if (idx == 13 && zeroSize >= 3) sb.insert(0, UNITS[10]);
                sb.insert(0, UNITS[idx]);
                sb.insert(0, DIGITS[d]);
                zero = false;
                zeroSize = 0;
            } else {
                zeroSize++;
                if (!zero) sb.insert(0, DIGITS[0]);
                if (idx == 2) {
                    if (number > 0) sb.insert(0, UNITS[idx]);
                } else if ((idx - 2) % 4 == 0 && number % 1000 > 0) {
                    sb.insert(0, UNITS[idx]);
                }
                zero = true;
            }
            number = number / 10;
            idx++;
        }
        if (sign < 0) sb.insert(0, "负");
        // Example: 100 → 10000 fen, start at 元 with 100, giving "壹佰元"; scale 0 appends 整.
        if (scale <= 0) sb.append("整");
        return sb.toString();
    }
}
