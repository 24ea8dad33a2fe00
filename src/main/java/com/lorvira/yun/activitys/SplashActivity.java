/*
 * Runs the launch screen. It wipes stored data, keeping only the user name, when the app's version
 * string differs from the saved one, asks for camera and storage permissions, and checkApkVersion
 * asks the server about an update once storage permissions are granted. With no update, or after
 * the user declines an optional one, setListener fades in the welcome image and intoMainActivty
 * opens login or the main screen. Accepting an update downloads the APK on a worker thread into
 * external storage. mHandler then hands control back to the main thread, where checkOreo and
 * installDownloadedApk install it only if its package name and signatures match this app's.
 */
package com.lorvira.yun.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.victor.loading.rotate.RotateLoading;
import com.lorvira.yun.MainActivity;
import com.lorvira.yun.R;
import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.ApkVersion;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.dialog.UpdateDialog;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.manager.AppManager;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.CommonUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.NetWorkUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.StringUtil;
import com.lorvira.yun.utils.Tools;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_welcome)
    ImageView iv_welcome ;

    @BindView(R.id.rotateloading)
    RotateLoading rotateloading ;
    /**
     * Counts the bytes written so far by the download thread; the UI runnables read this field
     * when they run, so they show the latest count rather than the count at posting time.
     */
    private int total = 0 ;
    /**
     * Created in onCreate before any version check starts, so the network callbacks find it set;
     * onPause dismisses it.
     */
    private UpdateDialog dialog ;

    @Override
    protected void loadData() {

    }
    /**
     * Request code for the unknown-sources settings screen; onActivityResult reruns checkOreo when
     * that screen returns.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 1007;
    /**
     * Preferences key for the version string that onCreate compares with the running version.
     */
    public static final String REF_VERSION_INFO = "ref_version_info";
    /**
     *通过后台检查软件是否需要更新*/
    private void checkApkVersion() {
        // Sends the running version and the device serial to the update endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("version", CommonUtils.getVersionInfo(this));
        map.put("device", Build.SERIAL);
        new NetWork<>(this, Constants.UPDATE_APK, map, false, new ResultCallback<ApkVersion>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
                setListener();
            }

            @Override
            public void onResult(ApkVersion response) {
                L.d("Test", "APK    " + gson.toJson(response));
                // The dialog is shown before its flags and listeners are set; a mandatory update
                // (is_mandatory "1") makes it non-cancelable.
                dialog.show();
                if (response.getIs_mandatory().equals("1")) {
                    dialog.setCancelable(false);
                } else {
                    dialog.setCancelable(true);
                }
                // Cancelling the dialog moves on to the splash animation and then the next screen.
                dialog.setOnCancelListener(v
                        -> setListener());
                ((TextView) dialog.getDialogView().findViewById(R.id.tv_update_info2)).setText(response.getDescription());
                Button btnYes = dialog.getDialogView().findViewById(R.id.btn_yes);
                Button btnNo = dialog.getDialogView().findViewById(R.id.btn_no);
                ProgressBar progressBar = dialog.getDialogView().findViewById(R.id.pb);
                View ll_btn = dialog.getDialogView().findViewById(R.id.ll_btn);
                TextView tv_progress = dialog.getDialogView().findViewById(R.id.tv_progress);
                // Yes shows the progress bar, hides and disables both buttons, and downloads on a
                // new thread so the network reads stay off the main thread.
                dialog.getDialogView().findViewById(R.id.btn_yes).setOnClickListener(v -> {
                    showToast("正在下载...");
                    progressBar.setVisibility(View.VISIBLE);
                    ll_btn.setVisibility(View.GONE);
                    btnYes.setClickable(false);
                    btnNo.setClickable(false);
                    new Thread(() -> {
                        android.os.Process.setThreadPriority(-21);
                        HttpURLConnection conn = null;
                        InputStream stream = null;
                        FileOutputStream fos = null;
                        boolean downloaded = false;
                        try {
                            URL url = new URL(response.getApp_url());
                            conn = (HttpURLConnection) url.openConnection();
                            // Only a 200 response writes the file. Any other code goes straight to
                            // the finally block, which then reports the failure instead of installing.
                            if (conn.getResponseCode() == 200) {
                                stream = conn.getInputStream();
                                // getContentLength returns -1 when the size is unknown; then the
                                // bar's max is never set and each progress runnable returns early,
                                // so no percentage is shown.
                                int length = conn.getContentLength();
                                if (length > 0) {
                                    progressBar.setMax(length);
                                }
                                // The file path is fixed, so each download overwrites the last
                                // one, and installDownloadedApk reads the same path.
                                fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/new_apk3.apk"));
                                // 10 KB buffer; one UI update is posted per read.
                                byte[] b = new byte[1024 * 10];
                                total = 0;
                                int len = 0;
                                while ((len = stream.read(b)) != -1) {
                                    fos.write(b, 0, len);
                                    total += len;
                                    SplashActivity.this.runOnUiThread(() -> {
                                        if (length <= 0) {
                                            return;
                                        }
                                        progressBar.setProgress(total);
                                        // Example: total 5120 of length 10240 gives 0.5 × 100,
                                        // shown as "50.0%".
                                        tv_progress.setText(String.format("%.1f", total * 1.0f / length * 1.0f * 100) + "%");
                                    });
                                }
                                fos.flush();
                                downloaded = true;
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Streams are closed and the connection dropped whether the download
                            // succeeded, threw, or got a non-200 code.
                            closeQuietly(fos);
                            closeQuietly(stream);
                            if (conn != null) {
                                conn.disconnect();
                            }
                            if (downloaded) {
                                // The worker only posts message 1; mHandler then runs checkOreo on
                                // the main thread.
                                mHandler.sendEmptyMessage(1);
                            } else {
                                runOnUiThread(() -> showToast("下载失败"));
                            }
                            // finish() runs after the success message is posted or the failure
                            // toast is queued, so after a download attempt the splash never goes
                            // on to login or the main screen.
                            finish();
                        }
                    }).start();
                });

                // For a mandatory update, No closes the screen; for an optional one, No dismisses
                // the dialog and carries on as if there were no update.
                if (response.getIs_mandatory().equals("1")) {
                    dialog.getDialogView().findViewById(R.id.btn_no).setOnClickListener(v -> finish());
                } else {
                    dialog.getDialogView().findViewById(R.id.btn_no).setOnClickListener(v -> {
                        dialog.dismiss();
                        setListener();
                    });
                }
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                L.d("Test", "APK " + msg + " " + code);
                setListener();
            }
        }, () -> new Thread(() -> {
            // This thread belongs to the extra callback handed to NetWork; it calls
            // checkApkVersion again, but only while a network connection is reported.
            if (NetWorkUtils.isNetworkConnected(this)) {
                checkApkVersion();
            }
        }).start());
    }

    /**
     * Built with no Looper argument during construction on the main thread, so messages sent from
     * the download thread are handled there; only what == 1 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    checkOreo();
                    break;
            }
        }
    };
    private static final int INSTALL_PACKAGES_REQUESTCODE = 1008;

    /**
     * On API 26 and above, when canRequestPackageInstalls is true it requests
     * REQUEST_INSTALL_PACKAGES at runtime: a grant installs, and a denial opens the
     * unknown-sources settings screen, whose result calls checkOreo again. When
     * canRequestPackageInstalls is false, and below API 26, it installs directly.
     */
    public void checkOreo() {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (canInstall){
                new RxPermissions(this).request("android.permission.REQUEST_INSTALL_PACKAGES").subscribe(granted -> {
                    if (granted) {
                        installDownloadedApk();
                    } else {
                        // 用户拒绝授权
                        if (!shouldShowRequestPermissionRationale("android.permission.REQUEST_INSTALL_PACKAGES")) {
                            // Both branches open the same settings screen, whether or not a
                            // rationale could be shown.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                        } else { //引导跳页面
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                        }
                    }
                });
            }else{
                installDownloadedApk();
            }
        }else{
            installDownloadedApk();
        }
    }

    /**
     * Installs only when isSignedLikeThisApp accepts the file; otherwise the user gets a toast and
     * nothing is installed.
     */
    private void installDownloadedApk() {
        File apk = new File(Environment.getExternalStorageDirectory() + "/new_apk3.apk");
        if (isSignedLikeThisApp(apk)) {
            CommonUtils.installApks(this, apk);
        } else {
            showToast("安装包校验失败");
        }
    }

    /**
     * Skips null and swallows a failed close, so cleanup in the download's finally block cannot
     * throw an IOException.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns false when the archive can't be parsed, has no signatures, names another package, or
     * this package's info can't be read. Otherwise Arrays.equals requires both signature arrays to
     * have the same length and equal entries in the same order.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setListener() {
        // Fades the welcome image from 10% to full opacity over 1500 ms; navigation happens only
        // when the fade ends.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(1500);
        iv_welcome.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                intoMainActivty();
            }
        });
    }

    /**
     * A blank saved session id sends the user to login; any other value goes straight to the main
     * screen. Either way the splash finishes, so Back does not return to it.
     */
    private void intoMainActivty() {
        if(StringUtil.isBlank(SPUtils.getString(mContext, LoginBean.SESSION_ID,"")))
            LoginActivity.start(this);
        else
            Tools.toAimPage(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = new UpdateDialog(this);
        String versionInfo = CommonUtils.getVersionInfo(this);
        String save_versionInfo = SPUtils.getString(mContext, REF_VERSION_INFO, "");
        Logger.d(String.format("versionInfo==%s++++++++++++save_versionInfo==%s", versionInfo, save_versionInfo));
        // When the running version string differs from the saved one, stored data is wiped through
        // AppManager, and only the user name read just before is written back.
        if(!versionInfo.equals(save_versionInfo)) {
            String userName = AppManager.getUserName(mContext);
            AppManager.doDataClear(mContext);
            AppManager.doSaveUserName(mContext, userName);
        }
        ButterKnife.bind(this);
        //判断权限

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The camera request uses code 1 and the storage requests use code 0;
            // onRequestPermissionsResult tells them apart by these codes.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);

        }

        // The version check starts here only when write and read storage are both already granted;
        // otherwise it waits for a permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);

        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);

        } else {
            checkApkVersion();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted code 0 result runs the version check once and returns. A denial shows a toast,
        // then, unless the system will no longer ask, falls into the re-request logic below. Code 1 (camera) skips straight to that
        // logic, and any other code is ignored.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkApkVersion();
                        // already handled, skip the second check below
                        return;
                    }
                    Toast.makeText(this, "权限授予未成功", Toast.LENGTH_SHORT).show();
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        return;
                    }
                }
                break;
            case 1:
                break;
            default:
                return;
        }
        // Example: the camera is granted under code 1 while write storage is missing, so write
        // storage is requested with code 0, and its grant then runs checkApkVersion in case 0.
        if (grantResults.length > 0) {

            // With the first result granted, write storage is requested if still missing, else the
            // version check runs; read storage is not checked on this path.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);

                } else {
                    checkApkVersion();
                }

            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // With the first result denied, write storage is asked for again if missing;
                // otherwise read storage is checked below before the version check.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);

            } else {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                } else {
                    checkApkVersion();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back from the unknown-sources settings screen checks install permission again
            // and retries the install.
            case GET_UNKNOWN_APP_SOURCES:
                checkOreo();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The update dialog is dismissed whenever the screen pauses, including while a download is
        // running.
        if(dialog!=null)
            dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        L.fmt2("销毁了");
        super.onDestroy();
    }
}
