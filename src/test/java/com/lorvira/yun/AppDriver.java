package com.lorvira.yun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvira.yun.contants.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** Drives the app under Robolectric against the stand-in server, as a user would: start, wait, follow, look. */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /**
     * Starts the stand-in server once per JVM on a free port and points the app's host setting at it. Also sets
     * what a device's runtime has and the JVM lacks: http.agent, which the OK client sends as User-Agent.
     */
    public static synchronized StubServer server() {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        }
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("yun.host", server.url());
        }
        Constants.HOST_ONLINE = server.url();
        Constants.HOST_AUDIT_PASS = server.url();
        return server;
    }

    /** Grants what the system dialogs would ask for, the way a user taps "allow". */
    public static void allow(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Runs the main looper until the screen stops changing: server answers arrive on other threads. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen, and opens that one. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from, long millis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + millis;
        Intent next = null;
        while (System.currentTimeMillis() < end) {
            next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                break;
            }
            settle(50);
        }
        if (next == null || next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The screen the activity has just started, opened, or null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null) {
            settle(10);
        }
        if (next == null) {
            return null;
        }
        return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Opens the splash the way the launcher does and allows the permissions it asks for. */
    public static com.lorvira.yun.activitys.SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), com.lorvira.yun.activitys.SplashActivity.class.getName());
        com.lorvira.yun.activitys.SplashActivity splash = open(com.lorvira.yun.activitys.SplashActivity.class, intent);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {
            allow(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        return splash;
    }

    /** Taps a view. ButterKnife lets one click through per main-loop turn; a test's looper is new, so its gate is opened. */
    public static void click(View view) {
        try {
            java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** Types a job number and password on the login screen, taps login and opens the screen it leads to. */
    public static Activity login(Activity login, String job, String password) throws ClassNotFoundException {
        type(login, R.id.et_user_name, job);
        type(login, R.id.et_user_pwd, password);
        click(login.findViewById(R.id.btn_login));
        return follow(login, 5000);
    }

    /** Sends one request with the stored session, as the app's screens do; answers are recorded in the returned list. */
    public static java.util.List<String> call(Activity host, String url, boolean post) {
        java.util.List<String> got = new java.util.ArrayList<>();
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("userId", com.lorvira.yun.utils.SPUtils.getString(host, com.lorvira.yun.beans.LoginBean.USER_ID, ""));
        map.put("sessionId", com.lorvira.yun.utils.SPUtils.getString(host, com.lorvira.yun.beans.LoginBean.SESSION_ID, ""));
        new com.lorvira.yun.net.NetWork<String>(host, url, map, post, new com.lorvira.yun.net.ResultCallback<String>() {
            @Override
            public void onResult(String response) {
                got.add("result:" + response);
            }

            @Override
            public void onStatus(String data, String code, String msg) {
                got.add("status:" + code + ":" + msg);
            }

            @Override
            public void onError(String msg) {
                got.add("error:" + msg);
            }
        });
        return got;
    }

    /** Saves a PNG of the activity's window under target/screens/NAME.png. */
    public static File screen(Activity activity, String name) {
        View root = activity.getWindow().getDecorView().getRootView();
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return out;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
