/*
 * Reads and writes typed values in one private SharedPreferences file. Each save opens its own
 * editor and calls apply, so the write reaches disk later while reads in the same process see it
 * at once. Objects are stored as JSON strings and parsed back with Gson.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvira.yun.beans.FeedBackBean;
import com.lorvira.yun.beans.ListFilter;

import java.io.IOException;

/**
 * All of the app's preferences live in one file.
 */
public class SPUtils {

    public static final String FILE_NAME = "yun_prefs";

    /**
     * Looked up on every call; Android keeps one SharedPreferences instance per file name, so
     * repeat lookups share the same in-memory data.
     */
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String defValue) {
        return sp(ctx).getString(key, defValue);
    }

    public static void saveString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return sp(ctx).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(Context ctx, String key, int value) {
        sp(ctx).edit().putInt(key, value).apply();
    }

    /**
     * Reads the long that saveTime stores under the same key.
     */
    public static long getSaveTime(Context ctx, String key, long defValue) {
        return sp(ctx).getLong(key, defValue);
    }

    public static void saveTime(Context ctx, String key, long value) {
        sp(ctx).edit().putLong(key, value).apply();
    }

    /**
     * Removes every key in the file, including ones written through other keys by any caller.
     */
    public static void clear(Context ctx) {
        sp(ctx).edit().clear().apply();
    }

    /** The filter saved as JSON under key, or defValue when none is saved. */
    public static ListFilter getListFilter(Context ctx, String key, ListFilter defValue) throws IOException, ClassNotFoundException {
        String json = getString(ctx, key, "");
        // A missing key or an empty string returns defValue without parsing; malformed JSON
        // surfaces as Gson's unchecked JsonSyntaxException.
        return TextUtils.isEmpty(json) ? defValue : new Gson().fromJson(json, ListFilter.class);
    }

    /** The feedback draft saved as JSON under key; defValue is the JSON used when none is saved. */
    public static FeedBackBean getFeedBack(Context ctx, String key, String defValue) throws IOException, ClassNotFoundException {
        // Unlike getListFilter there is no empty check: the stored text, or defValue when the key
        // is absent, goes straight to Gson.
        return new Gson().fromJson(getString(ctx, key, defValue), FeedBackBean.class);
    }
}
