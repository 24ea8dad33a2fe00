/*
 * Drives the leave screens and the feedback screen through their real activities under
 * Robolectric, against a StubServer whose in-memory JSON store (server.store.root) both feeds the
 * app and is read back by the assertions. Each flow logs in, moves through tabs or opens an
 * activity with an Intent, and waits with settle so queued work can finish. AppDriver.follow is
 * used to pick up the activity the current screen started. Expected counts come straight from the
 * store through where and str, so they follow the seed data. Tests that change store records undo
 * it with remove or restore, keeping the same objects in the array.
 */
package com.lorvira.yun;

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
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.contact.ContactsActivity;
import com.lorvira.yun.activitys.feedback.FeedBackActivity;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.activitys.request_leave.LeaveListActivity;
import com.lorvira.yun.activitys.request_leave.SearchListActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.station.StationActivity;
import com.lorvira.yun.improve.station.working.WorkingActivity;
import com.lorvira.yun.improve.view.ItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs V1–V5: leave lists, leave search, the leave form, the leave detail with approve / cancel, feedback. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * Fetched again in setUp for each test; tests that add or change records in its store undo
     * those changes before they end.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void v1_leaveListTabsShowTheirOwnRows() throws Exception {
        // Two pages of 已提交: ten rows come first, the rest on load-more.
        List<JsonObject> added = new ArrayList<>();
        // Eleven rows, one more than the ten-row first page checked below. Ids run 950 to 9510.
        // The day is i % 9 + 1, so it stays one digit after the fixed zero: i = 9 gives 1 and i =
        // 10 gives 2. created_time rises by one per row.
        for (int i = 0; i < 11; i++) {
            JsonObject l = new com.google.gson.JsonParser().parse("{\"id\":\"95" + i + "\",\"user_id\":\"1\",\"type\":\"年假\","
                    + "\"day_start\":\"2025-03-0" + (i % 9 + 1) + " 09:00\",\"day_end\":\"2025-03-0" + (i % 9 + 1) + " 18:00\",\"days\":\"1\","
                    + "\"reason\":\"休假\",\"approver_id\":\"\",\"approval\":[],\"copy_ids\":[],\"final_result\":\"1\","
                    + "\"created_time\":\"" + (1740000000 + i) + "\",\"read_by\":[]}").getAsJsonObject();
            // Added to the live store array and also kept in added, so the loop at the end removes
            // exactly these objects.
            server.store.root.getAsJsonArray("leaves").add(l);
            added.add(l);
        }
        // Nothing in the app starts LeaveListActivity; it is opened as its own "add" flow expects.
        login("1001");
        LeaveListActivity list = AppDriver.open(LeaveListActivity.class, new Intent(ctx, LeaveListActivity.class));
        settle(1500);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // The badge count is computed with the same filter the waiting tab uses: approver_id "1"
        // and final_result "0".
        int waiting = where(l -> "1".equals(str(l, "approver_id")) && "0".equals(str(l, "final_result"))).size();
        assertEquals(String.valueOf(waiting), list.tv_red.getText().toString());
        // Counts every leave of user 1, the eleven added rows included. It is only compared after
        // load-more, when the whole list should be shown.
        int mine = where(l -> "1".equals(str(l, "user_id"))).size();
        RecyclerView submitted = rows(list);
        // Only the first page is loaded, so ten rows show even though mine is larger.
        assertEquals(10, submitted.getAdapter().getItemCount());
        AppDriver.screen(list, "leave_list");

        // Tab 3 shows leaves that copy user 1. The quoted "1" match on the copy_ids JSON text
        // skips ids such as "10".
        tabs.getTabAt(3).select();
        settle(1500);
        RecyclerView copied = rows(list);
        assertEquals(where(l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\"")).size(), copied.getAdapter().getItemCount());
        assertEquals("李娜", WorkbenchTest.text(WorkbenchTest.row(copied, 0), R.id.tv_user_name));
        AppDriver.click(WorkbenchTest.row(copied, 0));
        // The row tap only queues the Intent, so its target and its status extra can be checked
        // without opening the detail.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("status"));

        // Back on 已提交, pulling up at the end of the list loads its second page.
        tabs.getTabAt(0).select();
        settle(500);
        // The list's parent is the view the drag is sent to. The same RecyclerView found before
        // the tab switches is reused, so its adapter must now hold both pages.
        pullUp((View) submitted.getParent(), submitted);
        settle(1500);
        assertEquals(mine, submitted.getAdapter().getItemCount());
        // Puts the store back as it was for the other tests, which count leaves from it.
        for (JsonObject l : added) server.store.root.getAsJsonArray("leaves").remove(l);
    }

    @Test
    public void v2_leaveSearchMatchesInEveryTab() throws Exception {
        login("1001");
        LeaveListActivity list = AppDriver.open(LeaveListActivity.class, new Intent(ctx, LeaveListActivity.class));
        settle(500);
        // An empty query only raises the toast; the search screen is opened by the non-empty query
        // that follows.
        AppDriver.type(list, R.id.etSearch, "");
        ((EditText) list.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.type(list, R.id.etSearch, "感冒");
        ((EditText) list.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity search = AppDriver.follow(list, 1000);
        assertTrue(search instanceof SearchListActivity);
        settle(1500);
        RecyclerView mine = rows(search);
        // One seeded leave matches the keyword, and its row shows the sick-leave type.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("病假", WorkbenchTest.text(WorkbenchTest.row(mine, 0), R.id.tvLeaveType));
        AppDriver.screen(search, "leave_search");
    }

    @Test
    public void v3_leaveFormWithHalfDaysCopyPickedFromContactsAndAttachment() throws Exception {
        StationActivity station = station("1001");
        // Cell 5 of the station grid opens the leave form.
        AppDriver.click(WorkbenchTest.row(station.findViewById(R.id.recyclerView), 5));
        LeaveFormActivity form = (LeaveFormActivity) AppDriver.follow(station, 2000);
        settle(1500);
        // Called directly with a null view, the way the layout's click handler would be. The type
        // is the first field checked.
        form.commitLeaveForm(null);
        assertEquals("请假类型不能为空！", ShadowToast.getTextOfLatestToast());
        AppDriver.click(form.findViewById(R.id.tvQingJiaLeiXing));
        // Wheel index 1 is the type that the reopened form shows below.
        pick(1);
        AppDriver.type(form, R.id.tvQingJiaShiYou, "旧事由");
        // Left with back, the form is filled again on the next visit.
        form.onBackPressed();
        form = AppDriver.open(LeaveFormActivity.class, new Intent(ctx, LeaveFormActivity.class));
        settle(1500);
        assertEquals("旧事由", ((TextView) form.findViewById(R.id.tvQingJiaShiYou)).getText().toString());
        assertEquals("病假", ((TextView) form.findViewById(R.id.tvQingJiaLeiXing)).getText().toString());
        AppDriver.click(form.findViewById(R.id.tvKaiShiShiJian));
        // Today's index is looked up by its label. The second wheel picks the half of the day: 0
        // is the first half and 1 the second. Today's first half through tomorrow's second half is
        // four halves, or 2.0 days.
        int today = indexOf(wheels().get(0), "今天");
        pick(today, 0);
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today + 1, 1);
        settle(500);
        assertEquals("2.0", ((TextView) form.findViewById(R.id.etBuZaiGangTianShu)).getText().toString());
        AppDriver.type(form, R.id.tvQingJiaShiYou, "看病复查");
        // This value comes back as should_day "1" in the stored record.
        AppDriver.type(form, R.id.etBenXiuShiChang, "1");

        // With type, dates and reason filled, the next check is the approver.
        form.commitLeaveForm(null);
        assertEquals("审批人不能为空！", ShadowToast.getTextOfLatestToast());
        RecyclerView approvers = form.findViewById(R.id.rvShenPiRen);
        pickContact(form, approvers, "陈静");
        assertEquals("陈静", WorkbenchTest.text(WorkbenchTest.row(approvers, 0), R.id.tv_shenpiren));
        RecyclerView copies = form.findViewById(R.id.rvChaoSongRen);
        pickContact(form, copies, "刘洋");
        // Two items: the picked person plus the add cell at the end, which pickContact taps.
        assertEquals(2, copies.getAdapter().getItemCount());
        assertEquals("刘洋", WorkbenchTest.text(WorkbenchTest.row(copies, 0), R.id.tv_shenpiren));

        // Writes the image before the album opens, so the album can list it.
        picture("leave_proof.png");
        RecyclerView files = form.findViewById(R.id.rvFuJian);
        AppDriver.click(WorkbenchTest.row(files, 0).findViewById(R.id.iv_fujian));
        Activity album = AppDriver.follow(form, 1000);
        GridView grid = (GridView) find(album.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1);
        AppDriver.click(byText(album.getWindow().getDecorView(), "完成"));
        settle(2000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Two items: the uploaded picture plus the add cell.
        assertEquals(2, files.getAdapter().getItemCount());
        AppDriver.screen(form, "leave_form");

        // The new record is appended, so its index is the size before the submit.
        int before = server.store.root.getAsJsonArray("leaves").size();
        form.commitLeaveForm(null);
        settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store.root.getAsJsonArray("leaves").get(before).getAsJsonObject();
        assertEquals("病假", str(stored, "type"));
        assertEquals("2.0", str(stored, "days"));
        assertEquals("1", str(stored, "should_day"));
        assertEquals("看病复查", str(stored, "reason"));
        // Only the person picked as copy is stored here. The approver goes to approver_id instead.
        assertEquals("[\"5\"]", stored.getAsJsonArray("copy_ids").toString());
        assertTrue(str(stored, "picture").startsWith("uploads/"));
        assertEquals("4", str(stored, "approver_id"));
        // Removed at once, so later tests and where() never see the submitted record.
        server.store.root.getAsJsonArray("leaves").remove(before);
        // After the submit, the next form opens empty.
        AppDriver.click(WorkbenchTest.row(station.findViewById(R.id.recyclerView), 5));
        form = (LeaveFormActivity) AppDriver.follow(station, 2000);
        settle(1500);
        assertEquals("", ((TextView) form.findViewById(R.id.tvQingJiaLeiXing)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.tvQingJiaShiYou)).getText().toString());
    }

    @Test
    public void v4_approverAgreesAndAuthorWithdraws() throws Exception {
        // The first leave waiting for user 1. saved keeps a deep copy, so restore can undo both
        // the should_day added here and the server's changes to approval.
        JsonObject waiting = where(l -> "1".equals(str(l, "approver_id")) && "0".equals(str(l, "final_result"))).get(0);
        JsonObject saved = waiting.deepCopy();
        waiting.addProperty("should_day", "1");
        StationActivity station = station("1001");
        // Cell 1 of the station grid leads to the working list, whose first row opens this leave's
        // detail.
        AppDriver.click(WorkbenchTest.row(station.findViewById(R.id.recyclerView), 1));
        WorkingActivity working = (WorkingActivity) AppDriver.follow(station, 3000);
        settle(1500);
        AppDriver.click(WorkbenchTest.row(working.findViewById(R.id.recyclerView), 0));
        LeaveDetailActivity detail = (LeaveDetailActivity) AppDriver.follow(working, 1000);
        settle(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reject_ok).getVisibility());
        RecyclerView chain = detail.findViewById(R.id.rvShenPiRen);
        // Two rows: the submitter's entry, then the approver still pending.
        assertEquals(2, chain.getAdapter().getItemCount());
        assertTrue(WorkbenchTest.text(WorkbenchTest.row(chain, 0), R.id.tvName).endsWith("提交申请"));
        assertEquals("张伟 待审核", WorkbenchTest.text(WorkbenchTest.row(chain, 1), R.id.tvName));
        assertEquals("1 天", ((ItemView) detail.findViewById(R.id.tvBenXiuShiChang)).tvRight.getText().toString());
        AppDriver.screen(detail, "leave_detail");
        // Child 2 of the bottom bar approves; child 0 rejects, as the rule test below shows with
        // final_result "2".
        AppDriver.click(((ViewGroup) detail.findViewById(R.id.btmView)).getChildAt(2));
        settle(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // An approval sets final_result to "1" and the first approval step's status to "3".
        assertEquals("1", str(waiting, "final_result"));
        assertEquals("3", str(waiting.getAsJsonArray("approval").get(0).getAsJsonObject(), "status"));
        restore(waiting, saved);

        // An approved leave of user 1's own, opened directly with status "1". In that state the
        // withdraw button shows and the approve/reject bar is hidden.
        JsonObject passed = where(l -> "1".equals(str(l, "user_id")) && "1".equals(str(l, "final_result"))).get(0);
        saved = passed.deepCopy();
        LeaveDetailActivity own = AppDriver.open(LeaveDetailActivity.class, new Intent(ctx, LeaveDetailActivity.class)
                .putExtra("status", "1").putExtra("record_id", str(passed, "id")));
        settle(1500);
        assertEquals(View.VISIBLE, own.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ll_reject_ok).getVisibility());
        // cancel only shows the confirm menu. Tapping its confirm entry withdraws, which sets
        // final_result to "3".
        own.cancel(null);
        AppDriver.click(byText(own.findViewById(R.id.btmMenu), "确定"));
        settle(1500);
        assertEquals("3", str(passed, "final_result"));
        restore(passed, saved);
    }

    @Test
    public void v5_feedbackFromTheMeTabIsStoredWithItsPicture() throws Exception {
        MainActivity main = login("1001");
        // Tab 3 is the Me screen.
        main.openTab(3);
        Activity me = AppDriver.follow(main, 2000);
        // A title typed and left is kept as a draft for the next visit.
        AppDriver.click(me.findViewById(R.id.rlProblemFeedback));
        // This first feedback screen is built by hand from the queued Intent, so it can be paused,
        // stopped and destroyed. That is where the typed title is kept as a draft.
        org.robolectric.android.controller.ActivityController<FeedBackActivity> first =
                org.robolectric.Robolectric.buildActivity(FeedBackActivity.class, shadowOf(me).getNextStartedActivity()).setup();
        AppDriver.type(first.get(), R.id.et_title, "草稿标题");
        first.pause().stop().destroy();
        AppDriver.click(me.findViewById(R.id.rlProblemFeedback));
        FeedBackActivity feedback = (FeedBackActivity) AppDriver.follow(me, 1000);
        assertEquals("草稿标题", ((TextView) feedback.findViewById(R.id.et_title)).getText().toString());
        // The title is cleared so that the type and level checks are reached before the title
        // check.
        AppDriver.type(feedback, R.id.et_title, "");
        AppDriver.click(feedback.findViewById(R.id.tv_chose_type));
        // Index 0 leaves the placeholder label, so submit still reports a missing type.
        pick(0);
        assertEquals("请选择", ((TextView) feedback.findViewById(R.id.tv_chose_type)).getText().toString());
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        AppDriver.click(feedback.findViewById(R.id.tv_chose_type));
        pick(1);
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请选择问题级别", ShadowToast.getTextOfLatestToast());
        AppDriver.click(feedback.findViewById(R.id.tv_chose_level));
        // Level index 3 shows as urgent and is stored as "3". Type index 1 is stored as "1".
        pick(3);
        assertEquals("紧急", ((TextView) feedback.findViewById(R.id.tv_chose_level)).getText().toString());
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.type(feedback, R.id.et_title, "打卡页面闪退");
        AppDriver.type(feedback, R.id.et_content, "点打卡后退出");

        picture("feedback_shot.png");
        RecyclerView pics = feedback.findViewById(R.id.rv_pic);
        AppDriver.click(WorkbenchTest.row(pics, 0).findViewById(R.id.iv_fujian));
        Activity album = AppDriver.follow(feedback, 1000);
        ((GridView) find(album.getWindow().getDecorView(), GridView.class)).performItemClick(null, 1, 1);
        AppDriver.click(byText(album.getWindow().getDecorView(), "完成"));
        settle(2000);
        assertEquals(2, pics.getAdapter().getItemCount());
        AppDriver.screen(feedback, "feedback");

        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        settle(1500);
        // A successful submit finishes the screen. The new feedback is the last entry in the
        // store's feedbacks array.
        assertTrue(feedback.isFinishing());
        com.google.gson.JsonArray stored = server.store.root.getAsJsonArray("feedbacks");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("打卡页面闪退", str(last, "title"));
        assertEquals("1", str(last, "type"));
        assertEquals("3", str(last, "level"));
        assertTrue(str(last, "img").startsWith("uploads/"));
    }

    @Test
    public void rule_halfDaysGiveTheDayCountAndAnEndBeforeTheStartIsRefused() throws Exception {
        StationActivity station = station("1001");
        AppDriver.click(WorkbenchTest.row(station.findViewById(R.id.recyclerView), 5));
        LeaveFormActivity form = (LeaveFormActivity) AppDriver.follow(station, 2000);
        settle(1000);
        TextView days = form.findViewById(R.id.etBuZaiGangTianShu);
        AppDriver.click(form.findViewById(R.id.tvKaiShiShiJian));
        // The first wheel lists days, with today found by its label.
        int today = indexOf(wheels().get(0), "今天");
        // Four days of one year (the rule's refusal looks at the years).
        if (wheels().get(0).getDisplayedValues()[today + 3].contains("年")) today -= 3;
        pick(today, 0);
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today, 0);
        // Same day, first half to first half: one half, 0.5.
        assertEquals("0.5", days.getText().toString());
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today, 1);
        assertEquals("1.0", days.getText().toString());
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today + 2, 1);
        // today first half through today+2 second half: six halves, 3.0.
        assertEquals("3.0", days.getText().toString());
        AppDriver.click(form.findViewById(R.id.tvKaiShiShiJian));
        pick(today + 2, 1);
        // Start moved to the end's own half, today+2 second half: a single half, 0.5.
        assertEquals("0.5", days.getText().toString());
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today + 3, 0);
        // today+2 second half through today+3 first half: two halves, 1.0.
        assertEquals("1.0", days.getText().toString());
        AppDriver.click(form.findViewById(R.id.tvJieShuShiJian));
        pick(today + 1, 1);
        // An end before the start is refused with a toast, and the day count keeps its last value
        // of 1.0.
        assertEquals("请选择正确的结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", days.getText().toString());
        settle(300);
    }

    @Test
    public void rule_waitingAndDecidedTabsFollowTheApprovalAndALateApprovalIsRefused() throws Exception {
        JsonObject waiting = where(l -> "1".equals(str(l, "approver_id")) && "0".equals(str(l, "final_result"))).get(0);
        JsonObject saved = waiting.deepCopy();
        login("1001");
        LeaveListActivity list = AppDriver.open(LeaveListActivity.class, new Intent(ctx, LeaveListActivity.class));
        settle(1000);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Tab 1 lists leaves waiting for user 1. Its row passes status "2" to the detail.
        tabs.getTabAt(1).select();
        settle(1500);
        RecyclerView pending = rows(list);
        assertEquals(where(l -> "1".equals(str(l, "approver_id")) && "0".equals(str(l, "final_result"))).size(), pending.getAdapter().getItemCount());
        assertEquals("待审批", WorkbenchTest.text(WorkbenchTest.row(pending, 0), R.id.tv_status));
        AppDriver.click(WorkbenchTest.row(pending, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("status"));
        LeaveDetailActivity detail = AppDriver.open(LeaveDetailActivity.class, open);
        settle(1500);
        // Meanwhile the request was withdrawn: the server refuses, the screen stays.
        waiting.addProperty("final_result", "3");
        AppDriver.click(((ViewGroup) detail.findViewById(R.id.btmView)).getChildAt(2));
        settle(1500);
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        restore(waiting, saved);

        // Child 0 rejects. That sets final_result to "2" and moves the leave to the decided tab,
        // where it shows the rejected label.
        AppDriver.click(((ViewGroup) detail.findViewById(R.id.btmView)).getChildAt(0));
        settle(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", str(waiting, "final_result"));
        tabs.getTabAt(2).select();
        settle(1500);
        RecyclerView decided = rows(list);
        assertEquals(1, decided.getAdapter().getItemCount());
        assertEquals("驳回", WorkbenchTest.text(WorkbenchTest.row(decided, 0), R.id.tv_status));
        restore(waiting, saved);
    }

    // ---- helpers ----

    /** Taps the add cell of a people grid of the form, finds the person in the contacts picker and picks them. */
    private static void pickContact(LeaveFormActivity form, RecyclerView grid, String name) throws Exception {
        // The last cell of a people grid is the add cell that opens the contacts picker.
        AppDriver.click(WorkbenchTest.row(grid, grid.getAdapter().getItemCount() - 1));
        Intent asked = shadowOf(form).getNextStartedActivity();
        // The picker must be asked with from_leave set, so that a contact row tap finishes it.
        assertTrue(asked.getBooleanExtra("from_leave", false));
        ContactsActivity contacts = AppDriver.open(ContactsActivity.class, asked);
        // Opens the contact search screen, where the name is typed and searched.
        contacts.search(null);
        Activity find = AppDriver.follow(contacts, 1000);
        AppDriver.type(find, R.id.et_key_word, name);
        ((EditText) find.findViewById(R.id.et_key_word)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        AppDriver.click(WorkbenchTest.row(find.findViewById(R.id.rvContacts), 0));
        assertTrue(contacts.isFinishing());
        // Delivers a cancelled, data-less result for the queued request. The callers' checks show
        // the picked person in the grid after this returns.
        shadowOf(form).receiveResult(asked, Activity.RESULT_CANCELED, null);
    }

    /** Scrolls the list to its end and drags the refresh layout up with a finger until it loads more. */
    private static void pullUp(View refresh, RecyclerView list) {
        // The list must sit at its last row before the drag, or the refresh layout will not load
        // more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(300);
        long t = android.os.SystemClock.uptimeMillis();
        // The finger starts at mid-width, 80% down, and moves up 30 px and then 400 px in steps 20
        // ms apart. It lifts at 80 ms where the last move ended.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        float[] ys = {y, y - 30, y - 400};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private MainActivity login(String job) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, job, "123456");
        // Robolectric keeps started Intents in a queue. Draining them here means later follow
        // calls only see activities started after login.
        while (shadowOf(main).getNextStartedActivity() != null) {
            settle(10);
        }
        return main;
    }

    private StationActivity station(String job) throws Exception {
        MainActivity main = login(job);
        // Tab 2 of the main screen starts the station screen.
        main.openTab(2);
        StationActivity station = (StationActivity) AppDriver.follow(main, 2000);
        settle(1500);
        return station;
    }

    /** The list of the tab showing now. */
    private static RecyclerView rows(Activity list) {
        // One rvLeave may exist for each tab page. isShown keeps the one on the tab now visible,
        // or the test fails.
        for (RecyclerView rv : all(list.getWindow().getDecorView(), RecyclerView.class)) {
            if (rv.getId() == R.id.rvLeave && rv.isShown()) return rv;
        }
        throw new AssertionError("no list shown");
    }

    /**
     * Returns the store's own objects, so changes made through them change the server's data.
     */
    private List<JsonObject> where(java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.root.getAsJsonArray("leaves")) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        // A missing key or a JSON null reads as "", so a filter can compare strings without null
        // checks.
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static void restore(JsonObject record, JsonObject saved) {
        // Keys are copied first, because removing while iterating the live key set would fail. The
        // same object is refilled, so the store array still holds it.
        for (String k : new ArrayList<>(record.keySet())) record.remove(k);
        for (String k : saved.keySet()) record.add(k, saved.get(k));
    }

    /** The wheels of the picker showing now. */
    private static List<NumberPicker> wheels() {
        // Fails unless the latest dialog is still on screen.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return all(d.getWindow().getDecorView(), NumberPicker.class);
    }

    /** Turns the wheels of the picker showing now and taps 确定. */
    private static void pick(int... values) {
        List<NumberPicker> wheels = wheels();
        // Values go to the wheels in order; any wheels past values.length keep their current
        // value. NumberPicker.setValue does not call the change listener, so the picked result is
        // read only when the confirm button is tapped.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // byText also accepts a prefix match, so the first view whose text starts with the confirm
        // label is tapped.
        AppDriver.click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static int indexOf(NumberPicker wheel, String text) {
        String[] shown = wheel.getDisplayedValues();
        for (int i = 0; i < shown.length; i++) if (text.equals(shown[i])) return i;
        throw new AssertionError("no " + text);
    }

    /** Puts a small image on the device's storage, where the album finds it. */
    private static void picture(String name) throws Exception {
        // A 40x30 image filled with one colour, written as a PNG to external storage.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF4B99F4);
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives the file a modification time one minute later than now.
        f.setLastModified(System.currentTimeMillis() + 60000);
    }

    static View byText(View root, String text) {
        // The first match in a depth-first walk from root wins, either equal text or a text
        // starting with the given one.
        for (TextView t : all(root, TextView.class)) if (text.contentEquals(t.getText()) || t.getText().toString().startsWith(text)) return t;
        throw new AssertionError("no view " + text);
    }

    static View find(View root, Class<?> type) {
        List<?> found = all(root, type);
        // Fails when nothing of the type exists; otherwise returns the first one in depth-first
        // order, root included.
        assertFalse(found.isEmpty());
        return (View) found.get(0);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
