/*
 * Sets up process-wide services and exposes them through static accessors. A static initializer
 * installs default SmartRefreshLayout header and footer factories when the class loads. onCreate
 * then stores the application context and instance and runs init, which registers the logger
 * adapter once, installs a VM policy, creates the shared OkHttpClient and starts xUtils, the image
 * loader, push and the QR-code display settings. reInit reruns that same init on the existing
 * instance. The toast overloads resolve resource ids or format arguments, fill in defaults and end
 * in the String overload, which hands the text to SimplexToast.
 */
package com.lorvira.yun.base;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyLog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.lorvira.yun.views.SimplexToast;

import java.io.File;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class AppApplication extends MultiDexApplication {


    /**
     * Set in onCreate and null before it. Static accessors and the int-resource toast overloads
     * dereference it.
     */
    private static AppApplication _instance;
    private static Context context;
    /**
     * Static so it survives reInit. Logger keeps every adapter it is given, so a second
     * registration would print each message twice.
     */
    private static boolean logAdapterAdded;
    public static final boolean ENCRYPTED = true;

    static {

        // Runs once at class load, before onCreate. Any SmartRefreshLayout created afterwards
        // without its own header or footer gets these classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The application context of an app is its Application object, so this cast yields this
        // same instance.
        _instance = (AppApplication) getApplicationContext();
        init();
    }

    public static AppApplication getInstance() {
        return _instance;
    }

    public static void reInit() {
        getInstance().init();
    }

    private void init() {
        // Guards against reInit calling init again on the same process.
        if (!logAdapterAdded) {
            Logger.addLogAdapter(new AndroidLogAdapter());
            logAdapterAdded = true;
        }
        // The builder has nothing enabled, so the policy installed here turns on no VM checks and
        // replaces any VM policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Each init, including one from reInit, swaps in a new client. Callers that cached the old
        // one keep using it, and getOkHttpClient returns null before onCreate.
        okHttpClient = new OkHttpClient();


        // xUtils has to be initialized before any screen runs x.view().inject in
        // BaseActivity.onCreate.
        x.Ext.init(this);
        x.Ext.setDebug(true);
        initImageLoader();
        initJPush();
        //init二维码
        ZXingLibrary.initDisplayOpinion(this);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);                     // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);//初始化极光推送
        // Caps the notification bar at the five most recent notifications from this app.
        JPushInterface.setLatestNotificationNumber(this, 5);//   通知栏可以展示的通知条目数设置为 5
        Log.e(VolleyLog.TAG, "initJPush: " + JPushInterface.getRegistrationID(this));
    }


    /**
     * Shared HTTP client, written only by init.
     */
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    /**
     * ImageLoader.getInstance() has to be initialized before images are displayed through it.
     */
    private void initImageLoader() {
        Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "zoga/cache/image");
        // One loader thread at below-normal priority. LIFO order serves the most recently queued
        // request first, which suits scrolling lists. Weakly referenced bitmaps can be reclaimed
        // under memory pressure. The disk cache has no size limit and stores files under
        // MD5-hashed URI names in the app's own cache directory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(1)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)//设置线程的优先级
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(md5FileNameGenerator)//将保存的时候的URI名称用MD5 加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir, null, md5FileNameGenerator))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }


    /**
     * SimplexToast
     * 用法:showToast(R.string.app_name);
     *
     * @param resId 资源ID
     */

    public static void showToast(int resId) {
        // Long duration, no icon, bottom of the screen.
        showToast(resId, Toast.LENGTH_LONG, 0);
    }

    /**
     * SimplexToast
     *
     * @param text 显示内容
     */
    public static void showToast(String text) {
        // Goes straight to the String overload with long duration and bottom gravity.
        showToast(text, Toast.LENGTH_LONG, 0, Gravity.BOTTOM);
    }

    /**
     * SimplexToast
     *
     * @param resId     资源ID
     * @param imageResId 图标资源ID
     */

    public static void showToast(int resId, int imageResId) {
        showToast(resId, Toast.LENGTH_LONG, imageResId);
    }

    /**
     * SimplexToast
     *
     * @param text     显示内容
     * @param imageResId 图标资源ID
     */
    public static void showToast(String text, int imageResId) {
        showToast(text, Toast.LENGTH_LONG, imageResId, Gravity.BOTTOM);
    }

    /**
     * SimplexToast
     *
     * @param resId 资源ID
     */

    public static void showToastShort(int resId) {
        // Same as showToast(int) but with the short duration.
        showToast(resId, Toast.LENGTH_SHORT, 0);
    }

    /**
     * SimplexToast
     *
     * @param text 显示内容
     */
    public static void showToastShort(String text) {
        showToast(text, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
    }


    /**
     * 格式化提示文字
     */
    public static void showToastShort(int format, Object ... objs) {
        // The arguments fill the format placeholders of the string resource. For example, a
        // resource "%1$d new" with argument 3 shows "3 new" briefly at the bottom.
        showToast(format,Toast.LENGTH_SHORT, 0, Gravity.BOTTOM, objs);
    }


    /**
     * 底部弹出
     *
     * @param resId    资源ID
     * @param duration 显示时长
     * @param imageResId 图标资源ID
     */
    public static void showToast(int resId, int duration, int imageResId) {
        // Adds the default bottom gravity to the four-argument int overload.
        showToast(resId, duration, imageResId, Gravity.BOTTOM);
    }

    /**
     * SimplexToast
     *
     * @param resId    资源ID
     * @param duration 显示时长
     * @param imageResId 图标资源ID
     * @param gravity  位置
     */
    public static void showToast(int resId, int duration, int imageResId, int gravity) {
        // Needs onCreate to have run, because getInstance() is dereferenced here. Only the String
        // overload checks for a null instance.
        showToast(getInstance().getString(resId), duration, imageResId, gravity);
    }

    /**
     * SimplexToast
     *
     * @param resId    资源ID
     * @param duration 显示时长
     * @param imageResId 图标资源ID
     * @param gravity  位置
     */
    public static void showToast(int resId, int duration, int imageResId, int gravity,Object ... obj) {
        // getString substitutes the format arguments into the resource text before it is shown.
        showToast(getInstance().getString(resId,obj), duration, imageResId, gravity);
    }

    /**
     * SimplexToast
     *
     * @param text     显示内容
     * @param duration 显示时长
     * @param imageResId 图标资源ID
     * @param gravity  位置
     */
    public static void showToast(String text, int duration, int imageResId, int gravity) {
        // Before onCreate the toast is dropped silently instead of throwing.
        if (_instance != null) {
            SimplexToast.show(_instance, text, gravity, duration);
        }

    }


}
