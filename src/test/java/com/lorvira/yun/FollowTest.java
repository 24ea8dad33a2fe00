/*
 * Drives the follow-up helper's screens under Robolectric against an in-process stub server whose
 * JSON store the tests seed and then inspect. Most tests start from flow(), which logs in and
 * reaches the follow-up list, then use detail() to tap a row and follow the detail screen it
 * starts. Assertions check rendered text, toasts, started intents and the records the app writes
 * into the store's collections such as "flows", "notes" and "pacts". setUp swaps in a fresh event
 * bus and snapshots the store, and tearDown restores that snapshot, so seeded rows and the app's
 * writes do not carry into the next test. Server answers arrive while the main looper runs, so the
 * helpers poll with settle until a condition holds or a deadline passes.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.follow_helper.CustomerInvaildActivity;
import com.lorvira.yun.activitys.follow_helper.DemandChangeActivity;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.activitys.follow_helper.NewNoteActivity;
import com.lorvira.yun.activitys.follow_helper.QWActivity;
import com.lorvira.yun.improve.cjbb_form.view.CJBBFormActivity;
import com.lorvira.yun.improve.customer.AddDebitNeedsActivity;
import com.lorvira.yun.improve.follow.FlowActivity;
import com.lorvira.yun.improve.follow.SearchActivity;
import com.lorvira.yun.improve.follow.SearchResultActivity;
import com.lorvira.yun.improve.html.WebActivity;
import com.lorvira.yun.improve.html.js_bridge.AndroidToJS;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.improve.view.HeaderView;
import com.lorvira.yun.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Jobs F1–F13: the follow-up helper's lists, detail, invalid requests, status changes, notes and the QW form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowTest {
    /**
     * Shared with AppDriver; store.root holds one JSON array per collection, which the app reads
     * and writes and the tests seed directly.
     */
    private StubServer server;
    private Context ctx;
    /**
     * Snapshot of the store taken before each test and written back by tearDown.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        // screens of earlier tests are never destroyed: a new event bus keeps them from hearing this test's events
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance nulled, the next EventBus.getDefault() call builds a new bus,
        // and subscribers left from earlier screens stay on the discarded one.
        bus.set(null, null);
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
        // A deep copy is needed because the tests and the app change the live arrays in place, for
        // example through getAsJsonArray(...).add; a plain reference would change along with them.
        saved = server.store.root.deepCopy();
    }

    /** Puts the stored data back as it was before the test. */
    @After
    public void tearDown() {
        // The keys are copied into a list first so that removing top-level keys added during the
        // test does not change the set being iterated.
        for (String key : new java.util.ArrayList<>(server.store.root.keySet())) if (!saved.has(key)) server.store.root.remove(key);
        // Each saved collection replaces the live one under the same key. Only top-level keys are
        // restored, which is enough because every collection is a top-level array.
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) server.store.root.add(e.getKey(), e.getValue());
    }

    @Test
    public void f1_listsShowTheDemandsOfBothSides() throws Exception {
        // Logs in under job number 1002 and waits until the first list page shows rows.
        FlowActivity flow = flow("1002");
        // Page 0 of the pager is the debit-demand list and page 1 is the funder list.
        RecyclerView debit = list(flow, 0);
        assertEquals(2, debit.getAdapter().getItemCount());
        assertEquals("孙先生(需求编号3)", text(debit, 0, R.id.tv_name_no));
        assertEquals("需求状态：签约", text(debit, 0, R.id.tv_demand_status));
        assertEquals("李女士(需求编号4)", text(debit, 1, R.id.tv_name_no));
        AppDriver.screen(flow, "f1_flow_debit");

        ((ViewPager) flow.findViewById(R.id.vp)).setCurrentItem(1);
        // The second page may fill only after the pager moves to it, so the test polls instead of
        // reading it at once; rows returns 0 until its fragment, view and adapter exist.
        until(() -> rows(flow, 1) > 0, 3000);
        RecyclerView funder = list(flow, 1);
        assertEquals(1, funder.getAdapter().getItemCount());
        assertTrue(text(funder, 0, R.id.tv_name_no).startsWith("蒋女士"));
        assertEquals("需求状态：面谈", text(funder, 0, R.id.tv_demand_status));
    }

    @Test
    public void f2_filterByDemandStatus() throws Exception {
        FlowActivity flow = flow("1002");
        // Picks 成交 in the filter popup, the sixth status option, at index 5.
        filterByStatus(flow, "成交");
        // Only one seeded demand has this status, so the list shrinks from two rows to one.
        until(() -> rows(flow, 0) == 1, 3000);
        RecyclerView debit = list(flow, 0);
        assertEquals(1, debit.getAdapter().getItemCount());
        assertEquals("李女士(需求编号4)", text(debit, 0, R.id.tv_name_no));
        // The chosen filter is kept in shared preferences under "ref_flow_debit", so it can be
        // checked after the list reloads.
        assertTrue(SPUtils.getString(ctx, "ref_flow_debit", "").contains("成交"));
    }

    @Test
    public void f3_searchShowsTheMatchingDemands() throws Exception {
        FlowActivity flow = flow("1002");
        click(flow.findViewById(R.id.tv_search));
        SearchActivity search = (SearchActivity) AppDriver.follow(flow, 3000);
        EditText words = search.findViewById(R.id.et_key_word);
        AppDriver.screen(search, "f3_search");
        words.setText("李女士");
        EditorInfo keys = new EditorInfo(); // the keyboard's action key sends the action the field asks for
        // Masking imeOptions with IME_MASK_ACTION leaves just the action id the field declared, so
        // the search runs through the field's own editor-action handling.
        words.onCreateInputConnection(keys).performEditorAction(keys.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Submitting the search starts the result screen, whose first page holds the matching
        // debit demands.
        SearchResultActivity result = (SearchResultActivity) AppDriver.follow(search, 3000);
        until(() -> rows(result, 0) > 0, 3000);
        RecyclerView debit = list(result, 0);
        assertEquals(1, debit.getAdapter().getItemCount());
        assertEquals("李女士(需求编号4)", text(debit, 0, R.id.tv_name_no));
        AppDriver.screen(result, "f3_search_result");
    }

    @Test
    public void f4_detailShowsTabsAndWalksTheList() throws Exception {
        FollowDetailActivity detail = detail(flow("1002"), 0);
        // Row 0 of the debit list is demand 3, so the detail opens on it.
        assertEquals("3", textOf(detail, R.id.tvDemandNum));
        assertEquals("个贷相关", textOf(detail, R.id.tvDemandType));
        AppDriver.screen(detail, "f4_detail_demand");
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Gives the pager behind the tabs time to show the customer page before its fields are
        // read.
        settle(400);
        assertEquals("孙先生", textOf(detail, R.id.tvKeHuXingMing));
        AppDriver.screen(detail, "f4_detail_customer");
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle(300);
        // The demand-log tab of demand 3 holds one entry in the seeded data.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvDemandLog)).getAdapter().getItemCount());
        AppDriver.screen(detail, "f4_detail_demand_log");

        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // The list has two rows, so next moves from demand 3 to demand 4. At the last row next
        // stops being clickable, and at the first row previous stops being clickable.
        click(detail.findViewById(R.id.btnNext));
        until(() -> "4".equals(textOf(detail, R.id.tvDemandNum)), 3000);
        assertEquals("4", textOf(detail, R.id.tvDemandNum));
        assertEquals("民间贷款", textOf(detail, R.id.tvDemandType));
        assertFalse(detail.findViewById(R.id.btnNext).isClickable());
        click(detail.findViewById(R.id.btnPre));
        until(() -> "3".equals(textOf(detail, R.id.tvDemandNum)), 3000);
        assertEquals("3", textOf(detail, R.id.tvDemandNum));
        assertFalse(detail.findViewById(R.id.btnPre).isClickable());
    }

    @Test
    public void f5_customerInvalidAsksTheLeadWithAPostscript() throws Exception {
        FollowDetailActivity detail = detail(flow("1002"), 0);
        HeaderView header = detail.findViewById(R.id.header);
        assertEquals("跟进详情", header.tvTitle.getText().toString());
        click(header.iv_right);
        // The popup helper is a private field of the detail, and its getPopupWindow and
        // getMenuView methods are called by reflection.
        Object popup = field(detail, "popupUtils");
        assertTrue(((android.widget.PopupWindow) popup.getClass().getMethod("getPopupWindow").invoke(popup)).isShowing());
        View entries = (View) popup.getClass().getMethod("getMenuView").invoke(popup);
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        String[] names = {"客户无效", "需求无效", "需求信息修改", "需求状态修改"};
        // The four menu entries must appear in this order, because menu() taps them by id
        // elsewhere in the tests.
        for (int i = 0; i < ids.length; i++) assertEquals(names[i], ((TextView) entries.findViewById(ids[i])).getText().toString());
        menu(detail, R.id.tv1);
        CustomerInvaildActivity invalid = (CustomerInvaildActivity) AppDriver.follow(detail, 3000);
        // The top text fills only after the screen's request returns, so the test waits for it to
        // be non-empty.
        until(() -> textOf(invalid, R.id.tvTopText).length() > 0, 3000);
        assertEquals("客户无效申请", ((HeaderView) invalid.findViewById(R.id.headerView)).tvTitle.getText().toString());
        assertTrue(textOf(invalid, R.id.tvTopText).contains("孙先生"));
        assertTrue(textOf(invalid, R.id.tvTopText).contains("张伟"));

        // Commit checks the postscript twice: an empty one is refused, and so is one that is too
        // short. Here 号码停机 has 4 characters, under the 10 required, and the third text is long
        // enough to pass.
        View commit = invalid.findViewById(R.id.btnCommit);
        click(commit);
        assertEquals("申请附言不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.type(invalid, R.id.etFuYan, "号码停机");
        click(commit);
        assertEquals("至少输入10个字符", ShadowToast.getTextOfLatestToast());
        AppDriver.type(invalid, R.id.etFuYan, "客户号码已停机，多次联系不上");
        AppDriver.screen(invalid, "f5_customer_invalid");
        click(commit);
        toast("提交成功");
        // lastFlow also checks that the request's applicant_id is 2.
        JsonObject f = lastFlow();
        assertEquals("customer_invalid", f.get("action").getAsString());
        assertEquals("3", f.get("client_id").getAsString());
        assertEquals("客户号码已停机，多次联系不上", f.get("addition").getAsString());
        // The request goes to approver 1, and its client_id is the customer id shown in the
        // detail.
        assertEquals("1", f.get("approver_id").getAsString());
        // After a successful submit, the detail this request came from is finishing.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void f6_demandInvalidAsksTheLead() throws Exception {
        // Row 1 is demand 4, so this demand-invalid request carries demand_id 4 instead of a
        // client id.
        FollowDetailActivity detail = detail(flow("1002"), 1);
        menu(detail, R.id.tv2);
        CustomerInvaildActivity invalid = (CustomerInvaildActivity) AppDriver.follow(detail, 3000);
        until(() -> textOf(invalid, R.id.tvTopText).length() > 0, 3000);
        assertEquals("需求无效申请", ((HeaderView) invalid.findViewById(R.id.headerView)).tvTitle.getText().toString());
        AppDriver.type(invalid, R.id.etFuYan, "客户已在他处办理，需求取消");
        click(invalid.findViewById(R.id.btnCommit));
        toast("提交成功");
        JsonObject f = lastFlow();
        assertEquals("demand_invalid", f.get("action").getAsString());
        assertEquals("4", f.get("demand_id").getAsString());
        assertEquals("0", f.get("status").getAsString());
    }

    @Test
    public void f7_staffDemandEditWaitsForTheLead() throws Exception {
        FollowDetailActivity detail = detail(flow("1002"), 0);
        menu(detail, R.id.tv3);
        // waitStarted takes the intent without launching it, so its extras can be checked before
        // AppDriver.open starts the form with that same intent.
        Intent next = waitStarted(detail);
        assertEquals(AddDebitNeedsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_tag_edit", false));
        assertEquals("3", next.getStringExtra("extra_demand_id"));
        assertEquals("3", next.getStringExtra("extra_customer_id"));
        AddDebitNeedsActivity form = AppDriver.open(AddDebitNeedsActivity.class, next);
        assertEquals("房产抵押贷款，用于经营周转", textOf(form, R.id.et_needs_detial));
        AppDriver.type(form, R.id.et_needs_detial, "房产抵押贷款，用于装修");
        // A staff user's edit takes a postscript and waits for the lead (ApprovalTest agrees to one).
        click(form.findViewById(R.id.btn_submit));
        // The first submit has no postscript and is refused with this toast, and nothing is
        // stored.
        assertEquals("请输入申请附言", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.et_postscript, "客户变更了贷款用途说明");
        click(form.findViewById(R.id.btn_submit));
        // The submit's request needs time, so the test settles before reading the newest flow.
        settle(1000);
        JsonObject f = lastFlow();
        assertEquals("demand_edit", f.get("action").getAsString());
        assertEquals("房产抵押贷款，用于装修", f.getAsJsonObject("new_json").get("description").getAsString());
        // The edit is stored only as a request: the new text is in new_json, while the demand
        // record keeps its old description until it is approved.
        assertEquals("房产抵押贷款，用于经营周转", find("debit_demands", "3").get("description").getAsString());
    }

    @Test
    public void f8_debitStatusChangeAsksTheLeadAndDealOpensTheReport() throws Exception {
        // Seeds demand 901 for customer 3 with status 0. Its timestamps are 1 second old (901 %
        // 100), newer than the seeded demands, so it becomes row 0.
        demand("901", "3", "0", "3");
        FlowActivity flow = flow("1002");
        FollowDetailActivity detail = detail(flow, 0);
        assertEquals("901", textOf(detail, R.id.tvDemandNum));
        menu(detail, R.id.tv4);
        DemandChangeActivity change = (DemandChangeActivity) AppDriver.follow(detail, 3000);
        until(() -> textOf(change, R.id.tvTopText).length() > 0, 3000);
        assertTrue(textOf(change, R.id.tvTopText).contains("孙先生"));
        assertEquals("需求状态变更申请", ((HeaderView) change.findViewById(R.id.headerView)).tvTitle.getText().toString());
        click(change.findViewById(R.id.btnCommit));
        assertEquals("申请附言不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.type(change, R.id.etFuYan, "已约客户本周面谈，申请变更");
        AppDriver.screen(change, "f8_status_change");
        click(change.findViewById(R.id.btnCommit));
        toast("提交成功");
        JsonObject f = lastFlow();
        assertEquals("status", f.get("action").getAsString());
        assertEquals("901", f.get("demand_id").getAsString());
        // A change from status 0 asks for status 1.
        assertEquals("1", f.get("to_status").getAsString());

        // 成交 (status 4): the change opens the deal report with its extras
        FollowDetailActivity deal = detail(flow, 2);
        // With 901 added at the top, row 2 is demand 4, whose status is 成交.
        assertEquals("4", textOf(deal, R.id.tvDemandNum));
        menu(deal, R.id.tv4);
        // For this demand the status entry starts the deal-report form instead of a request
        // screen, and the intent's extras carry the demand type, the ids and the form data.
        Intent form = waitStarted(deal);
        assertEquals(CJBBFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("民间贷款", form.getStringExtra("demand_type"));
        assertEquals("4", form.getStringExtra("customer_id"));
        assertEquals("4", form.getStringExtra("demand_id"));
        assertNotNull(form.getSerializableExtra("form_data"));
    }

    @Test
    public void f9_funderStatusChangeAsksTheLead() throws Exception {
        // Builds funder demand 902 with status 0. The funder lists read this flat field set, so
        // the record is built here instead of through demand().
        JsonObject d = new JsonObject();
        for (String[] kv : new String[][]{{"demand_id", "902"}, {"funder_id", "2"}, {"created_userid", "2"}, {"status", "0"}, {"grade", "B"},
                {"min_finance", "100000"}, {"max_finance", "300000"}, {"min_rate", "0.8"}, {"max_rate", "1.2"}, {"revert_time", "1"},
                {"revert_plan", "0"}, {"is_early", "1"}, {"is_empty", "0"}, {"mortgage", "1"}, {"explain", ""}, {"demand_templock", "0"}, {"is_valid", "1"}})
            d.addProperty(kv[0], kv[1]);
        // Times are epoch seconds stored as strings, like the app's other records.
        d.addProperty("createdtime", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("updatedtime", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.root.getAsJsonArray("funder_demands").add(d);
        // Demand 908 is a copy with status 1 that is 60 seconds older, so the test expects 902 at
        // row 0 and 908 at row 1 of the funder list.
        JsonObject met = d.deepCopy();
        met.addProperty("demand_id", "908");
        met.addProperty("status", "1");
        met.addProperty("updatedtime", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        server.store.root.getAsJsonArray("funder_demands").add(met);
        FlowActivity flow = flow("1002");
        ((ViewPager) flow.findViewById(R.id.vp)).setCurrentItem(1);
        until(() -> rows(flow, 1) > 0, 3000);
        FollowDetailActivity detail = detail(flow, 0);
        // type 2 marks a detail opened from the funder page. The debit side sets neither kind 2
        // nor these labels.
        assertEquals(2, detail.type);
        AppDriver.screen(detail, "f9_funder_demand");
        menu(detail, R.id.tv4);
        DemandChangeActivity change = (DemandChangeActivity) AppDriver.follow(detail, 3000);
        until(() -> textOf(change, R.id.tvTopText).length() > 0, 3000);
        assertTrue(textOf(change, R.id.tvTopText).contains("蒋女士"));
        AppDriver.type(change, R.id.etFuYan, "资方已约面谈，申请变更状态");
        click(change.findViewById(R.id.btnCommit));
        toast("提交成功");
        JsonObject f = lastFlow();
        // kind 2 marks this request as a funder-side request.
        assertEquals("2", f.get("kind").getAsString());
        assertEquals("902", f.get("demand_id").getAsString());
        assertEquals("1", f.get("to_status").getAsString());
        // The funder detail relabels the shared rows, so each label is read as the first child of
        // the row its value sits in.
        assertEquals("配资金额", label(detail.findViewById(R.id.tvPeiZiJine)));
        assertEquals("房龄", label(detail.findViewById(R.id.tvFangChanNianXian)));

        FollowDetailActivity second = detail(flow, 1);
        assertEquals("908", textOf(second, R.id.tvDemandNum));
        menu(second, R.id.tv4);
        DemandChangeActivity toMatch = (DemandChangeActivity) AppDriver.follow(second, 3000);
        until(() -> textOf(toMatch, R.id.tvTopText).length() > 0, 3000);
        AppDriver.type(toMatch, R.id.etFuYan, "资方面谈完成，申请进入待匹配");
        click(toMatch.findViewById(R.id.btnCommit));
        // Moving from status 1 to 2 asks for status 2. Only the detail that sent the request
        // closes, and the earlier detail stays open.
        until(second::isFinishing, 4000);
        assertEquals("2", lastFlow().get("to_status").getAsString());
        assertTrue("the detail the request came from closes", second.isFinishing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void f10_customerWithoutDemandCreatesOne() throws Exception {
        // Seeds customer 903 with no demand, created 0 seconds ago, so it becomes the newest row
        // of the debit list.
        customer("903", "卫先生", 0);
        FlowActivity flow = flow("1002");
        RecyclerView debit = list(flow, 0);
        assertEquals("卫先生", text(debit, 0, R.id.tv_name_no));
        // A row without a demand shows just the name, with the status 潜在.
        assertEquals("需求状态：潜在", text(debit, 0, R.id.tv_demand_status));
        FollowDetailActivity detail = detail(flow, 0);
        // rlReQu is the create-demand placeholder, shown only when the detail has no demand.
        View create = detail.findViewById(R.id.rlReQu);
        assertEquals(View.VISIBLE, create.getVisibility());
        AppDriver.screen(detail, "f10_no_demand");
        click(create);
        Intent form = waitStarted(detail);
        assertEquals(AddDebitNeedsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("903", form.getStringExtra("extra_customer_id"));
        // The default passed is true, so reading false proves that the intent set extra_tag_edit
        // to false.
        assertFalse(form.getBooleanExtra("extra_tag_edit", true));
    }

    @Test
    public void f11_newNoteShowsInTheFollowLog() throws Exception {
        FollowDetailActivity detail = detail(flow("1002"), 0);
        click(detail.findViewById(R.id.btnNote));
        NewNoteActivity note = (NewNoteActivity) AppDriver.follow(detail, 3000);
        AppDriver.screen(note, "f11_new_note");
        assertEquals("写跟进", title(note));
        // The second type button gives the stored note a notes_type of 2.
        click(note.findViewById(R.id.rb2));
        AppDriver.type(note, R.id.etFollowNote, "上门面谈，客户确认贷款金额");
        click(note.findViewById(R.id.btnCommit));
        toast("提交成功");
        JsonObject n = last("notes");
        assertEquals("3", n.get("customer_id").getAsString());
        assertEquals("2", n.get("notes_type").getAsString());
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Switching to the follow-log tab, the fourth tab, needs a settle before its list is read.
        settle(300);
        RecyclerView log = detail.findViewById(R.id.rvFollowLog);
        // The log lists the newest note first and shows its writer's name in tvMain.
        assertTrue(text(log, 0, R.id.tvText).endsWith("上门面谈，客户确认贷款金额"));
        assertEquals("李娜", text(log, 0, R.id.tvMain));
        AppDriver.screen(detail, "f11_follow_log");
    }

    @Test
    public void f12_qwPageHandsItsFieldsToTheForm() throws Exception {
        // Demand 904 with status 1 is the newest row. For it the status entry opens a web page
        // instead of the request screen.
        demand("904", "3", "1", "3");
        FollowDetailActivity detail = detail(flow("1002"), 0);
        menu(detail, R.id.tv4);
        WebActivity web = (WebActivity) AppDriver.follow(detail, 3000);
        // WebActivity adds its WebView as the first child of the ll_web frame.
        WebView view = (WebView) ((FrameLayout) web.findViewById(R.id.ll_web)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.contains("/demand_id/904/"));
        // The test fetches the page over HTTP itself to check that it names the customer and calls
        // the postData bridge.
        String page = get(url);
        assertTrue(page.contains("孙先生"));
        assertTrue(page.contains("window.postData.uploadSuccess"));

        // the page's script hands its form fields to the bridge registered as "postData"
        AndroidToJS bridge = (AndroidToJS) shadowOf(view).getJavascriptInterface("postData");
        // An empty data string with a message only shows the message as a toast and starts no
        // screen.
        bridge.uploadSuccess("", "提交失败");
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());
        // The data is a JSON array of name and value pairs. Bracketed names such as json[amount]
        // and materail[房产证] end up as nested objects in the stored pact, as the checks below show.
        bridge.uploadSuccess("[{\"name\":\"demand_id\",\"value\":\"904\"},{\"name\":\"mortgage_type\",\"value\":\"1\"},"
                + "{\"name\":\"json[amount]\",\"value\":\"300000\"},{\"name\":\"materail[房产证]\",\"value\":\"1\"}]", "");
        QWActivity qw = (QWActivity) AppDriver.follow(web, 3000);
        assertEquals("委托协议申请", title(qw));
        click(qw.findViewById(R.id.btnCommit));
        // Commit is refused until a picture has been added.
        assertEquals("请上传押金证件", ShadowToast.getTextOfLatestToast());
        pickPicture(qw);
        AppDriver.screen(qw, "f12_qw_form");
        click(qw.findViewById(R.id.btnCommit));
        toast("提交成功");
        JsonObject pact = last("pacts");
        assertEquals("904", pact.get("demand_id").getAsString());
        assertEquals("300000", pact.getAsJsonObject("json").get("amount").getAsString());
        assertEquals("1", pact.getAsJsonObject("materail").get("房产证").getAsString());
        // The stored file path starts with uploads/ once the picture has been uploaded.
        assertTrue(pact.get("files").getAsString().startsWith("uploads/"));
        // After the form is submitted, the web screen it came from is finishing.
        assertTrue(web.isFinishing());
    }

    @Test
    public void f13_followLogLoadsMore() throws Exception {
        // Seeds 12 notes for funder customer 2 (client_type 2), with ids 910 to 921, where note i
        // was created i hours ago, so note 0 is the newest.
        for (int i = 0; i < 12; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(910 + i));
            n.addProperty("client_type", "2");
            n.addProperty("customer_id", "2");
            n.addProperty("user_id", "2");
            n.addProperty("content", "资方回访" + i);
            n.addProperty("notes_type", "1");
            n.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000 - 3600 * i));
            n.addProperty("reminder_time", "");
            server.store.root.getAsJsonArray("notes").add(n);
        }
        FlowActivity flow = flow("1002");
        ((ViewPager) flow.findViewById(R.id.vp)).setCurrentItem(1);
        until(() -> rows(flow, 1) > 0, 3000);
        FollowDetailActivity detail = detail(flow, 0);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(3).select();
        settle(300);
        RecyclerView log = detail.findViewById(R.id.rvFollowLog);
        // The first page of the log holds 10 notes.
        assertEquals(10, log.getAdapter().getItemCount());
        assertTrue(text(log, 0, R.id.tvText).endsWith("资方回访0"));
        AppDriver.screen(detail, "f13_funder_follow_log");
        loadMore(detail.findViewById(R.id.refreshLayout));
        until(() -> log.getAdapter().getItemCount() > 10, 3000);
        // Loading more appends the next page to the first one.
        assertTrue(log.getAdapter().getItemCount() > 10);

        click(detail.findViewById(R.id.btnNote));
        NewNoteActivity note = (NewNoteActivity) AppDriver.follow(detail, 3000);
        AppDriver.type(note, R.id.etFollowNote, "资方确认下周放款");
        click(note.findViewById(R.id.btnCommit));
        // Saving a note reloads the log from its first page, so the count falls back to 10 with
        // the new note on top.
        until(() -> log.getAdapter().getItemCount() == 10, 3000);
        assertTrue(text(log, 0, R.id.tvText).endsWith("资方确认下周放款"));
        loadMore(detail.findViewById(R.id.refreshLayout));
        until(() -> log.getAdapter().getItemCount() > 10, 3000);
        // The test expects 14 rows: the 12 seeded notes, the new one, and one note the store
        // already held for this customer.
        assertEquals(14, log.getAdapter().getItemCount());
    }

    /** Next onto a customer without a demand shows the placeholder, whose create is for that customer. */
    @Test
    public void f4_walkOntoACustomerWithoutDemand() throws Exception {
        // Demand 908 is 8 seconds old and customer 903 is 100 seconds old, so the test expects the
        // demand at row 0 and the customer at row 1.
        demand("908", "3", "0", "3");
        customer("903", "卫先生", 100);
        FollowDetailActivity detail = detail(flow("1002"), 0);
        assertEquals("908", textOf(detail, R.id.tvDemandNum));
        click(detail.findViewById(R.id.btnNext));
        View create = detail.findViewById(R.id.rlReQu);
        // isShown is polled because the placeholder shows only after next has loaded the customer.
        until(() -> create.isShown(), 3000);
        assertTrue("the placeholder shows, not the previous demand", create.isShown());
        click(create);
        Intent form = waitStarted(detail);
        assertEquals(AddDebitNeedsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("903", form.getStringExtra("extra_customer_id"));
    }

    /** The next / previous buttons cross into the list's other page (CURR_ACT set by the showing list). */
    @Test
    public void detailWalksAcrossListPages() throws Exception {
        // Ten demands, 920 to 929, are 20 to 29 seconds old. With the two seeded ones they make 12
        // rows, which is more than one 10-row page.
        for (int i = 0; i < 10; i++) demand(String.valueOf(920 + i), "3", "0", "3");
        FlowActivity flow = flow("1002");
        RecyclerView debit = list(flow, 0);
        assertEquals(10, debit.getAdapter().getItemCount());
        // The load-more listener sits on the first page fragment's refresh layout.
        loadMore(flow.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh_layout));
        until(() -> debit.getAdapter().getItemCount() == 12, 3000);
        assertEquals(12, debit.getAdapter().getItemCount());
        // Rows 9 and 10 lie on either side of the page boundary, so next must cross from the first
        // page into the loaded second one.
        String tenth = text(debit, 9, R.id.tv_name_no), eleventh = text(debit, 10, R.id.tv_name_no);
        FollowDetailActivity detail = detail(flow, 9);
        // A row's label includes its demand number, so the check uses containment.
        assertTrue(tenth.contains(textOf(detail, R.id.tvDemandNum)));
        click(detail.findViewById(R.id.btnNext));
        until(() -> eleventh.contains(textOf(detail, R.id.tvDemandNum)), 3000);
        assertTrue(eleventh.contains(textOf(detail, R.id.tvDemandNum)));
        RecyclerView log = detail.findViewById(R.id.rvFollowLog);
        until(() -> log.getAdapter().getItemCount() > 0, 3000);
        // Moving to another demand loads its follow log from its first page.
        assertTrue("the notes' first page", text(log, 0, R.id.tvText).endsWith("签委完成，等待风控"));
        click(detail.findViewById(R.id.btnPre));
        until(() -> tenth.contains(textOf(detail, R.id.tvDemandNum)), 3000);
        assertTrue(tenth.contains(textOf(detail, R.id.tvDemandNum)));
    }

    /** Previous / next in a filtered list walk the same filtered list. */
    @Test
    public void detailWalkKeepsTheListFilter() throws Exception {
        // Demand 906 has status 2, the 签约 option, so the filtered list holds 906 and demand 3.
        demand("906", "3", "2", "1");
        FlowActivity flow = flow("1002");
        filterByStatus(flow, "签约");
        until(() -> rows(flow, 0) == 2, 3000);
        FollowDetailActivity detail = detail(flow, 0);
        assertEquals("906", textOf(detail, R.id.tvDemandNum));
        click(detail.findViewById(R.id.btnNext));
        // Next goes from 906 to demand 3 and skips demand 4, which the filter hides.
        until(() -> "3".equals(textOf(detail, R.id.tvDemandNum)), 3000);
        assertEquals("3", textOf(detail, R.id.tvDemandNum));
    }

    /** The status-change check: a demand with a request awaiting approval, and a row without a demand. */
    @Test
    public void statusChangeRefusedWhileARequestAwaitsApproval() throws Exception {
        // The funder page's first row has a request awaiting approval in the seeded data.
        FlowActivity flow = flow("1002");
        ((ViewPager) flow.findViewById(R.id.vp)).setCurrentItem(1);
        until(() -> rows(flow, 1) > 0, 3000);
        FollowDetailActivity detail = detail(flow, 0);
        menu(detail, R.id.tv4);
        toast("该需求有待审批的申请，请等待审批结果");
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The refusal is only a toast: no screen starts and no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A lead (张伟) confirms in the bottom dialog and the change is made at once, with no request stored. */
    @Test
    public void leadChangesStatusAtOnce() throws Exception {
        // Demand 905 belongs to customer 1 and has status 0. It is opened under job number 1001,
        // whose status changes apply directly.
        demand("905", "1", "0", "1");
        // The count of flows taken here is compared after the change to show that no request was
        // stored.
        int flows = server.store.root.getAsJsonArray("flows").size();
        FollowDetailActivity detail = detail(flow("1001"), 0);
        assertEquals("905", textOf(detail, R.id.tvDemandNum));
        menu(detail, R.id.tv4);
        until(() -> ShadowDialog.getLatestDialog() != null, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该客户需求是否需要面谈", ((TextView) dialog.findViewById(R.id.tvTop)).getText().toString());
        click(dialog.findViewById(R.id.tvConfirm1));
        toast("提交成功");
        assertEquals(flows, server.store.root.getAsJsonArray("flows").size());
        // Confirming the bottom dialog sets the demand's status from 0 to 1.
        assertEquals("1", find("debit_demands", "905").get("status").getAsString());

        // 签约 -> 成交: one confirmation
        demand("907", "1", "2", "3");
        // Demand 907 is 7 seconds old and 905 is 5, so 907 is row 1.
        FollowDetailActivity signed = detail(flow("1001"), 1);
        assertEquals("907", textOf(signed, R.id.tvDemandNum));
        menu(signed, R.id.tv4);
        // The wait is for a dialog other than the first, so that the earlier dialog is not read
        // again.
        until(() -> ShadowDialog.getLatestDialog() != dialog, 3000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否将该需求状态更改为成交", ((TextView) confirm.findViewById(R.id.tvTop)).getText().toString());
        click(confirm.findViewById(R.id.tvConfirm));
        until(() -> "4".equals(find("debit_demands", "907").get("status").getAsString()), 3000);
        assertEquals("4", find("debit_demands", "907").get("status").getAsString());
    }

    // ---- helpers ----

    /** Logs in, opens the home tab and taps its follow-up tile. */
    private FlowActivity flow(String job) throws Exception {
        // Each call starts from a new login screen with the test password, so every test starts
        // from the same login state.
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        MainActivity main = (MainActivity) AppDriver.login(login, job, "123456");
        // After login the main screen starts the home screen, which AppDriver.follow returns.
        Activity home = AppDriver.follow(main, 3000);
        settle(300);
        click(home.findViewById(R.id.llGJZS));
        FlowActivity flow = (FlowActivity) AppDriver.follow(home, 3000);
        // The list fills from the server, so the method returns only once page 0 has rows, or
        // after 4 seconds.
        until(() -> rows(flow, 0) > 0, 4000);
        return flow;
    }

    /** Taps a row of the showing list page and opens the detail it starts. */
    private static FollowDetailActivity detail(FragmentActivity list, int row) throws Exception {
        // The row is taken from whichever pager page is showing, so funder tests must move the
        // pager first.
        int page = ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem();
        click(item(list(list, page), row));
        FollowDetailActivity detail = (FollowDetailActivity) AppDriver.follow(list, 3000);
        // The detail screen loads its demand from the server, so the method settles before
        // returning.
        settle(1000);
        return detail;
    }

    /** Opens the list's filter, picks a demand status and submits. */
    private static void filterByStatus(FlowActivity flow, String status) throws Exception {
        click(flow.findViewById(R.id.cb_filter));
        // The filter popup's view is a private field of the list screen and is read by reflection.
        View pop = field(flow, "popMenuView");
        RecyclerView titles = pop.findViewById(R.id.rv_title);
        // Title row 3 is the demand-status category, whose options then fill rv_content.
        click(item(titles, 3).findViewById(R.id.cb_title));
        RecyclerView content = pop.findViewById(R.id.rv_content);
        // An unknown status gives index -1. item would then return null, and the next line would
        // throw.
        int row = java.util.Arrays.asList("全部", "跟进", "面谈", "签约", "风控", "成交").indexOf(status);
        // Checks the label before tapping, so the test fails clearly if the order of options
        // differs from the list above.
        assertEquals(status, ((TextView) item(content, row).findViewById(R.id.tv_chose)).getText().toString());
        click(item(content, row).findViewById(R.id.rb_chose));
        click(pop.findViewById(R.id.btn_submit));
    }

    /** Opens the detail's menu (title bar, right) and taps one of its entries. */
    private static void menu(FollowDetailActivity detail, int id) throws Exception {
        View open = ((HeaderView) detail.findViewById(R.id.header)).iv_right;
        // The menu icon must be visible before it is tapped.
        assertEquals(View.VISIBLE, open.getVisibility());
        click(open);
        Object popup = field(detail, "popupUtils");
        View menu = (View) popup.getClass().getMethod("getMenuView").invoke(popup);
        click(menu.findViewById(id));
        // Gives the chosen entry time to show its toast, dialog or next screen.
        settle(300);
    }

    /** Runs the main looper until the condition holds (the server's answer is shown). */
    private static void until(java.util.function.BooleanSupplier done, long millis) {
        // The deadline is wall-clock time, and each round runs the looper for 50 ms. On timeout
        // the method returns quietly, so callers assert afterwards.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) settle(50);
    }

    private static void toast(String expected) {
        // The toast may appear only after a server answer, so the method polls for it for up to 4
        // seconds before asserting.
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 4000);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static int rows(FragmentActivity activity, int page) {
        List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
        // Returns 0 while the page's fragment is not added, its view is not created, or its list
        // has no adapter.
        if (fs.size() <= page || fs.get(page).getView() == null) return 0;
        RecyclerView rv = fs.get(page).getView().findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static RecyclerView list(FragmentActivity activity, int page) {
        // Relies on the fragment manager listing the pager's fragments in page order. It throws if
        // the page is not yet added.
        Fragment f = activity.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static View item(RecyclerView rv, int row) {
        // Before the first layout the width is 0, so 1080 is used instead. The tall height limit
        // makes the layout manager lay out enough rows for findViewByPosition, which returns null
        // for a row it did not lay out.
        int width = rv.getWidth() > 0 ? rv.getWidth() : 1080;
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, width, 20000);
        return rv.getLayoutManager().findViewByPosition(row);
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) item(rv, row).findViewById(id)).getText().toString();
    }

    /** The label beside a value: the first view of the value's row. */
    private static String label(View value) {
        // Expects the value to sit in a ViewGroup whose first child is the label TextView.
        return ((TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
    }

    /** The title of a screen's title bar. */
    private static String title(Activity activity) {
        // The title bar is the first child of the layout the screen placed in its content frame.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((HeaderView) root.getChildAt(0)).tvTitle.getText().toString();
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the runtime class, not inherited ones. The
        // cast to T is unchecked and fails only where the caller uses the value.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** A pull at the list's bottom, as the refresh layout reports it. */
    private static void loadMore(View layout) throws Exception {
        // Calls the layout's stored load-more listener directly, so no scroll gesture is needed.
        OnLoadmoreListener listener = field(layout, "loadmoreListener");
        listener.onLoadmore((RefreshLayout) layout);
    }

    private static Intent waitStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once.
        long end = System.currentTimeMillis() + 3000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) settle(50);
        // The failure message includes the latest toast, which usually tells why no screen
        // started.
        assertNotNull("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** Picks one image in the album stand-in from the form's add tile. */
    private static void pickPicture(Activity form) throws Exception {
        // Writes a 40 by 40 PNG to external storage so that the album has a picture to list.
        File img = new File(Environment.getExternalStorageDirectory(), "qw_deposit.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album needs storage permissions, so they are granted before it opens.
        AppDriver.allow(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pics = form.findViewById(R.id.rvPics);
        // Row 0 of the picture list is the add tile.
        click(item(pics, 0).findViewById(R.id.iv_fujian));
        AlbumActivity album = (AlbumActivity) AppDriver.follow(form, 3000);
        GridView grid = findGrid(album.getWindow().getDecorView());
        // Selects grid position 1. The next step taps the second child of the grid's sibling bar
        // to confirm the choice.
        grid.performItemClick(null, 1, 1);
        View bar = (View) ((android.view.ViewGroup) grid.getParent()).getChildAt(0);
        click(((android.view.ViewGroup) bar).getChildAt(1));
        // Waits for the album to return its choice and for the form to take it in.
        settle(2000);
    }

    private static GridView findGrid(View v) {
        // Searches depth-first through the view tree and returns the first GridView found, or null
        // if there is none.
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The \A delimiter makes the whole stream a single token, and an empty response gives
            // "".
            java.util.Scanner sc = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return sc.hasNext() ? sc.next() : "";
        }
    }

    /** A debit demand of the customer, updated just now (first in the lists). */
    private void demand(String id, String customer, String status, String type) {
        JsonObject d = new JsonObject();
        for (String[] kv : new String[][]{{"demand_id", id}, {"customer_id", customer}, {"created_userid", "2"}, {"status", status}, {"type", type},
                {"grade", "B"}, {"purpose_money", "300000"}, {"district", "上海市-上海市-浦东新区"}, {"det_address", "世纪大道3号"},
                {"acreage", "90"}, {"description", "经营周转"}, {"beizhu", ""}, {"demand_templock", "0"}, {"is_valid", "1"}})
            d.addProperty(kv[0], kv[1]);
        // The age in seconds is the id's last two digits, so 901 is 1 second old and 929 is 29.
        // Among seeded demands, the lower the last two digits, the higher the row.
        long now = System.currentTimeMillis() / 1000 - Integer.parseInt(id) % 100;
        d.addProperty("createdtime", String.valueOf(now));
        d.addProperty("updatedtime", String.valueOf(now));
        server.store.root.getAsJsonArray("debit_demands").add(d);
    }

    /** A customer of 李娜 without a demand, stored the given seconds ago. */
    private void customer(String id, String name, long ago) {
        JsonObject c = new JsonObject();
        for (String[] kv : new String[][]{{"customer_id", id}, {"realname", name}, {"gender", "男"}, {"mobilephone", "13900009030"},
                {"birthday", "1980-01-01"}, {"source", "转介绍"}, {"user_id", "2"}, {"created_userid", "2"}, {"status", "1"}, {"is_temp", "0"},
                {"customer_templock", "0"}, {"nowstrict", ""}, {"nowstreet", ""}, {"identity", ""}, {"explain", ""}})
            c.addProperty(kv[0], kv[1]);
        // Lists rank this customer by created_time. For example, 100 puts it behind demands seeded
        // within the last 100 seconds.
        c.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000 - ago));
        server.store.root.getAsJsonArray("customers").add(c);
    }

    private JsonObject last(String coll) {
        JsonArray a = server.store.root.getAsJsonArray(coll);
        // Takes the last element, which is the newest write. It throws if the collection is empty.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    private JsonObject lastFlow() {
        JsonObject f = last("flows");
        // Every request in these tests is sent by user 2, and this check runs before the caller
        // reads the other fields.
        assertEquals("2", f.get("applicant_id").getAsString());
        return f;
    }

    private JsonObject find(String coll, String id) {
        for (JsonElement e : server.store.root.getAsJsonArray(coll))
            if (id.equals(e.getAsJsonObject().get("demand_id").getAsString())) return e.getAsJsonObject();
        return null;
    }
}
