/*
 * Common base for the app's screens. onCreate creates a Gson, registers the activity in the static
 * activityList and in AppManager, locks portrait orientation, injects xUtils views and creates the
 * progress dialog. onDestroy removes the activity from activityList and from the lists kept by
 * LeaveFormActivity and SearchContactsActivity. The rest are helpers for intent extras, view
 * visibility, fragment switching, text clean-up and keyboard handling. The keyboard hooks fire
 * only when a subclass registers the activity as an OnLayoutChangeListener on a view.
 */
package com.lorvira.yun.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvira.yun.activitys.contact.SearchContactsActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.utils.BitmapUtils;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.views.DialogProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 描述：Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnLayoutChangeListener {
    /**
     * Static and shared by every subclass. Each entry stays strongly referenced until that
     * activity's onDestroy.
     */
    public static List<Activity> activityList = new ArrayList<>();
    protected Context mContext;
    protected Toast mToast;
    public Gson gson;
    /**
     * Created in onCreate. showDialog and dissmisDialog need onCreate to have run first.
     */
    private DialogProgress mDialogProgress;
    /**
     * The fragment addFragment last showed. It is hidden when the next one is switched in.
     */
    private Fragment mFragment;

    /*
    * 设置输入框自动获取焦点
    * */
    protected void setEditTextState(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // After a 200 ms delay, requestFocus has taken effect before the keyboard is asked for.
        et.postDelayed(() -> ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(et, 0), 200);
    }


    public String concat(String... strings) {

        return TextUtils.concat(strings).toString();

    }

    /**
     * The requested size is in dp and is converted to pixels with mContext, so this needs onCreate
     * to have run.
     */
    public Bitmap getBmpFromPath(String path, int x, int y) {
        return BitmapUtils.decodeBitmap(path, DensityUtils.dp2px(mContext, x), DensityUtils.dp2px(mContext, y));
    }

    public String check(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * Expects integer text, otherwise parseInt throws. Examples: null or "" becomes "0", "42"
     * stays "42", "1200" becomes "999+".
     */
    public String check999(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        } else if (Integer.parseInt(str) > 999) {
            str = "999+";
        }
        return str;
    }

    /**
     * Fragments are hidden and shown, never removed or replaced, so each keeps its view and state
     * between switches. A fragment is added to replaceId the first time and only shown after that,
     * and the previous current fragment is hidden in the same transaction.
     */
    protected void addFragment(int replaceId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {   // 先判断是否被add过
                if (mFragment != null) {
                    transaction.hide(mFragment).add(replaceId, fragment);
                } else {
                    transaction.add(replaceId, fragment);
                }
            } else {
                if (mFragment != null) {
                    transaction.hide(mFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            }
            // Updated before commit. commit runs the transaction later and throws if called after
            // the activity has saved its state.
            mFragment = fragment;
            transaction.commit(); // 提交
        }
    }


    public void jsonLog(Object o) {

        // Uses the Gson created in onCreate, whereas json() builds a new Gson on every call.
        Log.d("json", gson.toJson(o));

    }

    public String json(Object o) {

        return new Gson().toJson(o);

    }

    public void logJson(Object o) {
        Logger.json(json(o));
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public <T extends Activity> void go(Class<T> tClass) {

        startActivity(new Intent(this, tClass));
    }

    /**
     * Returns null when the extra is absent.
     */
    public String strExt(String s) {
        return getIntent().getStringExtra(s);
    }

    public boolean boolExt(String s, boolean b) {
        return getIntent().getBooleanExtra(s, b);
    }

    public int intExt(String s, int i) {
        return getIntent().getIntExtra(s, i);
    }

    public long lngExt(String s, long i) {
        return getIntent().getLongExtra(s, i);
    }

    protected void showToastLong(String text) {
        AppApplication.showToast(text);
    }

    public void showToast(String text) {
        AppApplication.showToastShort(text);
    }

    protected View getView(int layoutRes) {
        // Inflated with no parent, so the root element's layout params are discarded until the
        // view is added somewhere.
        return LayoutInflater.from(this).inflate(layoutRes, null);
    }

    public TextView tv(View view, int id) {
        return (TextView) view.findViewById(id);

    }

    public TextView tvClick(View view, int id, View.OnClickListener onClickListener) {

        // The id is looked up twice. The view must be a TextView or the cast throws.
        view.findViewById(id).setOnClickListener(onClickListener);
        return (TextView) view.findViewById(id);
    }

    public CheckBox cb(View view, int id) {
        return (CheckBox) view.findViewById(id);
    }

    public View view(int layoutRes) {
        return getLayoutInflater().inflate(layoutRes, null);
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }



    public void show(View v) {

        // Makes the view VISIBLE whenever it is not already, which gives the same result as
        // visible().
        if (v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
        }

    }

    public static final String ACTION_NEW_VERSION="apk.update.action";

    public static final String ACTION_PUSH_DATA="fm.data.push.action";

    /**
     * Matches the platform's connectivity-change broadcast action.
     */
    public static final String ACTION_NETWORK_CHANGE="android.net.conn.CONNECTIVITY_CHANGE";

    protected String removeZero(String text) {
        // Strips a leading zero from month and day values, so "07月" becomes "7月". "10月" or "20日"
        // contain none of these patterns and stay as they are.
        String str = text.replace("01月", "1月")
                .replace("02月", "2月")
                .replace("03月", "3月")
                .replace("04月", "4月")
                .replace("05月", "5月")
                .replace("06月", "6月")
                .replace("07月", "7月")
                .replace("08月", "8月")
                .replace("09月", "9月")
                .replace("01日", "1日")
                .replace("02日", "2日")
                .replace("03日", "3日")
                .replace("04日", "4日")
                .replace("05日", "5日")
                .replace("06日", "6日")
                .replace("07日", "7日")
                .replace("08日", "8日")
                .replace("09日", "9日");
        return str;
    }

    protected void showDialog() {
        // The check keeps repeated calls from showing the dialog twice.
        if (!mDialogProgress.isShowing()) {
            mDialogProgress.show();
        }
    }

    protected void dissmisDialog() {
        if (mDialogProgress.isShowing()) {
            mDialogProgress.dismiss();
        }
    }

    public void setLeftIsFinish(boolean leftIsFinish) {
        LeftIsFinish = leftIsFinish;
    }

    public boolean isLeftIsFinish() {
        return LeftIsFinish;
    }

    private boolean LeftIsFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // The activity is tracked in both the static list and AppManager.
        activityList.add(this);
        AppManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        CommonUtils.getRunningActivityName(this);
        mContext = this;
        // Depends on x.Ext.init having run in AppApplication.
        x.view().inject(this);
        mDialogProgress = new DialogProgress(this);
    }

    /**
     * 检测键盘的弹出与隐藏
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The threshold is one fifth of the display height. On a 1920-pixel-tall display it is
        // 384, so a bottom edge dropping from 1800 to 1000 (800 > 384) counts as the keyboard
        // showing, and rising back counts as hiding. A zero old or new bottom, as on a first
        // layout, is ignored.
        int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 5;
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            onKeyboardShow();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            onKeyboardHide();
        }
    }

    protected void onKeyboardHide() {
    }

    protected void onKeyboardShow() {
    }

    protected void loadData() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // Any exception while restoring saved state is swallowed, so the activity carries on
            // with its views in their default state.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        // Removing from a list that does not hold this activity changes nothing, so all three
        // removals run for any subclass.
        activityList.remove(this);
        LeaveFormActivity.activityList.remove(this);
        SearchContactsActivity.activityList.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden only when the activity is finishing, not on an ordinary pause.
        if (isFinishing()) {
            AppManager.hideSoftKeyboard(getCurrentFocus());
        }
    }

    /**
     * Returns true only for an EditText touched outside its bounds. Null and other views return
     * false. The bounds come from getLocationInWindow, so the event must carry window-relative
     * coordinates. Example: an EditText at (100,200) of size 300x80 spans x 100..400 and y
     * 200..280, so a touch at (50,250) returns true. The edges themselves count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public boolean hideSoftInput(View v){
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns the input method manager's result, which is true when the keyboard was actually
        // hidden.
        return imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

}
