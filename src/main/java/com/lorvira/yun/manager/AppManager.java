/*
 * Keeps static registries of open activities and offers app-wide helpers built on them.
 * addActivity fills both activitys and activityStack, and the finish methods read or trim them;
 * fileactivitys is a separate list used only by addFileActivity, mFinishFileActivity and AppExit.
 * The other helpers end the process, check whether the app is in the background, raise the music
 * volume, clear stored preferences and search history, save or read the stored account name, and
 * hide the soft keyboard. All state is static, so every caller works on the same lists.
 */
package com.lorvira.yun.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvira.yun.db.CustomerSearchDao;
import com.lorvira.yun.db.FlowSearchDao;
import com.lorvira.yun.db.SearchDao;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import org.xutils.ex.DbException;

public class AppManager {
    /**
     * Insertion-ordered list of registered activities; finishActivityclass, the finish-all loops
     * and isClsRunning walk it.
     */
    public static List<Activity> activitys = new LinkedList<Activity>();
    public static List<Activity> fileactivitys = new LinkedList<Activity>();
    /**
     * Holds the same activities in push order, so the top is the most recently added one;
     * currentActivity and finishCurrentActivity read the top.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Adds the activity to both activitys and the stack only when activitys does not already hold
     * it, so a second call for the same instance changes nothing; the empty-list branch skips the
     * contains check because an empty list cannot hold it.
     */
    public static void addActivity(Activity activity) {
        if (activitys != null && activitys.size() > 0) {
            if (activitys.contains(activity)) {
            } else {
                activitys.add(activity);
                activityStack.push(activity);
            }

        } else {
            activitys.add(activity);
            activityStack.push(activity);
        }

    }

    public static void addFileActivity(Activity activity) {
        if (fileactivitys != null && fileactivitys.size() > 0) {
            if (fileactivitys.contains(activity)) {
            } else {
                fileactivitys.add(activity);
            }

        } else {
            fileactivitys.add(activity);
        }

    }

    /**
     * Calls finish on each entry of fileactivitys; the entries stay in the list.
     */
    public static void mFinishFileActivity() {
        if (fileactivitys != null && fileactivitys.size() > 0) {
            for (Activity mactivity : fileactivitys) {
                mactivity.finish();
            }
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activitys.remove(activity);
            activity.finish();
        }
    }

    public static void finishCurrentActivity() {
        // pop throws EmptyStackException when nothing has been added; the popped activity stays in
        // activitys.
        Activity activity = activityStack.pop();
        activity.finish();
    }

    public static Activity currentActivity() {
        // lastElement reads the top without removing it and throws NoSuchElementException on an
        // empty stack.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * Finishes the first registered activity whose exact class equals cls, so subclasses do not
     * match. The loop breaks right after removing from activitys, so the for-each iterator never
     * advances over the changed list.
     */
    public static void finishActivityclass(Class<?> cls) {
        if (activitys != null) {
            for (Activity activity : activitys) {
                if (activity.getClass().equals(cls)) {
                    activityStack.remove(activity);
                    activitys.remove(activity);
                    finishActivity(activity);
                    break;

                }
            }
        }
    }

    public static void finishOtherActivity() {
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every registered activity except LoginActivity instances, then empties the stack;
     * activitys keeps all its entries.
     */
    public static void LoginOtherActivity() {
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                if (activity instanceof LoginActivity) {

                } else {
                    activity.finish();
                }
            }
        }
         activityStack.clear();
    }

    public static void mExit() {
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
        // Ends this app's own process once finish has been requested on each registered activity.
        int nPid = android.os.Process.myPid();
        android.os.Process.killProcess(nPid);
    }

    /**
     * Finishes the file activities, asks the system to kill this package's background processes,
     * then ends the VM with System.exit(0); any exception is only printed.
     */
    public static void AppExit(Context context) {
        try {
            mFinishFileActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Substring match on each activity's full class name, so "Login" gives true for any registered
     * class whose name contains Login.
     */
    public boolean isClsRunning(String mactivity) {
        boolean bRet = false;
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                if (activity.getComponentName().getClassName()
                        .contains(mactivity)) {
                    bRet = true;
                    break;

                }
            }
        }

        return bRet;
    }

    public static void settingVolume(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(mContext.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.e("zogalog", "settingVolume: ++++++++maxVolume++++++" + maxVolume);
        // Sets the music stream to its maximum; FLAG_PLAY_SOUND plays a short sound when the
        // volume changes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Returns true only when this package's process entry reports IMPORTANCE_BACKGROUND; if no
     * running process matches the package name, the result stays false.
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningap = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo amproi : runningap) {
            if (amproi.processName.equals(context.getPackageName())) {
                if (amproi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {

                    Log.i("后台", amproi.processName);
                    isBackground = true;
                } else {
                    Log.i("前台", amproi.processName);
                    isBackground = false;
                }
                break;
            }
        }
        return isBackground;
    }


    /**
     * 清空本地保存的数据及搜索记录
     */
    public static void doDataClear(Context mContext) {
        // Preferences are cleared first; if one DAO clear throws DbException, the DAO clears after
        // it are skipped.
        SPUtils.clear(mContext);
        try {
            new SearchDao().clear();
            new CustomerSearchDao().clear();
            new FlowSearchDao().clear();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getUserName(Context mContext){
        // Reads the account name saved by doSaveUserName under the same key, defaulting to an
        // empty string.
        return SPUtils.getString(mContext,"ref_user_account","");
    }

    public static void doSaveUserName(Context mContext,String name){
        SPUtils.saveString(mContext,"ref_user_account",name);
    }

    public static void hideSoftKeyboard(View focusView) {
        if (focusView != null) {
            View mFocusView = focusView;
            Context context = focusView.getContext();
            // When the view belongs to an Activity, the window's currently focused view is used
            // instead of the passed one; if nothing has focus, the keyboard is left as it is.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                mFocusView = activity.getCurrentFocus();
            }
            if (mFocusView != null) {
                mFocusView.clearFocus();
                InputMethodManager imm = (InputMethodManager) mFocusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
