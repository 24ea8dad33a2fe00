/*
 * Robolectric tests that drive the logged-in app through its home dashboard, period and person
 * filters, me page, avatar upload, logout, settings and news lists, all against a stub server.
 * They check what each screen shows against figures worked out from the server's JSON store, which
 * they read and sometimes edit in place. Each test logs in afresh through the helper methods at
 * the bottom, then follows the activities that screen starts. Helpers near the end walk view
 * trees, bind adapter rows and reach private fields and methods by reflection, so the tests can
 * act like a user's taps.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvira.yun.activitys.CommonHtmlActivity;
import com.lorvira.yun.activitys.HtmlActivity;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.feedback.FeedBackActivity;
import com.lorvira.yun.beans.LoginBean;
import com.lorvira.yun.beans.NewsBean;
import com.lorvira.yun.db.CardRemaindDao;
import com.lorvira.yun.improve.apply.ApplyActivity;
import com.lorvira.yun.improve.approval.ApprovalActivity;
import com.lorvira.yun.improve.customer.CustomerActivity;
import com.lorvira.yun.improve.follow.FlowActivity;
import com.lorvira.yun.improve.home.HomePageActivity;
import com.lorvira.yun.improve.home.HomePagePresenter;
import com.lorvira.yun.improve.home.MeActivity;
import com.lorvira.yun.improve.home.SettingActivity;
import com.lorvira.yun.improve.home.TimeSelectActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.news.NewsListActivity;
import com.lorvira.yun.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import stubs.server.StubServer;

/** Jobs H1–H8: the home dashboard and its filters, the me page, its links, logout, settings, news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Stub server for the whole test. Tests edit its live store arrays (proofs, flows, users,
     * news) so the app sees the changes on its next request, and they undo those edits in finally
     * blocks so later tests start from the same store.
     */
    private StubServer server;
    /**
     * Application context, used to read and write the app's SPUtils preferences such as the
     * session and user id.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // EventBus.getDefault() is one per JVM: screens of earlier tests (never destroyed) would still receive this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The field is static, so the target object is null; writing null makes the next
        // getDefault() build a new bus.
        bus.set(null, null);
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void h1_dashboardShowsStoredFiguresAndTilesOpenTheirScreens() throws Exception {
        // The deal belongs to user 1, is stamped now in seconds and has status 1, which is not the
        // excluded status 2, so todaysCommission counts it and the rank list below should show its
        // loaning money.
        JsonObject deal = new JsonObject();
        deal.addProperty("proof_id", "h1");
        deal.addProperty("user_id", "1");
        deal.addProperty("loaning_money", "9000000");
        deal.addProperty("commission", "12345");
        deal.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        deal.addProperty("status", "1");
        // This is the server's own array, so the deal is visible to the app until the finally
        // block removes it.
        JsonArray proofs = server.store.root.getAsJsonArray("proofs");
        proofs.add(deal);
        try {
            HomePageActivity home = home();
            assertEquals(3, home.getBanner().getItemCount());
            // Expected badges come from the store: no pending requests gives null (no badge), 5
            // gives "5", 120 gives "99+".
            assertEquals(count(pending("applicant_id")), badge(home, R.id.ivWDSQ));
            assertEquals(count(pending("approver_id")), badge(home, R.id.ivSPGL));
            assertEquals("我的业绩", text(home, R.id.tvYeJIBuMen));
            // The expected text groups thousands, so a sum of 12345 is expected as "¥12,345".
            assertEquals("¥" + new java.text.DecimalFormat("#,##0").format(todaysCommission("1")), text(home, R.id.tvYeJiED));
            assertEquals("上海一组", text(home, R.id.tvGroupName));
            assertEquals("团队人数：3人", text(home, R.id.tvGroupPeople));
            View first = ((RecyclerView) home.findViewById(R.id.rv_rank)).getChildAt(0);
            assertEquals("张伟", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
            assertEquals("9000000", ((TextView) first.findViewById(R.id.tvED)).getText().toString());
            click(home.findViewById(R.id.tvShowED));
            String total = text(home, R.id.tvTuanDuiZongEDu);
            // The total is parsed straight after "¥", so it must have no grouping separators; it
            // is at least 9000000 because the added deal is included.
            assertTrue(total, total.startsWith("¥") && Long.parseLong(total.substring(1)) >= 9000000);

            // Tiles and screens are paired by index. getNextStartedActivity takes each started
            // intent off the queue, so every pass checks only the screen its own click opened.
            int[] tiles = {R.id.llWDKH, R.id.llWDSQ, R.id.llGJZS, R.id.llSPGL, R.id.tv_reminder_count};
            Class<?>[] screens = {CustomerActivity.class, ApplyActivity.class, FlowActivity.class, ApprovalActivity.class,
                    com.lorvira.yun.improve.station.reminder.ReminderListActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                click(home.findViewById(tiles[i]));
                assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            // The deal is removed even when an assertion fails, so later tests see the original
            // proofs.
            proofs.remove(deal);
        }
    }

    @Test
    public void h2_periodAndPersonFiltersChangeTheFigures() throws Exception {
        HomePageActivity home = home();
        click(home.findViewById(R.id.tvYeJiTime));
        TimeSelectActivity time = (TimeSelectActivity) AppDriver.follow(home, 2000);
        RecyclerView tabs = time.findViewById(R.id.rvTimeTab);
        // Lets the tab list lay out, so getChildAt(3) returns a real child.
        settle(100);
        click(tabs.getChildAt(3));
        click(time.findViewById(R.id.tv_confirm));
        settle(2000);
        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        // The fourth tab is expected to give the whole current month. getActualMaximum yields 28
        // to 31, so for a 30-day month the text ends in "-30".
        assertEquals(month + "-01 至 " + month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH), text(home, R.id.tvDateRange));

        assertEquals(View.VISIBLE, home.findViewById(R.id.tvBuMenRenYuan).getVisibility());
        click(home.findViewById(R.id.tvBuMenRenYuan));
        Activity picker = AppDriver.follow(home, 2000);
        assertEquals(com.lorvira.yun.activitys.contact_tree.ContactsActivity.class, picker.getClass());
        // The contacts screen is opened with from_leave set to true.
        assertTrue(picker.getIntent().getBooleanExtra("from_leave", false));
        settle(1500);
        // The row is found by binding adapter rows, not by visible children, and its clickable
        // area is tapped.
        View row = boundRow(picker.findViewById(R.id.recycler), "李娜");
        click(row.findViewById(R.id.rl_should_click));
        settle(2000);
        assertEquals("李娜的业绩", text(home, R.id.tvYeJIBuMen));
        // The period chosen before the person pick must survive it; the second pick below checks
        // the same range again.
        String range = month + "-01 至 " + month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(range, text(home, R.id.tvDateRange));

        // a second pick keeps the chosen period
        click(home.findViewById(R.id.tvBuMenRenYuan));
        picker = AppDriver.follow(home, 2000);
        settle(1500);
        click(boundRow(picker.findViewById(R.id.recycler), "王芳").findViewById(R.id.rl_should_click));
        settle(2000);
        AppDriver.screen(home, "home_h2_second_pick");
        assertEquals("王芳的业绩", text(home, R.id.tvYeJIBuMen));
        assertEquals(range, text(home, R.id.tvDateRange));
    }

    @Test
    public void h3_profileShowsAndAvatarIsCroppedAndUploaded() throws Exception {
        MeActivity me = me();
        assertEquals("张伟", text(me, R.id.tvMyName));
        assertEquals("1001", text(me, R.id.tvWorkCode));
        assertEquals("客户经理", text(me, R.id.tvJob));

        // A 120 by 80 PNG in external storage gives the album a non-square image, so a square
        // avatar later shows the crop step ran.
        File photo = new File(Environment.getExternalStorageDirectory(), "h3-photo.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2A7AE2);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(photo.toPath(), png.toByteArray());
        click(me.findViewById(R.id.ivMyIcon));
        Activity album = AppDriver.follow(me, 2000);
        GridView grid = findGrid(album.getWindow().getDecorView());
        // Clicks the grid's child at position 1 as a user tap would.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Taps the done button whose label shows one of one pictures selected.
        click(findText(album.getWindow().getDecorView(), "完成(1/1)"));
        Activity crop = AppDriver.follow(me, 2000);
        settle(300);
        click(crop.findViewById(com.soundcloud.android.crop.R.id.btn_done));
        // Waits up to five seconds, in 100 ms steps, for the crop screen to finish.
        long end = System.currentTimeMillis() + 5000;
        while (!crop.isFinishing() && System.currentTimeMillis() < end) {
            settle(100);
        }
        // The shadow hands the crop screen's result code and data back to the me page as the
        // result of the request it started.
        shadowOf(me).receiveResult(shadowOf(me).getNextStartedActivityForResult().intent,
                shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle(2000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) me.findViewById(R.id.ivMyIcon)).getDrawable()).getBitmap();
        // The shown avatar must be square after cropping.
        assertEquals(shown.getWidth(), shown.getHeight());
        // The upload's stored path is read from user 1's record on the server.
        String picload = user("1").get("picload").getAsString();
        assertTrue(picload.startsWith("uploads/"));
        // The uploaded file is fetched back from the stub server, and it must be square too.
        Bitmap square = android.graphics.BitmapFactory.decodeStream(new URL(server.url() + picload).openStream());
        assertEquals(square.getWidth(), square.getHeight());
        photo.delete();
    }

    @Test
    public void h4_meLinksOpenFeedbackHelpAboutAndSettings() throws Exception {
        MeActivity me = me();
        click(me.findViewById(R.id.rlProblemFeedback));
        // Feedback opens directly, with no web page.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

        // Titles and rows are paired by index; each row opens a web page whose title must equal
        // the entry.
        String[] pages = {"使用帮助", "关于我们"};
        int[] rows = {R.id.rlUseHelp, R.id.rlAboutSystem};
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            CommonHtmlActivity web = (CommonHtmlActivity) AppDriver.follow(me, 2000);
            WebView view = findWeb(web.getWindow().getDecorView());
            String url = shadowOf(view).getLastLoadedUrl();
            // The help and about pages must load from the stub server.
            assertTrue(url, url.startsWith(server.url()));
            // The page is fetched outside the WebView to check its title tag.
            String html = get(url);
            assertTrue(html.contains("<title>" + pages[i] + "</title>"));
            // What the WebView does with the page it loaded: it reports the page's title, then the end of the load.
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, pages[i]);
            shadowOf(view).getWebViewClient().onPageFinished(view, url);
            // Once the title is reported, the header's title text must show it.
            assertEquals(pages[i], ((com.lorvira.yun.improve.view.HeaderView) web.findViewById(R.id.headerView)).tvTitle.getText().toString());
        }

        click(me.findViewById(R.id.rlSystemSet));
        Intent setting = shadowOf(me).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The settings screen gets extra_is_remind as the string "1".
        assertEquals("1", setting.getStringExtra("extra_is_remind"));
    }

    @Test
    public void h5_logoutConfirmedEndsTheSessionAndStartRoutesToLogin() throws Exception {
        MeActivity me = me();
        // The current session is kept so it can be written back after logout.
        String session = SPUtils.getString(ctx, LoginBean.SESSION_ID, "");
        click(me.findViewById(R.id.tvLogOut));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要退出吗？", ((TextView) dialog.findViewById(R.id.tvTop)).getText().toString());
        click(dialog.findViewById(R.id.tvConfirm));
        settle(1500);
        // Confirming must finish the me page and start the login screen.
        assertTrue(me.isFinishing());
        Activity login = AppDriver.next(me);
        assertTrue(login instanceof LoginActivity);
        // Logout clears the stored session but leaves the work code in the user name field.
        assertEquals("", SPUtils.getString(ctx, LoginBean.SESSION_ID, ""));
        assertEquals("1001", text(login, R.id.et_user_name));
        // Every activity held in MainActivity.activityList must be finishing.
        for (Activity shell : MainActivity.activityList) assertTrue(shell.isFinishing());

        com.lorvira.yun.activitys.SplashActivity splash = AppDriver.launch();
        settle(2500);
        // With no session stored, the splash screen must route to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SPUtils.saveString(ctx, LoginBean.USER_ID, "1");
        // Writing back the saved user id and session lets the check below ask the server whether
        // the old session still works.
        SPUtils.saveString(ctx, LoginBean.SESSION_ID, session);
        java.util.List<String> got = AppDriver.call(login, com.lorvira.yun.contants.Constants.USER_INDEX, false);
        settle(1500);
        // The first response recorded for USER_INDEX must start with status:10000.
        assertTrue(got.toString(), got.get(0).startsWith("status:10000"));
    }

    @Test
    public void h6_birthdayReminderSwitchIsStored() throws Exception {
        MeActivity me = me();
        click(me.findViewById(R.id.rlSystemSet));
        SettingActivity setting = (SettingActivity) AppDriver.follow(me, 2000);
        SwitchButton sw = setting.findViewById(R.id.sw_birthday);
        // The switch starts checked, matching user 1's stored birthday_remind of "1".
        assertTrue(sw.isChecked());
        try {
            click(sw);
            settle(1500);
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            // Turning it off must store "0" on the server and close settings.
            assertEquals("0", user("1").get("birthday_remind").getAsString());
            assertTrue(setting.isFinishing());
        } finally {
            // Restores the flag whatever happened, so other tests see the switch on.
            user("1").addProperty("birthday_remind", "1");
        }
    }

    @Test
    public void h7_newsOfOneTypeArePagedAndOpenTheirPage() throws Exception {
        MainActivity main = main();
        NewsListActivity.show(main, 1, "公司公告");
        NewsListActivity news = (NewsListActivity) AppDriver.follow(main, 2000);
        settle(1500);
        assertEquals("公司公告", text(news, R.id.tv_title));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        long typeOne = 0;
        // Counts the stored news of type 1, the type this list was opened with.
        for (com.google.gson.JsonElement n : server.store.root.getAsJsonArray("news")) {
            if ("1".equals(n.getAsJsonObject().get("type").getAsString())) typeOne++;
        }
        // Only the first page is loaded, so at most ten rows: with 14 stored, 10 are expected.
        assertEquals(Math.min(10, typeOne), list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("关于调整考勤时间的通知", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        // The newest item shows only its time of day.
        assertEquals("10:00", ((TextView) newest.findViewById(R.id.tv_read_time)).getText().toString());
        click(newest);
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The news page gets the item's id and the list title as string extras.
        assertEquals("1", page.getStringExtra("newsId"));
        assertEquals("公司公告", page.getStringExtra("news_type_title"));
    }

    @Test
    public void h8_cardRemindersComeFromTheLocalStoreAndOpenClockIn() throws Exception {
        MainActivity main = main();
        // Seconds, the unit the reminders' now_time uses.
        long now = System.currentTimeMillis() / 1000;
        CardRemaindDao dao = new CardRemaindDao();
        // Two reminders are saved locally, one three days old and one from now; no server data is
        // involved.
        dao.save(new NewsBean().setNow_time(String.valueOf(now - 3 * 86400)).setSign_msg("上班打卡提醒：请在 9:00 前打卡"));
        dao.save(new NewsBean().setNow_time(String.valueOf(now)).setSign_msg("下班打卡提醒：请记得打卡"));
        NewsListActivity.show(main, "打卡提醒", true);
        NewsListActivity card = (NewsListActivity) AppDriver.follow(main, 2000);
        settle(300);
        RecyclerView list = card.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The reminder saved at the current time is expected as the second row.
        View last = list.getChildAt(1);
        assertEquals("下班打卡提醒：请记得打卡", ((TextView) last.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_read_time).getVisibility());
        click(last);
        assertEquals(MapActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Clears the local reminders so later tests start with none.
        dao.clear();
    }

    /** The preset periods the dashboard sends as start_time/end_time: zero-padded yyyy-MM-dd. */
    @Test
    public void periodLabelsBecomePaddedDateRanges() throws Exception {
        HomePageActivity home = home();
        // The presenter is built directly over the home screen so its date conversion can be
        // called outside the UI.
        HomePagePresenter presenter = new HomePagePresenter(home);
        String year = new SimpleDateFormat("yyyy").format(new Date());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Yesterday is now minus 86400000 ms, one day, formatted like today.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertArrayEquals(new String[]{today, today}, presenter.convertStrToDate("今天"));
        assertArrayEquals(new String[]{yesterday, yesterday}, presenter.convertStrToDate("昨天"));
        assertArrayEquals(new String[]{year + "-01-01", year + "-12-31"}, presenter.convertStrToDate("本年"));
        String[] quarter = presenter.convertStrToDate("本季度");
        // Calendar.MONTH counts from 0, so August (7) gives quarter index 2 and bounds 07-01 to
        // 09-30.
        int q = Calendar.getInstance().get(Calendar.MONTH) / 3;
        String[][] bounds = {{"01-01", "03-31"}, {"04-01", "06-30"}, {"07-01", "09-30"}, {"10-01", "12-31"}};
        assertArrayEquals(new String[]{year + "-" + bounds[q][0], year + "-" + bounds[q][1]}, quarter);
        for (String label : new String[]{"本周", "本月"}) {
            // The week and month bounds are only checked for the zero-padded yyyy-MM-dd form.
            for (String d : presenter.convertStrToDate(label)) assertTrue(d, d.matches("\\d{4}-\\d{2}-\\d{2}"));
        }
        // A label the presenter does not handle gives two nulls.
        assertArrayEquals(new String[]{null, null}, presenter.convertStrToDate("上周"));
    }

    /** The custom dates refuse an end before the start; reset clears the preset and the dates. */
    @Test
    public void customDatesRejectAnEndBeforeTheStart() throws Exception {
        HomePageActivity home = home();
        click(home.findViewById(R.id.tvYeJiTime));
        TimeSelectActivity time = (TimeSelectActivity) AppDriver.follow(home, 2000);
        click(time.findViewById(R.id.tvSelectStartTime));
        // Year, month and day go onto the wheels as shown values, so 5 is the fifth month, shown
        // as 05.
        pick(2026, 5, 10);
        assertEquals("2026-05-10", text(time, R.id.tvSelectStartTime));
        click(time.findViewById(R.id.tvSelectEndTime));
        pick(2026, 5, 1);
        // An end date before the start is refused with a toast.
        assertEquals("结束不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(time, R.id.tvSelectEndTime)); // no end date: its hint 请选择结束时间 shows
        click(time.findViewById(R.id.tvSelectEndTime));
        pick(2026, 5, 20);
        click(time.findViewById(R.id.tv_confirm));
        settle(2000);
        // A valid start and end are shown joined by 至.
        assertEquals("2026-05-10 至 2026-05-20", text(home, R.id.tvDateRange));

        // the filter opens on the chosen dates; reset returns the dashboard to today
        click(home.findViewById(R.id.tvYeJiTime));
        time = (TimeSelectActivity) AppDriver.follow(home, 2000);
        // Reopening the filter shows the start date chosen before.
        assertEquals("2026-05-10", text(time, R.id.tvSelectStartTime));
        click(time.findViewById(R.id.tvReset));
        settle(2000);
        // After reset the range shows only today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(home, R.id.tvDateRange));
    }

    /** News come ten a page: pulling down fetches the next page until the last; a type with none shows the empty view. */
    @Test
    public void newsArePagedByPullDownAndAnEmptyTypeSaysSo() throws Exception {
        MainActivity main = main();
        JsonArray news = server.store.root.getAsJsonArray("news");
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        // Twelve news of type 9, each an hour older than the one before it, so index 0 is the
        // newest and a second page is needed.
        for (int i = 0; i < 12; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", "p" + i);
            n.addProperty("type", "9");
            n.addProperty("title", "培训通知 " + i);
            n.addProperty("content", "第 " + i + " 期");
            n.addProperty("created_username", "人事部");
            n.addProperty("updated_time", String.valueOf(now - i * 3600));
            news.add(n);
            added.add(n);
        }
        try {
            NewsListActivity.show(main, 9, "培训");
            NewsListActivity list = (NewsListActivity) AppDriver.follow(main, 2000);
            settle(1500);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // The first page holds ten of the twelve.
            assertEquals(10, rows.getAdapter().getItemCount());
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
            // Pulling down must start a refresh, which loads the remaining two.
            assertTrue(refresh.autoRefresh());
            settle(2000);
            assertEquals(12, rows.getAdapter().getItemCount());
            // With all twelve loaded, another pull is expected to return false.
            assertFalse(refresh.autoRefresh());
        } finally {
            // Removes the added news even when an assertion fails.
            for (JsonObject n : added) news.remove(n);
        }

        // Type 8 is expected to have no news in the store, so the list must stay empty.
        NewsListActivity.show(main, 8, "空");
        NewsListActivity empty = (NewsListActivity) AppDriver.follow(main, 2000);
        settle(1500);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View none = findText(empty.findViewById(R.id.no_data_content), "暂无请假记录");
        // The empty view's text is checked through its parent, which must be visible.
        assertEquals(View.VISIBLE, ((View) none.getParent()).getVisibility());
    }

    /** Turns the date wheels of the open picker (year, month, day) as a finger would, then taps 确定. */
    private void pick(int year, int month, int day) throws Exception {
        // The picker is taken to be the latest dialog shown.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, android.widget.NumberPicker.class, wheels);
        // setValueInternal is private; called with notify set to true it fires the wheel's change
        // listener the way a finger turn does, which setValue does not.
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        int[] values = {year, month, day};
        // The first three wheels in view-tree order are taken as year, month and day.
        for (int i = 0; i < 3; i++) turn.invoke(wheels.get(i), values[i], true);
        click(findText(root, "确定"));
        settle(50);
    }

    private static void assertArrayEquals(String[] want, String[] got) {
        // The failure message shows the actual array, so a mismatch reports what the presenter
        // returned.
        org.junit.Assert.assertArrayEquals(java.util.Arrays.toString(got), want, got);
    }

    private MainActivity main() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // Every test logs in as work code 1001 and gets the main screen.
        return (MainActivity) AppDriver.login(login, "1001", "123456");
    }

    private HomePageActivity home() throws Exception {
        // The home screen is the activity main starts; the pause lets its requests and figures
        // load.
        HomePageActivity home = (HomePageActivity) AppDriver.follow(main(), 3000);
        settle(2000);
        return home;
    }

    private MeActivity me() throws Exception {
        MainActivity main = main();
        // The home screen is followed first, then the me tab opens its own activity.
        AppDriver.follow(main, 3000);
        click(main.findViewById(R.id.tab_me));
        MeActivity me = (MeActivity) AppDriver.follow(main, 3000);
        settle(1500);
        return me;
    }

    /** The text the badge drawn over the tile's icon shows (null: no badge). */
    private static String badge(Activity a, int icon) throws Exception {
        // The badge is the icon's sibling at index 1 in the same parent.
        View view = ((ViewGroup) a.findViewById(icon).getParent()).getChildAt(1);
        // Its text sits in a private field named text, so it is read by reflection.
        java.lang.reflect.Field text = view.getClass().getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(view);
    }

    private static String count(int n) {
        // Mirrors the badge rule: 0 gives null, 42 gives "42", 100 gives "99+".
        return n == 0 ? null : n > 99 ? "99+" : String.valueOf(n);
    }

    /** Stored requests of user 1 still waiting (status 0), by the given role field. */
    private int pending(String role) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray("flows")) {
            JsonObject f = e.getAsJsonObject();
            // A request counts when the role field holds user 1 and its status is "0".
            if ("1".equals(f.get(role).getAsString()) && "0".equals(f.get("status").getAsString())) n++;
        }
        return n;
    }

    /** Commission of the user's stored deals of today that are not withdrawn (status 2): what 我的业绩 sums by default. */
    private long todaysCommission(String userId) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // Midnight today in seconds, the unit created_time uses, so only deals made today pass the
        // filter.
        long from = day.getTimeInMillis() / 1000;
        long sum = 0;
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray("proofs")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(p.get("user_id").getAsString()) && !"2".equals(p.get("status").getAsString())
                    && Long.parseLong(p.get("created_time").getAsString()) >= from) {
                // BigDecimal accepts decimal amounts and longValue truncates them, so "12.9" adds
                // 12.
                sum += new java.math.BigDecimal(p.get("commission").getAsString()).longValue();
            }
        }
        return sum;
    }

    private JsonObject user(String id) {
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("user_id").getAsString())) return e.getAsJsonObject();
        }
        // A missing user fails the test at once instead of returning null.
        throw new AssertionError("no user " + id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String get(String url) throws Exception {
        // The \A delimiter makes the whole stream a single token; an empty body gives "".
        try (Scanner s = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The picker's row of that name, as its own adapter binds it (the row the user taps). */
    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for every position, so any row can be matched, not
            // only children laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Returns the first bound row whose view tree has a TextView with exactly that text.
            if (findText(holder.itemView, name) != null) return holder.itemView;
        }
        throw new AssertionError("no row " + name + " among " + adapter.getItemCount());
    }

    private static View findText(View v, String text) {
        // Depth-first search that returns the first TextView with exactly that text, or null when
        // none has it.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View v, Class<T> cls, java.util.List<T> into) {
        // Pre-order walk: a matching parent is added before any matching children.
        if (cls.isInstance(v)) into.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, into);
        }
    }

    private static GridView findGrid(View v) {
        java.util.List<GridView> l = new java.util.ArrayList<>();
        collect(v, GridView.class, l);
        // Takes the first GridView in tree order; with none, get(0) throws.
        return l.get(0);
    }

    private static WebView findWeb(View v) {
        java.util.List<WebView> l = new java.util.ArrayList<>();
        collect(v, WebView.class, l);
        // Takes the first WebView in tree order; with none, get(0) throws.
        return l.get(0);
    }
}
