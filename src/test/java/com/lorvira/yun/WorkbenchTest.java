/*
 * Tests the workbench tab and the screens behind its tiles: unread badges, my requests and their
 * filter, approvals with their tabs and time filter, reminders, searches with history, the draft
 * box, and picture upload after a QR scan. Most tests log in through station(), which waits for
 * the shell to stop starting screens and then opens tab 2. Expected list sizes come from where(),
 * which filters the stub server's JSON collections with the same rules each screen is meant to
 * apply. row() hands back bound row views even for lists not yet laid out, and popup() reads a
 * screen's private PopupWindow by reflection. Tests that add records to leaves or reminders remove
 * those same objects at the end, so the seeded data stays as it was.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.card.MapActivity;
import com.lorvira.yun.activitys.forum.FriendCircleActivity;
import com.lorvira.yun.activitys.request_leave.LeaveDetailActivity;
import com.lorvira.yun.activitys.request_leave.LeaveFormActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.out.GoOutActivity;
import com.lorvira.yun.improve.station.StationActivity;
import com.lorvira.yun.improve.station.worked.WorkedActivity;
import com.lorvira.yun.improve.station.working.WorkingActivity;
import com.lorvira.yun.improve.station.reminder.ReminderDetailActivity;
import com.lorvira.yun.improve.station.reminder.ReminderListActivity;
import com.lorvira.yun.views.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs W1–W9: the workbench tab, its tiles, reminders, my requests and approvals, picture upload, drafts. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    /**
     * The stub back end, shared with AppDriver. Its collections are edited directly by the tests.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void w1_tilesShowUnreadCountsMarkReadAndOpenTheirScreens() throws Exception {
        // A leave request by user 2 with user 1 in copy_ids and an empty read_by, so it counts as
        // an unread copy for user 1. created_time is in seconds.
        JsonObject copy = new com.google.gson.JsonParser().parse("{\"id\":\"911\",\"user_id\":\"2\",\"type\":\"年假\","
                + "\"day_start\":\"2026-01-05 09:00\",\"day_end\":\"2026-01-05 18:00\",\"days\":\"1\",\"reason\":\"探亲\","
                + "\"approver_id\":\"4\",\"approval\":[{\"approval_id\":\"4\",\"status\":\"1\"}],\"copy_ids\":[\"1\"],"
                + "\"final_result\":\"0\",\"created_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"read_by\":[]}").getAsJsonObject();
        server.store.root.getAsJsonArray("leaves").add(copy);
        StationActivity station = station("1001");
        RecyclerView grid = station.findViewById(R.id.recyclerView);
        // The grid must hold exactly eight tiles. The loops below index them 0 to 7.
        assertEquals(8, grid.getAdapter().getItemCount());
        AppDriver.screen(station, "workbench");
        assertEquals("我发起的", text(row(grid, 0), R.id.tv_item_title));
        // The third tile's badge must equal the number of leaves copied to user 1 that user 1 has
        // not read. For example, two such leaves with "1" missing from read_by make the badge read
        // "2".
        int copies = unread("1", l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\""));
        assertEquals(String.valueOf(copies), ((BadgeView) row(grid, 2).findViewById(R.id.bd_count)).getText().toString());
        // The record added above guarantees that at least one copy is unread, so a badge of 0
        // cannot pass by chance.
        assertTrue(copies > 0);
        // Both rows of tiles are on screen; a tile without a count shows no badge.
        for (int i = 0; i < 8; i++) {
            // findViewByPosition returns null for a position that is not laid out, so a null here
            // means the tile is not on screen.
            View tile = grid.getLayoutManager().findViewByPosition(i);
            assertNotNull("tile " + i + " not laid out", tile);
            assertTrue("tile " + i + " off screen", tile.getBottom() <= grid.getHeight());
            // Tiles 3 to 7 carry no count, so their badge views must be GONE.
            if (i > 2) assertEquals(View.GONE, tile.findViewById(R.id.bd_count).getVisibility());
        }

        AppDriver.click(row(grid, 2));
        Activity copied = AppDriver.follow(station, 3000);
        assertTrue(copied instanceof WorkedActivity);
        // Opening the copied list must mark every copy to user 1 as read on the server, which
        // brings the count to 0.
        assertEquals(0, unread("1", l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\"")));

        // Tile i maps to opens[i - 3]. The null entry is tile 6, the scan tile, which w8 covers.
        Class<?>[] opens = {GoOutActivity.class, MapActivity.class, LeaveFormActivity.class, null, FriendCircleActivity.class};
        for (int i = 3; i < 8; i++) {
            if (opens[i - 3] == null) continue;
            AppDriver.click(row(grid, i));
            // Each call takes one started intent off the shell's queue, so each tile click is
            // matched against its own intent.
            Intent next = shadowOf(station).getNextStartedActivity();
            assertEquals(opens[i - 3].getName(), next.getComponent().getClassName());
        }
        // Removes the very object added above, by identity, so the shared store is left as seeded.
        server.store.root.getAsJsonArray("leaves").remove(copy);
    }

    @Test
    public void w4_myRequestsListAndResultFilter() throws Exception {
        StationActivity station = station("1001");
        // Tile 0 opens the list of requests the user sent.
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 0));
        WorkedActivity worked = (WorkedActivity) AppDriver.follow(station, 3000);
        settle(1500);
        RecyclerView list = worked.findViewById(R.id.recyclerView);
        // The list must show every leave whose user_id is "1", with no paging or filter applied
        // yet.
        int mine = where("leaves", l -> "1".equals(l.get("user_id").getAsString())).size();
        assertEquals(mine, list.getAdapter().getItemCount());
        AppDriver.screen(worked, "workbench_worked");

        AppDriver.click(row(list, 0));
        Activity detail = AppDriver.follow(worked, 2000);
        assertTrue(detail instanceof LeaveDetailActivity);
        // A request opened from this list must reach the detail screen with status extra "1".
        assertEquals("1", detail.getIntent().getStringExtra("status"));

        // Filter popup: 审批结果 → 通过 keeps only the passed requests, and the choice is kept for the next popup.
        AppDriver.click(worked.findViewById(R.id.cb_filter));
        View pop = popup(worked);
        // Taps the checkbox of title row 1 to show that group's options. Option row 2 must be the
        // one labelled 通过.
        AppDriver.click(row(pop.findViewById(R.id.rv_title), 1).findViewById(R.id.cb_title));
        RecyclerView results = pop.findViewById(R.id.rv_content);
        assertEquals("通过", text(row(results, 2), R.id.tv_chose));
        AppDriver.click(row(results, 2).findViewById(R.id.rb_chose));
        AppDriver.click(pop.findViewById(R.id.btn_submit));
        settle(1500);
        // The filtered count is the user's own leaves with final_result "1". Each of them must
        // then show 同意 in its row.
        int passed = where("leaves", l -> "1".equals(l.get("user_id").getAsString()) && "1".equals(l.get("final_result").getAsString())).size();
        assertEquals(passed, list.getAdapter().getItemCount());
        assertEquals("同意", text(row(list, 0), R.id.tv_status));
        // The chosen filter is stored under ref_leave_from and read back when the popup opens
        // again. The last line clears it so other tests start unfiltered.
        assertTrue(com.lorvira.yun.utils.SPUtils.getString(ctx, "ref_leave_from", "").contains("通过"));
        AppDriver.click(worked.findViewById(R.id.cb_filter));
        View again = popup(worked);
        assertTrue(((android.widget.RadioButton) row(again.findViewById(R.id.rv_content), 2).findViewById(R.id.rb_chose)).isChecked());
        com.lorvira.yun.utils.SPUtils.saveString(ctx, "ref_leave_from", "");
    }

    @Test
    public void w6_myApprovalsPendingAndApprovedTabs() throws Exception {
        // A request by user 3 that user 1 has already approved (status "3", final_result "1",
        // empty approver_id). It must not count as pending, but it must appear in the approved
        // tab.
        JsonObject decided = new com.google.gson.JsonParser().parse("{\"id\":\"912\",\"user_id\":\"3\",\"type\":\"调休\","
                + "\"day_start\":\"2026-02-02 09:00\",\"day_end\":\"2026-02-02 12:00\",\"days\":\"0.5\",\"reason\":\"加班调休\","
                + "\"approver_id\":\"\",\"approval\":[{\"approval_id\":\"1\",\"status\":\"3\",\"update_time\":\"" + System.currentTimeMillis() / 1000
                + "\"}],\"copy_ids\":[],\"final_result\":\"1\",\"created_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"read_by\":[]}").getAsJsonObject();
        server.store.root.getAsJsonArray("leaves").add(decided);
        // A pending request for user 1 with an old created_time. It is the only record the time
        // filter below is expected to drop.
        JsonObject old = new com.google.gson.JsonParser().parse("{\"id\":\"913\",\"user_id\":\"3\",\"type\":\"事假\","
                + "\"day_start\":\"2020-06-01 09:00\",\"day_end\":\"2020-06-01 18:00\",\"days\":\"1\",\"reason\":\"搬家\","
                + "\"approver_id\":\"1\",\"approval\":[{\"approval_id\":\"1\",\"status\":\"1\"}],\"copy_ids\":[],\"final_result\":\"0\","
                + "\"created_time\":\"1590973200\",\"read_by\":[]}").getAsJsonObject();
        server.store.root.getAsJsonArray("leaves").add(old);
        StationActivity station = station("1001");
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 1));
        WorkingActivity working = (WorkingActivity) AppDriver.follow(station, 3000);
        settle(1500);
        RecyclerView pending = working.findViewById(R.id.recyclerView);
        // Pending for user 1 means approver_id "1" and final_result "0". The old record added
        // above is among them.
        int waiting = where("leaves", l -> "1".equals(l.get("approver_id").getAsString())
                && "0".equals(l.get("final_result").getAsString())).size();
        assertEquals(waiting, pending.getAdapter().getItemCount());
        AppDriver.screen(working, "workbench_working");
        // Both tabs hold a list with id recyclerView. LeaveTest.all gathers every RecyclerView
        // under the window, and the approved list is the one that is not pending.
        RecyclerView approved = LeaveTest.all(working.getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(rv -> rv.getId() == R.id.recyclerView && rv != pending).findFirst().get();
        // Counts approval arrays with an entry of approval_id "1" and status 2 or 3. The regex
        // works on the JSON text, so it depends on approval_id coming just before status.
        int mine = where("leaves", l -> l.getAsJsonArray("approval").toString().matches(".*\"approval_id\":\"1\",\"status\":\"[23]\".*")).size();
        assertEquals(mine, approved.getAdapter().getItemCount());
        // Row 0 of the approved tab is expected to be the record decided just above.
        assertEquals("调休", text(row(approved, 0), R.id.tvLeaveType));
        assertEquals("同意", text(row(approved, 0), R.id.tv_status));

        // 提交时间 本月 leaves out the request of 2020; 重置 brings it back.
        AppDriver.click(working.findViewById(R.id.cb_filter));
        // Row 0 of the popup's content opens a separate screen for picking a time range.
        AppDriver.click(row(popup(working).findViewById(R.id.rv_content), 0));
        Activity time = AppDriver.follow(working, 2000);
        settle(100);
        // The fourth child of rvTimeTab is the option the comment above names. Confirm returns to
        // the popup, whose submit applies the filter.
        AppDriver.click(((RecyclerView) time.findViewById(R.id.rvTimeTab)).getChildAt(3));
        AppDriver.click(time.findViewById(R.id.tv_confirm));
        settle(100);
        AppDriver.click(popup(working).findViewById(R.id.btn_submit));
        settle(1500);
        // Exactly one pending record, the old one, must fall outside the range.
        assertEquals(waiting - 1, pending.getAdapter().getItemCount());
        AppDriver.click(working.findViewById(R.id.cb_filter));
        // Reset must clear the time filter and bring the full pending count back.
        AppDriver.click(popup(working).findViewById(R.id.btn_reset));
        settle(1500);
        assertEquals(waiting, pending.getAdapter().getItemCount());
        server.store.root.getAsJsonArray("leaves").remove(decided);
        server.store.root.getAsJsonArray("leaves").remove(old);
    }


    @Test
    public void w2_remindersAddAndTickDone() throws Exception {
        ReminderListActivity list = reminders();
        // Action code 4 is EditorInfo.IME_ACTION_SEND. Sending an empty field must be refused with
        // a toast, before any request is made.
        AppDriver.type(list, R.id.et_input_remind, "");
        ((EditText) list.findViewById(R.id.et_input_remind)).onEditorAction(4);
        assertEquals("请输入待办内容", ShadowToast.getTextOfLatestToast());

        AppDriver.type(list, R.id.et_input_remind, "给钱总发合同");
        ((EditText) list.findViewById(R.id.et_input_remind)).onEditorAction(4);
        settle(1500);
        // The stored reminder is found by its content. get(0) fails if the send did not reach the
        // server.
        JsonObject added = where("reminders", m -> "给钱总发合同".equals(m.get("content").getAsString())).get(0);
        assertEquals("0", added.get("is_deal").getAsString());
        // Block 0 of the reminder screen holds the pending list. at ends as the last row showing
        // the new text.
        RecyclerView pending = inner(list, 0);
        int at = -1;
        for (int i = 0; i < pending.getAdapter().getItemCount(); i++) {
            if ("给钱总发合同".equals(text(row(pending, i), R.id.tv_remind_desc))) at = i;
        }
        assertTrue(at >= 0);
        AppDriver.screen(list, "workbench_reminders");

        AppDriver.click(row(pending, at).findViewById(R.id.cb_reminde_mark));
        settle(1500);
        // The assertion reads the same JsonObject found earlier, so the stub must update the
        // stored record in place when the reminder is ticked.
        assertEquals("1", added.get("is_deal").getAsString());
        RecyclerView done = inner(list, 1);
        boolean shown = false;
        // The loop starts at row 1, so row 0 of the completed list is never compared.
        for (int i = 1; i < done.getAdapter().getItemCount(); i++) {
            shown |= "给钱总发合同".equals(text(row(done, i), R.id.tv_remind_desc));
        }
        assertTrue(shown);
        server.store.root.getAsJsonArray("reminders").remove(added);
    }

    @Test
    public void w3_reminderDetailEditUnlinkAndDelete() throws Exception {
        // A reminder of user 1, due one hour from now (seconds plus 3600), linked to client 1 so
        // the detail screen shows the customer block.
        JsonObject mine = new JsonObject();
        mine.addProperty("id", "901");
        mine.addProperty("user_id", "1");
        mine.addProperty("content", "回访客户");
        mine.addProperty("reminder_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        mine.addProperty("explain", "");
        mine.addProperty("client_id", "1");
        mine.addProperty("client_type", "1");
        mine.addProperty("is_deal", "0");
        server.store.root.getAsJsonArray("reminders").add(mine);
        ReminderListActivity list = reminders();
        RecyclerView pending = inner(list, 0);
        int at = -1;
        for (int i = 0; i < pending.getAdapter().getItemCount(); i++) {
            if ("回访客户".equals(text(row(pending, i), R.id.tv_remind_desc))) at = i;
        }
        AppDriver.click(row(pending, at));
        Activity detail = AppDriver.follow(list, 2000);
        assertTrue(detail instanceof ReminderDetailActivity);
        settle(1500);
        assertEquals("回访客户", text(detail.getWindow().getDecorView(), R.id.et_remind_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_customer_info).getVisibility());
        AppDriver.screen(detail, "workbench_reminder_detail");

        // Unlinking only takes effect after the dialog is confirmed. The server then stores
        // client_id "0" and the customer block hides.
        AppDriver.click(detail.findViewById(R.id.iv_customer_delete));
        confirm();
        settle(1500);
        assertEquals("0", mine.get("client_id").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.cl_customer_info).getVisibility());

        // An emptied content is refused and nothing is stored.
        AppDriver.type(detail, R.id.et_remind_content, "");
        AppDriver.click(detail.findViewById(R.id.btn_save));
        settle(1500);
        assertEquals("请输入提醒内容", ShadowToast.getTextOfLatestToast());
        // The stored content must keep its old value, and the screen must stay open, when the save
        // is refused.
        assertEquals("回访客户", mine.get("content").getAsString());
        assertFalse(detail.isFinishing());

        AppDriver.type(detail, R.id.et_remind_content, "回访客户并约面谈");
        AppDriver.type(detail, R.id.et_input_expire, "带上资料");
        AppDriver.click(detail.findViewById(R.id.btn_save));
        settle(1500);
        assertEquals("回访客户并约面谈", mine.get("content").getAsString());
        assertEquals("带上资料", mine.get("explain").getAsString());
        // A successful save writes both content and explain, then closes the detail screen.
        assertTrue(detail.isFinishing());

        // Reopens the detail with the intent of the screen just closed, so the same reminder 901
        // is loaded again for deletion.
        ReminderDetailActivity again = AppDriver.open(ReminderDetailActivity.class, detail.getIntent());
        settle(1500);
        AppDriver.click(again.findViewById(R.id.iv_delete));
        confirm();
        settle(1500);
        // Deletion must remove the record with id 901 from the store, not just hide it on screen.
        assertTrue(where("reminders", m -> "901".equals(m.get("id").getAsString())).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void w5_copiedToMeSearchKeepsHistory() throws Exception {
        StationActivity station = station("1001");
        // Tile 2 opens the list of requests copied to the user. Its search keeps a history of
        // keywords.
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 2));
        WorkedActivity copied = (WorkedActivity) AppDriver.follow(station, 3000);
        settle(1000);
        AppDriver.click(copied.findViewById(R.id.ll_do_search));
        Activity search = AppDriver.follow(copied, 2000);
        assertTrue(search instanceof com.lorvira.yun.improve.station.worked.SearchActivity);
        AppDriver.type(search, R.id.et_key_word, "李娜");
        searchKey(search);
        Activity result = AppDriver.follow(search, 2000);
        settle(1500);
        RecyclerView rows = result.findViewById(R.id.recyclerView);
        // The keyword is expected to match exactly the requests by user 2 that were copied to user
        // 1.
        int expected = where("leaves", l -> l.getAsJsonArray("copy_ids").toString().contains("\"1\"")
                && "2".equals(l.get("user_id").getAsString())).size();
        assertEquals(expected, rows.getAdapter().getItemCount());
        assertEquals("李娜", text(row(rows, 0), R.id.tv_user_name));
        AppDriver.screen(result, "workbench_worked_search");

        AppDriver.click(copied.findViewById(R.id.ll_do_search));
        Activity again = AppDriver.follow(copied, 2000);
        // Opening the search again must list the keyword just used as the first history row.
        assertEquals("李娜", text(row(again.findViewById(R.id.recyclerView), 0), R.id.tv_key_words));
    }

    @Test
    public void w7_approvalSearchShowsTabbedResultsAndItsOwnHistory() throws Exception {
        StationActivity station = station("1001");
        // Tile 1 opens the approvals screen. Its search is checked here separately from the copied
        // list's search.
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 1));
        WorkingActivity working = (WorkingActivity) AppDriver.follow(station, 3000);
        settle(1000);
        AppDriver.click(working.findViewById(R.id.tv_search));
        Activity search = AppDriver.follow(working, 2000);
        AppDriver.type(search, R.id.et_key_word, "证件");
        searchKey(search);
        Activity result = AppDriver.follow(search, 2000);
        settle(1500);
        RecyclerView pending = result.findViewById(R.id.recyclerView);
        // The keyword must match exactly one request, a 事假 one.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("事假", text(row(pending, 0), R.id.tvLeaveType));
        AppDriver.screen(result, "workbench_working_search");

        // A second search is run from the result screen. Reopening search from the approvals
        // screen must then show two history rows, newest first.
        AppDriver.type(result, R.id.et_key_word, "婚礼");
        searchKey(result);
        AppDriver.click(working.findViewById(R.id.tv_search));
        Activity again = AppDriver.follow(working, 2000);
        RecyclerView history = again.findViewById(R.id.recyclerView);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("婚礼", text(row(history, 0), R.id.tv_key_words));
        AppDriver.screen(again, "workbench_working_search_history");
    }

    @Test
    public void w9_draftboxDeletesTheCheckedDraftsAfterConfirm() throws Exception {
        // No tile of the grid reaches the draft box (its case 9 lies past the eight tiles), so it is opened as its start() does.
        Activity host = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // DraftboxListActivity.start only needs a host activity, so the login screen serves as
        // one.
        com.lorvira.yun.improve.station.draftbox.DraftboxListActivity.start(host);
        Activity box = AppDriver.follow(host, 1000);
        RecyclerView drafts = box.findViewById(R.id.rv_draftbox_list);
        // Three drafts are expected before any deletion. The delete icon stays hidden until at
        // least one is checked.
        assertEquals(3, drafts.getAdapter().getItemCount());
        assertEquals(View.GONE, box.findViewById(R.id.iv_delete).getVisibility());
        AppDriver.click(row(drafts, 0).findViewById(R.id.cb_chosed));
        AppDriver.click(row(drafts, 2).findViewById(R.id.cb_chosed));
        assertEquals(View.VISIBLE, box.findViewById(R.id.iv_delete).getVisibility());
        AppDriver.click(box.findViewById(R.id.iv_delete));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The confirmation text must carry the number of checked drafts, here 2.
        assertEquals("确认要删除所选的2条草稿吗？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        confirm();
        settle(100);
        // After confirming, only the unchecked middle draft is left, and with nothing checked the
        // icon hides again.
        assertEquals(1, drafts.getAdapter().getItemCount());
        assertEquals(View.GONE, box.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void w8_scanThenSendPicturesOverTheWebsocket() throws Exception {
        StationActivity station = station("1001");
        // Tile 6 opens QRCodeActivity for a result. The first scan points at another host, the
        // second at the stub server.
        AppDriver.click(row(station.findViewById(R.id.recyclerView), 6));
        Intent scan = shadowOf(station).getNextStartedActivity();
        assertEquals(com.lorvira.yun.QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // A code of user 1 that points at another host is refused: the session id is not sent there.
        com.uuzuche.lib_zxing.activity.CaptureFragment.supplyScan("http://localhost:1/api/station/sweep/demand_id/1/created_time/"
                + System.currentTimeMillis() / 1000 + "/userId/1/qrcode_action/proof");
        // The scan screen is built through a controller so it can be torn down after its result is
        // handed to the station screen by receiveResult.
        org.robolectric.android.controller.ActivityController<com.lorvira.yun.QRCodeActivity> other =
                org.robolectric.Robolectric.buildActivity(com.lorvira.yun.QRCodeActivity.class, scan).setup();
        settle(200);
        shadowOf(station).receiveResult(scan, Activity.RESULT_OK, shadowOf(other.get()).getResultIntent());
        other.pause().stop().destroy();
        settle(1000);
        // A code for another host must be refused with this toast, and no commit screen is opened.
        assertEquals("非法操作", ShadowToast.getTextOfLatestToast());
        // What the camera reads: a code the company's web page shows for demand 1 of user 1.
        com.uuzuche.lib_zxing.activity.CaptureFragment.supplyScan(server.url() + "api/station/sweep/demand_id/1/created_time/"
                + System.currentTimeMillis() / 1000 + "/userId/1/qrcode_action/proof");
        // The scan screen finishes itself once it has read the supplied code, and leaves the code
        // in its result intent.
        Activity qr = AppDriver.open(com.lorvira.yun.QRCodeActivity.class, scan);
        settle(200);
        assertTrue(qr.isFinishing());
        shadowOf(station).receiveResult(scan, Activity.RESULT_OK, shadowOf(qr).getResultIntent());
        Activity commit = AppDriver.follow(station, 3000);
        assertTrue(commit instanceof com.lorvira.yun.improve.station.CommitImgActivity);
        // The demand id comes from the segment after demand_id in the scanned path, here 1.
        assertEquals("1", commit.getIntent().getStringExtra("demandId"));

        // Writes a 40 by 30 PNG to external storage. Its modification time is set 120000 ms into
        // the future, so it is newer than any other file there.
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "contract_page.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(System.currentTimeMillis() + 120000);
        RecyclerView pics = commit.findViewById(R.id.rvPics);
        AppDriver.click(row(pics, 0).findViewById(R.id.iv_fujian));
        Activity album = AppDriver.follow(commit, 1000);
        ((android.widget.GridView) LeaveTest.find(album.getWindow().getDecorView(), android.widget.GridView.class)).performItemClick(null, 1, 1);
        AppDriver.click(LeaveTest.byText(album.getWindow().getDecorView(), "完成"));
        settle(2000);
        // The picture list must hold 2 items after the pick.
        assertEquals(2, pics.getAdapter().getItemCount());
        AppDriver.screen(commit, "workbench_commit_img");

        // photo_uploads may not exist before the first upload, so before falls back to 0.
        int before = server.store.root.has("photo_uploads") ? server.store.root.getAsJsonArray("photo_uploads").size() : 0;
        // The header's right-hand text acts as the submit action.
        AppDriver.click(((com.lorvira.yun.improve.view.HeaderView) commit.findViewById(R.id.header)).tvRight);
        settle(2500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(commit.isFinishing());
        com.google.gson.JsonArray uploads = server.store.root.getAsJsonArray("photo_uploads");
        // Exactly one upload record is added. It carries demand_id "1", and the first image path
        // begins with uploads/.
        assertEquals(before + 1, uploads.size());
        JsonObject sent = uploads.get(before).getAsJsonObject();
        assertEquals("1", sent.get("demand_id").getAsString());
        assertTrue(sent.getAsJsonArray("images").get(0).getAsString().startsWith("uploads/"));
    }

    // ---- helpers ----

    /** The home tab's reminder count opens the reminder list. */
    private ReminderListActivity reminders() throws Exception {
        // Logs in as 1001, follows the shell to the home page, and taps its reminder count to
        // reach the list.
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, "1001", "123456");
        Activity home = AppDriver.follow(main, 2000);
        settle(1000);
        AppDriver.click(home.findViewById(R.id.tv_reminder_count));
        ReminderListActivity list = (ReminderListActivity) AppDriver.follow(home, 2000);
        settle(1500);
        return list;
    }

    /** The list inside block i (0 pending, 1 completed) of the reminder screen. */
    private static RecyclerView inner(Activity list, int block) {
        // Takes row block of rv_content and returns the recycler nested inside that row. Block 0
        // is the pending list, block 1 the completed list.
        return row(list.findViewById(R.id.rv_content), block).findViewById(R.id.recycler);
    }

    /** Taps the positive button of the dialog showing now. */
    private static void confirm() {
        // Casts to the support AlertDialog, so it fails if the latest dialog is of any other type.
        // It also fails if no dialog is showing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        AppDriver.click(((android.support.v7.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Logs in with the given job number and the seeded password, then opens the workbench tab.
     */
    private StationActivity station(String job) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, job, "123456");
        // Each call takes one started intent off the queue, so the loop drains everything the
        // login started. follow after openTab then sees the station screen, not the home page.
        while (shadowOf(main).getNextStartedActivity() != null) {
            settle(10);
        }
        main.openTab(2);
        StationActivity station = (StationActivity) AppDriver.follow(main, 2000);
        settle(1500);
        return station;
    }

    private int unread(String me, java.util.function.Predicate<JsonObject> p) {
        // String.valueOf turns a missing read_by into "null", which contains no id, so a leave
        // with no read_by counts as unread.
        return where("leaves", l -> p.test(l) && !String.valueOf(l.get("read_by")).contains("\"" + me + "\"")).size();
    }

    /** Presses the keyboard's action key in the search field: it sends the action the field asks for. */
    private static void searchKey(Activity search) {
        // Asking the field for an input connection fills keys.imeOptions. Masking with
        // IME_MASK_ACTION keeps only the action, which is then performed as the keyboard would.
        android.view.inputmethod.EditorInfo keys = new android.view.inputmethod.EditorInfo();
        search.findViewById(R.id.et_key_word).onCreateInputConnection(keys)
                .performEditorAction(keys.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
    }

    /** The content of the filter popup the screen shows now. */
    private static View popup(Activity screen) throws ReflectiveOperationException {
        // getDeclaredField looks only at the screen's own class, so mWindow must be declared there
        // and not in a superclass. Otherwise NoSuchFieldException is thrown.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField("mWindow");
        f.setAccessible(true);
        android.widget.PopupWindow window = (android.widget.PopupWindow) f.get(screen);
        // The popup must be open when this is called. Tests call it after tapping cb_filter.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The stored records of a collection that p admits. */
    private List<JsonObject> where(String name, java.util.function.Predicate<JsonObject> p) {
        // Returns the stored JsonObjects themselves, not copies. Tests use this to see the
        // server's later changes, and to remove records by identity.
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store.root.getAsJsonArray(name)) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row view at pos of a list as the screen shows it; a row scrolled out of sight is bound as the list would. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // A list that was never laid out has width 0 and no view holders. It is measured and laid
        // out at 1080 by 3000 first.
        if (rv.getWidth() == 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 3000);
        }
        // Uses the attached holder when the position is on screen. Otherwise it creates and binds
        // a fresh holder that is not attached to the list, whose clicks still reach the bound
        // listeners.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
            h = a.createViewHolder(rv, a.getItemViewType(pos));
            a.bindViewHolder(h, pos);
        }
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the view with that id is not a TextView, and
        // NullPointerException when no such view exists under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
