/*
 * Robolectric tests that drive the deal report form end to end against a stub server. openForm
 * logs in, opens a follow-up detail and taps a header menu entry, and the form activity that this
 * starts is returned. The tests then walk the four steps, checking the validation toasts at each
 * one. The first test ends by reading the stored proof and the report detail screen; the second
 * covers back navigation and the exit prompt. Small helpers find the step fragment that shows, lay
 * out RecyclerView rows, tap through the region picker and attach a photo through the album
 * screen.
 */
package com.lorvira.yun;

import static com.lorvira.yun.AppDriver.click;
import static com.lorvira.yun.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvira.yun.activitys.ReportFormDetailActivity;
import com.lorvira.yun.activitys.follow_helper.FollowDetailActivity;
import com.lorvira.yun.improve.cjbb_form.view.CJBBFormActivity;
import com.lorvira.yun.improve.login.LoginActivity;
import com.lorvira.yun.utils.UtilAlertDialog;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/** Job R1: the four-step deal report, from the follow-up detail's status change to the stored report. */
@RunWith(RobolectricTestRunner.class)
public class DealReportTest {
    /**
     * Stub backend from AppDriver; tests read its JSON store root to see what a submission saved
     * and, in the second test, edit a demand in it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    @Test
    public void r1_dealReportFourStepsSubmitsAndShowsTheReport() throws Exception {
        CJBBFormActivity form = openForm();
        // The default demand (job 1002, customer 4, demand 4) opens the form with this demand
        // type, which selects the private-loan fields checked in step 2.
        assertEquals("民间贷款", form.demand_type);
        assertEquals("成交报表", ((com.lorvira.yun.improve.view.HeaderView) form.findViewById(R.id.headerView)).tvTitle.getText().toString());

        // Step 1: business city from the region picker, and the address.
        View step = visible(form);
        click(step.findViewById(R.id.btn_next));
        assertEquals("请选择物业地址", ShadowToast.getTextOfLatestToast());
        click(step.findViewById(R.id.tvYeWuAddr));
        pickRegion();
        assertTrue(((TextView) step.findViewById(R.id.tvYeWuAddr)).getText().toString().contains("/"));
        click(step.findViewById(R.id.btn_next));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.etDetailAddr)).setText("陆家嘴环路1000号");
        AppDriver.screen(form, "r1-step1");
        click(step.findViewById(R.id.btn_next));

        // Step 2: the private-loan fields with the preselected source, way and unit.
        step = visible(form);
        assertEquals(View.VISIBLE, step.findViewById(R.id.rl_security_money).getVisibility());
        ((EditText) step.findViewById(R.id.et_id_card)).setText("110101198806061234");
        AppDriver.screen(form, "r1-step2");
        click(step.findViewById(R.id.btn_next));

        // Step 3: the subtotal follows the fees; an attachment is required and uploaded.
        step = visible(form);
        ((EditText) step.findViewById(R.id.et_actual_commission)).setText(".");
        // A lone "." must not break the subtotal; it counts as zero and shows "0.00".
        assertEquals("0.00", ((TextView) step.findViewById(R.id.tv_total_fee)).getText().toString());
        ((EditText) step.findViewById(R.id.et_actual_commission)).setText("10000.456");
        // The input keeps two decimals by cutting, not rounding: 10000.456 becomes 10000.45.
        assertEquals("10000.45", ((EditText) step.findViewById(R.id.et_actual_commission)).getText().toString());
        ((EditText) step.findViewById(R.id.et_other_fee)).setText("2000");
        // The subtotal is commission plus other fee: 10000.45 + 2000 = 12000.45, the figure the
        // split in step 4 must reach.
        assertEquals("12000.45", ((TextView) step.findViewById(R.id.tv_total_fee)).getText().toString());
        click(step.findViewById(R.id.btn_next));
        assertEquals("请输入垫资公司", ShadowToast.getTextOfLatestToast());
        // Choosing no advancing company hides its fields, so the next tap moves on to the
        // attachment check.
        click(step.findViewById(R.id.rb_fundder_none));
        assertEquals(View.GONE, step.findViewById(R.id.ll_loaning_content).getVisibility());
        click(step.findViewById(R.id.btn_next));
        assertEquals("请上传附件", ShadowToast.getTextOfLatestToast());
        attach(form, step);
        AppDriver.screen(form, "r1-step3");
        click(step.findViewById(R.id.btn_next));

        // Step 4: a colleague by job number; the split must add up to the subtotal.
        step = visible(form);
        ((EditText) step.findViewById(R.id.et_input_jobnum)).setText("9999");
        click(step.findViewById(R.id.tv_add_fjobnum));
        // Waits for the server's answer to the job-number lookup before reading the toast.
        settle(1500);
        assertEquals("工号不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.et_input_jobnum)).setText("1003");
        click(step.findViewById(R.id.tv_add_fjobnum));
        settle(1500);
        RecyclerView colleagues = step.findViewById(R.id.rv_funder_list);
        assertEquals(1, colleagues.getAdapter().getItemCount());
        click(step.findViewById(R.id.tv_add_fjobnum));
        // A second tap with the same job number is refused by toast.
        assertEquals("此工号，已添加", ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.et_customer_money)).setText("10000");
        EditText split = row(colleagues).findViewById(R.id.et_customer_money);
        split.setText("1000");
        click(step.findViewById(R.id.btn_next));
        // Own share 10000 plus the colleague's 1000 is 11000, which does not equal the 12000.45
        // subtotal, so submission is refused; 10000 + 2000.45 then matches exactly.
        assertEquals("业绩分成总金额与佣金实收不匹配", ShadowToast.getTextOfLatestToast());
        split.setText("2000.45");
        AppDriver.screen(form, "r1-step4");
        // Counting proofs first lets the test find the new one at index "before", whatever earlier
        // tests stored.
        int before = server.store.root.getAsJsonArray("proofs").size();
        click(step.findViewById(R.id.btn_next));
        Activity detail = AppDriver.follow(form, 4000);

        assertTrue(detail instanceof ReportFormDetailActivity);
        assertTrue(form.isFinishing());
        assertEquals(before + 1, server.store.root.getAsJsonArray("proofs").size());
        JsonObject proof = server.store.root.getAsJsonArray("proofs").get(before).getAsJsonObject();
        assertEquals("12000.45", proof.get("hid_commission_received_subtotal").getAsString());
        assertEquals("陆家嘴环路1000号", proof.get("property_ads").getAsString());
        // Accepts the attachment path either relative or with a prefix before "/uploads/".
        assertTrue(proof.get("files").getAsString().startsWith("uploads/") || proof.get("files").getAsString().contains("/uploads/"));
        assertTrue(proof.get("business").getAsString().contains("\"jobnumber\":\"1003\""));
        assertEquals(proof.get("proof_id").getAsString(), detail.getIntent().getStringExtra("proof_id"));
        settle(1500);
        // The first entry at each of the three picker levels gives the region prefix, followed by
        // the detail address.
        assertEquals("北京市/北京市/东城区陆家嘴环路1000号", ((TextView) detail.findViewById(R.id.tvWuYeDiZhi)).getText().toString());
        assertEquals("12000.45 元", ((TextView) detail.findViewById(R.id.tvYongJinZongJi)).getText().toString());
        assertEquals("110101198806061234", ((TextView) detail.findViewById(R.id.tvDiYaFangCode)).getText().toString());
        // Two performance rows are expected after a split between the agent and one colleague.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rvKeHuFangYeJi)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvZhengJian)).getAdapter().getItemCount());
        AppDriver.screen(detail, "r1-report-detail");
        click(row(detail.findViewById(R.id.rvZhengJian)));
        assertEquals(com.lorvira.yun.activitys.ImageViewerActivity.class, AppDriver.follow(detail, 2000).getClass());
    }

    @Test
    public void r1_businessTypeKeysBackKeepsEntriesAndLeavingAsks() throws Exception {
        // Demand 9 is set to status "4" for this test only, and the finally block puts back "2" so
        // that later use of the same store sees the original.
        JsonObject demand = server.store.root.getAsJsonArray("debit_demands").get(8).getAsJsonObject();
        demand.addProperty("status", "4");
        try {
            CJBBFormActivity form = openForm("1004", "9", "9");
            assertEquals("个贷相关", form.demand_type);
            View step = visible(form);
            click(step.findViewById(R.id.tvYeWuAddr));
            pickRegion();
            ((EditText) step.findViewById(R.id.etDetailAddr)).setText("人民路8号");
            click(step.findViewById(R.id.btn_next));
            assertEquals("请输入业务类型", ShadowToast.getTextOfLatestToast());

            click(step.findViewById(R.id.tvYeWuType));
            Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            RecyclerView rv = types.findViewById(R.id.rvDialog);
            click(row(rv, 1));
            assertEquals("律师费", ((TextView) step.findViewById(R.id.tvYeWuType)).getText().toString());
            click(step.findViewById(R.id.btn_next));
            // Row 1 of the type dialog shows its label on screen and is stored as work type "2".
            assertEquals("2", form.dataForCommit.getStep1Bean().getWorkType());

            // Step 2 of a personal-loan demand: loan fields, no bank fields.
            View step2 = visible(form);
            // A personal-loan demand shows no loan-bank row in step 2.
            assertEquals(View.GONE, step2.findViewById(R.id.rl_loan_bank).getVisibility());
            form.onBackPressed();
            // Back from step 2 shows step 1 again, with the address and type still filled in.
            assertEquals(step, visible(form));
            assertEquals("人民路8号", ((EditText) step.findViewById(R.id.etDetailAddr)).getText().toString());
            assertEquals("律师费", ((TextView) step.findViewById(R.id.tvYeWuType)).getText().toString());

            // Back on the first step does not close at once; it opens a confirm dialog.
            form.onBackPressed();
            Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("资料未提交，是否要退出？", ((TextView) ask.findViewById(R.id.tvTop)).getText().toString());
            click(ask.findViewById(R.id.tvConfirm));
            assertTrue(form.isFinishing());
        } finally {
            demand.addProperty("status", "2");
        }
    }

    private CJBBFormActivity openForm() throws Exception {
        return openForm("1002", "4", "4");
    }

    /** Logs in as the demand's agent and runs the follow-up detail's status change on a demand at "deal". */
    private CJBBFormActivity openForm(String job, String customerId, String demandId) throws Exception {
        LoginActivity login = AppDriver.open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = AppDriver.login(login, job, "123456");
        // Pops every activity the main screen started, so that these stale starts are cleared
        // before the follow-up detail is opened.
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // the shell's own tab screen
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowDetailActivity.class)
                .putExtra("customer_id", customerId).putExtra("type", 1).putExtra("demand_id", demandId)
                .putExtra("canPre", false).putExtra("pos", 0);
        FollowDetailActivity followDetail = AppDriver.open(FollowDetailActivity.class, intent);
        // Gives the detail screen time to load its data before the menu is used.
        settle(1500);
        click(((com.lorvira.yun.improve.view.HeaderView) followDetail.findViewById(R.id.header)).iv_right);
        // The menu lives in a popup outside the activity's view tree, so the test reads the
        // popupUtils field by reflection; setAccessible allows this even if the field is not
        // public.
        java.lang.reflect.Field menu = FollowDetailActivity.class.getDeclaredField("popupUtils");
        menu.setAccessible(true);
        click(((com.lorvira.yun.utils.PopupUtils) menu.get(followDetail)).getMenuView().findViewById(R.id.tv4));
        return (CJBBFormActivity) AppDriver.follow(followDetail, 4000);
    }

    /** The view of the step that shows. */
    private static View visible(FragmentActivity activity) {
        // Lets fragment transactions and posted work finish, so the step just switched to is the
        // one found.
        settle(300);
        // Returns the first added fragment that is not hidden and has a view; the form's steps are
        // fragments shown one at a time.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no step shows");
    }

    private static View row(RecyclerView rv) {
        return row(rv, 0);
    }

    private static View row(RecyclerView rv, int position) {
        settle(200);
        // Without a measure and layout pass, the RecyclerView may have no view holders and
        // findViewHolderForAdapterPosition would return null; a 1080-wide, at most 4000-high pass
        // creates the rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps province, city and district in the region picker. */
    private static void pickRegion() {
        // The picker is reached through UtilAlertDialog's static dialog field rather than the
        // activity's views.
        Dialog dialog = UtilAlertDialog.dialog;
        ListView list = dialog.findViewById(R.id.city_selector).findViewById(R.id.listView);
        // Taps the first entry up to three times (province, then city, then district), stopping
        // early if the dialog closes.
        for (int level = 0; level < 3 && dialog.isShowing(); level++) {
            settle(100);
            // The row view is built from the adapter because the list may not have laid out its
            // children yet.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            settle(100);
        }
    }

    /** Puts a photo on the device, picks it in the album and waits for the upload. */
    private static void attach(Activity form, View step) throws Exception {
        // A 40 by 40 PNG in external storage gives the album at least one image to list.
        File photo = new File(Environment.getExternalStorageDirectory(), "deal-proof.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read access to storage is granted before the album opens so it can list the file.
        AppDriver.allow(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(step.findViewById(R.id.rv_photo)).findViewById(R.id.iv_fujian));
        AlbumActivity album = (AlbumActivity) AppDriver.follow(form, 2000);
        pickFirst(album);
        // Waits for the upload to finish before checking the success toast.
        settle(2500);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    private static void pickFirst(AlbumActivity album) {
        // Reaches the album's views by child index: the content root's child 0 is the top bar and
        // child 1 the image grid.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // Taps grid position 1, then the bar's second child to confirm the choice and return to
        // the form.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        android.view.ViewGroup bar = (android.view.ViewGroup) root.getChildAt(0);
        bar.getChildAt(1).performClick();
    }
}
