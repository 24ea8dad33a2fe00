package com.lorvira.yun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvira.yun.contants.Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /** The app's version name, "" when unknown. */
    public static String getVersionInfo(Context ctx) {
        String name = Tools.getAppVersionName(ctx);
        return name == null ? "" : name;
    }

    public static String getRunningActivityName(Activity activity) {
        String name = activity.getClass().getName();
        L.d("activity", name);
        return name;
    }

    /** Label of an approval type code: 0 customer data, 2 customer invalid, 3 demand data, 4 demand status, 5 demand invalid. */
    public static String convertType(String type) {
        if (type == null) return "";
        switch (type) {
            case "0": return "客户资料修改";
            case "2": return "客户无效申请";
            case "3": return "需求资料修改";
            case "4": return "需求状态变更";
            case "5": return "需求无效申请";
            default: return "";
        }
    }

    /** Colours an approval status: "0" waiting, "1" passed, "2" rejected, "3" expired. */
    public static void setStatusColor(TextView tv, String status) {
        Status s;
        switch (status == null ? "" : status) {
            case "0": s = Status.YELLOW_WAIT; break;
            case "1": s = Status.GREEN_PASS; break;
            case "2": s = Status.RED_REJECT; break;
            default: s = Status.GREY; break;
        }
        tv.setTextColor(Color.parseColor(s.color));
    }

    /** Hides the view when text is empty, otherwise shows it with the text. */
    public static void hideTV(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    /** Hands the APK file to the system installer. */
    public static void installApks(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Epoch seconds as "yyyy-MM-dd". */
    public static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
