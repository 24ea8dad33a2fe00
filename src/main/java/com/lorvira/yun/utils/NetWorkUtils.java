/*
 * Reports connectivity from the network ConnectivityManager currently marks as active: whether it
 * is connected, a coarse type for it, and the mobile operator's name. getNetworkType and
 * getNetworkOperatorName read through AppApplication.getContext(), while isNetworkConnected uses
 * the caller's context.
 */
package com.lorvira.yun.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorvira.yun.base.AppApplication;

public class NetWorkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    private static NetworkInfo activeInfo(Context ctx) {
        // The application context is used to look up the service; a missing service yields null,
        // which callers treat as offline.
        ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = activeInfo(ctx);
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = activeInfo(AppApplication.getContext());
        // The connected check comes first, so a Wi-Fi link that is still connecting reports
        // NETWORK_NO, not NETWORK_WIFI.
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.NETWORK_WIFI;
        // Any link that is neither Wi-Fi nor mobile, such as ethernet, is reported as
        // NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.NETWORK_UNKNOWN;
        // Mobile subtypes are grouped by generation, so HSPAP maps to NETWORK_3G and LTE to
        // NETWORK_4G; any subtype not listed falls to NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) AppApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the name is the empty string, never null.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
