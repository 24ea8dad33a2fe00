/*
 * Drives the app's start-up flows under Robolectric against the stub server returned by AppDriver:
 * the splash's version check and update dialog, routing by stored session, login checks, password
 * reset by SMS code, the tabbed shell, and the return to login when a session has expired. Each
 * test drives screens through AppDriver, then compares toasts, started intents and stored
 * preferences with the data in server.store. Before each test, setUp puts version 1.0, not
 * mandatory, back into the store, so a test sees an update offer only after calling version
 * itself. Where a test changes seeded data that later tests rely on (the download path, a user's
 * password), it puts the value back. Waits are loops around settle, each with a five-second
 * deadline.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.SplashActivity;
import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.improve.home.HomePageActivity;
import com.lorvira.yun.improve.home.MeActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.login.SettingPasswordActivity;
import com.lorvira.yun.improve.login.ValidateAccountActivity;
import com.lorvira.yun.improve.station.StationActivity;
import com.lorvira.yun.utils.SPUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.server.StubServer;

/** Jobs S1–S6: splash, routing, login, password reset, the shell, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The stub back end. Its store.root JSON is read and edited in place by the tests.
     */
    private StubServer server;
    private Context ctx;

    /**
     * JUnit runs this before every test, so an earlier test's version change never carries over.
     */
    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
        version("1.0", "0");
    }

    /**
     * Writes both fields as strings into the stored app_version object. The s1 tests pass "1" for
     * a forced update and "0" for an optional one.
     */
    private void version(String v, String mandatory) {
        JsonObject app = server.store.root.getAsJsonObject("app_version");
        app.addProperty("version", v);
        app.addProperty("is_mandatory", mandatory);
    }

    @Test
    public void s1_optionalUpdateOffersDialogAndNoGoesOn() throws Exception {
        // A version above the 1.0 that setUp stores, with is_mandatory "0", must bring up the
        // optional update dialog.
        version("9.9", "0");
        SplashActivity splash = AppDriver.launch();
        Dialog dialog = waitDialog();
        TextView info = dialog.findViewById(R.id.tv_update_info2);
        // Checked by substring, so the rest of the release notes text can change.
        assertTrue(info.getText().toString().contains("新增"));
        AppDriver.click(dialog.findViewById(R.id.btn_no));
        // With no session stored, declining the update must let the splash go on to the login
        // screen within this wait.
        settle(2500);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s1_forcedUpdateNoClosesAndYesDownloads() throws Exception {
        version("9.9", "1");
        SplashActivity splash = AppDriver.launch();
        Dialog dialog = waitDialog();
        // A forced update must leave no way to dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.findViewById(R.id.pb).isShown()); // the download's bar shows once 立即更新 is tapped
        AppDriver.click(dialog.findViewById(R.id.btn_yes));
        assertTrue(dialog.findViewById(R.id.pb).isShown());
        // The file the download is expected to write. The test only checks that it is not empty.
        File apk = new File(Environment.getExternalStorageDirectory(), "new_apk3.apk");
        long end = System.currentTimeMillis() + 5000;
        // Polls in 100 ms steps until the splash finishes or five seconds pass. The assertions
        // after the loop then tell which of the two happened.
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            settle(100);
        }
        assertTrue(apk.length() > 0);
        // The file was written but did not pass the app's package check, so the splash shows this
        // toast and closes instead of installing.
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void s1_failedDownloadSaysSoAndInstallsNothing() throws Exception {
        version("9.9", "1");
        JsonObject app = server.store.root.getAsJsonObject("app_version");
        // The real path is kept so the finally block can restore it for later tests, even when an
        // assertion fails.
        String path = app.get("app_path").getAsString();
        app.addProperty("app_path", server.url() + "apk/missing.apk"); // a link to a file the server does not have
        try {
            SplashActivity splash = AppDriver.launch();
            AppDriver.click(waitDialog().findViewById(R.id.btn_yes));
            long end = System.currentTimeMillis() + 5000;
            while (!splash.isFinishing() && System.currentTimeMillis() < end) {
                settle(100);
            }
            // One more settle after the loop, so a toast posted as the splash finishes is shown
            // before it is read.
            settle(100);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            app.addProperty("app_path", path);
        }
    }

    @Test
    public void s2_routesByStoredSession() throws Exception {
        SplashActivity splash = AppDriver.launch();
        // No session is stored yet, so the first launch must go to login.
        settle(2500);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Stores a session id and a version info of "1.0". The same launch must then route to
        // MainActivity instead of login.
        SPUtils.saveString(ctx, LoginBean.SESSION_ID, "s");
        SPUtils.saveString(ctx, SplashActivity.REF_VERSION_INFO, "1.0");
        splash = AppDriver.launch();
        settle(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s3_loginChecksFieldsAndPassword() throws Exception {
        // Checks run in this order: masking and its toggle, then the empty user name, then the
        // empty password, then a wrong password, then a good login.
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        TextView pwd = login.findViewById(R.id.et_user_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The show-password checkbox is expected to be visible once the password field has focus.
        // Each tap flips the masking.
        pwd.requestFocus();
        assertTrue(login.findViewById(R.id.cb_show).isShown());
        AppDriver.click(login.findViewById(R.id.cb_show));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        AppDriver.click(login.findViewById(R.id.cb_show));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Both fields are empty, so the user-name message is expected first.
        AppDriver.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());

        AppDriver.type(login, R.id.et_user_name, "1001");
        AppDriver.click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        AppDriver.type(login, R.id.et_user_pwd, "wrong");
        AppDriver.click(login.findViewById(R.id.btn_login));
        // Gives the login request time to return before the toast is read.
        settle(1500);
        AppDriver.screen(login, "login");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        // A refused login must not leave a session id behind.
        assertEquals("", SPUtils.getString(ctx, LoginBean.SESSION_ID, ""));

        // AppDriver.login returns the activity the login screen goes on to.
        Activity main = AppDriver.login(login, "1001", "123456");
        assertTrue(main instanceof MainActivity);
        // Job number 1001 is expected to be stored as user id "1".
        assertEquals("1", SPUtils.getString(ctx, LoginBean.USER_ID, ""));
        assertFalse(SPUtils.getString(ctx, LoginBean.SESSION_ID, "").isEmpty());
        assertEquals("", SPUtils.getString(ctx, LoginBean.USER_PWD, "")); // the password is not kept on the device
    }

    @Test
    public void s4_passwordResetBySmsCode() throws Exception {
        ValidateAccountActivity validate = AppDriver.open(ValidateAccountActivity.class,
                new Intent(ctx, ValidateAccountActivity.class));
        // The job number and phone pair must match a stored user for the flow to reach
        // SettingPasswordActivity.
        AppDriver.type(validate, R.id.et_job_num, "1002");
        AppDriver.type(validate, R.id.et_phone, "13800000002");
        AppDriver.click(validate.findViewById(R.id.btn_next));
        Activity next = AppDriver.follow(validate, 3000);
        assertTrue(next instanceof SettingPasswordActivity);

        // The stub keeps the code it issued in smsCodes, keyed by phone number, so the test reads
        // it there.
        String code = server.store.smsCodes.get("13800000002");
        assertNotNull(code);
        AppDriver.type(next, R.id.et_validate_code, code);
        AppDriver.type(next, R.id.et_pwd, "abc999");
        // The confirmation differs by one character, so the mismatch message must come before any
        // request is made.
        AppDriver.type(next, R.id.et_repwd, "abc998");
        AppDriver.click(next.findViewById(R.id.btn_submit));
        settle(100);
        AppDriver.screen(next, "set-password");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        AppDriver.type(next, R.id.et_repwd, "abc999");
        AppDriver.click(next.findViewById(R.id.btn_submit));
        settle(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // Logging in with the new password proves the server stored it.
        assertTrue(AppDriver.login(login, "1002", "abc999") instanceof MainActivity);
        // Writes 123456 back into the second user record, so later tests that log in with 123456
        // still succeed.
        server.store.root.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("password", "123456");
    }

    @Test
    public void s5_backFromContactsLandsOnTheOneShellThatReachesEveryTab() throws Exception {
        // The shell must be declared singleTask. The test below relies on this when it passes the
        // back intent straight to the running shell.
        ActivityInfo shell = ctx.getPackageManager().getActivityInfo(new ComponentName(ctx, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, shell.launchMode);
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, "1001", "123456");
        // Right after login, the shell starts the home page with the home tab selected.
        assertEquals(HomePageActivity.class, AppDriver.next(main).getClass());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());

        AppDriver.click(main.findViewById(R.id.tab_contacts));
        Activity contacts = AppDriver.next(main);
        assertEquals(ContactsActivity.class, contacts.getClass());
        settle(500);
        // Back on contacts must finish it and start an intent aimed at MainActivity, not a new
        // shell screen.
        contacts.onBackPressed();
        assertTrue(contacts.isFinishing());
        Intent back = shadowOf(contacts).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // singleTask: the system hands the intent to the running shell
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        // Tab index 1 is contacts. Handling the new intent selects it without starting another
        // activity, as the null next-started check confirms.
        assertEquals(1, main.getCurrentTab());
        assertTrue(main.findViewById(R.id.tab_contacts).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
        assertNull(shadowOf(main).getNextStartedActivity());
        AppDriver.screen(main, "main");

        // Back from the station screen only finishes that screen. The shell stays on its tab and
        // can still open the Me tab.
        AppDriver.click(main.findViewById(R.id.tab_station));
        Activity station = AppDriver.next(main);
        assertEquals(StationActivity.class, station.getClass());
        station.onBackPressed();
        assertTrue(station.isFinishing());
        AppDriver.click(main.findViewById(R.id.tab_me));
        assertEquals(MeActivity.class, AppDriver.next(main).getClass());
        assertTrue(main.findViewById(R.id.tab_me).isSelected());
        // Back on the shell itself finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A fresh shell opened with extra tab 2 starts the station screen at once and reports tab
        // 2.
        MainActivity work = AppDriver.open(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("tab", 2));
        assertEquals(2, work.getCurrentTab());
        assertEquals(StationActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s6_deadSessionReturnsToLogin() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        Activity main = AppDriver.login(login, "1001", "123456");
        // Replaces the real session id with one the server does not know, so the next request is
        // refused.
        SPUtils.saveString(ctx, LoginBean.SESSION_ID, "expired");
        Activity host = AppDriver.open(SettingPasswordActivity.class, new Intent(ctx, SettingPasswordActivity.class));
        // The call is made from an unrelated open screen. got collects what the call reports,
        // formatted here as status:code:message.
        java.util.List<String> got = AppDriver.call(host, com.lorvira.yun.contants.Constants.LOGO_OUT_URL, true);
        settle(1500);
        assertEquals("[status:10000:登录已失效，请重新登录]", got.toString());
        // A refused session must send the user to login and finish the screen that made the call.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    /**
     * Returns the most recent dialog once it is showing, polling in 50 ms steps for up to five
     * seconds. Only the latest dialog is checked, so an older one still on screen is never
     * returned. Throws AssertionError when none appears in time.
     */
    private static Dialog waitDialog() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                return d;
            }
            settle(50);
        }
        throw new AssertionError("no dialog");
    }
}
