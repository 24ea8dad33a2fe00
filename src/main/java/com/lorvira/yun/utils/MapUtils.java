/*
 * Builds request parameter maps that start with the user and session ids stored through SPUtils,
 * each defaulting to an empty string when absent. The static getMap returns a fresh map in one
 * call. An instance instead wraps one map: put extends it in chained calls, getSign logs
 * AuthUtil.auth over it, and get hands back that same map.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvira.yun.beans.LoginBean;

import java.util.HashMap;

public class MapUtils {

    /**
     * Raw-typed map shared by put, getSign and get; get returns this field itself, so later puts
     * also appear in a map already returned.
     */
    private HashMap map = new HashMap<>();

    public static HashMap<String, String> getMap(Context ctx) {
        HashMap<String, String> map = new HashMap<>();
        String user_id = SPUtils.getString(ctx, LoginBean.USER_ID, "");
        L.d("calendar", "userId is " + user_id);
        String session_id = SPUtils.getString(ctx, LoginBean.SESSION_ID, "");
        // only log whether a session exists, never the session id itself
        L.d("calendar", "sessionId is" + (TextUtils.isEmpty(session_id) ? " empty" : " set"));
        map.put("userId", user_id);
        map.put("sessionId", session_id);
        return map;
    }

    public MapUtils(Context ctx) {
        String user_id = SPUtils.getString(ctx, LoginBean.USER_ID, "");
        L.d("calendar", "userId is " + user_id);
        String session_id = SPUtils.getString(ctx, LoginBean.SESSION_ID, "");
        // only log whether a session exists, never the session id itself
        L.d("calendar", "sessionId is" + (TextUtils.isEmpty(session_id) ? " empty" : " set"));
        map.put("userId", user_id);
        map.put("sessionId", session_id);
    }

    public MapUtils put(String key, String value) {
        map.put(key, value);
        Log.i("map", "key is " + key + " value is " + value);

        return this;
    }

    public MapUtils getSign() {
        Log.d("calendar", AuthUtil.auth(map));
        return this;
    }

    public HashMap<String, String> get() {
        return map;
    }

    /**
     * Returns the key of the last matching entry in HashMap iteration order, or null when no value
     * matches; with duplicate values, which key is returned is not fixed.
     */
    public static String getKey(HashMap<String, String> map, String value) {
        String key = null;
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

}
