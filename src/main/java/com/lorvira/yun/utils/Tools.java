/*
 * Provides Android helpers for several tasks: starting activities (the APK installer view, target
 * pages with extras, the gallery picker, the camera), reading version data through PackageManager,
 * placing compound drawables on a TextView, and wiring clear-button and password-visibility
 * listeners on EditText fields. The class has no fields, so each call works only on the Context or
 * views passed in. The install methods are instance methods and the rest are static. Package
 * lookup failures are caught and printed, leaving null, -1 or false as the result.
 */
package com.lorvira.yun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Tools {
    /**
     * Returns without action when the path is empty or the context is null. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start the viewer. The APK MIME type routes the file to the
     * system package installer, and any exception from the launch is printed.
     */
    public void install(Context context, String filePath) {
        if (android.text.TextUtils.isEmpty(filePath) || context == null) {
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(android.content.Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the path overload, this one has no null or empty guard and sets no NEW_TASK flag. Any
     * exception from startActivity is caught and printed.
     */
    public void install(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前应用版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Delegates using the application's own package name.
        String pkg = context.getApplicationContext().getPackageName();
        return getAppVersionName(pkg, context);
    }

    /**
     * Returns null when StringUtil.isEmpty reports the package empty, or when the package is not
     * found. Note the argument order (pkg, context), which is reversed in the version-code
     * overload.
     */
    public static String getAppVersionName(String pkg, Context context) {
        String versionName = null;
        if (StringUtil.isEmpty(pkg)) {
            return versionName;
        }
        try {
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(pkg, 0);
            if (pi != null) {
                versionName = pi.versionName;;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前应用版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        String pkg = context.getApplicationContext().getPackageName();
        return getAppVersionCode(context, pkg);
    }

    /**
     * -1 marks an empty package name or a package that could not be found.
     */
    public static int getAppVersionCode(Context context, String pkg) {
        int versionCode = -1;
        if (StringUtil.isEmpty(pkg)) {
            return versionCode;
        }
        try {
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            if (pi != null) {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断包是否应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstalledApp(Context context, String packageName) {
        // Scans the installed list linearly. GET_UNINSTALLED_PACKAGES also includes packages
        // removed but with data kept. Any exception, or no match, leaves false.
        Boolean flag = false;
        try {
            List<PackageInfo> pkgs = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            Iterator<PackageInfo> it = pkgs.iterator();
            while (it.hasNext()) {
                PackageInfo pkg = it.next();
                if (pkg.packageName.equals(packageName)) {
                    flag = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * setCompoundDrawables draws with the bounds as set, so they must be set first. Width and
     * height are scaled to two thirds with integer division before multiplying: 48 gives 32 and 50
     * gives 16 × 2 = 32. Position 0 is left, 1 top, 2 right and 3 bottom; 4 clears all sides, and
     * any other value leaves the view unchanged.
     */
    public static void settextDrawable(Context context, TextView mytextview, int sourceid, int postion) {   //drawble 为所要加载的Drawble资源
        // 左上右下顺序
        Drawable drawable = context.getResources().getDrawable(sourceid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 3 * 2, drawable.getMinimumHeight() / 3 * 2);
        switch (postion) {
            case 0:
                mytextview.setCompoundDrawables(drawable, null, null, null);  //画在左部
                break;
            case 1:
                mytextview.setCompoundDrawables(null, drawable, null, null);  //画在上部
                break;
            case 2:
                mytextview.setCompoundDrawables(null, null, drawable, null);  //画在右部
                break;
            case 3:
                mytextview.setCompoundDrawables(null, null, null, drawable);  //画在下部
                break;
            case 4:
                mytextview.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Same position mapping as settextDrawable, but the drawable keeps its full minimum width and
     * height.
     */
    public static void settextDrawable1(Context context, TextView mytextview, int sourceid, int postion) {   //drawble 为所要加载的Drawble资源
        // 左上右下顺序
        Drawable drawable = context.getResources().getDrawable(sourceid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (postion) {
            case 0:
                mytextview.setCompoundDrawables(drawable, null, null, null);  //画在左部
                break;
            case 1:
                mytextview.setCompoundDrawables(null, drawable, null, null);  //画在上部
                break;
            case 2:
                mytextview.setCompoundDrawables(null, null, drawable, null);  //画在右部
                break;
            case 3:
                mytextview.setCompoundDrawables(null, null, null, drawable);  //画在下部
                break;
            case 4:
                mytextview.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }


    public static void bundleToAimPage(Context context, Class clazz, Bundle bundle) {
    }

    public static void mapToAimPage(Context context, Class clazz, HashMap params) {
    }

    /**
     * SINGLE_TOP with REORDER_TO_FRONT brings an existing instance of the target forward instead
     * of stacking a new copy.
     */
    public static void toAimPage(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }


    /**
     * Each key and value is concatenated onto "" before being stored as a String extra, so a null
     * value arrives as the text "null".
     */
    public static void toNoidAimPage(Context context, Class clazz, HashMap params) {
        Intent intent = new Intent(context, clazz);
        if (params != null && !params.isEmpty() && params.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                intent.putExtra("" + entry.getKey(), "" + entry.getValue());
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    //传递Bundle
    public static void toNoidBundleAimPage(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    //传递Bundle
    public static void toNoidBundleAimPage(Context context, Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    public static void callServerPhone(Context context, String phoneNum) {
        // Uses reflection: first the non-public getITelephony method of TelephonyManager is made
        // accessible, then dial is invoked on the object it returns with phoneNum. If the first
        // lookup fails, the method returns silently, and reflection failures in the second step
        // are printed.
        Method getITelephonyMethod = null;
        try {
            getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony", (Class[]) null);
            getITelephonyMethod.setAccessible(true);
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }
        if (getITelephonyMethod == null) {
            return;
        }
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Object iTelephony = getITelephonyMethod.invoke(tManager, (Object[]) null);
            Method dialMethod = iTelephony.getClass().getDeclaredMethod("dial", String.class);
            dialMethod.invoke(iTelephony, phoneNum);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }


    /**
     * 判断当前系统是否有SD卡
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 从图库选择图片
     *
     * @param mContext
     */
    public static void choseHeadImageFromGallery(final Activity mContext, int rscode) {
        Intent intentFromGallery = new Intent();
        // 设置文件类型
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        mContext.startActivityForResult(intentFromGallery, rscode);
    }


    /**
     * 拍照获取大尺寸图片
     */
    public static void choseHeadImageFromCameraCapture(final Activity mContext, String picname, int rscode) {
        // EXTRA_OUTPUT asks the camera to write the full-size picture to picname at the external
        // storage root. When storage is not mounted no output is set, and the camera returns only
        // a small bitmap in the result data.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Tools.hasSdcard()) {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), picname)));
        }
        mContext.startActivityForResult(intentFromCapture, rscode);
    }

    /**
     * Overwrites (append false) a fixed file with str encoded as UTF-8. Any failure is swallowed,
     * and the path is returned whether or not the write succeeded.
     */
    public static String put(String str) {
        String path = "/sdcard/android.txt";
        try (FileOutputStream fout = new FileOutputStream(path, false);
             OutputStreamWriter writer = new OutputStreamWriter(fout, "utf-8")) {
            writer.write(str);
            writer.flush();
            writer.close();
            fout.close();
        } catch (Exception e) {

        }
        return path;
    }

    //设置输入框焦点监听显示删除按钮
    public static void isEditShowClear(EditText et, View clear, View eyes) {
        // Focus shows the eyes view and hides it on blur. Either way, clear is visible only when
        // the trimmed text is non-empty. Visibility is recomputed only on focus change, not as the
        // user types.
        et.setOnFocusChangeListener((view, hasFocus) -> {
            String str = et.getText().toString().trim();
            if (hasFocus) {
                if (eyes != null)
                    eyes.setVisibility(View.VISIBLE);
                clear.setVisibility(android.text.TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            } else {
                if (eyes != null)
                    eyes.setVisibility(View.GONE);
                clear.setVisibility(android.text.TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
        });
        // Tapping clear empties the field and hides the button straight away.
        clear.setOnClickListener(view -> {
            et.getText().clear();
            clear.setVisibility(View.GONE);
        });
    }

    /**
     * Checked swaps the field to plain text and unchecked masks it. The listener fires only on
     * change, so the field keeps its current mode until the box is toggled.
     */
    public static void setPwdShow(EditText et, CheckBox cb) {
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }
}
