/*
 * Formats money text and adds input limits to EditTexts. The money formatters work on strings,
 * insert grouping commas, and keep any unit that follows the number. listenerWordsInput and
 * setRegion replace a field's input filters. setEditEmojFilter appends to them, so it must be
 * called after those to keep both.
 */
package com.lorvira.yun.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Money texts and EditText helpers.
 */
public class ETUtils {

    /**
     * The groups are an optional minus sign, the leading integer digits, and everything after
     * them. DOTALL lets the tail span line breaks.
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^(-?)(\\d+)(.*)$", Pattern.DOTALL);

    /** Thousands separators in the leading integer digits; the rest (decimals, unit) stays: "1234567.5元" gives "1,234,567.5元". */
    public static String addBreaksForMoney(String money) {
        if (money == null) return "";
        Matcher m = LEADING_NUMBER.matcher(money);
        // Text that does not start with a digit, after an optional minus, is returned unchanged,
        // for example ".5" or "元".
        if (!m.matches()) return money;
        StringBuilder digits = new StringBuilder(m.group(2));
        // Commas are inserted from the right every three digits. For "1234567", a comma goes in at
        // 4 giving "1234,567", then at 1 giving "1,234,567", and the loop stops at -2.
        for (int i = digits.length() - 3; i > 0; i -= 3) digits.insert(i, ',');
        return m.group(1) + digits + m.group(3);
    }

    public static String valueFormat(String money) {
        return addBreaksForMoney(money);
    }

    /** Thousands separators and exactly two decimals: "1234.5" gives "1,234.50". */
    public static String valueFormatWithTwo(String money) {
        try {
            // BigDecimal avoids float error. DecimalFormat rounds half-even by default, so "2.345"
            // gives "2.34".
            return new DecimalFormat("#,##0.00").format(new BigDecimal(money.trim()));
        } catch (RuntimeException e) {
            // Null or non-numeric text falls back to plain grouping, and null yields "".
            return addBreaksForMoney(money);
        }
    }

    public static String formatTosepara(float value) {
        // The float is widened to double first, so its binary error can show up in the last kept
        // decimal.
        return new DecimalFormat("#,##0.##").format(value);
    }

    public static String formatToseparaLong(long value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /** Limits the field to max characters and shows "count/max" in counter. */
    public static void listenerWordsInput(EditText et, TextView counter, int max) {
        // This replaces every filter already on the field.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // The counter is set once here so it is right before the first edit.
        counter.setText(String.format("%d/%d", et.getText().length(), max));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                counter.setText(String.format("%d/%d", s.length(), max));
            }
        });
    }

    /** Rejects emoji (surrogate pairs and symbols) typed or pasted into the field. */
    public static void setEditEmojFilter(EditText et) {
        InputFilter emoji = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Returning "" rejects the whole inserted chunk, including any ordinary characters
                // in it.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
            }
            // Returning null accepts the input unchanged.
            return null;
        };
        InputFilter[] old = et.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emoji;
        et.setFilters(filters);
    }

    /** Rejects input that can no longer be completed to a numeric value within [min, max]. */
    public static void setRegion(EditText et, double min, double max) {
        et.setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            // The text the field would hold after this edit is assembled, then judged as a whole.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (result.isEmpty() || result.equals(".")) return null;
            // Lone "-" or "-." are allowed only when min is negative, because they can still
            // become a valid number.
            if (min < 0 && (result.equals("-") || result.equals("-."))) return null;
            try {
                double v = Double.parseDouble(result);
                // Only the side that typing further cannot repair is checked. With max 100, "100"
                // passes but "1000" is refused. A positive value below min, such as "5" when min
                // is 10, is still accepted.
                return (v >= 0 && v > max) || (v < 0 && v < min) ? "" : null;
            } catch (NumberFormatException e) {
                // Text that does not parse as a number, such as letters or a second dot, is
                // refused.
                return "";
            }
        }});
    }
}
