/*
 * Drives the app's approval and application screens under Robolectric and checks both the views
 * and the records that the screens change. Each test logs in by job number through AppDriver and
 * walks from a home tile or a directly opened screen to a list, a detail and a decision form,
 * finding rows by the texts they show. The test reads and edits the JSON records in
 * server.store.root directly. add() stores new records and remembers them, and tearDown removes
 * them again. Tests that change seed records put the old values back in a finally block. The class
 * runs its tests in name order, and each screen change is followed by an AppDriver.settle wait
 * before views are read.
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
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvira.yun.improve.apply.ApplyActivity;
import com.lorvira.yun.improve.approval.ApprovalActivity;
import com.lorvira.yun.improve.home.HomePageActivity;
import com.lorvira.yun.improve.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs A1–A16: applications and approvals, their lists, searches, details and decisions. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the short lists is laid out.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ApprovalTest {
    /**
     * The server whose store holds the collections (flows, pacts, proofs, cancels, customers,
     * demands) that the tests seed and then check after a decision.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() {
        // Taken afresh before each test; add(), find() and the tests go through server.store.root,
        // so a record changed here is what the screens load next.
        server = AppDriver.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void a1_myApplicationsCountByKind() throws Exception {
        // A pending pact from applicant 1, so the kind's row on the application screen has a count
        // to show.
        add("pacts", "pact_id", pact("1"));
        // Logs in as 1001 and taps the home tile; the screen that the tile starts must be the
        // application screen.
        Activity apply = tile("1001", R.id.llWDSQ);
        assertTrue(apply instanceof ApplyActivity);
        settle(1500);
        AppDriver.screen(apply, "a1-apply");
        View row = row(apply, "委托协议申请");
        // The count is read from the count dot inside the row that contains the kind's text, so
        // the row is found first by text and then narrowed by id.
        assertEquals("1", ((TextView) row.findViewById(R.id.item_count_dot)).getText().toString());
        // Only the presence of this row is checked: row() throws an AssertionError naming the
        // shown texts if no row contains the text.
        assertNotNull(row(apply, "退合同申请"));
    }

    @Test
    public void a2_applicationListOfOneKind() throws Exception {
        Activity list = applyList("借方业务申请");
        AppDriver.screen(list, "a2-apply-list");
        View row = row(list, "赵先生");
        // The row's own texts are passed as the message, so a failure prints what the row did
        // show.
        assertTrue(texts(row).toString(), texts(row).contains("审批拒绝"));
    }

    @Test
    public void a3_applicationSearch() throws Exception {
        Activity list = applyList("借方业务申请");
        // The search flow takes three screens: the list's search bar opens the search screen, the
        // key is typed, and the keyboard action opens the result screen.
        click(list.findViewById(R.id.ll_do_search));
        Activity search = AppDriver.follow(list, 3000);
        AppDriver.type(search, R.id.et_key_word, "赵");
        // The search is sent through the field's editor action, as a keyboard does, rather than
        // through a button.
        searchKey(search);
        Activity result = AppDriver.follow(search, 3000);
        settle(1500);
        AppDriver.screen(result, "a3-apply-search");
        assertNotNull(row(result, "赵先生"));
    }

    @Test
    public void a4_approvalKindsWithUnreadCounts() throws Exception {
        Activity approval = tile("1001", R.id.llSPGL);
        assertTrue(approval instanceof ApprovalActivity);
        settle(1500);
        AppDriver.screen(approval, "a4-approval");
        View row = row(approval, "借方业务审批");
        // The approver's unread count for this kind is expected to be 2 with the seed as it
        // stands.
        assertEquals("2", ((TextView) row.findViewById(R.id.item_count_dot)).getText().toString());
    }

    @Test
    public void a5_approvalListPendingTab() throws Exception {
        Activity list = approvalList("借方业务审批");
        AppDriver.screen(list, "a5-approval-list");
        // Both customers must be listed on the first tab, which holds the pending requests.
        assertNotNull(row(list, "钱女士"));
        assertNotNull(row(list, "李女士"));
    }

    @Test
    public void a6_approvalSearch() throws Exception {
        Activity list = approvalList("借方业务审批");
        click(list.findViewById(R.id.tv_search));
        Activity search = AppDriver.follow(list, 3000);
        AppDriver.type(search, R.id.et_key_word, "钱");
        searchKey(search);
        Activity result = AppDriver.follow(search, 3000);
        settle(1500);
        AppDriver.screen(result, "a6-approval-search");
        assertNotNull(row(result, "钱女士"));
    }

    @Test
    public void a7_crmListSearchAndDetail() throws Exception {
        // Nothing in the app starts CrmListActivity; it is opened here with the extra its own code reads.
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        AppDriver.login(login, "1001", "123456");
        // The screen reads its list address from this extra, so the intent carries the same
        // constant that its own code expects.
        Activity crm = AppDriver.open(com.lorvira.yun.activitys.CrmListActivity.class, new Intent(ctx, com.lorvira.yun.activitys.CrmListActivity.class)
                .putExtra(com.lorvira.yun.activitys.CrmListActivity.EXTRA_URL_TAG, com.lorvira.yun.contants.Constants.CUSTOMER_FLOW_LIST));
        settle(1500);
        AppDriver.screen(crm, "a7-crm-list");
        assertNotNull(row(crm, "钱女士"));
        // The filter's status tiles answer a tap (the first, red one, turns solid); 确定 filters by them.
        press(crm.findViewById(R.id.tv_right));
        // The filter is a popup window, so its content is reached through the application's shadow
        // and not through the activity's views.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Measured and laid out first so that the tiles have a size and positions before they are
        // tapped.
        lay(filter);
        click(withText(filter, "驳回"));
        assertTrue(((com.lorvira.yun.views.ColorTextView) withText(filter, "驳回")).isSolid());
        click(filter.findViewById(R.id.btn_confirm));
        settle(1500);
        // The View overload of row() returns null instead of throwing, so it is the one used to
        // assert that the row is gone.
        assertEquals(null, row(crm.getWindow().getDecorView(), "钱女士"));
        // 重置 then 确定 lists every request again.
        press(crm.findViewById(R.id.tv_right));
        // The content view taken at the first opening is reused here, which assumes the popup
        // shows the same content view again.
        click(filter.findViewById(R.id.btn_reset));
        click(filter.findViewById(R.id.btn_confirm));
        settle(1500);
        assertNotNull(row(crm, "钱女士"));
        // The list's first row is the search bar the user taps.
        android.widget.ListView list = crm.findViewById(R.id.list);
        assertEquals("[搜索]", texts(list.getChildAt(0)).toString());
        // Position 0 with id 0 goes through the list's item click for the search header row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity search = AppDriver.follow(crm, 3000);
        AppDriver.screen(search, "a7-crm-search-history");
        AppDriver.type(search, R.id.et_key_word, "钱");
        searchKey(search);
        Activity result = AppDriver.follow(search, 3000);
        settle(1500);
        AppDriver.screen(result, "a7-crm-search");
        tap(row(result, "钱女士"));
        // Tapping a result must open the flow detail screen.
        assertTrue(AppDriver.follow(result, 3000) instanceof com.lorvira.yun.activitys.FlowDetailActivity);
    }

    @Test
    public void a8_debitFlowDetailAndWithdraw() throws Exception {
        // The record is kept so that its status can be read after the withdraw; its fields are
        // kind 1, applicant 1, approver 5, client 8, demand 8 and target status 1.
        JsonObject f = add("flows", "flow_id", flow("1", "1", "5", "8", "8", "1"));
        Activity list = applyList("借方业务申请");
        tap(row(list, "冯女士"));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        AppDriver.screen(detail, "a8-flow-detail");
        // The type line combines the change and its target stage, taken from the flow's to_status.
        assertEquals("需求状态变更(跟进至面谈)", ((TextView) detail.findViewById(R.id.tvType)).getText().toString());
        // The applicant decides nothing: no agree / reject, only the withdraw button.
        assertFalse(detail.findViewById(R.id.btn_agree).isShown() || detail.findViewById(R.id.btn_reject).isShown());
        assertEquals("审批结果：待审批", ((TextView) detail.findViewById(R.id.tv2half)).getText().toString());
        // press() asserts that the button is shown before clicking, so a hidden withdraw button
        // fails here and not silently.
        press(detail.findViewById(R.id.btnBack));
        // The confirmation dialog's 确定 is found by exact text under the decor view.
        click(withText(detail.getWindow().getDecorView(), "确定"));
        settle(1500);
        // After the withdraw the flow's status is expected to be 3, and the detail screen closes
        // itself.
        assertEquals("3", f.get("status").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void a8_staffEditsWaitForTheApproversAgreement() throws Exception {
        JsonObject c = find("customers", "customer_id", "3"), d = find("debit_demands", "demand_id", "3");
        // Deep copies are taken so that every field of both seed records can be written back
        // however the approval changes them.
        JsonObject keepC = c.deepCopy(), keepD = d.deepCopy();
        // The size of flows is noted so that the requests created by the two edits can be cut off
        // again in finally.
        JsonArray flows = server.store.root.getAsJsonArray("flows");
        int before = flows.size();
        try {
            // 李娜 (1002) edits her customer 孙先生 and his demand; each waits for 张伟 (1001).
            Activity form = customerForm("1002", "孙先生");
            AppDriver.type(form, R.id.et_address, "世纪大道9号");
            AppDriver.type(form, R.id.et_postscript, "客户已搬家，更新详细地址");
            click(form.findViewById(R.id.btn_submit));
            settle(1500);
            // The address is unchanged right after the submit: the edit waits as a flow for the
            // approver.
            assertEquals("世纪大道3号", c.get("nowstreet").getAsString());
            form = demandForm("1002", "孙先生");
            AppDriver.type(form, R.id.et_needs_detial, "房产抵押贷款，用于装修");
            AppDriver.type(form, R.id.et_postscript, "客户变更了贷款用途说明");
            click(form.findViewById(R.id.btn_submit));
            settle(1500);
            // Likewise, the demand's description keeps its old value until the approver agrees.
            assertEquals("房产抵押贷款，用于经营周转", d.get("description").getAsString());

            // 张伟 sees each with the data before and after, and agrees.
            agreeTo("客户资料修改", "世纪大道3号", "世纪大道9号");
            assertEquals("世纪大道9号", c.get("nowstreet").getAsString());
            agreeTo("需求资料修改", "房产抵押贷款，用于经营周转", "房产抵押贷款，用于装修");
            assertEquals("房产抵押贷款，用于装修", d.get("description").getAsString());
        } finally {
            // Each saved field is written back over the live record, so the shared seed object is
            // restored in place.
            for (String k : keepC.keySet()) c.add(k, keepC.get(k));
            for (String k : keepD.keySet()) d.add(k, keepD.get(k));
            while (flows.size() > before) flows.remove(before);
        }
    }

    @Test
    public void a9_funderReviewDetailAndReject() throws Exception {
        // 李娜 (1002) reads her waiting funder status change as waiting.
        Activity mine = applyOf("1002", "资方业务申请");
        // The row is found by the realname of funder record 2, so the test follows whatever name
        // the seed gives.
        tap(row(mine, name("funders", "funder_id", "2")));
        Activity own = AppDriver.follow(mine, 3000);
        settle(1500);
        AppDriver.screen(own, "a9-applicant-detail");
        assertEquals("审批结果：待审批", ((TextView) own.findViewById(R.id.tv2half)).getText().toString());

        // A funder change (kind 2) from applicant 2 to approver 1 on client and demand 3, with
        // target status 3.
        JsonObject f = add("flows", "flow_id", flow("2", "2", "1", "3", "3", "1"));
        Activity list = approvalList("资方业务审批");
        tap(row(list, name("funders", "funder_id", "3")));
        Activity detail = agreeBeforeTheAnswer(list);
        AppDriver.screen(detail, "a9-review-detail");
        // The commit form opened by reject has the same submit button, btn_agree, that an agree
        // form has; the form sends the decision that opened it.
        press(detail.findViewById(R.id.btn_reject));
        Activity commit = AppDriver.follow(detail, 3000);
        AppDriver.type(commit, R.id.et_fuyan, "资料不全");
        click(commit.findViewById(R.id.btn_agree));
        settle(1500);
        // A reject is expected to leave status 2 and the typed reply on the flow.
        assertEquals("2", f.get("status").getAsString());
        assertEquals("资料不全", f.get("reply").getAsString());
    }

    /**
     * Opens the tapped row's detail and taps 同意 before it has loaded: nothing starts, not even a
     * decision on the request read before. The store is held meanwhile, so the answer waits as on
     * a phone's network.
     */
    private Activity agreeBeforeTheAnswer(Activity list) throws Exception {
        Activity detail;
        // While this thread holds the store's monitor, the answer to the detail's request cannot
        // be built, so the detail is still empty when 同意 is pressed.
        synchronized (server.store) {
            detail = AppDriver.follow(list, 3000);
            press(detail.findViewById(R.id.btn_agree));
            // Every activity start queued on the detail is drained, and none may target the
            // decision form, not even one left over from an earlier detail.
            for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
                assertFalse(i.toString(), new android.content.ComponentName(ctx, com.lorvira.yun.activitys.CommitBackActivity.class).equals(i.getComponent()));
            }
        }
        // Released after the block, so this wait lets the held answer arrive and fill the detail.
        settle(1500);
        return detail;
    }

    @Test
    public void a10_decisionFormStoresTheAgreement() throws Exception {
        JsonObject d = find("debit_demands", "demand_id", "3");
        // The demand's status is saved because the approval writes the flow's target status onto
        // it; finally puts the old value back.
        String before = d.get("status").getAsString();
        // Debit change from applicant 2 to approver 1 on client and demand 3, target status 3, so
        // after agreement the demand's status should read 3.
        JsonObject f = add("flows", "flow_id", flow("1", "2", "1", "3", "3", "3"));
        try {
            Activity list = approvalList("借方业务审批");
            tap(row(list, "孙先生"));
            Activity detail = agreeBeforeTheAnswer(list);
            // Pressed a second time, now that the detail has loaded, so the decision form is
            // started this time.
            press(detail.findViewById(R.id.btn_agree));
            Activity commit = AppDriver.follow(detail, 3000);
            // The form's prompt must name the customer of the request.
            assertTrue(((TextView) commit.findViewById(R.id.tv_commit_text)).getText().toString().contains("孙先生"));
            // The form names the approver's reply and counts to its limit of 150.
            assertEquals("*审批附言", ((TextView) commit.findViewById(R.id.tv_fuyan)).getText().toString());
            assertEquals("0/150", ((TextView) commit.findViewById(R.id.tvWords)).getText().toString());
            AppDriver.type(commit, R.id.et_fuyan, "同意变更");
            click(commit.findViewById(R.id.btn_agree));
            // A longer wait than after the other screen changes, before the stored decision and
            // the closing form are checked.
            settle(3000);
            AppDriver.screen(commit, "a10-commit-back");
            assertEquals("1", f.get("status").getAsString());
            assertEquals("同意变更", f.get("reply").getAsString());
            // The worked case: the flow's to_status of 3 is copied onto demand 3, whatever status
            // the demand held before.
            assertEquals("3", d.get("status").getAsString());
            assertTrue(commit.isFinishing());
        } finally {
            d.addProperty("status", before);
        }
    }

    @Test
    public void a11_pactPageAndAgree() throws Exception {
        // A pending pact from applicant 2 on customer 3, so it shows on approver 1001's pact list.
        JsonObject p = add("pacts", "pact_id", pact("2"));
        Activity list = approvalList("委托协议审批");
        tap(row(list, "孙先生"));
        Activity html = AppDriver.follow(list, 3000);
        settle(1500);
        AppDriver.screen(html, "a11-pact");
        View agree = html.findViewById(R.id.btn_agree);
        // The agree button is checked through its parent container, which is the view made visible
        // for an approver.
        assertEquals(View.VISIBLE, ((View) agree.getParent()).getVisibility());
        press(agree);
        Activity commit = AppDriver.follow(html, 3000);
        AppDriver.type(commit, R.id.et_fuyan, "同意");
        click(commit.findViewById(R.id.btn_agree));
        settle(3000);
        assertEquals("1", p.get("status").getAsString());
        assertTrue(html.isFinishing());
    }

    @Test
    public void a12_dealReportDetailAndAgree() throws Exception {
        // A fresh report copied from seed report 4; add gives it the next free proof id.
        JsonObject p = add("proofs", "proof_id", proof());
        Activity list = approvalList("成交报表审批");
        tap(row(list, "孙先生"));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        AppDriver.screen(detail, "a12-report-detail");
        // Each button says what it sends.
        for (int id : new int[]{R.id.btn_reject, R.id.btn_bujian}) {
            String said = ((TextView) detail.findViewById(id)).getText().toString();
            press(detail.findViewById(id));
            Activity commit = AppDriver.follow(detail, 3000);
            assertEquals("是否" + said + "经纪人：李娜的此次成交输入表申请", ((TextView) commit.findViewById(R.id.tv_commit_text)).getText().toString());
            // The form is closed without sending, so the detail stays in front for the next button
            // and for the agreement below.
            commit.finish();
        }
        press(detail.findViewById(R.id.btn_agree));
        Activity commit = AppDriver.follow(detail, 3000);
        AppDriver.type(commit, R.id.et_fuyan, "核对无误");
        click(commit.findViewById(R.id.btn_agree));
        // The agreement sets the report's status to 1.
        settle(2500);
        assertEquals("1", p.get("status").getAsString());
    }

    @Test
    public void a12_aManagersReportGoesToTheLeadAboveHim() throws Exception {
        // The same copied report, but owned by user 1, so it must reach a lead one level up.
        add("proofs", "proof_id", proof()).addProperty("user_id", "1");
        // 张伟 (1001) leads 上海一组; 刘洋 (1005) leads 上海分部 above it.
        Activity list = approvalOf("1005", "成交报表审批");
        assertNotNull(row(list, "孙先生"));
    }

    @Test
    public void a13_contractWithdrawalDetailAndAgree() throws Exception {
        // Withdrawal records use "id" as their key, not a name ending in _id.
        JsonObject c = add("cancels", "id", cancel());
        Activity list = approvalList("退合同审批");
        tap(row(list, "李娜"));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        AppDriver.screen(detail, "a13-quit-hetong");
        // The contract number set by cancel() is what the detail shows.
        assertEquals("HT-TEST", ((TextView) detail.findViewById(R.id.tvHeTongBianHao)).getText().toString());
        press(detail.findViewById(R.id.btn_agree));
        Activity commit = AppDriver.follow(detail, 3000);
        AppDriver.type(commit, R.id.et_fuyan, "同意退回");
        click(commit.findViewById(R.id.btn_agree));
        settle(1500);
        // An agreed withdrawal is expected to set the record's status to 4 and close the detail.
        assertEquals("4", c.get("status").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void a14_noteLogTimeline() throws Exception {
        Activity list = approvalList("借方业务审批");
        tap(row(list, "钱女士"));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        // The header's right-hand text opens the note log of this request.
        click(((com.lorvira.yun.improve.view.HeaderView) detail.findViewById(R.id.header)).tvRight);
        Activity log = AppDriver.follow(detail, 3000);
        settle(1500);
        AppDriver.screen(log, "a14-note-log");
        // The log screen lists the seed's note for this customer; row() matches by substring.
        assertNotNull(row(log, "已面谈，资料基本齐全"));
    }

    @Test
    public void a15_imageViewerOfReportAttachments() throws Exception {
        // ReportFormDetailActivity fills its attachment grid only for the demand types 20-30 its layouts know,
        // which the stand-in's report answer does not give yet; the viewer is opened with the extras that grid sends.
        JsonObject p = proof();
        // Logs in as 1002 and opens a screen first, so the viewer starts with a signed-in user.
        screen("1002", ApplyActivity.class);
        Activity viewer = AppDriver.open(com.lorvira.yun.activitys.ImageViewerActivity.class,
                new Intent(ctx, com.lorvira.yun.activitys.ImageViewerActivity.class)
                        .putExtra("imgs", p.get("attach_file").getAsString()).putExtra("index", 1));
        settle(300);
        AppDriver.screen(viewer, "a15-image-viewer");
        // The imgs extra holds a JSON array of two paths and index is zero-based, so index 1 gives
        // the second page, shown as 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_pages)).getText().toString());
        View picture = viewer.findViewById(R.id.vpImg).findViewById(R.id.iv_viewpager);
        // The image view inside the pager must be as wide as the pager itself.
        assertEquals(viewer.findViewById(R.id.vpImg).getWidth(), picture.getWidth()); // the picture fills the page
    }

    @Test
    public void a16_postscriptOfTheReportReply() throws Exception {
        JsonObject p = add("proofs", "proof_id", proof());
        // Set as already decided with a reply, so the applicant's detail has a postscript to open.
        p.addProperty("status", "1");
        p.addProperty("reply", "审核通过，按时结单");
        Activity list = applyOf("1002", "成交报表申请");
        tap(row(list, "孙先生"));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        assertFalse("the applicant decides nothing", detail.findViewById(R.id.btn_agree).isShown());
        // On the applicant's detail the header's right-hand text opens the postscript screen.
        click(((com.lorvira.yun.improve.view.HeaderView) detail.findViewById(R.id.header)).tvRight);
        Activity fuyan = AppDriver.follow(detail, 3000);
        AppDriver.screen(fuyan, "a16-fuyan");
        // The whole window's shown texts are searched, and they are printed if the reply is
        // missing.
        assertTrue(texts(fuyan.getWindow().getDecorView()).toString(), texts(fuyan.getWindow().getDecorView()).contains("审核通过，按时结单"));
    }

    @Test
    public void rule_decidedRequestMovesToTheApprovedTabForBothSides() throws Exception {
        // A debit change for approver 1 on client and demand 8, already agreed, with status 1 and
        // a reply.
        JsonObject f = add("flows", "flow_id", flow("1", "2", "1", "8", "8", "1"));
        f.addProperty("status", "1");
        f.addProperty("reply", "已同意");
        Activity list = approvalList("借方业务审批");
        android.support.v4.view.ViewPager vp = list.findViewById(R.id.vp);
        // The page change to 已审批 refreshes that tab's list (handled requests only).
        vp.setCurrentItem(1);
        settle(1500);
        View row = row(list, "冯女士");
        assertTrue(texts(row).toString(), texts(row).contains("审批通过"));
        tap(row);
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        // Status 1 shows as this result line, and the agree button is no longer shown.
        assertEquals("审批结果：同意此次审批", ((TextView) detail.findViewById(R.id.tv2half)).getText().toString());
        assertFalse(detail.findViewById(R.id.btn_agree).isShown());
        detail.finish();
        // The applicant (李娜) sees the same status in 我的申请.
        Activity mine = applyOf("1002", "借方业务申请");
        assertTrue(texts(row(mine, "冯女士")).contains("审批通过"));
    }

    @Test
    public void rule_decisionOnAHandledOrForeignRequestIsRefused() throws Exception {
        JsonObject handled = add("flows", "flow_id", flow("1", "2", "1", "8", "8", "1"));
        // Status 2 marks the flow as already decided, so a new decision must be refused.
        handled.addProperty("status", "2");
        // Logs in as 1001 and opens the approval screen before the decision form is opened
        // directly with the extras its caller would send.
        screen("1001", ApprovalActivity.class);
        Activity commit = AppDriver.open(com.lorvira.yun.activitys.CommitBackActivity.class, new Intent(ctx, com.lorvira.yun.activitys.CommitBackActivity.class)
                .putExtra("from", "jiefang").putExtra("btn_type", "同意").putExtra("jing_ji_ren", "李娜").putExtra("ke_hu", "冯女士")
                .putExtra("type", "4").putExtra("flow_id", handled.get("flow_id").getAsString()));
        AppDriver.type(commit, R.id.et_fuyan, "同意");
        click(commit.findViewById(R.id.btn_agree));
        settle(1500);
        assertEquals("该申请已处理", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stored status unchanged.
        assertEquals("2", handled.get("status").getAsString());

        // Flow 4 of the seed waits for 陈静 (1004), not for 张伟.
        commit = AppDriver.open(com.lorvira.yun.activitys.CommitBackActivity.class, new Intent(ctx, com.lorvira.yun.activitys.CommitBackActivity.class)
                .putExtra("from", "jiefang").putExtra("btn_type", "拒绝").putExtra("jing_ji_ren", "王芳").putExtra("ke_hu", "周先生")
                .putExtra("type", "4").putExtra("flow_id", "4"));
        AppDriver.type(commit, R.id.et_fuyan, "同意");
        click(commit.findViewById(R.id.btn_agree));
        settle(1500);
        // The server refuses because 1001 is not the approver of seed flow 4, and the toast
        // repeats its message.
        assertEquals("您不是该申请的审批人", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rule_applicationFilterByResult() throws Exception {
        // One agreed (status 1) and one rejected (status 2) flow from applicant 2, on different
        // customers, so the result filter separates them.
        add("flows", "flow_id", flow("1", "2", "1", "8", "8", "1")).addProperty("status", "1");
        add("flows", "flow_id", flow("1", "2", "1", "3", "3", "1")).addProperty("status", "2");
        Activity list = applyOf("1002", "借方业务申请");
        assertNotNull(row(list, "孙先生"));
        filter(list, "审批结果", "审批通过");
        assertNotNull(row(list, "冯女士"));
        // With the filter set to 审批通过, only the agreed request's customer stays listed.
        assertEquals(null, row(list.getWindow().getDecorView(), "孙先生"));
    }

    @Test
    public void rule_approvalListFilterByValidity() throws Exception {
        add("proofs", "proof_id", proof());
        // Report 4 of the seed (李女士) is on demand 4, here set invalid.
        JsonObject d = find("debit_demands", "demand_id", "4");
        // Marked invalid for this test only; finally sets it back to 1 so the seed stays as it
        // was.
        d.addProperty("is_valid", "0");
        try {
            Activity list = approvalList("成交报表审批");
            assertNotNull(row(list, "孙先生"));
            filter(list, "是否有效", "无效");
            // The 无效 filter keeps the report on the invalid demand and drops the new report on
            // demand 3.
            assertNotNull(row(list, "李女士"));
            assertEquals(null, row(list.getWindow().getDecorView(), "孙先生"));
        } finally {
            d.addProperty("is_valid", "1");
        }
    }

    // ---- helpers

    /** Opens the list's filter, picks the choice under the group given and submits it. */
    private void filter(Activity list, String group, String choice) throws Exception {
        // The filter's check box opens the menu, and the menu's view is read from the activity's
        // private popMenuView field, since it is not in the window's tree.
        click(list.findViewById(R.id.cb_filter));
        settle(200);
        java.lang.reflect.Field f = list.getClass().getDeclaredField("popMenuView");
        f.setAccessible(true);
        View pop = (View) f.get(list);
        // Laid out before the group is tapped and again after it, since the tap changes which
        // choices the menu holds.
        lay(pop);
        click(withText(pop, group));
        settle(200);
        lay(pop);
        // The choice's label and its radio button share a parent, so the button is reached through
        // the label's parent.
        click(((View) withText(pop, choice).getParent()).findViewById(R.id.rb_chose));
        click(pop.findViewById(R.id.btn_submit));
        settle(1500);
    }

    /** The user's customer list -> the customer's detail -> its menu's 编辑客户: the form. */
    private Activity customerForm(String job, String name) throws Exception {
        Activity customers = tile(job, R.id.llWDKH);
        settle(1500);
        // A dialog may be shown when the customer list opens; it is dismissed with its cancel view
        // so that it does not cover the rows.
        android.app.Dialog birthdays = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (birthdays != null && birthdays.isShowing()) click(birthdays.findViewById(R.id.tvCancel));
        tap(row(customers, name));
        Activity detail = AppDriver.follow(customers, 3000);
        settle(1500);
        // The header's right-hand icon opens a popup menu, whose edit entry is read from the
        // latest popup window.
        click(((com.lorvira.yun.improve.view.HeaderView) detail.findViewById(R.id.header)).iv_right);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit_customer));
        Activity form = AppDriver.follow(detail, 3000);
        settle(300);
        return form;
    }

    /** The user's follow-up list -> the customer's demand -> its menu's 需求编辑: the form. */
    private Activity demandForm(String job, String name) throws Exception {
        Activity flow = tile(job, R.id.llGJZS);
        settle(1500);
        tap(row(flow, name));
        Activity detail = AppDriver.follow(flow, 3000);
        settle(1500);
        click(((com.lorvira.yun.improve.view.HeaderView) detail.findViewById(R.id.header)).iv_right);
        // This detail keeps its menu in a private popupUtils field, and the menu's view is reached
        // by calling its getMenuView method reflectively.
        java.lang.reflect.Field f = detail.getClass().getDeclaredField("popupUtils");
        f.setAccessible(true);
        Object popup = f.get(detail);
        click(((View) popup.getClass().getMethod("getMenuView").invoke(popup)).findViewById(R.id.tv3));
        Activity form = AppDriver.follow(detail, 3000);
        settle(300);
        return form;
    }

    /** 张伟 opens the pending 借方 request of the kind, finds its data before and after on the two pages, and agrees. */
    private void agreeTo(String kind, String before, String after) throws Exception {
        Activity list = approvalList("借方业务审批");
        // The row is matched on the kind of change, so there must be only one pending row of that
        // kind for the right one to be tapped.
        tap(row(list, kind));
        Activity detail = AppDriver.follow(list, 3000);
        settle(1500);
        AppDriver.screen(detail, "a8-" + kind);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // Both the old and the new value must be shown together; the shown texts are printed
        // otherwise.
        assertTrue(shown.toString(), shown.contains(before) && shown.contains(after));
        press(detail.findViewById(R.id.btn_agree));
        Activity commit = AppDriver.follow(detail, 3000);
        AppDriver.type(commit, R.id.et_fuyan, "同意修改");
        click(commit.findViewById(R.id.btn_agree));
        settle(3000);
    }

    /**
     * Each entry pairs a stored record with a small object that names its collection, for
     * tearDown.
     */
    private final List<JsonObject[]> added = new ArrayList<>();

    @After
    public void tearDown() {
        // Records a test stored are taken out again, so other classes see the seed as it was.
        for (JsonObject[] a : added) server.store.root.getAsJsonArray(a[1].get("coll").getAsString()).remove(a[0]);
    }

    /** Stores a record under the next id of the collection, as the screens that create requests do. */
    private JsonObject add(String coll, String key, JsonObject o) {
        // The collection must already exist in the store, or getAsJsonArray gives nothing to add
        // to.
        JsonArray a = server.store.root.getAsJsonArray(coll);
        int max = 0;
        // Every record's key is parsed as an integer; for example, ids 1, 2 and 4 give 5, and an
        // empty collection gives 1.
        for (int i = 0; i < a.size(); i++) max = Math.max(max, Integer.parseInt(a.get(i).getAsJsonObject().get(key).getAsString()));
        o.addProperty(key, String.valueOf(max + 1));
        // Appended to the live collection, so the next request from a screen already sees it.
        a.add(o);
        JsonObject tag = new JsonObject();
        tag.addProperty("coll", coll);
        // Recorded only after it is stored, so tearDown removes exactly what was added.
        added.add(new JsonObject[]{o, tag});
        return o;
    }

    private JsonObject find(String coll, String key, String id) {
        JsonArray a = server.store.root.getAsJsonArray(coll);
        // Ids are compared as strings, and the first record that matches is returned; the result
        // is null if none does.
        for (int i = 0; i < a.size(); i++) if (id.equals(a.get(i).getAsJsonObject().get(key).getAsString())) return a.get(i).getAsJsonObject();
        return null;
    }

    private String name(String coll, String key, String id) {
        // Expects the record to exist; a missing id leaves find's null to be dereferenced.
        return find(coll, key, id).get("realname").getAsString();
    }

    /** A pending demand-status change (kind 1 debit, 2 funder) from the applicant to the approver. */
    private static JsonObject flow(String kind, String applicant, String approver, String client, String demand, String to) {
        // Every value is stored as a string, as in the seed, because the code reads them back with
        // getAsString.
        JsonObject f = new JsonObject();
        f.addProperty("kind", kind);
        f.addProperty("action", "status");
        f.addProperty("client_id", client);
        f.addProperty("demand_id", demand);
        f.addProperty("from_status", "0");
        f.addProperty("to_status", to);
        f.addProperty("applicant_id", applicant);
        f.addProperty("approver_id", approver);
        f.addProperty("addition", "测试申请");
        f.addProperty("status", "0");
        // The creation time is in seconds since the epoch, not milliseconds.
        f.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        return f;
    }

    /** A pending pact of customer 3 (demand 3) by the applicant. */
    private static JsonObject pact(String applicant) {
        JsonObject p = new JsonObject();
        p.addProperty("demand_id", "3");
        p.addProperty("customer_id", "3");
        p.addProperty("user_id", applicant);
        p.addProperty("mortgage_type", "2");
        p.addProperty("files", "");
        JsonObject json = new JsonObject();
        json.addProperty("amount", "500000");
        p.add("json", json);
        p.add("materail", new JsonObject());
        p.addProperty("status", "0");
        p.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        return p;
    }

    /** A pending deal report of 李娜 (1002) on customer 3 (孙先生), with two attachments. */
    private JsonObject proof() {
        // Deep-copied so that seed report 4 is not changed, and the id is removed so that add()
        // assigns a new one.
        JsonObject p = find("proofs", "proof_id", "4").deepCopy();
        p.remove("proof_id");
        p.addProperty("customer_id", "3");
        p.addProperty("demand_id", "3");
        p.addProperty("trans_times", "1");
        // Two paths in a JSON array string, which a15 passes on as the viewer's imgs extra.
        p.addProperty("attach_file", "[\"avatar/a.png\",\"avatar/b.png\"]");
        p.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        return p;
    }

    /** A pending contract withdrawal by 李娜 (1002). */
    private JsonObject cancel() {
        // Copied from seed withdrawal 1, with a new contract number that the detail test can
        // recognise.
        JsonObject c = find("cancels", "id", "1").deepCopy();
        c.remove("id");
        c.addProperty("contract_number", "HT-TEST");
        c.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        return c;
    }

    /** Home -> 我的申请 -> the row of the kind, as 1001. */
    private Activity applyList(String kind) throws Exception {
        return applyOf("1001", kind);
    }

    private Activity applyOf(String job, String kind) throws Exception {
        // The application screen is opened directly after login and not through the home tile.
        Activity apply = screen(job, ApplyActivity.class);
        settle(1500);
        tap(row(apply, kind));
        Activity list = AppDriver.follow(apply, 3000);
        settle(1500);
        return list;
    }

    /** Home -> 审批管理 -> the row of the kind, as 1001. */
    private Activity approvalList(String kind) throws Exception {
        return approvalOf("1001", kind);
    }

    private Activity approvalOf(String job, String kind) throws Exception {
        // The approval screen is opened the same way, so the job number chosen decides whose
        // approvals are listed.
        Activity approval = screen(job, ApprovalActivity.class);
        settle(1500);
        tap(row(approval, kind));
        Activity list = AppDriver.follow(approval, 3000);
        settle(1500);
        return list;
    }

    /** Logs in as the job number, opens the home tab and taps the tile. */
    private Activity tile(String job, int tileId) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        // The login is followed to the home page, and the test asserts that it lands there.
        Activity main = AppDriver.login(login, job, "123456");
        Activity home = AppDriver.follow(main, 3000);
        assertTrue(home instanceof HomePageActivity);
        // The banner's autoplay re-posts itself and would keep the test looper busy in later tests.
        for (View v : all(home.getWindow().getDecorView())) if (v instanceof BGABanner) ((BGABanner) v).setAutoPlayAble(false);
        click(home.findViewById(tileId));
        // Returns the activity that the tile starts, which the caller checks.
        return AppDriver.follow(home, 3000);
    }

    /** Logs in and opens the screen the way the home tile does (a plain intent, no extras). */
    private Activity screen(String job, Class<? extends Activity> cls) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(ctx, LoginActivity.class));
        AppDriver.login(login, job, "123456");
        // No home page is involved, so no banner autoplay has to be stopped here.
        return AppDriver.open(cls, new Intent(ctx, cls));
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // Pre-order: the view itself first, then each child's subtree in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The shown row (of any list on the screen) that has a text containing the given one. */
    private static View row(Activity a, String text) {
        View r = row(a.getWindow().getDecorView(), text);
        // Fails with the window's shown texts, so a missing row shows what the screen did list.
        if (r == null) throw new AssertionError("no row with " + text + " in " + texts(a.getWindow().getDecorView()));
        return r;
    }

    private static View row(View v, String text) {
        // A list container's direct children are its rows; the first child with any shown text
        // containing the one given is returned, even if the text sits deep inside it.
        if (v instanceof RecyclerView || v instanceof android.widget.AbsListView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                for (String t : texts(g.getChildAt(i))) if (t.contains(text)) return g.getChildAt(i);
            }
        }
        // Elsewhere only shown groups are searched, so rows on a hidden page or tab are never
        // found.
        if (v instanceof ViewGroup && v.isShown()) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View row(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a list row: a ListView row goes through the list's item click, a RecyclerView row is clicked. */
    private static void tap(View row) {
        // A ListView or GridView row is clicked through its parent's item click, with its position
        // and the adapter's item id; any other row gets a plain click.
        if (row.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView l = (android.widget.AbsListView) row.getParent();
            int pos = l.getPositionForView(row);
            l.performItemClick(row, pos, l.getItemIdAtPosition(pos));
        } else {
            click(row);
        }
    }

    /** Presses the keyboard's action key in the search field: it sends the action the field asks for. */
    private static void searchKey(Activity search) {
        EditorInfo keys = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo from the field's settings, and masking
        // imeOptions keeps only the action id, which is then performed as the key would.
        search.findViewById(R.id.et_key_word).onCreateInputConnection(keys).performEditorAction(keys.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** Taps a view the user sees. */
    private static void press(View v) {
        // The message names the view's resource id, so the view must have one.
        assertTrue(v.getResources().getResourceEntryName(v.getId()) + " is not shown", v.isShown());
        click(v);
    }

    /** Lays out a popup's content the way its window would. */
    private static void lay(View v) {
        // Measured with an exact 1080 by 2000 and placed at the origin, so that every part of the
        // popup has a size before it is tapped.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 2000);
    }

    private static View withText(View v, String text) {
        // Matches the whole text exactly, unlike row(), and does not check whether the view is
        // shown.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = withText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, in order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not shown stops the walk, so texts in hidden subtrees are left out.
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }
}
