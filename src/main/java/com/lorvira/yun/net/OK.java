/*
 * Sends signed requests with OkHttpUtils and hands the parsed reply to OnSuccess or OnFailure. get
 * and post build requests the same way: the stored audit flag picks the host, the headers from
 * getHeaderMap are added, the varargs are read as key-value pairs, the stored userId and sessionId
 * are added, and a sign over the map is added last. Both read code, msg and data from the reply:
 * code 1000 parses data into tClass, code 10000 finishes the activities listed in KotlinActivity
 * and opens the login page, and any other code goes to the failure callback with that code.
 * Transport errors reach the failure callback with code -1.
 */
package com.lorvira.yun.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.lorvira.yun.base.AppApplication;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.kotlin.KotlinActivity;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class OK<T> {

    public void get(final Class<T> tClass, String url, final OnSuccess<T> callback, final OnFailure onF, String... params) {
        final Context ctx = AppApplication.getContext();
        boolean isAuditSuccess = SPUtils.getBoolean(ctx, "ref_audit_pass", false);

        // HOST_ONLINE is prepended when ref_audit_pass is true, HOST_AUDIT_PASS otherwise.
        url = String.format("%s%s", isAuditSuccess ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS, url);

        GetBuilder builder = OkHttpUtils.get()
                .url(url);

        HashMap<String, String> headerMap = getHeaderMap(ctx);
        for (String key : headerMap.keySet()) {
            builder.addHeader(key, headerMap.get(key));
        }

        HashMap<String, String> map = new HashMap<>();
        // params alternate key and value: ("page", "1", "size", "10") gives {page=1, size=10}; an
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        // 获取用户信息
        String userId = SPUtils.getString(ctx, LoginBean.USER_ID, "");
        String SessionId = SPUtils.getString(ctx, LoginBean.SESSION_ID, "");

        // Both are always sent, as empty strings when nothing is stored, and they replace any
        // userId or sessionId passed in params.
        map.put("userId", userId);
        map.put("sessionId", SessionId);

        // SIGN
        String sign = AuthUtil.auth(map).replace(" ", "");
        // In get, spaces are removed from the sign before it is stored, while the parameter values
        // are sent unchanged.
        map.put("sign", sign);
        for (String key : map.keySet()) {
            builder.addParams(key, map.get(key));
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors show a toast and reach onFailure.
                        Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
                        onF.failure(-1, e.getMessage() == null ? "" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("OKHTTP", "SUCCESS:    " + response);
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response);
                        JsonObject obj = element.getAsJsonObject();

                        // getAsBigDecimal accepts the code as a number or a numeric string, so
                        // 1000, "1000" and 1000.0 all become 1000; a reply without a code or msg
                        // key throws a NullPointerException here.
                        int code = obj.get("code").getAsBigDecimal().intValue();
                        String msg = obj.get("msg").getAsString();
                        // Data that is absent or not an object (JSON null, an array) is read as
                        // null, which Gson turns into a null result.
                        JsonObject jsonObject = obj.get("data") instanceof JsonObject ? obj.getAsJsonObject("data") : null;
                        if (code == 1000) {
                            callback.success(gson.fromJson(jsonObject, tClass), msg);
                        }else if(code == 10000){
                            // Every listed activity is finished before the login page starts, and
                            // neither callback is called for this code.
                            ArrayList<Activity> actList = KotlinActivity.Companion.getActList();
                            for(int i = 0 ; i<actList.size() ; i++){
                                Activity activity = actList.get(i);
                                activity.finish();
                            }
                            Intent intent = new Intent(ctx, LoginActivity.class);
                            // ctx comes from AppApplication, and starting an activity from a
                            // context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        } else {
                            onF.failure(code, msg);
                        }
                    }
                });

    }

    public void post(final Class<T> tClass, String url, final OnSuccess<T> callback, final OnFailure onFailure, String... params) {
        final Context ctx = AppApplication.getContext();
        boolean isAuditSuccess = SPUtils.getBoolean(ctx, "ref_audit_pass", false);

        url = String.format("%s%s", isAuditSuccess ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS, url);

        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);

        HashMap<String, String> headerMap = getHeaderMap(ctx);
        for (String key : headerMap.keySet()) {
            builder.addHeader(key, headerMap.get(key));
        }

        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        // 获取用户信息
        String userId = SPUtils.getString(ctx, LoginBean.USER_ID, "");
        String SessionId = SPUtils.getString(ctx, LoginBean.SESSION_ID, "");

        map.put("userId", userId);
        map.put("sessionId", SessionId);

        // SIGN
        String sign = AuthUtil.auth(map);
        map.put("sign", sign);
        for (String key : map.keySet()) {

            // In post, the sign is stored as computed and this loop removes spaces from every
            // value, sign included; replaceBlank then strips further blanks. A null value throws
            // here.
            String values = map.get(key).replace(" ", "");

            values = StringUtil.replaceBlank(values);

            builder.addParams(key, values);



        }


        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("OKHTTP", "Exception:    " + e.getMessage());
                Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
                onFailure.failure(-1, e.getMessage() == null ? "" : e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("OKHTTP", "SUCCESS:    " + response);
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(response);
                JsonObject obj = element.getAsJsonObject();

                int code = obj.get("code").getAsBigDecimal().intValue();
                String msg = obj.get("msg").getAsString();
                // Same data rule as in get: a missing or non-object data is read as null.
                JsonObject jsonObject = obj.get("data") instanceof JsonObject ? obj.getAsJsonObject("data") : null;
                if (code == 1000) {
                    callback.success(gson.fromJson(jsonObject, tClass), msg);
                }else if(code == 10000){
                    ArrayList<Activity> actList = KotlinActivity.Companion.getActList();
                    for(int i = 0 ; i<actList.size() ; i++){
                        Activity activity = actList.get(i);
                        activity.finish();
                    }
                    Intent intent = new Intent(ctx, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } else {
                    onFailure.failure(code, msg);
                }
            }

        });
    }

    /**
     * Headers shared by get and post: the device serial under device_num, the app version, and the
     * JVM's http.agent property as User-Agent.
     */
    public HashMap<String, String> getHeaderMap(Context ctx) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_num", Build.SERIAL);
        map.put("version", CommonUtils.getVersionInfo(ctx));
        map.put("User-Agent", System.getProperty("http.agent"));
        return map;
    }

    public interface OnSuccess<T> {
        void success(T result, String msg);
    }

    public interface OnFailure {
        /**
         * code is the server's code, or -1 for a transport error; for a transport error the
         * message is an empty string rather than null.
         */
        void failure(int code , String mag);
    }
}
