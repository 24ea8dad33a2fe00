/*
 * Gives page scripts an uploadSuccess method. A non-empty error is shown as a toast. Otherwise msg
 * is parsed as a JSON list of QWBean entries, and the first entry named mortgage_type decides the
 * next step: value "1" opens QWActivity with the raw JSON, and any other value toasts and finishes
 * ctx, which must then be an Activity. If no entry matches, nothing happens.
 */
package com.lorvira.yun.improve.html.js_bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvira.yun.activitys.follow_helper.QWActivity;
import com.lorvira.yun.beans.QWBean;
import com.lorvira.yun.contants.Common;
import com.lorvira.yun.utils.TextUtils;

import java.util.List;

/**
 * js 调用 android方法
 */
public class AndroidToJS {
  private Context ctx;

  public AndroidToJS(Context ctx) {
    this.ctx = ctx;
  }

  @JavascriptInterface
  public void uploadSuccess(String msg, String error) {
    if (!TextUtils.isEmpty(error)) {
      Common.toast(ctx, error);
    } else {
      List<QWBean> qwBeans = new Gson().fromJson(msg, new TypeToken<List<QWBean>>() {
      }.getType());
      for (int i = 0; i < qwBeans.size(); i++) {
        if (qwBeans.get(i).getName().equals("mortgage_type")) {
          if (qwBeans.get(i).getValue().equals("1")) {
            ctx.startActivity(new Intent(ctx,QWActivity.class).putExtra("qw_data",msg));
          } else {
            Common.toast(ctx,"提交成功");
            ((Activity)ctx).finish();
          }
          // Stops at the first mortgage_type entry, so any later entry with that name is ignored.
          break;
        }
      }

    }
  }
}
