/*
 * Lighter activity base that locks portrait orientation and registers with AppManager. It adds a
 * few view and string helpers, a format-logging switch and IntentUtils, a small builder that fills
 * an Intent with extras and starts the target activity.
 */
package com.lorvira.yun.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvira.yun.manager.AppManager;

import java.lang.ref.WeakReference;

public class MyActivity extends FragmentActivity {

    /**
     * Static, so the switch covers every caller of fmtLog at once.
     */
    private static boolean fmtTag = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.addActivity(this);
    }

    public TextView getTextView(View parent, int id) {

        return (TextView) parent.findViewById(id);
    }


    public boolean isVisible (View view) {

        return  (view.getVisibility() == View.VISIBLE);

    }


    public  String fmt (String fmt ,Object ... format) {

        // String.format uses the default locale, so number formatting can differ between devices.
        return String.format(fmt, format);

    }

    public boolean isEmptyStr(String str) {

        return TextUtils.isEmpty(str);

    }


    /**
     * 打印格式日志
     */
    public static void fmtLog(String fmt ,Object ... format) {
        if (fmtTag) {
            // Logged at error level under the tag "format".
            Log.e("format", String.format(fmt, format));
        }
    }



    /**
     * Holds its context weakly. The constructor is package-private, so other packages obtain one
     * through getIntentUtils.
     */
    public static class IntentUtils<T extends Activity> {
        private WeakReference<Context> reference;
        private Intent intent;
        private Class<T> aClass;

        IntentUtils(Context context, Class<T> aClass) {
            this.aClass = aClass;
            reference = new WeakReference<Context>(context);
            // The Intent is built immediately, while the context is still reachable.
            intent = new Intent(reference.get(), aClass);
        }


        public IntentUtils putStr(String s, String str) {
            intent.putExtra(s, str);
            return this;
        }

        public IntentUtils putInt(String s, int i) {
            intent.putExtra(s, i);
            return this;

        }
        public void start()  {

            // Needs the context to still be alive. Once it is collected, get() returns null and
            // this call throws.
            reference.get().startActivity(intent);
        }


    }


    public <T extends Activity> IntentUtils getIntentUtils(Class<T> tClass) {
        return new IntentUtils<T>(this,tClass);

    }
}
