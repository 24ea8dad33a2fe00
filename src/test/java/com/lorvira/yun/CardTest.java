/*
 * Robolectric tests drive the app from login through the workbench tiles into the clock-in map
 * screen and the go-out report screens. They place the device with simulated GPS fixes, tap views,
 * and then check both the screen text and the rows the stub server stored. setUp snapshots the
 * store tables the tests write to, and tearDown puts them back, so each test starts from the same
 * data. setUp also makes every weekday a work day, and each test sets the first attendance group's
 * work time to steer whether a punch is judged late, early or normal. The helpers at the end walk
 * view trees to find views by type or text, lay out RecyclerView rows so their holders exist, and
 * drive the picker dialogs.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.card.CardDetailActivity;
import com.lorvira.yun.activitys.card.CardPresenter;
import com.lorvira.yun.activitys.card.CardResultActivity;
import com.lorvira.yun.activitys.card.CommentActivity;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.card.RecordActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.improve.out.AddressListActivity;
import com.lorvira.yun.improve.out.DetailActivity;
import com.lorvira.yun.improve.out.FormActivity;
import com.lorvira.yun.improve.out.GoOutActivity;
import com.lorvira.yun.improve.out.SearchActivity;
import com.lorvira.yun.improve.out.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

/** Jobs K1–K5 (clock-in, outing punch, result, records, outing detail) and O1–O4 (go-out reports), from the workbench tiles. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * Store tables that the tests append to or edit in place; setUp deep-copies each one and
     * tearDown restores it.
     */
    private static final String[] KEPT = {"attendance_groups", "card_signs", "card_outs", "gout_reports"};
    /**
     * Ordered Sunday first, so Calendar.DAY_OF_WEEK minus 1 indexes it (Sunday is 1, giving
     * WEEK[0]); the strings are the values the group's work_days holds.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private StubServer server;
    private Context ctx;
    /**
     * Snapshot of each KEPT table, keyed by table name.
     */
    private final JsonObject saved = new JsonObject();

    @Before
    public void setUp() throws InterruptedException {
        // Runs before anything reads the clock, so no test body runs in the minutes around
        // midnight where the HH:mm comparisons fail.
        awayFromMidnight();
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
        // A deep copy is needed because the tests change stored objects in place (group() edits,
        // backdating a punch via lastOf), and a shared reference would carry those changes into
        // the snapshot.
        for (String k : KEPT) saved.add(k, server.store.root.get(k).deepCopy());
        JsonArray every = new JsonArray();
        for (String d : WEEK) every.add(d);
        // Every weekday becomes a work day, so a run on any day is not refused as a rest day;
        // rules_restDayNoScheduleAndOutingPunch replaces this list.
        group().add("work_days", every);
        // The screens ask for location, storage, phone-state, Wi-Fi and camera permissions; they
        // are allowed before any screen opens.
        AppDriver.allow(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // JsonObject.add replaces the member of the same name, so this also undoes work_days and
        // work_time edits to attendance_groups.
        for (String k : KEPT) server.store.root.add(k, saved.get(k));
    }

    @Test
    public void k1_clockInInsideTheCircleIsNormal() throws Exception {
        // With work starting at 23:59, and awayFromMidnight keeping now at or before 23:57, the
        // clock-in is before the start and so is not late.
        workTime("23:59-23:59");
        MapActivity map = clockIn();
        // A point the assertions expect to resolve to the group's main location, inside the punch
        // circle.
        at(31.2361, 121.5051);
        assertEquals("云端金服大厦", text(map, R.id.tvMainLocation));
        click(map.findViewById(R.id.tvKaoQing));
        assertEquals("上班打卡", text(map.fragment1.getView(), R.id.tvTextCircle));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        Activity result = AppDriver.follow(map, 3000);
        AppDriver.screen(result, "card_k1_result");
        assertEquals("正常", text(result, R.id.tvStatus));
        assertEquals("上班打卡成功", text(result, R.id.tv_success));
        // The stored punch is kind 1 (clock-in), status 1, and is_out 0 because it was inside the
        // circle.
        JsonObject punch = lastOf("card_signs");
        assertEquals("1", str(punch, "kind"));
        assertEquals("1", str(punch, "status"));
        assertEquals("0", str(punch, "is_out"));
    }

    @Test
    public void k1_updateReplacesTodaysClockOut() throws Exception {
        // An end of 00:00 lies before any time after 00:01, so the updated clock-out cannot count
        // as early.
        workTime("00:00-00:00");
        long now = System.currentTimeMillis() / 1000;
        // Seeds today's clock-in two hours ago and clock-out one hour ago; with a clock-out on
        // record, the screen shows success and offers an update.
        server.store.root.getAsJsonArray("card_signs").add(sign("901", "1", now - 7200, "0"));
        server.store.root.getAsJsonArray("card_signs").add(sign("902", "2", now - 3600, "0"));
        MapActivity map = clockIn();
        at(31.2361, 121.5051);
        click(map.findViewById(R.id.tvKaoQing));
        assertEquals(View.VISIBLE, map.fragment1.getView().findViewById(R.id.ivCardSuccess).getVisibility());
        click(map.fragment1.getView().findViewById(R.id.tvUpdate));
        // Lets the update confirmation dialog appear before it is read from ShadowDialog.
        settle(1500);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Activity result = AppDriver.follow(map, 3000);
        assertEquals("更新打卡成功", text(result, R.id.tv_success));
        assertEquals("正常", text(result, R.id.tvStatus));
        JsonObject down = lastOf("card_signs");
        // The update rewrites the seeded 902 row: it stays last, its sign_time moves to now or
        // later, and the count grows only by the two seeded rows.
        assertEquals("902", str(down, "id"));
        assertTrue(Long.parseLong(str(down, "sign_time")) >= now);
        assertEquals(saved.getAsJsonArray("card_signs").size() + 2, server.store.root.getAsJsonArray("card_signs").size());
    }

    @Test
    public void k2_outingPunchWithANote() throws Exception {
        MapActivity map = clockIn();
        // A second place, away from the circle, whose name the screen shows as the main location.
        at(31.2121, 121.5889);
        assertEquals("浦东软件园", text(map, R.id.tvMainLocation));
        click(map.findViewById(R.id.tvWaiChu));
        assertEquals(View.VISIBLE, map.fragment2.getView().findViewById(R.id.ll_circle).getVisibility());
        assertEquals("外出打卡", text(map.fragment2.getView(), R.id.tvTextCircle));
        // The blue text opens the note screen while no note exists yet.
        click(map.fragment2.getView().findViewById(R.id.tvBlue));
        Activity comment = AppDriver.follow(map, 2000);
        assertTrue(comment instanceof CommentActivity);
        AppDriver.type(comment, R.id.et_comment, "拜访张江客户");
        // Leaves a PNG on external storage so the album has an image to pick.
        photo("visit.png");
        click(row(comment.findViewById(R.id.rvComment), 0).findViewById(R.id.iv_fujian));
        Activity album = AppDriver.follow(comment, 2000);
        // Picks the grid item at position 1 of the album's first GridView.
        collectFirst(album.getWindow().getDecorView(), android.widget.GridView.class).performItemClick(null, 1, 1);
        click(byTextStart(album.getWindow().getDecorView(), "完成"));
        settle(2000);
        ((CommentActivity) comment).commit(null);
        assertTrue(comment.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so the comment
        // screen's result is delivered to the map by hand; only then does the label read 查看备注.
        shadowOf(map).receiveResult(comment.getIntent(), shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals("查看备注", text(map.fragment2.getView(), R.id.tvBlue));
        click(map.fragment2.getView().findViewById(R.id.ll_circle));
        Activity result = AppDriver.follow(map, 3000);
        AppDriver.screen(result, "card_k2_result");
        assertEquals("外出打卡成功", text(result, R.id.tv_success));
        assertEquals("浦东软件园", text(result, R.id.tvStatus));
        JsonObject out = lastOf("card_outs");
        assertEquals("拜访张江客户", str(out, "note"));
        assertEquals("浦东软件园", str(out, "high_title"));
        assertTrue(str(out, "area").startsWith("上海市浦东新区"));
        // The picture is one path under uploads/ (no comma, so no second file) with a .jpg or
        // .jpeg name.
        assertTrue(str(out, "picture").matches("uploads/[^,]+\\.jpe?g"));

        // The next outing punch, with no note added, stores none.
        map = clockIn();
        // Same place again; the fresh map screen starts with no note, so the label is back to
        // 添加备注.
        at(31.2121, 121.5889);
        assertEquals("添加备注", text(map.fragment2.getView(), R.id.tvBlue));
        click(map.fragment2.getView().findViewById(R.id.ll_circle));
        AppDriver.follow(map, 3000);
        // Plus two: the punch with a note and this one.
        assertEquals(saved.getAsJsonArray("card_outs").size() + 2, server.store.root.getAsJsonArray("card_outs").size());
        JsonObject next = lastOf("card_outs");
        assertEquals("", str(next, "note"));
        assertEquals("", str(next, "picture"));
    }

    @Test
    public void k3_lateResultLeadsBackToTheWorkbenchAndToRecords() throws Exception {
        // A start of 00:00 is before now (awayFromMidnight guarantees at least 00:01), so the
        // clock-in is late and a warning dialog comes first.
        workTime("00:00-23:59");
        MapActivity map = clockIn();
        at(31.2361, 121.5051);
        click(map.findViewById(R.id.tvKaoQing));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        Dialog late = ShadowDialog.getLatestDialog();
        assertEquals("你迟到了", ((TextView) late.findViewById(R.id.tvExState)).getText().toString());
        click(late.findViewById(R.id.tvConfirm));
        CardResultActivity result = (CardResultActivity) AppDriver.follow(map, 3000);
        assertEquals("迟到", text(result, R.id.tvStatus));
        assertEquals("1", str(lastOf("card_signs"), "is_late"));
        // Back from the result goes to the main screen with tab extra 2, the workbench tab that
        // workbench() opens.
        result.onBackPressed();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("tab", 0));
        // The header's right text on the result screen leads to the records screen.
        click(((HeaderView) result.findViewById(R.id.headerView)).tvRight);
        assertEquals(RecordActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void k4k5_recordsShowTodaysPunchAndOutingDetail() throws Exception {
        workTime("09:00-18:00");
        long now = System.currentTimeMillis() / 1000;
        // Seeds today's clock-in with is_late "1", which the records screen should show as 迟到.
        server.store.root.getAsJsonArray("card_signs").add(sign("901", "1", now, "1"));
        JsonObject out = new JsonObject();
        // area_xy holds longitude, then latitude, joined by a hyphen.
        for (String[] kv : new String[][]{{"id", "900"}, {"user_id", "1"}, {"add_time", String.valueOf(now)}, {"area_xy", "121.473700-31.230400"},
                {"area", "上海市黄浦区人民大道120号"}, {"high_title", "人民广场"}, {"note", "送合同"}, {"picture", ""}}) out.addProperty(kv[0], kv[1]);
        server.store.root.getAsJsonArray("card_outs").add(out);

        MapActivity map = clockIn();
        click(((HeaderView) map.findViewById(R.id.headerview)).tvRight);
        RecordActivity records = (RecordActivity) AppDriver.follow(map, 2000);
        settle(2500);
        AppDriver.screen(records, "card_k4_records");
        // The records title is the current month in 年/月 form, for example 2026年5月 for May 2026.
        assertEquals(new SimpleDateFormat("yyyy年M月").format(new Date()), ((HeaderView) records.findViewById(R.id.headerView)).tvTitle.getText().toString());
        assertEquals("迟到", text(records, R.id.tvUpState));
        // The outing-punch section shows because of the seeded card_outs row.
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvWaiChuDaKa).getVisibility());
        RecyclerView outs = records.findViewById(R.id.rvOut);
        assertEquals(1, outs.getAdapter().getItemCount());
        // Tapping the only outing row opens its detail.
        click(row(outs, 0));
        Activity detail = AppDriver.follow(records, 2000);
        assertTrue(detail instanceof CardDetailActivity);
        settle(1500);
        AppDriver.screen(detail, "card_k5_detail");
        assertEquals("打卡地点：人民广场", text(detail, R.id.tvMainLocation));
        assertEquals("送合同", text(detail, R.id.tvComment));
    }

    @Test
    public void k4_monthShownAgainNumbersTheNextMonthsDaysFromOne() throws Exception {
        MapActivity map = clockIn();
        click(((HeaderView) map.findViewById(R.id.headerview)).tvRight);
        RecordActivity records = (RecordActivity) AppDriver.follow(map, 2000);
        settle(2500);
        fr.castorflex.android.verticalviewpager.VerticalViewPager pager = records.findViewById(R.id.vpCalendar);
        // Worked case: (2026 − 2010) × 12 + 4 = 196, counting months from page 0. The grid starts
        // on Sunday, so cells 0–4 hold April's last days, cells 5–35 hold May 1–31, and cells
        // 36–41 hold June 1–6.
        int may2026 = (2026 - 2010) * 12 + 4; // starts on a Friday: its 42 cells end with June 1–6
        // Visiting May, moving away three months and returning rebuilds May's view; the checks
        // below then look at the rebuilt grid.
        for (int page : new int[]{may2026, may2026 + 3, may2026}) { // the pager drops a month's view three months away
            pager.setCurrentItem(page);
            settle(1500);
        }
        // The fragment list is private, so it is read by reflection; it is indexed by pager page,
        // so index 196 is May 2026.
        java.lang.reflect.Field fragments = RecordActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        RecyclerView grid = ((android.support.v4.app.Fragment) ((java.util.List<?>) fragments.get(records)).get(may2026)).getView().findViewById(R.id.rv);
        AppDriver.screen(records, "card_k4_month_again");
        assertEquals(42, grid.getAdapter().getItemCount());
        // Cell 36 must read 1, not continue May's count, in the rebuilt view.
        assertEquals("1", text(row(grid, 36), R.id.tvDay));
        assertEquals("6", text(row(grid, 41), R.id.tvDay));
    }

    @Test
    public void o1_goOutListShowsMineAndMyTeamsReports() throws Exception {
        GoOutActivity list = goOut();
        AppDriver.screen(list, "gout_o1_list");
        RecyclerView rv = findRecycler(list.getWindow().getDecorView());
        // The seeded reports visible to user 1001: their own and their team's.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("张伟", text(row(rv, 0), R.id.tv_name));
        // The place text may carry more than the address, so only containment is checked.
        assertTrue(text(row(rv, 0), R.id.tv_place_out).contains("上海市闵行区申贵路1500号"));
        assertEquals("李娜", text(row(rv, 1), R.id.tv_name));
    }

    @Test
    public void o2_searchFindsReportsByPlace() throws Exception {
        GoOutActivity list = goOut();
        // ll_opt opens the search screen.
        click(list.findViewById(R.id.ll_opt));
        Activity search = AppDriver.follow(list, 2000);
        assertTrue(search instanceof SearchActivity);
        EditText key = search.findViewById(R.id.et_key_word);
        key.setText("人民广场");
        EditorInfo keys = new EditorInfo(); // the keyboard's action key sends the action the field asks for
        // The field's imeOptions is masked to its action bits, and that action is performed, as
        // the keyboard's action key would.
        key.onCreateInputConnection(keys).performEditorAction(keys.imeOptions & EditorInfo.IME_MASK_ACTION);
        Activity results = AppDriver.follow(search, 2000);
        assertTrue(results instanceof SearchResultActivity);
        settle(1500);
        AppDriver.screen(results, "gout_o2_results");
        RecyclerView rv = findRecycler(results.getWindow().getDecorView());
        // Only the one seeded report at 人民广场 matches.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void o3_detailShowsThePlaceAndLinksToClockInAndRecords() throws Exception {
        // Today's clock-in, not late, which the records screen opened from the detail shows as
        // 正常打卡.
        server.store.root.getAsJsonArray("card_signs").add(sign("901", "1", System.currentTimeMillis() / 1000, "0"));
        CardPresenter.times = null; // a run in which the clock-in screen has not been opened
        GoOutActivity list = goOut();
        RecyclerView rv = findRecycler(list.getWindow().getDecorView());
        click(row(rv, 2));
        DetailActivity detail = (DetailActivity) AppDriver.follow(list, 2000);
        settle(2000);
        AppDriver.screen(detail, "gout_o3_detail");
        assertEquals("拜访客户，签署借款意向书", text(detail, R.id.tv_out_why));
        assertEquals("上海市浦东新区博云路200号", text(detail, R.id.tv_place_addrss));
        // The label separates its text and the count with two tab characters.
        assertEquals("打卡次数:\t\t1", text(detail, R.id.tv_card_count));
        // The report's clock-in button starts hidden; it is made visible further down only to
        // check where a tap leads.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_submit).getVisibility());
        click(detail.findViewById(R.id.tv_right));
        RecordActivity records = (RecordActivity) AppDriver.follow(detail, 2000);
        settle(2500);
        assertEquals("上班时间", text(records, R.id.tvUpTime));
        assertEquals("正常打卡", text(records, R.id.tvUpState));
        // Forces the button visible so the click reaches its listener.
        detail.findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);
        click(detail.findViewById(R.id.btn_submit));
        Intent clock = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), clock.getComponent().getClassName());
        // The map screen is told it was opened from a go-out report through the IS_FROM_OUT extra.
        assertTrue(clock.getBooleanExtra(MapActivity.IS_FROM_OUT, false));
    }

    @Test
    public void o4_newReportWithAPlaceFoundByName() throws Exception {
        GoOutActivity list = goOut();
        click(list.findViewById(R.id.tv_right));
        FormActivity form = (FormActivity) AppDriver.follow(list, 2000);
        // The form takes the fix and sets current_city from it.
        at(31.2361, 121.5051);
        assertEquals("上海市", form.current_city);
        click(form.findViewById(R.id.tv_out_place));
        Activity places = AppDriver.follow(form, 2000);
        assertTrue(places instanceof AddressListActivity);
        EditText key = places.findViewById(R.id.et_key_word);
        key.setText("广场");
        // Fires the search action on the field itself, not through an input connection as in o2.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        ListView found = places.findViewById(R.id.listView);
        assertEquals(2, found.getAdapter().getCount());
        // Searching the same word again lists each place once.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        assertEquals(2, found.getAdapter().getCount());
        // Position 1 of the two results is 人民广场.
        found.performItemClick(null, 1, 1);
        settle(300);
        assertEquals("人民广场", text(form, R.id.tv_out_place));
        // Hour wheels 9 and 11 on today's row; start and end then store today's date with :00
        // minutes.
        pick(form, R.id.tv_start_time, 9);
        pick(form, R.id.tv_end_time, 11);
        AppDriver.type(form, R.id.et_out_content, "送材料");
        click(form.findViewById(R.id.btn_submit));
        Activity detail = AppDriver.follow(form, 3000);
        assertTrue(detail instanceof DetailActivity);
        JsonObject report = lastOf("gout_reports");
        assertEquals("人民广场", str(report, "high_title"));
        assertEquals(today() + " 09:00", str(report, "start_time"));
        assertEquals(today() + " 11:00", str(report, "end_time"));
        assertEquals("送材料", str(report, "why"));
        settle(1500);
        AppDriver.screen(detail, "gout_o4_detail");
        assertEquals("送材料", text(detail, R.id.tv_out_why));
    }

    /** The punch judgement: out of range and early leave ask first, a second punch within 5 minutes is refused. */
    @Test
    public void rules_punchJudgedOnDistanceAndTime() throws Exception {
        // As in k1, a 23:59 start means a punch now is not late.
        workTime("23:59-23:59");
        MapActivity map = clockIn();
        // A point outside the circle, so the clock-in asks first and is stored with is_out 1.
        at(31.1941, 121.3203);
        click(map.findViewById(R.id.tvKaoQing));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        Dialog far = ShadowDialog.getLatestDialog();
        assertEquals("不在打卡范围内", ((TextView) far.findViewById(R.id.tvExState)).getText().toString());
        click(far.findViewById(R.id.tvConfirm));
        Activity result = AppDriver.follow(map, 3000);
        assertEquals("范围外打卡", text(result, R.id.tvStatus));
        assertEquals("1", str(lastOf("card_signs"), "is_out"));

        map = clockIn();
        at(31.2361, 121.5051);
        click(map.findViewById(R.id.tvKaoQing));
        // With a clock-in on record, the circle now offers the clock-out.
        assertEquals("下班打卡", text(map.fragment1.getView(), R.id.tvTextCircle));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        assertEquals("两次打卡需要间隔5分钟", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTop)).getText().toString());
        // The refused punch stores nothing: only the out-of-range clock-in was added.
        assertEquals(saved.getAsJsonArray("card_signs").size() + 1, server.store.root.getAsJsonArray("card_signs").size());

        // lastOf returns the stored object itself, so backdating it one hour changes what the
        // server serves, and the 5-minute gap rule passes.
        JsonObject first = lastOf("card_signs");
        first.addProperty("sign_time", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        map = clockIn();
        at(31.2361, 121.5051);
        click(map.findViewById(R.id.tvKaoQing));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        Dialog early = ShadowDialog.getLatestDialog();
        // An end of 23:59 is after now, so the clock-out is early; the red text shows that end
        // time.
        assertEquals("你早退了", ((TextView) early.findViewById(R.id.tvExState)).getText().toString());
        assertEquals("23:59", ((TextView) early.findViewById(R.id.tvRed)).getText().toString());
        click(early.findViewById(R.id.tvConfirm));
        result = AppDriver.follow(map, 3000);
        assertEquals("早退", text(result, R.id.tvStatus));
        assertEquals("下班打卡成功", text(result, R.id.tv_success));
    }

    /** A rest day and a company without a schedule refuse the punch; an outing punch needs a position, and takes one on a rest day. */
    @Test
    public void rules_restDayNoScheduleAndOutingPunch() throws Exception {
        JsonArray others = new JsonArray();
        // Keeps every weekday except today's, so today is a rest day.
        for (String d : WEEK) if (!d.equals(WEEK[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1])) others.add(d);
        group().add("work_days", others);
        MapActivity map = clockIn();
        click(map.findViewById(R.id.tvKaoQing));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        assertEquals("今天不用打卡，好好休息吧！", ShadowToast.getTextOfLatestToast());

        click(map.findViewById(R.id.tvWaiChu));
        click(map.fragment2.getView().findViewById(R.id.ll_circle));
        // With no fix yet, the outing punch is refused.
        assertEquals("无法定位", ShadowToast.getTextOfLatestToast());
        at(31.2121, 121.5889);
        assertEquals("浦东软件园", text(map, R.id.tvMainLocation));
        click(map.fragment2.getView().findViewById(R.id.ll_circle));
        // An outing punch still goes through on the rest day once a fix exists.
        assertEquals("外出打卡成功", text(AppDriver.follow(map, 3000), R.id.tv_success));
        assertEquals("浦东软件园", str(lastOf("card_outs"), "high_title"));

        // An empty work time means the company has no schedule.
        workTime("");
        map = clockIn();
        click(map.findViewById(R.id.tvKaoQing));
        click(map.fragment1.getView().findViewById(R.id.ll_circle));
        assertEquals("该公司无需考勤打卡！", ShadowToast.getTextOfLatestToast());
        // Neither refused clock-in stored a row.
        assertEquals(saved.getAsJsonArray("card_signs").size(), server.store.root.getAsJsonArray("card_signs").size());
    }

    /** The go-out form names the first field left empty, and refuses an end before the start. */
    @Test
    public void rules_goOutFormChecksItsFields() throws Exception {
        GoOutActivity list = goOut();
        click(list.findViewById(R.id.tv_right));
        FormActivity form = (FormActivity) AppDriver.follow(list, 2000);
        click(form.findViewById(R.id.btn_submit));
        // With every field empty, the first field named is the place.
        assertEquals("请选择外出地点", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_start_time, 10);
        // End 08:00 before start 10:00 today: refused, and the end label goes back to 请选择.
        pick(form, R.id.tv_end_time, 8);
        assertEquals("请选择正确的结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(form, R.id.tv_end_time));
        // and on the year's first day, whose row parses to 0 ms on a UTC clock, once taken for "no start picked"
        String newYear = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR) == 1 ? "今天" : "1月1日";
        // Picks January 1 this year, or 今天 when today is January 1 (then the 1月1日 label is not the
        // row to pick).
        pick(form, R.id.tv_start_time, newYear, 10);
        pick(form, R.id.tv_end_time, newYear, 8);
        assertEquals("请选择", text(form, R.id.tv_end_time));
        // No report is stored by any of these refused submits.
        assertEquals(saved.getAsJsonArray("gout_reports").size(), server.store.root.getAsJsonArray("gout_reports").size());
    }

    // ---- helpers

    /**
     * The punch rules compare HH:mm within one day: at 00:00 no start is before now (no punch is late), at 23:59 no end is
     * after now (none is early), and a day's punches end at midnight. A test that would run in those minutes waits until 00:01.
     */
    private static void awayFromMidnight() throws InterruptedException {
        // Worked case: at 23:58, minute = 23 × 60 + 58 = 1438, so the window covers 23:58, 23:59
        // and 00:00.
        java.util.Calendar c = java.util.Calendar.getInstance();
        int minute = c.get(java.util.Calendar.HOUR_OF_DAY) * 60 + c.get(java.util.Calendar.MINUTE);
        if (minute >= 23 * 60 + 58 || minute < 1) {
            // Before midnight the target is tomorrow at 00:01; at 00:00 it is 00:01 today.
            if (minute > 0) c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 1);
            c.set(java.util.Calendar.SECOND, 0);
            c.set(java.util.Calendar.MILLISECOND, 0);
            // Math.max keeps the sleep at zero if 00:01 has already passed.
            Thread.sleep(Math.max(0, c.getTimeInMillis() - System.currentTimeMillis()));
        }
    }

    private JsonObject group() {
        // The first attendance group, returned as the live store object, so edits go straight into
        // what the server serves.
        return server.store.root.getAsJsonArray("attendance_groups").get(0).getAsJsonObject();
    }

    private void workTime(String t) {
        // Holds "start-end" in HH:mm; an empty string stands for no schedule.
        group().addProperty("work_time", t);
    }

    /** Today's punch of user 1 (kind 1 in, 2 out), as the server stores it. */
    private static JsonObject sign(String id, String kind, long time, String late) {
        JsonObject x = new JsonObject();
        // is_early and is_out are always "0", and the date is today's, so the punch counts as
        // today's.
        for (String[] f : new String[][]{{"id", id}, {"user_id", "1"}, {"date", today()}, {"kind", kind}, {"sign_time", String.valueOf(time)},
                {"is_late", late}, {"is_early", "0"}, {"is_out", "0"}}) x.addProperty(f[0], f[1]);
        return x;
    }

    private static String today() {
        // Formatted in the default time zone, the same yyyy-MM-dd form as the stored date and the
        // report time prefix.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JsonObject lastOf(String name) {
        JsonArray a = server.store.root.getAsJsonArray(name);
        // Returns the live stored object, not a copy; an empty table throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing member or a JSON null reads as "", so the empty-note checks accept either.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Activity workbench() throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // Logs in as user 1001 and expects the main screen back.
        MainActivity main = (MainActivity) AppDriver.login(login, "1001", "123456");
        // Takes the activity the main screen has already started off the queue, before openTab(2)
        // starts the workbench.
        shadowOf(main).getNextStartedActivity();
        main.openTab(2);
        Activity station = AppDriver.follow(main, 2000);
        settle(1500);
        return station;
    }

    /** Taps a workbench tile (3 go-out reports, 4 clock-in) and opens what it starts. */
    private Activity tile(int position) throws Exception {
        Activity station = workbench();
        RecyclerView tiles = station.findViewById(R.id.recyclerView);
        // The tile's row is laid out first, so its holder exists when clicked.
        click(row(tiles, position));
        return AppDriver.follow(station, 2000);
    }

    private MapActivity clockIn() throws Exception {
        // The cast fails at once if tile 4 opens anything but the map screen.
        MapActivity map = (MapActivity) tile(4);
        settle(1500);
        return map;
    }

    private GoOutActivity goOut() throws Exception {
        GoOutActivity list = (GoOutActivity) tile(3);
        settle(1500);
        return list;
    }

    /** Puts the device at a place, as its GPS would report it, and lets the screens take the fix. */
    private void at(double lat, double lng) {
        // Accuracy 10 m and the current time make the fix look fresh and precise.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands the fix to the registered listeners; settle then lets
        // the screens act on it.
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        settle(1500);
    }

    /** Opens a date picker of the form and picks today at the hour given. */
    private void pick(Activity form, int id, int hour) {
        pick(form, id, "今天", hour);
    }

    /** Opens a date picker of the form and picks the day of that label at the hour given. */
    private void pick(Activity form, int id, String day, int hour) {
        click(form.findViewById(id));
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        // Wheel 0 shows day labels, so the label's index becomes its value; wheel 1's value is the
        // hour itself.
        wheels.get(0).setValue(java.util.Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(day));
        wheels.get(1).setValue(hour);
        // The dialog's confirm button is found by its exact text.
        click(byText(root, "确定"));
    }

    /** The row of a list at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind a holder, so the list is measured and laid out at a fixed
        // 1080×1920; an unbound position still gives a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends View> void collect(View v, Class<T> cls, java.util.List<T> into) {
        // Depth-first, parent before children, so "first" elsewhere means first in this order.
        if (cls.isInstance(v)) into.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, into);
    }

    /** A picture on the device's storage, as a camera would leave it. */
    private static void photo(String name) throws java.io.IOException {
        // A 40×30 bitmap filled with one opaque colour, written as PNG; the stream is closed even
        // when compress fails.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF4B99F4);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(android.os.Environment.getExternalStorageDirectory(), name))) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static <T extends View> T collectFirst(View root, Class<T> cls) {
        java.util.List<T> all = new java.util.ArrayList<>();
        collect(root, cls, all);
        // Throws if the tree holds no view of that type.
        return all.get(0);
    }

    private static View byTextStart(View v, String text) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        collect(v, TextView.class, all);
        // Returns the first match in tree order, so an earlier label with the same prefix would be
        // found first.
        for (TextView t : all) if (t.getText().toString().startsWith(text)) return t;
        throw new AssertionError("no view starts with " + text);
    }

    private static View byText(View v, String text) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        collect(v, TextView.class, all);
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        for (TextView t : all) if (text.contentEquals(t.getText())) return t;
        throw new AssertionError("no view reads " + text);
    }

    private static RecyclerView findRecycler(View root) {
        java.util.List<RecyclerView> all = new java.util.ArrayList<>();
        collect(root, RecyclerView.class, all);
        // A missing list fails as an assertion instead of an IndexOutOfBoundsException.
        assertNotNull(all.isEmpty() ? null : all.get(0));
        return all.get(0);
    }

    private static String text(Activity a, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // Searches below the given view only, for ids that repeat across rows and fragments.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
