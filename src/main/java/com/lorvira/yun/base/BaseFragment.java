/*
 * Common base for the app's fragments. onCreateView inflates the layout from getLayoutId, captures
 * the host activity, binds ButterKnife fields, creates the shared Gson and then calls the
 * subclass's onCreateView(View) hook, so the subclass sees bound fields. onDestroy releases the
 * ButterKnife binding. The remaining helpers clean strings, toggle visibility, convert
 * second-based timestamps, look up views in the inflated layout and log or toast messages.
 */
package com.lorvira.yun.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.utils.NetWorkUtils;

import java.util.Date;

/**
 * 描述：Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mContext;
    private View view;
    private Unbinder unbinder;
    /**
     * Static, so one instance is shared across all fragments and replaced on each onCreateView.
     * json() throws until some fragment has created its view.
     */
    private static Gson gson;
    protected Toast mToast;
    public boolean empty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Maps null, "", "(null)" and "null" to "" and returns any other text unchanged.
     */
    public String isNull(String s) {
        if (empty(s)) {
            s = "";
        } else if (s.equals("(null)")) {
            s = "";
        } else if (s.equals("null")) {
            s = "";
        }
        return s;
    }

    public String str(String s) {

        // Shows "-" as the placeholder for missing text.
        return TextUtils.isEmpty(s) ? "-" : s;

    }
    public boolean isNetConn() {
        return NetWorkUtils.isNetworkConnected(getActivity());
    }

    public boolean isNetUnconn() {
        return !NetWorkUtils.isNetworkConnected(getActivity());
    }

    public BaseFragment text(TextView t, String s) {
        t.setText(s);
        return this;
    }

    public String name() {
        return getClass().getSimpleName();
    }

    public long getTime(String date) {
        // Treats the text as seconds and returns milliseconds, so "1500" gives 1500000. Text that
        // is not a number throws.
        return Long.parseLong(date) * 1000;
    }

    public Date getDate(String date) {
        return new Date(getTime(date));
    }

    public boolean hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        gson = new Gson();
        onCreateView(view);
        return view;
    }
    public String json(Object o) {

        return gson.toJson(o);

    }

    public void visible(View v) {

        v.setVisibility(View.VISIBLE);

    }
    public void invisible(View v) {

        v.setVisibility(View.INVISIBLE);

    }

    public void gone(View v) {

        v.setVisibility(View.GONE);

    }

    public void logJson(Object o) {
        Logger.json(json(o));
    }
    /**
     * Switches between VISIBLE and GONE. An INVISIBLE view also becomes VISIBLE.
     */
    public void revertVisible1(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Like revertVisible1 but hides with INVISIBLE, which keeps the view's space in the layout.
     */
    public void revertVisible2(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected View parent(TextView v) {

        return (View) v.getParent();

    }

    public Drawable drawable(int id) {
        return getResources().getDrawable(id);
    }

    protected View clk(@NonNull View v, View.OnClickListener listener) {

        v.setOnClickListener(listener);

        return v;
    }

    protected abstract void onCreateView(View view);
    protected <T extends View> T id(int id) {
        // Searches only the inflated layout, so it works only after onCreateView. The cast is
        // unchecked and fails at the caller's assignment if the type is wrong.
        return (T) view.findViewById(id);
    }

    /**
     * 处理手机号码数据
     */
    protected String sparsePhone(String str) {
        return str;
    }

    /**
     * 处理固定电话数据
     */
    protected String sparseTel(String str) {
        return str;
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public String append(String... appendStrs) {
        StringBuilder append = new StringBuilder("");
        for (String s : appendStrs) {
            append.append(s);

        }
        return append.toString();
    }

    public static boolean LogColorFlag=true;

    /**
     * Needs at least one argument, because the first one is the tag and is also part of the
     * message. For example, log("Home", "x=", 3) logs tag "Home" with message "Homex=3". The
     * static flag is shared by every fragment and alternates the calls between debug and info
     * level.
     */
    public void log(Object... logs) {
        StringBuilder logOut = new StringBuilder("");

        for (Object logStr : logs) {
            String self = String.valueOf(logStr);
            logOut.append(self);
        }

        //解决无法区分内容及标签
        if(LogColorFlag) {
            Log.d(String.valueOf(logs[0]), logOut.toString());
            LogColorFlag=false;
        }else {
            Log.i(String.valueOf(logs[0]), logOut.toString());
            LogColorFlag=true;
        }

    }
    /**
     * 短时间显示Toast消息
     */
    public void showToast(String msg) {
        // Cancels the previous toast so messages do not queue. The application context keeps the
        // toast from holding the activity.
        dismissToast();
        mToast = Toast.makeText(getActivity().getApplicationContext(),msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 消除提示信息
     */
    protected void dismissToast(){
        if (mToast != null) {
                mToast.cancel();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ButterKnife binding is released in onDestroy rather than when the view is destroyed.
        unbinder.unbind();
    }
}
