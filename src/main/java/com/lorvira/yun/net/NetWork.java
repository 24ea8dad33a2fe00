/*
 * Sends a signed form request through xUtils and turns the server's JSON reply into calls on a
 * ResultCallback. Each constructor stores its arguments and, when the network is connected, calls
 * post at once; the second constructor also shows a toast and calls the disconnect hook when it is
 * not. post prefixes the host, stops when a userId is needed but none is stored, adds the sign and
 * headers, and sends a POST with body parameters or a GET with query parameters. handlerResultData
 * reads code, msg and data from the reply and posts the outcome through mDelivery, so onResult and
 * onStatus run on the main thread.
 */
package com.lorvira.yun.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DeviceUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.StringUtil;
import com.lorvira.yun.utils.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetWork<T> {

    int type = -1;

    Context context;
    String url;
    Map map;
    Boolean isPost;
    /**
     * Handler on the main looper; every outcome from handlerResultData and deliverParsed is posted
     * through it.
     */
    private Handler mDelivery;

    public NetWork(Context context, String url, Map map, Boolean isPost,
            final ResultCallback mResultCallback) {

        this.context = context;

        this.url = url;

        this.map = map;

        this.isPost = isPost;

        this.mDelivery = new Handler(Looper.getMainLooper());

        // Without a connection nothing is sent and the callback is never called; only a log line
        // is written.
        if (NetWorkUtils.isNetworkConnected(context)) {
            post(mResultCallback);
        } else {
            L.e("Net", "网络连接失败");
        }

    }


    public NetWork(Context context, String url, Map map, Boolean isPost,
                   final ResultCallback mResultCallback, final OnNetDisconnect netDisconnect) {

        this.context = context;

        this.url = url;

        this.map = map;

        this.isPost = isPost;

        this.mDelivery = new Handler(Looper.getMainLooper());

        if (NetWorkUtils.isNetworkConnected(context)) {
            post(mResultCallback);
        } else {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            // The disconnect hook is called right after the toast; the result callback gets no
            // call.
            netDisconnect.disconnect();
        }

    }

    public void post(final ResultCallback resCallBack) {

        // The stored audit flag picks the host: true prepends Constants.HOST_ONLINE, false
        // prepends Constants.HOST_AUDIT_PASS to the relative url field.
        boolean isAuditSuccess = SPUtils.getBoolean(context, "ref_audit_pass", false);

        url=String.format("%s%s",isAuditSuccess?Constants.HOST_ONLINE:Constants.HOST_AUDIT_PASS,url);

        ResultCallback mResultCallback = resCallBack;

        // Only maps with a userId key need a stored user id; when none is stored, the login page
        // opens and the method returns before signing, so the callback gets no call.
        if (map.containsKey("userId")) {
            String userId = SPUtils.getString(context, LoginBean.USER_ID, "");
            if (TextUtils.isEmpty(userId)) {
                // 未登录成功或者需登录，跳转至登录页
                LoginActivity.start(context);
                return;
            }
        }

        // The sign is computed over the map before the sign entry itself is added, so it does not
        // cover its own value.
        String sign = AuthUtil.auth(map);

        map.put("sign", sign);

        if (isPost) {

            RequestParams params = new RequestParams(url);

            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<String, String> entry = iterator.next();

                // String.valueOf turns a null value into the text "null" before blanks are
                // removed.
                String values = String.valueOf(entry.getValue());

                values = StringUtil.replaceBlank(values);

                params.addBodyParameter(String.valueOf(entry.getKey()), values);

            }

            // Same three headers as the GET branch: the device serial, the app version and the
            // device's IP address.
            params.addHeader("device-num", Build.SERIAL);

            params.addHeader("version", CommonUtils.getVersionInfo(context));

            params.addHeader("host-ip", DeviceUtils.getInetAddress().getHostAddress());

            x.http().request(HttpMethod.POST, params,
                    new org.xutils.common.Callback.CommonCallback<String>() {

                        @Override
                        public void onCancelled(CancelledException arg0) {
                            L.d("zogalog", "取消请求onCancelledonCancelled");
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {

                            // Transport errors go straight to onError here, not through mDelivery.
                            mResultCallback.onError(arg0.getMessage());
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(String netString) {

                            // The raw body is parsed in handlerResultData, which posts the outcome
                            // to the main thread.
                            handlerResultData(netString, mResultCallback);


                        }
                    });

        } else {

            L.d("get请求url＝", this.url);

            Log.d("TAG1", "完整的URL是" + url);

            RequestParams params = new RequestParams(url);

            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<String, String> entry = iterator.next();

                String values = String.valueOf(entry.getValue());

                values = StringUtil.replaceBlank(values);

                // GET parameters go into the query string instead of the body; values get the same
                // blank removal as in the POST branch.
                params.addQueryStringParameter(String.valueOf(entry.getKey()), values);

            }

            params.addHeader("device-num", Build.SERIAL);

            params.addHeader("version", CommonUtils.getVersionInfo(context));

            params.addHeader("host-ip", DeviceUtils.getInetAddress().getHostAddress());

            x.http().request(HttpMethod.GET, params,
                    new org.xutils.common.Callback.CommonCallback<String>() {

                        @Override
                        public void onCancelled(CancelledException arg0) {
                            L.d("zogalog", "取消请求onCancelledonCancelled");
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            mResultCallback.onError(arg0.getMessage());
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(String netString) {

                            handlerResultData(netString, mResultCallback);
                        }
                    });

        }

    }

    /**
     * Parses the data into the callback's type and delivers it. A Gson error is reported through
     * onStatus as a JSON error instead.
     */
    private static void deliverParsed(String data, ResultCallback resCallBack) {
        Object obj;
        try {
            obj = new Gson().fromJson(data, resCallBack.mType);
        } catch (JsonParseException e) {
            resCallBack.onStatus("json异常", "JsonError", "服务器连接失败,请重试");
            return;
        }
        // onResult is called outside the try, so an exception thrown by the callback is not
        // reported as a JSON error.
        resCallBack.onResult(obj);
    }

    /**
     * 处理返回数据
     */
    private void handlerResultData(final String netString, final ResultCallback resCallBack) {

        try {


            // A null or empty body is reported through onError, not onStatus.
            if (null == netString || ("").equals(netString)) {

                L.d("zogalog", "服务端返回数据为空.");

                mDelivery.post(() -> resCallBack.onError("服务端返回数据为空."));
            } else {

                // A body that is not a JSON object throws JSONException, which the catch at the
                // bottom reports as a JsonError status.
                JSONObject resObj = new JSONObject(netString);

                // This logs an empty code when "code" is absent; the has() check below handles it.
                Log.d("Test", "返回的code是" + resObj.optString("code"));

                // code and msg default to empty strings when their keys are absent.
                String code = "", msg = "";

                if (resObj.has("code")) {
                    code = resObj.getString("code");

                }

                if (resObj.has("msg")) {
                    msg = resObj.getString("msg");
                }

                // code 为 10000 时返回登录页
                if (StringUtil.equalsIgnoreCase(code, "10000")) {
                    // The context must be an Activity or the cast fails; processing does not stop
                    // here and goes on to the success check below.
                    Tools.toAimPage(context, LoginActivity.class);
                    ((Activity) context).finish();
                }

                if (code.equals(Constants.SUCCESS)) {

                    if (resObj.has("data")) {

                        // getString coerces any value to text: a JSON null arrives as "null" and
                        // an object or array as its JSON text, which the checks below rely on.
                        String data = resObj.getString("data");
                        final String r_result = data;

                        // A String-typed callback receives the raw data text without parsing.
                        if (resCallBack.mType == String.class) {
                            mDelivery.post(() -> resCallBack.onResult(r_result));
                        } else {
                            // The first character picks the path: "[" means an array, parsed
                            // directly; anything else is checked for empty values first. Example:
                            // data "{}" gives onResult(null), while {"id":1} is parsed with Gson
                            // into mType.
                            String a = data.isEmpty() ? "" : data.substring(0, 1);
                            if (a.equals("[")) {
                                mDelivery.post(() -> deliverParsed(r_result, resCallBack));
                            } else {

                                mDelivery.post(() -> {

                                    if (r_result.equals("null") || r_result.equals("") || r_result.equals("{}")) {
                                        resCallBack.onResult(null);

                                    } else {
                                        deliverParsed(r_result, resCallBack);
                                    }


                                });
                            }
                        }



                    } else {

                        L.d("no result!");

                       // A success reply without a data key still calls onResult, with null.
                       mDelivery.post(() -> resCallBack.onResult(null));
                    }

                } else {

                    L.d("zogalog", code + "-----2-接口返回结果 = " + netString);

                    // Final copies so the lambdas posted below can capture code and msg.
                    final String c = code;

                    final String t = msg;

                    if (resObj.has("data")) {

                        String data = resObj.getString("data");

                        final String r_result = data;

                        // Non-success replies pass the data text, code and msg to onStatus; data
                        // is null when the key is absent.
                        mDelivery.post(() -> resCallBack.onStatus(r_result, c, t));
                    } else {

                       mDelivery.post(() -> resCallBack.onStatus(null, c, t));
                    }
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();

            L.d("zogalog", "服务端返回数据错误，json异常");

            Log.d("Test", "错误信息" + e.getMessage());

            // Any JSONException is reported with the same JsonError status that deliverParsed uses
            // for Gson failures.
            mDelivery.post(() -> resCallBack.onStatus("json异常", "JsonError","服务器连接失败,请重试"));
        }


    }

    /**
     * Hook the second constructor calls when there is no network connection.
     */
    public interface OnNetDisconnect {
        void disconnect();
    }
}
